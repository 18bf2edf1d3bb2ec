/*
 * Carries one book's reader settings, keyed by bookServerId. These cover page spacing, colour and
 * transparency, the turning animation, orientation, the table of contents, and switches for
 * bookmarks, highlighting, text search, the progress bar and sharing. The switches are Boolean
 * objects rather than booleans, so each one stays null until it is set. The spacing, transparency
 * and colour values are kept as raw strings, and converting them is left to callers.
 */
package com.cyvitec.model.zallato;

public class BookMetadata {
	/**
	 * 页与页之间的透明度
	 */
	private String alphaBetweenPages;
	/**
	 * 页与页之间的翻页效果
	 */
	private String animation;
	/**
	 * Has the same name and int type as Book.bookServerId, but nothing in this class links the two
	 * objects; it is 0 until set.
	 */
	private int bookServerId;
	/**
	 * 自定义收藏是否可用
	 */
	private Boolean bookmarkEnable;
	/**
	 * 页与页之间的背景颜色值
	 */
	private String colorBetweenPages;
	private String description;
	/**
	 * 自定义分享邮件是否可用
	 */
	private Boolean emailEnable;
	/**
	 * 自定义划线高亮是否可用
	 */
	private Boolean highlightEnable;
	/**
	 * 是否使用缩略图目录导航
	 */
	private Boolean imageTOCEnabled;
	/**
	 * A plain String that is null until setMindex runs; no format is checked.
	 */
	private String mindex;
	private String orientation;
	/**
	 * Sits beside animation as a second string about page turning, and no code here keeps the two
	 * in agreement.
	 */
	private String pageTurningEffect;
	/**
	 * 自定义阅读进度条是否可用
	 */
	private Boolean readingProgressBarEnable;
	/**
	 * A single string, separate from the per-service Boolean switches below; setting one does not
	 * change the others.
	 */
	private String share;
	/**
	 * 自定义分享新浪微博是否可用
	 */
	private Boolean sinaEnable;
	/**
	 * 自定义分享腾讯是否可用
	 */
	private Boolean tencentEnable;
	/**
	 * 自定义文本搜索是否可用
	 */
	private Boolean textSearchEnable;
	/**
	 * 是否启用文本目录
	 */
	private Boolean textTOCEnabled;
	/**
	 * 目录内容
	 */
	private String toc;
	/**
	 * 页与页之间的距离
	 */
	private String widthBetweenPages;

	/**
	 * Returns the stored string unparsed, so a caller needing a number must convert it and handle
	 * null or bad text itself.
	 */
	public String getAlphaBetweenPages() {
		return alphaBetweenPages;
	}

	public String getAnimation() {
		return animation;
	}

	public int getBookServerId() {
		return bookServerId;
	}

	/**
	 * May return null when never set, and unboxing null throws NullPointerException; for example,
	 * `if (m.getBookmarkEnable())` on a fresh object fails, so callers must set the switch before
	 * testing it as a boolean.
	 */
	public Boolean getBookmarkEnable() {
		return bookmarkEnable;
	}

	public String getColorBetweenPages() {
		return colorBetweenPages;
	}

	public String getDescription() {
		return description;
	}

	public Boolean getEmailEnable() {
		return emailEnable;
	}

	public Boolean getHighlightEnable() {
		return highlightEnable;
	}

	/**
	 * Independent of getTextTOCEnabled; both can be true, both false or both null, since no rule
	 * here ties them together.
	 */
	public Boolean getImageTOCEnabled() {
		return imageTOCEnabled;
	}

	public String getMindex() {
		return mindex;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getPageTurningEffect() {
		return pageTurningEffect;
	}

	public Boolean getReadingProgressBarEnable() {
		return readingProgressBarEnable;
	}

	public String getShare() {
		return share;
	}

	public Boolean getSinaEnable() {
		return sinaEnable;
	}

	public Boolean getTencentEnable() {
		return tencentEnable;
	}

	public Boolean getTextSearchEnable() {
		return textSearchEnable;
	}

	public Boolean getTextTOCEnabled() {
		return textTOCEnabled;
	}

	/**
	 * Returns the whole contents as one raw string, and any parsing into entries happens in
	 * callers.
	 */
	public String getToc() {
		return toc;
	}

	public String getWidthBetweenPages() {
		return widthBetweenPages;
	}

	public void setAlphaBetweenPages(String alphaBetweenPages) {
		this.alphaBetweenPages = alphaBetweenPages;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public void setBookServerId(int bookServerId) {
		this.bookServerId = bookServerId;
	}

	public void setBookmarkEnable(Boolean bookmarkEnable) {
		this.bookmarkEnable = bookmarkEnable;
	}

	public void setColorBetweenPages(String colorBetweenPages) {
		this.colorBetweenPages = colorBetweenPages;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEmailEnable(Boolean emailEnable) {
		this.emailEnable = emailEnable;
	}

	public void setHighlightEnable(Boolean highlightEnable) {
		this.highlightEnable = highlightEnable;
	}

	public void setImageTOCEnabled(Boolean imageTOCEnabled) {
		this.imageTOCEnabled = imageTOCEnabled;
	}

	public void setMindex(String mindex) {
		this.mindex = mindex;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setPageTurningEffect(String pageTurningEffect) {
		this.pageTurningEffect = pageTurningEffect;
	}

	public void setReadingProgressBarEnable(Boolean readingProgressBarEnable) {
		this.readingProgressBarEnable = readingProgressBarEnable;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setSinaEnable(Boolean sinaEnable) {
		this.sinaEnable = sinaEnable;
	}

	public void setTencentEnable(Boolean tencentEnable) {
		this.tencentEnable = tencentEnable;
	}

	public void setTextSearchEnable(Boolean textSearchEnable) {
		this.textSearchEnable = textSearchEnable;
	}

	public void setTextTOCEnabled(Boolean textTOCEnabled) {
		this.textTOCEnabled = textTOCEnabled;
	}

	public void setToc(String toc) {
		this.toc = toc;
	}

	public void setWidthBetweenPages(String widthBetweenPages) {
		this.widthBetweenPages = widthBetweenPages;
	}

}
