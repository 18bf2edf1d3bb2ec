/*
 * Input box callback for the social group option view. Sending does nothing, and dismissal only
 * writes an error-level log line.
 */
package com.cyvitec.library.view;

import com.cyvitec.common.LogUtil;

class SocialGroupInputBoxListener implements InputBoxCallback
{
	final TXSocialGroupOptionView optionView;

	  SocialGroupInputBoxListener(TXSocialGroupOptionView optionView)
      {
	    this.optionView = optionView;
	   }

	public void onSend()
	{
	}

	public void onDismiss()
	{
		LogUtil.error("TEST", "TXSocialGroupOptionView inputbox dismiss");
	}
}
