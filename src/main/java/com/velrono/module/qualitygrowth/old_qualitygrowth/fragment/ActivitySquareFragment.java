/*
 * Shows one activity's records as a paged, filterable list inside ActivitySquareActivity, and lets
 * the viewer like, comment on, edit, delete and link each record to a student archive.
 * onCreateView builds the views once and calls getDocumentDetails. That call waits for three
 * requests together: the archive detail, the year and term list, and the server time. If all three
 * succeed, it loads the first page with getRecordList and checks for unread messages. Paging state
 * (pageNo, numPerPage) and the filter fields are shared by every reload path, and recordData is
 * the list the adapter draws, so each change to it is followed by notifyDataSetChanged. The host
 * activity supplies the dropdown panel and reply inputs, so this fragment only works when attached
 * to ActivitySquareActivity.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.ResourceRequestBean;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ActivitySquareActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordRVAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as its own click handler for the header filters, as the adapter's record-option listener,
 * as the delete listener for both the record-option and comment dialogs, and as the
 * pull-to-refresh and load-more listener of the XRecyclerView. Many methods cast mActivity to
 * ActivitySquareActivity, so attaching to any other host throws ClassCastException.
 */
public class ActivitySquareFragment extends OldBaseFragment implements View.OnClickListener, RecordItemView.RecordOptionListener, RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, UserInfoCallBackListener, XRecyclerView.LoadingListener {

    //添加日常记录
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    //编辑日常记录
    private final int REQUEST_CODE_EDIT_RECORD = 1002;
    /**
     * Used by goToRecordDetail. onActivityResult reads the "type" extra under this code to decide
     * whether to drop the row or replace it.
     */
    private final int REQUEST_CODE_DELETE_RECORD = 1003;

    /**
     * The three record-type constants are strings that are parsed and compared with mRecordType.
     * Only the all-records value leaves out the user_id condition in getRecordList.
     */
    public final static String ID_ALL_RECORD_TYPE = "-3";
    public final static String ID_MY_RECORD_TYPE = "-4";
    /**
     * In this mode getRecordList adds an examine_status condition of "3" to the request.
     */
    public final static String ID_Violation_RECORD_TYPE = "-5";

    /**
     * The constructor picks one of these two circle ids from record_type. They match the ids of
     * the two entries that the circle dropdown builds in onClick, which is how that entry is shown
     * as checked.
     */
    private final String ID_MY_RECORD = "-1";
    private final String ID_CLASS_CIRCLE = "-2";
    /**
     * Starts in all-records mode (-3). The constructor and onCreate replace it with the parsed
     * record type passed in.
     */
    private int mRecordType = Integer.parseInt(ID_ALL_RECORD_TYPE);
    /**
     * Set in onAttach, so it is null before the fragment is attached. It is used as a Context, as
     * an Activity and as the ActivitySquareActivity host.
     */
    private Context mActivity;

    /**
     * Kept across onCreateView calls. The setup block and the first data load therefore run only
     * once per fragment instance, and later calls return the same view.
     */
    private View view;

    public ImageView mMsgCenter;
    private View layout_circle;
    private View layout_time;
    private View layout_record;

    public TextView tv_circle;
    public TextView tv_time;
    public TextView tv_record;
    private ImageView iv_circle;
    private ImageView iv_time;
    private ImageView iv_record;

    /**
     * last_point and is_open together decide which header is highlighted and whether onClick opens
     * or closes the dropdown panel.
     */
    public int last_point = 0; // 0-null 1-circle 2-time 3-record
    public boolean is_open = false; // 是否展开
    /**
     * year and term_id become request conditions only when non-empty. In the code shown, circle_id
     * and type only steer the header styling and which dropdown entry is checked.
     */
    public String circle_id = ""; // 圈子id
    public String year = ""; // 年份
    public String term_id = ""; // 学期
    public String type = ""; // 记录类型
    public TextView top_text;

    /**
     * Filled by getRecordList in the same order as recordData, one entry per kept record. A value
     * of "0" makes onAddToTermDocument use current_student_file_id instead.
     */
    public List<String> term_document_id = new ArrayList<String>();
    /**
     * Taken from the first row of the most recent non-empty page, and used by
     * onAddToGraduationDocument for every record.
     */
    public String graduation_document_id;
    /**
     * Both are written in getDocumentDetails from the archive detail response. A file type of 2 is
     * one of the two checks in isInGraduationDocumentEditTime.
     */
    public String current_student_file_id;
    public int current_student_file_type;
    /**
     * Set once in onCreateView. getRecordList uses it to keep rows the viewer created, and
     * getDocumentDetails uses it in its requests.
     */
    String user_id = "";
    /**
     * Zero-based page index. onLoadMore raises it, the refresh paths reset it to 0, and a failed
     * load of a later page lowers it again.
     */
    private int pageNo = 0;
    /**
     * Starts at 10 but does not stay fixed: refreshRecordDataScroll multiplies it, and every later
     * page uses the larger size.
     */
    private int numPerPage = 10;
    private String class_id = CacheConfig.getMemberName("class_id");
    private XRecyclerView recordList;
    public QualityRecordRVAdapter recordAdapter;
    private ArrayList<QualityRecord> recordData;
    private List<QualityYearTerm> qualityYearTerms;
    // 记录滚动时的位置
    private int scrolledX = 0;
    private int scrolledY = 0;
    /**
     * Set by refreshRecordDataScroll and cleared on the next successful completion of
     * getRecordList, which then restores the saved position.
     */
    private boolean isNeedScroll = false;
    /**
     * True only while parseTermYear fires its simulated header clicks. It lets onClick fill the
     * dropdown lists and header texts without opening the panel.
     */
    private boolean isPerformClick = false;
    private String record_type_data = "";
    /**
     * The row index shared with DeleteRecordRequest. It must be set before that task is created,
     * because the task reads the record id in its field initializer.
     */
    private int position;
    public int currentYear;
    public int currentTerm;
    /**
     * Server time string from getDocumentDetails. An empty value counts as a failure there and
     * stops the first list load.
     */
    private String systemTime;
    private CacheConfig cacheConfig;
    /**
     * One field serves all three warning dialogs. Each dismiss callback reads the field, so it
     * closes the dialog most recently stored here.
     */
    private MyRemindDialog UnableAssociateDialog;
    /**
     * Written only in recordOptionClick, from the cache, with 1 when the cache is empty. The add
     * and remove archive actions run only when it is 1 or 3, so before any option menu has been
     * opened its value 0 refuses them.
     */
    private int current_document_status;
    private int enroll_year;
    private int mterm_id;
    private int myear;

    /**
     * myear and mterm_id come from the constructor's activity year and term. They are passed on to
     * the detail and edit screens.
     */
    public int getMyear() {
        return myear;
    }

