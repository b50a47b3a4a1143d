/*
 * Copies launch extras into EvaluationStandardActivity's public fields when ARouter's inject is
 * called on it. schoolId and enrollYear are read as strings and are null when absent; type keeps
 * mType's current value when the extra is missing.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluationStandardActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast means inject only works for an EvaluationStandardActivity target.
        EvaluationStandardActivity substitute = (EvaluationStandardActivity)target;
        substitute.mSchoolId = substitute.getIntent().getStringExtra("schoolId");
        substitute.mEnrollYear = substitute.getIntent().getStringExtra("enrollYear");
        substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    }
}
