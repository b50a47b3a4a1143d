/*
 * Lets the user pick a nation from URLConfig.NATIONS and returns the choice to the calling screen.
 * initData builds one Nation per entry, pre-checks the entry equal to the "nation" extra, and
 * gives the list to NationListAdapter. A tap sends the tapped name back as the "nation" result
 * with RESULT_OK and closes.
 */
package com.velrono.module.mine.view.oldview;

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

public class NationListActivity extends OldBaseActivity implements NationListAdapter.NationOnClickListener {

	private Button top_left;
	private TextView top_text;

	private ListView listView;

	private NationListAdapter adapter;

	private List<Nation> nations;

	private String nation_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nation_list);

		initView();
		initData();
	}
	
	@Override
	public void initView() {
		top_left = (Button)findViewById(R.id.top_left);
		top_text = (TextView)findViewById(R.id.top_text);
		listView = (ListView)findViewById(R.id.listView);
		top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	public void initData() {

		nation_name = getIntent().getStringExtra("nation");
		top_text.setText("民族");
		
		nations = new ArrayList<Nation>();
		for(int i=0;i<URLConfig.NATIONS.length;i++){
			Nation nation = new Nation();
			nation.nation_name = URLConfig.NATIONS[i];
			// With no usable extra nothing is checked; otherwise only an exact, case-sensitive
			// match is checked.
			if(MyTools.isNullOrAirForString(nation_name)){
				nation.is_checked = false;
			}else{
				nation.is_checked = nation_name.equals(URLConfig.NATIONS[i]);
			}
			nations.add(nation);
		}
		adapter = new NationListAdapter(this, nations);
		adapter.setNationOnClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void nationOnClickListener(int position) {
		Intent result = new Intent();
		// The position indexes nations, the same list the adapter shows.
		result.putExtra("nation", nations.get(position).nation_name);
		setResult(RESULT_OK,result);
		finish();
	}
}
