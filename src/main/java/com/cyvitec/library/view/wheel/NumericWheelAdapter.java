/*
 * Maps wheel indexes to the integers of an inclusive range, each rendered through an optional
 * String.format pattern. Index 0 is minValue, so callers turn a value into an index by subtracting
 * minValue.
 */
package com.cyvitec.library.view.wheel;

/** 
 * 数字WheelView适配器
 */
public class NumericWheelAdapter implements WheelAdapter
{
    
    /** 指定数字范围的最大值常量 */
    public static final int DEFAULT_MAX = 9;
    
    /** 指定数字范围的最小值常量 */
    private static final int DEFAULT_MIN = 0;

    /** 数字范围的最小值 */
    private int minValue;
    
    /** 数字范围的最大值 */
    private int maxValue;
    
    /** 数字范围样式 */
    private String format;
    
    /**
     * 创建一个数字适配器,范围在[DEFAULT_MIN , DEFAULT_MAX]
     */
    public NumericWheelAdapter()
    {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }
    
    /**
     * 创建一个数字适配器,范围在[minValue , maxValue]
     * 
     * @param minValue
     *            最小值
     * @param maxValue
     *            最大值
     */
    public NumericWheelAdapter(int minValue, int maxValue)
    {
        this(minValue, maxValue, null);
    }
    
    /**
     * 创建一个数字适配器,范围在[minValue , maxValue]
     * 
     * @param minValue
     *            最小值
     * @param maxValue
     *            最大值
     * @param format
     *            数字范围使用的样式
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }
    
    @Override
    public int getCount()
    {
        // Both ends are inclusive, so 1..28 gives 28 items.
        return maxValue - minValue + 1;
    }
    
    @Override
    public String getItem(int index)
    {
        // Indexes outside 0..getCount()-1 yield null rather than an exception. With minValue 1 and
        // "%02d", index 4 gives "05".
        if (index >= 0 && index < getCount())
        {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
    
    @Override
    public int getMaxIndex()
    {
        // The result is the character width of the widest value, not an index. For -5..12 the
        // larger magnitude 12 has two digits, and one more is added for the minus sign, giving 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0)
        {
            length++;
        }
        return length;
    }
    
}
