/*
 * Orders TXFiles by byte length and returns order or its negation, so FileManager.sortBySize picks
 * the direction.
 */
package com.cyvitec.util;

import com.cyvitec.model.TXFiles;

import java.util.Comparator;

class SizeComparator implements Comparator<Object> {
    private final int order;

    SizeComparator(int order) {
        this.order = order;
    }

    public int compare(Object object1, Object object2)
    {
    	TXFiles file1 = (TXFiles)object1;
    	TXFiles file2 = (TXFiles)object2;
        // With order 1, lengths 10 and 20 give -1, so the shorter file sorts first.
        return file1.length == file2.length ? 0 : (file1.length > file2.length ? order : -order);
    }
}
