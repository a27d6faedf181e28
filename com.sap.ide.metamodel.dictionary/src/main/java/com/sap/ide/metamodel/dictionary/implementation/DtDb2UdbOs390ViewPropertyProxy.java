/*
 * Models one named child object of a database view in the dictionary metamodel and declares no
 * properties, aggregations or associations of its own. A new proxy is HOLLOW until a
 * DtDb2UdbOs390ViewPropertyState arrives through _createState (NEW), _injectState (SYNCED) or
 * clipboard injection (NEW), and child additions or removals mark it MODIFIED. Reads and
 * validation lock on the shared _mMetamodel object. Paste, compare, delete and refactoring
 * callbacks reuse CommonDevelopmentObjectProxy and add at most one step of their own, such as
 * detaching from the parent view after a delete.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DtDb2UdbOs390ViewPropertyProxy
  extends CommonDevelopmentObjectProxy
  implements DtDb2UdbOs390ViewProperty
{
  private static final Location sLocation = Location.getLocation(DtDb2UdbOs390ViewPropertyProxy.class.getName());

  /**
   * Meta class cached for all instances; _getMetaClass fills it on its first call and returns the
   * same object afterwards.
   */
  private static DtDictionaryMetaClass sMetaClass = null;

  protected DtDb2UdbOs390ViewPropertyProxy()
  {
  }

  /**
   * Creates a proxy named dtDb2UdbOs390ViewPropertyName under parent; a null name fails here,
   * because the aggregation key is computed from it.
   */
  public DtDb2UdbOs390ViewPropertyProxy(RootImpl root, String dtDb2UdbOs390ViewPropertyName, DevelopmentObjectProxy parent)
  {
    _initialize(root);

    _mName = dtDb2UdbOs390ViewPropertyName;
    _mParent = parent;

    // The key is the lower-cased name, so "ViewProp" and "VIEWPROP" both become "viewprop" within
    // the parent.
    _mAggregationKey = _mName.toLowerCase();

    // No state exists yet; a later _createState or _injectState attaches one and changes the data
    // state to NEW or SYNCED.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
   return DtDictionaryDevelopmentObjectEnum.DTDB2UDBOS390VIEWPROPERTY;
  }

  /**
   * Dispatches only to a DtDictionaryVisitor; any other visitor type leaves this object unvisited.
   */
  public void accept (MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtDb2UdbOs390ViewProperty(this);
    }
  }


  /**
   * Creates a fresh state holding just the proxy's name and marks the object NEW.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DtDb2UdbOs390ViewPropertyState();
    _mState.setName(_mName);
    _setDataState(DataState.NEW);
    return _mState;
  }

  /**
   * Contributes no children beyond those of the common base; the result is a new Vector holding
   * the base list.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    //From super-type
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Yields the parent as the owning view only when the parent reports the role
   * "Db2UdbOs390Property{1}" for this object; in every other case, including a missing parent, it
   * yields null.
   */
  public DtDbView getDbView() {
    synchronized(_mMetamodel)
    {
      this._prepareForRead();
      if((null!=_mParent)
         &&(_mParent._getAggregatedViaRole(this).equals("Db2UdbOs390Property{1}")))
      {
        return (DtDbView)_mParent;
      }

      return null;
    }
  }

  /**
   * Passes through the base role for child, and falls back to "" when the base has none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    this._prepareForRead();

    String lRole = "";
    lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals(""))
    {
      return lRole;
    }

    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
     // Assigning _mState first lets the base injection work on the new state.
     _mState = state;
     super._injectState(parentPath, state);
     // Ends in SYNCED, whereas clipboard injection ends in NEW.
     this._setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier)
  throws CreateException
  {
    _mState = state;

    // the texts registered in the source TextPool refer to the copied state
    // (they reference the same keys) but in the new TextPool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Texts travelling with this state are added to the MDO's text pool. The map entry is then
    // removed, so the base call and later objects no longer find it.
    if (lLanguageState != null) {
      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();
      textPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Set after the base call, so the pasted object always finishes as NEW.
    _setDataState(DataState.NEW);
  }


  /**
   * Pastes copied states under this object and returns the created objects; a failure in
   * _prepareForModify is wrapped in a CreateException.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation == null) {
      // the object is transported "standalone"
    }
    else {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation that is not in this meta class's list is left to the common base, whose
      // result is returned as is.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
      else {
        // does nothing - object is pasted directly under the metamodel
      }

    }

    //Additionaly to the super-functionality
    //No new objects are created if the states are empty
    if(!objectStatesOrdered.isEmpty())
    {
      // When the aggregation is null or one this class lists, the base runs only for a non-empty
      // objectStatesOrdered; an empty list yields an empty result and creates nothing.
      lResult.addAll(super._clipboardPaste(aggregation,
                   targetAggregations,
                   objectStatesOrdered,
                   objectStates,
                   languageStates,
                   sourcePathIdentifier));
    }

    return lResult;

  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }


  /**
   * Prepares for modification, lets the base detach the child, then records the change as
   * MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object,
                          String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Follows the same order for additions: prepare, let the base attach the child, then mark the
   * object MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object,
                        String                 roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  protected void _dropReferences () {
    super._dropReferences();
  }

  public void _invalidateAssociations() {
    super._invalidateAssociations();
  }



  /**
   * After the base deletion, a DtDbViewProxy parent drops this property, so the view stops listing
   * the deleted object; a parent of another type is left as it is.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    super._delete(unsetAssociations);

    //CAGG role-- object to be removed from parent
    if(_mParent!=null)
    {
      if(_mParent instanceof DtDbViewProxy)
      {
        ((DtDbViewProxy)_mParent)._removeDb2UdbOs390Property(this);
      }
    }
  }



  /**
   * Equality needs both a successful base comparison and matching state objects; the cast to this
   * class happens only after the base comparison has passed.
   */
  public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareContext,
                            boolean isRootObject)
  {
   if(!super._isEqualTo(object,compareContext, isRootObject))
   {
     return false;
   }

    DtDb2UdbOs390ViewPropertyProxy lProxy = (DtDb2UdbOs390ViewPropertyProxy)object;

    //State
    if(!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    return true;

  }

  /**
   * Compares name, aggregations and references through the base, then delegates the state
   * comparison with this proxy as source.
   */
  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareContext,
                        boolean isRootObject)
  {
    DtDb2UdbOs390ViewPropertyProxy lProxy = (DtDb2UdbOs390ViewPropertyProxy)object;

    //Compare name, agg and ref
    super._compareTo(object, compareContext, isRootObject);
    //Compare state  - all  attributes are copied
    _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
    //All atributes are copied
    return;
  }



  /**
   * Returns _mState cast to the concrete state type produced by _createState.
   */
  private DtDb2UdbOs390ViewPropertyState getDtDb2UdbOs390ViewPropertyState()
  {
    return (DtDb2UdbOs390ViewPropertyState) _mState;
  }



