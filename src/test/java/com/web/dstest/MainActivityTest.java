/*
 * Robolectric test that launching MainActivity after starting the Firebase init provider gives the
 * expected state. It checks the registered application, the loaded promotion address, the status
 * bar colour, a hidden second content child and two saved integers. After each test, Firebase
 * instances are cleared so the next one starts without an app.
 */
package com.web.dstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearFirebase() {
        // Without this, the next test's provider setup would meet the FirebaseApp this one
        // created.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void launcherShowsThePromotionSite() {
        // Android starts the manifest's providers with the process; Robolectric doesn't.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.web.dstest.firebaseinitprovider");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertSame(activity.getApplication(), WebApplication.application);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the X5 WebView; getView gives the platform WebView it wraps, whose shadow
        // records the last URL loaded.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("https://promotion-site.example/promotion",
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        assertEquals(Color.parseColor("#bebebe"), activity.getWindow().getStatusBarColor());
        // The content frame must hold a second child, and at launch it must be GONE.
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        SharedPreferences prefs = activity.getSharedPreferences("web_base", 0);
        // -1 as the default makes a missing key fail the check instead of matching a stored value.
        assertEquals(163, prefs.getInt("user_code", -1));
        assertEquals(116, prefs.getInt("version_code", -1));
    }
}
