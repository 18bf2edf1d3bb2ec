/*
 * Orders TXFiles by name, lowercasing both names so case is ignored; FileManager.sortByName uses
 * it, and every name must be non-null.
 */
package com.cyvitec.util;

import com.cyvitec.model.TXFiles;

import java.util.Comparator;

class NameComparator implements Comparator<Object> {
    public int compare(Object object1, Object object2)
    {
    	TXFiles file1 = (TXFiles)object1;
    	TXFiles file2 = (TXFiles)object2;
        return file1.name.toLowerCase().compareTo(file2.name.toLowerCase());
    }
}
