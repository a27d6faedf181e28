package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper methods to be used within templates as well as within code executed during
 * generation/publishing.
 */
public class BaseTemplateHelper {

  private static final int LOWER_CASE = -1;
  private static final int BOUNDARY = 0;
  private static final int UPPER_CASE = 1;
  
  protected void check( boolean condition, String failureMessage ) {
    if ( !condition ) {
      throw new IllegalStateException( "assertion failed: " + failureMessage );
    }
  }
  
  public int toInt( Integer value, int defaultValue ) {
    return ( value == null ) ? defaultValue : value.intValue();
  }

	public String replaceDotsWithSlashes( String source ) {
		return source.replace( '.', '/' );
	}
  
  public boolean isEmpty ( String value ) {
    return StringUtil.isEmpty( value );
  }
  
  public String capitalize( String value ) {
    if ( ! isEmpty( value ) 
    && !Character.isUpperCase( value.charAt( 0 ) ) ) {
      return Character.toUpperCase( value.charAt( 0 ) ) + value.substring( 1 );        
    } else {
      return value;
    }
  }

  public String decapitalize( String value ) {
    if ( ! isEmpty( value ) 
    && !Character.isLowerCase( value.charAt( 0 ) ) ) {
      return Character.toLowerCase( value.charAt( 0 ) ) + value.substring( 1 );        
    } else {
      return value;
    }
  }
  
  public String escapeString( String text ) {
    return StringUtil.escapeString( text );
  }

  public String toUpperCaseConst( String value ) {
    return value.toUpperCase();
  }
  
  /**
   * Splits a mixed-case identifier into upper-case words joined by underscores, e.g. "myHTTPValue"
   * becomes "MY_HTTP_VALUE" and "a_b" becomes "A__B". Null or empty input is returned unchanged.
   */
  public String toMultiWordUpperCase( String value ) {
    if ( isEmpty( value ) ) {
      return value;
    }
    StringBuffer buf = new StringBuffer();
    int len      = value.length();
    // Starts as BOUNDARY so a leading capital gets no underscore in front of it.
    int lastCharWas = BOUNDARY;
    for (int i = 0; i < len; i++) {
      // The upper-cased char is what gets appended, but the case tests below must use the original
      // char, since c is always upper case.
      char c = Character.toUpperCase(value.charAt(i));
      int charIs = LOWER_CASE;
      // An underscore in the input counts as a boundary and gets an underscore in front of it,
      // so "a_b" gives "A__B" and stays apart from "aB" ("A_B").
      if (value.charAt(i) == '_') {
        charIs = BOUNDARY;
      } else if ( Character.isUpperCase( value.charAt(i) ) ){
        charIs = UPPER_CASE;
      }   
      if (charIs == BOUNDARY) {
		    buf.append('_').append(c);
      } else if ((lastCharWas == LOWER_CASE) && (charIs == UPPER_CASE)) {
          buf.append('_').append(c);
      } else if ((lastCharWas == UPPER_CASE) && (charIs == UPPER_CASE) 
                   && (i + 1 < len) && Character.isLowerCase(value.charAt(i+1))) {
          buf.append('_').append(c);
      } else {
          buf.append(c);
      }
      lastCharWas = charIs;
    }
    return buf.toString();
  }
  
  /**
   * Keys are the Java primitive names, values are the unqualified wrapper class names. Only the
   * static initializer below writes to it, so after class loading it is only read.
   */
  private static final Map javaWrapperTypeForPrimitiveType = new HashMap();
  
  static {
    javaWrapperTypeForPrimitiveType.put( "boolean", "Boolean" );
    javaWrapperTypeForPrimitiveType.put( "char",    "Character" );
    
    javaWrapperTypeForPrimitiveType.put( "byte",  "Byte" );
    javaWrapperTypeForPrimitiveType.put( "short", "Short" );
    javaWrapperTypeForPrimitiveType.put( "int",   "Integer" );
    javaWrapperTypeForPrimitiveType.put( "long",  "Long" );
    
    javaWrapperTypeForPrimitiveType.put( "float",  "Float" );
    javaWrapperTypeForPrimitiveType.put( "double", "Double" );
  }
  
  /** 
   * returns <code>true</code>, if qualifiedType is the name of a Java primitive type
   */
  public boolean isJavaPrimitive( String qualifiedType ) {
    return javaWrapperTypeForPrimitiveType.containsKey( qualifiedType );
  }

  /** 
   * returns <code>true</code>, if dataType is one we should use a Java primitive type for 
   */
  public boolean isJavaPrimitive( DevelopmentObject dataType ) {
    // A null dataType resolves to "java.lang.Object", which is not primitive, so this returns
    // false rather than failing.
    return isJavaPrimitive( getQualifiedJavaClassName( dataType ) );
  }

  /** 
   * returns the Java primitive type to use for dataType, or <code>null</code> if there is none
   */
  public String getJavaPrimitive( DevelopmentObject dataType ) {
    String type = getQualifiedJavaClassName( dataType );
    return isJavaPrimitive( type ) ? type : null;
  }
  
