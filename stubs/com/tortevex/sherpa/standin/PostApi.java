// Stand-in for the app's server: the pet community (posts, comments, likes, collections, reports, topics, follows of pets and topics).
package com.tortevex.sherpa.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortevex.sherpa.standin.PetApi.Pet;
import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;
import com.tortevex.sherpa.standin.StandInServer.Upload;
import com.tortevex.sherpa.standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/**
 * Users are known by juid (the id the community screens compare with their own). Lists are newest
 * first, PAGE posts a page; a recommended page comes in rows of ROW posts. Guarded by STORE's lock.
 */
final class PostApi {

    private static final class Post {
        String id, petId, postType, content, createDate;
        User user;
        final List<String> imgUrls = new ArrayList<>();
        final List<Topic> topics = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        /** One entry per like: who and on which day; a user's likes of today are their thumbsupTimes. */
        final List<Object[]> likes = new ArrayList<>();
        final Set<User> collectors = new LinkedHashSet<>(), reporters = new LinkedHashSet<>();
    }

    private static final class Comment {
        String id, content, createDate;
        User user, replyTo;
    }

    private static final class Topic {
        String id, topicDec;
        final Set<User> followers = new LinkedHashSet<>();
    }

    private static final int PAGE = 6, ROW = 6;
    /** Another user counts as near within this many metres. */
    private static final double NEAR = 5000;
    private static final List<Post> POSTS = new ArrayList<>();
    private static final List<Topic> TOPICS = new ArrayList<>();
    /** The users following each pet, by pet id. */
    private static final Map<String, Set<User>> FOLLOWERS = new HashMap<>();
    /** Each user's position as last sent with a feed request: latitude, longitude. */
    private static final Map<User, double[]> WHERE = new HashMap<>();
    private static int lastId;

    private PostApi() {
    }

