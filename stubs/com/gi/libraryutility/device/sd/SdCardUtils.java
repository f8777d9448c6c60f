/*
 * Stand-in for the maker's utility library (SdCardUtils): files on the external storage, by paths
 * relative to its folder.
 */
package com.gi.libraryutility.device.sd;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class SdCardUtils {
    public static final int STATE_AVAILABLE = 1;

    /** STATE_AVAILABLE when the storage is mounted for reading and writing, else 0. */
    public static int getState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? STATE_AVAILABLE : 0;
    }

    /** The file's JSON object, or null when there is no such file. */
    public static JSONObject readJson(String path) throws IOException, JSONException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            return null;
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Writes the text as the whole file, making its folders. */
    public static void writeFile(String path, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
