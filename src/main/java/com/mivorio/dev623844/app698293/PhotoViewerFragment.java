/*
 * Builds one photo page and keeps its caption in step with the viewer's caption setting.
 * onCreateView tags the image view with the asset path and asks the shared loader for the image. A
 * ready drawable is shown at once; otherwise ThumbnailTarget fills the view later, but only if the
 * tag still names that path. The caption state lives in captionsShown, so setCaptionVisible works
 * with or without a live view, and the next onCreateView applies the state. Create pages through
 * newInstance, since only it fills the fields that onCreateView reads.
 */
package com.mivorio.dev623844.app698293;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the viewer: the photo, its title and its caption. */
public class PhotoViewerFragment extends Fragment {
    private String assetPath;
    private String title;
    private String caption;
    /**
     * Holds the latest requested state, kept even while no view exists.
     */
    private boolean captionsShown;
    private AsyncImageLoader loader;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsShown, AsyncImageLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.assetPath = assetPath;
        fragment.title = title;
        fragment.caption = caption;
        fragment.captionsShown = captionsShown;
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ImageView photo = view.findViewById(R.id.photo);
        // A long press opens the screen's context menu.
        getActivity().registerForContextMenu(photo);
        // Set before loading so the callback can tell whether the view still waits for this path.
        photo.setTag(assetPath);
        BitmapDrawable drawable = loader.load(assetPath, new ThumbnailTarget(photo, assetPath));
        // Non-null means the image was ready at once; clearing the tag makes a later callback for
        // this path leave the view alone.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        ((TextView) view.findViewById(R.id.title)).setText(title);
        captionView = view.findViewById(R.id.caption);
        captionView.setText(caption);
        // No fade is used for the first state.
        setCaptionVisible(captionsShown, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the reference gone, later setCaptionVisible calls only record the state and never
        // touch the destroyed view.
        captionView = null;
    }

    /** withUi fades the change in or out on screen; otherwise the caption just takes the state. */
    public void setCaptionVisible(boolean shown, boolean withUi) {
        captionsShown = shown;
        if (captionView != null) {
            if (withUi) {
                // Uses fade_in when showing and fade_out when hiding; the visibility below changes
                // at once either way.
                captionView.startAnimation(AnimationUtils.loadAnimation(getActivity(), shown ? android.R.anim.fade_in : android.R.anim.fade_out));
            }
            captionView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
