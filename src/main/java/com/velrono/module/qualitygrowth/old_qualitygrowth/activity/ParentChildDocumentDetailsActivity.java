/*
 * Hosts QualityDocumentFragment in frag_view under a default child-document title, which the
 * fragment can later replace through setDocumentTitle.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;

/**
 * 孩子的档案详情 for a parent: hosts QualityDocumentFragment, which puts the chosen term into this
 * screen's title.
 */
public class ParentChildDocumentDetailsActivity extends OldBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_child_document_details);
        setTitle(getString(R.string.child_document));
        // After recreation the fragment manager restores the fragment by itself; replacing it
        // again would add a fresh copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_view, new QualityDocumentFragment()).commit();
        }
    }

    public void setDocumentTitle(String title) {
        setTitle(title);
    }
}
