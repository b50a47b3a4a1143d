/*
 * Lets the user pick a political status from the fixed URLConfig.POLITICALS names, shown through
 * the shared Nation list adapter with the current choice from the "political" extra ticked.
 * Tapping a row returns that name under the same "political" key with RESULT_OK and closes the
 * screen. Going back closes it without setting a result.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.Nation;
import com.velrono.module.basic.old.NationListAdapter;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.List;

public class PoliticalListActivity extends OldBaseActivity implements NationListAdapter.NationOnClickListener{

	private Button top_left;
	private TextView top_text;
	
	private List<Nation> POLITICALS;
	private NationListAdapter adapter;
	private ListView listView;
	private String political;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_political_list);
		
		// initView must run first, because initData sets the title on top_text and attaches the
		// adapter to listView.
		initView();
		initData();
	}
	@Override
	public void initView() {
		top_left = (Button) findViewById(R.id.top_left);
		top_text = (TextView) findViewById(R.id.top_text);
		listView = (ListView) findViewById(R.id.listView);
		
		top_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
	}
	public void initData() {
		political = getIntent().getStringExtra("political");
		top_text.setText("政治面貌");
		
		// Each name becomes one Nation row, in array order.
		POLITICALS = new ArrayList<>();
		for(int i=0;i<URLConfig.POLITICALS.length;i++){
			Nation nation = new Nation();
			nation.nation_name = URLConfig.POLITICALS[i];
			// A row is checked only when its name equals the extra exactly. A null or empty extra
			// checks none.
			nation.is_checked = !MyTools.isNullOrAirForString(political)&&political.equals(URLConfig.POLITICALS[i])?true:false;
			POLITICALS.add(nation);
		}
		
		adapter = new NationListAdapter(this, POLITICALS);
		adapter.setNationOnClickListener(this);
		listView.setAdapter(adapter);
	}
	@Override
	public void nationOnClickListener(int pos) {
		// pos indexes POLITICALS, the list the adapter was built from, in the same order.
		Intent intent = new Intent();
		intent.putExtra("political", POLITICALS.get(pos).nation_name);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
