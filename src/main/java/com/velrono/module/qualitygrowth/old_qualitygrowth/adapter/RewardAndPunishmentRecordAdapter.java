/*
 * Binds each reward-and-punishment record of a shared list into one RecyclerView row. A row holds
 * the reporter name, title, creation time, body text with a five-line collapse toggle, granting
 * department, an attachment grid and two label lines. Title and body each choose a rendering from
 * their own examine status code. For status 2 or 3 with masked text present, the text is shown
 * with its <strong>******</strong> markers stripped and recoloured, plus a tag icon; otherwise the
 * plain text is shown. getViolationIndexList finds the marker offsets, formatSpanned wraps styled
 * text in a format resource, and taps on the nested attachment adapter open an image pager or a
 * video player. Expansion is read from each item's isExpand flag, while toggle taps are only
 * forwarded to clickListener with the row position.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RewardAndPunishmentRecordEditOrDeleteDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.RewardAndPunishmentRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:   奖惩记录的适配器
 **/
public class RewardAndPunishmentRecordAdapter extends RecyclerView.Adapter<RewardAndPunishmentRecordAdapter.RewardAndPunishmentRecordViewHolder> {
    private final Context mContext;
    private final List<RewardAndPunishmentRecordEntity.RewardPunishmentListBean> mDataList;
    /**
     * Holds the most recent edit/delete dropdown. Each arrow tap replaces it with a new dialog for
     * the tapped row, so only the last one stays referenced here.
     */
    private RewardAndPunishmentRecordEditOrDeleteDialog mOptionDialog;
    /**
     * When true, rows whose status is 0 show the arrow that opens the edit/delete dropdown. When
     * false, the arrow is hidden for every row.
     */
    private boolean mCurrentYearAndSemester;
    /**
     * Stays false until setMeasurement is called. While false, every bind hides the full-text
     * toggle, and the pre-draw check may collapse bodies longer than five lines and reveal the
     * toggle. Afterwards neither step runs, so the toggle keeps whatever visibility the recycled
     * row already had.
     */
    private boolean measurementCompleted = false;
    /**
     * May be null; every expand-toggle tap checks it before forwarding the row position.
     */
    private final clickListener mListener;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it are
     * seen on the next bind or count. The caller still has to notify the adapter itself.
     */
    public RewardAndPunishmentRecordAdapter(Context context, List<RewardAndPunishmentRecordEntity.RewardPunishmentListBean> dataList, boolean currentYearAndSemester, clickListener listener) {
        mContext = context;
        mDataList = dataList;
        mCurrentYearAndSemester = currentYearAndSemester;
        mListener = listener;
    }

    /**
     * Only rows bound after this call use the new value; nothing here triggers a rebind.
     */
    public void setCurrentYearAndSemester(boolean currentYearAndSemester) {
        mCurrentYearAndSemester = currentYearAndSemester;
    }

