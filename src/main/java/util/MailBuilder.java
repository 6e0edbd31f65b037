/*
 * Reads a waiting report from the app's private files folder and wraps it in a MailResult; a
 * missing file, a read error or blank text all give an empty message.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Looks for a report waiting in the app's files folder, in REPORT_FILE.
 */
public class MailBuilder {
    public static final String REPORT_FILE = "message.txt";

    /**
     * The message is the report's text; no file, or an empty one, gives no message. clear deletes
     * the file once it is read.
     */
    public MailResult build(Context context, boolean clear) {
        File file = new File(context.getFilesDir(), REPORT_FILE);
        String message = "";
        try {
            if (file.exists()) message = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            message = "";
        }
        // Deletion runs even when reading failed, so with clear set the same report is not offered
        // twice.
        if (clear) file.delete();
        return new MailResult(message);
    }
}
