// Stand-in for the Matisse picker fork (com.matisse.widget.CropImageView), which no registry
// serves. The app only names the crop shape; the crop itself is done by
// Matisse.obtainPathResult, so the crop view is not rebuilt.
package com.matisse.widget;

public class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
