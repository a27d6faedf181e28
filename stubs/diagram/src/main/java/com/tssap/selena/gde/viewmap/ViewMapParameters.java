/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): view-map parameters held in a map.
 */
package com.tssap.selena.gde.viewmap;

import com.tssap.selena.ui.internal.ChromePlugin;
import java.util.HashMap;
import java.util.Map;

public class ViewMapParameters implements IViewMapParameters {

  private final Map values = new HashMap();

  public void put(String name, String value) {
    values.put(name, value);
  }

  public String get(String name) {
    return (String) values.get(name);
  }

  public boolean toBoolean(String name, boolean defaultValue) {
    String v = get(name);
    return v == null ? defaultValue : Boolean.valueOf(v.trim()).booleanValue();
  }

  public org.eclipse.swt.graphics.Color toColorFromClassname(String name) {
    String v = get(name);
    if (v == null) return null;
    v = v.trim();
    if (Character.isDigit(v.charAt(0))) {
      org.eclipse.swt.graphics.RGB rgb = (org.eclipse.swt.graphics.RGB) ChromePlugin.getInstance()
          .getPropertyMarshaler(org.eclipse.swt.graphics.RGB.class.getName()).unmarshal(v);
      return new org.eclipse.swt.graphics.Color(null, rgb);
    }
    String field = v.substring(v.lastIndexOf('.') + 1);
    try {
      return (org.eclipse.swt.graphics.Color) org.eclipse.draw2d.ColorConstants.class.getField(field).get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("no colour " + v + " for parameter " + name, e);
    }
  }

  public int toInt(String name, int defaultValue) {
    String v = get(name);
    if (v == null) return defaultValue;
    try {
      return Integer.parseInt(v.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
