/*
 * Orders files by last-modified time, newest first; files with equal times compare as 0.
 */
package com.PeldaTro.waterfall.photoeditor;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator<File> {
    @Override
    public int compare(File file, File file2) {
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
