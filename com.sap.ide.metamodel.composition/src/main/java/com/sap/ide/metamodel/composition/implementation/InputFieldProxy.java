package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.InputField;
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

// This class is internal to the metamodel.

class InputFieldProxy extends InputControlProxy implements InputField {

  /**
   * This is the logging location for this class. The code shown here never uses it.
   */
  private final static Location sLocation = Location.getLocation(InputFieldProxy.class.getName());

  //create the data used for the meta information
  private static class MetaClassHolder {
    /**
     * This is built once, when the holder class is first loaded, which happens on the first
     * _getMetaClass call. After that every proxy shares the same instance.
     */
    static CompositionMetaClass metaClass = null;
  
    static {
      //property information
      String[][] lProperties = { };
    
      //overriddenProperties
      String[][] lOverriddenDefaultValues = { };
    
      //aggregation information
      String[][] lOutgoingAggregations = { };
      
      // All the tables are empty because InputField declares no properties, aggregations or
      // associations of its own. Everything it has is inherited from InputControl.
      String[][] lIncomingAggregations = { };
          
      //association information
      String[][] lAssociations = { };
    
      // The class declares no incoming associations, so this table is empty as well.
      String[][] lIncomingAssociations = { };
          
      //Class Hierarchy
      String[] lSubClasses = {};
      
      //class definition
      metaClass = new CompositionMetaClass(
               "com.sap.ide.metamodel.composition.composition.InputField",         // classname //$NON-NLS-1$
               "InputControl",                                // superclass //$NON-NLS-1$
               lSubClasses,                                          // subclasses
               false,                                             // isAbstract 
               false,                                             // isInterface 
               lProperties,                                          // properties
               lOverriddenDefaultValues,                             // overriddenDefaultValues
               lOutgoingAggregations,
               lIncomingAggregations,
               lAssociations,
               lIncomingAssociations,
               "",                                                // defaultDisplayProperties
               ""                                                // defaultSearchProperties
      );
    }
  }
  
  
  /**
   * For internal use only
   **/
  protected InputFieldProxy() {
  }


  /**
   * Constructor.
   *
   * @param   root    Responsible model.
   * @param   inputFieldName   Name of this InputField.
   * @param   parent  Parent of this InputField.
   **/
  public InputFieldProxy(RootImpl root, String inputFieldName, DevelopmentObjectProxy parent) {

    // This must run before the fields below are set and before the aggregation key is computed
    // from this proxy.
    _initialize(root);

    // initialize transient or hidden attributes
    _mName = inputFieldName;
    // The parent is stored without any check, so a null parent is accepted here.
    _mParent = parent;

    // initialize all other attributes
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // initialize and mark as 'hollow'
    _setDataState(DataState.HOLLOW);
  }


