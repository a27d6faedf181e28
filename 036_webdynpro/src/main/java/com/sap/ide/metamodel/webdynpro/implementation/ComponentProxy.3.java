package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a Web Dynpro component. When restored from the clipboard, it rebuilds its child
 * proxies from the injected component state.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject
{
  /*========================================================================*
   *                                                                        *
   *              M E M B E R    D E F I N I T I O N S                      *
   *                                                                        *
   *========================================================================*/

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy");

    /**
     * Each of these single child proxies stays null until clipboard injection finds a matching
     * state or a resolvable reference.
     */
    private AccessibilityInfoProxy mAccessibilityInfo = null;
    private ComponentInterfaceImplementationProxy mComponentInterface = null;
    private EmptyViewProxy mEmptyView = null;
    private LocalComponentInterfaceProxy mLocalInterface = null;
    private MessagePoolProxy mMessagePool = null;
    /**
     * The text pool is created and registered only when a language state exists for this
     * component.
     */
    protected TextPoolProxy _mTextPool = null;


  /*========================================================================*
   *                                                                        *
   *                     M E T H O D S   ( M I S C )                        *
   *                                                                        *
   *========================================================================*/

  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Keep the state before anything else: the getComponentState() calls below read the component
    // state that was just injected here.
    _mState = state;
    // The language state is keyed by the development object state itself. A missing entry means
    // this component brings no texts, and then no text pool is created.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null)
    {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      // Remove the entry once it is used so that no other proxy that shares this map picks up the
      // same language state a second time. The super call and the child injections all receive
      // this same map.
      languageStates.remove(state);
    }
    // The text pool has to be set up before the super call, since the super call gets the map that
    // no longer holds this component's language state.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;


    // Aggregated children such as the accessibility info, the empty view, the usage groups, the
    // usages and the backend resources are held directly as states, so no path lookup is done for
    // them.
    if(getComponentState().getAccessibilityInfo() != null) {
        Object lObject = getComponentState().getAccessibilityInfo();
        DevelopmentObjectState lState =  (DevelopmentObjectState)lObject;
        mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
        mAccessibilityInfo._injectStateFromClipboard(lState, objectStates, languageStates,
         sourcePathIdentifier);
    }

    // The component interface, the controllers, the local interface, the message pool, the views
    // and the windows are held as references. Each one is resolved to an absolute path, and its
    // state is looked up in objectStates under its reference string.
    if(getComponentState().getComponentInterface() != null) {
        Object lObject = getComponentState().getComponentInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        // An unresolvable reference is skipped without an error, so the field stays null or the
        // collection leaves that entry out.
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION, sourcePathIdentifier);
          // A null path aborts the whole injection with a CreateException. Proxies that were
          // already built and attached for earlier children remain in place.
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for ComponentInterfaceImplementation \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mComponentInterface = new ComponentInterfaceImplementationProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mComponentInterface.setAbsolutePath(lAbsolutePath);
          // If objectStates has no entry for this reference string, the child is handed a null
          // state.
          mComponentInterface._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    // Usage groups are added to the collection before their own injection, so the proxy is already
    // attached to this component while it injects its state.
    if(getComponentState().hasComponentUsageGroup()) {
        Iterator it = getComponentState().getComponentUsageGroupsCollection().iterator();
        while(it.hasNext()) {
           ComponentUsageGroupState lState = (ComponentUsageGroupState)it.next();
           ComponentUsageGroupProxy lProxy = new ComponentUsageGroupProxy( _mRoot, lState.getName(), this );
           getComponentUsageGroupsCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    if(getComponentState().hasComponentUsage()) {
        Iterator it = getComponentState().getComponentUsagesCollection().iterator();
        while(it.hasNext()) {
           ComponentUsageState lState = (ComponentUsageState)it.next();
           ComponentUsageProxy lProxy = new ComponentUsageProxy( _mRoot, lState.getName(), this );
           getComponentUsagesCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    if(getComponentState().hasController()) {
        Iterator it = getComponentState().getControllersCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for Controller \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             // Controllers, views and windows are set up in this order: set the path, add to the
             // collection, then inject the state. A failure during injection therefore leaves the
             // proxy already in the collection.
             ControllerProxy lProxy = new ControllerProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getControllersCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }

    if(getComponentState().getEmptyView() != null) {
        Object lObject = getComponentState().getEmptyView();
        DevelopmentObjectState lState =  (DevelopmentObjectState)lObject;
        mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
        mEmptyView._injectStateFromClipboard(lState, objectStates, languageStates,
         sourcePathIdentifier);
    }

    if(getComponentState().getLocalInterface() != null) {
        Object lObject = getComponentState().getLocalInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for LocalComponentInterface \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mLocalInterface = new LocalComponentInterfaceProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mLocalInterface.setAbsolutePath(lAbsolutePath);
          mLocalInterface._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    if(getComponentState().getMessagePool() != null) {
        Object lObject = getComponentState().getMessagePool();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for MessagePool \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mMessagePool = new MessagePoolProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mMessagePool.setAbsolutePath(lAbsolutePath);
          mMessagePool._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    if(getComponentState().hasUsedBackendResource()) {
        Iterator it = getComponentState().getUsedBackendResourcesCollection().iterator();
        while(it.hasNext()) {
           BackendResourceState lState = (BackendResourceState)it.next();
           BackendResourceProxy lProxy = new BackendResourceProxy( _mRoot, lState.getName(),  this );
           getUsedBackendResourcesCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    if(getComponentState().hasView()) {
        Iterator it = getComponentState().getViewsCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.VIEW, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for View \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             ViewProxy lProxy = new ViewProxy( _mRoot, lReference.getMDOPackage(),  lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getViewsCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }

    if(getComponentState().hasWindow()) {
        Iterator it = getComponentState().getWindowsCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for Window \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             WindowProxy lProxy = new WindowProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getWindowsCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }


    // This comes last so that it marks a component whose children have all been injected. An
    // exception thrown earlier means this line is never reached.
    _setDataState(DataState.NEW);
  }
}
