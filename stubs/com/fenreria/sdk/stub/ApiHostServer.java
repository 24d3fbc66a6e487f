// Stand-in for the fenreria SDK's API host (api.sdk-service.example): a loopback HTTP server that
// answers /api/ig/sdk/query and /api/ig/sdk/query/v2 from the request's own params, after checking
// its sign (md5 of "k=v&" over the params but sign, in key order, then the app secret).
package com.fenreria.sdk.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiHostServer {

    /** The query params of each request, in arrival order. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ApiHostServer(String appSecret) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/ig/sdk/query", exchange -> {
            Map<String, String> params = new TreeMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            requests.add(params);
            String sign = params.remove("sign");
            StringBuilder plain = new StringBuilder();
            params.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
            boolean signed = md5(plain + appSecret).equals(sign);
            String path = exchange.getRequestURI().getPath();
            String body = !signed ? "{\"error\":\"bad sign\"}"
                    : !path.equals("/api/ig/sdk/query") && !path.equals("/api/ig/sdk/query/v2") ? "{}"
                    : "{\"widgetId\":" + params.getOrDefault("widgetId", "0") + ",\"clickUrl\":\"https://ad.test"
                    + path + "?app=" + params.get("appKey") + "&device=" + params.get("deviceId") + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(signed ? 200 : 403, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Scheme, host and port to set as the SDK's api host. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
