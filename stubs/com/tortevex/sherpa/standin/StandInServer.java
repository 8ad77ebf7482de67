// Stand-in for the app's REST server, which can't be had here: a small HTTP server on 127.0.0.1 that keeps what the app sends in memory and answers from it.
package com.tortevex.sherpa.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers POSTs under /pet-app/v3/ (BaseUrl) and /pet-app/v2/ (TestUrl) with the app's BaseEntity shape:
 * {"flag":"0000","msg":..,"result":..} on success, an error flag and msg otherwise, always HTTP 200.
 * Uploaded files are served back under /files/N. start() points Url.BaseUrl/TestUrl/TestDeviceUrl here through the
 * system properties sherpa.baseUrl/sherpa.testUrl/sherpa.testDeviceUrl (set before Url is first loaded).
 */
public final class StandInServer {

    interface Endpoint {
        Object answer(Req req) throws Fail;
    }

    /** An answer with an error flag. */
    static final class Fail extends Exception {
        final String flag;

        Fail(String flag, String msg) {
            super(msg);
            this.flag = flag;
        }
    }

    static final class Upload {
        final String fileName, type;
        final byte[] bytes;

        Upload(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: the query parameters the app's interceptor adds (token, juid, from, version, lang), the form or multipart fields, the uploaded files. */
    static final class Req {
        final Map<String, String> query = new HashMap<>(), fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** The user whose token the request carries. */
        Store.User user() throws Fail {
            Store.User u = STORE.byToken(query.get("token"));
            if (u == null) throw new Fail("err.sys.8", "please log in again");
            return u;
        }
    }

    static final class Null {
    }

    static final Store STORE = new Store();
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    /** Plain text pages by name, served under /pages/NAME (the web pages whose URLs the server hands out). */
    private static final Map<String, String> PAGES = new HashMap<>();
    private static final Pattern BASE = Pattern.compile("/pet-app/v[23]/(.+)");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");
    /** An explicit null in a reply, where the app tells a value's absence by null (Gson leaves a field the reply omits at its default). */
    static final Null NULL = new Null();
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Null.class, new TypeAdapter<Null>() {
        @Override
        public void write(JsonWriter out, Null value) throws IOException {
            boolean nulls = out.getSerializeNulls();
            out.setSerializeNulls(true);
            out.nullValue();
            out.setSerializeNulls(nulls);
        }

        @Override
        public Null read(JsonReader in) {
            throw new UnsupportedOperationException();
        }
    }).create();
    private static HttpServer server;
    private static String root;
    private static volatile String lastPath;

    static {
        AccountApi.addTo(ROUTES);
        NoticeApi.addTo(ROUTES);
        ReminderApi.addTo(ROUTES);
        PetApi.addTo(ROUTES);
        DeviceApi.addTo(ROUTES);
        DataApi.addTo(ROUTES);   // after the device area, whose term/operationTermApi it extends
        HelpApi.addTo(ROUTES);   // after the areas whose endpoints it extends (profile, Me data, settings)
        PostApi.addTo(ROUTES);   // after the areas whose pages it extends (a pet's, a user's)
    }

    private StandInServer() {
    }

    /** Starts the server once; returns its base URL (http://127.0.0.1:PORT/pet-app/v3/) and sets sherpa.baseUrl, sherpa.testUrl and sherpa.testDeviceUrl to it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", ex -> {
                try {
                    handle(ex);
                } finally {
                    ex.close();
                }
            });
            // Started from a daemon thread, whose daemon state the dispatcher inherits, so the server never keeps a JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("sherpa.baseUrl", root + "pet-app/v3/");
            System.setProperty("sherpa.testUrl", root + "pet-app/v2/");
            System.setProperty("sherpa.testDeviceUrl", root + "pet-device");
        }
        return root + "pet-app/v3/";
    }

    /** The last verification code issued for this phone or e-mail and flag (REGISTER, RESET_PWD, ...), or null. */
    public static String code(String account, String flag) {
        synchronized (STORE) {
            return STORE.codes.get(flag + " " + account);
        }
    }

    /** The path of the last request answered, e.g. /pet-app/v2/user/loginApi (v2 under TestUrl, v3 under BaseUrl). */
    public static String lastPath() {
        return lastPath;
    }

    /** Serves a plain text page under /pages/NAME and returns its URL (valid once start() has run). */
    static String page(String name, String text) {
        synchronized (PAGES) {
            PAGES.put(name, text);
        }
        return root + "pages/" + name;
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    static String keep(Upload file) {
        STORE.files.add(file);
        return root + "files/" + (STORE.files.size() - 1);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/files/")) {
            Upload file = null;
            synchronized (STORE) {
                try {
                    file = STORE.files.get(Integer.parseInt(path.substring(7)));
                } catch (RuntimeException ignored) {
                }
            }
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", file.type);
                ex.sendResponseHeaders(200, file.bytes.length);
                ex.getResponseBody().write(file.bytes);
            }
            return;
        }
        if (path.startsWith("/pages/")) {
            String text;
            synchronized (PAGES) {
                text = PAGES.get(path.substring(7));
            }
            if (text == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                byte[] page = text.getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
            }
            return;
        }
        Req req = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseForm(new String(body, UTF_8), req.fields);
        }
        Matcher m = BASE.matcher(path);
        Endpoint endpoint = m.matches() ? ROUTES.get(m.group(1)) : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            if (endpoint == null) throw new Fail("err.sys.1", "no such endpoint: " + path);
            Object result;
            synchronized (STORE) {
                result = endpoint.answer(req);
                ReminderApi.remind();   // reminders come due as time passes: looked at on each request
            }
            reply.put("flag", "0000");
            reply.put("msg", "success");
            reply.put("result", result);
        } catch (Fail f) {
            reply.put("flag", f.flag);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("flag", "err.sys.1");
            reply.put("msg", String.valueOf(e));
        }
        System.out.println("[stand-in] " + path + " -> " + reply.get("flag"));
        lastPath = path;
        byte[] json = GSON.toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, json.length);
        ex.getResponseBody().write(json);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Text parts become fields, parts with a file name become uploads. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        // ISO-8859-1 maps each byte to one char and back, so the parts' bytes survive the split.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher name = NAME.matcher(headers), fileName = FILE_NAME.matcher(headers), type = TYPE.matcher(headers);
            if (!name.find()) continue;
            if (fileName.find()) {
                req.files.put(name.group(1), new Upload(fileName.group(1), type.find() ? type.group(1) : "application/octet-stream", content));
            } else {
                req.fields.put(name.group(1), new String(content, UTF_8));
            }
        }
    }
}
