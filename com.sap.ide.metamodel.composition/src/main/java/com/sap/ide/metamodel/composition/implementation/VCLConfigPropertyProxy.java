/*
 * Serves as the proxy for a VCL config property, an object with a name and no children of its own
 * that hangs under a GmlObject through its ExtensionProperties aggregation. Its class metadata is
 * built once in a nested holder and handed out by getMetaClass and _getMetaClass. The child hooks
 * only call _prepareForModify and mark the data state MODIFIED, paste returns an empty list, and
 * the state-injection hooks do nothing. Deletion detaches it from its GmlObjectProxy parent, and
 * equality defers to the superclass and then to the state object.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.extension.VCLConfigProperty;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class VCLConfigPropertyProxy extends DevelopmentObjectProxy implements VCLConfigProperty
  {
  /**
   * Logging location named after this class's full name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigPropertyProxy");


  /**
   * The static initializer runs only when metaClass is first read through _getMetaClass, and the
   * JVM runs class initialization once and thread-safely.
   */
  private static class MetaClassHolder
    {
    static CompositionMetaClass metaClass = null;
    static
      {
      // String[][] lProperties = { { Attribut-Name, Returntyp, Element-Typ, LowerBound, UpperBound, isType } }
      String[][] lProperties = { {"name", "String", "String", "", "255", "false" }
                               };
      // String[][] lOverriddenDefaultValues = { Attributname, AggregatedElement-Klasse, Defaultwert }
      String[][] lOverriddenDefaultValues = { };
      // String[][] lAggregations = { Aggregations-Name, AggregatedElement-Klasse, LowerBound, UpperBound, isPersistent, Multimapping-Key }
      String[][] lOutgoingAggregations = {  };
      // String[][] lIncomingAggregations = { Parent-Klasse, Aggregations-Name }
      String[][] lIncomingAggregations = { { "GmlObject", "ExtensionProperties" }
                                         };
      // String[][] lAssociations = { Assoziations-Name, AggregatedElement-Klasse, LowerBound, UpperBound, isPersistent, Multimapping-Key }
      String[][] lAssociations = { };
      String[][] lIncomingAssociations = { };
      // String[] lSubClasses = { SubClass-Name }
      String[] lSubClasses = { "VCLSimpleConfigProperty","VCLTranslatableConfigProperty" };

      metaClass = new CompositionMetaClass( "com.sap.ide.metamodel.composition.extension.VCLConfigProperty", ""
                                       , lSubClasses
                                       , true, false
                                       , lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations
                                       , lAssociations, lIncomingAssociations
                                       , "", ""
                                       )
                                       ;
      }
    }


/* overrides abstract method of DevelopmentObjectProxy */
  public Vector _getAllChildren( boolean includeMDOs )
    {
    // Always a new empty Vector, whatever includeMDOs is, since this object aggregates nothing.
    return new Vector();
    }



/* overrides abstract method of DevelopmentObjectProxy */
  public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
    // No child can be aggregated here, so no role name is ever returned.
    return "";
    }



/**
 * only partial implemented
 */
  protected void _injectState( String parentPath, DevelopmentObjectState state )
    {
    }



/**
 * only partial implemented
 */
  protected void _injectStateFromClipboard( DevelopmentObjectState state
                                          , HashMap objectStates
                                          , HashMap languageStates
                                          , SourcePathIdentifier sourcePathIdentifier
                                          ) throws CreateException
    {
    }



/**
 * only partial implemented
 */
  public ArrayList _clipboardPaste( AggregationImpl aggregation
                                  , HashMap targetAggregations
                                  , ArrayList objectStatesOrdered
                                  , HashMap objectStates
                                  , HashMap languageStates
                                  , SourcePathIdentifier sourcePathIdentifier
                                  ) throws CreateException
      {
      try
        {
        // Any failure while preparing the object for change is wrapped in CreateException, so
        // callers deal with one checked exception type.
        this._prepareForModify();
        }
      catch( Exception ex )
        {
        throw new CreateException( ex );
        }
      // Nothing is pasted, so the list of created objects is always empty.
      return new ArrayList();
      }



/**
 * only partial implemented
 */
  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
    {
    }



  public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
    {
    // The child itself is not stored; the call only prepares this object for change and then flags
    // it modified.
    this._prepareForModify();
    this._setDataState( DataState.MODIFIED );
    }



  public void _addChildObject( DevelopmentObjectProxy object, String roleName )
    {
    this._prepareForModify();
    this._setDataState( DataState.MODIFIED );
    }



  public void _delete( boolean unsetAssociations )
              throws DeleteException
    {
    // remove from parent
    if( ( (_mParent != null) && (_mParent instanceof GmlObjectProxy) ) )
      {
      ( (GmlObjectProxy) _mParent )._removeExtensionProperty( this );
      }
    }



  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
    if( !super._isEqualTo( object, compareService, isRootObject ) )
      {
      return false;
      }
    // Assumes the other object is of this proxy type; the cast throws ClassCastException
    // otherwise.
    VCLConfigPropertyProxy lProxy = (VCLConfigPropertyProxy) object;
    //compare all the primitive types
    if( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
      {
      return false;
      }
    return true;
    }



  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
    VCLConfigPropertyProxy lProxy = (VCLConfigPropertyProxy) object;
    super._compareTo( object, compareService, isRootObject );
    }



  /**
   * Casts the shared state field to the type this proxy expects; it fails if another state type
   * was assigned.
   */
  private VCLConfigPropertyState getVCLConfigPropertyState()
    {
    return (VCLConfigPropertyState) _mState;
    }



  public MetaClass getMetaClass()
    {
    // Instance and static accessors return the same shared metaclass object.
    return VCLConfigPropertyProxy._getMetaClass();
    }



  public static MetaClassImpl _getMetaClass()
    {
    return MetaClassHolder.metaClass;
    }



  public String _getClassName()
    {
    return "VCLConfigProperty";
    }



  public Vector _validate()
    {
    // No checks are done, so the result is always an empty Vector.
    Vector lResult = new Vector();
    synchronized ( _mMetamodel )
      {
      }
    return lResult;
    }



  public String _toString()
    {
    StringBuffer lText = new StringBuffer();
    // Uses the platform line separator, so the text spans two lines: the header with data state
    // and key, then the name.
    lText.append( "VCLConfigProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );

    lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
    return lText.toString();
    }
  }
