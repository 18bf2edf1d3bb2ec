/*
 * Feeds a ViewPager whose slides show either groups or activities, depending on which of setGroups
 * or setActivities was called last. Each setter records the type, replaces a null list with an
 * empty one and notifies the pager, and getItemPosition returns POSITION_NONE so that every page
 * is rebuilt after that notification. instantiateItem inflates a page, fills its cover image and
 * name, adds a status badge for activities, and attaches a click listener that reports the type
 * and position. Until a setter has run, the type is null and getCount returns 0.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：群组或活动的滑动展示适配器
 *
 */
public class SlidePagerAdapter extends PagerAdapter {
	SlideType type ;
	private List<TXGroup> groups;
	private List<TXActivity> activities;
	private Context context;
	private ImageLoader imageLoader;
	SlideItemListener listener;

	/**
	 * 更新活动状态
	 * 
	 * @param view
	 * @param activity
	 */
	private void setActivityState(ImageView view, TXActivity activity) {
		// Any status other than the four listed leaves the badge with the image it got from the
		// layout.
		switch (activity.getStatus()) {
		case TXActivity.STATUS_NORMAL:// 进行中
			view.setImageResource(DrawableIds.activity_state_progress);
			break;
		case TXActivity.STATUS_STOPPED:
			view.setImageResource(DrawableIds.activity_state_stopped);
			break;
		case TXActivity.STATUS_CANCELED:
			view.setImageResource(DrawableIds.activity_state_canceled);
			break;
		case TXActivity.STATUS_STOPPING:
			view.setImageResource(DrawableIds.activity_state_stopping);

			break;

		default:
			break;
		}
	}

	/**
	 * Returning POSITION_NONE makes the ViewPager destroy and recreate every page after
	 * notifyDataSetChanged, so a change of type or list shows new content.
	 */
	@Override
	public int getItemPosition(Object object) {
		// 使用该方法刷新布局
		return POSITION_NONE;

	}

	/**
	 * 设置slide项目点击listener
	 * 
	 * @param listener
	 */
	public void setListener(SlideItemListener listener) {
		this.listener = listener;
	}

	public SlidePagerAdapter(Context context) {
		this.groups=new ArrayList<TXGroup>();
		this.activities=new ArrayList<TXActivity>();
		this.context=context;
		this.imageLoader=new ImageLoader(context);
	}

	/**
	 * 更新群组列表
	 * 
	 * @param groups
	 */
	public void setGroups(List<TXGroup> groups) {
		this.type=SlideType.GROUP;
		this.groups = groups;
		if (this.groups == null) {
			this.groups = new ArrayList<TXGroup>();
		}
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		int count = 0;
		// Groups are capped at five pages, so 8 groups give a count of 5 and 3 groups give 3;
		// activities have no cap.
		if (this.type==SlideType.GROUP) {
			// 最多展示5个群
			if (this.groups.size() > 5) {
				count=5;
			}
			else{
				count=this.groups.size();
			}
		} else if (this.type==SlideType.ACTIVITY) {
			count=activities.size();
		}
		return count;
	}

	/**
	 * 设置活动列表
	 * 
	 * @param activities
	 */
	public void setActivities(List<TXActivity> activities) {
		this.type=SlideType.ACTIVITY;
		this.activities = activities;
		if (this.activities==null) {
			this.activities=new ArrayList<TXActivity>();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 创建指定位置的滑动项
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Pages are inflated fresh each time, never recycled, and added to the container before
		// they are filled; destroyItem removes them again.
		View view = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_silde_item, null);
		ImageView imageView = (ImageView) view
				.findViewById(ResourceIds.slide_image);
		TextView textView = (TextView) view.findViewById(ResourceIds.slide_name);
		ImageView stateView = (ImageView) view
				.findViewById(ResourceIds.slide_image_state);
		container.addView(view);
		if (this.type==SlideType.GROUP) {
			final TXGroup group=this.groups.get(position);
			// The group's detail is Base64-decoded and then parsed as JSON, and the first photo
			// becomes the cover. If decoding returns null, neither branch runs and the image view
			// keeps what the layout gives it.
			String detail = AppUtils.decodeBase64String(group.getDetailJson());
			if (detail != null) {
				TXDetail model = AppUtils.parseJson(detail,
						TXDetail.class);
				if (model != null && model.getPhotos() != null
						&& model.getPhotos().size() > 0) {
					this.imageLoader.displayWithSize(imageView, model.getPhotos()
							.get(0).getAvatarId(), DrawableIds.me_cover, 0,0);
				} else {
					imageView.setImageResource(DrawableIds.me_cover);
				}
			}

			textView.setText(group.getName());
			stateView.setVisibility(View.GONE);
		}
		else if (this.type==SlideType.ACTIVITY) {
			final TXActivity activity=this.activities.get(position);
			// An activity uses its first file's uuid as the cover and falls back to the default
			// cover when it has no files.
			if (activity.getFiles()!=null&&activity.getFiles().size()>0) {
				this.imageLoader.displayWithSize(imageView, this.activities.get(position).getFiles().get(0).uuid, DrawableIds.me_cover, 0,0);
			}
			else{
				imageView.setImageResource(DrawableIds.me_cover);
			}
			textView.setText(activity.getName());
			stateView.setVisibility(View.VISIBLE);
			this.setActivityState(stateView, this.activities.get(position));
		}
		
		// Only the image is clickable; the listener reads the adapter's type when it is clicked,
		// not when the page was built.
		imageView.setOnClickListener(new SlideItemClickListener(this,position));
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object returned by instantiateItem is the page view itself, so this cast is valid
		// and isViewFromObject can compare by identity.
		container.removeView((View) object);
	}

}
