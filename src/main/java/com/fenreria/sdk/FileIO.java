/*
 * Computes file or directory sizes recursively, and reads or writes whole files as text in a named
 * charset.
 */
package com.fenreria.sdk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class FileIO {

    /**
     * A file's length, or the sum over a directory's files at any depth.
     */
    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or for a missing or unreadable path, so these
        // count as their length, which is 0 for a missing file.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    public static void writeString(File file, String content, String charset) throws IOException {
        // Files.write creates or truncates the file; an unknown charset name throws from
        // Charset.forName.
        Files.write(file.toPath(), content.getBytes(Charset.forName(charset)));
    }

    public static String readString(File file, String charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
    }
}
