// Stand-in for the app's server: the account endpoints (sign-up, login, codes, profile, password, unregister, third-party binding).
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.StandInServer.Req;
import com.tortevex.sherpa.standin.StandInServer.Upload;
import com.tortevex.sherpa.standin.Store.User;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

final class AccountApi {

    /** Code flags that need an account nobody has yet, and ones that need a registered account. */
    private static final List<String> FOR_NEW = Arrays.asList("REGISTER", "RESET_PHONE", "RESET_EMAIL"), FOR_OLD = Arrays.asList("RESET_PWD", "UNREGISTER");

    private AccountApi() {
    }

    static void addTo(Map<String, Endpoint> r) {
        byAccount(r, "phone", "user/registerCheckApi", "user/loginApi", "sms/sendSmsVerifyApi", "user/registerApi",
                "user/resetPwdApi", "user/unregisterApi", "user/resetPhoneApi");
        byAccount(r, "email", "user/registerEmailCheckApi", "user/loginEmailApi", "sms/sendEmailVerifyApi", "user/registerEmailApi",
                "user/resetPwdByEmailApi", "user/unregisterByEmailApi", "user/resetEmailApi");

        r.put("user/qryUserBaseInfoApi", q -> {
            User u = q.user();
            return map("nickName", u.nickName, "headImgUrl", u.headImgUrl, "introduction", u.introduction, "birthday", u.birthday,
                    "phone", u.phone, "email", u.email, "wx", yn(u.third.containsKey("WX")), "wb", yn(u.third.containsKey("WB")));
        });
        // A user's page as the account keeps it (pets, posts, follows and blocks are kept by other areas).
        r.put("user/qryUserHomeApi", q -> {
            q.user();
            for (User u : STORE.users) {
                if (u.juid.equals(q.get("userId"))) {
                    return map("userInfo", map("id", u.juid, "nickName", u.nickName, "headImgUrl", u.headImgUrl,
                            "introduction", u.introduction, "isBlack", "N", "followNums", 0));
                }
            }
            throw new Fail("err.sys.1", "no such user");
        });
        // Form (nickname / introduction / birthday) or multipart (nickname, birthday, file "headImg").
        r.put("user/editUserBaseInfoApi", q -> {
            User u = q.user();
            String nickName = q.fields.get("nickname");
            if (nickName != null) {
                User holder = STORE.byNickName(nickName);
                if (holder != null && holder != u) throw new Fail("err.user.6", "nickname already taken");
                u.nickName = nickName;
            }
            if (q.fields.containsKey("birthday")) u.birthday = q.get("birthday");
            if (q.fields.containsKey("introduction")) u.introduction = q.get("introduction");
            Upload head = q.files.get("headImg");
            if (head != null) u.headImgUrl = StandInServer.keep(head);
            return map();
        });
        r.put("user/editUserHeadImgApi", q -> {
            User u = q.user();
            Upload head = q.files.get("headImg");
            if (head == null) throw new Fail("err.sys.1", "headImg missing");
            u.headImgUrl = StandInServer.keep(head);
            return map("headImgUrl", u.headImgUrl);
        });
        // Always succeeds: the app clears its login only on success, also when its token is stale.
        r.put("user/unLoginApi", q -> {
            User u = STORE.byToken(q.get("token"));
            if (u != null && u.juid.equals(q.get("juid"))) u.token = "";
            return map();
        });

        r.put("user/loginThirdApi", q -> {
            User u = STORE.byThird(q.get("thirdFrom"), thirdId(q));
            if (u == null) throw new Fail("err.user.5", "this account is not bound yet");
            return login(u, u.phone.isEmpty() ? u.email : u.phone, false);
        });
        // Binds the third-party id to the phone's account, creating the account when the phone has none.
        r.put("user/registerThirdApi", q -> {
            String phone = q.get("phone");
            STORE.useCode(phone, "REGISTER_THIRD", q.get("verifyCode"));
            User u = STORE.byPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = STORE.add(phone, "", q.get("password"));
                if (!q.get("nickname").isEmpty() && STORE.byNickName(q.get("nickname")) == null) u.nickName = q.get("nickname");
                u.introduction = q.get("introduction");
                Upload head = q.files.get("img1");
                if (head != null) u.headImgUrl = StandInServer.keep(head);
            }
            STORE.bindThird(u, q.get("thirdFrom"), thirdId(q));
            return login(u, phone, isNew);
        });
        // bindThird sends the platform's id, cancelBind only thirdFrom (which unbinds).
        r.put("user/bindThirdApi", q -> {
            STORE.bindThird(q.user(), q.get("thirdFrom"), thirdId(q));
            return map();
        });
    }

    /** The endpoints that come in a phone and an e-mail form; kind is the field naming the account. */
    private static void byAccount(Map<String, Endpoint> r, String kind, String check, String login, String sendCode, String register,
                                  String resetPwd, String unregister, String resetAccount) {
        r.put(check, q -> map("isReg", yn(find(kind, q.get(kind)) != null)));
        r.put(login, q -> {
            User u = known(kind, q.get(kind));
            if (!u.password.equalsIgnoreCase(q.get("password"))) throw new Fail("err.user.4", "wrong password");
            return login(u, q.get(kind), false);
        });
        r.put(sendCode, q -> {
            String account = q.get(kind), flag = q.get("flag");
            boolean registered = find(kind, account) != null;
            if (registered && FOR_NEW.contains(flag)) throw taken();
            if (!registered && FOR_OLD.contains(flag)) throw unknown();
            STORE.issueCode(account, flag);
            return map("isReged", yn(registered));
        });
        r.put(register, q -> {
            String account = q.get(kind);
            if (find(kind, account) != null) throw taken();
            STORE.useCode(account, "REGISTER", q.get("verifyCode"));
            User u = kind.equals("phone") ? STORE.add(account, "", q.get("password")) : STORE.add("", account, q.get("password"));
            return login(u, account, true);
        });
        r.put(resetPwd, q -> {
            User u = known(kind, q.get(kind));
            STORE.useCode(q.get(kind), "RESET_PWD", q.get("verifyCode"));
            u.password = q.get("password");
            return map();
        });
        r.put(unregister, q -> {
            User u = known(kind, q.get(kind));
            STORE.useCode(q.get(kind), "UNREGISTER", q.get("verifyCode"));
            STORE.users.remove(u);
            return map();
        });
        // Sets the logged-in user's phone (e-mail) to newPhone (newEmail), with the code sent to the new one.
        String newField = kind.equals("phone") ? "newPhone" : "newEmail";
        r.put(resetAccount, q -> {
            User u = q.user();
            String account = q.get(newField);
            if (find(kind, account) != null) throw taken();
            STORE.useCode(account, kind.equals("phone") ? "RESET_PHONE" : "RESET_EMAIL", q.get("verifyCode"));
            if (kind.equals("phone")) u.phone = account;
            else u.email = account;
            return map();
        });
    }

    /** A new token and the LoginBean.Results shape. */
    private static Map<String, Object> login(User u, String account, boolean isNew) {
        u.token = STORE.hex(16);
        return map("isNewReg", yn(isNew), "userInfo", map("id", u.id, "juid", u.juid, "account", account, "phone", u.phone,
                "nickName", u.nickName, "headImgUrl", u.headImgUrl, "token", u.token));
    }

    private static User find(String kind, String account) {
        return kind.equals("phone") ? STORE.byPhone(account) : STORE.byEmail(account);
    }

    private static User known(String kind, String account) throws Fail {
        User u = find(kind, account);
        if (u == null) throw unknown();
        return u;
    }

    /** WeChat accounts are known by openId, Weibo ones by uId. */
    private static String thirdId(Req q) {
        return "WX".equals(q.get("thirdFrom")) ? q.get("openId") : q.get("uId");
    }

    private static Fail unknown() {
        return new Fail("err.user.3", "account not registered");
    }

    private static Fail taken() {
        return new Fail("err.user.1", "account already registered");
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }
}
