package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.tc.logging.Location;

/**
 * Proxy for a Web Dynpro component. Every create method validates the name, rejects duplicates,
 * builds the sub-object proxy and its state together, and then fires created events if eventing is
 * on.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {

	private static final Location sLocation = Location.getLocation (ComponentProxy.class.getName ());

  
	private AccessibilityInfoProxy  mAccessibilityInfo = null;
	private ComponentInterfaceImplementationProxy  mComponentInterface = null;
	private EmptyViewProxy  mEmptyView = null;

  /**
   * Package used by the overloads that take no package argument.
   */
  protected String   _mPackage;   // package of component

	// ------------ methods of Component

	public AccessibilityInfo createAccessibilityInfo() throws CreateException {
		// The default name "AccessibilityInfo" still goes through the name check.
		return createAccessibilityInfo("AccessibilityInfo");
	}


	public AccessibilityInfo createAccessibilityInfo(String accessibilityInfoName) throws CreateException {
	  String method = "createAccessibilityInfo()";

		// All changes lock on the shared metamodel, so the checks and the insert run as one step
		// against other threads using the same metamodel.
		synchronized (_mMetamodel) {
			try {
				// _prepareForModify runs before name checks, so a component that cannot be
				// modified fails with a DataStateException even when the name is invalid.
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(accessibilityInfoName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "AccessibilityInfo name \"" + accessibilityInfoName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				// A component holds at most one AccessibilityInfo. A second create fails until the
				// existing one is gone.
				if (hasAccessibilityInfo() == true ) {
				  String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, accessibilityInfoName, this);
				// The sub-object's state is stored directly inside the component state, not as a
				// reference.
				getComponentState().setAccessibilityInfo((AccessibilityInfoState) mAccessibilityInfo._createState());

				// Listeners hear about the parent first (the sub-object is created), then about
				// the object itself, and only when eventing is on for the root. Either way the
				// object is created.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AccessibilityInfo", mAccessibilityInfo);
					mAccessibilityInfo._notifyObjectCreated();
				}

				return (mAccessibilityInfo);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationPackage,
																																	 String componentInterfaceImplementationName) throws CreateException {
		// A null SourcePathIdentifier is passed on to path computation and also stored on the new
		// object.
		return (createComponentInterface(componentInterfaceImplementationPackage, componentInterfaceImplementationName,
																		 (SourcePathIdentifier) null));
	}



	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationPackage,
																																	 String componentInterfaceImplementationName,
																																	 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	  String method = "createComponentInterface()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					// Interface implementations are main development objects, so they use the main
					// object name and package rules, not the sub-object name rule.
					sNamingService.checkMainDevelopmentObjectName(componentInterfaceImplementationName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentInterfaceImplementation name \"" + componentInterfaceImplementationName +
				    "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				try {
					sNamingService.checkMainDevelopmentObjectPackage(componentInterfaceImplementationPackage);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentInterfaceImplementation package \"" +
				    componentInterfaceImplementationPackage + "\" is not a valid MDO package";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				// The cache lookup comes before the existence check, so a proxy left over from an
				// earlier delete is already in hand once the name is known to be free.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																																														 componentInterfaceImplementationPackage,
																																														 componentInterfaceImplementationName,
																																														 WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);

				// Existence is checked across the whole metamodel, not just this component, so the
				// package and name pair must be unique for this type.
				if (_mMetamodel.objectExists(componentInterfaceImplementationPackage, componentInterfaceImplementationName,
																		 WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) == true) {
				  String lMessage = "ComponentInterfaceImplementation \"" + componentInterfaceImplementationPackage +
				    "." + componentInterfaceImplementationName + "\" already exists";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				// A cached proxy for the same package, name and type may still be held in DELETED
				// state; it is handed to the cache manager before the new proxy is built, so the
				// new object can take its place under that key. The objectExists check above runs
				// first, so this point is reached only when no live object has that name.
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					// replace the deleted object in the cache

					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
				}

				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),
																																				componentInterfaceImplementationPackage,
																																				componentInterfaceImplementationName,
																																				WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION,
																																				sourcePathIdentifier);

				// A null path ends creation before any proxy exists or any state changes, so the
				// component is left as it was. The log text gives an overlong path as a likely
				// cause.
				if (lAbsolutePath == null) {
				  String lMessage = "could not get a valid path for ComponentInterfaceImplementation \"" +
				    componentInterfaceImplementationPackage + "." + componentInterfaceImplementationName +
				    "\" (path too long?)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Main development objects get their own absolute path and source path identifier.
				// The component state keeps only a reference to the new object, not its state,
				// unlike the sub-objects created elsewhere in this class.
				mComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, componentInterfaceImplementationPackage,
																																				componentInterfaceImplementationName, this);
				mComponentInterface._createState();
				
				mComponentInterface.setAbsolutePath(lAbsolutePath);
				mComponentInterface.setSourcePathIdentifier(sourcePathIdentifier);

				// Only the reference is stored here, so the component is marked MODIFIED below.
				// The sub-object creators in this class never set MODIFIED on the component.
				getComponentState().setComponentInterface(mComponentInterface._getReference());

				_setDataState(DataState.MODIFIED);

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentInterface", mComponentInterface);
					mComponentInterface._notifyObjectCreated();
				}

				return (mComponentInterface);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationName) throws CreateException {
		return (createComponentInterface(componentInterfaceImplementationName, (SourcePathIdentifier) null));
	}



	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationName,
																																	 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The short form creates the interface in the component's own package. Passing no
		// SourcePathIdentifier leaves the path choice to the filesystem service.
		return (createComponentInterface(_mPackage, componentInterfaceImplementationName, sourcePathIdentifier));
	}



	public ComponentUsageGroup createComponentUsageGroup(String componentUsageGroupName) throws CreateException {
	  String method = "createComponentUsageGroup()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageGroupName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsageGroup name \"" + componentUsageGroupName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				// The error text says duplicates are found ignoring case, so "Group1" and "group1"
				// cannot both exist.
				if (hasComponentUsageGroup(componentUsageGroupName) == true) {
				  String lMessage = "ComponentUsageGroup \"" + componentUsageGroupName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageGroupProxy  lProxy = new ComponentUsageGroupProxy (_mRoot, componentUsageGroupName, this);

				// Proxy and state lists are appended together, so entry i of one matches entry i
				// of the other.
				getComponentUsageGroupsCollection().add(lProxy);
				getComponentState().getComponentUsageGroupsCollection().add((ComponentUsageGroupState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}

				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public ComponentUsageGroup createComponentUsageGroup(String componentUsageGroupName, int position) throws CreateException {
	  String method = "createComponentUsageGroup()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageGroupName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsageGroup name \"" + componentUsageGroupName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasComponentUsageGroup(componentUsageGroupName) == true) {
				  String lMessage = "ComponentUsageGroup \"" + componentUsageGroupName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageGroupProxy  lProxy = new ComponentUsageGroupProxy (_mRoot, componentUsageGroupName, this);

				// The proxy list and the state list both get the insert at the same position, so
				// their order stays in step. A position outside the list size makes the first add
				// throw before the state list is touched. Example: with 3 groups, position 1
				// places the new group second in both lists.
				getComponentUsageGroupsCollection().add(position, lProxy);
				getComponentState().getComponentUsageGroupsCollection().add(position, (ComponentUsageGroupState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	public ComponentUsage createComponentUsage(String componentUsageName) throws CreateException {
	  String method = "createComponentUsage()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasComponentUsage(componentUsageName) == true) {
				  String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageProxy  lProxy = new ComponentUsageProxy (_mRoot, componentUsageName, this);

				getComponentUsagesCollection().add(lProxy);
				getComponentState().getComponentUsagesCollection().add((ComponentUsageState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsages", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	public Controller createController(String controllerPackage, String controllerName) throws CreateException {
		return (createController(controllerPackage, controllerName, (SourcePathIdentifier) null));
	}



	public Controller createController(String controllerPackage, String controllerName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	  String method = "createController()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkMainDevelopmentObjectName(controllerName); 
				} catch (IllegalNamingException ex) {
				  String lMessage = "Controller name \"" + controllerName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				try {
					sNamingService.checkMainDevelopmentObjectPackage(controllerPackage);
				} catch (IllegalNamingException ex) {
				  String lMessage = "Controller package \"" + controllerPackage + "\" is not a valid MDO package";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																																														 controllerPackage, controllerName,
																																														 WebDynproMDOEnum.CONTROLLER);

				if (_mMetamodel.objectExists(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER) == true) {
				  String lMessage = "Controller \"" + controllerPackage + "." + controllerName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					// replace the deleted object in the cache

					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
				}

				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), controllerPackage, 
																																				controllerName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);

				if (lAbsolutePath == null) {
				  String lMessage = "could not get a valid path for Controller \"" + controllerPackage +
				    "." + controllerName + "\" (path too long?)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Same order as for the component interface: validate, check existence, release
				// any deleted cache entry, compute the path, then create the proxy and its state.
				ControllerProxy  lProxy = new ControllerProxy(_mRoot, controllerPackage, controllerName, this);
				lProxy._createState();

				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);

				// The proxy collection and the state's controller collection are appended in the
				// same call, so their entries stay at matching indexes.
				getControllersCollection().add(lProxy);
				getComponentState().getControllersCollection().add(lProxy._getReference());

				_setDataState(DataState.MODIFIED);

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Controllers", lProxy);
					lProxy._notifyObjectCreated();
				}

				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}




	public Controller createController(String controllerName) throws CreateException {
		return (createController(controllerName, (SourcePathIdentifier) null));
	}



	public Controller createController(String controllerName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Creates the controller in the component's own package.
		return (createController(_mPackage, controllerName, sourcePathIdentifier));
	}




	public EmptyView createEmptyView() throws CreateException {
		// Uses "EmptyView" as the default name.
		return createEmptyView("EmptyView");
	}


	public EmptyView createEmptyView(String emptyViewName) throws CreateException {
	  String method = "createEmptyView()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(emptyViewName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "EmptyView name \"" + emptyViewName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				// Only one EmptyView per component; a second create fails.
				if (hasEmptyView() == true ) {
				  String lMessage = "\"EmptyView\" already exists (this: " + _getKey() + ")";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(lMessage);
				}

				mEmptyView = new EmptyViewProxy(_mRoot, emptyViewName, this);
				// As with AccessibilityInfo, the view's state is set inline in the component
				// state.
				getComponentState().setEmptyView((EmptyViewState) mEmptyView._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("EmptyView", mEmptyView);
					mEmptyView._notifyObjectCreated();
				}

				return (mEmptyView);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public LocalComponentInterface createLocalInterface(String localComponentInterfacePackage, String localComponentInterfaceName)
			throws CreateException {
		// Delegates with a null SourcePathIdentifier.
		return (createLocalInterface(localComponentInterfacePackage, localComponentInterfaceName, (SourcePathIdentifier) null));
	}
}
