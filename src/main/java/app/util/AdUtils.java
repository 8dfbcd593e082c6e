/*
 * Static helpers that build strings, read values from untyped maps and JSON, write one
 * shared-preferences entry, read the current time and send messages to the Android log and to
 * several bundled ad SDK loggers. The class keeps no fields, so calls share no state and can come
 * in any order. Helpers that take a StringBuilder append to it in place, so the caller's builder
 * keeps the new text after the call. Several of them return toString() of the whole builder,
 * including anything it held before, not just the part they appended.
 */
package app.util;

import app.sdk.core.report.ReportSender;
import app.sdk.core.text.hash.Hashing.HashFunction;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.utils.XAdSDKFoundationFacade;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;
import com.qubian.mob.utils.ValueUtils;
import com.sigmob.logger.SigmobLog;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared string-building, preference and logging helpers.
 */
public class AdUtils {

    public static int getIntValue(Map map, String key) {
        return ValueUtils.getInt(map.get(key));
    }

    /**
     * Hashes the builder's full text after both appends, so text already in the builder changes
     * the result.
     */
    public static int hashOfBuilder(StringBuilder builder, String str, String str2, HashFunction func) {
        builder.append(str);
        builder.append(str2);
        return func.hash(builder.toString());
    }

    /**
     * Int arithmetic wraps on overflow; e.g. hashCode 10, seed 1 and multiplier 31 give (10 + 1) *
     * 31 = 341.
     */
    public static int hashCombine(List list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    /**
     * Reads index base + i + idx, so 2, 1 and 0 read charAt(3). An index outside the sequence
     * throws IndexOutOfBoundsException, as in charAtSumAlt, which has the same body.
     */
    public static char charAtSum(int base, int i, int idx, CharSequence provider) {
        return provider.charAt(base + i + idx);
    }

    public static String concatIntStrStr(int code, String separator, String message) {
        return code + separator + message;
    }

    /**
     * This appends nowMillis minus the date's epoch milliseconds. For example, a date at 1000 and
     * nowMillis of 1500 append "500".
     */
    public static String elapsedSince(Date start, long nowMillis, StringBuilder builder) {
        builder.append(nowMillis - start.getTime());
        return builder.toString();
    }

    /**
     * Sends the report first, then returns a new, empty builder that has no link to the sender.
     */
    public static StringBuilder reportAndNewBuilder(ReportSender sender, int type, String id, String valueStr, String message) {
        sender.send(type, id, valueStr, message);
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static String appendThreeReturn(StringBuilder builder, String p1, String p2, String p3) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        return builder.toString();
    }

    public static String appendIntStrReturn(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Changes the builder but returns the current epoch milliseconds, not the text, so the caller
     * reads the text from its own builder.
     */
    public static long appendIntAndTime(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return new Date().getTime();
    }

    /**
     * Logs at debug level through the SDK's shared singleton logger.
     */
    public static void logException(Exception e) {
        XAdSDKFoundationFacade.getInstance().getAdLogger().d(e);
    }

    public static boolean getBooleanValue(Map map, String key) {
        return ValueUtils.getBoolean(map.get(key));
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * str2 is the log tag, and the message is str followed by the fragment's toString().
     */
    public static void logFragment(String str, Fragment fragment, String str2) {
        Log.v(str2, str + fragment);
    }

    /**
     * Appends the binary name, e.g. "java.lang.String" for String.class or "a.B$C" for a nested
     * class.
     */
    public static String classNameOf(Class cls, StringBuilder apkMD5) {
        apkMD5.append(cls.getName());
        return apkMD5.toString();
    }

    /**
     * The event appears through its toString(), between the two strings.
     */
    public static void logEvent(String str, ADEvent aDEvent, String str2) {
        GDTLogger.e(new StringBuilder(str).append(aDEvent).append(str2).toString());
    }

    /**
     * A null message is appended as "null", and the whole builder is logged at error level.
     */
    public static void logThrowable(Throwable th, StringBuilder builder) {
        builder.append(th.getMessage());
        SigmobLog.e(builder.toString());
    }

    /**
     * On an empty builder, code 5, separator ": " and message "x" give "5: x".
     */
    public static String formatError(AdError error, StringBuilder builder, String separator) {
        builder.append(error.getErrorCode());
        builder.append(separator);
        builder.append(error.getErrorMsg());
        return builder.toString();
    }

    public static String appendTwoReturn(StringBuilder builder, String p1, String p2) {
        builder.append(p1);
        builder.append(p2);
        return builder.toString();
    }

    /**
     * Negative values appear in two's complement, e.g. 255 gives "ff" and -1 gives "ffffffff".
     */
    public static String hexOfInt(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    /**
     * Single calls are synchronized on the wrapper, but iterating its key, value or entry views
     * needs a synchronized block on the returned map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * replace swaps the chars from start up to end, then the delimiter is appended; e.g. "abcdef",
     * 1, 3, "X" and ';' give "aXdef;", and the caller's builder holds that text too.
     */
    public static String replaceAndAppend(StringBuilder stringBuilder, int start, int end, String replacement, char delimiter) {
        return stringBuilder.replace(start, end, replacement).append(delimiter).toString();
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously. mode is the mode passed to
     * getSharedPreferences.
     */
    public static void putStringPref(Context context, String prefsName, int mode, String key, String value) {
        context.getSharedPreferences(prefsName, mode).edit().putString(key, value).apply();
    }

    public static String concatStrLong(String str, long value) {
        return str + value;
    }

    public static String concatStrFile(String str, File file) {
        return str + file;
    }

    public static String concatStrStrStr(String str, String middle, String suffix) {
        return str + middle + suffix;
    }

    /**
     * Returns a new builder that the caller can keep appending to; newBuilderStrLongStr does the
     * same with a long.
     */
    public static StringBuilder newBuilderStrIntStr(String next, int i, String suffix) {
        return new StringBuilder().append(next).append(i).append(suffix);
    }

    public static String concatStrIntStr(String str, int i, String suffix) {
        return str + i + suffix;
    }

    public static String concatStrInt(String str, int i) {
        return str + i;
    }

    public static char charAtSumAlt(int base, int i, int idx, CharSequence source) {
        return source.charAt(base + i + idx);
    }

    public static StringBuilder concatFive(String str, String str1, String str2, String str3, String str4) {
        return new StringBuilder().append(str).append(str1).append(str2).append(str3).append(str4);
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static StringBuilder concatTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * For example, b 5, start 2, width 10 and c 3 give (5 - 2) * 10 + 3 = 33; int arithmetic wraps
     * on overflow.
     */
    public static int computeOffset(int b, int start, int width, int c) {
        return (b - start) * width + c;
    }

    /**
     * The default is parsed before optInt runs, so a non-numeric str throws NumberFormatException
     * even when the key is present.
     */
    public static int optIntOrParse(String str, JSONObject json, String key) {
        return json.optInt(key, new Integer(str).intValue());
    }

    /**
     * As in appendIntAndTime, the text stays in the builder and the return value is the current
     * time.
     */
    public static long appendTwoAndTime(StringBuilder builder, String p1, String p2) {
        builder.append(p1);
        builder.append(p2);
        return new Date().getTime();
    }

    public static String concatStrStr(String str, String str2) {
        return str + str2;
    }

    /**
     * Numbers become decimal text, so 12, "-" and 3 give "12-3".
     */
    public static String concatLongStrInt(long value, String middle, int suffix) {
        return value + middle + suffix;
    }

    public static String concatStrFragmentStr(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static StringBuilder newBuilderStrLongStr(String next, long i, String suffix) {
        return new StringBuilder().append(next).append(i).append(suffix);
    }

    /**
     * A null obj is written as "null", so "id=" and null give "id=null".
     */
    public static String concatStrObject(String str, Object obj) {
        return str + obj;
    }

    /**
     * Returns nothing; the caller reads the result from its builder.
     */
    public static void appendChar(StringBuilder builder, String prefix, char c, String suffix) {
        builder.append(prefix);
        builder.append(c);
        builder.append(suffix);
    }

    public static void appendFour(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }

    /**
     * Logs the builder's entire content at info level, not only text.
     */
    public static void logInfo(StringBuilder builder, String text) {
        builder.append(text);
        SigmobLog.i(builder.toString());
    }
}
