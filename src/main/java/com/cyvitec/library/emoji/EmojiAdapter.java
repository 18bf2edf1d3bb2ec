/*
 * Feeds one keyboard page of emoji entries to a GridView, one image cell per entry. getView reuses
 * cells through a holder kept in the view tag. Each cell then shows one of three things: the
 * backspace drawable for the delete entry, nothing for an entry without a picture, or a bitmap
 * decoded from the asset folder "emoji".
 */
package com.cyvitec.library.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {

	/**
	 * Read from the list once in the constructor, so later changes to the list's length do not
	 * reach getCount.
	 */
	private int count = 0;
	private List<TXEmoji> emojis;
	private LayoutInflater inflater;
	private Context context;

	public EmojiAdapter(Context context, List<TXEmoji> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.emojis = list;
		count = this.emojis.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return this.emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmojiViewHolder holder = null;
		TXEmoji emoji = this.emojis.get(position);
		if (convertView == null) {
			holder = new EmojiViewHolder(this);
			convertView = inflater.inflate(LayoutIds.layout_emoji_item, null);
			holder.image = (ImageView) convertView
					.findViewById(ResourceIds.face_iv);
			convertView.setTag(holder);
		} else {
			holder = (EmojiViewHolder) convertView.getTag();
		}
		// Every branch sets or clears the image because a recycled cell still shows the previous
		// entry's picture. Every entry needs a non-null key, or this call throws.
		if (emoji.getKey().equals(EmojiKeyboard.DELETE_KEY)) {
			convertView.setBackgroundDrawable(null);
			holder.image
					.setImageResource(DrawableIds.sticker_emoji_backspace_selector);
		} else if (TextUtils.isEmpty(emoji.getPic())) {
			convertView.setBackgroundDrawable(null);
			holder.image.setImageDrawable(null);
		} else {
			try {
				holder.image.setTag(emoji);
				// For pic "a.png" this opens "emoji/a.png" from the assets.
				InputStream stream = context.getResources().getAssets()
						.open("emoji" + File.separator + emoji.getPic());
				Bitmap bmp = BitmapFactory.decodeStream(stream);
				stream.close();
				holder.image.setImageBitmap(bmp);
			} catch (IOException e) {
				convertView.setBackgroundDrawable(null);
				holder.image.setImageDrawable(null);
			}
		}
		return convertView;
	}

}
