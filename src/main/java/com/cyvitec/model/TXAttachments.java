package com.cyvitec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachment list of a moment or activity; its JSON, base64 encoded, is the "attachments" text.
 * The list starts empty, so entries can be added to a new instance.
 */
public class TXAttachments implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TXAttachment> files = new ArrayList<TXAttachment>();

	public List<TXAttachment> getFiles() {
		return files;
	}

	public void setFiles(List<TXAttachment> files) {
		this.files = files;
	}
}
