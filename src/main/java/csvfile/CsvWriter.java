/*
 * Writes the text as UTF-8 bytes to a file path, replacing any earlier content, and reports the
 * outcome as 0 or -1 instead of throwing.
 */
package csvfile;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CsvWriter {
    /**
     * Writes the text to the file at path; 0 on success, -1 when the file can't be written.
     */
    public static int write(Context context, String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
