/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served), under the
 * short names the code calls. a_2 is the builder: context and b listener, then p0 which of
 * year..second to show, U/i0 cancel/confirm text, W the preset date, e0 the range, a0 the labels,
 * M() build; the colour and size setters (g0, V, l0, h0, c0, T, S, Y, j0, Q, d0, R) are kept. The
 * picker shows as a dialog with a date picker's wheels, on the preset date (the start of the range when
 * the preset is unset or outside it, as the library does); confirming calls b.a(date, view given to w(view)).
 * p() tells whether it is showing.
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

    public interface b {
        void a(Date date, View v);
    }

    public static class a_2 {
        private final Context context;
        private final b listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "Cancel", submitText = "OK";
        private Calendar date, startDate, endDate;
        private String[] labels;
        private int submitCancelSize, contentSize, titleBgColor, submitColor, cancelColor, bgColor, dividerColor,
                textColorCenter, outSideColor;
        private float lineSpacing;
        private boolean centerLabel, cyclic;

        public a_2(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        public a_2 p0(boolean[] type) { this.type = type; return this; }

        public a_2 U(String cancelText) { this.cancelText = cancelText; return this; }

        public a_2 i0(String submitText) { this.submitText = submitText; return this; }

        public a_2 g0(int size) { submitCancelSize = size; return this; }

        public a_2 V(int size) { contentSize = size; return this; }

        public a_2 l0(int color) { titleBgColor = color; return this; }

        public a_2 h0(int color) { submitColor = color; return this; }

        public a_2 c0(float spacing) { lineSpacing = spacing; return this; }

        public a_2 T(int color) { cancelColor = color; return this; }

        public a_2 S(int color) { bgColor = color; return this; }

        public a_2 Y(int color) { dividerColor = color; return this; }

        public a_2 j0(int color) { textColorCenter = color; return this; }

        public a_2 Q(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

        public a_2 d0(boolean cyclic) { this.cyclic = cyclic; return this; }

        public a_2 W(Calendar date) { this.date = date; return this; }

        public a_2 e0(Calendar startDate, Calendar endDate) { this.startDate = startDate; this.endDate = endDate; return this; }

        public a_2 a0(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public a_2 R(int colorRes) { outSideColor = colorRes; return this; }

        public TimePickerView M() {
            return new TimePickerView(this);
        }
    }

    private final a_2 builder;
    private AlertDialog dialog;

    private TimePickerView(a_2 builder) {
        this.builder = builder;
    }

    public boolean p() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the picker; the view is handed back to the listener with the picked date. */
    public void w(final View v) {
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
                        builder.listener.a(picked.getTime(), v);
                    }
                })
                .create();
        dialog.show();
    }
}
