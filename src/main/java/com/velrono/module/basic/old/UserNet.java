/*
 * Builds and sends user-related requests: profile lookup and updates, role change, third-party
 * binding, quality-menu permission checks, grade and class lists, verification codes, password
 * changes, account removal and point records. Most public methods fill an HttpParams.Builder or a
 * map turned into JSON, post it with upJson to a URL made from URLConfig.GetUrl() or a
 * RequestConstant, and return an rx Observable, typed through JsonConvert where a result class is
 * given. Several read the current user from MyApplication, so that user must be set first.
 * saveOldUserInfo instead writes profile values into CacheConfig.
 */
package com.velrono.module.basic.old;

import android.util.Log;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.userinfo.BaseResponse;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ====================================================
 *
 * 需求描述：个人信息相关网络请求
 *
 * ====================================================
 */

public class UserNet extends BaseNet {


    /**
     * Relative paths appended to URLConfig.GetUrl() by the binding and point-log methods.
     */
    private static final String BINDING_THIRD_ACCOUNT="/rc/v1/user/accountBindingToBak";
    private static final String REBINDING_THIRD_ACCOUNT="/rc/a/l/user/thirdaccountReBinding.json";
    private static final String GET_POINT_LOGS = "/rc/a/l/pay/getPointRecordByUser.json";

