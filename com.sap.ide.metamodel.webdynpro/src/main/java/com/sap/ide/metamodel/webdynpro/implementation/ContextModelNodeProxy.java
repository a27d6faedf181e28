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
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** Proxy class for {@link ContextModelNode}. */
class ContextModelNodeProxy extends ContextNodeProxy implements ContextModelNode
{
  /**
   * Logging location for this proxy class, keyed by its fully qualified name.
   */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ContextModelNodeProxy");

  /** Creates a new empty proxy (for internal use only). */
  protected ContextModelNodeProxy()
  {
    super();
  }

  /** Constructor with given values.
  *
  * @param root                  root object of the model
  * @param contextModelNodeName  name of element in collection
  * @param parent                parent object of aggregation association
  */
  public ContextModelNodeProxy(RootImpl root,
                        String contextModelNodeName,
                        DevelopmentObjectProxy parent
                        )
  {
    // The base proxy is constructed first; _initialize must run before any field set below, since
    // it binds the proxy to the root's metamodel.
    super();

    _initialize(root);

    // Set values
    _mName = contextModelNodeName;

    // The parent must be set before the aggregation key is computed, because the key is derived
    // from this proxy.
    _mParent = parent;

    // Computed from the proxy itself, so the name and parent set above must already be in place.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // A freshly constructed proxy holds no state object yet; HOLLOW marks that its data still has
    // to be created or injected.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the DevelopmentObject enumeration value of this object.
   * @return DevelopmentObjectEnum enumeration value
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.CONTEXTMODELNODE;
  }

