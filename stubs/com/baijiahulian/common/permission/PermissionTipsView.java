// Stand-in for the vendor permission library (com.baijiahulian.common.permission, closed, no
// registry serves it): the tips shown beside a permission prompt, built and passed along.
package com.baijiahulian.common.permission;

import android.content.Context;

public final class PermissionTipsView {
    public final int icon;
    public final String title;
    public final String message;
    public final boolean portrait;

    PermissionTipsView(Builder builder) {
        icon = builder.icon;
        title = builder.title;
        message = builder.message;
        portrait = builder.portrait;
    }

    public static final class Builder {
        private int icon;
        private String title;
        private String message;
        private boolean portrait;

        public Builder(Context context) {
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOrientation(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        public PermissionTipsView build() {
            return new PermissionTipsView(this);
        }
    }
}
