package com.youyi.imgsdklibrary.data;

/** Stand-in for the photo picker's picked image. */
public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
