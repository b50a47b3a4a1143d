/*
 * Walks a teacher through a chain of choices to set up a teaching relation for a class: a subject,
 * then an edition, then a term or a publication phase, then one or more textbooks. The result is
 * either posted to the server or handed back to the calling activity. The "add_or_edit" extra
 * picks the mode. "add" starts with only the subject grid shown. "edit" preloads every level from
 * a TeachingSubject. Any other value starts from a cached subject and returns the first textbook
 * tapped through setResult. The chosen ids sit in shared string fields that the grid handlers, the
 * list loaders and the two AsyncTasks all read and write. Choosing at one level clears every id
 * below it and reloads the next list. section_id, taken from the grade, decides whether the third
 * level lists terms or publication phases.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ChooseGradeGridAdapter;
import com.velrono.module.basic.old.ChooseTeachingMaterialAdapter;
import com.velrono.module.basic.old.ClassGridItemInfo;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.CustomServiceDialog;
import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.ListViewForScrollView;
import com.velrono.module.basic.old.MyClassRequestBean;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.TeachingSubject;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或者修改授课关系
 *
 */
public class AddOrEditTeachingRelationActivity extends OldBaseActivity implements View.OnClickListener, ChooseTeachingMaterialAdapter.TeachingMaterialOnClickListener {

    /**
     * The two title-bar controls swap visibility. top_right_text submits the relation and
     * top_right_image opens the customer service dialog (see onClick), so only one of the two
     * actions is offered at a time.
     */
    private Button top_left;
    private ImageView top_right_image;
    private TextView top_right_text, tv_grade_or_peroid;
    /**
     * The three cascading choice grids: subject, then edition, then term or publication phase.
     * Each grid is shown or hidden through the layouts below.
     */
    private GridViewForScrollView grid_subject, grid_edition, grid_peroid;
    private ListViewForScrollView listview_choose_teaching_material;
    private View layout_edition, layout_peroid, layout_choose_teaching_material;
    private ScrollView scrollView;

    /**
     * initData creates each list once and gives it to an adapter. Every later reload clears and
     * refills the same list object in place, so that the adapters keep showing the current data
     * after notifyDataSetChanged.
     */
    private List<ClassGridItemInfo> list_subject, list_edition, list_peroid, list_choose_teaching_material;
    /**
     * The current selection, shared by the handlers and both requests; an empty string means "not
     * chosen yet". section_id keeps "800001" when the grade lookup finds no match. publication_id
     * holds the checked textbook ids, joined by commas.
     */
    private String teacher_subject_id = "", class_id = "", section_id = "800001", subject_id = "", subject_name = "", edition_id = "", edition_name = "", grade_id = "", grade_name = "", term_id = "", term_name = "", publication_phase_id = "", publication_phase_name = "", publication_id = "";
    /**
     * The mode taken from the intent: "add", "edit", or any other value (including null), which
     * means pick and return.
     */
    private String add_or_edit;
    private ChooseTeachingMaterialAdapter adapter_choose_teaching_material;
    private ChooseGradeGridAdapter adapter_subject, adapter_edition, adapter_peroid;
    private CacheConfig config;

    /**
     * Each flag is set on the first tap on its grid and is never reset. While all three are false
     * in edit mode, the textbook request marks edit_subject's existing textbooks as checked; after
     * any tap it stops doing so.
     */
    private boolean is_subject_item_clicked = false, is_edition_item_clicked = false, is_peroid_item_clicked = false;

    /**
     * Kept in a field so that a click on R.id.back can dismiss the dialog that top_right_image
     * opened.
     */
    private CustomServiceDialog dialog;
    private Handler handler;
    /**
     * Read only in "edit" mode, which needs the extra to be present there; initData and the
     * textbook request both dereference it without a null check.
     */
    private TeachingSubject edit_subject;

