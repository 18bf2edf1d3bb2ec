/*
 * Footer for a load-more list. It inflates xlistview_footer at full width and exposes a content
 * area whose bottom margin and height the list adjusts, plus a hint text and a progress bar
 * switched by setState. STATE_READY and STATE_NORMAL show different hint strings, while
 * STATE_LOADING hides the hint and shows the progress bar.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

/**
 * @describe: XListViewFooter作为XListView的Footer。由text、进度条组成。
 */
public class XListViewFooter extends LinearLayout
{
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintView;
	
	public XListViewFooter(Context c)
	{
		super(c);
		initView(c);
	}
	
	public XListViewFooter(Context c, AttributeSet attrs)
	{
		super(c, attrs);
		initView(c);
	}
	
	private void initView(Context c)
	{
		this.context = c;
		// The layout is inflated without a parent and then added, so its layout params are set
		// explicitly right after.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(LayoutIds.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(ResourceIds.xlistview_footer_content);
		progressBar = moreView.findViewById(ResourceIds.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(ResourceIds.xlistview_footer_hint_textview);
	}
	
	//@method: 获取该view当前的bottomMargin值
	public int getBottomMargin()
	{
		// The cast needs the content view's params to be LinearLayout.LayoutParams, and the same
		// holds in the margin and height methods below.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	//@method: 设置该view文本状况
	public void setHintText(int resid)
	{
		// The string is resolved from the context's resources, so resid must be a string id.
		hintView.setText(context.getResources().getString(resid));
	}
	
	//@method: 显示文本提示
	public void showHint()
	{
		hintView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	//@method: 设置该view状态，并显示相应的控件
	public void setState(int curState)
	{
		// Both views are reset first and then shown per state; any value other than READY or
		// LOADING is treated as NORMAL.
		hintView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		
		hintView.setVisibility(View.INVISIBLE);
		if (curState == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(ResourceIds2.xlistview_footer_hint_ready);
		} else if (curState == STATE_LOADING) {
			hintView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(ResourceIds2.xlistview_footer_hint_normal);
		}
	}
	
	//@method: 显示progressBar动画
	public void showProgress()
	{
		hintView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	//@method: 设置该view的底部外间距
	public void setBottomMargin(int height)
	{
		// A negative height is ignored and the previous margin is kept.
		if (height < 0)
			return;
		
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	//@method: 隐藏该view中的内容
	public void hideContent()
	{
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// A zero height collapses the content without changing visibility, and showContent brings
		// back wrap_content.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	//@method: 显示该view中的主要内容
	public void showContent()
	{
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
