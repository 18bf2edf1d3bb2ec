/*
 * Maps a message's numeric type to a class name and instantiates that class reflectively through
 * its no-argument constructor, returning the result as an AbstractMessageView. A lazily created
 * shared instance holds the map.
 */
package com.cyvitec.library.view;

import com.cyvitec.model.TXMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageViewFactory {

	private static MessageViewFactory instance;
	private Map<Integer, String> typeClassNames = new HashMap<>();
	public MessageViewFactory() {

		typeClassNames.put(1, MessageViewFactory.class.getName());
		typeClassNames.put(2, MessageViewFactory.class.getName());
		typeClassNames.put(3, MessageViewFactory.class.getName());
		typeClassNames.put(4, MessageViewFactory.class.getName());

	}
	public static MessageViewFactory getInstance() {
		
		if (instance == null) {
			instance = new MessageViewFactory();
		}
		
		return instance;
	}
	
	public AbstractMessageView createView(TXMessage msg) {
		
		String className = typeClassNames.get(msg.type);
		AbstractMessageView msgView = null;
		// Unmapped types print a message and reflection failures print a stack trace; both paths
		// return null, so callers must handle a null view.
		if (className != null) {
			try {
				msgView = (AbstractMessageView) Class.forName(className).newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println(msg.type + " not found");
		}
		
		return msgView;
	}
}
