/*
 * A dialog anchored to the bottom of the screen that lists option buttons in one column, with an
 * optional cancel button set apart below them. The factory returns it empty: callers add buttons
 * in the order they should appear, set a listener, then show it. Option buttons report their
 * add-order index to one shared listener, while cancel only dismisses. Buttons sit on a grey root
 * with small top margins, so the margins read as divider lines.
 */
package com.solrodex.seller.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项菜单: 每个选项一个按钮, 最下面是取消按钮
 */
public class ActionSheet extends Dialog {

    /**
     * Holds only the option buttons; its child count is also the index given to the next button.
     */
    private final LinearLayout mButtons;
    private final LinearLayout mRoot;
    private OnButtonClickListener mListener;

    public static ActionSheet createMenuSheet(Context context) {
        return new ActionSheet(context);
    }

    private ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        // The grey shows through the 1px gaps between buttons and the wider gap above cancel.
        mRoot.setBackgroundColor(0xFFEEEEEE);
        mButtons = new LinearLayout(context);
        mButtons.setOrientation(LinearLayout.VERTICAL);
        mRoot.addView(mButtons);
        setContentView(mRoot);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Full width, bottom gravity and wrap-content height make the dialog sit as a sheet along
        // the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addButton(int resId) {
        addButton(getContext().getString(resId));
    }

    /**
     * The index passed to the listener is the order in which the button was added, from 0.
     */
    public void addButton(String text) {
        // The index is read before the button is added: the first gets 0 and no top margin, and
        // each later one gets a 1px margin that shows as a grey line. After two buttons, the third
        // gets which = 2.
        final int which = mButtons.getChildCount();
        TextView button = newButton(text, which == 0 ? 0 : 1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener field is read at click time, so a listener set after the
                    // buttons were added still receives their clicks.
                    mListener.OnClick(v, which);
                }
            }
        });
        mButtons.addView(button);
    }

    public void addCancelButton(int resId) {
        addCancelButton(getContext().getString(resId));
    }

    /**
     * Cancel only dismisses: the listener is not called.
     */
    public void addCancelButton(String text) {
        // 8dp converted to pixels by truncation, e.g. 16px at density 2.0, which leaves the wider
        // grey band above cancel.
        TextView button = newButton(text, (int) (8 * getContext().getResources().getDisplayMetrics().density));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Added to the root, not to mButtons, so it sits below the option buttons and takes no
        // index; options added later still go into mButtons above it.
        mRoot.addView(button);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    private TextView newButton(String text, int topMargin) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF333333);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        // Each button fills the sheet's width and is 48dp high, e.g. 144px at density 3.0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getContext().getResources().getDisplayMetrics().density));
        lp.topMargin = topMargin;
        button.setLayoutParams(lp);
        return button;
    }

    public interface OnButtonClickListener {
        void OnClick(View clickedView, int which);
    }
}
