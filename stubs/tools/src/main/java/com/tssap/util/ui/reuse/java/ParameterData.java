/*
 * Stand-in for the maker's Java UI utilities (com.tssap.util.ui.reuse.java): a parameter of a
 * method being edited (name, type with its array dimensions, modifiers).
 */
package com.tssap.util.ui.reuse.java;

public class ParameterData implements IParameterData {
  private final String name;
  private final String type;
  private final int arrayDimension;
  private int modifier;

  public ParameterData(String name, String type) {
    this(name, type, 0);
  }

  public ParameterData(String name, String type, int arrayDimension) {
    this.name = name;
    this.type = type;
    this.arrayDimension = arrayDimension;
  }

  public String getName() {
    return name;
  }

  public String getFullQualifiedTypeName() {
    StringBuffer full = new StringBuffer(type);
    for (int i = 0; i < arrayDimension; i++) {
      full.append("[]");
    }
    return full.toString();
  }

  public void setModifier(int modifier) {
    this.modifier = modifier;
  }

  public String toString() {
    return (modifier != 0 ? java.lang.reflect.Modifier.toString(modifier) + " " : "") + getFullQualifiedTypeName() + " " + name;
  }
}
