/*
 * A ViewPager for photos that adds only a package-visible pageState field and the constructor used
 * when inflating from layout XML.
 */
package com.mivorio.dev623844.app698293;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    Object pageState;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
