package com.cyvitec.library;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.TXSelectTopicListAdapter;

/**
 * Lists topics for selection, with a search button and a cancel button in the title bar. A tapped
 * topic goes back to the caller as the "topic" extra with RESULT_OK.
 */
public class TXSelectTopicActivity extends TXBaseActivity {

	private ListView topicList;

	/**
	 * Looks up views from the layout, so it must run after setContentView. It also assigns
	 * searchButton, which is declared below.
	 */
	private void setupViews() {

		searchButton = (Button) findViewById(ResourceIds.hintBtn);
		Drawable drawableLeft = getResources().getDrawable(
				DrawableIds.search_icon);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		searchButton.setCompoundDrawables(drawableLeft, null, null, null);

		topicList = (ListView) findViewById(ResourceIds.topicList);
		topicList.setAdapter(new TXSelectTopicListAdapter(this));
		topicList.setOnItemClickListener(new SelectTopicItemClickListener(this));

		setTitleText(getString(ResourceIds2.select_topic_title));
		leftButton.setText(getString(ResourceIds2.cancel));
		// Cancel closes the screen without setting a result.
		leftButton.setOnClickListener(new SelectTopicCloseListener(this));
	}

	private Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_select_topic);

		setupViews();
	}
}
