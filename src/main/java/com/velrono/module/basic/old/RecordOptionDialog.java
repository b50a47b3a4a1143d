/*
 * Shows a full-screen option sheet for one record at a fixed list position. It offers delete,
 * edit, move to document, add to or remove from the graduation and term documents, and cancel. The
 * caller creates it with that position, picks which options are visible through the setters, sets
 * an OnDeleteListener and then shows it; onCreate binds the views, and initButtons applies the
 * flags once. An option click dismisses the dialog first and then reports the position to the
 * listener. Tapping the container or cancel only dismisses.
 */
package com.velrono.module.basic.old;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrono.module.basic.R;

/**
 * 描述：记录操作dialog（删除、编辑、添加到档案等）
 */
@SuppressLint("NewApi")
public class RecordOptionDialog extends Dialog implements View.OnClickListener {

    Activity activity;

    /**
     * The list position handed back unchanged in every listener call. Only the constructor sets
     * it.
     */
    private int position;
    private TextView tv_document_record_delete;
    private TextView tv_document_record_cancel;
    private TextView tv_document_record_edit;
    private TextView tv_document_record_move_to_file;
    private TextView tv_document_record_add_graduation;
    private TextView tv_document_record_add_term;
    private TextView tv_document_record_remove_graduation;
    private TextView tv_document_record_remove_term;

    //是否显示“从成长档案移除”选项
    private boolean isShowGraduationRemove = false;
    //是否显示“从学期档案移除”选项
    private boolean isShowTermRemove = false;
    /**
     * By default only edit and delete start visible. The five other options stay hidden until
     * their setters turn them on, and cancel is always shown.
     */
    private boolean isShowGraduationAdd = false;
    private boolean isShowTermAdd = false;
    // 是否显示“移动到档案”
    private boolean isShowMoveToDocument = false;
    //是否显示“编辑”选项
    private boolean isShowEdit = true;
    //是否显示删除选项
    private boolean isShowDelete = true;

    private int status;

    /**
     * One listener receives all seven actions despite its name. If it stays null, every option
     * just closes the dialog.
     */
    public OnDeleteListener listener;

    public interface OnDeleteListener {
        void onAddToGraduationDocument(int position);

        void onAddToTermDocument(int position);

        void onRemoveFromGraduationDocument(int position);

        void onRemoveFromTermDocument(int position);

        //删除
        void onDelete(int position);

        // 编辑
        void onEdit(int position);

        // 移动到档案
        void onMoveToDocument(int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }


    public RecordOptionDialog(Activity activity, int position) {
        // R.style.UserDialog supplies the dialog theme; the window size, gravity and animation are
        // set later in onCreate.
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.position = position;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_option);

        // Each option view is cast to TextView and gets this dialog as its click listener, so
        // onClick dispatches purely by view id.
        tv_document_record_delete = (TextView) findViewById(R.id.tv_document_record_delete);
        tv_document_record_cancel = (TextView) findViewById(R.id.tv_document_record_cancel);
        tv_document_record_edit = (TextView) findViewById(R.id.tv_document_record_edit);
        tv_document_record_move_to_file = (TextView) findViewById(R.id.tv_document_record_move_to_file);
        tv_document_record_add_graduation = (TextView) findViewById(R.id.tv_document_record_add_graduation);
        tv_document_record_add_term = (TextView) findViewById(R.id.tv_document_record_add_term);
        tv_document_record_remove_graduation = (TextView) findViewById(R.id.tv_document_record_remove_graduation);
        tv_document_record_remove_term = (TextView) findViewById(R.id.tv_document_record_remove_term);

        // The container rl_document_record_option also listens, which is how a tap on it outside
        // the option buttons closes the dialog.
        findViewById(R.id.rl_document_record_option).setOnClickListener(this);
        tv_document_record_delete.setOnClickListener(this);
        tv_document_record_cancel.setOnClickListener(this);
        tv_document_record_edit.setOnClickListener(this);
        tv_document_record_move_to_file.setOnClickListener(this);
        tv_document_record_add_graduation.setOnClickListener(this);
        tv_document_record_add_term.setOnClickListener(this);
        tv_document_record_remove_graduation.setOnClickListener(this);
        tv_document_record_remove_term.setOnClickListener(this);

