/*
 * Keeps the day wheel's length matched to the year and month wheels after either stops scrolling,
 * and records the chosen day when the day wheel stops. It uses DateTimePicker's package-private
 * fields directly.
 */
package com.cyvitec.library.view.wheel;

import com.app.resources.ResourceIds;

class DateWheelListener implements OnWheelScrollListener
{
    final DateTimePicker owner;

    DateWheelListener(DateTimePicker owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(TimeWheelView wheel)
    {

    }
    
    @Override
    public void onScrollingFinished(TimeWheelView wheel)
    {
        if (wheel.getId() == ResourceIds.year)
        {
            // Indexes are turned back into values: year index 24 gives 2024 and month index 1
            // gives February.
            owner.maxDay = owner.getDaysInMonth(owner.yearWheel.getCurrentItem() + 2000, owner.monthWheel.getCurrentItem() + 1);
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, owner.maxDay, "%02d"));
        }
        else if (wheel.getId() == ResourceIds.month)
        {
            owner.maxDay = owner.getDaysInMonth(owner.yearWheel.getCurrentItem() + 2000, owner.monthWheel.getCurrentItem() + 1);
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, owner.maxDay, "%02d"));
        }
        else if (wheel.getId() == ResourceIds.day)
            owner.currentDay = owner.dayWheel.getCurrentItem() + 1;
    }
}
