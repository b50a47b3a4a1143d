/*
 * Shows a letter-indexed, pinyin-sorted list of cities that can be filtered by typing, and returns
 * the user's city and area choice to the caller. init wires the views and starts a worker thread
 * that fetches city constants, optionally narrowed to one province. That thread then posts a
 * message to handler, which turns the list into SortModel rows and installs the adapter. Tapping a
 * city stores it as the user location and opens the area list for a result, which onActivityResult
 * forwards back.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.ClearEditText;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.PinyinComparator;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.SortAdapter;
import com.velrono.module.basic.old.SortModel;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.mine.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivity extends OldBaseActivity {

    Button login_back;
    private ClearEditText mClearEditText;
    private TextView dialogs, locition_city;
    private SideBar sideBar;
    private ListView sortListView;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Full sorted row list built once the data arrives; filterData shows it again when the search
     * box is emptied.
     */
    private List<SortModel> SourceDateList;

    private PinyinComparator pinyinComparator;

    ListView city_all;
    CityAdapter cityAdapter;

    /**
     * Raw city constants, written by the worker thread before it posts SUCCESS and null until
     * then; getPostionItems and CityAdapter read it.
     */
    ArrayList<Common> myConstantList;
    private Message msg;
    /**
     * arg1 value the worker thread sends when loading has finished.
     */
    public final int SUCCESS = 200;
    BufferDialog dialog;
    Intent intent;
    private String LocationStr;
    CacheConfig data;
    /**
     * Passed unchanged to the area list and used as the default flags value in onActivityResult.
     */
    int STATIC_USER = 0;
    private String constant_id;
    private TextView topText;
    /**
     * Request code for the area list; its result is forwarded back with this same code.
     */
    private final int switchCode = 2500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        intent = getIntent();
        // Read before init so the values are ready for the location label and the area-list
        // navigation.
        STATIC_USER = intent.getIntExtra("STATIC_USER", 0);
        constant_id = intent.getStringExtra("constant_id");
        LocationStr = intent.getStringExtra("LocationStr");
        init();


    }

    public void init() {
        data = new CacheConfig(this);
        dialog = new BufferDialog(this, getResources().getString(R.string.dialog_text));
        // The loading dialog stays up until handler receives one of its known message codes.
        dialog.show();
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        locition_city = (TextView) findViewById(R.id.locition_city);
        locition_city.setText(LocationStr);
        topText = (TextView) findViewById(R.id.top_text);
        topText.setText(getResources().getString(R.string.tit_pickcity));
        login_back = (Button) findViewById(R.id.top_left);
        login_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent();
                // The top-left button returns result code 101 with an empty intent, the same as
                // the hardware back key.
                setResult(101, intent);
                finish();
            }
        });
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogs = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogs);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter maps the touched letter to a row; a position of -1 leaves the list
                // where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's name is used both to find the matching constant and as the stored user
                // location; when no name matches, getPostionItems returns an empty Common.
                SortModel s = (SortModel) adapter.getItem(i);
                Common common = CityListActivity.this.getPostionItems(s.getName());
                data.setUserLocation(s.getName());

                ARouter.getInstance().build("/mine/activity/arealist")
                        .withInt("STATIC_USER",STATIC_USER).withString("constant_id",constant_id)
                        .withSerializable("Common",common).navigation(CityListActivity.this,switchCode);
            }
        });
        sortListView.setSelector(getResources().getDrawable(R.drawable.lists_selector));

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filtering runs on every text change, including deletions.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The network fetch runs off the main thread, and results reach the UI only through
        // handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    myConstantList = getCommonData(CityListActivity.this, CacheConfig.FINAL_TASK_city);
                    Intent intent = getIntent();
                    // With createTeam set, only the cities of one province are kept.
                    boolean isAddressList = intent.getBooleanExtra("createTeam",false);
                    if(isAddressList){
                        ArrayList<Common> provinceList = getCommonData(CityListActivity.this,CacheConfig.FINAL_TASK_PROVINCE);
                        String correctProvinceId = "";
                        for(Common common : provinceList){
                            // Takes the id of the first province whose name is contained in the
                            // fixed province literal.
                            if("湖南省".contains(common.constant_value)){
                                correctProvinceId = common.constant_id;
                                break;
                            }
                        }
                        ArrayList<Common> correctCityList = new ArrayList<>();
                        for(int i=0;i<myConstantList.size();i++){
                            Common common = myConstantList.get(i);
                            // A city is kept when its parent_ids string is contained in that
                            // province id.
                            if(correctProvinceId.contains(common.parent_ids)){
                                correctCityList.add(common);
                            }
                        }
                        myConstantList = correctCityList;
                    }
                    // SUCCESS is posted even after getCommonData reported an error, so the list is
                    // then built from its empty result. A new Message is made for each send
                    // because a queued Message must not be reused.
                    msg = new Message();/* 从非UI线程中发送消息通知UI更新 */
                    msg.arg1 = SUCCESS;
                    handler.sendMessage(msg);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                // Codes 101 and 110000 both close the dialog and show an error toast with
                // different text.
                case 101:
                    dialog.dismiss();
                    Toast.makeText(CityListActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    break;
                case SUCCESS:
                    // Turns the constants into rows with sort letters, orders them by pinyin, and
                    // creates the adapter that filtering and the side bar depend on.
                    SourceDateList = filledData(myConstantList);
                    Collections.sort(SourceDateList, pinyinComparator);
                    adapter = new SortAdapter(CityListActivity.this, SourceDateList);
                    sortListView.setAdapter(adapter);
                    dialog.dismiss();
                    break;
                case 110000:
                    dialog.dismiss();
                    Toast.makeText(CityListActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Performs a blocking post, so it must be called off the main thread, as init does. Code 0
     * unwraps constant_item_list into Commons; any other code leaves the list empty.
     */
    public ArrayList<Common> getCommonData(Activity activity, String key) {
        CacheConfig cacheConfig = new CacheConfig(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        HttpConnection connection = new HttpConnection();
        ArrayList<Common> commons = new ArrayList<Common>();
        CacheConfig config = new CacheConfig(this);
        String JSONString = null;
        // Body is built by concatenation, e.g. key "k" gives {"category_key":"k"}.
        JSONString = "{" + "\"category_key\":\"" + key + "\"}";
        String result = connection.taskPost(activity, URLConfig.GETCOMMONLIST_URL, JSONString, CacheConfig.getUserId());
        int code = JsonUtil.getReturnCode(result);
        if (code == 0) {
            String getGradeJson = JsonUtil.getGradeJson(result);
            String JSON = JsonUtil.getReturnArrayData(getGradeJson, "constant_item_list");
            commons = getCommonList(JSON);
        }else if (code==110000){
            Message message = new Message();
            message.arg1 = code;
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.arg1 = 110000;
            handler.sendMessage(message);
        }
        return commons;
    }

    /**
     * Deserialises a JSON array into Common objects through a type token so the generic element
     * type survives erasure.
     */
    public static ArrayList<Common> getCommonList(String JSON) {
        return GsonUtils.fromJson(JSON, new TypeToken<ArrayList<Common>>() {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as after a back press in the area list, leaves this screen
        // as it is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case switchCode:// 选择了乡镇
                // flags falls back to STATIC_USER when absent. The area result is forwarded with
                // request code 2500 as this screen's result code, and the screen then finishes
                // unless flags equals 10000.
                int flags = data.getIntExtra("flags", STATIC_USER);
                setResult(switchCode, data);
                if (flags != 10000) {
                    finish();
                }
                break;
        }
    }

    /**
     * Linear search by constant_value, where the first equal entry wins for duplicate names. A new
     * empty Common is returned, never null, when nothing matches or the list has not loaded.
     */
    public Common getPostionItems(String str) {
        Common common = new Common();
        if (myConstantList != null) {
            int gradesize = myConstantList.size();

            for (int i = 0; i < gradesize; i++) {
                if (myConstantList.get(i).constant_value.equals(str)) {
                    return myConstantList.get(i);
                }
            }
        }

        return common;
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     */
    private List<SortModel> filledData(List<Common> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).constant_value);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).constant_value);
            // Only the first pinyin letter is kept, e.g. a name whose pinyin is "beijing" gets
            // "B"; anything that is not A–Z after upper-casing is grouped under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses the full list object itself, so the sort below reorders
            // SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if the query appears anywhere in the name or the name's pinyin
                // starts with it; e.g. "bei" matches a name whose pinyin is "beijing".
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Hardware back behaves like the top-left button, returning code 101.
            case KeyEvent.KEYCODE_BACK:
                intent = new Intent();
                setResult(101, intent);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One-TextView-per-row adapter over myConstantList that shows each constant_value; recycled
     * rows reuse the ViewHolder stored in their tag.
     */
    class CityAdapter extends BaseAdapter {
        Context context;

        public CityAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return myConstantList.size();
        }

        @Override
        public Object getItem(int i) {
            return myConstantList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.city_item, null);
                viewHolder = new ViewHolder();
                viewHolder.city_id = (TextView) view.findViewById(R.id.city_id);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.city_id.setText(myConstantList.get(i).constant_value);
            return view;
        }

        class ViewHolder {
            TextView city_id;
        }
    }
}
