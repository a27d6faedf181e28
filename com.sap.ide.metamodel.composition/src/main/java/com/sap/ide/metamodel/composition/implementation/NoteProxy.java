/*
 * Proxy for a note element in the composition metamodel that adds no properties, aggregations or
 * associations of its own to ElementProxy. It supplies the note's type identity, visitor dispatch,
 * its NoteState and the data-state changes. A proxy built with the public constructor is HOLLOW
 * until _createState makes a fresh NoteState (NEW), _injectState attaches a loaded one (SYNCED) or
 * a clipboard paste attaches a pasted one (NEW). Adding or removing children marks it MODIFIED.
 * Most other methods wrap or forward to the ElementProxy method of the same name, and the meta
 * class is built lazily on first request.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Note;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class NoteProxy extends ElementProxy implements Note {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.NoteProxy");


  // *************************************************************************
  // Constructors and init
  // *************************************************************************

  protected NoteProxy() {
    // Only runs the superclass constructor; root, name and parent stay unset.
    super();


  }

  /**
   * Creates a note whose data is not loaded yet; root, name and parent are set first, and the
   * state comes later.
   */
  public NoteProxy(RootImpl root, String noteName, DevelopmentObjectProxy parent) {
    super();
    _initialize(root);

    _mName = noteName;

    _mParent = parent;
    // Computed from this proxy only once its name and parent have been assigned.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // HOLLOW means no NoteState is attached yet; one of _createState, _injectState or
    // _injectStateFromClipboard provides it.
    _setDataState(DataState.HOLLOW);

  }


  // *************************************************************************
  // Other methods
  // *************************************************************************

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.NOTE;
  }

  /**
   * Only a CompositionVisitor gets a visitNote callback; other visitors pass over notes.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitNote(this);
    }
  }


  protected DevelopmentObjectState _createState() {
    // A fresh state starts as NEW, and the name stored in _mName is copied into it so the name can
    // be read from the state.
    _mState = new NoteState();
    _setDataState(DataState.NEW);

    // For newly created objects we need to be able to retrieve the name of an object
    // so set the name in the state-object
    _mState.setName(_mName);

    return _mState;
  }


  /**
   * A note declares no aggregations, so the returned Vector holds only the children the superclass
   * reports.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Loads the data before asking the superclass and returns the empty string when no role is
   * found.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * The state is linked first, the superclass then injects it, and only then is the proxy marked
   * SYNCED as matching stored data.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // *********************************************************************
    // Set internal link to state
    // *********************************************************************
    _mState = state;

    super._injectState(parentPath, state);

    // *********************************************************************
    // Adjust data state
    // *********************************************************************
    _setDataState(DataState.SYNCED);
  }

  /**
   * The pasted state becomes this proxy's state and ends up NEW, since pasted content has not been
   * stored yet.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Add the pasted texts of this object to the text pool of the MDO.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // Texts pasted with this note go to the text pool of the main development object; the entry is
    // removed from languageStates once it has been handed over.
    if (lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // Called after this note's texts have been taken out of languageStates.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Adjust data state
    _setDataState(DataState.NEW);
  }

  /**
   * Any failure while preparing the note for modification is rethrown as CreateException.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // Check if the pasted composite object is a direct child (aggregatable via this role)
    // else pass request to superclass
    if (aggregation != null) {
      // The static _getMetaClass returns the Note meta class, which has no aggregations, so any
      // non-null aggregation is passed to the superclass and its list returned directly.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Let the superclass paste the remaining clipboard entries
    if (!objectStatesOrdered.isEmpty()) {
      // Reached with a null aggregation; when objectStatesOrdered is empty the method returns an
      // empty list without calling the superclass.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * The note is prepared for modification before the inherited removal and becomes MODIFIED after
   * it.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adding a child follows the same prepare, delegate, mark-MODIFIED order as removal.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Deletion is left entirely to the superclass.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // Do nothing here, the superclass will delete the state

    super._delete(unsetAssociations);
  }

  /**
   * After the inherited checks pass, the two notes' states are compared as well.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if(!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // Compare internal objects
    NoteProxy lProxy = (NoteProxy)object;

    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * Adds nothing of its own to the inherited comparison.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    NoteProxy lProxy = (NoteProxy)object;
    super._compareTo(object, compareService, isRootObject);
  }


  // -------------------------------------------------------------------------
  // private methods
  // -------------------------------------------------------------------------

  private NoteState getNoteState() {
    // The cast holds as long as the state came from _createState or was injected as a NoteState.
    return (NoteState)_mState;
  }


  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the lazily built meta class from MetaClassHolder; the first call runs the holder's
   * static initializer.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Note";
  }

  /**
   * Runs the inherited validation while holding the metamodel lock and returns its findings in a
   * new Vector.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // The getters used here can trigger data loading on a HOLLOW proxy before the text is built.
    lText.append("Note[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

    return lText.toString();
  }

  // ***************************************************************************
  // Meta class
  // ***************************************************************************

  private static class MetaClassHolder {
    /**
     * Assigned by the static block below, which builds a meta class named after the Note interface
     * with Element as its base class.
     */
    static CompositionMetaClass metaClass = null;

    static {
      // *********************************************************************
      // The properties of the class
      // *********************************************************************
      String[][] lProperties = new String[][] {
      };

      // **********************************************************************
      // Overridden Base Class Default values
      // **********************************************************************
      String[][] lOverriddenDefaultValues = new String[][] {
      };

      // *********************************************************************
      // The aggregations contained in the class
      // *********************************************************************
      String[][] lOutgoingAggregations = new String[][] {
      };

      // Every table passed to the meta class is empty, so a note carries only what it inherits
      // from Element.
      String[][] lIncomingAggregations = new String[][] {
      };

      // *********************************************************************
      // The associations contained in the class
      // *********************************************************************
      String[][] lAssociations = new String[][] {
      };

      // *********************************************************************
      // The incoming associations contained in the class
      // *********************************************************************
      String[][] lIncomingAssociations = new String[][] {
      };

      // *********************************************************************
      // The subClasses of the class
      // *********************************************************************
      String[] lSubClasses = new String[] {
      };

      // *********************************************************************
      // Create the MetaClass
      // *********************************************************************
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Note", "Element", lSubClasses
                                    , false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations
                                    , lAssociations, lIncomingAssociations, "", "");
    }
  }

}
