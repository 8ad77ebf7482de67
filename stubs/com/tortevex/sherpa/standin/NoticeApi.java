// Stand-in for the app's server: each user's system notifications inbox (app/*NotifyApi) and circle notifications (likes and comments on the user's posts).
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/**
 * The server's own events put notifications here through notify, liked and commented (the other
 * stand-in areas call them); the app lists, reads and clears them. Newest first, pages of 10.
 */
public final class NoticeApi {

    private static final int PAGE = 10;

    /** One like on a post: who, when, and whether the owner has seen it in the like record. */
    private static final class Like {
        final User by;
        final String date = now();
        boolean seen;

        Like(User by) {
            this.by = by;
        }
    }

    /** A circle notification: all likes of one post (type "0"), or one comment (type "1"). */
    private static final class CircleNotice {
        final String id = String.valueOf(++lastId), type, postId, petName, img1Url;
        String status = "0", date = now(), content = "";
        User by;
        final List<Like> likes = new ArrayList<>();

        CircleNotice(String type, String postId, String petName, String img1Url) {
            this.type = type;
            this.postId = postId;
            this.petName = petName;
            this.img1Url = img1Url;
        }
    }

    /** By the owner's juid: the inbox entries in AllNotifyBean's shape, the circle notifications. */
    private static final Map<String, List<Map<String, Object>>> INBOX = new HashMap<>();
    private static final Map<String, List<CircleNotice>> CIRCLE = new HashMap<>();
    private static int lastId;

    private NoticeApi() {
    }

    /** A system notification for the user with this juid (type MGJ / COMM / DAILY, as AllNotificationActivity reads them), pushed as NOTIFY_GREEN; returns its id. */
    public static String notify(String juid, String type, String title, String content, String labelId, String labelName, String objId) {
        synchronized (STORE) {
            String id = String.valueOf(++lastId);
            inbox(juid).add(0, map("id", id, "type", type, "title", title, "content", content, "labelId", labelId,
                    "labelName", labelName, "objId", objId, "createDate", now(), "status", "00"));
            Push.to(byJuid(juid), map("msgflag", "NOTIFY_GREEN"));
            return id;
        }
    }

    /** likerJuid liked the post of ownerJuid: the post's like notification counts it and becomes unread again. */
    public static void liked(String ownerJuid, String likerJuid, String postId, String petName, String postImgUrl) {
        synchronized (STORE) {
            List<CircleNotice> list = circle(ownerJuid);
            CircleNotice n = null;
            for (CircleNotice c : list) if (c.type.equals("0") && c.postId.equals(postId)) n = c;
            if (n == null) n = new CircleNotice("0", postId, petName, postImgUrl);
            list.remove(n);
            list.add(0, n);
            n.likes.add(new Like(byJuid(likerJuid)));
            n.status = "0";
            n.date = now();
        }
    }

