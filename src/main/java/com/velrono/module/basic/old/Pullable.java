package com.velrono.module.basic.old;

/**
 * 此类用于：基础接口，所有控件实现，就拥有了PUllToRefresh的功能
 */
public interface Pullable {
	/**
	 * 判断控件是否滑到顶端
	 * @return true 顶端 false 不是顶端
	 */
	boolean canPullDown();
	/**
	 * 判断控件是否滑到底端
	 * @return true 底端 false 不是底端
	 */
	boolean canPullUp();


}
