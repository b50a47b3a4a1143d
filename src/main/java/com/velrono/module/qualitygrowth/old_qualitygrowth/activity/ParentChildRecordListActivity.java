package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.ParentChildRecordListFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.base.BaseFragmentActivity;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;

/**
 * 家长端孩子的日常记录 (/qualitygrowth/activity/daily_record_list_parent): hosts
 * ParentChildRecordListFragment. Extras: "type" (0 the child's own records, 1 the class circle),
 * "type_record" (the fragment's record type), "year", "term_id" and an optional "QualityRecord".
 */
public class ParentChildRecordListActivity extends BaseFragmentActivity implements ScoringItemsAndGradesDialog.ScoringItemsAndGradesListener {

    /**
     * The list the screen was opened for; the fragment offers the violation filter only for 0.
     */
    public static int type = 0;

    private static final int REQUEST_CODE_ADD_RECORD = 1001;

    private ParentChildRecordListFragment mRecordListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        int typeRecord = getIntent().getIntExtra("type_record", 0);
        String year = getIntent().getStringExtra("year");
        String termId = getIntent().getStringExtra("term_id");
        QualityRecord record = (QualityRecord) getIntent().getSerializableExtra("QualityRecord");
        setContentView(R.layout.activity_parent_child_record_list);
        mRecordListFragment = new ParentChildRecordListFragment(typeRecord, record, year, termId);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_view, mRecordListFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts the add screen through the router with this activity, so the
        // result lands here and is handed on.
        if (requestCode == REQUEST_CODE_ADD_RECORD && mRecordListFragment != null) {
            mRecordListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void selectScoringItemsAndGrades(int ratingType, int synthTypeId, int typeScoreId, String remarks) {
        mRecordListFragment.selectScoringItemsAndGrades(synthTypeId, typeScoreId, remarks);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
