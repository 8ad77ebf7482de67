// Stand-in for the app's server: the users each user has blocked (their block list).
package com.tortevex.sherpa.standin;

import com.tortevex.sherpa.standin.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Kept by juid (the id the community screens know a user by); read and changed under the Store's lock. */
final class Blocks {
    private static final Map<String, Set<String>> BLOCKED = new HashMap<>();

    private Blocks() {
    }

    static void add(User by, User who) {
        BLOCKED.computeIfAbsent(by.juid, k -> new LinkedHashSet<>()).add(who.juid);
    }

    static boolean remove(User by, String whoJuid) {
        Set<String> ids = BLOCKED.get(by.juid);
        return ids != null && ids.remove(whoJuid);
    }

    static boolean has(User by, User who) {
        Set<String> ids = BLOCKED.get(by.juid);
        return ids != null && ids.contains(who.juid);
    }

    /** The blocked users that still have an account. */
    static List<User> of(User by) {
        List<User> out = new ArrayList<>();
        for (User u : StandInServer.STORE.users) if (has(by, u)) out.add(u);
        return out;
    }
}
