/*
 * Caches the views of one record row so RecordDetailAdapter can reuse them through the row's tag.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class RecordDetailHolder {
    TextView nicknameText;
    TextView schoolText;
    TextView followGroupText;
    TextView joinGroupText;
    ImageView sexImage;
    TextView coinText;
    ImageView badgeImage;
    ImageView headerImage;

    final RecordDetailAdapter owner;

    public RecordDetailHolder (RecordDetailAdapter owner) {
        this.owner = owner;
    }
}
