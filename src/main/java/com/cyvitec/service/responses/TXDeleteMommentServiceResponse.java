package com.cyvitec.service.responses;

/**
 * Delete moment service response.
 */
public class TXDeleteMommentServiceResponse extends BaseServiceResponse { }
