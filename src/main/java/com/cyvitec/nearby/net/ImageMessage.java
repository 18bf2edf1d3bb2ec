/*
 * Describes a shared picture by thumbnail and original identifiers, an aspect ratio and two sizes,
 * and converts it to and from JSON for NearbyManager's image messages. Sizes arrive either as JSON
 * numbers in parse or as a map in the constructor. That map is keyed by the same strings used in
 * JSON, so the map from getSizes of a received message can be passed straight into a new one.
 */
package com.cyvitec.nearby.net;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImageMessage {
	private static final String KEY_THUMBNAIL_ID = "thumbnailID";
	private static final String KEY_ORIGIN_ID = "originID";
	private static final String KEY_ORIGIN_SIZE = "originSize";
	private static final String KEY_THUMBNAIL_SIZE = "thumbnailSize";
	private static final String KEY_ASPECT_RATIO = "aspectRatio";

	private final String thumbnailId;
	private final String originId;
	private float aspectRatio;
	private long thumbnailSize;
	private long originSize;

	/**
	 * 
	 * @param thumbnailId
	 *            the identifier for the thumbnail
	 * @param originId
	 *            the identifier for the original picture
	 * @param aspectRatio
	 *            the aspect ratio
	 * @param sizes
	 *            optional originSize and thumbnailSize entries, may be null
	 */
	public ImageMessage(String thumbnailId, String originId, float aspectRatio, Map<String, Object> sizes) {
		this.thumbnailId = thumbnailId;
		this.aspectRatio = aspectRatio;
		this.originId = originId;
		if (sizes != null) {
			// Map values go through toString and then Long.parseLong, so a Long, an Integer or a
			// numeric String all work: Integer 2048 and "2048" both give 2048. A non-numeric value
			// throws NumberFormatException out of the constructor.
			if (sizes.containsKey(KEY_ORIGIN_SIZE)) {
				setOriginSize(Long.parseLong(sizes.get(KEY_ORIGIN_SIZE).toString()));
			}
			if (sizes.containsKey(KEY_THUMBNAIL_SIZE)) {
				setThumbnailSize(Long.parseLong(sizes.get(KEY_THUMBNAIL_SIZE).toString()));
			}
		}
	}

	public static ImageMessage parse(String rawData) {
		ImageMessage imgMessage = null;
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			// Defaults to 1 when the key is absent. toJson writes a number, so this relies on
			// getString turning that number into text before Float.parseFloat reads it.
			float aspect = 1;
			if (jsonObject.has(KEY_ASPECT_RATIO)) {
				aspect = Float.parseFloat(jsonObject.getString(KEY_ASPECT_RATIO));
			}
			// Sizes are passed as null here and set afterwards from JSON longs; a missing size key
			// leaves that size at 0.
			imgMessage = new ImageMessage(jsonObject.getString(KEY_THUMBNAIL_ID), jsonObject.getString(KEY_ORIGIN_ID), aspect, null);
			if (jsonObject.has(KEY_ORIGIN_SIZE)) {
				imgMessage.setOriginSize(jsonObject.getLong(KEY_ORIGIN_SIZE));
			}
			if (jsonObject.has(KEY_THUMBNAIL_SIZE)) {
				imgMessage.setThumbnailSize(jsonObject.getLong(KEY_THUMBNAIL_SIZE));
			}
		} catch (Exception e) {
			// Any parse failure, including a missing identifier, yields null.
			imgMessage = null;
		}
		return imgMessage;
	}

	/**
	 * Always holds both keys, so a size that was never set appears as 0; a new map is built on
	 * every call.
	 */
	public Map<String, Object> getSizes() {
		Map<String, Object> sizes = new HashMap<String, Object>();
		sizes.put(KEY_ORIGIN_SIZE, this.originSize);
		sizes.put(KEY_THUMBNAIL_SIZE, this.thumbnailSize);
		return sizes;
	}

	public void setThumbnailSize(long size) {
		this.thumbnailSize = size;
	}

	public String getThumbnailId() {
		return thumbnailId;
	}

	public void setOriginSize(long size) {
		this.originSize = size;
	}

	public String getOriginId() {
		return originId;
	}

	public long getThumbnailSize() {
		return thumbnailSize;
	}

	public long getOriginSize() {
		return originSize;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public String toJson() {
		String rawData = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put(KEY_THUMBNAIL_ID, this.thumbnailId);
			jo.put(KEY_ORIGIN_ID, this.originId);
			jo.put(KEY_ORIGIN_SIZE, originSize);
			jo.put(KEY_THUMBNAIL_SIZE, thumbnailSize);
			jo.put(KEY_ASPECT_RATIO, aspectRatio);

			rawData = jo.toString();
		} catch (Exception e) {
		}
		return rawData;
	}
}
