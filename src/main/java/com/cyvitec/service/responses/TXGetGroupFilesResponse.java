/*
 * Keeps TXFiles objects in the private field files, reached through getFileList and setFileList,
 * so accessor-based code sees the name fileList.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXFiles;

import java.util.List;

public class TXGetGroupFilesResponse extends BaseServiceResponse {
    private List<TXFiles> files;


    public List<TXFiles> getFileList() {
        return files;
    }

    public void setFileList(List<TXFiles> files) {
        this.files = files;
    }

}