  /**
   * Accepts visitor from WebDynpro model.
   * @param visitor visitor object of general supertype
   */
  public void accept(MetamodelVisitor visitor)
  {
    // only accept visitors which are known to this model
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitContextModelNode(this);
    }
  }

  /**
   * Replaces any state already held, sets the data state to NEW and copies the proxy's name into
   * the state, so the state and the proxy agree on the name from the start.
   */
  protected DevelopmentObjectState _createState()
  {
    // Instantiate state object and assign to proxy
    _mState = new ContextModelNodeState(); // Overrides earlier assigned state object

    // Mark the freshly created state as new
    _setDataState(DataState.NEW);

    // The name was only kept on the proxy so far; the new state needs it too.
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Returns a fresh Vector, so callers may change the result without touching the superclass's
   * collection.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    // Delegate to super class
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * This class declares no aggregations of its own, so an empty role from the superclass stays
   * empty; both branches return the superclass result.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals(""))
      return lRole;

    return "";
  }

  /** Injects state of this proxy (see model state pattern) and updates related proxies
   * for each reference.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned before the superclass injection, so the superclass code already sees
    // this state.
    _mState = state; // Overrides earlier assigned state object

    // The data state is set to SYNCED only after the superclass has injected the state.
    super._injectState(parentPath, state);

    // Set flag for this attribute proxy
    _setDataState(DataState.SYNCED);
  }

  /**
   Injects state of this proxy (see model state pattern) and updates related proxies
   * for each reference. Method is used only for clipboard paste calls.
   *
   * @param state                state object with attribute values
   * @param objectStates         hash map of all hollow object proxies to inject their state objects
   * @param languageStates       HashMap of LanguageState objects
   * @param sourcePathIdentifier the source path identifier
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Assigned first so _getMDO and the superclass injection work on the pasted state.
    _mState = state; // Overrides earlier assigned state object

    // Inject the text pool entries belonging to this state
    LanguageState lLanguageState = (LanguageState)languageStates.get(state); // object to inject
    // Each language state is consumed only once: it is removed from the map after its texts are
    // added, so a second injection of the same state adds no texts.
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

      // Remove the consumed language state
      languageStates.remove(state);
    }

    // A pasted object is new in the target, so the state ends as NEW and not SYNCED.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Set flag for this attribute proxy
    _setDataState(DataState.NEW);
  }

  /** Paste the passed state objects into this proxy.
   *
   * @param aggregation          aggregation via which all state object should be saved, may be null
   * @param targetAggregations   HashMap with target aggregations
   * @param objectStatesOrdered  states which will be pasted
   * @param objectStates         HashMap of (real) objects
   * @param languageStates       HashMap of LanguageState objects
   * @param sourcePathIdentifier the source path identifier
   * @return result ArrayList returned by the superclass paste, or an empty list
   *
   * @exception CreateException creation of a state failed
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                          HashMap targetAggregations,
                          ArrayList objectStatesOrdered, // state
                          HashMap objectStates, // state, proxy
                          HashMap languageStates,
                          SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Any failure to make this object modifiable is wrapped, so callers only see CreateException.
    try{
      _prepareForModify();
    }
    catch(Exception e)
    {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation skips the ownership check and goes straight to the standard case.
    if (aggregation != null) {
      // Check if the pasted objects have to be stored to a different aggregation
      ArrayList lAggregations = _getMetaClass()._getAggregations(); // all aggregations
      // This metaclass declares no outgoing aggregations, so any non-null aggregation is passed to
      // the superclass here.
      if (!lAggregations.contains(aggregation)) // Aggregation not owned by this class
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                      objectStates, languageStates,
                                      sourcePathIdentifier);
    }

    // Standard Case: Call _clipboardPaste of superclass
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                                   objectStates, languageStates,
                                                   sourcePathIdentifier));

    // An empty objectStatesOrdered yields an empty list without a superclass call.
    return lResult;

  }

  /** Adjusts the specified child object download identifiers of the object.
   *
   * @param oldAggregationKey the old aggregation key
   * @param childObject       new aggregation holding object
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }


  /** Removes a child object (see aggregation) of this class.
   * @param object     child object to remove
   * @param roleName   name of role
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The object must be made modifiable before the child is removed; afterwards the data state is
    // MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /** Adds a new child object (see aggregation) to this class.
   * @param object       child object to add
   * @param roleName     name of role
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The object must be made modifiable before the child is added; the data state becomes
    // MODIFIED only after the add has succeeded.
    _prepareForModify();
    super._addChildObject(object, roleName);

    // Set flag of this attribute proxy
    _setDataState(DataState.MODIFIED);
  }

  /** Deletes the object.
   * @param unsetAssociations flag that determines if associations are to be removed, too
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);
  }

  /**
   * The superclass check runs first; the cast below assumes it has already rejected objects of
   * another type.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // Call delegator
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    // Throws ClassCastException if object is not a ContextModelNodeProxy.
    ContextModelNodeProxy lProxy = (ContextModelNodeProxy)object;

    // Compare own attributes
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false; // Based on own attributes objects do not match
    }

    return true; // Complete test positive
  }


  /**
   * The cast fails fast on a wrong type; all comparing is done by the superclass.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ContextModelNodeProxy lProxy = (ContextModelNodeProxy)object;

    // Call delegator
    super._compareTo(object, compareService, isRootObject);
  }

  private ContextModelNodeState getContextModelNodeState()
  {
      return ((ContextModelNodeState)_mState);
  }


  /************MetaModel stuff**************/
  public MetaClass getMetaClass()
  {
    // All instances share one metaclass from the lazily loaded holder.
    return ContextModelNodeProxy._getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
      // The holder class is loaded on first access, so the metaclass is built on first use and
      // exactly once.
      return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "ContextModelNode";
  }

  /**
   * Validates and returns all inconsistencies of this object.
   * @return Vector with Inconsistency objects
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    // Validation holds the metamodel lock so the model cannot change while it is checked.
    synchronized(_mMetamodel)
    {
      // call delegator
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /** Method to format this object to a String according to Proxy pattern.
   * @return string representation of this object
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform line separator, so the output differs between operating
    // systems.
    lText.append("ContextModelNode["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->cardinality: "+getCardinality()+System.getProperty("line.separator"));
    lText.append(" ->collectionType: "+getCollectionType()+System.getProperty("line.separator"));
    lText.append(" ->initializeLeadSelection: "+getInitializeLeadSelection()+System.getProperty("line.separator"));
    lText.append(" ->isInputElement: "+getIsInputElement()+System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
    lText.append(" ->selection: "+getSelection()+System.getProperty("line.separator"));
    lText.append(" ->singleton: "+getSingleton()+System.getProperty("line.separator"));
    lText.append(" ->typedAccessRequired: "+getTypedAccessRequired()+System.getProperty("line.separator"));
    return lText.toString();
  }

  /**
   * Lazy holder: its static block runs once, under the JVM's class initialization lock.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;
    static
    {
      // All tables are empty: this class adds no properties, aggregations or associations beyond
      // those of ContextNode.
      String[][] lProperties = {
      };
      String[][] lOverriddenDefaultValues = {
      };
      String[][] lOutgoingAggregations = new String[][] {
      };
      String[][] lIncomingAggregations = new String[][] {
      };
      String[][] lAssociations = new String[][] {
      };
      String[][] lIncomingAssociations = new String[][] {
      };
      String[] lSubClasses = new String[]{
        };

      // The arguments are the qualified interface name and the superclass name "ContextNode",
      // followed by the tables built above.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode",
        "ContextNode",
        lSubClasses,
        false,
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "","");
    }
  }

}
