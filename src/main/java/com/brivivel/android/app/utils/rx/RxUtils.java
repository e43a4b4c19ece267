/*
 * Boolean negation for Rx map or filter steps; a null value throws when unboxed.
 */
package com.brivivel.android.app.utils.rx;

import rx.functions.Func1;

public final class RxUtils {

    public static final Func1<Boolean, Boolean> not = value -> !value;
}
