// Stand-in for AndroidPicker's DatePicker: only the members this app calls, written from its callers.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Year, month and day wheels kept inside the range; months are 1 to 12. The picked parts are
 * strings: the year as is, month and day in two digits.
 */
public class DatePicker extends WheelDialog {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2099, 12, 31};
    private int mYear = 1970;
    private int mMonth = 1;
    private int mDay = 1;
    /** Whether the three wheels share the width equally. */
    private boolean mWeightEnable;
    private OnYearMonthDayPickListener mPickListener;
    private OnWheelListener mWheelListener;
    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setWeightEnable(boolean enable) {
        mWeightEnable = enable;
    }

    /** The platform wheel draws its own lines, so the colour is taken and not used. */
    public void setLineColor(int color) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(mYear);
    }

    public String getSelectedMonth() {
        return twoDigits(mMonth);
    }

    public String getSelectedDay() {
        return twoDigits(mDay);
    }

    @Override
    void addWheels(LinearLayout body) {
        mYearWheel = addWheel(body);
        mMonthWheel = addWheel(body);
        mDayWheel = addWheel(body);
        fit();
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldValue, int newValue) {
                if (wheel == mYearWheel) {
                    mYear = newValue;
                } else if (wheel == mMonthWheel) {
                    mMonth = newValue;
                } else {
                    mDay = newValue;
                }
                fit();
                if (mWheelListener == null) {
                    return;
                }
                int index = newValue - wheel.getMinValue();
                if (wheel == mYearWheel) {
                    mWheelListener.onYearWheeled(index, getSelectedYear());
                } else if (wheel == mMonthWheel) {
                    mWheelListener.onMonthWheeled(index, getSelectedMonth());
                } else {
                    mWheelListener.onDayWheeled(index, getSelectedDay());
                }
            }
        };
        mYearWheel.setOnValueChangedListener(listener);
        mMonthWheel.setOnValueChangedListener(listener);
        mDayWheel.setOnValueChangedListener(listener);
    }

    private NumberPicker addWheel(LinearLayout body) {
        NumberPicker wheel = newWheel();
        LinearLayout.LayoutParams params = mWeightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        body.addView(wheel, params);
        return wheel;
    }

    /** Keeps the selection inside the range and sets each wheel's bounds for it. */
    private void fit() {
        mYear = clamp(mYear, mStart[0], mEnd[0]);
        int minMonth = mYear == mStart[0] ? mStart[1] : 1;
        int maxMonth = mYear == mEnd[0] ? mEnd[1] : 12;
        mMonth = clamp(mMonth, minMonth, maxMonth);
        boolean startMonth = mYear == mStart[0] && mMonth == mStart[1];
        boolean endMonth = mYear == mEnd[0] && mMonth == mEnd[1];
        int minDay = startMonth ? mStart[2] : 1;
        int maxDay = endMonth ? mEnd[2]
                : new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = clamp(mDay, minDay, maxDay);
        setBounds(mYearWheel, mStart[0], mEnd[0], mYear);
        setBounds(mMonthWheel, minMonth, maxMonth, mMonth);
        setBounds(mDayWheel, minDay, maxDay, mDay);
    }

    private void setBounds(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mCanLoop);
    }

    @Override
    void onSubmit() {
        if (mPickListener != null) {
            mPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
