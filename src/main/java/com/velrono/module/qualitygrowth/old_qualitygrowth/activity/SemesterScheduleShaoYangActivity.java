/*
 * Builds and shows a vertical timeline of the archive milestones for one semester or for
 * graduation, and marks which milestone is current. onCreate reads the year, semester and two
 * flags from the launching Intent, then three network calls run strictly in sequence, each started
 * from the previous one's success callback: server time, then the current term's start and end,
 * then the user's organisation settings. getNodeTime turns these into parallel lists of node
 * labels, descriptions and day offsets from server time. findCurrentNode picks the current index,
 * and initSemesterSchedule turns each node into an adapter row and a timeline-decoration entry
 * carrying a past, current or future status.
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
 * 学期档案时间节点表
 */
public class SemesterScheduleShaoYangActivity extends OldBaseActivity {

    /**
     * Raw values from the Intent. mAcademicYear must be a numeric year string, because
     * initSemesterSchedule parses it with Integer.valueOf. mSemester is compared against two fixed
     * codes to choose the title's term word.
     */
    private String mAcademicYear, mSemester;
    /**
     * True only when the "is_graduation" extra is exactly 1. It makes every milestone lookup read
     * the graduate-file getters instead of the term-file getters, and it replaces the term word in
     * the title.
     */
    private boolean isGraduation;
    /**
     * When true, two publicity nodes are inserted between the evaluation deadline and the term
     * end, so the timeline grows from its base size by two.
     */
    private boolean isPublicity;

    /**
     * mNodeNameList, mTimeNameList and mTimeList are parallel lists with one entry per timeline node,
     * in display order. They are only appended to and never cleared, so the node-building chain
     * must run once per activity.
     */
    private final List<String> mNodeNameList = new ArrayList<>();
    /**
     * Keys run 0..n-1 with no gaps, so size() doubles as the node count in initSemesterSchedule.
     */
    private final Map<Integer, List<String>> mTimeNameMap = new HashMap<>();
    private final List<String> mTimeNameList = new ArrayList<>();
    /**
     * Day offset of each node from server time, as returned by BakDateUtil.getDaysBy2Time. NaN
     * marks a node without a configured date.
     */
    private final List<Float> mTimeList = new ArrayList<>();
    /**
     * Rows for the RecyclerView adapter, one description text per node, filled once in
     * initSemesterSchedule.
     */
    private final List<SemesterScheduleEntity> mEventList = new ArrayList<>();
    /**
     * Node labels with statuses, handed to the TimeLine item decoration so it can draw the marker
     * beside each adapter row at the same index.
     */
    private final List<SemesterScheduleEntity> mNodeList = new ArrayList<>();

