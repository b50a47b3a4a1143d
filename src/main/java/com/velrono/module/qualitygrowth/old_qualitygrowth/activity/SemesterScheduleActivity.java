/*
 * Builds the term schedule screen by chaining three requests: the server time, then the current
 * term's start and end, then the user's profile. Each request is started only from the previous
 * one's callback. The profile callback appends six nodes, or seven when the stored evaluation
 * criterion has type 1, to three parallel lists of labels, descriptions and day offsets against
 * the server time. findCurrentNode picks the current index from the offsets, and
 * initSemesterSchedule turns each node into a passed, current or upcoming entry for both the
 * adapter and the timeline decoration. A nonzero term return code, a JSON error or a failed
 * profile request stops the chain before any schedule is built, and only the profile failure shows
 * a toast.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SemesterScheduleAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SemesterScheduleEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.TimeLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the term schedule as a vertical timeline. Each node adds one label (mNodeNameList), one
 * description (mTimeNameList) and one day offset (mTimeList), so index i means the same node in all
 * three lists.
 */
public class SemesterScheduleActivity extends OldBaseActivity {

    @BindView(R2.id.schedule)
    RecyclerView mSchedule;

    /**
     * Academic year from the intent; initSemesterSchedule parses it with Integer.valueOf, so it
     * must be numeric.
     */
    private String mAcademicYear;
    /**
     * Term code from the intent; only 101000 and 101001 map to a title suffix, and any other value
     * gives an empty one.
     */
    private String mSemester;
    /**
     * True only when the is_graduation extra is 1; it switches student dates to the graduation
     * getters and swaps several descriptions and the title suffix.
     */
    private boolean isGraduation;

    /**
     * One label per node: the stage text followed by its date, or the stage text and a trailing
     * space when the date is empty.
     */
    private List<String> mNodeNameList = new ArrayList<>();
    /**
     * Set from the current-term response before getNodeTime runs; optString leaves an empty string
     * when a key is missing.
     */
    private String termStartTime;
    private String termEndTime;
    /**
     * Every key maps to the same mTimeNameList list. Entry i is read as get(i).get(i), so the map's
     * size only serves as the node count.
     */
    private Map<Integer, List<String>> mTimeNameMap = new HashMap<>();
    private List<String> mTimeNameList = new ArrayList<>();
    /**
     * Day offsets between server time and each node's date; NaN marks a missing date.
     */
    private List<Float> mTimeList = new ArrayList<>();
    /**
     * Filled in initSemesterSchedule with one description and status per node, then handed to the
     * adapter.
     */
    private List<SemesterScheduleEntity> mEventList = new ArrayList<>();
    /**
     * Built in the same loop as mEventList but with labels, so both lists share count, order and
     * statuses; the timeline decoration receives this one.
     */
    private List<SemesterScheduleEntity> mNodeList = new ArrayList<>();

