/*
 * Stand-in for the maker's Java model UI utilities (com.tssap.util.ui.reuse.javamodel): a method
 * described in a dialog (name, return type, parameters).
 */
package com.tssap.util.ui.reuse.javamodel;

public interface IMethodData {
  String getName();
  /** The qualified return type. */
  String getFullQualifiedTypeName();
  IParameterData[] getParameters();
}
