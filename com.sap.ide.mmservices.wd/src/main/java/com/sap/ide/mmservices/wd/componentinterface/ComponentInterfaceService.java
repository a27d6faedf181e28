/*
 * Creates local component interfaces for Web Dynpro components, tells which interface style a
 * component uses, and offers static lookups that gather models, interface controllers and
 * interface views across an interface and everything it extends. A component counts as the new
 * style when it has no classic component interface. For such a component the getters read the
 * local interface, the component's implemented interfaces or a window's own implemented views;
 * otherwise they fall back to the classic interface. Creation runs as two nested services: the
 * outer one first runs the object service that builds the bare local interface, then hands that
 * result to a controller creation service for its interface controller.
 */
package com.sap.ide.mmservices.wd.componentinterface;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.intf.InterfaceInheritanceService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This is an abstract superclass for component interface services such as
 * local component interface creation.
 */
 public abstract class ComponentInterfaceService
    extends AbstractMMService {
    
    /**
     * This suffix is appended to the name of the Component, whenever a name for a local component interface is generated.
     */
    private static final String POSTFIX_LOCAL_COMPONENT_INTERFACE = "Interface";
   
    /** The minimum feature version of a component to enable view containers
     * */
    public static final int MINIMUM_FEATURE_VERSION_FOR_VIEW_CONTAINERS = 2;

    public static final int MINIMUM_IMPLEMENTOR_THRESHOLD_FOR_VIEW_CONTAINERS = 1;


    /**
     * Base constructor.
     * @param metamodel of the service.
     */
    protected ComponentInterfaceService(Metamodel metamodel) {
        super(metamodel);
    }

    /**
     * Returns a new creation service that has not run yet; after the caller executes it,
     * getCreatedLocalComponentInterface yields the result.
     */
    public static LocalComponentInterfaceCreationService createLocalComponentInterfaceCreationService(
        Component component, SourcePathIdentifier sourcePathIdentifier) {
        return new LocalComponentInterfaceCreationService(component, sourcePathIdentifier);
    }

    /**
     * Decides the style only by whether a classic component interface is present: null gives true
     * (new style), any value gives false. The getters below branch on this result.
     */
    public static boolean isNewComponentInterfaceType(Component component) {
        
       
        boolean result = false;
        
        if (component.getComponentInterface() != null) {
            result = false;
        } else {
            result = true;
        }
        
        
        return result;
    }

    /**
     * Clipboard variant of the style check. Anything that is not a component is never new style. A
     * component is classic as soon as one direct child is a component interface implementation;
     * deeper descendants are not inspected.
     */
    public static boolean isNewComponentInterfaceType(ClipboardObject componentObject) {
        
        if (!componentObject.getType().equals(WebDynproDevelopmentObjectEnum.COMPONENT))
            return false;

        ClipboardObject[] children = componentObject.getChildren();
        
        for(int i = 0; i < children.length; i++) {
            if(children[i].getType().equals(WebDynproDevelopmentObjectEnum.COMPONENTINTERFACEIMPLEMENTATION))
                return false;
        }
            
        return true;
    }

    /**
     * Retrieves the containing component of the component interface.
     * 
     * @return component object
     */
    public static Component getComponent(ComponentInterface componentInterface) {

        Component component = null;

        // Only these two kinds of interface carry a containing component; any other kind of
        // ComponentInterface yields null.
        if (componentInterface instanceof ComponentInterfaceImplementation) {
            component = ((ComponentInterfaceImplementation)componentInterface).getComponent();
        } else if (componentInterface instanceof LocalComponentInterface) {
            component = ((LocalComponentInterface)componentInterface).getComponent();
        }

        return component;
    }

    public static ComponentInterface getComponentInterface(Component component) {
        // Chooses between the local interface and the classic one according to
        // isNewComponentInterfaceType, so the classic interface is returned only for a component
        // that has one.
        if (isNewComponentInterfaceType(component))
            return component.getLocalInterface();
        else
            return component.getComponentInterface();
    }
    
    /**
     * In the classic case the list comes from the component interface rather than from the
     * component; the branch ensures that interface is non-null here.
     */
    public static ComponentInterfaceDefinition[] getImplementedInterfaces(Component component) {
        if (isNewComponentInterfaceType(component))
            return component.getImplementedInterfaces();
        else
            return component.getComponentInterface().getImplementedInterfaces();
    }
    
    /**
     * A classic window exposes a single interface view, so it is wrapped in a one-element array to
     * match the new-style result type.
     */
    public static InterfaceView[] getImplementedInterfaceViews(Window window) {
        if (isNewComponentInterfaceType(window.getComponent()))
            return window.getImplementedInterfaceViews();
        else
            return new InterfaceView[] { window.getInterfaceView() };
    }
    
    /**
     * Derives the default local interface name by appending the suffix, e.g. component name
     * "Order" becomes "OrderInterface"; no check for an existing name is made here.
     */
    public static String getComponentInterfaceName(String componentName) {
        return componentName + POSTFIX_LOCAL_COMPONENT_INTERFACE;
    }
  
    /**
     * Starts the recursive model collection with no extra interfaces.
     */
    public static Model[] getAllModels(ComponentInterface ci) {
        return getAllModels(ci, new ComponentInterfaceDefinition[0]);
    }
    
    /**
     * Collects the interface's own used models, then recursively those of each interface it
     * extends, then those of each additional extendee. Duplicates are kept: if B and C both extend
     * D, D's models appear twice in the result for an interface extending B and C.
     */
    private static Model[] getAllModels(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
        ArrayList<Model> list = new ArrayList<Model>();
        Model[] models = new Model[0]; // safety init is required

        // if this is a component interface definition (this might be not the case for a local component 
        // interface)
        if(ci instanceof ComponentInterfaceDefinition) {
            // Any input that is not a definition skips this whole block, so the result is an empty
            // array and no extended interfaces are consulted.
            ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition) ci;
         
            models = cid.getUsedModels();
            list.addAll(Arrays.asList(models));
            
            ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);

            for (int i = 0; i < cids.length; i++) {
                // Recursive calls pass an empty extendee array, so additional extendees apply only
                // at the top level.
                list.addAll(Arrays.asList(getAllModels(cids[i], new ComponentInterfaceDefinition[0])));
            }

            for (int i = 0; i < additionalExtendees.length; i++) {
                list.addAll(Arrays.asList(getAllModels(additionalExtendees[i], new ComponentInterfaceDefinition[0])));
            }
        }
        
        // copy to array
        models = new Model[list.size()];
        // toArray fills the presized array, keeping the list order: own models, then extended,
        // then additional.
        models = list.toArray(models);

        return models;
    }
 
    public static Controller[] getAllInterfaceControllers(ComponentInterface ci) {
        return getAllInterfaceControllers(ci, new ComponentInterfaceDefinition[0]);
    }
    
    /**
     * Builds a flat list: the interface's own interface controller first, then, depth-first, the
     * controllers of each extended interface, then those of each additional extendee. Example: A
     * extends B, B extends C, plus extendee X gives the controllers of A, B, C, X in that order.
     * Unlike getAllModels, this accepts any ComponentInterface, and the own controller is added as
     * returned, without a null check.
     */
    public static Controller[] getAllInterfaceControllers(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
        ArrayList<Controller> list = new ArrayList<Controller>();
        
        list.add(ci.getInterfaceController());
        
        ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
        
        for (int i = 0; i < cids.length; i++) {
            list.addAll(Arrays.asList(getAllInterfaceControllers(cids[i],new ComponentInterfaceDefinition[0])));
        }

        for (int i = 0; i < additionalExtendees.length; i++) {
            list.addAll(Arrays.asList(getAllInterfaceControllers(additionalExtendees[i],new ComponentInterfaceDefinition[0])));
        }

        // copy to array
        Controller[] controllers = new Controller[list.size()];
        controllers = list.toArray(controllers);

        return controllers;
    }
 
    public static InterfaceView[] getAllInterfaceViews(ComponentInterface ci) {
        return getAllInterfaceViews(ci, new ComponentInterfaceDefinition[0]);
    }
    
    /**
     * Same traversal as for controllers: own interface views, then extended interfaces
     * depth-first, then additional extendees, with duplicates kept for shared bases.
     */
    public static InterfaceView[] getAllInterfaceViews(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
        ArrayList<InterfaceView> list = new ArrayList<InterfaceView>();
        InterfaceView[] views = ci.getInterfaceViews(); 
        
        list.addAll(Arrays.asList(views));
        
        ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
        
        for (int i = 0; i < cids.length; i++) {
            list.addAll(Arrays.asList(getAllInterfaceViews(cids[i], new ComponentInterfaceDefinition[0])));
        }

        for (int i = 0; i < additionalExtendees.length; i++) {
            list.addAll(Arrays.asList(getAllInterfaceViews(additionalExtendees[i], new ComponentInterfaceDefinition[0])));
        }

        // copy to array
        views = new InterfaceView[list.size()];
        views = list.toArray(views);

        return views;
    }
      
    /**
     * This subservice creates a complete local component interface for the given component with all required child objects.
     */
    public static class LocalComponentInterfaceCreationService
        extends ComponentInterfaceService {
        
        /**
         * Component that receives the local interface and the source path it is created under;
         * both are set once in the constructor.
         */
        private Component mComponent = null;
        private SourcePathIdentifier mSourcePathId = null; 
        /**
         * Sub-services created in doExecute; they stay null until then, which getCreatedMDOs
         * checks for.
         */
        private LocalComponentInterfaceObjectCreationService mComponentInterfaceCreationService = null;
        private ControllerCreationService mInterfaceControllerCreationService = null;

        public LocalComponentInterfaceCreationService(Component component, SourcePathIdentifier sourcePathId) {
            super(component.getMetamodel());
            mComponent = component;
            mSourcePathId = sourcePathId;
        }

        /**
         * @see AbstractMMService#doExecute().
         */
        protected void doExecute() {
            // Step one builds the bare local interface. If that service reports it cannot execute,
            // its error message is rethrown as an MMServiceException and no controller is created.
            mComponentInterfaceCreationService = new LocalComponentInterfaceObjectCreationService(mComponent, mSourcePathId);
            if (!mComponentInterfaceCreationService.canExecute()) {
                throw new MMServiceException(
                    getClass(),
                    "execute()",
                    mComponentInterfaceCreationService.getErrorMessage());
            }
            mComponentInterfaceCreationService.execute();

            // Must come after step one, because the controller service is built from the interface
            // that step just created.
            mInterfaceControllerCreationService =
                ControllerCreationService.createInterfaceControllerCreationService(
                    mComponentInterfaceCreationService.getCreatedLocalComponentInterface(),
                    mSourcePathId);
            if (!mInterfaceControllerCreationService.canExecute()) {
                throw new MMServiceException(
                    getClass(),
                    "execute()",
                    mInterfaceControllerCreationService.getErrorMessage());
            }
            mInterfaceControllerCreationService.execute();
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
         */
        public MDOChangeInfo getAffectedObjects() {
            // Requires doExecute to have run, since the object sub-service is dereferenced without
            // a null check. Only that sub-service's affected objects are merged in, and they mark
            // the component for modification.
            MDOChangeInfo info = super.getAffectedObjects();

            info.add(mComponentInterfaceCreationService.getAffectedObjects());

            return info;
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs() {
            // Before execution both sub-services are null and only the inherited set is returned;
            // afterwards it also holds the local interface and whatever the controller service
            // created.
            MDOSet mdos = super.getCreatedMDOs();
            
            if ( mComponentInterfaceCreationService != null ) {
                mdos.add(mComponentInterfaceCreationService.getCreatedMDOs());
            }

            if ( mInterfaceControllerCreationService != null ) {
                mdos.add(mInterfaceControllerCreationService.getCreatedMDOs());
            }

            return mdos;
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
         */
        protected boolean prepare() {

            boolean result = true;

            // Refuses to start when the component already has a local interface; the object
            // service repeats the same check.
            if (mComponent.hasLocalInterface()) {
                setErrorMessage(Messages.getString("MMWDServices.CompInterfaceService.Error.CompHasLCI_XMSG"));
                result = false;
            }

            return result;
        }
        
        /** Get the component interface created by this subservice
         * @return the created component interface
         */
        public LocalComponentInterface getCreatedLocalComponentInterface() {
            // Delegates to the object sub-service, so it can be called only after doExecute has
            // created that service.
            return mComponentInterfaceCreationService.getCreatedLocalComponentInterface();
        }

    }

    /**
     * This subservice creates a local component interface for the given component.
     */
    public static class LocalComponentInterfaceObjectCreationService
        extends ComponentInterfaceService {
        
        private Component mComponent = null;
        private SourcePathIdentifier mSourcePathId = null; 
        /**
         * Result of doExecute; stays null until creation succeeds.
         */
        private LocalComponentInterface mComponentInterface = null;

        public LocalComponentInterfaceObjectCreationService(Component component, SourcePathIdentifier sourcePathId) {
            super(component.getMetamodel());
            mComponent = component;
            mSourcePathId = sourcePathId;
        }

        /**
         * @see AbstractMMService#doExecute().
         */
        protected void doExecute() {

            String componentInterfaceName =
                ComponentInterfaceService.getComponentInterfaceName(mComponent.getName());

            // A CreateException from the metamodel is wrapped with its message and cause, leaving
            // mComponentInterface null.
            try {
                mComponentInterface = 
                    mComponent.createLocalInterface(componentInterfaceName, mSourcePathId);
            } catch (CreateException e) {
                throw new MMServiceException(getClass(), "execute()", e.getMessage(), e);
            }
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
         */
        public MDOChangeInfo getAffectedObjects() {
            MDOChangeInfo info = super.getAffectedObjects();

            // Creating the local interface changes the owning component, so the component is
            // listed among the objects to modify.
            info.getMDOsToModify().add(mComponent);
            
            return info;
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs() {
            MDOSet mdos = super.getCreatedMDOs();
            
            // Only an interface that was actually created is reported.
            if ( mComponentInterface != null ) {
                mdos.add(mComponentInterface);
            }

            return mdos;
        }

        /**
         * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
         */
        protected boolean prepare() {

            boolean result = true;

            if (mComponent.hasLocalInterface()) {
                setErrorMessage(Messages.getString("MMWDServices.CompInterfaceService.Error.CompHasLCI_XMSG"));
                result = false;
            }

            return result;
        }
        
        /** Get the component interface created by this subservice
         * @return the created component interface
         */
        public LocalComponentInterface getCreatedLocalComponentInterface() {
            return mComponentInterface;
        }

    }

}
