/*
 * Buffers log lines in memory and turns them into keyed batches for upload. writeLog appends
 * lines, and flushBuffer moves the whole buffer into the pending table under a fresh key. The
 * LogStore methods then move a key from pending to uploaded (markUploaded), back again (requeue),
 * or drop it from uploaded (discard).
 */
package com.fenreria.sdk;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * 日志缓冲
 */
class LogBuffer implements LogManager.LogStore {

    private StringBuffer buffer = new StringBuffer();
    private Hashtable<String, String> pendingLogs = new Hashtable<>();
    private Hashtable<String, String> uploadedLogs = new Hashtable<>();

    public LogBuffer() {}

    private void appendLine(String line) {
        // A newline is added only between lines, so the buffer never starts or ends with one.
        if (buffer.length() > 0) buffer.append("\n");
        buffer.append(line);
    }

    @Override
    public boolean requeue(String key) {
        // Only keys in the uploaded table can move back; an unknown or still-pending key returns
        // false.
        String value = uploadedLogs.remove(key);
        if (value != null) {
            pendingLogs.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    public boolean markUploaded(String key) {
        String value = pendingLogs.remove(key);
        if (value != null) {
            uploadedLogs.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    public String getUploaded(String key) {
        return uploadedLogs.get(key);
    }

    @Override
    public boolean discard(String key) {
        // Removes only from the uploaded table, so a key that is still pending gives false and
        // stays where it is.
        String value = uploadedLogs.remove(key);
        return (value != null);
    }

    // 将缓冲日志清空并放入发送队列
    public boolean flushBuffer() {
        if (buffer.length() <= 0) return false;

        String log = buffer.toString();
        buffer.delete(0, buffer.length());

        // The key is the flush time in milliseconds, a colon, and the text length; a 42-character
        // batch flushed at millisecond 1000 gets the key "1000:42".
        String key = System.currentTimeMillis() + ":" + log.length();
        pendingLogs.put(key, log);
        return true;
    }

    public List<String> getPendingIds() {
        List<String> list = new ArrayList<>();
        for (Enumeration<String> keys = pendingLogs.keys(); keys.hasMoreElements(); ) {
            list.add(keys.nextElement());
        }
        return list;
    }

    public synchronized boolean writeLog(int priority, String line) {
        // The size check runs before the append, so the buffer can grow past 10240 characters by
        // one line before the next call flushes it.
        if (buffer.length() > 10240L) {
            // 先存入队列，避免内存占用过大
            flushBuffer();
            LogManager.flush();
        }

        appendLine(line);
        return true;
    }
}
