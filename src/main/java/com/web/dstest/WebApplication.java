/*
 * Application subclass that keeps itself in a static field as a global context. At start-up it
 * configures QbSdk and starts initialization of the X5 web core with a callback whose handlers are
 * empty.
 */
package com.web.dstest;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {

    public static Context application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These settings are applied before initX5Environment so they take effect for that
        // initialization.
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);

        QbSdk.setDownloadWithoutWifi(true);
    }
}
