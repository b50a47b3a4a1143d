/*
 * Describes a record category, with static lookups that give each category id 1 to 8 its icon and
 * prompt text. getRecordMenuItems builds instances with Gson from cached JSON and appends an extra
 * item with id -1. That id lies outside both lookups, so the item carries its icon directly.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpLoadRecordType implements Serializable {
	public int big_id;
	public String small_id;
	public String name;
	public int id;
	public String big_name;
	public String description;
	public String title;
	public String sort_identification;
	public int resid;

	/**
	 * Ids outside 1 to 8 return 0, which Android never issues as a resource id, so a 0 result
	 * means no icon.
	 */
	public static int getLocalResIdById(int id) {
		int resid = 0;
		switch (id) {
			case 1:
				resid = R.drawable.icon_jw;
				break;
			case 2:
				resid = R.drawable.icon_reade;
				break;
			case 3:
				resid = R.drawable.icon_bs;
				break;
			case 4:
				resid = R.drawable.icon_xzlz;
				break;
			case 5:
				resid = R.drawable.icon_stdl;
				break;
			case 6:
				resid = R.drawable.icon_wdcg;
				break;
			case 7:
				resid = R.drawable.icon_sgzz;
				break;
			case 8:
				resid = R.drawable.icon_dn;
				break;
		}
		return resid;
	}

	/**
	 * Same id range as getLocalResIdById. Any other id returns an empty hint.
	 */
	public static String getHintTextById(int id) {
		String hint = "";
		switch (id) {
			case 1:
				hint = "记录你今天做了什么家务";
				break;
			case 2:
				hint = "记录你今天阅读了什么";
				break;
			case 3:
				hint = "记录你今天收听了什么新闻";
				break;
			case 4:
				hint = "晒出你今天的书法绘画成果";
				break;
			case 5:
				hint = "记录你今天锻炼了什么";
				break;
			case 6:
				hint = "记录你今天舞蹈歌唱了什么";
				break;
			case 7:
				hint = "记录你今天制作了什么";
				break;
			case 8:
				hint = "记录你研学旅行的收获";
				break;
		}
		return hint;
	}

	/**
	 * 获取记录类型菜单列表，末尾追加“其他”项
	 */
	public static List<UpLoadRecordType> getRecordMenuItems() {
		// Reads the JSON cached under the key uploadRecordData. The anonymous TypeToken keeps the
		// ArrayList element type, so Gson builds UpLoadRecordType objects rather than maps. If
		// Gson returns null for the cached text, the add below throws NullPointerException.
		String data = CacheConfig.getMemberName("uploadRecordData");
		Gson gson = new Gson();
		List<UpLoadRecordType> menuItems = gson.fromJson(data,
				new TypeToken<ArrayList<UpLoadRecordType>>() {
				}.getType());
		// Appended last on every call. The -1 id stays clear of the 1 to 8 ids, and resid is set
		// here because neither lookup has an entry for it.
		UpLoadRecordType otherItem = new UpLoadRecordType();
		otherItem.setId(-1);
		otherItem.setName("其他");
		otherItem.setResid(R.drawable.icon_qt);
		menuItems.add(otherItem);
		return menuItems;
	}

	public int getResid() {
		return resid;
	}

	public void setResid(int resid) {
		this.resid = resid;
	}

	public String getBig_name() {
		return big_name;
	}

	public void setBig_name(String big_name) {
		this.big_name = big_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBig_id() {
		return big_id;
	}

	public void setBig_id(int big_id) {
		this.big_id = big_id;
	}

	public String getSmall_id() {
		return small_id;
	}

	public void setSmall_id(String small_id) {
		this.small_id = small_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSort_identification() {
		return sort_identification;
	}

	public void setSort_identification(String sort_identification) {
		this.sort_identification = sort_identification;
	}

}