  public String getJavaClassForPrimitive( String primitiveName ) {
    if ( javaWrapperTypeForPrimitiveType.containsKey( primitiveName ) ) {
      return (String)javaWrapperTypeForPrimitiveType.get( primitiveName );
    } else {
      // Callers must pass a primitive name; anything else, including null, fails here rather than
      // returning null.
      throw new RuntimeException( "can't find object type corresponding to Java primitive "+primitiveName );
    }
  }

  /**
   * Result prefix records where the type comes from: "java:" for model classes, Java native types
   * and null, "ddic:" for dictionary types without a logical dictionary, "extern:<dictionary>:"
   * for types with one.
   */
  public String getQualifiedTypeName(DevelopmentObject devObj) {
          
    if (devObj == null) {
      return "java:java.lang.Object";
    } else if (devObj instanceof ModelClass) {
      String result = StringUtil.getQualifiedClassName(
                        ((ModelClass) devObj).getPackage(),
                        devObj.getName());
      // Package separators may come back as '/', so they are normalised to dots for the design
      // time name.
      return "java:" + result.replace('/','.');
    } else if (devObj instanceof JavaNativeType) {
      String result = StringUtil.getQualifiedClassName(
                        ((JavaNativeType) devObj).getJavaPackage(),
                        devObj.getName());
      return "java:" + result.replace('/','.');
    } else if ((devObj instanceof DtSimpleType) || (devObj instanceof DtStructure)) {
      MainDevelopmentObject mainDevObj  = (MainDevelopmentObject) devObj;
      DtLogicalDictionary logicalDictionary = ((DtDataType) devObj).getLogicalDictionary();
      String name = StringUtil.getQualifiedClassName(mainDevObj.getPackage(), mainDevObj.getName());
      if ( logicalDictionary == null ) {
        return "ddic:" + name;
      } else {
        return "extern:" + logicalDictionary.getQualifiedName() + ':' + name;
      }
    } else
      throw new RuntimeException("Couldn't determine design time type for "+devObj.getName()+"("+devObj+")");
  }
  
  public String getQualifiedJavaClassName( DevelopmentObject dataType ) {
    if ( dataType == null ) {
      return "java.lang.Object";
    } else if ( dataType instanceof ModelClass ) {
      return StringUtil.getQualifiedClassName(
                        ( (ModelClass)dataType ).getPackage(),
                        dataType.getName());
		} else if ( dataType instanceof JavaNativeType ) {
      JavaNativeType nativeType = (JavaNativeType)dataType;
      String result =  StringUtil.getQualifiedClassName(
                        nativeType.getJavaPackage(),
                        dataType.getName());
      // Adds one "[]" per array dimension, e.g. int with 2 dimensions gives "int[][]".
      for ( int dim = nativeType.getArrayDimensions(); dim > 0; --dim ) {
        result += "[]";
      }
      return result;
    } else if ( dataType instanceof DtSimpleType ) {
      // The cast selects the private DtSimpleType overload; without it this call would recurse
      // into itself forever. DtStructure is not handled here and ends in the exception below.
      return getQualifiedJavaClassName( (DtSimpleType)dataType );
    } else {
      throw new RuntimeException( "Couldn't determine Java type for " 
              + dataType.getName() + "(" + dataType + ")" );
    }
  }

  public String getUnqualifiedJavaClassName( DevelopmentObject dataType ) {
      return StringUtil.getUnqualifiedClassName( getQualifiedJavaClassName( dataType ) );
  }
  
  /**
   * Maps dictionary built-in type names to the Java type used at runtime. Five of them map to
   * primitives, which isJavaPrimitive then recognises.
   */
  private static final Map runtimeTypeForBuiltInType = new HashMap();

  static {
    runtimeTypeForBuiltInType.put( "binary",    "byte[]" );
    runtimeTypeForBuiltInType.put( "boolean",   "boolean" );
    runtimeTypeForBuiltInType.put( "date",      "java.sql.Date" );
    runtimeTypeForBuiltInType.put( "decimal",   "java.math.BigDecimal" );
    runtimeTypeForBuiltInType.put( "double",    "double" );
    runtimeTypeForBuiltInType.put( "float",     "float" );
    runtimeTypeForBuiltInType.put( "integer",   "int" );
    runtimeTypeForBuiltInType.put( "long",      "long" );
    runtimeTypeForBuiltInType.put( "short",     "short" );
    runtimeTypeForBuiltInType.put( "string",    "java.lang.String" );
    runtimeTypeForBuiltInType.put( "time",      "java.sql.Time" );
    runtimeTypeForBuiltInType.put( "timestamp", "java.sql.Timestamp" );
  }
    
