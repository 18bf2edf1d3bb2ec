package com.cyvitec.service.responses;

/**
 * Download response.
 * <p>
 * No extra message except the base response fields is attached in this response
 *
 */
public class TXDownloadResponse extends BaseServiceResponse { }
