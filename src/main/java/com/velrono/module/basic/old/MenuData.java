/*
 * A menu entry for IMenuData whose name comes from a field and whose value joins the grade and
 * term ids; the red dot is never shown.
 */
package com.velrono.module.basic.old;

public class MenuData implements IMenuData{
    public String name;
    public String gradeId;
    public String termId;
    private boolean checked;
    public Object params1;
    public Object params2;

    public MenuData(){

    }

    public MenuData(String name,String gradeId){
        this.name=name;
        this.gradeId=gradeId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        // For gradeId "3" and termId "1" this gives "3-1"; with the two-argument constructor
        // termId stays null, giving "3-null".
        return gradeId+"-"+termId;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean b) {
        checked=b;
    }

    @Override
    public boolean isShowRedDot() {
        // Always false, and setShowRedDot stores nothing.
        return false;
    }

    @Override
    public void setShowRedDot(boolean b) {

    }
}
