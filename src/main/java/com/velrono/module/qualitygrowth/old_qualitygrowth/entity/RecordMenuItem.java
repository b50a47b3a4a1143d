/*
 * Holds a menu entry's name and drawable resource id. Both are set only by the constructor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class RecordMenuItem {
	public RecordMenuItem(String name, int drable_resid) {
		this.name = name;
		this.drable_resid = drable_resid;
	}

	/**
	 * Never assigned here, so it stays 0.
	 */
	private int id;
	private String name;
	private int drable_resid;
}
