/*
 * Page number and page size as public ints, both 0 until assigned.
 */
package com.velrono.module.basic.old;

public class Pagination {

    public int pageNo;
    public int numPerPage;
}