  /**
   * For internal use only.
   * Get the development object enumeration.
   *
   * @return the development object enumeration
   **/
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // This value identifies the proxy as an InputField to code that switches on the enum.
    return CompositionDevelopmentObjectEnum.INPUTFIELD;
  }


  /**
   * For internal use only.
   * Accepts the visitor of the meta model.
   *
   * @param  visitor the visitor
   **/
  public void accept(MetamodelVisitor visitor) {
    // Visitors of any other type are silently ignored.
    if (visitor instanceof CompositionVisitor)
      ((CompositionVisitor) visitor).visitInputField(this);
  }

  //------------------------------------------------------------------------------
  // mehtods from DevelopmentObjectProxy
  //------------------------------------------------------------------------------

  /**
   * For internal use only
   * Create the a new state, depending on the state type of this proxy and adds a reference
   * to it.
   *
   * @return Reference to the newly created state
   **/
  protected DevelopmentObjectState _createState() {
    // The state is created lazily, and the name stored on the proxy is copied into it. A new state
    // is marked NEW because it has not been loaded or stored yet.
    _mState = new InputFieldState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }


  /**
   * For internal use only
   * Return all children of the DevelopmentObjectProxy.
   *
   * @param withLOBs Return also children which are Lobs.
   * @return Vector with all children
   **/
  public Vector _getAllChildren(boolean withLOBs) {
    // Only the inherited children are returned, because InputField adds no aggregations of its
    // own. The result is a fresh Vector, so the caller may change it.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(withLOBs));
    return lResult;
  }


  /**
   * For internal use only
   * Return the role under which the given object is aggregated on this
   * object.
   *
   * @param aggregatedObject Proxy of the object whose role is searched for
   * @return Aggregation role of the given object, or an empty string
   **/
  public String _getAggregatedViaRole(DevelopmentObjectProxy aggregatedObject) {
    // The state is loaded before the inherited lookup reads it.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(aggregatedObject);
    // Both branches return the inherited result, since this class defines no roles of its own. An
    // empty string means the object is not aggregated here.
    if (!lRole.equals("")) return lRole;
    return "";
  }


  /**
   * For internal use only.
   * Inject a state into this object. This will be called after this proxy has
   * been loaded from the database to cache the loaded values.
   *
   * @param   parentPath path of the parent
   * @param   injectedObject    injected object
   **/
  protected void _injectState(String parentPath, DevelopmentObjectState injectedObject) {
    // The state must be assigned before the inherited injection runs, so that the inherited code
    // works on the loaded state. The object is then marked SYNCED with storage.
    _mState = injectedObject;
    super._injectState(parentPath, injectedObject);
    _setDataState(DataState.SYNCED);
  }


  /**
   * For internal use only
   * Injects state during clipboard paste.
   *
   * @param   injectedObject state that has to be injected
   * @param   objectStates mapping of object states used to resolve 
   *          references during paste
   * @param   languageText mapping DevelopmentObjectState <-> LanguageState so that language
   *          information can be handled separately
   * @param   sourcePathIdentifier the object used for this root to resolve relative path-based
   *          references to path-keys during clipboard paste process. If not provided (null) no
   *          resolution will happen and path-based references may not exist
   * @exception   CreateException on error creating texts on clipboard
   **/
  protected void _injectStateFromClipboard(DevelopmentObjectState injectedObject, HashMap objectStates, HashMap languageText, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is assigned first so that the text pool and the inherited paste both see it.
    _mState = injectedObject;

    // copy text ?
    LanguageState state = (LanguageState) languageText.get(injectedObject);
    // The texts are created only once for each pasted state. Removing the entry keeps the
    // inherited paste and later objects from adding them again.
    if (state != null) {
      // create texts on clipboard and mark them for commit
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(state);
      languageText.remove(injectedObject);
    }

    // After injection the object is marked NEW, because a pasted object has not been stored yet.
    super._injectStateFromClipboard(injectedObject, objectStates, languageText, sourcePathIdentifier);

    _setDataState(DataState.NEW);
  }


  /**
   * For internal use only.
   * Called on the clipboard paste process to define the states of the new objects.
   * If an aggregation is given that is not known by this class, the paste is handed
   * to the super class unchanged. Otherwise the objects are passed to the super class
   * if there are any.
   *
   * @param   aggregation defines the aggregation in which the object should lie if determined by a higher level, otherwise null
   * @param   targetAggregations HashMap of collections of objects which will be inserted now (passed from higher levels)
   * @param   objectStates ordered list of all object states to be processed
   * @param   dataStateTree HashMap with all object states
   * @param   languageText HashMap (objectState <-> LanguageState) Reference to the texts of the objects
   * @param   sourcePathIdentifier the object used for this root to resolve relative path-based
   *          references to path-keys during clipboard paste process. If not provided (null) no
   *          resolution will happen and path-based references may not exist
   * @return  List returned by the paste of the super class
   * @exception   CreateException    when the object cannot be prepared for modification or
   *                                 the paste fails
   **/
  public ArrayList _clipboardPaste(AggregationImpl       aggregation,
                                   HashMap               targetAggregations,
                                   ArrayList             objectStates,
                                   HashMap               dataStateTree,
                                   HashMap               languageText,
                                   SourcePathIdentifier  sourcePathIdentifier) throws CreateException {
    // Any failure while preparing for modification is wrapped, so that callers only need to handle
    // CreateException.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    // This stays empty, and is returned as is, when there are no object states to paste.
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      // check if the aggregation defined on the clipboard role is known by this class
      ArrayList lKnownAggregations = _getMetaClass()._getAggregations();
      // An aggregation this class does not know is handed on unchanged, and that result is
      // returned directly.
      if (!lKnownAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStates, dataStateTree, languageText, sourcePathIdentifier);
    }

    // An empty list of object states skips the inherited paste completely.
    if (!objectStates.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStates, dataStateTree, languageText, sourcePathIdentifier));

    return lResult;
  }


  /**
   * For internal use only
   * Called by a subobject after a refactoring.
   *
   * @param aggregationKey Key of the aggregation under which the refactoring
   *                       subobject is aggregated.
   * @param refactoredChild Refactored subobject.
   **/
  public void _childObjectRefactored(String aggregationKey,
                                        DevelopmentObjectProxy refactoredChild) {
    // There is no extra handling here, because InputField owns no aggregations of its own.
    super._childObjectRefactored(aggregationKey, refactoredChild);
  }


  /**
   * For internal use only
   * Remove an object from the aggregation.
   *
   * @param   objectToRemove   object that should be removed
   * @param aggregationKey Key of the aggregation from which this object is removed
   **/
  public void _removeChildObject(DevelopmentObjectProxy objectToRemove, String aggregationKey) {
    // The object is prepared before the change and marked MODIFIED after the inherited removal. If
    // the removal throws, the state stays unmarked.
    _prepareForModify();
    super._removeChildObject(objectToRemove, aggregationKey);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * For internal use only
   * Add an object to the aggregation.
   *
   * @param   objectToAdd   object that should be added
   * @param  aggregationKey  aggregation to which the object should be added
   **/
  public void _addChildObject(DevelopmentObjectProxy objectToAdd, String aggregationKey) {
    // This is the same order as in _removeChildObject: prepare first, change next, then mark as
    // MODIFIED.
    _prepareForModify();
    super._addChildObject(objectToAdd, aggregationKey);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * For internal use only
   * Delete this object and all connected objects.
   *
   * @param unsetOrRemoveIncomingAssociations Indicator whether associations should be
   *                                          unset or whether the object should be
   *                                          removed from collections.
   * @exception DeleteException Incoming associations could not be handled
   **/
  public void _delete(boolean unsetOrRemoveIncomingAssociations) throws DeleteException {
    // Deletion is left entirely to the inherited implementation.
    super._delete(unsetOrRemoveIncomingAssociations);
  }


  /**
   * For internal use only.
   * Check equality with given object. Consider all the attributes of this
   * object.
   *
   * @param   object       the object in question
   * @param   compareService the compare service
   * @param   isRootObject declare this object to be the root object among all objects to be compared
   * @return  boolean true if equal
   **/
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The inherited check runs first. The downcast below then assumes that the objects are of the
    // same class.
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    // the passed development object is of the same class - no need for type checking:
    InputFieldProxy lProxy = (InputFieldProxy) object;

    // Both states must exist here. The attributes are compared through the state classes, not on
    // the proxies.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;

    return true;
  }


  /**
   * For internal use only.
   * Compare this object with the given object and report the differences
   * to the compare service.
   *
   * @param   toCompare      the other object
   * @param   compareService the compare service
   * @param   isRootObject   declare this object to be the root object among all objects to be compared
   **/
  public void _compareTo(DevelopmentObjectProxy toCompare, CompareService compareService, boolean isRootObject) {
    // the passed development object is of the same class - no need for type checking:
    InputFieldProxy lProxy = (InputFieldProxy) toCompare;

    // The downcast only asserts the type of the argument. The result is unused, and all the
    // comparing is done by the inherited method.
    super._compareTo(toCompare, compareService, isRootObject);
  }


  //------------------------------------------------------------------------------
  // this methods are specific to this class
  //------------------------------------------------------------------------------
  /**
   * For internal use only.
   * Return the state of this object.
   *
   * @return The state of this object
   **/
  private InputFieldState getInputFieldState() {
    // The cast assumes that _mState was created or injected as an InputFieldState.
    return (InputFieldState) _mState;
  }


  /**
   * Meta information about this class.
   *
   * @return Meta information of this class.
   **/
  public MetaClass getMetaClass() {
    // Every instance returns the shared static meta class.
    return _getMetaClass();
  }


  /**
   * The first call triggers the initialization of the holder class.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  
  /**
   * For internal use only.
   * Return the class name of this object.
   *
   * @return The class name of this object.
   **/
  public String _getClassName() {
    // This is the short name used in the dump. The meta class uses the fully qualified name.
    return "InputField"; //$NON-NLS-1$
  }
  

  /**
   * For internal use only
   *
   * @return Vector with all DevelopmentObjectExceptions that were found
   *         in the method and its content (sub elements).
   **/
  public Vector _validate() {
    // The inherited validation runs while holding the metamodel lock, so validation does not
    // overlap other work that synchronizes on _mMetamodel.
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      // do default check
      lResult.addAll(super._validate());
    }

    return lResult;
  }


  /**
   * For internal use only
   * Dump this object to string.
   *
   * @return string representation of this object
   **/
  public String _toString() {

    // Each attribute goes on its own line, ended by the platform line separator.
    StringBuffer lText = new StringBuffer();
    lText.append("InputField[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator")); //$NON-NLS-1$,    //$NON-NLS-2$    //$NON-NLS-3$       //$NON-NLS-4$
    lText.append(" ->action: " + getAction() + System.getProperty("line.separator")); //$NON-NLS-1$    //$NON-NLS-2$
    lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->hide: " + getHide() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->id: " + getId() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->index: " + getIndex() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->label: " + getLabel() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    // This reads length through the getter, which may load the state first.
    lText.append(" ->length: " + getLength() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->pos: " + getPos() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->size: " + getSize() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->tab: " + getTab() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->value: " + getValue() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->width: " + getWidth() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator")); //$NON-NLS-1$  //$NON-NLS-2$
    return lText.toString();
  }

}
