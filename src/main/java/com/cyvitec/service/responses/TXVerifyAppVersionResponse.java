/*
 * Holds a public ArrayList of feature strings, null until assigned directly.
 */
package com.cyvitec.service.responses;

import java.util.ArrayList;

public class TXVerifyAppVersionResponse extends BaseServiceResponse {
    public ArrayList<String> features;
}
