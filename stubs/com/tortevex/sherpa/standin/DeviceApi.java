// Stand-in for the app's server: the devices bound to pets (collars "Sherpa", kennels "Orion", leashes "SaturnPro") and their state.
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/** Guarded by STORE's lock, as all stand-in data. */
public final class DeviceApi {

    static final class Device {
        String termId, petId, termModel, name, bluetoothMac;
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
            DEVICES.add(d);
            return d.termId;
        }
    }

    static List<Device> ofPet(String petId) {
        List<Device> out = new ArrayList<>();
        for (Device d : DEVICES) if (d.petId.equals(petId)) out.add(d);
        return out;
    }

    /** The TermBean shape; controlAuth says whether the asking user may control it (Y/N). */
    static Map<String, Object> term(Device d, String controlAuth) {
        Map<String, Object> m = map("termId", d.termId, "petId", d.petId, "termModel", d.termModel, "name", d.name,
                "bluetoothMac", d.bluetoothMac, "lightColorList", PALETTE, "controlAuth", controlAuth);
        m.putAll(d.status);
        return m;
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("term/qryTermStatusApi", q -> {
            PetApi.Pet pet = PetApi.visible(q.user(), q.get("petId"));
            for (Device d : ofPet(pet.id)) if (d.termId.equals(q.get("termId"))) return term(d, PetApi.control(pet, q.user()));
            throw new Fail("err.term.1", "no such device");
        });
    }
}
