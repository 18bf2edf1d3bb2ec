/*
 * Exposes a list of TXFiles through getFileList, which returns the private files field.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXFiles;

import java.util.List;

public class TXGetUserFilesResponse extends BaseServiceResponse{
    private List<TXFiles> files;

    public List<TXFiles> getFileList() {
        return files;
    }
}