    /**
     * Bound by ButterKnife in onCreate. It is null before bind runs.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mSchedule;

    /**
     * Filled from the current-term response before getNodeTime runs. They are the first and last
     * nodes, and neither gets a NaN guard when its offset is computed.
     */
    private String termStartTime;//学期开始
    private String termEndTime;//学期结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semester_schedule);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mAcademicYear = getIntent().getStringExtra("mRealCurrentYear");
        mSemester = getIntent().getStringExtra("mRealCurrentTerm");
        // A missing extra defaults to 0 and a missing boolean extra defaults to false, so by
        // default the semester timeline is shown without publicity nodes.
        isGraduation = getIntent().getIntExtra("is_graduation", 0) == 1;
        isPublicity = getIntent().getBooleanExtra("is_publicity", false);
        // Starts the request chain. Nothing is shown until all three calls have succeeded.
        getSystemTime();
    }

    /**
     * First step of the chain. It hands the server's current time string to the next step, which
     * uses it as the reference point for every day offset, so the timeline follows the server
     * clock rather than the device clock.
     */
    private void getSystemTime() {
        MUtils.startnet(this);
        subscribeNet(AppNet.getSystemTime(),
                this::getCurrentTermStartAndEndTime);
    }

    /**
     * Second step. It stores the term boundaries in fields and passes systemTime along unchanged.
     * If the return code is not 0 or the JSON does not parse, the chain stops and the screen stays
     * empty with no message.
     */
    private void getCurrentTermStartAndEndTime(String systemTime) {
        MUtils.startnet(this);
        subscribeNet(AppNet.getCurrentTerm(),
                result -> {
                    if (JsonUtil.getReturnCode(result) == 0) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // optString yields an empty string when the key is absent, and the
                            // label code later treats that as "no date".
                            termStartTime = json.optString("start_time");
                            termEndTime = json.optString("end_time");
                            // Called only after both fields are assigned, because getNodeTime
                            // reads them synchronously inside its own callback.
                            getNodeTime(systemTime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Final step. It fetches the user's info, then appends the nodes in a fixed order: term start,
     * submission start (conditional), submission end, review end, evaluation end, publicity start
     * and end (conditional), and term end. That gives between five and eight nodes.
     */
    private void getNodeTime(String systemTime) {
        MUtils.startnet(this);
        String user_id = MyApplication.getUserInfo().getUser_id();
        String type = MyApplication.getUserInfo().getUser_type_id();
        // Parents view the schedule of their current child
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            type = "600003";
        }
        // Decided from the logged-in account, not from the child substituted above. It picks
        // whether dates come from data.getTeacher().getOrg() or data.getStudent().getOrg().
        boolean isTeacher = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        // The string "0" and the integer 1 are passed through to UserNet.getUserInfo as they
        // stand.
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, type),
                data -> {
                    int result_code = data.getResponseStatus().getResultCode();
                    if (result_code == 0) {
                        // i is the map key of the node being added. Each later node uses ++i, so
                        // keys stay contiguous whichever conditional blocks run.
                        int i = 0;
                        String student_edit_begintime = "";
                        String student_edit_endtime = "";
                        String student_examine_endtime = "";
                        String student_evaluate_endtime = "";
                        String student_publicity_begintime = "";
                        String student_publicity_endtime = "";

                        // The label is the milestone name, a space and the date re-formatted as
                        // yyyy-MM-dd. An empty date leaves only the name and the trailing space.
                        mNodeNameList.add("学期开始 " + (MyTools.isNullOrAirForString(termStartTime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termStartTime, "yyyy-MM-dd"),  "yyyy-MM-dd")));
                        mTimeNameList.add("\u5b66\u6821\u5f00\u59cb\u7f16\u5236\u5b66\u751f\u6210\u957f\u8bc4\u4ef7\u91cf\u8868\uff0c\u5e76\u63d0\u4ea4\u4e0a\u7ea7\u5ba1\u6838\u3002\u82e5\u672a\u63d0\u4ea4\u8bc4\u4ef7\u91cf\u8868\u6216\u63d0\u4ea4\u540e\u4e00\u76f4\u5ba1\u6838\u4e0d\u901a\u8fc7\uff0c\u6750\u6599\u63d0\u4ea4\u5f00\u59cb\u524d\u5c06\u5f3a\u5236\u6cbf\u7528\u4e0a\u7ea7\u53d1\u5e03\u7684\u8bc4\u4ef7\u91cf\u8868\u3002");
                        // Every key maps to the same mTimeNameList list. The entry for node i is
                        // read back as mTimeNameMap.get(i).get(i), so each description must be
                        // appended in the same order as its node name and day offset.
                        mTimeNameMap.put(i, mTimeNameList);
                        // No NaN guard here, unlike the conditional nodes, so the term start
                        // always contributes a number computed from whatever termStartTime holds.
                        mTimeList.add(BakDateUtil.getDaysBy2Time(systemTime, termStartTime, "yyyy-MM-dd HH:mm:ss"));

                        // This node is added only when the stored preference string equals this
                        // fixed code. Otherwise the timeline has one node fewer, and later keys
                        // shift down by one.
                        if (SharedPreManager.getString("", "").equals("0477")) {
                            // The same two-level choice repeats for every milestone: the role
                            // picks teacher or student org data, then isGraduation picks the
                            // graduate-file or term-file getter. Blank values collapse to an empty
                            // string.
                            if (isTeacher) {
                                if (isGraduation) {
                                    student_edit_begintime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_edit_begintime()) ? "" : data.getTeacher().getOrg().getGraduatefile_edit_begintime();
                                } else {
                                    student_edit_begintime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_edit_begintime()) ? "" : data.getTeacher().getOrg().getTermfile_edit_begintime();
                                }
                            } else {
                                if (isGraduation) {
                                    student_edit_begintime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_edit_begintime()) ? "" : data.getStudent().getOrg().getGraduatefile_edit_begintime();
                                } else {
                                    student_edit_begintime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_edit_begintime()) ? "" : data.getStudent().getOrg().getTermfile_edit_begintime();
                                }
                            }
                            mNodeNameList.add("材料提交开始 " + (MyTools.isNullOrAirForString(student_edit_begintime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_edit_begintime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                            mTimeNameList.add("学校发布评价标准后，学生对应评价标准观测点上传实证材料，提交截止前学生须完成档案整理并提交。该时间点一旦设定，则不允许修改");
                            mTimeNameMap.put(++i, mTimeNameList);
                            // A missing date is stored as NaN, which is never non-positive, so
                            // findCurrentNode never chooses it as the current node.
                            mTimeList.add(MyTools.isNullOrAirForString(student_edit_begintime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_edit_begintime, "yyyy-MM-dd HH:mm:ss"));
                        }

                        // Submission deadline. It is always added, so it is node 1 or node 2
                        // depending on the preference check above.
                        if (isTeacher) {
                            if (isGraduation) {
                                student_edit_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_edit_endtime()) ? "" : data.getTeacher().getOrg().getGraduatefile_edit_endtime();
                            } else {
                                student_edit_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_edit_endtime()) ? "" : data.getTeacher().getOrg().getTermfile_edit_endtime();
                            }
                        } else {
                            if (isGraduation) {
                                student_edit_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_edit_endtime()) ? "" : data.getStudent().getOrg().getGraduatefile_edit_endtime();
                            } else {
                                student_edit_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_edit_endtime()) ? "" : data.getStudent().getOrg().getTermfile_edit_endtime();
                            }
                        }
                        // Descriptions and labels are appended in lockstep. Adding a label without
                        // its description would shift every later description onto the wrong node.
                        mNodeNameList.add("材料提交截止 " + (MyTools.isNullOrAirForString(student_edit_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_edit_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                        mTimeNameList.add("\u622a\u6b62\u5f53\u665a\u672a\u63d0\u4ea4\u7684\u6863\u6848\u5c06\u5f3a\u5236\u63d0\u4ea4\uff1b\u5ba1\u6838\u4e0d\u901a\u8fc7\u7684\u6863\u6848\uff0c\u5b66\u751f\u53ef\u4fee\u6539\u5e76\u518d\u6b21\u63d0\u4ea4\u3002");
                        mTimeNameMap.put(++i, mTimeNameList);
                        mTimeList.add(MyTools.isNullOrAirForString(student_edit_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_edit_endtime, "yyyy-MM-dd HH:mm:ss"));

                        // Review deadline. It is always present and uses the same role and
                        // graduation selection.
                        if (isTeacher) {
                            if (isGraduation) {
                                student_examine_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_examine_endtime()) ? "" : data.getTeacher().getOrg().getGraduatefile_examine_endtime();
                            } else {
                                student_examine_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_examine_endtime()) ? "" : data.getTeacher().getOrg().getTermfile_examine_endtime();
                            }
                        } else {
                            if (isGraduation) {
                                student_examine_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_examine_endtime()) ? "" : data.getStudent().getOrg().getGraduatefile_examine_endtime();
                            } else {
                                student_examine_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_examine_endtime()) ? "" : data.getStudent().getOrg().getTermfile_examine_endtime();
                            }
                        }
                        mNodeNameList.add("审核截止 " + (MyTools.isNullOrAirForString(student_examine_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_examine_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                        mTimeNameList.add("\u73ed\u4e3b\u4efb\u5fc5\u987b\u5b8c\u6210\u6240\u6709\u5b66\u751f\u6863\u6848\u7684\u5ba1\u6838\u5de5\u4f5c\uff1b\u622a\u6b62\u5f53\u665a\u672a\u5ba1\u6838\u901a\u8fc7\u7684\u7cfb\u7edf\u5c06\u5f3a\u5236\u5ba1\u6838\u901a\u8fc7\uff1b\u53ef\u5f00\u59cb\u5f00\u5c55\u7ebf\u4e0a\u8bc4\u4ef7\u5de5\u4f5c\u3002");
                        mTimeNameMap.put(++i, mTimeNameList);
                        mTimeList.add(MyTools.isNullOrAirForString(student_examine_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_examine_endtime, "yyyy-MM-dd HH:mm:ss"));

                        // Evaluation deadline. It is the last node that is always present before
                        // the optional publicity pair.
                        if (isTeacher) {
                            if (isGraduation) {
                                student_evaluate_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_evaluate_endtime()) ? "" : data.getTeacher().getOrg().getGraduatefile_evaluate_endtime();
                            } else {
                                student_evaluate_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_evaluate_endtime()) ? "" : data.getTeacher().getOrg().getTermfile_evaluate_endtime();
                            }
                        } else {
                            if (isGraduation) {
                                student_evaluate_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_evaluate_endtime()) ? "" : data.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                            } else {
                                student_evaluate_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_evaluate_endtime()) ? "" : data.getStudent().getOrg().getTermfile_evaluate_endtime();
                            }
                        }
                        mNodeNameList.add("评价截止 " + (MyTools.isNullOrAirForString(student_evaluate_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_evaluate_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                        mTimeNameList.add("\u9700\u5b8c\u6210\u7ebf\u4e0a\u8bc4\u4ef7\u5de5\u4f5c\uff1b\u8bc4\u4ef7\u622a\u6b62\u540e\uff0c\u7531\u73ed\u4e3b\u4efb\u8ba1\u7b97\u548c\u53d1\u5e03\u73ed\u7ea7\u8bc4\u4ef7\u7ed3\u679c\u3002");
                        mTimeNameMap.put(++i, mTimeNameList);
                        mTimeList.add(MyTools.isNullOrAirForString(student_evaluate_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_evaluate_endtime, "yyyy-MM-dd HH:mm:ss"));

                        // Both publicity nodes depend on this single flag, so they appear or
                        // disappear together and always add exactly two keys.
                        if (isPublicity) {
                            if (isTeacher) {
                                if (isGraduation) {
                                    student_publicity_begintime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_publicity_begintime()) ? "" : data.getTeacher().getOrg().getGraduatefile_publicity_begintime();
                                } else {
                                    student_publicity_begintime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_publicity_begintime()) ? "" : data.getTeacher().getOrg().getTermfile_publicity_begintime();
                                }
                            } else {
                                if (isGraduation) {
                                    student_publicity_begintime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_publicity_begintime()) ? "" : data.getStudent().getOrg().getGraduatefile_publicity_begintime();
                                } else {
                                    student_publicity_begintime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_publicity_begintime()) ? "" : data.getStudent().getOrg().getTermfile_publicity_begintime();
                                }
                            }
                            mNodeNameList.add("公示开始 " + (MyTools.isNullOrAirForString(student_publicity_begintime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_publicity_begintime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                            mTimeNameList.add("\u6863\u6848\u8fdb\u5165\u516c\u793a\u671f\uff0c\u7cfb\u7edf\u5f3a\u5236\u5e2e\u672a\u53d1\u5e03\u7ed3\u679c\u3001\u4e14\u5df2\u5b8c\u6210\u7ebf\u4e0a\u8bc4\u4ef7\u7684\u73ed\u7ea7\u8ba1\u7b97\u548c\u53d1\u5e03\u7ed3\u679c\uff1b\u5b66\u751f\u53ef\u67e5\u770b\u6863\u6848\uff0c\u82e5\u5f00\u542f\u4e86\u7ebf\u4e0a\u4e3e\u62a5/\u7533\u8bc9\u901a\u9053\uff0c\u6709\u5f02\u8bae\u7684\u5b66\u751f/\u5bb6\u957f\u53ef\u5728\u8fd9\u4e00\u65f6\u6bb5\u4e3e\u62a5/\u7533\u8bc9\u3002");
                            mTimeNameMap.put(++i, mTimeNameList);
                            mTimeList.add(MyTools.isNullOrAirForString(student_publicity_begintime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_publicity_begintime, "yyyy-MM-dd HH:mm:ss"));

                            if (isTeacher) {
                                if (isGraduation) {
                                    student_publicity_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getGraduatefile_publicity_endtime()) ? "" : data.getTeacher().getOrg().getGraduatefile_publicity_endtime();
                                } else {
                                    student_publicity_endtime = MyTools.isNullOrAirForString(data.getTeacher().getOrg().getTermfile_publicity_endtime()) ? "" : data.getTeacher().getOrg().getTermfile_publicity_endtime();
                                }
                            } else {
                                if (isGraduation) {
                                    student_publicity_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getGraduatefile_publicity_endtime()) ? "" : data.getStudent().getOrg().getGraduatefile_publicity_endtime();
                                } else {
                                    student_publicity_endtime = MyTools.isNullOrAirForString(data.getStudent().getOrg().getTermfile_publicity_endtime()) ? "" : data.getStudent().getOrg().getTermfile_publicity_endtime();
                                }
                            }
                            mNodeNameList.add("公示结束 " + (MyTools.isNullOrAirForString(student_publicity_endtime) ? "" : DateUtil.getDateString(DateUtil.parseDate(student_publicity_endtime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                            mTimeNameList.add("\u516c\u793a\u671f\u7ed3\u675f\uff0c\u5b66\u751f/\u5bb6\u957f\u4ec5\u80fd\u67e5\u770b\u81ea\u5df1\u7684\u6863\u6848\u548c\u8bc4\u4ef7\u7ed3\u679c\u3002");
                            mTimeNameMap.put(++i, mTimeNameList);
                            mTimeList.add(MyTools.isNullOrAirForString(student_publicity_endtime) ? Float.NaN : BakDateUtil.getDaysBy2Time(systemTime, student_publicity_endtime, "yyyy-MM-dd HH:mm:ss"));
                        }

                        // Term end is always the last node, so its key equals the final value of
                        // i.
                        mNodeNameList.add("学期结束 " + (MyTools.isNullOrAirForString(termEndTime) ? "" : DateUtil.getDateString(DateUtil.parseDate(termEndTime, "yyyy-MM-dd"), "yyyy-MM-dd")));
                        mTimeNameList.add("\u6863\u6848\u6b63\u5f0f\u5f52\u6863\u3002");
                        mTimeNameMap.put(++i, mTimeNameList);
                        // Like the term start, this is computed without the empty-string check
                        // used for the middle nodes.
                        mTimeList.add(BakDateUtil.getDaysBy2Time(systemTime, termEndTime, "yyyy-MM-dd HH:mm:ss"));

                        // Rendering happens only here, after every list has its final length.
                        // Calling this again would append duplicate rows, because the lists are
                        // never cleared.
                        initSemesterSchedule(findCurrentNode(mTimeList));

                    } else {
                        // On a non-zero result code the server's message is shown and no timeline
                        // is built.
                        ToastUtils.showShortSafe(data.getResponseStatus().getResultMsg());
                    }
                });
    }

    /**
     * current is the index from findCurrentNode, -1 included. Every node gets a status relative to
     * it, and the RecyclerView is configured once with both lists.
     */
    private void initSemesterSchedule(int current) {
        // Builds the academic-year label as the given year, a hyphen and the last two digits of
        // the following year. substring(2) assumes the incremented year has at least three digits.
        String year = mAcademicYear + "-" + String.valueOf(Integer.valueOf(mAcademicYear) + 1).substring(2);
        // The first code maps to 上 and the second to 下. Any other value, including an unexpected
        // code, gives an empty term word.
        String term = mSemester.equals("101000") ? "上" : mSemester.equals("101001") ? "下" : "";

        // For graduation the term word is replaced, so the semester code does not affect the
        // title.
        setTitle(String.format(getString(R.string.document_schedule_title), year, isGraduation ? "毕业" : term));
        // The loop count comes from mTimeNameMap's key count, which equals the number of nodes
        // because keys run 0..i without gaps.
        for (int i = 0; i < mTimeNameMap.size(); i++) {
            // get(i) on the map returns the shared description list, and the second get(i) picks
            // that node's entry from it. The same status is applied to the event row and to the
            // node so they render consistently.
            mEventList.add(new SemesterScheduleEntity(mTimeNameMap.get(i).get(i), getNodeStatus(current, i)));
            mNodeList.add(new SemesterScheduleEntity(mNodeNameList.get(i), getNodeStatus(current, i)));
        }

        mSchedule.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration receives the node list and the adapter receives the event list. Both are
        // indexed by the same position, so they must stay the same length.
        mSchedule.addItemDecoration(new TimeLine(mContext, mNodeList));
        mSchedule.setNestedScrollingEnabled(false);
        mSchedule.setHasFixedSize(true);
        // The adapter is created after both lists are filled. It is given the list reference and
        // no later notify call is made.
        SemesterScheduleAdapter smestScheduleAdapter = new SemesterScheduleAdapter(mEventList);
        mSchedule.setAdapter(smestScheduleAdapter);
    }

    // Index of the latest node that is not in the future (largest non-positive day offset)
    private int findCurrentNode(List<Float> timeSource) {
        // An empty list yields index 0. That case does not occur after getNodeTime, which always
        // adds at least five offsets.
        if (timeSource.size() == 0) return 0;
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < timeSource.size(); i++) {
            float time = timeSource.get(i);
            // Keeps only the non-positive offsets. NaN fails the comparison and is skipped. For
            // example, [-30, -5, NaN, 12, 40] keeps -30 and -5.
            if (time <= 0) {
                list.add(timeSource.get(i));
            }
        }
        // In that example the maximum is -5, and indexOf returns 1. When nothing is kept, the
        // search value becomes 0f, so the result is the first node with an offset of exactly zero,
        // or -1 if there is none. Equal offsets resolve to the earliest index.
        return timeSource.indexOf(list.size() > 0 ? Collections.max(list) : 0);
    }

    /**
     * Returns 0 for nodes before the current one, 1 for the current node and 2 for later nodes.
     * With current 2 and five nodes the statuses are 0, 0, 1, 2, 2. With current -1 every node
     * gets 2.
     */
    private int getNodeStatus(int currentNode, int nodePosition) {
        if (nodePosition < currentNode) {
            return 0;
        } else if (nodePosition == currentNode) {
            return 1;
        } else {
            return 2;
        }
    }
}
