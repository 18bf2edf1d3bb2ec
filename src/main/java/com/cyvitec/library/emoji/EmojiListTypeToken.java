/*
 * Subclasses Gson's TypeToken so getType() yields the generic List<TXEmoji> type.
 */
package com.cyvitec.library.emoji;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiListTypeToken extends TypeToken<List<TXEmoji>> {
	final EmojiManager manager;
	 EmojiListTypeToken(EmojiManager manager){
		 this.manager=manager;
	 }
}
