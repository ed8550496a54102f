/*
 * Adds an abstract index, which each subclass stores and exposes through getIndex and setIndex, to
 * the transit request base; both constructors hand their id or id array, parameters and listener
 * unchanged to it.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.RequestParams;

public abstract class IndexedTransitRequest<SDKType, UMType, UMReqType extends RequestParams>
        extends TransitRequest<SDKType, UMType, UMReqType> {

    public IndexedTransitRequest(int id,
            UMReqType request,
            RequestManager.ResponseListener<SDKType> listener) {
        super(id, request, listener);
    }

    public IndexedTransitRequest(int[] ids,
            UMReqType request,
            RequestManager.ResponseListener<SDKType> listener) {
        super(ids, request, listener);
    }

    public abstract int getIndex();

    public abstract void setIndex(int index);

}
