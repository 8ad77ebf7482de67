// Stand-in for the app's server: each user's pet-care reminders and their labels (mgj/*), each reminding its user when due; the pets are PetApi's.
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/**
 * A task is kept in TimerListBean's shape. timing is the task's time, beforeType how long before it the
 * reminder goes off ("0", "1H".."3H", "1D".."3D", "1Z" = a week), qztiming that reminder time; type "1"
 * runs once, "9" repeats every cycleNums cycleUnit (D, W, M, Y); status "1" on, "2" off; liStatus "O"
 * once its one run is past. Labels 1-7 are the built-in kinds (icons 1-7); a user's own get long ids.
 */
final class ReminderApi {

    private static final List<String> KINDS = Arrays.asList("Deworming", "Vaccination", "Bath", "Grooming", "Check-up", "Medicine", "Walk");
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** By the user's juid: labels by id, tasks by id. */
    private static final Map<String, Map<String, Map<String, Object>>> LABELS = new HashMap<>(), TASKS = new HashMap<>();
    /** By taskId: the reminder time (qztiming) the task has last reminded of. */
    private static final Map<String, Object> REMINDED = new HashMap<>();
    private static int lastId;

    private ReminderApi() {
    }

    /** Each task that is on and whose reminder time has come reminds its user once: an MGJ notice in the inbox and NOTIFY_MGJ. */
    static void remind() {
        for (Store.User u : STORE.users) {
            for (Map<String, Object> task : TASKS.getOrDefault(u.juid, new HashMap<>()).values()) {
                Object at = task.get("qztiming");
                if (!"1".equals(task.get("status")) || at.equals(REMINDED.get(task.get("taskId"))) || parse((String) at).after(new Date())) continue;
                REMINDED.put((String) task.get("taskId"), at);
                String desc = task.get("remark").equals("") ? (String) task.get("label") : (String) task.get("remark");
                String notifyId = NoticeApi.notify(u.juid, "MGJ", (String) task.get("label"), desc, (String) task.get("labelId"), (String) task.get("label"),
                        (String) task.get("taskId"));
                Push.to(u, map("msgflag", "NOTIFY_MGJ", "taskId", task.get("taskId"), "typeName", task.get("label"), "desc", desc,
                        "time", task.get("timing"), "type", task.get("type"), "notifyId", notifyId, "petId", task.get("petId")));
            }
        }
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("mgj/qryListMgjLabelApi", q -> map("labelList", new ArrayList<>(labels(q).values())));
        r.put("mgj/addMgjLabelApi", q -> {
            String id = STORE.hex(4);
            labels(q).put(id, map("labelId", id, "label", q.get("label"), "icon", "0"));
            return map();
        });
        r.put("mgj/delMgjLabelApi", q -> {
            if (labels(q).remove(q.get("labelId")) == null) throw new Fail("err.sys.1", "no such label");
            return map();
        });

        r.put("mgj/addMgjTaskApi", q -> {
            Map<String, Object> label = labels(q).get(q.get("labelId"));
            if (label == null) throw new Fail("err.sys.1", "no such label");
            Map<String, Object> task = map("taskId", String.valueOf(++lastId), "labelId", label.get("labelId"), "label", label.get("label"),
                    "icon", label.get("icon"), "userId", q.user().juid, "status", "1");
            set(task, q);
            tasks(q).put((String) task.get("taskId"), task);
            return map();
        });
        r.put("mgj/editMgjTaskApi", q -> {
            set(task(q), q);
            return map();
        });
        r.put("mgj/qryListMgjTaskApi", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : tasks(q).values()) {
                Map<String, Object> row = view(task, q);
                boolean past = "1".equals(task.get("type")) && parse((String) task.get("timing")).before(new Date());
                row.put("liStatus", past ? "O" : "N");
                list.add(row);
            }
            return map("taskList", list);
        });
        // Opened from a reminder's notification (notifyId), the notification counts as read.
        r.put("mgj/qryDetailMgjTaskApi", q -> {
            Map<String, Object> details = view(task(q), q);
            details.put("cycleNums", String.valueOf(details.get("cycleNums")));
            if (!q.get("notifyId").isEmpty()) NoticeApi.read(q.user().juid, q.get("notifyId"));
            return details;
        });
        // opType 1 turns the task on, 2 off, 9 deletes it.
        r.put("mgj/editMgjStatusTaskApi", q -> {
            Map<String, Object> task = task(q);
            if (q.get("opType").equals("9")) tasks(q).remove(task.get("taskId"));
            else task.put("status", q.get("opType"));
            return map();
        });
        r.put("mgj/delMgjTaskApi", q -> {
            tasks(q).remove(task(q).get("taskId"));
            return map();
        });
        // Reminds again after afterType from now.
        r.put("mgj/afterMgjTaskApi", q -> {
            Map<String, Object> task = task(q);
            task.put("qztiming", format(shift(new Date(), q.get("afterType"), 1)));
            return map();
        });
    }

    /** The fields addMgjTask and editMgjTask send (an edit keeps what it leaves out). petId names one of the user's pets, or none (""). */
    private static void set(Map<String, Object> task, Req q) throws Fail {
        for (String k : new String[]{"timing", "beforeType", "type", "cycleNums", "cycleUnit", "remark", "petId"}) {
            if (q.fields.containsKey(k) || !task.containsKey(k)) task.put(k, q.get(k));
        }
        // NoticeDetails sends the time to the second, the older screens to the minute.
        String time = (String) task.get("timing");
        Date timing = parse(time.length() == 16 ? time + ":00" : time);
        if (timing == null) throw new Fail("err.sys.1", "timing must be " + FORMAT);
        if (task.get("beforeType").equals("")) task.put("beforeType", "0");
        try {
            task.put("cycleNums", Integer.parseInt(String.valueOf(task.get("cycleNums"))));
        } catch (NumberFormatException e) {
            task.put("cycleNums", 0);   // a task that runs once sends the "once" text here
        }
        task.put("timing", format(timing));
        task.put("qztiming", format(shift(timing, (String) task.get("beforeType"), -1)));
        if (!task.get("petId").equals("")) PetApi.visible(q.user(), (String) task.get("petId"));
    }

    /** The task with its pet's name and picture as the pet area keeps them now ("" once the pet is gone). */
    private static Map<String, Object> view(Map<String, Object> task, Req q) throws Fail {
        Map<String, Object> view = new LinkedHashMap<>(task);
        String name = "", head = "";
        try {
            if (!task.get("petId").equals("")) {
                PetApi.Pet pet = PetApi.visible(q.user(), (String) task.get("petId"));
                name = pet.name;
                head = pet.headImgUrl;
            }
        } catch (Fail gone) {
            // the pet was deleted or is no longer shared with the user
        }
        view.put("petName", name);
        view.put("petHeadFileUrl", head);
        return view;
    }

    /** The time moved by a code like "2H", "3D" or "1Z" (a week), forwards (sign 1) or back (-1). */
    private static Date shift(Date time, String code, int sign) {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        if (code.length() == 2) {
            int n = code.charAt(0) - '0';
            char unit = code.charAt(1);
            c.add(unit == 'H' ? Calendar.HOUR_OF_DAY : unit == 'D' ? Calendar.DAY_OF_MONTH : Calendar.WEEK_OF_YEAR, sign * n);
        }
        return c.getTime();
    }

    private static Map<String, Map<String, Object>> labels(Req q) throws Fail {
        return LABELS.computeIfAbsent(q.user().juid, k -> {
            Map<String, Map<String, Object>> builtIn = new LinkedHashMap<>();
            for (int i = 1; i <= KINDS.size(); i++) builtIn.put("" + i, map("labelId", "" + i, "label", KINDS.get(i - 1), "icon", "" + i));
            return builtIn;
        });
    }

    private static Map<String, Map<String, Object>> tasks(Req q) throws Fail {
        return TASKS.computeIfAbsent(q.user().juid, k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> task(Req q) throws Fail {
        Map<String, Object> task = tasks(q).get(q.get("taskId"));
        if (task == null) throw new Fail("err.sys.1", "no such task");
        return task;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date time) {
        return new SimpleDateFormat(FORMAT).format(time);
    }
}
