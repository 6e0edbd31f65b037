/*
 * Hands a local file to any viewer: the URI comes from the file path, and the MIME type is guessed
 * from the name's extension, which gives null for an extension it does not know.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

public class FileOpener {
    /**
     * Opens the file for viewing, with the MIME type of its extension (text/plain for .txt).
     */
    public static void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), URLConnection.guessContentTypeFromName(path));
        context.startActivity(intent);
    }
}
