/*
 * Shows one advert cover. onCreate reads the AdvertBean.AdvertListBean stored under the "ad_info"
 * argument key. onCreateView inflates layout_advert and loads that entry's image URL into the
 * rounded ad_cover view, with default_image as the placeholder.
 */
package com.velrono.module.basic.log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RoundedImageView;

public class AdvertFragment extends OldBaseFragment {


    /**
     * Advert entry read in onCreate; it stays null when the fragment was created without
     * arguments.
     */
    private AdvertBean.AdvertListBean mAdInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAdInfo = getArguments().getParcelable("ad_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_advert, container, false);
        RoundedImageView coverView = view.findViewById(R.id.ad_cover);
        // mContext comes from OldBaseFragment; when it is null the image load is skipped and the
        // inflated view is returned without a picture.
        if (mContext != null) {
            MUtils.loadImage2Round(mContext, mAdInfo.getImg_url(), R.drawable.default_image, coverView);
        }
        return view;
    }
}
