/*
 * Shows one of two fixed web pages in a full-screen WebView, chosen by the int "flg" extra.
 * onCreate builds the layout in code, sets up the WebView, loads the page and installs a
 * WebViewClient that keeps http and https links in the view and hands other schemes to other apps.
 * The back key steps through the WebView history before leaving, and onDestroy wipes cookies and
 * cache, detaches the clients and destroys the WebView.
 */
package com.ixnono.magiccamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WActivity extends Activity implements View.OnClickListener {

    private WebView webView;
    /**
     * Read from the "flg" extra; 1 and 2 each select a page, and any other value, 0 by default,
     * leaves the WebView empty.
     */
    private int flag;

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        flag = intent.getIntExtra("flg", 0);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(linearLayout);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.addView(webView, layoutParams);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // A later setLayoutAlgorithm call replaces this with NARROW_COLUMNS, since the last call
        // wins.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps screen density to a default zoom: 240 dpi (HIGH) gives FAR, 320 (XHIGH) and 213
        // (TV) also FAR, while an unlisted value such as 480 falls to the else branch and gets
        // MEDIUM.
        int densityDpi = metrics.densityDpi;
        WebSettings.ZoomDensity zoomDensity;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH || densityDpi == DisplayMetrics.DENSITY_TV) {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        } else {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        }
        webSettings.setDefaultZoom(zoomDensity);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // App cache files are kept under the application's private cache directory.
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // The two checks are independent, but flag holds one value, so at most one page loads.
        if (flag == 1) {
            webView.loadUrl("http://pages.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html");
        }
        if (flag == 2) {
            webView.loadUrl("http://pages.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was already handled here.
                boolean handled = false;
                try {
                    // Non-http schemes are handed to other apps, web links stay in this view
                    String scheme =Uri.parse(url).getScheme();
                    // contains("http") matches both http and https, so only other schemes leave
                    // the view.
                    if (!scheme.contains("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves only the action, category and
                        // data to pick the receiving app.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WActivity.this.startActivity(intent);
                    } else {
                        // Loading in the same view keeps the page in this WebView's history, so
                        // the back key can return to it.
                        view.loadUrl(url);
                    }
                    // Set in both branches: the WebView never loads the URL itself, because this
                    // code already did.
                    handled = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // When startActivity fails, for example because no app handles the scheme, the
                    // activity closes and false is returned.
                    WActivity.this.finish();
                }
                return handled;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // CookieSyncManager.getInstance throws unless createInstance has run first;
        // removeAllCookie clears cookies for every WebView in the app.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history left, the key goes back one page and is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history, onBackPressed closes the activity and the key is consumed here.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
