/*
 * Inflates a header with three icons and forwards a tap on any of them to a single listener set
 * from outside.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

public class TXRecordView extends RelativeLayout implements View.OnClickListener
{
	private ImageView groupIcon;
	private ImageView activityIcon;
	private ImageView coinIcon;
	private Context context;
	private OnClickListener clickListener;

	public TXRecordView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	public TXRecordView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TXRecordView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater factory = LayoutInflater.from(context);
		// Attaching the layout to this view makes the three icons its children; this view is then
		// registered as the click listener of each icon.
		View recordHeader = factory.inflate(LayoutIds.layout_record_in_header, this);

		groupIcon = (ImageView) recordHeader.findViewById(ResourceIds.imageView_shequn);
		activityIcon = (ImageView) recordHeader.findViewById(ResourceIds.imageView_activity);
		coinIcon = (ImageView) recordHeader.findViewById(ResourceIds.imageView_shanbi);

		groupIcon.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		coinIcon.setOnClickListener(this);
	}

	public void setClickListener(OnClickListener listener)
	{
		clickListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// The listener must be set before the first tap, because it is called without a null
		// check; the tapped icon is passed on so the receiver can tell which one it was.
		clickListener.onClick(v);
	}

}
