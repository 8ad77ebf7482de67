// Stand-in for the app's server: a user's home page (user/qryUserHomeApi): the profile, and the pets and posts the other areas keep (none yet).
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.StandInServer.Endpoint;
import com.tortevex.sherpa.standin.StandInServer.Fail;
import com.tortevex.sherpa.standin.Store.User;

import java.util.ArrayList;
import java.util.Map;

import static com.tortevex.sherpa.standin.StandInServer.STORE;
import static com.tortevex.sherpa.standin.StandInServer.map;

final class UserPageApi {

    private UserPageApi() {
    }

    static void addTo(Map<String, Endpoint> r) {
        // userId is the juid the app keeps (UserHomePageActivity compares it with its own juid); the reply's id is the juid too.
        r.put("user/qryUserHomeApi", q -> {
            q.user();
            User u = null;
            for (User each : STORE.users) if (each.juid.equals(q.get("userId")) || each.id.equals(q.get("userId"))) u = each;
            if (u == null) throw new Fail("err.sys.1", "no such user");
            return map("userInfo", map("id", u.juid, "nickName", u.nickName, "headImgUrl", u.headImgUrl, "introduction", u.introduction,
                    "followNums", 0, "isBlack", "N"), "petList", new ArrayList<>(), "postList", new ArrayList<>());
        });
    }
}
