/*
 * Stand-in for com.tsongkha:spinnerdatepicker (DatePicker), which no registry serves.
 * Three number spinners (day, month, year) that keep the picked date within the min and max
 * dates set, and report each change to an OnDateChangedListener.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();
    private final Calendar currentDate = Calendar.getInstance();
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        minDate.clear();
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.clear();
        maxDate.set(2100, Calendar.DECEMBER, 31);

        monthSpinner = new NumberPicker(context);
        daySpinner = new NumberPicker(context);
        yearSpinner = new NumberPicker(context);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            Calendar date = (Calendar) currentDate.clone();
            // A day value set here lands in the current month only, so wrapping the day wheel from
            // the last day to 1 (or back) does not move the month, as it does in the library's
            // picker.
            if (picker == daySpinner) {
                date.set(Calendar.DAY_OF_MONTH, newVal);
            } else if (picker == monthSpinner) {
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.MONTH, newVal);
                date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.YEAR, newVal);
                date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            updateSpinners();
            if (onDateChangedListener != null) {
                onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
            }
        };
        daySpinner.setOnValueChangedListener(listener);
        monthSpinner.setOnValueChangedListener(listener);
        yearSpinner.setOnValueChangedListener(listener);
        // The spinners here are always day, month, year; the library's picker orders them by the
        // locale's date format.
        addView(daySpinner);
        addView(monthSpinner);
        addView(yearSpinner);
        updateSpinners();
    }

    public void init(int year, int monthOfYear, int dayOfMonth, boolean isDayShown,
                     OnDateChangedListener onDateChangedListener) {
        daySpinner.setVisibility(isDayShown ? VISIBLE : GONE);
        setDate(year, monthOfYear, dayOfMonth);
        updateSpinners();
        this.onDateChangedListener = onDateChangedListener;
    }

    public void setMinDate(long minDate) {
        this.minDate.setTimeInMillis(minDate);
        if (currentDate.before(this.minDate)) {
            currentDate.setTimeInMillis(this.minDate.getTimeInMillis());
        }
        updateSpinners();
    }

    public void setMaxDate(long maxDate) {
        this.maxDate.setTimeInMillis(maxDate);
        if (currentDate.after(this.maxDate)) {
            currentDate.setTimeInMillis(this.maxDate.getTimeInMillis());
        }
        updateSpinners();
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int dayOfMonth) {
        currentDate.clear();
        currentDate.set(year, month, dayOfMonth);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    private void updateSpinners() {
        int year = getYear();
        int month = getMonth();
        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setValue(year);

        int firstMonth = year == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) : 0;
        int lastMonth = year == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) : 11;
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(firstMonth);
        monthSpinner.setMaxValue(lastMonth);
        String[] months = new DateFormatSymbols().getShortMonths();
        monthSpinner.setDisplayedValues(java.util.Arrays.copyOfRange(months, firstMonth, lastMonth + 1));
        monthSpinner.setValue(month);

        boolean minMonth = year == minDate.get(Calendar.YEAR) && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = year == maxDate.get(Calendar.YEAR) && month == maxDate.get(Calendar.MONTH);
        daySpinner.setMinValue(minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        daySpinner.setMaxValue(maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH)
                : currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setValue(getDayOfMonth());
    }
}
