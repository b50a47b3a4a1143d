/*
 * Binds a list of QualityDocument rows for a ListView-style BaseAdapter, picking one of two row
 * layouts by the isEErDuoSi flag. Each row shows a composed title and hosts a nested vertical
 * RecyclerView whose adapter (DocumentObservationAdapter or QualityDocumentChildAdapter) is
 * rebuilt on every getView call from that row's childDailyRecordList. Taps inside the nested lists
 * are routed by view id to onQualityDocumentNewAdapterListener callbacks, each skipped when no
 * listener is set. editable, documentStatus, mFragmentPosition, showGuide and the static
 * mDocumentDetailStatus are read at bind time, so they must be set before the list binds or be
 * followed by a refresh.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.onMultiItemChildClickListener;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.RoundBackgroundColorSpan;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QualityDocumentNewAdapter extends BaseAdapter {
    private final Activity activity;
    private final Context context;
    private final List<QualityDocument> list;
    private boolean editable = true; // 是否可编辑
    private int documentStatus;
    private int mFragmentPosition = 0;// 保存当前的孩子所在的标目
    private boolean showGuide = false;
    /**
     * Package-private and null when the three-argument constructor is used; every callback path
     * checks it for null first.
     */
    onQualityDocumentNewAdapterListener listener;
    /**
     * Counts binds of row 0 that have children while showGuide is on; together with
     * alreadyShowGuide it decides the guide flag passed to each nested adapter.
     */
    private int sum = 0;
    /**
     * Set once sum reaches 2 and never cleared by this class.
     */
    private boolean alreadyShowGuide = false;
    /**
     * Holds only the adapter built by the latest getView call; each row keeps its own through
     * setAdapter on its RecyclerView.
     */
    private QualityDocumentChildAdapter mChildAdapter;
    private DocumentObservationAdapter mObservationAdapter;
    /**
     * Selects both the row layout and the nested adapter type in getView.
     */
    private boolean isEErDuoSi = false;
    /**
     * Static, so one value is shared by every instance; a value of 1 turns on child filtering in
     * the isEErDuoSi branch.
     */
    public static int mDocumentDetailStatus;
    public QualityDocumentNewAdapter(Activity activity, Context context, List<QualityDocument> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;
    }

    public QualityDocumentNewAdapter(Activity activity, Context context, List<QualityDocument> list, onQualityDocumentNewAdapterListener listener) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }

    public int getmFragmentPosition() {
        return mFragmentPosition;
    }

    public void setmFragmentPosition(int mFragmentPosition) {
        this.mFragmentPosition = mFragmentPosition;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * Reads the list live because the constructor keeps the caller's reference, so changes to it
     * show only after the caller notifies the adapter.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the slot, not the document.
        return i;
    }

    public boolean isEErDuoSi() {
        return isEErDuoSi;
    }

    public void setEErDuoSi(boolean EErDuoSi) {
        isEErDuoSi = EErDuoSi;
    }

    /**
     * Writes the static field, so calling this on one adapter changes the filtering of every other
     * instance too.
     */
    public void setDocumentDetailStatus(int mDocumentDetailStatus) {
        QualityDocumentNewAdapter.mDocumentDetailStatus = mDocumentDetailStatus;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        HolderView holderView = null;
        HoldView holdView = null;
        // 获取项
        QualityDocument documentRecord = list.get(i);
        // isEErDuoSi should stay fixed while rows are shown, because a recycled view carries the
        // holder type of the branch that inflated it and is cast to this branch's holder type.
        if (isEErDuoSi) {
            if (view == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.item_quality_document_new_list_eerduosi, null);
                holderView = new HolderView();
                holderView.tv_quality_document_title = (TextView) inflate.findViewById(R.id.tv_quality_document_title);
                holderView.title_warning = (ImageView) inflate.findViewById(R.id.title_warning);
                holderView.key_indicator_rv = (RecyclerView) inflate.findViewById(R.id.key_indicator_rv);
                holderView.bottom_increase = inflate.findViewById(R.id.bottom_increase);
                // 保存列表项对象
                inflate.setTag(holderView);
            } else {
                // 因为要引用布局，所以inflate也要引用
                inflate = view;
                holderView = (HolderView) inflate.getTag();
            }
            // The dot is always inserted: sort_identification "3" and title "Reading" give
            // "3.Reading", and two blank fields give just ".".
            String document_title = (!StringUtils.isTrimEmpty(documentRecord.sort_identification) ?
                    documentRecord.sort_identification : "")
                    + "."
                    + (!StringUtils.isTrimEmpty(documentRecord.title) ?
                    documentRecord.title : "");

            holderView.tv_quality_document_title.setText(document_title);

            // The lambda captures this bind's title and document, so a recycled row reports the
            // document it now shows.
            holderView.title_warning.setOnClickListener(v -> {

                if (listener != null) {
                    // Uses the same title as the one displayed.
                    listener.onClickObservationListener(document_title, documentRecord.synopsis);
                }

            });
            // A filtered copy; the nested adapter and all callbacks below index into this list,
            // not into documentRecord.childDailyRecordList.
            List<QualityDocument> childDailyRecordList = new ArrayList<>();
            if (documentRecord.childDailyRecordList != null && documentRecord.childDailyRecordList.size() > 0) {
                // With status 1, only children whose uploader_type is 1, 3, 5 or 7 are kept, and
                // then by user type: two ids keep every such child, a third keeps only those with
                // a non-empty recordList, and any other id keeps none. Any other status copies all
                // children.
                if (1 == mDocumentDetailStatus){
                    for (int j = 0; j < documentRecord.childDailyRecordList.size(); j++) {
                        if (1 == documentRecord.childDailyRecordList.get(j).uploader_type ||
                                3 == documentRecord.childDailyRecordList.get(j).uploader_type ||
                                5 == documentRecord.childDailyRecordList.get(j).uploader_type ||
                                7 == documentRecord.childDailyRecordList.get(j).uploader_type){
                            if ("600003".equals(MyApplication.getUserInfo().getUser_type_id())
                                    || "600005".equals(MyApplication.getUserInfo().getUser_type_id())){
                                childDailyRecordList.add(documentRecord.childDailyRecordList.get(j));
                            }else if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())){
                                if (documentRecord.childDailyRecordList.get(j).recordList != null &&
                                        documentRecord.childDailyRecordList.get(j).recordList.size() > 0){
                                    childDailyRecordList.add(documentRecord.childDailyRecordList.get(j));
                                }
                            }
                        }
                    }
                }else {
                    childDailyRecordList.addAll(documentRecord.childDailyRecordList);
                }
            }
            // Built before sum is updated below, so the guide flag reads sum as left by earlier
            // binds: on the first bind of row 0, sum is 0, the flag is false, and sum then becomes
            // 1.
            mObservationAdapter = new DocumentObservationAdapter(childDailyRecordList,
                    activity, documentStatus, mFragmentPosition,
                    (2 == sum && !alreadyShowGuide), (position1, position2) -> {
                if (listener != null) {
                    // position1 indexes the filtered list and position2 that child's recordList.
                    listener.onRejectionMaterialListener(documentRecord, childDailyRecordList.get(position1).recordList.get(position2));
                }
            }, position -> {
                if (listener != null) {
                    // Reports the outer row index with the parent document's synth_type_id and
                    // uploader_type, not the child's.
                    listener.onClickListener(i, documentRecord.synth_type_id, documentRecord.uploader_type);
                }
            });

            mObservationAdapter.setOnItemChildClickListener(new onMultiItemChildClickListener() {

                @Override
                public void onMultiItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // Clicks are dispatched by the id of the tapped child view; ids not listed
                    // here are ignored.
                    if (R.id.upload_material == view.getId()) {
                        if (listener != null){
                            listener.onClickAddListener(childDailyRecordList.get(position));
                        }
                    } else if (R.id.scoring_items_describe_layout == view.getId() || R.id.scoring_items_describe == view.getId()) {
                        // Guards the index, since position comes from the nested adapter and the
                        // filtered list may be shorter than the original.
                        if (childDailyRecordList.size() > position){
                            if (listener != null){
                                // Children titled with either of these two literal strings get the
                                // honor callback with the whole child document; every other child
                                // gets title, synopsis and a score.
                                if ("荣誉项目".equals(childDailyRecordList.get(position).title) ||
                                        "负面项目".equals(childDailyRecordList.get(position).title)) {
                                    listener.onClickHonorItemsDescribeListener(childDailyRecordList.get(position));
                                }else {
                                    // Defaults to "0" when there is no typeScoreList; otherwise
                                    // only the first entry's score is sent.
                                    String score = "0";
                                    if (childDailyRecordList.get(position).typeScoreList != null &&
                                            childDailyRecordList.get(position).typeScoreList.size() > 0) {
                                        score = childDailyRecordList.get(position).typeScoreList.get(0).score;
                                    }
                                    listener.onClickMaterialItemsDescribeListener(childDailyRecordList.get(position).title,
                                            childDailyRecordList.get(position).synopsis, score);
                                }
                            }
                        }
                    } else if (R.id.scoring_items_top_layout == view.getId() || R.id.layout_material == view.getId()) {
                        // Behaves the same as the whole-row click passed to the constructor above.
                        if (listener != null){
                            listener.onClickListener(i, documentRecord.synth_type_id, documentRecord.uploader_type);
                        }
                    }
                }
            });

            // Rows with no children clear the RecyclerView in the else branch below.
            if (documentRecord.childDailyRecordList != null && documentRecord.childDailyRecordList.size() > 0) {

                // Only row 0 advances the counter, so rebinding that row (scrolling it back into
                // view) is what moves sum toward 2.
                if (showGuide && i == 0){
                    sum++;
                }
                if (2 == sum){
                    alreadyShowGuide = true;
                }

                // A new layout manager is set on each bind because the adapter is replaced each
                // bind as well.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                holderView.key_indicator_rv.setLayoutManager(linearLayoutManager);
                // Each RecyclerView gets the 20 px divider once; adding it on every bind would
                // stack another gap each time a recycled row is rebound.
                if (holderView.key_indicator_rv.getItemDecorationCount() == 0){
                    holderView.key_indicator_rv.addItemDecoration(
                            new HorizontalDividerItemDecoration.Builder(context)
                                    .colorResId(android.R.color.transparent)
                                    .size(20)
                                    .build());
                }
                // Replaces whatever adapter a recycled row held, so old child items never stay
                // visible.
                holderView.key_indicator_rv.setAdapter(mObservationAdapter);
                holderView.key_indicator_rv.setNestedScrollingEnabled(false);
                holderView.key_indicator_rv.setHasFixedSize(true);
            } else {
                // Clearing the adapter keeps a recycled row from showing another document's
                // children.
                holderView.key_indicator_rv.setAdapter(null);
            }
            // The bottom spacer appears only under the last row; other rows hide it so a recycled
            // last row loses it.
            holderView.bottom_increase.setVisibility(i == list.size() - 1 ? View.VISIBLE : View.GONE);
        } else {
            if (view == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.item_quality_document_new_list, null);
                holdView = new HoldView();
                holdView.tv_quality_document_title = (TextView) inflate.findViewById(R.id.tv_quality_document_title);
                holdView.tv_quality_document_describe = (TextView) inflate.findViewById(R.id.tv_quality_document_describe);
                holdView.key_indicator_rv = (RecyclerView) inflate.findViewById(R.id.key_indicator_rv);
                // 保存列表项对象
                inflate.setTag(holdView);
            } else {
                // 因为要引用布局，所以inflate也要引用
                inflate = view;
                holdView = (HoldView) inflate.getTag();
            }
            String document_title;

            // The count badge is prefixed only when count is positive and the adapter is editable.
            if (documentRecord.count > 0 && editable) {
                // The resource string is a format pattern filled with count; its formatted text
                // starts the title.
                String countNum = String.format(context.getString(R.string.x_optional), documentRecord.count);
                document_title = countNum
                        + " " + (TextUtils.isEmpty(documentRecord.sort_identification) ?
                        "" : (documentRecord.sort_identification + "."))
                        + (StringUtils.isTrimEmpty(documentRecord.title) ?
                        "" : documentRecord.title)
                        + (StringUtils.isTrimEmpty(documentRecord.description) ?
                        "" : ("-" + documentRecord.description));
                SpannableString spannableString = new SpannableString(document_title);
                // Both colors are identical, so the badge background is one flat color.
                int startColor = Color.parseColor("#fb9a33");
                int endColor = Color.parseColor("#fb9a33");
                RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(startColor, endColor, 6);
                // Shrinks the badge text to 80% of the title size.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                // Both spans run from index 4 to the end of countNum, so the first four characters
                // stay plain and the space and title after it are unstyled; the formatted string
                // must be at least four characters long or setSpan throws.
                spannableString.setSpan(roundBackgroundColorSpan, 4, countNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan, 4, countNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holdView.tv_quality_document_title.setText(spannableString);
            } else {
                // Unlike the other layout, the dot is added only after a non-empty
                // sort_identification: "2", "Art" and a blank description give "2.Art", and a
                // non-blank description adds "-" plus the description.
                document_title = (TextUtils.isEmpty(documentRecord.sort_identification) ?
                        "" : (documentRecord.sort_identification + "."))
                        + (StringUtils.isTrimEmpty(documentRecord.title) ?
                        "" : documentRecord.title)
                        + (StringUtils.isTrimEmpty(documentRecord.description) ?
                        "" : ("-" + documentRecord.description));
                holdView.tv_quality_document_title.setText(document_title);

            }

            // The description view is hidden for a blank synopsis so a recycled row does not keep
            // an earlier one.
            if (!StringUtils.isTrimEmpty(documentRecord.synopsis)) {
                holdView.tv_quality_document_describe.setVisibility(View.VISIBLE);
                holdView.tv_quality_document_describe.setText(documentRecord.synopsis);
            } else {
                holdView.tv_quality_document_describe.setVisibility(View.GONE);
            }

            // Receives the unfiltered child list directly, which may be null; its click callback
            // sends the child's own synth_type_id and uploader_type.
            mChildAdapter = new QualityDocumentChildAdapter(documentRecord.childDailyRecordList,
                    activity, documentStatus, mFragmentPosition,
                    (2 == sum && !alreadyShowGuide), position -> {
                if (listener != null) {
                    listener.onClickListener(i, documentRecord.childDailyRecordList.get(position).synth_type_id,
                            documentRecord.childDailyRecordList.get(position).uploader_type);
                }
            });

            // Same guide counting and RecyclerView setup as the other branch, but without the
            // divider decoration.
            if (documentRecord.childDailyRecordList != null && documentRecord.childDailyRecordList.size() > 0) {

                if (showGuide && i == 0){
                    sum++;
                }
                if (2 == sum){
                    alreadyShowGuide = true;
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                holdView.key_indicator_rv.setLayoutManager(linearLayoutManager);
                holdView.key_indicator_rv.setAdapter(mChildAdapter);
                holdView.key_indicator_rv.setNestedScrollingEnabled(false);
                holdView.key_indicator_rv.setHasFixedSize(true);
            } else {
                holdView.key_indicator_rv.setAdapter(null);
            }

            // Re-applies the current documentStatus after construction.
            mChildAdapter.setDocumentStatus(documentStatus);

            mChildAdapter.setOnItemChildClickListener(new onMultiItemChildClickListener() {

                @Override
                public void onMultiItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    if (view.getId() == R.id.img_quality_document_option) {
                        // With five or more children the add request is refused with a toast and
                        // the listener is not called.
                        if (documentRecord.childDailyRecordList.size() >= 5) {
                            // The toast is shown only when a context is available.
                            if (context != null)
                                ToastUtils.showShortSafe(context.getString(R.string.limit_the_uploading_of_5_material_hint));
                        } else {
                            if (listener != null)
                                listener.onClickAddListener(documentRecord.childDailyRecordList.get(position));
                        }
                    } else if (view.getId() == R.id.list_record_for_document) {
                        // The list item and the record layout both lead to the same click callback
                        // for the tapped child.
                        if (listener != null)
                            listener.onClickListener(i, documentRecord.childDailyRecordList.get(position).synth_type_id, documentRecord.childDailyRecordList.get(position).uploader_type);
                    } else if (view.getId() == R.id.layout_quality_record) {
                        if (listener != null)
                            listener.onClickListener(i, documentRecord.childDailyRecordList.get(position).synth_type_id, documentRecord.childDailyRecordList.get(position).uploader_type);
                    }
                }
            });

        }

        // Returns the recycled view when one was supplied, otherwise the newly inflated one, with
        // its holder stored in the tag.
        return inflate;
    }

    /**
     * View references for the isEErDuoSi layout, stored in the row's tag so findViewById runs only
     * when the view is first inflated.
     */
    class HolderView {
        private TextView tv_quality_document_title;
        private ImageView title_warning;
        private View bottom_increase;
        private RecyclerView key_indicator_rv;
    }

    /**
     * View references for the standard layout, kept in the view tag the same way.
     */
    class HoldView {
        private TextView tv_quality_document_title;
        private TextView tv_quality_document_describe;
        private RecyclerView key_indicator_rv;

    }

    /**
     * Callbacks the host implements; each is called only from click handlers set up in getView.
     */
    public interface onQualityDocumentNewAdapterListener {
        void onClickObservationListener(String title, String synopsis); // 儿童观察

        void onClickAddListener(QualityDocument documentRecord);

        /**
         * position is the outer row index; record_id receives a synth_type_id value, from either
         * the parent document or a child depending on the branch.
         */
        void onClickListener(int position, int record_id, int uploader_type);

        /**
         * The first argument is the parent row document and the second the tapped record of the
         * child.
         */
        void onRejectionMaterialListener(QualityDocument documentRecord, QualityRecord qualityRecord);

        void onClickMaterialItemsDescribeListener(String title, String content, String score); // 材料记录 材料项目获得此项目分数

        void onClickHonorItemsDescribeListener(QualityDocument qualityDocument); // 材料记录荣誉项目描述
    }
}
