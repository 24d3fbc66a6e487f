/*
 * Exercises HttpClient against a local JDK HttpServer on a free loopback port, which is created
 * before each test and stopped after it. Requests are made with RequestBuilder. Its build gives a
 * client that can fetchString, fetchStream, post with a progress listener, or wrap the call as an
 * Observable. The hits counter records how many requests reached the server, which is how the
 * tests see retries. JUnit makes a new instance for each test, so the counter starts at zero every
 * time.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    private String base;
    private final AtomicInteger hits = new AtomicInteger();

    /** /echo answers "method query body-length"; /chunked streams a body with CRLFs; /gzip gzips
     * "zipped", but its first answer (or every one with ?bad) is not gzip at all. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back to build the base url.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            int hit = hits.incrementAndGet();
            byte[] in = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // The default answer echoes the method, the raw query and the request body length, for
            // example "GET x=0&a=1&b=&c=d+e 0". A missing query prints as null.
            byte[] body = (exchange.getRequestMethod() + " " + query + " " + in.length).getBytes(StandardCharsets.UTF_8);
            long length = body.length;
            if (path.equals("/chunked")) {
                body = "line1\r\nline2\r\n".getBytes(StandardCharsets.UTF_8);
                // Passing length 0 to sendResponseHeaders makes the JDK server send the body
                // chunked.
                length = 0;
            } else if (path.equals("/gzip")) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    gz.write("zipped".getBytes(StandardCharsets.UTF_8));
                }
                // The first request of a test, and every ?bad request, get a plain body under a
                // gzip header, so unpacking it fails.
                body = hit == 1 || "bad".equals(query) ? "plain".getBytes(StandardCharsets.UTF_8) : zipped.toByteArray();
                length = body.length;
            }
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void getsTextAndStreamWithBuiltQuery() throws Exception {
        // The null value of b goes out as "b=", and the space in the appended value is encoded as
        // "+". The new params follow the x=0 already in the url.
        HttpClient.Response<String> text = new HttpClient.RequestBuilder(base + "/echo?x=0")
                .setQueryParams("a", "1", "b", null).appendQuery("c", "d e").build().fetchString();
        assertEquals(200, text.code);
        assertEquals("GET x=0&a=1&b=&c=d+e 0", text.body);

        // fetchStream hands back an open body, and read closes it after draining it.
        HttpClient.Response<InputStream> stream = new HttpClient.RequestBuilder(base + "/echo").build().fetchStream();
        assertEquals("GET null 0", read(stream.body));
        assertEquals("GET null 0", read(new HttpClient.RequestBuilder(base + "/echo").build()
                .toObservable().blockingFirst().body));
    }

    @Test
    public void chunkedBodyComesBackWhole() {
        assertEquals("line1\r\nline2\r\n", new HttpClient.RequestBuilder(base + "/chunked").build().fetchString().body);
    }

    @Test
    public void postReportsUploadProgress() {
        List<Float> progress = new ArrayList<>();
        HttpClient.Response<String> response = new HttpClient.RequestBuilder(base + "/echo")
                .setBody(new byte[2500]).build().post(progress::add);
        assertEquals("POST null 2500", response.body);
        // Progress is given per 1024 bytes sent and at the end: 2500 bytes give 1024/2500,
        // 2048/2500 and 1.0.
        assertArrayEquals(new Object[] {1024f / 2500, 2048f / 2500, 1f}, progress.toArray());
    }

    @Test
    public void gzipBodyIsUnpackedAndAFailedAttemptIsRetried() throws Exception {
        assertEquals("zipped", new HttpClient.RequestBuilder(base + "/gzip").build().fetchString().body);
        // Two hits show the failed first attempt was retried once. The stream fetch that follows
        // is the third hit, which gets real gzip.
        assertEquals(2, hits.get());
        assertEquals("zipped", read(new HttpClient.RequestBuilder(base + "/gzip").build().fetchStream().body));
    }

    @Test
    public void failuresReachTheCallerAsIOException() {
        try {
            // Every ?bad answer fails to unpack, so after the one retry the failure reaches the
            // caller as an IOException, with two hits in all.
            new HttpClient.RequestBuilder(base + "/gzip?bad").build().fetchString();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals(2, hits.get());
        }
        HttpClient client = new HttpClient.RequestBuilder(base + "/echo").setBody(new byte[2500]).build();
        try {
            // Cancelling from inside the progress listener ends the post with the message
            // "Cancelled by user.", and the hit count stays at 2.
            client.post(p -> client.cancel());
            fail();
        } catch (Exception e) {
            assertEquals("Cancelled by user.", e.getMessage());
            assertEquals(2, hits.get());
        }
    }
}
