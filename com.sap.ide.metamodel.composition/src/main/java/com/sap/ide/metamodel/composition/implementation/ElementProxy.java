/*
 * Represents one Element of the composition metamodel, backed by an ElementState that holds its
 * data and its references to ConfigurationItem objects in the ConfigItems association. Readers
 * call _prepareForRead and writers call _prepareForModify before touching the state. After a
 * change, a writer sets the data state to MODIFIED and, if the root has eventing enabled, fires a
 * change event. Public accessors lock on the shared _mMetamodel. The state stores
 * ReferenceManager.Reference entries, and _getConfigItems turns them into live proxies, swapping
 * references between resolvable and unresolvable forms as targets appear or vanish. Linking is
 * two-way: adding or removing an item also sets or clears that item's own Element pointer. The
 * class also covers clipboard paste, deletion from either kind of parent, comparison against
 * another Element and a text dump.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for an Element; its state is created lazily (_createState) or injected (_injectState), and
 * most members assume _mState is an ElementState once either has run.
 */
class ElementProxy extends TransObjectProxy implements Element {

  /**
   * Logging location used only to trace the permission failures reported by the add and remove
   * methods.
   */
  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.composition.implementation.ElementProxy");

  /**
   * Holder class: the JVM initializes it, and so builds the metaclass, on first access through
   * _getMetaClass, and class initialization is thread-safe by language rule.
   */
  private static class MetaClassHolder {
    static CompositionMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[][] {};
      String[][] lOverriddenDefaultValues = new String[][] {};
      String[][] lOutgoingAggregations = new String[][] {};
      // Element can be aggregated by a Unit (role Elements) or by a VCLConfigRelation (role
      // AggregatedObjects); _delete handles exactly these two parent types.
      String[][] lIncomingAggregations = new String[][] { new String[] { "Unit", "Elements" },
          new String[] { "VCLConfigRelation", "AggregatedObjects" } };
      // Describes the single outgoing association ConfigItems as multiple, targeting
      // ConfigurationItem, with Element named as the opposite end, matching the back pointer
      // maintained through _setElement.
      String[][] lAssociations = new String[][] { new String[] { "ConfigItems", "ConfigItem", "multiple",
          "ConfigurationItem", "false", "normal", "Element", "false" } };
      String[][] lIncomingAssociations = new String[][] { new String[] { "CompositeState", "Members" },
          new String[] { "ConfigurationItem", "Element" } };
      // Eleven metaclass names are declared as subclasses of Element.
      String[] lSubClasses = new String[] { "Action", "Configuration", "ConfigurationItem", "Connectable",
                                            "Link", "Mapping", "Note", "Plug", "PropertyBagItem", "Resource",
                                            "Text" };
      // TransObject is given as the superclass name, in line with ElementProxy extending
      // TransObjectProxy.
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Element",
          "TransObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
          lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "",
          "");
    }
  }

  // ------------------------------------------------------------
  // ReferenceGetter.
  // ------------------------------------------------------------
  public MetamodelCollection getRelationCollection(Relation relation) {
    // The superclass gets the first chance; any non-null collection it returns for an inherited
    // relation is passed back unchanged.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    // Only ConfigItems is handled here; if the state holds no ConfigItems collection, both locals
    // stay null and null is returned.
    if (relation.getName().equals("ConfigItems") && getElementState().hasConfigItem()) {
      lProxyCollection = _getConfigItems();
      // The state collection is read after _getConfigItems has run, so it already carries any
      // references that call swapped to their unresolvable form.
      lStateCollection = getElementState().getConfigItemsCollection();
    }

    // _getConfigItems skips references it cannot resolve, so this loop adds an
    // UnresolvableObjectProxy placeholder for each one, letting the caller see every entry.
    if (lStateCollection != null && lProxyCollection != null) {
      for (Iterator it = lStateCollection.iterator(); it.hasNext();) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
          // Ordered collections keep positions: with state [A, U, B] and resolved proxies [A, B],
          // the placeholder for U goes in at index 1, giving [A, U', B]; earlier indices are
          // filled first because the state is walked in order.
          if (lProxyCollection instanceof MetamodelOrderedCollection) {
            ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
          } else {
            lProxyCollection.add(lProxy);
          }
        }
      }
    }

    return lProxyCollection;
  }

  /**
   * Leaves root, name, parent and state unset; whoever uses it must initialize them.
   */
  protected ElementProxy() {
    // empty
  }

  /**
   * Creates a new element proxy.
   * @param root Address space the element shall belong to
   * @param elementName Name the element shall get
   * @param parent the parent object
   */
  public ElementProxy(RootImpl root, String elementName, DevelopmentObjectProxy parent) {
    // The aggregation key is computed only after name and parent are assigned.
    _initialize(root);
    _mName = elementName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state exists yet; _createState or _injectState supplies it later.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the runtime info to identify the object.
   * @return the dev-object-enum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.ELEMENT;
  }

  /**
   * Lets the visitor accept this object.
   * @param visitor the visitor
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitElement(this);
    }
  }

  /**
   * A freshly created state marks the object NEW and copies the proxy's name into it, so state and
   * proxy agree on the name from the start.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ElementState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns a new Vector holding the superclass's children; Element declares no outgoing
   * aggregations of its own, so nothing is added.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Returns the role name under which a given object is aggregated.
   * @param  child  the child object whose role name is to be determined
   * @return the role name, or an empty string if none is found
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // The state is loaded before delegating; the result is the superclass's role, or the empty
    // string when it finds none.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * _mState is assigned before the superclass sees the state, and SYNCED is set only after the
   * superclass has finished.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier)
                                           throws CreateException {
    // If the clipboard carries language texts for this state, they are added to the owning MDO's
    // text pool and the map entry is removed once consumed.
    _mState = state;
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object is new in this address space, hence NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                   ArrayList objectStatesOrdered, HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
    // Any failure to get write access is wrapped, so callers see only the declared
    // CreateException.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    // An aggregation that is not among this metaclass's aggregations is handed to the superclass
    // as is, and its result is returned directly.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                     languageStates, sourcePathIdentifier);
      }
    }
    // With nothing to paste, an empty list is returned without calling the superclass.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                           objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Adds no behaviour of its own; the superclass handles the refactored key.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same pattern as _addChildObject: gain write access, let the superclass change the children,
    // then mark MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  // ------------------------------------------------------------
  // Implementation of the relation with ConfigurationItem.
  // ------------------------------------------------------------
  /**
   * Answers whether a given object is in this collection.
   * @param object Object to check
   * @return True if the objects is in this collection
   */
  public boolean hasConfigItem(ConfigurationItem object) {
    // A false hasConfigItem() on the state means no collection is held (_removeConfigItem frees it
    // once emptied), so that case answers false without resolving anything.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!getElementState().hasConfigItem()) {
        return false;
      }
      // Membership is tested against resolved proxies, so an item whose reference cannot currently
      // be resolved is reported as absent.
      return _getConfigItems().contains(object);
    }
  }

  /**
   * Inserts an object into this collection.
   * This method checks first whether the new object is already in this collection.
   * @param object   the object to be inserted
   */
  public void addConfigItem(ConfigurationItem object) {
    // A null argument is ignored; the address space and validity are checked before permissions,
    // and both checks throw rather than return.
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }
      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() +
                                         " is not valid!");
      }

      // canAddConfigItem answers true for an item already present, so adding it again passes this
      // check; _addConfigItem then does nothing, but the back pointer is still set.
      if (!canAddConfigItem(object)) {
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, "addConfigItem()",
                                       "attempt to set bidirectional relation without necessary " +
                                       "write permissions from: " + _getKey() +
                                       " to: " + ((DevelopmentObjectProxy)object)._getKey());
        }
        throw new ObjectNotModifiableException(this,
                                               "Attempt to set bidirectional relation without " +
                                               "necessary write permissions from: " +
                                               ((DevelopmentObjectProxy)this)._getKey() + " to: " +
                                               ((DevelopmentObjectProxy)object)._getKey());

      }
      // The reference is stored on this side first; only then does the item get its back pointer,
      // keeping both ends of the bidirectional link consistent.
      _addConfigItem((ConfigurationItemProxy)object);
      //Set back pointer
      ((ConfigurationItemProxy)object)._setElement(this);
    }
  }

  /**
   * Checks whether the new object "object" can be inserted into this collection.
   * This method checks whether the new object is already in this collection.
   * The object itself must check whether it can be inserted as an element.
   * This method must be implemented by the implementation class of the target in order
   * to check whether it can serve as an element.
   * @param object      the object to be checked for double elements
   */
  public boolean canAddConfigItem(ConfigurationItem object) {
    // Null and already-present items answer true before the other checks; a foreign root, a
    // read-only element or an item that refuses this element answers false.
    synchronized (_mMetamodel) {
      if (object == null) {
        return true;
      }
      if (hasConfigItem(object)) {
        return true;
      }
      if (object.getRoot() != _mRoot) {
        return false;
      }
      if (isReadOnly()) {
        return false;
      }
      // The item is asked whether this element may be set as its element.
      if (!object.canSetElement(this)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Package-level helper without locking, permission checks or back pointer: callers must do these
   * themselves, as addConfigItem does.
   */
  void _addConfigItem(ConfigurationItemProxy object) {
    if (object != null && !hasConfigItem(object)) {
      if (!object._isValid()) {
        throw new IllegalObjectException("Object " + object._getKey() + " is not valid!");
      }
      _prepareForModify();
      ReferenceManager.Reference lReference = object._getReference();
      // Removing before adding keeps at most one entry for this reference; in an ordered
      // collection it also leaves the entry at the end.
      getElementState().getConfigItemsCollection().remove(lReference);
      getElementState().getConfigItemsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);
      // Listeners hear of the addition only when eventing is on for this root; the state changes
      // either way.
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("ConfigItems", object);
      }
    }
  }

  /**
   * Returns an array containing all the objects in this collection.
   * If there are no objects, an array of zero length is returned.
   * @return the array of objects
   */
  public ConfigurationItem[] getConfigItems() {
    // Returns a new array of resolved items; when no collection exists, a zero-length array is
    // returned without building proxies.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!getElementState().hasConfigItem()) {
        return new ConfigurationItem[] {};
      }

      return (ConfigurationItem[])_getConfigItems().toArray(new ConfigurationItem[] {
      });
    }
  }

  /**
   * Resolves each stored reference to a proxy through the metamodel and returns a new collection
   * of the hits, repairing the stored references on the way.
   */
  private MetamodelCollection _getConfigItems() {
    String method = "_getConfigItems()";
    MetamodelCollection lResult =
        new AssociationCollectionImpl(this, "ConfigItems");
    MetamodelCollection lCollection = null;
    try {
      // The state collection is cloned because exchangeReferences changes the original inside the
      // loop below.
      lCollection = (MetamodelCollection)getElementState().getConfigItemsCollection().clone();
    } catch (CloneNotSupportedException ex) {
      // empty
    }
    for (Iterator it = lCollection.iterator(); it.hasNext();) {
      ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();

      // A hit whose stored reference was unresolvable is swapped back to the proxy's real
      // reference, so the state heals once the target reappears.
      DevelopmentObjectProxy lProxy =
          (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
      // On a miss, a resolvable reference is replaced by an unresolvable one built from its
      // package, name, type and path, an already unresolvable one is left alone, and neither is
      // added to the result.
      if (lProxy == null) {
        // if object not found in metamodel
        if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          // put reference in list of unresolvable references
          AssociationHelper.exchangeReferences(getElementState().getConfigItemsCollection(),
                                               lReference,
                                               _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                           lReference.getMDOName(),
                                                                                           lReference.getMDOType(),
                                                                                           lReference.getPath()));
        }
        // next reference;
        continue;
      }
      //add associated object to result
      lResult.add(lProxy);
      //if formerly unresolvable reference has been resolved
      if (lReference instanceof ReferenceManager.UnresolvableReference) {
        //exchange unresolvable reference with real reference
        AssociationHelper.exchangeReferences(getElementState().getConfigItemsCollection(),
                                             lReference, lProxy._getReference());
      }

    }
    // Holds only the resolved proxies, in the clone's iteration order.
    return lResult;

  }

  /**
   * Returns the number of objects in this collection.
   * @return the resulting number
   */
  public int getConfigItemCount() {
    // Counts resolved items only, so it can be lower than the number of references in the state.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!getElementState().hasConfigItem()) {
        return 0;
      }
      return _getConfigItems().size();
    }
  }

  /**
   * Removes an object from this collection.
   * This method checks first whether "object" is in this collection.
   * @param object   the object to be removed
   */
  public void removeConfigItem(ConfigurationItem object) {
    String method = "removeConfigItem()";
    // Same argument checks as addConfigItem, but the method returns quietly when no collection
    // exists or the reference is absent, and only then asks for permission.
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }
      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() +
                                         " is not valid!");
      }
      //Get the reference
      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

      _prepareForRead();
      if (!getElementState().hasConfigItem()) {
        return;
      }
      // Presence is checked on the raw reference in the state, not on the resolved proxies.
      if (getElementState().getConfigItemsCollection().get(lReference) == null) {
        return;
      }
      if (!canRemoveConfigItem(object)) {
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, "removeConfigItem()",
                                       "attempt to remove bidirectional relation without necessary " +
                                       "write permissions from: " + _getKey() +
                                       " to: " + ((DevelopmentObjectProxy)object)._getKey());
        }
        throw new ObjectNotModifiableException(this,
                                               "Attempt to remove bidirectional relation without " +
                                               "necessary write permissions from: " +
                                               ((DevelopmentObjectProxy)this)._getKey() + " to: " +
                                               ((DevelopmentObjectProxy)object)._getKey());
      }

      // The state entry is removed before the item's back pointer is cleared, the mirror image of
      // addConfigItem.
      _removeConfigItem((ConfigurationItemProxy)object);

      //Remove back pointer
      ((ConfigurationItemProxy)object)._setElement(null);
    }
  }

  /**
   * Checks whether a given object can be removed from this collection.
   * The method checks whether "object" is in this collection.
   * @param object   the object to be removed
   */
  public boolean canRemoveConfigItem(ConfigurationItem object) {
    // Null or absent items answer true; otherwise the element must be writable and the item must
    // accept having no element.
    synchronized (_mMetamodel) {
      if (object == null) {
        return true;
      }

      if (!hasConfigItem(object)) {
        return true;
      }
      if (isReadOnly()) {
        return false;
      }
      if (!object.canSetElement(null)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Checks whether it is possible to remove all objects from this collection.
   * The method iterates over all objects in this collection and asks them
   * whether they can be removed as an object from this collection.
   * @return   <code>true</code> if all objects in this collection can be removed as an element
   */
  public boolean canRemoveAllConfigItems() {
    // Read-only blocks only when at least one item exists, so an empty collection always answers
    // true; otherwise every resolved item must accept a null element.
    synchronized (_mMetamodel) {
      ConfigurationItem[] lObjects = getConfigItems();
      if (lObjects.length > 0 && isReadOnly()) {
        return false;
      }
      for (int i = 0; i < lObjects.length; i++) {
        ConfigurationItem lObject = lObjects[i];
        if (!lObject.canSetElement(null)) {
          return false;
        }
      }
      return true;
    }
  }

  /**
   * Unchecked helper; freeing the collection once it is empty keeps the rule that hasConfigItem()
   * is false exactly when nothing is held.
   */
  void _removeConfigItem(ConfigurationItemProxy object) {
    _prepareForModify();
    getElementState().getConfigItemsCollection().remove(object._getReference());
    if (getElementState().getConfigItemsCollection().isEmpty()) {
      getElementState().freeConfigItemsCollection();
    }
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyReferencedObjectRemoved("ConfigItems", object);
    }
  }

  /**
   * Removes all objects from this collection.
   */
  public void removeAllConfigItems() {
    // The permission check runs on the whole collection before any write access is requested, so a
    // refusal leaves the element unchanged.
    String method = "removeAllConfigItems()";
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!getElementState().hasConfigItem()) {
        return;
      }
      if (!canRemoveAllConfigItems()) {
        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, "removeAllConfigItems()",
                                       "attempt to remove bidirectional relation without necessary " +
                                       "write permissions from: " + _getKey());
        }
        throw new ObjectNotModifiableException(this,
                                               "Attempt to remove bidirectional relation without " +
                                               "necessary write permissions from: " +
                                               ((DevelopmentObjectProxy)this)._getKey());
      }
      _prepareForModify();

      // Remove the back pointer from each ConfigurationItem
      for (Iterator it = _getConfigItems().iterator(); it.hasNext();) {
        ConfigurationItemProxy lProxy = (ConfigurationItemProxy)it.next();
        //Remove back pointer
        lProxy._setElement(null);
        ReferenceManager.Reference lReference = lProxy._getReference();
        getElementState().getConfigItemsCollection().remove(lReference);
      }
      // Listeners get one all-removed event instead of one event per item.
      if (_mRoot.isEventingEnabled()) {
        _notifyAllReferencedObjectsRemoved("ConfigItems");
      }
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * The superclass runs first; with unsetAssociations, each resolved item's back pointer is
   * cleared through _unsetElement, and then the element is detached from its Unit or
   * VCLConfigRelation parent.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    if (unsetAssociations) {
      ConfigurationItem[] lOldProxies = getConfigItems();
      for (int i = 0; i < lOldProxies.length; i++) {
        ((ConfigurationItemProxy)lOldProxies[i])._unsetElement();
      }
    }
    if (_mParent != null) {
      if (_mParent instanceof UnitProxy) {
        ((UnitProxy)_mParent)._removeElement(this);
      }
      if (_mParent instanceof VCLConfigRelationProxy) {
        ((VCLConfigRelationProxy)_mParent)._removeAssociatedObject(this);
      }
    }
  }

  /**
   * Verleich ob zwei TransObjects gleich sind.
   * @param object ...
   * @return  True, wenn objects gleich sind, False sonst
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
                            boolean isRootObject) {
    // Superclass equality is required first; the code below then treats object as an ElementProxy.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    ElementProxy lProxy = (ElementProxy)object;

    // States are compared next; associations are compared only when the compare service asks for
    // them.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, plain items must be the very same objects; inner objects, as the
      // compare service marks them, are matched through associateSameInnerObject against the other
      // side's inner objects.
      if (getMetamodel() == lProxy.getMetamodel()) {
        // One side having items while the other has none makes the elements unequal.
        if (!getElementState().hasConfigItem() && lProxy.getElementState().hasConfigItem() ||
            getElementState().hasConfigItem() && !lProxy.getElementState().hasConfigItem()) {
          return false;
        }
        if (getElementState().hasConfigItem()) {
          MetamodelCollection proxies1 = _getConfigItems();
          MetamodelCollection proxies2 = lProxy._getConfigItems();
          // Sizes must match; then each item on this side must be found on the other, e.g. [A, B]
          // against [A, C] fails on B.
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          for (Iterator it = proxies1.iterator(); it.hasNext();) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
            if (compareService.isInnerObject1(lAssociatedProxy1)) {
              boolean lSameObjectFound = false;
              for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                if (!compareService.isInnerObject2(lAssociatedProxy2)) {
                  continue;
                }
                if (compareService.associateSameInnerObject(lAssociatedProxy1,
                                                            lAssociatedProxy2)) {
                  lSameObjectFound = true;
                  break;
                }
              }
              if (!lSameObjectFound) {
                return false;
              }
            } else if (!proxies2.contains(lAssociatedProxy1)) {
              return false;
            }
          }
        }
      } else {
        // Across metamodels, a plain item is matched by looking up its key in the other metamodel
        // and requiring that object among the other side's items.
        if (!getElementState().hasConfigItem() && lProxy.getElementState().hasConfigItem() ||
            getElementState().hasConfigItem() && !lProxy.getElementState().hasConfigItem()) {
          return false;
        }
        if (getElementState().hasConfigItem()) {
          MetamodelCollection proxies1 = _getConfigItems();
          MetamodelCollection proxies2 = lProxy._getConfigItems();
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          for (Iterator it = proxies1.iterator(); it.hasNext();) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
            // With key K resolving to object O in the other metamodel, O must be contained in
            // proxies2; a missing O makes the elements unequal.
            DevelopmentObject lOtherObject =
                lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
            if (compareService.isInnerObject1(lAssociatedProxy1)) {
              boolean lSameObjectFound = false;
              for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                if (!compareService.isInnerObject2(lAssociatedProxy2)) {
                  continue;
                }
                if (compareService.associateSameInnerObject(lAssociatedProxy1,
                                                            lAssociatedProxy2)) {
                  lSameObjectFound = true;
                  break;
                }
              }
              if (!lSameObjectFound) {
                return false;
              }
            } else if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * After the superclass delta, a ConfigItems delta is computed when either side has items, from
   * both the resolved collections and the raw state references.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
                         boolean isRootObject) {
    ElementProxy lProxy = (ElementProxy)object;
    super._compareTo(object, compareService, isRootObject);
    if (compareService.getIncludeAssociations()) {
      if (getElementState().hasConfigItem() || lProxy.getElementState().hasConfigItem()) {
        compareService.computeDeltaForMultipleAssociation(this, "ConfigItems", _getConfigItems(),
                                                          lProxy._getConfigItems(),
                                                          getElementState().getConfigItemsCollection(),
                                                          lProxy.getElementState().getConfigItemsCollection());
      }
    }
  }

  /**
   * Cast only; valid once _mState has been set by _createState or one of the inject methods.
   */
  private ElementState getElementState() {
    return (ElementState)_mState;
  }

  // ------------------------------------------------------------
  // CoreMetaModelInfos
  // ------------------------------------------------------------
  /**
   * Returns the metaclass of this object.
   * @return   the metaclass of this object
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Every instance shares the single metaclass built by MetaClassHolder.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Fixed metaclass name, the same for all instances.
   */
  public String _getClassName() {
    return "Element";
  }

  /**
   * Copies the superclass's findings under the metamodel lock; Element adds no checks of its own.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;

  }

  // ------------------------------------------------------------
  // Output as text.
  // ------------------------------------------------------------

  public String _toString() {
    // Multi-line dump with one property per line, separated by the platform line separator and
    // headed by the data state and key.
    StringBuffer lText = new StringBuffer();
    lText.append("Element[" + _getDataState() + "]:" + " Key=" + _getKey() +
                 System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
