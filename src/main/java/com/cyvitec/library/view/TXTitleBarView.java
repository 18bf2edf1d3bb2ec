package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ResourceIds;

/**
 * 类名称：TXTitleBarView类 描述：带有左右按钮，中间标题的标题栏控件
 */
public class TXTitleBarView extends RelativeLayout {

	public Button leftButton;
	public Button rightButton;
	public TextView titleText;

	/**
	 * The three fields are looked up once the XML children exist (onFinishInflate).
	 * rightButton and titleText are public and may be replaced.
	 */
	public TXTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftButton = (Button) this.findViewById(ResourceIds.titlebar_left_button);
		rightButton = (Button) this.findViewById(ResourceIds.titlebar_right_button);
		titleText = (TextView) this.findViewById(ResourceIds.titlebar_title_text);
	}
}
