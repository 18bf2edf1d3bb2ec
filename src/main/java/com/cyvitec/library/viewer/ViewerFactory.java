/*
 * Maps file type codes to preview page classes and builds pages by reflection. The eagerly created
 * singleton fills the map once. canView accepts a non-null file whose code is mapped, and
 * createViewer returns a new page of the mapped class, or null when canView fails or reflection
 * throws. Codes 12 and 13 map to MediaViewer, 9, 10, 14 and 15 to HtmlViewer, 1 to ImageViewer,
 * and the rest of 0 to 16 to OtherViewer, so codes outside that range cannot be viewed.
 */
package com.cyvitec.library.viewer;

import com.cyvitec.model.TXFiles;

import java.util.HashMap;

public class ViewerFactory {

  // viewer class names keyed by TXFiles.typei
  private HashMap<Integer, String> viewerClasses;
  public static ViewerFactory instance = new ViewerFactory();

  private ViewerFactory() {

    viewerClasses = new HashMap<Integer, String>();
    viewerClasses.put(12, MediaViewer.class.getName());
    viewerClasses.put(16, OtherViewer.class.getName());
    viewerClasses.put(4, OtherViewer.class.getName());
    viewerClasses.put(7, OtherViewer.class.getName());
    viewerClasses.put(15, HtmlViewer.class.getName());
    viewerClasses.put(9, HtmlViewer.class.getName());
    viewerClasses.put(1, ImageViewer.class.getName());
    viewerClasses.put(5, OtherViewer.class.getName());
    viewerClasses.put(2, OtherViewer.class.getName());
    viewerClasses.put(0, OtherViewer.class.getName());
    viewerClasses.put(8, OtherViewer.class.getName());
    viewerClasses.put(3, OtherViewer.class.getName());
    viewerClasses.put(14, HtmlViewer.class.getName());
    viewerClasses.put(13, MediaViewer.class.getName());
    viewerClasses.put(6, OtherViewer.class.getName());
    viewerClasses.put(10, HtmlViewer.class.getName());
    viewerClasses.put(11, OtherViewer.class.getName());
  }

  public FilePreviewPage createViewer(TXFiles file) {

    if (!canView(file)) {
      return null;
    }
    String className = viewerClasses.get(file.typei);
    FilePreviewPage instance = null;
    if (className != null) {
      try {
        Class clazz = Class.forName(className);
        // newInstance uses the no-argument constructor, so the page has no view until its
        // createView runs.
        instance = (FilePreviewPage) clazz.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      System.out.println(file.uuid + " cannot instanced");
    }
    return instance;
  }

  public boolean canView(TXFiles file) {

    return file != null && viewerClasses.containsKey(file.typei);
  }
}
