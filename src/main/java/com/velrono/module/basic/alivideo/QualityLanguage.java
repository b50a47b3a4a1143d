/*
 * Maps quality codes from two naming schemes to localized labels taken from string resources.
 * getSaasLanguage matches exact codes and falls back to the OD label for anything else.
 * getMtsLanguage matches by case-insensitive substring and keeps a suffix that follows an
 * underscore.
 */
package com.velrono.module.basic.alivideo;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.module.basic.R;

public class QualityLanguage {

    /**
     * The equals checks are case-sensitive, so "hd", an unknown code or null all reach the final
     * branch and get the same label as "OD".
     */
    public static String getSaasLanguage(Context context, String quality){
        if ("FD".equals(quality)) {
            return context.getString(R.string.alivc_fd_definition);
        } else if ("LD".equals(quality)) {
            return context.getString(R.string.alivc_ld_definition);
        } else if ("SD".equals(quality)) {
            return context.getString(R.string.alivc_sd_definition);
        } else if ("HD".equals(quality)) {
            return context.getString(R.string.alivc_hd_definition);
        } else if ("2K".equals(quality)) {
            return context.getString(R.string.alivc_k2_definition);
        } else if ("4K".equals(quality)) {
            return context.getString(R.string.alivc_k4_definition);
        } else if ("OD".equals(quality)) {
            return context.getString(R.string.alivc_od_definition);
        }else {
            return context.getString(R.string.alivc_od_definition);
        }
    }

    public static String getMtsLanguage(Context context, String quality){
        // Null or empty codes return null here, as do codes containing none of the five level
        // names, which reach the last branch.
        if (TextUtils.isEmpty(quality)){
            return null;
        }

        // Branch order matters because the tests are substring checks: XLD comes before LD because
        // "XLD" contains "LD", and FHD before HD. For example, "fhd_2" upper-cases to "FHD_2",
        // fails the XLD, LD and SD tests, and gets the FHD label plus "_2".
        if (quality.toUpperCase().contains("XLD")){
            String name = context.getString(R.string.alivc_mts_xld_definition);
            // Only the second piece of the split is kept: "LD_720_x" gives the LD label plus
            // "_720". The underscore test runs on the original string, not the upper-cased one.
            if (quality.contains("_")){
                String[] qualities = quality.split("_");
                name = name + "_" + qualities[1];
            }
            return name;
        } else if (quality.toUpperCase().contains("LD")){
            String name = context.getString(R.string.alivc_mts_ld_definition);
            if (quality.contains("_")){
                String[] qualities = quality.split("_");
                name = name + "_" + qualities[1];
            }
            return name;
        } else if (quality.toUpperCase().contains("SD")){
            String name = context.getString(R.string.alivc_mts_sd_definition);
            if (quality.contains("_")){
                String[] qualities = quality.split("_");
                name = name + "_" + qualities[1];
            }
            return name;
        } else if (quality.toUpperCase().contains("FHD")){
            String name = context.getString(R.string.alivc_mts_fhd_definition);
            if (quality.contains("_")){
                String[] qualities = quality.split("_");
                name = name + "_" + qualities[1];
            }
            return name;
        } else if (quality.toUpperCase().contains("HD")){
            String name = context.getString(R.string.alivc_mts_hd_definition);
            if (quality.contains("_")){
                String[] qualities = quality.split("_");
                name = name + "_" + qualities[1];
            }
            return name;
        } else {
            return null;
        }
    }
}
