/*
 * Colours the window from one private preferences store and loads a saved address in a full-screen
 * X5 WebView with JavaScript on. The static save methods write into the same store that onCreate
 * reads. Settings are read only during creation, so a value saved later shows on the next created
 * instance.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The base screen: shows the saved base_url in an X5 web view, coloured by the saved settings.
 */
public class MainActivity extends Activity {

    /**
     * Name of the preferences file behind every read and write here; the launch test opens the
     * same name.
     */
    private static final String PREFS = "web_base";

    protected int userId;

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = prefs(this);
        Window window = getWindow();
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so each saved
        // colour must be a form it accepts. Without saved values, the bar is black and the window
        // white.
        window.setStatusBarColor(Color.parseColor(prefs.getString("style_color", "#000000")));
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(prefs.getString("windows_color", "#ffffff"))));
        // Only the value 1 skips this branch; the missing-key default 0 and any other number take
        // it.
        if (prefs.getInt("is_white", 0) != 1) {
            // Dark status-bar icons; white ones are the default.
            View decor = window.getDecorView();
            // ORs the flag into the current bits so other visibility flags already set stay on.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the site's links inside the app.
        webView.setWebViewClient(new WebViewClient());
        // The web view becomes the content frame's first child, the position that MainActivity2
        // and the launch test build on.
        setContentView(webView);
        webView.loadUrl(prefs.getString("base_url", ""));
    }
}
