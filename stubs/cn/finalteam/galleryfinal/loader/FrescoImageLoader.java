// Stand-in for GalleryFinal's FrescoImageLoader: the system picker shows the images itself.
package cn.finalteam.galleryfinal.loader;

import android.content.Context;

import cn.finalteam.galleryfinal.ImageLoader;

public class FrescoImageLoader implements ImageLoader {

    public FrescoImageLoader(Context context) {
    }
}
