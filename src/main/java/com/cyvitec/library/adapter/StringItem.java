/*
 * A cell that holds one fixed string value.
 */
package com.cyvitec.library.adapter;

public final class StringItem extends AbstractCell {
    public final String value;

    public StringItem(String strText) {
        this.value = strText;
    }
}
