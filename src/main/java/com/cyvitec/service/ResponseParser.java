package com.cyvitec.service;

import com.google.gson.Gson;
import com.cyvitec.service.responses.BaseServiceResponse;

public class ResponseParser {

	/**
	 * Returns null on any parse failure, including a class that isn't a BaseServiceResponse.
	 */
	public static BaseServiceResponse parseResponse(String respContent, Class clazz) {
		Gson gson = new Gson();
		BaseServiceResponse resp = null; 
		try {
			resp = (BaseServiceResponse) gson.fromJson(respContent, clazz);  
		} catch (Exception e) {
			e.printStackTrace();
		}  

		return resp;
	}
}
