package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabetical list of a class's teachers or students for a SwipeListView. Each row is a left
 * part as wide as the list (letter heading on the first row of each letter, avatar, name, the
 * "班主任" tag on the main teacher, verification badges) and a right part rightWidth wide that a
 * swipe reveals: "转让班主任" (onRightItemClick) in a teacher list opened to change the main
 * teacher, else "移出班级" (onRightItemClick1). Rows marked not to show options (the signed-in
 * user) get no right action. With isShowSelectionBox each row offers "重置密码"
 * (OnResetPasswordListener); in batch reset mode each row shows a check box instead and a tap
 * toggles it (OnResetPasswordSelectedListener). Any other tap on a row goes to
 * OnUserInfoClickListener.
 */
public class UserSortAdapter extends BaseAdapter implements SectionIndexer {

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);

        void onRightItemClick1(View v, int position);
    }

    public interface OnUserInfoClickListener {
        void onUserInfoClick(boolean isMainTeacher, UserSortModel model, int position);
    }

    public interface OnResetPasswordListener {
        void onResetPassword(String userId, String name);
    }

    public interface OnResetPasswordSelectedListener {
        void onResetPasswordSelected(int position);
    }

    private final Context mContext;
    private List<UserSortModel> list;
    private final int mRightWidth;
    private final boolean isTeacher;
    private final boolean isChangeMainTeacher;
    private String mainTeacherId;
    private boolean showSelectionBox;
    private boolean showBatchResetPassword;

    private onRightItemClickListener mRightListener;
    private OnUserInfoClickListener mUserInfoListener;
    private OnResetPasswordListener mResetPasswordListener;
    private OnResetPasswordSelectedListener mResetPasswordSelectedListener;

    public UserSortAdapter(Context context, List<UserSortModel> list, int rightWidth, boolean isTeacher, boolean isChangeMainTeacher) {
        this.mContext = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.mRightWidth = rightWidth;
        this.isTeacher = isTeacher;
        this.isChangeMainTeacher = isChangeMainTeacher;
    }

    public void setMainTeacherId(String mainTeacherId) {
        this.mainTeacherId = mainTeacherId;
    }

    /** Whether rows offer the single "重置密码" action. */
    public void isShowSelectionBox(boolean show) {
        this.showSelectionBox = show;
    }

    /** Whether rows show selection check boxes for a batch password reset. */
    public void isShowBatchResetPassword(boolean show) {
        this.showBatchResetPassword = show;
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        this.mRightListener = listener;
    }

    public void setOnUserInfoClickListener(OnUserInfoClickListener listener) {
        this.mUserInfoListener = listener;
    }

    public void setOnResetPasswordListener(OnResetPasswordListener listener) {
        this.mResetPasswordListener = listener;
    }

    public void setOnResetPasswordSelectedListener(OnResetPasswordSelectedListener listener) {
        this.mResetPasswordSelectedListener = listener;
    }

    /** Shows list instead of the current rows. */
    public void updateListView(List<UserSortModel> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isMainTeacher(UserSortModel model) {
        return mainTeacherId != null && mainTeacherId.equals(model.getUser_id());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_sort, parent, false);
            holder = new ViewHolder();
            holder.itemLeft = convertView.findViewById(R.id.user_sort_item_left);
            holder.itemRight = convertView.findViewById(R.id.user_sort_item_right);
            holder.content = convertView.findViewById(R.id.user_sort_item_content);
            holder.catalog = convertView.findViewById(R.id.user_sort_catalog);
            holder.select = convertView.findViewById(R.id.user_sort_select);
            holder.avatar = convertView.findViewById(R.id.user_sort_avatar);
            holder.name = convertView.findViewById(R.id.user_sort_name);
            holder.mainTeacher = convertView.findViewById(R.id.user_sort_main_teacher);
            holder.identification = convertView.findViewById(R.id.user_sort_identification);
            holder.resetPassword = convertView.findViewById(R.id.user_sort_reset_password);
            holder.rightAction = convertView.findViewById(R.id.user_sort_right_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still be slid open.
        convertView.scrollTo(0, 0);
        holder.itemLeft.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.itemRight.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        final UserSortModel model = list.get(position);

        int section = getSectionForPosition(position);
        if (section != -1 && position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(model.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.name.setText(model.getName());
        GlideUtils.LoadImageWithPlaceHolder(mContext, model.getImage_id(),
                isTeacher ? R.drawable.default_teacher_icon : R.drawable.default_student_icon, holder.avatar);

        final boolean mainTeacher = isMainTeacher(model);
        holder.mainTeacher.setVisibility(isTeacher && mainTeacher ? View.VISIBLE : View.GONE);

        holder.identification.setIdentificationData(model.getIs_auth(), model.getStatus(), model.getIs_real());
        holder.identification.setTeacherIdentificationImageVisibility(isTeacher ? View.VISIBLE : View.GONE);
        holder.identification.setdevelopmentCenterIdentificationImageVisibility(isTeacher ? View.VISIBLE : View.GONE);

        // Right part: transfer the main-teacher role, or remove from the class.
        if (model.isShowOption()) {
            holder.rightAction.setVisibility(View.VISIBLE);
            holder.rightAction.setText(isTeacher && isChangeMainTeacher ? "转让班主任" : "移出班级");
            holder.rightAction.setOnClickListener(v -> {
                if (mRightListener == null) {
                    return;
                }
                if (isTeacher && isChangeMainTeacher) {
                    mRightListener.onRightItemClick(v, position);
                } else {
                    mRightListener.onRightItemClick1(v, position);
                }
            });
        } else {
            holder.rightAction.setVisibility(View.GONE);
            holder.rightAction.setOnClickListener(null);
        }

        // Password reset: one button per row, or a check box per row in batch mode.
        if (showSelectionBox && showBatchResetPassword) {
            holder.select.setVisibility(View.VISIBLE);
            holder.select.setImageResource(model.isSelected() ? R.drawable.vector_drawable_check_box : R.drawable.vector_drawable_check_box_empty);
            holder.resetPassword.setVisibility(View.GONE);
        } else {
            holder.select.setVisibility(View.GONE);
            holder.resetPassword.setVisibility(showSelectionBox ? View.VISIBLE : View.GONE);
        }
        holder.select.setOnClickListener(v -> {
            if (mResetPasswordSelectedListener != null) {
                mResetPasswordSelectedListener.onResetPasswordSelected(position);
            }
        });
        holder.resetPassword.setOnClickListener(v -> {
            if (mResetPasswordListener != null) {
                mResetPasswordListener.onResetPassword(model.getUser_id(), model.getName());
            }
        });
        holder.content.setOnClickListener(v -> {
            if (showSelectionBox && showBatchResetPassword) {
                if (mResetPasswordSelectedListener != null) {
                    mResetPasswordSelectedListener.onResetPasswordSelected(position);
                }
            } else if (mUserInfoListener != null) {
                mUserInfoListener.onUserInfoClick(mainTeacher, model, position);
            }
        });
        return convertView;
    }

    /** The first letter (as a char code) of the row at position, or -1. */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? -1 : letters.charAt(0);
    }

    /** The first row whose sort letter is section, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        View itemLeft;
        View itemRight;
        View content;
        TextView catalog;
        ImageView select;
        ImageView avatar;
        TextView name;
        TextView mainTeacher;
        IdentificationView identification;
        TextView resetPassword;
        TextView rightAction;
    }
}
