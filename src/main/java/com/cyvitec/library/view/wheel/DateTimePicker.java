/*
 * Builds a date-and-time picker view from five wheels (year, month, day, hour and minute) and
 * keeps the day wheel's length matched to the chosen year and month. A constructor inflates the
 * layout and calls initWheels to bind and configure the wheels. A date parsed from a string, or
 * the current time when parsing fails, is then pushed into the wheels by updateFromCalendar.
 * DateWheelListener is shared by the year, month and day wheels and works on the package-private
 * fields here. getFormattedDateTime reads the wheels back, not the current* fields.
 */
package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker
{
    private Context context;
    private View contentView;
    
    /**
     * The year wheel runs from BASE_YEAR to this many years past the current year; a current year
     * of 2024 gives 2000..2034.
     */
    private static final int YEAR_RANGE = 10;
    /**
     * Year index 0 stands for this year, so a year's wheel index is the year minus BASE_YEAR.
     * DateWheelListener repeats 2000 as a literal, so the two must change together.
     */
    private static final int BASE_YEAR = 2000;
    
    /** 当前年 */
    private int currentYear;
    /** 当前月[1-12] */
    private int currentMonth;
    /** 当前日[1-31] */
    int currentDay;
    /** 当前时 */
    private int currentHour;
    /** 当前分 */
    private int currentMinute;
    /** 年偏移 */
    private int yearOffset;
    
    /** 年 */
    TimeWheelView yearWheel;
    /** 月 */
    TimeWheelView monthWheel;
    /** 日 */
    TimeWheelView dayWheel;
    
    private TimeWheelView hourWheel;
    private TimeWheelView minuteWheel;
    
    /**
     * 最大天数
     */
    int maxDay;
    SimpleDateFormat dateFormat;

    /**
     * Month is 1-12 and anything else falls to 31. The February test groups as (divisible by 4 and
     * not by 100) or divisible by 400, so 2024 gives 29, 1900 gives 28 and 2000 gives 29.
     */
    int getDaysInMonth(int year, int month)
    {
        int number = 31;
        switch (month)
        {
            case 2:
                number = ((year % 4 == 0) & (year % 100 != 0) | (year % 400 == 0)) ? 29 : 28;
                break;
            
            case 4:
                number = 30;
                break;
            
            case 6:
                number = 30;
                break;
            
            case 9:
                number = 30;
                break;
            
            case 11:
                number = 30;
                break;
        }
        
        return number;
    }
    
    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initWheels registers it.
     */
    OnWheelScrollListener changeListener = new DateWheelListener(this);
    
    /**
     * 使用当前日期创建一个DateTimePicker对象
     * @param context
     */
    public DateTimePicker(Context context)
    {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutIds.time_picker_layout, null);
        // initWheels must come first because it assigns the wheel fields that setToNow writes to.
        initWheels();
        setToNow();
    }
    
    /**
     * 使用特定日期创建一个DateTimePicker对象
     * @param context
     * @param date
     * @param format
     */
    public DateTimePicker(Context context, String date, String format)
    {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutIds.time_picker_layout, null);
        initWheels();
        dateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        try
        {
            calendar.setTime(dateFormat.parse(date));
            updateFromCalendar(calendar);
        }
        catch (ParseException e)
        {
            // An unparseable date string falls back to the current date and time rather than
            // failing construction.
            setToNow();
        }
    }
    
    /**
     * 从日历对象中更新年月日
     * @param calendar
     */
    private void updateFromCalendar(Calendar calendar)
    {
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, which is why the value is incremented below; March comes
        // back as 2 and becomes 3.
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        
        currentMonth += 1;
        
        yearOffset = currentYear - BASE_YEAR;

        // Each index is an offset into its adapter's range: 2024 maps to year index 24, month 3 to
        // index 2 and day 15 to index 14. The hour and minute ranges start at 0, so their index
        // equals the value.
        yearWheel.setCurrentItem(yearOffset);
        monthWheel.setCurrentItem(currentMonth - 1);
        // The day wheel is rebuilt for the month shown, so it holds that month's days only.
        maxDay = getDaysInMonth(currentYear, currentMonth);
        dayWheel.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
        dayWheel.setCurrentItem(currentDay - 1);
        hourWheel.setCurrentItem(currentHour);
        minuteWheel.setCurrentItem(currentMinute);
    }
    
    /**
     * 初始化年月日列表
     */
    private void initWheels()
    {
        yearWheel = (TimeWheelView)contentView.findViewById(ResourceIds.year);
        yearWheel.setAdapter(new NumericWheelAdapter(BASE_YEAR, Calendar.getInstance().get(Calendar.YEAR) + YEAR_RANGE));
        yearWheel.setLabel(context.getString(ResourceIds2.YEAR_STR));
        yearWheel.setCyclic(true);
        
        monthWheel = (TimeWheelView)contentView.findViewById(ResourceIds.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setLabel(context.getString(ResourceIds2.MONTH_STR));
        monthWheel.setCyclic(true);
        
        // No date is loaded yet, so currentYear is 0 and currentMonth becomes 1. The day wheel
        // built here starts with 31 days until updateFromCalendar rebuilds it.
        currentMonth += 1;
        
        dayWheel = (TimeWheelView)contentView.findViewById(ResourceIds.day);
        maxDay = getDaysInMonth(currentYear, currentMonth);
        dayWheel.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
        dayWheel.setLabel(context.getString(ResourceIds2.DAY_STR));
        dayWheel.setCyclic(true);
        
        hourWheel = (TimeWheelView)contentView.findViewById(ResourceIds.hour);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWheel.setLabel(context.getString(ResourceIds2.HOUR_STR));
        hourWheel.setCyclic(true);
        
        minuteWheel = (TimeWheelView)contentView.findViewById(ResourceIds.minute);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minuteWheel.setLabel(context.getString(ResourceIds2.MINUTE_STR));
        minuteWheel.setCyclic(true);
        
        // Only year, month and day get the listener, since only they decide how many days the day
        // wheel holds.
        yearWheel.addScrollingListener(changeListener);
        monthWheel.addScrollingListener(changeListener);
        dayWheel.addScrollingListener(changeListener);
    }
    
    /**
     * 将现有日期更新为现在
     */
    private void setToNow()
    {
        Calendar c = Calendar.getInstance();
        updateFromCalendar(c);
    }
    
    /**
     * DateTimePicker创建视图控件
     * @param date
     * @param format
     * @return View
     */
    public View createViewWithDate(String date, String format)
    {
        // Same parse-or-now logic as the constructor. The returned view was inflated with no
        // parent, so the caller attaches it.
        dateFormat = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        try
        {
            c.setTime(dateFormat.parse(date));
            updateFromCalendar(c);
        }
        catch (ParseException e)
        {
            setToNow();
        }
        return contentView;
    }
    
    /**
     * 获取当前代表日期时间的字符串
     * @return String
     */
    public String getFormattedDateTime()
    {
        // Arguments fill the format resource in the order year, month, day, hour, minute, each
        // being the text its wheel shows at its current item. All but the year are padded with
        // "%02d", so 9 o'clock arrives as "09".
        return String.format(
            context.getString(ResourceIds2.time_picker_date_format), 
            yearWheel.getItemText(yearWheel.getCurrentItem()), 
            monthWheel.getItemText(monthWheel.getCurrentItem()), 
            dayWheel.getItemText(dayWheel.getCurrentItem()),
            hourWheel.getItemText(hourWheel.getCurrentItem()),
            minuteWheel.getItemText(minuteWheel.getCurrentItem()));
    }
    
    /**
     * 设置DateTimePicker日期
     * @param date
     * @param dateFormat
     * @return void
     */
    public void setDate(String date, String dateFormat)
    {
        this.dateFormat = new SimpleDateFormat(dateFormat);
        // The wheels built by the constructor are reused, so their scroll listeners are added once.
        Calendar calendar = Calendar.getInstance();
        try
        {
            calendar.setTime(this.dateFormat.parse(date));
            updateFromCalendar(calendar);
        }
        catch (ParseException e)
        {
            setToNow();
        }
    }
    
}
