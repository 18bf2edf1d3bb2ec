/*
 * Cell that holds one immutable string of text content.
 */
package com.cyvitec.library.adapter;

public final class TextContent extends AbstractCell {
    public final String text;

    public TextContent(String text) {
        this.text = text;
    }
}
