/*
 * Wraps a list of file status beans with an int type for a BaseRecyclerViewAdapterHelper
 * multi-type list; the list is stored by reference, not copied.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class FileReviewMultiStatusEntity implements MultiItemEntity {

    public ArrayList<FileReviewStatusEntity.StufileListBean> mFileStatusList;
    public int type;

    public FileReviewMultiStatusEntity(ArrayList<FileReviewStatusEntity.StufileListBean> fileStatusList, int type) {
        mFileStatusList = fileStatusList;
        this.type = type;
    }

    /**
     * Returns the constructor's type unchanged; the adapter uses this int to pick a layout, so it
     * must match a registered item type.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
