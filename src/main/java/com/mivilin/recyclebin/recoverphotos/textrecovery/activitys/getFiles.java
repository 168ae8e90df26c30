/*
 * Builds the list of folders that a scan starts from. The external storage root comes first, then
 * the root of every further volume, found by cutting each of the app's per-volume folders back to
 * its volume root.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The storage roots that a scan walks: the external storage root, then the root of each further
 * mounted storage volume, such as an SD card.
 */
public class getFiles {

    public static ArrayList<String> getFilePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // The list always holds at least this root, even when there are no other volumes.
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Each volume's app folder is <volume root>/Android/data/<package>/files; the first one
        // lies on the external storage root, already listed.
        File[] appDirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < appDirs.length; i++) {
            // An entry is null when its volume is not available at the moment, and such a volume
            // is left out.
            if (appDirs[i] != null) {
                String path = appDirs[i].getAbsolutePath();
                // For example, "/storage/sdcard1/Android/data/<package>/files" is cut to
                // "/storage/sdcard1".
                paths.add(path.substring(0, path.indexOf("/Android/data")));
            }
        }
        return paths;
    }
}
