// Stand-in for the vendor image picker and cropper (com.baijiahulian.common.cropperv2, closed, no
// registry serves it): one picked image.
package com.baijiahulian.common.cropperv2.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
