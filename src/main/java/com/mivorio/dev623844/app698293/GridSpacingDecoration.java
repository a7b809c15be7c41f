/*
 * Gives every grid item an equal margin on all four sides, derived once from a density-independent
 * spacing.
 */
package com.mivorio.dev623844.app698293;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/** Spaces the grid's items: half the spacing on each side, so neighbours stand the whole of it apart. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp) {
        // dp becomes pixels at the display density before halving and rounding; for example, 8 dp
        // at density 2 is 16 px, so each side gets 8.
        halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Position is ignored, so the grid's outer edges get only the half spacing.
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
