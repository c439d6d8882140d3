// Stand-in for the Matisse picker fork (com.matisse.SelectionCreator), which no registry serves.
// Collects the picker settings; forResult opens the system image picker. The settings that only
// shape Matisse's own grid UI (theme, grid size, thumbnail scale, counting, status-bar colour,
// camera tile) are kept but have nothing to act on in the system picker.
package com.matisse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.matisse.engine.ImageEngine;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;

    SelectionCreator(Matisse matisse, Set<String> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        SelectionSpec.reset();
        SelectionSpec.mimeTypes = mimeTypes;
        SelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator capture(boolean enable) {
        SelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        SelectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        SelectionSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        SelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /** Crop each picked image to cropOutPutX x cropOutPutY (centre crop, then scale). */
    public SelectionCreator isCrop(boolean crop) {
        SelectionSpec.isCrop = crop;
        return this;
    }

    public SelectionCreator cropOutPutX(int x) {
        SelectionSpec.cropOutPutX = x;
        return this;
    }

    public SelectionCreator cropOutPutY(int y) {
        SelectionSpec.cropOutPutY = y;
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        SelectionSpec.cropStyle = style;
        return this;
    }

    /** With a circle crop: true saves the square, false saves the circle (transparent corners). */
    public SelectionCreator isCropSaveRectangle(boolean saveRectangle) {
        SelectionSpec.isCropSaveRectangle = saveRectangle;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        SelectionSpec.themeId = themeId;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        SelectionSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        SelectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        SelectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator setStatusIsDark(boolean isDark) {
        SelectionSpec.statusIsDark = isDark;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        SelectionSpec.imageEngine = imageEngine;
        return this;
    }

    /** Opens the system picker; the answer comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(pickerType());
        if (SelectionSpec.mimeTypes != null && !SelectionSpec.mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, SelectionSpec.mimeTypes.toArray(new String[0]));
        }
        if (SelectionSpec.maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Activity activity = matisse.getActivity();
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    private static String pickerType() {
        Set<String> types = SelectionSpec.mimeTypes;
        if (types == null || types.isEmpty()) {
            return "*/*";
        }
        boolean allImages = true;
        for (String type : types) {
            if (!type.startsWith("image/")) {
                allImages = false;
            }
        }
        return allImages ? "image/*" : "*/*";
    }
}
