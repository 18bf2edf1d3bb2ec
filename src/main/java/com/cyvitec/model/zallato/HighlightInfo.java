package com.cyvitec.model.zallato;

/**
 * One rectangle of a book highlight (a QPHighlightRects row); the first rectangle also carries the
 * highlighted text.
 */
public class HighlightInfo {
	private float x;
	private float y;
	private float width;
	private float height;
	private String text;

	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
