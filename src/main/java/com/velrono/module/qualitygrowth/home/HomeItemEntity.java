package com.velrono.module.qualitygrowth.home;

/**
 * One tile of the home grids: a drawable resource id for the icon and the title that
 * HomeItemAdapter shows and the home fragment routes on.
 */
public class HomeItemEntity {

    private int imgPath;
    private String title;

    public HomeItemEntity(int imgPath, String title) {
        this.imgPath = imgPath;
        this.title = title;
    }

    public int getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
