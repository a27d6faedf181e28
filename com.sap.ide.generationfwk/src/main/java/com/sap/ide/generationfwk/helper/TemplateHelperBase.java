package com.sap.ide.generationfwk.helper;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;
import com.sap.ide.generationfwk.util.StringUtil;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for templates helpers used in model to text generation.
 */
public class TemplateHelperBase
    implements ILoggingConsumer
{

  /** Logging */
  private static final Location TRACE_LOCATION = Location.getLocation( TemplateHelperBase.class.getName( ) );

  /** logging */
  private ILogging mLogging;

  /**
   * Throws an IllegalStateException with the given message if the condition is false.
   */
  protected void check( final boolean condition,
                        final String msg )
  {

    if( !condition )
    {
      throw new IllegalStateException( "assertion failed: " + msg );
    }
  }

  /**
   * Write a debugging message.
   */
  public void trace( final String msg )
  {
    // Trace and info both use level 1, so they are indistinguishable once a logger is set.
    if( getLogging( ) != null )
    {
      getLogging( ).printMessage( 1, msg );
    }
    else
    {
      System.out.println( "[Trace] " + msg );
    }
  }
  
  /**
   * Write an information message.
   */
  public void info( final String msg )
  {
    if( getLogging( ) != null )
    {
      getLogging( ).printMessage( 1, msg );
    }
    else
    {
      System.out.println( "[Info] " + msg );
    }
  }

  /**
   * Write an warning message.
   */
  public void warning( final String msg )
  {
    if( getLogging( ) != null )
    {
      // Warnings use level 3 and errors level 2 when a logger is set.
      getLogging( ).printMessage( 3, msg );
    }
    else
    {
      System.out.println( "[Warning] " + msg );
    }
  }

  /**
   * Write an error message.
   */
  public void error( final String msg )
  {
    if( getLogging( ) != null )
    {
      getLogging( ).printMessage( 2, msg );
    }
    else
    {
      System.out.println( "[Error] " + msg );
    }
  }

  /**
   * Write an error message.
   */
  public void error( final String msg,
                     final Throwable e )
  {
    // With a logger the throwable goes to the trace location only; without one its stack trace
    // goes to standard output.
    if( getLogging( ) != null )
    {
      getLogging( ).printMessage( 2, msg );
      // assume we are called from a catch block so log exception as well
      TRACE_LOCATION.catching(e);
    }
    else
    {
      System.out.println( "[Error] " + msg );
      e.printStackTrace( System.out );
    }
  }

  public void setLogging( final ILogging logging )
  {
    mLogging = logging;
  }

  private ILogging getLogging( )
  {
    return mLogging;
  }

  /**
   * @param value
   *          to convert
   * @param defaultValue
   *          to use if value is null
   * @return int value of value or default value is value equals null
   */
  public int toInt( final Integer value,
                    final int defaultValue )
  {

    // Unboxes a nullable Integer, so toInt(null, 5) returns 5.
    return value == null
                        ? defaultValue
                        : value.intValue( );
  }

  /**
   * Replace all dots with slashes in given string.
   */
  public String replaceDotsWithSlashes( final String source )
  {
    // For "com.acme.Foo" the result is "com/acme/Foo"; a null source throws NullPointerException.
    return source.replace( '.', '/' );
  }

  /**
   * Checks whether the given string is empty, using <code>StringUtil.isEmpty</code>.
   * 
   * @param str
   *          The string to test, can be <code>null</code> .
   * @return <code>true</code> if the string is considered empty, <code>false</code>
   *         otherwise.
   */
  public boolean isEmpty( final String str )
  {
    return StringUtil.isEmpty( str );
  }

  /**
   * Capitalizes the first character in the given name.
   * <p>
   * This method ensures that the first character of the name is uppercase. If the first
   * character is already uppercase, the name is returned unchanged.
   * </p>
   * 
   * <pre>
   *  capitalize(null) = null
   *  capitalize(&quot;&quot;) = &quot;&quot;
   *  capitalize(&quot;foo&quot;) = &quot;Foo&quot;
   *  capitalize(&quot;Foo&quot;) = &quot;Foo&quot;
   *  capitalize(&quot;_foo&quot;) = &quot;_foo&quot;
   * </pre>
   * 
   * @param str
   *          The string to capitalize. May be <code>null</code>.
   * @return The parameter string with the first character in upper case.
   */
  public String capitalize( final String str )
  {
    // The empty check comes first so charAt(0) is never called on a null or empty string.
    if( isEmpty( str )
        || Character.isUpperCase( str.charAt( 0 ) ) )
    {
      return str;
    }
    return Character.toUpperCase( str.charAt( 0 ) ) + str.substring( 1 );
  }

  /**
   * Decapitalizes the first character in the given name.
   * <p>
   * This method ensures that the first character of the name is lowercase. If the first
   * character is already lowercase, the name is returned unchanged.
   * </p>
   * 
   * <pre>
   *  decapitalize(null) = null
   *  decapitalize(&quot;&quot;) = &quot;&quot;
   *  decapitalize(&quot;foo&quot;) = &quot;foo&quot;
   *  decapitalize(&quot;Foo&quot;) = &quot;foo&quot;
   *  decapitalize(&quot;_foo&quot;) = &quot;_foo&quot;
   * </pre>
   * 
   * @param str
   *          The string to decapitalize. May be <code>null</code>.
   * @return parameter string with the first character in lower case.
   */
  public String decapitalize( final String str )
  {
    if( isEmpty( str )
        || Character.isLowerCase( str.charAt( 0 ) ) )
    {
      return str;
    }
    return Character.toLowerCase( str.charAt( 0 ) ) + str.substring( 1 );
  }

  /**
   * Uppercases the given name into a constant. The name is converted to uppercase using
   * the conventions for reserved words in code constants.
   * <p>
   * Examples:
   * 
   * <pre>
   *       foo -> FOO
   *       fooBar -> FOOBAR
   * </pre>
   * 
   * </p>
   * 
   * @param value
   *          The name string.
   * @return The uppercase constant string.
   */
  public String toUpperCaseConst( final String value )
  {
    // Locale.ENGLISH keeps the result independent of the default locale, where case rules for some
    // letters differ.
    return value.toUpperCase( Locale.ENGLISH );
  }

  /**
   * Uppercases the given name into a constant. The name is converted to uppercase using
   * the conventions for reserved words in code constants.
   * <p>
   * Examples:
   * 
   * <pre>
   *       foo -> FOO
   *       fooBar -> FOO_BAR
   * </pre>
   * 
   * </p>
   * 
   * @param value
   *          The name string.
   * @return The uppercase constant string.
   */
  public String toMultiWordUpperCase( final String value )
  {
    return toMultiWordUpperCase( value, false );
  }

  /**
   * Uppercases the given name into a constant. The name is converted to uppercase using the
   * conventions for reserved words in code constants. Additionally the method checks whether
   * the characters are valid in a java identifier and throws a RuntimeException otherwise.
   * A leading character that is not a valid java identifier start gets an underscore
   * prepended.
   * <p>
   * Examples:
   * 
   * <pre>
   *       foo -> FOO
   *       fooBar -> FOO_BAR
   *       1foo -> _1FOO
   * </pre>
   * 
   * </p>
   * 
   * @param value
   *          The name string.
   * @return The uppercase constant string.
   */
  public String toMultiWordUpperCaseJavaIdentifier( final String value )
  {
    return toMultiWordUpperCase( value, true );
  }

  /**
   * Uppercases the given name into a constant. The name is converted to uppercase using the
   * conventions for reserved words in code constants. Optionally checks whether the
   * characters are legal in a Java identifier; illegal characters cause a RuntimeException,
   * and a first character that may not start an identifier is preceded by an underscore.
   * <p>
   * Examples:
   * 
   * <pre>
   *       foo -> FOO
   *       fooBar -> FOO_BAR
   * </pre>
   * 
   * </p>
   * 
   * @param value
   *          The name string.
   * @param forceJavaIdentifier
   *          Whether the resulting value must be a legal Java identifier.
   * @return The uppercase constant string.
   */
  private String toMultiWordUpperCase( final String value,
                                       final boolean forceJavaIdentifier )
  {
    final int LOWER_CASE = -1;
    final int BOUNDARY = 0;
    final int UPPER_CASE = 1;
    // Null and empty input are returned unchanged, skipping the identifier check as well.
    if( isEmpty( value ) )
    {
      return value;
    }
    final StringBuffer buf = new StringBuffer( );
    final int len = value.length( );
    int lastCharWas = BOUNDARY;
    for( int i = 0; i < len; i += 1 )
    {
      // Only the output is upper-cased; case decisions below read the original character.
      final char c = Character.toUpperCase( value.charAt( i ) );
      int charIs = LOWER_CASE; // assume it’s lower case, with ‘digits are lowercase’
      if( forceJavaIdentifier )
      {
        // At index 0 a character valid only as a part, such as a digit, passes here and is handled
        // by the underscore below; for "1foo" the result is "_1FOO".
        if( !( Character.isJavaIdentifierPart( c ) || ( i == 0 && Character.isJavaIdentifierStart( c ) ) ) )
        {
          throw new RuntimeException( "Identifier \"" + value
                                      + "\" contains illegal character: "
                                      + c );
        }
        if( i == 0 && !Character.isJavaIdentifierStart( c ) )
        {
          buf.append( '_' );
        }
      }
      // An underscore counts as a boundary and is emitted as "__" because the boundary branch
      // appends '_' before it: "foo_bar" gives "FOO__BAR".
      if( value.charAt( i ) == '_' )
      {
        charIs = BOUNDARY;
      }
      else if( Character.isUpperCase( value.charAt( i ) ) )
      {
        charIs = UPPER_CASE;
      }
      if( charIs == BOUNDARY )
      {
        // insert ’_’
        buf.append( '_' )
           .append( c ); // make the boundary itself upper case, too
      }
      else if( lastCharWas == LOWER_CASE && charIs == UPPER_CASE )
      {
        buf.append( '_' )
           .append( c ); // CamelCase gives new words
      }
      else if( lastCharWas == UPPER_CASE
               && charIs == UPPER_CASE
               && i + 1 < len
               && Character.isLowerCase( value.charAt( i + 1 ) ) )
      {
        // HTMLTags gives "HTML_TAGS", XMLRenderer gives "XML_RENDERER"
        buf.append( '_' )
           .append( c );
      }
      else
      {
        buf.append( c );
      }
      // Digits and other non-upper characters count as lower case, so "a1B" gives "A1_B".
      lastCharWas = charIs;
    }
    return buf.toString( );
  }

  /** maps Java primitive type to Java objecttype */
  private static final Map javaWrapperTypeForPrimitiveType;
  /**
   * Keys are the eight primitive names; "void" is not included, so it is treated as non-primitive.
   */
  static
  {
    javaWrapperTypeForPrimitiveType = new HashMap( );

    javaWrapperTypeForPrimitiveType.put( "boolean", "Boolean" );
    javaWrapperTypeForPrimitiveType.put( "char", "Character" );
    javaWrapperTypeForPrimitiveType.put( "byte", "Byte" );
    javaWrapperTypeForPrimitiveType.put( "short", "Short" );
    javaWrapperTypeForPrimitiveType.put( "int", "Integer" );
    javaWrapperTypeForPrimitiveType.put( "long", "Long" );
    javaWrapperTypeForPrimitiveType.put( "float", "Float" );
    javaWrapperTypeForPrimitiveType.put( "double", "Double" );
  }

  /**
   * @param qualifiedType
   * @return true if qualifiedType is Java primitive type, otherwise false
   */
  public boolean isJavaPrimitive( final String qualifiedType )
  {
    return javaWrapperTypeForPrimitiveType.containsKey( qualifiedType );
  }

  /**
   * @param primitiveName
   * @return Object type representing specified Java primitive type
   */
  public String getObjectWrapperForPrimitive( final String primitiveName )
  {
    // Unlike getWrappedType, an unknown name throws instead of passing through.
    if( javaWrapperTypeForPrimitiveType.containsKey( primitiveName ) )
    {
      return (String)javaWrapperTypeForPrimitiveType.get( primitiveName );
    }
    else
    {
      // TODO create better exception
      throw new RuntimeException( "can't find object type corresponding to Java primitive "
                                  + primitiveName );
    }
  }

  /**
   * Returns the wrapper name for a primitive and any other name unchanged, so "int" gives
   * "Integer" and "java.lang.String" stays as it is.
   */
  public String getWrappedType( final String qualifiedClassName )
  {
    if( javaWrapperTypeForPrimitiveType.containsKey( qualifiedClassName ) )
    {
      return (String)javaWrapperTypeForPrimitiveType.get( qualifiedClassName );
    }
    else
    {
      return qualifiedClassName;
    }
  }
}