/**
  * This method is defined in the MetaInfoEntity interface and returns
  * the proxy for the meta class.
  * @return Returns the proxy for the meta class.
  */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
    * This method provides a meta class for the DtDb2UdbOs390ViewPropertyProxy proxy class.

    * @return Returns a meta class for the DtDb2UdbOs390ViewPropertyProxy proxy class.
    */
   public static MetaClassImpl _getMetaClass()
   {
     // The first call creates the meta class with empty tables and the base type
     // "CommonDevelopmentObject"; later calls reuse that instance.
     if (sMetaClass == null) {
       String[][] lProperties = {
       };

       String[][] lAggregations = {
       };

    String[][] lAssociations = {
  };

    String[] lSubClasses = {
  };

    sMetaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390ViewProperty",
                                           "CommonDevelopmentObject",
                                           lSubClasses,
                                           false,
                                           false,
                                           lProperties,
                                           new String[0][], lAggregations, new String[0][],
                                           lAssociations, new String[0][],
                                                   "",
                                           "");
     }

     return sMetaClass;
   }

   public String _getClassName() {
    return "DtDb2UdbOs390ViewProperty";
   }


  /**
   * Returns only the base validation messages, gathered while holding the metamodel lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    //From superclass
    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Produces a two-line debug text, for example "DtDb2UdbOs390ViewProperty[<data state>]:
   * Key=<key>" and then " ->name: <name>", each line ending with the platform line separator.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    lText.append("DtDb2UdbOs390ViewProperty[" +
                 this._getDataState() + "]:" +
                 " Key=" + this._getKey() +
                 System.getProperty("line.separator"));

    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}// end of class DtDb2UdbOs390ViewPropertyProxy
