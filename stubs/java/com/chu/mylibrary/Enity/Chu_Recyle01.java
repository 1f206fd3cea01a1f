package com.chu.mylibrary.Enity;

/** Stand-in for mylibrary's list item: an image, an optional second image and a title. */
public class Chu_Recyle01 {
    private final int img, img2;
    private final String t1;

    public Chu_Recyle01(int img, String t1, String t2) {
        this(img, 0, t1, t2);
    }

    public Chu_Recyle01(int img, int img2, String t1, String t2) {
        this.img = img;
        this.img2 = img2;
        this.t1 = t1;
    }

    public int getImg() {
        return img;
    }

    public int getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }
}
