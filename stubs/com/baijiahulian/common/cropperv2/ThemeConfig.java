// Stand-in for the vendor image picker and cropper (com.baijiahulian.common.cropperv2, closed, no
// registry serves it): the picker's look; the system picker used here has its own.
package com.baijiahulian.common.cropperv2;

public class ThemeConfig {
    public final int screenOrientation;
    public final int mainElementsColor;

    ThemeConfig(Builder builder) {
        screenOrientation = builder.screenOrientation;
        mainElementsColor = builder.mainElementsColor;
    }

    public static class Builder {
        private int screenOrientation;
        private int mainElementsColor;

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setMainElementsColor(int mainElementsColor) {
            this.mainElementsColor = mainElementsColor;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
