// Stand-in for the app's server: help and FAQ, feedback, the app's info and latest version, privacy settings and the block list.
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.Store.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

public final class HelpApi {

    /** FAQ entries (title, answer) by device model, as the server's editors entered them. */
    private static final Map<String, List<String[]>> QUESTIONS = new HashMap<>();
    /** Feedback received: ffrom, type, content, phone, email and the sender's user id. */
    static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    /** Privacy settings (locationShare, comment: "Y"/"N") by user id. */
    private static final Map<String, Map<String, String>> SETTINGS = new HashMap<>();
    private static final List<String> SETTING_NAMES = Arrays.asList("locationShare", "comment");
    /** The latest release of the app: its version code (compared with the app's own) and name. */
    private static int newVersion = 1;
    private static String newVersionName = "1.0";

    static {
        QUESTIONS.put("Sherpa", Arrays.asList(new String[]{"How do I bind a collar?", "Stand-in answer: Me, My pets, add the device and follow the steps."},
                new String[]{"Why is the collar offline?", "Stand-in answer: check that the collar is charged and in reach of the network."}));
        QUESTIONS.put("Orion", Arrays.asList(new String[]{"How do I give the kennel Wi-Fi?", "Stand-in answer: open the kennel's settings and choose its Wi-Fi."},
                new String[]{"How do I clean the toilet?", "Stand-in answer: switch it off first, then empty the tray."}));
        QUESTIONS.put("SaturnPro", Collections.singletonList(new String[]{"How do I pair the leash?", "Stand-in answer: switch Bluetooth on and keep the leash close to the phone."}));
    }

    private HelpApi() {
    }

    /** Makes the given version code the latest release the server announces, and pushes it to the users (APP_UPDATE). */
    public static void publishVersion(int versionCode, String versionName) {
        synchronized (STORE) {
            newVersion = versionCode;
            newVersionName = versionName;
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            for (User u : STORE.users) Push.to(u, map("msgflag", "APP_UPDATE", "time", time, "versionDesc", "Version " + versionName + " is available",
                    "downloadUrl", download(), "version", versionCode));
        }
    }

    /** The page the latest release is downloaded from. */
    private static String download() {
        return StandInServer.page("download", "Stand-in page for the download of version " + newVersionName + ".");
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("app/appQuestionApi", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] entry : QUESTIONS.getOrDefault(q.get("termModel"), new ArrayList<>())) list.add(map("title", entry[0], "content", entry[1]));
            return map("questionList", list);
        });
        r.put("app/appFeedBackApi", q -> {
            if (q.get("content").trim().isEmpty() || q.get("type").isEmpty()) throw new Fail("err.sys.1", "type and content are required");
            User u = STORE.byToken(q.query.get("token"));
            Map<String, String> feedback = new LinkedHashMap<>(q.fields);
            feedback.put("userId", u == null ? "" : u.id);
            FEEDBACK.add(feedback);
            return map();
        });
        r.put("app/appInfoApi", q -> map("company", "Stand-in company", "tel", "000-0000-0000",
                "web", StandInServer.page("site", "Stand-in page for the maker's web site."),
                "wb", StandInServer.page("weibo", "Stand-in page for the maker's Weibo account."), "wbid", "0", "wx", "",
                "yhxyUrl", StandInServer.page("agreement", "Stand-in page for the user agreement (the app's server serves the real text)."),
                "ysxyUrl", StandInServer.page("privacy", "Stand-in page for the privacy policy (the app's server serves the real text)."),
                "zcxyUrl", StandInServer.page("registration", "Stand-in page for the registration terms (the app's server serves the real text)."),
                "version", newVersionName, "newVersion", newVersion, "minVersion", 1,
                "newVersionUrl", download()));

        // The Me data carries the user guide's page (wraps the Me endpoint where one is registered before this one).
        Endpoint me = r.get("app/qryAppMyApi");
        if (me != null) r.put("app/qryAppMyApi", q -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) me.answer(q);
            result.put("helpUrl", StandInServer.page("guide", "Stand-in page for the user guide (the app's server serves the real one)."));
            return result;
        });
        // The profile also carries the privacy settings (wraps the account endpoint, registered before this one).
        Endpoint info = r.get("user/qryUserBaseInfoApi");
        r.put("user/qryUserBaseInfoApi", q -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) info.answer(q);
            result.putAll(settings(q.user()));
            return result;
        });
        // One endpoint for all settings; a request with none of the privacy ones goes to the one registered before, if any.
        Endpoint otherSettings = r.get("user/editUserSettingsApi");
        r.put("user/editUserSettingsApi", q -> {
            User u = q.user();
            boolean any = false;
            for (String name : SETTING_NAMES) {
                if (!q.fields.containsKey(name)) continue;
                if (!Arrays.asList("Y", "N").contains(q.get(name))) throw new Fail("err.sys.1", name + " must be Y or N");
                settings(u).put(name, q.get(name));
                any = true;
            }
            if (!any && otherSettings != null) return otherSettings.answer(q);
            if (!any) throw new Fail("err.sys.1", "no setting given");
            return map();
        });

        r.put("user/qryBlackUserListApi", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User blocked : Blocks.of(q.user())) list.add(map("id", blocked.juid, "nickname", blocked.nickName));
            return map("blackList", list);
        });
        // doType DO blocks the user whose juid is blackUserId, UNDO lifts the block.
        r.put("user/blackUserApi", q -> {
            User u = q.user();
            String juid = q.get("blackUserId");
            if ("UNDO".equals(q.get("doType"))) {
                if (!Blocks.remove(u, juid)) throw new Fail("err.sys.1", "this user is not blocked");
                return map();
            }
            if (!"DO".equals(q.get("doType"))) throw new Fail("err.sys.1", "doType must be DO or UNDO");
            User who = null;
            for (User other : STORE.users) if (other.juid.equals(juid)) who = other;
            if (who == null || who == u) throw new Fail("err.sys.1", "no such user to block");
            Blocks.add(u, who);
            return map();
        });
    }

    /** A user's privacy settings; both are on until the user turns them off. */
    static Map<String, String> settings(User u) {
        return SETTINGS.computeIfAbsent(u.id, k -> new LinkedHashMap<>(Map.of("locationShare", "Y", "comment", "Y")));
    }
}
