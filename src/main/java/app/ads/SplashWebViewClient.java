/*
 * Turns WebView page loads into SplashActivity handler messages, using the pageReady and
 * loadFailed flags it shares with the activity and SplashAdListener. Both error overloads set
 * loadFailed and clear pageReady. onPageFinished picks one of three branches from those flags.
 * Outside the pageReady branch, it then clears loadFailed for the next load.
 */
package app.ads;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AdUtils;

import com.soyea.rycdkh.SplashActivity;

public class SplashWebViewClient extends WebViewClient {

    public final SplashActivity splashActivity;

    public SplashWebViewClient(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("adResult", AdUtils.newBuilderWith("onPageFinished     ").append(splashActivity.loadFailed).append("    ").append(splashActivity.pageReady).toString());
        // With pageReady true, it calls onPageReady, schedules 1001 after 5 s and returns before
        // loadFailed is cleared. With pageReady false and loadFailed true, it schedules 1004 after
        // 1 s. With both false, it sends 1003 at once and 1001 after 5 s.
        if (splashActivity.pageReady) {
            SplashActivity.onPageReady(splashActivity);
            splashActivity.handler.sendEmptyMessageDelayed(1001, 5000);
            return;
        } else if (splashActivity.loadFailed) {
            splashActivity.handler.sendEmptyMessageDelayed(1004, 1000);
        } else {
            splashActivity.handler.sendEmptyMessageDelayed(1003, 0);
            splashActivity.handler.sendEmptyMessageDelayed(1001, 5000);
        }
        splashActivity.loadFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        splashActivity.loadFailed = true;
        splashActivity.pageReady = false;
        Log.e("adResult", "onReceivedError");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e("adResult", "onReceivedError");
        splashActivity.loadFailed = true;
        splashActivity.pageReady = false;
    }
}
