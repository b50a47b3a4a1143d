/*
 * Binds QualityDocument items into rows through BaseQuickAdapter, each with a title and, for items
 * flagged as required, a red suffix on the title. A "+" option icon shows only when the logged-in
 * user type, the item's uploader_type and the current documentStatus all fall in allowed sets.
 * Each row lists its records in a nested list or an empty-state text. For two user types, binding
 * the first row of the first fragment can open a one-time guide overlay, unless the user id is
 * stored in a comma-joined opt-out preference. Taps on a nested record come back to the owner
 * through onClickScoringLevelListener with the outer row position.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QualityDocumentChildAdapter extends BaseQuickAdapter<QualityDocument, BaseViewHolder> {

    /**
     * Read at each bind when deciding the "+" icon and whether the guide may show; value 4 always
     * blocks the guide.
     */
    private int documentStatus;
    /**
     * Only fragment position 0 can show the guide.
     */
    private int mFragmentPosition;
    /**
     * Cleared once the guide is shown, so later binds of row 0 do not reopen it for this adapter
     * instance.
     */
    private boolean mShowGuide;
    private Activity activity;
    /**
     * Shared by the whole adapter: the guide's checkbox toggles it, and it is read when the guide
     * is dismissed.
     */
    private boolean notShowAgain = false;

    public QualityDocumentChildAdapter(List<QualityDocument> qualityDocumentList, Activity activity, int documentStatus, int fragmentPosition, boolean showGuide, onClickScoringLevelListener listener) {
        super(R.layout.item_quality_document_child_list, qualityDocumentList);
        this.activity = activity;
        this.documentStatus = documentStatus;
        this.mFragmentPosition = fragmentPosition;
        this.mShowGuide = showGuide;
        this.listener = listener;
    }

    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }


    @Override
    protected void convert(final BaseViewHolder helper, QualityDocument item) {
        String defaultTitle;
        // Example: sort_identification "2" and title "Sports" give "2.Sports".
        defaultTitle = item.sort_identification + "." + item.title;
        if (1 == item.is_upload) {    //必传时在标题后追加红色“【必传】”
            String mustBeUploaded = "【必传】";
            SpannableString spannableString = new SpannableString(defaultTitle + mustBeUploaded);
            // The span starts four characters before the end, which covers exactly the four
            // characters of "【必传】". With "2.Sports" the text is 12 characters long, so characters
            // 8 to 12 turn red.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F46060")), spannableString.length() - 4, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_quality_document_key_indicator, spannableString);
        } else {
            helper.setText(R.id.tv_quality_document_key_indicator, defaultTitle);
        }


        // The user type id picks one of three branches; any other value falls to the default,
        // which hides the "+" icon.
        String userTypeId = MyApplication.getUserInfo().getUser_type_id();
        switch (userTypeId) {
            // Both checks must pass. For example, uploader_type 5 with documentStatus 3 shows the
            // icon, but the same item with documentStatus 2 hides it.
            case "600003":
                if (1 == item.uploader_type || 3 == item.uploader_type || 5 == item.uploader_type || 7 == item.uploader_type) {//上传者类型匹配时才可能显示右侧“+”号
                    if (0 == documentStatus || 1 == documentStatus || 3 == documentStatus) { //当前状态允许添加时显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, true);
                        helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                    } else {//不显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, false);
                    }
                } else {//不显示右侧“+”号
                    helper.setVisible(R.id.img_quality_document_option, false);
                }
                // The guide needs a status other than 4, the first fragment, the first row of this
                // adapter and mShowGuide still set.
                if (documentStatus != 4 && this.mFragmentPosition == 0 && helper.getAdapterPosition() == 0 && this.mShowGuide) {
                    // The preference holds user ids joined by commas; each opt-out appends ","
                    // plus the current id.
                    String showGuideSp = SharedPreManager.getString("show_student_personal_file_guide");
                    List<String> showGuideLists = Arrays.asList(showGuideSp.split(","));
                    if (showGuideLists.size() > 0) {
                        boolean optedOut = false;
                        for (int i = 0; i < showGuideLists.size(); i++) {
                            // Compares against whole entries, so an id that only contains another
                            // id as a substring does not count as opted out.
                            if (MyApplication.getUserId_2().equals(showGuideLists.get(i))) {
                                optedOut = true;
                                break;
                            }
                        }
                        if (!optedOut) {
                            List<NoviceGuideEntity> noviceGuideEntities = new ArrayList<>();
                            // Highlights the top layout of this first row with a corner radius of
                            // 20.
                            noviceGuideEntities.add(new NoviceGuideEntity(helper.getView(R.id.layout_key_indicator_top),
                                    20f,
                                    false));
                            final NoviceGuide noviceGuide = new NoviceGuide.Builder(mContext)
                                    .focusView(noviceGuideEntities)
                                    .setRadius(20f)
                                    .setPadding(0, 0, 0, 0)
                                    .setRelyActivity(activity)
                                    .setLayout(R.layout.layout_student_personal_file_guide_two, (guide, view) -> {
                                        view.findViewById(R.id.know_it).setOnClickListener(view1 -> {
                                            // Dismisses first, then stores the opt-out only if the
                                            // checkbox is on at the moment of this tap.
                                            guide.dismiss();
                                            if (notShowAgain) {
                                                //记录不再提示
                                                SharedPreManager.putString("show_student_personal_file_guide", SharedPreManager.getString("show_student_personal_file_guide") + "," + MyApplication.getUserId_2());
                                            }
                                        });
                                        ImageView notShowAgainView = view.findViewById(R.id.not_show_again);
                                        notShowAgainView.setOnClickListener(v -> {
                                            //点击后切换是否不再提示
                                            notShowAgain = !notShowAgain;
                                            // Swaps the checkbox image to match the new flag
                                            // value.
                                            notShowAgainView.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                        });
                                    })
                                    .build();
                            noviceGuide.show();
                            // Set after show() so the guide appears at most once per adapter
                            // instance, even if the user never opts out.
                            mShowGuide = false;
                        }
                    }
                }
                break;
            case "600004":
                if (2 == item.uploader_type || 3 == item.uploader_type || 6 == item.uploader_type || 7 == item.uploader_type) {//上传者类型匹配时才可能显示右侧“+”号
                    // Unlike the other two branches, this user type allows status 2 and not status
                    // 3.
                    if (0 == documentStatus || 1 == documentStatus || 2 == documentStatus) {//当前状态允许添加时显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, true);
                        helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                    } else {//不显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, false);
                    }
                } else {
                    helper.setVisible(R.id.img_quality_document_option, false);//不显示右侧“+”号
                }
                break;
            case "600005":
                // Same status rule as the first branch, but uploader_type 5 is not accepted here.
                if (1 == item.uploader_type || 3 == item.uploader_type || 7 == item.uploader_type) {//上传者类型匹配时才可能显示右侧“+”号
                    if (0 == documentStatus || 1 == documentStatus || 3 == documentStatus) {//当前状态允许添加时显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, true);
                        helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                    } else {//不显示右侧“+”号
                        helper.setVisible(R.id.img_quality_document_option, false);
                    }
                } else { //不显示右侧“+”号
                    helper.setVisible(R.id.img_quality_document_option, false);
                }
                // Repeats the first branch's guide and shares the same preference key and
                // notShowAgain flag, so an opt-out recorded under either branch stops both.
                if (documentStatus != 4 && this.mFragmentPosition == 0 && helper.getAdapterPosition() == 0 && this.mShowGuide) {
                    String showGuideSp = SharedPreManager.getString("show_student_personal_file_guide");
                    List<String> showGuideLists = Arrays.asList(showGuideSp.split(","));
                    if (showGuideLists.size() > 0) {
                        boolean optedOut = false;
                        for (int i = 0; i < showGuideLists.size(); i++) {
                            if (MyApplication.getUserId_2().equals(showGuideLists.get(i))) {
                                optedOut = true;
                                break;
                            }
                        }
                        if (!optedOut) {
                            List<NoviceGuideEntity> noviceGuideEntities = new ArrayList<>();
                            noviceGuideEntities.add(new NoviceGuideEntity(helper.getView(R.id.layout_key_indicator_top),
                                    20f,
                                    false));
                            final NoviceGuide noviceGuide = new NoviceGuide.Builder(mContext)
                                    .focusView(noviceGuideEntities)
                                    .setRadius(20f)
                                    .setPadding(0, 0, 0, 0)
                                    .setRelyActivity(activity)
                                    .setLayout(R.layout.layout_student_personal_file_guide_two, (guide, view) -> {
                                        view.findViewById(R.id.know_it).setOnClickListener(view1 -> {
                                            guide.dismiss();
                                            if (notShowAgain) {
                                                //记录不再提示
                                                SharedPreManager.putString("show_student_personal_file_guide", SharedPreManager.getString("show_student_personal_file_guide") + "," + MyApplication.getUserId_2());
                                            }
                                        });
                                        ImageView notShowAgainView = view.findViewById(R.id.not_show_again);
                                        notShowAgainView.setOnClickListener(v -> {
                                            //点击后切换是否不再提示
                                            notShowAgain = !notShowAgain;
                                            notShowAgainView.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                        });
                                    })
                                    .build();
                            noviceGuide.show();
                            mShowGuide = false;
                        }
                    }
                }
                break;
            default:
                helper.setVisible(R.id.img_quality_document_option, false);
                break;
        }

        if (null != item.recordList && item.recordList.size() > 0) { //证明材料不为空时，需要去除“暂无实证材料”的提示，同时显示条目内容
            helper.setVisible(R.id.tv_quality_doucument_description, false);
            helper.setVisible(R.id.list_record_for_document, true);

            // A new nested adapter and layout manager are set on every bind, because the row view
            // may be recycled from a different item.
            QualityRecordForDocumentAdapter qualityRecordForDocumentAdapter = new QualityRecordForDocumentAdapter(mContext, item.recordList);
            ((RecyclerView) helper.getView(R.id.list_record_for_document)).setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            ((RecyclerView) helper.getView(R.id.list_record_for_document)).setNestedScrollingEnabled(false);
            ((RecyclerView) helper.getView(R.id.list_record_for_document)).setHasFixedSize(true);
            ((RecyclerView) helper.getView(R.id.list_record_for_document)).setAdapter(qualityRecordForDocumentAdapter);
            // Reports the outer row's adapter position, not the tapped record's position, so the
            // owner must find the record itself.
            qualityRecordForDocumentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.layout_quality_record) {//点击更改评分等级
                    if (listener != null) {
                        listener.clickScoringLevel(helper.getAdapterPosition());
                    }
                }
            });
        } else { //证明材料为空时，则显示“暂无实证材料”
            helper.setText(R.id.tv_quality_doucument_description, "暂无实证材料");
            // The text colour is changed only when a context is present; the text and visibility
            // changes run either way.
            if (mContext != null) {
                helper.setTextColor(R.id.tv_quality_doucument_description, ContextCompat.getColor(mContext, R.color.empty_content_color));
            }
            helper.setVisible(R.id.tv_quality_doucument_description, true);
            // Hidden here so a recycled row does not keep showing another item's records.
            helper.setVisible(R.id.list_record_for_document, false);
        }

        // Registers the "+" icon so its taps reach the item-child click listener set on this
        // adapter by its owner.
        helper.addOnClickListener(R.id.img_quality_document_option);//需要监听“+”号
    }

    /**
     * Implemented by the owner to react to taps on a row's records, which are reported with the
     * row position.
     */
    public interface onClickScoringLevelListener {
        void clickScoringLevel(int adapterPosition);
    }

    /**
     * Set only through the constructor; it may be null, which is checked before each call.
     */
    private onClickScoringLevelListener listener;
}
