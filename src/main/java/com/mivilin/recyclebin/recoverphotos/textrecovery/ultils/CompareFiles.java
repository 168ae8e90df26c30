/*
 * Orders files by last-modified time, oldest first, for sorting file lists.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import java.io.File;
import java.util.Comparator;

public class CompareFiles implements Comparator<File> {
    /**
     * Branches instead of subtracting the long times; for example, 1000 against 2000 gives -1, so
     * the older file sorts first.
     */
    public int sosanhfile(File file, File file1) {
        if (file.lastModified() > file1.lastModified()) {
            return 1;
        } else if (file.lastModified() < file1.lastModified()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(File o1, File o2) {
        return sosanhfile(o1, o2);
    }
}