    /**
     * initView must run before initData. initData writes to tv_grade_or_peroid and attaches
     * adapters to the grids, and both need the view references that initView sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_teaching_relation);

        initView();
        initData();
    }

    /**
     * Looks up the views and installs the three grid handlers. The handlers read the adapters and
     * lists, so they work only after initData has created them.
     */
    @Override
    public void initView() {
        top_left = (Button) findViewById(R.id.top_left);
        top_right_image = (ImageView) findViewById(R.id.top_right_image);
        top_right_text = (TextView) findViewById(R.id.top_right_text);
        tv_grade_or_peroid = (TextView) findViewById(R.id.tv_grade_or_peroid);
        grid_subject = (GridViewForScrollView) findViewById(R.id.grid_subject);
        grid_edition = (GridViewForScrollView) findViewById(R.id.grid_edition);
        grid_peroid = (GridViewForScrollView) findViewById(R.id.grid_peroid);
        listview_choose_teaching_material = (ListViewForScrollView) findViewById(R.id.listview_choose_teaching_material);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layout_edition = findViewById(R.id.layout_edition);
        layout_peroid = findViewById(R.id.layout_peroid);
        layout_choose_teaching_material = findViewById(R.id.layout_choose_teaching_material);

        top_left.setOnClickListener(this);
        top_right_image.setOnClickListener(this);
        top_right_text.setOnClickListener(this);

        // Subject tap: it checks the tapped subject, clears every lower-level id, refills the
        // edition grid for the new subject, and hides the period and textbook sections until they
        // are chosen again.
        grid_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The adapter remembers only the item last passed to setCheckedClassGridItemInfo.
                // Unchecking that item first keeps at most one subject checked in add mode.
                ClassGridItemInfo info_checked = adapter_subject.getCheckedClassGridItemInfo();
                if (info_checked != null) {
                    info_checked.isChecked = false;//上一个选中的设置为false
                }
                ClassGridItemInfo info = list_subject.get(position);
                info.isChecked = true;

                // Clearing edition, phase, term and textbook ids here stops a later submit or
                // textbook query from mixing the new subject with choices made for the old one.
                subject_id = info.class_grid_item_id;
                subject_name = info.class_grid_item_name;
                edition_id = "";
                edition_name = "";
                publication_phase_id = "";
                publication_phase_name = "";
                term_id = "";
                term_name = "";
                publication_id = "";

                if (!"add".equals(add_or_edit)) {//修改
                    if (!"add".equals(add_or_edit)) {//修改
                        // In edit and pick-and-return mode the preselection in initData sets
                        // isChecked directly, without setCheckedClassGridItemInfo. This sweep
                        // clears that item too, so only the tapped one stays checked.
                        for (int i = 0; i < list_subject.size(); i++) {
                            ClassGridItemInfo info1 = list_subject.get(i);
                            if (i != position) {
                                info1.isChecked = false;
                            }
                        }
                    }
                }
                adapter_subject.setCheckedClassGridItemInfo(info);
                adapter_subject.notifyDataSetChanged();

                // Because the flag is set just before the test, the branch below runs on every tap
                // in every mode.
                is_subject_item_clicked = true;
                if ("add".equals(add_or_edit) || is_subject_item_clicked) {//添加授课关系或者点击的是科目
                    // No textbook is chosen after a subject change, so the submit text is hidden
                    // and the service icon is offered instead.
                    top_right_image.setVisibility(View.VISIBLE);
                    top_right_text.setVisibility(View.GONE);
                    layout_edition.setVisibility(View.VISIBLE);
                    layout_peroid.setVisibility(View.GONE);
                    layout_choose_teaching_material.setVisibility(View.GONE);

                    // getEditionData filters by section_id and the new subject_id and refills
                    // list_edition in place; the notify call that follows redraws the grid.
                    getEditionData();

                    adapter_edition.notifyDataSetChanged();
                }
            }
        });

        // Edition tap: it records the edition, clears the period and textbook ids, and loads the
        // third level. That level is terms for section 800000 or 800001 and publication phases for
        // 800002, where the phases are filtered by this edition and the current subject.
        grid_edition.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ClassGridItemInfo info_checked = adapter_edition.getCheckedClassGridItemInfo();
                if (info_checked != null) {
                    info_checked.isChecked = false;//上一个选中的设置为false
                }
                ClassGridItemInfo info = list_edition.get(position);
                info.isChecked = true;

                edition_id = info.class_grid_item_id;
                edition_name = info.class_grid_item_name;
                publication_phase_id = "";
                publication_phase_name = "";
                term_id = "";
                term_name = "";
                publication_id = "";

                // The sweep runs only in "edit" mode, the only mode in which initData preselects
                // an edition by setting isChecked directly, outside the adapter's record.
                if (!"add".equals(add_or_edit)) {//修改
                    if ("edit".equals(add_or_edit)) {//修改
                        for (int i = 0; i < list_edition.size(); i++) {
                            ClassGridItemInfo info1 = list_edition.get(i);
                            if (i != position) {
                                info1.isChecked = false;
                            }
                        }
                    }
                }
                adapter_edition.setCheckedClassGridItemInfo(info);
                adapter_edition.notifyDataSetChanged();

                is_edition_item_clicked = true;
                if ("add".equals(add_or_edit) || is_edition_item_clicked) {//添加授课关系或者点击的是版本
                    top_right_image.setVisibility(View.VISIBLE);
                    top_right_text.setVisibility(View.GONE);
                    layout_peroid.setVisibility(View.VISIBLE);
                    layout_choose_teaching_material.setVisibility(View.GONE);

                    // Any other section_id loads neither list, and list_peroid keeps whatever it
                    // held before.
                    if (section_id.equals("800000") || section_id.equals("800001")) {
                        getTermData();
                    } else if (section_id.equals("800002")) {
                        getPeroidData();
                    }

                    adapter_peroid.notifyDataSetChanged();

                    // Scrolls down so that the newly shown period grid comes into view.
                    makeScrollViewScrollToBottom();
                }
            }
        });

        // Period tap: the tapped item is stored as the term or as the publication phase, depending
        // on section_id, and the other of the two is cleared. The textbook id is then reset and a
        // new textbook request starts.
        grid_peroid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ClassGridItemInfo info_checked = adapter_peroid.getCheckedClassGridItemInfo();
                if (info_checked != null) {
                    info_checked.isChecked = false;//上一个选中的设置为false
                }
                ClassGridItemInfo info = list_peroid.get(position);
                info.isChecked = true;

                // Only one of term_id and publication_phase_id is non-empty after this step. The
                // submit request and the textbook query each send only the field that matches the
                // section.
                if (section_id.equals("800000") || section_id.equals("800001")) {
                    term_id = info.class_grid_item_id;
                    term_name = info.class_grid_item_name;
                    publication_phase_id = "";
                    publication_phase_name = "";
                } else if (section_id.equals("800002")) {
                    publication_phase_id = info.class_grid_item_id;
                    publication_phase_name = info.class_grid_item_name;
                    term_id = "";
                    term_name = "";
                }
                publication_id = "";

                // As with editions, the sweep is needed only in "edit" mode, because only that
                // mode preselects a period without going through the adapter.
                if (!"add".equals(add_or_edit)) {//修改
                    if ("edit".equals(add_or_edit)) {//修改
                        for (int i = 0; i < list_peroid.size(); i++) {
                            ClassGridItemInfo info1 = list_peroid.get(i);
                            if (i != position) {
                                info1.isChecked = false;
                            }
                        }
                    }
                }
                adapter_peroid.setCheckedClassGridItemInfo(info);
                adapter_peroid.notifyDataSetChanged();


                is_peroid_item_clicked = true;
                if ("add".equals(add_or_edit) || is_peroid_item_clicked) {//添加授课关系或者点击的是教材阶段

                    top_right_image.setVisibility(View.VISIBLE);
                    top_right_text.setVisibility(View.GONE);
                    layout_choose_teaching_material.setVisibility(View.VISIBLE);

                    // A new task is started on every tap, because an AsyncTask instance can be
                    // executed only once.
                    new GetTeachingMaterialListRequest(AddOrEditTeachingRelationActivity.this).execute();
                }
            }
        });
    }

    /**
     * Reads the intent, derives section_id from the grade, fills the subject grid, and then sets
     * up the other levels for the mode. The order matters: getSubjectData and the period branches
     * read section_id, so getSectionIdThroughGradeData must run first.
     */
    public void initData() {
        add_or_edit = getIntent().getStringExtra("add_or_edit");
        class_id = getIntent().getStringExtra("class_id");
        grade_id = getIntent().getStringExtra("grade_id");
        edit_subject = (TeachingSubject) getIntent().getSerializableExtra("edit_subject");

        config = new CacheConfig(this);

        getSectionIdThroughGradeData(grade_id);
        if(!"add".equals(add_or_edit)){
            // Copies the stored ids from edit_subject. Only the term or the phase is taken,
            // according to section_id, just as the handlers keep only one of the two.
            if("edit".equals(add_or_edit)){
                teacher_subject_id = edit_subject.teacher_subject_id;
                subject_id = edit_subject.subject_id;
                edition_id = edit_subject.edition_id;
                if(section_id.equals("800000") || section_id.equals("800001")){
                    term_id = edit_subject.term_id;
                }else if(section_id.equals("800002")){
                    publication_phase_id = edit_subject.publication_phase_id;
                }
            }else{
                // The pick-and-return mode preselects a subject cached under a key that combines
                // "subject_id" with the current user id.
                subject_id = CacheConfig.getMemberName("subject_id" + CacheConfig.getUserId());
            }
        }

        if(section_id.equals("800000") || section_id.equals("800001")){
            tv_grade_or_peroid.setText("学期");
        }else if(section_id.equals("800002")){
            tv_grade_or_peroid.setText("教材阶段");
        }

        list_subject = new ArrayList<ClassGridItemInfo>();
        list_edition = new ArrayList<ClassGridItemInfo>();
        list_peroid = new ArrayList<ClassGridItemInfo>();
        list_choose_teaching_material = new ArrayList<ClassGridItemInfo>();

        list_subject.clear();
        // getSubjectData returns ResourceGridItemInfo objects, and each one is copied into a
        // ClassGridItemInfo so that it can be shown by the ChooseGradeGridAdapter.
        List<ResourceGridItemInfo> list = getSubjectData();
        for (int i = 0; i < list.size(); i++) {
            ResourceGridItemInfo item_resource_grid = list.get(i);
            ClassGridItemInfo item_class_grid = new ClassGridItemInfo();
            item_class_grid.class_grid_item_id = item_resource_grid.resource_grid_item_id;
            item_class_grid.class_grid_item_name = item_resource_grid.resource_grid_item_name;
            item_class_grid.isChecked = item_resource_grid.isChecked;

            list_subject.add(item_class_grid);
        }

        // Preselects the subject whose id equals subject_id and stops at the first match. If no id
        // matches, nothing is checked and subject_name stays empty.
        if(!"add".equals(add_or_edit)){
            for (int i = 0; i < list_subject.size(); i++) {
                ClassGridItemInfo info = list_subject.get(i);
                if(info.class_grid_item_id.equals(subject_id)){
                    subject_name = info.class_grid_item_name;
                    info.isChecked = true;
                    break;
                }
            }
        }

        adapter_subject = new ChooseGradeGridAdapter(this, list_subject);
        adapter_edition = new ChooseGradeGridAdapter(this, list_edition);
        adapter_peroid = new ChooseGradeGridAdapter(this, list_peroid);
        adapter_choose_teaching_material = new ChooseTeachingMaterialAdapter(this, list_choose_teaching_material);
        adapter_choose_teaching_material.setTeachingMaterialOnClickListener(this);

        grid_subject.setAdapter(adapter_subject);
        grid_edition.setAdapter(adapter_edition);
        grid_peroid.setAdapter(adapter_peroid);
        listview_choose_teaching_material.setAdapter(adapter_choose_teaching_material);

        // Add mode shows only the subject grid. Each lower section appears once the level above it
        // has been tapped.
        if ("add".equals(add_or_edit)) {
            top_right_image.setVisibility(View.VISIBLE);
            top_right_text.setVisibility(View.GONE);
            layout_edition.setVisibility(View.GONE);
            layout_peroid.setVisibility(View.GONE);
            layout_choose_teaching_material.setVisibility(View.GONE);
        } else if ("edit".equals(add_or_edit)) {
            top_right_image.setVisibility(View.GONE);
            top_right_text.setVisibility(View.VISIBLE);
            layout_edition.setVisibility(View.VISIBLE);
            layout_peroid.setVisibility(View.VISIBLE);
            layout_choose_teaching_material.setVisibility(View.VISIBLE);

            getEditionData();
            for (int i = 0; i < list_edition.size(); i++) {
                ClassGridItemInfo info = list_edition.get(i);
                if(info.class_grid_item_id.equals(edition_id)){
                    edition_name = info.class_grid_item_name;
                    info.isChecked = true;
                    break;
                }
            }
            adapter_edition.notifyDataSetChanged();

            if (section_id.equals("800000") || section_id.equals("800001")) {
                getTermData();
                for (int i = 0; i < list_peroid.size(); i++) {
                    ClassGridItemInfo info = list_peroid.get(i);
                    if(info.class_grid_item_id.equals(term_id)){
                        term_name = info.class_grid_item_name;
                        info.isChecked = true;
                        break;
                    }
                }
            } else if (section_id.equals("800002")) {
                getPeroidData();
                for (int i = 0; i < list_peroid.size(); i++) {
                    ClassGridItemInfo info = list_peroid.get(i);
                    if(info.class_grid_item_id.equals(publication_phase_id)){
                        publication_phase_name = info.class_grid_item_name;
                        info.isChecked = true;
                        break;
                    }
                }
            }

            adapter_peroid.notifyDataSetChanged();

            new GetTeachingMaterialListRequest(AddOrEditTeachingRelationActivity.this).execute();
        } else {
            top_right_image.setVisibility(View.GONE);
            top_right_text.setVisibility(View.GONE);
            layout_edition.setVisibility(View.VISIBLE);
            layout_peroid.setVisibility(View.GONE);
            layout_choose_teaching_material.setVisibility(View.GONE);

            getEditionData();
            adapter_edition.notifyDataSetChanged();

        }
    }

    /**
     * Builds the subject list for grade_id, and section_id chooses the rule. For 800002, a subject
     * is kept when its own parent_ids contain grade_id, in subject-list order. For any other
     * section, the grade's parent_ids give both which subjects appear and their order. For
     * example, grade parent_ids "103,101" yields subject 103 and then 101, and an entry that
     * matches no subject id adds nothing.
     */
    public List<ResourceGridItemInfo> getSubjectData() {

        List<ResourceGridItemInfo> list_return = new ArrayList<ResourceGridItemInfo>();

        ArrayList<Common> list_subject = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_SUBJECT);
        if(section_id.equals("800002")){
            for (int i = 0; i < list_subject.size(); i++) {
                Common common = list_subject.get(i);
                List<String> gradeid_list = Arrays.asList(common.parent_ids.split(","));

                if(gradeid_list.contains(grade_id)){
                    ResourceGridItemInfo info = new ResourceGridItemInfo();
                    info.resource_grid_item_id = common.constant_id;
                    info.resource_grid_item_name = common.constant_value;

                    list_return.add(info);
                }
            }
        }else{
            List<ResourceGridItemInfo> list_subject_all = new ArrayList<ResourceGridItemInfo>();
            for (int i = 0; i < list_subject.size(); i++) {
                Common common = list_subject.get(i);

                ResourceGridItemInfo info = new ResourceGridItemInfo();
                info.resource_grid_item_id = common.constant_id;
                info.resource_grid_item_name = common.constant_value;

                list_subject_all.add(info);
            }

            ArrayList<Common> list = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_GRADE);
            // split stays null when no grade has the id grade_id, and then the returned list is
            // empty.
            String[] split = null;
            for (int i = 0; i < list.size(); i++) {
                Common common = list.get(i);
                if (common.constant_id.equals(grade_id)) {
                    split = common.parent_ids.split(",");
                    break;
                }
            }
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    for (int j = 0; j < list_subject_all.size(); j++) {
                        ResourceGridItemInfo resourceGridItemInfo = list_subject_all.get(j);
                        if(split[i].equals(resourceGridItemInfo.resource_grid_item_id)){
                            list_return.add(resourceGridItemInfo);
                            break;
                        }
                    }
                }
            }
        }

        return list_return;
    }

    /**
     * 根据gradeid获取sectionid
     *
     * @param grade_id
     */
    public void getSectionIdThroughGradeData(String grade_id) {
        // Scans every grade and, for the grade whose id equals grade_id, takes the first
        // comma-separated parent id that starts with "80000". For example, parent_ids "101,800002"
        // gives section_id "800002". The break leaves only the inner loop, so if several grades
        // share the id, the last one wins. With no match, section_id keeps its previous value.
        ArrayList<Common> list_grade = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_GRADE);
        for (int i = 0; i < list_grade.size(); i++) {
            Common common_grade = list_grade.get(i);
            if (common_grade.constant_id.equals(grade_id)) {
                String[] parent_ids = common_grade.parent_ids.split(",");
                for (int j = 0; j < parent_ids.length; j++) {
                    if(parent_ids[j].startsWith("80000")){//sectiod_id
                        section_id = parent_ids[j];
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取版本
     */
    public void getEditionData() {
        // Refills list_edition in place from the cached edition constants, so it must run after
        // subject_id and section_id are set.
        ArrayList<Common> list_edition_all = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_EDITION);
        list_edition.clear();
        for (int i = 0; i < list_edition_all.size(); i++) {
            Common common_edition = list_edition_all.get(i);
            // An exact test of each comma-separated entry against section_id + "_" + subject_id. For example,
            // "800001_101" is found in parent_ids "800001_101,800002_101".
            if (Arrays.asList(common_edition.parent_ids.split(",")).contains(section_id+"_"+subject_id)) {

                ClassGridItemInfo info = new ClassGridItemInfo();
                info.class_grid_item_id = common_edition.constant_id;
                info.class_grid_item_name = common_edition.constant_value;

                // An edition whose is_hide_parents is empty is shown for every matching key.
                // Otherwise it is dropped when that comma list contains the same section_id + "_"
                // + subject_id key, even if parent_ids include it.
                if(MyTools.isNullOrAirForString(common_edition.is_hide_parents)){//无隐藏，表示所有显示
                    list_edition.add(info);
                }else{
                    if(!Arrays.asList(common_edition.is_hide_parents.split(",")).contains(section_id+"_"+subject_id)){//版本中不存在，表示不是隐藏的
                        list_edition.add(info);
                    }
                }

            }
        }
    }

    /**
     * 获取学期
     */
    public void getTermData() {
        // Terms are not filtered by subject or edition: every cached term constant is listed, in
        // cache order.
        ArrayList<Common> list_term_all = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_TERM);
        list_peroid.clear();
        for (int i = 0; i < list_term_all.size(); i++) {
            Common common_term = list_term_all.get(i);

            ClassGridItemInfo info = new ClassGridItemInfo();
            info.class_grid_item_id = common_term.constant_id;
            info.class_grid_item_name = common_term.constant_value;

            list_peroid.add(info);
        }
    }

    /**
     * 获取教材阶段
     */
    public void getPeroidData() {
        // Keeps the phases whose parent_ids contain the exact key edition_id + "_" + subject_id.
        // For example, edition "7" with subject "101" matches only the entry "7_101". It therefore
        // reads the edition and subject chosen so far.
        ArrayList<Common> list_peroid_all = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_TEACHING_PEROID);
        list_peroid.clear();
        for (int i = 0; i < list_peroid_all.size(); i++) {
            Common common_peroid = list_peroid_all.get(i);
            List<String> parentid_list = Arrays.asList(common_peroid.parent_ids.split(","));
            if (parentid_list.contains(edition_id+"_"+subject_id)) {

                ClassGridItemInfo info = new ClassGridItemInfo();
                info.class_grid_item_id = common_peroid.constant_id;
                info.class_grid_item_name = common_peroid.constant_value;

                list_peroid.add(info);
            }
        }
    }

    /**
     * 滚动到底部
     */
    public void makeScrollViewScrollToBottom() {
        // Posting the scroll to the main thread's queue runs it after the current click or result
        // callback returns. By then the sections made visible in that callback can have been
        // measured, so the scroll reaches their end.
        handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Textbook tap: it flips the tapped row's check and rebuilds publication_id from all checked
     * rows in list order. For example, with rows A, B and C where A and C are checked, the value
     * is "A,C". In add and edit modes it then swaps the title-bar controls. In every other mode it
     * returns the selection at once.
     */
    @Override
    public void teachingMaterialOnClickListener(int position) {
        ClassGridItemInfo info = list_choose_teaching_material.get(position);
        info.isChecked = !info.isChecked;//被点击item是否选中

        adapter_choose_teaching_material.notifyDataSetChanged();

        publication_id = "";
        for (int i = 0; i < list_choose_teaching_material.size(); i++) {
            ClassGridItemInfo info1 = list_choose_teaching_material.get(i);
            if (info1.isChecked) {
                if (MyTools.isNullOrAirForString(publication_id)) {
                    publication_id = info1.class_grid_item_id;
                } else {
                    publication_id += "," + info1.class_grid_item_id;
                }
            }
        }

        // Submit is offered only while at least one textbook is checked. Unchecking the last one
        // brings back the service icon.
        if("add".equals(add_or_edit) || "edit".equals(add_or_edit)){
            if (!MyTools.isNullOrAirForString(publication_id)) {
                top_right_text.setVisibility(View.VISIBLE);
                top_right_image.setVisibility(View.GONE);
            } else {
                top_right_image.setVisibility(View.VISIBLE);
                top_right_text.setVisibility(View.GONE);
            }

        }else{//返回所选结果
            // Nothing is preselected in this mode, so the first tap always checks one row and the
            // result carries that single id. The id can be "-1" when the placeholder row was
            // tapped.
            Intent intent = new Intent();
            intent.putExtra("section_id", section_id);
            intent.putExtra("subject_id", subject_id);
            intent.putExtra("subject_name", subject_name);
            intent.putExtra("edition_id", edition_id);
            intent.putExtra("grade_id", grade_id);
            intent.putExtra("term_id", term_id);
            intent.putExtra("publication_phase_id", publication_phase_id);
            intent.putExtra("publication_id", publication_id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Handles the title bar and the service dialog's back button. top_right_text starts the submit
     * request.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.top_right_text) {//提交
            new AddOrEditTeachingMaterialRequest(AddOrEditTeachingRelationActivity.this).execute();
        } else if (id == R.id.top_right_image) {//客服
            // Falls back to a fixed value when the cached "KFQQ" entry is empty.
            String kqq = CacheConfig.getMemberName("KFQQ");
            if (MyTools.isNullOrAirForString(kqq)) {
                kqq = "123456789";
            }
            dialog = new CustomServiceDialog(AddOrEditTeachingRelationActivity.this, AddOrEditTeachingRelationActivity.this, "\u6ca1\u6709\u627e\u5230\u9700\u8981\u7684\u7d20\u6750\uff1f\n\u52a0\u5165\u5ba2\u670d\u7fa4\u53cd\u9988\u7ed9\u6211\u4eec", kqq);
            dialog.show();
        } else if (id == R.id.back) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Posts the current selection to "class/addOrModifyTeacherSubject.json". teacher_subject_id is
     * empty unless the screen was opened in "edit" mode.
     */
    class AddOrEditTeachingMaterialRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        Activity activity;

        public AddOrEditTeachingMaterialRequest(Activity activity) {
            this.activity = activity;
        }

        /**
         * A blocking loading dialog stays up until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            new CacheConfig(AddOrEditTeachingRelationActivity.this);

            // The fields are read from the activity on the background thread, so they are sent as
            // they stood when the task ran.
            HashMap<String, String> parMap = new HashMap<String, String>();
            parMap.put("teacher_subject_id", teacher_subject_id);
            parMap.put("class_id", class_id);
            parMap.put("subject_id", subject_id);
            parMap.put("edition_id", edition_id);
            // Sends term_id for sections 800000 and 800001 and publication_phase_id for 800002, to
            // match the third level that was offered.
            if (section_id.equals("800000") || section_id.equals("800001")) {
                parMap.put("term_id", term_id);
            } else if (section_id.equals("800002")) {
                parMap.put("publication_phase_id", publication_phase_id);
            }
            // The server receives the comma-joined textbook ids under the plural key
            // "publication_ids".
            parMap.put("publication_ids", publication_id);
            String data = new HttpConnection().taskPost(AddOrEditTeachingRelationActivity.this, URLConfig.HOME_URL1, "class/addOrModifyTeacherSubject.json", JsonTools.toJson(parMap), CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        /**
         * A null result only closes the dialog. Code 0 closes the screen, code 110000 shows the
         * connection message, code 1042 shows the server's own message, and any other code shows a
         * generic failure toast.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv","result======="+result);
            dialog.dismiss();
            if (result != null) {
                int ret = JsonUtil.getReturnCode(result);
                if (ret == 0) {
                    finish();
                } else if (ret == 110000) {
                    Toast.makeText(AddOrEditTeachingRelationActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else if (ret == 1042) {
                    Toast.makeText(AddOrEditTeachingRelationActivity.this, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AddOrEditTeachingRelationActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fetches the textbooks that match the current selection from "publication/getList.json" and
     * fills the textbook list. Unless edit_subject's textbooks are checked on the first edit load,
     * a fresh result has nothing checked.
     */
    class GetTeachingMaterialListRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        Activity activity;

        public GetTeachingMaterialListRequest(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            new CacheConfig(AddOrEditTeachingRelationActivity.this);

            // Each condition is an EQUAL match on one field. Grade and term are added only for
            // sections 800000 and 800001, and the publication phase only for 800002.
            MyClassRequestBean requestBean = new MyClassRequestBean();
            ConditionBean conditon_section_id = new ConditionBean();
            conditon_section_id.key = "section_id";
            conditon_section_id.value = section_id;
            conditon_section_id.operator = "EQUAL";
            requestBean.searchConditionList.add(conditon_section_id);

            ConditionBean conditon_subject_id = new ConditionBean();
            conditon_subject_id.key = "subject_id";
            conditon_subject_id.value = subject_id;
            conditon_subject_id.operator = "EQUAL";
            requestBean.searchConditionList.add(conditon_subject_id);

            ConditionBean conditon_edition_id = new ConditionBean();
            conditon_edition_id.key = "edition_id";
            conditon_edition_id.value = edition_id;
            conditon_edition_id.operator = "EQUAL";
            requestBean.searchConditionList.add(conditon_edition_id);

            if (section_id.equals("800000") || section_id.equals("800001")) {
                ConditionBean conditon_grade_id = new ConditionBean();
                conditon_grade_id.key = "grade_id";
                conditon_grade_id.value = grade_id;
                conditon_grade_id.operator = "EQUAL";
                requestBean.searchConditionList.add(conditon_grade_id);

                ConditionBean conditon_term_id = new ConditionBean();
                conditon_term_id.key = "term_id";
                conditon_term_id.value = term_id;
                conditon_term_id.operator = "EQUAL";
                requestBean.searchConditionList.add(conditon_term_id);
            } else if (section_id.equals("800002")) {
                ConditionBean conditon_publication_phase_id = new ConditionBean();
                conditon_publication_phase_id.key = "publication_phase_id";
                conditon_publication_phase_id.value = publication_phase_id;
                conditon_publication_phase_id.operator = "EQUAL";
                requestBean.searchConditionList.add(conditon_publication_phase_id);
            }

            // Every query is also limited to publicactiontype "116000".
            ConditionBean conditon_publicactiontype = new ConditionBean();
            conditon_publicactiontype.key = "publicactiontype";//书籍
            conditon_publicactiontype.value = "116000";
            conditon_publicactiontype.operator = "EQUAL";
            requestBean.searchConditionList.add(conditon_publicactiontype);

            String data1 = new Gson().toJson(requestBean);
            Log.d("vvvv", "parMap=====" + data1);
            String data = new HttpConnection().taskPost(AddOrEditTeachingRelationActivity.this, URLConfig.HOME_URL1, "publication/getList.json", data1, CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        /**
         * On code 0 it replaces the textbook rows with the server's "book_list". If the list is
         * empty, it adds a single placeholder row instead. In the first edit load it then
         * re-checks the stored textbooks and adds the checked ids to publication_id.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv","result======="+result);
            dialog.dismiss();
            if (result != null) {
                int ret = JsonUtil.getReturnCode(result);
                if (ret == 0) {

                    try {
                        JSONObject json_data = new JSONObject(result);
                        // getJSONArray throws JSONException when "book_list" is missing. The catch
                        // below then leaves the old rows in place, because the clear comes after
                        // this line.
                        JSONArray array_content = json_data.getJSONArray("book_list");

                        list_choose_teaching_material.clear();
                        if (array_content != null && array_content.length() > 0) {
                            for (int i = 0; i < array_content.length(); i++) {
                                ClassGridItemInfo item = new ClassGridItemInfo();

                                JSONObject object_item = array_content.getJSONObject(i);
                                item.class_grid_item_id = object_item.optString("publication_id");
                                item.class_grid_item_name = object_item.optString("title");
                                item.term_id = object_item.optString("term_id");

                                list_choose_teaching_material.add(item);
                            }
                        }

                        // The placeholder row has id "-1" and a name built from the chosen names.
                        // For section 800002 the form is subject, a space, phase, then edition in
                        // brackets. For other sections it is subject, a space, grade name plus
                        // term, then edition in brackets, for example "Math Grade3Term(EdA)".
                        if (list_choose_teaching_material.size() <= 0) {//没有教材时添加一个默认项

                            ClassGridItemInfo item = new ClassGridItemInfo();
                            item.class_grid_item_id = "-1";
                            if (section_id.equals("800002")) {
                                item.class_grid_item_name = subject_name + " " + publication_phase_name + "(" + edition_name + ")";
                            } else {
                                // The two replacements are written back into the term_name field,
                                // so the shortened form stays for later placeholder names.
                                term_name = term_name.replace("上学期","上册").replace("下学期","下册");
                                grade_name = CommonTools.getConstantValueById(AddOrEditTeachingRelationActivity.this, grade_id, CacheConfig.FINAL_TASK_GRADE);
                                item.class_grid_item_name = subject_name + " " + grade_name + term_name + "(" + edition_name + ")";
                            }
                            list_choose_teaching_material.add(item);
                        }

                        // This runs only on the initial edit load, before any grid tap. Each
                        // textbook in edit_subject is matched by id against the fetched rows, and
                        // unmatched ids are skipped.
                        if("edit".equals(add_or_edit) && !is_subject_item_clicked && !is_edition_item_clicked && !is_peroid_item_clicked){
                            for (int i = 0; i < edit_subject.subject_list.size(); i++) {//遍历获取到的老师任教科目
                                String publication_id = edit_subject.subject_list.get(i).class_grid_item_id;

                                for (int j = 0; j < list_choose_teaching_material.size(); j++) {//遍历从网络获取到的可以添加的教材
                                    ClassGridItemInfo info = list_choose_teaching_material.get(j);
                                    if(info.class_grid_item_id.equals(publication_id)){
                                        //将网络获取到的教材设置已选的教材
                                        info.isChecked = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // This adds the checked ids onto the current value of publication_id.
                        // Every grid handler clears that field before it starts this request, and
                        // the first edit load starts from an empty value.
                        for (int i = 0; i < list_choose_teaching_material.size(); i++) {
                            ClassGridItemInfo info1 = list_choose_teaching_material.get(i);
                            if (info1.isChecked) {
                                if (MyTools.isNullOrAirForString(publication_id)) {
                                    publication_id = info1.class_grid_item_id;
                                } else {
                                    publication_id += "," + info1.class_grid_item_id;
                                }
                            }
                        }

                        adapter_choose_teaching_material.notifyDataSetChanged();

                        // Scrolls down so the refreshed textbook list comes into view.
                        makeScrollViewScrollToBottom();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (ret == 110000) {
                    Toast.makeText(AddOrEditTeachingRelationActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AddOrEditTeachingRelationActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
