// Stand-in for the Matisse picker fork (the picker's selection settings), which no registry
// serves. The last settings passed to SelectionCreator; Matisse.obtainPathResult reads them.
package com.matisse;

import com.matisse.engine.ImageEngine;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;

import java.util.Set;

final class SelectionSpec {

    static Set<String> mimeTypes;
    static boolean mediaTypeExclusive;
    static boolean capture;
    static boolean countable;
    static CaptureStrategy captureStrategy;
    static int maxSelectable = 1;
    static boolean isCrop;
    static int cropOutPutX;
    static int cropOutPutY;
    static CropImageView.Style cropStyle = CropImageView.Style.RECTANGLE;
    static int themeId;
    static boolean isCropSaveRectangle;
    static int gridExpectedSize;
    static int orientation;
    static float thumbnailScale = 0.5f;
    static boolean statusIsDark;
    static ImageEngine imageEngine;

    private SelectionSpec() {
    }

    static void reset() {
        mimeTypes = null;
        mediaTypeExclusive = false;
        capture = false;
        countable = false;
        captureStrategy = null;
        maxSelectable = 1;
        isCrop = false;
        cropOutPutX = 0;
        cropOutPutY = 0;
        cropStyle = CropImageView.Style.RECTANGLE;
        themeId = 0;
        isCropSaveRectangle = false;
        gridExpectedSize = 0;
        orientation = 0;
        thumbnailScale = 0.5f;
        statusIsDark = false;
        imageEngine = null;
    }
}
