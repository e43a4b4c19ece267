/*
 * EditText subclass adding only the constructor used when inflating from XML.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BrivivelEditText extends EditText {

    public BrivivelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
