/*
 * Models one named child object of a database table in the dictionary metamodel, with no
 * properties, aggregations or associations of its own. The proxy starts HOLLOW. It gets its
 * DtDb2UdbOs390TablePropertyState from _createState (marked NEW), _injectState (marked SYNCED) or
 * clipboard injection (marked NEW), and adding or removing a child marks it MODIFIED. Reads and
 * validation lock on the shared _mMetamodel object. Paste, compare, delete and refactoring
 * callbacks run the CommonDevelopmentObjectProxy behaviour and add at most one step of their own,
 * such as detaching from the parent table after a delete.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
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

class DtDb2UdbOs390TablePropertyProxy
  extends CommonDevelopmentObjectProxy
  implements DtDb2UdbOs390TableProperty
{
  private static final Location sLocation = Location.getLocation(DtDb2UdbOs390TablePropertyProxy.class.getName());

  /**
   * Meta class shared by every instance, built by _getMetaClass on its first call and returned
   * unchanged afterwards.
   */
  private static DtDictionaryMetaClass sMetaClass = null;

  protected DtDb2UdbOs390TablePropertyProxy()
  {
  }

  /**
   * Creates a proxy named dtDb2UdbOs390TablePropertyName under parent; the name must not be null,
   * because the aggregation key is derived from it.
   */
  public DtDb2UdbOs390TablePropertyProxy(RootImpl root, String dtDb2UdbOs390TablePropertyName, DevelopmentObjectProxy parent)
  {
    _initialize(root);

    _mName = dtDb2UdbOs390TablePropertyName;
    _mParent = parent;

    // The aggregation key is the lower-cased name, so "MyProp" and "myprop" both give the key
    // "myprop".
    _mAggregationKey = _mName.toLowerCase();

    // No state object is attached yet; _createState or _injectState later supplies one and moves
    // the data state to NEW or SYNCED.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
   return DtDictionaryDevelopmentObjectEnum.DTDB2UDBOS390TABLEPROPERTY;
  }

  /**
   * Only visitors that implement DtDictionaryVisitor are called back; any other MetamodelVisitor
   * passes without effect.
   */
  public void accept (MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtDb2UdbOs390TableProperty(this);
    }
  }


  /**
   * Builds an empty state that carries only the proxy's name and marks the object NEW.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DtDb2UdbOs390TablePropertyState();
    _mState.setName(_mName);
    _setDataState(DataState.NEW);
    return _mState;
  }

  /**
   * Adds no children of its own, so the result holds exactly what the common base reports, copied
   * into a new Vector.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    //From super-type
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Returns the parent as the owning table only when the parent aggregates this object via the
   * role "Db2UdbOs390Property{1}"; with no parent, or under any other role, the result is null.
   */
  public DtDbTable getDbTable() {
    synchronized(_mMetamodel)
    {
      this._prepareForRead();
      if((null!=_mParent)
         &&(_mParent._getAggregatedViaRole(this).equals("Db2UdbOs390Property{1}")))
      {
        return (DtDbTable)_mParent;
      }

      return null;
    }
  }

  /**
   * Returns the role the common base reports for child, or "" when the base reports none.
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
     // The state is assigned before the base call, so base processing already sees it through
     // _mState.
     _mState = state;
     super._injectState(parentPath, state);
     // Injection ends in SYNCED, unlike clipboard injection, which ends in NEW.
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
    // Texts copied with this state are added to the text pool of this object's MDO. The entry is
    // then removed from languageStates, so the base call and later objects no longer find it.
    if (lLanguageState != null) {
      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();
      textPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Set last, so a pasted object ends as NEW whatever state the base call left behind.
    _setDataState(DataState.NEW);
  }


  /**
   * Pastes copied states under this object and returns the objects created; any failure while
   * preparing for modification is rethrown as a CreateException.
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
      // An aggregation that this meta class does not list is handed completely to the common base,
      // and the base result is returned directly.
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
      // For a null aggregation or one this class lists, the base paste runs only when there are
      // states to paste; with an empty objectStatesOrdered, an empty list is returned and nothing
      // is created.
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
   * Prepares the object for modification before the base removes the child, and marks the object
   * MODIFIED afterwards so that the change is recorded.
   */
  public void _removeChildObject(DevelopmentObjectProxy object,
                          String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Follows the same order as removal: prepare, let the base add the child, then mark the object
   * MODIFIED.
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
   * The base deletion runs first. Afterwards, a DtDbTableProxy parent drops this property, so the
   * table no longer lists the deleted object; a parent of any other type is left untouched.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    super._delete(unsetAssociations);

    //CAGG role-- object to be removed from parent
    if(_mParent!=null)
    {
      if(_mParent instanceof DtDbTableProxy)
      {
        ((DtDbTableProxy)_mParent)._removeDb2UdbOs390Property(this);
      }
    }
  }



  /**
   * Reports equality only when the base comparison succeeds and both state objects match. The cast
   * to this class follows the base check.
   */
  public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareContext,
                            boolean isRootObject)
  {
   if(!super._isEqualTo(object,compareContext, isRootObject))
   {
     return false;
   }

    DtDb2UdbOs390TablePropertyProxy lProxy = (DtDb2UdbOs390TablePropertyProxy)object;

    //State
    if(!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    return true;

  }

  /**
   * Runs the base comparison of name, aggregations and references, then lets the state compare
   * itself with the other proxy's state, passing this proxy as the source object.
   */
  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareContext,
                        boolean isRootObject)
  {
    DtDb2UdbOs390TablePropertyProxy lProxy = (DtDb2UdbOs390TablePropertyProxy)object;

    //Compare name, agg and ref
    super._compareTo(object, compareContext, isRootObject);
    //Compare state  - all  attributes are copied
    _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
    //All atributes are copied
    return;
  }



  /**
   * Returns _mState cast to the concrete state type that _createState creates.
   */
  private DtDb2UdbOs390TablePropertyState getDtDb2UdbOs390TablePropertyState()
  {
    return (DtDb2UdbOs390TablePropertyState) _mState;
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
    * This method provides a meta class for the DtDb2UdbOs390TablePropertyProxy proxy class.

    * @return Returns a meta class for the DtDb2UdbOs390TablePropertyProxy proxy class.
    */
   public static MetaClassImpl _getMetaClass()
   {
     // On first use, creates the meta class with empty property, aggregation, association and
     // subclass tables and the base type "CommonDevelopmentObject"; each later call returns the
     // cached instance.
     if (sMetaClass == null) {
       String[][] lProperties = {
       };

       String[][] lAggregations = {
       };

    String[][] lAssociations = {
  };

    String[] lSubClasses = {
  };

    sMetaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbOs390TableProperty",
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
    return "DtDb2UdbOs390TableProperty";
   }


  /**
   * Collects only the base validation messages, while holding the metamodel lock; this class adds
   * no checks of its own.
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
   * Builds a two-line debug text, for example "DtDb2UdbOs390TableProperty[<data state>]:
   * Key=<key>" followed by " ->name: <name>", each line ending with the platform line separator.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    lText.append("DtDb2UdbOs390TableProperty[" +
                 this._getDataState() + "]:" +
                 " Key=" + this._getKey() +
                 System.getProperty("line.separator"));

    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}// end of class DtDb2UdbOs390TablePropertyProxy
