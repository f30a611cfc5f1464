/*
 * Shows a game page in a full-screen WebView with JavaScript, DOM storage and zoom enabled, and a
 * progress bar that is visible while a page loads. onCreate configures the window and the WebView,
 * attaches the client, then loads the "url" extra. That page is forced into a desktop layout by
 * rewriting the user agent and reloading. Pressing back steps back through WebView history, or
 * asks whether to exit, continue or reload.
 */
package com.pribenia.onlinegames.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pribenia.onlinegames.R;

public class ZopWebActivity extends AppCompatActivity  {
    public static final String TAG = ZopWebActivity.class.getSimpleName();
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Holds the "url1" extra read in onCreate.
     */
    public String pageUrl;


    private void loadUrl(final String url) {
            webView.loadUrl(url);
    }

    /**
     * The launching intent must carry extras. applyDesktopMode runs after loadUrl and ends with a
     * reload, so the page is fetched again with the desktop user agent.
     */
    public void loadPageFromIntent() {
        Bundle bundle = getIntent().getExtras();
        final String url = bundle.getString("url");
         loadUrl(url);

        applyDesktopMode(webView, true);
    }

    /**
     * Passing false sets the user agent to null, which makes WebView use its default, and also
     * turns off the wide viewport and overview mode.
     */
    public void applyDesktopMode(WebView webView, boolean enable) {
        // Set user agent to appear like a desktop browser
        String originalUserAgent = null;
        String userAgent = webView.getSettings().getUserAgentString();
        String platform = null;
        if (enable) {
            try {
                originalUserAgent = webView.getSettings().getUserAgentString();
                // Everything from the first "(" to the first ")" is replaced. For example,
                // "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit" becomes "Mozilla/5.0 (X11;
                // Linux x86_64) AppleWebKit".
                platform = webView.getSettings().getUserAgentString().substring(originalUserAgent.indexOf("("), originalUserAgent.indexOf(")") + 1);
                userAgent = webView.getSettings().getUserAgentString().replace(platform, "(X11; Linux x86_64)");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            userAgent = null;
        }
        webView.getSettings().setUserAgentString(userAgent);

        // Enable/disable automatic scaling of web pages
        webView.getSettings().setUseWideViewPort(enable);

        // Zoom out to fit the contents on the screen
        webView.getSettings().setLoadWithOverviewMode(enable);

        // Reload the page with the new user agent and settings
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // WebView history is used only while the WebView has focus. In every other case back opens
        // the dialog.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            // The dialog cannot be cancelled, so the user has to press one of the three buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm Exit..!!");
            builder.setIcon(R.drawable.L4);
            builder.setMessage("Do You Want To Exit This Game?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Stops and tears down the WebView, then closes the activity.
                            getWebView(ZopWebActivity.this).stopLoading();
                            getWebView(ZopWebActivity.this).destroy();
                            getWebView(ZopWebActivity.this).removeAllViews();
                            finish();
                        }
                    })
                    .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Play Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reloads the current page and closes the dialog, leaving the game
                            // running.
                            getWebView(ZopWebActivity.this).reload();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x);


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView=findViewById(R.id.L1);
        progressBar = findViewById(R.id.J0);

        Bundle bundle = getIntent().getExtras();
        // The intent's extras must not be null here.
        pageUrl = bundle.getString("url1");
        bundle.getString("url1");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Third-party cookies and mixed HTTP and HTTPS content are allowed, and media can start
        // without a user gesture.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Access to local files through the WebView is turned off.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        WebView.setWebContentsDebuggingEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The client is attached before loading, so the first page start already shows the
        // progress bar.
        webView.setWebViewClient(new MyWebviewClient());
        loadPageFromIntent();
    }

    public static WebView getWebView(ZopWebActivity activity) {
        return activity.webView;
    }


    public static ProgressBar getProgressBar(ZopWebActivity activity) {
        return activity.progressBar;
    }

    /**
     * Shows the progress bar when each page starts and hides it when the page finishes. Its
     * private constructor means it can be created only from inside this activity.
     */
    public class MyWebviewClient extends WebViewClient {

        private MyWebviewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            getProgressBar(ZopWebActivity.this).setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getProgressBar(ZopWebActivity.this).setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
