package com.sap.ide.generationfwk.configuration.template;

import com.sap.ide.generationfwk.configuration.GenerationUnit;
import com.sap.ide.generationfwk.naming.NamingServiceBase;

/**
 * Configuration of a template file used during generation.
 */
// TODO find interface template configuration instances at runtime?
public abstract class TemplateBase
    extends GenerationUnit
    implements ITemplate
{

  /** path to template file */
  private String mPath = "";

  /** type of source model used by the template */
  private String mSourceType = "";

  /** name of Java class used a helper by template */
  private String mTemplateHelperClassName = "";

  /** instance of helper class used by template (must have no-args c'tor) */
  protected Object mTemplateHelperObject = null;

  /** encoding of the template file */
  private String mTemplateEncoding = "";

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
  public TemplateBase(
    final String id,
    final String path,
    final String sourceType,
    final String helperClassName,
    final String templateEncoding,
    final String outputEncoding )
  {
    // Every template configuration is registered with the unit type "velocityTemplate".
    super( "velocityTemplate", id, outputEncoding );

    setSourceType( sourceType );
    // The path is normalized on set, so getPath, getFileName and getFilePath all see the
    // normalized form.
    setPath( path );
    setTemplateEncoding( templateEncoding );
    setTemplateHelperClassName( helperClassName );
  }

  /**
   * @return Path to template file, relative to generation bundle.
   */
  public final String getPath( )
  {
    return mPath;
  }

  /**
   * @param The
   *          path to template file to set.
   */
  protected final void setPath( final String path )
  {
    mPath = NamingServiceBase.getNormalizedFileName( path );
  }

  /**
   * @param The
   *          kind of source model to set
   */
  protected final void setSourceType( final String sourceType )
  {
    mSourceType = sourceType;
  }

  /**
   * @return Type of source model used for this template (input meta model).
   */
  public final String getSourceType( )
  {
    return mSourceType;
  }

  /**
   * @param Name
   *          of the helper class implementing additional methods operating on the source model
   *          to set.
   */
  protected final void setTemplateHelperClassName( final String templateHelperClassName )
  {
    mTemplateHelperClassName = templateHelperClassName;
  }

  /**
   * @return Name of the helper class implementing additional methods operating on the source
   *         model. This class must b visible during generation.
   */
  public final String getTemplateHelperClassName( )
  {
    return mTemplateHelperClassName;
  }

  /**
   * @param The
   *          Character encoding of the template file to set.
   */
  protected final void setTemplateEncoding( final String templateEncoding )
  {
    mTemplateEncoding = templateEncoding;
  }

  /**
   * @return Character encoding of the template file.
   */
  public final String getTemplateEncoding( )
  {
    return mTemplateEncoding;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.ide.generationfwk.configuration.template.ITemplate#getFileName()
   */
  public final String getFileName( )
  {
    // Splits only on '/', so a path with no slash yields the path itself; for "a/b/t.vm" the
    // result is "t.vm".
    int lIndex = getPath( ).lastIndexOf( "/" );
    if( lIndex == -1 )
    {
      // A bare name such as "t.vm" yields the name itself.
      return getPath( );
    }
    return getPath( ).substring( lIndex + 1 );
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.ide.generationfwk.configuration.template.ITemplate#getFilePath()
   */
  public final String getFilePath( )
  {
    // For "a/b/t.vm" the result is "a/b"; a path with no slash yields an empty string.
    int lIndex = getPath( ).lastIndexOf( "/" );
    if( lIndex == -1 )
    {
      return "";
    }
    return getPath( ).substring( 0, lIndex );
  }

  /**
   * @return An instance of the configured template helper class. The implementation of this
   *         method may return an instance of a created template helper class or may take other
   *         action returning not e.g. null and throwing an Exception or creating a default
   *         helper object.
   */
  public abstract Object getTemplateHelperObject( );
  
  /**
   * Sets the instance of the configured template helper class.
   */
  protected final void setTemplateHelperObject( Object templateHelperObject )
  {
    // Stores the instance that getTemplateHelperObject returns until replaced.
    mTemplateHelperObject = templateHelperObject;
  }
}
