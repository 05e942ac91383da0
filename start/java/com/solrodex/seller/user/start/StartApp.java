/*
 * Runs the app as a launched program rather than a test suite. main starts ShopServer on the port
 * from shop.port, defaulting to 8080, puts its address in shop.host, runs the start test through
 * JUnit, prints any failure traces, stops the server and exits with 0 or 1. The test builds the
 * manifest's launcher activity, then follows each activity a screen starts, for at most ten
 * screens. Each screen's texts are printed and its view drawn to a PNG. The chain ends when a
 * screen starts nothing within eight seconds.
 */
package com.solrodex.seller.user.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodex.seller.user.server.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do: the backend stand-in on 127.0.0.1, then the launcher activity of
 * the manifest under Robolectric with the real Application. Each screen it reaches is printed (its
 * class, title and visible texts) and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("shop.port", "8080"));
        ShopServer server = ShopServer.start(port);
        // Set before the test runs, with the port the server actually bound.
        System.setProperty("shop.host", "http://127.0.0.1:" + server.port());
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port());
        // Failures are collected in the result rather than thrown, so they are printed below.
        org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // Any failed test gives exit code 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> screen = build(intent);
        // Ten screens at most; a null from next ends the loop early.
        for (int number = 1; screen != null && number <= 10; number++) {
            show(number, screen.get());
            screen = next(screen);
        }
    }

    private static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the launch target is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views exist
        // when shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Waits up to eight seconds, running the main looper, for the screen to start another; a
     * screen that finished is then destroyed, as the system does.
     */
    private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> screen) throws Exception {
        // Eighty rounds of idling and a 100 ms sleep give the eight-second limit.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(screen.get()).getNextStartedActivity();
            if (started != null) {
                // Only a screen that finished itself is destroyed; one left open stays alive under
                // the next.
                if (screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                }
                return build(started);
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(int number, Activity activity) throws Exception {
        // Runs pending main-looper work so layout and loaded texts are in place before reading.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Toolbar toolbar = root.findViewById(com.solrodex.seller.user.R.id.toolbar);
        // The toolbar's title when the screen has one, else the activity's own title.
        CharSequence title = toolbar != null ? toolbar.getTitle() : activity.getTitle();
        System.out.println("== screen " + number + ": " + activity.getClass().getName() + " | title: " + title);
        System.out.println(texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Bitmap sizes are clamped to at least 1, since a root not yet laid out reports 0 and
        // createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + png.getPath());
    }

    /** The texts of the shown views, an empty field by its hint. */
    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty texts are printed as they are; an empty field prints its hint in brackets,
            // and an empty plain text prints nothing.
            if (text.getText().length() > 0) {
                texts.append("   ").append(text.getText()).append('\n');
            } else if (text instanceof EditText && text.getHint() != null) {
                texts.append("   [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
