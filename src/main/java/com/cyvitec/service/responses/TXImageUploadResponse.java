/*
 * Carries one image UUID string, read back through getImageUuid.
 */
package com.cyvitec.service.responses;

public class TXImageUploadResponse extends BaseServiceResponse{

    private String imageUuid;

    public TXImageUploadResponse() {}

    public String getImageUuid(){
        return imageUuid;
    }

}
