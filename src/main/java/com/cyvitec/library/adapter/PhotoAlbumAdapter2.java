package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXPhotoAlbum;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists local photo albums, one row per TXPhotoAlbum. Each row shows the album name, the photo
 * count with a unit string, and a square thumbnail. Rows are bound through a PhotoAlbumViewHolder
 * kept in the row's tag. Thumbnails load from the local file path with the square size read from a
 * dimension resource in the constructor.
 */
public class PhotoAlbumAdapter2 extends BaseAdapter {

	protected ImageLoader imageLoader;
	private Context context;
	private List<TXPhotoAlbum> albums = new ArrayList<TXPhotoAlbum>(); 
	/**
	 * The 150 default is always overwritten by the dimension resource in the constructor.
	 */
	private int thumbnailSize = 150;
	public PhotoAlbumAdapter2(Context context) {
		
		this.context = context;
		imageLoader = new ImageLoader(context);
		thumbnailSize = (int) context.getResources().getDimension(DimenResources.album_list_width_height);
	}
	
	/**
	 * Stores the caller's list by reference and does not notify the view.
	 */
	public void setAlbums(List<TXPhotoAlbum> albums){
		
		this.albums = albums;
	}
	
	
	@Override
	public int getCount() {
		
		return this.albums.size();
	}

	/**
	 * Returns null for every position, so a row's album can only be read through getView's own
	 * lookup.
	 */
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
		
		TXPhotoAlbum ablum = albums.get(position);
	
		PhotoAlbumViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_photo_album_item, null);
			holder = new PhotoAlbumViewHolder(this);
			holder.folderName = (TextView) convertView.findViewById(ResourceIds.photo_album_item_folder_name);
			holder.countText = (TextView) convertView.findViewById(ResourceIds.photo_album_item_count);
			holder.thumbnail = (ImageView) convertView.findViewById(ResourceIds.photo_album_item_image);
			convertView.setTag(holder);
		}else{
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}
		holder.folderName.setText(ablum.getName());
		// For example, a count of 12 shows as "12" followed by the localized unit string.
		holder.countText.setText(ablum.getCount() + context.getString(ResourceIds2.photo_count_unit));
		imageLoader.displayNoRetry(holder.thumbnail, "file://" + ablum.getThumbnail(), DrawableIds.default_image, this.thumbnailSize, this.thumbnailSize);
		
		return convertView;
	}

}