    /**
     * For a user whose type id is "600005", the check runs for the current child with type
     * "600003"; any other user is checked with their own id and type. MyApplication.getUserInfo()
     * and its type id must be non-null, since equals is called on the type id.
     */
    public static Observable<Boolean> checkQualityAuth() {
        String params;

        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            params = new HttpParams.Builder().putParams("user_id", MyApplication.getCurrentChild().getUser_id()).putParams("user_type_id", "600003").build();
        } else {
            params = new HttpParams.Builder().putParams("user_id", MyApplication.getUserInfo().getUser_id()).putParams("user_type_id", MyApplication.getUserInfo().getUser_type_id()).build();

        }
        // A failed request is replaced by an empty string, so the stream goes on to the parse step
        // instead of ending in an error; when the parsed bean or its menu list is null, false is
        // emitted.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "spaceNew/getLeftMenuList.json", params)
                .onErrorReturn(throwable -> "")
                .flatMap(result -> {
                    QGPrsBean bean = GsonUtils.fromJson(result, QGPrsBean.class);
                    if (bean != null && bean.getMenu_list() != null) {
                        return Observable.just(checkQGPermission(bean.getMenu_list()));
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Same request and parse as the no-argument form, but it uses the given ids with no
     * parent-to-child substitution.
     */
    public static Observable<Boolean> checkQualityAuth(final String userId, final String userTypeId) {
        String params = new HttpParams.Builder().putParams("user_id", userId).putParams("user_type_id", userTypeId).build();

        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "spaceNew/getLeftMenuList.json", params)
                .onErrorReturn(throwable -> "")
                .flatMap(result -> {
                    QGPrsBean bean = GsonUtils.fromJson(result, QGPrsBean.class);
                    if (bean != null && bean.getMenu_list() != null) {
                        return Observable.just(checkQGPermission(bean.getMenu_list()));
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 判断空间菜单中有没有"素质素养"权限
     *
     * @return true:有"素质素养"权限
     */
    private static boolean checkQGPermission(List<QGPrsBean.MenuListBean> menuList) {


        boolean result = false;
        for (QGPrsBean.MenuListBean menuListBean : menuList) {
            int menu_id = menuListBean.getMenu_id();
            if (menu_id == 5 || checkQGChildPermission(menuListBean.getChild_menu_list())) {
                result = true;
            }

        }
        return result;
    }

    private static boolean checkQGChildPermission(List<QGPrsBean.MenuListBean.ChildMenuListBean> childMenuList) {

        // A menu with no child list grants no child permission.
        if (childMenuList == null) {
            return false;
        }
        boolean result = false;
        for (QGPrsBean.MenuListBean.ChildMenuListBean menuListBean : childMenuList) {
            // A null child entry is skipped, and the scan goes on with the next child. For
            // example, children [5, null] give true.
            if (menuListBean == null) {
                continue;
            }
            int menu_id = menuListBean.getMenu_id();
            if (menu_id == 5) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 绑定第三方账号
     * @param third_id
     * @param thirdPartyName
     * @param thirdPartyType
     * @param accessToken
     * @param expiresIn
     * @param thirdUserName
     * @param unionId
     * @return
     */
    public static Observable<String> bindingThird(String third_id,String thirdPartyName,String thirdPartyType,
                                                  String accessToken,long expiresIn,String thirdUserName,String unionId){
        // The binding is tied to the current user's id from MyApplication, and unionId goes under
        // the key image_id.
        HttpParams.Builder builder = new HttpParams.Builder()
                .putParams("thirdparty_name",thirdPartyName)
                .putParams("thirdparty_typeid",thirdPartyType)
                .putParams("thirdparty_token",accessToken)
                .putParams("thirdparty_id",third_id)
                .putParams("third_user_name",thirdUserName)
                .putParams("image_id",unionId)
                .putParams("user_id", MyApplication.getUserInfo().getUser_id());

        return upJson(URLConfig.GetUrl() + BINDING_THIRD_ACCOUNT, builder.build());

    }

    /**
     * 第三方账号重新绑定
     * @param thirdPartyType
     * @return
     */
    public static Observable<String> reBindingThird(String thirdPartyType){

        // Sends only the third-party type id, with no user id.
        return upJson(URLConfig.GetUrl()+REBINDING_THIRD_ACCOUNT,
                new HttpParams.Builder()
                        .putParams("thirdparty_typeid",thirdPartyType)
                        .build());

    }

    /************** 用户详细信息相关 *******************/
    public static Observable<UserInfo> getUserInfo(String userId, String clientType) {

        // Uses notChangeRole 0 and leaves user_type_id out of the request.
        return getUserInfo(userId, clientType, 0, null);
    }

    /**
     * @param userId        用户ID
     * @param clientType    后台逻辑默认 ==0
     * @param notChangeRole 是否单用户
     * @param userTypeId    用户类型ID，为null时不传
     * @return
     */
    public static Observable<UserInfo> getUserInfo(String userId, String clientType, int notChangeRole, String userTypeId) {
        HttpParams.Builder builder = new HttpParams.Builder()
                .putParams("user_id", userId)
                .putParams("not_change_role", notChangeRole)
                .putParams("client_type", clientType);
        // user_type_id is added only when it is non-null; an empty string is still sent.
        if (userTypeId != null) {
            builder.putParams("user_type_id", userTypeId);
        }

        // The params are built once for the log and again for the request, both from the same
        // builder state.
        Log.i("========>=====111","parems = "+builder.build());
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_DETAILS_URL, builder.build(), new JsonConvert<UserInfo>() {
        });
    }

    /**
     * Posts to the same user details endpoint as getUserInfo, with client_type fixed at 0 and no
     * not_change_role value.
     */
    public static Observable<UserInfo> changeRole(String userId, String userTypeId) {
        HttpParams.Builder builder = new HttpParams.Builder();

        builder.putParams("user_id", userId);
        builder.putParams("client_type", 0);
        builder.putParams("user_type_id", userTypeId);
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_DETAILS_URL, builder.build(),
                new JsonConvert<UserInfo>() {
        });
    }

    /**
     * 保存userInfo到老SP中
     *
     * @param userInfo
     */
    public static void saveOldUserInfo(UserInfo userInfo) {
        // Type id "600003" maps to 0, "600004" to 1 and "600005" to 2; any other id leaves -1. A
        // null type id makes the String switch throw a NullPointerException.
        int userType = -1;
        String userTypeId = userInfo.getUser_type_id();
        switch (userTypeId) {
            case "600003":
                userType = 0;
                break;
            case "600004":
                userType = 1;
                break;
            case "600005":
                userType = 2;
                break;
        }

        // These start empty, so for type 2 or an unknown type every one of them is saved as an
        // empty string.
        String classId = "";
        String gradeId = "";
        String schoolId = "";
        String section_id = "";
        switch (userType) {
            case 0:
                // The student branch needs getStudent() to be non-null.
                classId = userInfo.getStudent().getClass_id();
                gradeId = userInfo.getStudent().getGrade_id();
                schoolId = userInfo.getStudent().getSchool_id();
                section_id = userInfo.getStudent().getSection_id();
                break;
            case 1:
                classId = userInfo.getTeacher().getClass_id();
                if (userInfo.getTeacher().getClass_info_list() != null &&
                        userInfo.getTeacher().getClass_info_list().size() > 0) {
                    // The grade comes from the first entry of class_info_list.
                    // An empty or null list leaves the grade empty.
                    gradeId = userInfo.getTeacher().getClass_info_list().get(0).getGrade_id();
                }
                // A teacher without an org keeps an empty school id.
                if (userInfo.getTeacher().getOrg() != null) {
                    schoolId = userInfo.getTeacher().getOrg().getSchool_id();
                }
                section_id = userInfo.getTeacher().getSection_id();
                break;
            case 2:
                break;
        }
        // Saved for every user type, including values left empty above; real_name is stored under
        // both UserName and quality_full_name.
        CacheConfig.setMemberName("school_id", schoolId);
        CacheConfig.setMemberName("UserName", userInfo.getReal_name());

        CacheConfig.setMemberName("quality_full_name", userInfo.getReal_name());
        CacheConfig.setMemberName("login_phone", userInfo.getLogin_phone());
        CacheConfig.setMemberName("grade_id", gradeId);
        CacheConfig.setMemberName("section_id", section_id);
        CacheConfig.setUserId(userInfo.getUser_id());
        CacheConfig.setMemberName("USER_TYPE_ID", userInfo.getUser_type_id());
        CacheConfig.setMemberName("class_id", classId);
        CacheConfig.setMemberName("class_id", classId);
    }

    public static Observable<String> updateMoreInformation(UserInfo userInfo)  {
        // Values go into a HashMap and are turned into JSON with GsonUtils, so the key order in
        // the body is not fixed.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userInfo.getUser_id());
        paramsMap.put("full_name", userInfo.getUserFull_name());
        paramsMap.put("id_card", userInfo.getId_card());
        paramsMap.put("contact_email", userInfo.getContact_email());
        paramsMap.put("link_phone", userInfo.getLink_phone());
        paramsMap.put("contact_receiving_address", userInfo.getContact_receiving_address());
        paramsMap.put("remark", userInfo.getRemark());
        paramsMap.put("birthday",userInfo.getBirthday());
        paramsMap.put("contact_province_name", userInfo.getContact_province_name());
        paramsMap.put("contact_city_name", userInfo.getContact_city_name());
        paramsMap.put("contact_district_name", userInfo.getContact_district_name());
        paramsMap.put("contact_province_id", userInfo.getContact_province_id());
        paramsMap.put("contact_city_id", userInfo.getContact_city_id());
        paramsMap.put("contact_district_id",userInfo.getContact_district_id());
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_UPDATE_DETAILS_URL, GsonUtils.toJson(paramsMap));
    }
    public static Observable<String> updateMoreInformation(String userId,String fullName, String idPhoto, String studentNo, String linkPhone, String gender, String birthday, String place, String nation, String homeAddress, String political,String idCard)  {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", userId);
        builder.putParams("full_name", fullName);
        builder.putParams("id_photo", idPhoto);
        builder.putParams("student_no", studentNo);
        builder.putParams("link_phone", linkPhone);
        builder.putParams("gender", gender);
        // Birthday is sent only when it is not blank after trimming; every other field is always
        // added as given.
        if (!StringUtils.isTrimEmpty(birthday)) {
            builder.putParams("birthday", birthday);
        }
        builder.putParams("place", place);
        builder.putParams("nation", nation);
        builder.putParams("home_address",homeAddress);
        builder.putParams("political",political);
        builder.putParams("id_card",idCard);

        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/modifyGraduateFileBasicInfo.json", builder.build());
    }



    public static Observable<String> CHECK_VERSION(String amount, String userId, String currentChildId)  {
        // Builds a recharge request: userId is sent under pay_platform and currentChildId under
        // object_id, while pay_device and source are fixed.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("amount", amount);
        paramsMap.put("pay_platform", userId);
        paramsMap.put("pay_device", "2");
        paramsMap.put("source", "197001");
        paramsMap.put("object_id", currentChildId);

        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "pay/addRecharge.json",GsonUtils.toJson(paramsMap));
    }



    /************** 用户详细信息相关 end *******************/

    /**
     * 更新用户信息
     * @param key
     * @param value
     * @return
     */
    public static Observable<BaseResponse> updateUserInfo(String key, String value)  {
        HashMap<String, Object> parems = new HashMap<>();
        parems.put("upkey", key);
        parems.put("upvalue", value);
        // When there is no current user or its id is blank, userId is sent as an empty string.
        if (MyApplication.getUserInfo() != null && !StringUtils.isTrimEmpty(MyApplication.getUserInfo().getUser_id())) {
            parems.put("userId", MyApplication.getUserInfo().getUser_id());
        } else {
            parems.put("userId", "");
        }
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/updateUserInfo.json", GsonUtils.toJson(parems), new JsonConvert<BaseResponse>() {
        });
    }

    /**
     * 获取素质素养积分账号流水
     *
     * @return
     */
    public static Observable<PointRecordResponse> getPointLogs(PointLog logBean)  {
        // The whole PointLog object is turned into JSON with a new Gson instance and sent as the
        // body.
        return upJson(URLConfig.GetUrl() + GET_POINT_LOGS, new Gson().toJson(logBean), new JsonConvert<PointRecordResponse>() { });
    }

    /**
     * 查询同步的用户信息
     *
     * @param studentNo
     * @return
     */
    public static Observable<SynUserInfo> getSynUserInfo(String studentNo)  {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("student_no", studentNo);
        return upJson(RequestConstant.GET_SYN_USER_INFO, builder.build(), new JsonConvert<SynUserInfo>() { });
    }

    /**
     * 下拉框获取年纪
     *
     * @param sectionId
     * @return
     */
    public static Observable<GradeEntity> getGradeList(String sectionId)  {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("section_id", sectionId);
        return upJson(RequestConstant.GET_GRADE_LIST, builder.build(), new JsonConvert<GradeEntity>() { });
    }

    /**
     * 下拉框获取班级
     *
     * @param schoolId
     * @param gradeId
     * @return
     */
    public static Observable<ClassEntity> getClassList(String schoolId, String gradeId, String classIsAuth) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Unlike the other methods, these filters go in through addSearch as ConditionBean entries
        // rather than as plain params.
        builder.addSearch(new ConditionBean("school_id", schoolId));
        builder.addSearch(new ConditionBean("grade_id", gradeId));
        builder.addSearch(new ConditionBean("class_is_auth", classIsAuth));
        return upJson(RequestConstant.GET_DROP_DOWN_CLASS_LIST, builder.build(), new JsonConvert<ClassEntity>() {
        });
    }

    /**
     * 核对同步的用户信息
     */
    public static Observable<CheckSynUserInfoEntity> checkSynUserInfo(String fullName, String studentNo, String idCard,
                                                                      int schoolId, String classId, String classmateNames) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("full_name", fullName);
        builder.putParams("student_no", studentNo);
        builder.putParams("id_card", idCard);
        builder.putParams("school_id", schoolId);
        builder.putParams("class_id", classId);
        // full_names is added only when classmateNames is not blank after trimming.
        if (!StringUtils.isTrimEmpty(classmateNames)) {
            builder.putParams("full_names", classmateNames);
        }
        return upJson(RequestConstant.CHECK_SYN_USER_INFO, builder.build(), new JsonConvert<CheckSynUserInfoEntity>() { });
    }

