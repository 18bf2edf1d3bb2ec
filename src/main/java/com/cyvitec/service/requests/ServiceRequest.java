/*
 * Contract the request classes meet through BaseServiceRequest; getJson yields their JSON text.
 */
package com.cyvitec.service.requests;

public interface ServiceRequest {
  public String getJson();

  public String toString();
}
