package com.game.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app under Robolectric as Android does (GameApplication, the launcher, then
 * the game activity that it starts) and plays the game scripts' part. Each line on standard input
 * names a public static method of SininmSDK, SystemTool or PluginConfig with its arguments, e.g.
 * "SininmSDK.initGameObject GameRoot"; it is called on the main thread and what it returns is
 * printed when it returns one. The Unity stand-in prints the messages that the game receives.
 * Each activity that finishes is destroyed, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        activities.add(Robolectric.buildActivity(GamePlayerProxyActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup());
        System.out.println("started " + GamePlayerProxyActivity.class.getName());
        createStartedActivities();
        destroyFinishedActivities();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                Object result = call(line.trim());
                if (result != null) {
                    System.out.println("-> " + result);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            createStartedActivities();
            destroyFinishedActivities();
        }
    }

    /** Calls "Class.method arg ..."; a method of one parameter takes the rest of the line whole. */
    private static Object call(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        int dot = parts[0].lastIndexOf('.');
        String owner = parts[0].substring(0, dot);
        String pack = owner.equals("PluginConfig") ? "com.plugin.config." : "com.plugin.sininm.";
        String[] words = rest.isEmpty() ? new String[0] : rest.split(" ");
        for (Method method : Class.forName(pack + owner).getMethods()) {
            int count = method.getParameterCount();
            if (!method.getName().equals(parts[0].substring(dot + 1)) || !Modifier.isStatic(method.getModifiers())
                    || count != Math.min(words.length, Math.max(count, 1))) {
                continue;
            }
            String[] values = count == 0 ? words : rest.split(" ", count);
            Object[] args = new Object[count];
            for (int i = 0; i < count; i++) {
                Class<?> type = method.getParameterTypes()[i];
                args[i] = type == int.class ? Integer.valueOf(values[i]) : values[i];
            }
            return method.invoke(null, args);
        }
        throw new NoSuchMethodException(line);
    }

    /** Creates each of the app's activities that was started, as Android would, and names it. */
    private static void createStartedActivities() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                System.out.println("started another app's screen: " + intent);
                continue;
            }
            String name = intent.getComponent().getClassName();
            activities.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
            System.out.println("started " + name);
        }
    }

    /** Pauses, stops and destroys each created activity that is finishing, as Android would, and names it. */
    private static void destroyFinishedActivities() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                System.out.println("finished " + controller.get().getClass().getName());
                controller.pause().stop().destroy();
            }
        }
    }
}
