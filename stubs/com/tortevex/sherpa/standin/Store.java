// Stand-in for the app's server: the in-memory data the stand-in keeps (accounts, verification codes, uploaded files).
package com.tortevex.sherpa.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Guarded by its own lock: StandInServer answers each request while holding it. */
final class Store {

    static final class User {
        String id, juid, phone = "", email = "", password, token = "", nickName, headImgUrl = "", birthday = "", introduction = "";
        /** Third-party ids by platform: "WX" → WeChat openId, "WB" → Weibo uid. */
        final Map<String, String> third = new HashMap<>();
    }

    final List<User> users = new ArrayList<>();
    /** Issued codes by flag + " " + account. */
    final Map<String, String> codes = new HashMap<>();
    final List<StandInServer.Upload> files = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    User byPhone(String phone) {
        for (User u : users) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users) if (!u.email.isEmpty() && u.email.equals(email)) return u;
        return null;
    }

    User byToken(String token) {
        for (User u : users) if (!u.token.isEmpty() && u.token.equals(token)) return u;
        return null;
    }

    User byThird(String platform, String id) {
        for (User u : users) if (!id.isEmpty() && id.equals(u.third.get(platform))) return u;
        return null;
    }

    User byNickName(String nickName) {
        for (User u : users) if (u.nickName.equals(nickName)) return u;
        return null;
    }

    User add(String phone, String email, String password) {
        User u = new User();
        u.juid = hex(8);
        // The app takes a user's id for the juid (owner checks, the push alias): the server's user id is the juid.
        u.id = u.juid;
        u.phone = phone;
        u.email = email;
        u.password = password;
        u.nickName = "user" + u.id;
        users.add(u);
        return u;
    }

    /** Binds the third-party id to u alone; an empty id unbinds u from the platform. */
    void bindThird(User u, String platform, String id) {
        for (User other : users) other.third.remove(platform, id);
        if (id.isEmpty()) u.third.remove(platform);
        else u.third.put(platform, id);
    }

    String issueCode(String account, String flag) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(flag + " " + account, code);
        System.out.println("[stand-in] verification code " + code + " for " + account + " (" + flag + ")");
        return code;
    }

    /** Takes the code if it is the one issued for this account and flag. */
    void useCode(String account, String flag, String code) throws StandInServer.Fail {
        if (code.isEmpty() || !codes.remove(flag + " " + account, code)) {
            throw new StandInServer.Fail("err.user.2", "wrong verification code");
        }
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }
}
