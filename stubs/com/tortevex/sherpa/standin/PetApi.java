// Stand-in for the app's server: pets, their co-owners and rights, QR sharing, the home and "me" summaries, and the breed, label and ration reference data.
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.DeviceApi.Device;
import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;
import com.tortevex.sherpa.standin.StandInServer.Upload;
import com.tortevex.sherpa.standin.Store.User;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

/** Guarded by STORE's lock, as all stand-in data. */
final class PetApi {

    static final class Pet {
        String id, name, gender, birthday, sterilization, activeType, weight, typeId, breeds, kidney = "", motto = "", ration = "", headImgUrl = "";
        int activeGrade = 1, activeFraction = 0, upActiveFraction = 100;
        User owner;
        final List<Auth> auths = new ArrayList<>();
        /** The QR code last issued for sharing, and until when (ms) it is valid. */
        String qrCode = "";
        long qrUntil;
    }

    /** A co-owner and the rights the owner gave: device control (03/04) and friends' posts (05/06). */
    static final class Auth {
        String id, termControll = "N", friendsSub = "N";
        User user;
        Pet pet;
    }

    /** Breeds by species: id, English name, Chinese name. */
    private static final Map<String, String[][]> BREEDS = new HashMap<>();
    private static final String LABELS = "Lively|Gentle|Curious|Shy|Loyal|Independent|Greedy|Clingy";
    private static final List<String> RATIONS = Arrays.asList("Dry food", "Wet food", "Home-cooked food");
    private static final Map<String, List<String>> RATION_AGES = new HashMap<>();
    private static final List<String> DOG_SHAPES = Arrays.asList("Small", "Medium", "Large");
    /** A shared pet's QR code stays valid this many seconds; a new one is issued after. */
    private static final int QR_SECONDS = 600;

    static {
        BREEDS.put("DOG", new String[][]{{"101", "Beagle", "比格犬"}, {"102", "Border Collie", "边境牧羊犬"}, {"103", "Corgi", "柯基犬"},
                {"104", "Golden Retriever", "金毛寻回犬"}, {"105", "Husky", "哈士奇"}, {"106", "Poodle", "贵宾犬"}});
        BREEDS.put("CAT", new String[][]{{"201", "Bengal", "孟加拉猫"}, {"202", "British Shorthair", "英国短毛猫"}, {"203", "Maine Coon", "缅因猫"},
                {"204", "Persian", "波斯猫"}, {"205", "Ragdoll", "布偶猫"}, {"206", "Siamese", "暹罗猫"}});
        RATION_AGES.put("DOG", Arrays.asList("Puppy (under 1 year)", "Adult (1 to 7 years)", "Senior (over 7 years)"));
        RATION_AGES.put("CAT", Arrays.asList("Kitten (under 1 year)", "Adult (1 to 10 years)", "Senior (over 10 years)"));
    }

    static final List<Pet> PETS = new ArrayList<>();
    /** Each user's pet order, as the ids last sent in indexInfo. */
    private static final Map<User, List<String>> ORDER = new HashMap<>();
    /** The pet whose QR code each user checked last: pet/authPetApi joins only that one. */
    private static final Map<User, Pet> SCANNED = new HashMap<>();
    /** Breed pictures by typeId, as served URLs. */
    private static final Map<String, String> IMAGES = new HashMap<>();
    private static int lastId;

    private PetApi() {
    }

