/*
 * Compares TXFiles records by creation time for FileManager.sortByCreateTime, multiplying the sign
 * by a given order so that one class serves both directions.
 */
package com.cyvitec.util;

import com.cyvitec.model.TXFiles;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

class CreateTimeComparator implements Comparator<Object> {
    private final FileManager manager;
    private final int order;

    CreateTimeComparator(FileManager manager, int order) {
        this.manager = manager;
        this.order = order;
    }

    public int compare(Object object1, Object object2)
    {
    	TXFiles file1 = (TXFiles)object1;
    	TXFiles file2 = (TXFiles)object2;
        long lastModif1=0;
        long lastModif2=0;
        long result = 0;
		try {
			// A string createTime is parsed with the manager's shared formatter; when it is null,
			// the numeric createTimeLong is used instead.
			if (file1.createTime != null) {
				Date date1 = manager.dateFormat.parse(file1.createTime);
				lastModif1 = date1.getTime();
			} else
				lastModif1 = file1.createTimeLong;
			if (file2.createTime != null) {
				Date date2 = manager.dateFormat.parse(file2.createTime);
				lastModif2 = date2.getTime();
			} else
				lastModif2 = file2.createTimeLong;

        result= lastModif1 == lastModif2 ? 0 : (lastModif1> lastModif2 ? order : -order);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return (int) result;
    }
}
