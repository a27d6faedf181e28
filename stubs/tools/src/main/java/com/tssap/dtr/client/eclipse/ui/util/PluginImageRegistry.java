/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui.util;
public class PluginImageRegistry {

  public org.eclipse.swt.graphics.Image getImage(Object[] arg0) {
    return null;
  }

  public org.eclipse.swt.graphics.Image getImage(org.eclipse.swt.graphics.Image arg0, Object[] arg1) {
    return arg0;
  }
}