    /**
     * Same endpoint and keys as the two-argument form, but userId is sent as given, with no
     * fallback.
     */
    public static Observable<BaseResponse> updateUserInfo(String key, String value,String userId)  {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("upkey", key);
        paramsMap.put("upvalue", value);
        paramsMap.put("userId", userId);
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/updateUserInfo.json", GsonUtils.toJson(paramsMap), new JsonConvert<BaseResponse>() {
        });
    }

    /**
     * 获取验证码
     * @param phoneNo
     */
    public static Observable<String> getVerificationCode(String phoneNo) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // The identify type is fixed for this request; only the phone number varies.
        builder.putParams("message_identify_type","130002");
        builder.putParams("login_phone",phoneNo);
        return upJson(URLConfig.GetUrl() + "/rc/v1/"+ URLConfig.USER_GETSMSCODE_URL, builder.build());
    }

    /**
     * 修改密碼
     * @param login_phone
     * @param passwd
     * @param sms_code
     */
    public static Observable<StudentsBean> changePassword(String login_phone, String passwd,String sms_code) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_phone", login_phone);
        builder.putParams("passwd",passwd);
        builder.putParams("sms_code",sms_code);
        return upJson(URLConfig.GetUrl() + "/rc/v1/"+URLConfig.USER_GETPWDLIST_URL, builder.build(), new JsonConvert<StudentsBean>() { });
    }

    /**
     * 父母端个人信息完善资料项前端配置
     * @param school_id
     * @return
     */
    public static Observable<UserInfoSettingConfigBean> getUserInfoSettingConfig(String school_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", school_id);
        // The response is converted into UserInfoSettingConfigBean for the given school.
        return upJson(URLConfig.GetUrl() + URLConfig.GET_USER_INFO_SET_DETAILS, builder.build(), new JsonConvert<UserInfoSettingConfigBean>() { });
    }

    /**
     * 查看指定年级专题栏目列表接口
     * @param gradeIds
     * @return
     */
    public static Observable<NewSpecialTopicsEntity> getNewSpecialTopics(String gradeIds ,String studentId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("grade_ids", gradeIds);
        builder.putParams("student_id",studentId);
        return upJson(URLConfig.GetUrl()+URLConfig.GET_NEW_TOPIC_MANAGER, builder.build(), new JsonConvert<NewSpecialTopicsEntity>() { });
    }

    /**
     * 注销账号
     * @param userId
     * @param userTypeId
     * @param index
     * @return
     */
    public static Observable<ResponseStatus> unregisterUserAccount(String userId, String userTypeId, int index)  {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", userId);
        builder.putParams("user_type_id", userTypeId);
        builder.putParams("completion", false);
        builder.putParams("is_delete", 1);
        // Posts to the same update-details endpoint as updateMoreInformation(UserInfo), marking
        // the account with is_delete 1 and completion false.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_UPDATE_DETAILS_URL, builder.build(),
                new JsonConvert<ResponseStatus>() {
                });
    }

    public static Observable<ResponseStatus> batchResetPassword(String userIds)  {
        HttpParams.Builder builder=new HttpParams.Builder();
        // All ids are sent as a single string value under user_ids.
        builder.putParams("user_ids",userIds);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/user/batchUpdateResetPassword.json", builder.build(),new JsonConvert<ResponseStatus>() { });
    }
}
