package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.metamodel.webdynpro.project.UIElementProfileReference;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy class for UIElementProfileReference meta objects.
 */
class UIElementProfileReferenceProxy extends CommonDevelopmentObjectProxy implements UIElementProfileReference
{
  //----- logging support -----------------------------------------
  private static final Location sLocation = Location.getLocation(UIElementProfileReferenceProxy.class.getName());
  //----- end of logging support ----------------------------------

  //----- Metainformation ---------------------------------------------------------------------------
  private static class MetaClassHolder
  {
    //Holds the metainformation for this class
    static WebDynproMetaClass metaClass = null;

    //Initialize the metaClass variable with information specfic to this class
    static
    {
      //initialize all meta information regarding structure
      String[][] lProperties = { { "version",                   "Integer",             "int",      "",                         "255", "false" } };
      String[][] lOverriddenDefaultValues = new String[][] { };
      String[][] lOutgoingAggregations = new String[][] { };
      // The only incoming aggregation is ProjectProperties, through its role
      // UIElementProfileReferences; no outgoing aggregations or associations are declared.
      String[][] lIncomingAggregations = new String[][] { { "ProjectProperties", "UIElementProfileReferences"} };
      String[][] lAssociations         = new String[][] { };
      String[][] lIncomingAssociations = new String[][] { };
      String[] lSubClasses = new String[] { };

      //initialize meta class
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.project.UIElementProfileReference", "CommonDevelopmentObject",
                                lSubClasses, false, false,
                                lProperties, lOverriddenDefaultValues,
                                lOutgoingAggregations, lIncomingAggregations,
                                lAssociations, lIncomingAssociations,
                                "", "");
    }
  }


  //----- Construction --------------------------------------------------------------------------

  /**
   * Protected parameterless constructor.
   */
  protected UIElementProfileReferenceProxy()
    {
      super();
    }

  /**
   * Standard way of creating a UIElementProfileReferenceProxy instance.
   * @param root root object
   * @param uIElementProfileReferenceName name of the new UIElementProfileReferenceProxy
   * @param parent Parent this new object is appended to.
   */
  public UIElementProfileReferenceProxy(RootImpl root, String uIElementProfileReferenceName, DevelopmentObjectProxy parent)
  {
    super();
    _initialize(root);

    //default data
    _mName          = uIElementProfileReferenceName;
    _mParent        = parent;
    // The aggregation key is computed from this object after the name and parent are assigned
    // above, so it must stay after those two assignments.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    //internal
    _setDataState(DataState.HOLLOW);
  }


  //----- Access to meta entity UIElementProfileReference
  /**
   * Access to meta entity identifier.
   * @return meta entity identifier.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.UIELEMENTPROFILEREFERENCE;
  }

  /**
   * Entry point of visitor pattern.
   * @param visitor visitor object.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor)visitor).visitUIElementProfileReference(this);
 }

  /**
  * Creates empty state object.
  */
  protected DevelopmentObjectState _createState()
  {
    // The created state is marked NEW and receives the proxy name, so that state and proxy agree
    // on the name from the start.
    _mState = new UIElementProfileReferenceState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
  * Returns all children.
  */
  public Vector _getAllChildren(boolean includePublicReferences)
  {  Vector result = new Vector();
     result.addAll(super._getAllChildren(includePublicReferences));
     return result;
  }

  //----- Methods to access incoming aggregation ProjectProperties --------------------------------

  /**
   * Returns the aggregating ProjectProperties.
   */
  public ProjectProperties getProjectProperties()
  {
    // Reads take the metamodel-wide lock so that loading the state in _prepareForRead and reading
    // the parent happen as one step with respect to other threads.
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      // Returns null when there is no parent, or when the parent does not report the role
      // "UIElementProfileReference" for this object; the cast below is reached only after that
      // role check.
      if (_mParent==null || !_mParent._getAggregatedViaRole(this).equals("UIElementProfileReference"))
        return null;
      return (ProjectProperties)_mParent;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    // Delegates to the superclass; both branches below return the superclass result when it is
    // non-empty and an empty string otherwise, so callers never get anything else from this class.
    String result = super._getAggregatedViaRole(child);
    if (!result.equals(""))
      return result;
     return "";
  }

  //----- Injection of children and state -------------------------------------------------------

  /**
  * Called from injector to restore persistent state.
  */
  protected void _injectState(String targetAggregationKey, DevelopmentObjectState newState)
  {
    // The state is assigned before the superclass runs, so the superclass already works on the
    // injected state; only afterwards is it marked SYNCED with persistence.
    _mState = newState;
    super._injectState(targetAggregationKey, newState);
    _setDataState(DataState.SYNCED);
  }

  /**
  * Called from injector to restore state from the clipboard.
  */
  protected void _injectStateFromClipboard(DevelopmentObjectState newState, HashMap aggrReferencesByRole, HashMap aggrLanguageStatesByRole, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = newState;
    // Language texts are looked up with the state object itself as the map key, not with a role
    // name.
    LanguageState languageState = (LanguageState)aggrLanguageStatesByRole.get(newState);
    if (languageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      // The entry is removed once its texts have been added to the text pool, so the superclass
      // call below does not add the same texts again.
      aggrLanguageStatesByRole.remove(newState);
    }
    super._injectStateFromClipboard(newState, aggrReferencesByRole, aggrLanguageStatesByRole, sourcePathIdentifier);
    // Pasted content has never been persisted, so it is marked NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   * Special method to be called when clipboard content is pasted as child.
   */
    public ArrayList _clipboardPaste(AggregationImpl targetAggregation, HashMap aggrReferencesByRole, ArrayList dataObjectStatesOrdered, HashMap aggrDataObjectStatesByRole, HashMap aggrLanguageStatesByRole, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
      try
      {
        // Any failure while preparing for modification is rethrown as a CreateException, because
        // that is the only checked exception this method declares.
        _prepareForModify();
      }
      catch(Exception e)
      {
        throw new CreateException(e);
      }

    //check aggregation handling first
    ArrayList result = new ArrayList();
    if (targetAggregation!=null)
    {
      ArrayList myAggrs = this._getMetaClass()._getAggregations();
      // If the target aggregation is not one of this class's own aggregations, handling is left
      // entirely to the superclass. This class declares no outgoing aggregations, so any non-null
      // target takes that path.
      if (!myAggrs.contains(targetAggregation))
        return super._clipboardPaste(targetAggregation, aggrReferencesByRole, dataObjectStatesOrdered, aggrDataObjectStatesByRole, aggrLanguageStatesByRole, sourcePathIdentifier);
    }

    // When there is nothing to paste, an empty list is returned without calling the superclass.
    if (!dataObjectStatesOrdered.isEmpty())
      result.addAll(super._clipboardPaste(targetAggregation , aggrReferencesByRole, dataObjectStatesOrdered, aggrDataObjectStatesByRole, aggrLanguageStatesByRole, sourcePathIdentifier));
    return result;
  }

  /**
   * Called when a child object has been refactored.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy object)
  {
    super._childObjectRefactored(oldAggregationKey, object);
  }

  /*
  * Removes a child object.
  */
  public void _removeChildObject(DevelopmentObjectProxy mdoReference, String aggrRoleFrom)
  {
    _prepareForModify();
      // Modification is prepared before the change and the object is marked MODIFIED afterwards;
      // this order keeps the state loaded before the superclass changes the children.
      super._removeChildObject(mdoReference, aggrRoleFrom);
    _setDataState(DataState.MODIFIED);
  }

  /*
  * Adds a child object.
  */
  public void _addChildObject(DevelopmentObjectProxy mdoReference, String aggrRoleFrom)
  {
    _prepareForModify();
      super._addChildObject(mdoReference, aggrRoleFrom);
    _setDataState(DataState.MODIFIED);
  }

  //----- Access to attributes of entity  -----------------------------------------
  /**
   * Sets an attribute of type Integer to 'value'
   * @param value value to be set.
   */
  public void setVersion(int value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      String oldValue = String.valueOf(this.getUIElementProfileReferenceState().getVersion());
      String newValue = String.valueOf(value);
      // Values are compared as strings. An unchanged value returns early, so the object is not
      // marked MODIFIED and no change event is sent.
      if (oldValue.equals(newValue))
        return;
      getUIElementProfileReferenceState().setVersion(value);
      _setDataState(DataState.MODIFIED);
      // A property change notification is sent only when eventing is enabled on the root; the new
      // value has already been stored either way.
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("version", oldValue, newValue);
    }
  }

  /**
   * Returns an attribute of type Integer
   * @return value of attribute
   */
  public int getVersion()
  {
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      return this.getUIElementProfileReferenceState().getVersion();
    }
  }

  //----- Regular methods -----------------------------------------------------------------------

  /**
   * Deletes this object and removes it from its aggregating ProjectProperties.
   * @param deleteIncomingAssoc - true, if association references should be deleted
   */
  public void _delete(boolean deleteIncomingAssoc) throws DeleteException
  {
    // The superclass deletion runs first, and only then is the object detached from a
    // ProjectPropertiesProxy parent. A parent of any other type keeps its reference.
    super._delete(deleteIncomingAssoc);
    
    DevelopmentObjectProxy parent = _mParent;
    if (parent!=null)
    { if (parent instanceof ProjectPropertiesProxy)
        ((ProjectPropertiesProxy)parent)._removeUIElementProfileReference(this);
    }
    
  }


  /**
   * Object by object comparison with partner object 'object'.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService service, boolean checkDataState)
  {
    if (!super._isEqualTo(object, service, checkDataState))
      return false;
    // The cast assumes the superclass comparison already rejected partners of another class; a
    // partner of a different type that passes the superclass check would throw ClassCastException
    // here.
    UIElementProfileReferenceProxy partnerObj = (UIElementProfileReferenceProxy)object;

    if(!_mState.isEqualTo(partnerObj._mState, checkDataState))
      return false;

    return true;
  }

  /**
   * Object by object comparison with partner object 'object'.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService service, boolean nested)
  {
    // The partner is cast before the superclass comparison runs, so a partner of the wrong type
    // fails before any delta is recorded.
    UIElementProfileReferenceProxy partnerObj = (UIElementProfileReferenceProxy)object;

    super._compareTo(object, service, nested);

    DevelopmentObjectState partnerObjState = partnerObj._mState;
    _mState.compareTo(this, partnerObjState, service, nested);
  }

  

  /**
   * Returns the state cast to its concrete type.
   */
  private UIElementProfileReferenceState getUIElementProfileReferenceState()
  {
    return (UIElementProfileReferenceState)_mState;
  }

//----- Interface ----------------------------------------------------------------------------------

 /**
  * Returns the meta description for the meta object.
  */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

 /**
  * Convenience method to be used internally.
  */
  public static MetaClassImpl _getMetaClass()
  {
    // The metaclass is built in the static initializer of the holder class on first access, which
    // defers building it until it is needed.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "UIElementProfileReference";
  }
  /**
   * Validation method for constraints specified in the meta information.
   */
  public Vector _validate()
  {
    Vector result = new Vector();
    synchronized(_mMetamodel)
    {
      // Validation takes the metamodel lock for the superclass checks; this class adds no
      // constraints of its own.
      result.addAll(super._validate());
    }
    return result;
  }
  
  public String _toString()
  {
    StringBuffer text = new StringBuffer();
    // getVersion takes the metamodel lock and loads the state, so building this string may trigger
    // a read.
    text.append("UIElementProfileReference" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    text.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
    text.append(" ->" + "version" + ": " + getVersion() + System.getProperty("line.separator"));
    return text.toString();
}
}
