/*
 * List item for an empty page or a no-more-data marker. type() hands it to the factory's TheEnd
 * overload to pick a layout.
 */
package com.velrono.module.basic.old;

/**
 * description:空界面或没有更多数据了
 */

public class TheEnd implements Visitable {
    public String endInfo;
    public boolean needLine = true;
    public boolean needMatchParent;

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }


}
