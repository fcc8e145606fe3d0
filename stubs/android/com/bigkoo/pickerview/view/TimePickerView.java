// Replacement for Android-PickerView's TimePickerView, written from this app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Locale;

/** A bottom dialog with a wheel for each field the builder's type enables, kept inside the range. */
public class TimePickerView extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder options) {
        // Shown as a Dialog here, whereas the library by default adds its picker to the activity's
        // decor view.
        super(options.context);
        this.options = options;
        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        if (options.startDate != null && initial.before(options.startDate)) initial = options.startDate;
        if (options.endDate != null && initial.after(options.endDate)) initial = options.endDate;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = initial.get(FIELDS[i]);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        refresh();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View buildContent() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(options.cancelText, options.cancelColor, 16, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = text(options.submitText, options.submitColor, 16, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (options.listener != null) {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(values[0], values[1], values[2], values[3], values[4], values[5]);
                    // The view passed is the submit button; the library passes the view given to
                    // show(View).
                    options.listener.onTimeSelect(chosen.getTime(), v);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(text(options.titleText, options.titleColor, options.titleSize, pad),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics());
        // Three rows show; the wheel's height sets the spacing between them.
        int height = (int) (3 * textPx * options.lineSpacingMultiplier);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 NumberPicker has no text size or colour setters, so the wheels keep the
            // theme's look; where set, textColorOut colours every row, while the library uses it
            // only off the centre row.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(textPx);
                wheel.setTextColor(options.textColorOut);
            }
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    refresh();
                }
            });
            wheels[i] = wheel;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            lp.leftMargin = pad / 2;
            row.addView(wheel, lp);
            if (options.centerLabel && label(i).length() > 0) {
                row.addView(text(label(i), options.titleColor, options.contentTextSize, 0));
            }
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView text(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private String label(int i) {
        String[] labels = options.labels;
        return labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
    }

    // Each field's bounds follow from the fields above it: the range's ends bind only while every
    // higher field sits on that end.
    private void refresh() {
        boolean atStart = options.startDate != null;
        boolean atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? options.startDate.get(FIELDS[i]) : MIN[i];
            int max = MAX[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atEnd) max = Math.min(max, options.endDate.get(FIELDS[i]));
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == options.startDate.get(FIELDS[i]);
            atEnd = atEnd && values[i] == options.endDate.get(FIELDS[i]);
            if (wheels[i] != null) showRange(wheels[i], i, min, max);
        }
    }

    private void showRange(NumberPicker wheel, int i, int min, int max) {
        if (wheel.getDisplayedValues() == null || wheel.getMinValue() != min || wheel.getMaxValue() != max) {
            wheel.setDisplayedValues(null);
            if (min > wheel.getMaxValue()) {
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
            } else {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
            }
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                String s = i == 0 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", i == 1 ? v + 1 : v);
                shown[v - min] = options.centerLabel ? s : s + label(i);
            }
            wheel.setDisplayedValues(shown);
            wheel.setWrapSelectorWheel(options.cyclic);
        }
        if (wheel.getValue() != values[i]) wheel.setValue(values[i]);
    }
}
