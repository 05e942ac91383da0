package com.solrodex.seller.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrodex.seller.user.api.OkhttClient;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.server.ShopServer;
import com.solrodex.seller.user.ui.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs run as the app joins them: the backend stand-in on 127.0.0.1 (on one port for the test
 * JVM, so the app's built clients keep their address), the app pointed at it through shop.host, and
 * each test starting logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    /**
     * Each test gets the stand-in fresh from its data file, on the port the first one took. Each
     * sandbox (a graphics mode) has its own, so the address is set again for every test.
     */
    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        } else {
            server.stop();
            server = ShopServer.start(server.port());
            // Connections kept alive to the stopped one would wait for answers that never come.
            OkhttClient.getOkhttpClient().connectionPool().evictAll();
        }
        System.setProperty("shop.host", "http://127.0.0.1:" + server.port());
        // The app keeps its account in a process-wide singleton; each test starts from the
        // preferences Robolectric gives it.
        Field instance = AccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Ends the screens a test left open, so that none of their timers runs into the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers.values()) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what + "; last toast: " + lastToast());
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Waits for the activity to start another and starts that one; the first is destroyed if it
     * finished, as the system does.
     */
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        if (from.isFinishing() && controllers.containsKey(from)) {
            controllers.remove(from).pause().stop().destroy();
        }
        return start(expected, started[0]);
    }

    /** Logs in on the login screen by account and password, in the role picked on its spinner. */
    protected static <T extends Activity> T login(String account, int role, Class<T> expected) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        pick(login, R.id.spinner, role);
        click(login, R.id.tv_login_type);
        type(login, R.id.medt_phone, account);
        type(login, R.id.medt_code, "123456");
        click(login, R.id.tv_login);
        return next(login, expected);
    }

    /** Opens a list that shows in a popup and picks the item at that position. */
    protected static void pick(Activity activity, int id, int position) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts the page shows once laid out on a tall screen, so that every row is bound. */
    protected static String laidOut(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 8000);
        return texts(page);
    }

    /** A bottom tab: a radio button takes the click without a click listener. */
    protected static void tab(Activity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drag on the pull layout, the whole list shown: 1 pulls down, -1 pulls up. Tells
     * whether the list followed the finger, as it does for a pull that loads.
     */
    protected static boolean pull(View page, int direction) {
        laidOut(page);
        SmartRefreshLayout layout = find(page, SmartRefreshLayout.class);
        long t = SystemClock.uptimeMillis();
        float y = 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + direction * i * 25, 0));
        }
        boolean followed = layout.getChildAt(0).getTranslationY() != 0;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + direction * 250, 0));
        // A drag the list took ends in a fling, which runs on the frames of the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return followed;
    }

    /** The texts of the shown views under root, in order. */
    protected static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    all.append(texts(child));
                }
            }
        }
        return all.toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
