/*
 * Drives the member profile screen through text edits made in the editor screen, the gender and
 * birthday pickers, avatar uploads from camera and gallery, and the change-password and logout
 * rows. openProfile() logs in, keeps the home activity in a field, and returns once the nickname
 * has loaded. right() reads a row's second child as its value. Server-side effects are checked by
 * asking the member info endpoint directly. Some tests stop the server, or destroy a screen before
 * its answer arrives, to show the profile copes with missing or late answers.
 */
package com.solrodex.seller.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.ui.common.ChangePwdActivity;
import com.solrodex.seller.user.ui.common.EditInfoActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.user.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's profile; edits, pickers, the avatar upload, change password, log out. */
public class ProfileTest extends AppTestBase {

    /**
     * Set by openProfile and read only by the logout test, to confirm the home screen is finished
     * too.
     */
    private HomeTabActivity home;

    private UserInfoActivity openProfile() throws Exception {
        home = login("xinghe", 0, HomeTabActivity.class);
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // The nickname appearing means the profile answer has been applied to the rows.
        waitFor("the member", () -> "星河会员".equals(right(info, R.id.stv_nick)));
        return info;
    }

    @Test
    public void editsAreShownAfterTheReload() throws Exception {
        UserInfoActivity info = openProfile();
        assertEquals("李明", right(info, R.id.stv_name));
        assertEquals("男", right(info, R.id.stv_gender));
        assertEquals("1990-5-20", right(info, R.id.stv_birth));

        edit(info, R.id.stv_nick, "星河会员", "银河会员");
        edit(info, R.id.stv_name, "李明", "李小明");

        click(info, R.id.stv_gender);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's value is set directly, then the positive button applies it, and the row
        // updates after the server round trip.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        assertTrue(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitFor("the gender", () -> "女".equals(right(info, R.id.stv_gender)));

        // The date picker opens on today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Confirming without moving the picker keeps today's date, which is compared with the
        // zero-padded format above.
        click(info, R.id.stv_birth);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitFor("the birthday", () -> today.equals(right(info, R.id.stv_birth)));
        // The earlier text edits are still shown after the reloads that followed the picker
        // changes.
        assertEquals("银河会员", right(info, R.id.stv_nick));
        assertEquals("李小明", right(info, R.id.stv_name));
    }

    @Test
    public void namesCanBeEditedWithoutTheProfile() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        // With the server stopped the profile never loads, so the editor opens with empty text,
        // yet both rows must still open it.
        server.stop();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        click(info, R.id.stv_nick);
        assertEquals("", text(next(info, EditInfoActivity.class), R.id.edt_content));
        click(info, R.id.stv_name);
        next(info, EditInfoActivity.class);
    }

    @Test
    public void profileAnsweredAfterLeavingShowsNoError() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        String before = lastToast();
        // This screen is created, then finished and destroyed before its profile answer comes
        // back.
        ActivityController<UserInfoActivity> left = Robolectric.buildActivity(UserInfoActivity.class).create();
        left.get().finish();
        left.destroy();
        // A screen opened later has its answer later.
        UserInfoActivity info = start(UserInfoActivity.class, null);
        waitFor("the member", () -> "星河会员".equals(right(info, R.id.stv_nick)));
        // The unchanged last toast shows the late answer to the destroyed screen raised no
        // message.
        assertEquals(before, lastToast());
    }

    /** Drawn as the start command draws, where decoding a picture needs java.io opened. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromCameraOrGalleryIsStoredByTheServer() throws Exception {
        UserInfoActivity info = openProfile();
        // The permission asked for and the request cancelled: an empty answer opens no camera.
        avatarFrom(info, "拍照");
        // Empty permission and result arrays are how Android reports a cancelled request; the
        // screen must then not create the photos cache directory.
        info.onRequestPermissionsResult(shadowOf(info).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // Idling runs any work the result handler posted, before the directory is checked.
        shadowOf(info.getMainLooper()).idle();
        assertFalse(new File(info.getCacheDir(), "photos").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The avatar before any upload, compared against afterwards.
        String before = member().get("member_avatar").getAsString();

        // No photo taken yet: the gallery has none to give.
        avatarFrom(info, "从相册选择");
        waitFor("the gallery's answer", () -> "相册中没有图片".equals(lastToast()));

        avatarFrom(info, "拍照");
        waitFor("the upload", () -> "上传成功".equals(lastToast()));
        String taken = member().get("member_avatar").getAsString();
        // The new avatar must differ from the old one and point at the upload path.
        assertTrue(taken, !taken.equals(before) && taken.contains("/upload/1001_"));
        try (InputStream in = new URL(taken).openStream()) {
            // The stored file starts with the JPEG marker bytes 0xFF 0xD8, so actual image bytes
            // reached the server.
            assertEquals(0xFF, in.read());   // a JPEG
            assertEquals(0xD8, in.read());
        }

        // The gallery now hands back the photo taken.
        avatarFrom(info, "从相册选择");
        // The gallery choice uploads again, so the stored avatar changes once more.
        waitFor("the second upload", () -> !taken.equals(member().get("member_avatar").getAsString()));
    }

    @Test
    public void changePasswordOpensAndLogoutLeavesNoWayBack() throws Exception {
        UserInfoActivity info = openProfile();
        click(info, R.id.stv_change_pwd);
        next(info, ChangePwdActivity.class);

        click(info, R.id.tv_logout);
        next(info, LoginActivity.class);
        assertEquals("退出成功", lastToast());
        // Logout finishes both this screen and the home activity kept by openProfile, and clears
        // the token.
        assertTrue(info.isFinishing() && home.isFinishing());
        assertEquals("", AccountManager.getInstance().getTokenKey());
    }

    /** The editor opened from the row, given the new text, and left by back. */
    private void edit(UserInfoActivity info, int row, String shown, String typed) throws Exception {
        click(info, row);
        EditInfoActivity editor = next(info, EditInfoActivity.class);
        // The editor opens holding the row's current text.
        assertEquals(shown, text(editor, R.id.edt_content));
        type(editor, R.id.edt_content, typed);
        // The back key is what returns the typed text as the editor's result.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The editor's result is handed to the profile screen explicitly, along with the intent
        // that started the editor.
        shadowOf(info).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The row shows the new text only after the save answers, so this waits rather than
        // asserts.
        waitFor(typed, () -> typed.equals(right(info, row)));
    }

    private static void avatarFrom(UserInfoActivity info, String choice) {
        click(info, R.id.stv_avatar);
        // Clicks the option with that label in the avatar choice dialog.
        assertTrue(AddressTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).performClick());
    }

    /** The text on a row's right. */
    private static String right(UserInfoActivity info, int row) {
        // Each row is a ViewGroup whose child at index 1 holds the value. A row laid out otherwise
        // makes the cast fail.
        return ((TextView) ((ViewGroup) info.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /** The member as the stand-in holds it. */
    private static JsonObject member() throws Exception {
        // Asks the server for the member info and returns its "datas" object, so checks read the
        // server's state rather than the screen.
        return AddressTest.ask("act=member_index&op=member_info").getAsJsonObject("datas");
    }
}