    /** commenterJuid commented on the post of ownerJuid. */
    public static void commented(String ownerJuid, String commenterJuid, String postId, String petName, String postImgUrl, String content) {
        synchronized (STORE) {
            CircleNotice n = new CircleNotice("1", postId, petName, postImgUrl);
            n.by = byJuid(commenterJuid);
            n.content = content;
            circle(ownerJuid).add(0, n);
        }
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("app/qryListNotifyApi", q -> {
            List<Map<String, Object>> of = new ArrayList<>();
            for (Map<String, Object> n : inbox(q.user().juid)) {
                if (q.get("type").isEmpty() || q.get("type").equals(n.get("type"))) of.add(n);
            }
            return map("notifyList", page(of, q.get("pageNum")));
        });
        // READ marks one notification read, CLEAR empties the inbox.
        r.put("app/readedNotifyApi", q -> {
            if (q.get("doType").equals("CLEAR")) inbox(q.user().juid).clear();
            else if (!read(q.user().juid, q.get("notifyId"))) throw new Fail("err.sys.1", "no such notification");
            return map();
        });

        r.put("petpost/qryListPostNotifyApi", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (CircleNotice n : page(circle(q.user().juid), q.get("pageNum"))) {
                Map<String, Object> row = map("id", n.id, "type", n.type, "postId", n.postId, "petName", n.petName, "img1Url", n.img1Url,
                        "status", n.status, "createDate", n.date, "content", n.content);
                if (n.by != null) {
                    row.put("opUserId", n.by.juid);
                    row.put("opUserNickname", n.by.nickName);
                    row.put("opUserHeadImgUrl", n.by.headImgUrl);
                }
                Map<String, User> users = likers(n.likes);
                List<String> heads = new ArrayList<>();
                for (User u : users.values()) heads.add(u.headImgUrl);
                row.put("nums", n.likes.size());
                row.put("users", users.size());
                row.put("allHeadFileUrl", String.join("|", heads));
                rows.add(row);
            }
            return map("notifyList", rows);
        });
        // The like record: likes the owner has not seen yet, then the ones seen before; opening it marks all seen.
        r.put("petpost/qryDetailPostNotifyApi", q -> {
            CircleNotice n = circleNotice(q.user(), q.get("notifyId"));
            List<Like> fresh = new ArrayList<>(), seen = new ArrayList<>();
            for (Like l : n.likes) (l.seen ? seen : fresh).add(l);
            for (Like l : n.likes) l.seen = true;
            n.status = "1";
            return map("thumbsupList", likeRows(fresh), "thumbsupHisList", likeRows(seen),
                    "thumbsupNums", n.likes.size(), "thumbsupUsers", likers(n.likes).size());
        });
        // CLEAR empties the list, DELREAD removes one notification.
        r.put("post/readedPostNotifyApi", q -> {
            List<CircleNotice> list = circle(q.user().juid);
            if (q.get("doType").equals("CLEAR")) list.clear();
            else list.remove(circleNotice(q.user(), q.get("notifyId")));
            return map();
        });
    }

    /** Marks the user's system notification read; false when the user has no such notification. */
    static boolean read(String juid, String notifyId) {
        for (Map<String, Object> n : inbox(juid)) {
            if (n.get("id").equals(notifyId)) {
                n.put("status", "01");
                return true;
            }
        }
        return false;
    }

    /** Marks the user's circle notification read (its post was opened from it). */
    static void readCircle(String juid, String notifyId) {
        for (CircleNotice n : circle(juid)) if (n.id.equals(notifyId)) n.status = "1";
    }

    private static CircleNotice circleNotice(User u, String id) throws Fail {
        for (CircleNotice n : circle(u.juid)) if (n.id.equals(id)) return n;
        throw new Fail("err.sys.1", "no such notification");
    }

    /** Each liker once, with the number of times they liked, in the order they first liked. */
    private static Map<String, User> likers(List<Like> likes) {
        Map<String, User> users = new LinkedHashMap<>();
        for (Like l : likes) users.put(l.by.juid, l.by);
        return users;
    }

    private static List<Map<String, Object>> likeRows(List<Like> likes) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Like l : likes) {
            Map<String, Object> row = rows.computeIfAbsent(l.by.juid, k -> map("opUserId", l.by.juid, "opUserNickname", l.by.nickName,
                    "opUserHeadFileUrl", l.by.headImgUrl, "btimes", 0));
            row.put("btimes", (Integer) row.get("btimes") + 1);
            row.put("createDate", l.date);
        }
        return new ArrayList<>(rows.values());
    }

    private static <T> List<T> page(List<T> all, String pageNum) {
        int from = Math.max(0, (Integer.parseInt(pageNum) - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static List<Map<String, Object>> inbox(String juid) {
        return INBOX.computeIfAbsent(juid, k -> new ArrayList<>());
    }

    private static List<CircleNotice> circle(String juid) {
        return CIRCLE.computeIfAbsent(juid, k -> new ArrayList<>());
    }

    private static User byJuid(String juid) {
        for (User u : STORE.users) if (u.juid.equals(juid)) return u;
        throw new IllegalArgumentException("no user " + juid);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
