/*
 * Provides the model proxy for a field group, which holds an ordered multiple association
 * "Attributes" to context attributes and a single association "Validator", both kept as references
 * inside a FieldGroupState. Readers resolve those references through the metamodel and repair them
 * on the way: a reference whose object is gone is swapped for an unresolvable reference, and an
 * unresolvable one that resolves again is swapped back. Mutators share one pattern: lock on the
 * metamodel, call _prepareForRead or _prepareForModify, change the state's reference collection,
 * mark the data state MODIFIED, and fire a change event if the root has eventing enabled. Further
 * methods compare two field groups, compute deltas between them, validate the required
 * associations and describe the class through a lazily built meta class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.Validator;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.FieldGroup;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Keeps no associated objects directly; every read goes through getFieldGroupState, so _mState
 * must be set by _createState or an inject method before any accessor is used.
 */
class FieldGroupProxy extends CommonDevelopmentObjectProxy implements
		FieldGroup {

	/**
	 *  Default constructor.
	 */
	protected FieldGroupProxy() {
	}

	/**
	 * Creates a hollow field group proxy with the given name and parent.
	 */
	public FieldGroupProxy(RootImpl root, String name,
			DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = name;
		_mParent = parent;
		// Reads the aggregation key from this proxy only after its name and parent are stored.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state object exists yet; _createState later builds a FieldGroupState and
		// switches to NEW.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Used only by _validate, to guard its info traces with beInfo.
	 */
	private static final Location sLocation
		= Location.getLocation(FieldGroupProxy.class);

	/**
	 * Returns the target of a single relation; an unresolvable reference
	 * is returned as an unresolvable proxy.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Relations the superclass knows are answered there; this class handles "Validator" only
		// when the super call returns null.
		DevelopmentObjectProxy proxy = super.getRelationVariable(relation);
		if (proxy != null) {
			return proxy;
		}
		if (relation.getName().equals("Validator")) {
			// getValidator runs before the state's reference is read because it may swap a
			// dangling reference for an unresolvable one, so the read that follows sees the
			// repaired reference and returns an unresolvable proxy for it.
			DevelopmentObjectProxy associatedObject = (DevelopmentObjectProxy) getValidator();
			Reference ref = getFieldGroupState().getValidator();
			if (ref != null && ref instanceof UnresolvableReference) {
				return new UnresolvableObjectProxy(ref);
			}
			return associatedObject;
		}
		// Any other relation name yields null.
		return null;
	}

	/**
	 * Returns the targets of a multiple relation; unresolvable references
	 * are added as unresolvable proxies at their original position.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		// Falls back to this class only for "Attributes", and only when the state holds an
		// attribute collection; otherwise the result is null.
		MetamodelCollection proxyCollection = super.getRelationCollection(relation);
		if (proxyCollection != null) {
			return proxyCollection;
		}
		MetamodelCollection stateCollection = null;
		if (relation.getName().equals("Attributes") && getFieldGroupState().hasAttribute()) {
			// _getAttributes runs before the state collection is read because it exchanges
			// dangling references for unresolvable ones, which the loop below then turns into
			// unresolvable proxies.
			proxyCollection = _getAttributes();
			stateCollection = getFieldGroupState().getAttributesCollection();
		}
		if (stateCollection != null && proxyCollection != null) {
			// Resolved proxies are already in the collection; this loop adds a placeholder for
			// each reference that did not resolve.
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Reference ref = (Reference) it.next();
				if (ref instanceof UnresolvableReference) {
					UnresolvableObjectProxy proxy = new UnresolvableObjectProxy(ref);
					// Inserts the placeholder at the reference's index in the state collection.
					// Example: state [A, X, B] with X unresolvable gives resolved [A, B], and X's
					// proxy goes in at index 1, giving [A, X', B].
					if (proxyCollection instanceof MetamodelOrderedCollection) {
						((MetamodelOrderedCollection) proxyCollection).add(
							((MetamodelOrderedCollection) stateCollection).indexOf(ref), proxy);
						continue;
					}
					// For an unordered collection the placeholder is simply appended.
					proxyCollection.add(proxy);
				}
			}
		}
		return proxyCollection;
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.FIELDGROUP;
	}

	/**
	 * Only WebDynpro visitors get a callback; any other visitor is ignored.
	 */
	public void accept(MetamodelVisitor v) {
		if (v instanceof WebDynproVisitor) {
			((WebDynproVisitor) v).visitFieldGroup(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// A fresh state counts as NEW and takes its name from the one given to the constructor.
		_mState = new FieldGroupState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Overwrites _getAllChildren of DevelopmentObjectProxy.
	 *
	 * @param includePureInnerObjects passed on to the super implementation.
	 * @return Vector A vector containing the children of this object.
	 */
	public Vector _getAllChildren(boolean includePureInnerObjects) {
		// Adds no children of its own: the meta class declares no outgoing aggregations, and
		// attributes and validator are associations, not children.
		Vector result = new Vector();
		result.addAll(super._getAllChildren(includePureInnerObjects));
		return result;
	}

  /**
   * Returns the view controller this field group belongs to.
   * @return Controller The view controller this field group belongs to.
   */
  public Controller getViewController() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // The parent is returned as a controller only if it aggregates this object via the role
      // "FieldGroup"; for any other role, or no parent, the result is null.
      if ((_mParent != null) &&
          (_mParent._getAggregatedViaRole(this).equals("FieldGroup"))) {
          return (Controller) _mParent;
      }
      return null;
    }
  }
	//*********************************
	// Aggregated MDOs
	//*********************************

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Returns the superclass's role for the child, or the empty string when the superclass
		// reports none.
		_prepareForRead();

		String result = super._getAggregatedViaRole(child);
		if (!result.equals("")) {
			return result;
		}
		return "";
	}

	//*********************************
	// Data synchronization
	//*********************************

	/**
	 * Injects the state of a different data part.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// _mState must hold the injected state before the super call and before any accessor runs,
		// because every accessor reads through getFieldGroupState.
		_mState = state;

		super._injectState(parentPath, state);

		// SYNCED marks the proxy as matching the data part just injected.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Injects the state of a MDO from clipboard.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
		HashMap addressSpaceMapping, HashMap languageStateMapping,
		SourcePathIdentifier spi) throws CreateException {

		//clipboard msg: injecting state of MDO
		_mState = state;
		// The texts belonging to this state are keyed by the state object. They are added to the
		// text pool of this object's development object and then removed from the mapping, so a
		// later injection cannot apply them again.
		LanguageState languagestate = (LanguageState) languageStateMapping.get(state);
		if (languagestate != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(languagestate);
			languageStateMapping.remove(state);
		}

		super._injectStateFromClipboard(state, addressSpaceMapping,
			languageStateMapping, spi);

		// A pasted object counts as NEW, not SYNCED, because its state came from the clipboard
		// rather than from a stored data part.
		_setDataState(DataState.NEW);
	}

	/*
	 * Pastes objects from the clipboard into this object.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, java.util.HashMap targetAggregationMap,
		ArrayList objectStateList, java.util.HashMap objectStatesMap,
		java.util.HashMap languageStateMapping,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is wrapped so that callers of paste
			// only have to handle CreateException.
			_prepareForModify();
		} catch(Exception ex) {
			//clipboard error: Failed to prepare object for modify
			throw new CreateException(ex);
		}

		ArrayList result = new ArrayList();
		if (aggregation != null) {
			ArrayList aggregations = this._getMetaClass()._getAggregations();
			// An aggregation that is not one of this meta class's aggregations goes straight to
			// the superclass's paste and its result is returned as is.
			if (!aggregations.contains(aggregation)) {
				//	aggregation is not one of this class, use the default paste
				return super._clipboardPaste(aggregation, targetAggregationMap,
					objectStateList, objectStatesMap, languageStateMapping,
					sourcePathIdentifier);
			}
		}

		// An empty state list returns an empty list without calling the superclass.
		if (!objectStateList.isEmpty()) {
			//	Objects from clipboard have to be aggregated via the attribute
			//	of the MetaClass
			result.addAll(super._clipboardPaste(aggregation, targetAggregationMap,
				objectStateList, objectStatesMap, languageStateMapping,
				sourcePathIdentifier));
		}

		return result;
	}

	/*
	 * _childObjectRefactored
	 */
	public void _childObjectRefactored(String oldKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldKey, childObject);
	}

	/**
	 * Removes a child object from this object.
	 *
	 * @param object The child object that should be removed.
	 * @param roleName The role/attribute the child should be removed from.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object,
		String roleName) {
		// Prepares for modification before the super call and marks MODIFIED after it, the same
		// order the attribute mutators use.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object to this object.
	 *
	 * @param object The child object that should be added.
	 * @param roleName The role/attribute the child should be added to.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public boolean hasAttribute(ContextAttribute object) {
		synchronized(_mMetamodel) {
			_prepareForRead();

			// The state's hasAttribute guard lets an empty association answer false without
			// resolving anything.
			if (!getFieldGroupState().hasAttribute()) {
				return false;
			}
			// Checks the resolved proxies, so an attribute whose reference no longer resolves
			// counts as absent; resolving also repairs stored references as a side effect.
			return _getAttributes().contains(object);
		}
	}

	public boolean hasValidator() {
		synchronized(_mMetamodel) {
			// A stored validator reference that does not resolve counts as no validator, even
			// though the state still holds an unresolvable reference.
			return (getValidator() != null);
		}
	}

	public int getAttributePosition(ContextAttribute object) {
		synchronized(_mMetamodel) {
			_prepareForRead();

			// An invalid object is rejected before the empty check, so it throws even when the
			// group has no attributes.
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object "
					+ ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}

			if (!getFieldGroupState().hasAttribute()) {
				return -1;
			}
			// Returns -1 both when the object is not in the list and when the group has no
			// attributes.
			return _getAttributes().indexOf(object);
		}
	}

	public void moveAttribute(int fromPosition, int toPosition) {
		synchronized(_mMetamodel) {
			_prepareForRead();

			if (!getFieldGroupState().hasAttribute()) {
				return;
			}

			MetamodelOrderedCollection attributeSet = _getAttributes();
			// Both positions must lie in 0..size-1 of the resolved list; with three attributes, 0
			// to 2 are accepted and 3 throws.
			if ((fromPosition < 0) || (fromPosition > (attributeSet.size() - 1))) {
				throw new IndexOutOfBoundsException(
					"fromPosition must be an integer value between 0 and "
					+ (attributeSet.size()-1));
			}
			if ((toPosition < 0) || (toPosition > (attributeSet.size() - 1))) {
				throw new IndexOutOfBoundsException(
					"toPosition must be an integer value between 0 and "
					+ (attributeSet.size()-1));
			}

			// The object is fetched before the move so that the event can name the object that was
			// moved.
			DevelopmentObjectProxy referencedObject =
				(DevelopmentObjectProxy)attributeSet.get(fromPosition);

			// Modification is prepared only after both indexes pass, so a bad index leaves the
			// object untouched.
			_prepareForModify();

			AssociationHelper.move(getFieldGroupState().getAttributesCollection(),
				fromPosition, toPosition);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectMoved("Attributes", referencedObject,
					fromPosition, toPosition);
			}

			return;
		}
	}

	public void setValidator(Validator validator) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			// The old validator is captured before the change so that its key can be put into the
			// change event.
			ValidatorProxy oldValidator = (ValidatorProxy)getValidator();

			// Clearing is a no-op only when no reference is stored at all, so null also removes a
			// stored unresolvable reference; setting the same validator instance again is a no-op
			// too.
			if (validator == null) {
				if (getFieldGroupState().getValidator() == null) {
					return;
				}
			} else {
				if (validator == oldValidator) {
					return;
				}
			}

			ValidatorProxy newValidator = (ValidatorProxy)validator;
			if (newValidator != null) {
				// A validator from another metamodel is rejected before anything in the state
				// changes.
				if (newValidator.getMetamodel() != this.getMetamodel()) {
					throw new IllegalObjectException(
						"Object belongs to different address space!");
				}
				// The state stores the validator's reference, not the proxy, so it survives the
				// proxy being reloaded.
				getFieldGroupState().setValidator(newValidator._getReference());
			} else {
				getFieldGroupState().setValidator(null);
			}

			_setDataState(DataState.MODIFIED);

	    if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey oldTargetKey = null;
				if (oldValidator != null) {
					oldTargetKey = oldValidator._getKey();
				}
				// The event carries the old key, null if there was none, and the new proxy, null
				// when the validator was cleared.
				_notifyReferencedObjectChanged("Validator", oldTargetKey, newValidator);
			}
		}
	}

	public void addAttribute(ContextAttribute object) {
		synchronized(_mMetamodel) {
			// A null object is silently ignored.
			if (object == null) {
				//clipboard msg: object was null, cannot be added
				return;
			}
			// An object from another root is rejected.
			if (object.getRoot() != this._mRoot) {
				throw new IllegalObjectException(
				  "Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object "
					+ ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			//prepare for read
			_prepareForRead();

			Reference ref = ((DevelopmentObjectProxy)object)._getReference();

			// Duplicates are detected by reference in the state collection, so adding an attribute
			// twice leaves one entry and fires no event.
			if (getFieldGroupState().getAttributesCollection().get(ref) != null) {
				//clipboard msg: specific object already exists in collection
				return;
			}

			//prepare for modify
			this._prepareForModify();

			// Appends the reference at the end of the ordered collection.
			getFieldGroupState().getAttributesCollection().add(ref);

			_setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("Attributes", (DevelopmentObjectProxy)object);
			}
			return;
		}
	}

	public void addAttribute(ContextAttribute object, int position) {
		synchronized(_mMetamodel) {
			if (object == null) {
				//clipboard msg: object was null, cannot be added
				return;
			}
			if (object.getRoot() != this._mRoot) {
				throw new IllegalObjectException(
				  "Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object "
					+ ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			// Same checks and duplicate rule as the single-argument overload; the difference is
			// that the reference is inserted at the given position through AssociationHelper.
			DevelopmentObjectProxy referencedObject = (DevelopmentObjectProxy)object;
			Reference ref = referencedObject._getReference();

			//prepare for read
			_prepareForRead();

			if (getFieldGroupState().getAttributesCollection().get(ref) != null) {
				//clipboard msg: specific object already exists in collection
				return;
			}

			//prepare for modify
			_prepareForModify();

			AssociationHelper.add(getFieldGroupState().getAttributesCollection(),
				ref, position);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("Attributes", referencedObject);
			}
			return;
		}
	}

	public ContextAttribute[] getAttributes() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			if (!getFieldGroupState().hasAttribute()) {
				return new ContextAttribute[0];
			}
			// Returns only attributes whose references resolve, in association order; unresolvable
			// references are left out.
			return (ContextAttribute[])_getAttributes()
				.toArray(new ContextAttribute[0]);
		}
	}

	/**
	 * Returns all values of the multiple association "Attributes" in form of
	 * a metamodel collection.
	 * This shall prevent everyone from accessing the internal collection of
	 * references.
	 * If the stored references are not resolvable, the method tries to
	 * resolve them.
	 */
	private MetamodelOrderedCollection _getAttributes() {
		// Builds a new collection of resolved proxies, so callers never receive the state's
		// internal reference collection.
		final String method = "_getAttributes()";

		MetamodelOrderedCollection resultCollection =
			new OrderedAssociationCollectionImpl(this, "Attributes");

		MetamodelOrderedCollection referenceSet = null;
		try {
			// Iterates over a clone because the loop exchanges references in the live state
			// collection, and changing it while walking it would disturb iteration.
			referenceSet = (MetamodelOrderedCollection)
				getFieldGroupState().getAttributesCollection().clone();
		} catch (CloneNotSupportedException e) {}

		Iterator it = referenceSet.iterator();
		while (it.hasNext()) {
			Reference ref = (Reference) it.next();
			DevelopmentObjectProxy proxy =
				(DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(ref);
			// Example: stored references [A, D] where D's object is gone give the result [A], and
			// the state becomes [A, U] with U carrying D's package, name, type and path.
			if (proxy == null) {
				if (!(ref instanceof UnresolvableReference)) {
					// replace the dangling reference with an unresolvable reference
					AssociationHelper.exchangeReferences(
						getFieldGroupState().getAttributesCollection(),
						ref, _mReferenceManager.getUnresolvableReference(ref.getMDOPackage(),
						ref.getMDOName(), ref.getMDOType(), ref.getPath()));
				}
			} else {
				resultCollection.add(proxy);
				// Once the object behind an unresolvable reference exists again, the proxy is
				// returned and the stored reference becomes the proxy's real reference.
				if (ref instanceof UnresolvableReference) {
					// replace the unresolvable reference with the proxy's reference
					AssociationHelper.exchangeReferences(
						getFieldGroupState().getAttributesCollection(),
						ref, proxy._getReference());
				}
			}
		}
		return resultCollection;
	}

	public int getAttributeCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			if (!getFieldGroupState().hasAttribute()) {
				return 0;
			}
			// Counts only attributes whose references resolve.
			return _getAttributes().size();
		}
	}

	public Validator getValidator() {
		final String method = "getValidator()";

		synchronized(_mMetamodel) {
			_prepareForRead();

			ValidatorProxy result = null;
			if (getFieldGroupState().getValidator() != null) {
				Reference ref = getFieldGroupState().getValidator();

				// Looks the reference up only if the object exists; otherwise the result stays
				// null.
				if (_mMetamodel.objectExists(ref)) {
					result = (ValidatorProxy) _mMetamodel.getObjectFromKey(ref);
				}

				// Applies the same repair as _getAttributes: a dangling reference becomes an
				// unresolvable one, and a resolvable unresolvable one becomes the real reference.
				// These swaps change the state without setting MODIFIED.
				if ((result == null) &&
						!(ref instanceof UnresolvableReference)) {
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(ref.getMDOPackage(),
						ref.getMDOName(), ref.getMDOType(), ref.getPath());
					getFieldGroupState().setValidator(unresolvableRef);
					//clipboard msg: ref of stateobject replaced with unResolvableRef
				} else {
					if ((result != null) &&
							(ref instanceof UnresolvableReference)) {
						getFieldGroupState().setValidator(result._getReference());
						//clipboard msg: ref to stateobject replaced with Resolvable
					}
				}
			}
			return result;
		}
	}

	public void removeAttribute(ContextAttribute object) {
		synchronized(_mMetamodel) {
			// Null is ignored. Objects from another root or invalid objects throw, and an object
			// that is not in the association is a silent no-op with no event.
			if (object == null) {
				//clipboard msg: object is null, cannot be removed
				return;
			}
			if (object.getRoot() != this._mRoot) {
				throw new IllegalObjectException(
				  "Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object "
					+ ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			Reference ref = ((DevelopmentObjectProxy)object)._getReference();

			//prepare for read
			_prepareForRead();

			if (!getFieldGroupState().hasAttribute()) {
				//clipboard msg: attribute doesnt contain anything
				return;
			}

			if (getFieldGroupState().getAttributesCollection().get(ref) == null) {
				//clipboard msg: specific object does not exist in collection
				return;
			}

			//prepare for modify
			_prepareForModify();

			// Removes by reference, so the entry goes whatever its position.
			getFieldGroupState().getAttributesCollection().remove(
				((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("Attributes",
					(DevelopmentObjectProxy)object);
			}

			return;
		}
	}

	public void removeAttribute(int position) {
		synchronized(_mMetamodel) {
			//prepare for modify
			_prepareForModify();

			if (!getFieldGroupState().hasAttribute()) {
				return;
			}

			// The proxy is fetched before removal so that the event can name the removed object.
			DevelopmentObjectProxy referencedObject = (DevelopmentObjectProxy) (_getAttributes().get(position));

			AssociationHelper.remove(getFieldGroupState().getAttributesCollection(),
				position);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("Attributes", referencedObject);
			}
			return;
		}
	}

	public void removeAllAttributes() {
		synchronized(_mMetamodel) {
			//prepare for read
			_prepareForRead();

			if (!getFieldGroupState().hasAttribute()) {
				return;
			}

			_prepareForModify();

			// Removes only references that resolve, each by its reference, and fires one
			// collective event instead of one per attribute.
			Iterator it = _getAttributes().iterator();
			while (it.hasNext()) {
				ContextAttributeProxy referencedObject = (ContextAttributeProxy) it.next();
				Reference ref = referencedObject._getReference();
				getFieldGroupState().getAttributesCollection().remove(ref);
			}

			if (_mRoot.isEventingEnabled()) {
				_notifyAllReferencedObjectsRemoved("Attributes");
			}
			_setDataState(DataState.MODIFIED);

			return;
		}
	}


	/*
	 * overwritten to handle association from controller
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// Super deletion runs first, and then the field group is removed from its parent
		// controller's list, but only when the parent is a ControllerProxy.
		super._delete(unsetAssociations);
		//detach from the parent controller
		if (_mParent!=null && _mParent instanceof ControllerProxy) {
			((ControllerProxy)_mParent)._removeFieldGroup(this);
		}
	}

	/**
	 * Checks whether a MDO is equal to this MDO.
	 *
	 * @param object MDO to compare with.
	 * @param compareService CompareService used for compare purposes.
	 * @param compareInnerObjects passed on to the state comparison.
	 * @return boolean True if MDO is equal.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean compareInnerObjects) {

		// Superclass equality must hold before the states and associations are compared.
		if (!super._isEqualTo(object, compareService, compareInnerObjects)) {
			return false;
		}

		FieldGroupProxy proxy = (FieldGroupProxy) object;

		// compare data state
		if (!this._mState.isEqualTo(proxy._mState, compareInnerObjects)) {
			return false;
		}

		// compare associations
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, non-inner associated proxies must be the same instance; across
			// metamodels they are matched by key, because equal objects are distinct proxies
			// there.
			if (this.getMetamodel() == proxy.getMetamodel()) {
				// compare inner objects
				if ((! (getFieldGroupState().hasAttribute()) &&
						proxy.getFieldGroupState().hasAttribute()) ||
						(getFieldGroupState().hasAttribute() &&
						!(proxy.getFieldGroupState().hasAttribute()))) {
					return false;
				} else {
					if (getFieldGroupState().hasAttribute()) {
						MetamodelOrderedCollection associatedObjects1 =
							_getAttributes();
						MetamodelOrderedCollection associatedObjects2 =
							proxy._getAttributes();
						if (associatedObjects1.size() !=
								associatedObjects2.size()) {
							return false;
						}
						DevelopmentObjectProxy associatedProxy1, associatedProxy2;
						// Compares by position, so [A, B] against [B, A] is unequal. Inner objects
						// on both sides are matched through the compare service instead of by
						// identity.
						for (int i = 0; i < associatedObjects1.size(); i++) {
							associatedProxy1 = (DevelopmentObjectProxy)
								associatedObjects1.get(i);
							associatedProxy2 = (DevelopmentObjectProxy)
								associatedObjects2.get(i);

							if (compareService.isInnerObject1(
									associatedProxy1) &&
									compareService.isInnerObject2(
									associatedProxy2)) {
								if (!compareService.associateSameInnerObject(
										associatedProxy1, associatedProxy2)) {
									return false;
								}
							}  else {
								if (associatedProxy1 != associatedProxy2) {
									return false;
								}
							}
						}
					}
				}
				// inner association Validator to class ValidatorProxy
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)
					getValidator();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)
					proxy.getValidator();

				if (compareService.isInnerObject1(object1) &&
						compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(
							object1, object2)) {
						return false;
					}
				} else if (object1 != object2) {
					return false;
				}
			} else {
				// compare inner objects
				if ((! (getFieldGroupState().hasAttribute()) &&
						proxy.getFieldGroupState().hasAttribute()) ||
						(getFieldGroupState().hasAttribute() &&
						!(proxy.getFieldGroupState().hasAttribute()))) {
					return false;
				} else {
					if (getFieldGroupState().hasAttribute()) {
						MetamodelOrderedCollection associatedObjects1 =
							_getAttributes();
						MetamodelOrderedCollection associatedObjects2 =
							proxy._getAttributes();

						if (associatedObjects1.size() !=
								associatedObjects2.size()) {
							return false;
						}

						DevelopmentObjectProxy associatedProxy1, associatedProxy2;
						for (int i = 0; i < associatedObjects1.size(); i++) {
							associatedProxy1 = (DevelopmentObjectProxy)
								associatedObjects1.get(i);
							associatedProxy2 = (DevelopmentObjectProxy)
								associatedObjects2.get(i);

							if (compareService.isInnerObject1(
									associatedProxy1) &&
									compareService.isInnerObject2(
									associatedProxy2)) {
								if (!compareService.associateSameInnerObject(
										associatedProxy1, associatedProxy2)) {
									return false;
								}
							} else {
								if ((associatedProxy2 == null) ||
										! (associatedProxy1._getKey().equals(
										associatedProxy2._getKey()))) {
									return false;
								}
							}
						}
					}
				}

				// Association Validator to class ValidatorProxy
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)
					getValidator();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)
					proxy.getValidator();

				// Two missing validators are equal; exactly one missing is unequal, and that check
				// comes before any key is read.
				if ((object1 != null) || (object2 != null)) {
					if (((object1 == null) ^ (object2 == null)) == true) {
						return false;
					}
					if (compareService.isInnerObject1(object1) &&
							compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(
								object1, object2)) {
							return false;
						}
					} else {
						if (! object1._getKey().equals(object2._getKey())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Resolves differences between two MDOs. Therefore, the second MDO
	 * is seen to be the one with changed data. The first MDO will be changed
	 * so that after the delta computation this MDO shows the same behavior as
	 * the second MDO.
	 *
	 * @param object DevelopmentObject to handle
	 * @param compareService CompareService used for compare purposes.
	 * @param compareInnerObjects Switch for inner object processing
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean compareInnerObjects) {

		// This object is changed toward the passed one, which is treated as holding the newer
		// data.
		FieldGroupProxy proxy = (FieldGroupProxy) object;

		super._compareTo(object, compareService, compareInnerObjects);

		// compare datastate
		this._mState.compareTo(this, proxy._mState, compareService,
			compareInnerObjects);

		// compare associations
		if (compareService.getIncludeAssociations()) {
			// The attribute delta is computed only when at least one side has attributes; both the
			// resolved lists and the raw reference collections are passed.
			if ( getFieldGroupState().hasAttribute() || proxy.getFieldGroupState().hasAttribute() ) {
				compareService.computeDeltaForMultipleAssociation(this,
					"Attributes",
					_getAttributes(), proxy._getAttributes(),
					getFieldGroupState().getAttributesCollection(),
					proxy.getFieldGroupState().getAttributesCollection());
			}

			// The validator delta is always computed, including when both sides are null.
			compareService.computeDeltaForSingleAssociation(this, "Validator",
				(DevelopmentObjectProxy) getValidator(),
				(DevelopmentObjectProxy) proxy.getValidator(),
				getFieldGroupState().getValidator(), proxy.getFieldGroupState().getValidator());
		}
	}

	public void sortAttributes(java.util.Comparator comp) {
		synchronized(_mMetamodel) {
			//prepare for modify
			_prepareForModify();

			// Prepares for modification before checking for attributes, so even an empty group
			// goes through that step.
			if (!getFieldGroupState().hasAttribute()) {
				return;
			}

			// Orders the state's references by sorting the resolved proxies with the given
			// comparator.
			AssociationHelper.sort(_getAttributes(),
				getFieldGroupState().getAttributesCollection(), comp);
			_setDataState(DataState.MODIFIED);
		}
	}


	/*
	 * Returns the state cast to the specific type.
	 */
	private FieldGroupState getFieldGroupState(){
		// Valid only once _mState holds a FieldGroupState, which _createState and both inject
		// methods ensure.
		return (FieldGroupState)this._mState;
	}

	/*
	 * Metamodel methods.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Holds the meta class in a nested class, so it is built by the class initializer on the first
	 * call to _getMetaClass.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			String[][] properties = {};
			String[][] overriddenDefaultValues = {};
			String[][] outgoingAggregations = {};
			// A field group is aggregated by a controller under "FieldGroups" and is referenced by
			// controller event handlers under "Preconditions".
			String[][] incomingAggregations = {
			{"Controller", "FieldGroups"} };
			// Declares "Attributes" as a multiple association to ContextAttribute and "Validator"
			// as a single association to Validator.
			String[][] associations = {
			{"Attributes", "Attribute", "multiple", "ContextAttribute",
				"true", "normal", "", "false"},
			{"Validator", "Validator", "single", "Validator",
				"false", "normal", "", "false"} };
			String[][] incomingAssociations =
			{{"ControllerEventHandler", "Preconditions"}};
			String[] subClasses = {};

			metaClass =
				new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.controller.FieldGroup",
				"CommonDevelopmentObject", subClasses, false, false, properties,
				overriddenDefaultValues, outgoingAggregations,
				incomingAggregations, associations, incomingAssociations,
				"","");
		}
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "FieldGroup";
	}

	/**
	* Checks whether the required associations are set.
	* @return Vector
	*/
	public Vector _validate() {
		Vector result = new Vector();

		// Each missing requirement adds one ObjectRequiredException; the list is returned, not
		// thrown.
		synchronized(_mMetamodel) {
			MetamodelCollection col;
			result.addAll(super._validate());

			// Counts raw references, including unresolvable ones, so one unresolvable attribute
			// passes this check.
			col = getFieldGroupState().getAttributesCollection();
			if (col.size() < 1) {
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Attributes\", object: " + getKey());
        }
				result.add(
					new ObjectRequiredException(
						this, "FieldGroup", "Attributes", "1"));
			}

			// Unlike the attribute check, this one needs a resolvable validator, so a stored
			// dangling reference still fails.
			if (!hasValidator()) {
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Validator\", object: " + getKey());
        }
				result.add(
					new ObjectRequiredException(
						this, "FieldGroup", "Validator", "1"));
			}
			return result;
		}
	}

	public String _toString() {
		StringBuffer text = new StringBuffer();
		// Produces two lines: data state and key, then name.
		text.append("FieldGroup[" + this._getDataState() + "]:"
			+ " Key=" + this._getKey()
			+ System.getProperty("line.separator"));

    text.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return text.toString();
	}
}
