package com.sap.ide.generationfwk.configuration.method;

import com.sap.ide.generationfwk.configuration.GenerationUnit;

/**
 * Configuration of a method callable during generation.
 */
public abstract class MethodBase
    extends GenerationUnit
    implements IMethod
{

  /** name of Java class implementing method */
  private String mMethodClassName = "";

  /** method name */
  private String mMethodName = "";

  /** flag if method is static */
  private boolean mStatic = Boolean.FALSE;

  /** java class which implements method */
  protected Class mMethodClass = null;

  /**
   * Constructor
   * 
   * @param id
   * @param methodName
   * @param methodClassName
   * @param isStatic
   * @param outputEncoding
   */
  public MethodBase(
    final String id,
    final String methodName,
    final String methodClassName,
    final boolean isStatic,
    final String outputEncoding )
  {
    // Every method configuration is registered with the unit type "javaMethod".
    super( "javaMethod", id, outputEncoding );

    // Values are stored as given, so a null argument replaces the empty-string defaults of the
    // fields.
    setMethodName( methodName );
    setMethodClassName( methodClassName );
    setStatic( isStatic );
  }

  /**
   * @return the fully qualified name of the Java class implementing the method implementation
   */
  public final String getMethodClassName( )
  {
    return mMethodClassName;
  }

  /**
   * @param The
   *          fully qualified name of the Java class implementing the method implementation to
   *          set.
   */
  protected final void setMethodClassName( final String methodClassName )
  {
    mMethodClassName = methodClassName;
  }

  /**
   * @return Name of the method to be called
   */
  public final String getMethodName( )
  {
    return mMethodName;
  }

  /**
   * @param methodName
   *          Name of the method to be called.
   */
  protected final void setMethodName( final String methodName )
  {
    mMethodName = methodName;
  }

  /**
   * @return true if a static method is configures, else false.
   */
  public final boolean isStatic( )
  {
    return mStatic;
  }

  /**
   * @param The
   *          flag if the method is static or not to set.
   */
  protected final void setStatic( final boolean isStatic )
  {
    mStatic = isStatic;
  }
  
  /**
   * Subclasses decide how the class is resolved; a null return means no class is configured.
   */
  public abstract Class getMethodClass( ) throws Exception;
  
  /**
   * Lets subclasses fill the cache kept in mMethodClass, so a later lookup reuses it.
   */
  protected final void setMethodClass( Class methodClass )
  {
    mMethodClass = methodClass;
  }

}