    /**
     * Read from shared preferences; null is treated like any type other than 1, which leaves out
     * the evaluation node.
     */
    private EvaluationCriterionStatus evaluationCriterionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semester_schedule);
        ButterKnife.bind(this);
        mAcademicYear = getIntent().getStringExtra("mRealCurrentYear");
        mSemester = getIntent().getStringExtra("mRealCurrentTerm");
        isGraduation = getIntent().getIntExtra("is_graduation", 0) == 1;
        evaluationCriterionStatus = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class);
        // All extras and the stored status are read first because the request callbacks use them.
        getSystemTime();
    }

    private void getSystemTime() {
        MUtils.startnet(this);
        // The raw response string is passed on as the system time and later given to
        // getDaysBy2Time with the yyyy-MM-dd HH:mm:ss pattern; no return code is checked here.
        subscribeNet(AppNet.getSystemTime(), responseString -> {
            getCurrentTermStartAndEndTime(responseString);
        });
    }

    private void getCurrentTermStartAndEndTime(String sysTime) {
        MUtils.startnet(this);
        subscribeNet(AppNet.getCurrentTerm(), responseString -> {
            // On a nonzero return code or a JSON error nothing further runs, so no schedule
            // appears and no message is shown.
            if (JsonUtil.getReturnCode(responseString) == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    termStartTime = jsonObject.optString("start_time");
                    termEndTime = jsonObject.optString("end_time");
                    // Called only after both term fields are set, because the first and last nodes
                    // read them.
                    getNodeTime(sysTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getNodeTime(String sysTime) {
        MUtils.startnet(this);
        String user_id = MyApplication.getUserInfo().getUser_id();
        String user_type_id = MyApplication.getUserInfo().getUser_type_id();
        // For user type 600005 the profile request uses the current child's id with type 600003;
        // isTeacher below still comes from the signed-in user's own type.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            user_type_id = "600003";
        }
        // Teachers read every date from the teacher org, ignoring isGraduation; everyone else
        // reads the student org, where isGraduation picks the graduation getters.
        boolean isTeacher = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, user_type_id), info -> {
            // On success nodes are appended in timeline order, which findCurrentNode and
            // getNodeStatus rely on, since they work by position alone.
            if (info.getResponseStatus().getResultCode() == 0) {
                // The start date comes from the term response, not the profile; both parsing and
                // formatting use the yyyy-MM-dd pattern.
                mNodeNameList.add("\u5b66\u671f\u5f00\u59cb " + (MyTools.isNullOrAirForString(termStartTime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termStartTime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                mTimeNameList.add(isGraduation ? "\u6bd5\u4e1a\u751f\u53ef\u4e0a\u4f20\u672c\u5b66\u671f\u65e5\u5e38\u8bb0\u5f55\uff0c\u63d0\u4ea4\u622a\u6b62\u524d\u53ef\u6574\u7406\u9074\u9009\u6bd5\u4e1a\u6863\u6848\u5e76\u63d0\u4ea4\u3002" : "\u5b66\u751f\u53ef\u4e0a\u4f20\u672c\u5b66\u671f\u65e5\u5e38\u8bb0\u5f55\uff0c\u63d0\u4ea4\u622a\u6b62\u524d\u53ef\u6574\u7406\u9074\u9009\u672c\u5b66\u671f\u6863\u6848\u5e76\u63d0\u4ea4\u3002");
                mTimeNameMap.put(0, mTimeNameList);
                // Unlike the deadline nodes, the term start offset is computed without an empty
                // check.
                mTimeList.add(BakDateUtil.getDaysBy2Time(sysTime, termStartTime, "yyyy-MM-dd HH:mm:ss"));
                // Each date below stays an empty string when the chosen getter gives null or
                // empty, which yields a date-less label and a NaN offset.
                String termfile_edit_endtime = "";
                if (isTeacher) {
                    if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_edit_endtime())) {
                        termfile_edit_endtime = info.getTeacher().getOrg().getTermfile_edit_endtime();
                    }
                } else {
                    if (!isGraduation) {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_edit_endtime())) {
                            termfile_edit_endtime = info.getStudent().getOrg().getTermfile_edit_endtime();
                        }
                    } else {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_edit_endtime())) {
                            termfile_edit_endtime = info.getStudent().getOrg().getGraduatefile_edit_endtime();
                        }
                    }
                }
                mNodeNameList.add("\u63d0\u4ea4\u622a\u6b62 " + (MyTools.isNullOrAirForString(termfile_edit_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termfile_edit_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                mTimeNameList.add("1.\u5b66\u751f\u5fc5\u987b\u5b8c\u6210\u6574\u7406\u9074\u9009\u5e76\u63d0\u4ea4\u6863\u6848;\n2.\u622a\u6b62\u5f53\u665a\u672a\u63d0\u4ea4\u7684\u7cfb\u7edf\u5c06\u5f3a\u5236\u63d0\u4ea4;\n3.\u5ba1\u6838\u4e0d\u901a\u8fc7\u7684\u6863\u6848\uff0c\u5b66\u751f\u53ef\u4fee\u6539\u5e76\u518d\u6b21\u63d0\u4ea4\u3002");
                mTimeNameMap.put(1, mTimeNameList);
                // A missing deadline gets NaN. It is never non-positive, so findCurrentNode does not
                // choose it as the current node.
                mTimeList.add(MyTools.isNullOrAirForString(termfile_edit_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(sysTime, termfile_edit_endtime, "yyyy-MM-dd HH:mm:ss"));
                String termfile_examine_endtime = "";
                if (isTeacher) {
                    if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_examine_endtime())) {
                        termfile_examine_endtime = info.getTeacher().getOrg().getTermfile_examine_endtime();
                    }
                } else {
                    if (!isGraduation) {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_examine_endtime())) {
                            termfile_examine_endtime = info.getStudent().getOrg().getTermfile_examine_endtime();
                        }
                    } else {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_examine_endtime())) {
                            termfile_examine_endtime = info.getStudent().getOrg().getGraduatefile_examine_endtime();
                        }
                    }
                }
                mNodeNameList.add("\u5ba1\u6838\u622a\u6b62 " + (MyTools.isNullOrAirForString(termfile_examine_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termfile_examine_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                // The review description carries a third item only in the same case that adds the
                // evaluation node.
                if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                    mTimeNameList.add("1.\u622a\u6b62\u524d\u73ed\u4e3b\u4efb\u5fc5\u987b\u5b8c\u6210\u6240\u6709\u5b66\u751f\u6863\u6848\u7684\u8bc4\u8bed\u586b\u5199\u548c\u5ba1\u6838\u5de5\u4f5c;\n2.\u622a\u6b62\u5f53\u665a\u672a\u5ba1\u6838\u901a\u8fc7\u7684\u7cfb\u7edf\u5c06\u5f3a\u5236\u5ba1\u6838\u901a\u8fc7;\n3.\u53ef\u5f00\u59cb\u5f00\u5c55\u81ea\u8bc4\u4e92\u8bc4\u5e08\u8bc4\u5de5\u4f5c\u3002");
                } else {
                    mTimeNameList.add("1.\u622a\u6b62\u524d\u73ed\u4e3b\u4efb\u5fc5\u987b\u5b8c\u6210\u6240\u6709\u5b66\u751f\u6863\u6848\u7684\u8bc4\u8bed\u586b\u5199\u548c\u5ba1\u6838\u5de5\u4f5c;\n2.\u622a\u6b62\u5f53\u665a\u672a\u5ba1\u6838\u901a\u8fc7\u7684\u7cfb\u7edf\u5c06\u5f3a\u5236\u5ba1\u6838\u901a\u8fc7;");
                }
                mTimeNameMap.put(2, mTimeNameList);
                mTimeList.add(MyTools.isNullOrAirForString(termfile_examine_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(sysTime, termfile_examine_endtime, "yyyy-MM-dd HH:mm:ss"));
                // nodeNum holds the last index used: 2 here, and 3 once the evaluation node is
                // added.
                int nodeNum = 2;
                // The evaluation deadline node only exists for evaluation criterion type 1
                if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                    String termfile_evaluate_endtime = "";
                    if (isTeacher) {
                        if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_evaluate_endtime())) {
                            termfile_evaluate_endtime = info.getTeacher().getOrg().getTermfile_evaluate_endtime();
                        }
                    } else {
                        if (!isGraduation) {
                            if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_evaluate_endtime())) {
                                termfile_evaluate_endtime = info.getStudent().getOrg().getTermfile_evaluate_endtime();
                            }
                        } else {
                            if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_evaluate_endtime())) {
                                termfile_evaluate_endtime = info.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                            }
                        }
                    }
                    nodeNum = 3;
                    mNodeNameList.add("\u8bc4\u4ef7\u622a\u6b62 " + (MyTools.isNullOrAirForString(termfile_evaluate_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termfile_evaluate_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                    mTimeNameList.add("1.\u622a\u6b62\u5f53\u665a\u9700\u5b8c\u6210\u81ea\u8bc4\u4e92\u8bc4\u5e08\u8bc4\u5de5\u4f5c;\n2.\u8bc4\u4ef7\u622a\u6b62\u540e\uff0c\u7531\u73ed\u4e3b\u4efb\u8ba1\u7b97\u548c\u53d1\u5e03\u73ed\u7ea7\u8bc4\u4ef7\u7ed3\u679c\u3002");
                    mTimeNameMap.put(3, mTimeNameList);
                    mTimeList.add(MyTools.isNullOrAirForString(termfile_evaluate_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(sysTime, termfile_evaluate_endtime, "yyyy-MM-dd HH:mm:ss"));
                }
                String termfile_publicity_begintime = "";
                if (isTeacher) {
                    if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_begintime())) {
                        termfile_publicity_begintime = info.getTeacher().getOrg().getTermfile_publicity_begintime();
                    }
                } else {
                    if (!isGraduation) {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_begintime())) {
                            termfile_publicity_begintime = info.getStudent().getOrg().getTermfile_publicity_begintime();
                        }
                    } else {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_begintime())) {
                            termfile_publicity_begintime = info.getStudent().getOrg().getGraduatefile_publicity_begintime();
                        }
                    }
                }
                // Since nodeNum plus one equals the list size here, add(++nodeNum, …) appends:
                // without the evaluation node the list holds 3 labels and this lands at index 3,
                // with it 4 and index 4. If the two drifted apart, add would throw
                // IndexOutOfBoundsException or insert mid-list.
                mNodeNameList.add(++nodeNum, "\u516c\u793a\u5f00\u59cb " + (MyTools.isNullOrAirForString(termfile_publicity_begintime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termfile_publicity_begintime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                mTimeNameList.add("1.\u6863\u6848\u8fdb\u5165\u7edf\u4e00\u516c\u793a\u671f\uff0c\u7cfb\u7edf\u5f3a\u5236\u5e2e\u672a\u53d1\u5e03\u7ed3\u679c\u3001\u4e14\u5df2\u5b8c\u6210\u81ea\u8bc4\u4e92\u8bc4\u5e08\u8bc4\u7684\u73ed\u7ea7\u8ba1\u7b97\u548c\u53d1\u5e03\u7ed3\u679c;\n2.\u5b66\u751f\u53ef\u4e92\u76f8\u67e5\u770b\u6863\u6848\uff0c\u6709\u5f02\u8bae\u53ef\u4e3e\u62a5\u548c\u7533\u8bc9\u3002");
                // Keys stay contiguous from 0, so the map size equals the node count of 6 or 7
                // that initSemesterSchedule loops over.
                mTimeNameMap.put(nodeNum, mTimeNameList);
                mTimeList.add(MyTools.isNullOrAirForString(termfile_publicity_begintime) ? Float.NaN : BakDateUtil.getDaysBy2Time(sysTime, termfile_publicity_begintime, "yyyy-MM-dd HH:mm:ss"));
                String termfile_publicity_endtime = "";
                if (isTeacher) {
                    if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_endtime())) {
                        termfile_publicity_endtime = info.getTeacher().getOrg().getTermfile_publicity_endtime();
                    }
                } else {
                    if (!isGraduation) {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_endtime())) {
                            termfile_publicity_endtime = info.getStudent().getOrg().getTermfile_publicity_endtime();
                        }
                    } else {
                        if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_endtime())) {
                            termfile_publicity_endtime = info.getStudent().getOrg().getGraduatefile_publicity_endtime();
                        }
                    }
                }
                mNodeNameList.add(++nodeNum, "\u516c\u793a\u7ed3\u675f " + (MyTools.isNullOrAirForString(termfile_publicity_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termfile_publicity_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                mTimeNameList.add("1.\u5b66\u751f\u4e3e\u62a5\u901a\u9053\u5173\u95ed;\n2.\u5728\u5b66\u671f\u7ed3\u675f\u524d\uff0c\u88ab\u4e3e\u62a5\u4eba\u53ef\u4ee5\u7ee7\u7eed\u7533\u8bc9\uff0c\u73ed\u4e3b\u4efb\u53ef\u5904\u7406\u6240\u6709\u4e3e\u62a5\u8bb0\u5f55\u3002");
                mTimeNameMap.put(nodeNum, mTimeNameList);
                mTimeList.add(MyTools.isNullOrAirForString(termfile_publicity_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(sysTime, termfile_publicity_endtime, "yyyy-MM-dd HH:mm:ss"));
                // Term end closes the timeline; like the start node it reads the term response,
                // and its offset has no empty check.
                mNodeNameList.add(++nodeNum, "\u5b66\u671f\u7ed3\u675f " + (MyTools.isNullOrAirForString(termEndTime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termEndTime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                mTimeNameList.add(isGraduation ? "1.\u4e3e\u62a5\u3001\u7533\u8ff0\u3001\u8bc4\u5224\u901a\u9053\u5173\u95ed;\n2.\u6863\u6848\u6b63\u5f0f\u5f52\u6863\u3002" : "1.\u4e3e\u62a5\u3001\u7533\u8bc9\u3001\u8bc4\u5224\u901a\u9053\u5173\u95ed;\n2.\u6863\u6848\u6b63\u5f0f\u5f52\u6863;\n3.\u8fdb\u5165\u4e0b\u5b66\u671f\uff0c\u5b66\u751f\u53ef\u53c2\u4e0e\u5047\u671f\u6d3b\u52a8\uff0c\u5e76\u4e0a\u4f20\u65b0\u5b66\u671f\u65e5\u5e38\u8bb0\u5f55\u3002");
                mTimeNameMap.put(nodeNum, mTimeNameList);
                mTimeList.add(BakDateUtil.getDaysBy2Time(sysTime, termEndTime, "yyyy-MM-dd HH:mm:ss"));
                // Runs only after every node exists, since the current index depends on all
                // offsets.
                initSemesterSchedule(findCurrentNode(mTimeList));
            } else {
                ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
            }
        });
    }

    /**
     * currentNode is an index from findCurrentNode. A value of -1 marks every node as upcoming.
     */
    private void initSemesterSchedule(int currentNode) {
        // Builds the year range from the numeric year: 1234 becomes 1234-35, taking the next
        // year's characters from index 2 onward.
        String acad_year = mAcademicYear + "-" + String.valueOf(Integer.valueOf(mAcademicYear) + 1).substring(2);
        // For graduation this suffix is not used; the title takes a fixed text in its place.
        String acad_term = mSemester.equals("101000") ? "\u4e0a" : mSemester.equals("101001") ? "\u4e0b" : "";
        setTitle(String.format(getString(R.string.document_schedule_title), acad_year, isGraduation ? "\u6bd5\u4e1a" : acad_term));
        // The loop bound is the node count, so mNodeNameList must hold at least as many entries as
        // mTimeNameMap has keys.
        for (int i = 0; i < mTimeNameMap.size(); i++) {
            // get(i).get(i) reads description i because every map value is the same list; the
            // status is computed per node and given to both entries.
            mEventList.add(new SemesterScheduleEntity(mTimeNameMap.get(i).get(i), getNodeStatus(currentNode, i)));
            mNodeList.add(new SemesterScheduleEntity(mNodeNameList.get(i), getNodeStatus(currentNode, i)));
        }
        mSchedule.setLayoutManager(new LinearLayoutManager(mContext));
        mSchedule.addItemDecoration(new TimeLine(mContext, mNodeList));
        mSchedule.setNestedScrollingEnabled(false);
        mSchedule.setHasFixedSize(true);
        // Adapter and decoration receive lists built in the same loop, so item i and node i share
        // position and status.
        mSchedule.setAdapter(new SemesterScheduleAdapter(mEventList));
    }

    // Returns the index of the largest non-positive day offset, i.e. the current node
    private int findCurrentNode(List<Float> arr) {
        // An empty list yields 0; the profile callback always adds at least six offsets, so it
        // never reaches this.
        if (arr.size() == 0) {
            return 0;
        }
        List<Float> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            // NaN fails this comparison, so nodes with missing dates never become candidates.
            if (arr.get(i) <= 0) {
                tempArr.add(arr.get(i));
            }
        }
        // indexOf returns the first match, so equal offsets pick the earliest node: [-30, -5, 2,
        // NaN] gives candidates -30 and -5, and max -5 sits at index 1; [-3, -3, 4] gives 0. With
        // no candidate it searches for 0f, which cannot be present since 0 would have been a
        // candidate, so the result is -1.
        return arr.indexOf(tempArr.size() > 0 ? Collections.max(tempArr) : 0f);
    }

    /**
     * Compares positions only: with currentNode 2, indices 0 and 1 give 0, index 2 gives 1 and
     * later ones give 2.
     */
    private int getNodeStatus(int currentNode, int index) {
        if (index < currentNode) {
            // passed
            return 0;
        } else if (index == currentNode) {
            // current
            return 1;
        } else {
            // upcoming
            return 2;
        }
    }
}
