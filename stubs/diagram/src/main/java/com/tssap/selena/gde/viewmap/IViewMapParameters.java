/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the parameters a view map is registered with (colours, sizes, switches), as strings.
 */
package com.tssap.selena.gde.viewmap;

public interface IViewMapParameters {

  /** The value of the parameter, or null. */
  String get(String name);

  boolean toBoolean(String name, boolean defaultValue);

  int toInt(String name, int defaultValue);

  /** The colour the parameter names ("r,g,b" or a ColorConstants field such as "lightBlue"), or null. */
  org.eclipse.swt.graphics.Color toColorFromClassname(String name);
}
