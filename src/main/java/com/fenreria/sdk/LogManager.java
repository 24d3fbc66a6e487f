/*
 * Uploads pending log entries through a static LogBuffer and Uploader that init sets. flush walks
 * each pending id and claims it with markUploaded. It then sends the entry's text, discards the
 * entry when the upload succeeds and requeues it when the upload fails. flush does nothing until
 * both parts are set.
 */
package com.fenreria.sdk;

public class LogManager {

    private static LogBuffer logBuffer;
    private static Uploader uploader;

    public static void init(LogBuffer buffer, Uploader logUploader) {
        logBuffer = buffer;
        uploader = logUploader;
    }

    public static void flush() {
        // The buffer is read once into a local, so the loop keeps using one buffer even if init
        // runs meanwhile.
        LogBuffer store = logBuffer;
        if (store == null || uploader == null) {
            return;
        }
        for (String key : store.getPendingIds()) {
            // An id whose claim fails is skipped untouched.
            if (store.markUploaded(key)) {
                if (uploader.upload(store.getUploaded(key))) {
                    store.discard(key);
                } else {
                    store.requeue(key);
                }
            }
        }
    }

    interface LogStore {
        boolean requeue(String key);

        boolean markUploaded(String key);

        String getUploaded(String key);

        boolean discard(String key);
    }

    public interface Uploader {
        /**
         * Sends one chunk of log lines; true once it is delivered.
         */
        boolean upload(String log);
    }
}
