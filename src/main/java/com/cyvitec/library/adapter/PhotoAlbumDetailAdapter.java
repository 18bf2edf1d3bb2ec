/*
 * Shows a grid of local photo paths with checkboxes for picking several photos. selectedPaths,
 * maxSelect, listener and context are package-visible because each row's PhotoCheckClickListener
 * updates the selection, enforces the limit and reports the list to the StringListListener.
 * getView restores each row's checked state from selectedPaths because rows are recycled.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.TXPhotoAlbumActivity;
import com.cyvitec.library.view.StringListListener;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumDetailAdapter extends BaseAdapter {

	/**
	 * The current selection is shared with PhotoCheckClickListener, which adds and removes paths
	 * here.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	protected ImageLoader imageLoader;
	private List<String> paths;
	private int thumbnailSize = 75;
	/**
	 * The limit is read from TXPhotoAlbumActivity's static fields when the adapter is created. It
	 * is the activity's maximum when isPhotoSelect is set, and 6 otherwise. Later changes to those
	 * fields do not affect an existing adapter.
	 */
	int maxSelect = TXPhotoAlbumActivity.isPhotoSelect?TXPhotoAlbumActivity.maxPhotoSelect:6;
	StringListListener listener;
	Context context;
	
	public PhotoAlbumDetailAdapter(Context context, List<String> paths, StringListListener listener){
		
		this.context = context;
		this.paths = paths;
		this.listener = listener;
		imageLoader = new ImageLoader(context);
		thumbnailSize = (int) context.getResources().getDimension(DimenResources.photo_album_detail_width_height);
	}

	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}

	/**
	 * Replaces the list reference. Listeners created afterwards use the new list, but current rows
	 * only refresh on the next bind.
	 */
	public void setSelectedPaths(ArrayList<String> selectedPaths) {
		this.selectedPaths = selectedPaths;
	}

	@Override
	public int getCount() {
		
		return this.paths.size();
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
		
		String path = this.paths.get(position);
		PhotoDetailViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_photo_album_detail_item, null);
			holder = new PhotoDetailViewHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.photo_album_detail_item_checkbox);
			holder.image = (ImageView) convertView.findViewById(ResourceIds.photo_album_detail_item_image);
			convertView.setTag(holder);
		}else{
			holder = (PhotoDetailViewHolder) convertView.getTag();
		}
		// Check state is always derived from selectedPaths, so a recycled checkbox doesn't keep
		// another photo's state.
		holder.checkBox.setChecked(this.selectedPaths.contains(path));
		// A fresh click listener binds the checkbox to this row's path.
		holder.checkBox.setOnClickListener(new PhotoCheckClickListener(this, path));
		// Photos decode at the square grid size from the dimension resource.
		imageLoader.displayNoRetry(holder.image, "file://" + path, DrawableIds.default_image, this.thumbnailSize, this.thumbnailSize);
		return convertView;
	}

}
