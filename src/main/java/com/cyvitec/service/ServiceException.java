package com.cyvitec.service;

import java.util.HashMap;
import java.util.Map;

/**
 * detail holds either a key of ERROR_MESSAGES or free text such as the user-stop message;
 * lookupMessage turns a key into display text.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * Keys equal the constant names, so a server code is recognised only if it matches one of
	 * those strings exactly.
	 */
	private static final Map<String, String> ERROR_MESSAGES = new HashMap<String, String>();
	public static final String APP_VERSION_NOT_SUPPORTED = "APP_VERSION_NOT_SUPPORTED";
	public static final String AUTH_FAILURE = "AUTH_FAILURE";
	public static final String DEVICE_NOT_AUTHORIZED = "DEVICE_NOT_AUTHORIZED";
	public static final String INVALID_LOGIN = "INVALID_LOGIN";
	public static final String INVALID_NEW_PASSWORD = "INVALID_NEW_PASSWORD";
	public static final String INVALID_NEWSSTAND = "INVALID_NEWSSTAND";
	public static final String BOOK_NOT_SUPPORTED_FOR_DEVICE = "BOOK_NOT_SUPPORTED_FOR_DEVICE";
	public static final String LOGIN_EXISTS = "LOGIN_EXISTS";
	public static final String MAX_USER_DEVICES_REACHED = "MAX_USER_DEVICES_REACHED";
	public static final String PACKING_LIST_NOT_FOUND = "PACKING_LIST_NOT_FOUND";
	public static final String NO_ITEMS_IN_LIBRARY = "NO_ITEMS_IN_LIBRARY";
	public static final String SYSTEM_NOT_AVAILABLE = "SYSTEM_NOT_AVAILABLE";
	public static final String USER_NOT_ENTITLED = "USER_NOT_ENTITLED";
	public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
	public static final String UNKNOWN_HOST = "UNKNOWN_HOST";
	public static final String SSL_ERROR = "SSL_ERROR";
	public static final String XML_PARSING_ERROR = "XML_PARSING_ERROR";
	public static final String RETURN_IS_NOT_STREAM = "RETURN_IS_NOT_STREAM";

	/**
	 * No constructor sets code; it stays 0 unless setCode is called.
	 */
	private int code;
	private String detail = "";

	private ServiceException() {
		
	}

	public ServiceException(String detail) {
		super();
		this.setDetail(detail);
	}

	/**
	 * Detail stays "" here, so lookupMessage on it finds no text.
	 */
	public ServiceException(Throwable e) {
		super(e);
	}
	
	public ServiceException(Throwable e, String detail) {
		super(e);
		this.setDetail(detail);
	}

	static {
		// Filled once when the class loads; nothing here adds entries later.
		ERROR_MESSAGES
				.put(
						APP_VERSION_NOT_SUPPORTED,
						"This version of the application is no longer supported. Please upgrade to the latest version of the Nordwell.");

		ERROR_MESSAGES
				.put(
						AUTH_FAILURE,
						"Email and password do not match our records, please try again.");

		ERROR_MESSAGES
				.put(
						DEVICE_NOT_AUTHORIZED,
						"This device has not been properly authorized for use with your Nordwell account. To reauthorize your device, "
								+ "please sign out of the app and then sign back in.  If you continue to have trouble, please contact Nordwell Customer Support.");

		ERROR_MESSAGES
				.put(INVALID_LOGIN,
						"Email address is invalid. Please enter a valid email address.");

		ERROR_MESSAGES.put(INVALID_NEW_PASSWORD,
				"The password is invalid, please select another one.");

		ERROR_MESSAGES
				.put(
						INVALID_NEWSSTAND,
						"Invalid newsstand. Please contact customer service at support@nordwell.example.");
		ERROR_MESSAGES
				.put(
						BOOK_NOT_SUPPORTED_FOR_DEVICE,
						"Invalid book. Please send mail to us.");

		ERROR_MESSAGES.put(LOGIN_EXISTS,
				"The email address already exists, please select a different one.");

		ERROR_MESSAGES
				.put(
						MAX_USER_DEVICES_REACHED,
						"This account has reached its maximum number of authorized devices. Please de-authorize a device and try again.");

		ERROR_MESSAGES
				.put(
						PACKING_LIST_NOT_FOUND,
						"Packing list missing. Please contact customer service at support@nordwell.example.");

		ERROR_MESSAGES
				.put(NO_ITEMS_IN_LIBRARY,
						"You currently have no titles. Available titles can be found on the Shop tab.");

		ERROR_MESSAGES.put(SYSTEM_NOT_AVAILABLE,
				"Nordwell server not available, please try again later.");

		ERROR_MESSAGES
				.put(
						USER_NOT_ENTITLED,
						"User not entitled. Please contact customer service at support@nordwell.example.");

		ERROR_MESSAGES.put(SYSTEM_ERROR,
				"A server error has occurred. Please try again later.");

		ERROR_MESSAGES
				.put(
						UNKNOWN_HOST,
						"Cannot find the server, please reset your wifi connection to re-establish a working DNS. If that does not work, please try again later.");
		ERROR_MESSAGES
				.put(
						SSL_ERROR,
						"Failed to establish a secure connection to the login server, "
								+ "which may be caused by an incorrect date and time setting on your device. Please verify that the date and time on your "
								+ "device is set correctly and then try again.");
		ERROR_MESSAGES
				.put(
						XML_PARSING_ERROR,
						"Received malformed or corrupted data from the server. Please move to an area with a stronger wireless signal and try again.");

		ERROR_MESSAGES.put(RETURN_IS_NOT_STREAM, "Return is not stream.");
	}

	/**
	 * False for null or unknown codes, including numeric ones, since the table has no such keys.
	 */
	public static boolean hasErrorMessage(String errCode) {
		return ERROR_MESSAGES.containsKey(errCode);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDetail(String detail) {
		this.detail = detail;

	}

	public String getDetail() {
		return detail;
	}

	/**
	 * Returns null for codes without an entry; callers need a fallback message.
	 */
	public String lookupMessage(String errCode) {
		return (String) ERROR_MESSAGES.get(errCode);
	}
}
