/*
 * Shows a scrolling list of months between a minimum and a maximum date, one item per month. Each
 * item is built once as a title slot, a weekday header and a 6 by 7 grid of day cells. setRange
 * fixes the first month and the month count, monthStart turns a position into the first day of its
 * month, and onBindViewHolder fills the grid from that day. The grid greys out days outside the
 * range and marks today, the selected day and the days in calendarList. A tap stores the day in
 * selectDay, rebinds every month and notifies the listener, and StickTitle, added through
 * setStick, pins the top month's title over the list.
 */
package com.belrevik.elevator.view.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarSelectDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Months one under another, each a week grid of days (Sunday first). Days in range can be tapped
 * to select them; days in calendarAdapter.calendarList carry a "保" mark. Set up with
 * CalendarViewWrapper.
 */
public class CalendarView extends RecyclerView {

    private static final int BLUE = Color.parseColor("#3879FF");
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Created with the view and set as its adapter in the constructor. It holds the range, the
     * selection and the callbacks, so settings go through it.
     */
    public final CalendarAdapter calendarAdapter = new CalendarAdapter();
    private final StickTitle stickTitle = new StickTitle();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(calendarAdapter);
    }

    /** Position of day's month, -1 when day is null or outside the months shown. */
    public int covertToPosition(CalendarDay day) {
        if (day == null) {
            return -1;
        }
        // Example: with minYear Y and minMonth 10, a day in month 1 of year Y+1 gives (1 * 12) + 1
        // - 10 = 3. The day's month must use the same numbering as minMonth, which comes from
        // Calendar.MONTH.
        int position = (day.getYear() - calendarAdapter.minYear) * 12 + day.getMonth() - calendarAdapter.minMonth;
        return position >= 0 && position < calendarAdapter.getItemCount() ? position : -1;
    }

    void setStick(boolean stick) {
        // Removing first means that calling setStick(true) twice still leaves only one decoration.
        removeItemDecoration(stickTitle);
        if (stick) {
            addItemDecoration(stickTitle);
        }
    }

    private static int key(int year, int month, int day) {
        // Packs a date into one int that sorts like the date, since month and day each stay below
        // 100. Example: year 1, month 2, day 3 gives 10203. Inside this class the month is the
        // zero-based Calendar.MONTH value.
        return year * 10000 + month * 100 + day;
    }

    private static int key(CalendarDay day) {
        return key(day.getYear(), day.getMonth(), day.getDay());
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Draws the title of the top month over the list while that month's own title is scrolled away. */
    private class StickTitle extends ItemDecoration {
        private View title;
        /**
         * The adapter position of the cached title view; -1 until one is built.
         */
        private int titlePosition = -1;

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            MonthTitleViewCallBack callBack = calendarAdapter.titleCallBack;
            if (callBack == null || parent.getChildCount() == 0) {
                return;
            }
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            // Nothing is pinned while the first visible month's top is still on screen, because
            // its own title is showing.
            if (position == NO_POSITION || first.getTop() >= 0) {
                return;
            }
            // The title view is requested from the callback and measured only when the top month
            // changes: exactly the list's width, with as much height as it needs.
            if (position != titlePosition || title == null) {
                title = callBack.getMonthTitleView(position, calendarAdapter.monthStart(position).getTime());
                title.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                title.layout(0, 0, title.getMeasuredWidth(), title.getMeasuredHeight());
                titlePosition = position;
            }
            int height = title.getHeight();
            // the next month pushes the pinned title up
            int top = Math.min(0, first.getBottom() - height);
            c.save();
            c.translate(0, top);
            // The title is clipped to its own height and drawn over white, so the rows scrolling
            // beneath do not show through.
            c.clipRect(0, 0, parent.getWidth(), height);
            c.drawColor(Color.WHITE);
            title.draw(c);
            c.restore();
        }
    }

    public class CalendarAdapter extends Adapter<MonthHolder> {

        /** Days that get the "保" mark. */
        public List<CalendarDay> calendarList;
        /**
         * Holds the tapped day; its first select day is the one drawn as selected.
         */
        CalendarSelectDay<CalendarDay> selectDay = new CalendarSelectDay<>();
        OnCalendarSelectDayListener<CalendarDay> listener;
        MonthTitleViewCallBack titleCallBack;
        /**
         * minYear and minMonth (zero-based Calendar.MONTH) locate position 0, and months is the
         * item count.
         */
        int minYear, minMonth, months;
        /**
         * The inclusive bounds of tappable days, as key values.
         */
        private int minKey, maxKey;

        void setRange(Date min, Date max) {
            // If either bound is missing, the list is emptied and the old keys are left as they
            // were.
            if (min == null || max == null) {
                months = 0;
                return;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(min);
            minYear = c.get(Calendar.YEAR);
            minMonth = c.get(Calendar.MONTH);
            minKey = key(minYear, minMonth, c.get(Calendar.DAY_OF_MONTH));
            c.setTime(max);
            maxKey = key(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // Both end months are counted. Example: month 10 of year Y to month 1 of Y+1 gives 12
            // + 1 - 10 + 1 = 4 months; a max before min gives 0.
            months = Math.max(0, (c.get(Calendar.YEAR) - minYear) * 12 + c.get(Calendar.MONTH) - minMonth + 1);
        }

        Calendar monthStart(int position) {
            Calendar c = Calendar.getInstance();
            // clear() drops the time of day, so the result is the 1st at midnight. add() carries
            // into the next year, so minMonth 10 plus 3 gives month 1 of the following year.
            c.clear();
            c.set(minYear, minMonth, 1);
            c.add(Calendar.MONTH, position);
            return c;
        }

        private boolean isMarked(int key) {
            if (calendarList != null) {
                // A linear scan of calendarList for each day drawn; null entries are skipped.
                for (CalendarDay day : calendarList) {
                    if (day != null && key(day) == key) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            return months;
        }

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            Calendar month = monthStart(position);
            if (titleCallBack != null) {
                // Holders are reused, so the old title is removed before the new one is added; a
                // new title view is requested on every bind.
                holder.titleBox.removeAllViews();
                holder.titleBox.addView(titleCallBack.getMonthTitleView(position, month.getTime()));
                holder.titleBox.setVisibility(VISIBLE);
            } else {
                holder.titleBox.setVisibility(GONE);
            }
            int year = month.get(Calendar.YEAR);
            int monthIndex = month.get(Calendar.MONTH);
            // From 0 when the month starts on a Sunday up to 6 for a Saturday. This is the number
            // of empty cells before day 1, so cell i shows day i - offset + 1.
            int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar now = Calendar.getInstance();
            // Today is recomputed on every bind, so a rebind after midnight moves the today
            // colour.
            int todayKey = key(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            CalendarDay selected = selectDay.getFirstSelectDay();
            int selectedKey = selected == null ? -1 : key(selected);
            for (int i = 0; i < holder.cells.length; i++) {
                TextView cell = holder.cells[i];
                int day = i - offset + 1;
                // setOnClickListener, even with null, makes a view clickable, so
                // setClickable(false) must come after it. This and clearing the background undo
                // whatever an earlier bind of the reused holder set.
                cell.setOnClickListener(null);
                cell.setClickable(false);
                cell.setBackground(null);
                if (day < 1 || day > days) {
                    cell.setText("");
                    continue;
                }
                final int dayKey = key(year, monthIndex, day);
                SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day));
                // Days outside [minKey, maxKey] are grey and get no click listener.
                if (dayKey < minKey || dayKey > maxKey) {
                    cell.setTextColor(Color.parseColor("#CCCCCC"));
                    cell.setText(text);
                    continue;
                }
                // The selected day is white on a blue rounded square; otherwise today is blue and
                // other days are dark grey.
                if (dayKey == selectedKey) {
                    cell.setTextColor(Color.WHITE);
                    GradientDrawable bg = new GradientDrawable();
                    bg.setCornerRadius(dp(6));
                    bg.setColor(BLUE);
                    cell.setBackground(bg);
                } else {
                    cell.setTextColor(dayKey == todayKey ? BLUE : Color.parseColor("#333333"));
                }
                if (isMarked(dayKey)) {
                    int start = text.length();
                    text.append("\n保");
                    // The mark goes on a second line at 70% size. It is blue except on the
                    // selected day, where it takes the cell's white text colour.
                    text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (dayKey != selectedKey) {
                        text.setSpan(new ForegroundColorSpan(BLUE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                cell.setText(text);
                // A new CalendarDay is made for each cell and captured by its listener, with the
                // zero-based month from Calendar.MONTH.
                final CalendarDay calendarDay = new CalendarDay(year, monthIndex, day);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDay.setFirstSelectDay(calendarDay);
                        // Every month is rebound, so the previous selection loses its highlight
                        // wherever it is.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onCalendarSelectDay(selectDay);
                        }
                    }
                });
            }
            // a month needs 4 to 6 week rows
            int rows = (offset + days + 6) / 7;
            // Example: a 31-day month starting on a Saturday needs (6 + 31 + 6) / 7 = 6 rows, and
            // a 28-day month starting on a Sunday needs (0 + 28 + 6) / 7 = 4. Unused rows are
            // GONE, so they take no height.
            for (int r = 0; r < holder.rows.length; r++) {
                holder.rows[r].setVisibility(r < rows ? VISIBLE : GONE);
            }
        }
    }

    class MonthHolder extends ViewHolder {
        final FrameLayout titleBox;
        /**
         * Six rows of seven cells cover any month; cells[r * 7 + d] is row r, weekday d counted
         * from Sunday.
         */
        final LinearLayout[] rows = new LinearLayout[6];
        final TextView[] cells = new TextView[42];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            titleBox = new FrameLayout(context);
            root.addView(titleBox, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout week = new LinearLayout(context);
            for (String name : WEEK) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setTextSize(12);
                tv.setText(name);
                // Weight 1 with zero width splits the row into seven equal columns.
                week.addView(tv, new LinearLayout.LayoutParams(0, dp(30), 1));
            }
            root.addView(week);
            for (int r = 0; r < rows.length; r++) {
                rows[r] = new LinearLayout(context);
                for (int d = 0; d < 7; d++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(14);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), 1);
                    // Each day cell is 40dp high, with 4dp side margins and 2dp vertical margins.
                    lp.setMargins(dp(4), dp(2), dp(4), dp(2));
                    rows[r].addView(cell, lp);
                    cells[r * 7 + d] = cell;
                }
                root.addView(rows[r]);
            }
        }
    }
}
