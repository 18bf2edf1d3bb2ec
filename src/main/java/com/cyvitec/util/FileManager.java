/*
 * Keeps a process-wide cache of TXFiles records for the current user and school, and lists, sorts
 * and removes files. getInstance builds the single instance lazily, and its constructor loads the
 * cache from DataManager, so the user session must already be set. scanDirectory formats dates
 * with the same pattern that CreateTimeComparator later parses through the shared dateFormat.
 * release empties the cache and drops the instance, so the next getInstance reloads from storage.
 */
package com.cyvitec.util;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileManager {
	
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static FileManager instance = null;
    SimpleDateFormat dateFormat;
    private HashMap<String,TXFiles> cachedFiles;

    public FileManager() {
    	dateFormat = new SimpleDateFormat(DATE_PATTERN);
    	cachedFiles = new HashMap<String,TXFiles>();
        loadCachedFiles();
    }

    public static synchronized FileManager getInstance() {
        if (instance == null)
            instance = new FileManager();
        return instance;
    }

    public List<TXFiles> scanDirectory(String directory) {
        List<TXFiles> result = new ArrayList<TXFiles>();
        List<TXFiles> folders = new ArrayList<TXFiles>();
        List<TXFiles> files = new ArrayList<TXFiles>();
        File dir = new File(directory);
        // listFiles returns null when the path is not a readable directory, so directory must name
        // an existing directory.
        File[] list = dir.listFiles();
        for(File item: list) {
        	if(!item.isHidden()){
	            TXFiles fileItem = new TXFiles();
                fileItem.name = item.getName();
                fileItem.size = AppUtils.formatFileSize(item.length());
                fileItem.length = item.length();
	            fileItem.createTime = dateFormat.format(new Date(item.lastModified()));
                fileItem.localPath = directory+ File.separator+item.getName();
                if(item.isFile()) {
                	fileItem.isFolder = false;
                    fileItem.typei =  FileUtils.getFileTypeCode(item.getName());
                    files.add(fileItem);
                } else {
                	fileItem.isFolder = true;
                    folders.add(fileItem);
                }
        	}
        }
        // Folders come before files, and each group is sorted by name ignoring case; the two
        // temporary lists are cleared after copying.
        sortByName(folders);
        sortByName(files);
        result.addAll(folders);
        result.addAll(files);
        folders.clear();
        files.clear();
        return result;
    }
    
    public void addToCache(TXFiles member) {
    	// A record whose id is already cached is ignored, so the first object stored for an id
    	// stays.
    	if(!cachedFiles.containsKey(member.id)){
    		cachedFiles.put(member.id, member);
    	}
    }

    public void sortByName(List<TXFiles> files) {
        Collections.sort(files, new NameComparator());
    }

    public void sortByCreateTime(List<TXFiles> files, boolean isAsc) {
        // The comparators return order when the first item is larger, so 1 sorts ascending and -1
        // sorts descending.
        int order = -1;
        if(isAsc) order = 1;
        Collections.sort(files, new CreateTimeComparator(this, order));
    }

    public TXFiles getFile(String uuid){
        return cachedFiles.get(uuid);
    }
    /**
     * Each cached object is rewritten in place, with size taken from length and createTime from
     * createTimeLong, before it is added; the list follows HashMap iteration order and is not
     * sorted.
     */
    public List<TXFiles> getCachedFiles(){
        List<TXFiles> list = new ArrayList<TXFiles>();
        for(Map.Entry<String, TXFiles> entity : cachedFiles.entrySet()){
            TXFiles file=entity.getValue();
            file.size=AppUtils.formatFileSize(file.length);
            file.createTime=AppUtils.formatTime(file.createTimeLong,DATE_PATTERN);
            list.add(file);
        }
        return list;
    }

    public void sortBySize(List<TXFiles> files, boolean isAsc) {
        int order = -1;
        if(isAsc) order = 1;
        Collections.sort(files, new SizeComparator(order));
    }
    public void loadCachedFiles(){
    	List<TXFiles> files=DataManager.getInstance().getFilesBySchool(UserSession.getInstance().user.getId(),UserSession.getInstance().schoolId);
    	for(TXFiles file : files){
    		// Records with status 1 stay cached only while their local file exists; otherwise
    		// their stored record is deleted. Records with any other status are cached without
    		// checking the disk.
    		if(file.status == 1){
    			boolean exist=AppUtils.fileExists(file.localPath);
    			if(exist){
    				cachedFiles.put(file.id, file);
    			}else{
    				DataManager.getInstance().deleteFileRecord(file.id,file.uuid,UserSession.getInstance().user.getId(),UserSession.getInstance().schoolId);
    			}
    		}else{
    			cachedFiles.put(file.id, file);
    		}
    	}
    	
    }
    
    public boolean removeFile(String id) {
    	if(cachedFiles.get(id) != null){
    		TXFiles file = cachedFiles.get(id);
    		// A record with a nonzero transferCount is kept and a toast is shown; the method
    		// returns false then, and also when the id is not cached.
    		if(file.transferCount == 0){
    			cachedFiles.remove(id);
    			DataManager.getInstance().deleteFileRecord(file.id,file.uuid,UserSession.getInstance().user.getId(),UserSession.getInstance().schoolId);
    			// The local file is deleted only when it lies under the download directory, so
    			// files elsewhere survive the removal of their record.
    			if(file.localPath != null && file.localPath.startsWith(AppConfig.getDownloadDir())){
    				File localFile = new File(file.localPath);
    				if(localFile.exists() && localFile.isFile()) localFile.delete();
    			}
    			
    			return true;
    		}else{
    			ToastUtil.showToast(AppConfig.getContext(), ResourceIds2.file_is_in_use);
    			return false;
    		}
    	}
        return false;
    }

    public void release(){
        cachedFiles.clear();
        instance = null;
    }
}
