// Stand-in for BRVAH 2.x MultiItemEntity (not served here): an item that tells a
// BaseMultiItemQuickAdapter which of its registered layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
