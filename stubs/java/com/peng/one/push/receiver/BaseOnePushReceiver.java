// Stand-in for OnePush's BaseOnePushReceiver, written from this app's callers: turns push broadcasts into callbacks.
package com.peng.one.push.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.peng.one.push.entity.OnePushCommand;
import com.peng.one.push.entity.OnePushMsg;

/**
 * A message, notification or click broadcast carries EXTRA_NOTIFY_ID, EXTRA_TITLE, EXTRA_CONTENT
 * and EXTRA_EXTRA_MSG; a command result carries EXTRA_COMMAND_TYPE, EXTRA_RESULT_CODE and
 * EXTRA_TOKEN.
 */
public abstract class BaseOnePushReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.peng.one.push.ACTION_RECEIVE_MESSAGE";
    public static final String ACTION_RECEIVE_NOTIFICATION = "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION";
    public static final String ACTION_RECEIVE_NOTIFICATION_CLICK = "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK";
    public static final String ACTION_RECEIVE_COMMAND_RESULT = "com.peng.one.push.ACTION_RECEIVE_COMMAND_RESULT";

    public static final String EXTRA_NOTIFY_ID = "notify_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRA_MSG = "extra_msg";
    public static final String EXTRA_COMMAND_TYPE = "command_type";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_TOKEN = "token";

    private static final String CHANNEL_ID = "one_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE_COMMAND_RESULT.equals(action)) {
            onCommandResult(context, new OnePushCommand(intent.getStringExtra(EXTRA_COMMAND_TYPE),
                    intent.getIntExtra(EXTRA_RESULT_CODE, 0), intent.getStringExtra(EXTRA_TOKEN)));
            return;
        }
        OnePushMsg msg = new OnePushMsg(intent.getIntExtra(EXTRA_NOTIFY_ID, 0), intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_EXTRA_MSG));
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            onReceiveMessage(context, msg);
        } else if (ACTION_RECEIVE_NOTIFICATION.equals(action)) {
            onReceiveNotification(context, msg);
        } else if (ACTION_RECEIVE_NOTIFICATION_CLICK.equals(action)) {
            onReceiveNotificationClick(context, msg);
        }
    }

    /**
     * A pass-through message: nothing is shown.
     */
    public abstract void onReceiveMessage(Context context, OnePushMsg msg);

    /**
     * Shows the notification; a tap on it comes back to this receiver as a click broadcast.
     */
    public void onReceiveNotification(Context context, OnePushMsg msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(ACTION_RECEIVE_NOTIFICATION_CLICK).setClass(context, getClass())
                .putExtra(EXTRA_NOTIFY_ID, msg.getNotifyId())
                .putExtra(EXTRA_TITLE, msg.getTitle())
                .putExtra(EXTRA_CONTENT, msg.getContent())
                .putExtra(EXTRA_EXTRA_MSG, msg.getExtraMsg());
        PendingIntent pending = PendingIntent.getBroadcast(context, msg.getNotifyId(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(msg.getNotifyId(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.getTitle())
                .setContentText(msg.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public abstract void onReceiveNotificationClick(Context context, OnePushMsg msg);

    public abstract void onCommandResult(Context context, OnePushCommand command);
}
