/*
 * Captures the Map<Long, String> type so that Gson can read such maps.
 */
package com.cyvitec.dao;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LongStringMapTypeToken extends TypeToken<Map<Long, String>> {

}
