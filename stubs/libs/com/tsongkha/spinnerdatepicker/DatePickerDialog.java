/*
 * Stand-in for com.tsongkha:spinnerdatepicker (DatePickerDialog), which no registry serves.
 * An alert dialog holding a spinner DatePicker; OK hands the picked year, month (0-based) and
 * day to the OnDateSetListener; cancel closes it.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Unlike the library's DatePickerDialog, which writes the picked year, month and day in
 * onSaveInstanceState and reads them back in onRestoreInstanceState, this stub overrides neither,
 * so the dialog itself does not carry the picked date across a saved and restored instance state.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;
    private final DateFormat titleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    private final boolean isTitleShown;
    private final String customTitle;

    DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                     Calendar defaultDate, Calendar minDate,
                     Calendar maxDate, boolean isDayShown, boolean isTitleShown, String customTitle) {
        super(context, theme);
        this.callBack = callBack;
        this.isTitleShown = isTitleShown;
        this.customTitle = customTitle;

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
        Context spinnerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        datePicker = new DatePicker(spinnerContext);
        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), isDayShown, this);
        setView(datePicker);
        updateTitle(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            if (callBack != null) {
                datePicker.clearFocus();
                callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());
            }
        } else if (which == BUTTON_NEGATIVE) {
            cancel();
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        updateTitle(year, month, day);
    }

    private void updateTitle(int year, int month, int day) {
        if (isTitleShown) {
            if (customTitle != null && !customTitle.isEmpty()) {
                setTitle(customTitle);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, day);
                setTitle(titleDateFormat.format(calendar.getTime()));
            }
        } else {
            setTitle(" ");
        }
    }
}
