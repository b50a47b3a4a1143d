/*
 * Carries a map of selected comment template entries keyed by String; the constructor stores the
 * map reference as given, not a copy.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;

import java.util.Map;

public class SelectedCommentsEvent {
    public Map<String, CommentsTemplateEntity.CommentsListBean> selectedCommentsMap;

    public SelectedCommentsEvent(Map<String, CommentsTemplateEntity.CommentsListBean> selectedCommentsMap) {
        this.selectedCommentsMap = selectedCommentsMap;
    }
}
