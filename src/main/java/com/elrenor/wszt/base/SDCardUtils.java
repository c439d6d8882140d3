/*
 * Saves one object to a file with Java serialization and reads it back, creating missing parent
 * folders on save and printing and swallowing any exception.
 */
package com.elrenor.wszt.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象的文件存取（Java 序列化）
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * obj and everything it references must be Serializable; otherwise writeObject fails, the
     * stack trace is printed, and the file may be left empty or partial.
     */
    public static void saveObject(String path, Object obj) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns null when the file is absent or cannot be read back.
     */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            // The caller must cast the result back to the type that was saved.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
