/*
 * Provides the editable model object for one grid layout-data entry: nine cell properties (column
 * span, horizontal and vertical alignment, height, width and four paddings) kept in a
 * GridDataState held in _mState. The object starts hollow, gets its state from _createState,
 * _injectState or a clipboard paste, and then moves through the NEW, SYNCED and MODIFIED data
 * states. Every property accessor locks _mMetamodel and calls _prepareForRead or _prepareForModify
 * before touching the state. Setters skip writes of an equal value; otherwise they store it, mark
 * the object MODIFIED and raise a property-change event when the root has eventing enabled.
 * Structural work (children, roles, paste, delete, compare, validate) is mostly handed to
 * LayoutDataProxy.
 */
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy side of GridData: the public getters and setters work on the GridDataState stored in the
 * inherited _mState field, and LayoutDataProxy supplies the generic model handling.
 */
class GridDataProxy
  extends LayoutDataProxy
  implements GridData
{
  /**
   * Location used for tracing 
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.GridDataProxy");

  /**
   * Holds the metaclass in a nested class, so the static initializer below runs only when
   * MetaClassHolder.metaClass is first read, which happens through _getMetaClass.
   */
  private static class MetaClassHolder
  {
    /**
     * Shared by every GridDataProxy; set once by the static block and returned by getMetaClass and
     * _getMetaClass.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      // Create MetaClass
      String[][] lProperties = {
        // prop name, prop type, prop data type, default value, assoc max cardinality, assoc referential
        {
          "colSpan",
          "Integer",
          "int",
          "1",
          "255",
          "false"
        },
        {
          "hAlign",
          "CellHAlign",
          "com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign",
          "left",
          "255",
          "false"
        },
        {
          "height",
          "String",
          "String",
          "",
          "255",
          "false"
        },
        {
          "paddingBottom",
          "String",
          "String",
          "",
          "255",
          "false"
        },
        {
          "paddingLeft",
          "String",
          "String",
          "",
          "255",
          "false"
        },
        {
          "paddingRight",
          "String",
          "String",
          "",
          "255",
          "false"
        },
        {
          "paddingTop",
          "String",
          "String",
          "",
          "255",
          "false"
        },
        {
          "vAlign",
          "CellVAlign",
          "com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign",
          "baseline",
          "255",
          "false"
        },
        {
          "width",
          "String",
          "String",
          "",
          "255",
          "false"
        }
      };
      // GridData overrides no inherited defaults, owns no aggregations or associations and has no
      // subclasses, so these arrays are all empty; each property row above gives name, type, data
      // type and default value first, for example colSpan defaults to "1" and vAlign to
      // "baseline".
      String[][] lOverriddenDefaultValues = { };
      String[][] lOutgoingAggregations = { };
      String[][] lIncomingAggregations = { };
      String[][] lAssociations = { };
      String[][] lIncomingAssociations = { };
      String[] lSubClasses = { };
      
      // Builds the metaclass under the full interface name with "LayoutData" as its parent class,
      // marked neither an IDL interface nor abstract.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData", //$JL-I18N$ 
                                         "LayoutData",
                                         lSubClasses,
                                         false,                 // IDL Interface?
                                         false,                 // abstract?
                                         lProperties,
                                         lOverriddenDefaultValues,
                                         lOutgoingAggregations, // outgoing Aggregations
                                         lIncomingAggregations, // incoming Aggregations
                                         lAssociations,
                                         lIncomingAssociations,
                                         "",                     //$JL-I18N$ // default value for "assoc. max. cardinality"
                                         ""                      //$JL-I18N$ // default value for "assoc. referential"
      );
    }
  } // end private static MetaClassHolder

  /**
   * Leaves the root, name, parent and aggregation key unset; only the other constructor
   * initializes them.
   */
  protected GridDataProxy() {
  }

  /**
   *
   * Creates a hollow proxy.
   * 
   * 
   * @param gridDataName 
   * @param root 
   * @param parent 
   */
  public GridDataProxy(RootImpl root, String gridDataName, DevelopmentObjectProxy parent) {
    // Binds the proxy to its root before any other field is set.
    _initialize(root);
    _mName = gridDataName;
    _mParent = parent;
    // The aggregation key is computed only after name and parent are assigned, so getKey sees a
    // proxy that already has both.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state object exists yet; _mState is filled later by _createState or one of
    // the inject methods.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the DevelopmentObjectEnum for this instance.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    // Identifies this object as GRIDDATA for code that dispatches on the development object kind.
    return WebDynproDevelopmentObjectEnum.GRIDDATA;
  }

  public void accept(MetamodelVisitor visitor)
  {
    // Only a WebDynproVisitor gets the visitGridData callback; any other visitor is ignored
    // without error.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitGridData(this);
    }
  }

  /**
   * Makes an empty GridDataState for a newly created object and marks it NEW.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new GridDataState();
    _setDataState(DataState.NEW);

    // The state keeps its own copy of the name, so the name given to the constructor is copied in
    // here.
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * GridData has no aggregations of its own, so the result holds exactly the children reported by
   * the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Makes sure the state is readable before the superclass searches its roles.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    this._prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    // No role is defined here, so a non-empty inherited role is returned and otherwise the empty
    // string means no role was found.
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * _mState is set before the superclass call, so the inherited code works on the injected state.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;

    super._injectState(parentPath, state);

    // Injected state counts as matching its stored form, so the proxy ends SYNCED.
    _setDataState(DataState.SYNCED);

  }

  /**
   * _mState is set first so that the text pool and the superclass both work on the pasted state.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Language states are keyed by their development object state; a null entry means the pasted
    // object carries no texts.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // distribute text properties to text pool
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // Removing the entry once its texts are in the text pool means the map handed to the
      // superclass no longer contains it.
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object is a new copy that has not been saved, so it ends NEW, not SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes clipboard states into this object and returns the list the superclass produces for the
   * paste.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException

  {
    // prepare
    try {
      this._prepareForModify();
    }
    catch (Exception ex) {
      // Any failure while preparing for change is wrapped in a CreateException, the only checked
      // exception this method declares.
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // Only check for the aggregation if there is a non null aggregation!
    // Otherwise the dependent objects can not be pasted (e.g. texts)!!!
    if (aggregation != null) {

      // An aggregation that this metaclass does not list is handed to the superclass as is, and
      // its result is returned directly.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations,
                                     objectStatesOrdered, objectStates,
                                     languageStates, sourcePathIdentifier);
      }
    }

    // For a null or listed aggregation the superclass runs only when there are states to paste;
    // with an empty list the result is an empty ArrayList.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                                           objectStatesOrdered, objectStates,
                                           languageStates,
                                           sourcePathIdentifier));
    }

    return lResult;
  }
  

  /**
   * Only the superclass reacts to a child changing its aggregation key; the data state is left
   * unchanged.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);

    //FIXME should this trigger synced>modified transition?
  }

  // TODO - reference VS. assoc? _addAggregatedObject()

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // prepare
    _prepareForModify();

    // action
    super._removeChildObject(object, roleName);

    // Removing a child counts as a change to this object, so it is marked MODIFIED after the
    // superclass has removed it.
    _setDataState(DataState.MODIFIED);

  }

  /**
   * _prepareForModify runs before the superclass adds the child, and the object is marked MODIFIED
   * afterwards, as in _removeChildObject.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);

  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setColSpan(int)
   */
  public void setColSpan(int value)
  {
    // All access to the state is serialized on the shared metamodel object, so reading the old
    // value and writing the new one happen as one step.
    synchronized (_mMetamodel) {
      _prepareForModify();
      // The old and new values are compared as strings: with 2 stored and setColSpan(2) called,
      // both are "2" and the method returns with no state change and no event.
      String lOldValue = String.valueOf(getGridDataState().getColSpan());
      
      if (lOldValue.equals(String.valueOf(value))) { 
        return;
      }
      else {
        getGridDataState().setColSpan(value);
        _setDataState(DataState.MODIFIED);
        
        // The event carries old and new values as strings, for example "1" and "3", and is only
        // sent when the root has eventing enabled.
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("colSpan", lOldValue, String.valueOf(value));
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getColSpan()
   */
  public int getColSpan()
  {
    // _prepareForRead runs first so that a state exists before getColSpan reads it.
    synchronized (_mMetamodel) {
      _prepareForRead();
      return (getGridDataState().getColSpan());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setHAlign(com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign)
   */
  public void setHAlign(CellHAlign value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // The alignment is stored as a string; String.valueOf turns a null stored value into "null",
      // so the comparison still works.
      String lOldValue = String.valueOf(getGridDataState().getHAlign());
      
      if (lOldValue.equals(value.toString())) { 
        return;
      }
      else {
        // Storing value.toString() keeps the state as text; getHAlign turns it back into a
        // CellHAlign with valueOf.
        getGridDataState().setHAlign(value.toString());
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("hAlign", lOldValue, String.valueOf(value));
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getHAlign()
   */
  public CellHAlign getHAlign()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Converts the stored text back into the CellHAlign constant with the same name.
      return (CellHAlign.valueOf(getGridDataState().getHAlign()));
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setHeight(java.lang.String)
   */
  public void setHeight(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getHeight();

      // Equality treats null as a value: two nulls or two equal strings mean nothing changes, but
      // null against "" counts as a change and fires an event whose old value is null.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setHeight(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	// The raw strings, which may be null, go into the event unchanged.
        	_notifyPropertyChanged("height", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getHeight()
   */
  public String getHeight()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Returns the stored string as is; it may be null or the empty default.
      return(getGridDataState().getHeight());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setPaddingBottom(java.lang.String)
   */
  public void setPaddingBottom(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getPaddingBottom();

      // Same null-aware equality as setHeight; only a real difference marks the object MODIFIED.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setPaddingBottom(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("paddingBottom", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getPaddingBottom()
   */
  public String getPaddingBottom()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return(getGridDataState().getPaddingBottom());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setPaddingLeft(java.lang.String)
   */
  public void setPaddingLeft(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getPaddingLeft();

      // Same null-aware check as the other string setters: old "5px" and new "5px" return early,
      // old "5px" and new null record a change.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setPaddingLeft(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("paddingLeft", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getPaddingLeft()
   */
  public String getPaddingLeft()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return(getGridDataState().getPaddingLeft());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setPaddingRight(java.lang.String)
   */
  public void setPaddingRight(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getPaddingRight();

      // The null-aware comparison is repeated here for the right padding so that unchanged values
      // raise no event.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setPaddingRight(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("paddingRight", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getPaddingRight()
   */
  public String getPaddingRight()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return(getGridDataState().getPaddingRight());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setPaddingTop(java.lang.String)
   */
  public void setPaddingTop(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getPaddingTop();

      // The top padding uses the same null-aware comparison before anything is written.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setPaddingTop(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("paddingTop", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getPaddingTop()
   */
  public String getPaddingTop()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return(getGridDataState().getPaddingTop());
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setVAlign(com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign)
   */
  public void setVAlign(CellVAlign value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Vertical alignment follows the same text-based comparison and storage as horizontal
      // alignment.
      String lOldValue = String.valueOf(getGridDataState().getVAlign());
      
      if (lOldValue.equals(value.toString())) { 
        return;
      }
      else {
        getGridDataState().setVAlign(value.toString());
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("vAlign", lOldValue, String.valueOf(value));
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getVAlign()
   */
  public CellVAlign getVAlign()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The stored text is turned back into a CellVAlign; the metaclass default for it is
      // "baseline".
      return (CellVAlign.valueOf(getGridDataState().getVAlign()));
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#setWidth(java.lang.String)
   */
  public void setWidth(String value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getGridDataState().getWidth();

      // Width uses the same null-aware comparison; the metaclass default for it is the empty
      // string.
      if ( ( (lOldValue == null) && (value == null)) || ( (lOldValue != null) &&
          (value != null) && lOldValue.equals(value))) {
        return;
      }
      else {
        getGridDataState().setWidth(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
        	_notifyPropertyChanged("width", lOldValue, value);
        }
      }
    }
  }
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData#getWidth()
   */
  public String getWidth()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return(getGridDataState().getWidth());
    }
  }

  /**
   * Deletion is done entirely by the superclass, with the flag for unsetting associations passed
   * through.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }  

  /**
   * The base properties are compared first, so the cast below is only reached once the superclass
   * has accepted the object.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Check base properties
    if (!super._isEqualTo(object, compareService, isRootObject)) {  
      return false;
    }
    
    GridDataProxy lProxy = (GridDataProxy)object;

    // After the base checks, the two GridDataState objects decide equality, with isRootObject
    // passed on.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
  	// The cast fails with a ClassCastException when the object is not a GridDataProxy; the
  	// comparison itself is left to the superclass.
  	GridDataProxy lProxy = (GridDataProxy) object;
  
  	super._compareTo(object, compareService, isRootObject);
  }  

  /**
   * Relies on _mState being a GridDataState, which holds for state made by _createState; injected
   * states are cast the same way.
   */
  private GridDataState getGridDataState() {
    return (GridDataState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * The first call loads MetaClassHolder and builds the metaclass; later calls return the same
   * instance.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Short class name, without the package prefix used for the metaclass.
   */
  public String _getClassName() {
    return "GridData";
  }

  /**
   *
   * Validation checks
   * 
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()     
   * 
   * @return 
   */
  public Vector _validate() {
    // Validation runs under the metamodel lock, and GridData adds no checks beyond the inherited
    // ones.
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }
  public String _toString()
  {
    StringBuffer lText = new StringBuffer ();

    // Writes a debug dump with one line per property; each getter below takes the metamodel lock
    // and calls _prepareForRead itself.
    lText.append ( "GridData["+_getDataState()+"]:"+ " Key=" + _getKey()+ System.getProperty ( "line.separator" ) );

    // -->Attributes: All properties
    lText.append(" ->colSpan: " + getColSpan() +System.getProperty ( "line.separator" ));
    lText.append(" ->hAlign: " + getHAlign() +System.getProperty ( "line.separator" ));
    lText.append(" ->height: " + getHeight() +System.getProperty ( "line.separator" ));
    // The name comes from the inherited getName, so it is listed among the properties in
    // alphabetical order.
    lText.append(" ->name: " + getName() +System.getProperty ( "line.separator" ));
    lText.append(" ->paddingBottom: " + getPaddingBottom() +System.getProperty ( "line.separator" ));
    lText.append(" ->paddingLeft: " + getPaddingLeft() +System.getProperty ( "line.separator" ));
    lText.append(" ->paddingRight: " + getPaddingRight() +System.getProperty ( "line.separator" ));
    lText.append(" ->paddingTop: " + getPaddingTop() +System.getProperty ( "line.separator" ));
    lText.append(" ->vAlign: " + getVAlign() +System.getProperty ( "line.separator" ));
    lText.append(" ->width: " + getWidth() +System.getProperty ( "line.separator" ));
    return lText.toString();
  }
}
