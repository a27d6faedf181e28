package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a model class setting definition that a model type aggregates under the role
 * "ModelClassSettingDefinitions".
 */
class ModelClassSettingDefinitionProxy
  extends AbstractModelSettingDefinitionProxy
  implements ModelClassSettingDefinition
{
  private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.ModelClassSettingDefinitionProxy" );

  /**
   * Constructor for internal use only.
   */
  protected ModelClassSettingDefinitionProxy()
  {
    // empty on purpose
  }

  /**
   * Metamodel internal constructor.
   *
   * @param root root Object for identification
   * @param modelClassSettingDefinitionName the name of the DevelopmentObject
   * @param parent the parent proxy of this DevelopmentObject
   */
  public ModelClassSettingDefinitionProxy( RootImpl root, final String modelClassSettingDefinitionName, final DevelopmentObjectProxy parent )
  {
    _initialize( root );
    _mName=modelClassSettingDefinitionName;
    _mParent=parent;
    // The aggregation key is derived after name and parent are set, so the key is computed from
    // them.
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    // A new proxy starts HOLLOW; its state is loaded or created later.
    _setDataState( com.sap.ide.metamodel.core.DataState.HOLLOW );
  }

  /**
   * Returns the enum representing the type of the development object
   * @return the enum representing the type of the development object
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.MODELCLASSSETTINGDEFINITION;
  }

  /**
   * Metamodel internal
   * Visitor pattern. Only Web Dynpro visitors are served.
   */
  public void accept( final MetamodelVisitor visitor )
  {
    if ( visitor instanceof WebDynproVisitor )
    {
      ( (WebDynproVisitor) visitor ).visitModelClassSettingDefinition( this );
    }
  }

  /**
    * Internal reload capability
    * @return the newly instantiated state of the DevelopmentObject
    */
  protected DevelopmentObjectState _createState( )
  {
    // Creating a state marks the object NEW and copies the proxy name into the fresh state.
    _mState = new ModelClassSettingDefinitionState();
    _setDataState( DataState.NEW );
    _mState.setName( _mName );
    return _mState;
  }

  /**
   * Returns a <code>Vector</code> with all children of the development object.
   *
   * @param   withMDOs true: all MDO will be returned too
   *
   * @return  a <code>Vector</code> with all children of the development object
   *          can be empty
   */
  public Vector _getAllChildren(boolean withMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll( super._getAllChildren( withMDOs) );

    return lResult;
  }

  /**
   * Returns the parent model type.
   *
   * @return  the parent, null: the development object is not aggregated by a model type
   */
  public ModelType getModelType()
  {
    // Reads are serialized on the metamodel, so the parent check and the cast see one consistent
    // state.
    synchronized ( _mMetamodel )
    {
      _prepareForRead();
      // Only a parent that aggregates this object through the "ModelClassSettingDefinition" role
      // counts as the model type; any other parent gives null.
      if ( ( ( _mParent != null ) ) && ( ( _mParent._getAggregatedViaRole( this ).equals( "ModelClassSettingDefinition" ) ) ) )
      {
        return (ModelType) _mParent;
      }

      return null;
    }
  }
  
  
  /**
   * role of a child under the parent, if exists
   *
   * @param   child a <code>DevelopmentObjectProxy</code>
   *
   * @return  a <code>String</code>: the role name, or ""
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    // An empty string from the super class means "no role"; this class adds no roles of its own,
    // so it also returns "".
    if (! lRole.equals(""))
    {
      return lRole;
    }
    
    return "";
  }

  /**
   * Metamodel internal.
   * Initializes properties from serialized state.
   *
   * @param aggregationKey  the parent path
   * @param state  the injected state
   */
  protected void _injectState(String aggregationKey, DevelopmentObjectState state)
  {
    // _mState is assigned before the super call, so the super class works on the injected state.
    _mState = state;

    super._injectState( aggregationKey, state );
    
    // Injected state comes from storage, so the object is marked SYNCED, not NEW.
    _setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
  }

  /**
   * Metamodel internal.
   * Initializes properties from serialized state.
   *
   * @param state  the injected state
   * @param sourcePathIdentifier the path identifier
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap roleToStateMap, HashMap langStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;

    // --- set language dependent texts of the thin Proxy
    // --- BEFORE super class sets language independent attributes
    LanguageState lLanguageState = (LanguageState)langStates.get( state);
    // Language dependent texts are handed to the text pool before the super class sets the
    // language independent attributes. They are then removed from langStates so that no other
    // object adds them again.
    if ( lLanguageState != null )
    {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste( lLanguageState);
      langStates.remove( state);
    }

    super._injectStateFromClipboard( state, roleToStateMap, langStates, sourcePathIdentifier );
    
    // A pasted object is not yet persisted, so it ends up NEW even though its state was injected.
    _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
  }

  /**
   * Pastes clipboard states into this object.
   * Aggregations not owned by this meta class are handled entirely by the super class.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap roleToStateMap, HashMap langStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure to prepare for modification is wrapped in a CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
    }
    catch ( Exception ex )
    {
      throw new CreateException( ex );      
    }

    ArrayList lResult = new ArrayList();

    if ( aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations that this meta class does not own are delegated completely, and the super
      // result is returned unchanged.
      if ( ! lAggregations.contains( aggregation ) )
      {
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, roleToStateMap, langStates, sourcePathIdentifier);
      }
    }

    // --- create new proxies or reuse existing ones.
    if ( objectStatesOrdered.isEmpty() == false )
    {
      lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, roleToStateMap, langStates, sourcePathIdentifier ) );
    }

    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
   */
  public void _childObjectRefactored( final String oldAggregationKey, final DevelopmentObjectProxy childObject )
  {      
    super._childObjectRefactored( oldAggregationKey, childObject );
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject( DevelopmentObjectProxy object, String roleName )
   */
  public void _removeChildObject( final DevelopmentObjectProxy object, final String roleName )
  {
    _prepareForModify();

    super._removeChildObject( object, roleName );
    // Both the child removal here and the addition below mark this object MODIFIED after the super
    // class changes its children.
    _setDataState( DataState.MODIFIED );
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject( DevelopmentObjectProxy object, String roleName )
   */
  public void _addChildObject( final DevelopmentObjectProxy object, final String roleName )
  {
    _prepareForModify();

    super._addChildObject( object, roleName );
    _setDataState( DataState.MODIFIED );
  }

  /**
   * delete the development object as part of its development area.
   * cleanup also references to and by this development object
   *
   * @param   force whether associations are unset
   */
  public void _delete(boolean force) throws DeleteException
  {
    // The super delete runs first; only afterwards is this object detached from a ModelTypeProxy
    // parent, and any other parent type is left alone.
    super._delete(force);
    
    // --- remove from the parent model type
    if ( (_mParent != null) && (_mParent instanceof ModelTypeProxy) )
    {
      ModelTypeProxy lParent = (ModelTypeProxy)_mParent;
      lParent._removeModelClassSettingDefinition(this);
    }
  }
  
  /**
   * Internal method to determine, if two MDOs are content-equal
   *
   * @param object
   * @param compareService
   * @param compareObjectsOutsideCompareBase
   * @return boolean
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
                            boolean compareObjectsOutsideCompareBase)
  {
    if (! super._isEqualTo(object, compareService, compareObjectsOutsideCompareBase) )
    {
      return false;
    }

    // --- Start additional checks
    ModelClassSettingDefinitionProxy lProxy = (ModelClassSettingDefinitionProxy)object;

    // --- Check state
    if(! _mState.isEqualTo(lProxy._mState, compareObjectsOutsideCompareBase))
    {
      return false;
    }

    return true;
  }

  /**
   * Compares this object with the given object and reports differences to the compare service
   *
   * @param object
   * @param compareService
   * @param compareObjectsOutsideCompareBase
   */
  public void _compareTo( final DevelopmentObjectProxy object, final CompareService compareService, final boolean compareObjectsOutsideCompareBase )
  {
    ModelClassSettingDefinitionProxy lObject = (ModelClassSettingDefinitionProxy)object;

    // --- Start additional checks
    super._compareTo( lObject, compareService, compareObjectsOutsideCompareBase );

    // --- Check state and pass its properties to the compare service
    _mState.compareTo(this, lObject._mState, compareService, compareObjectsOutsideCompareBase );
  }

  private ModelClassSettingDefinitionState getModelClassSettingDefinitionState()
  {
    return (ModelClassSettingDefinitionState)_mState;
  }

  // -----------------------------------------------------------------------
  // -----------------------------------------------------------------------
  // -----------------------------------------------------------------------

  // --- lazy initialization of interesting meta data of this class
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;
    static
    {
      final String lMetaClassPackage = "com.sap.ide.metamodel.webdynpro.framework"; 
      final String lMetaClassClassName = "ModelClassSettingDefinition";

      // --- keys to search for properties
      final String[][] lProperties = new String[][] {
      };

      // --- keys to search for overridden property default values
      final String[][] lOverriddenDefaultValues = new String[][] {
      };
      final String[][] lOutgoingAggregations = new String[][] {
      };
      // Each row pairs a meta class name with a role name; this class is aggregated only by
      // ModelType.
      final String[][] lIncomingAggregations = new String[][] {
        // metaclassname / rolename
        {"ModelType", "ModelClassSettingDefinitions"}
      };

      final String[][] lAssociations = new String[][] {
      };
      final String[][] lIncomingAssociations = new String[][] {
        // metaclassname / rolename
        {"ModelClassSetting", "SettingDefinition"}
      };

      final String[] lSubClasses = new String[] {
      };

      final String lClassCategory = ""; 
      final String lClassDebugInfo = ""; 
      // The super class name is given as "AbstractModelSettingDefinition", and the list of
      // subclasses is empty.
      metaClass = new WebDynproMetaClass(lMetaClassPackage + "." + lMetaClassClassName, "AbstractModelSettingDefinition",
        lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
        lAssociations, lIncomingAssociations, lClassCategory, lClassDebugInfo);
    }
  }

  public MetaClass getMetaClass()
  {
    return ModelClassSettingDefinitionProxy._getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "ModelClassSettingDefinition";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();
    
    // Validation runs while holding the metamodel lock, so the state cannot change partway through
    // the checks.
    synchronized( _mMetamodel )
    {
      lResult.addAll( super._validate() );
    }
    return lResult;
  }
  
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // The platform line separator ends each line, so the text differs between operating systems.
    lText.append ("ModelClassSettingDefinition"+"["+_getDataState()+"]:"+" Key="+_getKey() + System.getProperty("line.separator")  );
    lText.append (" ->defaultValue: " + getDefaultValue() + System.getProperty("line.separator")  );
    lText.append (" ->label: " + getLabel() + System.getProperty("line.separator")  );
    lText.append (" ->name: " + getName() + System.getProperty("line.separator")  );
    lText.append (" ->obsolete: " + getObsolete() + System.getProperty("line.separator")  );
    lText.append (" ->readonly: " + getReadonly() + System.getProperty("line.separator")  );
    lText.append (" ->translatable: " + getTranslatable() + System.getProperty("line.separator")  );

    return lText.toString();
  }
  //=============================================================================
  //  end                        ModelClassSettingDefinitionProxy
  //=============================================================================

}
