package com.velrono.module.basic.old;

import java.util.List;

/**
 * Reply of the school list (user/get_org_list).
 */
public class JsonSchool {

    public ResponseStatus responseStatus;
    public List<School> org_list;
}
