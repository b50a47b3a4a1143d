/*
 * Static helpers that turn SubjectRecordEntity records into EvaluationSubject display rows, format
 * decimals, and look up the current user's section id. getPhysicalSubjects drops the separate
 * height and weight records and puts one combined "身高体重" row into the list instead.
 * getEvaluationSubjects builds rows from the middle list and then merges in the final list by
 * subject id, using getTargetEvaluationSubject. No state is kept between calls.
 */
package com.velrono.module.qualitygrowth.common;

import android.text.TextUtils;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationSubject;
import com.velrono.module.qualitygrowth.evaluation.entity.SubjectRecordEntity;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationUtil {


    /**
     * 成长档案-体检初始化体检数据
     */
    public static ArrayList<EvaluationSubject> getPhysicalSubjects(ArrayList<SubjectRecordEntity> data) {
        // A null or empty input returns an empty list with no combined row. Otherwise the combined
        // row is always added, even when neither height nor weight was present.
        ArrayList<EvaluationSubject> mDatas = new ArrayList<>();
        if (null == data || data.isEmpty()) {
            return mDatas;
        }

        EvaluationSubject evaluationSubject;
        // The combined row takes its sub score and level only from the "体重" record. Without one,
        // both stay "".
        String str_sub_score = "";
        String str_level = "";

        EvaluationSubject evaluationSubjectHeight = new EvaluationSubject();

        // The "身高" score is stored under "shengao" and the "体重" score under "tizhong". A later
        // duplicate record overwrites an earlier one.
        HashMap<String, String> dataComput = new HashMap<>();
        for (SubjectRecordEntity subjectRecordEntity : data) {
            evaluationSubject = new EvaluationSubject();
            String subjectName = subjectRecordEntity.subject_name;
            if ("身高".equals(subjectName)) {

                if (TextUtils.isEmpty(subjectRecordEntity.score)) {
                    dataComput.put("shengao", "--");
                } else {
                    dataComput.put("shengao", subjectRecordEntity.score);
                }

                continue;
            } else if ("体重".equals(subjectName)) {
                if (TextUtils.isEmpty(subjectRecordEntity.score)) {
                    dataComput.put("tizhong", "--");
                } else {
                    dataComput.put("tizhong", subjectRecordEntity.score);
                }

                str_sub_score = subjectRecordEntity.sub_score;
                str_level = subjectRecordEntity.level;
                continue;
            }
            evaluationSubject.subjectName = subjectRecordEntity.subject_name;
            evaluationSubject.additional_score = subjectRecordEntity.additional_score;
            evaluationSubject.subjectType = ConstValue.EVALUATION_PHYSICAL;
            // The "总分" row copies the total, standard and level totals. All other rows copy score,
            // sub_score and level.
            if ("总分".equals(subjectName)) {
                evaluationSubject.total_score = subjectRecordEntity.total_score;
                evaluationSubject.standard_score = subjectRecordEntity.standard_score;
                evaluationSubject.total_score_level = subjectRecordEntity.total_score_level;
            } else {
                evaluationSubject.score = subjectRecordEntity.score;
                evaluationSubject.sub_score = subjectRecordEntity.sub_score;
                evaluationSubject.level = subjectRecordEntity.level;
            }

            mDatas.add(evaluationSubject);
        }

        String str_tizhong = dataComput.get("tizhong");
        String str_shengao = dataComput.get("shengao");

        // Covers records that are absent altogether, not just ones with empty scores.
        if (TextUtils.isEmpty(str_tizhong)) {
            str_tizhong = "--";
        }

        if (TextUtils.isEmpty(str_shengao)) {
            str_shengao = "--";
        }

        evaluationSubjectHeight.subjectName = "身高体重";
        evaluationSubjectHeight.score = str_shengao + "/" + str_tizhong;
        evaluationSubjectHeight.sub_score = str_sub_score;
        evaluationSubjectHeight.level = str_level;
        evaluationSubjectHeight.subjectType = ConstValue.EVALUATION_PHYSICAL;


        // The combined row goes at index 1, right after the first row: [A, 总分] becomes [A, 身高体重,
        // 总分]. With 0 or 1 rows it is appended instead, which avoids an out-of-range insert.
        if (mDatas.size() <= 1) {
            mDatas.add(evaluationSubjectHeight);
        } else {
            mDatas.add(1, evaluationSubjectHeight);
        }

        return mDatas;
    }


    /**
     * 成长档案-组织化活动课程化学 等初始化数据
     */
    public static ArrayList<EvaluationSubject> getEvaluationSubjects(ArrayList<SubjectRecordEntity> middle, ArrayList<SubjectRecordEntity> finaltSubjectList) {
        // Middle rows keep their input order and get subjectType EVALUATION_SUBJECT. A null or
        // empty final list returns them as they are.
        ArrayList<EvaluationSubject> mDatas = new ArrayList<>();

        EvaluationSubject evaluationSubject;

        if (null != middle && !middle.isEmpty()) {
            for (SubjectRecordEntity subjectRecordEntity : middle) {
                evaluationSubject = new EvaluationSubject();
                evaluationSubject.subjectName = subjectRecordEntity.subject_name;
                evaluationSubject.scoreMiddle = subjectRecordEntity.score;
                evaluationSubject.subjectId = subjectRecordEntity.subject_id;
                evaluationSubject.subjectType = ConstValue.EVALUATION_SUBJECT;
                mDatas.add(evaluationSubject);
            }
        }

        if (null == finaltSubjectList || finaltSubjectList.isEmpty()) {
            return mDatas;
        }

        for (SubjectRecordEntity subjectRecordEntity : finaltSubjectList) {
            // Each final record is matched by a linear search, so a subject in both lists ends up
            // as one row with both scores. Rows that come only from the final list are appended
            // after all the middle rows and are not given a subjectType here.
            EvaluationSubject targetEvaluationSubject = getTargetEvaluationSubject(mDatas, subjectRecordEntity.subject_id);
            if (null != targetEvaluationSubject) {
                targetEvaluationSubject.scoreFinal = subjectRecordEntity.score;
            } else {
                evaluationSubject = new EvaluationSubject();
                evaluationSubject.subjectName = subjectRecordEntity.subject_name;
                evaluationSubject.scoreFinal = subjectRecordEntity.score;
                evaluationSubject.subjectId = subjectRecordEntity.subject_id;
                mDatas.add(evaluationSubject);
            }
        }

        return mDatas;
    }

    /**
     * 获取指定科目id领域
     */
    public static EvaluationSubject getTargetEvaluationSubject(ArrayList<EvaluationSubject> mDatas, long subjectId) {
        // Null or empty returns null. When several rows share an id, the first one wins.
        if (null == mDatas || mDatas.isEmpty()) {
            return null;
        }
        for (EvaluationSubject evaluationSubject : mDatas) {
            if (evaluationSubject.subjectId == subjectId) {
                return evaluationSubject;
            }
        }
        return null;
    }

    /**
     * 格式化为普通数字
     */
    public static String formatToNumber(BigDecimal number) {

        // The "#.00" pattern always gives two decimals and rounds HALF_EVEN, the DecimalFormat
        // default. For example, 12.345 gives "12.34".
        DecimalFormat df = new DecimalFormat("#.00");
        if (0 == number.compareTo(BigDecimal.ZERO)) {//0的情况
            return "0.00";
        }
        //0  到 1 的情况
        if (number.compareTo(BigDecimal.ZERO) > 0 && number.compareTo(new BigDecimal(1)) < 0) {
            // "#.00" drops the integer zero, so 0.5 formats as ".50" and the prefix makes it
            // "0.50".
            return "0" + df.format(number);
        }
        return df.format(number);
    }

    /**
     * 获取当前用户（学生、家长的当前孩子或老师）对应的学段id
     */
    public static String getUserSectionId() {
        // Returns "" when there is no user, when the type matches none of the three codes, or when
        // any getter chain below throws.
        UserInfo userInfo = MyApplication.getUserInfo();
        if (null == userInfo) {
            return "";
        }
        try {
            String user_type_id = userInfo.getUser_type_id();
            //判断是学生
            if ("600003".equals(user_type_id)) {
                return userInfo.getStudent().getClass_info().getSection_id();
            }
            //判断是家长
            if ("600005".equals(user_type_id)) {
                return MyApplication.getCurrentChild().getSection_id();
            }
            //判断是老师
            if ("600004".equals(user_type_id)) {
                return userInfo.getTeacher().getSection_id();
            }
        } catch (Exception e) {

        }

        return "";
    }
}
