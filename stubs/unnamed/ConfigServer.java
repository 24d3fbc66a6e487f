package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stands for the config server behind ConfigRequester, on this machine's loopback: it decodes each posted request
 * and answers, coded the same way, the config {"request": <what it was sent>}. start() gives its base url, to put in
 * the setting UrlProvider.HOSTS_SETTING.
 */
public final class ConfigServer {
    private static HttpServer server;

    private ConfigServer() {
    }

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                byte[] answer;
                int code = 200;
                try {
                    String request = PayloadCodec.decode(body.toString("UTF-8"), "");
                    answer = PayloadCodec.encode(new JSONObject().put("request", new JSONObject(request)).toString(), "")
                            .getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    code = 400;
                    answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(code, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            server.start();
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }
}
