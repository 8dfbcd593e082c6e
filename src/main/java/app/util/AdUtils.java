package app.util;

import app.sdk.core.report.ReportSender;
import app.sdk.core.text.CharProvider;
import app.sdk.core.text.CharSource;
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

    /**
     * A missing key passes null to ValueUtils.getInt, so the result for an absent key is whatever
     * that method returns for null.
     */
    public static int getIntValue(Map map, String key) {
        return ValueUtils.getInt(map.get(key));
    }

    /**
     * Both strings go onto the caller's builder, which keeps them afterwards, and the hash covers
     * everything already in the builder, not only these two.
     */
    public static int hashOfBuilder(StringBuilder builder, String str, String fallback, HashFunction func) {
        builder.append(str);
        builder.append(fallback);
        return func.hash(builder.toString());
    }

    /**
     * Integer arithmetic wraps on overflow. For example, hashCode 10, seed 3 and multiplier 31
     * give (10 + 3) * 31 = 403.
     */
    public static int hashCombine(List list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    /**
     * The index is the sum of three ints, so 2, 3 and 4 read position 9, and a sum that overflows
     * wraps negative.
     */
    public static char charAtSum(int str, int i, int idx, CharProvider provider) {
        return provider.charAt(str + i + idx);
    }

    public static String concatIntStrStr(int str, String fallback, String suffix) {
        return str + fallback + suffix;
    }

    /**
     * This appends b minus the date's epoch milliseconds. For example, a date at 1000 and b of
     * 1500 append "500".
     */
    public static String elapsedSince(Date statusBuilder, long b, StringBuilder id) {
        id.append(b - statusBuilder.getTime());
        return id.toString();
    }

    /**
     * The report is sent before the fresh builder is created, and any earlier builder is left
     * unchanged.
     */
    public static StringBuilder reportAndNewBuilder(ReportSender sender, int b, String id, String valueStr, String message) {
        sender.send(b, id, valueStr, message);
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

    public static String appendIntStrReturn(StringBuilder apkMD5, int b, String classesDex) {
        apkMD5.append(b);
        apkMD5.append(classesDex);
        return apkMD5.toString();
    }

    /**
     * This returns the current time rather than the built text, so the builder is only filled as a
     * side effect.
     */
    public static long appendIntAndTime(StringBuilder saved, int b, String classesDex) {
        saved.append(b);
        saved.append(classesDex);
        return new Date().getTime();
    }

    public static void logException(Exception e) {
        XAdSDKFoundationFacade.getInstance().getAdLogger().d(e);
    }

    public static boolean getBooleanValue(Map map, String key) {
        return ValueUtils.getBoolean(map.get(key));
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static void logFragment(String str, Fragment fragment, String str2) {
        Log.v(str2, str + fragment);
    }

    public static String classNameOf(Class cls, StringBuilder apkMD5) {
        apkMD5.append(cls.getName());
        return apkMD5.toString();
    }

    public static void logEvent(String str, ADEvent aDEvent, String str2) {
        GDTLogger.e(new StringBuilder(str).append(aDEvent).append(str2).toString());
    }

    /**
     * A throwable without a message appends the text "null".
     */
    public static void logThrowable(Throwable th, StringBuilder builder) {
        builder.append(th.getMessage());
        SigmobLog.e(builder.toString());
    }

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
     * The hex is unsigned two's complement, so -1 becomes "ffffffff".
     */
    public static String hexOfInt(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    /**
     * Single calls are synchronized, but iterating needs a manual synchronized block on the
     * returned map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Replace runs before the append. For example, "abcdef" with 1, 3, "X" and ',' gives "aXdef,".
     * End is clamped to the length, while a negative start, a start past the length, or a start
     * after end throws.
     */
    public static String replaceAndAppend(StringBuilder stringBuilder, int start, int end, String replacement, char delimiter) {
        return stringBuilder.replace(start, end, replacement).append(delimiter).toString();
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously. i is the mode passed to
     * getSharedPreferences.
     */
    public static void putStringPref(Context context, String CONFIG_KEY, int i, String RAQUEST_ID, String token) {
        context.getSharedPreferences(CONFIG_KEY, i).edit().putString(RAQUEST_ID, token).apply();
    }

    public static String concatStrLong(String str, long value) {
        return str + value;
    }

    public static String concatStrFile(String str, File file) {
        return str + file;
    }

    public static String concatStrStrStr(String str, String fallback, String suffix) {
        return str + fallback + suffix;
    }

    public static StringBuilder newBuilderStrIntStr(String next, int i, String suffix) {
        return new StringBuilder().append(next).append(i).append(suffix);
    }

    public static String concatStrIntStr(String str, int i, String suffix) {
        return str + i + suffix;
    }

    public static String concatStrInt(String str, int i) {
        return str + i;
    }

    public static char charAtSumAlt(int str, int i, int idx, CharSource source) {
        return source.charAt(str + i + idx);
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
     * For example, b 5, start 2, width 10 and c 3 give (5 - 2) * 10 + 3 = 33.
     */
    public static int computeOffset(int b, int start, int width, int c) {
        return (b - start) * width + c;
    }

    /**
     * str is parsed even when the key exists, so a null or non-numeric str throws
     * NumberFormatException in every case.
     */
    public static int optIntOrParse(String str, JSONObject jSONObject, String data) {
        return jSONObject.optInt(data, new Integer(str).intValue());
    }

    public static long appendTwoAndTime(StringBuilder builder, String p1, String p2) {
        builder.append(p1);
        builder.append(p2);
        return new Date().getTime();
    }

    public static String concatStrStr(String str, String fallback) {
        return str + fallback;
    }

    public static String concatLongStrInt(long str, String fallback, int suffix) {
        return str + fallback + suffix;
    }

    public static String concatStrFragmentStr(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static StringBuilder newBuilderStrLongStr(String next, long i, String suffix) {
        return new StringBuilder().append(next).append(i).append(suffix);
    }

    public static String concatStrObject(String str, Object obj) {
        return str + obj;
    }

    public static void appendChar(StringBuilder require, String prefix, char filename, String suffix) {
        require.append(prefix);
        require.append(filename);
        require.append(suffix);
    }

    public static void appendFour(StringBuilder builder, String str1, String str2, String Name, String TAG) {
        builder.append(str1);
        builder.append(str2);
        builder.append(Name);
        builder.append(TAG);
    }

    public static void logInfo(StringBuilder builder, String text) {
        builder.append(text);
        SigmobLog.i(builder.toString());
    }
}
