/*
 * A fragment form of the same intro: pressing enter stores the per-user flag and then tells a host
 * to continue. The host is found on attach, taking the activity if it implements
 * QualityFirstListener and otherwise a parent fragment that does. It is dropped on detach, so a
 * detached fragment never calls back.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

public class QualityFirstFragment extends OldBaseFragment {

    private QualityFirstListener mListener;

    public View mInflate = null;

    public QualityFirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if(mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_quality_first, container, false);
            ButterKnife.bind(this,mInflate);
        }

        return mInflate;
    }

    @OnClick(R2.id.enter)
    public void onButtonPressed(View view) {
        // The flag is written even when no listener is attached.
        CacheConfig.setMemberName(MyApplication.getUserInfo().getUser_id()+"_user_quality_first","1");
        if (mListener != null) {
            mListener.enter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QualityFirstListener) {
            mListener = (QualityFirstListener) context;
        } else if(getParentFragment() != null && getParentFragment() instanceof QualityFirstListener){
            mListener = (QualityFirstListener)getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface QualityFirstListener {
        /**
         * 马上去完善
         */
        void enter();
    }
}
