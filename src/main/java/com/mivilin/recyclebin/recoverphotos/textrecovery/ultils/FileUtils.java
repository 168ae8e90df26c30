/*
 * Static helpers that split a path string into its extension, name and parent, map the extension
 * to a MIME type, and check whether a file decodes as an image.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {
    Context context;

    public FileUtils(Context context) {
        this.context = context;
    }


    /**
     * Takes the text after the last dot: a/b.jpg gives jpg, a path with no dot comes back whole,
     * and a dot only in a folder name, as in d.x/f, gives x/f.
     */
    public static String getExtensionFromFilePath(String path) {
        String[] arrStr = path.split("\\.");
        return arrStr[arrStr.length - 1];
    }

    /**
     * Keeps the leading separator: /sd/a.jpg gives /a.jpg. A path with no separator throws, since
     * substring(-1) is out of range.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separator));
    }

    /**
     * /sd/a.jpg gives /sd, and /a.jpg gives an empty string.
     */
    public static String getFileParent(String path) {
        return path.substring(0, path.lastIndexOf(File.separator));
    }

    public static String getMimeTypeFromFilePath(String filePath) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimetype = mime.getMimeTypeFromExtension(getExtensionFromFilePath(filePath));

        if (mimetype == null) {
            return "*/*";
        }

        return mimetype;
    }

    public static boolean isImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        // Bounds-only decoding reads the header without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        // options.outWidth or options.outHeight are set if it is a image
        return options.outWidth != -1 && options.outHeight != -1;
    }
}
