/*
 * Holds a reference described by vendor, name and runtime type. The constructor accepts only the
 * four runtime type constants and rejects any other value with IllegalArgumentException. The
 * setters are private, so fields are set once at construction. equals and hashCode use the same
 * three fields, keeping equal objects' hashes equal.
 */
package com.sap.ide.generationfwk.dc;

public class DCReference
{
  public static final String RUNTIME_TYPE_APPLICATION = "application";
  public static final String RUNTIME_TYPE_INTERFACE   = "interface";
  public static final String RUNTIME_TYPE_LIBRARY     = "library";
  public static final String RUNTIME_TYPE_SERVICE     = "service";

  private String             mVendor;
  private String             mName;
  private String             mRuntimeType;

  public DCReference( String vendor, String name, String runtimeType )
  {
    setVendor( vendor );
    setName( name );
    // The check calls equals on the argument, so a null runtimeType throws NullPointerException,
    // and matching is case-sensitive, so "Library" is rejected.
    if( !( runtimeType.equals( RUNTIME_TYPE_APPLICATION ) || runtimeType.equals( RUNTIME_TYPE_INTERFACE )
        || runtimeType.equals( RUNTIME_TYPE_LIBRARY ) || runtimeType.equals( RUNTIME_TYPE_SERVICE ) ) )
    {
      throw new IllegalArgumentException( "DCReference: runtimeType " + runtimeType + " is not supported" );
    }
    setRuntimeType( runtimeType );
  }

  public String getName( )
  {
    return mName;
  }

  private void setName( String name )
  {
    mName = name;
  }

  public String getVendor( )
  {
    return mVendor;
  }

  private void setVendor( String vendor )
  {
    mVendor = vendor;
  }

  public String getRuntimeType( )
  {
    return mRuntimeType;
  }

  private void setRuntimeType( String runtimeType )
  {
    mRuntimeType = runtimeType;
  }

  @Override
  public int hashCode( )
  {
    final int PRIME = 31;
    int result = 1;
    // Fields are mixed in the order name, runtime type, vendor; with all three null the result is
    // 31*(31*(31*1+0)+0)+0 = 29791.
    result = PRIME * result + ( ( mName == null ) ? 0 : mName.hashCode( ) );
    result = PRIME * result + ( ( mRuntimeType == null ) ? 0 : mRuntimeType.hashCode( ) );
    result = PRIME * result + ( ( mVendor == null ) ? 0 : mVendor.hashCode( ) );
    return result;
  }

  @Override
  public boolean equals( Object obj )
  {
    if( this == obj )
      return true;
    if( obj == null )
      return false;
    // Exact class comparison means a subclass instance never equals a DCReference, even with
    // identical fields.
    if( getClass( ) != obj.getClass( ) )
      return false;
    final DCReference other = (DCReference)obj;
    // Each field is compared null-safely, so two null names count as equal.
    if( mName == null )
    {
      if( other.mName != null )
        return false;
    }
    else if( !mName.equals( other.mName ) )
      return false;
    if( mRuntimeType == null )
    {
      if( other.mRuntimeType != null )
        return false;
    }
    else if( !mRuntimeType.equals( other.mRuntimeType ) )
      return false;
    if( mVendor == null )
    {
      if( other.mVendor != null )
        return false;
    }
    else if( !mVendor.equals( other.mVendor ) )
      return false;
    return true;
  }
}
