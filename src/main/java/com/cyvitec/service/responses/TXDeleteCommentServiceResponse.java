package com.cyvitec.service.responses;

/**
 * Delete comment service response.
 */
public class TXDeleteCommentServiceResponse extends BaseServiceResponse { }
