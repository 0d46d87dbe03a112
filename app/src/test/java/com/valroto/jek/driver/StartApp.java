/*
 * Starts the app's launcher activity under Robolectric, then alternates between settle and show:
 * settle idles the main looper and moves on to each activity that gets started, and show draws the
 * current window into a numbered PNG and prints its visible texts. Each text in start.taps is
 * matched by find against the visible TextView texts, ignoring case, and tapping stops at the
 * first text no view shows. A stub server is started only when server.url is unset, and only that
 * server is stopped in the finally block.
 */
package com.valroto.jek.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.jek.driver.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity under Robolectric, against the stand-in server of
 * stubs/ (its own instance, or the one at -Dserver.url). For each screen it reaches it writes a
 * PNG to target/screens/ and prints the screen's texts; -Dstart.taps="Next,..." taps the views
 * with those texts, one after the other. Not part of the test suite (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Incremented before each file name, so the PNGs of one run are numbered 1, 2, 3 in the order
     * the screens were shown.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        StubServer server = null;
        // With server.url already set, server stays null and the finally block stops nothing.
        if (System.getProperty("server.url") == null) {
            server = StubServer.start(0);
            System.setProperty("server.url", "http://localhost:" + server.port() + "/");
        }
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent's component names the launcher activity, and that class is loaded
            // by its name.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = settle(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get());
            show(activity);
            String taps = System.getProperty("start.taps", "");
            // An empty property gives no taps; "Next, Save" gives "Next" and " Save", trimmed
            // before each use.
            for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
                View view = find(activity.getWindow().getDecorView(), text.trim());
                if (view == null) {
                    System.out.println("No view shows \"" + text.trim() + "\"");
                    // The remaining taps are skipped once one text is not found.
                    break;
                }
                System.out.println("Tap \"" + text.trim() + "\"");
                view.performClick();
                // settle returns the new activity when the tap started one, so the next find
                // searches that activity's window.
                activity = settle(activity);
                show(activity);
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Lets the main looper and the server's answers run, following each activity started.
     */
    private Activity settle(Activity activity) throws Exception {
        // Fifty rounds of idling with a 20 ms sleep give the server's answers about one second to
        // come back on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Setting i back to 0 starts the count again, so a chain of activities started one
                // after another is followed to its last one.
                i = 0;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp-xhdpi
        // qualifiers of the Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file.getAbsolutePath() + ")");
        printTexts(root);
    }

    private void printTexts(View view) {
        // INVISIBLE and GONE views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText prints its hint instead, so an empty "Email" field prints "Email".
            // Other TextViews print their text even when it is empty, and then the length check
            // drops it.
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first in child order, so when two visible views both show "OK", the
        // earlier one is tapped.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
