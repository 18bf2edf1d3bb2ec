package com.cyvitec.library.view.wheel;

/**
 * Callback that receives whether the picker was cancelled and the picked value as text.
 */
public interface OnPickerResultListener {
	void onResult(Boolean isCancel,String value);
}
