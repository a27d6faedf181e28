/*
 * Proxy for one view property that links a DtHDBViewPropertyState to its root, parent, aggregation
 * key and a data-state mark (HOLLOW, NEW, SYNCED or MODIFIED). Public reads and writes lock the
 * shared metamodel object and call _prepareForRead or _prepareForModify before they touch the
 * state. A text change marks the proxy MODIFIED and, when the root has eventing on, sends a
 * property-change notice. The state is created fresh, injected from storage, or injected from a
 * clipboard paste that also moves its texts into the target's text pool. A nested holder builds
 * the meta-class description once, on first use.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBViewProperty;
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

class DtHDBViewPropertyProxy extends CommonDevelopmentObjectProxy implements DtHDBViewProperty
{
  private static final Location sLocation = Location.getLocation(
    "com.sap.ide.metamodel.dictionary.implementation.DtHDBViewPropertyProxy");

  /*
   * Static MetaClass definition
   */
  private static class MetaClassHolder
  {
    /**
     * Set by the static block below when _getMetaClass first touches this holder, so the
     * meta-class is built on first use under the JVM's class-initialization lock.
     */
    static DtDictionaryMetaClass metaClass = null;
		static {
			// Each row describes one property; text is the only one declared.
			String[][] lProperties = {
	      { "text", "String", "String", "", "255", "false" },
			};

			String[][] lOverriddenDefaultValues = {
			};

			String[][] lOutgoingAggregations = {
			};

			// Declares that DtDbView aggregates this class through the SapHDBProperty role, the
			// same role getDbView checks.
			String[][] lIncomingAggregations = {
	      { "DtDbView", "SapHDBProperty" },
			};

			String[][] lAssociations = {
			};

			String[][] lIncomingAssociations = {
			};

			String[] lSubClasses = {
			};

  		metaClass = 
	      new DtDictionaryMetaClass(
	        "com.sap.ide.metamodel.dictionary.datatype.DtHDBViewProperty",
	        "CommonDevelopmentObject",
	        lSubClasses, 
	        false,
	        false,
	        lProperties, 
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
   * Leaves root, name and parent unset.
   */
  protected DtHDBViewPropertyProxy()
  {
  }

  public DtHDBViewPropertyProxy(RootImpl root,
                                String dtHDBViewPropertyName,
                                DevelopmentObjectProxy parent)
  {
    // The root is attached first, and the name and parent are assigned before the aggregation key
    // is computed from this proxy.
    this._initialize(root);

    // Properties of DevelopmentObject
    this._mName = dtHDBViewPropertyName;

    // Properties of DevelopmentObjectProxy
    this._mParent = parent;
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    // Starts HOLLOW with no state object; _mState is filled later by _createState or one of the
    // inject methods.
    this._setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTHDBVIEWPROPERTY;
  }

  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not dictionary visitors are ignored.
    if(visitor instanceof DtDictionaryVisitor)
      ((DtDictionaryVisitor)visitor).visitDtHDBViewProperty(this);
  }

  protected DevelopmentObjectState _createState()
  {
    // A freshly created state is marked NEW and takes the proxy's name so the two agree.
    this._mState = new DtHDBViewPropertyState();
    this._setDataState(DataState.NEW);

    this._mState.setName(this._mName);

    return this._mState;
  }

  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    //Super
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }


  /*
   * Owning DtDbView, if aggregated via SapHDBProperty
   */
  public DtDbView getDbView()
  {
    synchronized(this._mMetamodel) {
      this._prepareForRead();
      // Only a parent that reports the role SapHDBProperty{1} for this child is cast and returned;
      // any other role, or no parent, gives null.
      if(this._mParent != null && this._mParent._getAggregatedViaRole(this).equals("SapHDBProperty{1}"))
        return (DtDbView)this._mParent;

      return null;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    this._prepareForRead();

    String lRole;

    //Super
    lRole = super._getAggregatedViaRole(child);
    // An empty string from the base means no role was found, and this class adds no roles of its
    // own, so the result is empty.
    if(!lRole.equals(""))
      return lRole;
    
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is attached before the base injection runs, and afterwards the proxy is marked
    // SYNCED.
    this._mState = state;

    super._injectState(parentPath, state);

    // Set more info
    this._setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    this._mState = state;

    // Update texts in text pool
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // Texts copied with this state are added to the owning object's text pool, and the map entry
    // is removed so they are added only once.
    if(lLanguageState != null) {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // After the base injection the pasted proxy is marked NEW, not SYNCED.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Set more info
    this._setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Any failure while preparing for modification is wrapped in CreateException, the only checked
    // exception this method declares.
    try {
      this._prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if(aggregation != null) {
      // Check Aggregations
      ArrayList lAggregations =  this._getMetaClass()._getAggregations();
      // This class declares no outgoing aggregations, so a non-null aggregation it does not own
      // goes to the parent-level paste; a null aggregation skips this check.
      if(!lAggregations.contains(aggregation)) {

        // Paste into parent's aggregations
        return super._clipboardPaste(aggregation,
                                     targetAggregations,
                                     objectStatesOrdered,
                                     objectStates,
                                     languageStates,
                                     sourcePathIdentifier);
      }
    }

    // Paste to Aggregation and != null
    if(!objectStatesOrdered.isEmpty()) {
      // Reached for a null aggregation or one owned by this class; an empty objectStatesOrdered
      // returns an empty list without calling the base.
      lResult.addAll(super._clipboardPaste(aggregation,
                                           targetAggregations,
                                           objectStatesOrdered,
                                           objectStates,
                                           languageStates,
                                           sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey,
                                     DevelopmentObjectProxy childObject)
  {
      super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepares for modification, delegates to the base, then marks the proxy MODIFIED.
    this._prepareForModify();

    // Parent
    super._removeChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Same order as removal: prepare, delegate, then mark MODIFIED.
    this._prepareForModify();

    // Parent
    super._addChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }

  /*
   * Property: text
   */
  public void setText(String value)
  {
    synchronized(this._mMetamodel) {
      this._prepareForModify();

      // The old value is read first so it can be compared with the new one and passed to
      // listeners.
      final String lOldValue = this.getDtHDBViewPropertyState().getText();
      // Two nulls or two equal strings count as no change: nothing is written, the data state
      // stays as it was and no event fires. Example: old "A" and new "A" return here, while old
      // null and new "A" go on to the write.
      if(lOldValue == null && value == null)
        return;
      if(lOldValue != null && value != null && lOldValue.equals(value))
        return;

      // Passing null clears the text in the state instead of storing it.
      this.getDtHDBViewPropertyState().setText(value);
      this._setDataState(DataState.MODIFIED);

      // Listeners are told only when the root has eventing on; the MODIFIED mark is set either
      // way.
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("text", lOldValue, value);
    }
  }
  public String getText()
  {
    synchronized(this._mMetamodel) {
      this._prepareForRead();

      return this.getDtHDBViewPropertyState().getText();
    }
  }

  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // After the base deletion, a DtDbView parent also drops this proxy from its SapHDBProperty
    // collection; other parent types are left alone.
    super._delete(unsetAssociations);

    // Also remove from parent's collections
    if(this._mParent != null && this._mParent instanceof DtDbViewProxy)
      ((DtDbViewProxy)this._mParent)._removeSapHDBProperty(this);
  }

  public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareService,
                            boolean isRootObject)
  {
    // Parent
    if(!super._isEqualTo(object, compareService, isRootObject))
      return false;

    // The cast expects the same class, and the states are compared only after the base comparison
    // passed.
    DtHDBViewPropertyProxy lProxy = (DtHDBViewPropertyProxy)object;

    // State
    if(!this._mState.isEqualTo(lProxy._mState, isRootObject))
      return false;

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareService,
                         boolean isRootObject)
  {
    // Base deltas are recorded first, then the state adds its own text delta with this proxy as
    // the source object.
    DtHDBViewPropertyProxy lProxy = (DtHDBViewPropertyProxy)object;

    // Parent
    super._compareTo(object, compareService, isRootObject);

    // State
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private DtHDBViewPropertyState getDtHDBViewPropertyState()
  {
    // Callers here use it only after _prepareForRead or _prepareForModify has run.
    return (DtHDBViewPropertyState)this._mState;
  }

  public MetaClass  getMetaClass()
  {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "DtHDBViewProperty";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();

    // The base validation runs under the metamodel lock, and this class adds no checks of its own.
    synchronized(this._mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString()
  {

    StringBuffer lText = new StringBuffer();

    // Each line ends with the platform line separator; getText below takes the metamodel lock and
    // prepares for read by itself.
    lText.append("DtHDBViewProperty[" + this._getDataState() + "]:"
      + " Key=" + this._getKey() + System.getProperty("line.separator"));

    // Attributes
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
