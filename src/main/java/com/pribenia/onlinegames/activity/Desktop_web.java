/*
 * Shows a WebView with JavaScript, pinch zoom without on-screen zoom buttons, a wide viewport and
 * a fixed user-agent string, then loads one fixed start page. All settings are applied in onCreate
 * before loadUrl, so the first request already uses them.
 */
package com.pribenia.onlinegames.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pribenia.onlinegames.R;

public class Desktop_web extends AppCompatActivity {
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        webView = findViewById(R.id.J1);
        webView.getSettings().setMinimumFontSize(12);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport lays the page out at its own width and then
        // zooms out so it fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        String newUA= "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12) AppleWebKit/602.1.50 (KHTML, like Gecko) Version/10.0 Safari/602.1.50";
        // Replaces the WebView's default user agent, so servers see this fixed identity instead of
        // the device's own.
        webView.getSettings().setUserAgentString(newUA);
        webView.loadUrl("https://google.com");
    }
}
