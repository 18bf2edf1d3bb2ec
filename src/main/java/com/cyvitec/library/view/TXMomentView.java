/*
 * Shows a titled header row of up to maxCount round icons, one per group or activity passed in.
 * Both constructors set the count and title, then call init, which reads the icon dimensions,
 * inflates the header layout into this view and caches its title view, flag and content row.
 * setGroups and setActivities each clear the row and rebuild it from a list, taking each item's
 * first photo from Base64-encoded JSON. maxCount is read only while a list is rendered, so
 * changing it leaves icons already on screen as they are.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.common.LogUtil;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.List;

public class TXMomentView extends FrameLayout
{
	private static final String TAG = "TXCommunityActionView";
	/**
	 * Upper limit of icons drawn per list; 5 unless a constructor or setMaxCount sets another
	 * value.
	 */
	private int maxCount = 5;

	private LinearLayout contentLayout;
	private TextView titleView;
	ImageView newMomentFlag;
	/**
	 * Icon edge and right gap in pixels; init replaces these defaults with dimension resources
	 * before any icon is built.
	 */
	private float imageSize = 50.0f;
	private float imageMargin = 9;

	ImageLoader imageLoader;
	Context context;

	public TXMomentView(Context context, int count)
	{
		super(context);
		imageLoader = new ImageLoader(context);
		maxCount = count;
		this.context = context;
		init();
	}

	public TXMomentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		imageLoader = new ImageLoader(context);
		// Raw XML attributes are matched by name, so only actionNum and viewTitle are read; an
		// actionNum that is not an int is logged and the default count kept.
		for (int i = 0; i < attrs.getAttributeCount(); ++i)
		{
			if (attrs.getAttributeName(i).equals("actionNum"))
			{
				try
				{
					maxCount = Integer.parseInt(attrs.getAttributeValue(i));
				}
				catch (NumberFormatException e)
				{
					LogUtil.error(TAG, "Attribute \"actionNum\" must be int");
				}
			}
			else if (attrs.getAttributeName(i).equals("viewTitle"))
			{
				try
				{
					String id = attrs.getAttributeValue(i);
					// strip the resource type prefix and look the string up by name
					id = id.substring(id.indexOf("/") + 1, id.length());
					// An unknown name makes getIdentifier return 0, and getString then throws, so
					// the catch below falls back to using the raw attribute text as the title.
					int identifier = context.getResources().getIdentifier(id,
							"string", context.getPackageName());
					titleResId = identifier;
					title = context.getResources().getString(identifier);
				}
				catch (Exception e)
				{
					title = attrs.getAttributeValue(i);
				}
			}
		}
		this.context = context;
		init();
	}

	private void init()
	{

		imageSize = this.getResources().getDimension(
				DimenResources.moment_image_size);
		imageMargin = this.getResources().getDimension(
				DimenResources.moment_image_margin);
		// With this view as root, the layout is attached here and this view is returned, so the
		// lookups below search the inflated children.
		View headerView = LayoutInflater.from(context).inflate(
				LayoutIds.layout_moment_header, this);
		newMomentFlag = (ImageView) headerView
				.findViewById(ResourceIds.NewMomentFlag);
		// The new-moment flag starts hidden, and no code in this class shows it again.
		newMomentFlag.setVisibility(View.GONE);
		titleView = (TextView) headerView
				.findViewById(ResourceIds.MomentViewTitle);
		// Uses the title captured by the XML constructor; the count constructor never sets it, so
		// that title stays unset until setTitle or setTitleRes is called.
		titleView.setText(title);
		contentLayout = (LinearLayout) headerView
				.findViewById(ResourceIds.CommunityActionContent);
	}

	private void setTitleText(String text)
	{
		titleView.setText(text);
	}

	public void setMaxCount(int count)
	{
		// Only the next setGroups or setActivities call uses the new count; icons already shown
		// are not rebuilt.
		maxCount = count;
	}

	OnViewClickListener listener = null;

	public void setListener(OnViewClickListener listener)
	{
		this.listener = listener;
		// Clicks are taken on the whole view, not on single icons; clickHandler is built once,
		// with this view, when the object is created.
		this.setOnClickListener(clickHandler);
	}

	OnClickListener clickHandler = new MomentViewClickListener(this);

	private String title;
	private int titleResId;

	public void setTitle(String title)
	{
		setTitleText(title);
	}

	public void setGroups(List<TXGroup> community)
	{
		// Clearing first means a null list leaves an empty row rather than the previous icons.
		contentLayout.removeAllViews();
		if (community == null)
		{
			return;
		}
		// Caps the icon count, e.g. 8 groups with maxCount 5 give 5 icons, while 3 groups give 3.
		int num = community.size();
		if (community.size() > maxCount)
		{
			num = maxCount;
		}

		for (int i = 0; i < num; ++i)
		{
			// 添加图标
			TXRoundImageView imageView = new TXRoundImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Square icon of imageSize pixels, truncated to int, with imageMargin only on its
			// right and centred vertically in the row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize,
					(int) imageSize);
			params.setMargins(0, 0, (int) imageMargin, 0);
			params.gravity = Gravity.CENTER_VERTICAL;
			imageView.setLayoutParams(params);
			// The detail text is Base64-decoded and then parsed as JSON; a null result or a detail
			// without photos falls back to the default icon.
			TXDetail notice = AppUtils.parseJson(
					AppUtils.decodeBase64String(community.get(i).getDetailJson()),
					TXDetail.class);
			if (notice != null && notice.getPhotos() != null
					&& notice.getPhotos().size() > 0)
			{
				TXDetailPhoto photo = notice.getPhotos().get(0);
				// Loads the first photo's thumbnail at the icon size and passes the default icon
				// resource along with it.
				imageLoader.displayWithSize(imageView,
						photo.getAvatarThumbnailId(),
						DrawableIds.group_default_icon, (int) imageSize,
						(int) imageSize);
			}
			else
			{
				imageView.setImageResource(DrawableIds.group_default_icon);
			}
			contentLayout.addView(imageView);
		}

	}

	public void setTitleRes(int res)
	{
		setTitleText(context.getResources().getString(res));

	}

	/**
	 * Same rendering as setGroups, except that the photo list comes from each activity's
	 * attachments.
	 */
	public void setActivities(List<TXActivity> activities)
	{
		contentLayout.removeAllViews();
		if (activities == null)
		{
			return;
		}
		int num = activities.size();
		if (activities.size() > maxCount)
		{
			num = maxCount;
		}

		for (int i = 0; i < num; ++i)
		{
			// 添加图标
			TXRoundImageView imageView = new TXRoundImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize,
					(int) imageSize);
			params.setMargins(0, 0, (int) imageMargin, 0);
			params.gravity = Gravity.CENTER_VERTICAL;
			imageView.setLayoutParams(params);
			TXDetail attachments = AppUtils.parseJson(
					AppUtils.decodeBase64String(activities.get(i).getAttachments()),
					TXDetail.class);
			if (attachments != null && attachments.getPhotos() != null
					&& attachments.getPhotos().size() > 0)
			{
				TXDetailPhoto photo = attachments.getPhotos().get(0);
				imageLoader.displayWithSize(imageView,
						photo.getAvatarThumbnailId(),
						DrawableIds.group_default_icon, (int) imageSize,
						(int) imageSize);
			}
			else
			{
				imageView.setImageResource(DrawableIds.group_default_icon);
			}
			contentLayout.addView(imageView);
		}

	}
}
