// Stand-in for the viewanimator library's AnimationListener: the end-of-animation callback.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
