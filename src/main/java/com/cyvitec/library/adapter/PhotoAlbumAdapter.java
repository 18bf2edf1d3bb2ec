/*
 * Supplies thumbnails of local image paths to a grid, each cell as wide as its column and
 * imageSize tall. An entry equal to "default" is drawn as an add-photo tile. Every getView call
 * builds a new ImageView.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
	private Context context;
	private int imageSize;
	private ImageLoader imageLoader;
	private List<String> paths = new ArrayList<String>();

	public PhotoAlbumAdapter(Context context) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		imageSize = (int) context.getResources().getDimension(
				DimenResources.photo_album_detail_width_height);
	}

	public void setPaths(List<String> paths) {
		// A null argument is ignored, keeping the previous list rather than clearing it, and no
		// redraw is triggered here.
		if (paths != null) {
			this.paths = paths;
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String path = paths.get(position);
		ImageView imageView = new ImageView(context);
		// Full cell width with a fixed height of imageSize. Center crop fills that box without
		// distorting the image.
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, imageSize));
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// "default" 表示添加照片的占位项
		if (path.equals("default")) {
			imageView.setImageResource(DrawableIds.photo_add);
		} else {
			imageLoader.displayNoRetry(imageView, "file://" + path,
					DrawableIds.default_image, imageSize, imageSize);
		}
		return imageView;
	}

}
