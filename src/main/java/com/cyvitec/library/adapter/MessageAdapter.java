/*
 * Backs a chat message list in which each row is a BaseMessageView built by MessageViewFactory2
 * from one message and the session given at construction. setMessages copies the supplied messages
 * into the adapter's own list, so later changes to the caller's list do not appear until
 * setMessages is called again.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvitec.library.view.BaseMessageView;
import com.cyvitec.library.view.MessageViewFactory2;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	// {{ instance variable
	private Context context;
	private List<TXMessage> messages;
	private TXSession session;
	// }}

	/**
	 * 构造方法，设置context与session
	 * 
	 * @param context
	 * @param session
	 */
	public MessageAdapter(Context context, TXSession session) {
		this.context = context;
		this.messages = new ArrayList<TXMessage>();
		this.session = session;

	}

	/**
	 * 设置数据源（整批设置，非一条一条设置）
	 * 
	 * @param messages
	 */
	public void setMessages(List<TXMessage> messages) {
		// A null argument is ignored and keeps the current messages rather than clearing them.
		if (messages != null) {
			this.messages.clear();
			this.messages.addAll(messages);
		}
	}

	/**
	 * 以下是对应接口的实现
	 */
	@Override
	public int getCount() {
		return this.messages == null ? 0 : this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Item lookup and ids are not provided; only getView reads the message list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXMessage message = this.messages.get(position);
		BaseMessageView messageView = null;
		// 首次加载
		if (convertView == null) {
			messageView = (BaseMessageView) MessageViewFactory2.create(context,
					message, this.session);
		} else {

			// A recycled view is kept only when its messageId is null or equal to this message's
			// id; otherwise the factory builds a new view for this message.
			messageView = (BaseMessageView) convertView;// 有缓存的使用缓存的view
			// 消息改变时
			if (messageView.messageId != null
					&& (!messageView.messageId.equals(message.messageId))) {

				messageView = (BaseMessageView) MessageViewFactory2.create(
						context, message, this.session);

			} else {
				// 更新当前的view中message信息
				messageView.setMessage(message);
			}
		}

		// Both calls run for new and reused views alike, so the send state and the content are
		// refreshed on every bind.
		messageView.updateSendState();// 更新发送状态
		messageView.bindContent();// messageview中放入content
		return messageView;
	}

}
