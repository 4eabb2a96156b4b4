/*
 * Shows short or long toasts through one shared static Toast, so each message reuses that instance
 * by replacing its text.
 */
package com.normelia.util;

import android.content.Context;
import android.widget.Toast;

public class T {

    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        initToast(context, text);
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showL(Context context, CharSequence text) {
        initToast(context, text);
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Creates the toast only on the first call. Later calls ignore both arguments and return the
     * instance built with the first context.
     */
    public static Toast initToast(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        return toast;
    }
}
