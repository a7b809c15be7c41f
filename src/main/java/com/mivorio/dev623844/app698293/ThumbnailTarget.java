/*
 * Ties an asynchronous image result to the ImageView it was requested for, so a view reused for
 * another path ignores stale results.
 */
package com.mivorio.dev623844.app698293;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded image only while the view's tag still names its path, then clears the tag. */
public class ThumbnailTarget implements AsyncImageLoader.ImageCallback {
    private final ImageView view;
    private final String path;

    public ThumbnailTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        // A cleared tag is null, so equals gives false and a second result for the same request is
        // ignored.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
