/*
 * Shows a bottom-anchored dialog listing subjects in which the user toggles several rows and
 * confirms them as one comma-joined string of subject ids. onAttach takes the host context as the
 * OnConfirmListener, and onCreate copies the full and preselected subject lists from the fragment
 * arguments. onCreateView builds the adapter, seeds the shared id list from the preselected
 * subjects and wires the row clicks that toggle ids in that list. The confirm button joins those
 * ids and hands them to the host; onStart sizes the window to half the screen height at the
 * bottom.
 */
package com.velrono.module.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.DividerItemDecoration;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.SubjectsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class TeachingSubjectsDialog extends DialogFragment {
    /**
     * Set in onAttach from the host context, so it is the host activity itself.
     */
    private OnConfirmListener mListener;
    /**
     * Every subject the list shows, copied from the "subjects_list" argument; the adapter is built
     * on this list, so click positions index into it.
     */
    private final ArrayList<SubjectsBean.Subjects> mSubjectsList = new ArrayList<>();
    /**
     * Subjects marked as chosen when the dialog opens, copied from the "selected_subjects_list"
     * argument.
     */
    private final ArrayList<SubjectsBean.Subjects> mSelectedSubjectsList = new ArrayList<>();

    /**
     * Chosen subject ids kept as strings: first those preselected, then ones toggled on, appended
     * in click order.
     */
    private final List<String> subjects = new ArrayList<>();
    /**
     * Holds the last joined id string, which keeps a trailing comma until confirm trims it.
     */
    private String teacher_subject_list = "";

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or window there is nothing to size, so the layout parameters are left
        // alone.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        // A transparent window background lets the inflated layout's own background and edges
        // show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (getContext() != null) {
            // The second element of AutoSize's screen size is the height, so a 1920-pixel-tall
            // screen gives a 960-pixel dialog.
            params.height = ScreenUtils.getScreenSize(getContext())[1] / 2;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubjectsList.clear();
        mSelectedSubjectsList.clear();
        if (getArguments() != null) {
            mSubjectsList.addAll(getArguments().getParcelableArrayList("subjects_list"));
            mSelectedSubjectsList.addAll(getArguments().getParcelableArrayList("selected_subjects_list"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_teaching_subjects, container, false);
        TextView confirm = view.findViewById(R.id.confirm);
        ImageView cancel = view.findViewById(R.id.cancel);
        RecyclerView rv = view.findViewById(R.id.subjects_rv);
        // onCreateView can run again when the view is rebuilt; clearing first keeps the seeding
        // below from adding each preselected id a second time, and any toggles made before the
        // rebuild are lost.
        subjects.clear();

        if (!mSubjectsList.isEmpty()) {
            TeachingSubjectsAdapter adapter = new TeachingSubjectsAdapter(mSubjectsList);
            adapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The checkmark, the subjects list and the adapter's selection are toggled
                    // together so they stay in step, also on rows rebound after scrolling. The
                    // position indexes mSubjectsList, which is the adapter's own data.
                    if (view.findViewById(R.id.selected).getVisibility() == View.VISIBLE) {
                        view.findViewById(R.id.selected).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                    }
                    // Ids are compared in String.valueOf form, the same form used for seeding and
                    // joining, so the membership test matches them.
                    if (subjects.contains(String.valueOf(mSubjectsList.get(position).getSubject_id()))) {
                        subjects.remove(String.valueOf(mSubjectsList.get(position).getSubject_id()));
                    } else {
                        subjects.add(String.valueOf(mSubjectsList.get(position).getSubject_id()));
                    }
                    ArrayList<SubjectsBean.Subjects> selected = new ArrayList<>();
                    for (SubjectsBean.Subjects subject : mSubjectsList) {
                        if (subjects.contains(String.valueOf(subject.getSubject_id()))) {
                            selected.add(subject);
                        }
                    }
                    ((TeachingSubjectsAdapter) adapter).setSelectedSubjectsList(selected);
                }
            });
            if (getContext() != null) {
                rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                rv.addItemDecoration(new DividerItemDecoration(DensityUtil.dip2px(getContext(), 1),
                        getResources().getColor(R.color.divider_color), false));
            }
            // With no preselected subjects the id list stays empty, and confirm shows the prompt
            // toast until a row is tapped.
            if (!mSelectedSubjectsList.isEmpty()) {
                adapter.setSelectedSubjectsList(mSelectedSubjectsList);
                for (int i = 0; i < mSelectedSubjectsList.size(); i++) {
                    subjects.add(String.valueOf(mSelectedSubjectsList.get(i).getSubject_id()));
                }
            }
            rv.setAdapter(adapter);
        }
        // Each id is followed by a comma, and the last comma is cut off: ids "3" and "7" give
        // "3,7," and then "3,7". An empty selection yields an empty string, so a toast asks the
        // user to choose and the dialog stays open.
        confirm.setOnClickListener(view1 -> {
            if (mListener != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < subjects.size(); i++) {
                    builder.append(subjects.get(i));
                    builder.append(",");
                }
                teacher_subject_list = builder.toString();
                if (!StringUtils.isTrimEmpty(teacher_subject_list)) {
                    mListener.onConfirm(teacher_subject_list.substring(0, teacher_subject_list.lastIndexOf(",")));
                    dismiss();
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "请选择任教科目。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancel.setOnClickListener(view12 -> dismiss());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Touching outside the dialog dismisses it without calling the listener.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Receives the selected ids joined by commas, with no trailing comma.
     */
    public interface OnConfirmListener {
        void onConfirm(String subjectIds);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, when the fragment attaches, with
        // a message naming the interface.
        try {
            mListener = (OnConfirmListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements OnConfirmListener");
        }
    }
}
