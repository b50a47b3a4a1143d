/*
 * Shows one topic's detail screen and lets the user add, edit, delete, like and comment on that
 * topic's records. onCreate binds the views and runs initView, which wires the click listeners and
 * both list adapters. It then calls initParticipants, whose network callback fills the header and
 * then chains into initTopicRecord for the avatar row and the first few records. The shared lists
 * mList_joinStudent and mQualityRecordList are rebuilt on each reload. Every child screen is
 * started with REFRESH_CODE, so an OK result reloads the whole page. Long HTML content is
 * collapsed to fit the screen, with a "view full text" control that expands it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.DividerItemDecoration;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ReplyDialog;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordRVAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.TopicSquareHeadPortraitAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.TopicEndActiveTimeDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicDetailEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情
 */
public class TopicDetailActivity extends OldBaseActivity implements RecordItemView.RecordOptionListener, RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, TopicEndActiveTimeDialog.OnClickShutDownListener{

    /**
     * ButterKnife fills these view fields in onCreate. They are unbound in onDestroy, so nothing
     * may touch them after that.
     */
    @BindView(R2.id.iv_top_bar_title)
    TextView mTitle;
    @BindView(R2.id.ll_view_full_text)
    LinearLayout mViewFullText;

    @BindView(R2.id.tv_dimension_and_key_indicators)
    TextView mDimensionAndKeyIndicators;
    @BindView(R2.id.tv_active_time)
    TextView mActiveTime;
    @BindView(R2.id.ll_active_time)
    LinearLayout mActiveTimeLayout;
    @BindView(R2.id.cl_web_layout)
    ConstraintLayout mWebLayout;
    @BindView(R2.id.tv_web)
    TextView mWebText;

    @BindView(R2.id.tv_participants_number)
    TextView mParticipantsNumber;
    @BindView(R2.id.ll_participants)
    LinearLayout mParticipantsLayout;
    @BindView(R2.id.ll_topic_square_layout_bottom)
    LinearLayout mTopicSquareLayoutBottom;

    @BindView(R2.id.rv_participants_list)
    RecyclerView mParticipantsList;
    @BindView(R2.id.tv_view_all_records)
    TextView mViewAllRecords;
    @BindView(R2.id.tv_add_topic_discussion)
    TextView mAddTopicDiscussion;
    @BindView(R2.id.gradient_alpha)
    View mGradientAlpha;

    @BindView(R2.id.topBar)
    View mTopBar;
    @BindView(R2.id.cl_activity_content)
    ConstraintLayout mActivityLayout;
    @BindView(R2.id.rv_topic_record_list)
    RecyclerView mRecordList;
    @BindView(R2.id.tv_punch_days)
    TextView mPunchDays;
    @BindView(R2.id.divider_line)
    View mDividerLine;
    @BindView(R2.id.tv_activity_not_start)
    TextView mActivityNoStart;
    private CacheConfig mCacheConfig;

    private String user_id;
    private int mTopicID;
    /**
     * The topic type comes from the server. The value 2 hides the punch-days line, and the value
     * is forwarded to the add, edit and square screens.
     */
    private int mTopicType;
    /**
     * The second-level id from the topic manager. Add, edit and detail receive it as a String,
     * while the square screen receives it as an int.
     */
    private int xtype;

    private int type;
    /**
     * Sent as the page number of the record-list request. This class never assigns it, so it keeps
     * its default of 0.
     */
    private int pageNo;
    /**
     * term_id and year arrive as strings from the starting Intent. The view-all and record-detail
     * paths parse them to int, so a null or non-numeric value throws NumberFormatException there.
     * The add and edit paths pass them on unchanged.
     */
    private String term_id;
    private String year;
    private Unbinder mUnbinder;
    private ReplyDialog mReplyDialog;
    /**
     * Holds the index of the record being deleted. It is stored before DeleteRecordRequest starts
     * so that onPostExecute removes the same row.
     */
    private int mActivityRecordPosition;
    private DividerItemDecoration mDivider;//RecyclerView分割线

    private TopicSquareHeadPortraitAdapter mAdapter_HeadPortrait;   //头像列表的适配器
    private QualityRecordRVAdapter mAdapter_Record;     //记录列表的适配器

    /**
     * A value of 0 means "not measured yet". setWebLayoutHeight then records the first measured
     * full height and reuses it later, because after collapsing the measured height would be the
     * collapsed one.
     */
    private int mWebHeight;     //WebLayout的高度
    /**
     * This and the next height are each captured once by a global layout listener in initView,
     * before the view is hidden.
     */
    private int mViewFullTextHeight;    //展开全文的高度
    private int mGradientAlphaHeight;    //渐变背景的高度

    /**
     * The field is replaced each time a blocking dialog is shown. The close-button lambda reads
     * the field, so it dismisses whichever dialog was created last.
     */
    private MyRemindDialog UnableAssociateDialog;       //不能关联提示

    private int mPunchDay;  //话题打卡的天数

    /**
     * Also reused to cap the record preview to the same three rows.
     */
    private final int mParticipantsCount = 3;       //参与者头像列表的数量
    private final int showCount = 10;       //一次加载记录列表的数量
    /**
     * One code is shared by add, edit, view-all and record detail, so any of them returning
     * RESULT_OK triggers a full reload in onActivityResult.
     */
    private final int REFRESH_CODE = 10114;         //刷新列表的请求码
    private String typeName;    //综评记录大类名称
    private String xtypeName;   //综评记录小类名称
    private String label;       //综评记录名称

