package com.velrono.module.basic.old;

import java.util.Date;

/**
 * 服务器请求时间的接口监听
 */
public interface ServerTimeListener {
	/**
	 * 获取到服务器的时间
	 */
	public void getServerTime(Date date);
}
