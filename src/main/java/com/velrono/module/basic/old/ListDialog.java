/*
 * Centered dialog that shows a title and a vertical RecyclerView of items. The constructor
 * inflates the layout through initViews, so the views exist before setTitle or setData run.
 * setData adds items to a list that the dialog owns and that its adapter shares.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;

public class ListDialog<T extends BaseItem> extends Dialog {
    protected Context context;
    private RecyclerView recycle_list;
    private TextView txt_title;
    private BakTypeAdapter adapter;
    private ArrayList<Visitable> datas = new ArrayList<>();
    private OnExecuteClickListener onExecuteClickListener;


    public interface OnExecuteClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    public OnExecuteClickListener getOnExecuteClickListener() {
        return onExecuteClickListener;
    }

    public void setOnExecuteClickListener(OnExecuteClickListener onExecuteClickListener) {
        this.onExecuteClickListener = onExecuteClickListener;
    }

    public void setPositiveTxt(String txt){

    }

    public ListDialog(Context context) {
        // Applies the R.style.DialogExecutor theme before any content is set.
        super(context, R.style.DialogExecutor);
        this.context = context;
        initViews();
    }

    /**
     * A null or empty title is ignored, so the current text stays.
     */
    public void setTitle(String s) {
        if(!TextUtils.isEmpty(s))
            if(txt_title!=null)
                txt_title.setText(s);
    }

    public void setData(ArrayList<BaseItem> datas) {
        // Appends rather than replaces, so calling setData twice with the same list shows each
        // item twice.
        this.datas.addAll(datas);

        // The adapter is built once over this.datas. Because later calls change that same list, a
        // notifyDataSetChanged is enough to refresh it.
        if(adapter==null) {
            adapter = new BakTypeAdapter(this.datas);
            recycle_list.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }


    public  void initViews() {
        setContentView(R.layout.layout_list_dialog);
        recycle_list = (RecyclerView) findViewById(R.id.recycle_list);
        txt_title = (TextView) findViewById(R.id.txt_title);
        recycle_list.setLayoutManager(new LinearLayoutManager(context));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Multiplies before dividing to limit integer truncation; for example, a screenWidth of
        // 1080 gives 1080 * 4 / 5 = 864.
        lp.width = Constants.screenWidth * 4 / 5;


        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edits to lp take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);
    }

}
