/*
 * Callback that reports a clicked item by two indexes, peroidPostion and classPosition.
 */
package com.velrono.module.basic.old;

public interface LessonPeroidOnItemClickListener {
	void lessonPeroidOnItemClickLisener(int peroidPostion,int classPosition);
}
