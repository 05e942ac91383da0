/*
 * A TextView that works as a drop-down: it shows the current choice with a down arrow, and a tap
 * opens a modal ListPopupWindow over the string items. Tapping an item updates the text and tells
 * the item listener. Closing the popup any other way tells the nothing-selected listener. mPicked,
 * reset each time the list opens, is what separates the two outcomes.
 */
package com.solrodex.seller.user.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 下拉选择框: 显示选中项, 点击弹出列表
 */
public class MaterialSpinner extends TextView {

    /**
     * Empty until setItems is called, so a tap before then opens an empty list.
     */
    private List<String> mItems = Collections.emptyList();
    /**
     * Set by an item click before the popup is dismissed, so the dismiss listener can tell a pick
     * from a plain close.
     */
    private boolean mPicked;
    private OnItemSelectedListener<String> mOnItemSelectedListener;
    private OnNothingSelectedListener mOnNothingSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /**
     * The first item is shown as selected.
     */
    public void setItems(String... items) {
        // Arrays.asList wraps the varargs array in a fixed-size list. With no items the shown text
        // is cleared.
        mItems = Arrays.asList(items);
        setText(items.length > 0 ? items[0] : null);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<String> listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener listener) {
        mOnNothingSelectedListener = listener;
    }

    /**
     * Closing the list without a pick reports nothing selected.
     */
    private void showList() {
        mPicked = false;
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must be true before dismiss, because the dismiss listener reads it to decide
                // whether to report nothing selected.
                mPicked = true;
                setText(mItems.get(position));
                popup.dismiss();
                if (mOnItemSelectedListener != null) {
                    // position indexes mItems directly, because the adapter was built over this
                    // same list.
                    mOnItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, mItems.get(position));
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mPicked && mOnNothingSelectedListener != null) {
                    mOnNothingSelectedListener.onNothingSelected(MaterialSpinner.this);
                }
            }
        });
        popup.show();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }
}
