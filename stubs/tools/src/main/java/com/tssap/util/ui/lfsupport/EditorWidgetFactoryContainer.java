/*
 * Stand-in for the maker's look-and-feel support (com.tssap.util.ui.lfsupport): holds the widget
 * factory shared by the editors.
 */
package com.tssap.util.ui.lfsupport;
public class EditorWidgetFactoryContainer {

  private static final IWidgetFactory SINGLETON = new IWidgetFactory() {
  };

  public static IWidgetFactory getSingleton() {
    return SINGLETON;
  }
}
