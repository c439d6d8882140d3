package com.liverloop.updateapp;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded installers go.
 */
public final class UpdateUtils {

    /**
     * Folder for downloaded apks. A relative path is taken inside the app's external files
     * folder (internal files folder when there is no external storage); null means "apk" there.
     */
    public static String APP_UPDATE_DOWN_APK_PATH;

    private UpdateUtils() {
    }

    static File getApkDir(Context context) {
        String path = APP_UPDATE_DOWN_APK_PATH;
        if (path == null || path.isEmpty()) {
            path = "apk";
        }
        File dir = new File(path);
        if (!dir.isAbsolute()) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            dir = new File(base, path);
        }
        return dir;
    }
}
