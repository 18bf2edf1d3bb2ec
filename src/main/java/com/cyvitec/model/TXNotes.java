/*
 * Serializable note data held in public fields that callers read and write directly; file links
 * the note to a TXFiles entry.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXNotes implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String color;
	public String description;
	public TXFiles file;
	public boolean isPublic;
	public String content;
	public int pageNumber;
	public int thumbnailID;
	public int localID;
	public String createTime;
	public String modifyTime;
	public int id;
	
}
