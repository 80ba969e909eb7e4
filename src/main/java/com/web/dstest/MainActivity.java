/*
 * Prepares the shared base activity before it starts: stores a user code, the installed version
 * code, a base URL, two color strings and a flag, then lets the superclass run, sets a background
 * drawable and subscribes the device to a messaging topic.
 */
package com.web.dstest;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = 163;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        com.web.base.MainActivity.saveString(this, "base_url", "https://promotion-site.example/promotion");
        com.web.base.MainActivity.saveString(this, "style_color", "#bebebe");
        com.web.base.MainActivity.saveString(this, "windows_color", "#bebebe");
        saveInt(this, "is_white", 0);
        // Everything above is stored first, so those values already exist when the superclass
        // onCreate runs.
        super.onCreate(savedInstanceState);
        setBackDrawables(R.drawable.big_bg);
        setImageView(false);

        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * If the package lookup throws NameNotFoundException, the exception is swallowed and 0 is
     * returned.
     */
    public int getVersion() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

}
