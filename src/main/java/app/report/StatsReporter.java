/*
 * Builds and sends ad-tracking reports and reward callbacks, plus a few small helpers. uploadStats
 * gathers the time, ad position, action codes, IP, carrier status, a persisted device identifier
 * and build info into a map. It serializes the map to JSON, encrypts it with AES/CBC using key and
 * IV bytes read from system properties, and posts the Base64 text inside a JSON body under "data";
 * decrypt reverses that encryption. reportReward posts an unencrypted JSON body. Both POSTs share
 * NetworkClient.httpClient, created on first use, and are enqueued asynchronously, so neither
 * method waits for or sees the response.
 */
package app.report;

import app.ads.loader.NoopNetCallback;
import app.ads.loader.NetworkClient;
import app.ads.loader.RewardPostCallback;
import app.ads.loader.UploadCallback;

import app.util.AdUtils;
import app.util.Base64Codec;
import app.util.JsonUtils;
import app.util.NetworkUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.qubian.mob.utils.AppUtils;
import com.qubian.mob.utils.ValueUtils;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class StatsReporter {

    /**
     * Reverses the encryption in uploadStats: it Base64-decodes the text, then decrypts it with
     * the same property-supplied key and IV. Any failure, such as bad Base64, an unusable key
     * length or a padding error, is printed, and an empty string is returned rather than thrown.
     */
    public static String decrypt(String encrypted) {
        String result = "";
        try {
            byte[] cipherBytes = Base64Codec.decode(encrypted);
            byte[] ivByte = System.getProperty("ads.aesIv", "").getBytes();
            IvParameterSpec iv = new IvParameterSpec(ivByte);
            byte[] keyByte = System.getProperty("ads.aesKey", "").getBytes();
            SecretKeySpec key = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] plainBytes = cipher.doFinal(cipherBytes);
            result = new String(plainBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 广告埋点上传(加密)
     *
     * @param context    上下文
     * @param positionId 广告位id
     * @param sdkId      资源id
     * @param actionList 行为列表
     * @param errorNum   错误代码
     * @param orderNo    订单号
     * @param remark    备注
     */
    public static void uploadStats(Context context, String positionId, int sdkId, String actionList, String errorNum, String orderNo, String remark) {
        // A raw map, so values of mixed types (String, Integer, List) sit together until
        // JsonUtils.toJson serializes them below.
        HashMap map = new HashMap();

        // 时间
        // 格式化时间字符串
        String time = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
        ).format(new Date());
        map.put("time", time);

        // 广告位id
        map.put("positionId", positionId);

        // 第三方资源id
        map.put("sdkId", sdkId);

        map.put("", 1);

        // 行为列表
        String[] strArray = actionList.split(",");
        List<Integer> intList = new ArrayList<>();
        for (String str : strArray) {
            intList.add(ValueUtils.getInt(str));
        }
        map.put("actionList", intList);

        // IP地址 wifi或者第一个非回环网卡地址，获取失败时为空
        String ip = "";
        try {
            if (NetworkUtils.isWifiConnected(context)) {
                int ipAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
                // getIpAddress packs the first octet into the lowest byte, so each 8-bit shift
                // takes the next octet; for example 0x04030201 prints as 1.2.3.4.
                ip = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "."
                        + (ipAddress >> 24 & 0xff);
            } else {
                // Without Wi-Fi, this takes the first non-loopback address of any interface in
                // enumeration order, which may be IPv6. The labeled break leaves both loops at
                // once.
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                search:
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress()) {
                            ip = address.getHostAddress();
                            break search;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null interface enumeration, reports an empty IP instead of
            // aborting the upload.
            ip = "";
        }
        map.put("", ip);

        // 网络运营商 1.移动 2.联通 3.电信 0.其他 -1.无可用SIM卡 -2.移动数据未开启
        int operator = -1;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                boolean mobileDataEnabled;
                try {
                    // getMobileDataEnabled is looked up by reflection. If the lookup or the call
                    // fails, mobile data is treated as off and operator becomes -2.
                    Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                    method.setAccessible(true);
                    mobileDataEnabled = (Boolean) method.invoke(context.getSystemService(Context.CONNECTIVITY_SERVICE));
                } catch (Throwable e) {
                    mobileDataEnabled = false;
                }
                if (!mobileDataEnabled) {
                    operator = -2;
                } else {
                    // The SIM operator code is matched against three fixed groups that yield 2, 1
                    // or 3; anything else, including null, gives 0.
                    String simOperator = telephonyManager.getSimOperator();
                    if ("46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)) {
                        operator = 2;
                    } else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator)
                            || "46007".equals(simOperator)) {
                        operator = 1;
                    } else if ("46003".equals(simOperator) || "46005".equals(simOperator)
                            || "46011".equals(simOperator)) {
                        operator = 3;
                    } else {
                        operator = 0;
                    }
                }
            }
        } catch (Throwable e) {
        }
        map.put("operator", operator);

        // 设备唯一标识，依次尝试缓存、deviceId、android_id、序列号、随机UUID
        if (TextUtils.isEmpty(NetworkUtils.uniqueId)
                && TextUtils.isEmpty(NetworkUtils.uniqueId = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("unique_id", ""))) {
            // getDeviceId is tried only up to O_MR1. A SecurityException or other failure is
            // printed, and the next source is tried.
            if (TextUtils.isEmpty(NetworkUtils.uniqueId) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                try {
                    String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        NetworkUtils.uniqueId = deviceId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(NetworkUtils.uniqueId)) {
                try {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (!TextUtils.isEmpty(androidId) && !"".equals(androidId)) {
                        NetworkUtils.uniqueId = androidId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(NetworkUtils.uniqueId)) {
                String serial = Build.SERIAL;
                if (!TextUtils.isEmpty(serial)) {
                    NetworkUtils.uniqueId = serial;
                }
            }
            // A random UUID is the last resort, so the id is never empty after this block. The
            // preference write that follows persists whichever source succeeded.
            if (TextUtils.isEmpty(NetworkUtils.uniqueId)) {
                NetworkUtils.uniqueId = UUID.randomUUID().toString();
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unique_id", NetworkUtils.uniqueId).apply();
        }
        map.put("imei", NetworkUtils.uniqueId);

        // 错误代码
        map.put("errorNum", errorNum);

        // 订单号
        map.put("orderNo", orderNo);

        // 手机型号
        map.put("model", Build.BRAND + " " + Build.MODEL);

        // Android系统版本
        map.put("version", "Android" + Build.VERSION.RELEASE);

        if (!TextUtils.isEmpty("1.04.02")) {
            remark = AdUtils.concatStrStrStr(remark, "", "1.04.02");
        }
        map.put("remark", remark);

        // Serialization happens before encryption, so every field must already be in the map at
        // this point.
        String jsonStr = JsonUtils.toJson(map);
        // 加密jsonStr
        String encryptedData = "";
        try {
            byte[] ivByte = System.getProperty("ads.aesIv", "").getBytes();
            IvParameterSpec iv = new IvParameterSpec(ivByte);
            byte[] keyByte = System.getProperty("ads.aesKey", "").getBytes();
            SecretKeySpec key = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Line breaks are stripped from the Base64 output so the ciphertext is a single-line
            // JSON string. If encryption fails, encryptedData stays empty and the request is still
            // sent.
            encryptedData = Base64Codec.encode(cipher.doFinal(jsonStr.getBytes("UTF-8"))).replaceAll("[\r\n]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        NoopNetCallback uploadCallback = new NoopNetCallback();
        // Creates the shared client lazily when it is missing; reportReward and any other reader
        // of NetworkClient.httpClient reuse the same instance.
        if (NetworkClient.httpClient == null) {
            NetworkClient.httpClient = new OkHttpClient();
        }
        HashMap bodyMap = new HashMap();
        bodyMap.put("data", encryptedData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(bodyMap));
        "".equals(AppUtils.getPackageName(context));
        // The target URL comes from the ads.statsUrl system property, falling back to a built-in
        // default.
        Request request = new Request.Builder()
                .url(System.getProperty("ads.statsUrl", "http://app.reporting.example:8088/dataActions/upload/v1"))
                .post(body).build();
        // enqueue runs the call on OkHttp's dispatcher threads, so this method returns
        // immediately. Outcomes reach only UploadCallback, which wraps a NoopNetCallback.
        NetworkClient.httpClient.newCall(request).enqueue(new UploadCallback(uploadCallback));
    }

    /**
     * 回调奖励到服务端
     */
    public static void reportReward(Context context, String positionId, String userKey) {
        // A null or empty userKey sends nothing.
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        HashMap map = new HashMap();
        // 广告位id
        map.put("positionId", positionId);
        // userKey
        map.put("userKey", userKey);
        // 奖励
        map.put("reward", true);
        NoopNetCallback noopNetCallback = new NoopNetCallback();
        // Unlike uploadStats, this body is plain JSON with no encryption.
        String bodyJson = JsonUtils.toJson(map);
        if (NetworkClient.httpClient == null) {
            NetworkClient.httpClient = new OkHttpClient();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        "".equals(AppUtils.getPackageName(context));
        // The URL comes from the ads.rewardUrl system property, with a built-in default.
        Request request = new Request.Builder()
                .url(System.getProperty("ads.rewardUrl", "http://app.reporting.example:8084/callbacks/v1/reward"))
                .post(body).build();
        NetworkClient.httpClient.newCall(request).enqueue(new RewardPostCallback(noopNetCallback));
    }

    /**
     * Converts DIPs to pixels
     *
     * @param context main context
     * @param dpValue dimension in dp
     * @return pixel size
     */
    public static int dpToPx(Context context, int dpValue) {
        // applyDimension multiplies by the display density, and the cast truncates; for example,
        // 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns the argument unchanged so it can be used inline; a null argument throws
     * NullPointerException with a fixed message.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        } else {
            return reference;
        }
    }

    public static void ensureBackgroundThread(String errorMessage) {
        // Throws only on the main thread. A thread with no Looper gets null from myLooper(), which
        // does not equal the main looper, so it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
