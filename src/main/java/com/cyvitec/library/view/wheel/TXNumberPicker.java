package com.cyvitec.library.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.StyleResources;

/**
 * 数字选择框: a dialog with four 0-9 digit wheels (room number of a hotspot room), a title and
 * ok / cancel buttons; the result goes to the OnPickerResultListener.
 */
public class TXNumberPicker
{
    /** layout_hotspot_numberpicker, inflated once */
    View contentView;
    Dialog dialog;
    OnPickerResultListener resultListener;

    private Context context;
    private WheelView[] wheels;

    /**
     * @param root gives the layout parameters of the picker's view; may be null
     */
    public TXNumberPicker(Context context, ViewGroup root)
    {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_hotspot_numberpicker, root, false);
        wheels = new WheelView[] {
                (WheelView) contentView.findViewById(ResourceIds.wheel1),
                (WheelView) contentView.findViewById(ResourceIds.wheel2),
                (WheelView) contentView.findViewById(ResourceIds.wheel3),
                (WheelView) contentView.findViewById(ResourceIds.wheel4) };
        for (WheelView wheel : wheels)
        {
            wheel.setAdapter(new DigitAdapter(this));
        }
        PickerClickListener clickListener = new PickerClickListener(this);
        contentView.findViewById(ResourceIds.ok_button).setOnClickListener(clickListener);
        contentView.findViewById(ResourceIds.cancel_button).setOnClickListener(clickListener);
    }

    public void setMessage(int resId)
    {
        ((TextView) contentView.findViewById(ResourceIds.numberPicker_title)).setText(resId);
    }

    public void setOnPickerResultListener(OnPickerResultListener listener)
    {
        this.resultListener = listener;
    }

    public void show()
    {
        dialog = new Dialog(context, StyleResources.Dialog_NoTitle);
        if (contentView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * The four digits of the wheels, e.g. "0427".
     */
    public String getValue()
    {
        StringBuilder value = new StringBuilder();
        for (WheelView wheel : wheels)
        {
            value.append(wheel.getCurrentItem());
        }
        return value.toString();
    }
}