    /**
     * An empty string means the server gave no time. The active-time row and the date checks run
     * only when both start and end are non-blank.
     */
    private  String effectStartTime = "";
    private  String effectEndTime = "";
    private boolean mEndActivityActiveTime = false;            //综评活动是否结束，false表示未结束，true表示已结束
    private  TopicEndActiveTimeDialog EndActivityActiveTimeDialog;
    /**
     * Set only in initTopicRecord, from is_extinfo == 1. Until that response arrives it stays
     * false, so "move to document" is not offered.
     */
    private boolean mLinkToDocument = false;         //话题是否能关联到档案

    /**
     * initParticipants fills this with at most three avatars. initTopicRecord may append one extra
     * "more" placeholder, which is why initParticipants clears the list before refilling it.
     */
    private List<TopicDetailEntity.JoinStudentListBean> mList_joinStudent = new ArrayList<>();
    /**
     * The record adapter is built with this list. The class changes it only in place (clear, add,
     * remove) followed by notifyDataSetChanged, and positions from the adapter callbacks index
     * straight into it.
     */
    private List<QualityRecord> mQualityRecordList = new ArrayList<>();

    public TopicDetailActivity() {
    }

    /**
     * 重设Bitmap的宽高
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales x and y by separate factors, so the aspect ratio is kept only when the new sizes
        // are proportional. For example, 1080x720 to 720x480 gives 0.667 on both axes. The filter
        // flag is true, so the result is bilinear-filtered, and a new Bitmap is returned.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);// createBitmap()方法中定义一个矩阵对象
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);

        // Binding must come before initView and the network callbacks, because both use the bound
        // view fields.
        mUnbinder = ButterKnife.bind(this);
        // If the extra is missing, the topic id defaults to 0 and that value is still sent to the
        // server.
        mTopicID = getIntent().getIntExtra("topic_manager_id", 0);
        user_id = getIntent().getStringExtra("user_id");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        mCacheConfig = new CacheConfig(this);

        mReplyDialog = new ReplyDialog(this);
        mReplyDialog.setHintText("请输入评论");
        // initView must run before initParticipants, because the network callbacks use
        // mAdapter_HeadPortrait and mAdapter_Record, which initView creates.
        initView();
        initParticipants();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 参与者头像列表
     */
    private void initParticipants() {
        // Loads the topic manager and its join list, then fills the header and decides the add
        // button's state from the effective time window. It calls initTopicRecord only after type,
        // xtype and the names are set, since the record request and later navigation depend on
        // them.
        MUtils.startnet(this);
        subscribeNet(CampusActivitiesNet.getTopicManager(mTopicID,
                MyApplication.getUserId_2()), entity -> {
            // Result code 0 means success. Any other code shows the server message and skips the
            // record request entirely.
            if (entity.getResponseStatus().getResultcode() == 0) {
                mTopicType = entity.getTopic_manager().getType();
                mTitle.setText(!TextUtils.isEmpty(entity.getTopic_manager().getTitle()) ? entity.getTopic_manager().getTitle() : "");
                //项目类型标签
                type = entity.getTopic_manager().getFirst_level_id();
                xtype = entity.getTopic_manager().getSecond_level_id();
                typeName = entity.getTopic_manager().getType_name();
                xtypeName = entity.getTopic_manager().getXtype_name();
                label = entity.getTopic_manager().getTitle();
                mPunchDay = entity.getTopic_manager().getPunch_days();
                // Normalises both server times to yyyy-MM-dd. A blank value leaves the field as
                // "".
                if(!StringUtils.isTrimEmpty(entity.getTopic_manager().getEffect_start_time()))
                    effectStartTime = BakDateUtil.modifyStrFormat(entity.getTopic_manager().getEffect_start_time(), "yyyy-MM-dd");
                if(!StringUtils.isTrimEmpty(entity.getTopic_manager().getEffect_end_time()))
                    effectEndTime = BakDateUtil.modifyStrFormat(entity.getTopic_manager().getEffect_end_time(), "yyyy-MM-dd");
                // Fills the string template's two placeholders with the first- and second-level
                // names.
                mDimensionAndKeyIndicators.setText(String.format(getString(R.string.dimension_and_key_indicators), typeName, xtypeName));

                if(!StringUtils.isTrimEmpty(effectStartTime) && !StringUtils.isTrimEmpty(effectEndTime)){
                    mActiveTimeLayout.setVisibility(View.VISIBLE);
                    // Reuses the same two-placeholder template to show the start and end dates.
                    // Their dashes are swapped for slashes, so yyyy-MM-dd is shown as yyyy/MM/dd.
                    mActiveTime.setText(String.format(getString(R.string.dimension_and_key_indicators), effectStartTime.replace("-", "/"), effectEndTime.replace("-", "/")));
                    // The current time is formatted with the same yyyy-MM-dd HH:mm:ss pattern as
                    // the converted server times, so compare_date compares values of the same
                    // shape.
                    String currentTime = DateUtil.getDateString(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
                    String effectStartTime1 = BakDateUtil.modifyStrFormat(entity.getTopic_manager().getEffect_start_time(), "yyyy-MM-dd HH:mm:ss");
                    // The code treats -1 as "first time is earlier than second". If now is before
                    // the start, the topic has not begun: the button gets the disabled background
                    // and stops taking clicks, the record list is hidden and the "not started"
                    // text is shown.
                    if(-1 == BakDateUtil.compare_date(currentTime, effectStartTime1)){
                        mAddTopicDiscussion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_disable_topic_discussion));
                        mAddTopicDiscussion.setClickable(false);
                        mActivityNoStart.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);

                        mEndActivityActiveTime = false;
                    }else if(-1 == BakDateUtil.compare_date(BakDateUtil.modifyStrFormat(entity.getTopic_manager().getEffect_end_time(), "yyyy-MM-dd HH:mm:ss"), currentTime)){
                        mAddTopicDiscussion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_disable_topic_discussion));
                        mAddTopicDiscussion.setClickable(true);
                        mActivityNoStart.setVisibility(View.GONE);
                        mRecordList.setVisibility(View.VISIBLE);

                        mEndActivityActiveTime = true;
                    }else {
                        mAddTopicDiscussion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_add_topic_discussion));
                        mAddTopicDiscussion.setClickable(true);
                        mActivityNoStart.setVisibility(View.GONE);
                        mRecordList.setVisibility(View.VISIBLE);

