/*
 * Shows up to nine images as TXAttachmentView tiles placed inside a RelativeLayout by top and left
 * margins, in one, two or three columns depending on the tile count. setImagePaths builds tiles
 * from path strings and, when addable, appends an add tile; setFiles builds tiles from TXFiles
 * thumbnails. Both clear the old tiles through removeAllViews and pass the new array to
 * layoutItems. selectedPaths is the shared state: openCamera and openAlbum start activities, and
 * the host must forward their results to onActivityResult, which merges the new paths into the
 * list and rebuilds the grid. The context is cast to Activity in several places, so it has to be
 * one.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.resources.R;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXPhotoAlbumActivity;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"Recycle", "InflateParams"})
public class TXGridView extends RelativeLayout
{
    // Current image paths. setImagePaths stores the caller's list object itself, and
    // getSelectedPaths returns this same object.
    ArrayList<String> selectedPaths = new ArrayList<String>();
    // Tag value set on the add tile's icon to tell it apart from image tiles, which carry their
    // index instead.
    String addTag = "ADD_IMG_TAG";
    Context context;
    boolean addable;
    AttachmentActionListener itemListener;
    boolean clickable = true;
    boolean deletable = true;

    private int itemWidth;
    private int itemHeight;
    private int singleItemWidth;
    private int singleItemHeight;
    private int currentItemWidth;
    private int currentItemHeight;
    private int marginTop;
    private int marginLeft;
    private ImageLoader imageLoader;
    private int maxWidth;
    private int maxHeight;
    // Display density set by initDensity; used to turn a single file's thumbnail size into pixels.
    private float px;
    private static final int CAMERA = 1;
    private static final int ALBUM = 2;
    // Output location of the pending camera capture. openCamera sets it and onActivityResult
    // consumes it once.
    private Uri cameraUri;

    public TXGridView(Context context)
    {
        super(context);
        this.context = context;
        readAttributes(null);
        initDensity();
    }

    public TXGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initDensity();
    }

    public TXGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        initDensity();
    }

    // addable is assigned before readAttributes so that, with no AttributeSet, the boolean
    // attribute falls back to this value rather than false.
    public TXGridView(Context context, boolean addable)
    {
        super(context);
        this.context = context;
        this.addable = addable;
        readAttributes(null);
        initDensity();
    }

    // The ImageLoader and the item sizes are set only here. Every constructor calls this, with a
    // null AttributeSet when the view is built in code.
    private void readAttributes(AttributeSet attrs)
    {
        this.imageLoader = new ImageLoader(context);
        // Indices 0–6 are positions within R.styleable.txgridview, and each default comes from a
        // dimension resource. Note that index 5 feeds marginTop and index 4 feeds marginLeft.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.txgridview);
        this.itemWidth =
            (int)typedArray.getDimension(0,
                this.getResources().getDimension(R.dimen.txgridview_item_width));
        this.itemHeight =
            (int)typedArray.getDimension(1,
                this.getResources().getDimension(R.dimen.txgridview_item_height));

        this.singleItemWidth =
            (int)typedArray.getDimension(2,
                this.getResources().getDimension((R.dimen.txgridview_item_width_of_single)));
        this.singleItemHeight =
            (int)typedArray.getDimension(3,
                this.getResources().getDimension((R.dimen.txgridview_item_height_of_single)));
        this.marginTop =
            (int)typedArray.getDimension(5,
                getResources().getDimension(R.dimen.txgridview_margin_parent_top));
        this.marginLeft =
            (int)typedArray.getDimension(4,
                getResources().getDimension(R.dimen.txgridview_margin_parent_left));
        
        // Caps for a single file tile: three columns of item width plus left margin, e.g. (10 +
        // 100) * 3 = 330. The height cap is built the same way and also uses marginLeft.
        this.maxWidth = (this.marginLeft + this.itemWidth) * 3;
        this.maxHeight = (this.marginLeft + this.itemHeight) * 3;

        this.addable = typedArray.getBoolean(6, this.addable);
        // Builds the initial grid from an empty list, which shows only the add tile when addable.
        // px is still unset at this point; layoutItems tolerates that because it reads px only
        // when given a non-null file list.
        this.setImagePaths(new ArrayList<String>());
    }

    // Adds itemViews as children positioned by margins. Column count is 1 for one view, 2 for two
    // or four views, and 3 otherwise, so three views sit in one row and five fill rows of 3 + 2.
    private void layoutItems(List<TXFiles> TXFilesList, View... itemViews)
    {
        // number of columns
        int layout = 3;
        switch (itemViews.length)
        {
            case 1:
                layout = 1;
                break;
            case 2:
                layout = 2;
                break;
            case 4:
                layout = 2;
                break;
        }

        if (layout == 1)
        {
            TXAttachmentView attachment = (TXAttachmentView)itemViews[0];
            if (attachment != null)
            {

                LayoutParams lparm = null;
                // Only a first file whose typei is 1 is sized from its thumbnail; any other single
                // tile uses the current item size.
                if (TXFilesList != null && null != TXFilesList.get(0) && 1 == TXFilesList.get(0).typei)
                {
                    TXFiles TXFiles = TXFilesList.get(0);
                    
                    // Thumbnail size is multiplied by density, halved, then capped. For example,
                    // 600 × 400 at density 2 gives 600 × 400, which is cut to 330 wide when
                    // maxWidth is 330. A zero dimension falls back to the item size.
                    int width = (int)(TXFiles.thumbnailWidth * px/2);
                    int height = (int)(TXFiles.thumbnailHeight * px/2);
                    
                    if (width > maxWidth)
                    {
                        width = maxWidth;
                    }
                    if (height > maxHeight)
                    {
                        height = maxHeight;
                    }
                    
                    if (width == 0)
                    {
                        width = currentItemWidth;
                    }
                    if (height == 0)
                    {
                        height = currentItemHeight;
                    }
                    
                    lparm = new LayoutParams(width, height);
                    
                    lparm.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    lparm.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    lparm.setMargins(this.marginLeft, marginTop, marginLeft, 0);
                    if (null != attachment.getAttachmentIcon())
                    {
                        // Limits the icon itself to the same caps as the tile.
                        attachment.getAttachmentIcon().setMaxWidth(maxWidth);
                        attachment.getAttachmentIcon().setMaxHeight(maxHeight);
                    }
                    attachment.setLayoutParams(lparm);
                    addView(attachment);
                }
                else
                {
                    lparm = new LayoutParams(currentItemWidth, currentItemHeight);
                    lparm.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    lparm.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    lparm.setMargins(this.marginLeft, marginTop, 0, 0);
                    attachment.setLayoutParams(lparm);
                    addView(attachment);
                }
            }
        }
        else
        {
            int viewTop = 0;
            int viewLeft = 0;
            int count = 0;

            for (View view : itemViews)
            {
                // Null entries, left by setFiles for null thumbnails, are skipped without
                // advancing count, so later tiles close the gap.
                if (view != null)
                {
                    LayoutParams layoutParams = new LayoutParams(currentItemWidth, currentItemHeight);

                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);

                    // Every layout-th tile opens a new row: the first row sits at marginTop, and
                    // each later row a further marginTop plus item height down. Tiles within a row
                    // step right by marginLeft plus item width; with 3 columns, width 100 and
                    // margin 10, the lefts are 10, 120 and 230.
                    if (count % layout == 0)
                    {
                        viewTop += (count == 0 ? this.marginTop : this.marginTop + currentItemHeight);
                        viewLeft = this.marginLeft;
                        layoutParams.setMargins(viewLeft, viewTop, 0, 0);
                    }
                    else
                    {
                        viewLeft += this.marginLeft + currentItemWidth;
                        layoutParams.setMargins(viewLeft, viewTop, 0, 0);
                    }

                    view.setLayoutParams(layoutParams);
                    addView(view);
                    count++;
                }
            }
        }
    }

    // Lays out tiles without a file list, so a lone tile always takes currentItemWidth and
    // currentItemHeight.
    private void layoutViews(View... itemViews)
    {
        this.layoutItems(null, itemViews);
    }
    
    private void initDensity()
    {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // Requires an Activity context; any other Context throws ClassCastException here, during
        // construction.
        Activity activity = (Activity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        px = localDisplayMetrics.density;
    }
    
    final void openCamera()
    {
        try
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String cameradirStr = AppConfig.getCameraDir();
            // The file is named by the current time in milliseconds under the configured camera
            // directory. It is passed to the camera through EXTRA_OUTPUT and remembered in
            // cameraUri for onActivityResult.
            cameraUri = Uri.fromFile(new File(cameradirStr, String.valueOf(System.currentTimeMillis()) + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.putExtra("path", cameraUri.getPath());
            ((Activity)context).startActivityForResult(intent, CAMERA);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no activity handles ACTION_IMAGE_CAPTURE: a toast is shown, and
            // cameraUri stays as already set.
            ToastUtil.showToast(context, "camera not found");
        }
    }
    
    final void openAlbum()
    {
        Intent intent = new Intent();
        intent.setClass(context, TXPhotoAlbumActivity.class);
        intent.putExtra("is_photo_select", true);
        // Lets the album pick only as many images as keep the total at nine, e.g. 9 - 4 = 5 when
        // four are already chosen.
        intent.putExtra("max_photo_select", 9 - selectedPaths.size());
        ((Activity)context).startActivityForResult(intent, ALBUM);
    }
    
    public ImageLoader getImageLoader()
    {
        return this.imageLoader;
    }
    
    // The host Activity must call this with its own onActivityResult arguments; openCamera and
    // openAlbum start their requests with CAMERA or ALBUM as the request code.
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String tip;
        switch (requestCode)
        {
            case CAMERA:
                if (resultCode == Activity.RESULT_OK)
                {
                    if (null != cameraUri)
                    {
                        // Appends the captured file's path, clears cameraUri so the capture is
                        // used only once, and rebuilds the grid.
                        selectedPaths.add(cameraUri.getPath());
                        cameraUri = null;
                        setImagePaths(selectedPaths);
                    }
                    else
                    {
                        tip = context.getString(R.string.tip_get_photo_fail);
                        ToastUtil.showToast(context, tip);
                    }
                }
                break;
            case ALBUM:
                // Album result: paths already in the list are skipped, so picking the same image
                // again keeps a single entry.
                if (resultCode == 12)
                {
                    List<String> paths = (List<String>)data.getSerializableExtra("photo_select_list");
                    for (String p : paths)
                    {
                        if (!selectedPaths.contains(p))
                        {
                            selectedPaths.add(p);
                        }
                    }
                    setImagePaths(selectedPaths);
                }
                break;
            case 102:
                if (resultCode == 103)
                {
                    // Replaces the list wholesale with the returned one. If the extra is missing,
                    // setImagePaths turns the null into an empty list.
                    selectedPaths.clear();
                    selectedPaths = (ArrayList<String>)data.getSerializableExtra("photo_select_list");
                    setImagePaths(selectedPaths);
                }
                break;
            default:
                break;
        }
    }
    
    public void setOnItemListener(AttachmentActionListener listener, boolean deletable)
    {
        this.deletable = deletable;
        this.itemListener = listener;
    }

    public void setImagePaths(ArrayList<String> selectedPaths)
    {
        // Clears old tiles first, which also unregisters their listeners through the overridden
        // removeAllViews.
        this.removeAllViews();
        if(null == selectedPaths)
        {
            selectedPaths = new ArrayList<String>();
        }
        
        this.selectedPaths = selectedPaths;
        
        int showSize;
        // An add tile is appended only while fewer than nine paths are held: 3 paths give 4 tiles,
        // and 9 paths give 9.
        if (this.addable && this.selectedPaths.size() < 9)
        {
            showSize = selectedPaths.size() + 1;
        }
        else
        {
            showSize = selectedPaths.size();
        }

        // The larger single-item size is used only for exactly one path with no add tile, because
        // an add tile would make two tiles.
        if (selectedPaths.size() == 1 && !this.addable)
        {
            currentItemWidth = singleItemWidth;
            currentItemHeight = singleItemHeight;
        }
        else
        {
            currentItemWidth = itemWidth;
            currentItemHeight = itemHeight;
        }

        TXAttachmentView[] itemViews = new TXAttachmentView[showSize];
        for (int i = 0; i < itemViews.length; i++)
        {
            TXAttachmentView attachment = new TXAttachmentView(this.getContext());

            ImageView iconImageView = attachment.getAttachmentIcon();
            iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            
            // The slot just past the last path holds the add tile.
            if (this.addable && i == selectedPaths.size())
            {
                iconImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_add));
                iconImageView.setTag(R.id.tag_txgridview_itemadd, this.addTag);
            }
            else if (this.addable)
            {
                String path = selectedPaths.get(i);
                if (path.contains("/"))
                {
                    this.imageLoader.displayNoRetry(iconImageView, "file://" + selectedPaths.get(i), 
                        R.drawable.default_image, currentItemWidth, currentItemHeight);
                }
                else
                {
                    this.imageLoader.displayWithSize(iconImageView, path, 
                        R.drawable.default_image, currentItemWidth, currentItemHeight);
                }
                iconImageView.setTag(R.id.tag_txgridview_itemindex, i);
            }
            else
            {
                String path = selectedPaths.get(i);
                if (path.startsWith("drawable://"))
                {
                    this.imageLoader.displayNoRetry(iconImageView, path, 
                        R.drawable.default_image, currentItemWidth, currentItemHeight);
                }
                else
                {
                    this.imageLoader.displayWithColor(iconImageView, path, 
                        "#E6E6E6", currentItemWidth, currentItemHeight);
                }
                iconImageView.setTag(R.id.tag_txgridview_itemindex, i);
            }
            
            // The click and long-click handlers receive this view and the tile index i.
            attachment.setOnClickListener(new AttachmentClickListener(this, iconImageView, attachment, i));
            attachment.setOnLongClickListener(new AttachmentLongClickListener(this, attachment, i));
            itemViews[i] = attachment;
        }

        layoutViews(itemViews);
    }
    
    public void setFiles(List<TXFiles> TXFilesList)
    {
        this.removeAllViews();

        if (null != TXFilesList)
        {
            // Thumbnail URIs become selectedPaths, and file URIs go to the click handlers. The
            // tiles have already been removed, so a null thumbnail list leaves the grid empty.
            this.selectedPaths = FileUtils.getThumbnailUris(TXFilesList);
            ArrayList<String> fileIds = FileUtils.getFileUris(TXFilesList);
            if (null == this.selectedPaths)
            {
                return;
            }

            // Unlike setImagePaths, a single file uses the single-item size whether or not the
            // grid is addable.
            if (this.selectedPaths.size() == 1)
            {
                currentItemWidth = singleItemWidth;
                currentItemHeight = singleItemHeight;
            }
            else
            {
                currentItemWidth = itemWidth;
                currentItemHeight = itemHeight;
            }
            TXAttachmentView[] itemViews = new TXAttachmentView[selectedPaths.size()];

            for (int i = 0; i < itemViews.length; i++)
            {
                TXAttachmentView attachment = new TXAttachmentView(this.getContext());
                // TXFilesList is read at the same index as the thumbnail list.
                attachment.setFile(TXFilesList.get(i), this.addable);
                ImageView iconImageView = attachment.getAttachmentIcon();
                iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                
                String path = selectedPaths.get(i);
                // A null thumbnail leaves its slot null and its tile unbuilt; layoutItems skips
                // that slot.
                if (null != path)
                {
                    if (path.startsWith("drawable://"))
                    {
                        this.imageLoader.displayNoRetry(iconImageView, path, 
                            R.drawable.default_image, currentItemWidth, currentItemHeight);
                    }
                    else
                    {
                        this.imageLoader.displayWithColor(iconImageView, path, 
                            "#E6E6E6", currentItemWidth, currentItemHeight);
                    }
                    iconImageView.setTag(R.id.tag_txgridview_itemindex, i);
                    attachment.setOnClickListener(new AttachmentClickListener2(this, iconImageView, fileIds, attachment, i));
                    attachment.setOnLongClickListener(new AttachmentLongClickListener2(this, attachment, i));
                    itemViews[i] = attachment;
                }
            }
            
            // Passing the file list lets a single image file be sized from its thumbnail.
            layoutItems(TXFilesList, itemViews);
        }
    }
    
    
    public void setItemsClickable(boolean clickable)
    {
        this.clickable = clickable;
    }
    
    public void showChooseDialog()
    {
        final Dialog dialog = new Dialog(context, R.style.ActionSheet);
        // Builds a bottom-anchored action sheet with take-photo, album and cancel buttons. Each
        // button's listener receives this view and the dialog.
        LayoutInflater inflater = (LayoutInflater)((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_choose_image, null);
        final Button takePhotoBtn = (Button) layout.findViewById(R.id.take_photo);
        final Button openAlbumBtn = (Button) layout.findViewById(R.id.open_album);
        final Button cancelBtn = (Button) layout.findViewById(R.id.cancel);
        takePhotoBtn.setOnClickListener(new ResetDialogClickListener(this, dialog));
        openAlbumBtn.setOnClickListener(new RefreshDialogClickListener(this, dialog));
        cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
        layout.setMinimumWidth(1000);
        // The window attributes are changed in place and applied through onWindowAttributesChanged
        // before the content is set and the dialog is shown.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = -1000;
        attributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setContentView(layout);
        dialog.show();
    }
    
    /**
     * 获取已选择的图片路径
     *
     * @return List<String>
     */
    public List<String> getSelectedPaths()
    {
        // Returns the live list, not a copy. Changing it changes what the album limit and later
        // grid rebuilds see.
        return this.selectedPaths;
    }
    
    @Override  
    public void removeAllViews() {  
        // Unregisters each TXAttachmentView's listener before the children are detached; other
        // child types are removed without this step.
        int count = getChildCount();  
        for (int i = 0; i < count; i++) {  
            View view = getChildAt(i);
            if(null != view && view instanceof TXAttachmentView)
            {
                TXAttachmentView attachView = (TXAttachmentView) view;
                attachView.unregisterListener();
            }
        } 
        super.removeAllViews();  
    }  
}
