/*
 * Emoji entry: key is hex code point text or the delete marker; pic names an asset file.
 */
package com.cyvitec.library.emoji;

public class TXEmoji {

	private String pic;
	private String key;

	public String getKey() {
		return key;
	}

	public String getPic() {
		return pic;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
