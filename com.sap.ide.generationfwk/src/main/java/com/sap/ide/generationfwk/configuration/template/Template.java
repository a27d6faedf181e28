package com.sap.ide.generationfwk.configuration.template;

import com.sap.tc.logging.Location;

public class Template
    extends TemplateBase
{

  /** Trace location */
  private static final Location TRACE_LOCATION = Location.getLocation( Template.class.getName( ) );

  /**
   * Constructor
   * 
   * @param id
   * @param path
   * @param sourceType
   * @param helperClassName
   * @param templateEncoding
   * @param outputEncoding
   */
  public Template(
    final String id,
    final String path,
    final String sourceType,
    final String helperClassName,
    final String templateEncoding,
    final String outputEncoding )
  {

    super( id, path, sourceType, helperClassName, templateEncoding, outputEncoding );
  }

  /**
   * @return an instance of the configured template helper class. Caches the created object.
   *         Returns null if unable to create the helper.
   */
  @Override
  public final Object getTemplateHelperObject( )
  {
    // Creation is tried only while nothing is cached, so a failed attempt is retried on every
    // call.
    if( mTemplateHelperObject == null && getTemplateHelperClassName( ) != null
        && getTemplateHelperClassName( ).length( ) > 0 )
    {

      try
      {
        // The helper class needs an accessible no-argument constructor and must be visible to the
        // loader of this class.
        setTemplateHelperObject( getClass( ).getClassLoader( )
            .loadClass( getTemplateHelperClassName( ) )
            .newInstance( ) );
      }
      catch( Exception e )
      {
        // Any failure is traced and printed rather than thrown, and the method then returns null.
        TRACE_LOCATION.catching( e );
        e.printStackTrace( );
      }
    }

    return mTemplateHelperObject;
  }
}
