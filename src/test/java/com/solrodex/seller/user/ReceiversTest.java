/*
 * Checks that the push and WeChat receivers the manifest declares resolve for their broadcasts,
 * and that each one's callback runs and logs. Each broadcast is first matched against the package
 * manager's receiver query, then sent, and then the main looper is drained so delivery finishes
 * before ShadowLog is read. The push test also fires the content intent of the notification that
 * the receiver showed, so the click callback adds a fourth log line after the three sent
 * broadcasts.
 */
package com.solrodex.seller.user;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.peng.one.push.receiver.BaseOnePushReceiver;
import com.solrodex.seller.user.app.AppRegister;
import com.solrodex.seller.user.app.OnePushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The receivers the manifest declares, on their broadcasts. */
public class ReceiversTest extends AppTestBase {

    /**
     * The application Robolectric runs for each test; its package manager and notification service
     * are the ones the receivers act on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushBroadcastsReachTheirCallbacks() throws Exception {
        send(new Intent(BaseOnePushReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(BaseOnePushReceiver.EXTRA_CONTENT, "新订单"), OnePushReceiver.class);
        // Notify id 7 is the key the notification lookup below uses, so the two must match.
        send(new Intent(BaseOnePushReceiver.ACTION_RECEIVE_NOTIFICATION)
                .putExtra(BaseOnePushReceiver.EXTRA_NOTIFY_ID, 7)
                .putExtra(BaseOnePushReceiver.EXTRA_TITLE, "到账提醒")
                .putExtra(BaseOnePushReceiver.EXTRA_CONTENT, "收款 48.00 元"), OnePushReceiver.class);
        // No result code is put, yet the logged command shows resultCode=0.
        send(new Intent(BaseOnePushReceiver.ACTION_RECEIVE_COMMAND_RESULT)
                .putExtra(BaseOnePushReceiver.EXTRA_COMMAND_TYPE, "register")
                .putExtra(BaseOnePushReceiver.EXTRA_TOKEN, "t-1"), OnePushReceiver.class);

        // The notification is shown; a tap on it comes back as the click.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by the id the broadcast carried; if the receiver showed
        // nothing, this is null and the next line fails.
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("到账提醒", shadowOf(shown).getContentTitle());
        // Sending the content intent delivers what a tap would; the idle below lets the resulting
        // broadcast reach the receiver.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Four lines in send order: message, notification, command result, then the click fired
        // last.
        assertEquals(4, logs("OnePushReceiver").size());
        assertEquals("onReceiveMessage新订单", logs("OnePushReceiver").get(0));
        // Only prefixes are compared, because each logged object goes on past the fields checked
        // here.
        assertTrue(logs("OnePushReceiver").get(1).startsWith("onReceiveNotificationOnePushMsg{notifyId=7, title='到账提醒'"));
        assertTrue(logs("OnePushReceiver").get(2).startsWith("onCommandResultOnePushCommand{type='register', resultCode=0, token='t-1'"));
        assertTrue(logs("OnePushReceiver").get(3).startsWith("onReceiveNotificationClickOnePushMsg{notifyId=7, title='到账提醒', content='收款 48.00 元'"));
    }

    @Test
    public void weChatRefreshRegistersTheApp() throws Exception {
        send(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), AppRegister.class);
        // The first WXAPI line must be the registration with the app id the app is built with.
        assertEquals("registerApp YOUR_WECHAT_APP_ID", logs("WXAPI").get(0));
    }

    /** Sends the broadcast through the app, as the push service or WeChat does, once the manifest names the receiver for it. */
    private void send(Intent broadcast, Class<?> receiver) {
        // Only the first match is checked; an empty list fails here with an index error rather
        // than an assertion.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        assertEquals(receiver.getName(), found.get(0).activityInfo.name);
        app.sendBroadcast(broadcast);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the message text of each entry logged under the tag, in the order ShadowLog holds
     * them; a fresh list each call, so repeated calls see the latest log.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
