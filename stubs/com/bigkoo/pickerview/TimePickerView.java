/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served). Builder
 * takes the context and the OnTimeSelectListener, then setType which of year..second to show,
 * setCancelText/setSubmitText, setDate the preset date, setRangDate the range, setLabel the labels,
 * build(); the colour and size setters are kept. The picker shows as a dialog with a date picker's
 * wheels, on the preset date (the start of the range when the preset is unset or outside it, as the
 * library does); confirming calls onTimeSelect(date, view given to show(view)). isShowing() tells
 * whether it is showing.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "Cancel", submitText = "OK";
        private Calendar date, startDate, endDate;
        private String[] labels;
        private int submitCancelSize, contentSize, titleBgColor, submitColor, cancelColor, bgColor, dividerColor,
                textColorCenter, outSideColor;
        private float lineSpacing;
        private boolean centerLabel, cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setCancelText(String cancelText) { this.cancelText = cancelText; return this; }

        public Builder setSubmitText(String submitText) { this.submitText = submitText; return this; }

        public Builder setSubCalSize(int size) { submitCancelSize = size; return this; }

        public Builder setContentSize(int size) { contentSize = size; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setLineSpacingMultiplier(float spacing) { lineSpacing = spacing; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setDividerColor(int color) { dividerColor = color; return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) { this.startDate = startDate; this.endDate = endDate; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setBackgroundId(int colorRes) { outSideColor = colorRes; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the picker; the view is handed back to the listener with the picked date. */
    public void show(final View v) {
        final DatePicker picker = new DatePicker(builder.context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        if (builder.startDate != null && builder.endDate != null && (initial.before(builder.startDate) || initial.after(builder.endDate))) {
            initial = builder.startDate;
        }
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        builder.listener.onTimeSelect(picked.getTime(), v);
                    }
                })
                .create();
        dialog.show();
    }
}