    static void addTo(Map<String, Endpoint> r) {
        r.put("pet/qryPetBreedTypeApi", q -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : breeds(q.get("breeds"))) {
                list.add(map("id", b[0], "nameEn", b[1], "nameCh", b[2], "initials", b[1].substring(0, 1), "alias", "", "imgUrl", image(b[0])));
            }
            return map("breedList", list);
        });
        r.put("pet/qryPetLabelApi", q -> map("label", LABELS));
        r.put("pet/qryPetRationApi", q -> {
            List<Object> rations = new ArrayList<>();
            for (String name : RATIONS) rations.add(map("rationName", name));
            breeds(q.get("breeds"));
            return map("rationList", rations, "rationAge", RATION_AGES.get(q.get("breeds")),
                    "rationShape", "DOG".equals(q.get("breeds")) ? DOG_SHAPES : new ArrayList<>());
        });

        // Multipart: name, gender, birthday, sterilization, activeType, weight, typeId, breeds, kidney, latitude, longitude; file "imgFile".
        r.put("pet/addPetApi", q -> {
            User u = q.user();
            Pet p = new Pet();
            p.owner = u;
            p.id = "P" + (++lastId);
            p.breeds = q.get("breeds");
            p.typeId = q.get("typeId");
            if (breedName(p).isEmpty()) throw new Fail("err.pet.2", "unknown breed");
            p.headImgUrl = image(p.typeId);
            set(p, q);
            if (p.name.trim().isEmpty()) throw new Fail("err.pet.1", "pet name missing");
            PETS.add(p);
            return map("petId", p.id, "petHeadImg", p.headImgUrl);
        });
        r.put("pet/qryPetInfoApi", q -> {
            User u = q.user();
            Pet p = visible(u, q.get("petId"));
            Auth a = auth(p, u);
            List<Object> terms = new ArrayList<>();
            for (Device d : DeviceApi.ofPet(p.id)) terms.add(map("id", d.termId, "name", d.name, "model", d.termModel));
            return map("id", p.id, "userId", p.owner.id, "name", p.name, "headImgUrl", p.headImgUrl, "motto", p.motto, "gender", p.gender,
                    "birthday", p.birthday, "breeds", p.breeds, "weight", p.weight, "kidney", p.kidney, "sterilization", p.sterilization,
                    "ration", p.ration, "typeId", p.typeId, "typeName", breedName(p), "activeGrade", p.activeGrade,
                    "activeFraction", p.activeFraction, "upActiveFraction", p.upActiveFraction, "isAuth", a == null ? "N" : "Y",
                    "termControll", control(p, u), "friendsSub", a == null ? "Y" : a.friendsSub, "termList", terms);
        });
        // Form (name / motto / weight / kidney) or multipart (gender, sterilization, typeId, birthday or ration, with breeds; file "imgFile").
        r.put("pet/editPetInfoApi", q -> {
            Pet p = owned(q.user(), q.get("petId"));
            if (q.fields.containsKey("name") && q.get("name").trim().isEmpty()) throw new Fail("err.pet.1", "pet name missing");
            if (q.fields.containsKey("typeId")) {
                String typeId = p.typeId;
                p.typeId = q.get("typeId");
                if (breedName(p).isEmpty()) {
                    p.typeId = typeId;
                    throw new Fail("err.pet.2", "unknown breed");
                }
            }
            set(p, q);
            return map();
        });
        // The owner deletes the pet with its devices; a co-owner only leaves it.
        r.put("pet/delPetApi", q -> {
            User u = q.user();
            Pet p = visible(u, q.get("petId"));
            Auth a = auth(p, u);
            if (a != null) {
                p.auths.remove(a);
                Push.to(p.owner, map("msgflag", "NOTIFY_PET_ACCREDIT_DEL", "petId", p.id));
                return map();
            }
            PETS.remove(p);
            DeviceApi.DEVICES.removeAll(DeviceApi.ofPet(p.id));
            for (Auth other : p.auths) Push.to(other.user, map("msgflag", "NOTIFY_PET_ACCREDIT_DEL", "petId", p.id));
            return map();
        });

        r.put("pet/qryPetQRCodeApi", q -> {
            Pet p = owned(q.user(), q.get("petId"));
            long now = System.currentTimeMillis();
            if (now >= p.qrUntil) {
                p.qrCode = "sherpa-pet:" + STORE.hex(12);
                p.qrUntil = now + QR_SECONDS * 1000L;
            }
            return map("petId", p.id, "headImgUrl", p.headImgUrl, "qrCode", p.qrCode, "name", p.name,
                    "countAuth", String.valueOf(p.auths.size()), "keeptime", (int) ((p.qrUntil - now) / 1000));
        });
        r.put("pet/qryPetQRCodeCheckApi", q -> {
            User u = q.user();
            String code = q.get("qrCode");
            for (Pet p : PETS) {
                if (code.isEmpty() || !code.equals(p.qrCode) || System.currentTimeMillis() > p.qrUntil) continue;
                if (p.owner == u) throw new Fail("err.pet.4", "this is your own pet");
                if (auth(p, u) != null) throw new Fail("err.pet.5", "you already share this pet");
                SCANNED.put(u, p);
                return map("petId", p.id, "headImgUrl", p.headImgUrl, "name", p.name);
            }
            throw new Fail("err.pet.3", "this QR code is not valid (any more)");
        });
        // Joins the pet whose code this user checked; the owner is asked (push) which rights to give.
        r.put("pet/authPetApi", q -> {
            User u = q.user();
            Pet p = SCANNED.get(u);
            if (p == null || !p.id.equals(q.get("petId")) || !PETS.contains(p)) throw new Fail("err.pet.3", "scan the pet's QR code first");
            if (auth(p, u) != null) throw new Fail("err.pet.5", "you already share this pet");
            SCANNED.remove(u);
            Auth a = new Auth();
            a.id = "A" + (++lastId);
            a.user = u;
            a.pet = p;
            p.auths.add(a);
            Push.to(p.owner, map("msgflag", "NOTIFY_PET_ACCREDIT", "authId", a.id, "petName", p.name, "userName", u.nickName,
                    "authUserImg", u.headImgUrl, "termId", ""));
            return map();
        });
        r.put("pet/qryPetAuthApi", q -> {
            List<Object> list = new ArrayList<>();
            for (Auth a : owned(q.user(), q.get("petId")).auths) {
                list.add(map("id", a.id, "userName", a.user.nickName, "headImgUrl", a.user.headImgUrl, "friendsSub", a.friendsSub,
                        "termControll", a.termControll));
            }
            return map("authList", list);
        });
        // doType: "03"/"04" device control on/off, "05"/"06" friends' posts on/off, or one of each joined by "|".
        r.put("pet/editAuthPetApi", q -> {
            Auth a = ownersAuth(q.user(), q.get("authId"));
            String doType = q.get("doType");
            for (String code : doType.split("[|]")) {
                if (code.equals("03") || code.equals("04")) a.termControll = code.equals("03") ? "Y" : "N";
                else if (code.equals("05") || code.equals("06")) a.friendsSub = code.equals("05") ? "Y" : "N";
                else throw new Fail("err.pet.6", "unknown right: " + code);
            }
            Push.to(a.user, map("msgflag", "NOTIFY_PET_ACCREDIT_CHANGE", "ouserName", a.pet.owner.nickName, "petName", a.pet.name,
                    "petId", a.pet.id, "authType", doType));
            return map();
        });
        r.put("pet/noAuthPetApi", q -> {
            Auth a = ownersAuth(q.user(), q.get("authId"));
            a.pet.auths.remove(a);
            Push.to(a.user, map("msgflag", "NOTIFY_PET_ACCREDIT_CANCEL", "petId", a.pet.id));
            return map();
        });

        // auth: CONTROL (may control the pet's devices), FRIEND (sees its friends' posts) or ALL.
        r.put("petpost/qryListPetAuthApi", q -> {
            User u = q.user();
            List<Object> list = new ArrayList<>();
            for (Pet p : pets(u)) {
                Auth a = auth(p, u);
                boolean ok = a == null || q.get("auth").equals("ALL") || (q.get("auth").equals("CONTROL") ? a.termControll : a.friendsSub).equals("Y");
                if (ok) list.add(map("id", p.id, "name", p.name, "headImgUrl", p.headImgUrl));
            }
            return map("petList", list);
        });
        r.put("app/qryAppHomeApi", q -> {
            User u = q.user();
            List<Pet> mine = pets(u);
            List<Object> pets = new ArrayList<>(), terms = new ArrayList<>();
            Pet chosen = mine.isEmpty() ? null : mine.get(0);
            for (Pet p : mine) {
                if (p.id.equals(q.get("petId"))) chosen = p;
                pets.add(map("id", p.id, "userId", p.owner.id, "name", p.name, "gender", p.gender, "age", age(p), "headImgUrl", p.headImgUrl,
                        "isShare", p.owner == u ? "N" : "Y", "motto", p.motto, "activeGrade", p.activeGrade, "activeFraction", p.activeFraction,
                        "upActiveFraction", p.upActiveFraction));
            }
            if (chosen != null) for (Device d : DeviceApi.ofPet(chosen.id)) terms.add(DeviceApi.term(d, control(chosen, u)));
            return map("petList", pets, "termList", terms);
        });
        r.put("app/qryAppMyApi", q -> {
            User u = q.user();
            List<Object> pets = new ArrayList<>();
            for (Pet p : pets(u)) {
                pets.add(map("id", p.id, "userId", p.owner.id, "name", p.name, "headImgUrl", p.headImgUrl, "activeGrade", p.activeGrade,
                        "activeFraction", p.activeFraction, "upActiveFraction", p.upActiveFraction));
            }
            return map("userInfo", map("id", u.id, "nickName", u.nickName, "headImgUrl", u.headImgUrl, "introduction", u.introduction), "petList", pets);
        });
        // The pet's page header; its posts, fans and follows are the community's (none kept here).
        r.put("petpost/qryPetHomeApi", q -> {
            User u = q.user();
            Pet p = find(q.get("petId"));
            return map("petInfo", map("id", p.id, "userId", p.owner.id, "name", p.name, "gender", p.gender, "age", age(p), "headImgUrl", p.headImgUrl,
                    "motto", p.motto, "activeGrade", p.activeGrade, "activeFraction", p.activeFraction, "upActiveFraction", p.upActiveFraction,
                    "isAuth", auth(p, u) == null ? "N" : "Y", "isFollow", "N"), "postList", new ArrayList<>());
        });
        // indexInfo: the user's pet ids, as a JSON array, in the order wanted.
        r.put("user/editUserSettingsApi", q -> {
            User u = q.user();
            if (q.fields.containsKey("indexInfo")) {
                List<String> ids = new ArrayList<>();
                for (String id : q.get("indexInfo").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!id.isEmpty()) ids.add(id);
                ORDER.put(u, ids);
            }
            return map();
        });
    }

    /** The fields a pet form may carry; the image part replaces the head image. */
    private static void set(Pet p, Req q) {
        for (String f : Arrays.asList("name", "gender", "birthday", "sterilization", "activeType", "weight", "kidney", "motto", "ration")) {
            if (!q.fields.containsKey(f)) continue;
            String v = q.get(f);
            switch (f) {
                case "name": p.name = v; break;
                case "gender": p.gender = v; break;
                case "birthday": p.birthday = v; break;
                case "sterilization": p.sterilization = v; break;
                case "activeType": p.activeType = v; break;
                case "weight": p.weight = v; break;
                case "kidney": p.kidney = v; break;
                case "motto": p.motto = v; break;
                default: p.ration = v; break;
            }
        }
        if (p.name == null) p.name = "";
        Upload img = q.files.get("imgFile");
        if (img != null) p.headImgUrl = StandInServer.keep(img);
    }

    /** The user's own and shared pets, in the order the user last set (pets not in it after, oldest first). */
    static List<Pet> pets(User u) {
        List<Pet> out = new ArrayList<>();
        for (Pet p : PETS) if (p.owner == u || auth(p, u) != null) out.add(p);
        List<String> order = ORDER.getOrDefault(u, new ArrayList<>());
        out.sort((a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        return out;
    }

    private static int rank(List<String> order, Pet p) {
        int i = order.indexOf(p.id);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    static Auth auth(Pet p, User u) {
        for (Auth a : p.auths) if (a.user == u) return a;
        return null;
    }

    /** Whether the user may control the pet's devices: Y for the owner, else the co-owner's right. */
    static String control(Pet p, User u) {
        Auth a = auth(p, u);
        return a == null ? "Y" : a.termControll;
    }

    private static Pet find(String petId) throws Fail {
        for (Pet p : PETS) if (p.id.equals(petId)) return p;
        throw new Fail("err.pet.7", "no such pet");
    }

    /** A pet the user owns or shares. */
    static Pet visible(User u, String petId) throws Fail {
        Pet p = find(petId);
        if (p.owner != u && auth(p, u) == null) throw new Fail("err.pet.8", "not your pet");
        return p;
    }

    private static Pet owned(User u, String petId) throws Fail {
        Pet p = visible(u, petId);
        if (p.owner != u) throw new Fail("err.pet.9", "only the pet's owner may do this");
        return p;
    }

    private static Auth ownersAuth(User u, String authId) throws Fail {
        for (Pet p : PETS) for (Auth a : p.auths) if (a.id.equals(authId) && p.owner == u) return a;
        throw new Fail("err.pet.10", "no such co-owner");
    }

    private static String[][] breeds(String kind) throws Fail {
        String[][] list = BREEDS.get(kind);
        if (list == null) throw new Fail("err.pet.2", "only dogs and cats");
        return list;
    }

    /** The pet's breed name ("" when typeId is no breed of its species). */
    private static String breedName(Pet p) throws Fail {
        for (String[] b : breeds(p.breeds)) if (b[0].equals(p.typeId)) return b[1];
        return "";
    }

    /** The breed's picture, a pet's head image until one is uploaded: a square of one colour per breed. */
    private static String image(String typeId) {
        return IMAGES.computeIfAbsent(typeId, id -> {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor(Integer.parseInt(id) % 100 / 7f, 0.5f, id.startsWith("1") ? 0.8f : 0.6f));
            g.fillRect(0, 0, 120, 120);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return StandInServer.keep(new Upload("breed" + id + ".png", "image/png", png.toByteArray()));
        });
    }

    /** Whole years since the birthday, "" when it isn't a date. */
    private static String age(Pet p) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(p.birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
