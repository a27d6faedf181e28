/*
 * Stand-in for the maker's Java model UI utilities (com.tssap.util.ui.reuse.javamodel): a parameter
 * of a method described in a dialog.
 */
package com.tssap.util.ui.reuse.javamodel;

public interface IParameterData {
  String getFullQualifiedTypeName();
}
