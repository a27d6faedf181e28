package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a runtime variant held under a ConsumerConfiguration or a WebService. It carries one
 * optional association, "DtVariant", which it stores as a reference in RtVariantState.
 */
class RtVariantProxy extends VariantProxy implements RtVariant
{
  private static final Location sLocation = Location.getLocation( "com.sap.ide.es.ws.mm.libs.implementation.RtVariantProxy" );

 /*
   * Constructors
   */
  protected RtVariantProxy()
  {
    super();
  }

  // root and parent and aggregation key are not part of the state...
  public RtVariantProxy( RootImpl root, String rtVariantName, DevelopmentObjectProxy parent )
  {
    super();
    // The root has to be set before the aggregation key is computed from this proxy a few lines
    // below.
    _initialize( root );

    // initialize properties with name and parent
    _mName = rtVariantName;
    _mParent = parent;

    // initialize aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey( this );

    // asynchronously fill the state with synced data
    _setDataState( DataState.HOLLOW );
  }

  /**
   * get the object referenced via the given relation
   * If the stored reference can not be resolved an <code>UnresolvableObjectProxy</code>
   * is returned.
   *
   * @param relation Relation
   * @return referenced object or <code>null</code>
   */
  public DevelopmentObjectProxy getRelationVariable( Relation relation )
  {
    // Relations known to the superclass take precedence. Only "DtVariant" is handled here, and any
    // other name yields null.
    DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
    if ( lProxy != null )
      return lProxy;

    if ( relation.getName().equals( "DtVariant" ) )
    {
      // getDtVariant is called first because it may swap the stored reference for an unresolvable
      // or a resolved one. The state is read only after that.
      DevelopmentObjectProxy lAssociatedObject = ( DevelopmentObjectProxy )getDtVariant();
      ReferenceManager.Reference lReference = getRtVariantState().getDtVariant();
      // An unresolvable reference is wrapped rather than returned as null, so callers can still
      // see which target was meant.
      if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
        return new UnresolvableObjectProxy( lReference );

      return lAssociatedObject;
    }

    return null;
  }

  /*
   * Interface implementation
   * - MetamodelInterface
   */

  /**
   * get the development object enumeration (needs to be overwritten by each generated unit)
   *
   * @return development object enumeration
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebServicesDevelopmentObjectEnum.RTVARIANT;
  }

  /**
   * archetype for visitor pattern implementation (note that in case of generated units
   * the visitor interfaces are also generated. The methodname just depends on the
   * name of the object type)
   *
   */
  public void accept( MetamodelVisitor visitor )
  {
    // Visitors that are not WebServicesVisitor are ignored without any error.
    if ( visitor instanceof WebServicesVisitor )
      ((WebServicesVisitor)visitor).visitRtVariant( this );
  }

  /**
   * Creates new object state depending on implementation subclasses and sets value in member variable.
   *
   * @return set state
   */
  protected DevelopmentObjectState _createState()
  {
    // create new state depending on instance of implementation object
    _mState = new RtVariantState();

    // new objects aren't marked as added in order to avoid additional consistency checks
    _setDataState( DataState.NEW );

    // set name in newly created state
    _mState.setName( _mName );

    return _mState;
  }


  /**
   * Get all children, i. e. all proxies which have this object as parent.
   *
   * @param includeMDOs Shall children of type <code>InnerRuntimeObjectProxy</code>
   * which are at the end of an <code>DevelopmentObjectAssociation</code> be included
   * into the result or not?
   * @return Vector Vector containing the children. The resulting list does not have any
   * duplicate elements.
   */
   public Vector _getAllChildren( boolean includeMDOs )
   {
     Vector lResult = new Vector();

     // The superclass list is copied into a new Vector, so callers may modify the result without
     // changing the superclass data.
     lResult.addAll( super._getAllChildren( includeMDOs ) );

     return lResult;
   }

   /**
    * Get the role (name of the aggregation in the class modelling the relation between
    * this object and its children, like "_mProperties") in which the passed object is
    * referenced.
    *
    * @param child A child of this object.
    * @return Role of the child in the aggregation. An empty string if the object passed
    * as parameter is not a child of this object.
    */
   public String _getAggregatedViaRole( DevelopmentObjectProxy child )
   {
     // The state is loaded before the role lookup. This type has no aggregations of its own, so an
     // empty string means the object is not a child.
     _prepareForRead();
     
     String lRole = super._getAggregatedViaRole( child );
     if ( !( lRole.equals( "" ) ) )
       return lRole;

     return "";
   }

