// Stand-in for the app's server: what the devices report (positions, SOS, steps, sleep, weight, calories, recordings), a device's fence and its pet's lost-pet notice, answered back from those reports.
package com.tortevex.sherpa.standin;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortevex.sherpa.standin.DeviceApi.Device;
import com.tortevex.sherpa.standin.PetApi.Pet;
import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;
import com.tortevex.sherpa.standin.Store.User;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.NULL;
import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/** Devices report through the public static methods (as the device stand-ins or tests do); data is kept under STORE's lock. */
public final class DataApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;

    /** Reported fixes by termId, oldest first: GpsBean's fields. */
    private static final Map<String, List<Map<String, Object>>> FIXES = new HashMap<>();
    /** What the app reads as no fence. */
    private static final Map<String, Object> NO_FENCE = map("enclosureTl", NULL, "enclosureTr", NULL, "enclosureBr", NULL, "enclosureBl", NULL);
    /** Fences by termId: the four corners as "lat,lng". */
    private static final Map<String, Map<String, Object>> FENCES = new HashMap<>();
    /** Reported samples by termId (steps, sleep: from startTime to endTime; weights at weightTime). */
    private static final Map<String, List<Map<String, Object>>> STEPS = new HashMap<>(), SLEEP = new HashMap<>(), WEIGHTS = new HashMap<>();
    /** A collar's day by termId, then date: calories burnt and the day's goal. */
    private static final Map<String, Map<LocalDate, int[]>> CALORIES = new HashMap<>();
    private static final List<Map<String, Object>> RECORDS = new ArrayList<>();
    /** Lost-pet notices by termId. */
    private static final Map<String, Map<String, Object>> FINDS = new HashMap<>();
    private static int lastId;

    private DataApi() {
    }

    /** The device reports a fix now ("GPS": WGS-84, as satellites give it; "WIFI"/"LBS": already in the map's coordinates); its pet's users get it pushed. */
    public static void gps(String termId, double latitude, double longitude, int accuracy, String uptype) {
        synchronized (STORE) {
            Device d = device(termId);
            String now = LocalDateTime.now().format(TIME);
            Map<String, Object> fix = map("termId", termId, "petId", d.petId, "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                    "accuracy", accuracy, "uptype", uptype, "time", now, "createDate", now);
            FIXES.computeIfAbsent(termId, k -> new ArrayList<>()).add(fix);
            d.status.put("gpsData", fix);
            push(d, map("msgflag", "Y".equals(d.status.get("sos")) ? "NOTIFY_SOS_GPS" : "NOTIFY_GPS", "termId", termId, "petId", d.petId,
                    "latitude", latitude, "longitude", longitude, "accuracy", String.valueOf(accuracy), "gpsType", uptype, "gpsTimes", now));
            // Outside its fence (drawn on the map, so compared in the map's coordinates) while the fence is switched on: an alert.
            Map<String, Object> fence = FENCES.get(termId);
            LatLng p = "GPS".equals(uptype) ? new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS).coord(new LatLng(latitude, longitude)).convert()
                    : new LatLng(latitude, longitude);
            if (fence != null && "Y".equals(d.status.get("enclosure")) && !inside(fence, p)) {
                push(d, map("msgflag", "NOTIFY_FACILITY_RAIL", "termId", termId, "petId", d.petId, "content", pet(d).name + " has left its fence"));
            }
        }
    }

    /** The collar's SOS mode goes on or off (its button); its pet's users get it pushed. */
    public static void sos(String termId, boolean on) {
        synchronized (STORE) {
            Device d = device(termId);
            d.status.put("sos", on ? "Y" : "N");
            push(d, map("msgflag", "NOTIFY_FACILITY_IDEA", "type", on ? "SOS_OPEN" : "SOS_CLOSE", "termId", termId, "petId", d.petId));
        }
    }

    /** A collar's or leash's steps between two times. */
    public static void steps(String termId, LocalDateTime start, LocalDateTime end, int steps) {
        report(STEPS, termId, map("startTime", start.format(TIME), "endTime", end.format(TIME), "steps", steps, "termId", termId));
    }

    /** A sleep between two times, at a level (3 deep, 4 light). */
    public static void sleep(String termId, LocalDateTime start, LocalDateTime end, int level) {
        report(SLEEP, termId, map("startTime", start.format(TIME), "endTime", end.format(TIME), "sleepStatus", level,
                "keepSecond", (int) Duration.between(start, end).getSeconds(), "termId", termId, "createDate", LocalDateTime.now().format(TIME)));
    }

    /** A kennel weighs its pet (grams). */
    public static void weight(String termId, LocalDateTime time, int grams) {
        report(WEIGHTS, termId, map("weightTime", time.format(TIME), "weight", grams));
    }

    /** A collar's calories for a day: burnt so far and the day's goal. */
    public static void calories(String termId, LocalDate date, int total, int goal) {
        synchronized (STORE) {
            CALORIES.computeIfAbsent(termId, k -> new HashMap<>()).put(date, new int[]{total, goal});
            if (date.equals(LocalDate.now())) device(termId).status.put("sportsData", map("calorieTotal", total, "calorieLevel", goal, "time", LocalDateTime.now().format(TIME)));
        }
    }

    /** The collar ends the recording it was asked for with this audio (a WAV file): stored, listed, and its user told by push. */
    public static void recorded(String termId, byte[] wav) {
        synchronized (STORE) {
            Map<String, Object> r = pendingRecord(termId);
            ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
            r.put("recordDuration", String.valueOf(Math.max(1, header.getInt(40) / header.getInt(28))));
            r.put("recordUrl", StandInServer.keep(new StandInServer.Upload("record.wav", "audio/wav", wav)));
            r.put("status", "9");
            for (User u : STORE.users) {
                if (u.juid.equals(r.get("userId"))) Push.to(u, map("msgflag", "NOTIFY_MEDIA_RECORE", "petId", r.get("petId"), "termId", termId,
                        "recordId", r.get("recordId"), "recordUrl", r.get("recordUrl")));
            }
        }
    }

    /** The collar ends the recording it was asked for without a stored file, in this status (2, 3, 4). */
    public static void recordEnded(String termId, String status) {
        synchronized (STORE) {
            pendingRecord(termId).put("status", status);
        }
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("data/qryPetGpsDataApi", q -> {
            Object fix = visible(q).status.get("gpsData");
            if (fix == null) throw new Fail("err.term.2", "the device has not reported a position yet");
            return fix;
        });
        // The GPS fixes of the last 24 hours, the latest fix and the fence.
        r.put("data/qryListPetGpsDataApi", q -> {
            Device d = visible(q);
            String since = LocalDateTime.now().minusDays(1).format(TIME);
            List<Object> recent = new ArrayList<>();
            for (Map<String, Object> f : FIXES.getOrDefault(d.termId, new ArrayList<>())) {
                if (since.compareTo((String) f.get("time")) <= 0 && "GPS".equals(f.get("uptype"))) recent.add(f);
            }
            return map("gpsList", recent, "gpsData", d.status.getOrDefault("gpsData", map()), "enclosureData", FENCES.getOrDefault(d.termId, NO_FENCE));
        });
        r.put("term/qryTermEnclosureApi", q -> FENCES.getOrDefault(visible(q).termId, NO_FENCE));
        r.put("term/saveTermEnclosureApi", q -> {
            Device d = visible(q);
            FENCES.put(d.termId, map("enclosureTl", q.get("enclosureTl"), "enclosureTr", q.get("enclosureTr"), "enclosureBr", q.get("enclosureBr"),
                    "enclosureBl", q.get("enclosureBl")));
            return map();
        });
        // Switching the fence on needs a fence; the device area answers the rest of the operations.
        Endpoint operate = r.get("term/operationTermApi");
        r.put("term/operationTermApi", q -> {
            if ("ENCLOSURE_OPEN".equals(q.get("opType")) && !FENCES.containsKey(visible(q).termId)) {
                throw new Fail("err.term.16", "please draw the fence first");
            }
            if (operate == null) throw new Fail("err.sys.1", "no such endpoint: term/operationTermApi");
            return operate.answer(q);
        });

        r.put("term/qryPetSportDataApi", q -> {
            Device d = visible(q);
            LocalDate date = date(q);
            List<Object> month = new ArrayList<>();
            for (Map.Entry<LocalDate, int[]> e : CALORIES.getOrDefault(d.termId, new HashMap<>()).entrySet()) {
                if (e.getKey().withDayOfMonth(1).equals(date.withDayOfMonth(1))) {
                    month.add(map("daysStr", e.getKey().toString(), "petId", d.petId, "calorieTotal", e.getValue()[0], "calorieLevel", e.getValue()[1]));
                }
            }
            int[] day = CALORIES.getOrDefault(d.termId, new HashMap<>()).getOrDefault(date, new int[]{0, 0});
            List<Map<String, Object>> fixes = on(FIXES.get(d.termId), "time", date);
            return map("currDate", date + " 00:00:00", "monthData", month, "currData", map(
                    "sportsDto", map("calorieTotal", day[0], "calorieLevel", day[1], "time", date.toString()),
                    "gpsData", fixes, "gpsDto", fixes.isEmpty() ? null : fixes.get(fixes.size() - 1),
                    "sleepData", on(SLEEP.get(d.termId), "startTime", date), "sportsData", on(STEPS.get(d.termId), "startTime", date)));
        });
        r.put("data/qryPetHouseDataApi", q -> {
            Device d = visible(q);
            LocalDate date = date(q);
            return map("currDate", date + " 00:00:00", "petId", d.petId, "termId", d.termId, "sleepData", on(SLEEP.get(d.termId), "startTime", date),
                    "weightData", month(WEIGHTS.get(d.termId), "weightTime", date));
        });
        // A leash's walks of the day, and its steps on each day of the month.
        r.put("data/qryPetRopeDataApi", q -> {
            Device d = visible(q);
            LocalDate date = date(q);
            List<Integer> days = new ArrayList<>();
            for (int i = 0; i < date.lengthOfMonth(); i++) days.add(0);
            for (Map<String, Object> s : month(STEPS.get(d.termId), "startTime", date)) {
                int i = LocalDate.parse(((String) s.get("startTime")).substring(0, 10)).getDayOfMonth() - 1;
                days.set(i, days.get(i) + (Integer) s.get("steps"));
            }
            return map("currDate", date + " 00:00:00", "stepDayData", on(STEPS.get(d.termId), "startTime", date), "stepMonthData", days);
        });
        // A leash's walks as the phone read them off it (StepDataBean's fields), kept with the other step reports; answered with Home's figures.
        r.put("device/reportStepDataApi", q -> {
            Device d = visible(q);
            List<Map<String, String>> walks = new Gson().fromJson(q.get("stepData"), new TypeToken<List<Map<String, String>>>() { }.getType());
            for (Map<String, String> w : walks) {
                steps(d.termId, LocalDateTime.parse(w.get("startTime"), TIME), LocalDateTime.parse(w.get("endTime"), TIME), Integer.parseInt(w.get("steps")));
            }
            return today(d);
        });

        r.put("media/startPetRecordApi", q -> {
            Device d = visible(q);
            Pet pet = PetApi.visible(q.user(), d.petId);
            Map<String, Object> record = map("recordId", String.valueOf(++lastId), "userId", q.user().juid, "termId", d.termId, "petId", d.petId,
                    "petName", pet.name, "petHeadImg", pet.headImgUrl, "status", "1",
                    "createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")), "recordDuration", "0", "recordUrl", "");
            RECORDS.add(record);
            return record;
        });
        r.put("media/qryPetRecordApi", q -> map("status", mine(q.user(), q.get("recordId")).get("status")));
        r.put("media/stopPetRecordApi", q -> {
            Map<String, Object> record = mine(q.user(), q.get("recordId"));
            if (!"1".equals(record.get("status"))) throw new Fail("err.sys.2", "the recording has ended");
            record.put("status", "4");
            return map();
        });
        // The user's recordings in this status, newest first, a page of PAGE from pageNum 1.
        r.put("media/qryListPetRecordApi", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : RECORDS) if (q.user().juid.equals(m.get("userId")) && q.get("statusType").equals(m.get("status"))) list.add(0, m);
            int from = Math.max(0, (Integer.parseInt(q.get("pageNum").isEmpty() ? "1" : q.get("pageNum")) - 1) * PAGE);
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
        });
        r.put("media/clearPetRecordApi", q -> {
            String juid = q.user().juid;
            RECORDS.removeIf(m -> juid.equals(m.get("userId")) && "9".equals(m.get("status")));
            return map();
        });

        // The lost-pet notice: the pet, where its device last was and whom to call, until the owner publishes it as a page.
        r.put("pet/qryPetFind2Api", q -> {
            Device d = visible(q);
            Pet pet = PetApi.visible(q.user(), d.petId);
            @SuppressWarnings("unchecked") Map<String, Object> fix = (Map<String, Object>) d.status.get("gpsData");
            Map<String, Object> find = FINDS.getOrDefault(d.termId, map());
            return map("petName", pet.name, "headImgUrl", pet.headImgUrl, "address", fix == null ? "" : fix.get("latitude") + ", " + fix.get("longitude"),
                    "phone", find.getOrDefault("phone", q.user().phone), "findId", find.getOrDefault("findId", ""));
        });
        r.put("pet/petFindApi", q -> {
            Device d = visible(q);
            Pet pet = PetApi.visible(q.user(), d.petId);
            String findId = String.valueOf(++lastId);
            String url = StandInServer.page("find" + findId, "Lost: " + pet.name + "\n" + q.get("content") + "\nCall " + q.get("phone"));
            FINDS.put(d.termId, map("findId", findId, "phone", q.get("phone"), "findUrl", url));
            return map("findUrl", url);
        });
        r.put("pet/qryPetFindApi", q -> {
            q.user();
            for (Map<String, Object> f : FINDS.values()) if (f.get("findId").equals(q.get("findId"))) return map("findUrl", f.get("findUrl"));
            throw new Fail("err.pet.11", "no such notice");
        });
    }

    /** What Home's device cards show (TermBean's fields): today's sleep and steps, the week's weights and steps a day, and a collar's sports with the seconds active and asleep today. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> today(Device d) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> sleep = on(SLEEP.get(d.termId), "startTime", today), steps = on(STEPS.get(d.termId), "startTime", today),
                weights = new ArrayList<>();
        List<Integer> week = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            int n = 0;
            for (Map<String, Object> s : on(STEPS.get(d.termId), "startTime", today.minusDays(i))) n += (Integer) s.get("steps");
            week.add(n);
            weights.addAll(on(WEIGHTS.get(d.termId), "weightTime", today.minusDays(i)));
        }
        Map<String, Object> m = map("sleepData", sleep, "weightData", weights, "stepDayData", steps, "stepWeekData", week);
        if (!d.termModel.equals("Sherpa")) return m;
        int sport = 0, slept = 0;
        for (Map<String, Object> s : steps) {
            sport += Duration.between(LocalDateTime.parse((String) s.get("startTime"), TIME), LocalDateTime.parse((String) s.get("endTime"), TIME)).getSeconds();
        }
        for (Map<String, Object> s : sleep) slept += (Integer) s.get("keepSecond");
        Map<String, Object> sports = new HashMap<>((Map<String, Object>) d.status.getOrDefault("sportsData", map()));
        sports.put("sportTimes", sport);
        sports.put("sleepTimes", slept);
        m.put("sportsData", sports);
        return m;
    }

    private static Device device(String termId) {
        for (Device d : DeviceApi.DEVICES) if (d.termId.equals(termId)) return d;
        throw new IllegalArgumentException("no device " + termId);
    }

    /** The request's device (termId, a field or in the query), whose pet the user owns or shares. */
    private static Device visible(Req q) throws Fail {
        for (Device d : DeviceApi.DEVICES) {
            if (d.termId.equals(q.fields.getOrDefault("termId", q.query.get("termId")))) {
                PetApi.visible(q.user(), d.petId);
                return d;
            }
        }
        throw new Fail("err.term.1", "no such device");
    }

    static Pet pet(Device d) {
        for (Pet p : PetApi.PETS) if (p.id.equals(d.petId)) return p;
        throw new IllegalStateException("no pet " + d.petId);
    }

    /** To the users of the device's pet: its owner and co-owners. */
    private static void push(Device d, Map<String, Object> extras) {
        DeviceApi.pushAll(pet(d), extras);
    }

    /** Whether the point lies within the fence's corners. */
    private static boolean inside(Map<String, Object> fence, LatLng p) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Object corner : fence.values()) {
            String[] c = ((String) corner).split(",");
            minLat = Math.min(minLat, Double.parseDouble(c[0]));
            maxLat = Math.max(maxLat, Double.parseDouble(c[0]));
            minLng = Math.min(minLng, Double.parseDouble(c[1]));
            maxLng = Math.max(maxLng, Double.parseDouble(c[1]));
        }
        return p.latitude >= minLat && p.latitude <= maxLat && p.longitude >= minLng && p.longitude <= maxLng;
    }

    private static void report(Map<String, List<Map<String, Object>>> into, String termId, Map<String, Object> sample) {
        synchronized (STORE) {
            device(termId);
            into.computeIfAbsent(termId, k -> new ArrayList<>()).add(sample);
        }
    }

    private static Map<String, Object> pendingRecord(String termId) {
        for (Map<String, Object> r : RECORDS) if (termId.equals(r.get("termId")) && "1".equals(r.get("status"))) return r;
        throw new IllegalStateException("no recording asked of " + termId);
    }

    private static Map<String, Object> mine(User u, String recordId) throws Fail {
        for (Map<String, Object> m : RECORDS) if (u.juid.equals(m.get("userId")) && recordId.equals(m.get("recordId"))) return m;
        throw new Fail("err.media.1", "no such recording");
    }

    /** The requested day (currDate, e.g. 2026-3-7). */
    private static LocalDate date(Req q) {
        return LocalDate.parse(q.get("currDate"), DateTimeFormatter.ofPattern("y-M-d"));
    }

    /** The samples whose time (under key) falls on the date. */
    private static List<Map<String, Object>> on(List<Map<String, Object>> samples, String key, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (samples != null) for (Map<String, Object> s : samples) if (((String) s.get(key)).startsWith(date.toString())) out.add(s);
        return out;
    }

    private static List<Map<String, Object>> month(List<Map<String, Object>> samples, String key, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (samples != null) for (Map<String, Object> s : samples) if (((String) s.get(key)).startsWith(date.toString().substring(0, 8))) out.add(s);
        return out;
    }
}
