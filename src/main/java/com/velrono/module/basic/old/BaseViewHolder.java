/*
 * Base RecyclerView holder. Subclasses fill the row in setUpView, may handle partial updates in
 * setUpViewByPayloads, and look up child views through a per-holder cache.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    private SparseArray<View> views;
    /**
     * Set by the adapter before every bind with the current search keyword.
     */
    public String keyWord;
    public boolean shouldRefresh = true;
    public View itemView;
    public int tag;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
        this.itemView = itemView;
    }

    /**
     * Caches each lookup by id so repeated binds skip the view-tree search; a null result is
     * stored too, but get then returns null again, so the search is simply repeated.
     */
    public View findViewById(int resourceid) {
        View v = views.get(resourceid);
        if (v == null) {
            v = itemView.findViewById(resourceid);
            views.put(resourceid, v);
        }
        return v;
    }

    public void setKeyword(String keyWord) {
        this.keyWord = keyWord;
    }


    public abstract void setUpView(T object, int position, RecyclerView.Adapter adapter);


    public void setUpView(T object, int position, RecyclerView.Adapter adapter,boolean b){

    }

    /**
     * The default ignores payload updates, so a holder that does not override it keeps its old
     * content when bound with payloads.
     */
    public void setUpViewByPayloads(T object, int position, RecyclerView.Adapter adapter, List<Object> payloads){

    }
}
