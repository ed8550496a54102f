/*
 * Replacement of the transit service's client library: the city coverage request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.c;

import java.util.Date;
import java.util.Map;

/**
 * Asks which cities the service covers, a page at a time.
 */
public class a extends h {

    /**
     * Which changes since {@link #a(Date)} select a city.
     */
    public enum a_2 {
        NEW,
        UPDATED,
        ALL
    }

    private final String context;
    private final boolean china;
    private Boolean includeAll;
    private Integer pageSize;
    private Integer pageIndex;
    private Integer index;
    private c center;
    private Date updatedSince;
    private a_2 updateType;

    public a(String appId, String token, String context, boolean china) {
        super("/cities/coverage", null, appId, null, token);
        this.context = context;
        this.china = china;
    }

    /**
     * Whether cities with simple routing only are included too.
     */
    public void a(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void a(int pageSize) {
        this.pageSize = pageSize;
    }

    public void b(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Sorts the cities by their distance from the centre.
     */
    public void a(c center) {
        this.center = center;
    }

    public void a(Date updatedSince) {
        this.updatedSince = updatedSince;
    }

    public void a(a_2 updateType) {
        this.updateType = updateType;
    }

    public void c(int index) {
        this.index = index;
    }

    public Integer c() {
        return index;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("context", context);
        values.put("cn", china);
        values.put("includeAll", includeAll);
        values.put("pageSize", pageSize);
        values.put("pageIndex", pageIndex);
        values.put("index", index);
        values.put("center", center);
        values.put("updatedSince", updatedSince);
        values.put("updateType", updateType);
    }
}
