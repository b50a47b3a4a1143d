/*
 * Base fragment that holds the host Context only while attached and offers resume hooks that
 * return false unless a subclass overrides them. It ties RxJava 1 subscriptions to its lifetime:
 * subscribeNet subscribes with shared error and completion handling, addSub gathers the result in
 * a lazily created CompositeSubscription, and onDestroy unsubscribes them all before the framework
 * teardown. It also carries an ItemList comparator and a number-to-letter mapping used for
 * sorting.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velrono.module.basic.utils.ToastUtils;

import java.util.Comparator;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OldBaseFragment extends Fragment implements FragmentToolsInterface {
    protected Context mContext;
    protected CompositeSubscription subs;
    //排序用
    public Comparator comp = new Comparator() {
        @Override
        public int compare(Object p1, Object p2) {
            // Orders ItemList entries by ascending sort_no; any other element type fails the cast
            // with ClassCastException.
            ItemList one = (ItemList)p1;
            ItemList other = (ItemList)p2;
            if (one.sort_no < other.sort_no) {
                return -1;
            } else if (one.sort_no == other.sort_no) {
                return 0;
            } else {
                if (one.sort_no > other.sort_no) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    };

    public OldBaseFragment() {
    }

    public int getFargmentType() {
        return 0;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is non-null only between onAttach and onDetach, so code must use it only while
        // the fragment is attached.
        this.mContext = context;
    }

    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    /**
     * Every onFragmentResume overload here returns false; subclasses override the ones they need.
     */
    public boolean onFragmentResume(Activity activity) {
        return false;
    }

    public boolean onFragmentResume(Activity activity, String... sbIds) {
        return false;
    }

    public boolean onFragmentResume(Activity activity, boolean isResume, String... sbIds) {
        return false;
    }

    public boolean onFragmentResume(Activity activity, boolean isResume, boolean isRefreshState, String... sbIds) {
        return false;
    }

    public boolean onFragmentResume() {
        return false;
    }
 public boolean onFragmentResume(Activity activity, boolean isResume) {
        return false;
    }
    protected void unsubscribe() {
        if(subs!=null) {
            // subs stays non-null afterwards, and an RxJava 1 CompositeSubscription that has been
            // unsubscribed immediately unsubscribes anything later passed to add.
            subs.unsubscribe();
            subs.clear();
        }
    }

    protected void addSub(Subscription subscription) {
        if(subs==null) {
            subs = new CompositeSubscription();
        }
        subs.add(subscription);
    }

    protected  <T> Subscription subscribeNet(Observable<T> observable,Action1<T> onNext){
        // Both error and completion call MUtils.endnet; an error also prints the stack trace and
        // shows a short toast. onNext alone never calls endnet.
        Subscription sub = observable.subscribe(onNext, e -> {
            MUtils.endnet();
            e.printStackTrace();
            ToastUtils.showShort("网络异常");
        },MUtils::endnet);

        // Tracking the subscription lets onDestroy cancel a request that is still in flight.
        addSub(sub);
        return  sub;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        unsubscribe();
        super.onDestroy();
    }

    public char getSort(int type) {
        // Maps 0 to 'A' through 5 to 'F'; any other value, for example 9 or -1, keeps the default
        // 'G'.
        char c = 'G';
        switch (type) {
            case 0:
                c = 'A';
                break;
            case 1:
                c = 'B';
                break;
            case 2:
                c = 'C';
                break;
            case 3:
                c = 'D';
                break;
            case 4:
                c = 'E';
                break;
            case 5:
                c = 'F';
                break;
        }
        return c;
    }

}
