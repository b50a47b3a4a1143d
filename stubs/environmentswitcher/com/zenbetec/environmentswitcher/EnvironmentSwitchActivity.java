/*
 * Stand-in for the in-house EnvironmentSwitcher library's
 * com.zenbetec.environmentswitcher.EnvironmentSwitchActivity (no published coordinate). A screen,
 * built in code, listing the environments that com.velrono.module.basic.base.EnvironmentConfig
 * names for its two modules, App and H5 (the lists below mirror that class). Tapping one saves it
 * as the module's choice in SharedPreferences "environment_switcher", key = module name ("App" or
 * "H5"), value = environment name (e.g. "develop"); getSelectedEnvironment reads it back (null
 * until a choice is made). The committed R class of this package is not used.
 */
package com.zenbetec.environmentswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentSwitchActivity extends Activity {

    public static final String PREFS_NAME = "environment_switcher";
    public static final String MODULE_APP = "App";
    public static final String MODULE_H5 = "H5";

    private static final String[] APP_ENVIRONMENTS = {
            "test", "develop", "beta", "online", "wang", "liu", "chenzhou", "shaoyang", "wangsuosheng"
    };
    private static final String[] H5_ENVIRONMENTS = {
            "test", "develop", "beta", "online", "chenzhou", "shaoyang"
    };

    private final List<String[]> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnvironmentSwitchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getSelectedEnvironment(Context context, String module) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(module, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String environment : APP_ENVIRONMENTS) {
            rows.add(new String[]{MODULE_APP, environment});
        }
        for (String environment : H5_ENVIRONMENTS) {
            rows.add(new String[]{MODULE_H5, environment});
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("切换环境");
        title.setTextSize(18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String[] row = rows.get(position);
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString(row[0], row[1]).apply();
            refresh();
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        refresh();
    }

    /** One line per environment, the chosen one of each module marked with "*". */
    private void refresh() {
        List<String> labels = new ArrayList<>();
        for (String[] row : rows) {
            boolean chosen = row[1].equals(getSelectedEnvironment(this, row[0]));
            labels.add((chosen ? "* " : "  ") + row[0] + ": " + row[1]);
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }
}
