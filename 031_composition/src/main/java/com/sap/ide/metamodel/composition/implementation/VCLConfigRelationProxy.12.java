package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a VCLConfigRelation. Every create method follows the same order: lock, prepare for
 * modification, validate the name, reject duplicates, then add the new proxy and its state to two
 * parallel collections, and only after that fire events. Keep this order when adding new element
 * types.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

	/**
	 * Creates a ProgressBar under this relation and inserts it at the given position. Name
	 * validation and the case-insensitive duplicate check both happen before anything is modified,
	 * so a rejected name leaves both collections unchanged.
	 */
	public ProgressBar createAssociatedObjectAsProgressBar(String progressBarName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsProgressBar()";
		ProgressBarProxy lProxy;
		// All checks and both inserts run under the shared metamodel lock. This keeps the
		// duplicate check and the add atomic against any other thread that takes the same lock.
		synchronized (_mMetamodel) {
			try {
				// Runs before any validation or change. A DataStateException from here, or from
				// the state access below, is wrapped into a CreateException by the outer catch.
				_prepareForModify();
				try {
					// An invalid name is logged (when error logging is on) and rethrown as a
					// CreateException carrying the naming exception as its cause.
					sNamingService.checkDevelopmentObjectName(progressBarName);
				} catch (IllegalNamingException ex) {
					// The message is built even when error logging is off, because the same text
					// goes into the thrown exception.
					String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Names are compared ignoring case across all aggregated objects, whatever their
				// element type. A RadioGrp therefore cannot share a name with an existing
				// Resource.
				if (hasAssociatedObject(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
				// The proxy collection and the state collection are kept parallel. Both receive
				// the new element at the same position, so index i in one matches index i in the
				// other.
				getAggregatedObjectsCollection().add(position, lProxy);
				// The state comes from the new proxy itself and is cast to the state type that
				// matches the proxy class.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ProgressBarState) lProxy._createState());
				// Events fire only after both collections hold the new element, so listeners see
				// it fully attached. When eventing is disabled, the object is still created but
				// nobody is notified.
				if (_mRoot.isEventingEnabled()) {
					// The parent reports the new sub-object under the "AggregatedObjects" role
					// first. The new object then announces its own creation.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		// Returned after the lock is released. The proxy is already in both collections at this
		// point.
		return lProxy;
	}

	/**
	 * Creates a PropertyBagItem and appends it after the existing aggregated objects. The checks
	 * and their order are the same as in the positional variants.
	 */
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String propertyBagItemName) throws CreateException {
		final String method = "createAssociatedObjectAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new PropertyBagItemProxy(_mRoot, propertyBagItemName, this);
				// Appending to both collections keeps their indices aligned, just as the
				// positional insert does.
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PropertyBagItemState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same as the appending variant, except the new item is inserted at the given position in both
	 * collections.
	 */
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String propertyBagItemName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new PropertyBagItemProxy(_mRoot, propertyBagItemName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (PropertyBagItemState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RadioGrp and appends it. The steps match the other creators: validate the name,
	 * reject a case-insensitive duplicate, add to both collections, then notify.
	 */
	public RadioGrp createAssociatedObjectAsRadioGrp(String radioGrpName) throws CreateException {
		final String method = "createAssociatedObjectAsRadioGrp()";
		RadioGrpProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RadioGrpState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RadioGrp variant. The same position is used for the proxy list and the state
	 * list.
	 */
	public RadioGrp createAssociatedObjectAsRadioGrp(String radioGrpName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRadioGrp()";
		RadioGrpProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RadioGrpProxy(_mRoot, radioGrpName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RadioGrpState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RangeControl and appends it to the end of both collections.
	 */
	public RangeControl createAssociatedObjectAsRangeControl(String rangeControlName) throws CreateException {
		final String method = "createAssociatedObjectAsRangeControl()";
		RangeControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RangeControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RangeControl variant. It rejects names that collide, ignoring case, with any
	 * existing aggregated object.
	 */
	public RangeControl createAssociatedObjectAsRangeControl(String rangeControlName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRangeControl()";
		RangeControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RangeControlProxy(_mRoot, rangeControlName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RangeControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a ReadonlyControl and appends it to the end of both collections.
	 */
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String readonlyControlName) throws CreateException {
		final String method = "createAssociatedObjectAsReadonlyControl()";
		ReadonlyControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ReadonlyControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional ReadonlyControl variant. Nothing is modified until the name check and the
	 * duplicate check have both passed.
	 */
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String readonlyControlName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsReadonlyControl()";
		ReadonlyControlProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ReadonlyControlProxy(_mRoot, readonlyControlName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ReadonlyControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a RefInfoshape and appends it to the end of both collections.
	 */
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String refInfoshapeName) throws CreateException {
		final String method = "createAssociatedObjectAsRefInfoshape()";
		RefInfoshapeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(_mRoot, refInfoshapeName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional RefInfoshape variant. The proxy and its state are inserted at the same index.
	 */
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String refInfoshapeName, int position) throws CreateException {
		final String method = "createAssociatedObjectAsRefInfoshape()";
		RefInfoshapeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(_mRoot, refInfoshapeName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a Resource and appends it. It is subject to the same name rules and the same
	 * cross-type duplicate check as the other aggregated objects.
	 */
	public Resource createAssociatedObjectAsResource(String resourceName) throws CreateException {
		final String method = "createAssociatedObjectAsResource()";
		ResourceProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(resourceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Resource name \"" + resourceName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(resourceName)) {
					String lMessage = "Resource \"" + resourceName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ResourceProxy(_mRoot, resourceName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ResourceState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
