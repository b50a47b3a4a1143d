/*
 * Shows three linked wheels for province, city and district, and passes the chosen names to
 * SelectedCallBack on confirm. Region rows are read on a background thread and grouped into name
 * arrays: cities under each province, and districts under each city. A child is matched to a
 * parent when its parent_ids contains the parent's constant_id. Once loading ends, the UI thread
 * fills the province wheel and the choice cascades. A province change refills the city wheel, then
 * the district wheel through an Rx subscription, and each resets to its first entry. Confirm
 * reports the mCurrent* names, so they must follow the wheels.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrono.module.basic.R;
import com.velrono.module.basic.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class BottomProvincesSelector extends BaseMenu implements OnWheelScrollListener {
    private static final String TAG = "BottomProvincesSelector";
    //Butterknife  初始化组件
    @BindView(R2.id.cancel)
    TextView cancel;
    @BindView(R2.id.confirm)
    TextView confirm;
    @BindView(R2.id.city)
    WheelView mViewCity;
    @BindView(R2.id.province)
    WheelView mViewProvince;
    @BindView(R2.id.district)
    WheelView mViewDistrict;

    /**
     * Province names in wheel order; updateCities indexes it by the province wheel's position.
     */
    protected String[] mProvinceDatas;

    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitysMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * 当前省的名称
     */
    private String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    private String mCurrentCityName;
    /**
     * 当前区的名称
     */
    private String mCurrentDistrictName;
    /**
     * Latest district refresh; starting a new one unsubscribes the previous one, so an older
     * result cannot replace the districts of a newer city.
     */
    public Subscription areasSub;

    private Activity mContext;
    /**
     * Raw rows from the cache. These stay null until the background load assigns them, and the id
     * and name lookups below need them loaded.
     */
    public ArrayList<Common> provinceList;
    public ArrayList<Common> cityList;
    public ArrayList<Common> districtList;
    public Common pro;
    private boolean isSingleProvince;
    private SelectedCallBack selectedCallBack;

    public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
    }

    public String getProvince(String provinceId) {
        return forEach(provinceId, provinceList);
    }

    public String getCity(String cityId) {
        return forEach(cityId, cityList);
    }

    public String getArea(String areaId) {
        return forEach(areaId, districtList);
    }

    public String getProvinceId(String province) {
        return forEachValue(province, provinceList);
    }

    public String getCityId(String city) {
        return forEachValue(city, cityList);
    }

    public String getDistrictId(String area) {
        return forEachValue(area, districtList);
    }

    /**
     * Linear search from id to display name; an id that matches no row gives an empty string.
     */
    private String forEach(String id, ArrayList<Common> list) {
        for (Common bean : list) {
            if (bean.constant_id.equals(id)) {
                return bean.constant_value;
            }
        }
        return "";
    }

    /**
     * Reverse search from name to id; with duplicate names the first row wins, and no match gives
     * an empty string.
     */
    private String forEachValue(String str, ArrayList<Common> list) {
        for (Common bean : list) {
            if (bean.constant_value.equals(str)) {
                return bean.constant_id;
            }
        }
        return "";
    }

    public BottomProvincesSelector(Activity context) {
        // Defaults to showing every province.
        this(context, false);
    }

    public BottomProvincesSelector(Activity context, Boolean isSingleProvince) {
        super(context);
        this.mContext = context;
        this.isSingleProvince = isSingleProvince;
        initView(R.layout.provinces_selector_layout);
        setUpData();
    }

    @OnClick({R2.id.cancel, R2.id.confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cancel) {
            // Cancel closes the menu without calling back.
            popupWindow.dismiss();
        } else if (i == R.id.confirm) {
            if (selectedCallBack != null) {
                // Reports names, not ids; getProvinceId and the other id lookups can convert them.
                // Before loading ends, these names can still be null.
                selectedCallBack.selectData(
                        mCurrentProviceName,
                        mCurrentCityName,
                        mCurrentDistrictName
                );
            }
            popupWindow.dismiss();
        }
    }

    /**
     * 初始化省市
     */
    protected void initProvinceDatas() {
        // The lists are read off the UI thread. The wheels are touched only in the runOnUiThread
        // block at the end, because views must be changed on the UI thread.
        new Thread(() -> {
            Log.e(TAG, "initProvinceDatas: ");
            provinceList = CommonTools.getCommonListData(mContext, CacheConfig.FINAL_TASK_PROVINCE);
            // With no provinces the thread stops here, so no city or district rows are read and
            // the wheels get no adapters.
            if (provinceList == null || provinceList.size() == 0) {
                return;
            }

            cityList = CommonTools.getCommonListData(mContext, CacheConfig.FINAL_TASK_city);
            districtList = CommonTools.getCommonListData(mContext, CacheConfig.FINAL_TASK_area);

            // In single-province mode only the first province whose name contains the fixed string
            // is kept, as a one-entry array; if none matches, that entry stays null.
            if (isSingleProvince) {
                mProvinceDatas = new String[1];
                // 循环所有省
                for (int i = 0; i < provinceList.size(); i++) {
                    pro = provinceList.get(i);
                    if (pro.constant_value.contains("湖南省")) {
                        mProvinceDatas[0] = pro.constant_value;

                        // 循环所有的市
                        List<String> cityList1 = new ArrayList<>();
                        for (Common bean : cityList) {
                            if (bean.parent_ids.contains(pro.constant_id)) {
                                cityList1.add(bean.constant_value);
                            }
                        }
                        String[] cityNames = new String[cityList1.size()];
                        cityList1.toArray(cityNames);
                        mCitysMap.put(pro.constant_value, cityNames);
                        break;
                    }
                }
            } else {
                mProvinceDatas = new String[provinceList.size()];
                // 循环所有省
                for (int i = 0; i < provinceList.size(); i++) {
                    pro = provinceList.get(i);

                    // 循环所有的市
                    List<String> cityList1 = new ArrayList<>();
                    for (Common bean : cityList) {
                        if (bean.parent_ids.contains(pro.constant_id)) {
                            cityList1.add(bean.constant_value);
                        }
                    }
                    String[] cityNames = new String[cityList1.size()];
                    cityList1.toArray(cityNames);
                    mCitysMap.put(pro.constant_value, cityNames);

                    mProvinceDatas[i] = pro.constant_value;
                }
            }

            // 循环所有的区
            for (Common bean : cityList) {
                List<String> districtList1 = new ArrayList<>();
                for (Common bean1 : districtList) {
                    if (bean1.parent_ids.contains(bean.constant_id)) {
                        districtList1.add(bean1.constant_value);
                    }
                }
                String[] areaNames = new String[districtList1.size()];
                districtList1.toArray(areaNames);
                mDistrictDatasMap.put(bean.constant_value, areaNames);
            }

            // An empty province array, a province with no city entry, or a city with no district
            // entry throws here. The remaining names then keep their earlier values, which are
            // null on first load.
            try {//由于此接口无法保证请求到数据，所以从缓存拿数据时，可能会空指针
                // 防止每个市无区的时候m_districtDatasMap.get(mCurrentCityName)为null
                mCurrentProviceName = mProvinceDatas[0];
                mCurrentCityName = mCitysMap.get(mCurrentProviceName)[0];
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Calling updateCities here sets the city and district wheels and the current names to
            // follow the first province.
            mContext.runOnUiThread(() -> {
                mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceDatas));
                updateCities();
            });
        }).start();
    }

    /**
     * 宣布数据
     */
    private void setUpData() {

        mViewProvince.addScrollingListener(this);
        mViewCity.addScrollingListener(this);
        mViewDistrict.addScrollingListener(this);

        initProvinceDatas();
    }

    /**
     * 滚轮滚动监听器
     *
     * @param wheel
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * 滚轮停止后更新对应的省、市、区
     *
     * @param wheel
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // A district scroll changes only the district name; if the current city has no
            // districts, the old name stays.
            String[] districts = mDistrictDatasMap == null ? null : mDistrictDatasMap.get(mCurrentCityName);
            if (districts == null || districts.length == 0) {
                return;
            }
            mCurrentDistrictName = districts[wheel.getCurrentItem()];
        }
    }

    /**
     * 根据当前的市,更新区WheelView的信息
     */
    private void updateAreas() {
        // 转换耗时操作
        if (areasSub != null)
            areasSub.unsubscribe();
        // The body reads the shared maps and the city wheel's position when it runs; whatever
        // threads MUtils.schedulers() applies, only setting the adapter happens in the subscriber.
        areasSub = Observable.just(mCurrentProviceName).flatMap(new Func1<String, Observable<ArrayWheelAdapter>>() {
            @Override
            public Observable<ArrayWheelAdapter> call(String s) {
                String[] cities = mCitysMap.get(mCurrentProviceName);
                String[] areas;
                if (cities != null && cities.length != 0) {
                    mCurrentCityName = cities[mViewCity.getCurrentItem()];
                    areas = mDistrictDatasMap.get(mCurrentCityName);

                    // A single blank entry keeps the wheel non-empty and makes the district name
                    // an empty string instead of failing on areas[0].
                    if (areas == null || areas.length == 0) {
                        areas = new String[]{""};
                    }
                } else {
                    mCurrentCityName = "";
                    areas = new String[]{""};
                }
                mCurrentDistrictName = areas[0];
                return Observable.just(new ArrayWheelAdapter(mContext, areas));
            }
        }).compose(MUtils.schedulers())
                .subscribe(arrayWheelAdapter -> {
                    mViewDistrict.setViewAdapter(arrayWheelAdapter);
                    mViewDistrict.setCurrentItem(0);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 根据当前的省,更新市WheelView的信息
     */
    private void updateCities() {
        // Needs mProvinceDatas filled; the first call comes from the loading thread's UI callback,
        // after the array is built.
        mCurrentProviceName = mProvinceDatas[mViewProvince.getCurrentItem()];
        String[] cities = mCitysMap.get(mCurrentProviceName);
        if (cities == null || cities.length == 0) {
            // For a province with no cities the wheel shows one blank entry; updateAreas then
            // finds no array for the province and sets the city and district names to empty
            // strings.
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        // The reset to 0 must come before updateAreas, which reads the city wheel's position to
        // choose the city.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    //回调接口
    public interface SelectedCallBack {
        public void selectData(String province, String city, String district);
    }
}
