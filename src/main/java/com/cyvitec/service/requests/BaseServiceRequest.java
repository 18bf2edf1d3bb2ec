/*
 * Shared base for the request classes. The constructor records device and app details once, and
 * getJson adds the session token and current school id from the app's private preferences before
 * Gson serializes the whole object, subclass fields included.
 */
package com.cyvitec.service.requests;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.DeviceInfo;

public class BaseServiceRequest implements ServiceRequest {
  protected String os;
  protected String appVersion;
  protected String osVersion;
  protected String device;
  protected String deviceID;

  protected String token;
  protected String schoolId;

  public BaseServiceRequest() {
    deviceID = DeviceInfo.getDeviceId();
    os = DeviceInfo.getOs();
    osVersion = DeviceInfo.getOsVersion();
    device = DeviceInfo.getDevice();
    appVersion = AppConfig.getVersionName();
  }

  public String getJson() {
    Gson gson = new Gson();

    SharedPreferences preferences = AppConfig.getContext().getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
    // Only null values are filled in, so a value set beforehand wins, and later calls reuse this
    // one even if the preferences change. A missing key yields an empty string.
    if (token == null && preferences != null) {
      token = preferences.getString("token", "");
    }

    if (schoolId == null && preferences != null) {
      schoolId = preferences.getString("current_school_id", "");
    }

    return gson.toJson(this);
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setDeviceID(final String deviceID) {
    this.deviceID = deviceID;
  }
}
