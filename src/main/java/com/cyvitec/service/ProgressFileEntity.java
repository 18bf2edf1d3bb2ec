package com.cyvitec.service;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

/**
 * File upload body that reports bytes written to a ProgressListener.
 */
public class ProgressFileEntity extends FileEntity {
  
    private final ProgressListener listener;  
  
    public ProgressFileEntity(ProgressListener progressListener, File file, String contentType) {  
        super(file, contentType);  
    	this.listener = progressListener;
    } 
  
    @Override  
    public void writeTo(OutputStream outstream) throws IOException {  
        // Sends the file through a CountingOutputStream bound to the listener, so progress follows
        // the actual write.
        super.writeTo(new CountingOutputStream(outstream, this.listener));  
    }  
}
