/*
 * Collects request parameters for a url in a TreeMap, so getParams iterates the keys in sorted
 * order.
 */
package com.fenreria.sdk;

import java.util.Map;
import java.util.TreeMap;

public class HttpRequestBuilder {

    private final String url;
    private final Map<String, String> params = new TreeMap<>();

    public HttpRequestBuilder(String url) {
        this.url = url;
    }

    public void put(String key, Object value) {
        // A null value is stored as an empty string; any other value goes through String.valueOf,
        // so 5 becomes 5.
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
