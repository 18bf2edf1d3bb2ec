/*
 * Helpers built on AppUtils for TXFiles records: a type code derived from the name's extension,
 * icon or thumbnail URIs chosen by that code, temp-file naming and renaming, and an options dialog
 * whose rows depend on type and download status. FileManager.scanDirectory stores
 * getFileTypeCode's result in typei, which the other methods branch on: 1 for images, 12 and 13
 * for audio and video, and 5 when no extension matches.
 */
package com.cyvitec.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileUtils extends AppUtils {


	public static final String TEMP_SUFFIX = ".temp";
    

    /**
     * Returns null without showing anything for images (typei 1). For any other type it builds,
     * shows and returns a dialog whose option rows all call the same listener, so the listener
     * must tell them apart by the clicked view.
     */
    public static AlertDialog showOptionsDialog(TXFiles item, Context context, View.OnClickListener listener) {
        AlertDialog contextDialog = null;
        if(item.typei != 1) {
        	contextDialog = new AlertDialog.Builder(context).create();
            contextDialog.setCanceledOnTouchOutside(true);
            contextDialog.setCancelable(true);
            View view = LayoutInflater.from(context).inflate( LayoutIds.layout_message_option_popup, null);
        	
            TextView title = (TextView)view.findViewById( ResourceIds.alert_title);
            TextView title_size = (TextView)view.findViewById( ResourceIds.alert_title_size);
            title_size.setVisibility(View.VISIBLE);
            title.setText(item.name);
            title_size.setText(formatFileSize(item.length));
            
            LinearLayout play = (LinearLayout)view.findViewById( ResourceIds.play);
            LinearLayout open = (LinearLayout)view.findViewById( ResourceIds.open);
            LinearLayout download = (LinearLayout)view.findViewById( ResourceIds.download);
            LinearLayout countinue_download = (LinearLayout)view.findViewById( ResourceIds.countinue_download);
            LinearLayout cancel_download = (LinearLayout)view.findViewById( ResourceIds.cancel_download);
            play.setOnClickListener(listener);
            open.setOnClickListener(listener);
            
            download.setOnClickListener(listener);
            countinue_download.setOnClickListener(listener);
            cancel_download.setOnClickListener(listener);
            
            // With the local file present and status 1, the open row is shown, or play for audio
            // and video. Otherwise audio and video show play, status 6 adds cancel, status 5 adds
            // cancel and continue, and any other status adds download; for example, a missing .mp3
            // at status 5 shows play, cancel and continue.
            boolean isFileExist=fileExists(item.localPath);
            if(isFileExist && item.status == 1){
                open.setVisibility(View.VISIBLE);
                if(item.typei == 12 || item.typei == 13){
                    play.setVisibility(View.VISIBLE);
                    open.setVisibility(View.GONE);
                }
            }else{
            	 if(item.typei == 12 || item.typei == 13){
                     play.setVisibility(View.VISIBLE);
                     open.setVisibility(View.GONE);
                 }
            	 if(item.status == 6){
            		 cancel_download.setVisibility(View.VISIBLE);
            	 }else if(item.status == 5){
            		 cancel_download.setVisibility(View.VISIBLE);
            		 countinue_download.setVisibility(View.VISIBLE);

            	 }else{
            		 download.setVisibility(View.VISIBLE);
            	 }
                
            }
        	// setContentView comes after show because AlertDialog installs its own layout when it
        	// is first shown, which would replace a view set earlier.
        	contextDialog.show();
        	contextDialog.setContentView(view);
        }
    	
        return contextDialog;
    }
    
    public static String getTempPath(TXFiles file){
    	// A null file gives null; otherwise the name is the uuid, then the extension from
    	// getFileExtension, then .temp.
    	return file != null ? file.uuid + getFileExtension(file.name) + TEMP_SUFFIX : null;
    }
    
    /**
     * If either argument is null this returns false; otherwise it returns whatever File.renameTo
     * reports, which is false when the rename fails.
     */
    public static boolean renameFile(File temp, File file){
    	if(temp != null && file != null){
    		return temp.renameTo(file);
    	}
    	return false;
    }
    
    /**
     * Produces one entry per file in list order: the uuid for images and a drawable icon URI for
     * any other type. A null list returns null.
     */
    public static ArrayList<String> getFileUris(List<TXFiles> files) {
		if (files != null) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			TXFiles file = null;
			for (Iterator<TXFiles> it = files.iterator(); it.hasNext();) {
				file = it.next();
				if (file.typei == 1) {
					imageUrls.add(file.uuid);
				} else
					imageUrls.add(getTypeIconUri(file.typei));
			}
			return imageUrls;
		}
		return null;
	}
    /**
     * Works like getFileUris, except that images contribute their thumbnailUUID instead of their
     * uuid.
     */
    public static ArrayList<String> getThumbnailUris(List<TXFiles> files) {
		if (files != null) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			TXFiles file = null;
			for (Iterator<TXFiles> it = files.iterator(); it.hasNext();) {
				file = it.next();
				if (file.typei == 1) {
					imageUrls.add(file.thumbnailUUID);
				} else
					imageUrls.add(getTypeIconUri(file.typei));
			}
			return imageUrls;
		}
		return null;
	}
    private static String getTypeIconUri(int typei) {
		switch (typei) {
		case 1:// image
			return "drawable://" + DrawableIds. file_type_image;
		case 3:// zallato
			return "drawable://" + DrawableIds. file_type_zallato;
		case 6:// doc
			return "drawable://" + DrawableIds. file_type_doc;
		case 7:// xls
			return "drawable://" + DrawableIds. file_type_xls;
		case 8:// ppt
			return "drawable://" + DrawableIds. file_type_ppt;
		case 10:// xml
			return "drawable://" + DrawableIds. file_type_xml;
		case 11:// zip
			return "drawable://" + DrawableIds. file_type_zip;
		case 9:// html
			return "drawable://" + DrawableIds. file_type_html;
		case 13:// video
			return "drawable://" + DrawableIds. file_type_video;
		case 12:// audio
			return "drawable://" + DrawableIds. file_type_audio;
		case 14:// txt
			return "drawable://" + DrawableIds. file_type_txt;
		case 15:// htm
			return "drawable://" + DrawableIds. file_type_htm;
		case 16:// bat
			return "drawable://" + DrawableIds. file_type_bat;
		case 0:// pdf
			return "drawable://" + DrawableIds. file_type_pdf;
		default:
			return "drawable://" + DrawableIds. file_type_unknow;
		}

	}
    public static String getFirstThumbnail(List<TXFiles> files) {
		String file_uri = null;
    	// A null or empty list gives null; otherwise only the first record decides the result.
    	if (files != null && files.size() > 0) {
			TXFiles file = files.get(0);
			if (file.typei == 1) {
				file_uri = file.thumbnailUUID;
			} else
				file_uri = getTypeIconUri(file.typei);
		}
		return file_uri;
	}
    /**
     * Takes the text after the last dot and compares it ignoring case. A null name, a name without
     * a dot and an unlisted extension all give 5: report.PDF gives 0, while archive.tar.gz
     * compares gz and gives 5.
     */
    public static int getFileTypeCode(String name) {
        String t = null;
        int type = 5;
        if (name != null) {
            String[] str = name.split("\\.");
            // split drops trailing empty strings, so a name ending in a dot, such as notes.,
            // yields one element and returns 5.
            if (str.length == 1) {
                return type;
            }
            t = str[str.length - 1];
            if (t.equalsIgnoreCase("png")
                    || t.equalsIgnoreCase("jpg")
                    || t.equalsIgnoreCase("bmp")
                    || t.equalsIgnoreCase("gif")
                    || t.equalsIgnoreCase("dwg")
                    || t.equalsIgnoreCase("psd")
                    || t.equalsIgnoreCase("jpeg")
                    ) {
                type = 1;
            } else if (t.equalsIgnoreCase("xml")
                    ) {
                type = 10;
            } else if (t.equalsIgnoreCase("mid")
                    || t.equalsIgnoreCase("wav")
                    || t.equalsIgnoreCase("mp3")
                    ) {
                type = 12;
            } else if (t.equalsIgnoreCase("pdf")
                    ) {
                type = 0;
            } else if (t.equalsIgnoreCase("doc")
                    || t.equalsIgnoreCase("docx")
                    ) {
                type = 6;
            } else if (t.equalsIgnoreCase("xls")
                    || t.equalsIgnoreCase("xlsx")
                    ) {
                type = 7;
            } else if (t.equalsIgnoreCase("ppt")
                    || t.equalsIgnoreCase("pptx")) {
                type = 8;
            } else if (t.equalsIgnoreCase("txt")
                    ) {
                type = 14;
            } else if (t.equalsIgnoreCase("mov")
                    || t.equalsIgnoreCase("avi")
                    || t.equalsIgnoreCase("mp4")
                    || t.equalsIgnoreCase("mp4")
                    || t.equalsIgnoreCase("m4v")
                    || t.equalsIgnoreCase("m4a")) {
                // m4a is grouped with the video extensions, so it gets code 13 rather than the
                // audio code 12.
                type = 13;
            } else if (t.equalsIgnoreCase("rar")
                    || t.equalsIgnoreCase("zip")) {
                type = 11;
            }
            else if (t.equalsIgnoreCase("zallato")) {
                type = 3;
            }
            else if (t.equalsIgnoreCase("html")) {
                type = 9;
            }
            else if (t.equalsIgnoreCase("htm")) {
                type = 15;
            }
            else if (t.equalsIgnoreCase("bat")
                    ||t.equalsIgnoreCase("exe")) {
                type = 16;
            }
        }
        return type;
    }
}
