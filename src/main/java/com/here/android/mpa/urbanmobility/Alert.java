package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitAlert;

import java.util.Collection;
import java.util.Date;

/**
 * A notice of a disruption on transit lines.
 */
public class Alert extends TransitObject<TransitAlert> {
    static {
        // Set when the class loads, so the platform can wrap its alerts.
        TransitAlert.setAlertMapper(new ObjectFactory<Alert, TransitAlert>() {
            @Override
            public Alert create(TransitAlert impl) {
                return new Alert(impl);
            }
        });
    }

    Alert(TransitAlert impl) {
        super(impl);
    }

    /**
     * Each getter reads from the platform object on every call; nothing is stored here.
     */
    public String getId() {
        return impl.getId();
    }

    public Operator getOperator() {
        return impl.getOperator();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }

    public String getInfo() {
        return impl.getInfo();
    }

    /**
     * @return the start of the alert's validity, or null when it has none
     */
    public Date getValidFrom() {
        return impl.getValidFrom();
    }

    /**
     * @return the end of the alert's validity, or null when it has none
     */
    public Date getValidTill() {
        return impl.getValidTill();
    }

    public String getUrl() {
        return impl.getUrl();
    }

    public String getBrandingImage() {
        return impl.getBrandingImage();
    }

    public String getBrandingName() {
        return impl.getBrandingName();
    }
}
