// Stand-in for the app's server: the devices bound to pets (collars "Sherpa", kennels "Orion", leashes "SaturnPro") and their state.
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.Store.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tortevex.sherpa.standin.StandInServer.NULL;
import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/** Guarded by STORE's lock, as all stand-in data. */
public final class DeviceApi {

    static final class Device {
        String termId, petId, termModel, name, bluetoothMac;
        /** Other pets the device also serves (a kennel or leash shared by the user's pets). */
        final Set<String> alsoPets = new LinkedHashSet<>();
        /** The rest of the device's state by TermBean field name (online, power, light, sos, gpsData, ...). */
        final Map<String, Object> status = new LinkedHashMap<>();
    }

    static final List<Device> DEVICES = new ArrayList<>();
    /** The colours a device's light offers (lightColorList): description and RGB. */
    static final List<Map<String, Object>> PALETTE = new ArrayList<>();
    static {
        String[][] colours = {{"Red", "FF0000"}, {"Green", "00FF00"}, {"Blue", "0000FF"}, {"Yellow", "FFFF00"}, {"Cyan", "00FFFF"},
                {"Magenta", "FF00FF"}, {"White", "FFFFFF"}};
        for (String[] c : colours) PALETTE.add(map("colorDesc", c[0], "color", c[1]));
    }
    private static int lastId;

    private DeviceApi() {
    }

    /**
     * Binds a device of this model (Sherpa, Orion, SaturnPro) with this Bluetooth address ("" for none) to the pet under this
     * name, reporting now; returns its termId.
     */
    public static String bind(String petId, String termModel, String name, String bluetoothMac) {
        synchronized (STORE) {
            Device d = new Device();
            d.termId = "T" + (++lastId);
            d.petId = petId;
            d.termModel = termModel;
            d.name = name;
            d.bluetoothMac = bluetoothMac;
            d.status.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            d.status.putAll(map("online", "Y", "isOff", "N", "power", 100, "charge", "N", "termVersion", "V1.00.00", "lightColor", "FFFFFF",
                    "lightColorCh", "White", "lightKeepTime", 300, "lightMode", "NORMAL", "lightFreq", 2, "temperatureSet", "25", "temperature", "24",
                    "wifiName", "", "wifiMac", ""));
            // A kennel reports no light until its light is first switched: the server sends it as null.
            if (termModel.equals("Orion")) d.status.put("light", NULL);
            DEVICES.add(d);
            return d.termId;
        }
    }

    /** The device reports being switched off, or on again. */
    public static void switchedOff(String termId, boolean off) throws Fail {
        synchronized (STORE) {
            find(termId).status.put("isOff", off ? "Y" : "N");
        }
    }

    static List<Device> ofPet(String petId) {
        List<Device> out = new ArrayList<>();
        for (Device d : DEVICES) if (d.petId.equals(petId) || d.alsoPets.contains(petId)) out.add(d);
        return out;
    }

