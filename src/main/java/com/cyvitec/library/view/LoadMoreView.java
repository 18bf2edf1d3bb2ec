/*
 * Footer row for a list that shows load-more text and an optional progress bar. The host toggles
 * the progress and switches between full height and a 1-pixel height. The progress bar starts
 * hidden, and each height change writes AbsListView layout params back to the view.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

public class LoadMoreView extends LinearLayout {
	TextView messageText;

	ProgressBar progressBar;

	public LoadMoreView(Context context) {
		super(context);

		initView(context);
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				LayoutIds.layout_load_more, this);

		messageText = (TextView) view.findViewById(ResourceIds.load_more_text);
		progressBar = (ProgressBar) view
				.findViewById(ResourceIds.load_more_progress_bar);

		progressBar.setVisibility(View.GONE);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The last page is loaded: the row shrinks away, so it can no longer be tapped.
	 */
	public void showNoMore() {
		// Text and progress state are left as they are; only the height changes.
		setMinimalHeight();
	}

	/**
	 * More pages remain: the row shows its load-more text at full height.
	 */
	public void showLoadMore() {
		messageText.setText(ResourceIds2.load_more);
		setFullHeight();
	}

	public void setFullHeight() {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) this.getLayoutParams();
		// Before the row is attached to a list the view has no layout params, so new ones are
		// made. A view holding another params type makes the cast throw.
		if (params == null) {
			params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);
		}
		params.height = AbsListView.LayoutParams.MATCH_PARENT;
		setLayoutParams(params);
	}
	public void setMinimalHeight() {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) this.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);
		}
		// One pixel tall rather than zero.
		params.height = 1;
		setLayoutParams(params);
	}
}
