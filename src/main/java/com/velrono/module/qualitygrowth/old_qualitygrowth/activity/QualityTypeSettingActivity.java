/*
 * Shows a screen for choosing a record category. A tab strip lists the top-level types, and a list
 * below shows the subtypes of the selected type, read from category data cached as JSON. The
 * starting tab is the one whose name equals the typeName extra, and the subtype whose id equals
 * the passed-in qualityDocument is marked selected. refreshType keeps type, type_name, the
 * description text and the list in step with the chosen tab. Tapping an allowed subtype returns
 * it, with the current type, to the caller as RESULT_OK and closes the screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QualityTypeSettingActivity extends OldBaseActivity implements LessonPeroidOnItemClickListener {

    @BindView(R.id.top_left)
    Button topLeft;
    @BindView(R.id.category_strip)
    CategoryTabStrip categoryStrip;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.list_qulity_sub_type)
    ListView listQulitySubType;

    private QualityDocumentAdapter recordAdapter;
    private List<QualityDocument> list;
    private QualityDocument qualityDocument;
    private int type;  //评价类型ID
    private String typeName;
    /**
     * Name of the tab currently shown, which is what gets returned to the caller. typeName, in
     * contrast, is the name received in the intent and is used only to pick the first tab.
     */
    private String type_name;
    private String xtypeDescription;

    //缓存中的分类数据
    private List<EvaluationDimensionEntity.SynthTypeListBean> sourceData;

    private int position;
    //第1级分类标签显示的数据
    private ArrayList<ClassHour> tabData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qulity_type_setting);
        // Binding must come before initData, which uses the bound list view and tab strip.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // May be null when the caller sends no current document; refreshType then marks no subtype
        // as selected.
        qualityDocument = (QualityDocument) intent.getSerializableExtra("qualityDocument");
        typeName = intent.getStringExtra("typeName");

        TextView topText = findViewById(R.id.top_text);
        topText.setText("记录分类");
        initData();
    }

    public void initData() {
        list = new ArrayList<>();
        recordAdapter = new QualityDocumentAdapter(this, list, true);
        listQulitySubType.setAdapter(recordAdapter);

        /*给listView绑定监听*/
        listQulitySubType.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Subtypes with data_type 1 or 2 cannot be chosen here and only show a toast.
            // data_type is turned into a string so that a number and a text value compare the same
            // way. Any other value returns the subtype, the current type id and name, and the
            // subtype's description.
            if (!"1".equals(list.get(position).data_type+"")) {
                if (!"2".equals(list.get(position).data_type+"")) {
                    Intent intent = new Intent();
                    intent.putExtra("qualityDocument", list.get(position));
                    intent.putExtra("type", type);
                    intent.putExtra("type_name", type_name);
                    intent.putExtra("xtype_description", list.get(position).description);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(QualityTypeSettingActivity.this, "体测结果只能由老师添加", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(QualityTypeSettingActivity.this, "学业成绩只能由老师添加", Toast.LENGTH_SHORT).show();
            }
        });

                // Each entry becomes one tab, with its constant_id parsed as the tab id. A value
                // that is not a whole number makes Integer.parseInt throw NumberFormatException.
                ArrayList<Common> synthType = BusinessUtil.getSynthType(this);
                tabData = new ArrayList<>();
                //设置类型标签
        for (int i = 0; i < synthType.size(); i++) {
            Common common = synthType.get(i);
            ClassHour classHour = new ClassHour();
            classHour.class_hour_id = Integer.parseInt(common.constant_id);
            classHour.class_hour_name = common.constant_value;
            tabData.add(classHour);
        }
        categoryStrip.notifyDataSetChanged(tabData);
        categoryStrip.setLessonPeroidOnItemClickListener(this);

        // The cached JSON is parsed into the full type tree, including each type's synopsis and
        // subtypes, which the tabs alone do not carry.
        String memberName = CacheConfig.getMemberName("synth_type_list");
        Gson gson = new Gson();
        sourceData =gson.fromJson(memberName,
                new TypeToken<ArrayList<EvaluationDimensionEntity.SynthTypeListBean>>(){}.getType());
        // Picks the last type whose name equals typeName, or 0 if none does. With names A, B, B
        // and typeName B, position ends as 2. The index found in sourceData is then used in
        // tabData, so both lists must be in the same order.
        int position = 0;
        for(int i=0;i<sourceData.size();i++){
            if(sourceData.get(i).getConstant_value().equals(typeName))
            {
                position = i;
            }
        }
        // refreshType fills the list for the starting tab, and the strip is then asked to select
        // the same index.
        refreshType(position);
        categoryStrip.performClick(position);
    }

    @OnClick({R.id.top_left})
    public void onViewClicked(View view) {
        // Only the back button is routed here, and it behaves like the system back key without
        // calling setResult.
        if (view.getId() == R.id.top_left) {
            onBackPressed();
        }
    }

    /**
     * 切换类型时，转出相应的数据
     */
    private void refreshType(int position){
        // type and type_name are updated first, and they are what a tap on a subtype sends back.
        type = tabData.get(position).class_hour_id;
        type_name = tabData.get(position).class_hour_name;
        for (EvaluationDimensionEntity.SynthTypeListBean data: sourceData) {
            // Matches the cached type to the tab by numeric id.
            if(data.getConstant_id()==tabData.get(position).class_hour_id) {
                // A blank synopsis hides the description row instead of leaving an empty line.
                if (!MyTools.isNullOrAirForString(data.getSynopsis())) {
                    tvDescription.setText(data.getSynopsis());
                    tvDescription.setVisibility(View.VISIBLE);
                } else {
                    tvDescription.setVisibility(View.GONE);
                }
                // The list is rebuilt only when a matching type is found. If no cached type has
                // this id, the previous tab's subtypes stay on screen.
                list.clear();
                List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean> subData = data.getSynth_subtype_list();
                for (EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean subdata : subData) {
                    QualityDocument qualityDocument = new QualityDocument();
                    qualityDocument.id = subdata.getConstant_id() + "";
                    qualityDocument.title = subdata.getConstant_value();
                    qualityDocument.description = subdata.getSynopsis();
                    qualityDocument.data_type = subdata.getData_type();
                    qualityDocument.sort_identification = subdata.getSort_identification();
                    // Compares ids as strings, since the new document's id is built from the
                    // subtype's constant_id by string concatenation.
                    if (this.qualityDocument != null &&
                            qualityDocument.id.equals(this.qualityDocument.id)) {
                        qualityDocument.isSelected = true;
                    }
                    list.add(qualityDocument);
                }
                recordAdapter.notifyDataSetChanged();
                // Only the first type with a matching id is used.
                break;
            }
        }

    }

    /**
     * Called by the tab strip when the user taps a tab. positionClick indexes tabData, and the
     * width argument is not used.
     */
    @Override
    public void lessonPeroidOnItemClickLisener(int positionClick, int width) {
        refreshType(positionClick);
    }
}
