/*
 * Proxy for one view area definition in the Web Dynpro metamodel, whose own data is three
 * single-valued links (DimensionX, DimensionY, DimensionZ) to dimension definitions, stored as
 * references in a ViewAreaDefinitionState. Public accessors lock the shared metamodel and call
 * _prepareForRead or _prepareForModify before they touch the state. Getters resolve a stored
 * reference through the metamodel and rewrite it in the state between resolvable and unresolvable
 * forms. Setters store the new target's reference, mark the proxy MODIFIED and send change
 * notifications. The remaining methods hook this type into the lifecycle, clipboard, comparison
 * and metaclass machinery of the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ViewAreaDefinitionProxy
  extends CommonDevelopmentObjectProxy
  implements ViewAreaDefinition
{
  /**
   * Logging location named after the fully qualified class name.
   */
  private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.ViewAreaDefinitionProxy" );

  /**
   * The Java runtime runs this holder's static block once, on the first access to MetaClassHolder,
   * which is the first call to _getMetaClass; the metaclass is not built before then.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;

    static
    {
      String[][] lProperties = new String[][]{};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      // The only incoming aggregation: instances are owned by a ViewsetDefinition under the role
      // "ViewAreaDefinitions"; the empty outgoing table means this class aggregates no children of
      // its own.
      String[][] lIncomingAggregations = new String[][]{ { "ViewsetDefinition", "ViewAreaDefinitions" } };
      // One row per association; the three rows differ only in the name and role fields, and each
      // declares a "single" link to a DimensionDefinition.
      String[][] lAssociations = new String[][]{ { "DimensionX", "DimensionX", "single", "DimensionDefinition", "false", "normal", "", "false" }, { "DimensionY", "DimensionY", "single", "DimensionDefinition", "false", "normal", "", "false" }, { "DimensionZ", "DimensionZ", "single", "DimensionDefinition", "false", "normal", "", "false" } };
      // One incoming association, from ViewArea under the role "ViewAreaDefinition".
      String[][] lIncomingAssociations = new String[][]{ { "ViewArea", "ViewAreaDefinition" } };
      String[] lSubClasses = new String[]{};

      // Registers the class under its interface name with CommonDevelopmentObject as parent and no
      // subclasses, matching the extends clause of this proxy.
      metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "" );
    }
  }

  /**
   * Resolves a relation by name: the superclass gets the first chance, then the three dimension
   * links are handled here, and any other name yields null.
   */
  public DevelopmentObjectProxy getRelationVariable( Relation relation )
  {
    DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
    if( lProxy != null )
    {
      return lProxy;
    }
    else if( relation.getName().equals( "DimensionX" ) )
    {
      // The getter runs before the state is read because it may rewrite the stored reference, for
      // example turning a reference whose target is gone into an unresolvable one, so the check
      // below sees that result.
      DevelopmentObjectProxy lAssociatedObject = ( DevelopmentObjectProxy )getDimensionX();
      ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionX();
      if( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
      {
        // A dangling link is returned as an UnresolvableObjectProxy wrapping the reference instead
        // of null, so callers can still tell an unresolved target from an unset one.
        return new UnresolvableObjectProxy( lReference );
      }
      return lAssociatedObject;
    }
    else if( relation.getName().equals( "DimensionY" ) )
    {
      // Same handling as DimensionX, for the Y link.
      DevelopmentObjectProxy lAssociatedObject = ( DevelopmentObjectProxy )getDimensionY();
      ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionY();
      if( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
      {
        return new UnresolvableObjectProxy( lReference );
      }
      return lAssociatedObject;
    }
    else if( relation.getName().equals( "DimensionZ" ) )
    {
      // Same handling as DimensionX, for the Z link.
      DevelopmentObjectProxy lAssociatedObject = ( DevelopmentObjectProxy )getDimensionZ();
      ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionZ();
      if( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
      {
        return new UnresolvableObjectProxy( lReference );
      }
      return lAssociatedObject;
    }
    else
    {
      return null;
    }
  }

  /**
   * Leaves root, name, parent and state unset.
   */
  protected ViewAreaDefinitionProxy()
  {
  }

  /**
   * Builds a proxy that has only a name and a parent; its state stays unloaded until a later read
   * or modify prepares it.
   */
  public ViewAreaDefinitionProxy( RootImpl root, String viewAreaDefinitionName, DevelopmentObjectProxy parent )
  {
    this._initialize( root );
    _mName = viewAreaDefinitionName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    // HOLLOW marks that no state is loaded yet.
    _setDataState( DataState.HOLLOW );
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.VIEWAREADEFINITION;
  }

  /**
   * Visitors that are not WebDynproVisitor instances are ignored and get no callback.
   */
  public void accept( MetamodelVisitor visitor )
  {
    if( visitor instanceof WebDynproVisitor )
    {
      ( ( WebDynproVisitor )visitor ).visitViewAreaDefinition( this );
    }
  }

  /**
   * Creates an empty state for a new object, marks the proxy NEW and copies the proxy's name into
   * the state so both agree.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = ( DevelopmentObjectState )new ViewAreaDefinitionState();
    _setDataState( DataState.NEW );
    _mState.setName( _mName );
    return _mState;
  }

  /**
   * The class declares no outgoing aggregations, so the result holds only the superclass's
   * children, copied into a new Vector.
   */
  public Vector _getAllChildren( boolean includeMDOs )
  {
    Vector lResult = new Vector();
    lResult.addAll( super._getAllChildren( includeMDOs ) );
    return lResult;
  }

  /**
   * Returns the parent as a ViewsetDefinition only if the parent reports the role
   * "ViewAreaDefinition" for this child; without a parent, or with any other role, the result is
   * null.
   */
  public ViewsetDefinition getViewsetDefinition()
  {
    synchronized( _mMetamodel )
    {
      _prepareForRead();
      if( _mParent != null && _mParent._getAggregatedViaRole( ( DevelopmentObjectProxy )this ).equals( "ViewAreaDefinition" ) )
      {
        return ( ViewsetDefinition )_mParent;
      }
    }

    return null;
  }

  /**
   * Loads state first, then returns the superclass's role for the child, or "" when this proxy
   * does not aggregate it.
   */
  public String _getAggregatedViaRole( DevelopmentObjectProxy child )
  {

    this._prepareForRead();
    String lRole = super._getAggregatedViaRole( child );
    if( !lRole.equals( "" ))
    {
      return lRole;
    }

    return "";
  }

  /**
   * The state is assigned before the superclass call so that the call works on it; SYNCED is set
   * last, after injection has finished.
   */
  protected void _injectState( String parentPath, DevelopmentObjectState state )
  {
    _mState = state;
    super._injectState( parentPath, state );
    _setDataState( DataState.SYNCED );
  }

  /**
   * Pastes a state from the clipboard and marks the proxy NEW, since the pasted object is new in
   * this model.
   */
  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    _mState = state;
    // Language texts for this state are moved into the text pool of the main development object,
    // then removed from the map so they are not added a second time.
    LanguageState lLanguageState = ( LanguageState )languageStates.get( state );
    if( lLanguageState != null )
    {
      ( ( TextPoolProxy )_getMDO().getTextPool() ).addTextsOnClipboardPaste( lLanguageState );
      languageStates.remove( state );
    }
    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
    _setDataState( DataState.NEW );
  }

  /**
   * Wraps any failure of _prepareForModify in a CreateException. An aggregation that is not in
   * this metaclass's aggregation list goes straight to the superclass; otherwise the superclass is
   * called only when there are states to paste, so an empty ordered list gives an empty result.
   */
  public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    try
    {
      this._prepareForModify();
    }
    catch( Exception ex )
    {
      throw new CreateException( ex );
    }
    ArrayList lResult = new ArrayList();
    if( aggregation != null )
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if( !lAggregations.contains( aggregation ) )
      {
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
      }
    }
    if( !objectStatesOrdered.isEmpty() )
    {
      lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
    }
    return lResult;
  }

  /**
   * Adds nothing to the superclass behaviour.
   */
  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
  {
    super._childObjectRefactored( oldAggregationKey, childObject );
  }

  /**
   * Prepares for modification before the superclass removes the child, and marks the proxy
   * MODIFIED only after removal succeeds.
   */
  public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();
    super._removeChildObject( object, roleName );
    _setDataState( DataState.MODIFIED );
  }

  /**
   * Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
   */
  public void _addChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();
    super._addChildObject( object, roleName );
    _setDataState( DataState.MODIFIED );
  }

  /**
   * Goes through getDimensionX, so it can rewrite the stored reference; it returns false both when
   * the link is unset and when the target cannot be resolved.
   */
  public boolean hasDimensionX()
  {
    synchronized( _mMetamodel )
    {
      return getDimensionX() != null;
    }
  }

  /**
   * Same as hasDimensionX, for the Y link.
   */
  public boolean hasDimensionY()
  {
    synchronized( _mMetamodel )
    {
      return getDimensionY() != null;
    }
  }

  /**
   * Same as hasDimensionX, for the Z link.
   */
  public boolean hasDimensionZ()
  {
    synchronized( _mMetamodel )
    {
      return getDimensionZ() != null;
    }
  }

  /**
   * Sets or clears the X link. Nothing happens when clearing an already empty link or when setting
   * the proxy already linked. Clearing a link whose target cannot be resolved still goes on: the
   * getter returns null but the state holds a reference, so the reference is removed and a
   * notification is sent.
   */
  public void setDimensionX( DimensionDefinition object )
  {
    synchronized( _mMetamodel )
    {
      _prepareForModify();
      DimensionDefinitionProxy lOldProxy = ( DimensionDefinitionProxy )getDimensionX();
      if( ( ( object == null )
            && ( getViewAreaDefinitionState().getDimensionX() == null ) )
          || ( ( object != null )
               && ( object == lOldProxy ) ) )
      {
        return;
      }
      // A non-null argument must be a DimensionDefinitionProxy, because the state stores that
      // proxy's reference rather than the object.
      DimensionDefinitionProxy lNewProxy = ( DimensionDefinitionProxy )object;

      if( lNewProxy != null )
      {
        // Targets from another metamodel are rejected before the state changes, so a failed call
        // leaves the link as it was.
        if( lNewProxy.getMetamodel() != getMetamodel() )
        {
          throw new IllegalObjectException( "Object belongs to different address space!" );
        }
        getViewAreaDefinitionState().setDimensionX( lNewProxy._getReference() );
      }
      else
      {
        getViewAreaDefinitionState().setDimensionX( null );
      }

      _setDataState( DataState.MODIFIED );

      // send notifications
      if( _mRoot.isEventingEnabled() )
      {
        // The notification gets the key of the previously resolved target, or null when there was
        // none, for example when the old reference was unresolvable, together with the new proxy,
        // which is null when clearing.
        DevelopmentObjectKey lKey = null;
        if( lOldProxy != null )
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged( "DimensionX", lKey, lNewProxy );
      }
    }
  }

  /**
   * Same rules as setDimensionX, for the Y link.
   */
  public void setDimensionY( DimensionDefinition object )
  {
    synchronized( _mMetamodel )
    {
      _prepareForModify();
      DimensionDefinitionProxy lOldProxy = ( DimensionDefinitionProxy )getDimensionY();
      if( ( ( object == null )
            && ( getViewAreaDefinitionState().getDimensionY() == null ) )
          || ( ( object != null )
               && ( object == lOldProxy ) ) )
      {
        return;
      }
      DimensionDefinitionProxy lNewProxy = ( DimensionDefinitionProxy )object;

      if( lNewProxy != null )
      {
        if( lNewProxy.getMetamodel() != getMetamodel() )
        {
          throw new IllegalObjectException( "Object belongs to different address space!" );
        }
        getViewAreaDefinitionState().setDimensionY( lNewProxy._getReference() );
      }
      else
      {
        getViewAreaDefinitionState().setDimensionY( null );
      }

      _setDataState( DataState.MODIFIED );

      // send notifications
      if( _mRoot.isEventingEnabled() )
      {
        DevelopmentObjectKey lKey = null;
        if( lOldProxy != null )
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged( "DimensionY", lKey, lNewProxy );
      }
    }
  }

  /**
   * Same rules as setDimensionX, for the Z link.
   */
  public void setDimensionZ( DimensionDefinition object )
  {
    synchronized( _mMetamodel )
    {
      _prepareForModify();
      DimensionDefinitionProxy lOldProxy = ( DimensionDefinitionProxy )getDimensionZ();
      if( ( ( object == null )
            && ( getViewAreaDefinitionState().getDimensionZ() == null ) )
          || ( ( object != null )
               && ( object == lOldProxy ) ) )
      {
        return;
      }
      DimensionDefinitionProxy lNewProxy = ( DimensionDefinitionProxy )object;

      if( lNewProxy != null )
      {
        if( lNewProxy.getMetamodel() != getMetamodel() )
        {
          throw new IllegalObjectException( "Object belongs to different address space!" );
        }
        getViewAreaDefinitionState().setDimensionZ( lNewProxy._getReference() );
      }
      else
      {
        getViewAreaDefinitionState().setDimensionZ( null );
      }

      _setDataState( DataState.MODIFIED );

      // send notifications
      if( _mRoot.isEventingEnabled() )
      {
        DevelopmentObjectKey lKey = null;
        if( lOldProxy != null )
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged( "DimensionZ", lKey, lNewProxy );
      }
    }
  }

  /**
   * Resolves the X reference through the metamodel and returns null when the link is unset or its
   * target is missing. Reading can change the state: a failed lookup swaps the reference for an
   * unresolvable one built from the same package, name, type and path, and an unresolvable
   * reference whose target now exists is swapped back for that proxy's own reference. The data
   * state is not changed.
   */
  public DimensionDefinition getDimensionX()
  {
    String method = "getDimensionX()";

    synchronized( _mMetamodel )
    {
      _prepareForRead();
      DimensionDefinitionProxy lResult = null;
      if( getViewAreaDefinitionState().getDimensionX() != null )
      {
        ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionX();
        if( _mMetamodel.objectExists( lReference ) )
        {
          lResult = ( DimensionDefinitionProxy )_mMetamodel.getObjectFromKey( lReference );
        }
        // Example: if the referenced dimension was deleted, lResult is null and the plain
        // reference becomes unresolvable; on the next read the unresolvable branch matches neither
        // condition and is kept as it is.
        if( ( lResult == null )
            && ( !( lReference instanceof ReferenceManager.UnresolvableReference ) ) )
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() );
          getViewAreaDefinitionState().setDimensionX( unresolvableRef );
        }
        else if( ( lResult != null )
                 && ( lReference instanceof ReferenceManager.UnresolvableReference ) )
        {
          getViewAreaDefinitionState().setDimensionX( lResult._getReference() );
        }
      }
      return lResult;
    }
  }

  /**
   * Same resolution and rewriting as getDimensionX, for the Y link.
   */
  public DimensionDefinition getDimensionY()
  {
    String method = "getDimensionY()";

    synchronized( _mMetamodel )
    {
      _prepareForRead();
      DimensionDefinitionProxy lResult = null;
      if( getViewAreaDefinitionState().getDimensionY() != null )
      {
        ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionY();
        if( _mMetamodel.objectExists( lReference ) )
        {
          lResult = ( DimensionDefinitionProxy )_mMetamodel.getObjectFromKey( lReference );
        }
        if( ( lResult == null )
            && ( !( lReference instanceof ReferenceManager.UnresolvableReference ) ) )
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() );
          getViewAreaDefinitionState().setDimensionY( unresolvableRef );
        }
        else if( ( lResult != null )
                 && ( lReference instanceof ReferenceManager.UnresolvableReference ) )
        {
          getViewAreaDefinitionState().setDimensionY( lResult._getReference() );
        }
      }
      return lResult;
    }
  }

  /**
   * Same resolution and rewriting as getDimensionX, for the Z link.
   */
  public DimensionDefinition getDimensionZ()
  {
    String method = "getDimensionZ()";

    synchronized( _mMetamodel )
    {
      _prepareForRead();
      DimensionDefinitionProxy lResult = null;
      if( getViewAreaDefinitionState().getDimensionZ() != null )
      {
        ReferenceManager.Reference lReference = getViewAreaDefinitionState().getDimensionZ();
        if( _mMetamodel.objectExists( lReference ) )
        {
          lResult = ( DimensionDefinitionProxy )_mMetamodel.getObjectFromKey( lReference );
        }
        if( ( lResult == null )
            && ( !( lReference instanceof ReferenceManager.UnresolvableReference ) ) )
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath() );
          getViewAreaDefinitionState().setDimensionZ( unresolvableRef );
        }
        else if( ( lResult != null )
                 && ( lReference instanceof ReferenceManager.UnresolvableReference ) )
        {
          getViewAreaDefinitionState().setDimensionZ( lResult._getReference() );
        }
      }
      return lResult;
    }
  }

  /**
   * Deletes through the superclass first, then takes this proxy out of a ViewsetDefinitionProxy
   * parent's own list; other parent types are left untouched.
   */
  public void _delete( boolean unsetAssociations )
    throws DeleteException
  {
    super._delete( unsetAssociations );
    if( _mParent != null && _mParent instanceof ViewsetDefinitionProxy )
    {
      ( ( ViewsetDefinitionProxy )_mParent )._removeViewAreaDefinition( this );
    }
  }

  /**
   * Compares the superclass part first and then the state. Links are compared only when the
   * compare service includes associations. Within one metamodel, inner objects are matched through
   * the service and other targets by proxy identity. Across metamodels identity cannot match, so
   * targets are compared by key instead.
   */
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
  {
    if( !super._isEqualTo( object, compareService, isRootObject ) )
    {
      return false;
    }

    // The cast relies on the superclass check passing only for a matching object.
    ViewAreaDefinitionProxy lProxy = ( ViewAreaDefinitionProxy )object;
    if( !( _mState.isEqualTo( lProxy._mState, isRootObject ) ) )
    {
      return false;
    }

    if( compareService.getIncludeAssociations() )
    {
      if( getMetamodel() == lProxy.getMetamodel() )
      {
        DevelopmentObjectProxy object1 = ( DevelopmentObjectProxy )getDimensionX();
        DevelopmentObjectProxy object2 = ( DevelopmentObjectProxy )lProxy.getDimensionX();
        if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
        {
          if( !compareService.associateSameInnerObject( object1, object2 ) )
          {
            return false;
          }
        }
        else
        {
          // Same metamodel: targets that are not both inner objects must be the same proxy
          // instance, and two nulls count as equal.
          if( object1 != object2 )
          {
            return false;
          }
        }
        object1 = ( DevelopmentObjectProxy )getDimensionY();
        object2 = ( DevelopmentObjectProxy )lProxy.getDimensionY();
        if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
        {
          if( !compareService.associateSameInnerObject( object1, object2 ) )
          {
            return false;
          }
        }
        else
        {
          if( object1 != object2 )
          {
            return false;
          }
        }
        object1 = ( DevelopmentObjectProxy )getDimensionZ();
        object2 = ( DevelopmentObjectProxy )lProxy.getDimensionZ();
        if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
        {
          if( !compareService.associateSameInnerObject( object1, object2 ) )
          {
            return false;
          }
        }
        else
        {
          if( object1 != object2 )
          {
            return false;
          }
        }
      }
      else
      {
        DevelopmentObjectProxy object1 = ( DevelopmentObjectProxy )getDimensionX();
        DevelopmentObjectProxy object2 = ( DevelopmentObjectProxy )lProxy.getDimensionX();
        // Two null targets are equal and skip this link; with exactly one null the XOR is true and
        // the objects differ.
        if( object1 != null || object2 != null )
        {
          if( object1 == null ^ object2 == null )
          {
            return false;
          }
          else if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
          {
            if( !compareService.associateSameInnerObject( object1, object2 ) )
            {
              return false;
            }
          }
          else
          {
            // Both targets are non-null here, since the XOR excluded a single null, so the keys
            // can be compared directly.
            if( !object1._getKey().equals( object2._getKey() ) )
            {
              return false;
            }
          }
        }

        // Same cross-metamodel rule as DimensionX, for the Y link.
        object1 = ( DevelopmentObjectProxy )getDimensionY();
        object2 = ( DevelopmentObjectProxy )lProxy.getDimensionY();
        if( object1 != null || object2 != null )
        {
          if( object1 == null ^ object2 == null )
          {
            return false;
          }
          else if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
          {
            if( !compareService.associateSameInnerObject( object1, object2 ) )
            {
              return false;
            }
          }
          else
          {
            if( !object1._getKey().equals( object2._getKey() ) )
            {
              return false;
            }
          }
        }

        // Same cross-metamodel rule as DimensionX, for the Z link.
        object1 = ( DevelopmentObjectProxy )getDimensionZ();
        object2 = ( DevelopmentObjectProxy )lProxy.getDimensionZ();
        if( object1 != null || object2 != null )
        {
          if( object1 == null ^ object2 == null )
          {
            return false;
          }
          else if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
          {
            if( !compareService.associateSameInnerObject( object1, object2 ) )
            {
              return false;
            }
          }
          else
          {
            if( !object1._getKey().equals( object2._getKey() ) )
            {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Records differences for the superclass part and the state, then, when associations are
   * included, one delta per dimension link; each call gets both resolved proxies and both stored
   * references, so a link whose target is missing still reaches the service.
   */
  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
  {
    ViewAreaDefinitionProxy lProxy = ( ViewAreaDefinitionProxy )object;

    super._compareTo( object, compareService, isRootObject );
    _mState.compareTo( this, lProxy._mState, compareService, isRootObject );

    if( compareService.getIncludeAssociations() )
    {
      compareService.computeDeltaForSingleAssociation( this, "DimensionX", ( DevelopmentObjectProxy )getDimensionX(), ( DevelopmentObjectProxy )lProxy.getDimensionX(), getViewAreaDefinitionState().getDimensionX(), lProxy.getViewAreaDefinitionState().getDimensionX() );
      compareService.computeDeltaForSingleAssociation( this, "DimensionY", ( DevelopmentObjectProxy )getDimensionY(), ( DevelopmentObjectProxy )lProxy.getDimensionY(), getViewAreaDefinitionState().getDimensionY(), lProxy.getViewAreaDefinitionState().getDimensionY() );
      compareService.computeDeltaForSingleAssociation( this, "DimensionZ", ( DevelopmentObjectProxy )getDimensionZ(), ( DevelopmentObjectProxy )lProxy.getDimensionZ(), getViewAreaDefinitionState().getDimensionZ(), lProxy.getViewAreaDefinitionState().getDimensionZ() );
    }
  }

  /**
   * Typed view of the inherited state; every dimension accessor goes through it.
   */
  private ViewAreaDefinitionState getViewAreaDefinitionState()
  {
    return ( ViewAreaDefinitionState )_mState;
  }

  // MetaModel specific code

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static accessor, so the shared metaclass can be reached without an instance.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "ViewAreaDefinition";
  }

  /**
   * Adds no checks of its own: it returns the superclass's findings, collected while holding the
   * metamodel lock.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized( _mMetamodel )
    {
      lResult.addAll( super._validate() );
    }
    return lResult;
  }

  /**
   * Two lines, the first with the data state and key and the second with the name, each ending in
   * the platform line separator.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append(
        "ViewAreaDefinition[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty( "line.separator" ) );
    lText.append(
        " ->name: " + this.getName() + System.getProperty( "line.separator" ) );
    return lText.toString();
  }
}
