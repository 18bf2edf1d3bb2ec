/*
 * Carries a list of TXFiles; files is null after construction until setFiles stores the given list
 * reference.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXFiles;

import java.util.List;

public class TXPersonalSpaceResponse extends BaseServiceResponse {
    private List<TXFiles> files;

    public TXPersonalSpaceResponse() {}

    public List<TXFiles> getFiles() {
        return files;
    }

    public void setFiles(List<TXFiles> files) {
        this.files = files;
    }
}
