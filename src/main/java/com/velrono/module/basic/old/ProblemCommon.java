/*
 * Extends ClassCommon with a single selection flag for choice items.
 */
package com.velrono.module.basic.old;

public class ProblemCommon extends ClassCommon {
    public boolean alreadyChoice;       // 某一个子问题是否被选择
}
