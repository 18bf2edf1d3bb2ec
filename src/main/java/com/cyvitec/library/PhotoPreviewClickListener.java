/*
 * Routes clicks on the photo album preview screen by comparing the clicked view with the
 * activity's fields. Send and left hand off to the activity. The check box adds or removes the
 * photo on the current pager page in the activity's selectedPhotos list. Finish returns that list
 * as the activity result. The selection list and maxSelectCount belong to the activity, so this
 * listener and the activity read and change the same state. After each check-box change, the send
 * button and count badge are updated to match.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds2;

class PhotoPreviewClickListener implements View.OnClickListener
{

    final TXPhotoAlbumPreviewActivity activity;

    PhotoPreviewClickListener(TXPhotoAlbumPreviewActivity txphotoalbumpreviewactivity)
    {
        activity = txphotoalbumpreviewactivity;
    }

    public void onClick(View view)
    {
        if(view == activity.sendButton)
        {
            activity.sendSelection();
            return;
        }
        if(view == activity.leftButton)
        {
            activity.returnSelection();
            return;
        }
        if(view == activity.rightCheckBox)
        {
            // The photo the check box refers to is the one at the pager's current page, looked up
            // by index in photoList.
            String s = activity.photoList.get(activity.viewPager.getCurrentItem());
            if(activity.rightCheckBox.isChecked())
            {
                // At the limit a toast names the limit and the tick is undone. For example, with
                // maxSelectCount 9 and 9 photos already selected, a tenth tick is rejected and the
                // list is left unchanged.
                if(activity.selectedPhotos.size() >= activity.maxSelectCount)
                {
                    com.cyvitec.util.ToastUtil.showToast(activity, String.format(activity.getString(ResourceIds2.photo_max_warning), new Object[] {
                        Integer.valueOf(activity.maxSelectCount)
                    }));
                    activity.rightCheckBox.setChecked(false);
                    return;
                }
                // The contains check keeps the list free of duplicates if the same page is ticked
                // again.
                if(!activity.selectedPhotos.contains(s))
                    activity.selectedPhotos.add(s);
            } else
            {
                activity.selectedPhotos.remove(s);
            }
            // Finish stays enabled even with nothing selected. Send and the count badge follow the
            // selection size.
            if(activity.selectedPhotos.size() > 0)
            {
                activity.finishButton.setEnabled(true);
                activity.sendButton.setEnabled(true);
                activity.selectCountView.setVisibility(View.VISIBLE);
                activity.selectCountView.setText((new StringBuilder()).append(activity.selectedPhotos.size()).toString());
                return;
            } else
            {
                activity.selectCountView.setVisibility(View.GONE);
                activity.sendButton.setEnabled(false);
                activity.finishButton.setEnabled(true);
                return;
            }
        }
        if(view == activity.finishButton)
        {
            Intent intent = new Intent();
            // The selection goes back under photo_select_list with RESULT_CODE_FINISH, the same
            // key and code that PhotoSelectResultListener uses.
            intent.putExtra("photo_select_list", activity.selectedPhotos);
            activity.setResult(TXPhotoAlbumDetailActivity.RESULT_CODE_FINISH, intent);
            activity.finish();
            return;
        } else
        {
            return;
        }
    }
}
