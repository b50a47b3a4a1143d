/*
 * Holds an organisation's id and name as two nullable strings behind plain getters and setters,
 * serializable with Java's built-in mechanism under a fixed serialVersionUID.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

/**
 * The organisation a teacher belongs to (Teacher.trOrg).
 */
public class TrOrgInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String org_id;
    private String org_name;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
