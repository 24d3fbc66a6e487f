/*
 * Sends blocking HTTP requests through HttpURLConnection, built from a nested builder that gathers
 * the URL, query, headers, timeouts and body into a per-request config tagged with a sequence
 * number. Each public fetch method runs a retry loop around one of two private workers.
 * doRequestStream hands back the body as a stream whose close also disconnects, while doRequest
 * reads the body into a UTF-8 string and disconnects itself. Both workers open the connection,
 * copy headers, upload the body, drain the error stream for logging and unwrap gzip bodies. The
 * config is shared with cancel(), whose volatile flag is checked between attempts and while data
 * is copied, and a final IOException is rethrown unchecked.
 */
package com.fenreria.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Instances come only from RequestBuilder.build, since the constructor is private, and each
 * instance owns exactly one RequestConfig.
 */
public class HttpClient {

    /**
     * Shared by all builders and incremented under the HttpClient.class lock in build, so clients
     * built on different threads still get distinct seq values for their log lines.
     */
    private static int seqCounter = 0;
    
    /**
     * Assigned by build right after construction; every request method reads it without a null
     * check.
     */
    private RequestConfig config;

    private HttpClient() {
    }

    /**
     * The fetch runs synchronously here, so any network failure is thrown before the observable
     * exists.
     */
    public ResponseObservable toObservable() {
        return new ResponseObservable(fetchStream());
    }

    public Response<InputStream> fetchStream() {
        IOException exception = null;
        // The attempt count is maxRetries plus one, never less than one. With the builder default
        // of 1, i runs 1 then 0, giving two attempts, and a negative maxRetries is clamped so i
        // starts at 0 and the request is tried once.
        for (int i = Math.max(config.maxRetries, 0); i >= 0; i--) {
            if (config.cancelled) {
                exception = new IOException("Cancelled by user.");
                break;
            }
            // The first attempt gives retry 0 and is not logged, and the second gives 1. With a
            // negative maxRetries such as -2, retry is -2 and nothing is logged.
            int retry = config.maxRetries - i;
            if (retry > 0) {
                Log.e("Http", "seq="+config.seq + " retry count: " + retry);
            }
            try {
                return doRequestStream(config, "GET");
            } catch (IOException e) {
                exception = e;
                Log.e("Http", "", e);
                // InterruptedIOException covers SocketTimeoutException, so connect and read
                // timeouts end the loop at once instead of spending more attempts.
                if (e instanceof InterruptedIOException) {
                    break;
                }
            }
        }
        // exception is non-null here, because the loop runs at least once and every path that
        // leaves it without returning sets it first.
        throw sneakyThrow(exception);
    }

    /**
     * Delegates to post with no listener, so this sends a POST whose body is returned as a string.
     */
    public Response<String> fetch() {
        return post(null);
    }

    /**
     * Same retry loop as fetchStream, but doRequest reads the whole body into a string and closes
     * the connection before returning.
     */
    public Response<String> fetchString() {
        IOException exception = null;
        for (int i = Math.max(config.maxRetries, 0); i >= 0; i--) {
            if (config.cancelled) {
                exception = new IOException("Cancelled by user.");
                break;
            }
            int retry = config.maxRetries - i;
            if (retry > 0) {
                Log.e("Http", "seq="+config.seq + " retry count: " + retry);
            }
            try {
                return doRequest(config, "GET", null);
            } catch (IOException e) {
                exception = e;
                Log.e("Http", "", e);
                if (e instanceof InterruptedIOException) {
                    break;
                }
            }
        }
        throw sneakyThrow(exception);
    }

    /**
     * The listener, if any, is called during each attempt's body upload, so it may restart from
     * low values on a retry.
     */
    public Response<String> post(ProgressListener listener) {
        IOException exception = null;
        for (int i = Math.max(config.maxRetries, 0); i >= 0; i--)  {
            if (config.cancelled) {
                exception = new IOException("Cancelled by user.");
                break;
            }
            int retry = config.maxRetries - i;
            if (retry > 0) {
                Log.e("Http", "seq="+config.seq + " retry count: " + retry);
            }
            try {
                return doRequest(config, "POST", listener);
            } catch (IOException e) {
                exception = e;
                Log.e("Http", "", e);
                if (e instanceof InterruptedIOException) {
                    break;
                }
            }
        }
        throw sneakyThrow(exception);
    }

