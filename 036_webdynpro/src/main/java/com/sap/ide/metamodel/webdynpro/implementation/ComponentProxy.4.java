package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Proxy for a Web Dynpro component. Its _clipboardPaste handles only the aggregations the
 * component's meta class owns. Every other state is passed on to the super-class.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject
{
	/**
	 * Log location for the error traces written before each CreateException.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy");

	/**
	 * Single-valued sub-object. It stays null until one is pasted or loaded, and the multiplicity
	 * check during paste relies on it.
	 */
	private AccessibilityInfoProxy      mAccessibilityInfo    = null;

	/**
	 * Single-valued main object. The component state holds only a reference to it, not its state.
	 */
	private ComponentInterfaceImplementationProxy mComponentInterface   = null;

	/**
	 * Single-valued sub-object. The component state keeps its full state.
	 */
	private EmptyViewProxy              mEmptyView            = null;

	/**
	 * Single-valued main object. The component state holds only a reference to it.
	 */
	private LocalComponentInterfaceProxy mLocalInterface       = null;

	/**
	 * Single-valued main object. The component state holds only a reference to it.
	 */
	private MessagePoolProxy            mMessagePool          = null;

	/**
	 * Creates proxies for the pasted states in objectStatesOrdered that belong to this component.
	 * Each handled state is removed from that list. Whatever is left afterwards goes to the
	 * super-class, and its results are added to the returned list. A CreateException stops the
	 * whole paste. Objects pasted earlier in the same call stay in place, and only the object that
	 * failed is reverted.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Preparation must succeed before anything is changed. Any failure is wrapped, so callers
		// only ever see CreateException.
		try
		{
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		// Collects the created proxies in paste order. It stays empty if nothing here matched and
		// the super-class adds nothing.
		ArrayList lResult = new ArrayList();

		//-- aggregation not owned by this class: delegate to super-class --//
		if (aggregation != null && !_getMetaClass()._getAggregations().contains(aggregation))
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier);

		// Set once any object is pasted. The data state is then marked only once, after the loop,
		// instead of once per object.
		boolean lModified = false;

		//-- inject pasted sub-objects --//
		Iterator it = objectStatesOrdered.iterator();
		// The iterator's remove is used so the list can shrink during iteration without a
		// ConcurrentModificationException. An empty list skips the loop entirely.
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// Exact class comparison, not instanceof. A subclass of one of these state classes
			// matches no branch here and falls through to the super-class.
			if (lState.getClass() == AccessibilityInfoState.class)
			{
				//-- check aggregation multiplicity --//
				if (hasAccessibilityInfo())
				{
					String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// The proxy is registered and the state is attached before injection, because
				// injection may need the proxy to be linked to its parent.
				AccessibilityInfoProxy lProxy = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
				mAccessibilityInfo = lProxy;
				getComponentState().setAccessibilityInfo((AccessibilityInfoState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				// The state is removed only after injection succeeds. A failed state therefore
				// remains in the caller's list.
				it.remove();
				// Listeners hear about the new object only after it is fully injected, and only
				// when the root has eventing turned on.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AccessibilityInfo", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentInterfaceImplementationState.class)
			{
				// Main objects are identified by package plus name. That pair is used for the
				// cache lookup, the conflict check and the path computation.
				String lPackage = ((ComponentInterfaceImplementationState) lState).getPackage();
				String lName = lState.getName();

				// Looked up before the conflict check, so a cached instance that was deleted can
				// be evicted once the name turns out to be free.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))
				{
					String lMessage = "ComponentInterfaceImplementation \"" + lPackage + "." + lName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION, sourcePathIdentifier);
				// A null path means no file location could be computed. This is caught before the
				// proxy exists, so there is nothing to revert.
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for ComponentInterfaceImplementation \"" + lPackage + "."
					+ lName + "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Main objects also get a file path. The component state stores a reference to
				// them, not the pasted state object.
				ComponentInterfaceImplementationProxy lProxy = new ComponentInterfaceImplementationProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mComponentInterface = lProxy;
				getComponentState().setComponentInterface(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				// Runs after a successful injection, so the new main object carries the same
				// version as this component.
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				// Handled, so the remaining-state pass to the super-class will not see this entry
				// again.
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentInterface", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentUsageGroupState.class) { 
				//-- check name conflict --//
				if (hasComponentUsageGroup(lState.getName()))
				{
					String lMessage = "ComponentUsageGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				ComponentUsageGroupProxy lProxy = new ComponentUsageGroupProxy(_mRoot, lState.getName(), this);
				// Multi-valued aggregation. The proxy and its state are added to the parallel
				// collections in the same order, so both stay aligned.
				getComponentUsageGroupsCollection().add(lProxy);
				getComponentState().getComponentUsageGroupsCollection().add((ComponentUsageGroupState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentUsageState.class) { 
				//-- check name conflict --//
				if (hasComponentUsage(lState.getName()))
				{
					String lMessage = "ComponentUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				ComponentUsageProxy lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
				getComponentUsagesCollection().add(lProxy);
				getComponentState().getComponentUsagesCollection().add((ComponentUsageState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentUsages", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ControllerState.class)
			{
				String lPackage = ((ControllerState) lState).getPackage();
				String lName = lState.getName();

				// Same cache-eviction rule as above. A deleted instance under the same package and
				// name is replaced, while a live one has already raised a name conflict.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.CONTROLLER);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.CONTROLLER))
				{
					String lMessage = "Controller \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for Controller \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Controllers are multi-valued. Duplicates are prevented only by the global
				// existence check on package and name.
				ControllerProxy lProxy = new ControllerProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getControllersCollection().add(lProxy);
				getComponentState().getControllersCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				// Runs after injection, so the version is set only on a fully built controller.
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Controllers", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == EmptyViewState.class)
			{
				//-- check aggregation multiplicity --//
				if (hasEmptyView())
				{
					String lMessage = "\"EmptyView\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Single-valued sub-object without a package. Its state is attached directly
				// rather than by reference.
				EmptyViewProxy lProxy = new EmptyViewProxy(_mRoot, lState.getName(), this);
				mEmptyView = lProxy;
				getComponentState().setEmptyView((EmptyViewState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EmptyView", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == LocalComponentInterfaceState.class)
			{
				String lPackage = ((LocalComponentInterfaceState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE))
				{
					String lMessage = "LocalComponentInterface \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for LocalComponentInterface \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Set before injection so the component already points to its local interface
				// while that interface is being injected.
				LocalComponentInterfaceProxy lProxy = new LocalComponentInterfaceProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mLocalInterface = lProxy;
				getComponentState().setLocalInterface(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("LocalInterface", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == MessagePoolState.class)
			{
				String lPackage = ((MessagePoolState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.MESSAGEPOOL);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.MESSAGEPOOL))
				{
					String lMessage = "MessagePool \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for MessagePool \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Same sequence as for the other main objects: conflict check, cache eviction,
				// path, proxy, injection, version, event.
				MessagePoolProxy lProxy = new MessagePoolProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mMessagePool = lProxy;
				getComponentState().setMessagePool(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("MessagePool", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == BackendResourceState.class) { 
				//-- check name conflict --//
				if (hasUsedBackendResource(lState.getName()))
				{
					String lMessage = "BackendResource \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
				getUsedBackendResourcesCollection().add(lProxy);
				getComponentState().getUsedBackendResourcesCollection().add((BackendResourceState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("UsedBackendResources", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ViewState.class)
			{
				String lPackage = ((ViewState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.VIEW);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.VIEW))
				{
					String lMessage = "View \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.VIEW, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for View \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Views are multi-valued main objects. The collection keeps a reference, not the
				// pasted state.
				ViewProxy lProxy = new ViewProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getViewsCollection().add(lProxy);
				getComponentState().getViewsCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Views", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == WindowState.class)
			{
				String lPackage = ((WindowState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.WINDOW);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.WINDOW))
				{
					String lMessage = "Window \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for Window \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// Windows are multi-valued main objects. The collection keeps a reference, not the
				// pasted state.
				WindowProxy lProxy = new WindowProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getWindowsCollection().add(lProxy);
				getComponentState().getWindowsCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Windows", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
		}
		// Done only after all injections, so a paste that throws part-way never marks the
		// component as modified here.
		if (lModified)
			_setDataState(DataState.MODIFIED);

		//-- pass remaining states to super-class --//
		if (!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));

		// Holds the proxies created here followed by those from the super-class.
		return lResult;
	}

}
