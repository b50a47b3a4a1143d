/*
 * Reads the cached JSON stored under the "synth_type_list" key through CacheConfig.getMemberName
 * and parses it with Gson into a list of Common.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Context;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BusinessUtil {
    /**
     * The anonymous TypeToken keeps the ArrayList<Common> element type at runtime, which a plain
     * class literal would lose to erasure.
     */
    public static ArrayList<Common> getSynthType(Context context) {
        return GsonUtils.fromJson(CacheConfig.getMemberName("synth_type_list")
                , new TypeToken<ArrayList<Common>>() {
        });
    }
}
