// Stand-in for the app's server: the endpoints the older screens call (posts, reminders, Wi-Fi, FAQ) that no other stand-in class serves yet.
package com.tortevex.sherpa.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortevex.sherpa.standin.PetApi.Pet;
import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;
import com.tortevex.sherpa.standin.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/** Registered with putIfAbsent, so a handler of the area's own class takes precedence. Data is kept under STORE's lock. */
public final class LegacyApi {

    static final class Post {
        String id, userId, petId, postType, content, createDate;
        final List<String> imgs = new ArrayList<>();
        List<Map<String, Object>> topics = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final Set<String> collectors = new HashSet<>();
        final Map<String, Integer> thumbs = new HashMap<>();
    }

    /** The FAQ the server holds per device model. */
    private static final Map<String, String[][]> FAQ = new HashMap<>();
    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private static final List<Post> posts = new ArrayList<>();
    private static final List<Map<String, Object>> labels = new ArrayList<>(), tasks = new ArrayList<>();
    private static final Map<String, Map<String, Object>> wifi = new HashMap<>();
    private static int lastId;

    static {
        FAQ.put("Sherpa", new String[][]{{"项圈如何充电？", "使用附带的磁吸充电线，充满约需两小时。"}, {"项圈无法定位怎么办？", "请确认项圈已开机并在室外开阔处。"}});
        FAQ.put("Orion", new String[][]{{"狗屋如何连接Wi-Fi？", "在设备页选择配网，输入家中Wi-Fi密码。"}, {"温度设置不生效？", "请检查狗屋是否在线。"}});
    }

    private LegacyApi() {
    }

