// Stand-in for GalleryFinal's CoreConfig: holds the activity the picker is started from.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public class CoreConfig {

    private final Context context;

    private CoreConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            // The image loader and theme are dropped in this stub; GalleryFinal's config keeps
            // both.
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setPauseOnScrollListener(AbsListView.OnScrollListener listener) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context);
        }
    }
}
