/*
 * Fills a RecyclerView with placeholder rows from a list of reminder texts. Each row is inflated
 * from layout_list_no_data and shows its entity's remindText, and one extra blank row always
 * follows.
 */
package com.velrono.module.basic.old;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.List;

/**
 * 描述：list没有数据的adapter
 */
public class RecordNoDataAdapter extends RecyclerView.Adapter<RecordNoDataAdapter.NoDataViewHolder> {
    private final List<RecordNoDataEntity> mData;

    public RecordNoDataAdapter(List<RecordNoDataEntity> data) {
        mData = data;
    }

    @NonNull
    @Override
    public NoDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoDataViewHolder(       //创建ViewHolder
      LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_no_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoDataViewHolder holder, int position) {
        //最后一个条目为空，位置时刻都是最后一个，显示文字为空。
        if (position < mData.size()) {
            holder.mRemindText.setText(mData.get(position).remindText);
        } else {
            holder.mRemindText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, so onBindViewHolder never indexes into it.
        if (mData != null )
            return mData.size()+1;     //避免集合为空会报空指针异常
        else
            return 0;
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        TextView mRemindText;
        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            mRemindText = itemView.findViewById(R.id.list_remind_text);
        }
    }
}
