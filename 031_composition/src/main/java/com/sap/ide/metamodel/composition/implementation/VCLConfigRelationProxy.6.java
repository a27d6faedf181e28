package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a VCLConfigRelation. Every create method follows one order under the metamodel
 * lock: prepare for modification, validate the name, reject a name already present, build the
 * proxy, insert the proxy and then its state, and fire events if eventing is on. New create
 * methods should keep that order.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {
	/**
	 * One logging location shared by all create methods. Each entry is tagged with the method name
	 * string that the method sets.
	 */
	private final static Location sLocation = Location.getLocation(VCLConfigRelationProxy.class.getName());

	/**
	 * Inserts a new BindLink at the given position. Unlike the other kinds here, BindLink has no
	 * overload that appends.
	 */
	public BindLink createAssociatedObjectAsBindLink(String bindLinkName, int position) throws CreateException {
		String method = "createAssociatedObjectAsBindLink()";
		BindLinkProxy lProxy;

		// The lock is on the shared metamodel, not on this proxy. This lets the checks, both
		// insertions and the events act as one step against other writers using the same lock.
		// Without it, two callers could both pass the duplicate check with the same name.
		synchronized (_mMetamodel) {
			try {
				// Runs before any name check. A DataStateException here ends the call as a
				// CreateException before anything is validated or changed.
				_prepareForModify();
				// check for valid name
				try {
					// An invalid name is rejected before the duplicate check and before any object
					// is built, so nothing is inserted.
					sNamingService.checkDevelopmentObjectName(bindLinkName);
				} catch (IllegalNamingException ex) {
					String lMessage = "BindLink name \"" + bindLinkName + "\" is empty or contains illegal characters";
					// The entry is logged only when error severity is enabled for this location.
					// The CreateException is thrown either way, with the naming exception kept as
					// its cause.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(bindLinkName)) {
					// The message says duplicates are found ignoring case. Which names count as
					// equal is decided by hasAssociatedObject, not here.
					String lMessage = "BindLink \"" + bindLinkName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The new proxy gets this relation as its parent. Nothing else sees it until the
				// insertions below.
				lProxy = new BindLinkProxy(_mRoot, bindLinkName, this);
				// The same position is passed to the proxy list and to the state list. This keeps
				// entry i in one paired with entry i in the other, so changing one call without
				// the other breaks that pairing.
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				// The state is produced by the new proxy, so the proxy must exist first. The cast
				// names the state type that matches this proxy kind.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (BindLinkState)lProxy._createState());

				// Notify eventing listeners
				if (_mRoot.isEventingEnabled()) {
					// Events fire only after both lists hold the new object, so listeners that
					// read the collection find it. The parent's sub-object event comes before the
					// child's own created event. The string names the aggregation that changed.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// A DataStateException from preparation or from the list updates leaves the method
				// as a CreateException wrapping it.
				throw new CreateException(ex);
			}
		}
		// The caller receives the proxy, not its state.
		return lProxy;
	}

	/**
	 * Appends a Button after the existing aggregated objects. The checks and their order are the
	 * same as in the BindLink method.
	 */
	public Button createAssociatedObjectAsButton(String buttonName) throws CreateException {
		String method = "createAssociatedObjectAsButton()";
		ButtonProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(buttonName)) {
					String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ButtonProxy(_mRoot, buttonName, this);
				// Without a position both lists append, so they stay paired as long as they had
				// the same length before.
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ButtonState)lProxy._createState());

				// Notify eventing listeners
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
	 * Inserts a Button at the given position in both lists. The sequence is the same as in the
	 * BindLink method.
	 */
	public Button createAssociatedObjectAsButton(String buttonName, int position) throws CreateException {
		String method = "createAssociatedObjectAsButton()";
		ButtonProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(buttonName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(buttonName)) {
					String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ButtonProxy(_mRoot, buttonName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ButtonState)lProxy._createState());

				// Notify eventing listeners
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
	 * Appends a CheckBox. The sequence is the same as in the Button overload without a position.
	 */
	public CheckBox createAssociatedObjectAsCheckBox(String checkBoxName) throws CreateException {
		String method = "createAssociatedObjectAsCheckBox()";
		CheckBoxProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				// Both lists append here, so the proxy and its state land at matching indexes only
				// if the lists were the same length.
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CheckBoxState)lProxy._createState());

				// Notify eventing listeners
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
	 * Inserts a CheckBox at the given position in both lists. The sequence is the same as in the
	 * BindLink method.
	 */
	public CheckBox createAssociatedObjectAsCheckBox(String checkBoxName, int position) throws CreateException {
		String method = "createAssociatedObjectAsCheckBox()";
		CheckBoxProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(checkBoxName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(checkBoxName)) {
					String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (CheckBoxState)lProxy._createState());

				// Notify eventing listeners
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
	 * Appends a ComponentUsage. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public ComponentUsage createAssociatedObjectAsComponentUsage(String componentUsageName) throws CreateException {
		String method = "createAssociatedObjectAsComponentUsage()";
		ComponentUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(componentUsageName)) {
					String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ComponentUsageProxy(_mRoot, componentUsageName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ComponentUsageState)lProxy._createState());

				// Notify eventing listeners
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
	 * Inserts a ComponentUsage at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public ComponentUsage createAssociatedObjectAsComponentUsage(String componentUsageName, int position) throws CreateException {
		String method = "createAssociatedObjectAsComponentUsage()";
		ComponentUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(componentUsageName)) {
					String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ComponentUsageProxy(_mRoot, componentUsageName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ComponentUsageState)lProxy._createState());

				// Notify eventing listeners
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
	 * Appends a CompositeState. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public CompositeState createAssociatedObjectAsCompositeState(String compositeStateName) throws CreateException {
		String method = "createAssociatedObjectAsCompositeState()";
		CompositeStateProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(compositeStateName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CompositeState name \"" + compositeStateName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(compositeStateName)) {
					String lMessage = "CompositeState \"" + compositeStateName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CompositeStateProxy(_mRoot, compositeStateName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CompositeStateState)lProxy._createState());

				// Notify eventing listeners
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
	 * Inserts a CompositeState at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public CompositeState createAssociatedObjectAsCompositeState(String compositeStateName, int position) throws CreateException {
		String method = "createAssociatedObjectAsCompositeState()";
		CompositeStateProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(compositeStateName);
				} catch (IllegalNamingException ex) {
					String lMessage = "CompositeState name \"" + compositeStateName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(compositeStateName)) {
					String lMessage = "CompositeState \"" + compositeStateName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new CompositeStateProxy(_mRoot, compositeStateName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (CompositeStateState)lProxy._createState());

				// Notify eventing listeners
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
	 * Appends a Configuration. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public Configuration createAssociatedObjectAsConfiguration(String configurationName) throws CreateException {
		String method = "createAssociatedObjectAsConfiguration()";
		ConfigurationProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Configuration name \"" + configurationName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationName)) {
					String lMessage = "Configuration \"" + configurationName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationProxy(_mRoot, configurationName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationState)lProxy._createState());

				// Notify eventing listeners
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
	 * Inserts a Configuration at the given position. The same position goes to the proxy list and
	 * the state list.
	 */
	public Configuration createAssociatedObjectAsConfiguration(String configurationName, int position) throws CreateException {
		String method = "createAssociatedObjectAsConfiguration()";
		ConfigurationProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Configuration name \"" + configurationName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationName)) {
					String lMessage = "Configuration \"" + configurationName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationProxy(_mRoot, configurationName, this);
				getAggregatedObjectsCollection().add(position, lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ConfigurationState)lProxy._createState());

				// Notify eventing listeners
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
	 * Appends a ConfigurationItem. The checks, lock and event order are the same as in the other
	 * appending methods.
	 */
	public ConfigurationItem createAssociatedObjectAsConfigurationItem(String configurationItemName) throws CreateException {
		String method = "createAssociatedObjectAsConfigurationItem()";
		ConfigurationItemProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for valid name
				try {
					sNamingService.checkDevelopmentObjectName(configurationItemName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ConfigurationItem name \"" + configurationItemName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// check for duplicate name
				if (hasAssociatedObject(configurationItemName)) {
					String lMessage = "ConfigurationItem \"" + configurationItemName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ConfigurationItemProxy(_mRoot, configurationItemName, this);
				getAggregatedObjectsCollection().add(lProxy); // add sub-object in memory
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationItemState)lProxy._createState());

				// Notify eventing listeners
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
