/*
 * Generic page wrapper holding total, page and record counts as strings, plus a list payload of
 * type T.
 */
package com.elrenor.wszt.bean;

public class BaseListResponse<T> {

    public String total;
    public String page;
    public String totalRecords;
    public T dataList;

    /**
     * Returns true only when dataList is absent, so an empty list still counts as present.
     */
    public boolean isNull() {
        if (dataList == null) {
            return true;
        } else {
            return false;
        }
    }
}
