/*
 * Backs a grid of record media tiles with a BaseAdapter over the list passed in, and changes that
 * same list in place when a tile is deleted. getView reuses rows through a HoldView tag, then
 * draws either an add tile (type 3) or a media tile. A media tile shows a fixed drawable for
 * examine status 2 or 3, and otherwise a Glide-loaded thumbnail. Tapping delete removes the item,
 * appends an add tile if the list no longer ends with one, redraws the grid and then calls
 * deleteMediaListener. onItemDelete and CallBack let callers implement that listener under another
 * method name.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.StringUtils;

import java.util.List;

public class AddQualityRecordMediaAdapter extends BaseAdapter {
    private List<QualityRecordMedia> list;
    private Context context;
    /**
     * Optional; when it is null, a delete still changes the list and redraws, but no callback
     * runs.
     */
    private AddQualityRecordMediaAdapter.deleteMediaListener deleteMediaListener;

    public AddQualityRecordMediaAdapter(Context context, List<QualityRecordMedia> list, AddQualityRecordMediaAdapter.deleteMediaListener deleteMediaListener) {
        this.context = context;
        this.list = list;
        this.deleteMediaListener = deleteMediaListener;
    }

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
        // Ids are positions, so they shift for every later item once an entry is deleted.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddQualityRecordMediaAdapter.HoldView holdView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_add_record_media_grid, null);
            holdView = new AddQualityRecordMediaAdapter.HoldView();
            holdView.img_media = view.findViewById(R.id.img_record_media);
            holdView.img_media_delete = view.findViewById(R.id.img_media_delete);
            holdView.img_media_play = view.findViewById(R.id.img_record_media_play);
            holdView.img_media_add = view.findViewById(R.id.view_cover_add);
            // The holder goes into the row's tag so a reused view skips the findViewById lookups.
            view.setTag(holdView);
        } else {
            holdView = (AddQualityRecordMediaAdapter.HoldView) view.getTag();
        }
        QualityRecordMedia media = list.get(i);
        // Type 3 is the add tile: only the add cover shows, with no thumbnail, delete or play
        // icon.
        if (media.type == 3) {
            holdView.img_media_add.setVisibility(View.VISIBLE);
            holdView.img_media_delete.setVisibility(View.GONE);
            holdView.img_media.setVisibility(View.GONE);
            holdView.img_media_play.setVisibility(View.GONE);
        } else {
            // Type 2 gets the play overlay; other media types hide it, which also clears a play
            // icon left on a reused row.
            if (media.type == 2)
                holdView.img_media_play.setVisibility(View.VISIBLE);
            else
                holdView.img_media_play.setVisibility(View.GONE);
        holdView.img_media_add.setVisibility(View.GONE);
        holdView.img_media.setVisibility(View.VISIBLE);
        holdView.img_media_delete.setVisibility(View.VISIBLE);
        }
        // Both review statuses replace the media with a fixed drawable, so no image load happens
        // for them.
        if (2 == media.examine_status) {//审核中=2
            holdView.img_media.setImageResource(R.drawable.icon_under_review);
        } else if(3 == media.examine_status) { //3-疑似违规
            holdView.img_media.setImageResource(R.drawable.icon_suspected_violation);
        } else {
            // Glide loads qcloud_url when it has non-blank text, otherwise real_path, with
            // default_image shown until the load finishes.
            String url="";
            if( StringUtils.isTrimEmpty(media.qcloud_url )){
                url = media.real_path ;
            }else {
                url = media.qcloud_url ;
            }
            GlideUtils.LoadImageWithPlaceHolder(context, url, R.drawable.default_image, holdView.img_media);
        }
        // The lambda keeps this call's position i and removes that entry from the list. It then
        // restores the trailing add tile: [photo, photo, add] minus item 0 becomes [photo, add],
        // while [photo, video] with no add tile becomes [video, add].
        holdView.img_media_delete.setOnClickListener(v -> {
            list.remove(i);
            if (list.get(list.size() - 1).type != 3) {
                QualityRecordMedia addTile = new QualityRecordMedia();
                addTile.type = 3;
                list.add(addTile);
            }
            // The grid is redrawn before the listener runs, so the callback already sees the
            // updated list on screen.
            notifyDataSetChanged();
            AddQualityRecordMediaAdapter.deleteMediaListener listener = deleteMediaListener;
            if (listener != null)
                listener.deleteMedia();
        });
        return view;
    }

    /**
     * Per-row cache of the child views, kept in the row's tag.
     */
    class HoldView {
        private RoundedImageView img_media;
        private ImageView img_media_delete;
        private ImageView img_media_play;
        private View img_media_add;
    }

    /**
     * Callback fired once after each delete tap.
     */
    public interface deleteMediaListener {
        void deleteMedia();
    }

    /** deleteMediaListener under the name AddQualityRecordActivity uses. */
    public interface onItemDelete extends deleteMediaListener {
        /**
         * Implementers supply deletedItem; the default deleteMedia below forwards to it.
         */
        void deletedItem();

        default void deleteMedia() {
            deletedItem();
        }
    }

    /** deleteMediaListener under the name UpLoadCampusActivityRecordActivity uses. */
    public interface CallBack extends deleteMediaListener {
        /**
         * deleteMedia forwards here, so a CallBack implementer gets finishLearning after every
         * delete tap.
         */
        void finishLearning();

        default void deleteMedia() {
            finishLearning();
        }
    }
}