                        mEndActivityActiveTime = false;
                    }
                }else {
                    // With no complete time window, the topic is treated as always open.
                    mActiveTimeLayout.setVisibility(View.GONE);
                    mAddTopicDiscussion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_add_topic_discussion));
                    mAddTopicDiscussion.setClickable(true);
                    mActivityNoStart.setVisibility(View.GONE);
                    mRecordList.setVisibility(View.VISIBLE);

                    mEndActivityActiveTime = false;
                }

                // Punch days are shown only when the topic type is not 2 and sub_type is 1. Every
                // other combination hides the line.
                if(2 != mTopicType){
                    if(1 == entity.getTopic_manager().getSub_type()){
                        mPunchDays.setVisibility(View.VISIBLE);
                        Drawable day = ContextCompat.getDrawable(mContext, R.drawable.icon_punsh_day);
                        if(null != day){
                            // setCompoundDrawables uses the drawable's own bounds, so they must be
                            // set first. These pixel bounds make the icon 38 wide and 36 tall,
                            // shifted down by 6.
                            day.setBounds(0, 6, 38, 42);
                            mPunchDays.setCompoundDrawables(day, null, null, null);
                            mPunchDays.setCompoundDrawablePadding(10);
                        }

                        String daysStr = String.format(getString(R.string.clocked_in_x_days), mPunchDay);
                        SpannableString spanString = new SpannableString(daysStr);
                        // Both spans cover index 3 up to, but not including, the last character.
                        // For a 10-character string that is indices 3 through 8. The formatted
                        // resource text must therefore keep the day count in that range.
                        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.record_upload_failed_stroke)), 3, daysStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(new RelativeSizeSpan(1.4f), 3, daysStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mPunchDays.setText(spanString, TextView.BufferType.SPANNABLE);
                    }else
                        mPunchDays.setVisibility(View.GONE);
                }else
                    mPunchDays.setVisibility(View.GONE);

                // The content is HTML. On Android N and later it is parsed with
                // FROM_HTML_MODE_LEGACY. Both branches pass a URLImageParser, so each img tag
                // loads asynchronously and redraws the TextView when ready.
                if(!TextUtils.isEmpty(entity.getTopic_manager().getContent())){
                    mWebLayout.setVisibility(View.VISIBLE);
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        mWebText.setText(Html.fromHtml(entity.getTopic_manager().getContent(), Html.FROM_HTML_MODE_LEGACY, new URLImageParser(this, mWebText), null));
                    else
                        mWebText.setText(Html.fromHtml(entity.getTopic_manager().getContent(), new URLImageParser(this, mWebText), null));
                }else
                    mWebLayout.setVisibility(View.GONE);

                // Keeps at most the first three participants. For example, five students give the
                // first three, and two students give both.
                if(entity.getJoin_student_list().size() > 0) {
                    mParticipantsLayout.setVisibility(View.VISIBLE);
                    mDividerLine.setVisibility(View.VISIBLE);
                    mList_joinStudent.clear();
                    if (entity.getJoin_student_list().size() >= mParticipantsCount) {
                        for (int i = 0; i < mParticipantsCount; i++)
                            mList_joinStudent.add(entity.getJoin_student_list().get(i));
                    } else
                        mList_joinStudent.addAll(entity.getJoin_student_list());
                }else {
                    mParticipantsLayout.setVisibility(View.GONE);
                    mDividerLine.setVisibility(View.GONE);
                }

                // Chained here so that the record request runs only after a successful topic
                // response.
                initTopicRecord();
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        });
    }

    /**
     *  话题记录列表
     */
    private void initTopicRecord() {
        // With no user id the method returns at once. The avatar adapter then never receives the
        // freshly filled mList_joinStudent.
        if(StringUtils.isTrimEmpty(MyApplication.getUserId_2()))
            return;

        MUtils.startnet(this);
        // Requests showCount (10) records for page pageNo of the given year and term, filtered by
        // the current user and topic id. The two empty strings leave the other filters unset.
        subscribeNet(CampusActivitiesNet.getTopicDailyRecordList(showCount, pageNo, year, term_id,
                MyApplication.getUserId_2(), "", mTopicID, ""), entity -> {
            if (entity.getResponseStatus().getResultcode() == 0) {
                mParticipantsNumber.setText(String.format(getResources().getString(R.string.the_number_of_participants), entity.getJoin_activity_total()));
                // When more people joined than the three avatars shown, a placeholder is appended.
                // Its image_id holds a drawable resource id as text. For example, a total of 7
                // gives three avatars plus the "more" item.
                if(entity.getJoin_activity_total() > mParticipantsCount){
                    TopicDetailEntity.JoinStudentListBean student = new TopicDetailEntity.JoinStudentListBean();
                    student.setImage_id(String.valueOf(R.drawable.icon_more));
                    mList_joinStudent.add(student);
                }
                mAdapter_HeadPortrait.setNewData(mList_joinStudent);
                mAdapter_HeadPortrait.notifyDataSetChanged();

                // The server flag decides whether records may be linked to an archive. It is later
                // forwarded to every child screen and to the option dialog.
                mLinkToDocument = 1 == entity.getIs_extinfo();

                if(entity.getDailyRecordList().size() > 0){
                    mTopicSquareLayoutBottom.setVisibility(View.VISIBLE);
                    mQualityRecordList.clear();
                    // The preview shows at most three records. With ten returned, three are shown
                    // and "view all" appears. With exactly three, all three are shown and "view
                    // all" still appears. With two, both are shown and it is hidden.
                    if(entity.getDailyRecordList().size() >= mParticipantsCount){
                        mViewAllRecords.setVisibility(View.VISIBLE);
                        for(int i = 0; i < mParticipantsCount; i++){
                            mQualityRecordList.add(entity.getDailyRecordList().get(i));
                        }
                    }else {
                        mViewAllRecords.setVisibility(View.GONE);
                        mQualityRecordList.addAll(entity.getDailyRecordList());
                    }
                    mAdapter_Record.notifyDataSetChanged();
                }else
                    mTopicSquareLayoutBottom.setVisibility(View.GONE);
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a screen started with REFRESH_CODE reloads the page.
        if(resultCode == RESULT_OK && requestCode == REFRESH_CODE){
            initParticipants();
            // This runs right away with the stored full height, before the reload's new content
            // arrives. If nothing was stored yet, it measures the current layout.
            setWebLayoutHeight(mWebHeight);
        }
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("话题详情");

        //获取“查看全文”按钮的高度
        ViewTreeObserver viewTreeObserver01 = mViewFullText.getViewTreeObserver();
        // The height can only be measured while the view is laid out visible. Each listener
        // therefore reads it once, then hides the view and removes itself so it does not fire
        // again.
        viewTreeObserver01.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewFullTextHeight = mViewFullText.getMeasuredHeight();
                mViewFullText.setVisibility(View.GONE);
                mViewFullText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //获取渐变背景的高度
        ViewTreeObserver viewTreeObserver02 = mGradientAlpha.getViewTreeObserver();
        viewTreeObserver02.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGradientAlphaHeight = mGradientAlpha.getMeasuredHeight();
                mGradientAlpha.setVisibility(View.GONE);
                mGradientAlpha.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mAddTopicDiscussion.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Reached only when the topic has ended. The dialog is created lazily and reused,
                // with its arguments reset each time. Its shut-down button calls clickShutDown,
                // which closes this screen.
                if(mEndActivityActiveTime){
                    //综评活动结束时间小于当前时间表示综评已结束
                    if(null == EndActivityActiveTimeDialog){
                        EndActivityActiveTimeDialog = new TopicEndActiveTimeDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.hint));
                    bundle.putString("content", getString(R.string.this_activity_is_finished));
                    bundle.putString("shut_down_text", getString(R.string.go_to_look));
                    EndActivityActiveTimeDialog.setArguments(bundle);
                    EndActivityActiveTimeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                    return;
                }

                // Builds the add-record request. Year and term go as strings under "year" and
                // "term", and the topic id and type tie the new record to this topic.
                Intent intent = new Intent(TopicDetailActivity.this, AddQualityRecordActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("term", term_id);

                intent.putExtra("topic_manager_id", mTopicID);
                intent.putExtra("topic_type", mTopicType);
                // This object carries only the record name and first-level id and name. The
                // second-level id travels separately as "xtype".
                UpLoadRecordType upLoadRecordType = new UpLoadRecordType();
                upLoadRecordType.setName(label);
                upLoadRecordType.setBig_id(type);
                upLoadRecordType.setBig_name(typeName);
                intent.putExtra("upLoadRecordType", upLoadRecordType);
                intent.putExtra("is_topic", true);

                intent.putExtra("type", String.valueOf(type));
                intent.putExtra("xtype", String.valueOf(xtype));

                intent.putExtra("link_to_document", mLinkToDocument);

                startActivityForResult(intent, REFRESH_CODE);//跳转新增
            }
        });

        mViewFullText.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Expands the content to its full height and removes the fade and button. The cast
                // requires mWebLayout's parent to be a LinearLayout. The WRAP_CONTENT constant is
                // the shared ViewGroup value, so the ConstraintLayout reference still works here.
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mWebLayout.getLayoutParams();
                layoutParam.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                mWebLayout.setLayoutParams(layoutParam);
                mViewFullText.setVisibility(View.GONE);
                mGradientAlpha.setVisibility(View.GONE);
            }
        });

        // Starts with no data. initTopicRecord later supplies mList_joinStudent through
        // setNewData.
        if (mAdapter_HeadPortrait == null)
            mAdapter_HeadPortrait = new TopicSquareHeadPortraitAdapter(null);

        // 水平滚动
        mParticipantsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Transparent 15dp dividers, including one after the last item, act purely as spacing
        // between avatars.
        mParticipantsList.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(DensityUtil.dip2px(this, 15))
                .showLastDivider() // 设置显示最后一个Item的分割线
                .build());
        mParticipantsList.setHasFixedSize(true);
        // Nested scrolling is disabled so the enclosing scrolling container moves the list with
        // the rest of the page.
        mParticipantsList.setNestedScrollingEnabled(false);
        mParticipantsList.setAdapter(mAdapter_HeadPortrait);

        if(null == mAdapter_Record)
            mAdapter_Record = new QualityRecordRVAdapter(mQualityRecordList);
        // These flags configure the shared record adapter for a compact topic preview. It shows
        // the per-row option button, which calls recordOptionClick, and hides source labels.
        mAdapter_Record.setShowOptionImg(true);      //显示更多选项按钮
        mAdapter_Record.isXRV(false);           //是否使用上拉下拉刷新控件
        mAdapter_Record.setTopicRecord(true);        //是否是话题记录列表
        mAdapter_Record.setShowLabel(false);         //是否显示来源标签标签
        mAdapter_Record.setActivityOrTopic(true);    //是否在活动或话题列表中
        mAdapter_Record.setRecordOptionListener(this);      //点击更多选项的回调
        // A row tap opens the record detail screen. Its result also uses REFRESH_CODE.
        mAdapter_Record.setOnItemClickListener((record, position) -> goToRecordDetail(record, position));
        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(1)
                .margin(R.dimen.dimen_dp_12)
                .build());
        mRecordList.setHasFixedSize(true);
        mRecordList.setNestedScrollingEnabled(false);
        mRecordList.setAdapter(mAdapter_Record);

        mViewAllRecords.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Integer.valueOf is applied to year and term_id here, so both must be numeric
                // strings. The square screen gets the ended flag so it can apply the same add
                // restrictions.
                Intent intent = new Intent(TopicDetailActivity.this, TopicSquareActivity.class);
                intent.putExtra("year", Integer.valueOf(year));
                intent.putExtra("term_id", Integer.valueOf(term_id));
                intent.putExtra("user_id", user_id);
                intent.putExtra("topic_manager_id", mTopicID);
                intent.putExtra("topic_type", mTopicType);

                intent.putExtra("big_id", type);
                intent.putExtra("small_id", xtype);
                intent.putExtra("big_name", typeName);
                intent.putExtra("small_name", xtypeName);
                intent.putExtra("label", label);

                intent.putExtra("end_activity_active_time", mEndActivityActiveTime);
                intent.putExtra("link_to_document", mLinkToDocument);

                startActivityForResult(intent, REFRESH_CODE);//跳转记录列表
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus arrives after layout, when measured heights are valid. This runs on every focus
        // gain while the content is visible, so content the user expanded is collapsed again when
        // focus returns, for example after a dialog closes.
        if(hasFocus && mWebLayout.getVisibility() == View.VISIBLE)        //获取WebLayout的最大高度，即显示全文时的高度
            setWebLayoutHeight(mWebHeight);
    }

    private void goToRecordDetail(QualityRecord record, int position) {
        // Opens the detail route through ARouter with the record, its list position and the topic
        // ids. navigation(this, REFRESH_CODE) makes its result reach onActivityResult. year and
        // term_id are parsed to int here.
        ARouter.getInstance().build("/mine/activity/recorddetail")
                .withInt("record_id", record.daily_record_id)
                .withInt("year", Integer.parseInt(year))
                .withInt("term", Integer.parseInt(term_id))
                .withInt("position", position)
                .withBoolean("isTopic", true)
                .withSerializable("record", record)
                .withString("type", String.valueOf(type))
                .withString("xtype", String.valueOf(xtype))
                .withBoolean("link_to_document", mLinkToDocument)
                .navigation(this, REFRESH_CODE);
    }

    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        CacheConfig.getMemberName("if_graduation");
        // A new dialog is built for each click and bound to the row position. Edit and delete are
        // always offered, and setOnDeleteListener(this) sends the user's choice back to this
        // activity's listener methods.
        RecordOptionDialog itemOptionDialog = new RecordOptionDialog(this, position);
        if(!TextUtils.isEmpty(CacheConfig.getMemberName("quality_document_status")))
            Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));

        // "Move to document" is offered only when the record is in no archive yet and the topic
        // allows linking.
        itemOptionDialog.setShowMoveToDocument(isArchivesNeverSaved && mLinkToDocument);
        itemOptionDialog.setisShowEdit(true);
        itemOptionDialog.setIsShowDelete(true);
        itemOptionDialog.setOnDeleteListener(this);
        itemOptionDialog.show();
    }

    @Override
    public void onDeleteComment(int position_record, int discussion_id) {
        // Removes the comment from the local list first. The break stops the for-each right after
        // removal, which avoids a ConcurrentModificationException from the iterator.
        for(QualityRecordComment comment: mQualityRecordList.get(position_record).commentsList){
            if(comment.synth_discussion_id == discussion_id){
                mQualityRecordList.get(position_record).commentsList.remove(comment);
                break;
            }
        }
        mAdapter_Record.notifyDataSetChanged();
        // The server call happens after the local removal. Success does nothing more. On error,
        // the message is shown and initParticipants reloads the page so the list matches the
        // server again.
        addSub(RecordNet.deleteComment(discussion_id
                + "").subscribe(response -> {}, e -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    initParticipants();
                }));
    }

    @Override
    public void deleteComment(int position, int commentId) {
        // Asks for confirmation first. Confirming calls onDeleteComment with the same record
        // position and comment id.
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(this, position, commentId);
        deleteCommentDialog.setOnDeleteListener(this);
        deleteCommentDialog.show();
    }

    @Override
    public void supplyRecord(int position, int status) {
        // Status 1 sends type "1" and any other status sends "2". The position is passed as a
        // string and parsed back to an index in doInBackground.
        TopicDetailActivity.SupplyRecord supplyRecord = new TopicDetailActivity.SupplyRecord();
        if(status == 1)//点赞
            supplyRecord.execute("1", position + "");
        else
            supplyRecord.execute("2", position + "");
    }

    @Override
    public void replyRecord(int position) {
        // A record with no comments (null list or empty list) gets the inline reply box. A record
        // that already has comments opens the detail screen instead. The send listener is set on
        // every show so it captures the current position.
        if(mQualityRecordList.get(position).commentsList != null) {
            if (mQualityRecordList.get(position).commentsList.size() == 0) {
                mReplyDialog.showAsLocation(mRecordList, position);
                mReplyDialog.setSendClickListener(text -> {
                    mReplyDialog.dimiss();
                    sendComment(position, text);
                });
            }else {
                goToRecordDetail(mQualityRecordList.get(position), position);
            }
        }else {
            mReplyDialog.showAsLocation(mRecordList, position);
            mReplyDialog.setSendClickListener(text -> {
                mReplyDialog.dimiss();
                sendComment(position, text);
            });
        }
    }

    @Override
    public void replyRecordOthers(int recordPosition, int synth_discussion_id, int comment_user_id, String name) {
        // Replies to an existing comment. The listener is replaced on each show so that it uses
        // this record position and discussion id.
        mReplyDialog.showAsLocation(mRecordList, recordPosition);
        mReplyDialog.setSendClickListener(text -> {
            mReplyDialog.dimiss();
            sendCommentOthers(recordPosition, synth_discussion_id, text);
        });
    }

    @Override
    public void onDelete(int position) {
        // Deletion is refused, with a dialog, once a linked archive is submitted. Otherwise the
        // position is saved for onPostExecute before the request starts.
        if(canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            mActivityRecordPosition = position;
            new TopicDetailActivity.DeleteRecordRequest().execute("" + position);
        }
    }

    @Override
    public void onEdit(int position) {
        if(canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            // The edit screen receives the whole record under the key "eidt_quality_record", plus
            // isEdit and editPosition. The key is matched by name, so it must stay spelled as
            // written.
            NotUploadList.NotUploadBean notUploadRecord = mQualityRecordList.get(position).synthActivity;

            Intent intent = new Intent();
            intent.setClass(this, AddQualityRecordActivity.class);

            intent.putExtra("topic_type", mTopicType);
            intent.putExtra("eidt_quality_record", mQualityRecordList.get(position));
            intent.putExtra("year", year);
            intent.putExtra("term", term_id);
            intent.putExtra("isEdit", true);
            intent.putExtra("editPosition", position);
            intent.putExtra("is_topic", true);

            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("xtype", String.valueOf(xtype));

            intent.putExtra("link_to_document", mLinkToDocument);

            startActivityForResult(intent, REFRESH_CODE);//跳转编辑
        }
    }

    @Override
    public void hideAllContent(int position) {

    }

    @Override
    public void onAddToTermDocument(int position) {

    }

    @Override
    public void onAddToGraduationDocument(int position) {

    }

    @Override
    public void onRemoveFromTermDocument(int position) {

    }

    @Override
    public void onRemoveFromGraduationDocument(int position) {

    }

    @Override
    public void onMoveToDocument(int position) {
        // Ids of 0 are sent as empty strings. For example, synth_type_id 5 with
        // synth_type_score_id 0 sends "5" and "".
        String term_type_id = "";
        String term_type_score_id = "";
        if(mQualityRecordList.get(position).synth_type_id != 0)
            term_type_id = String.valueOf(mQualityRecordList.get(position).synth_type_id);
        if(mQualityRecordList.get(position).synth_type_score_id != 0)
            term_type_score_id = String.valueOf(mQualityRecordList.get(position).synth_type_score_id);
        AssociateToFile(String.valueOf(mQualityRecordList.get(position).daily_record_id), term_type_id, term_type_score_id);
    }

    @Override
    public void reportClick(int position, int reportType) {

    }

    @Override
    public void clickShutDown() {
        // Called by the "finished" dialog's button, and closes this screen.
        finish();
    }

    /**
     * A POST request with a blocking progress dialog. If the response is null, it only dismisses
     * the dialog. Any non-null response reloads the page through initParticipants, whatever the
     * result code.
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {

        BufferDialog bufferDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bufferDialog = new BufferDialog(TopicDetailActivity.this, "数据加载中......");
            bufferDialog.show();
            bufferDialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpConnection mHttpConnection = new HttpConnection();
            HashMap map = new HashMap();
            // The position string is turned back into an index into mQualityRecordList. The list
            // is read on the background thread.
            map.put("daily_record_id", mQualityRecordList.get(Integer.parseInt(strings[0])).daily_record_id + "");
            map.put("is_topic", "1");
            String json = JsonUtil.toJson(map);
            return mHttpConnection.taskPost(TopicDetailActivity.this, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            bufferDialog.dismiss();
            if (s != null) {
                // Code 0 removes the saved row locally. Code 110000 shows the connection-error
                // text, and every other code shows the generic failure text.
                int code = JsonUtil.getReturnCode(s);
                if (code == 0) {
                    mQualityRecordList.remove(mActivityRecordPosition);
                    mAdapter_Record.notifyDataSetChanged();
                } else if (code == 110000) {
                    Toast.makeText(TopicDetailActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TopicDetailActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }

                initParticipants();
            }
        }
    }

    /**
     * Sends a like or unlike for one record. Type "1" or "2" comes from supplyRecord, and the list
     * position travels as the second argument.
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        BufferDialog bufferDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bufferDialog = new BufferDialog(TopicDetailActivity.this, "数据加载中......");
            bufferDialog.show();
            bufferDialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpConnection mHttpConnection = new HttpConnection();
            HashMap map = new HashMap();
            map.put("type", strings[0]);
            // The request is made under the child's id when the user type is 600005, and under the
            // user's own id otherwise. The user type id is always sent alongside.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) //判断当前用户 是否是家长
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            else
                map.put("user_id", MyApplication.getUserInfo().getUser_id());
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            map.put("daily_record_id", mQualityRecordList.get(Integer.parseInt(strings[1])).daily_record_id + "");
            String json = JsonUtil.toJson(map);
            return mHttpConnection.taskPost(TopicDetailActivity.this, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            bufferDialog.dismiss();
            if (s != null) {
                // Uses the same result-code handling as DeleteRecordRequest, but never triggers a
                // page reload.
                int code = JsonUtil.getReturnCode(s);
                if (code == 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        String user_name = jsonObject.optString("user_name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (code == 110000) {
                    Toast.makeText(TopicDetailActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TopicDetailActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Blank text only shows the prompt toast. On success the comment list is created if it is
     * null, and the server's returned discussion object is appended.
     */
    public void sendComment(int position, String replyText) {
        if(!TextUtils.isEmpty(replyText)){
            RecordNet.sendComment(mQualityRecordList.get(position).daily_record_id  + "", replyText).subscribe(response -> {
                if (response.responseStatus.resultcode == 0) {
                    if (mQualityRecordList.get(position).commentsList == null)
                        mQualityRecordList.get(position).commentsList = new ArrayList<>();
                    mQualityRecordList.get(position).commentsList.add(response.synth_discussion);
                    mAdapter_Record.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortSafe(response.responseStatus.msg);
                }
            }, e -> ToastUtils.showShortSafe(e.getMessage()));
        }else
            ToastUtils.showShortSafe("请输入评论");
    }

    /**
     * Empty text returns silently. Unlike sendComment, this appends to the record's existing
     * commentsList without creating it.
     */
    public void sendCommentOthers(int position, int synth_discussion_id, String replyText) {
        if (TextUtils.isEmpty(replyText)) {
            return;
        }
        RecordNet.replyComment(mQualityRecordList.get(position).daily_record_id  + "",
                replyText, synth_discussion_id + "").subscribe(response -> {
            if (response.responseStatus.resultcode == 0) {
                mQualityRecordList.get(position).commentsList.add(response.synth_discussion);
                mAdapter_Record.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(response.responseStatus.msg);
            }
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    public boolean canEditOrDelete(int position, String string) {
        // The graduation archive is checked first and the term archive second. A status of 2 or 4
        // on a linked archive blocks the action with a dialog showing the given message. For
        // example, a graduation link with status 3 falls through to the term check, where a term
        // link with status 4 returns false.
        QualityRecord record = mQualityRecordList.get(position);
        if (!TextUtils.isEmpty(record.graduation_studentfile_extinfo_id)) {
            //如果毕业关联了档案
            if (record.graduation_stufile_status == 2 || record.graduation_stufile_status == 4) {
                //如果已经提交了档案，那么进行提示
                UnableAssociateDialog = new MyRemindDialog(this,
                        v -> {
                            if (null != UnableAssociateDialog)
                                UnableAssociateDialog.dismiss();
                        }, string, "关闭", "", true);

                UnableAssociateDialog.show();
                return false;
            } else
                return isRelatedToTermFile(record, string);
        } else {
            return isRelatedToTermFile(record, string);
        }
    }

    public boolean isRelatedToTermFile(QualityRecord record, String string) {
        // A record with no term-archive id, or with a term status other than 2 and 4, may be
        // edited or deleted.
        if (!TextUtils.isEmpty(record.terminal_studentfile_extinfo_id)) {
            if (record.stufile_status == 2 || record.stufile_status == 4) {
                //如果已经提交了档案，那么进行提示

                UnableAssociateDialog = new MyRemindDialog(this,
                        v -> {
                            if (null != UnableAssociateDialog)
                                UnableAssociateDialog.dismiss();
                        }, string, "关闭", "", true);

                UnableAssociateDialog.show();
                return false;
            } else
                return true;
        }
        return true;
    }

    private void setWebLayoutHeight(int webHeight) {
        // A height of 0 means "measure now". The first measurement is stored so that later calls
        // keep the full, uncollapsed height.
        if(webHeight == 0){
            webHeight = mWebLayout.getMeasuredHeight();
            mWebHeight = webHeight;
        }
        int activityLayoutHeight = mActivityLayout.getMeasuredHeight();
        // If the content is taller than the container, it is clipped so the button and fade still
        // fit. For example, content 1500, container 1200, button 100 and fade 80 give a height of
        // 1200 − 100 − 80 = 1020.
        if(webHeight > activityLayoutHeight){
            mViewFullText.setVisibility(View.VISIBLE);
            mGradientAlpha.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mWebLayout.getLayoutParams();
            param.height = activityLayoutHeight - mViewFullTextHeight - mGradientAlphaHeight;
            mWebLayout.setLayoutParams(param);
        }else {
            mViewFullText.setVisibility(View.GONE);
            mGradientAlpha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller always receives
        // RESULT_OK and can refresh.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void AssociateToFile(String daily_record_id, String term_type_id, String term_type_score_id) {
        MUtils.startnet(mContext);
        String user_id = "";
        // The local user_id shadows the field. User type 600003 sends the user's own id and 600005
        // sends the current child's id, while any other type sends "".
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            user_id = MyApplication.getUserInfo().getUser_id();
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
        }

        // 网络请求数据
        addSub(CampusActivitiesNet.associateToFile(user_id, daily_record_id, term_type_id, term_type_score_id)
                .subscribe(status -> {
                            // Code 0 shows a success toast and reloads the page. Code −1 shows the
                            // server message in a blocking dialog. Other codes toast the message
                            // and end the network indicator, as do the error and completion
                            // handlers.
                            if (status.getResponseStatus().getResultcode() == 0) {
                                ToastUtils.showShortSafe("关联成功");
                                initParticipants();
                            } else if (-1 == status.getResponseStatus().getResultcode()) {
                                UnableAssociateDialog = new MyRemindDialog(this,
                                        v -> {
                                            if (null != UnableAssociateDialog)
                                                UnableAssociateDialog.dismiss();
                                        }, status.getResponseStatus().getMsg(), "关闭", "", true);

                                UnableAssociateDialog.show();
                            } else {
                                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                                MUtils.endnet();
                            }

                        },
                        e -> {
                            ToastUtils.showShortSafe(e.getMessage());
                            MUtils.endnet();
                        },
                        () -> {
                            MUtils.endnet();
                        }));
    }

    /**
     * Html.fromHtml calls getDrawable once per image. It returns an empty UrlDrawable at once, and
     * Glide fills it in later.
     */
    public class URLImageParser implements Html.ImageGetter {
        Context mContext;
        TextView mTextView;

        public URLImageParser(Context context, TextView textView) {
            this.mContext = context;
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // This drawable is returned with zero bounds. The later Glide callback sets its real
            // bounds and bitmap.
            TopicDetailActivity.UrlDrawable mDrawable = new TopicDetailActivity.UrlDrawable();
            // 获取图片
            Glide.with(mContext)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取图片后处理
                            float wintdow_width = getWindowManager().getDefaultDisplay().getWidth();
                            if (resource != null) {
                                if (resource.getWidth() > wintdow_width) {//图片宽度 大于屏幕宽度时
                                    float scale = wintdow_width / resource.getWidth();
                                    int newWidth = (int) (scale * resource.getWidth());
                                    int newHeight = (int) (scale * resource.getHeight());
                                    mDrawable.setBounds(0, 0, newWidth, newHeight);
                                    mDrawable.setBitmap(resizeBitmap(resource, newWidth, newHeight));
                                } else {
                                    mDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());//当图片宽度不大于屏幕宽度时
                                    mDrawable.setBitmap(resource);
                                }
                                // Setting the same text again makes the TextView lay the spans out
                                // anew, so the drawable's updated bounds take effect.
                                mTextView.invalidate();//进行刷新
                                mTextView.setText(mTextView.getText());
                            }
                        }
                    });
            return mDrawable;
        }
    }

    private class UrlDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                // Centers the bitmap horizontally at the top of the canvas. For example, a canvas
                // 1080 wide and a bitmap 800 wide give x = 280 / 2 = 140, and y is always 0.
                int drawableWidth = canvas.getWidth() - bitmap.getWidth();
                int drawableHeight = 0;
                canvas.drawBitmap(bitmap, drawableWidth / 2, drawableHeight, getPaint());
            }
        }

        /**
         * Filled in by URLImageParser once Glide delivers the bitmap. Until then draw paints
         * nothing extra.
         */
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }


}
