/*
 * Replacement of the transit service's client library: the city coverage request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Date;
import java.util.Map;

/**
 * Asks which cities the service covers, a page at a time.
 */
public class CityCoverageParams extends RequestParams {

    /**
     * Which changes since {@link #setUpdatedSince(Date)} select a city.
     */
    public enum UpdateType {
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
    private Coordinate center;
    private Date updatedSince;
    private UpdateType updateType;

    public CityCoverageParams(String appId, String token, String context, boolean china) {
        super("/cities/coverage", null, appId, null, token);
        this.context = context;
        this.china = china;
    }

    /**
     * Whether cities with simple routing only are included too.
     */
    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Sorts the cities by their distance from the centre.
     */
    public void setCenter(Coordinate center) {
        this.center = center;
    }

    public void setUpdatedSince(Date updatedSince) {
        this.updatedSince = updatedSince;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getIndex() {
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
