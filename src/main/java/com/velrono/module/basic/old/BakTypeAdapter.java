/*
 * Drives a RecyclerView over a list of Visitable items, letting each item pick its layout through
 * a TypeFactory. It appends one extra footer row after the data in two cases: when more pages can
 * load, or, in search mode, when the last item is not a TheEnd marker. Footer view types are
 * layout resource ids, so onCreateViewHolder inflates every view type directly and passes only the
 * non-footer ones to the factory. Binding the load-more footer is what starts paging. Callers
 * toggle canLoadMore, isSearchType and the loading flag around each page request.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;
import java.util.List;

public class BakTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public SlideItemView currentOpenView ;

    private String searchType ;

    private ArrayList<Visitable> dataList;
    private TypeFactory typeFactory;
    private OnItemClickListener onItemClickListener;
    private OnLoadingMoreListener onLoadingMoreListener;
    private boolean isLoading = false;
    private boolean canLoadMore = false;

    /**
     * View type ids double as layout ids, so onCreateViewHolder can pass viewType straight to the
     * inflater; a factory type equal to either of these ids would be treated as a footer.
     */
    private final int TYPE_LOAD_MORE = R.layout.layout_load_more;
    private final int TYPE_NO_MORE = R.layout.layout_no_more;

    private boolean isSearchType = false;
    private String keyWord = "";

    public BakTypeAdapter(ArrayList<Visitable> dataList) {
        this.dataList = dataList;
        typeFactory = new TypeFactoryImpl();
    }

    public BakTypeAdapter(ArrayList<Visitable> dataList, StudyBaseFragment fragment, OnLessonClickListener listener) {
        this.dataList = dataList;
        typeFactory = new TypeFactoryImpl(fragment, listener);
    }

    public BakTypeAdapter(ArrayList<Visitable> dataList, StudyBaseFragment fragment, boolean isSearchType) {
        this.isSearchType = isSearchType;
        this.dataList = dataList;
        typeFactory = new TypeFactoryImpl(fragment);
    }

    /**
     * The keyword is stored here and also handed to the factory; updateKeyWord later changes only
     * the adapter's copy, which reaches holders through setKeyword at each bind.
     */
    public BakTypeAdapter(ArrayList<Visitable> dataList, String keyWord, StudyBaseFragment fragment, boolean isSearchType, String searchType) {
        this.isSearchType = isSearchType;
        this.dataList = dataList;
        this.keyWord = keyWord;
        typeFactory = new TypeFactoryImpl(fragment, searchType, keyWord);
        this.searchType = searchType;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setIsSearchingType(boolean isSearchType) {
        this.isSearchType = isSearchType;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        this.onLoadingMoreListener = onLoadingMoreListener;
    }

    /**
     * Empties the very list object the caller passed in, since the constructors and setData keep
     * that reference rather than a copy.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference and redraws everything; the old list is left untouched.
     */
    public void setData(ArrayList<Visitable> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void updateKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives zero rows, so no footer appears even when canLoadMore is
        // set.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        boolean showFooter = false;
        Visitable footer = null;

        int itemsListSize = dataList.size();
        footer = dataList.get(itemsListSize - 1);

        // Example: with 10 items and canLoadMore true the count is 11; with canLoadMore false in
        // search mode and a last item that is not TheEnd it is also 11; in every other case it is
        // 10.
        if (canLoadMore) {
            showFooter = true;
        } else if (!canLoadMore && isSearchType) {
            if (!(footer instanceof TheEnd)) {
                showFooter = true;
            }
        }

        return showFooter ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Visitable footer = null;
        if (dataList != null && !dataList.isEmpty()) {
            int itemsListSize = dataList.size();
            footer = dataList.get(itemsListSize - 1);
        }
        // The last position is a footer only under the same conditions getItemCount used; with 10
        // items and canLoadMore, position 10 gets TYPE_LOAD_MORE while positions 0–9 ask their
        // item for its type through the factory.
        if (position == getItemCount() - 1 && canLoadMore) {
            return TYPE_LOAD_MORE;
        } else if (position == getItemCount() - 1 && !canLoadMore && isSearchType && footer != null) {
            if (!(footer instanceof TheEnd))
                return TYPE_NO_MORE;
        } else
            return this.dataList.get(position).type(typeFactory);
        return this.dataList.get(position).type(typeFactory);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        // The load-more holder ignores its data and, on each bind, turns the progress bar into an
        // indeterminate spinner with an accelerating interpolator.
        if (viewType == TYPE_LOAD_MORE)
            return new BaseViewHolder(context, view) {
                @Override
                public void setUpView(Object object, int position, RecyclerView.Adapter adapter) {
                    ProgressBar pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
                    pb_loading.setInterpolator(new AccelerateInterpolator(2f));
                    pb_loading.setIndeterminate(true);
                }
            };
        else if (viewType == TYPE_NO_MORE)
            return new BaseViewHolder(context, view) {
                @Override
                public void setUpView(Object object, int position, RecyclerView.Adapter adapter) {

                }
            };
        return typeFactory.createViewHolder(viewType, view, context);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Every holder, footers included, receives the current keyword before any other binding
        // happens.
        holder.setKeyword(keyWord);
        // A non-empty payload list means a partial update. Content rows go to setUpViewByPayloads,
        // while footers return at once without getting a click listener. Otherwise the full bind
        // below runs.
        if (payloads != null && !payloads.isEmpty()) {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_LOAD_MORE || viewType == TYPE_NO_MORE) return;
            else
                holder.setUpViewByPayloads(dataList.get(position), position, this, payloads);
        } else
            onBindViewHolder(holder, position);

        if (onItemClickListener != null) {
            if (holder.getItemViewType() == TYPE_NO_MORE || holder.getItemViewType() == TYPE_LOAD_MORE) return;
            // The lambda captures the bind-time position, so a click reports where the row was
            // when it was last bound.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onClickItem(position));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE || viewType == TYPE_NO_MORE) {
            holder.setUpView(null, position, this);
            // This bind happens when the footer is laid out, and it fires onLoadMore. The
            // isLoading guard stops repeat requests, which relies on callers setting it true while
            // a page is loading and back to false afterwards.
            if (viewType == TYPE_LOAD_MORE) {
                if (!isLoading && onLoadingMoreListener != null)
                    onLoadingMoreListener.onLoadMore();
            }
        } else
            holder.setUpView(dataList.get(position), position, this);

        if (onItemClickListener != null) {
            if (holder.getItemViewType() == TYPE_NO_MORE || holder.getItemViewType() == TYPE_LOAD_MORE) return;
            holder.itemView.setOnClickListener(v -> onItemClickListener.onClickItem(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Counts data items only, excluding any footer row that getItemCount adds.
     */
    public int getSize() {
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    public interface OnItemListener {
        void onDeleteNote(int position);

        void onchangeNoteLike(int noteType, boolean like);
    }

    /**
     * Called from binding the load-more footer whenever no load is marked in progress.
     */
    public interface OnLoadingMoreListener {
        void onLoadMore();
    }

}
