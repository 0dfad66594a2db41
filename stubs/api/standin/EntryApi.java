// Stand-in for the entry web API that the app reaches at http://pokeapi.co (not to be had here).
// It answers /api/v1/{pokemon,type,move,egg}/N/ with JSON built from the records in entries.txt,
// and 404 for anything else. The app reaches it through the JVM's proxy setting
// (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so requests carry the absolute URL.
// Start: java stubs/api/standin/EntryApi.java PORT [RECORDS]
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntryApi {
    /**
     * Only these four kinds are served, so the ability links that entries carry get 404 here; the
     * web API also serves abilities.
     */
    private static final Pattern PATH = Pattern.compile("/api/v1/(pokemon|type|move|egg)/(\\d+)/");
    private final List<String[]> records = new ArrayList<>();

    EntryApi(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
    }

    public static HttpServer start(int port, Path file) throws IOException {
        EntryApi api = new EntryApi(file);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = api.answer(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "{\"detail\":\"Not found.\"}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/api/standin/entries.txt");
        HttpServer server = start(Integer.parseInt(args[0]), file);
        System.out.println("Entry API stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** The JSON for a path, or null when no record answers it. */
    String answer(String path) {
        Matcher m = PATH.matcher(path);
        String[] r = m.matches() ? find(m.group(1), 1, m.group(2)) : null;
        if (r == null) {
            return null;
        }
        switch (r[0]) {
            case "type":
                return "{\"name\":" + q(r[2]) + ",\"ineffective\":" + links("type", r[3])
                        + ",\"super_effective\":" + links("type", r[4]) + ",\"weakness\":" + links("type", r[5]) + "}";
            case "move":
                return "{\"name\":" + q(r[2]) + ",\"description\":" + q(r[3]) + "}";
            case "egg":
                StringBuilder members = new StringBuilder();
                for (String[] p : records) {
                    if (p[0].equals("pokemon") && contains(p[16], r[2])) {
                        members.append(members.length() == 0 ? "" : ",").append(p[2]);
                    }
                }
                return "{\"name\":" + q(r[2]) + ",\"pokemon\":" + links("pokemon", members.toString()) + "}";
            default:
                // At most one evolution per entry, from fields 18 and 19; the web API lists every
                // evolution of an entry.
                String evolutions = r[18].isEmpty() ? "[]" : "[{\"to\":" + q(r[18]) + ",\"level\":" + r[19]
                        + ",\"resource_uri\":" + q(uri("pokemon", r[18])) + "}]";
                // Only these fields are built; the web API's entry carries more, such as sprites
                // and descriptions.
                return "{\"name\":" + q(r[2]) + ",\"pkdx_id\":" + r[1] + ",\"species\":" + q(r[3])
                        + ",\"height\":" + q(r[4]) + ",\"weight\":" + q(r[5]) + ",\"hp\":" + r[6]
                        + ",\"attack\":" + r[7] + ",\"defense\":" + r[8] + ",\"sp_atk\":" + r[9]
                        + ",\"sp_def\":" + r[10] + ",\"speed\":" + r[11] + ",\"exp\":" + r[12]
                        + ",\"happiness\":" + r[13] + ",\"abilities\":" + links("ability", r[14])
                        + ",\"types\":" + links("type", r[15]) + ",\"egg_groups\":" + links("egg", r[16])
                        + ",\"moves\":" + links("move", r[17]) + ",\"evolutions\":" + evolutions + "}";
        }
    }

    private String[] find(String kind, int field, String value) {
        for (String[] r : records) {
            if (r[0].equals(kind) && r[field].equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static boolean contains(String list, String name) {
        for (String item : list.split(",")) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private String uri(String kind, String name) {
        return "/api/v1/" + kind + "/" + find(kind, 2, name)[1] + "/";
    }

    /** A JSON list of {name, resource_uri} for the comma-separated names of one kind. */
    private String links(String kind, String names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names.isEmpty() ? new String[0] : names.split(",")) {
            json.append(json.length() == 1 ? "" : ",")
                    .append("{\"name\":").append(q(name)).append(",\"resource_uri\":").append(q(uri(kind, name))).append("}");
        }
        return json.append("]").toString();
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
