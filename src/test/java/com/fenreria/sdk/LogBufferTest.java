/*
 * Feeds a LogBuffer wired into LogManager with an uploader lambda that records each chunk it is
 * given and reports success from a flag the test flips. A chunk whose upload fails stays pending
 * under a key. flushBuffer followed by LogManager.flush then sends what is pending and what is
 * still buffered.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LogBufferTest {

    @Test
    public void chunksMoveThroughTheUploader() {
        LogBuffer buffer = new LogBuffer();
        List<String> sent = new ArrayList<>();
        boolean[] delivered = {false};
        LogManager.init(buffer, log -> {
            sent.add(log);
            return delivered[0];
        });
        char[] line = new char[1000];
        Arrays.fill(line, 'x');
        for (int i = 0; i < 12; i++) {
            buffer.writeLog(0, new String(line));
        }
        // Past 10 KB the first 11 lines became a chunk; its upload failed, so it is pending again.
        assertEquals(1, sent.size());
        // 11 lines of 1000 characters make 11010, one character between each pair of lines, and
        // the pending key ends with that length.
        assertEquals(11 * 1000 + 10, sent.get(0).length());
        String key = buffer.getPendingIds().get(0);
        assertTrue(key.endsWith(":11010"));
        assertNull(buffer.getUploaded(key));

        delivered[0] = true;
        assertTrue(buffer.flushBuffer());
        LogManager.flush();
        // Once uploads succeed, two more uploads follow the failed one, nothing stays pending, and
        // the old key gives no uploaded entry.
        assertEquals(3, sent.size());
        assertEquals(Collections.emptyList(), buffer.getPendingIds());
        assertNull(buffer.getUploaded(key));
    }
}