    /** The TermBean shape; controlAuth says whether the asking user may control it (Y/N). */
    static Map<String, Object> term(Device d, String controlAuth) {
        Map<String, Object> m = map("termId", d.termId, "petId", d.petId, "termModel", d.termModel, "name", d.name,
                "bluetoothMac", d.bluetoothMac, "lightColorList", PALETTE, "controlAuth", controlAuth);
        m.putAll(d.status);
        m.putAll(DataApi.today(d));
        return m;
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("term/qryTermStatusApi", q -> {
            PetApi.Pet pet = PetApi.visible(q.user(), q.get("petId"));
            for (Device d : ofPet(pet.id)) if (d.termId.equals(q.get("termId"))) return term(d, PetApi.control(pet, q.user()));
            throw new Fail("err.term.1", "no such device");
        });

        // Binding: a key for the pet, which the device hands to the server (activate) with its own identity.
        r.put("term/termActiveApplyApi", q -> {
            PetApi.Pet pet = controlled(q.user(), q.get("petId"));
            String key = STORE.hex(8);
            KEYS.put(key, new Object[]{q.user(), pet.id});
            return map("activeKey", key);
        });
        // The devices a scan found (by IMEI or by Bluetooth address without colons) that wear one of the user's pets.
        r.put("term/scanListTerm2Api", q -> found(q.user(), d -> q.get("imeiStr").equals(d.status.get("termImei"))));
        r.put("term/scanListTermApi", q -> found(q.user(), d -> q.get("macStr").equalsIgnoreCase(d.bluetoothMac.replace(":", ""))));
        // A leash reports itself through the phone (its firmware, light, torch, charge and battery) and is bound at once; its pet's users are told.
        r.put("device/bindDeviceDirectApi", q -> {
            PetApi.Pet pet = controlled(q.user(), q.get("petId"));
            Device d = byMac(q.get("bluetoothMac"));
            if (d != null && !ofPet(pet.id).contains(d)) throw new Fail("err.term.5", "the device is bound to another pet");
            if (d == null) {
                d = find(bind(pet.id, "SaturnPro", "SaturnPro", q.get("bluetoothMac")));
                pushAll(pet, map("msgflag", "NOTIFY_FACILITY_BIND", "petId", d.petId, "termId", d.termId));
            }
            reported(d, q);
            return map("termId", d.termId, "params", map());
        });
        r.put("device/reportStatusApi", q -> {
            Device d = find(q.get("termId"));
            PetApi.visible(q.user(), d.petId);
            for (String f : new String[]{"online", "torch", "light", "charge"}) if (q.fields.containsKey(f)) d.status.put(f, q.get(f));
            if (q.fields.containsKey("power")) power(d, Integer.parseInt(q.get("power")));
            return map();
        });
        r.put("device/powerStatusApi", q -> {
            q.user();
            Device d = find(q.get("termId"));
            reported(d, q);
            return map("termId", d.termId, "params", map());
        });

        r.put("term/qryListTermApi", q -> {
            User u = q.user();
            List<Object> rows = new ArrayList<>();
            for (PetApi.Pet pet : PetApi.pets(u)) {
                if (!q.get("petId").isEmpty() && !q.get("petId").equals(pet.id)) continue;
                for (Device d : ofPet(pet.id)) {
                    rows.add(map("termId", d.termId, "termModel", d.termModel, "modelName", PRODUCTS.get(d.termModel), "termName", d.name,
                            "termVersion", d.status.get("termVersion"), "petId", pet.id, "petName", pet.name));
                }
            }
            return rows;
        });
        // Another of the user's pets also gets a device already bound.
        r.put("term/bindTermApi", q -> {
            PetApi.Pet pet = controlled(q.user(), q.get("petId"));
            Device d = find(q.get("termId"));
            PetApi.visible(q.user(), d.petId);
            if (!d.petId.equals(pet.id)) d.alsoPets.add(pet.id);
            return map();
        });
        r.put("term/delTermApi", q -> {
            PetApi.Pet pet = controlled(q.user(), q.get("petId"));
            Device d = find(q.get("termId"));
            if (!ofPet(pet.id).contains(d)) throw new Fail("err.term.1", "no such device");
            if (!d.alsoPets.remove(pet.id)) {
                if (d.alsoPets.isEmpty()) DEVICES.remove(d);
                else {
                    d.petId = d.alsoPets.iterator().next();
                    d.alsoPets.remove(d.petId);
                }
            }
            return map();
        });

        r.put("term/qryTermSettingsApi", q -> {
            User u = q.user();
            PetApi.Pet pet = PetApi.visible(u, q.get("petId"));
            Device d = find(q.get("termId"));
            if (!ofPet(pet.id).contains(d)) throw new Fail("err.term.1", "no such device");
            Map<String, Object> m = term(d, PetApi.control(pet, u));
            m.putAll(map("petId", pet.id, "petName", pet.name, "imgUrl", pet.headImgUrl, "isShare", pet.owner == u ? "N" : "Y",
                    "productName", PRODUCTS.get(d.termModel), "isNewVersion", newer(d)));
            return m;
        });
        // Only the fields sent change; resetWeight=Y starts the kennel's weighing afresh.
        r.put("term/editTermSettingsApi", q -> {
            Device d = controlled(q);
            if (q.fields.containsKey("name")) d.name = q.get("name");
            for (String f : new String[]{"lightColor", "lightKeepTime", "temperatureSet", "lightMode", "lightFreq"}) {
                if (q.fields.containsKey(f)) d.status.put(f, q.get(f));
            }
            for (Map<String, Object> c : PALETTE) if (c.get("color").equals(d.status.get("lightColor"))) d.status.put("lightColorCh", c.get("colorDesc"));
            if ("Y".equals(q.get("resetWeight"))) d.status.put("weightResetDate", LocalDate.now().toString());
            return map();
        });
        // The device carries the operation out and reports it by push to everyone who sees the pet.
        r.put("term/operationTermApi", q -> {
            Device d = controlled(q);
            if (!"Y".equals(d.status.get("online")) || "Y".equals(d.status.get("isOff"))) throw new Fail("err.term.2", "the device is not online");
            String op = q.get("opType");
            int cut = op.lastIndexOf('_');
            String what = cut < 0 ? "" : op.substring(0, cut), on = op.endsWith("_OPEN") ? "Y" : "N";
            switch (what) {
                case "LIGHT": d.status.put("light", on); break;
                case "SOS": d.status.put("sos", on); break;
                case "ENCLOSURE": d.status.put("enclosure", on); break;
                case "TEMPERATURE": d.status.put("temperatureMode", on.equals("Y") ? "AUTO" : "OFF"); break;
                default:
                    if (!op.equals("WEIGHT_RESET")) throw new Fail("err.term.3", "unknown operation");
                    d.status.put("weightResetDate", LocalDate.now().toString());
            }
            PetApi.Pet pet = PetApi.visible(q.user(), q.get("petId"));
            pushAll(pet, map("msgflag", "NOTIFY_FACILITY_IDEA", "type", op, "termId", d.termId, "petId", pet.id));
            return map();
        });
        r.put("term/termWifiApi", q -> {
            Device d = find(q.get("termId"));
            PetApi.visible(q.user(), d.petId);
            d.status.putAll(map("wifiName", q.get("ssid"), "wifiMac", q.get("mac"), "netType", "WIFI"));
            return map();
        });

        // Firmware: a Wi-Fi device upgrades itself once asked (one step each time the phone asks how far it is); a leash takes the image over Bluetooth.
        r.put("term/termUpgradeApi", q -> {
            Device d = controlled(q);
            if (newer(d).isEmpty()) throw new Fail("err.term.13", "The firmware is up to date");
            UPGRADES.put(d.termId, 0);
            return map("phone", SUPPORT);
        });
        r.put("term/termUpgradeStatusApi", q -> {
            Device d = find(q.get("termId"));
            PetApi.visible(q.user(), d.petId);
            Integer step = UPGRADES.get(d.termId);
            if (step == null) {
                if (newer(d).isEmpty()) throw new Fail("err.term.13", "The firmware is up to date");
                return progress("INIT_START", "Firmware " + newer(d) + " is available", "now", newer(d));
            }
            UPGRADES.put(d.termId, ++step);
            if (step == 1) return progress("START_D", "Downloading the firmware", "", newer(d));
            if (step == 2) return progress("START_UP", "Installing the firmware", "", newer(d));
            UPGRADES.remove(d.termId);
            d.status.put("termVersion", LATEST.get(d.termModel));
            pushAll(PetApi.visible(q.user(), d.petId), map("msgflag", "TERM_UP_SUCC", "termId", d.termId));
            return progress("UP_SUCC", "The firmware is up to date", "", "");
        });
        r.put("device/qryFirmwareApi", q -> {
            Device d = find(q.get("termId"));
            PetApi.visible(q.user(), d.petId);
            if (newer(d).isEmpty()) throw new Fail("err.term.13", "The firmware is up to date");
            byte[] image = image(newer(d));
            return map("bluetoothMac", d.bluetoothMac, "model", d.termModel, "version", newer(d), "size", String.valueOf(image.length),
                    "url", StandInServer.keep(new StandInServer.Upload(newer(d) + ".hex", "application/octet-stream", image)), "isUser", "Y");
        });
    }

