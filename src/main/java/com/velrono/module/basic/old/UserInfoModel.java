/*
 * Fetches a user's detail record from the server and passes either the raw response or the literal
 * "error" to a UserInfoCallBackListener. When need_cache_all is set before the call, a successful
 * response is also parsed into UserInfo, saved to MyApplication, and its ids and names are stored
 * in CacheConfig. A request can show a network indicator through MUtils, which is closed on each
 * outcome when it was opened. A role type id, passed to a constructor or read from the cache, is
 * sent with the request together with not_change_role.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.module.basic.R;
import com.velrono.module.basic.customer_service.SobotManager;
import com.velrono.module.basic.customer_service.config.SobotUserConfig;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel {
    private Context context;
    /**
     * May be null; every callback site checks it.
     */
    private UserInfoCallBackListener userInfoCallBackListener;
    private String user_type_id;
    /**
     * Off by default, so only the callback sees the response and nothing is cached.
     */
    private boolean need_cache_all=false;
    private CacheConfig config;

    public UserInfoModel(final Context context, String user_type_id,UserInfoCallBackListener listener){
        this.context=context;
        this.userInfoCallBackListener=listener;
        this.user_type_id=user_type_id;
        config = new CacheConfig(context);
    }
    /**
     * Takes the role from the "user_type_id" cache entry; if that entry is empty, the request is
     * sent without a role.
     */
    public UserInfoModel(final Context context,UserInfoCallBackListener listener) {
        this.context = context;
        this.userInfoCallBackListener=listener;
        config = new CacheConfig(context);
        user_type_id = CacheConfig.getMemberName("user_type_id");
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public void setNeed_cache_all(boolean need_cache_all) {
        this.need_cache_all = need_cache_all;
    }

    public void startUserInfoRequestWithBufferDialog(String user_id) {
        startUserInfoRequest(user_id, true);
    }

    public void startUserInfoRequestWithoutBufferDialog(String user_id) {
        startUserInfoRequest(user_id, false);
    }

    /**
     * 获取用户的个人信息，封装成网络请求，进行请求并解析关键字段，保存数据到配置文件
     *
     * @param user_id
     * @param showBufferDialog
     */

    public void startUserInfoRequest(String user_id, final boolean showBufferDialog) {
        // The indicator is opened only here and closed only when showBufferDialog is true, so
        // opening and closing follow the same flag.
        if (showBufferDialog) {
            MUtils.startnet(context);
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("client_type","0");
        // With a role set, the body also carries not_change_role = 1; without one, only user_id
        // and client_type 0 are sent.
        if (!TextUtils.isEmpty(user_type_id)){
            param.put("user_type_id",user_type_id);
            param.put("not_change_role","1");
        }
        String url = URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_DETAILS_URL;
        OkGo.<String>post(url)
                .upJson(GsonUtils.toJson(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Result codes: 0 is success, 110000 shows the connection toast, and any
                        // other code shows the server message; every code except 0 reports
                        // "error".
                        int returnCode = JsonUtil.getReturnCode(s);
                        if (returnCode == 0) {
                            try {
                                // A missing full_name or contact field, read here with getString,
                                // throws JSONException and reports "error". The UserInfo already
                                // saved through MyApplication stays saved, but none of the cache
                                // writes below happen.
                                if (need_cache_all) {
                                    UserInfo userInfo = GsonUtils.fromJson(s, UserInfo.class);
                                    MyApplication.saveUserInfo(userInfo);
                                    JSONObject jsonObject = new JSONObject(s);
                                    String role_type_id = jsonObject.optString("user_type_id");
                                    String user_id = jsonObject.optString("user_id");
                                    String img_head_url = jsonObject.optString("img_head_url");
                                    String UserName = jsonObject.optString("real_name");
                                    String login_phone = jsonObject.optString("login_phone");
                                    String login_email = jsonObject.optString("login_email");
                                    String link_phone = jsonObject.optString("link_phone");
                                    String contact_email = jsonObject.optString("contact_email");
                                    String full_name = jsonObject.getString("full_name");
                                    String contact_city_name=jsonObject.getString("contact_city_name");
                                    String contact_district_name=jsonObject.getString("contact_district_name");
                                    String contact_province_name=jsonObject.getString("contact_province_name");
                                    String grade_id = "";
                                    String class_id = "";
                                    //角色id不为下列时取出相关角色的具体信息，并从中"获取grade_id"和"section_id"；
                                    JSONObject gradeObject = null;

                                    // A student (600003) takes grade_id, and class_id from
                                    // class_info, from the student object, and a teacher (600004)
                                    // uses the teacher object. Any other role falls back to an
                                    // empty object, so the org lookups below yield empty strings
                                    // instead of throwing.
                                    if ("600003".equals(role_type_id)) {  //学生
                                        gradeObject = jsonObject.optJSONObject("student");
                                        if (null == gradeObject) {
                                            gradeObject = new JSONObject();
                                        }
                                        grade_id = gradeObject.optString("grade_id");
                                        JSONObject classInfo = gradeObject.optJSONObject("class_info");
                                        if (null == classInfo) {
                                            classInfo = new JSONObject();
                                        }
                                        class_id = classInfo.optString("class_id");
                                    } else if ("600004".equals(role_type_id)) {  //教师
                                        gradeObject = jsonObject.optJSONObject("teacher");
                                    } else {
                                        gradeObject = null;

                                    }
                                    if (null == gradeObject) {
                                        gradeObject = new JSONObject();
                                    }
                                    JSONObject org = gradeObject.optJSONObject("org");
                                    if (null==org){
                                        org=new JSONObject();
                                    }
                                    // section_id comes from org first and, when MyTools reports it
                                    // empty, from the role object itself.
                                    String section_id = org.optString("section_id");
                                    if (MyTools.isNullOrAirForString(section_id)){
                                        section_id= gradeObject.optString("section_id");
                                    }
                                    String school_id = org.optString("school_id");
                                    String org_name=org.optString("org_name");
                                    CacheConfig.setUserId(user_id);
                                    // Role, school, name and login phone are cached for every
                                    // role. Grade, class and section are cached only for students
                                    // and section alone for teachers, so other roles keep whatever
                                    // section was cached before.
                                    CacheConfig.setMemberName("USER_TYPE_ID", role_type_id);
                                    CacheConfig.setMemberName("school_id", school_id);
                                    CacheConfig.setMemberName("UserName", UserName);
                                    CacheConfig.setMemberName("quality_full_name", UserName);
                                    CacheConfig.setMemberName("login_phone",login_phone);
                                    if ("600003".equals(role_type_id)) {
                                        CacheConfig.setMemberName("grade_id", grade_id);
                                        CacheConfig.setMemberName("class_id", class_id);
                                        CacheConfig.setMemberName("section_id", section_id);
                                    } else if ("600004".equals(role_type_id)) {
                                        CacheConfig.setMemberName("section_id", section_id);
                                    }

                                    String email_title= org_name + "-" + CommonTools.getSectionStringByGradeId(grade_id) + "-"
                                            + CommonTools.getGradeStringByGradeId(grade_id) + "-" +
                                            AppRequestHeadUtil.getDeviceModel()+"-"+ AppRequestHeadUtil.getSystemVersion()
                                            + "-综合素质评价APP"+AppRequestHeadUtil.getAppInfo(context);
                                    if (contact_district_name!=null){
                                        email_title=contact_district_name+"-"+email_title;
                                    }
                                    if(contact_city_name!=null){
                                        email_title=contact_city_name+"-"+email_title;
                                    }
                                    if(contact_province_name!=null){
                                        email_title = contact_province_name + "-" + email_title;
                                    }
                                }
                                // On success the listener gets the full response string whether or
                                // not anything was cached.
                                if (userInfoCallBackListener!=null){
                                    userInfoCallBackListener.userInfoCallBack(s);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (userInfoCallBackListener!=null){
                                    userInfoCallBackListener.userInfoCallBack("error");
                                }
                            }
                        } else if (returnCode == 110000) {
                            Toast.makeText(context, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                            if (userInfoCallBackListener!=null){
                                userInfoCallBackListener.userInfoCallBack("error");
                            }
                        } else {
                            // One case shows a fixed short toast instead of the server message:
                            // stored user info is present, the server returns a fixed message, and
                            // a stored preference is not blank.
                            if(MyApplication.getUserInfo()!=null&&JsonTools.getReturnMsg(s).equals("用户不存在")&&!StringUtils.isTrimEmpty(SharedPreManager.getString(""))){
                                ToastUtils.showShortSafe("该地区无此账号");
                            }else {
                                MyTools.showToastShort(true,JsonTools.getReturnMsg(s),context);
                            }
                            if (userInfoCallBackListener!=null){
                                userInfoCallBackListener.userInfoCallBack("error");
                            }

                        }
                        // Closing here covers all three result branches; onError closes the
                        // indicator separately.
                        if (showBufferDialog){
                            MUtils.endnet();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures land here: the indicator is closed first, then a fixed
                        // failure toast is shown and "error" is reported.
                        super.onError(call, response, e);
                        if (showBufferDialog){
                            MUtils.endnet();
                        }
                        MyTools.showToastShort(true,"获取数据失败",context);
                        if (userInfoCallBackListener!=null){
                            userInfoCallBackListener.userInfoCallBack("error");
                        }
                    }
                });
    }

    private void setSobotUserInfo(SobotUserConfig userConfig){
        SobotManager.INSTANCE.getConfig().setSobotUserConfig(userConfig);
    }
}
