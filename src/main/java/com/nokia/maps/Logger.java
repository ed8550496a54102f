/*
 * Static helpers over Android's log: one writes an error entry under a tag, the other renders a
 * throwable's full stack trace as text.
 */
package com.nokia.maps;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging helpers over Android's log.
 */
public class Logger {

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static String getStackTrace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
