// Stand-in for the Matisse picker fork (com.matisse.entity.CaptureStrategy), which no registry
// serves: where camera captures would be stored (public storage or not, FileProvider authority).
package com.matisse.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
