/*
 * Checks that external storage is mounted and makes a named folder at its root; createFolder is
 * true when the folder already exists or mkdirs makes it.
 */
package util;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage.
 */
public class StorageUtil {
    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean createFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        return folder.isDirectory() || folder.mkdirs();
    }
}
