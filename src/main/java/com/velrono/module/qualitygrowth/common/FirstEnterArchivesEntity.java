/*
 * A plain data holder that wraps a list of per-user entries. Each entry pairs a user id with two
 * flags, one for the archives-details guide and one for the add-archives-record guide. The list
 * reference is stored and returned as given, and nothing here looks up, adds or removes entries.
 */
package com.velrono.module.qualitygrowth.common;

import java.util.List;

/**
 * 第一次进入成长档案 数据
 */
public class FirstEnterArchivesEntity {

    /**
     * The same list object is shared with whoever passed it in or reads it, so changes to it are
     * seen on both sides. It may be null.
     */
    private List<UserFirstEnterEntity> firstEnterList;

    public FirstEnterArchivesEntity(List<UserFirstEnterEntity> firstEnterList) {
        this.firstEnterList = firstEnterList;
    }

    public List<UserFirstEnterEntity> getFirstEnterList() {
        return firstEnterList;
    }

    public void setFirstEnterList(List<UserFirstEnterEntity> firstEnterList) {
        this.firstEnterList = firstEnterList;
    }

    /**
     * A static nested class, so entries can be created without an outer instance.
     */
    public static class UserFirstEnterEntity {
        /**
         * userId : 2222
         * showArchivesDetailsGuide : true
         * showAddArchivesRecordGuide : true
         */

        private String userId;
        private boolean showArchivesDetailsGuide;
        private boolean showAddArchivesRecordGuide;

        /**
         * Both flags are fixed at construction and can be changed later through the setters.
         */
        public UserFirstEnterEntity(String userId, boolean showArchivesDetailsGuide, boolean showAddArchivesRecordGuide) {
            this.userId = userId;
            this.showArchivesDetailsGuide = showArchivesDetailsGuide;
            this.showAddArchivesRecordGuide = showAddArchivesRecordGuide;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isShowArchivesDetailsGuide() {
            return showArchivesDetailsGuide;
        }

        public void setShowArchivesDetailsGuide(boolean showArchivesDetailsGuide) {
            this.showArchivesDetailsGuide = showArchivesDetailsGuide;
        }

        public boolean isShowAddArchivesRecordGuide() {
            return showAddArchivesRecordGuide;
        }

        public void setShowAddArchivesRecordGuide(boolean showAddArchivesRecordGuide) {
            this.showAddArchivesRecordGuide = showAddArchivesRecordGuide;
        }
    }
}
