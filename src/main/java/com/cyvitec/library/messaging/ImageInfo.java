/*
 * Serializable value holder that describes one image, its placement and where it is found; cropped
 * starts as false.
 */
package com.cyvitec.library.messaging;

import java.io.Serializable;

public class ImageInfo
  implements Serializable
{
  private static final long serialVersionUID = 6357311445381951917L;
  public float width;
  public float height;
  public float x;
  public float y;
  public float rotation;
  public String path;
  public String url;
  public String name;
  public String key;
  public boolean cropped = false;
}