  /**
   * Inject state. Overwrite the inner subtree of the object.
   *
   * @param state new object state
   */
  protected void _injectState( String parentPath, DevelopmentObjectState state )
  {
    // The state has to be in place before the superclass walks into it.
    _mState = state;
    
    super._injectState( parentPath, state );

    // as this object is created asynchronously fill in existing data to avoid sync roundtrip
    // note that delta events have been fired from internal aggregation collection
    // when the children of this object were sync to the database
    _setDataState( DataState.SYNCED );
  }

  /**
   * inject state (insert sub objects in aggregations)
   * used by clipboard paste
   *
   * @param state including associations and aggregations
   */

protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier )
                          throws CreateException
  {
    // The state is set before the texts and sub-objects are pasted so that the superclass sees it.
    _mState = state;

    // add texts
    LanguageState lLanguageState = ( LanguageState ) languageStates.get( state );
    // Each language state is used only once. Removing it stops a later paste step from adding the
    // same texts again.
    if ( lLanguageState != null ) {
      ((TextPoolProxy)( _getMDO().getTextPool() )).addTextsOnClipboardPaste( lLanguageState );
      languageStates.remove( state );
    }

    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );

    // as this object is created asynchronously fill in existing data to avoid sync roundtrip
    _setDataState( DataState.NEW );
  }

  /**
  * clipboard paste
  *
  * @param aggregation
  * @param targetAggregations
  * @param objectStatesOrdered
  * @param objectStates
  * @return ArrayList
  */
  public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier )
                 throws CreateException
  {
  // ensure that the object is in PvC ( cache synchronized )
    try{
      // Any failure while preparing the cache is rethrown as a CreateException, which is the only
      // checked exception this method declares.
      _prepareForModify();
    } catch ( Exception ex ){
      throw new CreateException( ex );
    }


   ArrayList lResult = new ArrayList();
   if ( aggregation != null )
   {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // An aggregation that does not belong to this metaclass is passed straight to the
      // superclass, and its result is returned unchanged.
      if ( !lAggregations.contains( aggregation ))
        return ( super._clipboardPaste( aggregation , targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));
    }

    // An empty ordered list gives an empty result without calling the superclass.
    if ( !objectStatesOrdered.isEmpty())
      lResult.addAll(  super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));

    return lResult;
  }

  /**
   * clipboard refactoring of a child object
   *
   * @param oldAggregationKey
   * @param childObject
   */
  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
   {
     super._childObjectRefactored( oldAggregationKey, childObject );
   }

   /*
    * remove mdo from array list
    * delta event: element removed from aggregation
    *
    * @param object
    * @param roleName
    */
  public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
  {
    // ensure that the _mState is retrieved from database
    _prepareForModify();

    // call remove method for generic aggregation collection
    super._removeChildObject( object, roleName );

    // as we have changed the data mark it as modified and as soon as the outer most
    // object is gone update the outer most object and this objects and all childs
    _setDataState( DataState.MODIFIED );

  }

  /**
   * Add a child objects in the corresponding internal collection.
   * This operation is called from internal <code>AggregationCollection</code>.
   *
   * @param object Child to be added.
   * @param roleName role, in which the child is added. If this role does not exist,
   *        a warning is logged and the containment is added without any specific role.
   */
   public void _addChildObject( DevelopmentObjectProxy object, String roleName )
   {
     // ensure that the _mState is retrieved from database
     _prepareForModify();

     // call add method for generic aggregation collection
     super._addChildObject( object, roleName );

     // as we have changed the data mark it as modified and as soon as the outer most
     // object is gone update the outer most object and this objects and all childs
     _setDataState( DataState.MODIFIED );
   }

  
  
  
  // association 0:1
  public  boolean hasDtVariant(){
    // Absence is checked through getDtVariant, so a reference that can no longer be resolved
    // counts as no DtVariant.
    boolean lReturn = true;

      // synchronized all access to the mdo
  synchronized(_mMetamodel){

    if ( getDtVariant() == null)
      lReturn = false;

    }

    return lReturn;
  }

  // association 0:1
  public  void setDtVariant( DtVariant object )
  {

  // synchronized all access to the mdo
  synchronized(_mMetamodel){

    // All reads and writes happen under the metamodel lock, so the comparison with the old value
    // and the update happen as one step.
    _prepareForModify();
    DtVariantProxy lOldProxy = (DtVariantProxy)getDtVariant();

    // same object
    if (( object == null && getRtVariantState().getDtVariant() == null )||
         ( object != null && object == lOldProxy ))
      return;

    // get changes
    DtVariantProxy lNewProxy = (DtVariantProxy)object;

    // update state
    if ( lNewProxy != null )
    {
      // Only objects from the same metamodel may be linked. Objects from another address space are
      // rejected.
      if ( lNewProxy.getMetamodel() != getMetamodel())
        throw new IllegalObjectException( "Object belongs to different address space!" );
      getRtVariantState().setDtVariant( lNewProxy._getReference() );
    }
    else
      getRtVariantState().setDtVariant( null );

    // The object is marked modified before the event fires, so listeners already see the new
    // state.
    _setDataState( DataState.MODIFIED );

    // fire delta event
    if ( _mRoot.isEventingEnabled())
    {
      DevelopmentObjectKey lKey = null;

      // The event carries the old key, which is null when nothing was set before, together with
      // the new proxy, which is null when the link was cleared.
      if ( lOldProxy != null )
        lKey = lOldProxy._getKey();

      _notifyReferencedObjectChanged( "DtVariant", lKey, lNewProxy );
    }

    } // end of sync
  }

  /**
   * get DtVariant
   * If the referenced object can not be found, the stored reference is replaced
   * by an unresolvable reference.
   *
   * @return DtVariant
   */
  public  DtVariant getDtVariant(){
    // Reading can also write. A stored reference whose target is gone is replaced by an
    // unresolvable reference, and an unresolvable reference whose target now exists is replaced by
    // a resolved one. Callers get null in both the unset case and the unresolvable case.
    final String method = "getDtVariant()";

  // synchronized all access to the mdo
  synchronized(_mMetamodel){
    _prepareForRead();

    DtVariantProxy lResult = null;
    // check if anything has been set
    if ( getRtVariantState().getDtVariant() != null )
    {
      ReferenceManager.Reference lReference = getRtVariantState().getDtVariant();
      // check if object derived from reference exists
      if ( _mMetamodel.objectExists( lReference ))
        // retrieve object
        lResult = (DtVariantProxy)_mMetamodel.getObjectFromKey( lReference );

      // The referenced object was not found...
      if ( lResult == null && ! ( lReference instanceof ReferenceManager.UnresolvableReference ) )
      {
        // Create non-resolvable reference
        ReferenceManager.UnresolvableReference unresolvableRef =
         _mReferenceManager.getUnresolvableReference(
          lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

        // update association
        getRtVariantState().setDtVariant( unresolvableRef );
      }
      else if ( lResult != null && lReference instanceof ReferenceManager.UnresolvableReference )
      {
        // set resolvable reference (association value needs update!)
        getRtVariantState().setDtVariant( lResult._getReference() );
      }
    }
    return lResult;

    } // sync
  }


  /**
   * Deletes the object and removes it from its parent object.
   */
  public void _delete( boolean unsetAssociations ) throws DeleteException
  {
    // call super
    super._delete( unsetAssociations );

    // remove this object from the container object
    if ( _mParent != null )
    {
      // The parent may be either of the two container types, and each one keeps its own RtVariants
      // list.
      if ( _mParent instanceof ConsumerConfigurationProxy )
        ((ConsumerConfigurationProxy)_mParent )._removeRtVariant( this );

      if ( _mParent instanceof WebServiceProxy )
        ((WebServiceProxy)_mParent )._removeRtVariant( this );
    }
  }


  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject  )
  {
    // The superclass check runs first, so the cast below can assume the object is an
    // RtVariantProxy.
    if ( !super._isEqualTo( object, compareService, isRootObject ) )
    {
      return false;
    }

    // cast to correct type
    RtVariantProxy lProxy = ( RtVariantProxy )object;

    // test for property equality
    if ( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
    {
      return false;
    }

    // handle associations
    if( compareService.getIncludeAssociations() )
    {
      // compare objects from different address spaces
      if( getMetamodel() != lProxy.getMetamodel() )
      {
        DevelopmentObjectProxy object1;
        DevelopmentObjectProxy object2;

        // association: DtVariant
        object1 = ( DevelopmentObjectProxy )this.getDtVariant();
        object2 = ( DevelopmentObjectProxy )lProxy.getDtVariant();
      
        if ( ( object1 != null )||( object2 != null ) )
        {
          // XOR is true when exactly one side is null. Both being null was already excluded above,
          // so the keys below are never read on null.
          if ( ( object1 == null )^( object2 == null ) )
          {
            return false;
          }
          else
          {
            if ( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
            {
              if ( !compareService.associateSameInnerObject( object1, object2 ) )
              {
                return false;
              }
            }
            else
            {
              if ( !object1._getKey().equals( object2._getKey() ) )
              {
                return false;
              }
            }
          }
        }
      }
      // compare objects within the same address space
      else
      {
        DevelopmentObjectProxy object1;
        DevelopmentObjectProxy object2;

        // association: DtVariant
        object1 = ( DevelopmentObjectProxy )this.getDtVariant();
        object2 = ( DevelopmentObjectProxy )lProxy.getDtVariant();
        // Here both targets may be null. null != null is false, so two unset associations count as
        // equal.
        if ( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
        {
          if ( !compareService.associateSameInnerObject( object1, object2 ) )
          {
            return false;
          }
        }
        else
        {
          if ( object1 != object2 )
          {
            return false;
          }
        }

      }

    }
    return true;
  }

  /**
   * Implementation of the standard compare methode                              <br><br>
   * <b>
   * NOTE: Make sure all sub(!) development objects are synced before calling this method!
   * </b><br>
   *
   */
  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
  {
    // cast to correct type
    RtVariantProxy lProxy = ( RtVariantProxy )object;

    // handle properties, inherited associations and inherited aggregations
    super._compareTo( object, compareService, isRootObject );

    // handle associations
    if ( compareService.getIncludeAssociations() )
    {
      // Both the resolved objects and the raw references are passed in, so a delta can still be
      // computed when a target cannot be resolved.
      compareService.computeDeltaForSingleAssociation( this,
                                                                "DtVariant",
                                                                ( DevelopmentObjectProxy )getDtVariant(),
                                                                ( DevelopmentObjectProxy )lProxy.getDtVariant(),
                                                                getRtVariantState().getDtVariant(),
                                                                lProxy.getRtVariantState().getDtVariant() );
    }
  }

  /* Interface DevelopmentObject */

  private RtVariantState getRtVariantState()
  {
    return( RtVariantState )_mState;
  }

  /**
   * get the representation in the meta model
   *
   * @return meta model for this object
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * get the representation in the meta model
   *
   * @return meta model for this object
   */
  public static MetaClassImpl _getMetaClass(){
    // The holder class is first loaded here, so the metaclass is built lazily and only once.
    return MetaClassHolder.metaClass;
  }

  /**
   * This static holder represents a simple implementation for the
   * singleton pattern to obtain the
   * individual references of the meta model data.
   */
  private static class MetaClassHolder
  {
    private static WebServicesMetaClass metaClass;

    static
    {
      // overridden default values
      String[][] lOverriddenDefaultValues = new String[][]{};
   
     // outgoing aggregations
      String[][] lOutgoingAggregations = new String[][]{};

      // incoming aggregations
      String[][] lIncomingAggregations = new String[][]{ { "ConsumerConfiguration","RtVariants" },{ "WebService","RtVariants" }
      };

      // association data
      String[][] lAssociations = new String[][]
      {
        {
          // Attribute [index][0]: name of the relation
          "DtVariant",                     // name
          // Attribute [index][1]: name of the counterpart (accessed via this relation)
          "DtVariant",                   // counterpart name
          // Attribute [index][2]: kind of relation from this class' point of view
          "single",                              // direction
          // Attribute [index][3]: class name of the layer were the counterpart class resides in
          "DtVariant",                 // counterpart layer
          // Attribute [index][4]: is counterpart class derivate from direct base class
          "false",                              // inherited
          // Attribute [index][5]: plural of role
          "normal",                             // role plural
          // Attribute [index][6]: internal relation
          "",                             // role internal
          // Attribute [index][7]: independent
          "false"                             // independent
        }
      };

       // incoming associations
       String[][] lIncomingAssociations = new String[][]{};
          
     // sub class hierarchy data
      String[] lSubClasses = new String[]{};

      metaClass = new WebServicesMetaClass( "com.sap.ide.es.ws.mm.libs.variant.RtVariant",
                                            "Variant",
                                            lSubClasses,
                                            false,
                                            false,
                                            new String[][]{},
                                            lOverriddenDefaultValues,
                                            lOutgoingAggregations,
                                            lIncomingAggregations,
                                            lAssociations,
                                            lIncomingAssociations,
                                            "",
                                            ""
                                          );
    }
  }

   /**
    * Return the name of this DevelopmentObject as String
    * @return Name of this DevelopmentObject
    */
   public String _getClassName()
   {
     return( "RtVariant" );
   }

  /**
   * get validation errors
   *
   * @return array containing elements of type ValidationException
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    // synchronized all access to the mdo
    synchronized( _mMetamodel) {
      lResult.addAll( super._validate() );


    // minimum number of association objects (min 1)
    if ( ! hasDtVariant() )
    {
      if ( sLocation.beInfo() )
        sCategoryValidation.infoT( sLocation, "_validate()", "a minimum of 1 object(s) is required " +
                                   "for \"DtVariant\", object: " + this.getKey() );

      lResult.add( new ObjectRequiredException( this, "RtVariant", "DtVariant", "1" ));
    }


    } // sync

    return lResult;
  }

	/**
	 * Return a string representation of this RtVariant.
	 */
	public String _toString()
	{
		// use string buffer for improved performance
		StringBuffer lText = new StringBuffer();

		lText.append( "RtVariant" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator" ) );

		// append properties
		lText.append( " ->" + "name" + ": " + getName()  + System.getProperty( "line.separator" ));


		return lText.toString();
	}
}
