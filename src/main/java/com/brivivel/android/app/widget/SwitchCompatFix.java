/*
 * Switch that can change its checked state without calling its listener. It keeps its own copy of
 * the listener so it can detach and restore it around a silent change.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompatFix extends Switch {

    /**
     * Kept because Switch exposes no getter for the listener it holds.
     */
    private OnCheckedChangeListener listener;

    public SwitchCompatFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked, boolean notify) {
        // Calls super so the stored listener is untouched. With notify false no listener fires,
        // and the listener is put back right after, so later user flips still notify.
        super.setOnCheckedChangeListener(notify ? listener : null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