    @NonNull
    @Override
    public RewardAndPunishmentRecordAdapter.RewardAndPunishmentRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params without attaching, because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_reward_and_punishment_record, parent, false);
        return new RewardAndPunishmentRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardAndPunishmentRecordAdapter.RewardAndPunishmentRecordViewHolder holder, final int position) {
        // With a null context or list the row is left entirely unbound, keeping whatever the
        // recycled views last showed.
        if (mContext != null && mDataList!= null) {
            //提报人真实姓名
            if (StringUtils.isTrimEmpty(mDataList.get(position).getFull_name())){

                // A blank or whitespace-only name hides the field instead of showing an empty
                // line.
                holder.participant.setVisibility(View.GONE);
            }else {

                holder.participant.setVisibility(View.VISIBLE);
                holder.participant.setText(mDataList.get(position).getFull_name());
            }

            //是当前学期和年份且状态为0时，展示向下的箭头操作编辑和删除
            holder.arrow_down.setVisibility(mCurrentYearAndSemester && mDataList.get(position).getStatus() == 0 ? View.VISIBLE : View.GONE);
            // The click handler is set on every bind, even when the arrow is hidden. It captures
            // the bind-time position, which is what the dialog receives.
            holder.arrow_down.setOnClickListener(view -> {
                // The context is cast to the record activity at tap time, so this adapter must be
                // created with that activity as its context, or the tap throws ClassCastException.
                mOptionDialog = new RewardAndPunishmentRecordEditOrDeleteDialog(mContext,position,(RewardAndPunishmentRecordActivity)mContext);
                //弹出更多详情框
                mOptionDialog.showAsDropDown(holder.arrow_down,-100,0);
            });

            //如果标题是审核状态且包含要屏蔽的内容
            if (2 == mDataList.get(position).getDaily_examine_status()){

                // Daily examine status 2: without a masked title the ordinary title is used, and
                // if that is blank as well, the title view is hidden.
                if (StringUtils.isTrimEmpty(mDataList.get(position).getShield_title())){

                    if (StringUtils.isTrimEmpty(mDataList.get(position).getTitle())){

                        holder.title.setVisibility(View.GONE);
                    }else {

                        holder.title.setVisibility(View.VISIBLE);
                        // For records whose constant value equals the honors_program string, the
                        // title is wrapped in the award_name format resource; every other record
                        // shows it unchanged.
                        if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                            holder.title.setText(String.format(mContext.getString(R.string.award_name), mDataList.get(position).getTitle()));
                        }else {
                            holder.title.setText(mDataList.get(position).getTitle());
                        }
                    }
                }else {

                    // Four spaces are appended before parsing. The icon span below replaces the
                    // last two, leaving two spaces of gap between the text and the tag icon. The
                    // padding holds no markers, so offsets found in the text are unaffected.
                    String shield_title = mDataList.get(position).getShield_title() + "    ";
                    holder.title.setVisibility(View.VISIBLE);
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    //获取违反纪律后，字符串对应<strong></strong>里面的字符的位置
                    getViolationIndexList(shield_title, violationIndexArrayList);
                    //替换2个标签的保存结果
                    String contents = shield_title.replace("<strong>", "").replace("</strong>", "");
                    // Built from the text with all <strong> and </strong> tags removed. The
                    // offsets recorded by getViolationIndexList already refer to this tag-free
                    // string, so they can be used here directly.
                    SpannableString spannableString = new SpannableString(contents);
                    // Each recorded range covers exactly the six asterisks of one marker. For
                    // example, "ab<strong>******</strong>" stripped to "ab******" gives the range
                    // 2 to 8.
                    for (int i = 0; i < violationIndexArrayList.size(); i++) {

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.report_item_color)), violationIndexArrayList.get(i).firstIndex,  violationIndexArrayList.get(i).lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Colours the last three of the four appended spaces, which includes the two
                    // characters the icon occupies.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.report_item_color)), contents.length() - 3, contents.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The icon replaces the last two padding characters. DynamicDrawableSpan asks
                    // for the drawable when it measures and draws the text, not when the span is
                    // created.
                    spannableString.setSpan(new DynamicDrawableSpan() {

                        @Override
                        public Drawable getDrawable() {

                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_audit_tag);
                            if (drawable != null) {
                                // Bounds must be set, because the span sizes itself from the
                                // drawable's bounds and unset bounds would take no space. Here the
                                // icon is fixed at 130 by 50 pixels regardless of text size.
                                drawable.setBounds(0, 0, 130, 50);
                            }
                            return drawable;
                        }
                    },contents.length() - 2, contents.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        // formatSpanned is used instead of String.format so the colour and icon
                        // spans survive the award_name wrapping; String.format would reduce them
                        // to plain text.
                        holder.title.setText(formatSpanned(R.string.award_name, spannableString));
                    }else {
                        holder.title.setText(spannableString);
                    }
                }

            }else if (3 == mDataList.get(position).getDaily_examine_status()){
                //如果标题是违纪且包含要屏蔽的内容

                if (StringUtils.isTrimEmpty(mDataList.get(position).getShield_title())){

                    if (StringUtils.isTrimEmpty(mDataList.get(position).getTitle())){

                        holder.title.setVisibility(View.GONE);
                    }else {

                        holder.title.setVisibility(View.VISIBLE);
                        if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                            holder.title.setText(String.format(mContext.getString(R.string.award_name), mDataList.get(position).getTitle()));
                        }else {
                            holder.title.setText(mDataList.get(position).getTitle());
                        }

                    }
                }else {

                    // Status 3 repeats the status 2 handling with the violation colour and the
                    // violation records icon. The only other difference is that the trailing
                    // colour span covers all four padding characters rather than three.
                    String shield_title = mDataList.get(position).getShield_title() + "    ";
                    holder.title.setVisibility(View.VISIBLE);
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    //获取违反纪律后，字符串对应<strong></strong>里面的字符的位置
                    getViolationIndexList(shield_title, violationIndexArrayList);
                    //替换2个标签的保存结果
                    String contents = shield_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(contents);
                    for (int i = 0; i < violationIndexArrayList.size(); i++) {

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color)), violationIndexArrayList.get(i).firstIndex,  violationIndexArrayList.get(i).lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Counting four characters back from the end covers every appended space, so
                    // this colour reaches the gap before the icon as well.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color)), contents.length() - 4, contents.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new DynamicDrawableSpan() {

                        @Override
                        public Drawable getDrawable() {

                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_violation_records_tag);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 130, 50);
                            }
                            return drawable;
                        }
                    },contents.length() - 2, contents.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        holder.title.setText(formatSpanned(R.string.award_name, spannableString));
                    }else {
                        holder.title.setText(spannableString);
                    }
                }
            } else {
                //标题正常就正常处理
                if (StringUtils.isTrimEmpty(mDataList.get(position).getTitle())){

                    holder.title.setVisibility(View.GONE);
                }else {

                    holder.title.setVisibility(View.VISIBLE);
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        holder.title.setText(String.format(mContext.getString(R.string.award_name), mDataList.get(position).getTitle()));
                    }else {
                        holder.title.setText(mDataList.get(position).getTitle());
                    }
                }
            }

            //创建时间
            if (StringUtils.isTrimEmpty(mDataList.get(position).getCreate_time())){

                holder.release_time.setVisibility(View.GONE);
            }else {

                holder.release_time.setVisibility(View.VISIBLE);
                holder.release_time.setText(BakDateUtil.formatDate(mDataList.get(position).getCreate_time(), true));
            }

            // Before setMeasurement, each bind starts with the toggle hidden, and the pre-draw
            // listener below reveals it only when the body really needs more than five lines. The
            // masked-content branches hide it again unconditionally.
            if (!measurementCompleted) holder.view_full_text.setVisibility(View.GONE);
            //如果正文是审核状态且包含要屏蔽的内容
            if (2 == mDataList.get(position).getExamine_contents_status()){

                // Body examine status 2: masked content takes priority. Without it, the plain body
                // is shown and becomes collapsible.
                if (StringUtils.isTrimEmpty(mDataList.get(position).getShield_contents())){

                    if (StringUtils.isTrimEmpty(mDataList.get(position).getContents())){

                        holder.content.setVisibility(View.GONE);
                    }else {

                        holder.content.setVisibility(View.VISIBLE);
                        if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                            holder.content.setText(String.format(mContext.getString(R.string.award_time), mDataList.get(position).getContents()));
                        }else {
                            holder.content.setText(mDataList.get(position).getContents());
                        }
                        // Line count is only known after layout, so the collapse decision waits
                        // until just before the first draw. Each bind of a non-empty plain body
                        // adds a new listener, and the listener removes itself after one run.
                        holder.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {

                                //如果没有测量完成并且判断实际的行数大于5行，则默认收起
                                if (!measurementCompleted && holder.content.getLineCount() > 5){

                                    // Example: a body laid out to 8 lines while
                                    // measurementCompleted is false is capped at 5 and shows the
                                    // expand label. A 3-line body leaves the toggle hidden.
                                    holder.content.setMaxLines(5);
                                    holder.view_full_text.setVisibility(View.VISIBLE);
                                    holder.view_full_text.setText("全文↓");
                                }
                                // The item's own expand flag then decides the final height:
                                // collapsed rows are capped at five lines, and expanded rows are
                                // unlimited and show the collapse label. This runs for short
                                // bodies too, where a five-line cap changes nothing visible.
                                if (!mDataList.get(position).isExpand()) {

                                    holder.content.setMaxLines(5);
                                    holder.view_full_text.setText("全文↓");
                                } else {

                                    holder.content.setMaxLines(Integer.MAX_VALUE);
                                    holder.view_full_text.setText("收起↑");
                                }
                                // Removed after the first pass so these checks, which call
                                // setMaxLines and can request another layout, do not run again on
                                // every frame.
                                holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Returning true lets drawing proceed; the new max lines take
                                // effect through the layout request that setMaxLines makes.
                                return true;
                            }
                        });
                        // The adapter does not change the expand flag itself; it only forwards the
                        // bind-time position. The row changes only when the item's isExpand
                        // changes and the row is bound again.
                        holder.view_full_text.setOnClickListener(view -> {

                            if (mListener != null)
                                mListener.clickExpand(position);
                        });
                    }
                }else {

                    // When the body has masked content, the title view is rewritten with the plain
                    // title plus the audit icon. This overrides the text the title branch above
                    // set, including any honors formatting, but not the title's visibility.
                    String title = mDataList.get(position).getTitle() + "    ";
                    SpannableString titleSpan = new SpannableString(title);
                    titleSpan.setSpan(new DynamicDrawableSpan() {

                        @Override
                        public Drawable getDrawable() {

                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_audit_tag);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 130, 50);
                            }
                            return drawable;
                        }
                    }, title.length() - 2, title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(titleSpan);

                    //如果包含审核的内容
                    String shield_contents = mDataList.get(position).getShield_contents();
                    // Masked bodies are shown with the toggle hidden. No pre-draw listener is
                    // added and max lines are not changed here.
                    holder.content.setVisibility(View.VISIBLE);
                    holder.view_full_text.setVisibility(View.GONE);
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    //获取违反纪律后，字符串对应<strong></strong>里面的字符的位置
                    getViolationIndexList(shield_contents, violationIndexArrayList);
                    //替换2个标签的保存结果
                    String contents = shield_contents.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(contents);
                    for (int i = 0; i < violationIndexArrayList.size(); i++) {

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.report_item_color)), violationIndexArrayList.get(i).firstIndex,  violationIndexArrayList.get(i).lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Uses award_time rather than award_name, matching the plain-body branches,
                    // and formatSpanned to keep the highlight spans.
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        holder.content.setText(formatSpanned(R.string.award_time, spannableString));
                    }else {
                        holder.content.setText(spannableString);
                    }
                }

            }else if (3 == mDataList.get(position).getExamine_contents_status()){

                //如果是违反纪律的状态
                if (StringUtils.isTrimEmpty(mDataList.get(position).getShield_contents())){

                    // Body status 3 mirrors status 2 with the violation colour and violation icon.
                    // Without masked content, the plain body again gets the five-line collapse
                    // handling.
                    if (StringUtils.isTrimEmpty(mDataList.get(position).getContents())){

                        holder.content.setVisibility(View.GONE);
                    }else {

                        holder.content.setVisibility(View.VISIBLE);
                        if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                            holder.content.setText(String.format(mContext.getString(R.string.award_time), mDataList.get(position).getContents()));
                        }else {
                            holder.content.setText(mDataList.get(position).getContents());
                        }

                        holder.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {

                                //如果没有测量完成并且判断实际的行数大于5行，则默认收起
                                if (!measurementCompleted && holder.content.getLineCount() > 5){

                                    holder.content.setMaxLines(5);
                                    holder.view_full_text.setVisibility(View.VISIBLE);
                                    holder.view_full_text.setText("全文↓");
                                }
                                if (!mDataList.get(position).isExpand()) {

                                    holder.content.setMaxLines(5);
                                    holder.view_full_text.setText("全文↓");
                                } else {

                                    holder.content.setMaxLines(Integer.MAX_VALUE);
                                    holder.view_full_text.setText("收起↑");
                                }
                                holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });
                        holder.view_full_text.setOnClickListener(view -> {

                            if (mListener != null)
                                mListener.clickExpand(position);
                        });
                    }
                }else {

                    // Like the status 2 masked branch, this replaces the title with the plain
                    // title and the violation icon, discarding any masked-title styling set
                    // earlier in this bind.
                    String title = mDataList.get(position).getTitle() + "    ";
                    SpannableString titleSpan = new SpannableString(title);
                    titleSpan.setSpan(new DynamicDrawableSpan() {

                        @Override
                        public Drawable getDrawable() {

                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_violation_records_tag);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 130, 50);
                            }
                            return drawable;
                        }
                    }, title.length() - 2, title.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(titleSpan);
                    //如果包含违纪的内容
                    String shield_contents = mDataList.get(position).getShield_contents();
                    holder.content.setVisibility(View.VISIBLE);
                    holder.view_full_text.setVisibility(View.GONE);
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    //获取违反纪律后，字符串对应<strong></strong>里面的字符的位置
                    getViolationIndexList(shield_contents, violationIndexArrayList);
                    //替换2个标签的保存结果
                    String contents = shield_contents.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(contents);
                    for (int i = 0; i < violationIndexArrayList.size(); i++) {

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color)), violationIndexArrayList.get(i).firstIndex,  violationIndexArrayList.get(i).lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        holder.content.setText(formatSpanned(R.string.award_time, spannableString));
                    }else {
                        holder.content.setText(spannableString);
                    }
                }

            }else {
                //正文正常处理
                if (StringUtils.isTrimEmpty(mDataList.get(position).getContents())){

                    // Any other body status shows the plain contents, with the same collapse
                    // handling as the other unmasked branches.
                    holder.content.setVisibility(View.GONE);
                }else {

                    holder.content.setVisibility(View.VISIBLE);
                    if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                        holder.content.setText(String.format(mContext.getString(R.string.award_time), mDataList.get(position).getContents()));
                    }else {
                        holder.content.setText(mDataList.get(position).getContents());
                    }

                    holder.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {

                            //如果没有测量完成并且判断实际的行数大于5行，则默认收起
                            if (!measurementCompleted && holder.content.getLineCount() > 5){

                                holder.content.setMaxLines(5);
                                holder.view_full_text.setVisibility(View.VISIBLE);
                                holder.view_full_text.setText("全文↓");
                            }
                            if (!mDataList.get(position).isExpand()) {

                                holder.content.setMaxLines(5);
                                holder.view_full_text.setText("全文↓");
                            } else {

                                holder.content.setMaxLines(Integer.MAX_VALUE);
                                holder.view_full_text.setText("收起↑");
                            }
                            holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                    holder.view_full_text.setOnClickListener(view -> {

                        if (mListener != null)
                            mListener.clickExpand(position);
                    });
                }
            }

            //如果大奖励的属性,显示授奖部门，否则隐藏
            if (mDataList.get(position).getConstant_value().equals(mContext.getString(R.string.honors_program))){

                // A blank division still shows the label with an empty value instead of hiding it.
                holder.granting_department.setVisibility(View.VISIBLE);
                holder.granting_department.setText(String.format(mContext.getString(R.string.granting_department), !StringUtils.isTrimEmpty(mDataList.get(position).getDivision()) ? mDataList.get(position).getDivision() : ""));
            }else {

                holder.granting_department.setVisibility(View.GONE);
            }

            //附件列表
            RewardAndPunishmentRecordAttachmentAdapter rewardAndPunishmentRecordAttachmentAdapter = new RewardAndPunishmentRecordAttachmentAdapter(mDataList.get(position).getAttachmentList());
            // A new attachment adapter and click listener are created on every bind. A tap is
            // judged by the tapped file's extension, case-insensitively. Image types open the
            // image pager over all images of this record, and video types open the video player
            // with that file's id, name and URL. Any other type does nothing.
            rewardAndPunishmentRecordAttachmentAdapter.setOnItemClickListener(new onMultiItemClickListener() {

                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int pos) {

                    //判断文件类型,如果是图片
                    if (mDataList.get(position).getAttachmentList() != null && mDataList.get(position).getAttachmentList().size() > 0){

                        ArrayList<String> images = new ArrayList<>();
                        // imageIndex maps the tapped attachment's position in the full attachment
                        // list to its position among the images only.
                        int imageIndex = 0;
                        // 图片
                        if (mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("jpg") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("jpeg") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("bmp") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("png") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("gif")) {
                            //将此记录对应的所有图片添加到集合中
                            for (int i = 0; i < mDataList.get(position).getAttachmentList().size(); i++) {
                                if (mDataList.get(position).getAttachmentList().get(i).getFiletype().equalsIgnoreCase("jpg") ||
                                        mDataList.get(position).getAttachmentList().get(i).getFiletype().equalsIgnoreCase("jpeg") ||
                                        mDataList.get(position).getAttachmentList().get(i).getFiletype().equalsIgnoreCase("bmp") ||
                                        mDataList.get(position).getAttachmentList().get(i).getFiletype().equalsIgnoreCase("png") ||
                                        mDataList.get(position).getAttachmentList().get(i).getFiletype().equalsIgnoreCase("gif")) {
                                    // Example: attachments pdf, jpg, png with the png tapped (pos
                                    // 2). The jpg is added at index 0; then at i = 2, imageIndex
                                    // takes the current size 1 before the png is added, so the
                                    // pager opens on the second of two images.
                                    if (i == pos) imageIndex = images.size();
                                     images.add(mDataList.get(position).getAttachmentList().get(i).getQcloud_url());
                                }
                            }
                            //跳转到图片查看器
                            if (images.size() > 0){

                                // Navigates by route path through ARouter, passing the start index
                                // and the image URLs in attachment order.
                                ARouter.getInstance().build("/mine/activity/imagepager").withInt("image_index", imageIndex).withStringArrayList("image_urls", images).navigation(mContext);
                            }
                        }
                        // 视频
                        if (mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("mp4") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("avi") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("rm") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("rmvb") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("wmv") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("flv") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("mpg") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("mkv") ||
                                mDataList.get(position).getAttachmentList().get(pos).getFiletype().equalsIgnoreCase("wav")) {

                            //找到当前点击的视频，然后跳转到视频播放器
                            ARouter.getInstance().build("/qualitygrowth/activity/video").withString("fileId", mDataList.get(position).getAttachmentList().get(pos).getQcloud_fileid())
                                    .withString("attach_name", mDataList.get(position).getAttachmentList().get(pos).getFilename())
                                    .withString("qcloud_url", mDataList.get(position).getAttachmentList().get(pos).getQcloud_url())
                                    .navigation(mContext);
                        }
                    }
                }
            });
            if (null != mContext) {
                // A fresh three-column grid manager is set on every bind, replacing the one the
                // recycled holder had.
                holder.appendix_rv.setLayoutManager(new GridLayoutManager(mContext, 3));//创建布局管理
                RecyclerView.ItemDecoration itemDecoration =
                        new VerticalDividerItemDecoration.Builder(mContext)
                                .size(10)
                                .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                                .showLastDivider()
                                .build();
                //复用的ViewHolder已有分隔线时不再重复添加
                if (holder.appendix_rv.getItemDecorationCount() == 0) {
                    // Recycled holders keep their decorations, so adding one on every bind would
                    // stack the 10-pixel transparent gaps.
                    holder.appendix_rv.addItemDecoration(itemDecoration);//添加分隔线
                }
                holder.appendix_rv.setAdapter(rewardAndPunishmentRecordAttachmentAdapter);//设置适配器
            }
            //标签名称
            if (StringUtils.isTrimEmpty(mDataList.get(position).getType_name()) || StringUtils.isTrimEmpty(mDataList.get(position).getXtype_name())) {

                // Both type_name and xtype_name must be non-blank to show the label.
                // key_sort_identification and key_name are not checked, so they print as they are.
                holder.key_point_name.setVisibility(View.GONE);
            } else {

                holder.key_point_name.setVisibility(View.VISIBLE);
                // Example: type_name "A", sort identification "2" and key_name "B" produce
                // "A-2.B".
                holder.key_point_name.setText(mDataList.get(position).getType_name() + "-" + mDataList.get(position).getKey_sort_identification() + "." + mDataList.get(position).getKey_name());
            }
            //标签属性+标签名
            if (StringUtils.isTrimEmpty(mDataList.get(position).getRemarks())) {

                holder.material_name.setVisibility(View.GONE);
            } else {

                holder.material_name.setVisibility(View.VISIBLE);
                // Shows the constant value and remarks joined by a hyphen; only remarks decides
                // visibility.
                holder.material_name.setText(mDataList.get(position).getConstant_value() + "-" + mDataList.get(position).getRemarks());
            }
        }
    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null list as well as an empty one.
        if (mDataList != null && mDataList.size() > 0)
            return mDataList.size();
        return 0;
    }

    /**
     * One-way switch: nothing here sets the flag back to false. After it, expansion depends only
     * on each item's isExpand flag.
     */
    public void setMeasurement() {
        measurementCompleted = true;
    }

    //套用格式化文案时保留原有的样式
    private CharSequence formatSpanned(int resId, SpannableString text) {
        // The resource is first formatted with the plain text, and the styled text is then written
        // back over the first match of that plain text.
        String formatted = String.format(mContext.getString(resId), text.toString());
        int start = formatted.indexOf(text.toString());
        if (start < 0) {
            // If the text cannot be found, for example when the resource has no %s placeholder,
            // the plain formatted string is returned without spans.
            return formatted;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        // Replacing a range of equal length keeps all other offsets intact. Example: with a format
        // of "Award: %s" and text "Gold", start is 7, and characters 7 to 11 become the spanned
        // "Gold".
        builder.replace(start, start + text.length(), text);
        return builder;
    }

    static class RewardAndPunishmentRecordViewHolder extends RecyclerView.ViewHolder {
        //提报人姓名
        TextView participant;
        //编辑或者删除的向下箭头
        ImageView arrow_down;
        //首先展示标题
        TextView title;
        //创建时间
        TextView release_time;
        //其次展示正文内容
        TextView content;
        //全文展开与收起
        TextView view_full_text;
        //授奖部门，只有大奖励展示此字段，否则隐藏
        TextView granting_department;
        //附件列表RecyclerView
        RecyclerView appendix_rv;

        //标签名称
        TextView key_point_name;
        //标签属性+标签名
        TextView material_name;


        /**
         * Looks up every row view once at creation, so binds reuse the references instead of
         * searching the layout again.
         */
        public RewardAndPunishmentRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            participant = itemView.findViewById(R.id.participant);
            arrow_down = itemView.findViewById(R.id.arrow_down);
            title = itemView.findViewById(R.id.title);
            release_time = itemView.findViewById(R.id.release_time);
            content = itemView.findViewById(R.id.content);
            view_full_text = itemView.findViewById(R.id.view_full_text);
            granting_department = itemView.findViewById(R.id.granting_department);
            appendix_rv = itemView.findViewById(R.id.appendix_rv);

            key_point_name = itemView.findViewById(R.id.key_point_name);
            material_name = itemView.findViewById(R.id.material_name);
        }
    }

    //记录要屏蔽的内容的下标位置
    private void getViolationIndexList(String shield_contents, ArrayList<RewardAndPunishmentRecordAdapter.ViolationIndex> arrayList) {

        //去掉<strong></strong>标签,并且记录真实需要高亮的下标位置
        if (shield_contents.contains("<strong>******</strong>")) {

            // Each call records one marker and removes its tags before the next search, so every
            // offset is already expressed in the tag-free text that the caller builds.
            RewardAndPunishmentRecordAdapter.ViolationIndex violationIndex = new RewardAndPunishmentRecordAdapter.ViolationIndex();
            violationIndex.firstIndex = shield_contents.indexOf("<strong>******</strong>");
            // The end offset is exclusive and six past the start, covering the six asterisks once
            // the opening tag is gone.
            violationIndex.lastIndex = shield_contents.indexOf("<strong>******</strong>") + 6;
            // replaceFirst drops the first opening tag and the first closing tag in the string.
            // The offsets stay aligned while every tag pair in the text wraps one of these
            // markers.
            shield_contents = shield_contents.replaceFirst("<strong>", "").replaceFirst("</strong>", "");
            arrayList.add(violationIndex);
        }
        if (shield_contents.contains("<strong>******</strong>")) {

            // Recurses once per remaining marker, and each pass removes one tag pair, so the
            // recursion ends. Example: "a<strong>******</strong>b<strong>******</strong>" yields
            // ranges 1 to 7 and 8 to 14 in "a******b******".
            getViolationIndexList(shield_contents, arrayList);
        }
    }

    //记录违反纪律后带<strong></strong>标签的下标位置
    static class ViolationIndex {
        /**
         * Start is inclusive and end exclusive, as offsets into the tag-free text in the form
         * setSpan takes.
         */
        public int firstIndex;
        public int lastIndex;
    }

    //收起与展开点击事件回调
    public interface clickListener {
        //收起或者展开点击事件
        void clickExpand(int position);
    }
}
