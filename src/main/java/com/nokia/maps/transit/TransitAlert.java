/*
 * Converts an SDK alert into public-model values: the operator and lines are wrapped into Operator
 * and Line objects, optional fields are flattened to null or "", and dates are copied on the way
 * out. Instances compare by all nine fields. A static mapper set through setAlertMapper turns a
 * TransitAlert back into the public Alert in unwrap.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TransitAlert {

    static {
        ClassRegistrar.register(Alert.class);
    }

    private String id;
    private Operator operator;
    private Collection<Line> lines;
    private String info;
    private Date validFrom;
    private Date validTill;
    private String url;
    private String brandingImageUrl;
    private String brandingName;

    /**
     * The whole conversion runs here, so the getters only read stored values.
     */
    protected TransitAlert(com.here.api.transit.sdk.model.Alert alert) {
        id = alert.id;
        operator = OperatorImpl.toOperator(new OperatorImpl(alert.operator));
        List<com.here.api.transit.sdk.model.Line> alertLines = alert.getLines();
        // An empty SDK line list shares the immutable empty list instead of allocating; otherwise
        // each SDK line is wrapped in order into a list sized to the count.
        if (alertLines.isEmpty()) {
            lines = Collections.emptyList();
        } else {
            lines = new ArrayList<>(alertLines.size());
            for (com.here.api.transit.sdk.model.Line l : alertLines) {
                lines.add(LineImpl.toLine(new LineImpl(l)));
            }
        }
        info = alert.info;
        // Absent validity dates are kept as null rather than a default, so equals, hashCode and
        // the getters check for null on these two fields only.
        validFrom = alert.validFrom.orElse(null);
        validTill = alert.validTill.orElse(null);
        // Only the href of a present link is kept; an absent url or branding image becomes "".
        url = alert.url.isPresent() ? alert.url.get().href : "";
        brandingImageUrl = alert.brandingImage.isPresent() ? alert.brandingImage.get().href : "";
        brandingName = alert.brandingName.orElse("");
    }

    public String getId() {
        return id;
    }

    public Operator getOperator() {
        return operator;
    }

    public Collection<Line> getLines() {
        // Callers get a read-only view and cannot add or remove lines; the same view also wraps
        // the shared empty list.
        return Collections.unmodifiableCollection(lines);
    }

    public String getInfo() {
        return info;
    }

    public Date getValidFrom() {
        // A fresh Date is returned so a caller's setTime cannot change the stored value; null
        // stays null.
        return validFrom != null ? new Date(validFrom.getTime()) : null;
    }

    public Date getValidTill() {
        return validTill != null ? new Date(validTill.getTime()) : null;
    }

    public String getUrl() {
        return url;
    }

    public String getBrandingImage() {
        return brandingImageUrl;
    }

    public String getBrandingName() {
        return brandingName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransitAlert that = (TransitAlert) o;
        // The two dates use a null-safe comparison, matching hashCode, which adds 0 for a missing
        // date.
        return id.equals(that.id) &&
                operator.equals(that.operator) &&
                lines.equals(that.lines) &&
                info.equals(that.info) &&
                (validFrom != null ? validFrom.equals(that.validFrom) : that.validFrom == null) &&
                (validTill != null ? validTill.equals(that.validTill) : that.validTill == null) &&
                url.equals(that.url) &&
                brandingImageUrl.equals(that.brandingImageUrl) &&
                brandingName.equals(that.brandingName);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + operator.hashCode();
        result = 31 * result + lines.hashCode();
        result = 31 * result + info.hashCode();
        result = 31 * result + (validFrom != null ? validFrom.hashCode() : 0);
        result = 31 * result + (validTill != null ? validTill.hashCode() : 0);
        result = 31 * result + url.hashCode();
        result = 31 * result + brandingImageUrl.hashCode();
        result = 31 * result + brandingName.hashCode();
        return result;
    }

    private static ObjectFactory<Alert, TransitAlert> alertMapper;

    public static void setAlertMapper(ObjectFactory<Alert, TransitAlert> alertMapper) {
        TransitAlert.alertMapper = alertMapper;
    }

    /**
     * Null gives null; otherwise the mapper set through setAlertMapper builds the Alert, so it
     * must be set before the first non-null call.
     */
    static Alert unwrap(TransitAlert alert) {
        Alert a = null;
        if (alert != null) {
            a = alertMapper.create(alert);
        }
        return a;
    }
}
