/*
 * Static helpers for UTF-8 text files. readStream joins a stream's lines, readFile checks the path
 * and feeds a file stream into readStream, writeString replaces a file's content, and makeDirs
 * makes sure a directory exists. readFile and writeString log any IOException through Logger2
 * under one tag. They then return null or false instead of throwing, so callers must test the
 * result.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Private constructor, because the class only holds static methods.
     */
    private FileUtils() {
    }

    /** Reads the stream's lines as UTF-8, joined with lineSeparator, and closes it. */
    public static String readStream(InputStream stream, String lineSeparator) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // The separator goes only between lines, and readLine drops line ends, so "a\nb\n"
                // read with ", " gives "a, b". A leading empty line leaves the builder empty, so
                // "\nb" gives "b".
                if (text.length() > 0) {
                    text.append(lineSeparator);
                }
                text.append(line);
            }
            return text.toString();
        }
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // True when the directory already exists or mkdirs creates it along with any missing
        // parents. False when the path is a file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(String path) {
        File file = new File(path);
        // A missing path or a directory gives null without opening a stream.
        if (!file.isFile()) {
            return null;
        }
        try {
            // readStream's try-with-resources closes this FileInputStream. Lines come back joined
            // by \n, so a trailing newline is not kept.
            return readStream(new FileInputStream(file), "\n");
        } catch (IOException e) {
            Logger2.error(TAG, String.valueOf(e));
            return null;
        }
    }

    public static boolean writeString(String content, String path) {
        // FileOutputStream truncates an existing file, so the content replaces it. A missing
        // parent directory raises FileNotFoundException, which is an IOException, so the method
        // returns false.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, String.valueOf(e));
            return false;
        }
    }
}
