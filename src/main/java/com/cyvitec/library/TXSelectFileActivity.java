package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

/**
 * Offers a choice between local files and the phone album. The chosen screens are started for
 * result with request codes 1 and 20, and what they return goes back to this screen's caller.
 */
public class TXSelectFileActivity extends TXBaseActivity {

	/**
	 * Styles the title bar's left button as a back button.
	 */
	private void initTitleBar() {
		Button titleLeft = (Button) findViewById(ResourceIds.titlebar_left_button);

		// self button style
		Drawable drawableLeft = getResources()
				.getDrawable(DrawableIds.back);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		titleLeft.setCompoundDrawables(drawableLeft, null, null,
				null);
		titleLeft.setText(ResourceIds2.back);
		titleLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button rightTopBtn = (Button) findViewById(ResourceIds.titlebar_right_button);
		// The right title button is hidden because this screen has no action for it.
		rightTopBtn.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_selectfile);

		initTitleBar();

		Button localfile = (Button) this.findViewById(ResourceIds.local_file);
		localfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TXSelectFileActivity.this,
						TXSDCardBrowserActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		Button phoneAlbum = (Button) this.findViewById(ResourceIds.phone_album);
		phoneAlbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TXSelectFileActivity.this,
						TXPhotoAlbumActivity.class);
				intent.putExtra("MODE", 1);
				startActivityForResult(intent, 20);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			setResult(resultCode, data);
			finish();
		}
	}
}