    public int getMterm_id() {
        return mterm_id;
    }

    /**
     * Maps a file extension, ignoring case, to a media type code: the image extensions give 1, the
     * video ones 2, the audio ones 6, "txt" gives 9, and anything else gives 5. For example "MP4"
     * returns 2 and "PNG" returns 1. A null argument matches nothing, because
     * equalsIgnoreCase(null) is false, so it returns 5.
     */
    public static int getMediaType(String mediaTpye) {
        //看是否是图片
        if ("jpg".equalsIgnoreCase(mediaTpye)) {
            return 1;
        }
        if ("png".equalsIgnoreCase(mediaTpye)) {
            return 1;
        }
        if ("jpeg".equalsIgnoreCase(mediaTpye)) {
            return 1;
        }
        if ("bmp".equalsIgnoreCase(mediaTpye)) {
            return 1;
        }
        if ("gif".equalsIgnoreCase(mediaTpye)) {
            return 1;
        }
        if ("avi".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }
        if ("rmvb".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }
        if ("mp4".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }
        if ("mpg".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }
        if ("mov".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }
        if ("rm".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }

        if ("wmv".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }

        if ("flv".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }

        if ("mkv".equalsIgnoreCase(mediaTpye)) {
            return 2;
        }

        if ("mp3".equalsIgnoreCase(mediaTpye)) {
            return 6;
        }

        if ("aac".equalsIgnoreCase(mediaTpye)) {
            return 6;
        }
        if ("wav".equalsIgnoreCase(mediaTpye)) {
            return 6;
        }

        if ("txt".equalsIgnoreCase(mediaTpye)) {
            return 9;
        }
        return 5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup, including the first network load, sits inside this check, so it runs only
        // when the view is first inflated for this instance.
        if (view == null) {
            // For this user type id the selected child's id is used instead of the signed-in
            // user's. getRecordList, SupplyRecord and AssociateToFile choose the id the same way.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                user_id = MyApplication.getCurrentChild().getUser_id();
            } else {
                user_id = MyApplication.getUserInfo().getUser_id();
            }
            view = inflater.inflate(R.layout.fragment_quality_activity_square, container, false);
            // Depends on onAttach having already stored mActivity, which the fragment lifecycle
            // guarantees before onCreateView.
            cacheConfig = new CacheConfig(mActivity);
            // The help button opens an in-app web page whose address is built from
            // URLCommonConfig.WEB_IP.
            view.findViewById(R.id.helpView).setOnClickListener(v -> {
                String helpVideoUrl = URLCommonConfig.WEB_IP + "/bakActivity/helpGuideVideoHtml5";
                String bakTitle = getResources().getString(R.string.zp_help_txt);
                ShowOutsideUrlActivity.start(mContext, bakTitle, helpVideoUrl, bakTitle,"请观看操作演示视频");
            });
            layout_circle = view.findViewById(R.id.layout_circle);
            layout_time = view.findViewById(R.id.layout_time);
            layout_record = view.findViewById(R.id.layout_record);
            tv_circle = view.findViewById(R.id.tv_circle);//第一个下拉boes
            tv_time = view.findViewById(R.id.tv_time);//第二个下拉boes
            tv_record = view.findViewById(R.id.tv_record);//第三个下拉boes
            iv_circle = view.findViewById(R.id.iv_circle);
            iv_time = view.findViewById(R.id.iv_time);
            iv_record = view.findViewById(R.id.iv_record);
            layout_circle.setOnClickListener(this);
            layout_time.setOnClickListener(this);
            layout_record.setOnClickListener(this);
            mMsgCenter = view.findViewById(R.id.img_message_center);
            mMsgCenter.setOnClickListener(this);
            top_text = view.findViewById(R.id.top_text);
            top_text.setText("活动广场");
            // The list uses a vertical LinearLayoutManager, which the scroll listener and the
            // scroll restore both cast to. Swapping it for another layout manager would break both
            // casts.
            recordList = view.findViewById(R.id.list_quality);
            recordList.setVerticalScrollBarEnabled(true);
            recordList.setLoadingListener(this);
            recordList.setLoadingMoreEnabled(true);
            recordList.setLayoutManager(new LinearLayoutManager(getContext()));
            recordList.addItemDecoration(MUtils.spaceDivider(20, false));

            recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The first visible row and its top offset are saved only when scrolling stops,
                    // for use by refreshRecordDataScroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recordList.getLayoutManager();
                        scrolledY = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(scrolledY);
                        scrolledX = firstView == null ? 0 : firstView.getTop();
                    }
                }
            });

            // The back button in the top bar finishes the host activity.
            view.findViewById(R.id.top_sign).setOnClickListener(this);
            // The adapter is given the same recordData instance, so adding, removing or replacing
            // items in recordData and then calling notifyDataSetChanged is how every path here
            // updates the rows.
            qualityYearTerms = new ArrayList<>();
            recordData = new ArrayList<>();
            recordAdapter = new QualityRecordRVAdapter(recordData);
            recordAdapter.isXRV(true);
            recordAdapter.setShowLabel(false);
            recordAdapter.setActivityOrTopic(true);
            recordAdapter.setShowCircleRadius(true);
            recordList.setAdapter(recordAdapter);
            recordAdapter.setRecordOptionListener(this);
            // A row tap opens the same detail screen that replyRecord uses when a record already
            // has comments.
            recordAdapter.setOnItemClickListener((record, position) -> {
                goToRecordDetail(record, position);
            });
            // The first page is not requested here. getDocumentDetails requests it only after the
            // archive, year and time requests have all succeeded.
            getDocumentDetails();
        }
        return view;
    }

    /**
     * Opens the detail screen with the record, its adapter position and the activity's year and
     * term. Results under REQUEST_CODE_DELETE_RECORD use that position to delete or replace the
     * row.
     */
    private void goToRecordDetail(QualityRecord record, int position) {
        ARouter.getInstance().build("/mine/activity/recorddetail"
        ).withSerializable("record_id", record.daily_record_id
        ).withInt("year", getMyear()
        ).withInt("term", getMterm_id()
        ).withInt("position", position
        ).withSerializable("record", record
        ).navigation(getActivity(), REQUEST_CODE_DELETE_RECORD);
    }

    /**
     * Reloads from page 0 with the current numPerPage. It is used after archive and association
     * changes, and rows are replaced only when the response arrives.
     */
    public void refreshRecordData() {
        pageNo = 0;
        getRecordList();
    }

    public void refreshRecordDataScroll() {
        isNeedScroll = true;
        // Requests page 0 with numPerPage multiplied by the number of pages loaded. For example,
        // pageNo 3 and numPerPage 10 request 40 rows. numPerPage keeps that value for later
        // requests.
        numPerPage *= pageNo + 1;
        pageNo = 0;
        getRecordList();
    }

    private int mSmallType;

    /**
     * Builds one paged request from the current state. The year and term_id conditions are added
     * only when non-empty. creator_id and synth_activity_special_id are always added. user_id is
     * added unless in all-records mode, and examine_status 3 only in violation mode. Page 0
     * replaces the list, later pages append to it, and the completion step notifies the adapter.
     */
    private void getRecordList() {
        MUtils.startnet(mContext);
        ResourceRequestBean bean = new ResourceRequestBean();
        Page page = new Page();
        page.numPerPage = numPerPage;
        page.pageNo = pageNo;
        bean.pagination = page;
        if (!TextUtils.isEmpty(year)) {
            ConditionBean bean1 = new ConditionBean("year", year);
            bean.searchConditionList.add(bean1);
        }
        if (!TextUtils.isEmpty(term_id)) {
            ConditionBean bean1 = new ConditionBean("term_id", term_id);
            bean.searchConditionList.add(bean1);
        }

        String userId;
        // Resolved again on each call rather than read from the user_id field, but with the same
        // rule for choosing the child's id.
        if ("600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
            userId = MyApplication.getCurrentChild().getUser_id();
        } else {
            userId = MyApplication.getUserInfo().getUser_id();
        }
        bean.searchConditionList.add(new ConditionBean("creator_id", userId));
        // For example, in the my-records mode (-4) the request carries both creator_id and user_id
        // set to the same id, while in all-records mode (-3) it carries only creator_id.
        if (Integer.parseInt(ID_ALL_RECORD_TYPE) != mRecordType) {
            bean.searchConditionList.add(new ConditionBean("user_id", userId));
        }

        //增加相关活动过滤条件
        bean.searchConditionList.add(new ConditionBean("synth_activity_special_id", String.valueOf(mActivitySpecialID)));

        if (Integer.parseInt(ID_Violation_RECORD_TYPE) == mRecordType) {
            bean.searchConditionList.add(new ConditionBean("examine_status", "3"));
        }
        addSub(RecordNet.getActivityDailyRecordList(bean).subscribe(data -> {
            // The old rows are cleared only when the first page's response arrives, so they stay
            // on screen while the request is in progress.
            if (pageNo == 0) {
                recordData.clear();
                term_document_id.clear();
            }
            if (data.getResponseStatus().getResultcode() == 0) {
                if (data.getDailyRecordList() != null && data.getDailyRecordList().size() > 0) {
                    graduation_document_id = String.valueOf(data.getDailyRecordList().get(0).graduation_studentfile_id);
                    for (int i = 0; i < data.getDailyRecordList().size(); i++) {
                        QualityRecord record = data.getDailyRecordList().get(i);
                        // A returned row is kept only if the viewer created it or its
                        // privilege_type is 2. A page can therefore add fewer rows than
                        // numPerPage: ten returned rows, three of them by others with another
                        // privilege type, add seven.
                        if (record.creator_id.equals(user_id) || record.privilege_type == 2) {
                            term_document_id.add(String.valueOf(record.terminal_studentfile_id));
                            recordData.add(record);
                        }
                    }
                }
                // Checks the whole accumulated list, not just this page, before switching between
                // the list and the empty-state layout.
                if (recordData.size() == 0) {
                    recordList.setVisibility(View.GONE);
                    view.findViewById(R.id.layout_no_daily_record).setVisibility(View.VISIBLE);
                    TextView txt = view.findViewById(R.id.list_remind_text);
                    txt.setText("暂无日常记录");

                } else {
                    recordList.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layout_no_daily_record).setVisibility(View.GONE);
                }
                // Inside the success branch the adapter's option icon is turned on only during the
                // graduation edit window. It is never turned off here once on.
                if (isInGraduationDocumentEditTime()) {
                    recordAdapter.setShowOptionImg(true);
                    ((ActivitySquareActivity) mActivity).setCreateRecordShow(true);
                } else {
                    ((ActivitySquareActivity) mActivity).setCreateRecordShow(true);
                }
                // The create-record button ends up following record_type: 0 shows it and any other
                // value hides it. This call runs last in the branch, so its result is what
                // remains.
                if (record_type == 0) {
                    ((ActivitySquareActivity) mActivity).setCreateRecordShow(true);
                } else {
                    ((ActivitySquareActivity) mActivity).setCreateRecordShow(false);
                }
            } else {
                Toast.makeText(mActivity, data.getResponseStatus().getMsg(), Toast.LENGTH_LONG).show();
            }
            // Decided from the raw response size, before the privilege filter. A non-empty page
            // keeps load-more on even if every row was filtered out. An empty first page turns
            // load-more off, and an empty later page marks the end.
            if (data.getDailyRecordList() != null && data.getDailyRecordList().size() > 0) {
                recordList.setNoMore(false);
                recordList.setLoadingMoreEnabled(true);
            } else {
                if (pageNo == 0) {
                    recordList.setLoadingMoreEnabled(false);
                } else {
                    recordList.loadMoreEnd();
                }
            }
        }, e -> {
            // On failure the first page leaves an empty list. A later page lowers pageNo back, so
            // the next onLoadMore asks for the same page again: a failed page 3 sets pageNo to 2,
            // and the next load-more requests 3.
            MUtils.endnet();
            if (pageNo == 0) {
                recordData.clear();
                term_document_id.clear();
            } else {
                pageNo--;
            }
            recordList.stopLoad();
            recordAdapter.notifyDataSetChanged();
            ToastUtils.showShortSafe(e.getMessage());
        }, () -> {
            // Runs after onNext, so the adapter is notified once per request. The scroll position
            // saved for refreshRecordDataScroll is applied only after the rows exist.
            MUtils.endnet();
            recordList.stopLoad();
            recordAdapter.notifyDataSetChanged();
            if (isNeedScroll) {
                isNeedScroll = false;
                ((LinearLayoutManager) recordList.getLayoutManager()).scrollToPositionWithOffset(scrolledY, scrolledX);
            }
        }));
    }

    /**
     * 刷新listview
     */
    public void refreshSearchListViewData() {
        // Refreshes the host's dropdown list only while that list is visible, after onClick has
        // rebuilt list_second.
        if (((ActivitySquareActivity) mActivity).listview_second.getVisibility() == View.VISIBLE) {
            ((ActivitySquareActivity) mActivity).adapter_second.notifyDataSetChanged(); // 刷新列表内容
        }
    }

    /**
     * Restyles the three header filters. Whether or not a filter value is empty, a header is drawn
     * highlighted with an up arrow only when it is the last tapped header (last_point) and the
     * panel is open; otherwise it is drawn in the normal text color with a down arrow.
     */
    public void setChooseItemBackground() {
        if (MyTools.isNullOrAirForString(circle_id)) {
            if (last_point == 1 && is_open) {
                tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        } else {
            if (last_point == 1) {
                if (is_open) {
                    tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }

        // The same rule applies to the time header, with last_point 2.
        if (MyTools.isNullOrAirForString(year)) {
            if (last_point == 2 && is_open) {
                tv_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
            }
        } else {
            if (last_point == 2) {
                if (is_open) {
                    tv_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }

        // The same rule applies to the record header, with last_point 3, keyed on the type field.
        if (MyTools.isNullOrAirForString(type)) {
            if (last_point == 3 && is_open) {
                tv_record.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        } else {
            if (last_point == 3) {
                if (is_open) {
                    tv_record.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }
    }

    /**
     * Pull-to-refresh reloads from the first page but keeps the current numPerPage.
     */
    @Override
    public void onRefresh() {
        pageNo = 0;
        getRecordList();
    }

    /**
     * Advances before requesting. The error path of getRecordList lowers pageNo again so that the
     * page is retried.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getRecordList();
    }

    @Override
    @Deprecated
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the view id. The two header branches share one pattern: rebuild the host's
        // list_second, mark the entry that matches the current filter, then toggle the panel.
        if (id == R.id.top_sign) {
            ((Activity) mActivity).finish();
        } else if (id == R.id.img_message_center) {
            // The icon is reset before navigating, and the current year and term filters are
            // passed to the message center.
            mMsgCenter.setImageResource(R.drawable.icon_qa_message); //取消红点
            Intent intent1 = new Intent();
            ARouter.getInstance().build("/mine/activity/messagecenter")
                    .withString("year", year)
                    .withString("term", term_id)
                    .navigation();
        } else if (id == R.id.layout_circle) {
            // 圈子
            ((ActivitySquareActivity) mActivity).list_second.clear();

            // The circle dropdown always has exactly two entries, with the ids "-1" and "-2",
            // which match ID_MY_RECORD and ID_CLASS_CIRCLE.
            ResourceGridItemInfo resource_grid_item_info = new ResourceGridItemInfo();
            resource_grid_item_info.resource_grid_item_id = "-1";
            resource_grid_item_info.resource_grid_item_name = "我的";
            ((ActivitySquareActivity) mActivity).list_second.add(resource_grid_item_info);

            ResourceGridItemInfo resource_grid_item_info1 = new ResourceGridItemInfo();
            resource_grid_item_info1.resource_grid_item_id = "-2";
            resource_grid_item_info1.resource_grid_item_name = "班级圈";
            ((ActivitySquareActivity) mActivity).list_second.add(resource_grid_item_info1);
            for (int i = 0; i < ((ActivitySquareActivity) mActivity).list_second.size(); i++) {
                ResourceGridItemInfo resource_grid_item_info2 = ((ActivitySquareActivity) mActivity).list_second.get(i);
                // When circle_id is empty, the first entry is checked and its id is stored into
                // circle_id. Otherwise the entry whose id equals circle_id is checked and its name
                // is shown in the header.
                if (MyTools.isNullOrAirForString(circle_id)) {
                    if (i == 0) {
                        resource_grid_item_info2.isChecked = true;
                        circle_id = resource_grid_item_info2.resource_grid_item_id;
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(resource_grid_item_info2.resource_grid_item_name);
                    } else
                        resource_grid_item_info2.isChecked = false;
                } else {
                    if (circle_id.equals(resource_grid_item_info2.resource_grid_item_id)) {
                        resource_grid_item_info2.isChecked = true;
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(resource_grid_item_info2.resource_grid_item_name);
                    } else
                        resource_grid_item_info2.isChecked = false;
                }
            }
            // A second tap on the open circle header closes the panel and reloads page 0. Any
            // other tap opens it, except during the simulated clicks from parseTermYear, which
            // only set the checked state and header text.
            if (last_point == 1 && is_open) {
                ((ActivitySquareActivity) mActivity).layout_choose_content.setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();//发送数据监听
                onRefresh();
            } else {
                if (!isPerformClick) {
                    last_point = 1;
                    is_open = true;
                    ((ActivitySquareActivity) mActivity).layout_choose_content.setVisibility(View.VISIBLE);
                    setChooseItemBackground();
                    refreshSearchListViewData();//发送数据监听
                }
            }
        } else if (id == R.id.layout_time) {
            // 年&学期
            ((ActivitySquareActivity) mActivity).list_second.clear();
            // One entry per year and term. The leading year -1 entry that parseTermYear inserts
            // gets an empty id; the others get "year|term_id", so year 2 and term_id 3 give "2|3".
            if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                for (int i = 0; i < qualityYearTerms.size(); i++) {
                    ResourceGridItemInfo resource_grid_item_info_time = new ResourceGridItemInfo();
                    QualityYearTerm yearTerm = qualityYearTerms.get(i);
                    if (yearTerm.year == -1) {
                        resource_grid_item_info_time.resource_grid_item_id = "";
                    } else {
                        resource_grid_item_info_time.resource_grid_item_id = yearTerm.year + "|" + yearTerm.term_id;
                    }
                    resource_grid_item_info_time.resource_grid_item_name = yearTerm.getName();
                    ((ActivitySquareActivity) mActivity).list_second.add(resource_grid_item_info_time);
                }
            }
            if (((ActivitySquareActivity) mActivity).list_second.size() > 0) {
                for (int i = 0; i < ((ActivitySquareActivity) mActivity).list_second.size(); i++) {
                    ResourceGridItemInfo resource_grid_item_info2 = ((ActivitySquareActivity) mActivity).list_second.get(i);
                    // An empty year selects the first entry and clears both year and term_id.
                    // Otherwise the entry whose id equals year + "|" + term_id is checked, and its
                    // id is split back into the two fields.
                    if (MyTools.isNullOrAirForString(year)) {
                        if (i == 0) {
                            resource_grid_item_info2.isChecked = true;
                            year = "";
                            term_id = "";
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(resource_grid_item_info2.resource_grid_item_name);
                        } else
                            resource_grid_item_info2.isChecked = false;
                    } else {
                        if ((year + "|" + term_id).equals(resource_grid_item_info2.resource_grid_item_id)) {
                            resource_grid_item_info2.isChecked = true;
                            String[] arr = resource_grid_item_info2.resource_grid_item_id.split("\\|");
                            year = arr[0];
                            if (arr.length >= 2) {
                                term_id = arr[1];
                            }
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(resource_grid_item_info2.resource_grid_item_name);
                        } else
                            resource_grid_item_info2.isChecked = false;
                    }
                }
            }
            // Same toggle as the circle header: closing the open time panel reloads from page 0
            // with the chosen year and term.
            if (last_point == 2 && is_open) {
                ((ActivitySquareActivity) mActivity).layout_choose_content.setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();
                onRefresh();
            } else if (!isPerformClick) {
                last_point = 2;
                is_open = true;
                ((ActivitySquareActivity) mActivity).layout_choose_content.setVisibility(View.VISIBLE);
                setChooseItemBackground();
                refreshSearchListViewData();
            }
        } else if (id == R.id.layout_record) {
            // 记录
            ((ActivitySquareActivity) mActivity).list_second.clear();
        }
    }

    /**
     * Handles three request codes. An added record reloads page 0. An edited record replaces the
     * row at the returned position. A detail result either removes the row or replaces it,
     * depending on the "type" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADD_RECORD == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                pageNo = 0;
                getRecordList();
            }
        } else if (REQUEST_CODE_EDIT_RECORD == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                QualityRecord editQualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                // When the edit screen reports the record was taken out of its archive, the
                // terminal link id is cleared locally so the row no longer shows as linked to the
                // term file.
                if (data.getBooleanExtra("removeFromDocument", false)) {
                    editQualityRecord.terminal_studentfile_extinfo_id = "";
                }
                // A missing position extra defaults to 0, so the first row would be replaced.
                recordData.set(data.getIntExtra("position", 0), editQualityRecord);
                recordAdapter.notifyDataSetChanged();
            }
        } else if (REQUEST_CODE_DELETE_RECORD == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringExtra("type").equals("delete")) {
                    int mPosition = data.getIntExtra("position", -1);
                    // A negative position, including the default -1 when the extra is absent,
                    // leaves the list unchanged.
                    if (mPosition >= 0) {
                        recordData.remove(mPosition);
                        recordAdapter.notifyDataSetChanged();
                    }
                } else {
                    recordData.set(data.getIntExtra("position", 0), (QualityRecord) data.getSerializableExtra("qualityRecord"));
                    recordAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void deleteComment(int recordPosition, int commentId) {
        // The dialog calls onDeleteComment on this fragment once the viewer confirms.
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog((Activity) mActivity, recordPosition, commentId);
        deleteCommentDialog.setOnDeleteListener(this);
        deleteCommentDialog.show();
    }

    @Override
    public void onDeleteComment(int recordPosition, int commentId) {
        // Removes the first comment whose synth_discussion_id matches, then stops. Breaking
        // straight after the removal keeps the for-each loop from advancing over the changed list,
        // which would throw ConcurrentModificationException.
        List<QualityRecordComment> comments = recordData.get(recordPosition).commentsList;
        for (QualityRecordComment comment : comments) {
            if (comment.synth_discussion_id == commentId) {
                recordData.get(recordPosition).commentsList.remove(comment);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        // The row is already removed locally. The result of the server call is not observed; an
        // error is only shown.
        RecordNet.deleteComment("" + commentId).subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Refreshes current_document_status from the cache each time the option menu opens. Edit and
     * delete are always offered, and "move to document" only when isArchivesNeverSaved is true.
     * The dialog reports choices back through the delete listener set on it, which this fragment
     * implements.
     */
    @Override
    public void recordOptionClick(int recordPosition, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        String graduation_if = CacheConfig.getMemberName("if_graduation");

        RecordOptionDialog recordOptionDialog = new RecordOptionDialog((Activity) mActivity, recordPosition);
        // An empty cached status counts as 1. Any non-numeric cached value would make parseInt
        // throw.
        if (TextUtils.isEmpty(CacheConfig.getMemberName("quality_document_status"))) {
            current_document_status = 1;
        } else {
            current_document_status = Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        }

        recordOptionDialog.setShowMoveToDocument(isArchivesNeverSaved);

        recordOptionDialog.setisShowEdit(true);
        recordOptionDialog.setIsShowDelete(true);
        recordOptionDialog.setOnDeleteListener(this);
        recordOptionDialog.show();
    }

    @Override
    public void supplyRecord(int recordPosition, int type) {
        // Type 1 is sent as "1" and every other value as "2". The record id is read here on the
        // main thread and passed to the task as its second parameter.
        SupplyRecord supplyRecord = new SupplyRecord();
        if (type == 1) {
            supplyRecord.execute("1", "" + recordData.get(recordPosition).daily_record_id);
        } else {
            supplyRecord.execute("2", "" + recordData.get(recordPosition).daily_record_id);
        }
    }

    @Override
    public void replyRecord(int recordPosition) {
        // Both a null and an empty comment list open the host's inline reply box. A record that
        // already has comments opens the detail screen instead.
        if (recordData.get(recordPosition).commentsList != null) {
            if (recordData.get(recordPosition).commentsList.size() == 0) {//无内容，直接调评论输入界面
                ((ActivitySquareActivity) mActivity).showReplyEditText(recordPosition);
            } else {//有评论内容，跳进详情界面
                goToRecordDetail(recordData.get(recordPosition), recordPosition);
            }
        } else {
            ((ActivitySquareActivity) mActivity).showReplyEditText(recordPosition);
        }
    }

    @Override
    public void replyRecordOthers(int recordPosition, int synth_discussion_id, int comment_user_id, String replyToName) {
        ((ActivitySquareActivity) mActivity).replyOtherShowEditText(recordPosition, synth_discussion_id, replyToName);
    }

    /**
     * Returns true unless the record is linked to a term file (terminal_studentfile_extinfo_id
     * non-empty) whose stufile_status is 2 or 4. In that case it shows the warning in a dialog and
     * returns false.
     */
    public boolean isRelatedToTermFile(QualityRecord qualityRecord, String warning) {
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id)) {
            if (qualityRecord.stufile_status == 2 || qualityRecord.stufile_status == 4) {
                UnableAssociateDialog = new MyRemindDialog(getActivity(), view -> {
                    if (UnableAssociateDialog != null) {
                        UnableAssociateDialog.dismiss();
                    }
                }, warning, "关闭", "", true);
                UnableAssociateDialog.show();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The graduation link is checked first, then the term link. For example, a record with no
     * graduation link and a term status of 4 shows the warning and returns false, while one with a
     * graduation status of 2 is refused before the term check runs.
     */
    public boolean canEditOrDelete(int index, String warning) {
        QualityRecord qualityRecord = recordData.get(index);
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id)) {
            if (qualityRecord.graduation_stufile_status == 2 || qualityRecord.graduation_stufile_status == 4) {
                UnableAssociateDialog = new MyRemindDialog(getActivity(), view -> {
                    if (UnableAssociateDialog != null) {
                        UnableAssociateDialog.dismiss();
                    }
                }, warning, "关闭", "", true);
                UnableAssociateDialog.show();
                return false;
            }
            return isRelatedToTermFile(qualityRecord, warning);
        }
        return isRelatedToTermFile(qualityRecord, warning);
    }

    @Override
    public void hideAllContent(int recordPosition) {

    }

    @Override
    public void reportClick(int recordPosition, int reportType) {

    }

    @Override
    public void onDelete(int recordPosition) {
        // Delete and edit share one warning text and the same canEditOrDelete check, so a record
        // in a submitted archive can be neither deleted nor edited.
        String warning = "本学期档案已提交，无法编辑、删除活动记录";
        if (canEditOrDelete(recordPosition, warning)) {
            // Saved for DeleteRecordRequest, which reads the record id by this index when it is
            // created and removes this index from recordData once the server reports success.
            position = recordPosition;
            DeleteRecordRequest deleteRecordRequest = new DeleteRecordRequest();
            deleteRecordRequest.execute("" + recordPosition);
        }
    }

    @Override
    public void onEdit(int recordPosition) {
        String warning = "本学期档案已提交，无法编辑、删除活动记录";
        // Passes the activity details from the constructor along with the record and its position,
        // so the edit screen can return the changed record to the same row under
        // REQUEST_CODE_EDIT_RECORD.
        if (canEditOrDelete(recordPosition, warning)) {
            ARouter.getInstance().build("/qualitygrowth/activity/upload_activities_record")
                    .withInt("synth_activity_field_id", mActivityFieldID)
                    .withInt("year", myear)
                    .withInt("term_id", mterm_id)
                    .withInt("type", mLargeType)
                    .withString("typeName", mActivityTypeName)
                    .withString("activityName", mActivityName)
                    .withString("activityTutor", mActivityTutor)
                    .withString("activityAddress", mActivityAddress)
                    .withString("start_time", mActivityStartTime)
                    .withString("end_time", mActivityEndTime)
                    .withBoolean("isDailyActivity", isDailyActivity)
                    .withString("activityOrganizer", mActivityOrganizer)
                    .withBoolean("isEdit", true)
                    .withSerializable("qualityRecord", recordData.get(recordPosition))
                    .withInt("position", recordPosition)
                    .navigation(getActivity(), REQUEST_CODE_EDIT_RECORD);
        }
    }

    @Override
    public void onMoveToDocument(int recordPosition) {
        // Zero type or score ids are sent as empty strings: a synth_type_id of 0 is sent as "" and
        // 12 is sent as "12".
        String synth_type_id = recordData.get(recordPosition).synth_type_id != 0 ? String.valueOf(recordData.get(recordPosition).synth_type_id) : "";
        String synth_type_score_id = recordData.get(recordPosition).synth_type_score_id != 0 ? String.valueOf(recordData.get(recordPosition).synth_type_score_id) : "";
        AssociateToFile(String.valueOf(recordData.get(recordPosition).daily_record_id), synth_type_id, synth_type_score_id);
    }

    @Override
    public void onAddToTermDocument(int recordPosition) {
        // Allowed only while current_document_status is 1 or 3. term_document_id is read at the
        // same index as recordData, which relies on getRecordList having filled both lists
        // together.
        if (current_document_status == 1 || current_document_status == 3) {
            String tmp_document_id;
            if (term_document_id.get(recordPosition).equals("0")) {
                tmp_document_id = current_student_file_id;
            } else {
                tmp_document_id = term_document_id.get(recordPosition);
            }
            addRecordDocument(tmp_document_id, recordData.get(recordPosition).type, recordData.get(recordPosition).xtype, "" + recordData.get(recordPosition).daily_record_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        }
    }

    @Override
    public void onAddToGraduationDocument(int recordPosition) {
        // Uses the single graduation_document_id taken from the list response, whichever record is
        // chosen.
        if (current_document_status == 1 || current_document_status == 3) {
            addRecordDocument(graduation_document_id, recordData.get(recordPosition).type, recordData.get(recordPosition).xtype, "" + recordData.get(recordPosition).daily_record_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        }
    }

    @Override
    public void onRemoveFromTermDocument(int recordPosition) {
        // Removes the link by its extinfo id. On success mDocumentAction reloads page 0, which
        // redraws the row's state.
        if (current_document_status == 1 || current_document_status == 3) {
            removeRecordDocument(recordData.get(recordPosition).terminal_studentfile_extinfo_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        }
    }

    @Override
    public void onRemoveFromGraduationDocument(int recordPosition) {
        // The same status gate as the other archive actions, applied to the graduation link id.
        if (current_document_status == 1 || current_document_status == 3) {
            removeRecordDocument(recordData.get(recordPosition).graduation_studentfile_extinfo_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        }
    }

    @Override
    public void userInfoCallBack(String userInfo) {
    }

    /**
     * 判断当前时间是否在编辑毕业班档案期间
     *
     * @return
     */
    public boolean isInGraduationDocumentEditTime() {
        // True only when compare_date returns 1 for the cached graduation-file edit begin time and
        // the server time, and the current student file type is 2.
        return QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime) == 1 && current_student_file_type == 2;
    }

    /**
     * 解新json获新的学年学期信息
     *
     * @param data
     * @param requestSuccess
     * @return
     */
    private boolean parseTermYear(String data, boolean requestSuccess) {
        int resultCode = JsonUtil.getReturnCode(data);
        if (resultCode == 0) {
            try {
                JSONObject resultObject = new JSONObject(data);

                // 毕业与否
                CacheConfig.setMemberName("if_graduation", "" + resultObject.optInt("if_graduation"));

                JSONArray array = resultObject.optJSONArray("termFileList");
                // The previous choices are cleared only when the new list has entries; an empty or
                // missing termFileList leaves them in place.
                if (array != null && array.length() > 0) {
                    qualityYearTerms.clear();
                    for (int i = 0; i < array.length(); i++) {
                        QualityYearTerm item = new QualityYearTerm();
                        JSONObject object = array.optJSONObject(i);
                        item.year = object.optInt("year");
                        item.term_id = object.optInt("term_id");
                        // A term_id equal to that constant gets one term name and every other
                        // value gets the other.
                        if (("" + item.term_id).equals("101000")) {
                            item.term_name = "上学期";
                        } else {
                            item.term_name = "下学期";
                        }
                        qualityYearTerms.add(item);
                    }
                }
                QualityYearTerm item = new QualityYearTerm();
                item.year = -1;
                qualityYearTerms.add(0, item);
                // The flag stays set only for these three synchronous clicks, so onClick fills in
                // list_second and the header texts but does not open the dropdown panel.
                isPerformClick = true;
                layout_circle.performClick();
                layout_time.performClick();
                layout_record.performClick();
                isPerformClick = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShortSafe(JsonUtil.getReturnMsg(data));
            requestSuccess = false;
        }
        return requestSuccess;
    }

    /**
     * 点赞或取消点赞
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        BufferDialog bufferDialog;

        public SupplyRecord() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bufferDialog = new BufferDialog(mActivity, "数据加载中......");
            bufferDialog.show();
            bufferDialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            HashMap<String, Object> data = new HashMap<String, Object>();
            // params[0] is the "1" or "2" type chosen in supplyRecord.
            data.put("type", params[0]);
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                data.put("user_id", MyApplication.getCurrentChild().getUser_id());
            } else {
                data.put("user_id", MyApplication.getUserInfo().getUser_id());
            }
            data.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            // params[1] is the record id, read on the main thread in supplyRecord.
            data.put("daily_record_id", params[1]);
            String string = JsonUtil.toJson(data);
            return httpConnection.taskPost((Activity) mActivity, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", string, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            bufferDialog.dismiss();
            if (response != null) {
                int code = JsonUtil.getReturnCode(response);
                if (code == 0) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String reply = object.optString("user_name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * 删除一条记录
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        /**
         * Deletes the record at the shared position field. On success that index is removed from
         * recordData. A null response or an error code leaves the list as it is.
         */
        BufferDialog bufferDialog;
        /**
         * Evaluated when the task object is created on the main thread, so it reads the record at
         * the position that onDelete has just set.
         */
        String recordId = "" + recordData.get(position).daily_record_id;

        public DeleteRecordRequest() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bufferDialog = new BufferDialog(mActivity, "数据加载中......");
            bufferDialog.show();
            bufferDialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("daily_record_id", recordId);
            String string = JsonUtil.toJson(data);
            return httpConnection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", string, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            bufferDialog.dismiss();
            if (response != null) {
                int code = JsonUtil.getReturnCode(response);
                if (code == 0) {
                    // Removes by the shared position field, which a later onDelete could have
                    // changed while this request was still running.
                    recordData.remove(position);
                    recordAdapter.notifyDataSetChanged();
                } else {
                    if (code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Appends the comment returned by the server to the record, creating the list on first use, so
     * the row shows it without reloading the page.
     */
    public void sendComment(int position, String comment) {
        RecordNet.sendComment("" + recordData.get(position).daily_record_id, comment).subscribe(sendCommentResponse -> {
            if (sendCommentResponse.responseStatus.resultcode == 0) {
                if (recordData.get(position).commentsList == null) {
                    recordData.get(position).commentsList = new ArrayList<>();
                }
                recordData.get(position).commentsList.add(sendCommentResponse.synth_discussion);
                recordAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(sendCommentResponse.responseStatus.msg);
            }
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Sends a reply to another comment and appends the returned comment to the same record's list.
     */
    public void sendCommentOthers(int recordPosition, int synth_discussion_id, String comment) {
        RecordNet.replyComment("" + recordData.get(recordPosition).daily_record_id, comment, synth_discussion_id + "").subscribe(sendCommentResponse -> {
            if (sendCommentResponse.responseStatus.resultcode == 0) {
                recordData.get(recordPosition).commentsList.add(sendCommentResponse.synth_discussion);
                recordAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(sendCommentResponse.responseStatus.msg);
            }
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Shared by both archive add and remove calls. Success shows a toast and reloads page 0, a
     * non-zero code shows the server message, and a null response does nothing.
     */
    private Action1<String> mDocumentAction = new Action1<String>() {

        @Override
        public void call(String response) {
            if (response != null) {
                if (JsonUtil.getReturnCode(response) == 0) {
                    ToastUtils.showShortSafe("操作成功");
                    refreshRecordData();
                } else {
                    Toast.makeText(mActivity, JsonUtil.getReturnMsg(response), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Callers pass the record's type as priceType and its xtype as juniorType. The request
     * receives juniorType before priceType, with a null comment category.
     */
    private void addRecordDocument(String studentFileId, String priceType, String juniorType, String dailyRecordId) {
        MUtils.startnet(mContext);
        String commentCategory = null;
        subscribeNet(ArchivesNet.addOrRemoveDocument(commentCategory, studentFileId, juniorType, priceType, dailyRecordId), mDocumentAction);
    }

    private void removeRecordDocument(String studentDocumentExtinfoId) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(studentDocumentExtinfoId), mDocumentAction);
    }

    /**
     * Combines three requests with Observable.zip, so the combiner runs once, only after all three
     * have emitted. Any failed step makes the result false, and then the list and unread-message
     * loads are skipped. specialId is the fixed archive number that the inline comment names.
     */
    public void getDocumentDetails() {
        MUtils.startnet(mContext);
        String user_user_id = user_id;
        String user_id_student = user_id;

        String term_id_student = term_id;
        String year_student = year;
        String specialId = "209006";//活动关联通用档案号

        Observable.zip(ArchivesNet.getTermDocumentDetail(specialId, user_user_id, user_id_student, term_id_student, year_student, null), RecordNet.getYear(user_id), AppNet.getSystemTime(), (documentResponse, yearResponse, time) -> {
            boolean requestSuccess = true;
            // These two fields are copied before the result code is checked, so they are set even
            // when the archive request reports an error.
            current_student_file_id = "" + documentResponse.studentfile_id;
            current_student_file_type = documentResponse.studentfile_type;
            // 档案信息
            if (documentResponse.responseStatus.resultcode == 0) {
                CacheConfig.setMemberName("quality_document_status", "" + documentResponse.status);

                recordAdapter.setQuality_document_status(documentResponse.status);
            } else {
                requestSuccess = false;
                ToastUtils.showShortSafe(documentResponse.responseStatus.msg);
            }
            // The flag so far is passed in, so a failed archive response stays failed even when
            // the year list parses successfully.
            requestSuccess = parseTermYear(yearResponse, requestSuccess);
            systemTime = time;

            if (TextUtils.isEmpty(systemTime)) {
                ToastUtils.showShortSafe("获取服务器时间失败");
                requestSuccess = false;
            }

            return requestSuccess;
        }).subscribe(needUpdate -> {
            // endnet runs in both the success and error paths of the combined request, matching
            // the startnet at the top.
            if (needUpdate) {
                getRecordList();
                GetUnreadMessageTask getUnreadMessageTask = new GetUnreadMessageTask((Activity) mActivity);
                getUnreadMessageTask.execute();
            }
            MUtils.endnet();
        }, e -> {
            e.printStackTrace();
            ToastUtils.showShortSafe(e.getMessage());
            MUtils.endnet();
        });
    }

    /**
     * Posts an empty JSON body and switches the message-center icon: is_read 0 shows the unread
     * icon, and any other value, including a missing field (which defaults to 1), shows the normal
     * icon.
     */
    class GetUnreadMessageTask extends AsyncTask<String, String, String> {
        Activity activity;

        public GetUnreadMessageTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            new CacheConfig(mActivity);
            String data = httpConnection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/getSynthDynamicList.json", "{}", CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null) {
                int code = JsonUtil.getReturnCode(response);
                if (code == 0) {
                    JSONObject jsonObject = JsonUtil.getJsonObjectFromString(response);
                    int status = jsonObject.optInt("is_read", 1);
                    if (status == 0) {
                        // 未读消息
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message_unread);
                    } else {
                        // 已读消息
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message);
                    }
                } else {
                    if (code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * 关联记录到档案
     */
    private void AssociateToFile(String daily_record_id, String synth_type_id, String synth_type_score_id) {
        MUtils.startnet(mContext);
        String userID;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            userID = MyApplication.getUserInfo().getUser_id();
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            userID = MyApplication.getCurrentChild().getUser_id();
        } else {
            userID = "";
        }
        addSub(CampusActivitiesNet.associateToFile(userID, daily_record_id, synth_type_id, synth_type_score_id
        ).subscribe(responseStatus -> {
            if (responseStatus.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShortSafe("关联成功");
                refreshRecordData();
            } else if (-1 == responseStatus.getResponseStatus().getResultcode()) {
                UnableAssociateDialog = new MyRemindDialog(getActivity(), view -> {
                    if (UnableAssociateDialog != null) {
                        UnableAssociateDialog.dismiss();
                    }
                }, responseStatus.getResponseStatus().getMsg(), "关闭", "", true);
                UnableAssociateDialog.show();
            } else {
                ToastUtils.showShortSafe(responseStatus.getResponseStatus().getMsg());
                MUtils.endnet();
            }
        }, e -> {
            ToastUtils.showShortSafe(e.getMessage());
            MUtils.endnet();
        }, () -> {
            MUtils.endnet();
        }));
    }

    /**
     * The system re-creates the fragment with this constructor; onCreate then takes the other
     * constructor's values back from the arguments. Without arguments it leaves the defaults:
     * all-records mode, empty circle, year and term, and a special id of 0, which is still sent as
     * a condition.
     */
    public ActivitySquareFragment() {
        super();
    }

    /**
     * The special id filters the list in getRecordList. The other activity fields are passed
     * unchanged to the edit screen in onEdit.
     */
    private int mActivitySpecialID;
    private int mActivityFieldID;
    private int mLargeType;
    private String mActivityTypeName;
    private String mActivityName;
    private String mActivityTutor;
    private String mActivityAddress;
    private String mActivityStartTime;
    private String mActivityEndTime;
    private boolean isDailyActivity;

    private String mActivityOrganizer;

    public ActivitySquareFragment(
            String recordType, int record_type,
            int mActivitySpecialID,
            int mActivityYear, int mActivityTerm,
            int mActivityFieldID, int mLargeType,
            String mActivityTypeName, String mActivityName,
            String mActivityTutor, String mActivityAddress,
            String mActivityStartTime, String mActivityEndTime,
            boolean isDailyActivity, String mActivityOrganizer) {
        super();

        // recordType must be a numeric string such as one of the ID_*_RECORD_TYPE constants;
        // anything else makes parseInt throw NumberFormatException.
        mRecordType = Integer.parseInt(recordType);
        this.record_type = record_type;
        // record_type 0 selects the my-records circle id "-1" and any other value selects "-2".
        // The same value later decides whether the create-record button is shown.
        if (record_type == 0) {
            circle_id = ID_MY_RECORD;
        } else {
            circle_id = ID_CLASS_CIRCLE;
        }

        //增加活动专递数据id过滤
        this.mActivitySpecialID = mActivitySpecialID;

        //增加活动年过滤
        year = String.valueOf(mActivityYear);
        //增加活动学期过滤
        term_id = String.valueOf(mActivityTerm);
        // The record detail and the edit screen are given the activity's year and term.
        myear = mActivityYear;
        mterm_id = mActivityTerm;

        //增加活动id过滤
        this.mActivityFieldID = mActivityFieldID;
        this.mLargeType = mLargeType;
        this.mActivityTypeName = mActivityTypeName;
        this.mActivityName = mActivityName;
        this.mActivityTutor = mActivityTutor;
        this.mActivityAddress = mActivityAddress;
        this.mActivityStartTime = mActivityStartTime;
        this.mActivityEndTime = mActivityEndTime;
        this.isDailyActivity = isDailyActivity;
        this.mActivityOrganizer = mActivityOrganizer;

        // After a rotation or a process restore the system re-creates this fragment with the
        // no-argument constructor, so the values set here also travel in its arguments, which
        // onCreate reads back.
        Bundle args = new Bundle();
        args.putInt("mRecordType", mRecordType);
        args.putInt("record_type", record_type);
        args.putString("circle_id", circle_id);
        args.putInt("mActivitySpecialID", mActivitySpecialID);
        args.putString("year", year);
        args.putString("term_id", term_id);
        args.putInt("myear", myear);
        args.putInt("mterm_id", mterm_id);
        args.putInt("mActivityFieldID", mActivityFieldID);
        args.putInt("mLargeType", mLargeType);
        args.putString("mActivityTypeName", mActivityTypeName);
        args.putString("mActivityName", mActivityName);
        args.putString("mActivityTutor", mActivityTutor);
        args.putString("mActivityAddress", mActivityAddress);
        args.putString("mActivityStartTime", mActivityStartTime);
        args.putString("mActivityEndTime", mActivityEndTime);
        args.putBoolean("isDailyActivity", isDailyActivity);
        args.putString("mActivityOrganizer", mActivityOrganizer);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the restored filters and activity fields are in place
        // before the first request. Without arguments the field defaults stay.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mRecordType = args.getInt("mRecordType");
            record_type = args.getInt("record_type");
            circle_id = args.getString("circle_id");
            mActivitySpecialID = args.getInt("mActivitySpecialID");
            year = args.getString("year");
            term_id = args.getString("term_id");
            myear = args.getInt("myear");
            mterm_id = args.getInt("mterm_id");
            mActivityFieldID = args.getInt("mActivityFieldID");
            mLargeType = args.getInt("mLargeType");
            mActivityTypeName = args.getString("mActivityTypeName");
            mActivityName = args.getString("mActivityName");
            mActivityTutor = args.getString("mActivityTutor");
            mActivityAddress = args.getString("mActivityAddress");
            mActivityStartTime = args.getString("mActivityStartTime");
            mActivityEndTime = args.getString("mActivityEndTime");
            isDailyActivity = args.getBoolean("isDailyActivity");
            mActivityOrganizer = args.getString("mActivityOrganizer");
        }
    }

    /**
     * Set by the constructor and restored in onCreate. In getRecordList, 0 shows the host's
     * create-record button and any other value hides it.
     */
    int record_type;
}