    static void addTo(Map<String, Endpoint> routes) {
        Map<String, Endpoint> r = new HashMap<>();
        r.put("term/termWifiApi", q -> {
            q.user();
            wifi.put(q.get("termId"), map("ssid", q.get("ssid"), "password", q.get("password"), "mac", q.get("mac")));
            return map();
        });
        r.put("app/appQuestionApi", q -> {
            List<Object> list = new ArrayList<>();
            for (String[] qa : FAQ.getOrDefault(q.get("termModel"), new String[0][])) list.add(map("title", qa[0], "content", qa[1]));
            return map("questionList", list);
        });

        r.put("petpost/addPetPostApi", q -> {
            Post p = new Post();
            p.id = id();
            p.userId = q.user().juid;
            p.petId = q.query.getOrDefault("petId", "");
            p.postType = q.query.getOrDefault("postType", "I");
            p.content = q.get("content");
            p.createDate = now();
            for (int i = 1; i <= 4; i++) if (q.files.containsKey("img" + i)) p.imgs.add(StandInServer.keep(q.files.get("img" + i)));
            if (!q.get("topicJson").isEmpty()) {
                List<Map<String, String>> sent = GSON.fromJson(new String(Base64.getMimeDecoder().decode(q.get("topicJson"))),
                        new TypeToken<List<Map<String, String>>>() {}.getType());
                for (Map<String, String> t : sent) p.topics.add(map("id", t.get("topicId"), "topicDec", t.get("topicName"), "nums", "1"));
            }
            posts.add(p);
            return map();
        });
        // MY: the user's own posts; the other lists: every post. Newest first.
        r.put("petpost/qryListPetPostApi", q -> {
            String juid = q.user().juid;
            List<Object> list = new ArrayList<>();
            for (Post p : posts) if (!"MY".equals(q.get("qryListType")) || p.userId.equals(juid)) list.add(0, post(p, juid));
            return map("postList", page(list, q), "petList", new ArrayList<>());   // RecommendFragment reads a petList
        });
        r.put("pet/qryListCollectPetPostApi", q -> {
            String juid = q.user().juid;
            List<Object> list = new ArrayList<>();
            for (Post p : posts) if (p.collectors.contains(juid)) list.add(post(p, juid));
            return map("postList", page(list, q));
        });
        r.put("petpost/qryPetPostApi", q -> {
            String juid = q.user().juid;
            Post p = post(q.get("postId"));
            Map<String, Object> m = post(p, juid);
            User author = byJuid(p.userId);
            m.put("userName", author == null ? "" : author.nickName);
            m.put("isAuth", "N");
            m.put("isComment", "Y");
            m.put("isMyPet", yn(pet(p.petId) != null && pet(p.petId).owner.juid.equals(juid)));
            m.put("commentList", p.comments);
            return m;
        });
        r.put("petpost/collectionPetPostApi", q -> {
            Post p = post(q.get("postId"));
            if ("DO".equals(q.get("doType"))) p.collectors.add(q.user().juid);
            else p.collectors.remove(q.user().juid);
            return map();
        });
        r.put("petpost/thumbsupPetPostApi", q -> {
            Post p = post(q.get("postId"));
            String juid = q.user().juid;
            int times = p.thumbs.getOrDefault(juid, 0);
            if (times >= 3) throw new Fail("err.post.3", "at most three likes a post");
            p.thumbs.put(juid, times + 1);
            return map("thumbsupNums", thumbs(p), "thumbsupTimes", times + 1, "activeFraction", 0);
        });
        // DO comments on the post (or replies to resCommitId); any other doType deletes one's own comment commentId.
        r.put("petpost/commentPetPostApi", q -> {
            User u = q.user();
            Post p = post(q.get("postId"));
            if ("DO".equals(q.get("doType"))) {
                String replied = "";
                for (Map<String, Object> c : p.comments) if (c.get("id").equals(q.get("resCommitId"))) replied = (String) c.get("userName");
                p.comments.add(map("id", id(), "postId", p.id, "userId", u.juid, "userName", u.nickName, "userHeadImgUrl", u.headImgUrl,
                        "content", q.get("content"), "createDate", now(), "ruserName", replied));
            } else if (!p.comments.removeIf(c -> c.get("id").equals(q.get("commentId")) && c.get("userId").equals(u.juid))) {
                throw new Fail("err.post.2", "no such comment of yours");
            }
            return map("commentNums", p.comments.size());
        });
        r.put("pet/delPetPostApi", q -> {
            Post p = post(q.get("postId"));
            String juid = q.user().juid;
            if (!p.userId.equals(juid) && (pet(p.petId) == null || !pet(p.petId).owner.juid.equals(juid))) {
                throw new Fail("err.post.4", "only your own posts can be deleted");
            }
            posts.remove(p);
            return map();
        });
        r.put("petpost/reportPetPostApi", q -> {
            q.user();
            post(q.get("postId"));
            return map();
        });

        r.put("mgj/qryListMgjLabelApi", q -> map("labelList", mine(labels, q.user())));
        r.put("mgj/addMgjLabelApi", q -> {
            labels.add(map("labelId", id(), "userId", q.user().juid, "label", q.get("label"), "icon", "0"));
            return map();
        });
        r.put("mgj/delMgjLabelApi", q -> {
            labels.remove(mineById(labels, q.user(), "labelId", q.get("labelId")));
            return map();
        });
        r.put("mgj/addMgjTaskApi", q -> {
            Map<String, Object> task = map("taskId", id(), "userId", q.user().juid, "status", "1");
            tasks.add(task(task, q));
            return map();
        });
        r.put("mgj/editMgjTaskApi", q -> {
            task(mineById(tasks, q.user(), "taskId", q.get("taskId")), q);
            return map();
        });
        r.put("mgj/delMgjTaskApi", q -> {
            tasks.remove(mineById(tasks, q.user(), "taskId", q.get("taskId")));
            return map();
        });
        r.put("mgj/editMgjStatusTaskApi", q -> {
            mineById(tasks, q.user(), "taskId", q.get("taskId")).put("status", q.get("opType"));
            return map();
        });
        r.put("mgj/qryListMgjTaskApi", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : mine(tasks, q.user())) list.add(taskView(t));
            return map("taskList", list);
        });
        r.put("mgj/qryDetailMgjTaskApi", q -> taskView(mineById(tasks, q.user(), "taskId", q.get("taskId"))));
        r.forEach(routes::putIfAbsent);
    }

    private static String id() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    private static User byJuid(String juid) {
        for (User u : STORE.users) if (u.juid.equals(juid)) return u;
        return null;
    }

    private static Pet pet(String id) {
        for (Pet p : PetApi.PETS) if (p.id.equals(id)) return p;
        return null;
    }

    private static Post post(String id) throws Fail {
        for (Post p : posts) if (p.id.equals(id)) return p;
        throw new Fail("err.post.1", "this post has been deleted");
    }

    private static int thumbs(Post p) {
        int n = 0;
        for (int t : p.thumbs.values()) n += t;
        return n;
    }

    /** A post as the lists show it to the user viewer (MyLikeListBean.PostListBean, the common part of DetailsBean). */
    private static Map<String, Object> post(Post p, String viewer) {
        Pet pet = pet(p.petId);
        Map<String, Object> m = map("id", p.id, "userId", p.userId, "petId", p.petId, "petName", pet == null ? "" : pet.name,
                "petGender", pet == null ? "" : pet.gender, "petHeadImgUrl", pet == null ? "" : pet.headImgUrl, "postType", p.postType,
                "content", p.content, "createDate", p.createDate, "topics", p.topics, "commentNums", p.comments.size(),
                "thumbsupNums", thumbs(p), "thumbsupTimes", p.thumbs.getOrDefault(viewer, 0), "collectionIs", yn(p.collectors.contains(viewer)),
                "collectionNums", p.collectors.size(), "followIs", "N", "status", "1");
        for (int i = 0; i < p.imgs.size(); i++) m.put("img" + (i + 1) + "Url", p.imgs.get(i));
        return m;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : all) if (u.juid.equals(m.get("userId"))) list.add(m);
        return list;
    }

    private static Map<String, Object> mineById(List<Map<String, Object>> all, User u, String key, String id) throws Fail {
        for (Map<String, Object> m : mine(all, u)) if (id.equals(m.get(key))) return m;
        throw new Fail("err.mgj.1", "not found");
    }

    /** Page pageNum (from 1) of PAGE items. */
    private static <T> List<T> page(List<T> all, Req q) {
        int from = Math.max(0, (Integer.parseInt(q.get("pageNum").isEmpty() ? "1" : q.get("pageNum")) - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    /** Takes a reminder's fields from an add or edit request; the server keeps timings to the second. */
    private static Map<String, Object> task(Map<String, Object> task, Req q) {
        for (String k : new String[]{"labelId", "petId", "timing", "beforeType", "type", "cycleNums", "cycleUnit", "remark"}) {
            if (q.fields.containsKey(k)) task.put(k, q.get(k));
        }
        String timing = (String) task.get("timing");
        if (timing != null && timing.length() == 16) task.put("timing", timing + ":00");
        return task;
    }

    /** A reminder with its label and pet, as TimerListBean.TaskListBean; liStatus "O" once a one-off reminder is past. */
    private static Map<String, Object> taskView(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        Map<String, Object> label = null;
        for (Map<String, Object> l : labels) if (l.get("labelId").equals(t.get("labelId"))) label = l;
        Pet pet = pet((String) t.get("petId"));
        m.put("label", label == null ? "" : label.get("label"));
        m.put("icon", label == null ? "0" : label.get("icon"));
        m.put("petName", pet == null ? "" : pet.name);
        m.put("petHeadFileUrl", pet == null ? "" : pet.headImgUrl);
        m.put("petHeadFileId", "");
        m.put("qztiming", t.get("timing"));
        m.put("cycleNums", t.get("cycleNums") == null || ((String) t.get("cycleNums")).isEmpty() ? 0 : Integer.parseInt((String) t.get("cycleNums")));
        m.put("liStatus", "1".equals(t.get("type")) && now().compareTo((String) t.get("timing")) > 0 ? "O" : "I");
        return m;
    }
}
