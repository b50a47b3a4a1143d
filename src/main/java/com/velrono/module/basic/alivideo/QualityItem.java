/*
 * Pairs a raw quality code with a localized display name, using getMtsLanguage when mts is true
 * and getSaasLanguage otherwise. For MTS codes that match no known level, the name is null.
 */
package com.velrono.module.basic.alivideo;

import android.content.Context;

public class QualityItem {

    private String mQuality;
    private String mName;

    private QualityItem(String quality, String name) {
        this.mQuality = quality;
        this.mName = name;
    }

    public static QualityItem getItem(Context context, String quality,boolean mts){
        if (mts){
            String name = QualityLanguage.getMtsLanguage(context, quality);
            return new QualityItem(quality, name);
        } else {
            String name = QualityLanguage.getSaasLanguage(context, quality);
            return new QualityItem(quality, name);
        }
    }

    public String getName(){

        return mName;
    }
}
