/*
 * Abstract base for transit events, holding the line, operator, date, label and real-time data
 * that subclasses fill in through the protected fields. readRealTimeFlags derives cancelled and
 * delayed from realTimeInfo and the planned date. It needs realTimeInfo set before the call.
 * equals and hashCode cover every field, and both need label to be non-null. equals compares exact
 * classes, so events of different subclasses are never equal. formatDate gives the planned date as
 * text through TimeFormatter.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.api.transit.sdk.TimeFormatter;

import java.util.Date;

/**
 * Base class for transit events.
 */
public abstract class TransitEvent {

    protected Operator operator;
    protected Date date;
    protected String label;
    protected Line line;
    /**
     * Kept apart from realTimeInfo and read by hasRealTimeInfo(). equals compares both.
     */
    protected boolean hasRealTimeInfo;
    /**
     * Only readRealTimeFlags sets cancelled and delayed here. They stay false until a subclass
     * calls it or sets them itself.
     */
    protected boolean cancelled;
    protected boolean delayed;
    /**
     * May be null. equals and hashCode handle that case.
     */
    protected RealTimeInfo realTimeInfo;

    /**
     * @return Line for this TransitEvent.
     */
    public Line getLine(){
        return line;
    }

    /**
     * @return Label of this TransitEvent.
     */
    public String getLabel(){
        return label;
    }

    /**
     * @return Public transport operator for this TransitEvent.
     */
    public Operator getOperator() { return operator; }

    /**
     * @return Date and time for this TransitEvent.
     */
    public Date getDate() { return date != null ? new Date(date.getTime()) : null; }

    public boolean hasRealTimeInfo(){
        return hasRealTimeInfo;
    }

    /**
     * @return RealTimeInfo for this TransitEvent.
     */
    public RealTimeInfo getRealTimeInfo() { return realTimeInfo; }

    public boolean isCancelled() { return cancelled; }

    public boolean isDelayed() { return delayed; }

    /**
     * Cancelled when the real-time status says so, delayed when the real departure is later than
     * the planned one.
     */
    protected void readRealTimeFlags() {
        // realTimeInfo must be non-null here, otherwise this line throws NullPointerException.
        cancelled = realTimeInfo.getStatus() == RealTimeInfo.Status.CANCELLED;
        Date real = realTimeInfo.getDepartureTime();
        // Strictly later only. Planned 10:00 with real 10:05 is delayed, while real 10:00 is not.
        // A missing time on either side gives false.
        delayed = real != null && date != null && real.after(date);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
        // another subclass.
        if (obj == null || getClass() != obj.getClass()) return false;

        TransitEvent transitEvent = (TransitEvent) obj;

        if (hasRealTimeInfo != transitEvent.hasRealTimeInfo) return false;
        if (cancelled != transitEvent.cancelled) return false;
        if (delayed != transitEvent.delayed) return false;
        if (line != null ? !line.equals(transitEvent.line) : transitEvent.line != null) return false;
        // label is compared without a null guard, so it must be non-null on this object.
        if (!label.equals(transitEvent.label)) return false;
        if (operator != null ? !operator.equals(transitEvent.operator) : transitEvent.operator != null) return false;
        if (date != null ? !date.equals(transitEvent.date) : transitEvent.date != null) return false;
        return realTimeInfo != null ? realTimeInfo.equals(transitEvent.realTimeInfo) : transitEvent.realTimeInfo == null;
    }

    @Override
    public int hashCode() {
        // Null fields add 0, which matches equals treating two nulls as equal.
        int result = line != null ? line.hashCode() : 0;
        result = 31 * result + label.hashCode();
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        result = 31 * result + (hasRealTimeInfo ? 1 : 0);
        result = 31 * result + (cancelled ? 1 : 0);
        result = 31 * result + (delayed ? 1 : 0);
        return result;
    }

    public String formatDate(){
        // Returns "" when there is no date, so callers always get a String.
        return (date != null) ? TimeFormatter.format(date) : "";
    }
}
