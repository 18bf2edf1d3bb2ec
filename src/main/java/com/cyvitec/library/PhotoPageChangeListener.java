/*
 * Keeps the preview screen's header in step with the pager. On each page selection it ticks the
 * checkbox when that photo is selected and shows the page number.
 */
package com.cyvitec.library;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final TXPhotoAlbumPreviewActivity activity;

    PhotoPageChangeListener(
            TXPhotoAlbumPreviewActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.rightCheckBox.setChecked(
                activity.selectedPhotos.contains(
                        activity.photoList.get(position)));
        // Position is zero-based, so the third page of 10 shows "3/10".
        activity.pageNumberView.setText((position + 1) + "/" +
                activity.totalCount);
    }
}
