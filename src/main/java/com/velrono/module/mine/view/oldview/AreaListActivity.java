/*
 * Lets the user pick a district under a city passed in the intent. It loads the cached area
 * constants, keeps those whose parent id equals the city's id, and lists their names. Tapping a
 * row returns result code 2500 with the area id, the joined city and area name, the city id and
 * the pass-through values from the intent. The back button returns code 101 with flags 10000
 * instead.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.mine.R;

import java.util.ArrayList;

/**
 * 二级城市列表、页面
 *
 */
public class AreaListActivity extends OldBaseActivity  {
	/**
	 * Holds the launching intent at first and is later replaced by each result intent.
	 */
	Intent intent;
	Common city;
	ListView city_all;
	ArrayList<Common> myConstantList;
	AreaAdapter areaAdapter;
	CacheConfig data;
	Button login_back;
	BufferDialog dialog;
	public final int SUCCESS = 200;
	/**
	 * Passed through unchanged from the launching intent into the pick result, with 0 when the
	 * extra is absent.
	 */
	int STATIC_USER = 0;
	String constant_id;
	private TextView topText;
	/**
	 * Result code for a successful pick; the back button uses 101 instead.
	 */
	private int switchCode=2500;
	private Message msg;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_list);
		intent=getIntent();
		// The city must be present: the tap handler reads its id and name, and so does the filter
		// when the cache holds any areas.
		city=(Common) intent.getSerializableExtra("Common");
		STATIC_USER=intent.getIntExtra("STATIC_USER",STATIC_USER);
		constant_id=intent.getStringExtra("constant_id");
		init();
	}

	public void init(){
		data=new CacheConfig(this);
		// The progress dialog is shown and dismissed within this same method, around the
		// synchronous cache read and filtering.
		dialog=new BufferDialog(this, getResources().getString(R.string.dialog_text));
		dialog.show();
		topText=(TextView) findViewById(R.id.top_text);
		topText.setText(getResources().getString(R.string.tit_pickarea));
		login_back=(Button) findViewById(R.id.top_left);
		login_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.putExtra("flags", 10000);
				// Flags 10000 with code 101 lets the caller tell a back press apart from a pick,
				// which sends flags 100.
				setResult(101, intent);
				finish();
			}
		});

		city_all=(ListView) findViewById(R.id.city_all);
		// The full cached list goes into the field first because swCommonList reads that field;
		// the filtered result then replaces it.
		myConstantList=CommonTools.getCommonListData(AreaListActivity.this, CacheConfig.FINAL_TASK_area);
		myConstantList=swCommonList(city);
		
		areaAdapter=new AreaAdapter(AreaListActivity.this);
		city_all.setAdapter(areaAdapter);
		city_all.setSelector(getResources().getDrawable(R.drawable.lists_selector));
		dialog.dismiss();
		city_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent=new Intent();
				intent.putExtra("STATIC_USER",STATIC_USER);
				intent.putExtra("area_id", myConstantList.get(position).constant_id);
				// The names are joined with no separator, so a city value and an area value are
				// simply run together.
				intent.putExtra("city_name",(city.constant_value+myConstantList.get(position).constant_value));
				intent.putExtra("city_id", city.constant_id);
				intent.putExtra("constant_id", constant_id);
				intent.putExtra("flags", 100);
				setResult(switchCode, intent);
				finish();
			}
		});
	}

	private ArrayList<Common> swCommonList(Common city) {
		ArrayList<Common> area_list=new ArrayList<Common>();
		// A null or empty cache yields an empty list, so the screen shows no rows.
		if(myConstantList!=null&&myConstantList.size()>0){
			int area_count=myConstantList.size();
			String city_id=city.constant_id;
			for (int i = 0; i < area_count; i++) {
				// Exact string match on parent_ids; an area whose parent_ids is null would throw
				// here.
				if(myConstantList.get(i).parent_ids.equals(city_id)){
					area_list.add(myConstantList.get(i));
				}
			}
		}
		return area_list;
	}

	class AreaAdapter extends BaseAdapter {
		Context context;

		public AreaAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads the activity's field rather than a copy, so it always sees the filtered list
			// assigned in init.
			return myConstantList.size();
		}

		@Override
		public Object getItem(int position) {
			return myConstantList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when there is no recycled view; a recycled row reuses the
			// TextView stored in its tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
				holder = new ViewHolder();
				holder.city_id = (TextView) convertView.findViewById(R.id.city_id);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.city_id.setText(myConstantList.get(position).constant_value);
			return convertView;
		}

		class ViewHolder {
			TextView city_id;
		}
	}

}
