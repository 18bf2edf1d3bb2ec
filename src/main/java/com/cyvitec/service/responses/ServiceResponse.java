/*
 * Declares the read-only description, error code and school id that implementing responses expose.
 */
package com.cyvitec.service.responses;

public interface ServiceResponse {
    String getDescription();
    String getErrorCode();
    String getSchoolId();
}
