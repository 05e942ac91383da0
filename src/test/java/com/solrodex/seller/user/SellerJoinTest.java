/*
 * Walks a new seller from registration through the join form to the pending join state, against
 * the backend server that the test base runs. The form is filled with text fields, an area from
 * AreaPickActivity, a map point from a location fix fed to the engine, and five pictures. It is
 * submitted once without a store name, then again. The test then reads the server's account record
 * through reflection and Gson, and fetches each stored picture over HTTP. Other tests cover the
 * pending screen's refresh, an approval set directly in the server's data, an upload keeping its
 * own key, and area picks dropped when a column changes. Results between screens go through
 * back(), since Robolectric does not deliver them.
 */
package com.solrodex.seller.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrodex.seller.user.app.AMapLBSEngine;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.server.ShopServer;
import com.solrodex.seller.user.ui.home.SplashActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.ui.AreaPickActivity;
import com.solrodex.seller.user.ui.seller.ui.CompleteSellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.MapActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerHomeFragment;
import com.solrodex.seller.user.ui.seller.ui.StoreJoinStateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's whole joining path, from registering to the pending state. */
public class SellerJoinTest extends AppTestBase {

    @Test
    public void newSellerRegistersJoinsAndWaits() throws Exception {
        // A phone distinct from the existing accounts the other tests log in with.
        final String phone = "13900000009";
        final LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_to_register);
        // Spinner entry 1, the account type the seller logins in these tests pass as 1.
        pick(login, R.id.spinner, 1);
        type(login, R.id.medt_phone, phone);
        click(login, R.id.tv_sms_btn);
        // The code only exists on the server once the request has answered, which the toast marks.
        waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取短信成功".equals(lastToast());
            }
        });
        // Reads the code the server issued for this phone, as the seller would read it from the
        // SMS.
        type(login, R.id.medt_code, server.lastSmsCode(phone));
        type(login, R.id.medt_pwd, "654321");
        type(login, R.id.medt_pwd_confirm, "654321");
        click(login, R.id.tv_login);
        // The new seller's join state is 0: the join form.
        CompleteSellerInfoActivity form = next(login, CompleteSellerInfoActivity.class);
        assertEquals("注册成功", lastToast());
        type(form, R.id.edt_store_addr, "天河路 1 号");
        type(form, R.id.medt_name, "李四");
        type(form, R.id.medt_phone, phone);
        type(form, R.id.medt_id_num, "440106199001011234");
        // clicked returns the form itself so next can find the area screen it started.
        AreaPickActivity area = next(clicked(form, R.id.stv_p_c_c), AreaPickActivity.class);
        // Province 0, city 0 and county 1 give the three names asserted below.
        row(area, R.id.recycler_view_pro, 0);
        row(area, R.id.recycler_view_city, 0);
        row(area, R.id.recycler_view_county, 1);
        click(area, R.id.tv_confirm);
        back(form, area);
        // Non-null means some text view inside the row shows exactly the joined names.
        assertNotNull(withText(form.findViewById(R.id.stv_p_c_c), "广东省 广州市 越秀区"));

        // A fix as the location service gives it, for the map screen to hand back.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(113.3245);
        fix.setLatitude(23.1372);
        // Given straight to the engine's listener before the map screen opens, so its confirm has
        // a fix to return; the stored map_point is longitude, then latitude.
        AMapLBSEngine.getInstance().locationListener.onLocationChanged(fix);
        MapActivity map = next(clicked(form, R.id.tv_add_map_overlays), MapActivity.class);
        click(map, R.id.tv_confirm);
        back(form, map);

        // Granted before any picture button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Five buttons, matching the five image keys image_p1 to image_p5 checked after
        // submission.
        int[] adds = {R.id.tv_add_shop_img, R.id.tv_add_inner_img, R.id.tv_add_idcard, R.id.tv_add_licence_img,
                R.id.tv_add_other_img};
        for (int i = 0; i < adds.length; i++) {
            click(form, adds[i]);
            // The first is taken with the camera, the others picked from the gallery.
            sheetButton(i == 0 ? "拍照" : "从相册选择");
            waitFor("upload " + i, toast("上传成功"));
            // Clears the toasts so the next upload's wait cannot pass on this upload's success
            // toast.
            ShadowToast.reset();
        }
        // The mistake: the store's name left out; the form keeps the rest for another try.
        click(form, R.id.tv_submit);
        // The refusal leaves the form open, and the second submit only adds the name, so every
        // other field and picture must be kept.
        waitFor("the refusal", toast("请填写店铺名称"));
        type(form, R.id.edt_store_name, "新开小店");
        click(form, R.id.tv_submit);
        waitFor("the submission", toast("资料提交成功"));
        assertTrue(form.isFinishing());
        // A finished form with no next activity: the submission returns to nothing new.
        assertNull(shadowOf(form).getNextStartedActivity());

        // The server's own record, so this checks what was stored, not what the form showed.
        JsonObject store = account(phone).getAsJsonObject("store");
        assertEquals("113.3245,23.1372", store.get("map_point").getAsString());
        assertEquals("广东省 广州市 越秀区", store.get("joinin_area").getAsString());
        JsonObject images = store.getAsJsonObject("images");
        assertEquals(5, images.size());
        for (int i = 1; i <= 5; i++) {
            // Each name is a picture the stand-in took in and serves.
            URL picture = new URL("http://127.0.0.1:" + server.port() + "/upload/" + images.get("image_p" + i).getAsString());
            assertEquals(200, ((HttpURLConnection) picture.openConnection()).getResponseCode());
        }

        // Reopening from the splash screen must route this now-pending seller to the join-state
        // screen.
        StoreJoinStateActivity state = next(start(SplashActivity.class, null), StoreJoinStateActivity.class);
        assertEquals("入驻资料已提交，正在审核，请耐心等待", text(state, R.id.tv_state));
        // Back logs out.
        click(state, R.id.tv_back_btn);
        assertTrue(state.isFinishing());
        next(state, LoginActivity.class);
        // The back button must also clear the login, not just leave the screen.
        assertFalse(AccountManager.getInstance().isLogined());
    }

    /**
     * The pending seller's login shows its own note; refresh stays while the state is not
     * 40 and goes home on the first tap once the stand-in has approved the store.
     */
    @Test
    public void joinStateRefreshStaysUntil40() throws Exception {
        // An existing seller whose store is pending, so login lands on the join-state screen.
        StoreJoinStateActivity state = login("13800000003", 1, StoreJoinStateActivity.class);
        assertEquals("入驻资料已提交，正在审核，请耐心等待", text(state, R.id.tv_state));
        click(state, R.id.tv_state_btn);
        waitFor("the refresh", toast("刷新成功!"));
        // A refresh while not approved shows its toast but keeps the screen.
        assertFalse(state.isFinishing());

        // Changes only the server's data; the screen learns of it on the next tap.
        approve("13800000003");
        click(state, R.id.tv_state_btn);
        final HomeTabActivity home = next(state, HomeTabActivity.class);
        waitFor("the seller home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The home screen fills its content area asynchronously, so this waits for the
                // seller fragment to be placed there.
                return home.getSupportFragmentManager().findFragmentById(R.id.hometab_context) instanceof SellerHomeFragment;
            }
        });
    }

    /** A picture button tapped while the shop photo uploads leaves that photo under its own key. */
    @Test
    public void uploadKeepsTheTypeItWasPickedFor() throws Exception {
        // An existing seller with no join data, so login lands on the join form.
        final CompleteSellerInfoActivity form = login("13800000002", 1, CompleteSellerInfoActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.tv_add_shop_img);
        sheetButton("拍照");
        // Runs right after the photo comes back, before the upload can answer.
        new Handler(Looper.getMainLooper()).post(() -> form.findViewById(R.id.tv_add_inner_img).performClick());
        waitFor("the upload", toast("上传成功"));
        Field params = CompleteSellerInfoActivity.class.getDeclaredField("params");
        params.setAccessible(true);
        // Only image_p1 may be set: the shop photo's key, untouched by the inner-picture tap.
        assertEquals("[image_p1]", ((Map<?, ?>) params.get(form)).keySet().toString());
    }

    /** A new province or city drops the picks made under the old one. */
    @Test
    public void areaPickDropsThePicksUnderAChangedOne() throws Exception {
        // Changing the city to row 1 keeps the province, takes city id 4403 and drops the county,
        // so area_id and its name come back null.
        assertEquals("4403 null 广东省 深圳市 null", picked(R.id.recycler_view_city));
        // Changing the province to row 1 drops both city and county, so only the province name
        // stays.
        assertEquals("null null 浙江省 null null", picked(R.id.recycler_view_pro));
    }

    /** Picks 广东省 广州市 越秀区, then the second row of the changed column, and confirms. */
    private static String picked(int changed) throws Exception {
        AreaPickActivity area = start(AreaPickActivity.class, null);
        row(area, R.id.recycler_view_pro, 0);
        row(area, R.id.recycler_view_city, 0);
        row(area, R.id.recycler_view_county, 1);
        // Tapped after all three picks, so the changed column must drop whatever was picked under
        // it.
        row(area, changed, 1);
        click(area, R.id.tv_confirm);
        Intent it = shadowOf(area).getResultIntent();
        // Missing extras print as null through string concatenation, which the expected strings
        // rely on.
        return it.getStringExtra("city_id") + " " + it.getStringExtra("area_id") + " " + it.getStringExtra("area_pcc");
    }

    /** Sets the store's join state to 40 in the stand-in's own data, as an approval there would. */
    private static void approve(String phone) throws Exception {
        // byPhone, the store field and state_code are private to the server, so each is opened
        // through reflection.
        Method byPhone = ShopServer.class.getDeclaredMethod("byPhone", String.class);
        byPhone.setAccessible(true);
        Object account = byPhone.invoke(server, phone);
        Field store = account.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Field state = store.getType().getDeclaredField("state_code");
        state.setAccessible(true);
        // Stored as the string 40, the state the refresh treats as approved.
        state.set(store.get(account), "40");
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    /**
     * Taps and returns the same activity, so a call can sit inside next.
     */
    private static Activity clicked(Activity activity, int id) {
        click(activity, id);
        return activity;
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // Hands the finished screen's result code and intent to the screen that started it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Waits for the list's rows and taps one. */
    private static void row(Activity activity, int id, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows arrive asynchronously; this waits until the adapter holds more rows than
                // the position.
                return list.getAdapter().getItemCount() > position;
            }
        });
        // A measure and layout at 480 by 800 make the list bind its rows; without it no view
        // holder exists and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    private static void sheetButton(String label) {
        // The picture buttons open a sheet as a dialog, so the latest dialog is taken as that
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View button = withText(sheet.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        assertTrue(button.performClick());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the label, or null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's record of the account with this phone, as JSON. */
    private static JsonObject account(String phone) throws Exception {
        // The private data field is turned into a Gson tree, so accounts, phone and store are read
        // as JSON keys; an unknown phone ends in an AssertionError.
        Field data = ShopServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonElement all = new Gson().toJsonTree(data.get(server));
        for (JsonElement a : all.getAsJsonObject().getAsJsonArray("accounts")) {
            if (phone.equals(a.getAsJsonObject().get("phone").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + phone);
    }
}
