/*
 * A settings-style row built in code: a left label, a right-aligned value that takes the remaining
 * width and can carry an icon, and an optional trailing switch. All of these are set from XML
 * attributes when the view is inflated. Setters change the two texts or the icon afterwards.
 */
package com.solrodex.seller.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodex.seller.user.R;

/**
 * 一行左标签右内容的条目, 右侧可带图标或开关
 * XML: sLeftText, sRightText, sRightIcon, sSwitch
 */
public class SuperTextView extends LinearLayout {

    private final TextView mLeftTv;
    private final TextView mRightTv;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(16), dp(8), dp(16), dp(8));
        mLeftTv = new TextView(context);
        mLeftTv.setTextColor(0xFF333333);
        addView(mLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRightTv = new TextView(context);
        mRightTv.setTextColor(0xFF999999);
        mRightTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightTv.setCompoundDrawablePadding(dp(8));
        // Zero width with weight 1 lets the value take all the space between the label and any
        // switch, with its text aligned to the end.
        addView(mRightTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        mLeftTv.setText(a.getString(R.styleable.SuperTextView_sLeftText));
        mRightTv.setText(a.getString(R.styleable.SuperTextView_sRightText));
        Drawable icon = a.getDrawable(R.styleable.SuperTextView_sRightIcon);
        if (icon != null) {
            setRightTvDrawableRight(icon);
        }
        // The switch is off unless the attribute is true. It is added after the value view, so it
        // sits at the far right.
        if (a.getBoolean(R.styleable.SuperTextView_sSwitch, false)) {
            addView(new Switch(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // The TypedArray goes back to its pool here and must not be read after this.
        a.recycle();
    }

    public void setLeftString(String text) {
        mLeftTv.setText(text);
    }

    public void setRightString(String text) {
        mRightTv.setText(text);
    }

    /**
     * A large drawable (an avatar) is scaled down to 40dp high.
     */
    public void setRightTvDrawableRight(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Only drawables taller than 40dp shrink, and they keep their aspect ratio. At density 2
        // the limit is 80px, so 200x300 becomes 200*80/300 = 53 by 80. Smaller drawables keep
        // their intrinsic size.
        if (h > dp(40)) {
            w = w * dp(40) / h;
            h = dp(40);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set before
        // the call.
        drawable.setBounds(0, 0, w, h);
        mRightTv.setCompoundDrawables(null, null, drawable, null);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
