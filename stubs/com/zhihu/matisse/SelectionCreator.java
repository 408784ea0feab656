// Stand-in for Matisse (com.zhihu.matisse.SelectionCreator), not served by Maven Central: the picker options the
// app sets. The system picker shows the items in its own way, so the grid, theme, counting, orientation and
// thumbnail options are kept as plain settings; the types and the number of items decide the request.
// Written from the app's callers.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale;
    private int themeId;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // No check on the value here; Matisse rejects a value below one with
        // IllegalArgumentException.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** Kept as a setting: the system picker offers no camera here. */
    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Starts the picker; the Activity gets the picked items in onActivityResult(requestCode, RESULT_OK, data). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type());
        if (mimeTypes.size() > 1) {
            String[] names = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType mimeType : mimeTypes) {
                names[i++] = mimeType.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        // The system picker takes a yes or no, not a limit, so with maxSelectable 9 the user can
        // still pick more than 9 items; Matisse's own gallery stops at the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.getActivity().startActivityForResult(intent, requestCode);
    }

    /** One type as it is; several as "image/*" when all are images, else any type (narrowed by the extra). */
    private String type() {
        if (mimeTypes.size() == 1) {
            return mimeTypes.iterator().next().toString();
        }
        for (MimeType mimeType : mimeTypes) {
            if (!mimeType.toString().startsWith("image/")) {
                return "*/*";
            }
        }
        return "image/*";
    }
}
