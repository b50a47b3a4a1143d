/*
 * Adapts a grade and semester choice to IMenuData so that it can act as a checkable menu item.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

import com.velrono.module.basic.old.IMenuData

data class SemesterEntity(
    var content: String = "",
    var selected: Boolean = false,
    var gradeId: String = "0",
    var semesterId: String = "0",
):IMenuData{
    /**
     * The checked state is stored in selected.
     */
    override fun isChecked(): Boolean = selected
    override fun getName(): String = content
    override fun setChecked(checked: Boolean) {
        selected = checked
    }

    override fun isShowRedDot(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setShowRedDot(show: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Joins both ids with a dash: grade 3 and semester 2 give "3-2", and the defaults give "0-0".
     */
    override fun getValue(): String = "$gradeId-$semesterId"
}
