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
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * A WebDynproDevelopmentObject proxy, serving as a placeholder for models of type ModelRelationRoleSettingDefinition
 */
class ModelRelationRoleSettingDefinitionProxy extends AbstractModelSettingDefinitionProxy implements ModelRelationRoleSettingDefinition
{
  /**
   * Location for log and trace information. The name of this location is derived from the name of this class.
   */

  private static final Location sLocation
    = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelRelationRoleSettingDefinitionProxy");

  // Special support for the meta class.
  private static class MetaClassHolder
  {
    /**
     * Built once by the static initializer below when the holder class is first used, which defers
     * the setup until the metaclass is first needed.
     */
    static WebDynproMetaClass metaClass = null;

    // static initializer
    static
    {
      String[][] lProperties = new String[][]
      {
      };
      
      String[][] lOverriddenDefaultValues = new String[][]
      {
      };
      
      String[][] lOutgoingAggregations = new String[][]
      {
      };
      
      // Each pair names a class and the role through which it takes part in the relation. Here a
      // ModelType aggregates this object through "ModelRelationRoleSettingDefinitions".
      String[][] lIncomingAggregations = new String[][]
      {
        {"ModelType", "ModelRelationRoleSettingDefinitions"}
      };
      
      String[][] lAssociations = new String[][]
      {
      };
      
      String[][] lIncomingAssociations = new String[][]
      {
        {"ModelRelationRoleSetting", "SettingDefinition"}
      };
      
      String[] lSubClasses = new String[]
      {
      };


      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition",
          "AbstractModelSettingDefinition",
          lSubClasses,
          false,
          false,
          lProperties,
          lOverriddenDefaultValues,
          lOutgoingAggregations,
          lIncomingAggregations,
          lAssociations,
          lIncomingAssociations,
          "", //label
          ""  //description
        );
    }
  }

  /**
   * Default constructor.
   *
   */
  protected ModelRelationRoleSettingDefinitionProxy()
  {
  }

  /**
   * Creates a proxy with the given name below the given parent.
   */
  public ModelRelationRoleSettingDefinitionProxy(RootImpl root, String modelRelationRoleSettingDefinitionName,
      DevelopmentObjectProxy parent)
  {
    super();
    _initialize(root);
    _mName      = modelRelationRoleSettingDefinitionName;
    _mParent    = parent;
    // The aggregation key is computed after the name and parent are set, because the key is
    // derived from this proxy.
    _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
    // The proxy starts HOLLOW, with no state loaded until it is read or created.
    _setDataState(DataState.HOLLOW);
  }

  // @section Enumerated Type Support
  /**
   * Return the object enum type associated with this object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.MODELRELATIONROLESETTINGDEFINITION;
  }
  // @section Access Methods

  public void accept(MetamodelVisitor visitor)
  {
    if ((Object)visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)(Object)visitor).visitModelRelationRoleSettingDefinition(this);
    }
  }

  // @section Utility Methods

  /**
   * Create a new state for this proxy.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ModelRelationRoleSettingDefinitionState();
    // The state name must be copied from the proxy, because the new state starts without one.
    _setDataState(DataState.NEW);
    // set name provided by proxy since _mState did not exist prior to this call
    _mState.setName(_mName);
    return _mState;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.ProxyImpl#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  // @section Model Methods
  public ModelType getModelType()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // The parent is returned only if it aggregates this object under the role
      // "ModelRelationRoleSettingDefinition". Any other role, or no parent, gives null.
      if(_mParent!=null && _mParent._getAggregatedViaRole(this).equals("ModelRelationRoleSettingDefinition"))
      {
        return (ModelType)_mParent;
      }
      else
      {
        return null;
      }
    }
  }



  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // An empty string means no role was found; that outcome returns the same value.
    if(!lRole.equals(""))
    {
      return lRole;
    }
    return "";
  }

  // @section Utility Methods

  /**
   * Inject the given state into this proxy.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned before the superclass call so that the superclass can already see it.
    // SYNCED marks it as matching its stored form.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * Inject a state into this proxy which was created from the clipboard.
   *
   * @param state the clipboard version of the state
   * @param objectStates a collection of all DevelopmentObjectStates associated with this subnet
   * @param languageStates a collection of all LanguageStates associated with this subnet
   * @param sourcePathIdentifier the source path identifier
   * @throws CreateException if the state cannot be injected
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
          HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
          throws CreateException
  {
    _mState = state;

    // get the correct LanguageState from the HashMap of LanguageStates and remove it at the same time
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A state pasted from the clipboard counts as NEW, not SYNCED.
    _setDataState(DataState.NEW);
  }

  // @section Support Methods

  /**
   * Insert one or more objects at the given aggregation of the parent - in place of its respective children.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier
  )
  throws CreateException
  {
    try
    {
    // Any failure while preparing for modification is reported as a CreateException.
    _prepareForModify();
    }
    catch(Exception e)
    {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();

    if(aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations that this class does not own are handled entirely by the superclass.
      if(!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
      }
    }

    // If there is nothing to paste, the superclass is skipped and an empty list is returned.
    if(!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(
          aggregation,
          targetAggregations,
          objectStatesOrdered,
          objectStates,
          languageStates,
          sourcePathIdentifier
      ));
    }
    return lResult;
  }

  /**
   * See ProxyImpl._childObjectRefactored
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  // @section Child Operations

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    // Each change marks the proxy MODIFIED after the superclass has applied it.
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  // DELETION ********************************************************

  /**
   * @see com.sap.ide.metamodel.core.ProxyImpl#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);

    // After deletion the ModelType parent also drops this object from its own list.
    if (_mParent != null && _mParent instanceof ModelTypeProxy) {
      ((ModelTypeProxy)_mParent)._removeModelRelationRoleSettingDefinition(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
                            boolean isRootObject)
  {
    if(!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    else
    {
      // Once the superclass check has passed, the object is cast to this proxy type, and the two
      // states are compared.
      ModelRelationRoleSettingDefinitionProxy lProxy = (ModelRelationRoleSettingDefinitionProxy)object;

      if(!_mState.isEqualTo(lProxy._mState, isRootObject))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
                         boolean isRootObject)
  {
    ModelRelationRoleSettingDefinitionProxy lProxy = (ModelRelationRoleSettingDefinitionProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private ModelRelationRoleSettingDefinitionState getModelRelationRoleSettingDefinitionState()
  {
    return (ModelRelationRoleSettingDefinitionState)_mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Fetch the development object's metaclass.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return ModelRelationRoleSettingDefinitionProxy.MetaClassHolder.metaClass;
  }

  /**
   * Returns the name of the class that this proxy reflects.
   */
  public String _getClassName()
  {
    return "ModelRelationRoleSettingDefinition";
  }

  /*
   * (non-Javadoc)
   * @see com.sap.ide.metamodel.core.ProxyImpl#_validate()
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.ProxyImpl#_toString()
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append(               "ModelRelationRoleSettingDefinition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "defaultValue: " + getDefaultValue() + System.getProperty("line.separator"));
    lText.append(" ->" + "label: " + getLabel() + System.getProperty("line.separator"));
    lText.append(" ->" + "name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "obsolete: " + getObsolete() + System.getProperty("line.separator"));
    lText.append(" ->" + "readonly: " + getReadonly() + System.getProperty("line.separator"));
    lText.append(" ->" + "translatable: " + getTranslatable() + System.getProperty("line.separator"));

    return(lText.toString());
  }
}
