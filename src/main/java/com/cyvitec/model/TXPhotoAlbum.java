/*
 * Collects image paths under an album name, along with a thumbnail and a count, as a Serializable
 * bean.
 */
package com.cyvitec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TXPhotoAlbum implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set on its own and not tied to images.size().
	 */
	private int count;
	private String thumbnail;
	private List<String> images = new ArrayList<String>();
	private String name;

	public int getCount() {
		return count;
	}

	public List<String> getImages() {
		return images;
	}

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Appends one path instead of replacing the list; adding the same path twice stores it twice.
	 */
	public void setImagePath(String path) {
		images.add(path);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
}
