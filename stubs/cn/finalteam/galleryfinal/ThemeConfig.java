// Stand-in for GalleryFinal's ThemeConfig: the picker's colours (the system picker keeps its own).
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        /**
         * The colours set above are dropped here; GalleryFinal's ThemeConfig keeps them.
         */
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
