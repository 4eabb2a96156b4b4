// Stand-in for Crashlytics Answers (an analytics service not rebuilt): events go to the Android log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    static final String TAG = "Answers";

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }

    public void logContentView(ContentViewEvent event) {
        Log.i(TAG, event.toString());
    }

    public void logSearch(SearchEvent event) {
        Log.i(TAG, event.toString());
    }
}
