// Stand-in for the feedback server that ActivityFeedback posts to (ApiClient's base URL): the real
// one can't be had here. JDK only; start it with
// `java stubs/FeedbackServer.java [port] [file] [keystore]`. It serves HTTPS with the test
// certificate for api.feedback.example in the keystore (stubs/feedback.p12 by default, store
// password "feedback"), takes the form POST at PostAppFeedback/AppPostFeedback under the base
// URL's path, appends each feedback it accepts to the file, and answers JSON with IsResult and
// Message.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedbackServer {
    static final String PATH = "/Api/MST_AppVersions/PostAppFeedback/AppPostFeedback";

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path file = Path.of(args.length > 1 ? args[1] : "feedback.txt").toAbsolutePath();
        char[] password = "feedback".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args.length > 2 ? args[2] : "stubs/feedback.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, exchange -> handle(exchange, file));
        server.start();
        System.out.println("Feedback server on port " + port + ", recording to " + file);
    }

    static void handle(HttpExchange exchange, Path file) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(PATH) || !exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 404, "{\"IsResult\":0,\"Message\":\"Not found\"}");
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        List<String> missing = new ArrayList<>();
        String key = exchange.getRequestHeaders().getFirst("API_KEY");
        if (key == null || key.isEmpty()) missing.add("API_KEY");
        for (String field : new String[]{"PersonName", "Message"}) {
            if (form.getOrDefault(field, "").isEmpty()) missing.add(field);
        }
        if (!missing.isEmpty()) {
            answer(exchange, 200, "{\"IsResult\":0,\"Message\":\"Missing " + String.join(", ", missing) + "\"}");
            return;
        }
        StringBuilder line = new StringBuilder();
        form.forEach((name, value) -> line.append(name).append('=').append(value.replace("\n", " ")).append('\t'));
        synchronized (FeedbackServer.class) {
            Files.writeString(file, line.toString().trim() + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        answer(exchange, 200, "{\"IsResult\":1,\"Message\":\"Feedback from " + form.get("PersonName").replace("\"", "'") + " recorded\"}");
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
