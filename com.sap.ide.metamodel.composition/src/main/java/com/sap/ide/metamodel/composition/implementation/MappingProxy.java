package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * This object is responsible for managing the connection between metamodel and the related metamodel. It has also the
 * associations and aggregations of the related class.
 */
class MappingProxy extends ElementProxy implements Mapping {

	private static final Location sLocation = Location.getLocation(MappingProxy.class.getName());

	private static class MetaClassHolder {
		static CompositionMetaClass metaClass;

		static {
			metaClass = null;

			String[][] lProperties = new String[][]{};

			String[][] lOverriddenDefaultValues = new String[][]{};

			String[][] lOutgoingAggregations = new String[][]{};

			String[][] lIncomingAggregations = new String[][]{
					{"EventLink", "Mappings"}};

			// Columns as given to CompositionMetaClass: role, name, cardinality, target class,
			// then flags. Both associations point to a single Field.
			String[][] lAssociations = new String[][]{
					{"Source", "Source", "single", "Field", "false", "normal", "", "false"},
					{"Target", "Target", "single", "Field", "false", "normal", "", "false"}};

			String[][] lIncomingAssociations = new String[][]{};

			String[] lSubClasses = new String[]{};

			metaClass = new CompositionMetaClass(
					"com.sap.ide.metamodel.composition.composition.Mapping", "Element",
					lSubClasses,
					false,
					false,
					lProperties,
					lOverriddenDefaultValues,
					lOutgoingAggregations,
					lIncomingAggregations,
					lAssociations,
					lIncomingAssociations, "", ""
			);
		}
	}

	/**
	 * Returns the related object for the specified relation. For an unresolvable reference an unresolvable object
	 * proxy is returned.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Relations known to the superclass take precedence; only "Source" and "Target" are
		// resolved here, and any other name yields null.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("Source")) {
			// outgoing one-to-one relation
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSource();
			// getSource() has just been called, so the stored reference may have been swapped for
			// an unresolvable one if the field no longer exists. Checking it afterwards lets
			// callers see a placeholder proxy instead of null.
			ReferenceManager.Reference lReference = getMappingState().getSource();
			if (lReference != null) {
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					return new UnresolvableObjectProxy(lReference);
				}
			}
			return lAssociatedObject;
		}
		if (relation.getName().equals("Target")) {
			// outgoing one-to-one relation
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getTarget();
			// Same order as for Source: getTarget() runs first so that a dangling reference has
			// already been turned into an unresolvable one when it is checked here.
			ReferenceManager.Reference lReference = getMappingState().getTarget();
			if (lReference != null) {
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					return new UnresolvableObjectProxy(lReference);
				}
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * Constructor
	 */
	protected MappingProxy() {
	}

	/**
	 * Constructor
	 */
	public MappingProxy(
			RootImpl root,
			String mappingName,
			DevelopmentObjectProxy parent) {
		_initialize(root);
		this._mName = mappingName;
		this._mParent = parent;
		// The aggregation key is derived from the name and parent, so both must be assigned before
		// this call.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A proxy built this way holds no state yet; it stays HOLLOW until state is created or
		// injected.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Returns the development object type of the meta model object.
	 *
	 * @return The development object type
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.MAPPING;
	}

