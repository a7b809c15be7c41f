package com.mivorio.dev623844.app698293;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager
{
    protected int columnCount;
    protected WeakReference<RecyclerView> recyclerViewRef;

    public ColumnGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
        this.recyclerViewRef = new WeakReference<>(null);

    }

    /**
     * Returns spanCount unchanged until a view with nonzero width is attached. spanCount must be at
     * least 1, since it divides the target width.
     */
    protected final int calculateSpanCount(int spanCount)
    {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView == null)
            return spanCount;

        // Width is 0 before the first layout pass. The listener recomputes the count once layout
        // finishes, and spanCount is used until then.
        if (recyclerView.getWidth() == 0)
        {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            return spanCount;
        }

        Context context = recyclerView.getContext();
        if (DeviceUtils.useAdaptiveColumns(context))
        {
            int width = recyclerView.getWidth();
            int targetColumnWidth = DeviceUtils.getTargetWidth(context) / spanCount;
            // Pick the span count whose column width comes closest to the target column width
            int bestSpanCount = spanCount;
            int bestDiff = Integer.MAX_VALUE;
            int lastDiff = Integer.MAX_VALUE;
            // Tries spanCount through spanCount+8 columns. Example: target width 1200, spanCount=3
            // gives targetColumnWidth=400. At width=1080, 3 columns give 360 (diff 40) and 4 give
            // 270 (diff 130), so it returns 3.
            for (int j = 0; j < 9; j++)
            {
                int spanCountDiff = Math.abs(width / (spanCount + j) - targetColumnWidth);
                if (spanCountDiff < bestDiff) {
                    bestSpanCount = (spanCount+j);
                    bestDiff = spanCountDiff;
                } else if (spanCountDiff > lastDiff) {
                    return bestSpanCount;
                }
                lastDiff = spanCountDiff;
            }
            return bestSpanCount;
        }
        return spanCount;
    }

    public void onAttachedToWindow(RecyclerView recyclerView)
    {
        super.onAttachedToWindow(recyclerView);
        recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
        // super.setSpanCount leaves columnCount at the planned count, so the next calculation
        // starts from that count again.
        super.setSpanCount(calculateSpanCount(this.columnCount));
    }

    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(recyclerView, recycler);
        // Clearing the reference makes calculateSpanCount return its argument until the view is
        // attached again.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    public void setSpanCount(int spanCount)
    {
        super.setSpanCount(spanCount);
        this.columnCount = spanCount;
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        /**
         * The listener removes itself first, so it runs for one layout pass only.
         */
        public final void onGlobalLayout()
        {
            // removeOnGlobalLayoutListener exists only from API 16; older versions need the
            // deprecated name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            else
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.columnCount));
        }
    }
}
