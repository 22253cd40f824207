/*
 * Application subclass whose only added startup work is initializing PluginConfig with the
 * application context.
 */
package com.game.application;

import android.app.Application;

import com.plugin.config.PluginConfig;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginConfig.init(getApplicationContext());
    }

}
