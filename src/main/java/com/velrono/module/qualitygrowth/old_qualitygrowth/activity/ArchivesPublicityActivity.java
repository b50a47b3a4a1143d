/*
 * Shows a term's student archive publicity list, filtered by grade and class, and decides for each
 * viewer type what may be listed and opened. onCreate reads the publicity settings from the intent
 * and starts a combined server-time and graduation lookup that sets mIsPublicity. It then builds
 * the view and resolves the viewer's grade (for parents through GetClassDetailTask) before calling
 * createGradeData. createGradeData fills the grade menu and calls changeClassMenu, which fetches
 * that grade's classes through initClass on first use; the first class response triggers
 * changeData and initPublicityData, which load, sort and display the list. Later grade and class
 * picks in the shared ActionTopTabMenu reuse classResources as a per-grade cache and reload the
 * list when the picked class changes.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.Class;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyLog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.StudentFileList;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.report.ReportAppealRecordActivity;
import com.velrono.module.basic.old.userinfo.ClassInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ArchivesPublicityAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentFilePinyinComparator;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RankingResultTableDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentPersonalFileActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class ArchivesPublicityActivity extends OldBaseActivity implements BaseQuickAdapter.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    /**
     * Both flags compare the logged-in user's type id with fixed values. A user matching neither
     * takes the remaining branches in onCreate, createGradeData, initClass and GetClassDetailTask,
     * which read class data through getStudent().
     */
    boolean isTeacher = false, isParent = false;

    @BindView(R.id.top_tab)
    LinearLayout top_tab;
    @BindView(R.id.choose_grade)
    LinearLayout chooseGrade;
    @BindView(R.id.grade_value)
    TextView gradeValue;
    @BindView(R.id.choose_class)
    LinearLayout chooseClass;
    @BindView(R.id.class_value)
    TextView classValue;
    private ResourceGridItemInfo gradeCheck;
    private ResourceGridItemInfo classCheck;
    /**
     * Holds the class whose list was last requested. The menu's dismiss listener and the
     * class-pick handler compare it with classCheck to decide whether the list must be reloaded.
     */
    private ResourceGridItemInfo upClassCheck;//点击了关闭按钮后使用
    String class_teacher_id;
    int is_publicity;
    /**
     * publicity_content decides, together with publicity_range, whether a non-teacher may open
     * another student's record in onItemClick; 2 and 3 allow opening, and the adapter also
     * receives it.
     */
    int publicity_content;
    /**
     * For non-teachers this picks what is listed: 3 lists any selected class, 1 and 2 list only
     * the viewer's own class. It is also sent as the request type in initPublicityData, while
     * teachers always send 3.
     */
    int publicity_range;
    int is_report;
    String[][] gradeInfos_;
    boolean if_graduation = false;
    public ActionTopTabMenu topTabMenu;
    /**
     * Selects which grade table entry is checked and anchors the year arithmetic in
     * createGradeData, so it must be set before that method runs.
     */
    String grade_id = "";
    @BindView(R.id.details_list)
    RecyclerView mDetailsList;//公示列表
    public ArchivesPublicityAdapter mAdapter;//公示适配器
    @BindView(R.id.sider)
    SideBar mSider;//首字母锚点
    private List<ResourceGridItemInfo> gradeResources = new ArrayList<>();//年级数据集合
    /**
     * Keyed by grade item id. A missing key means the grade's classes were never fetched, and an
     * empty list means the grade has none; changeClassMenu and changeClassCheck rely on that
     * difference.
     */
    private HashMap<String, List<ResourceGridItemInfo>> classResources = new HashMap<>();//班级数据集合
    /**
     * Stays true until the first class list arrives. While it is set, formatClasInfo preselects
     * the viewer's own class and initClass starts the first list load.
     */
    private boolean isInit = true;
    /**
     * Is 0 while the shared menu shows grades and 1 while it shows classes; the menu item listener
     * and the toggle in onViewClicked branch on it.
     */
    private int showMenuType = 0;
    private List<StudentFileList.StudentInfo> publicityDatas = new ArrayList<>();//档案公示列表数据
    private RankingResultTableDialog mDialog; //档案并排学生弹窗
    private ClassInfo mCurrentClassInfo;//当前选择的班级详情
    public String mTermId; //学年学期id
    public String mYear; //年份
    /**
     * Written only when getPublictyShowStatus's zipped requests complete, so it reads false until
     * then.
     */
    private boolean mIsPublicity; //判断是否在公示期
    private boolean isGraduation_;
    private String mSystemTime = "";//系统时间
    /**
     * Comes from the intent for the third user type and from the class-detail response for
     * parents. Comparing it with classCheck decides whether the own-class rules apply.
     */
    private String mStudentClassId = "";//家长端班级ID
    private String mTeacherClassId = "";//老师端当前班级ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent settings are read before initView because the adapter and the report button
        // already use them. getPublictyShowStatus runs alongside the rest of setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_publicity);
        ButterKnife.bind(this);
        isTeacher = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        isParent = MyApplication.getUserInfo().getUser_type_id().equals("600005");
        // Defaults used when the caller omits extras: publicity on, content 3, range 1, report
        // entry shown.
        is_publicity = getIntent().getIntExtra("is_publicity", 1);
        publicity_content = getIntent().getIntExtra("publicity_content", 3);
        publicity_range = getIntent().getIntExtra("publicity_range", 1);
        is_report = getIntent().getIntExtra("is_report", 1);
        class_teacher_id = getIntent().getStringExtra("class_teacher_id");
        if_graduation = getIntent().getBooleanExtra("if_graduation", false);
        mTermId = getIntent().getStringExtra("term_id");
        mYear = getIntent().getStringExtra("year");
        getPublictyShowStatus();
        initView();

        // Parents need the child's class detail from the server before the grade table can be
        // built, so their createGradeData runs from the task's onPostExecute instead of here.
        if (isParent) {
            new GetClassDetailTask(this).execute();
        } else {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                mTeacherClassId = getIntent().getStringExtra("class_id");
                // The "class_id" extra must be present for teachers, because equals is called on
                // it. If several listed classes share that id, the last match sets grade_id and
                // mCurrentClassInfo.
                for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
                    if (mTeacherClassId.equals(MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getClass_id())) {
                        grade_id = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getGrade_id();
                        mCurrentClassInfo = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i);
                    }
                }
            } else {
                mStudentClassId = getIntent().getStringExtra("class_id");
            }
            // For teachers grade_id was set by the loop above. For the third type, createGradeData
            // reads grade_id from the student class info itself before building the table.
            createGradeData();
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                return;
            }
            // Stores the same value createGradeData already read, after the grade menu has been
            // built.
            grade_id = MyApplication.getUserInfo().getStudent().getClass_info().getGrade_id();
        }
    }

    @Override
    public void initView() {
        // The "year" extra must be numeric, or Integer.parseInt throws. Example: "2023" gives
        // "2024", whose last two digits make the "2023-24" prefix; term "101000" chooses the
        // first-half title and any other term the second-half title.
        String startYear = mYear;
        String endYear = String.valueOf(Integer.parseInt(mYear) + 1).substring(2);
        if ("101000".equals(mTermId)) {
            this.setTitle(startYear + "-" + endYear + "学年上学期档案公示");
        } else {
            this.setTitle(startYear + "-" + endYear + "学年下学期档案公示");
        }
        setTitleSize(16);
        // The report entry appears only when is_report is 1, and its label differs for teachers.
        if (1 == is_report) {
            addTextView(getString(isTeacher ? R.string.report_processing : R.string.report_a_complaint), Color.WHITE, 13).setOnClickListener(v -> {
                Intent intent = new Intent(this, ReportAppealRecordActivity.class);
                // Flags the viewer as head teacher when their user id equals the class_teacher_id
                // extra.
                if (!StringUtils.isTrimEmpty(class_teacher_id) && class_teacher_id.equals(MyApplication.getUserInfo().getUser_id())) {
                    intent.putExtra("head_teacher", true);
                }
                // onCreate sets mTeacherClassId only for teachers and mStudentClassId on the other
                // paths, so at most one class_id is normally put; the student one is written last.
                if (!StringUtils.isTrimEmpty(mTeacherClassId)) {
                    intent.putExtra("class_id", mTeacherClassId);
                }
                if (!StringUtils.isTrimEmpty(mStudentClassId)) {
                    intent.putExtra("class_id", mStudentClassId);
                }
                intent.putExtra("year", mYear);
                intent.putExtra("term_id", mTermId);
                startActivity(intent);
            });
        }
        mDetailsList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ArchivesPublicityAdapter(publicityDatas, isTeacher, publicity_content);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // One dialog instance is created and reused. Each child click replaces its arguments
            // with the tapped record from publicityDatas, which is the same list the adapter
            // shows.
            if (mDialog == null) {
                mDialog = new RankingResultTableDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("student_info", publicityDatas.get(position));
            mDialog.setArguments(bundle);
            mDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        });
        mDetailsList.setAdapter(mAdapter);
        topTabMenu = new ActionTopTabMenu(this);
        topTabMenu.addOnDismissListener(() -> {
            // A dismissal reloads the list only when the checked class differs from the one last
            // requested, so closing the menu without a new pick leaves the list as it is.
            if (upClassCheck != classCheck) {
                upClassCheck = classCheck;
                changeData();
            }
        });
        topTabMenu.setOnItemClickListener((parent, view, position, id) -> {
            if (showMenuType == 0) {
                // A grade pick moves the checked flag and selects that grade's first class when
                // its classes are cached; changeClassCheck returns early otherwise. performClick
                // then opens the class menu through onViewClicked, which fetches the classes if
                // they are not yet cached.
                gradeCheck.isChecked = false;
                gradeCheck = gradeResources.get(position);
                gradeCheck.isChecked = true;
                gradeValue.setText(gradeCheck.resource_grid_item_name);
                changeClassCheck(0);
                chooseClass.performClick();
            } else {
                changeClassCheck(position);
                topTabMenu.dimiss();
                // When the new pick already equals upClassCheck, the dismiss listener skips the
                // reload, so it is requested here directly.
                if (upClassCheck == classCheck) {
                    changeData();
                }
            }
        });
        mSider.setOnTouchingLetterChangedListener(this);
    }


    /**
     * 切换数据
     */
    private void changeData() {
        // Teachers always load. Non-teachers under range 1 or 2 get a toast when the picked class
        // isn't their own, and any range outside 1 to 3 always toasts. The request runs in every
        // case, and what becomes visible is filtered in initPublicityData.
        if (isTeacher) {
            initPublicityData();
        } else {
            if (1 == publicity_range) {
                if (classCheck == null || !mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                    showToast("该班级档案不对外公示，如有疑问请咨询班主任老师");
                }
                initPublicityData();
            } else if (2 == publicity_range) {
                if (classCheck == null || !mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                    showToast("该班级档案不对外公示，如有疑问请咨询班主任老师");
                }
                initPublicityData();
            } else if (3 == publicity_range) {
                initPublicityData();
            } else {
                showToast("档案详情不对外公示，如有疑问请咨询班主任老师");
                initPublicityData();
            }
        }
    }

    /**
     * 初始化公示列表数据以及搜索条件
     */
    private void initPublicityData() {
        MUtils.startnet(mContext);
        String class_id_ = "";
        // A non-teacher under range 1 who picked their own class sends MyApplication.getUserId_2()
        // in the class id slot. Otherwise the picked class is sent, then mCurrentClassInfo's
        // class, and an empty string when neither exists.
        if (1 == publicity_range && !isTeacher) {
            if (classCheck != null && mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                class_id_ = MyApplication.getUserId_2();
            } else if (classCheck != null) {
                class_id_ = classCheck.resource_grid_item_id;
            } else if (mCurrentClassInfo != null) {
                class_id_ = mCurrentClassInfo.getClass_id();
            }
        } else if (classCheck != null) {
            class_id_ = classCheck.resource_grid_item_id;
        } else if (mCurrentClassInfo != null) {
            class_id_ = mCurrentClassInfo.getClass_id();
        }
        // Teachers always send request type 3; other viewers send their publicity_range.
        subscribeNet(ArchivesNet.getStuFileApplist(isTeacher ? 3 : publicity_range, class_id_, mTermId, mYear), list -> {
            MyLog.e(TAG, "call: " + list);
            if (list.responseStatus.getResultcode() == 0) {
                // sortLetters must be filled before sorting, because StudentFilePinyinComparator
                // orders by them and the side bar later looks positions up through the same
                // letters.
                for (StudentFileList.StudentInfo studentInfo : list.stufile_list) {
                    studentInfo.sortLetters = CharacterParser.getInstance().getFirstChar(studentInfo.real_name);
                }
                //给档案列表进行排序
                Collections.sort(list.stufile_list, new StudentFilePinyinComparator());
                // The old list is cleared and then usually replaced by the response list. For a
                // non-teacher under range 1 or 2 who picked another class no replacement happens,
                // so the cleared list is handed to the adapter and the screen shows no rows.
                publicityDatas.clear();
                if (!isTeacher) {
                    if (3 == publicity_range) {
                        publicityDatas = list.stufile_list;
                    } else {
                        if (classCheck != null && mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                            publicityDatas = list.stufile_list;
                        }
                    }
                } else {
                    publicityDatas = list.stufile_list;
                }
                // The adapter's section id is updated only when the response carries a non-blank
                // one; otherwise it keeps its earlier value.
                if (list.org != null && !StringUtils.isTrimEmpty(list.org.getSection_id())) {
                    mAdapter.setSectionID(list.org.getSection_id());
                }
                // Passing publicityDatas keeps the adapter's data and this field as one list, so
                // positions from the click and side-bar callbacks index it directly.
                mAdapter.setNewData(publicityDatas);
            } else {
                ToastUtils.showShortSafe(list.responseStatus.getMsg());
            }
        });
    }

    /**
     * 请求班级数据
     */
    private void initClass() {
        MUtils.startnet(mContext);
        String school_id = "";
        // The school id comes from the current child for parents, from the teacher's current class
        // when known, and from CacheConfig otherwise.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            school_id = MyApplication.getCurrentChild().getSchool_id();
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            if (mCurrentClassInfo != null) {
                school_id = mCurrentClassInfo.getSchool_id();
            } else {
                school_id = CacheConfig.getMemberName("school_id");
            }
        } else {
            school_id = CacheConfig.getMemberName("school_id");
        }
        // The grade label without its suffix is sent as the year, so "2021级" sends "2021".
        subscribeNet(ArchivesNet.getClassList(gradeCheck.resource_grid_item_name.replace("级", ""), school_id), list -> {
            if (list.responseStatus.getResultcode() == 0) {
                // formatClasInfo caches the result even when it is empty, so later changeClassMenu
                // calls for this grade never refetch it.
                formatClasInfo(list.user_class_list);
                if (list.user_class_list.size() > 0) {
                    changeClassMenu(false);
                } else {
                    topTabMenu.dimiss();
                }
                //页面初始化完成后再刷新页面数据
                if (isInit) {
                    upClassCheck = classCheck;
                    isInit = false;
                    changeData();
                }
            } else {
                ToastUtils.showShortSafe(list.responseStatus.getMsg());
            }
        });
    }

    /**
     * 构建年级数据
     */
    public void createGradeData() {
        // Builds the grade table for the viewer's school section as id and label pairs, where each
        // later entry is one year earlier. Example: section "800002", grade "900010", enroll year
        // "2021" gives start 2022 and labels "2022级", "2021级", "2020级", so the viewer's own grade
        // always shows its enroll year.
        String[][] map;
        String section_id = "";
        String enroll_year = "";
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            section_id = MyApplication.getCurrentChild().getSection_id();
            enroll_year = MyApplication.getCurrentChild().getEnroll_year();
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            if (mCurrentClassInfo != null) {
                section_id = mCurrentClassInfo.getSection_id();
                enroll_year = mCurrentClassInfo.getEnroll_year();
            } else {
                if (MyApplication.getUserInfo().getTeacher().getClass_info_list().size() > 0) {
                    section_id = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(0).getSection_id();
                    enroll_year = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(0).getEnroll_year();
                }
            }
        } else {
            section_id = CacheConfig.getMemberName("section_id");
            enroll_year = MyApplication.getUserInfo().getStudent().getClass_info().getEnroll_year();
            grade_id = MyApplication.getUserInfo().getStudent().getClass_info().getGrade_id();
        }
        // A null section id falls through to the six-grade default table.
        if (section_id == null) {
            section_id = "";
        }
        // Drops a decimal tail from the cached section id, so "800002.0" becomes "800002" and
        // matches its case.
        if (section_id.contains(".")) {
            section_id = section_id.substring(0, section_id.indexOf("."));
        }
        switch (section_id) {
            case "800002":
                // If grade_id matches none of the section's ids, start stays 0 and the labels
                // become "0级", "-1级" and so on. enroll_year is parsed only when a match occurs,
                // and a non-numeric value then throws.
                int start = 0;
                if (grade_id.equals("900009")) {
                    start = Integer.parseInt(enroll_year);
                }
                if (grade_id.equals("900010")) {
                    start = Integer.parseInt(enroll_year) + 1;
                }
                if (grade_id.equals("900011")) {
                    start = Integer.parseInt(enroll_year) + 2;
                }
                map = new String[][]{
                        {"900009", start + "级"},
                        {"900010", (start - 1) + "级"},
                        {"900011", (start - 2) + "级"}
                };
                break;
            case "800001":
                int start1 = 0;
                if (grade_id.equals("900006")) {
                    start1 = Integer.parseInt(enroll_year);
                }
                if (grade_id.equals("900007")) {
                    start1 = Integer.parseInt(enroll_year) + 1;
                }
                if (grade_id.equals("900008")) {
                    start1 = Integer.parseInt(enroll_year) + 2;
                }
                map = new String[][]{
                        {"900006", start1 + "级"},
                        {"900007", (start1 - 1) + "级"},
                        {"900008", (start1 - 2) + "级"}
                };
                break;
            default:
                int start2 = 0;
                if (grade_id.equals("900000")) {
                    start2 = Integer.parseInt(enroll_year);
                }
                if (grade_id.equals("900001")) {
                    start2 = Integer.parseInt(enroll_year) + 1;
                }
                if (grade_id.equals("900002")) {
                    start2 = Integer.parseInt(enroll_year) + 2;
                }
                if (grade_id.equals("900003")) {
                    start2 = Integer.parseInt(enroll_year) + 3;
                }
                if (grade_id.equals("900004")) {
                    start2 = Integer.parseInt(enroll_year) + 4;
                }
                if (grade_id.equals("900005")) {
                    start2 = Integer.parseInt(enroll_year) + 5;
                }
                map = new String[][]{
                        {"900000", start2 + "级"},
                        {"900001", (start2 - 1) + "级"},
                        {"900002", (start2 - 2) + "级"},
                        {"900003", (start2 - 3) + "级"},
                        {"900004", (start2 - 4) + "级"},
                        {"900005", (start2 - 5) + "级"}
                };
                break;
        }
        // formatResourceGridItemInfo appends to gradeResources, so it expects a single call per
        // activity.
        formatResourceGridItemInfo(map);
        //tab添加班级数据
        changeClassMenu(false);
    }

    private void formatResourceGridItemInfo(String[][] map) {
        String grade_id = this.grade_id;
        for (int i = 0; i < map.length; i++) {
            String[] infos = map[i];
            ResourceGridItemInfo gridItemInfo = new ResourceGridItemInfo();
            gridItemInfo.resource_grid_item_id = infos[0];
            gridItemInfo.resource_grid_item_name = infos[1];
            // For term "101001" the table is trimmed. With the graduation extra set, only the
            // viewer's own grade is kept; otherwise every entry except the last, which is the
            // earliest year, is kept. Other terms keep every entry.
            if ("101001".equals(mTermId)) {
                if (if_graduation) {
                    if (infos[0].equals(grade_id)) {
                        gradeResources.add(gridItemInfo);
                    }
                } else {
                    if (i < map.length - 1) {
                        gradeResources.add(gridItemInfo);
                    }
                }
            } else {
                gradeResources.add(gridItemInfo);
            }
            // The entry matching grade_id becomes the checked grade and fills the grade label,
            // whether or not the term rule above added it to the menu.
            if (infos[0].equals(grade_id)) {
                gridItemInfo.isChecked = true;
                gradeCheck = gridItemInfo;
                gradeValue.setText(gradeCheck.resource_grid_item_name);
            }
        }
        // When no entry matches grade_id, the first menu entry is checked instead.
        if (gradeCheck == null) {
            gradeCheck = gradeResources.get(0);
            gradeCheck.isChecked = true;
            gradeValue.setText(gradeCheck.resource_grid_item_name);
        }
    }

    /**
     * 添加班级数据
     *
     * @param userClassList 班级数据
     */
    private void formatClasInfo(List<Class> userClassList) {
        List<ResourceGridItemInfo> gridItemInfos = new ArrayList<>();
        // Only classes with class_is_auth equal to 0 are offered, and default_pos counts within
        // that filtered list. Example: [A auth 1, B auth 0, C auth 0] with own class C gives num 2
        // at C and default_pos 1. After the first load, every call defaults to 0.
        int default_pos = 0;
        String default_calss = "";
        if (isTeacher) {
            default_calss = ((mCurrentClassInfo != null) ? mCurrentClassInfo.getClass_id() : "");
        } else {
            default_calss = isParent ? MyApplication.getCurrentChild().getClass_id() : MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
        }
        int num = 0;
        for (int i = 0; i < userClassList.size(); i++) {
            Class userClass = userClassList.get(i);
            if (userClass.class_is_auth == 0) {
                ResourceGridItemInfo gridItemInfo = new ResourceGridItemInfo();
                gridItemInfo.resource_grid_item_id = userClass.class_id;
                gridItemInfo.resource_grid_item_name = userClass.class_name;
                gridItemInfos.add(gridItemInfo);
                num += 1;
                if (isInit) {
                    if (userClass.class_id.equals(default_calss)) {
                        default_pos = num - 1;
                    }
                }
            }
        }

        // The list is filed under the grade checked now, which must be the grade whose classes
        // were requested.
        classResources.put(gradeCheck.resource_grid_item_id, gridItemInfos);
        changeClassCheck(default_pos);
    }

    private void changeClassCheck(int default_pos) {
        // Does nothing while the checked grade's classes are not cached. Callers pass 0, a menu
        // position or formatClasInfo's index, which must be within the cached list.
        if (classResources.get(gradeCheck.resource_grid_item_id) == null) {
            return;
        }
        if (classCheck != null) {
            classCheck.isChecked = false;
        }
        // An empty cached list clears the selection and shows the "无班级" label, so
        // initPublicityData then falls back to mCurrentClassInfo or an empty class id.
        if (classResources.get(gradeCheck.resource_grid_item_id).size() > 0) {
            classCheck = classResources.get(gradeCheck.resource_grid_item_id).get(default_pos);
            classCheck.isChecked = true;
            classValue.setText(classCheck.resource_grid_item_name);
        } else {
            classCheck = null;
            classValue.setText("无班级");
        }
    }

    /**
     * 打开班级menu
     */
    private void changeClassMenu(boolean isShowAsDown) {
        // Uncached classes are fetched instead of shown; initClass then fills the menu data but
        // never opens it itself.
        if (classResources.get(gradeCheck.resource_grid_item_id) != null) {
            if (classResources.get(gradeCheck.resource_grid_item_id).size() > 0) {
                topTabMenu.setData(classResources.get(gradeCheck.resource_grid_item_id));
                if (isShowAsDown) {
                    topTabMenu.showAsDown(top_tab);
                }
            } else {
                topTabMenu.dimiss();
            }
        } else {
            initClass();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu. Only a second press finishes the screen, and it reports
        // RESULT_OK to the caller.
        if (topTabMenu.isShown()) {
            topTabMenu.dimiss();
        } else {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @OnClick({R.id.choose_grade, R.id.choose_class})
    public void onViewClicked(View view) {
        // Tapping the header whose menu is already open closes it; tapping the other header
        // switches the shared menu to that list.
        int id = view.getId();
        if (id == R.id.choose_grade) {
            if (showMenuType == 0 && topTabMenu.isShown()) {
                topTabMenu.dimiss();
                return;
            }
            showMenuType = 0;
            topTabMenu.setData(gradeResources);
            topTabMenu.showAsDown(top_tab);
        } else if (id == R.id.choose_class) {
            if (showMenuType == 1 && topTabMenu.isShown()) {
                topTabMenu.dimiss();
                return;
            }
            // Ignores class taps before any grade has been checked, which happens while the grade
            // table is still being built.
            if (gradeCheck == null) {
                return;
            }
            showMenuType = 1;
            changeClassMenu(true);
        }
    }

    /**
     * 公示列表点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isTeacher) {
            StudentFileList.StudentInfo student = publicityDatas.get(position);
            // getIntent().setClass changes this activity's own launch intent in place and returns
            // it, so every extra this screen received goes along with the new ones.
            Intent intent = getIntent().setClass(this, NewStudentPersonalFileActivity.class);
            intent.putExtra("user_id", student.user_id);
            intent.putExtra("isFromArchivesPublicity", true);
            intent.putExtra("is_report", is_report);
            intent.putExtra("publicity_content", publicity_content);
            startActivity(intent);
        } else {
            // A non-teacher can always open their own record, matched against
            // MyApplication.getUserId_2().
            if (MyApplication.getUserId_2().equals(publicityDatas.get(position).user_id)) {
                StudentFileList.StudentInfo student = publicityDatas.get(position);
                Intent intent = getIntent().setClass(this, NewStudentPersonalFileActivity.class);
                intent.putExtra("user_id", student.user_id);
                intent.putExtra("isFromArchivesPublicity", true);
                intent.putExtra("is_report", is_report);
                intent.putExtra("publicity_content", publicity_content);
                startActivity(intent);
            } else {
                // For other records, range 1 always refuses. Range 2 opens only with content 2 or
                // 3 and the viewer's own class selected. Range 3 opens with content 2 or 3. Any
                // other range does nothing.
                if (1 == publicity_range) {
                    showToast("档案详情不对外公示，如有疑问请咨询班主任老师");
                } else if (2 == publicity_range) {
                    if (2 == publicity_content || 3 == publicity_content) {
                        if (!mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                            showToast("该班级档案不对外公示，如有疑问请咨询班主任老师");
                        } else {
                            StudentFileList.StudentInfo student = publicityDatas.get(position);
                            Intent intent = getIntent().setClass(this, NewStudentPersonalFileActivity.class);
                            intent.putExtra("user_id", student.user_id);
                            intent.putExtra("isFromArchivesPublicity", true);
                            intent.putExtra("is_report", is_report);
                            intent.putExtra("publicity_content", publicity_content);
                            startActivity(intent);
                        }
                    } else {
                        if (!mStudentClassId.equals(classCheck.resource_grid_item_id)) {
                            showToast("该班级档案不对外公示，如有疑问请咨询班主任老师");
                        } else {
                            showToast("档案详情不对外公示，如有疑问请咨询班主任老师");
                        }
                    }
                } else if (3 == publicity_range) {
                    if (2 == publicity_content || 3 == publicity_content) {
                        StudentFileList.StudentInfo student = publicityDatas.get(position);
                        Intent intent = getIntent().setClass(this, NewStudentPersonalFileActivity.class);
                        intent.putExtra("user_id", student.user_id);
                        intent.putExtra("isFromArchivesPublicity", true);
                        intent.putExtra("is_report", is_report);
                        intent.putExtra("publicity_content", publicity_content);
                        startActivity(intent);
                    } else {
                        showToast("档案详情不对外公示，如有疑问请咨询班主任老师");
                    }
                }
            }
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mAdapter != null) {
            // The side bar must pass a non-empty letter. A result of -1 means no record starts
            // with that letter, so the list keeps its position.
            char firstChar = s.charAt(0);
            int position = MUtils.getPositionForSection(firstChar, publicityDatas);
            if (position != -1) {
                mDetailsList.scrollToPosition(position);
            }
        }
    }

    private void getPublictyShowStatus() {
        MUtils.startnet(mContext);
        // Parents query with the child's id, teachers and the third type with their own id, and
        // any other type with an empty string.
        String user_id;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
        } else {
            user_id = "";
        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            user_id = MyApplication.getUserInfo().getUser_id();
        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            user_id = MyApplication.getUserInfo().getUser_id();
        }

        // zip emits once, after both the server time and the year response arrive, and merges them
        // into a single graduation flag.
        Observable.zip(AppNet.getSystemTime(),
                RecordNet.getYear(user_id),
                (systemTime, yearResponse) -> {
                    mSystemTime = systemTime;
                    // An empty server time falls back to the device clock in "yyyy-MM-dd HH:mm"
                    // form, so the window test below always has a time to compare.
                    if (TextUtils.isEmpty(mSystemTime)) {
                        mSystemTime = BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm");
                    }
                    boolean if_graduation = false;
                    // The flag is true only for a success code with if_graduation equal to 1; a
                    // failed code or a parse error leaves it false.
                    if (JsonUtil.getReturnCode(yearResponse) == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(yearResponse);
                            int is_graduation = jsonObject.optInt("if_graduation");
                            if_graduation = (is_graduation == 1) ? true : false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return if_graduation;
                })
                .subscribe(isGraduation -> {
                    MUtils.endnet();
                    mIsPublicity = false;
                    String termfile_publicity_begintime = CacheConfig.getMemberName("termfile_publicity_begintime"); //学期档公示开始时间
                    String termfile_publicity_endtime = CacheConfig.getMemberName("termfile_publicity_endtime"); //学期档公示结束时间
                    String graduatefile_publicity_begintime = CacheConfig.getMemberName("graduatefile_publicity_begintime");
                    String graduatefile_publicity_endtime = CacheConfig.getMemberName("graduatefile_publicity_endtime");
                    String graduatefile_edit_begintime = CacheConfig.getMemberName("graduatefile_edit_begintime");
                    isGraduation_ = isGraduation;
                    // The window test uses the graduation times or the term times. The screen
                    // counts as in publicity only when compare_date returns -1 for the start and 1
                    // for the end against the current time.
                    if (isGraduation) {
                        mIsPublicity = BakDateUtil.compare_date(graduatefile_publicity_begintime, mSystemTime) == -1
                                && BakDateUtil.compare_date(graduatefile_publicity_endtime, mSystemTime) == 1;
                    } else {
                        mIsPublicity = BakDateUtil.compare_date(termfile_publicity_begintime, mSystemTime) == -1
                                && BakDateUtil.compare_date(termfile_publicity_endtime, mSystemTime) == 1;
                    }
                }, (Throwable throwable) -> {
                    MUtils.endnet();
                    throwable.printStackTrace();
                });
    }

    /**
     * An inner task that fetches the viewer's class detail, then sets grade_id and mStudentClassId
     * and builds the grade table on completion. onCreate starts it only for parents, so those
     * fields stay unset until it finishes.
     */
    class GetClassDetailTask extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        Activity act;

        public GetClassDetailTask(Activity act) {
            super();
            this.act = act;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A loading dialog blocks the screen until onPostExecute dismisses it, whatever the
            // result.
            dialog = new BufferDialog(act, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {

            HashMap<String, String> params2 = new HashMap<String, String>();
            // The class_id parameter follows the user's type. Since only parents start this task,
            // the current child's class id is what is normally sent.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                if (mCurrentClassInfo != null) {
                    params2.put("class_id", mCurrentClassInfo.getClass_id());
                }
            }
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                params2.put("class_id", MyApplication.getCurrentChild().getClass_id());
            }
            if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
                params2.put("class_id", MyApplication.getUserInfo().getStudent().getClass_info().getClass_id());
            }
            HttpConnection httpConnection = new HttpConnection();
            CacheConfig mCacheConfig = new CacheConfig(act);
            return httpConnection.taskPost(ArchivesPublicityActivity.this,
                    URLConfig.HOME_URL1, "class/getClassDetail.json", JsonTools.toJson(params2), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result only closes the dialog. createGradeData then never runs, and both
            // menus stay empty.
            if (result != null) {
                if (JsonUtil.getReturnCode(result) == 0) {
                    try {
                        JSONObject jsonObject = JsonUtil.getJsonObjectFromString(result);
                        Gson gson = new Gson();
                        JSONObject object = JsonUtil.getJsonObject(jsonObject, "user_class");

                        Class info = gson.fromJson(object.toString(), new TypeToken<Class>() {
                        }.getType());
                        // The server's class detail replaces grade_id and mStudentClassId before
                        // the grade table is built, because createGradeData and the own-class
                        // checks depend on both.
                        grade_id = info.grade_id;
                        mStudentClassId = info.class_id;
                        createGradeData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ArchivesPublicityActivity.this, JsonUtil.getReturnMsg(result),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
