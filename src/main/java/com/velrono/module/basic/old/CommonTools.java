/*
 * Static helpers that read cached constant lists by key, parse their JSON into ClassCommon items,
 * and build picker lists for sections, subjects, grades and terms. They also include a
 * network-type probe and fixed grade-ID tables. Cached reads go through CacheConfig.getMemberName
 * and the JSON parsers. Filtered lists are built with synchronous RxJava pipelines that append to
 * a local list before it is returned. The theme, section, subject and grade-term pickers put a
 * placeholder with id "-999" first, so their real entries start at index 1. getCommonData instead
 * fetches a list over HTTP and shows a toast when the reply code is not 0.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.module.basic.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CommonTools extends CommonUtil{

    /**
     * 根据值得到id
     *
     * @param constant_value 值
     * @return 键
     */
    public static String getConstantIdByValue(Context mContext, String constant_value,
                                              String category_key) {

        // Reads the cached list for category_key and scans it in order; the first item whose
        // constant_value matches gives the id, so duplicate values resolve to the earliest entry.
        ArrayList<Common> mCommonList = getCommonListData(mContext, category_key);
        if (mCommonList != null) {
            for (Common common : mCommonList) {
                if (common.constant_value.equals(constant_value))
                    return common.constant_id;
            }

        }

        // An empty string, not null, is returned both when nothing is cached and when no item
        // matches.
        return "";
    }

    /**
     * Reverse of getConstantIdByValue: matches on constant_id and returns the first matching
     * constant_value, or "" when nothing matches.
     */
    public static String getConstantValueById(Context mContext, String constant_id,
                                              String category_key) {

        ArrayList<Common> mCommonList = getCommonListData(mContext, category_key);
        if (mCommonList != null) {
            for (Common common : mCommonList) {
                if (common.constant_id.equals(constant_id))
                    return common.constant_value;
            }

        }

        return "";
    }

    /**
     * @param context
     * @param listCache
     * @return ArrayList<Common>
     * @Description: 从缓存中获得列表常量数据列表
     */
    public static ArrayList<Common> getCommonListData(Context context, String listCache) {

        // The new instance is discarded; it is created only for its constructor's effect before
        // the static CacheConfig read below.
        new CacheConfig(context);
        String json = CacheConfig.getMemberName(listCache);
        return getCommonList(json, null);
    }

    /**
     * Unlike getCommonListData, a null cache entry yields null instead of being parsed, so callers
     * must check for null as well as for an empty list.
     */
    public static ArrayList<ClassCommon> getClassCommonListData(Activity activity, String listCache) {
        new CacheConfig(activity);
        String json = CacheConfig.getMemberName(listCache);
        return json != null ? getClassCommonList(json, null) : null;
    }

    /**
     * @param json
     * @return ArrayList<ClassCommon>
     * @Description: 从缓存中获得列表常量数据列表
     */
    public static ArrayList<ClassCommon> getClassCommonList(String json,
                                                            ArrayList<ClassCommon> mCommonList) {
        // A caller-supplied list is reused and emptied first, so its old contents are lost and the
        // same object is returned refilled.
        if (mCommonList == null) {
            mCommonList = new ArrayList<ClassCommon>();
        }
        mCommonList.clear();
        try {
            // Only this constructor can throw JSONException in the block, so a malformed string
            // leaves the list empty rather than half-filled; the exception is printed and
            // swallowed.
            JSONArray mCommonArray = new JSONArray(json);
            int length = mCommonArray.length();
            for (int i = 0; i < length; i++) {
                ClassCommon mCommon = new ClassCommon();
                JSONObject items = mCommonArray.optJSONObject(i);

                // optString yields an empty string for a missing key, so parsed fields are never
                // null.
                mCommon.constant_id = items.optString("constant_id");

                mCommon.constant_value = items.optString("constant_value");

                mCommon.category_id = items.optString("category_id");

                mCommon.constant_name = items.optString("constant_name");

                // parent_ids is kept as one string; the filters below test it with
                // String.contains.
                mCommon.parent_ids = items.optString("parent_ids");

                mCommonList.add(mCommon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mCommonList;
    }


    /**
     * @param context
     * @return ArrayList<Common>
     * @Description: 从网络中获得列表常量数据列表
     */
    public static ArrayList<Common> getCommonData(Activity context, String code,
                                                  ArrayList<Common> mCommonList, String num) {
        new CacheConfig(context);
        new HashMap<String, String>();
        HttpConnection mHttpConnection = new HttpConnection();
        if (mCommonList == null) {
            mCommonList = new ArrayList<Common>();
        }
        mCommonList.clear();

        // The body is a JSON-like string built by concatenation, e.g. code "grade" and num "0"
        // give {category_key:grade,parent_id:0}.
        String jsonString = mHttpConnection.taskPost(context, URLConfig.GETCOMMONLIST_URL,
                "{category_key:" + code + ",parent_id:" + num + "}");
        int returnCode = JsonUtil.getReturnCode(jsonString);
        if (returnCode == 0) {
            String strData = JsonUtil.getGradeJson(jsonString);
            // An empty array "[]" skips parsing and returns the cleared list.
            if (!strData.equals("[]")) {
                String value = JsonUtil.getReturnArrayData(strData,
                        "constant_item_list");
                // The variable is rebound to a new list from getCommonList, so the list the caller
                // passed in stays empty; use the returned list.
                mCommonList = getCommonList(value, null);
            }
        } else if (returnCode == 110000) {
            Toast.makeText(context,
                    R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.user_hint_update_failed,
                    Toast.LENGTH_SHORT).show();
        }
        return mCommonList;
    }

    /**
     * @param context
     * @return -1没有网络连接 1wifi 2 cmwap 3 cmwnet
     */
    public static int GetNetype(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // No active network gives -1.
        if (info == null) {

            return -1;
        } else {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {

                // A mobile connection whose extra info equals "cmnet", ignoring case, gives 3;
                // every other mobile connection gives 2.
                if ("cmnet".equalsIgnoreCase(info.getExtraInfo())) {

                    return 3;
                } else {

                    return 2;
                }
            } else if (type == ConnectivityManager.TYPE_WIFI) {

                return 1;
            }
        }
        // Types other than mobile and Wi-Fi also fall through to -1, the same value as no
        // connection.
        return -1;
    }

    /**
     * 通过年级得到学段
     *
     * @param gradeID
     * @return
     */
    public static String getSectionIdByGradeId(String gradeID) {
        // Example: "900007" fails the first test, matches the second and gives "800001"; unlisted
        // ids, including "-1", fall through to "800000".
        if (gradeID.equals("900009") || gradeID.equals("900010") || gradeID.equals("900011"))
            return "800002";

        if (gradeID.equals("900006") || gradeID.equals("900007") || gradeID.equals("900008"))
            return "800001";

        return "800000";

    }


    /**
     * 通过年级id得到年级 的string
     *
     * @param gradeID
     * @return
     */
    public static String getGradeStringByGradeId(String gradeID) {
        String gradeStr;
        // A switch on a String compares with equals; ids outside the twelve listed cases get the
        // default text.
        switch (gradeID) {
            case "900000":
                gradeStr = "一年级";
                break;

            case "900001":
                gradeStr = "二年级";
                break;

            case "900002":
                gradeStr = "三年级";
                break;
            case "900003":
                gradeStr = "四年级";
                break;
            case "900004":
                gradeStr = "五年级";
                break;
            case "900005":
                gradeStr = "六年级";
                break;


            case "900006":
                gradeStr = "初一";
                break;
            case "900007":
                gradeStr = "初二";
                break;
            case "900008":
                gradeStr = "初三";
                break;


            case "900009":
                gradeStr = "高一";
                break;
            case "900010":
                gradeStr = "高二";
                break;
            case "900011":
                gradeStr = "高三";
                break;
            default:
                gradeStr = "不限年级";
                break;
        }

        return gradeStr;
    }


    /**
     * 通过年级得到学段  得到学段String
     *
     * @param gradeID
     * @return
     */
    public static String getSectionStringByGradeId(String gradeID) {
        // Groups ids the same way as getSectionIdByGradeId, but "-1" has its own label here, while
        // the id version maps it to "800000" along with the remaining grades.
        if (gradeID.equals("900009") || gradeID.equals("900010") || gradeID.equals("900011"))
            return "高中";

        if (gradeID.equals("900006") || gradeID.equals("900007") || gradeID.equals("900008"))
            return "初中";

        if (gradeID.equals("-1"))
            return "通用";

        return "小学";

    }

    /**
     * 测试用主题数据
     *
     * @return
     */
    public static ArrayList<ClassCommon> getThemesForTest() {
        // Fixed sample data, not read from cache; the first entry uses the same "-999" id that the
        // picker lists use for their placeholder.
        ArrayList<ClassCommon> list = new ArrayList<>();
        ClassCommon themeCommon = new ClassCommon();
        themeCommon.constant_value = "全部主题";
        themeCommon.constant_id = "-999";
        list.add(themeCommon);

        themeCommon = new ClassCommon();
        themeCommon.constant_value = "古典文学";
        themeCommon.constant_id = "10";
        list.add(themeCommon);

        themeCommon = new ClassCommon();
        themeCommon.constant_value = "英语世界";
        themeCommon.constant_id = "11";
        list.add(themeCommon);

        themeCommon = new ClassCommon();
        themeCommon.constant_value = "现代文学";
        themeCommon.constant_id = "12";
        list.add(themeCommon);

        return list;
    }


    /**
     * 密码保护问题
     *
     * @return
     */
    public static ArrayList<ProblemCommon> getPasswordProtection(Activity activity) {
        // A null activity returns null, while a missing or empty cache returns an empty list, so
        // callers can get two different empty results.
        if (activity == null)
            return null;
        ArrayList<ProblemCommon> list = new ArrayList<>();
        ArrayList<ClassCommon> temps = new ArrayList<>();
        temps = getClassCommonListData(activity, CacheConfig.PASSWORD_PROTECTION);
        if (temps != null && !temps.isEmpty()) {
            // Only id and value are copied into each ProblemCommon; category, name and parent_ids
            // are dropped.
            for (ClassCommon clazzTemp : temps) {
                ProblemCommon protection = new ProblemCommon();
                protection.constant_id = clazzTemp.constant_id;
                protection.constant_value = clazzTemp.constant_value;
                list.add(protection);
            }
        }
        return list;
    }


    /**
     * 获取用于切换的学段数据
     *
     * @param activity
     * @return
     */
    public static ArrayList<ClassCommon> getSectionsForSwitch(Activity activity) {
        if (activity == null)
            return null;
        ArrayList<ClassCommon> temps = new ArrayList<>();
        temps = getClassCommonListData(activity, CacheConfig.FINAL_TASK_SECTION);
        ArrayList<ClassCommon> list = new ArrayList<>();

        ClassCommon common = new ClassCommon();
        // The placeholder is added before filtering, so it always sits at index 0.
        common.constant_value = activity.getResources().getString(R.string.select_section_default);
        common.constant_id = "-999";
        list.add(common);

        // Only cached sections whose value equals one of these three resource strings are kept, in
        // cache order; all others are left out of the switch list.
        final String weatSchool1 = activity.getResources().getString(R.string.weatschool1);
        final String weatSchool2 = activity.getResources().getString(R.string.weatschool2);
        final String weatSchool3 = activity.getResources().getString(R.string.weatschool3);
        if (temps != null && !temps.isEmpty()) {
            // With no scheduler set, RxJava emits on the calling thread, so every matching item is
            // added to list before the return below.
            Observable.from(temps)
                    .filter(new Func1<ClassCommon, Boolean>() {
                        @Override
                        public Boolean call(ClassCommon common) {
                            String sectionStr = common.constant_value;
                            return weatSchool1.equals(sectionStr) || weatSchool2.equals(sectionStr) || weatSchool3.equals(sectionStr);
                        }
                    })
                    .subscribe(new Action1<ClassCommon>() {
                        @Override
                        public void call(ClassCommon common) {
                            list.add(common);
                        }
                    });
        }

        return list;
    }


    public static ClassCommon getSectionById(Activity activity, String sectionId) {
        if (activity == null)
            return null;
        ArrayList<ClassCommon> temps = new ArrayList<>();
        temps = getClassCommonListData(activity, CacheConfig.FINAL_TASK_SECTION);

        if (temps != null && !temps.isEmpty()) {
            for (ClassCommon common : temps) {
                // Entries with an empty id are skipped; the first item whose id equals sectionId
                // is returned, and null means no activity, no cache or no match.
                if (!TextUtils.isEmpty(common.constant_id) && common.constant_id.equals(sectionId))
                    return common;
            }
        }

        return null;
    }


    /**
     * 通过学段得到科目
     *
     * @param activity
     * @param sectionId
     * @return
     */
    public static ArrayList<ClassCommon> getSubjectsBySection(Activity activity, final String sectionId) {
        ArrayList<ClassCommon> temps = new ArrayList<>();
        temps = getClassCommonListData(activity, CacheConfig.FINAL_TASK_SUBJECT);
        ArrayList<ClassCommon> list = new ArrayList<>();

        ClassCommon common = new ClassCommon();
        common.constant_value = activity.getResources().getString(R.string.select_subject_default);
        common.constant_id = "-999";
        list.add(common);

        if (temps != null && !temps.isEmpty()) {
            Observable.from(temps)
                    .filter(new Func1<ClassCommon, Boolean>() {
                        @Override
                        public Boolean call(ClassCommon common) {
                            // String.contains is a substring test on the parent_ids text, so an
                            // item passes when sectionId appears anywhere in it; an empty
                            // sectionId lets every item pass.
                            return common.parent_ids.contains(sectionId);
                        }
                    })
                    .subscribe(new Action1<ClassCommon>() {
                        @Override
                        public void call(ClassCommon common) {
                            list.add(common);
                        }
                    });
        }

        return list;
    }


    /**
     * 通过学段和科目得到年级和学期
     *
     * @param context
     * @param sectionId
     * @param subject_id
     * @return
     */
    public static ArrayList<GradeTerm> getGradeTermsBySectionAndSubject(final Activity context, final String sectionId, final String subject_id) {
        // Returns null only when both ids are empty; if just one is present, the grade branch
        // filters on that one alone.
        if (TextUtils.isEmpty(sectionId) && TextUtils.isEmpty(subject_id))
            return null;
        final ArrayList<GradeTerm> gradeTerms = new ArrayList<>();

        GradeTerm placeholder = new GradeTerm();

        // Section "800002" lists teaching periods instead of grade-term pairs, with its own
        // placeholder text.
        if ("800002".equals(sectionId)) {//需要匹配教学时期的情况
            placeholder.name = context.getResources().getString(R.string.select_stage_default);
            placeholder.constant_id = "-999";
            gradeTerms.add(placeholder);

            ArrayList<ClassCommon> temps = getClassCommonListData(context, CacheConfig.FINAL_TASK_TEACHING_PEROID);
            if (temps != null && !temps.isEmpty()) {
                Observable.from(temps)
                        .filter(new Func1<ClassCommon, Boolean>() {
                            @Override
                            public Boolean call(ClassCommon common) {
                                // A null subject_id keeps every period; an empty one also keeps
                                // all, because every string contains the empty string.
                                return subject_id == null || common.parent_ids.contains(subject_id);
                            }
                        })
                        .subscribe(new Action1<ClassCommon>() {
                            @Override
                            public void call(ClassCommon common) {
                                GradeTerm gradeTerm = new GradeTerm();
                                gradeTerm.gradeCommon = common;
                                gradeTerm.name = common.constant_value;
                                gradeTerms.add(gradeTerm);
                            }
                        });
            }
        } else {

            placeholder.name = context.getResources().getString(R.string.select_grade_default);
            placeholder.constant_id = "-999";
            gradeTerms.add(placeholder);

            ArrayList<ClassCommon> temps = getClassCommonListData(context, CacheConfig.FINAL_TASK_GRADE);

            if (temps != null && !temps.isEmpty()) {
                Observable.from(temps)
                        .filter(new Func1<ClassCommon, Boolean>() {
                            @Override
                            public Boolean call(ClassCommon common) {
                                // With both ids set, an item needs both in its parent_ids; with
                                // one set, only that one is tested; the final false cannot be
                                // reached, because the method already returned null when both are
                                // empty.
                                if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(subject_id))
                                    return common.parent_ids.contains(sectionId) && common.parent_ids.contains(subject_id);
                                else if (!TextUtils.isEmpty(sectionId))
                                    return common.parent_ids.contains(sectionId);
                                else if (!TextUtils.isEmpty(subject_id))
                                    return common.parent_ids.contains(subject_id);
                                return false;
                            }
                        })
                        .subscribe(new Action1<ClassCommon>() {
                            @Override
                            public void call(ClassCommon common) {
                                // Each grade yields up to two entries, one per term id found in
                                // parent_ids. Example: a grade valued "初一" whose parent_ids holds
                                // both "101000" and "101001" adds two GradeTerms, named "初一"
                                // followed by the first-term and then the second-term string.
                                if (common.parent_ids.contains("101000")) {//第一学期
                                    GradeTerm gradeTerm = new GradeTerm();
                                    gradeTerm.gradeCommon = common;
                                    ClassCommon termCommon = new ClassCommon();
                                    termCommon.constant_id = "101000";
                                    termCommon.constant_value = context.getResources().getString(R.string.first_term);
                                    gradeTerm.termCommon = termCommon;
                                    // The term text comes from resources, so the display name is
                                    // the grade value with the localized term text appended.
                                    gradeTerm.name = common.constant_value + termCommon.constant_value;
                                    gradeTerms.add(gradeTerm);
                                }

                                if (common.parent_ids.contains("101001")) {//第二学期
                                    GradeTerm gradeTerm = new GradeTerm();
                                    gradeTerm.gradeCommon = common;
                                    ClassCommon termCommon = new ClassCommon();
                                    termCommon.constant_id = "101001";
                                    termCommon.constant_value = context.getResources().getString(R.string.second_term);
                                    gradeTerm.termCommon = termCommon;
                                    gradeTerm.name = common.constant_value + termCommon.constant_value;
                                    gradeTerms.add(gradeTerm);
                                }
                            }
                        });
            }

        }

        // The placeholder comes first, then matches in cache order; a grade with neither term id
        // adds nothing.
        return gradeTerms;
    }


}
