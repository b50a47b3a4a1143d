/*
 * Lets the user lower an observation point's score. It reads the student, year, term, point id and
 * current score from the launching Intent, then fetches that point's daily records and lists them
 * with EvaluationDailyAdapter. The input field accepts only a non-negative value below the
 * original score, with at most two decimals, and a watcher mirrors it into mAdjustScore. Confirm
 * returns the original score minus that value as adjust_score_dif and closes.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

/*
 * 编辑评分
 */
public class EditRatingActivity extends OldBaseActivity
        implements CustomAdapt {


    private ImageView mBack;
    private RecyclerView mDailyRecordRV;
    private final ArrayList<DailyRecordEntity> mDailyRecordList = new ArrayList<>();
    private EvaluationDailyAdapter mAdapter;
    private TextView mScoreOfObservationPoints;
    private EditText mScoreOfAdjustObservationPoints;
    /**
     * mOriginScore is the score passed in and is not changed afterwards. It is both the upper
     * bound in ScoreFilter and the base of the difference returned on Confirm. mAdjustScore tracks
     * the field's current parsed value.
     */
    private double mScore, mAdjustScore, mOriginScore;

    private int mAccusationUserId, mTermId, mYear, mObservationPointId;

    private TextView mCancel, mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rating);
        mAccusationUserId = getIntent().getIntExtra("accusation_user_id", 0);
        mYear = getIntent().getIntExtra("year", 0);
        mTermId = getIntent().getIntExtra("term_id", 0);
        mScore = getIntent().getDoubleExtra("score", 0);

        mObservationPointId = getIntent().getIntExtra("synth_type_id", 0);

        mOriginScore = mScore;
        initView();
    }


    @Override
    public void initView() {
        mBack = findViewById(R.id.back);
        mDailyRecordRV = findViewById(R.id.daily_record_list);
        mScoreOfObservationPoints = findViewById(R.id.score_of_observation_points);
        mScoreOfAdjustObservationPoints = findViewById(R.id.adjust_the_score_of_observation_points);
        mCancel = findViewById(R.id.cancel);
        mConfirm = findViewById(R.id.confirm);

        mAdapter = new EvaluationDailyAdapter(mDailyRecordList);
        mDailyRecordRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDailyRecordRV.setAdapter(mAdapter);

        // Stays blank unless the fetch succeeds with at least one record.
        mScoreOfObservationPoints.setText("");
        mScoreOfAdjustObservationPoints.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //限制输入框只能输入小数点后两位
        mScoreOfAdjustObservationPoints.setFilters(new InputFilter[]{new ScoreFilter()});
        mBack.setOnClickListener(view -> onBackPressed());

        mScoreOfAdjustObservationPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // If the text does not parse, for example an emptied field, mAdjustScore falls
                    // back to 0.
                    mAdjustScore = Double.parseDouble(charSequence.toString());
                } catch (Exception e) {
                    mAdjustScore = 0;
                    Log.e("TAG", e.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCancel.setOnClickListener(view -> onBackPressed());
        // Worked example: an original of 8.5 and an entry of 3.25 give 8.5 - 3.25 = 5.25,
        // formatted as "5.25" and parsed back. An untouched or emptied field leaves mAdjustScore
        // at 0, so the whole original score is returned.
        mConfirm.setOnClickListener(view -> adjustTheScoreOfObservationPoints(Double.parseDouble(new DecimalFormat("0.00").
                format(mOriginScore - mAdjustScore))));

        getDailyRecordListData();
    }

    /**
     * 获取班主任评价信息
     */
    private void getDailyRecordListData() {
        MUtils.startnet(this);
        // The list is replaced only on resultcode 0 with at least one record, so an empty list
        // leaves earlier rows and the score text as they were. A non-zero code shows the server
        // message. MUtils.endnet runs on error and on completion, pairing with startnet above.
        addSub(ReportNet.getEvaluationDetailModify(String.valueOf(mAccusationUserId), mObservationPointId, mYear, mTermId, 3, 1)
                .subscribe(info -> {
                            if (info.responseStatus.resultcode == 0) {
                                if (info.dailyRecordList != null && info.dailyRecordList.size() > 0) {
                                    mDailyRecordList.clear();
                                    if (info.dailyRecordList != null) {
                                        mDailyRecordList.addAll(info.dailyRecordList);
                                        mAdapter.notifyDataSetChanged();
                                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                        mScoreOfObservationPoints.setText(decimalFormat.format(info.comprehensive_score));
                                    }
                                }
                            } else {
                                ToastUtils.showShortSafe(info.responseStatus.msg);
                            }
                        }
                        , e -> {
                            ToastUtils.showShortSafe(e.getMessage());
                            MUtils.endnet();
                        }, MUtils::endnet
                ));
    }

    /**
     * 调整观测点分数
     */
    private void adjustTheScoreOfObservationPoints(double score){
        // The caller receives the difference, not the new value, with RESULT_OK. Cancel and Back
        // finish without setting a result here.
        Intent intent = new Intent();
        intent.putExtra("adjust_score_dif", score);
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * 限制输入框只能输入小数点后两位
     */
    class ScoreFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String str = source.toString();
            String destStr = dest.toString();

            // When the field holds exactly "0", only a decimal point may be added, so "05" can't
            // be typed.
            if (("0").equals(destStr) && !source.equals(".")) {
                return "";
            }

            if (destStr.contains(".")) {
                // Once two decimals exist, every insertion is refused wherever the cursor is; for
                // example, "3.25" accepts no more digits.
                if (destStr.substring(destStr.indexOf(".") + 1).length() >= 2) {
                    return "";
                }
            }

            // With no point, indexOf gives -1 and the substring is the whole text. With a point, a
            // lone "0" after it blocks a second 0, so "5.0" cannot become "5.00".
            if (destStr.substring(destStr.indexOf(".") + 1).equals("0") && source.equals("0")) {
                return "";
            }


            // Rebuilds the would-be text by splicing source into dest between dstart and dend.
            StringBuilder sb = new StringBuilder();
            sb.append(destStr.substring(0, dstart));
            sb.append(str);
            sb.append(destStr.substring(dend));

            try {
                // The value must be below the original score and not negative. With an original of
                // 8.5, "8.5" and "9" are refused while "8.49" is accepted. Text that does not
                // parse, such as a lone ".", is also refused.
                if (Double.parseDouble(sb.toString()) >= mOriginScore) {
                    return "";
                }

                if (Double.parseDouble(sb.toString()) < 0) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }

            return source.toString();
        }
    }


    //设计图尺寸，单位dp
    @Override
    public float getSizeInDp() {
        return 750;
    }

    //false 表示以高度为基准进行适配
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
