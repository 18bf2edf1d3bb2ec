/*
 * Clickable text span that opens the system Settings screen and is drawn underlined in the app's
 * light blue.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.resources.ColorResources;

class SettingsLinkSpan extends ClickableSpan {
    final TXTongXiaoFragment owner;

    SettingsLinkSpan(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View widget) {
    	owner.getHostActivity().startActivity(new Intent("android.settings.SETTINGS"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        // The color is read from the host activity's resources each time the span is drawn.
        ds.setColor(owner.getHostActivity().getResources().getColor(ColorResources.lightblue));
    }
}
