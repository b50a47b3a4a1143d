package com.velrono.module.basic.old;

/**
 * A tile of the quality home: a drawable cover and a title.
 */
public class QualityHome {

    private int cover;
    private String title;

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
