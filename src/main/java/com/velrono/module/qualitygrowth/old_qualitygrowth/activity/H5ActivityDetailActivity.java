package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;

/**
 * 活动介绍 (/qualitygrowth/activity/activities_detail_h5): the campus activity's H5 detail page.
 * Same extras as ShowOutsideUrlActivity, "title" and "url", which it shows in its web view.
 */
public class H5ActivityDetailActivity extends ShowOutsideUrlActivity {
}
