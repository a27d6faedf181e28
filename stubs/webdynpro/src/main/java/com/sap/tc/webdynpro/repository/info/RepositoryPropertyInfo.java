// Stand-in for the runtime repository's description of one attribute of a repository object type.
package com.sap.tc.webdynpro.repository.info;

import com.sap.dictionary.runtime.ISimpleType;
import com.sap.tc.cmi.metadata.ICMIPropertyInfo;

import java.text.ParseException;

public class RepositoryPropertyInfo implements ICMIPropertyInfo, ISimpleType {
  private final String name;
  private final String typeName;
  private final boolean readOnly;

  RepositoryPropertyInfo(String name, String typeName, boolean readOnly) {
    this.name = name;
    this.typeName = typeName;
    this.readOnly = readOnly;
  }

  public String getName() {
    return name;
  }

  public String getTypeName() {
    return typeName;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  /** The property's type, which parses the property's text form. */
  public Object getDataType() {
    return this;
  }

  public Object valueOf(String text) throws ParseException {
    if (text == null) {
      return null;
    }
    String t = typeName.substring(typeName.lastIndexOf('.') + 1).toLowerCase();
    try {
      if (t.equals("boolean")) {
        return Boolean.valueOf(text.trim());
      } else if (t.equals("integer") || t.equals("int") || t.equals("short") || t.equals("byte")) {
        return Integer.valueOf(text.trim());
      } else if (t.equals("long")) {
        return Long.valueOf(text.trim());
      } else if (t.equals("float") || t.equals("double") || t.equals("decimal")) {
        return Double.valueOf(text.trim());
      }
    } catch (NumberFormatException e) {
      throw new ParseException(name + ": '" + text + "' is no " + typeName, 0);
    }
    return text;
  }

  public String getQualifiedName() {
    return typeName;
  }

  public String getDescription() {
    return name;
  }

  /** The class of the values that valueOf gives ("0" is a value of every type it knows). */
  public Class getAssociatedClass() {
    try {
      return valueOf("0").getClass();
    } catch (ParseException e) {
      return String.class;
    }
  }

  public String toString(Object value) {
    return value == null ? null : String.valueOf(value);
  }
}
