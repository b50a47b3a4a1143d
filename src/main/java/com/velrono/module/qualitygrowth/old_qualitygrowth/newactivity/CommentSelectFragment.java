/*
 * Shows one tab's comment templates as a single-choice list and reports the chosen one into the
 * host activity's static map under this tab's constant id. The arguments read in onCreate supply
 * two things: the constant id and evaluation used for the request, and the earlier chosen text
 * used to pre-check a row. onCreateView builds the adapter over the shared mCommentsList and then
 * starts the load. The load refills that list in place and refreshes the adapter.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CommentSelectAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class CommentSelectFragment extends OldBaseFragment {
    private final ArrayList<CommentsTemplateEntity.CommentsListBean> mCommentsList = new ArrayList<>();
    /**
     * With pageNo fixed at 0 and Integer.MAX_VALUE as the page size, one request asks for every
     * template, and no further page is ever requested.
     */
    private static final int pageSize = Integer.MAX_VALUE;
    private int pageNo = 0;
    private CommentSelectAdapter mAdapter;
    /**
     * The row picked by the most recent tap, which is written to the activity's map after each
     * tap.
     */
    private CommentsTemplateEntity.CommentsListBean mSelectedComments;
    private String mConstantId;
    private String mEvaluation;
    private String mCommentsStr;

    public CommentSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConstantId = getArguments().getString("constant_id");
            mEvaluation = getArguments().getString("evaluation");
            mCommentsStr = getArguments().getString("comments_str");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_select, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.dimension_rv);

        // mContext comes from the base fragment. The adapter, listeners and layout are set up only
        // when it is present, but getCommentsList is called either way.
        if (mContext != null) {
            mAdapter = new CommentSelectAdapter(mCommentsList);
            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: every row is unchecked except the tapped one, and the tapped
                    // item becomes the selection. For example, tapping position 2 in a list of 5
                    // leaves only item 2 checked.
                    for (int i = 0; i < mCommentsList.size(); i++) {
                        mCommentsList.get(i).setChecked(position == i);
                        if (position == i) {
                            mSelectedComments = mCommentsList.get(position);
                        }
                    }

                    // The map changes only after a tap, so a row that was pre-checked from
                    // comments_str is not put in the map until the user taps it.
                    if (mSelectedComments != null) {
                        CommentSelectActivity.setSelectedCommentsMap(mConstantId, mSelectedComments);
                    }
                    // A full refresh is needed because other rows may have lost their check.
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Only taps on text_option flip that row's expanded flag, and notifyItemChanged
            // redraws just that row.
            mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
                if (view12.getId() == R.id.text_option) {
                    mCommentsList.get(position).setExpand(!mCommentsList.get(position).isExpand());
                    mAdapter.notifyItemChanged(position);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .size(25)
                    .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                    .build());
            recyclerView.setAdapter(mAdapter);
        }
        getCommentsList();
        return view;
    }

    private void getCommentsList() {
        // The loading indicator is started only when a context is present, but endnet runs on both
        // the error and the completion path.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getCommentsList(pageNo, pageSize, mConstantId, mEvaluation)
                .subscribe(entity -> {
            // Result code 0 means success. Any other code leaves the list untouched and shows the
            // server's message.
            if (entity.getResponseStatus().getResultcode() == 0) {
                mCommentsList.clear();
                // The list is cleared first, so a null or empty comments_list leaves the page
                // empty.
                if (entity.getComments_list() != null && entity.getComments_list().size() > 0) {
                    mCommentsList.addAll(entity.getComments_list());
                }

                if (mCommentsList.size() > 0) {
                    for (int i = 0; i < mCommentsList.size(); i++) {
                        // Every row whose text equals the earlier choice is checked, so duplicate
                        // texts are all checked. A null comments_str never matches.
                        if (mCommentsList.get(i).getComments_str().equals(mCommentsStr)) {
                            mCommentsList.get(i).setChecked(true);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        }, e -> {
            // RxJava delivers either the error or the completion, never both, so the indicator is
            // closed exactly once on either path.
            ToastUtils.showShortSafe(e.getMessage());
            MUtils.endnet();
        }, () -> MUtils.endnet()));
    }
}