    static void addTo(Map<String, Endpoint> r) {
        // Multipart: query postType and petId; parts img1..img4, content, topicJson (Base64 of a JSON list of {id, topicDec}; an empty id names a new topic).
        r.put("petpost/addPetPostApi", q -> {
            User u = q.user();
            Pet pet = PetApi.visible(u, q.query.getOrDefault("petId", ""));
            Post p = new Post();
            for (int i = 1; i <= 4; i++) {
                Upload img = q.files.get("img" + i);
                if (img != null) p.imgUrls.add(StandInServer.keep(img));
            }
            if (p.imgUrls.isEmpty()) throw new Fail("err.post.1", "a post needs a picture");
            p.id = "T" + (++lastId);
            p.user = u;
            p.petId = pet.id;
            p.postType = q.query.getOrDefault("postType", "I");
            p.content = q.get("content");
            p.createDate = now();
            if (!q.get("topicJson").trim().isEmpty()) {
                String json = new String(Base64.getMimeDecoder().decode(q.get("topicJson").trim()), StandardCharsets.UTF_8);
                List<Map<String, String>> named = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() { }.getType());
                for (Map<String, String> t : named) p.topics.add(topic(t.getOrDefault("id", ""), t.getOrDefault("topicDec", "")));
            }
            POSTS.add(0, p);
            for (User f : followers(pet.id)) Push.to(f, map("msgflag", "NOTIFY_PET_FRIENDS_ATTENTION_PET_DYNAMIC", "petId", pet.id));
            return map();
        });
        // qryListType MY: the posts of my pets and of the pets I follow; REC: everyone's, in rows; NEAR: of users near the position sent.
        r.put("petpost/qryListPetPostApi", q -> {
            User u = q.user();
            double[] here = {number(q.get("latitude")), number(q.get("longitude"))};
            if (here[0] != 0 || here[1] != 0) WHERE.put(u, here);
            List<Post> posts = new ArrayList<>();
            List<Object> pets = new ArrayList<>();
            String type = q.get("qryListType");
            if (type.equals("MY")) {
                for (Post p : POSTS) if (pet(p) != null && (PetApi.pets(u).contains(pet(p)) || following(u, p.petId))) posts.add(p);
                return map("postList", rows(page(posts, q.get("pageNum"), PAGE), u), "petList", pets);
            }
            if (type.equals("REC")) {
                Set<Pet> posting = new LinkedHashSet<>();
                for (Post p : POSTS) {
                    if (pet(p) == null) continue;
                    posts.add(p);
                    if (!PetApi.pets(u).contains(pet(p))) posting.add(pet(p));
                }
                List<Pet> top = new ArrayList<>(posting);
                top.sort(Comparator.comparingInt((Pet p) -> followers(p.id).size()).reversed());
                for (Pet p : top.subList(0, Math.min(10, top.size()))) {
                    pets.add(map("id", p.id, "userId", p.owner.juid, "name", p.name, "petHeadImgUrl", p.headImgUrl,
                            "followNums", followers(p.id).size(), "tip", followers(p.id).size() + " followers"));
                }
                List<Map<String, Object>> onPage = rows(page(posts, q.get("pageNum"), PAGE * ROW), u);
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < onPage.size(); i += ROW) rows.add(onPage.subList(i, Math.min(onPage.size(), i + ROW)));
                return map("postList", rows, "petList", pets);
            }
            if (!type.equals("NEAR")) throw new Fail("err.sys.1", "unknown qryListType");
            if (here[0] == 0 && here[1] == 0) return map("postList", posts, "petList", pets);
            for (Map.Entry<User, double[]> e : WHERE.entrySet()) {
                User other = e.getKey();
                if (other == u || !STORE.users.contains(other) || "N".equals(HelpApi.settings(other).get("locationShare"))) continue;
                double metres = metres(here, e.getValue());
                if (metres > NEAR) continue;
                for (Pet p : PetApi.pets(other)) {
                    if (p.owner != other) continue;
                    pets.add(map("id", p.id, "userId", other.juid, "name", p.name, "petHeadImgUrl", p.headImgUrl, "distance", String.valueOf(Math.round(metres))));
                }
                for (Post p : POSTS) if (p.user == other && pet(p) != null) posts.add(p);
            }
            posts.sort(Comparator.comparingInt(POSTS::indexOf));
            return map("postList", rows(page(posts, q.get("pageNum"), PAGE), u), "petList", pets);
        });
        r.put("petpost/qryPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            Pet pet = pet(p);
            Map<String, Object> d = row(p, u);
            if (!q.get("notifyId").isEmpty()) NoticeApi.readCircle(u.juid, q.get("notifyId"));
            List<Object> comments = new ArrayList<>();
            for (Comment c : p.comments) {
                Map<String, Object> row = map("id", c.id, "postId", p.id, "userId", c.user.juid, "userName", c.user.nickName,
                        "userHeadImgUrl", c.user.headImgUrl.isEmpty() ? null : c.user.headImgUrl, "content", c.content, "createDate", c.createDate);
                if (c.replyTo != null) row.put("ruserName", c.replyTo.nickName);
                comments.add(row);
            }
            d.put("commentList", comments);
            d.put("userName", p.user.nickName);
            d.put("isMyPet", pet.owner == u ? "Y" : "N");
            d.put("isAuth", PetApi.auth(pet, u) != null ? "Y" : "N");
            d.put("isComment", commentsOpen(p) ? "Y" : "N");
            return d;
        });
        // DO adds a comment (a reply when resCommitId names one, to resUserId); UNDO deletes the commenter's own comment commentId.
        r.put("petpost/commentPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if (q.get("doType").equals("UNDO")) {
                Comment own = null;
                for (Comment c : p.comments) if (c.id.equals(q.get("commentId")) && c.user == u) own = c;
                if (own == null) throw new Fail("err.post.3", "no such comment of yours");
                p.comments.remove(own);
                return map("commentNums", p.comments.size());
            }
            if (!q.get("doType").equals("DO")) throw new Fail("err.sys.1", "doType must be DO or UNDO");
            if (!commentsOpen(p)) throw new Fail("err.post.4", "comments are turned off");
            if (q.get("content").trim().isEmpty()) throw new Fail("err.post.5", "the comment is empty");
            Comment c = new Comment();
            c.id = "C" + (++lastId);
            c.user = u;
            c.content = q.get("content");
            c.createDate = now();
            if (!q.get("resCommitId").isEmpty()) {
                for (Comment to : p.comments) if (to.id.equals(q.get("resCommitId"))) c.replyTo = to.user;
                if (c.replyTo == null) throw new Fail("err.post.3", "the comment replied to is gone");
            }
            p.comments.add(c);
            if (p.user != u) {
                NoticeApi.commented(p.user.juid, u.juid, p.id, pet(p).name, p.imgUrls.get(0), c.content);
                Push.to(p.user, map("msgflag", "NOTIFY_PET_FRIENDS_COMMENT", "postId", p.id));
            }
            return map("commentNums", p.comments.size());
        });
        r.put("petpost/thumbsupPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if (!q.get("doType").equals("DO")) throw new Fail("err.sys.1", "a like can only be added");
            p.likes.add(new Object[]{u, LocalDate.now()});
            if (p.user != u) {
                NoticeApi.liked(p.user.juid, u.juid, p.id, pet(p).name, p.imgUrls.get(0));
                Push.to(p.user, map("msgflag", "NOTIFY_PET_FRIENDS_THUMBSUP", "postId", p.id));
            }
            return map("thumbsupNums", p.likes.size(), "thumbsupTimes", likesToday(p, u), "activeFraction", pet(p).activeFraction);
        });
        r.put("petpost/collectionPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if (q.get("doType").equals("DO")) p.collectors.add(u);
            else p.collectors.remove(u);
            return map();
        });
        r.put("petpost/reportPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if (p.user == u) throw new Fail("err.post.6", "this is your own post");
            if (q.get("doType").equals("DO")) p.reporters.add(u);
            else p.reporters.remove(u);
            return map();
        });
        // The author, or the owner of the post's pet, deletes it.
        r.put("pet/delPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if (p.user != u && pet(p).owner != u) throw new Fail("err.post.7", "only the author or the pet's owner may delete this post");
            POSTS.remove(p);
            return map();
        });
        r.put("pet/qryListCollectPetPostApi", q -> {
            User u = q.user();
            List<Post> posts = new ArrayList<>();
            for (Post p : POSTS) if (p.collectors.contains(u) && pet(p) != null) posts.add(p);
            int size = q.get("pageSize").isEmpty() ? PAGE : Integer.parseInt(q.get("pageSize"));
            return map("postList", rows(page(posts, q.get("pageNum"), size), u), "petList", new ArrayList<>());
        });

        // Topics whose text holds topicDec, the most used first.
        r.put("post/qryListPostTopicApi", q -> {
            q.user();
            List<Topic> found = new ArrayList<>();
            for (Topic t : TOPICS) if (t.topicDec.toLowerCase(Locale.ROOT).contains(q.get("topicDec").toLowerCase(Locale.ROOT))) found.add(t);
            found.sort(Comparator.comparingInt((Topic t) -> uses(t).size()).reversed());
            List<Object> list = new ArrayList<>();
            for (Topic t : found) list.add(map("id", t.id, "toipcDec", t.topicDec, "nums", uses(t).size()));
            return list;
        });
        r.put("petpost/qryListTopicPetPostApi", q -> {
            User u = q.user();
            Topic t = null;
            for (Topic each : TOPICS) if (each.id.equals(q.get("topicId"))) t = each;
            if (t == null) throw new Fail("err.post.8", "no such topic");
            return map("topicInfo", map("id", t.id, "topicDec", t.topicDec, "nums", uses(t).size(), "isFollow", t.followers.contains(u) ? "Y" : "N"),
                    "postList", rows(page(uses(t), q.get("pageNum"), PAGE), u));
        });
        r.put("petpost/followPetPostTopicApi", q -> {
            User u = q.user();
            for (Topic t : TOPICS) {
                if (!t.id.equals(q.get("topicId"))) continue;
                if (q.get("doType").equals("DO")) t.followers.add(u);
                else t.followers.remove(u);
                return map();
            }
            throw new Fail("err.post.8", "no such topic");
        });

        r.put("pet/followPetApi", q -> {
            User u = q.user();
            Pet pet = findPet(q.get("petId"));
            if (pet.owner == u) throw new Fail("err.pet.11", "this is your own pet");
            if (!q.get("doType").equals("DO")) followers(pet.id).remove(u);
            else if (followers(pet.id).add(u)) Push.to(pet.owner, map("msgflag", "NOTIFY_PET_FRIENDS_ATTENTION", "petId", pet.id));
            return map("followNums", followers(pet.id).size());
        });
        // The pets the user userId follows.
        r.put("pet/qryFollowPetListApi", q -> {
            q.user();
            List<Object> list = new ArrayList<>();
            for (Pet p : PetApi.PETS) {
                for (User f : followers(p.id)) {
                    if (!f.juid.equals(q.get("userId"))) continue;
                    list.add(map("id", p.id, "userId", p.owner.juid, "name", p.name, "headImgUrl", p.headImgUrl, "initials", initial(p.name), "isDel", "N"));
                }
            }
            return map("petList", list);
        });
        r.put("pet/qryListUserPetFollowApi", q -> {
            q.user();
            List<Object> list = new ArrayList<>();
            for (User f : followers(findPet(q.get("petId")).id)) {
                list.add(map("userId", f.juid, "userName", f.nickName, "userHeadImgUrl", f.headImgUrl, "letter", initial(f.nickName)));
            }
            return map("followUserList", list);
        });
        r.put("pet/qryListUserPetThumbsupApi", q -> {
            q.user();
            Pet pet = findPet(q.get("petId"));
            Map<User, Integer> likers = new LinkedHashMap<>();
            int likes = 0;
            for (Post p : POSTS) {
                if (!p.petId.equals(pet.id)) continue;
                for (Object[] like : p.likes) likers.merge((User) like[0], 1, Integer::sum);
                likes += p.likes.size();
            }
            List<Object> list = new ArrayList<>();
            for (User l : likers.keySet()) list.add(map("userId", l.juid, "userName", l.nickName, "userHeadImgUrl", l.headImgUrl));
            return map("thumbsupNums", likes, "thumbsupUsers", likers.size(), "thumbsupUserList", list);
        });

        // The pages whose header another area answers (registered before this one), with the community's part added.
        Endpoint petHome = r.get("petpost/qryPetHomeApi"), userHome = r.get("user/qryUserHomeApi"), me = r.get("app/qryAppMyApi");
        r.put("petpost/qryPetHomeApi", q -> {
            User u = q.user();
            Map<String, Object> page = answer(petHome, q), info = inner(page, "petInfo");
            String petId = String.valueOf(info.get("id"));
            info.put("isFollow", following(u, petId) ? "Y" : "N");
            info.put("followNums", followers(petId).size());
            info.put("postNums", posts(petId, null).size());
            page.put("postList", rows(page(posts(petId, null), q.get("pageNum"), PAGE), u));
            return page;
        });
        r.put("user/qryUserHomeApi", q -> {
            User u = q.user();
            Map<String, Object> page = answer(userHome, q), info = inner(page, "userInfo");
            User owner = null;
            for (User each : STORE.users) if (each.juid.equals(info.get("id"))) owner = each;
            info.put("followNums", follows(owner));
            info.put("isBlack", Blocks.has(u, owner) ? "Y" : "N");
            List<Object> pets = new ArrayList<>();
            for (Pet p : PetApi.pets(owner)) {
                if (p.owner != owner) continue;
                pets.add(map("id", p.id, "name", p.name, "headImgUrl", p.headImgUrl, "followNums", followers(p.id).size(), "activeGrade", p.activeGrade,
                        "activeFraction", p.activeFraction, "upActiveFraction", p.upActiveFraction));
            }
            page.put("petList", pets);
            page.put("postList", rows(page(posts(null, owner), q.get("pageNum"), PAGE), u));
            return page;
        });
        // Me's counters: the pets the user follows, the posts the user collected.
        r.put("app/qryAppMyApi", q -> {
            User u = q.user();
            Map<String, Object> page = answer(me, q);
            int collected = 0;
            for (Post p : POSTS) if (p.collectors.contains(u) && pet(p) != null) collected++;
            inner(page, "userInfo").put("followNums", follows(u));
            inner(page, "userInfo").put("collectionNums", collected);
            return page;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(Endpoint endpoint, Req q) throws Fail {
        return (Map<String, Object>) endpoint.answer(q);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> inner(Map<String, Object> map, String key) {
        return (Map<String, Object>) map.get(key);
    }

    /** The users following the pet. */
    private static Set<User> followers(String petId) {
        return FOLLOWERS.computeIfAbsent(petId, k -> new LinkedHashSet<>());
    }

    /** The number of pets the user follows. */
    private static int follows(User u) {
        int n = 0;
        for (Pet p : PetApi.PETS) if (following(u, p.id)) n++;
        return n;
    }

    private static boolean following(User u, String petId) {
        return followers(petId).contains(u);
    }

    /** The posts whose pet still exists, of this pet (petId) or by this author. */
    private static List<Post> posts(String petId, User author) {
        List<Post> posts = new ArrayList<>();
        for (Post p : POSTS) if (pet(p) != null && (p.petId.equals(petId) || p.user == author)) posts.add(p);
        return posts;
    }

    private static List<Map<String, Object>> rows(List<Post> posts, User viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : posts) rows.add(row(p, viewer));
        return rows;
    }

    /** A post in the shape the feeds read (MyLikeListBean's post); an image slot without a picture is left out. */
    private static Map<String, Object> row(Post p, User viewer) {
        Pet pet = pet(p);
        Map<String, Object> row = map("id", p.id, "userId", p.user.juid, "petId", p.petId, "petName", pet.name, "petGender", pet.gender,
                "petHeadImgUrl", pet.headImgUrl, "postType", p.postType, "content", p.content, "createDate", p.createDate, "status", "0",
                "recommend", 0, "followIs", following(viewer, p.petId) ? "Y" : "N", "collectionIs", p.collectors.contains(viewer) ? "Y" : "N",
                "collectionNums", p.collectors.size(), "commentNums", p.comments.size(), "thumbsupNums", p.likes.size(),
                "thumbsupTimes", likesToday(p, viewer), "reportIs", p.reporters.contains(viewer) ? "Y" : "N", "reportNums", p.reporters.size());
        for (int i = 0; i < p.imgUrls.size(); i++) row.put("img" + (i + 1) + "Url", p.imgUrls.get(i));
        List<Object> topics = new ArrayList<>();
        for (Topic t : p.topics) topics.add(map("id", t.id, "topicDec", t.topicDec, "nums", String.valueOf(uses(t).size())));
        row.put("topics", topics);
        return row;
    }

    private static int likesToday(Post p, User u) {
        int n = 0;
        for (Object[] like : p.likes) if (like[0] == u && LocalDate.now().equals(like[1])) n++;
        return n;
    }

    /** The author's privacy setting decides whether others may comment. */
    private static boolean commentsOpen(Post p) {
        return !"N".equals(HelpApi.settings(p.user).get("comment"));
    }

    private static Post post(String id) throws Fail {
        for (Post p : POSTS) if (p.id.equals(id) && pet(p) != null) return p;
        throw new Fail("err.post.2", "this post has been deleted");
    }

    /** The post's pet, or null once the pet is gone. */
    private static Pet pet(Post p) {
        for (Pet pet : PetApi.PETS) if (pet.id.equals(p.petId)) return pet;
        return null;
    }

    private static Pet findPet(String petId) throws Fail {
        for (Pet pet : PetApi.PETS) if (pet.id.equals(petId)) return pet;
        throw new Fail("err.pet.7", "no such pet");
    }

    /** The topic with this id, or the one with this text, made when there is none. */
    private static Topic topic(String id, String topicDec) throws Fail {
        for (Topic t : TOPICS) if (!id.isEmpty() ? t.id.equals(id) : t.topicDec.equals(topicDec)) return t;
        if (!id.isEmpty() || topicDec.trim().isEmpty()) throw new Fail("err.post.8", "no such topic");
        Topic t = new Topic();
        t.id = "G" + (++lastId);
        t.topicDec = topicDec;
        TOPICS.add(t);
        return t;
    }

    private static List<Post> uses(Topic t) {
        List<Post> posts = new ArrayList<>();
        for (Post p : POSTS) if (p.topics.contains(t) && pet(p) != null) posts.add(p);
        return posts;
    }

    private static <T> List<T> page(List<T> all, String pageNum, int size) {
        int from = Math.max(0, ((pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum)) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String initial(String name) {
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return Character.isLetter(c) ? String.valueOf(c) : "#";
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance between two latitude/longitude points. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