        // The window is stretched to match the parent in both directions, so the layout fills the
        // screen rather than wrapping its content.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_top_and_bottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Visibility is applied here, once per dialog instance. The setIsShow setters must
        // therefore be called before the first show(); calling them later changes the flags but
        // not the views.
        initButtons();
    }

    /**
     * 设置是否显示“添加到成长档案”选项
     */
    public void setIsShowGraduationAdd(boolean isShowGraduationAdd) {
        this.isShowGraduationAdd = isShowGraduationAdd;
    }

    /**
     * 设置是否显示“添加到学期档案”选项
     */
    public void setIsShowTermAdd(boolean isShowTermAdd) {
        this.isShowTermAdd = isShowTermAdd;
    }

    /**
     * 设置显示删除成长文档
     */
    public void setIsShowGraduationRemove(boolean isShowGraduationRemove) {
        this.isShowGraduationRemove = isShowGraduationRemove;
    }

    /**
     * 设置显示删除学期文档
     */
    public void setIsShowTermRemove(boolean isShowTermRemove) {
        this.isShowTermRemove = isShowTermRemove;
    }

    /**
     * 设置删除选项是否显示
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }


    /**
     * 设置“编辑”选项是否显示
     */
    public void setisShowEdit(boolean isShowEdit) {
        this.isShowEdit = isShowEdit;
    }

    public boolean isShowMoveToDocument() {
        return isShowMoveToDocument;
    }

    /**
     * 设置“移动到档案”选项是否显示
     */
    public void setShowMoveToDocument(boolean showMoveToDocument) {
        this.isShowMoveToDocument = showMoveToDocument;
    }

    private void initButtons() {
        // Each flag drives exactly one TextView. True shows it, and false uses GONE, which removes
        // the view from layout so the remaining options close up with no gap.
        if (isShowGraduationAdd) {
            tv_document_record_add_graduation.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_add_graduation.setVisibility(View.GONE);
        }

        if (isShowTermAdd) {
            tv_document_record_add_term.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_add_term.setVisibility(View.GONE);
        }

        if (isShowGraduationRemove) {
            tv_document_record_remove_graduation.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_remove_graduation.setVisibility(View.GONE);
        }

        if (isShowTermRemove) {
            tv_document_record_remove_term.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_remove_term.setVisibility(View.GONE);
        }

        if (isShowMoveToDocument) {
            tv_document_record_move_to_file.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_move_to_file.setVisibility(View.GONE);
        }

        if (isShowEdit) {
            tv_document_record_edit.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_edit.setVisibility(View.GONE);
        }


        if (isShowDelete) {
            tv_document_record_delete.setVisibility(View.VISIBLE);
        } else {
            tv_document_record_delete.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The container and cancel only dismiss. Every other option dismisses first and then calls
        // the listener, so the listener runs with the dialog already closing.
        if (id == R.id.rl_document_record_option) {
            dismiss();
        } else if (id == R.id.tv_document_record_delete) {
            dismiss();
            // The listener is optional; without one this click only closes the dialog.
            if (listener != null) {
                listener.onDelete(position);
            }
        } else if (id == R.id.tv_document_record_edit) {
            dismiss();
            if (listener != null) {
                listener.onEdit(position);
            }
        } else if (id == R.id.tv_document_record_move_to_file) {
            dismiss();
            if (listener != null)
                listener.onMoveToDocument(position);
        } else if (id == R.id.tv_document_record_add_graduation) {
            dismiss();
            if (listener != null) {
                listener.onAddToGraduationDocument(position);
            }
        } else if (id == R.id.tv_document_record_add_term) {
            dismiss();
            if (listener != null) {
                listener.onAddToTermDocument(position);
            }
        } else if (id == R.id.tv_document_record_remove_graduation) {
            dismiss();
            if (listener != null) {
                listener.onRemoveFromGraduationDocument(position);
            }
        } else if (id == R.id.tv_document_record_remove_term) {
            dismiss();
            if (listener != null) {
                listener.onRemoveFromTermDocument(position);
            }
        } else if (id == R.id.tv_document_record_cancel) {
            dismiss();
        }
    }
}
