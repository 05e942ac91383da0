// Stand-in for AndroidPicker's SinglePicker: only the members this app calls, written from its callers.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * One wheel over the items; 确定 hands the listener the index and the item.
 */
public class SinglePicker<T> extends WheelDialog {

    private final T[] mItems;
    private int mSelectedIndex;
    /** Width of the wheel in dp; 0 wraps it. */
    private int mItemWidth;
    private OnItemPickListener<T> mListener;
    private NumberPicker mWheel;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        mItems = items;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setItemWidth(int width) {
        mItemWidth = width;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    /** The platform wheel colours its rows itself, so these colours are taken and not used. */
    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    @Override
    void addWheels(LinearLayout body) {
        String[] labels = new String[mItems.length];
        for (int i = 0; i < mItems.length; i++) {
            labels[i] = String.valueOf(mItems[i]);
        }
        mWheel = newWheel();
        mWheel.setDisplayedValues(labels);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(mItems.length - 1);
        mWheel.setValue(mSelectedIndex);
        mWheel.setWrapSelectorWheel(mCanLoop);
        body.addView(mWheel, mItemWidth > 0 ? dp(mItemWidth) : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    void onSubmit() {
        if (mListener != null) {
            int index = mWheel.getValue();
            mListener.onItemPicked(index, mItems[index]);
        }
    }
}
