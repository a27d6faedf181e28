/*
 * Turns metamodel data types into the strings that code-generation templates need: Java class
 * names, data type URLs, factory call prefixes, boxing and unboxing source snippets, and escaped
 * property values. Most type work flows through the public getQualifiedJavaClassName, which
 * branches on the runtime type of the object. It first reads a "java" hint and then falls back to
 * two static lookup tables or to a base type. getUnqualifiedJavaClassName, isJavaPrimitive,
 * getWrappedType and getReturnTypeName feed its result to helpers. convertToObject and
 * convertFromObject go through getBaseType to choose between primitive, String and object
 * handling. The two lookup maps are filled once in static initializers and only read afterwards.
 */
package com.sap.ide.cmi.generation.helper;

import com.sap.ide.generationfwk.helper.TemplateHelperBase;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.generationfwk.velocity.compiler.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DataTypeTemplateHelper
  extends TemplateHelperBase
{



  public boolean isJavaPrimitive(DevelopmentObject dataType)
  {
    // Resolves the object to a Java class name first, so the answer follows the same hint, table
    // and base-type rules as getQualifiedJavaClassName, including its exceptions.
    return isJavaPrimitive(getQualifiedJavaClassName(dataType));
  }


  public String getWrappedType(DevelopmentObject dataType)
  {
    return getWrappedType(getQualifiedJavaClassName(dataType));
  }


  /**
   * Builds a scheme-prefixed reference: "java:" for model classes and native Java types, "ddic:"
   * for dictionary types without a logical dictionary, and "extern:<dictionary>:<name>" otherwise;
   * for a dictionary named d.Dict and type d.T the result is "extern:d.Dict:d.T".
   */
  public String getDataTypeURL(DevelopmentObject devObj)
  {
    check(devObj != null, "metamodel inconsistency: data type is null");

    if (devObj instanceof ModelClass) {
      return "java:" + ((ModelClass) devObj).getQualifiedName();
    }
    else if (devObj instanceof JavaNativeType) {
      return "java:" + StringUtil.getQualifiedClassName(((JavaNativeType) devObj).getJavaPackage(), devObj.getName());
    }
    else if (devObj instanceof DtCoreComponentType || devObj instanceof DtSimpleType || devObj instanceof DtStructure) {
      String name = ((MainDevelopmentObject) devObj).getQualifiedName();
      DtLogicalDictionary logicalDictionary = ((DtDataType) devObj).getLogicalDictionary();
      if (logicalDictionary == null) {
        return "ddic:" + name;
      }
      else {
        return "extern:" + logicalDictionary.getQualifiedName() + ':' + name;
      }
    }

    throw new RuntimeException("Couldn't determine data type URL for " + devObj.getName() + "(" + devObj + ")");
  }

  /**
   * Returns a static method prefix such as "com.x.FooFactory.valueOf" that a template can call
   * with an argument, or "" when the type is not scalar, has no "java" hint, or the hint has no
   * factory entry.
   */
  public String getFactoryMethod(DevelopmentObject dataType)
  {
    if (dataType instanceof DtScalarType){
      DtScalarType st = (DtScalarType)dataType;
      if (st.hasHint("java")){
        String languageDataTypeHint = st.getHint("java").getLanguageDataType();
        String factoryKey = ";factory=";
        int factoryKeyPosition = languageDataTypeHint.indexOf(";factory=");
        if (factoryKeyPosition >= 0){
          // Worked case: for the hint "com.x.Foo;factory=com.x.FooFactory;x=y", the factory starts
          // after ";factory=" and ends at the next ';', giving "com.x.FooFactory"; if no ';'
          // follows, the factory runs to the end of the hint.
          int endOfFactory = languageDataTypeHint.indexOf(';', factoryKeyPosition + ";factory=".length());
          if (endOfFactory < 0)
            endOfFactory = languageDataTypeHint.length();
          return languageDataTypeHint.substring(factoryKeyPosition + ";factory=".length(), endOfFactory) + ".valueOf";
        }
      }
    }
    return "";
  }
  
  /**
   * The first matching instanceof branch wins, so the order of these checks decides which rule
   * applies to an object that matches more than one type.
   */
  public String getQualifiedJavaClassName(DevelopmentObject dataType)
  {
    check(dataType != null, "metamodel inconsistency: data type is null");

    if (dataType instanceof ModelClass) {
      return ((ModelClass) dataType).getQualifiedName();
    }
    else if (dataType instanceof JavaNativeType) {
      JavaNativeType nativeType = (JavaNativeType) dataType;
      String result = StringUtil.getQualifiedClassName(nativeType.getJavaPackage(), dataType.getName());
      // Appends one "[]" per array dimension; with package java.lang, name String and two
      // dimensions the result is "java.lang.String[][]", and with zero dimensions nothing is
      // appended.
      for (int dim = nativeType.getArrayDimensions(); dim > 0; --dim) {
        result += "[]";
      }
      return result;
    }
    else if (dataType instanceof DtSimpleType) {
      // The cast selects the private overload for simple types rather than recursing into this
      // method.
      return getQualifiedJavaClassName((DtSimpleType) dataType);
    }
    else if (dataType instanceof DtCoreComponentType) {
      return getQualifiedJavaClassName((DtCoreComponentType) dataType);
    }

    throw new RuntimeException("Couldn't determine Java type for " + dataType.getName() + "(" + dataType + ")");
  }


  public String getUnqualifiedJavaClassName(DevelopmentObject dataType)
  {
    // Strips the package from the qualified name, so this fails or warns in the same cases as
    // getQualifiedJavaClassName.
    return StringUtil.getUnqualifiedClassName(getQualifiedJavaClassName(dataType));
  }


  /**
   * Tries three sources in order: the "java" hint, the built-in type table, and then recursion
   * through the base type chain; when all of them fail it logs a warning and returns null instead
   * of throwing.
   */
  private String getQualifiedJavaClassName(DtSimpleType simpleType)
  {
    if (simpleType.hasHint("java")) {
      String hint = simpleType.getHint("java").getLanguageDataType();
      // A hint may carry extra ";key=value" options after the class name; only the part before the
      // first ';' is the type, so "java.math.BigInteger;factory=F" yields "java.math.BigInteger".
      int p = hint.indexOf(';');
      if (p >= 0) {
        return hint.substring(0, p);
      }
      return hint;
    }

    String builtinType = simpleType.getBuiltInType();
    if (runtimeTypeForBuiltInType.containsKey(builtinType)) {
      return (String) runtimeTypeForBuiltInType.get(builtinType);
    }
    else if (simpleType.hasBaseType()) {
      // Derived simple types inherit the Java class of their base, and the recursion ends at the
      // first type whose hint or built-in type resolves.
      return getQualifiedJavaClassName(simpleType.getBaseType());
    }

    warning("found no valid Java class for simple type " + simpleType.getQualifiedName());

    return null;
  }


  /**
   * Maps dictionary built-in type names to Java type names; numeric and boolean types map to
   * primitives, while date and time types map to java.sql classes.
   */
  private final static Map runtimeTypeForBuiltInType = new HashMap();
  static {
    runtimeTypeForBuiltInType.put("binary", "byte[]");
    runtimeTypeForBuiltInType.put("boolean", "boolean");
    runtimeTypeForBuiltInType.put("date", "java.sql.Date");
    runtimeTypeForBuiltInType.put("decimal", "java.math.BigDecimal");
    runtimeTypeForBuiltInType.put("double", "double");
    runtimeTypeForBuiltInType.put("float", "float");
    runtimeTypeForBuiltInType.put("integer", "int");
    runtimeTypeForBuiltInType.put("long", "long");
    runtimeTypeForBuiltInType.put("short", "short");
    runtimeTypeForBuiltInType.put("string", "java.lang.String");
    runtimeTypeForBuiltInType.put("time", "java.sql.Time");
    runtimeTypeForBuiltInType.put("timestamp", "java.sql.Timestamp");
  }

  /**
   * Maps qualified core component type names to runtime container classes; several code types
   * share SapCode, so this mapping cannot be inverted.
   */
  private final static Map runtimeTypeForCCType = new HashMap();
  static {
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Amount", "com.sap.dictionary.runtime.container.SapAmount");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Attachment", "com.sap.dictionary.runtime.container.SapAttachment");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.BinaryObject", "com.sap.dictionary.runtime.container.SapBinaryObject");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.CharSetCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Code", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.CurrencyCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Date", "com.sap.dictionary.runtime.container.SapCCTSDate");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.DateTime", "com.sap.dictionary.runtime.container.SapDateTime");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Description", "com.sap.dictionary.runtime.container.SapDescription");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Duration", "com.sap.dictionary.runtime.container.SapDuration");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Graphic", "com.sap.dictionary.runtime.container.SapGraphic");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Identifier", "com.sap.dictionary.runtime.container.SapIdentifier");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Indicator", "com.sap.dictionary.runtime.container.SapIndicator");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.LanguageCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Measure", "com.sap.dictionary.runtime.container.SapMeasure");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.MimeCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Name", "com.sap.dictionary.runtime.container.SapName");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Note", "com.sap.dictionary.runtime.container.SapNote");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Numeric", "com.sap.dictionary.runtime.container.SapNumeric");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Percent", "com.sap.dictionary.runtime.container.SapPercent");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Picture", "com.sap.dictionary.runtime.container.SapPicture");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Quantity", "com.sap.dictionary.runtime.container.SapQuantity");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Ratio", "com.sap.dictionary.runtime.container.SapRatio");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Sound", "com.sap.dictionary.runtime.container.SapSound");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Text", "com.sap.dictionary.runtime.container.SapText");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Time", "com.sap.dictionary.runtime.container.SapCCTSTime");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.TimeZoneCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.UnitCode", "com.sap.dictionary.runtime.container.SapCode");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.URI", "com.sap.dictionary.runtime.container.SapURI");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Value", "com.sap.dictionary.runtime.container.SapValue");
    runtimeTypeForCCType.put("com.sap.dictionary.ccts.Video", "com.sap.dictionary.runtime.container.SapVideo");
  }

  /**
   * Uses the same hint parsing as simple types, but an unmapped core component type throws here
   * instead of producing a warning and null.
   */
  private String getQualifiedJavaClassName(DtCoreComponentType ccType)
  {
    if (ccType.hasHint("java")) {
      String hint = ccType.getHint("java").getLanguageDataType();
      int p = hint.indexOf(';');
      if (p >= 0) {
        return hint.substring(0, p);
      }
      return hint;
    }

    String qName = ccType.getQualifiedName();
    if (runtimeTypeForCCType.containsKey(qName)) {
      return (String) runtimeTypeForCCType.get(qName);
    }

    throw new RuntimeException("found no valid Java class for core component type " + qName);
  }


  /**
   * Returns the name of the Java type for the return value of this method,
   * or "void" if it has no return value.
   */
  public String getReturnTypeName(Method method)
  {
    // A null return type gives "void"; any other return type goes through
    // getQualifiedJavaClassName and can therefore throw for unsupported types.
    return (method.getReturnType() != null) ? getQualifiedJavaClassName(method.getReturnType()) : "void";
  }


  /**
   * Reduces a type name to the three categories that the conversion helpers handle: any name the
   * superclass reports as primitive stays as it is, "java.lang.String" becomes "String", and every
   * other name, wrapper classes included, becomes "Object".
   */
  public String getBaseType(String qualifiedTypeName)
  {
    if (isJavaPrimitive(qualifiedTypeName)) {
      return qualifiedTypeName;
    }
    else if (qualifiedTypeName.equals("java.lang.String")) {
      return "String";
    }
    else {
      return "Object";
    }
  }


  /**
   * Produces source text that boxes a primitive expression: ("count", "int") yields "new
   * Integer(count)", while String and object expressions are returned unchanged.
   */
  public String convertToObject(String expression, String type)
  {
    String baseType = getBaseType(type);
    if (baseType.equals("String")) {
      return expression;
    }
    else if (baseType.equals("int")) {
      return "new Integer(" + expression + ')';
    }
    else if (baseType.equals("long")) {
      return "new Long(" + expression + ')';
    }
    else if (baseType.equals("boolean")) {
      return "new Boolean(" + expression + ')';
    }
    else if (baseType.equals("double")) {
      return "new Double(" + expression + ')';
    }
    else if (baseType.equals("char")) {
      return "new Character(" + expression + ')';
    }
    else if (baseType.equals("byte")) {
      return "new Byte(" + expression + ')';
    }
    else if (baseType.equals("short")) {
      return "new Short(" + expression + ')';
    }
    else if (baseType.equals("float")) {
      return "new Float(" + expression + ')';
    }
    else {
      return expression;
    }
  }


  /**
   * Produces source text that unboxes or casts an Object-typed expression; numeric types go
   * through Number, so ("v", "int") yields "((Number)v).intValue()" and accepts any Number at
   * runtime.
   */
  public String convertFromObject(String expression, String type)
  {
    String baseType = getBaseType(type);
    if (baseType.equals("String")) {
      return "(String)" + expression;
    }
    else if (baseType.equals("int")) {
      return "((Number)" + expression + ").intValue()";
    }
    else if (baseType.equals("long")) {
      return "((Number)" + expression + ").longValue()";
    }
    else if (baseType.equals("boolean")) {
      return "((Boolean)" + expression + ").booleanValue()";
    }
    else if (baseType.equals("double")) {
      return "((Number)" + expression + ").doubleValue()";
    }
    else if (baseType.equals("char")) {
      return "((Character)" + expression + ").charValue()";
    }
    else if (baseType.equals("byte")) {
      return "((Number)" + expression + ").byteValue()";
    }
    else if (baseType.equals("short")) {
      return "((Number)" + expression + ").shortValue()";
    }
    else if (baseType.equals("float")) {
      return "((Number)" + expression + ").floatValue()";
    }
    else {
      // Non-primitive, non-String types are cast to the full type name given, so ("v",
      // "java.util.Date") yields "(java.util.Date)v".
      return '(' + type + ')' + expression;
    }
  }

  /**
   * Escapes a value for a properties file in two passes: the first pass only decides whether
   * anything needs escaping, so values that need none come back as the same string, and the second
   * pass rebuilds the value; both passes must test the same conditions.
   */
  public String escapePropertyValue(String value) {
    if (value.length() == 0) {
      return value;
    }

    boolean convert = false;
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      // white spaces (with the exception of spaces in the middle of the string) would be stripped if we didn't convert
      if (Character.isWhitespace(c) && (i == 0 || c != ' ')) {
        convert = true;
        break;
      }

      // ISO control characters and non-ASCII characters are escaped as unicode sequences
      if (Character.isISOControl(c) || c >= 0x80) {
        convert = true;
        break;
      }

      // '\' must be escaped
      if (c == '\\') {
        convert = true;
        break;
      }
    }

    if (!convert) {
      // nothing to escape, keep the value as it is
      return value;
    }

    // The extra 20 characters only pre-size the buffer; each escaped character grows the output by
    // five characters, or by one for a backslash.
    StringBuffer buffer = new StringBuffer(value.length() + 20);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      if (Character.isWhitespace(c) && (i == 0 || c != ' ')) {
        buffer.append(escapeChar(c));
      } else {
        if (Character.isISOControl(c) || c >= 0x80) {
          buffer.append(escapeChar(c));
        } else {
          if (c == '\\') {
            buffer.append("\\\\");
          } else {
            buffer.append(c);
          }
        }
      }
    }

    return buffer.toString();
  }

  private String escapeChar(char c) {
    char[] esc = new char[6];
    esc[0] = '\\';
    esc[1] = 'u';

    // Four digits always suffice, because a char holds at most 0xFFFF; the loop changes the
    // parameter c, not the caller's value.
    for (int i = 5; i >= 2; i--) { // calculate hex representation of char
      esc[i] = Character.forDigit(c % 16, 16);
      c /= 16;
    }

    return new String(esc);
  }

}
