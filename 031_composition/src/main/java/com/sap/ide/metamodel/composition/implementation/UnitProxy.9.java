package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a Unit. Every createElementAs method follows one sequence under the metamodel
 * lock: prepare for modification, validate the name, reject a duplicate, create the typed proxy,
 * and register it with its state. It then fires creation events if eventing is on. Changing one
 * method's order means changing all of them.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit {

	/**
	 * Location for log and trace messages
	 */
	private final static Location sLocation = Location
			.getLocation(UnitProxy.class.getName());

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsReadonlyControl(java.lang.String)
	 */
	public ReadonlyControl createElementAsReadonlyControl(
			String readonlyControlName) throws CreateException {

		// Used only as the method label in log entries.
		final String method = "createElementAsReadonlyControl()";
		// Declared outside the lock so the proxy can be returned after the lock is released.
		ReadonlyControlProxy lProxy;

		// The whole check-then-add runs under the metamodel lock, so no other thread holding the
		// same lock can add an equally named element between the hasElement test and the two add
		// calls. Keep every step that reads or changes the collections inside this block.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException it raises reaches the
				// outer catch and surfaces as a CreateException, and nothing has been added at
				// that point.
				_prepareForModify();
				try {
					// An empty or illegal name is turned into a CreateException that keeps the
					// IllegalNamingException as its cause. No element is created in that case.
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \""
							+ readonlyControlName
							+ "\" is empty or contains illegal characters";
					// The message is logged only when error tracing is active for this location.
					// The exception is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Duplicates are reported as clashes ignoring case, so names differing only in
				// letter case are rejected. Elements of every kind share this one namespace,
				// because all createElementAs methods test the same hasElement.
				if (hasElement(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The new proxy gets this unit's root and this unit as its parent.
				lProxy = new ReadonlyControlProxy(this._mRoot,
						readonlyControlName, this);
				this.getElementsCollection().add(lProxy);
				// The proxy collection and the unit state collection must change together. The
				// proxy is added first and its freshly created state second, so each proxy has a
				// matching state entry. The cast requires _createState to return a
				// ReadonlyControlState for this proxy type.
				this.getUnitState().getElementsCollection().add(
						(ReadonlyControlState) lProxy._createState());
				// Events go out only when the root has eventing enabled, and only after both
				// collections hold the new element, so listeners already see it as a member. The
				// parent's "Elements" sub-object event comes before the new object's own creation
				// event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// Any DataStateException from the steps above reaches the caller only as a
				// CreateException, keeping the declared throws clause to CreateException alone.
				throw new CreateException(ex);
			}
		}
		// Returned after the lock is released. The element is already registered in both
		// collections.
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsRefInfoshape(java.lang.String)
	 */
	public RefInfoshape createElementAsRefInfoshape(String refInfoshapeName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a RefInfoshape.
		final String method = "createElementAsRefInfoshape()";
		RefInfoshapeProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(this._mRoot, refInfoshapeName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsResource(java.lang.String)
	 */
	public Resource createElementAsResource(String resourceName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Resource.
		final String method = "createElementAsResource()";
		ResourceProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(resourceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Resource name \"" + resourceName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(resourceName)) {
					String lMessage = "Resource \"" + resourceName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ResourceProxy(this._mRoot, resourceName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ResourceState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsScenarioUsage(java.lang.String)
	 */
	public ScenarioUsage createElementAsScenarioUsage(String scenarioUsageName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a ScenarioUsage.
		final String method = "createElementAsScenarioUsage()";
		ScenarioUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(scenarioUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ScenarioUsage name \""
							+ scenarioUsageName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(scenarioUsageName)) {
					String lMessage = "ScenarioUsage \"" + scenarioUsageName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ScenarioUsageProxy(this._mRoot, scenarioUsageName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ScenarioUsageState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSection(java.lang.String)
	 */
	public Section createElementAsSection(String sectionName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Section.
		final String method = "createElementAsSection()";
		SectionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(sectionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Section name \"" + sectionName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(sectionName)) {
					String lMessage = "Section \"" + sectionName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SectionProxy(this._mRoot, sectionName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SectionState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSelectionControl(java.lang.String)
	 */
	public SelectionControl createElementAsSelectionControl(
			String selectionControlName) throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a
		// SelectionControl.
		final String method = "createElementAsSelectionControl()";
		SelectionControlProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(selectionControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SelectionControl name \""
							+ selectionControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(selectionControlName)) {
					String lMessage = "SelectionControl \""
							+ selectionControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SelectionControlProxy(this._mRoot,
						selectionControlName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SelectionControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsServiceUsage(java.lang.String)
	 */
	public ServiceUsage createElementAsServiceUsage(String serviceUsageName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a ServiceUsage.
		final String method = "createElementAsServiceUsage()";
		ServiceUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(serviceUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ServiceUsage name \""
							+ serviceUsageName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(serviceUsageName)) {
					String lMessage = "ServiceUsage \"" + serviceUsageName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ServiceUsageProxy(this._mRoot, serviceUsageName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ServiceUsageState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSimpleControl(java.lang.String)
	 */
	public SimpleControl createElementAsSimpleControl(String simpleControlName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a SimpleControl.
		final String method = "createElementAsSimpleControl()";
		SimpleControlProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(simpleControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SimpleControl name \""
							+ simpleControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(simpleControlName)) {
					String lMessage = "SimpleControl \"" + simpleControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SimpleControlProxy(this._mRoot, simpleControlName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SimpleControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsStateAnd(java.lang.String)
	 */
	public StateAnd createElementAsStateAnd(String stateAndName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a StateAnd.
		final String method = "createElementAsStateAnd()";
		StateAndProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(stateAndName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateAnd name \"" + stateAndName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(stateAndName)) {
					String lMessage = "StateAnd \"" + stateAndName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new StateAndProxy(this._mRoot, stateAndName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(StateAndState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsStateOR(java.lang.String)
	 */
	public StateOR createElementAsStateOR(String stateORName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a StateOR.
		final String method = "createElementAsStateOR()";
		StateORProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(stateORName)) {
					String lMessage = "StateOR \"" + stateORName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new StateORProxy(this._mRoot, stateORName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(StateORState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsText(java.lang.String)
	 */
	public Text createElementAsText(String textName) throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Text.
		final String method = "createElementAsText()";
		TextProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(textName)) {
					String lMessage = "Text \"" + textName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TextProxy(this._mRoot, textName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(TextState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsTextEdit(java.lang.String)
	 */
	public TextEdit createElementAsTextEdit(String textEditName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a TextEdit.
		final String method = "createElementAsTextEdit()";
		TextEditProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(textEditName)) {
					String lMessage = "TextEdit \"" + textEditName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TextEditProxy(this._mRoot, textEditName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(TextEditState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
