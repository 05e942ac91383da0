// Stand-in for AndroidPicker's common picker dialog: the setters SinglePicker and DatePicker share, written from this app's callers.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog with a title bar over platform NumberPicker wheels; 确定 hands the pick on, 取消 drops it.
 * Heights and paddings are in dp, text sizes in sp.
 */
abstract class WheelDialog {

    final Activity mActivity;
    boolean mCanLoop = true;
    private int mTopBackgroundColor = Color.WHITE;
    private int mTopHeight = 40;
    private int mTopLineColor = Color.LTGRAY;
    private int mTopLineHeight = 1;
    private int mTopPadding;
    private int mBackgroundColor = Color.WHITE;
    private CharSequence mTitleText = "";
    private int mTitleTextColor = Color.BLACK;
    private int mTitleTextSize = 14;
    private int mCancelTextColor = Color.BLACK;
    private int mCancelTextSize = 14;
    private int mSubmitTextColor = Color.BLACK;
    private int mSubmitTextSize = 14;
    private TextView mTitleView;

    WheelDialog(Activity activity) {
        mActivity = activity;
    }

    /** Adds the wheels, set to the current selection, to the dialog's body. */
    abstract void addWheels(LinearLayout body);

    /** Hands the wheels' values to the listener. */
    abstract void onSubmit();

    /** Whether a wheel goes round from its last value to its first. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /** The platform wheel has one look, so the wheel mode is taken and not used. */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    public void setTopHeight(int height) {
        mTopHeight = height;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setTopLineHeight(int height) {
        mTopLineHeight = height;
    }

    public void setTopPadding(int padding) {
        mTopPadding = padding;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /** Also changes the title of a dialog already shown. */
    public void setTitleText(CharSequence text) {
        mTitleText = text;
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
    }

    public void setTitleTextSize(int size) {
        mTitleTextSize = size;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        mCancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        mSubmitTextSize = size;
    }

    public void show() {
        LinearLayout top = new LinearLayout(mActivity);
        top.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(mActivity);
        mTitleView.setText(mTitleText);
        mTitleView.setTextColor(mTitleTextColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setBackgroundColor(mTopBackgroundColor);
        top.addView(mTitleView, ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopHeight));
        View line = new View(mActivity);
        line.setBackgroundColor(mTopLineColor);
        top.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopLineHeight));

        LinearLayout body = new LinearLayout(mActivity);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundColor(mBackgroundColor);
        body.setPadding(0, dp(mTopPadding), 0, 0);
        addWheels(body);

        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setCustomTitle(top)
                .setView(body)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
        TextView cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setTextColor(mCancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
        TextView submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submit.setTextColor(mSubmitTextColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSubmitTextSize);
    }

    /** A wheel that is turned, not typed into. */
    NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mActivity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    int dp(int value) {
        return Math.round(value * mActivity.getResources().getDisplayMetrics().density);
    }
}
