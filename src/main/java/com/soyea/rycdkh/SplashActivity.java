package com.soyea.rycdkh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.ads.SplashAdListener;
import app.ads.SplashWebViewClient;
import app.ads.loader.AdLoader;
import app.ads.loader.NetworkClient;

/**
 * 开屏页: shows the app's web page, initialises the ad SDK and shows the splash ad over the page,
 * then goes on to MainActivity. A FragmentActivity, so that the sdk-5 splash source can run.
 */
public class SplashActivity extends FragmentActivity {

    /**
     * 1001: no ad exposure within five seconds of the page finishing; 1002: the splash ad failed;
     * 1003: the page finished cleanly; 1004: the page finished after an error, so it is loaded again.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                case 1002:
                    goMain();
                    break;
                case 1003:
                    onPageReady(SplashActivity.this);
                    break;
                case 1004:
                    webView.reload();
                    break;
            }
        }
    };

    public boolean adLoading;
    public boolean loadFailed;
    public boolean pageReady;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new SplashWebViewClient(this));
        webView.loadUrl(getString(R.string.page_url));

        AdLoader.initAdSdks(getApplicationContext(), getString(R.string.app_id));
        // One config request at a time, so the init answer, which enables the splash sources, is handled first.
        NetworkClient.httpClient.dispatcher().setMaxRequestsPerHost(1);
        adLoading = true;
        AdLoader.requestSplashAd(getString(R.string.splash_position_id), getString(R.string.channel_num), getString(R.string.channel_version),
                this, findViewById(R.id.splash_container), null, 5000, false, new SplashAdListener(this));
    }

    /**
     * The page has finished without error: it is marked ready and shown.
     */
    public static void onPageReady(SplashActivity activity) {
        activity.pageReady = true;
        activity.webView.setVisibility(View.VISIBLE);
    }

    public static void onSplashAdDismiss(SplashActivity activity) {
        activity.goMain();
    }

    /**
     * Goes on to MainActivity once; later dismiss, 1001 and 1002 calls do nothing.
     */
    private void goMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
