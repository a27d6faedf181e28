package com.sap.ide.generationfwk.configuration.method;

// TODO find interface method configuration instances at runtime?
/**
 * Configuration of a method callable during generation.
 */
public class Method
    extends MethodBase
{

  /**
   * Constructor
   * 
   * @param id
   * @param methodName
   * @param methodClassName
   * @param isStatic
   * @param outputEncoding
   */
  public Method(
    final String id,
    final String methodName,
    final String methodClassName,
    final boolean isStatic,
    final String outputEncoding )
  {
    super( id, methodName, methodClassName, isStatic, outputEncoding );
  }

  /**
   * returns java class which implements method
   */
  @Override
  public Class getMethodClass( ) throws Exception
  {
    // The class is loaded once and cached in mMethodClass; a null or empty class name leaves it
    // null, so callers must handle a null result.
    if( mMethodClass == null && getMethodClassName( ) != null
        && getMethodClassName( ).length( ) > 0 )
    {
      // Uses the loader of this configuration class, so the method class must be visible to it; a
      // missing class throws ClassNotFoundException to the caller.
      setMethodClass( getClass( ).getClassLoader( ).loadClass( getMethodClassName( ) ) );
    }
    return mMethodClass;
  }
}
