/*
 * Single-method callback that hands a clicked TableItem to whoever implements clickEvaluateItem.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;

public interface OnEvaluateItemClickListener {
    void clickEvaluateItem(TableItem tableItem);
}
