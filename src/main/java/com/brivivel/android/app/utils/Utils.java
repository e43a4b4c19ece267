package com.brivivel.android.app.utils;

import android.view.View;

import butterknife.ButterKnife;

public final class Utils {

    public static ButterKnife.Action<View> visibilityAction(int visibility) {
        return (view, index) -> view.setVisibility(visibility);
    }
}