    /**
     * Only sets the flag and does not disconnect, so the request stops at the next check: before
     * an attempt, between 1024-byte upload chunks, or between reads in readStream. A blocked
     * connect or read runs on until it finishes or times out.
     */
    public void cancel() {
        config.cancelled = true;
        if (config.connection != null) {
            String cancelInfo = "seq=" + config.seq + " cancel in " + Thread.currentThread().getName();
        }
    }

    /**
     * On success the connection stays open and belongs to the returned body, so the caller must
     * close that body to disconnect.
     */
    private static Response<InputStream> doRequestStream(RequestConfig config, String method) throws IOException {

        int seq = config.seq;
        // The base URL and the builder's query string are joined here, so the request URL carries
        // both.
        String url = appendQuery(config.url, config.queryString);
        String logSurl = "seq=" + seq + " "+method+" surl=" + url;
        String logHeader = "seq=" + seq + " headers=" + config.headers;
        String logBody = null;
        if (config.body != null) {
            if (config.body instanceof ByteArrayInputStream) {
                // readBytes rewinds the stream after reading it. For a ByteArrayInputStream body
                // this also rewinds a body used up by an earlier attempt, so a retry sends it
                // again in full.
                logBody = "seq=" + seq + " body=" + readBytes((ByteArrayInputStream) config.body);
            } else {
                logBody = "seq=" + seq + " body=" + config.body.toString();
            }
        }

        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        // Published on the config so cancel can see that a connection is live. It is cleared again
        // before this method returns or throws.
        config.connection = connection;
        connection.setUseCaches(false);
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestMethod(method);
        
        // The builder always adds Accept and Accept-Encoding: gzip, and later addHeader calls with
        // the same key replace them.
        for (Map.Entry<String, String> entry : config.headers.entrySet()) {
            connection.addRequestProperty(entry.getKey(), entry.getValue());
        }

        OutputStream out = null;
        InputStream is = null;
        boolean hadException = false;
        try {
            if (config.body !=  null) {
                // Must be set before getOutputStream, which otherwise refuses to hand out an
                // output stream.
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                // Copies in 1024-byte chunks until read returns 0 or -1. The cancel flag is
                // checked before each chunk, so a large body can be stopped partway.
                while (true) {
                    if (config.cancelled) {
                        throw new IOException("Cancelled by user.");
                    }
                    len = config.body.read(buf);
                    if (len > 0) {
                        out.write(buf, 0, len);
                    } else break;
                }
                out.close();
            }


            // For an error status, getErrorStream is non-null and getInputStream throws. The
            // Response then carries the status code with a null body, instead of an exception.
            int statusCode = connection.getResponseCode();
            String log = "seq="+seq + " Http Code= nf3 " + connection.getResponseCode();
            // The error stream is read fully and only logged. readStream closes it, and is is
            // reset to null so the finally block does not close it a second time.
            InputStream error = connection.getErrorStream();
            if (error!=null) {
                is = error;
                String result = readStream(error, config);
                Log.e("Http", "seq="+config.seq + " "+result);
                is = null;
            }

            InputStream netStream = null;
            try {
                netStream = connection.getInputStream();
            } catch (Exception e) {
                // some error without error stream
            }
            is = netStream;
            if (netStream != null) {
                String contentEncoding = connection.getHeaderField("Content-Encoding");
                // Only an exact, case-sensitive "gzip" value triggers unwrapping; other encodings
                // pass through unchanged.
                if ("gzip".equals(contentEncoding)) {
                    netStream = new GZIPInputStream(netStream);
                    is = netStream;
                }
            }

            config.connection = null;
            // netStream is null when getInputStream threw, and the Response still carries the
            // status code and headers.
            return new Response<InputStream>(new ConnectionInputStream(connection, netStream), statusCode, connection.getHeaderFields());
        } catch (IOException e) {
            Log.e("Http", "seq="+config.seq + " "+new StringWriter().toString());
            hadException = true;
            config.connection = null;
            throw e;
        } finally {
            // The body is closed after every attempt, whatever the outcome.
            if (config.body != null) {
                try {
                    config.body.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+config.seq + " "+new StringWriter().toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+config.seq + " "+new StringWriter().toString());
                }
            }
            // The input stream is closed only when this attempt failed, since on success it now
            // belongs to the returned Response.
            if (hadException && is!=null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+config.seq + " "+new StringWriter().toString());
                }
            }
        }
    }

    /**
     * Works like doRequestStream, but it reads the body into a string, reports upload progress and
     * always disconnects in its finally block.
     */
    private static Response<String> doRequest(RequestConfig config, String method, ProgressListener listener) throws IOException {

        int seq = config.seq;
        String url = appendQuery(config.url, config.queryString);
        String logSurl = "seq=" + seq + " "+method+" surl=" + url;
        String logHeader = "seq=" + seq + " headers=" + config.headers;
        String logBody = null;
        if (config.body != null) {
            if (config.body instanceof ByteArrayInputStream) {
                logBody = "seq=" + seq + " body=" + readBytes((ByteArrayInputStream) config.body);
            } else {
                logBody = "seq=" + seq + " body=" + config.body.toString();
            }
        }

        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        config.connection = connection;
        connection.setUseCaches(false);
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestMethod(method);

        for (Map.Entry<String, String> entry : config.headers.entrySet()) {
            connection.addRequestProperty(entry.getKey(), entry.getValue());
        }

        OutputStream out = null;
        InputStream is = null;
        try {
            if (config.body !=  null) {
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                // For a ByteArrayInputStream, available() is the number of bytes left. For 2500
                // bytes, the chunks end at 1024, 2048 and 2500, so progress reports 0.4096, 0.8192
                // and 1.0. When total is 0, no progress is reported.
                int total = config.body.available();
                int transferred = 0;
                while (true) {
                    if (config.cancelled) {
                        throw new IOException("Cancelled by user.");
                    }
                    len = config.body.read(buf);
                    if (len > 0) {
                        out.write(buf, 0, len);
                        transferred += len;
                        if (listener != null && total !=0) {
                            listener.onProgress(1.0f*transferred/total);
                        }
                    } else break;
                }
                out.close();
            }

            int statusCode = connection.getResponseCode();
            String log = "seq="+seq + " Http Code= " + connection.getResponseCode();
            InputStream error = connection.getErrorStream();
            if (error!=null) {
                is = error;
                String result = readStream(error, config);
                Log.e("Http", "seq="+config.seq+ " "+result);
                is = null;
            }

            InputStream netStream = null;
            try {
                netStream = connection.getInputStream();
            } catch (Exception e) {
                // some error without error stream
            }
            is = netStream;
            String responseBody= null;
            if (netStream != null) {
                // A HEAD response has no body, and GZIPInputStream reads the gzip header in its
                // constructor, so the gzip wrapper is skipped for HEAD.
                if (!"HEAD".equals(method.toUpperCase())) {
                    String contentEncoding = connection.getHeaderField("Content-Encoding");
                    if ("gzip".equals(contentEncoding)) {
                        netStream = new GZIPInputStream(netStream);
                        is = netStream;
                    }
                }
                // readStream closes netStream, and the finally block may close the same stream
                // again.
                responseBody = readStream(netStream, config);
            }
            String logBodyString = "seq="+seq + " Http response=" + responseBody;
            config.connection = null;
            return new Response<String>(responseBody, statusCode, connection.getHeaderFields());
        } catch (IOException e) {
            Log.e("Http", "seq="+seq +" "+new StringWriter().toString());
            config.connection = null;
            throw e;
        } finally {
            try {
                // Runs on both success and failure, so the connection is always released before
                // returning. This differs from the stream variant, where the caller disconnects.
                connection.disconnect();
            } catch (Exception e) {

            }
            if (config.body != null) {
                try {
                    config.body.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+seq + " "+new StringWriter().toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+seq + " "+new StringWriter().toString());
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e("Http", "seq="+seq + " "+new StringWriter().toString());
                }
            }
        }
    }

    /**
     * Decodes the remaining bytes as UTF-8 for logging and returns "" if decoding fails. Closing a
     * ByteArrayInputStream has no effect, so the reset in finally can still move it back to its
     * mark, which for a fresh stream is position 0.
     */
    private static String readBytes(ByteArrayInputStream is) {
        String line = "";
        try {
            char[] buffer = new char[1024];
            StringBuffer sb = new StringBuffer(1024);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                    Charset.forName("utf8")));
            int size = 0;
            while ((size = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, size);
            }
            reader.close();
            line = sb.toString();
        } catch (Exception e) {
            Log.e("Http", "", e);
        } finally {
            is.reset();
        }
        return line;
    }

    /**
     * Reads 1024 chars at a time and returns the text once end of stream is reached. If cancel is
     * set between reads, it throws instead. The stream and reader are closed on every exit path.
     */
    private static String readStream(InputStream is, RequestConfig config) throws IOException {
        char[] buffer = new char[1024];
        StringBuilder sb = new StringBuilder(1024);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, Charset.forName("utf8")));
            int size = 0;
            while (!config.cancelled) {
                size = reader.read(buffer);
                if (size != -1) {
                    sb.append(buffer, 0, size);
                } else {
                    return sb.toString();
                }
            }
            throw new IOException("Cancelled by user.");
        } finally {
            is.close();
            reader.close();
        }
    }


    /**
     * Parses HTTP chunked framing: a hex size line ending in CRLF, then that many characters and a
     * CRLF. For "4\r\nWiki\r\n0\r\n\r\n", the size 4 gives "Wiki" and moves offset to 9, and the
     * next size is 0, so it returns "Wiki".
     */
    private static String decodeChunked(String is) {
        int offset = 0;
        StringBuilder sb = new StringBuilder(is.length());
        while (true) {
            int nextOffset = is.indexOf("\r\n", offset);
            if (nextOffset == -1) {
                break;
            }
            String hex = is.substring(offset, nextOffset);
            offset = nextOffset + 2;
            // A size line that is not plain hex makes parseInt throw NumberFormatException. Sizes
            // count String characters, not bytes.
            int chunkSize = Integer.parseInt(hex, 16);
            if (chunkSize == 0) {
                break;
            }
            sb.append(is.subSequence(offset, offset+chunkSize));
            offset = offset+chunkSize+2;
        }
        // Text without any CRLF is taken as unframed and returned unchanged.
        if (sb.length() == 0 && is.length()>0 && !is.contains("\r\n")) {
            sb.append(is);
        }
        return sb.toString();
    }

    private static String appendQuery(String url, String queryString) {
        if (queryString==null) {
            return url;
        }
        if ("".equals(queryString)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(2048);
        int pos = url.indexOf("?");
        sb.append(url);
        if (pos!=-1) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(queryString);
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original IOException is thrown unchanged. The declared
        // RuntimeException return lets callers write throw sneakyThrow(...) to end a method.
        throw (T) thrown;
    }

    /**
     * Used as the element type of the builder's parts array, which equals and hashCode compare.
     */
    public static interface FormPart {
    }

    /**
     * Called only from doRequest, with the fraction of body bytes written so far against the
     * initial available() count.
     */
    public static interface ProgressListener {
        public void onProgress(float progress);
    }

    /**
     * body is null when the server gave no readable input stream, such as an error status. code is
     * then the status, and headers come from getHeaderFields.
     */
    public static class Response<T> {
        public T body;
        public int code;
        public Map<String, List<String>> headers;
        public Response(T body, int code, Map<String, List<String>> headers) {
            this.body = body;
            this.code = code;
            this.headers = headers;
        }
    }

    /**
     * Mutable per-client state. cancelled is volatile because cancel may be called from a
     * different thread than the one running the request.
     */
    private static class RequestConfig {
        String queryString = null;
        String url;
        HashMap<String, String> headers;
        int maxRetries;
        int connectTimeout;
        int readTimeout;
        InputStream body;
        volatile boolean cancelled = false;
        HttpURLConnection connection;
        int seq;
    }

    /**
     * Defaults are one retry (two attempts), a 10000 ms connect timeout and a 20000 ms read
     * timeout, the units HttpURLConnection uses.
     */
    public static class RequestBuilder {

        private int maxRetries = 1;
        private int connectTimeout = 10000;
        private int readTimeout = 20000;
        private String queryString = null;
        /**
         * build passes this same map to the config, not a copy, so headers added afterwards also
         * appear in clients already built from this builder.
         */
        private HashMap<String, String> headers = new HashMap<String, String>();
        private FormPart[] parts;
        /**
         * Also handed over by reference, so clients built from one builder share a single body
         * stream.
         */
        private InputStream bodyStream;
        private String url;
        
        public RequestBuilder() {
            headers.put("Accept", "*/*");
            headers.put("Accept-Encoding", "gzip");
        }

        public RequestBuilder(String url) {
            this();
            this.url = url;
        }
        
        public RequestBuilder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public RequestBuilder addHeader(String key, String val) {
            this.headers.put(key, val);
            return this;
        }
        
        /**
         * A null array leaves any earlier body in place rather than clearing it.
         */
        public RequestBuilder setBody(byte[] bytes) {
            if (bytes != null) {
                bodyStream = new ByteArrayInputStream(bytes);
            }
            return this;
        }

        /**
         * Arguments are key, value pairs and replace any earlier query. ("q","a b","n",null) gives
         * "q=a+b&n=". An odd count throws ArrayIndexOutOfBoundsException on the last key, and no
         * arguments give "", which adds no query to the URL.
         */
        public RequestBuilder setQueryParams(String... params) throws UnsupportedEncodingException {
            StringBuilder sb = new StringBuilder(1024);
            for (int i = 0; i < params.length; i += 2) {
                if (i!=0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(params[i], "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(params[i + 1]==null ? "" : params[i + 1], "UTF-8"));
            }
            queryString = sb.toString();
            return this;
        }

        /**
         * Adds pairs to the existing query: "q=1" plus ("p","2") gives "q=1&p=2". With no existing
         * query it behaves exactly like setQueryParams.
         */
        public RequestBuilder appendQuery(String... params) throws UnsupportedEncodingException {
            if (queryString==null || queryString.length() == 0) {
                setQueryParams(params);
            } else {
                StringBuilder sb = new StringBuilder(1024);
                for (int i = 0; i < params.length; i += 2) {
                    sb.append("&");
                    sb.append(URLEncoder.encode(params[i], "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(params[i + 1]==null ? "" : params[i + 1], "UTF-8"));
                }
                sb.insert(0, queryString);
                queryString = sb.toString();
            }
            return this;
        }

        public HttpClient build() {
            RequestConfig config = new RequestConfig();
            config.maxRetries = maxRetries;
            config.connectTimeout = connectTimeout;
            config.readTimeout = readTimeout;
            config.url = url;
            config.queryString = queryString;
            config.headers = headers;
            config.body = bodyStream;
            // The class lock serializes every builder's increments of the shared counter, so no
            // two clients get the same seq.
            synchronized (HttpClient.class) {
                config.seq = seqCounter++;
            }
            HttpClient client = new HttpClient();
            client.config = config;
            return client;
        }

        /**
         * Covers the same five fields that equals compares, leaving out timeouts and retries, so
         * equal builders hash equally.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 32;
            result = prime * result + ((headers == null) ? 0 : headers.hashCode());
            result = prime * result + ((bodyStream == null) ? 0 : bodyStream.hashCode());
            result = prime * result + Arrays.hashCode(parts);
            result = prime * result + ((queryString == null) ? 0 : queryString.hashCode());
            result = prime * result + ((url == null) ? 0 : url.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (RequestBuilder.class != obj.getClass())
                return false;
            RequestBuilder other = (RequestBuilder) obj;
            if (headers == null) {
                if (other.headers != null)
                    return false;
            } else if (!headers.equals(other.headers))
                return false;
            if (bodyStream == null) {
                if (other.bodyStream != null)
                    return false;
            } else if (!bodyStream.equals(other.bodyStream))
                return false;
            if (!Arrays.equals(parts, other.parts))
                return false;
            if (queryString == null) {
                if (other.queryString != null)
                    return false;
            } else if (!queryString.equals(other.queryString))
                return false;
            if (url == null) {
                if (other.url != null)
                    return false;
            } else if (!url.equals(other.url))
                return false;
            return true;
        }
    }

    /**
     * Passes every call through to the wrapped stream and ties closing it to the connection's
     * lifetime.
     */
    public static class ConnectionInputStream extends InputStream {

        private final InputStream stream;
        private final HttpURLConnection connection;

        public ConnectionInputStream(HttpURLConnection connection, InputStream stream) {
            this.connection = connection;
            this.stream = stream;
        }

        @Override
        public int available() throws IOException {
            return stream.available();
        }

        /**
         * disconnect sits in finally, so the connection is released even if closing the wrapped
         * stream throws or the stream is null.
         */
        @Override
        public void close() throws IOException {
            try {
                if (stream != null) {
                    stream.close();
                }
            } finally {
                connection.disconnect();
            }
        }

        /**
         * Whether mark and reset work depends on the wrapped stream, and markSupported reports it.
         */
        @Override
        public synchronized void mark(int readlimit) {
            stream.mark(readlimit);
        }

        @Override
        public boolean markSupported() {
            return stream.markSupported();
        }

        @Override
        public int read() throws IOException {
            return stream.read();
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            return stream.read(buffer);
        }

        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            return stream.read(buffer, byteOffset, byteCount);
        }

        @Override
        public synchronized void reset() throws IOException {
            stream.reset();
        }

        @Override
        public long skip(long byteCount) throws IOException {
            return stream.skip(byteCount);
        }

    }
}
