/*
 * TextView subclass adding only the constructor used when inflating from XML.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InformLayout extends TextView {

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
