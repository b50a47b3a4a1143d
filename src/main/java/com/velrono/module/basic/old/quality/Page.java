/*
 * Page number and page size for a paged query.
 */
package com.velrono.module.basic.old.quality;

/**
 * 查询条件 分页设置类
 */
public class Page {
	public static final String KEY = "pagination";
	/**
	 * Takes the page size first and the page number second, so swapped arguments silently swap the
	 * two.
	 */
	public Page(int numPerPage, int pageNo) {
		this.pageNo = pageNo;
		this.numPerPage = numPerPage;
	}
	public Page() {
	}
	public int pageNo;
	public  int numPerPage;//页大小
}
