package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.logging.Location;

/**
 * Root of the Web Dynpro metamodel: creates the main development objects (component interface
 * definitions, components, configuration objects, model types, models, UI element libraries) and
 * keeps each kind in its own aggregation collection. All create methods follow the same order of
 * steps: validate name, validate package, reject duplicates, substitute a deleted cached instance,
 * compute the path, then build, register and announce the proxy.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {
    /**
     * The location string names WebDynproImpl, not this class, so log output from here appears
     * under that name; changing it moves these messages to another log location.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");
    /**
     * Each collection is bound to this root under a fixed role name; the create methods below add
     * new proxies to the matching collection.
     */
    private AggregationCollectionImpl mComponentInterfaceDefinitions = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");
    private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");
    private AggregationCollectionImpl mConfigurationObjects = new AggregationCollectionImpl(this, "ConfigurationObjects");
    private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");
    private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");

    private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");

    /**
     * Convenience overload: passes a null source path identifier, so the path is computed without
     * one.
     */
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) throws CreateException {
        return createComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a new component interface definition. It fails with CreateException for an illegal
     * name, an illegal package, an existing object of the same key (ignoring case) or a path that
     * cannot be computed. No object is created or registered when any of these checks fails.
     */
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Runs before the lock is taken, so the root is prepared for access before any check runs.
        _prepareForAccess();
        String method = "createComponentInterfaceDefinition()";
        ComponentInterfaceDefinitionProxy lProxy;

        // All checks and the registration run under the metamodel lock. Without it, two threads
        // could both pass the existence check and register the same key twice.
        synchronized (_mMetamodel) {
            // check name
            try {
                // The name is checked before the package, so a call with both invalid reports only
                // the name.
                sNamingService.checkMainDevelopmentObjectName(componentInterfaceDefinitionName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ComponentInterfaceDefinition name \""+componentInterfaceDefinitionName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(componentInterfaceDefinitionPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ComponentInterfaceDefinition package \""+componentInterfaceDefinitionPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasComponentInterfaceDefinition(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName)) {
                String lMessage = "ComponentInterfaceDefinition \""+componentInterfaceDefinitionPackage+"."+componentInterfaceDefinitionName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
            // A cached instance with this key that is not DELETED is left untouched here; only a
            // DELETED one is handed to the cache manager as replaced by the object about to be
            // created.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION, sourcePathIdentifier);
            // A null path means no valid location could be computed, for example when the path
            // would be too long. The check comes before the proxy is built so that a failure
            // leaves no half-registered object behind.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for ComponentInterfaceDefinition \""+componentInterfaceDefinitionPackage+"."+componentInterfaceDefinitionName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ComponentInterfaceDefinitionProxy(this, componentInterfaceDefinitionPackage, componentInterfaceDefinitionName);
            // remember in collection
            mComponentInterfaceDefinitions.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            // A null identifier from the short overload is stored as is.
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                // Listeners are told only after state, path and identifier are set, and only when
                // eventing is enabled. With eventing off, no creation event is sent for this
                // object at all.
                lProxy._notifyObjectCreated();
            }
        }
        // The returned proxy has already been added to the collection and has its state, path and
        // source path identifier set.
        return lProxy;
    }
    /**
     * Convenience overload with a null source path identifier.
     */
    public Component createComponent(String componentPackage, String componentName) throws CreateException {
        return createComponent(componentPackage, componentName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a component. It uses the same checks, order and failure behaviour as
     * createComponentInterfaceDefinition, with the COMPONENT kind and the Components collection.
     */
    public Component createComponent(String componentPackage, String componentName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createComponent()";
        ComponentProxy lProxy;

        // Checking and registering under a single lock keeps the duplicate check and the add
        // atomic.
        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(componentName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Component name \""+componentName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(componentPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Component package \""+componentPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasComponent(componentPackage, componentName)) {
                String lMessage = "Component \""+componentPackage+"."+componentName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", componentPackage, componentName, WebDynproMDOEnum.COMPONENT);
            // Only a DELETED cached instance is substituted; a live one was already rejected by
            // hasComponent.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, componentPackage, componentName, WebDynproMDOEnum.COMPONENT, sourcePathIdentifier);
            // Fails before the proxy exists, so nothing is added to mComponents.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for Component \""+componentPackage+"."+componentName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ComponentProxy(this, componentPackage, componentName);
            // remember in collection
            mComponents.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                // The creation event is sent only after the proxy is fully set up.
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Convenience overload with a null source path identifier.
     */
    public MainConfigObject createConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) throws CreateException {
        return createConfigurationObject(mainConfigObjectPackage, mainConfigObjectName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a main configuration object, registered in the ConfigurationObjects collection under
     * the MAINCONFIGOBJECT kind. It uses the same checks and failure behaviour as the other create
     * methods.
     */
    public MainConfigObject createConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createConfigurationObject()";
        MainConfigObjectProxy lProxy;

        // The lock makes the existence check and the add one atomic step.
        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(mainConfigObjectName);
            } catch (IllegalNamingException ex) {
                String lMessage = "MainConfigObject name \""+mainConfigObjectName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(mainConfigObjectPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "MainConfigObject package \""+mainConfigObjectPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasConfigurationObject(mainConfigObjectPackage, mainConfigObjectName)) {
                String lMessage = "MainConfigObject \""+mainConfigObjectPackage+"."+mainConfigObjectName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT);
            // Only a DELETED cached instance is handed to the cache manager for substitution.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, mainConfigObjectPackage, mainConfigObjectName, WebDynproMDOEnum.MAINCONFIGOBJECT, sourcePathIdentifier);
            // A null path aborts creation before any proxy is registered.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for MainConfigObject \""+mainConfigObjectPackage+"."+mainConfigObjectName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new MainConfigObjectProxy(this, mainConfigObjectPackage, mainConfigObjectName);
            // remember in collection
            mConfigurationObjects.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Convenience overload with a null source path identifier.
     */
    public ModelType createModelType(String modelTypePackage, String modelTypeName) throws CreateException {
        return createModelType(modelTypePackage, modelTypeName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a model type in the ModelTypes collection under the MODELTYPE kind, using the same
     * steps as the other create methods.
     */
    public ModelType createModelType(String modelTypePackage, String modelTypeName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createModelType()";
        ModelTypeProxy lProxy;

        // The lock keeps the duplicate check and the registration atomic.
        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(modelTypeName);
            } catch (IllegalNamingException ex) {
                String lMessage = "ModelType name \""+modelTypeName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(modelTypePackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "ModelType package \""+modelTypePackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasModelType(modelTypePackage, modelTypeName)) {
                String lMessage = "ModelType \""+modelTypePackage+"."+modelTypeName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", modelTypePackage, modelTypeName, WebDynproMDOEnum.MODELTYPE);
            // Only a DELETED cached instance is substituted here.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, modelTypePackage, modelTypeName, WebDynproMDOEnum.MODELTYPE, sourcePathIdentifier);
            // A null path aborts creation before any proxy is registered.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for ModelType \""+modelTypePackage+"."+modelTypeName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ModelTypeProxy(this, modelTypePackage, modelTypeName);
            // remember in collection
            mModelTypes.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Convenience overload with a null source path identifier.
     */
    public Model createModel(String modelPackage, String modelName) throws CreateException {
        return createModel(modelPackage, modelName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a model in the Models collection under the MODEL kind, using the same steps as the
     * other create methods.
     */
    public Model createModel(String modelPackage, String modelName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createModel()";
        ModelProxy lProxy;

        // The lock keeps the duplicate check and the registration atomic.
        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(modelName);
            } catch (IllegalNamingException ex) {
                String lMessage = "Model name \""+modelName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(modelPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "Model package \""+modelPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasModel(modelPackage, modelName)) {
                String lMessage = "Model \""+modelPackage+"."+modelName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", modelPackage, modelName, WebDynproMDOEnum.MODEL);
            // Only a DELETED cached instance is substituted here.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, modelPackage, modelName, WebDynproMDOEnum.MODEL, sourcePathIdentifier);
            // A null path aborts creation before any proxy is registered.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for Model \""+modelPackage+"."+modelName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new ModelProxy(this, modelPackage, modelName);
            // remember in collection
            mModels.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }
    /**
     * Convenience overload with a null source path identifier.
     */
    public UIElementLibrary createUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) throws CreateException {
        return createUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName, (SourcePathIdentifier)null);
    }
    /**
     * Creates a UI element library in the UIElementLibraries collection under the UIELEMENTLIBRARY
     * kind, using the same steps as the other create methods.
     */
    public UIElementLibrary createUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _prepareForAccess();
        String method = "createUIElementLibrary()";
        UIElementLibraryProxy lProxy;

        // The lock keeps the duplicate check and the registration atomic.
        synchronized (_mMetamodel) {
            // check name
            try {
                sNamingService.checkMainDevelopmentObjectName(uIElementLibraryName);
            } catch (IllegalNamingException ex) {
                String lMessage = "UIElementLibrary name \""+uIElementLibraryName+"\" is empty or contains illegal characters";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check package
            try {
                sNamingService.checkMainDevelopmentObjectPackage(uIElementLibraryPackage);
            } catch (IllegalNamingException ex) {
                String lMessage = "UIElementLibrary package \""+uIElementLibraryPackage+"\" is not a valid MDO package";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage, ex);
            }
            // check existence
            if (hasUIElementLibrary(uIElementLibraryPackage, uIElementLibraryName)) {
                String lMessage = "UIElementLibrary \""+uIElementLibraryPackage+"."+uIElementLibraryName+"\" already exists (ignoring case)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // check if MDO with that key exists with DataState DELETED
            DevelopmentObjectProxy lObject =
                _mObjectCacheManager.getMDOInstance("WebDynpro", uIElementLibraryPackage, uIElementLibraryName, WebDynproMDOEnum.UIELEMENTLIBRARY);
            // Only a DELETED cached instance is substituted here.
            if (lObject!=null) {
                if (lObject._getDataState()==DataState.DELETED) {
                    // substitute
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
            }

            // compute path
            MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mMDOLocator, uIElementLibraryPackage, uIElementLibraryName, WebDynproMDOEnum.UIELEMENTLIBRARY, sourcePathIdentifier);
            // A null path aborts creation before any proxy is registered.
            if (lAbsolutePath==null) {
                String lMessage = "could not get a valid path for UIElementLibrary \""+uIElementLibraryPackage+"."+uIElementLibraryName+"\" (path too long?)";
                if (sLocation.beError()) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
            }
            // create proxy
            lProxy = new UIElementLibraryProxy(this, uIElementLibraryPackage, uIElementLibraryName);
            // remember in collection
            mUIElementLibraries.add(lProxy);

            // object created & initialized -> change state
            lProxy._createState();
            // remember path and source path identifier
            lProxy.setAbsolutePath(lAbsolutePath);
            lProxy.setSourcePathIdentifier(sourcePathIdentifier);
            // notify created object
            if (isEventingEnabled()) {
                lProxy._notifyObjectCreated();
            }
        }
        return lProxy;
    }

    /**
     * Convenience overload: delegates to the three-argument createViewsetDefinition with a null
     * source path identifier.
     */
    public ViewsetDefinition createViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) throws CreateException {
        return createViewsetDefinition(viewsetDefinitionPackage, viewsetDefinitionName, (SourcePathIdentifier)null);
    }
}
