// Stand-in for GalleryFinal's FunctionConfig: picker options (the system picker picks one photo).
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private FunctionConfig() {
    }

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        /**
         * Every option set on this builder is dropped; GalleryFinal's FunctionConfig keeps them.
         */
        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
