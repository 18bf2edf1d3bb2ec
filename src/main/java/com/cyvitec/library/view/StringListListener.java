/*
 * Callback that receives a list of strings as its result.
 */
package com.cyvitec.library.view;

import java.util.List;

public interface StringListListener {
	public void onResult(List<String> list);
}
