/*
 * Receives push events through the OnePush base receiver and only logs them: notification clicks,
 * pass-through messages, command results and displayed notifications.
 */
package com.solrodex.seller.user.app;

import android.content.Context;

import com.peng.one.push.entity.OnePushCommand;
import com.peng.one.push.entity.OnePushMsg;
import com.peng.one.push.receiver.BaseOnePushReceiver;
import com.solrodex.seller.user.utils.ULog;

public class OnePushReceiver extends BaseOnePushReceiver {

    private static final String TAG = "OnePushReceiver";

    @Override
    public void onReceiveNotificationClick(Context context, OnePushMsg msg) {
        ULog.d(TAG, "onReceiveNotificationClick" + msg.toString());
    }

    @Override
    public void onReceiveMessage(Context context, OnePushMsg msg) {
        // Only the message content is logged here, while the other callbacks log the whole object.
        ULog.d(TAG, "onReceiveMessage" + msg.getContent());

    }

    @Override
    public void onCommandResult(Context context, OnePushCommand command) {
        ULog.d(TAG, "onCommandResult" + command.toString());

    }

    @Override
    public void onReceiveNotification(Context context, OnePushMsg msg) {
        // The base class handles the notification first; logging follows.
        super.onReceiveNotification(context, msg);
        ULog.d(TAG, "onReceiveNotification" + msg.toString());
    }
}