    /** The product each model is sold as. */
    static final Map<String, Object> PRODUCTS = map("Sherpa", "Sherpa collar", "Orion", "Orion kennel", "SaturnPro", "SaturnPro leash");
    /** The latest firmware of each model. */
    private static final Map<String, Object> LATEST = map("Sherpa", "V1.01.00", "Orion", "V1.01.00", "SaturnPro", "V1.01.00");
    private static final String SUPPORT = "400-000-0000";
    /** Activation keys issued: the user and the pet each is for. */
    private static final Map<String, Object[]> KEYS = new HashMap<>();
    /** Wi-Fi upgrades under way by termId: the steps done. */
    private static final Map<String, Integer> UPGRADES = new HashMap<>();
    /** A device's power (%) at or below this is low. */
    private static final int LOW = 20;

    /**
     * A device gives the server an activation key (from term/termActiveApplyApi): the server binds it to the key's pet, answers
     * the device (accepted runs) and tells the key's user by push. Returns the termId, or null when the key is unknown or the
     * device (by Bluetooth address) is bound already.
     */
    static String activate(String key, String termModel, String bluetoothMac, String imei, Runnable accepted) {
        synchronized (STORE) {
            Object[] issued = KEYS.get(key);
            if (issued == null || byMac(bluetoothMac) != null) return null;
            KEYS.remove(key);
            Device d = byId(bind((String) issued[1], termModel, termModel, bluetoothMac));
            if (imei != null) d.status.put("termImei", imei);
            accepted.run();
            Push.to((User) issued[0], map("msgflag", "NOTIFY_FACILITY_BIND", "petId", d.petId, "termId", d.termId));
            return d.termId;
        }
    }

