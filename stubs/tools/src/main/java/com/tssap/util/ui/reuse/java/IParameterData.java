/*
 * Stand-in for the maker's Java UI utilities (com.tssap.util.ui.reuse.java): a parameter of a
 * method being edited (name, type with its array dimensions, modifiers).
 */
package com.tssap.util.ui.reuse.java;

public interface IParameterData {
  String getName();
  /** The qualified type with "[]" for each array dimension. */
  String getFullQualifiedTypeName();
  void setModifier(int modifier);
}
