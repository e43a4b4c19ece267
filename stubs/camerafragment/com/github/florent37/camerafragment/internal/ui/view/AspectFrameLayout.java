package com.github.florent37.camerafragment.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the CameraFragment library's preview container, which no registry serves. */
public class AspectFrameLayout extends FrameLayout {

    /**
     * This stub measures like a plain FrameLayout, unlike the library's view, which keeps a set
     * aspect ratio.
     */
    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
