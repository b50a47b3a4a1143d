/*
 * Response wrapper that pairs a status object with a list of Class records.
 */
package com.velrono.module.basic.old;

import java.util.List;

public class ClassList {
    public ResponseStatus responseStatus;

    public List<Class> user_class_list;
}
