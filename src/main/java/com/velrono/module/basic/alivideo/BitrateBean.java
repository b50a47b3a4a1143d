/*
 * Plain holder for one selectable option: a display name, a float speed, an index, and selection
 * and VIP flags, both false unless set.
 */
package com.velrono.module.basic.alivideo;

public class BitrateBean {
    public String name;
    public float speed;
    public boolean isChoosed =false;
    public boolean isVIP =false;
    public int index;

    public BitrateBean(){}
    public BitrateBean(String name, float speed) {
        this.name = name;
        this.speed = speed;
    }

    public BitrateBean(String name,float speed,boolean isChoosed) {
        this.name = name;
        this.speed = speed;
        this.isChoosed=isChoosed;
    }

}
