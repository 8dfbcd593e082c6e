/*
 * Static flags shared by the full-screen listeners; once a listener sets one, that fallback load
 * or stats upload is not repeated.
 */
package app.ads.loader;

/**
 * 全屏视频广告回调的一次性标志位。
 */
public class AdFlags {
    public static boolean ttFallbackFired = false;
    // Sigmob 失败后是否已触发补位加载
    public static boolean sigmobFallbackFired = false;
    // 快手失败后是否已触发补位加载
    public static boolean ksFallbackFired = false;
    // 下标：0-加载结果/曝光已上报，1-播放结束已上报，2-点击已上报
    public static boolean[] reportedStages = {false, false, false};
}
