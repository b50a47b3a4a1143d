/*
 * Lists the key indicators under one indicator category and keeps a single selection in sync
 * through RxBus. onCreate reads the category parcel and the preselected large and small category
 * ids, registers with RxBus, and posts a NewKeyPointSelectEvent when the small id matches a
 * subtype. onCreateView builds the rows with that subtype checked and posts a new event on each
 * allowed click. getKeyPointSelectEvent rebuilds the rows whenever an event carries this
 * fragment's large category, checking only the row with the event's small id. onDestroy undoes the
 * registration.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.KeyIndicatorAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.KeyIndicatorEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.NewKeyPointSelectEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 关键指标Fragment
 */
public class KeyMetricsFragment extends OldBaseFragment {

    /**
     * Rows shown by the adapter. They are rebuilt in place, so mAdapter keeps pointing at the same
     * list.
     */
    private final List<KeyIndicatorEntity> mKeyIndicatorList = new ArrayList<>();
    private KeyIndicatorAdapter mAdapter;
    /**
     * Indicator category from the arguments. Its subtype list supplies the rows, and each row's
     * position in mKeyIndicatorList equals its index in that subtype list.
     */
    private EvaluationDimensionEntity.SynthTypeListBean mSynthType;
    /**
     * The last selection posted: either the preselection built in onCreate or the one built on a
     * click.
     */
    private NewKeyPointSelectEvent event;
    /**
     * Category ids are kept as strings, with "0" as the default when an argument key is missing.
     * They are parsed with Integer.parseInt, so any non-blank value must be numeric.
     */
    private String mLargeCategory;
    private String mSmallCategory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSynthType = getArguments().getParcelable("KeyPoint");
            mLargeCategory = getArguments().getString("LargeCategory", "0");
            mSmallCategory = getArguments().getString("SmallCategory", "0");
        }

        // Only the literal "0" is replaced by the category's own constant id. For example, "0"
        // with a constant id of 21 becomes "21".
        if ("0".equals(mLargeCategory)) {//如果大类是初始类型，将大类更改为传过来的关键指标大类
            mLargeCategory = String.valueOf(mSynthType.getConstant_id());
        }
        if (mSynthType != null && mSynthType.getSynth_subtype_list() != null && mSynthType.getSynth_subtype_list().size() > 0) {//如果关键指标大类不为空，小类不为空
            // A blank small category means nothing is preselected, so no event is built.
            if (!StringUtils.isTrimEmpty(mSmallCategory)) {//如果小类不为空
                for (int i = 0; i < mSynthType.getSynth_subtype_list().size(); i++) {
                    if (mSynthType.getSynth_subtype_list().get(i).getSynth_key_indicator_id() == Integer.parseInt(mSmallCategory)) {//将小类与关键指标小类匹配
                        // The label is empty when the category value is blank. Otherwise it is the
                        // category value, a dash, the sort identification, a dot and the subtype
                        // value, so "X", "2" and "Y" give "X-2.Y".
                        event = new NewKeyPointSelectEvent(Integer.parseInt(mLargeCategory),
                                Integer.parseInt(mSmallCategory),
                                StringUtils.isTrimEmpty(mSynthType.getConstant_value()) ? "" : mSynthType.getConstant_value() + "-" + mSynthType.getSynth_subtype_list().get(i).getSort_identification() + "." + mSynthType.getSynth_subtype_list().get(i).getConstant_value(),
                                mSynthType.getSynth_subtype_list().get(i).getSynth_subtype_list());//新的关键指标事件，存入关键指标类型，关键指标选定的id，关键指标描述，子类列表
                        // Only the first subtype with a matching id is used.
                        break;
                    }
                }
            }
        }
        // Registering before posting puts this fragment among the subscribers that can receive its
        // own preselection, along with the other registered fragments.
        RxBus.get().register(this);
        if (event != null) {
            RxBus.get().post(event);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 初始化视图
        View upperView = inflater.inflate(R.layout.fragment_key_indicator, container, false);
        RecyclerView recyclerView = upperView.findViewById(R.id.key_indicator_rv);
        // The layout manager and the transparent 25-pixel gaps are set only when a context is
        // available; the rows and the adapter are set either way.
        if (getContext() != null) {//给RecyclerView布局
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getContext())
                            .size(25)
                            .color(ContextCompat.getColor(getContext(), android.R.color.transparent))
                            .build()
            );
        }

        // This first build reads mSmallCategory, while later rebuilds in getKeyPointSelectEvent
        // use the small id carried by the event.
        mKeyIndicatorList.clear();
        if (mSynthType.getSynth_subtype_list() != null && mSynthType.getSynth_subtype_list().size() > 0) {
            for (int i = 0; i < mSynthType.getSynth_subtype_list().size(); i++) {//根据关键指标类型内长度将该栏关键指标数据录入List
                KeyIndicatorEntity mKeyIndicatorItem = new KeyIndicatorEntity();
                mKeyIndicatorItem.constant_id = mSynthType.getSynth_subtype_list().get(i).getSynth_key_indicator_id();
                mKeyIndicatorItem.constant_value = mSynthType.getSynth_subtype_list().get(i).getConstant_value();
                mKeyIndicatorItem.synopsis = mSynthType.getSynth_subtype_list().get(i).getSynopsis();
                // The nested list is copied into a new ArrayList, so the row does not share the
                // category's list object. A null nested list leaves synthSubTypeList unset.
                if (mSynthType.getSynth_subtype_list().get(i).getSynth_subtype_list() != null) {
                    mKeyIndicatorItem.synthSubTypeList = new ArrayList<>();
                    mKeyIndicatorItem.synthSubTypeList.addAll(mSynthType.getSynth_subtype_list().get(i).getSynth_subtype_list());
                }
                mKeyIndicatorItem.sort_identification = mSynthType.getSynth_subtype_list().get(i).getSort_identification();
                // The blank check comes first, so parseInt only sees a non-blank value. For
                // example, with subtypes whose ids are 5 and 7 and a small category of "7", only
                // the second row is checked.
                mKeyIndicatorItem.checked = !StringUtils.isTrimEmpty(mSmallCategory) && mSynthType.getSynth_subtype_list().get(i).getSynth_key_indicator_id() == Integer.parseInt(mSmallCategory);
                mKeyIndicatorList.add(mKeyIndicatorItem);
            }
        }

        mAdapter = new KeyIndicatorAdapter(mKeyIndicatorList);

        recyclerView.setAdapter(mAdapter);
        // position indexes both mKeyIndicatorList and the subtype list, which line up one to one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {//设置点击事件
            // Ids 210006 and 210011 cannot be selected here. They only show a toast saying a
            // teacher must add them, and post nothing.
            if (210006 == mKeyIndicatorList.get(position).constant_id) {//如果为学业成绩，提示学业成绩只能由老师添加
                Toast.makeText(mContext, "学业成绩只能由老师添加", Toast.LENGTH_SHORT).show();
            } else if (210011 == mKeyIndicatorList.get(position).constant_id) {
                Toast.makeText(mContext, "体测结果只能由老师添加", Toast.LENGTH_SHORT).show();//同上
            } else {
                // mLargeCategory is reset to this category before posting, so that
                // getKeyPointSelectEvent in this same fragment matches the event and redraws the
                // checks.
                mLargeCategory = String.valueOf(mSynthType.getConstant_id());//新大类为获得实体内类型
                event = new NewKeyPointSelectEvent(mSynthType.getConstant_id(),//新事件大类为该实体类型
                        mSynthType.getSynth_subtype_list().get(position).getSynth_key_indicator_id(),//新事件为选点实体的id
                        StringUtils.isTrimEmpty(mSynthType.getConstant_value()) ? "" : mSynthType.getConstant_value() + "-" + mSynthType.getSynth_subtype_list().get(position).getSort_identification() + "." + mSynthType.getSynth_subtype_list().get(position).getConstant_value(),
                        mSynthType.getSynth_subtype_list().get(position).getSynth_subtype_list());//新事件子类列表为选点实体的子类列表
                // The rows are not changed here; the check moves only when the posted event comes
                // back through getKeyPointSelectEvent.
                RxBus.get().post(event);//发布该事件
            }
        });

        return upperView;
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onCreate; after this the fragment receives
        // no more selection events.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivery runs on the main thread because the handler refreshes the adapter.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)//在主线程中处理事件
    public void getKeyPointSelectEvent(NewKeyPointSelectEvent event) {//关键指标选点事件
        // Events for another large category are ignored, so fragments for different categories
        // keep their own selection. For example, with mLargeCategory "21", an event whose
        // LargeCategory is 22 changes nothing.
        if (Integer.parseInt(mLargeCategory) == event.LargeCategory) {//如果该事件大类与本页面相同
            mKeyIndicatorList.clear();
            if (mSynthType.getSynth_subtype_list() != null && mSynthType.getSynth_subtype_list().size() > 0) {
                for (int i = 0; i < mSynthType.getSynth_subtype_list().size(); i++) {//根据关键指标类型内长度将该栏关键指标数据录入List
                    KeyIndicatorEntity mKeyIndicatorItem = new KeyIndicatorEntity();
                    mKeyIndicatorItem.constant_id = mSynthType.getSynth_subtype_list().get(i).getSynth_key_indicator_id();
                    mKeyIndicatorItem.constant_value = mSynthType.getSynth_subtype_list().get(i).getConstant_value();
                    mKeyIndicatorItem.synopsis = mSynthType.getSynth_subtype_list().get(i).getSynopsis();
                    if (mSynthType.getSynth_subtype_list().get(i).getSynth_subtype_list() != null) {
                        mKeyIndicatorItem.synthSubTypeList = new ArrayList<>();
                        mKeyIndicatorItem.synthSubTypeList.addAll(mSynthType.getSynth_subtype_list().get(i).getSynth_subtype_list());
                    }
                    mKeyIndicatorItem.sort_identification = mSynthType.getSynth_subtype_list().get(i).getSort_identification();
                    // Only the row whose id equals the event's small category is checked. A
                    // selection made in one fragment therefore unchecks the rows of every fragment
                    // with the same large category.
                    mKeyIndicatorItem.checked = mSynthType.getSynth_subtype_list().get(i).getSynth_key_indicator_id() == event.SmallCategory;
                    mKeyIndicatorList.add(mKeyIndicatorItem);
                }
            }
            // The whole list is refreshed because any number of rows can change their checked
            // state.
            mAdapter.notifyDataSetChanged();

        }
    }
}