  /**
   * Resolution order is: an explicit "java" hint, then the built-in type table, then the base type
   * recursively. It returns null when none applies, unlike the public overload, which throws.
   */
  private String getQualifiedJavaClassName( DtSimpleType simpleType ) {

    if ( simpleType == null ) {
      return null;
    }

    if ( simpleType.hasHint( "java" ) ) {
      String hint = simpleType.getHint( "java" ).getLanguageDataType();
      // Only the text before the first ';' is the class name, e.g. a hint "java.lang.String;x"
      // yields "java.lang.String".
      int separatorIndex = hint.indexOf( ';' );
      if ( separatorIndex >= 0 ) {
        return hint.substring( 0, separatorIndex );
      } else {
        return hint;
      }
    }
  
    String builtinType = simpleType.getBuiltInType();
    
    if ( runtimeTypeForBuiltInType.containsKey( builtinType )) {
      return (String)runtimeTypeForBuiltInType.get( builtinType );
    } else {
      if ( simpleType.hasBaseType() ) {
        // Walks up the base type chain until a hinted or built-in type is found.
        return getQualifiedJavaClassName( simpleType.getBaseType() );
      } else {
        // system type
        System.out.println( "WARNING: found no valid Java class for simple type "
          + StringUtil.getQualifiedClassName( simpleType.getPackage(), simpleType.getName() ) );
        return null;
      }
    }
	}

  /**
   *  returns java type of return parameter of given method as string
   *  
   * @param method the method to retrieve return type name for
   * 
   * @return return the name of the java type
   */
  public String getReturnTypeName( Method method ) {
    // A null return type means the method returns nothing, so the literal "void" is generated.
    return ( method.getReturnType() != null )
            ? getQualifiedJavaClassName( method.getReturnType() )
            : "void";
  }

  /**
   *  returns for a Java class or Java primitive name the corresponding type 
   *  used in the runtime layer:
   *  <ul>
   *   <li>"String" for java.lang.String</li>
   *   <li>corresponding Java primitive for qualifie Java primitive type name.</li>
   *  </ul>
   *  "Object" is returned as default.
   * 
   * @param qualifiedTypeName the qualified type name
   * @return the base type as string
   */
  public String getBaseType(String qualifiedTypeName) {
    // Expects a qualified name; an unqualified "String" is not matched and falls through to
    // "Object".
    if (isJavaPrimitive(qualifiedTypeName)) {
      return qualifiedTypeName;
    } else if (qualifiedTypeName.equals("java.lang.String")) {
      return "String";
    } else {
      return "Object";
    }
  }

  /**
   *   converts the expression (Java primitive or String) to the System API form that is
   *   either String or Object.
   *   
   * @param expression expression to be converted
   * @param type "String" or primitive
   * 
   * @return expression that as an Object
   */        
  public String convertToObject(String expression, String type) {
    // type is passed through getBaseType, so "java.lang.String" and a primitive name select a
    // conversion. Any other type leaves the expression unchanged.
    String baseType = getBaseType( type );
    if (baseType.equals("String")) {
      return expression;
    } else if (baseType.equals("int")) {
      // Builds Java source text, so expression is inserted verbatim; e.g. ("x+1","int") gives "new
      // Integer(x+1)".
      return "new Integer(" + expression + ')';
    } else if (baseType.equals("long")) {
      return "new Long(" + expression + ')';
    } else if (baseType.equals("boolean")) {
      return "new Boolean(" + expression + ')';
    } else if (baseType.equals("double")) {
      return "new Double(" + expression + ')';
    } else if (baseType.equals("char")) {
      return "new Character(" + expression + ')';
    } else if (baseType.equals("byte")) {
      return "new Byte(" + expression + ')';
    } else if (baseType.equals("short")) {
      return "new Short(" + expression + ')';
    } else if (baseType.equals("float")) {
      return "new Float(" + expression + ')';
    }

    return expression;
  }
    
  /**
   *  convertFromObject
   *  
   * @param expression expression to be converted
   * @param type "String" or primitive
   * 
   * @return expression that can be retreived as java primitive or String
   */      
  public String convertFromObject(String expression, String type) {
    String baseType = getBaseType( type );
    if (baseType.equals("String")) {
      return "(String)" + expression;
    } else if (baseType.equals("int")) {
      // Numeric primitives go through Number rather than the exact wrapper, so any Number subclass
      // can be read, e.g. ("v","long") gives "((Number)v).longValue()".
      return "((Number)" + expression + ").intValue()";
    } else if (baseType.equals("long")) {
      return "((Number)" + expression + ").longValue()";
    } else if (baseType.equals("boolean")) {
      return "((Boolean)" + expression + ").booleanValue()";
    } else if (baseType.equals("double")) {
      return "((Number)" + expression + ").doubleValue()";
    } else if (baseType.equals("char")) {
      return "((Character)" + expression + ").charValue()";
    } else if (baseType.equals("byte")) {
      return "((Number)" + expression + ").byteValue()";
    } else if (baseType.equals("short")) {
      return "((Number)" + expression + ").shortValue()";
    } else if (baseType.equals("float")) {
      return "((Number)" + expression + ").floatValue()";
    }

    // For non-primitive, non-String types a plain cast to the given type name is generated, e.g.
    // ("v","java.util.Date") gives "(java.util.Date)v".
    return '(' + type + ')' + expression;
  }

}
