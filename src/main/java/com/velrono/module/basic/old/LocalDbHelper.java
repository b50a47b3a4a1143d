/*
 * Local SQLite store with a single table, db_common, holding five TEXT columns.
 * insertAndUpdateData appends one Common as a row. getSupportOrders reads every row, and
 * getSupportOrderById reads only the rows whose constant_id matches, mapping each row back into a
 * Common. Every method closes the database when it finishes, so each call reopens it through
 * getWritableDatabase.
 */
package com.velrono.module.basic.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class LocalDbHelper  extends SQLiteOpenHelper {
	//数据库名称
	private static final String DB_NAME = "bkclass.db";
	//默认版本号，大于0 的任意数字
	private static final int DB_VERSION = 1;
	// 通用表名
	public final String COMMON_NAME = "db_common";

	/**
	 * These names are used both in CREATE_COMMON_SQL and in every query, so they define the schema
	 * and the column order.
	 */
	public final String category_id = "category_id";
	public final String constant_id = "constant_id";
	public final String constant_name = "constant_name";
	public final String constant_value = "constant_value";
	public final String parent_ids = "parent_ids";

	//通用表的创建语句
	private final String CREATE_COMMON_SQL = "create table  " + COMMON_NAME + "("+
			category_id+" TEXT"+","+
			constant_id+" TEXT"+","+
			constant_name+" TEXT"+","+
			constant_value+" TEXT"+","+
			parent_ids+" TEXT"+" )";

	public LocalDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Log.d("初始化数据库","************************************************************");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建表
		Log.d("创建SQL",CREATE_COMMON_SQL);
		try {
			// A failure is only printed, not rethrown, so the helper still opens even if the table
			// was never created.
			db.execSQL(CREATE_COMMON_SQL);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Nothing is dropped first, so an existing table makes the create fail; onCreate then
		// catches that failure and the old rows remain.
		onCreate(db);
	}

	/***
	 * 增加和修改数据
	 */
	public  void insertAndUpdateData(Common common){
		SQLiteDatabase db = this.getWritableDatabase();// 获取可写数据库
		ContentValues values = new ContentValues();// 实例化ContentValues
		// 将数据添加到ContentValues
		values.put(category_id, common.category_id);
		values.put(constant_id, common.constant_id);
		values.put(constant_name, common.constant_name);
		values.put(constant_value, common.constant_value);
		values.put(parent_ids, common.parent_ids);

		//执行插入语句
		db.insert(COMMON_NAME, "id", values); // 参数 2实际是字段名
		db.close(); // 关闭数据库
	}

	public ArrayList<Common> getSupportOrders(){
		SQLiteDatabase sdb = this.getWritableDatabase();// 获取可写数据库
		ArrayList<Common> list=new ArrayList<Common>();
		// Null selection, grouping and order arguments return all rows in storage order.
		Cursor cursor = sdb.query(COMMON_NAME, new String[] {category_id,constant_id,constant_name,constant_value,parent_ids},
				null, null, null, null, null);
		if(cursor!=null){
			while (cursor.moveToNext()) {
				Common common=new Common();
				// Indexes 0 to 4 follow the order of the column array passed to query.
				common.category_id=cursor.getString(0);
				common.constant_id=cursor.getString(1);
				common.constant_name=cursor.getString(2);
				common.constant_value=cursor.getString(3);
				common.parent_ids=cursor.getString(4);
				list.add(common);
			}
			cursor.close();
		}
		// Closes the helper's shared database, so the next call opens it again.
		close();
		return list;
	}


	public ArrayList<Common> getSupportOrderById(String constData) {
		SQLiteDatabase sdb = this.getWritableDatabase();// 获取可写数据库

		ArrayList<Common> list=new ArrayList<Common>();

		Cursor cursor = sdb.query(COMMON_NAME, new String[] {category_id,constant_id,constant_name,constant_value,parent_ids},
				constant_id + " = ? ", new String[] {constData}, null, null, null);
		if(cursor!=null){
			while (cursor.moveToNext()) {
				Common common=new Common();
				common.category_id=cursor.getString(0);
				common.constant_id=cursor.getString(1);
				common.constant_name=cursor.getString(2);
				common.constant_value=cursor.getString(3);
				common.parent_ids=cursor.getString(4);
				list.add(common);
			}
			cursor.close();
		}
		close();
		return list;
	}
}