	/**
	 * Accepts the specified visitor. This visitor is invoked by visitMapping method.
	 *
	 * @param visitor the visitor
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor) visitor).visitMapping(this);
		}
	}

	/**
	 * Creates a new object state. This method is used to create new objects.
	 *
	 * @return The new object state
	 */
	protected DevelopmentObjectState _createState() {
		// The state must exist before the name is copied into it; the proxy name is the only value
		// a new state starts with.
		_mState = new MappingState();
		_setDataState(DataState.NEW);
		_mState.setName(this._mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * With this method it is possible to identify the relation role in which the child object is associated to this
	 * object.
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
	 * Injects the state of this object into an existing object tree (deserialization).
	 *
	 * @param state the state
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the superclass call, which may read it through this proxy.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Method to inject the state of this object from the clipboard.
	 *
	 * @param state        the state to inject
	 * @param objectStates the state->mdo mapping of objects which were skipped during the aggregation recursion (see
	 *                     parameter includeChildrenRecursive of _getState())
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Assigned first so the text pool lookup and the superclass injection work on the pasted
		// state.
		_mState = state;

		// inject text pool
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// disallow another injection of the LanguageState
			languageStates.remove(state);
		}

		// inject other objects
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Pasted objects count as NEW even though their state came from existing data, so they are
		// later saved as additions.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(
			AggregationImpl aggregation,
			HashMap targetAggregations,
			ArrayList objectStatesOrdered,
			HashMap objectStates,
			HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is reported as a CreateException, the
			// only checked exception a paste may throw.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that does not belong to Mapping's meta class is passed straight to
			// the superclass.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}
		// An empty list means nothing to paste, and the result stays empty.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
					sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * This method is called when a child object of this object has been refactored, i.e. has got a new name.
	 * Implementations should override this method and know which aggregations of their children and their children's
	 * children and so on (which aggregations carrying inner references which need to be refactored after renaming the
	 * child).
	 *
	 * @param oldAggregationKey the aggregation key before the rename, see _getAggregationKey()
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * This method is used to delete a child object from its parent. After calling this method, the child can be
	 * considered as being deleted.
	 *
	 * @param object   the object to delete
	 * @param roleName the role name
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child to this object.
	 *
	 * @param object   the child to add
	 * @param roleName the role name
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Returns true if the association "Source" is associated, i.e. has a valid entry.
	 *
	 * @return True if the association "Source" is associated.
	 */
	public boolean hasSource() {
		// Resolving Source can rewrite the stored reference, so the check is locked on the
		// metamodel like every other access.
		synchronized (_mMetamodel) {
			return getSource() != null;
		}
	}

	/**
	 * Returns true if the association "Target" is associated, i.e. has a valid entry.
	 *
	 * @return True if the association "Target" is associated.
	 */
	public boolean hasTarget() {
		synchronized (_mMetamodel) {
			return getTarget() != null;
		}
	}

	/**
	 * Sets the association Source to the specified value.
	 *
	 * @param object the related object
	 */
	public void setSource(Field object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			FieldProxy lOldProxy = (FieldProxy) getSource();
			// A repeated set is a no-op. For null the stored reference is compared, not the
			// resolved proxy, so clearing a dangling (unresolvable) reference still goes through.
			if ((object == null && getMappingState().getSource() == null)
					|| (object != null && object == lOldProxy)) {
				return;
			}
			FieldProxy lNewProxy = (FieldProxy) object;
			if (lNewProxy != null) {
				// Only fields from the same metamodel may be referenced; any other field causes an
				// exception and leaves the stored reference unchanged.
				if (lNewProxy.getMetamodel() == getMetamodel()) {
					getMappingState().setSource(lNewProxy._getReference());
				} else {
					throw new IllegalObjectException("Object belongs to different address space!");
				}
			} else {
				getMappingState().setSource(null);
			}
			_setDataState(DataState.MODIFIED);
			// Listeners get the old key, or null if there was none, and the new proxy, which is
			// null when cleared.
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("Source", lKey, lNewProxy);
			}
		}
	}

	/**
	 * Sets the association Target to the specified value.
	 *
	 * @param object the related object
	 */
	public void setTarget(Field object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			FieldProxy lOldProxy = (FieldProxy) getTarget();
			// Same rule as setSource: clearing compares the stored reference, so an unresolvable
			// reference can still be removed.
			if ((object == null && getMappingState().getTarget() == null)
					|| (object != null && object == lOldProxy)) {
				return;
			}
			FieldProxy lNewProxy = (FieldProxy) object;
			if (lNewProxy != null) {
				// Only fields from the same metamodel are accepted; on rejection the state is left
				// untouched.
				if (lNewProxy.getMetamodel() == getMetamodel()) {
					getMappingState().setTarget(lNewProxy._getReference());
				} else {
					throw new IllegalObjectException("Object belongs to different address space!");
				}
			} else {
				getMappingState().setTarget(null);
			}
			_setDataState(DataState.MODIFIED);
			// Listeners receive the previous key, or null, together with the new proxy.
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("Target", lKey, lNewProxy);
			}
		}
	}

	/**
	 * Returns the association Source.
	 *
	 * @return The associated object
	 */
	public Field getSource() {
		String method = "getSource()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			FieldProxy lResult = null;
			if (getMappingState().getSource() != null) {
				ReferenceManager.Reference lReference = getMappingState().getSource();
				// Reading can repair the state in both directions. A lost field turns the stored
				// reference into an unresolvable one that keeps its package, name, type and path.
				// A field that has come back replaces the unresolvable reference with its live
				// one.
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (FieldProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null) {
					if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
						ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference
							(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath
								());
						getMappingState().setSource(unresolvableRef);
					}
				} else {
					if (lReference instanceof ReferenceManager.UnresolvableReference) {
						getMappingState().setSource(lResult._getReference());
					}
				}
			}
			return lResult;
		}
	}

	/**
	 * Returns the association Target.
	 *
	 * @return The associated object
	 */
	public Field getTarget() {
		String method = "getTarget()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			FieldProxy lResult = null;
			if (getMappingState().getTarget() != null) {
				ReferenceManager.Reference lReference = getMappingState().getTarget();
				// Same self-repair as getSource: a missing field is marked unresolvable, and a
				// field that reappears gets its live reference back.
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (FieldProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null) {
					if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
						ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference
							(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath
								());
						getMappingState().setTarget(unresolvableRef);
					}
				} else {
					if (lReference instanceof ReferenceManager.UnresolvableReference) {
						getMappingState().setTarget(lResult._getReference());
					}
				}
			}
			return lResult;
		}
	}

	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// After the superclass deletion, the mapping is detached from its EventLink parent, the
		// only incoming aggregation declared in the meta class.
		super._delete(unsetAssociations);

		if ((_mParent != null) && (_mParent instanceof EventLinkProxy)) {
			((EventLinkProxy) _mParent)._removeMapping(this);
		}


	}

	/**
	 * Returns true if the given object is equal to this object.
	 *
	 * @param object the object to check
	 * @return True if they are equal
	 */
	public boolean _isEqualTo(
			DevelopmentObject object,
			CompareService compareService,
			boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// The cast relies on the superclass having already rejected objects of a different class.
		MappingProxy lProxy = (MappingProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		if (compareService.getIncludeAssociations()) {
			// Source
			if (getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy thisSource = (DevelopmentObjectProxy) getSource();
				DevelopmentObjectProxy otherSource = (DevelopmentObjectProxy) lProxy.getSource();
				if (compareService.isInnerObject1(thisSource) &&
						compareService.isInnerObject2(otherSource)) {
					if (!compareService.associateSameInnerObject(thisSource, otherSource)) {
						return false;
					}
				} else {
					if (thisSource != otherSource) {
						return false;
					}
				}
				// Target
				DevelopmentObjectProxy thisTarget = (DevelopmentObjectProxy) getTarget();
				DevelopmentObjectProxy otherTarget = (DevelopmentObjectProxy) lProxy.getTarget();
				if (compareService.isInnerObject1(thisTarget) &&
						compareService.isInnerObject2(otherTarget)) {
					if (!compareService.associateSameInnerObject(thisTarget, otherTarget)) {
						return false;
					}
				} else {
					if (thisTarget != otherTarget) {
						return false;
					}
				}
			} else {
				// Source
				DevelopmentObjectProxy thisSource = (DevelopmentObjectProxy) getSource();
				DevelopmentObjectProxy otherSource = (DevelopmentObjectProxy) lProxy.getSource();
				// Both null counts as equal; exactly one null counts as different.
				if ((thisSource != null) || (otherSource != null)) {
					if ((thisSource == null) ^ (otherSource == null)) {
						return false;
					}
					if (compareService.isInnerObject1(thisSource) &&
							compareService.isInnerObject2(otherSource)) {
						if (!compareService.associateSameInnerObject(thisSource, otherSource)) {
							return false;
						}
					} else {
						if (!thisSource._getKey().equals(otherSource._getKey())) {
							return false;
						}
					}
				}
				// Target
				DevelopmentObjectProxy thisTarget = (DevelopmentObjectProxy) getTarget();
				DevelopmentObjectProxy otherTarget = (DevelopmentObjectProxy) lProxy.getTarget();
				// Same null handling as Source: both null means equal, and exactly one null means
				// different.
				if ((thisTarget != null) || (otherTarget != null)) {
					if ((thisTarget == null) ^ (otherTarget == null)) {
						return false;
					}
					if (compareService.isInnerObject1(thisTarget) &&
							compareService.isInnerObject2(otherTarget)) {
						if (!compareService.associateSameInnerObject(thisTarget, otherTarget)) {
							return false;
						}
					} else {
						if (!thisTarget._getKey().equals(otherTarget._getKey())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Compares the object with another one and computes objects to be added, deleted or modified in order to get the
	 * other object.
	 *
	 * @param object the object to compare with
	 */
	public void _compareTo(
			DevelopmentObjectProxy object,
			CompareService compareService,
			boolean isRootObject) {
		MappingProxy lProxy = (MappingProxy) object;
		// The cast happens before the superclass call, so a non-Mapping argument fails here first.
		super._compareTo(object, compareService, isRootObject);
		// Stored references are passed as well as the resolved objects, so dangling references
		// also take part in the delta.
		if (compareService.getIncludeAssociations()) {
			// Source
			compareService.computeDeltaForSingleAssociation(this,
					"Source",
					(DevelopmentObjectProxy) getSource(),
					(DevelopmentObjectProxy) lProxy.getSource(),
					getMappingState().getSource(),
					lProxy.getMappingState().getSource());
			// Target
			compareService.computeDeltaForSingleAssociation(this,
					"Target",
					(DevelopmentObjectProxy) getTarget(),
					(DevelopmentObjectProxy) lProxy.getTarget(),
					getMappingState().getTarget(),
					lProxy.getMappingState().getTarget());
		}
	}

	/**
	 * Returns the meta model object state of this object.
	 *
	 * @return The meta model object state
	 */
	private MappingState getMappingState() {
		return (MappingState) _mState;
	}

	/**
	 * Returns the meta class of this class.
	 *
	 * @return the meta class
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the meta class of this class.
	 *
	 * @return the meta class
	 */
	public static MetaClassImpl _getMetaClass() {
		// The holder class is loaded only on the first call, and that is when the meta class gets
		// built.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the name of this class.
	 *
	 * @return the name of this class
	 */
	public String _getClassName() {
		return "Mapping";
	}

	/**
	 * Validates this object according to the organizational metadata.
	 *
	 * @return A list with occurred errors or an empty list if everything is correct
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

			// ToDo: Check if there must also be checked the associated objects
			if (!hasSource()) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of " +
							1 + " object(s) is required for \"Source\", object: " +
							getKey());
				}
				lResult.add(new ObjectRequiredException(this,
						"Mapping", "Source", "1"));
			}
			if (!hasTarget()) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of " +
							1 + " object(s) is required for \"Target\", object: " +
							getKey());
				}
				lResult.add(new ObjectRequiredException(this,
						"Mapping", "Target", "1"));
			}
		}
		return lResult;
	}

	/**
	 * Returns a string representation of this object. This method is for debugging only!
	 *
	 * @return a string representation of this object
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Mapping[" + _getDataState() + "]:" +
				" Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