    /** A device's Wi-Fi changed (it reports the network it joined). */
    static void joined(String termId, String ssid) {
        synchronized (STORE) {
            Device d = byId(termId);
            if (d != null) d.status.put("wifiName", ssid);
        }
    }

    /** Intel HEX of a firmware image: the version's three numbers (patch, minor, major) at address 0, then the end record. */
    static byte[] image(String version) {
        String[] v = version.substring(1).split("\\.");
        int[] data = {Integer.parseInt(v[2]), Integer.parseInt(v[1]), Integer.parseInt(v[0])};
        int sum = 3;
        StringBuilder hex = new StringBuilder(":03000000");
        for (int b : data) {
            hex.append(String.format("%02X", b));
            sum += b;
        }
        hex.append(String.format("%02X", -sum & 0xff)).append("\r\n:00000001FF\r\n");
        return hex.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static Map<String, Object> progress(String code, String codeMsg, String willDownTime, String hasNewVersion) {
        return map("code", code, "codeMsg", codeMsg, "desc", "", "willDownTime", willDownTime, "hasNewVersion", hasNewVersion, "tel", SUPPORT,
                "isWait", "N", "downloaded", 0, "downloadall", 0);
    }

    /** The newer firmware version the server has for the device, "" when it runs the latest. */
    private static String newer(Device d) {
        Object latest = LATEST.get(d.termModel);
        return latest == null || latest.toString().compareTo(String.valueOf(d.status.get("termVersion"))) <= 0 ? "" : latest.toString();
    }

    private static void reported(Device d, StandInServer.Req q) {
        d.status.putAll(map("termVersion", q.get("firmwareVersion"), "torch", q.get("torch"), "light", q.get("light"), "charge", q.get("charge")));
        power(d, Integer.parseInt(q.get("power").isEmpty() ? "0" : q.get("power")));
    }

    /** The device's power as reported: once it falls to LOW or below, its pet's users are told (NOTIFY_FACILITY_ENERGY and a notice), until it is above LOW again. */
    private static void power(Device d, int power) {
        if (power <= LOW && (Integer) d.status.get("power") > LOW) {
            for (User u : users(DataApi.pet(d))) {
                NoticeApi.notify(u.juid, "COMM", "Low battery", d.name + " has " + power + "% battery left", "POWER", "", d.termId);
                Push.to(u, map("msgflag", "NOTIFY_FACILITY_ENERGY", "termId", d.termId, "petId", d.petId, "power", power));
            }
        }
        d.status.put("power", power);
    }

    private static List<Object> found(User u, java.util.function.Predicate<Device> match) {
        List<Object> out = new ArrayList<>();
        for (PetApi.Pet pet : PetApi.pets(u)) {
            for (Device d : ofPet(pet.id)) if (match.test(d)) out.add(map("petHeadFileUrl", pet.headImgUrl, "petName", pet.name));
        }
        return out;
    }

    static void pushAll(PetApi.Pet pet, Map<String, Object> extras) {
        for (User u : users(pet)) Push.to(u, extras);
    }

    /** The pet's owner and co-owners. */
    private static List<User> users(PetApi.Pet pet) {
        List<User> users = new ArrayList<>();
        users.add(pet.owner);
        for (PetApi.Auth a : pet.auths) users.add(a.user);
        return users;
    }

    private static Device byMac(String bluetoothMac) {
        for (Device d : DEVICES) if (!bluetoothMac.isEmpty() && d.bluetoothMac.equalsIgnoreCase(bluetoothMac)) return d;
        return null;
    }

    private static Device byId(String termId) {
        for (Device d : DEVICES) if (d.termId.equals(termId)) return d;
        return null;
    }

    private static Device find(String termId) throws Fail {
        Device d = byId(termId);
        if (d == null) throw new Fail("err.term.1", "no such device");
        return d;
    }

    /** A pet the user may control the devices of. */
    private static PetApi.Pet controlled(User u, String petId) throws Fail {
        PetApi.Pet pet = PetApi.visible(u, petId);
        if (!"Y".equals(PetApi.control(pet, u))) throw new Fail("err.term.4", "you may not control this pet's devices");
        return pet;
    }

    /** The request's device (termId), which the user may control through one of its pets. */
    private static Device controlled(StandInServer.Req q) throws Fail {
        Device d = find(q.get("termId"));
        User u = q.user();
        for (PetApi.Pet pet : PetApi.pets(u)) if (ofPet(pet.id).contains(d) && "Y".equals(PetApi.control(pet, u))) return d;
        throw new Fail("err.term.4", "you may not control this device");
    }
}
