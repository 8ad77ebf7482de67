/*
 * Starts a JDK HttpServer on a loopback port that records the raw query of the request it receives
 * and answers 200 with no body. The app's Retrofit client then fetches a URL on that server
 * through downloadFile. The decoded query parameters are compared with the session values set on
 * MyApplication.
 */
package com.tortevex.sherpa.config.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tortevex.sherpa.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every request the app sends through RetrofitFactory carries the login token, juid, client,
 * version and language that its interceptor adds; the server knows the user only by these.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    @Test
    public void requestCarriesTheSessionParameters() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            // A length of -1 means no response body, so closing the exchange completes the reply.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // These static session fields are set before the request is sent, so the interceptor's
            // parameters can be checked against them.
            MyApplication.token = "token-42";
            MyApplication.juid = "juid-7";
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pet-app/v3/file";

            int code = RetrofitFactory.newInstence().API().downloadFile(url).execute().code();

            assertEquals(200, code);
            Map<String, String> params = new HashMap<>();
            // Splits on & and then on the first = only, so a value containing = stays whole and a
            // key without = maps to an empty string; the raw query is still encoded, hence
            // URLDecoder.
            for (String pair : query.get().split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            assertEquals("token-42", params.get("token"));
            assertEquals("juid-7", params.get("juid"));
            assertEquals("ANRD", params.get("from"));
            assertEquals(String.valueOf(MyApplication.versionCode), params.get("version"));
            assertEquals(Locale.getDefault().toString(), params.get("lang"));
        } finally {
            // stop(0) frees the port at once, even when an assertion above has failed.
            server.stop(0);
        }
    }
}
