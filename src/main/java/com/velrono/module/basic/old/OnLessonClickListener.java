/*
 * Single callback receiving two string ids and the clicked item's position.
 */
package com.velrono.module.basic.old;

public interface OnLessonClickListener {
    void  goLesson(String lId,String mId,int position);
}
