/*
 * Result of an image operation, built only through the two factories. success(path) stores code 0,
 * message "ok" and the path; error() stores code -1, message "error" and a null path.
 */
package com.elrenor.wszt.bean;

public class ImageObject {

    private int code;
    private String message;
    private String path;

    private ImageObject(int code, String message, String path) {
        this.code = code;
        this.message = message;
        this.path = path;
    }

    public static ImageObject success(String path) {
        return new ImageObject(0, "ok", path);
    }

    public static ImageObject error() {
        return new ImageObject(-1, "error", null);
    }

    /**
     * Checks only for -1, so any other code counts as success; error() is the only factory that
     * sets -1.
     */
    public boolean isSuccessful() {
        return code != -1;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }
}
