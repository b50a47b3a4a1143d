/*
 * Base fragment that inflates the subclass layout, binds its views and runs the initView,
 * initEvent and initData hooks each time the view is created. It keeps the attached context in
 * mContext from attach to detach. Network work started through subscribeNet is tracked in a
 * CompositeSubscription and cancelled, along with requests tagged with the class name, in
 * onDestroy. UI helpers return early or give 0 when the fragment is not attached to an activity.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.basic.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class StudyBaseFragment extends Fragment implements IRequestUi {
    /**
     * Assigned in onCreate; onDestroy cancels OkGo requests carrying this tag.
     */
    protected String TAG;
    /***
     * rxandroid订阅  subscription
     */
    protected CompositeSubscription subs;

    protected Handler handler = new Handler();

    protected Unbinder unbinder = null;
    protected Context mContext;
    protected View contentView;

    protected abstract int getContentViewId();



    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void loginOut() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflating with a null parent means the root element's layout_ attributes from the XML
         // are not applied.
         contentView = inflater.inflate(getContentViewId(), null);
        unbinder = ButterKnife.bind(this, contentView);

        // The hooks run on every view creation, so they run again when the fragment's view is
        // destroyed and rebuilt.
        initView();
        initEvent();
        initData();
        return contentView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Views are unbound in onDestroyView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fragment的刷新数据
     */
    public void refreshCurrentData() {

    }

    protected void unsubscribe() {
        if (subs != null) {
            // After unsubscribe the composite stays unsubscribed, so any later addSub cancels the
            // new subscription immediately.
            subs.unsubscribe();
            subs.clear();
        }
    }

    protected void addSub(Subscription subscription) {
        if (subs == null) {
            subs = new CompositeSubscription();
        }
        subs.add(subscription);
    }



    /**
     * 注册订阅，挂起并切回请求结果：网络请求具体操作
     *
     * @param observable
     * @param action
     * @param <T>
     * @return
     */
    protected <T> Subscription subscribeNet(Observable<T> observable, Action1<T> action) {
        // On error the loading state is ended, the stack trace is printed and a short "网络异常" toast
        // is shown; on completion only the loading state is ended.
        Subscription subscription = observable.subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                MUtils.endnet();
                throwable.printStackTrace();
                ToastUtils.showShort("网络异常");
            }
        }, new Action0() {
            @Override
            public void call() {
                MUtils.endnet();
            }
        });

        // Tracked so that onDestroy cancels it.
        addSub(subscription);
        return subscription;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        unsubscribe();
        // 取消网络请求
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Override
    public void showLoad() {
        getActivity();
    }

    @Override
    public void hideLoad() {
        getActivity();
    }

    @Override
    public void showLoad(String msg) {
        getActivity();
    }

    @Override
    public void showToast(String txt) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
    }

    public int getIntColor(int color) {
        // Returns 0 when detached, which as a colour int is fully transparent.
        if (getActivity() == null)
            return 0;
        return ContextCompat.getColor(getActivity(), color);
    }


    protected void setSwipeStatus(final SwipeRefreshLayout swipeRefreshLayout, final boolean refresh) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refresh);

            }
        });
    }

}
