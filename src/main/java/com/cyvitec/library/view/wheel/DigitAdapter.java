/*
 * Supplies ten wheel rows showing the digits 0 through 9 as TextViews. The row at the wheel's
 * current item is drawn larger and black, the others smaller and grey. The context and the row
 * height both come from the owning picker's content view.
 */
package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DigitAdapter extends BaseAdapter
{
    final TXNumberPicker picker;

    int[] values ;
    /**
     * Holds 50 dp until the constructor converts it to pixels; at a density of 2.0 it becomes 100.
     */
    int itemHeight = 50;
    
    public DigitAdapter(TXNumberPicker picker)
    {
        super();
        this.picker = picker;
        values = new int[]{0,1,2,3,4,5,6,7,8,9};
        itemHeight = (int)dpToPx(picker.contentView.getContext(), itemHeight);
    }
    
    private float dpToPx(Context cont, float dp) {
        Resources r = cont.getResources();
        return dp * r.getDisplayMetrics().density;
    }

	@Override
	public int getCount() {
		return values != null ? values.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// parent must be a WheelView, because its current item decides how the row is styled.
		WheelView wheel = (WheelView)parent;
		View digit = convertView;
		TextView text = null;
		// A TextView is built only when there is nothing to recycle. Otherwise convertView is
		// reused and must itself be a TextView.
		if (digit == null) {
			text = new TextView(picker.contentView.getContext());
			digit = text;
			text.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			TextView t = text;
			t.setGravity(17);
		}
		TextView showtext = text != null ? text : (TextView)digit;
		// Size and colour are set on every call, so a recycled convertView is restyled
		// for its new position along with its text.
		if (wheel.getCurrentItem() == position) {
		    showtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
		    showtext.setTextColor(Color.BLACK);
		} else {
		    showtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
		    showtext.setTextColor(Color.GRAY);
		}
		// position indexes values directly, so it must lie in 0..getCount()-1.
		String value = String.valueOf(values[position]);
		showtext.setText(value);
		return digit;
	}
    
}
