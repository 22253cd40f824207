package com.game.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.plugin.sininm.SininmSDK;
import com.plugin.sininm.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts the game activity as Android does, with the game object set, for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    protected static final String GAME = "GameRoot";
    protected ActivityController<GamePlayerActivity> controller;
    protected GamePlayerActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GamePlayerActivity.class).setup();
        game = controller.get();
        SininmSDK.initGameObject(GAME);
        SystemTool.init(GAME);
    }

    /** Runs what waits on the main thread; then the messages the object received, each "method:param". */
    protected static List<String> received(String object) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(object)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The next screen that the game activity started for a result, or null. */
    protected ShadowActivity.IntentForResult nextScreen() {
        return shadowOf(game).getNextStartedActivityForResult();
    }

    protected void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(game.getPackageManager()).installPackage(playServices);
    }
}
