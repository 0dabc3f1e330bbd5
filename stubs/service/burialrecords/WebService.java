// Stand-in for the burial-records web service, which can't be had here. It answers the two search
// paths that ResultActivity builds from the graves in stubs/service/graves.json, and the app
// reaches it through the JVM's standard proxy setting, so its URL stays as written.
package burialrecords;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public final class WebService {
    private final JsonArray graves;

    private WebService(JsonArray graves) {
        this.graves = graves;
    }

    /** Listens on a free port of this machine and points the JVM's HTTP proxy at it. */
    public static void start() throws IOException {
        JsonArray graves;
        try (Reader data = Files.newBufferedReader(Paths.get("stubs/service/graves.json"))) {
            graves = JsonParser.parseReader(data).getAsJsonArray();
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket server = new ServerSocket(0, 50, loopback);
        WebService service = new WebService(graves);
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = server.accept()) {
                    service.answer(client);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "burial-records web service");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("http.proxyHost", loopback.getHostAddress());
        System.setProperty("http.proxyPort", Integer.toString(server.getLocalPort()));
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        // As HTTP has it, the request line is the method, the target and the version, each after a
        // single space, so a raw space in the target leaves no path to answer.
        String[] request = in.readLine().split(" ", -1);
        while (!in.readLine().isEmpty()) {
            // Headers are not needed.
        }
        String target = request.length == 3 ? request[1] : "";
        if (target.startsWith("http://")) {
            target = target.substring(target.indexOf('/', "http://".length()));
        }
        String[] segments = target.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i], "UTF-8");
        }
        String body = search(segments);
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK\r\nContent-Type: application/json")
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /**
     * Answers /api/mvc/model/webservice/KEY/registrar/search/simple/FIRST/MIDDLE/LAST and
     * .../complex/FIRST/MIDDLE/LAST/DEATH/AGE/BURIAL/GENDER/RELIGION with the graves that hold a
     * person matching every filter, or null for any other path.
     */
    private String search(String[] segments) {
        boolean known = segments.length > 9 && segments[0].isEmpty()
                && String.join("/", Arrays.copyOfRange(segments, 1, 5)).equals("api/mvc/model/webservice")
                && segments[6].equals("registrar") && segments[7].equals("search");
        if (!known || !(segments[8].equals("simple") && segments.length == 12
                || segments[8].equals("complex") && segments.length == 17)) {
            return null;
        }
        String[] filters = Arrays.copyOfRange(segments, 9, segments.length);
        JsonArray found = new JsonArray();
        for (JsonElement grave : graves) {
            for (JsonElement person : grave.getAsJsonObject().getAsJsonArray("people")) {
                if (matches(person.getAsJsonObject(), filters)) {
                    found.add(grave);
                    break;
                }
            }
        }
        return found.toString();
    }

    private static boolean matches(JsonObject person, String[] filters) {
        return same(person, "reg_first_name", filters[0])
                && same(person, "reg_middle_name", filters[1])
                && same(person, "reg_last_name", filters[2])
                && (filters.length == 3
                || within(person, "regdeath_date", filters[3])
                && within(person, "reg_age", filters[4])
                && within(person, "regburial_date", filters[5])
                && same(person, "reg_sex", filters[6])
                && same(person, "reg_religion", filters[7]));
    }

    /** "-" lets anyone through; otherwise the field must equal the filter, case aside. */
    private static boolean same(JsonObject person, String field, String filter) {
        String value = value(person, field);
        return filter.equals("-") || value != null && value.equalsIgnoreCase(filter);
    }

    /** "-" lets anyone through; otherwise the field's leading number must lie in "lower-upper". */
    private static boolean within(JsonObject person, String field, String filter) {
        if (filter.equals("-")) {
            return true;
        }
        String value = value(person, field);
        if (value == null) {
            return false;
        }
        String[] bounds = filter.split("-");
        int number = Integer.parseInt(value.split("-")[0]);
        return Integer.parseInt(bounds[0]) <= number && number <= Integer.parseInt(bounds[1]);
    }

    private static String value(JsonObject person, String field) {
        JsonElement value = person.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
