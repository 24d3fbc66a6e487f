/*
 * Writes a string to a file in a directory, creating missing directories first, either appending
 * or replacing the content.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class DiskStorage {
    private DiskStorage() {
    }

    public static void write(String dir, String fileName, String content, boolean append) throws IOException {
        File folder = new File(dir);
        // If the folder still does not exist, opening the writer fails with an IOException.
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, fileName), append)) {
            // A null content writes nothing but still creates or truncates the file.
            writer.write(content == null ? "" : content);
        }
    }
}
