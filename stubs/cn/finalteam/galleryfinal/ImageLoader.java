// Stand-in for GalleryFinal's ImageLoader: the system picker loads its own images.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
