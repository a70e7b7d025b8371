/*
 * Static helpers that build a message, add a throwable's stack trace when one is given, and write
 * the result with Log.println. The priority matches the method letter, and the tag is "Dps."
 * followed by the category name.
 */
package com.altavan.android.walsworth.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Writes printf-style messages to the Android log, tagged with their category.
 */
public final class DpsLog {

    private DpsLog() {}

    public static void v(DpsLogCategory category, String format, Object... args) {
        log(Log.VERBOSE, category, null, format, args);
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        log(Log.DEBUG, category, null, format, args);
    }

    public static void i(DpsLogCategory category, String format, Object... args) {
        log(Log.INFO, category, null, format, args);
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        log(Log.WARN, category, null, format, args);
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        log(Log.WARN, category, throwable, format, args);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        log(Log.ERROR, category, null, format, args);
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // The throwable's message, or the text "null" when it has none, becomes the format. With
        // no args it is logged as written, so a % in the message cannot break formatting.
        log(Log.ERROR, category, throwable, String.valueOf(throwable.getMessage()));
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        log(Log.ERROR, category, throwable, format, args);
    }

    private static void log(int priority, DpsLogCategory category, Throwable throwable, String format, Object... args) {
        // Locale.US keeps formatted numbers the same on every device; for example, ("%.1f", 2.5)
        // gives 2.5, not 2,5.
        String message = args.length == 0 ? format : String.format(Locale.US, format, args);
        if (throwable != null) {
            message += "\n" + Log.getStackTraceString(throwable);
        }
        // A null category throws here, before anything is written.
        Log.println(priority, "Dps." + category.name(), message);
    }
}
