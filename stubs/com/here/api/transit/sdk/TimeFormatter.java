/*
 * Replacement of the transit service's client library: the times it writes and reads.
 */
package com.here.api.transit.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the service writes them: ISO 8601 in UTC, to the second.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(Date date) {
        return formatter().format(date);
    }

    public static Date parse(String text) throws ParseException {
        return formatter().parse(text);
    }

    private static SimpleDateFormat formatter() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
