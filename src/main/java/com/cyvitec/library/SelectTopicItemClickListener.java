package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped topic back to the caller of the topic picker ("topic", RESULT_OK) and closes
 * the picker.
 */
class SelectTopicItemClickListener implements AdapterView.OnItemClickListener {
    final TXSelectTopicActivity activity;

    SelectTopicItemClickListener(TXSelectTopicActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("topic", (String) parent.getItemAtPosition(position));
        activity.setResult(TXSelectTopicActivity.RESULT_OK, intent);
        activity.finish();
    }
}
