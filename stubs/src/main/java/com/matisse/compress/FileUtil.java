// Stand-in for the Matisse picker fork (com.matisse.compress.FileUtil), which no registry serves.
package com.matisse.compress;

import java.io.File;

public final class FileUtil {

    public static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {
    }

    /** The file at this path, or null for a null or blank path. */
    public File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }
}
