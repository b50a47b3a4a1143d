/*
 * Shows one row per class evaluation result: class name, total and participating student counts,
 * evaluated and not-evaluated counts, a published icon and the evaluation time range. Each view
 * holder looks up its views once when created, and onBindViewHolder fills them from the list entry
 * at the given position. Taps on the row and on the class-metrics link go to the listener.
 * Drawables and the time text are only set when a context was supplied.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassEvaluationEntity;

import java.util.ArrayList;

/**
 * 测评和结果列表适配器
 */
public class EvaluationAndResultAdapter extends RecyclerView.Adapter<EvaluationAndResultAdapter.EvaluationAndResultViewHolder> {

	/**
	 * May be null; then the metrics icon and the whole evaluation-time block are skipped on bind.
	 */
	private final Context mContext;

	/**
	 * The constructor keeps the caller's list reference, so later changes to that list show up
	 * here after the host calls notify.
	 */
	private final ArrayList<ClassEvaluationEntity.ClassListBean> mEvaluationResultList;

	/**
	 * May be null; taps are then ignored, because both click handlers check it first.
	 */
	private final EvaluationAndResultAdapterListener mListener;

	/**
	 * Callbacks the host screen implements to handle row taps and metrics-link taps.
	 */
	public interface EvaluationAndResultAdapterListener {

		/**
		 * 点击测评结果项，查看详情
		 *
		 * @param classListBean 项
		 */
		void clickEvaluationAndResultItem(ClassEvaluationEntity.ClassListBean classListBean);

		/**
		 * 查看班级指标
		 *
		 * @param classId 班级 ID
		 */
		void viewClassMetrics(String classId);

	}

	public EvaluationAndResultAdapter(Context mContext, ArrayList<ClassEvaluationEntity.ClassListBean> mEvaluationResultList, EvaluationAndResultAdapterListener listener) {
		this.mContext = mContext;
		this.mEvaluationResultList = mEvaluationResultList;
		this.mListener = listener;
	}

	/**
	 * Looks up every row view once when the row is inflated, so binding only sets text, visibility
	 * and listeners.
	 */
	static class EvaluationAndResultViewHolder extends RecyclerView.ViewHolder {

		private final ConstraintLayout mEvaluationAndResultLayout;

		private final TextView mClassName;

		private final TextView mViewClassMetrics;

		private final TextView mStudentsTotal;

		private final TextView mParticipatingStudents;

		private final TextView mEvaluatedCount;

		private final TextView mCommentCount;

		private final ImageView mIconPublished;

		private final TextView mEvaluationTime;

		public EvaluationAndResultViewHolder(@NonNull View itemView) {
			super(itemView);

			mEvaluationAndResultLayout = itemView.findViewById(R.id.evaluation_and_result_layout);
			mClassName = itemView.findViewById(R.id.class_name);
			mViewClassMetrics = itemView.findViewById(R.id.view_class_metrics);
			mStudentsTotal = itemView.findViewById(R.id.students_total);
			mParticipatingStudents = itemView.findViewById(R.id.participating_students);
			mEvaluatedCount = itemView.findViewById(R.id.evaluated_count);
			mCommentCount = itemView.findViewById(R.id.comment_count);
			mIconPublished = itemView.findViewById(R.id.icon_published);
			mEvaluationTime = itemView.findViewById(R.id.evaluation_time);
		}

	}

	@NonNull
	@Override
	public EvaluationAndResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
		// is still passed so the layout params are resolved.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_and_result, parent, false);
		return new EvaluationAndResultViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull EvaluationAndResultViewHolder holder, int position) {
		// The listener is set again on every bind and keeps the position from that bind, then
		// passes the bean at that index.
		holder.mEvaluationAndResultLayout.setOnClickListener(v -> {
			if (mListener != null) {
				mListener.clickEvaluationAndResultItem(mEvaluationResultList.get(position));
			}
		});

		// 班级名称
		if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getClass_name())) {
			holder.mClassName.setText(mEvaluationResultList.get(position).getClass_name());
		} else {
			holder.mClassName.setText("");
		}

		// 查看班级指标 图标
		if (mContext != null) {
			// setCompoundDrawables draws with the bounds already on the drawable, so without
			// setBounds the icon would have no size; here it is 32 by 36 pixels.
			Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_view_class_indicators);
			if (drawable != null) {
				drawable.setBounds(0, 0, 32, 36);
				holder.mViewClassMetrics.setCompoundDrawables(drawable, null, null, null);
				holder.mViewClassMetrics.setCompoundDrawablePadding(10);
			}
		}

		// 查看班级指标
		holder.mViewClassMetrics.setOnClickListener(v -> {
			if (mListener != null) {
				// Only the class id of the bound entry is passed, not the whole bean.
				mListener.viewClassMetrics(mEvaluationResultList.get(position).getClass_id());
			}
		});

		// 学生总数
		holder.mStudentsTotal.setText(String.valueOf(mEvaluationResultList.get(position).getTotal()));
		// 参评学生
		holder.mParticipatingStudents.setText(String.valueOf(mEvaluationResultList.get(position).getStudent_total()));
		// 已评
		holder.mEvaluatedCount.setText(String.valueOf(mEvaluationResultList.get(position).getEvaluate_total()));
		// 未评
		holder.mCommentCount.setText(String.valueOf(mEvaluationResultList.get(position).getNot_evaluate_total()));

		// 显示已发布图标
		holder.mIconPublished.setVisibility(1 == mEvaluationResultList.get(position).getStatus() ? View.VISIBLE : View.GONE);

		// 测评时间
		if (mContext != null) {
			// The time row shows only when both the begin and end times are non-blank; otherwise
			// it is hidden. If mContext is null, none of this runs and the row keeps the
			// visibility it had before.
			if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getPublicity_begintime())
					&& !StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getPublicity_endtime())) {
				holder.mEvaluationTime.setVisibility(View.VISIBLE);

				// 图标
				Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_clock);
				if (drawable != null) {
					// The 35 by 35 box starts 2 pixels down, which moves the clock icon slightly
					// lower next to the text.
					drawable.setBounds(0, 2, 35, 37);
					holder.mEvaluationTime.setCompoundDrawables(drawable, null, null, null);
					holder.mEvaluationTime.setCompoundDrawablePadding(10);
				}

				// Both times go through DateUtil.parseStringDate with the pattern yyyy-MM-dd and
				// are put into the two placeholders of the evaluation_time_x_to_x string.
				holder.mEvaluationTime.setText(String.format(mContext.getString(R.string.evaluation_time_x_to_x),
						DateUtil.parseStringDate(mEvaluationResultList.get(position).getPublicity_begintime(), "yyyy-MM-dd"),
						DateUtil.parseStringDate(mEvaluationResultList.get(position).getPublicity_endtime(), "yyyy-MM-dd")));
			} else {
				holder.mEvaluationTime.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public int getItemCount() {
		// Returns 0 for a null or empty list, otherwise its size, so a null list never reaches the
		// bind code.
		return mEvaluationResultList != null && mEvaluationResultList.size() > 0 ? mEvaluationResultList.size() : 0;
	}
}
