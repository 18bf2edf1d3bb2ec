package com.cyvitec.model;

/**
 * 一起听
 * 
 */
public class TXMessageListening extends TXMessage {
	private static final long serialVersionUID = 1L;
	public static final String MEDIA_PAUSE = "pause";
	public static final String MEDIA_PLAY = "play";
	public static final String MEDIA_ANNOUNCE = "announce";
	public static final String MEDIA_SEEK = "seek";
	public static final String MEDIA_DATA = "data";
	public static final String MEDIA_BUFFER = "buffer";
	public static final String MEDIA_STOP = "stop";
	public static final String MEDIA_ACCEPT = "accept";
	public static final String MEDIA_REFUSE = "refuse";

	public String type; // 消息类型（隐藏父类的 type 字段）
	public String command; // 指令类型，见 MEDIA_* 常量

	/**
	 * for data message start
	 */
	public String thumbnailImageUuid; // 缩略图uuid
	public String originalImageUuid; // 原图uuid
	public String thumbnailImageExt; // 缩略图后缀名
	public String originalImageExt; // 原图后缀名
	public String author; // 作者
	public String mediaTitle; // 音频标题
	public String introductionText; // 介绍内容
	public long duration; // 播放总时间
	public String numericParams; // 数字参数
	public String binaryParams; // 字节数组
	/**
	 * for data message end
	 */

	public String firstMessageId; // 初始消息id

	public TXMessageListening() {
		// Inside this class a plain type means the String field declared above, so super. is
		// required to set the inherited message kind.
		super.type = TXMessageType.MessageListening;
	}

	/**
	 * Returns null, because the payload is in the public fields, which are read directly.
	 */
	@Override
	public Object content() {
		return null;
	}
}
