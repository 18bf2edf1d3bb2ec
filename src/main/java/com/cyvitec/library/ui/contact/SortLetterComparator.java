/*
 * Orders TXUser objects by their sort letter strings, for sorting contact lists into letter
 * groups.
 */
package com.cyvitec.library.ui.contact;

import com.cyvitec.model.TXUser;

import java.util.Comparator;

public class SortLetterComparator implements Comparator {

    // "@" sorts before everything, "#" after everything
    public int compareSortLetter(TXUser o1, TXUser o2) {

        // Equal letters compare as 0, including two "@" or two "#"; a null sort letter on o1
        // throws here.
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;

        } else if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
            return -1;

        } else if (o1.getSortLetter().equals("#") || o2.getSortLetter().equals("@")) {
            return 1;

        } else {
            // Otherwise String order applies, e.g. "A" against "C" gives -2.
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
    }

    @Override
    public int compare(Object e1, Object e2) {
        // Any object that is not a TXUser fails the cast with ClassCastException.
        TXUser o1 = (TXUser) e1;
        TXUser o2 = (TXUser) e2;

        return compareSortLetter(o1, o2);
    }

}
