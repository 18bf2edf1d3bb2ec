/*
 * Pages through full-screen zoomable photos, one PhotoView per path. Each path is loaded either as
 * a local file or as a remote image id. Each page view is added to the container and returned as
 * the page key. isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.resources.DrawableIds;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

	private Context context;
	private List<String> paths;
	private ImageLoader imageLoader;
	
	public PhotoPagerAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		PhotoView imageView = new PhotoView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);
		imageView.setOnViewTapListener(new PhotoViewTapListener(this));
		imageView.setDrawingCacheEnabled(true);
		// The view itself is the page key returned below, which is why isViewFromObject compares
		// by identity.
		container.addView(imageView);
		String url = paths.get(position);
		
		// Paths containing a slash are local files, anything else is a remote image id
		if(url.contains("/")){			
			// Local files decode at the screen size.
			imageLoader.displayNoRetry(imageView, "file://" + url, DrawableIds.default_image, AppUtils.getScreenSize().x, AppUtils.getScreenSize().y);
		}else{
			// Remote images request up to 3000 by 3000 so that zooming keeps detail.
			imageLoader.displayWithSize(imageView, url, DrawableIds.default_image, 3000, 3000);
		}
		
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// The object is the PhotoView created in instantiateItem.
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}
	
	@Override
	public int getCount() {
		
		return this.paths.size();
	}

}
