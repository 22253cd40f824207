/*
 * Shows one web page in a full-screen WebView, opened with a URL passed in the starting Intent, as
 * SininmSDK.JumpWebURL does. All setup happens in onCreate: it finds the layout's views by name,
 * turns on JavaScript, and wires the WebView's scroll, page-start and progress events. It also
 * wires three buttons that close the screen, scroll to the top and go back in the page history.
 */
package com.plugin.sininm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class MallWebActivity extends Activity {
    private  ProgressBar bar;
    private MallWebView webview;
    private Button back_to_front_activity;
    private Button back_to_top;
    private Button back_to_front_page;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, since requestWindowFeature must be
        // called before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = getIntent().getExtras();
        // Expects extras carrying a "URL" string; if that key is absent, url is null and no page
        // is loaded.
        url = extras.getString("URL");

        // The mall_web layout must contain views with these names and of these types, or the
        // assignments below fail.
        setContentView(ResourceUtil.getLayoutId(this, "mall_web"));
        webview = findViewById(ResourceUtil.getId(this, "webview"));
        back_to_front_activity = findViewById(ResourceUtil.getId(this, "back_to_front_activity"));
        back_to_front_page = findViewById(ResourceUtil.getId(this, "back_to_front_page"));
        back_to_top = findViewById(ResourceUtil.getId(this, "back_to_top"));
        bar = findViewById(ResourceUtil.getId(this, "webProgress"));
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        // The back-to-top button appears on any scroll callback and is hidden again when
        // MallWebView reports the top of the page; when each callback fires is decided inside
        // MallWebView.
        webview.setOnScrollChangeListener(new MallWebView.OnScrollChangeListener(){
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt){
                back_to_top.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt){
                back_to_top.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt){
            }
        });
        if (url != null) {
            webview.loadUrl(url);
            Log.e("SininmSDK", "Load:==>"+url);
        }

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                // The bar is made visible at each page start; its value then follows
                // onProgressChanged, which reports 0 to 100.
                bar.setVisibility(View.VISIBLE);
            }
        });

        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress){
                bar.setProgress(newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title){
                super.onReceivedTitle(view,title);
            }
            // WebView Event called
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage){
                // Returning true marks each page console message as handled, so the WebView does
                // not log it itself.
                return true;
            }
        });

        back_to_front_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                MallWebActivity.this. finish();
            }
        });

        back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Jumps straight to the top-left corner with no animation.
                webview.scrollTo(0,0);
            }
        });

        back_to_front_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Moves back one entry in the WebView's own history, not between activities;
                // closing the screen is left to the other button.
                webview.goBack();
            }
        });
    }
}
