/*
 * Turns an HTTP response stream into an object of a fixed class with Gson, and rejects any status
 * other than 200.
 */
package com.fenreria.sdk;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class JsonResponseParser<T> {

    private final Class<T> type;

    public JsonResponseParser(Class<T> type) {
        this.type = type;
    }

    public T parse(HttpClient.Response<InputStream> response) throws IOException {
        // try-with-resources closes the body on every path, including the non-200 throw that
        // happens before reading.
        try (InputStream body = response.body) {
            if (response.code != 200) {
                throw new IOException("HTTP " + response.code);
            }
            // An empty body makes Gson return null rather than throw.
            return new Gson().fromJson(new InputStreamReader(body, StandardCharsets.UTF_8), type);
        }
    }
}
