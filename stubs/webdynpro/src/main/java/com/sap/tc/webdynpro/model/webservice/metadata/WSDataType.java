// Stand-in for the dictionary types of the adaptive web-service model runtime: the built-in XML
// schema types, each with the Java class its values take.
package com.sap.tc.webdynpro.model.webservice.metadata;

import com.sap.dictionary.runtime.IDataType;
import com.sap.dictionary.runtime.ISimpleType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Base64;

import javax.xml.namespace.QName;

class WSDataType implements IDataType {
  private final QName qName;
  private final Class associatedClass;

  WSDataType(QName qName, Class associatedClass) {
    this.qName = qName;
    this.associatedClass = associatedClass;
  }

  /** The type of the given built-in XML schema type; date and time with zone are no simple types. */
  static IDataType forSchemaType(QName type) {
    String t = type.getLocalPart();
    if (t.equals("dateTime")) {
      return new WSDataType(type, java.util.Calendar.class);
    }
    Class c = t.equals("boolean") ? boolean.class
        : t.equals("byte") ? byte.class
        : t.equals("short") || t.equals("unsignedByte") ? short.class
        : t.equals("int") || t.equals("unsignedShort") ? int.class
        : t.equals("long") || t.equals("unsignedInt") ? long.class
        : t.equals("float") ? float.class
        : t.equals("double") ? double.class
        : t.equals("decimal") || t.equals("integer") ? BigDecimal.class
        : t.equals("date") ? java.sql.Date.class
        : t.equals("time") ? java.sql.Time.class
        : t.equals("base64Binary") ? byte[].class
        : String.class;
    return new Simple(type, c);
  }

  public String getName() {
    return qName.getLocalPart();
  }

  public String getQualifiedName() {
    return qName.toString();
  }

  public String getDescription() {
    return associatedClass.getName();
  }

  public Class getAssociatedClass() {
    return associatedClass;
  }

  static class Simple extends WSDataType implements ISimpleType {
    Simple(QName qName, Class associatedClass) {
      super(qName, associatedClass);
    }

    public Object valueOf(String text) throws ParseException {
      Class c = getAssociatedClass();
      try {
        return c == boolean.class ? Boolean.valueOf(text)
            : c == byte.class ? Byte.valueOf(text)
            : c == short.class ? Short.valueOf(text)
            : c == int.class ? Integer.valueOf(text)
            : c == long.class ? Long.valueOf(text)
            : c == float.class ? Float.valueOf(text)
            : c == double.class ? Double.valueOf(text)
            : c == BigDecimal.class ? new BigDecimal(text)
            : c == java.sql.Date.class ? java.sql.Date.valueOf(text)
            : c == java.sql.Time.class ? java.sql.Time.valueOf(text)
            : c == byte[].class ? (Object) Base64.getDecoder().decode(text)
            : text;
      } catch (IllegalArgumentException e) {
        throw new ParseException("'" + text + "' is no " + getName(), 0);
      }
    }

    public String toString(Object value) {
      return value instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) value) : String.valueOf(value);
    }
  }
}
