package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;

/**
 * <p><code>ControllerCreationService</code> creates controller metadata. This service must be
 * subclassed in order to provide further functionalities.</p>
 * 
 * @see Controller
 */
public abstract class ControllerCreationService extends ControllerService
{
    
    ///// CONSTRUCTOR

    /**
     * <p>Creates a ControllerCreationService object for the given metamodel.</p>
     * 
     * @param metamodel the metamodel the service works on
     */
    protected ControllerCreationService (Metamodel metamodel)
    {
        super(metamodel);

    }

    ///// PUBLIC METHODS

    protected void setCreatedController(Controller controller)
    {
    	// Called by subclasses at the end of doExecute, after the new controller is linked to its
    	// parent, so a failed execution leaves this null.
    	mCreatedController = controller;
    }
    
    /**
     * Returns null until a subclass has called setCreatedController, which the services here do
     * only after a successful doExecute.
     */
    public Controller getCreatedController()
    {
    	return mCreatedController;
    }
    
    /////factory methods
    
    /**
     * <p>Creates an <code>InterfaceControllerCreationService</code> instance that is able to 
     * create the given Controller and set it as interface controller of the given component
     * interface source path identifier.</p>
     * 
     * @param componentInterface the component interface for which to create the controller
     * @param sourcePathId the source path identifier for the new controller metadata and source
     * @return controllerService an instance of <code>InterfaceControllerCreationService</code>
     */
    public static ControllerCreationService createInterfaceControllerCreationService(ComponentInterface componentInterface, SourcePathIdentifier sourcePathId)
    {
        // The service gets no package, so the controller goes into the default package, and it is
        // named from the component interface's name.
        return new InterfaceControllerCreationService(componentInterface, sourcePathId);
    }
    
    /**
     * <p>Creates an <code>WindowControllerCreationService</code> instance that is able to 
     * create the given Controller and set it as window controller of the given component 
     * source path identifier.</p>
     * 
     * @param window the window for which to create the controller
     * @param sourcePathId the source path identifier for the new controller metadata and source
     * @return controllerService an instance of <code>WindowControllerCreationService</code>
     */
    public static ControllerCreationService createWindowControllerCreationService(Window window, SourcePathIdentifier sourcePathId)
    {
        // The controller is created in the window's package, on the component that owns the
        // window.
        return new WindowControllerCreationService(window, sourcePathId);
    }
    
    /**
     * <p>Creates an <code>ViewControllerCreationService</code> instance that is able to
     * create the given Controller and set it as view controller of the given component 
     * source path identifier.</p>
     * 
     * @param view the view for which to create the controller
     * @param sourcePathId the source path identifier for the new controller metadata and source
     * @return controllerService an instance of <code>ViewControllerCreationService</code>
     */
    public static ControllerCreationService createViewControllerCreationService(View view, SourcePathIdentifier sourcePathId)
    {
        // The controller is created in the view's package, on the component that owns the view.
        return new ViewControllerCreationService(view, sourcePathId);
    }

    /**
     * <p>Creates an <code>InterfaceViewControllerCreationService</code> instance that is able to
     * create the given Controller and set it as view controller of the given component 
     * source path identifier.</p>
     * 
     * @param interfaceView the interface view for which to create the controller
     * @param sourcePathId the source path identifier for the new controller metadata and source
     * @return controllerService an instance of <code>InterfaceViewControllerCreationService</code>
     */
    public static ControllerCreationService createInterfaceViewControllerCreationService(InterfaceView interfaceView, SourcePathIdentifier sourcePathId)
    {
        // The controller is created in the interface view's package, on the owning component
        // interface.
        return new InterfaceViewControllerCreationService(interfaceView, sourcePathId);
    }

    /**
     * <p>Creates an <code>ComponentControllerCreationService</code> instance that is able to
     * create the given Controller and set it as component controller of the given component 
     * source path identifier.</p>
     * 
     * @param component the component for which to create the component controller
     * @param sourcePathId the source path identifier for the new controller metadata and source
     * @return controllerService an instance of <code>ComponentControllerCreationService</code>
     */
    public static ControllerCreationService createComponentControllerCreationService(Component component, SourcePathIdentifier sourcePathId)
    {
        // The service gets no package, so the component controller goes into the default package.
        return new ComponentControllerCreationService(component, sourcePathId);
    }
    
    /**
     * <p>Returns <code>true</code> if the global controller with the given name exists independent
     * of the parent, else <code>false</code>.</p>
     * 
     * @param metamodel the global metamodel against which to execute the check
     * @param packageName the name of the package for the controller
     * @param controllerName the name of the controller
     * @return <code>true</code> if the controller exists, else <code>false</code>.
     */
    private boolean checkControllerExistsGlobally(Metamodel metamodel, String packageName, String controllerName)
    {
        // Looks in the whole metamodel, not just the parent, so one name cannot be used by two
        // controllers in the same package anywhere.
        return metamodel.objectExists(packageName, controllerName, WebDynproMDOEnum.CONTROLLER);
    }
    
    /**
     * <p>Creates a <code>Controller</code> mdo. <code>null</code> can only be provided for package name.</p>
     * 
     * @param parentObject in case of frw, parent object is the component interface, in case of usage it's the component
     * @param packageName the package of the controller, <code>null</code> for the default package
     * @param controllerName the name of the controller to create
     * @param sourcePathId source path identifier for the controller, <code>null</code> leads to an 
     *           exception
     * @return the newly created controller
     * @throws MMServiceException
     */
    protected Controller createControllerMetadata(WebDynproObject parentObject, String packageName, String controllerName, SourcePathIdentifier sourcePathId) throws MMServiceException
    {
        // some checks
        if(controllerName==null || controllerName.length()==0)
        {
            // missing name
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", Messages.getString("MMWDServices.CtrCreationService.Error.NoCtrName_XMSG"));
        }

        // Checked before anything is created, so a missing source path leaves the model unchanged.
        if(sourcePathId==null)
        {
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", Messages.getString("MMWDServices.CtrCreationService.Error.NoSourcePath_XMSG"));
        }

        // Only these two types can own a controller; anything else is rejected before the global
        // name check and before any creation.
        if(parentObject instanceof Component || parentObject instanceof ComponentInterface)
        {
            // OK
        }
        else
        {
            // parent object wrong
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", Messages.getString("MMWDServices.CtrCreationService.Error.ParentNotCompCI_XMSG")+parentObject.getKey());
        }
        
        // do a global check of the controller name
        Metamodel globalMetamodel = parentObject.getMetamodel();
        // A duplicate name fails here, before any model change, so nothing has to be rolled back.
        if(checkControllerExistsGlobally(globalMetamodel, packageName, controllerName))
        {
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", Messages.getString("MMWDServices.CtrCreationService.Error.CtrExistsGlobally_XMSG"));
        }

        // create controller either for component or for component interface
        Controller controller = null;
        // CreateException is wrapped so callers only handle MMServiceException; the cause is kept
        // in the chain.
        try
        {
	        if (parentObject instanceof Component)
	        {
	            // A null package uses the overload without one, which puts the controller in the
	            // default package.
	            if (packageName != null)
	            {
	            	controller = ((Component) parentObject).createController(packageName, controllerName, sourcePathId);
	            }
	            else
	            {
	            	controller = ((Component) parentObject).createController(controllerName, sourcePathId);
	            }
	        }
	        else if (parentObject instanceof ComponentInterface)
	        {
	        	if (packageName != null)
	        	{
	        		controller = ((ComponentInterface) parentObject).createController(packageName, controllerName, sourcePathId);
	        	}
	        	else
	        	{
	        		controller = ((ComponentInterface) parentObject).createController(controllerName, sourcePathId);
	        	}
	        }
        }
        catch (CreateException e)
        {
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", e.getMessage(), e);
        }

        // create root node (delegates modifications for component or component interface to context creation service)
        ContextCreationService contextService = ContextCreationService.createRootNodeCreationService(controller);
        // Every controller gets its root context node right away. If that cannot run, this throws,
        // but the controller created above stays in the model.
        if(contextService.canExecute())
        {
            contextService.execute();
        }
        else
        {
            // this shouldn't happen - so fail anyway
            throw new MMServiceException(getClass(), "createControllerMetadata(WebDynproObject, String, String, SourcePathIdentifier)", contextService.getErrorMessage());
        }

        // Never null here: the type check above makes one of the two branches run, and a creation
        // failure throws.
        return controller;
    }

    
    ///// INNER CLASSES
    
    /**
     * <p>Interface controller creation service class.</p>
     *
     */
    private static class InterfaceControllerCreationService extends ControllerCreationService
    {
        // create a controller
        private ComponentInterface mComponentInterface = null;
        private String mPackageName = null;
        private String mControllerName = null;
        private SourcePathIdentifier mSourcePathId = null;

        ///// CONSTRUCTOR

        public InterfaceControllerCreationService(ComponentInterface componentInterface)
        {
            // Uses the two-argument constructor, which sets the package and source path to null;
            // createControllerMetadata throws when execution reaches it without a source path.
            this(componentInterface, ControllerCreationService.getComponentInterfaceControllerName(componentInterface.getName()));
        }

        private InterfaceControllerCreationService(ComponentInterface componentInterface, String controllerName)
        {
        	this(componentInterface, null /* package*/, controllerName);
        }
        
        /**
         * <p>Constructor for <code>InterfaceControllerCreationService</code>. Uses <code>ControllerService</code> 
         * properties in order to name the new controller.</p>
         * 
         * @param componentInterface the <code>componentInterface</code> object to modify
         * @param sourcePathId the source path identifier for the new controller
         */
       
        public InterfaceControllerCreationService(ComponentInterface componentInterface, SourcePathIdentifier sourcePathId)
        {
        	// The package is always null, so the controller lands in the default package.
        	this(componentInterface, null, ControllerCreationService.getComponentInterfaceControllerName(componentInterface.getName()), sourcePathId);
        }
        
        private InterfaceControllerCreationService(ComponentInterface componentInterface, String packageName, String controllerName)
        {
            this(componentInterface, packageName, controllerName, null);
        }
        
        private InterfaceControllerCreationService(ComponentInterface componentInterface, String packageName, String controllerName, SourcePathIdentifier sourcePathId)
        {
            // The service works on the metamodel of the component interface it changes.
            super(componentInterface.getMetamodel());

            // set modify directly
            mComponentInterface = componentInterface;
            mPackageName = packageName;
            mControllerName = controllerName;
            mSourcePathId = sourcePathId;
        }
        
        ///// PROTECTED METHODS
              
        // (non-Javadoc)
        // execute modifications on metadata
        // @see com.sap.ide.mmservices.core.MModificationService#doExecute()
        protected void doExecute() 
        {
            // set auto-notify
            Root root = mComponentInterface.getRoot();
            boolean wasAutonotify = false;
            // Notification is paused while several changes are made, so observers see one
            // consistent update instead of partial states.
            try 
            {
                // Only a root that had auto-notify on is switched back in finally; a root that was
                // already off is left as it was.
                if (root.isAutoNotifyEnabled()) 
                {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }
                
                // create the controller 
                // and set source path identifier
                Controller controller = createControllerMetadata(mComponentInterface, mPackageName, mControllerName, mSourcePathId);
                
                // set type
                controller.setType(ControllerTypeEnum.COMPONENT_INTERFACE);
                            
                // link component interface to controller
                // delegates modification to factory method
                mComponentInterface.setInterfaceController(controller);
                
                // set the created controller for query methods of the super class
                setCreatedController(controller);
                
            }
            finally 
            {
                // Runs even when creation throws, so observers are still notified and auto-notify
                // is restored.
                if (wasAutonotify) 
                {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }
        

		/* (non-Javadoc)
		 * Checks if the component interface has no interface controller
		 * 
		 * @see com.sap.ide.mmservices.core.Service#prepare()
		 */
		public boolean prepare()
		{
			// set initial return value
			setErrorMessage(null);
			// A component interface holds at most one interface controller, so an existing one
			// blocks execution.
			if (mComponentInterface.hasInterfaceController())
			{
				// component interface has an interface controller
				// set error message
				setErrorMessage(Messages.getString("MMWDServices.CtrCreationService.Error.CIHasInterfaceCtr_XMSG"));
				// return false
				return false;
			}
			// return true
			return true;
		}
		
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#getAffectedObjects()
        public MDOChangeInfo getAffectedObjects() 
        {
            MDOChangeInfo changes = super.getAffectedObjects();
            // The component interface's MDO is marked, since setInterfaceController changes it.
            changes.getMDOsToModify().add(mComponentInterface.getMDO());
            return changes;
        }
        
        /* (non-Javadoc)
         * 
         * @see com.sap.ide.mmservices.core.Service#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs()
        {
        	MDOSet createdSet = super.getCreatedMDOs();
        	
        	Controller controller = getCreatedController();
        	// Before a successful execution there is no controller to report, so the set from the
        	// superclass is returned unchanged.
        	if (controller != null)
        	{
        		createdSet.add(getCreatedController());
        	}
        	
        	return createdSet;
        }
    }
    
    /**
     * <p>Window controller creation service class.</p>
     *
     */
    private static class WindowControllerCreationService extends ControllerCreationService
    {
        // create a controller
        private Window mWindow = null;
        private String mPackageName = null;
        private String mControllerName = null;
        private SourcePathIdentifier mSourcePathId = null;

        ///// CONSTRUCTOR

        public WindowControllerCreationService(Window window)
        {
            // Uses the two-argument constructor, so the source path stays null and execution
            // throws at the source path check.
            this(window, ControllerService.getWindowControllerName(window.getName()));
        }

        private WindowControllerCreationService(Window window, String controllerName)
        {
        	this(window, null /*default package*/, controllerName);
        }
        
        /**
         * <p>Constructor for <code>WindowControllerCreationService</code>. Uses <code>ControllerService</code> 
         * properties in order to name the new controller.</p>
         * 
         * @param window the <code>Window</code> object to modify
         * @param sourcePathId the source path identifier for the new controller
         */
       
        public WindowControllerCreationService(Window window, SourcePathIdentifier sourcePathId)
        {
        	// The controller takes the window's package, unlike the interface and component
        	// services, which use the default package.
        	this(window, window.getPackage()/*package*/, ControllerService.getWindowControllerName(window.getName()), sourcePathId);
        }
        
        private WindowControllerCreationService(Window window, String packageName, String controllerName)
        {
        	this(window, packageName, controllerName, null);
        }
        
        private WindowControllerCreationService(Window window, String packageName, String controllerName, SourcePathIdentifier sourcePathId)
        {
            // The service works on the metamodel of the window it changes.
            super(window.getMetamodel());

            // set modify
            mWindow = window;
            mPackageName = packageName;
            mControllerName = controllerName;
            mSourcePathId = sourcePathId;
        }
        
        ///// PROTECTED METHODS
              
        // (non-Javadoc)
        // execute modifications on metadata
        // @see com.sap.ide.mmservices.core.MModificationService#doExecute()
        protected void doExecute() 
        {
            // set auto-notify
            Root root = mWindow.getRoot();
            boolean wasAutonotify = false;
            try 
            {
                // Only a root that had auto-notify on is switched back in finally.
                if (root.isAutoNotifyEnabled()) 
                {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }
                
                // create the controller
                // and set source path identifier
                Controller controller = createControllerMetadata(mWindow.getComponent(), mPackageName, mControllerName, mSourcePathId);
                
                // set type
                controller.setType(ControllerTypeEnum.WINDOW);

                // link window to controller (delagates modification to factory method)
                mWindow.setViewController(controller);
                
                // set the created controller for query methods of the super class
                setCreatedController(controller);
                
            }
            finally 
            {
                // Runs even when creation throws, so observers are still notified and auto-notify
                // is restored.
                if (wasAutonotify) 
                {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }

		/* (non-Javadoc)
		 * Checks if the window has no window controller
		 * 
		 * @see com.sap.ide.mmservices.core.Service#prepare()
		 */
		public boolean prepare()
		{
			// set initial return value
			setErrorMessage(null);
			// A window holds at most one controller, so an existing one blocks execution.
			if (mWindow.hasViewController())
			{
				// window has a window controller
				// set error message
				setErrorMessage(Messages.getString("MMWDServices.CtrCreationService.Error.WindowHasWindowCtr_XMSG"));
				// return false
				return false;
			}
			// return true
			return true;
		}
		
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#getAffectedObjects()
        public MDOChangeInfo getAffectedObjects() 
        {
            MDOChangeInfo changes = super.getAffectedObjects();
            // Both the owning component, which gets the new controller, and the window, which gets
            // the link, are changed.
            changes.getMDOsToModify().add(mWindow.getComponent());
            changes.getMDOsToModify().add(mWindow);
            return changes;
        }

        /* (non-Javadoc)
         * 
         * @see com.sap.ide.mmservices.core.Service#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs()
        {
        	MDOSet createdSet = super.getCreatedMDOs();
        	
        	Controller controller = getCreatedController();
        	// Before a successful execution there is no controller to report.
        	if (controller != null)
        	{
        		createdSet.add(getCreatedController());
        	}
        	
        	return createdSet;
        }
    }
    
    /**
     * <p>View controller creation service class.</p>
     *
     */
    private static class ViewControllerCreationService extends ControllerCreationService
    {
        // create a controller
        private View mView = null;
        private String mPackageName = null;
        private String mControllerName = null;
        private SourcePathIdentifier mSourcePathId = null;

        ///// CONSTRUCTOR

        public ViewControllerCreationService(View view)
        {
            // Uses the two-argument constructor, so the source path stays null and execution
            // throws at the source path check.
            this(view, ControllerService.getViewControllerName(view.getName()));
        }

        /**
         * <p>Constructor for <code>ViewControllerCreationService</code>. Uses <code>ControllerService</code> 
         * properties in order to name the new controller.</p>
         * 
         * @param view the <code>View</code> object to modify
         * @param controllerName the name of the new controller
         */
        private ViewControllerCreationService(View view, String controllerName)
        {
        	this(view, null /* default package */, controllerName);
        }
       
        public ViewControllerCreationService(View view, SourcePathIdentifier sourcePathId)
        {
        	// The controller takes the view's package.
        	this(view, view.getPackage(), ControllerService.getViewControllerName(view.getName()), sourcePathId);
        }
        
        private ViewControllerCreationService(View view, String packageName, String controllerName)
        {
        	this(view, packageName, controllerName, null);
        }
        
        private ViewControllerCreationService(View view, String packageName, String controllerName, SourcePathIdentifier sourcePathId)
        {
            // The service works on the metamodel of the view it changes.
            super(view.getMetamodel());

            // set modify
            mView = view;
            mPackageName = packageName;
            mControllerName = controllerName;
            mSourcePathId = sourcePathId;
        }
        
        ///// PROTECTED METHODS
              
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#doExecute()
        protected void doExecute() 
        {
            // set auto-notify
            Root root = mView.getRoot();
            boolean wasAutonotify = false;
            try 
            {
                // Only a root that had auto-notify on is switched back in finally.
                if (root.isAutoNotifyEnabled()) 
                {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }
                
                // create the controller
                // and set source path identifier
                Controller controller = createControllerMetadata(mView.getComponent(), mPackageName, mControllerName, mSourcePathId);
                
                // set type
                controller.setType(ControllerTypeEnum.VIEW);

                // link view to controller
                // delagates modification to factory method
                mView.setViewController(controller);
                
                // set the created controller for query methods of the super class
                setCreatedController(controller);
                
            }
            finally 
            {
                // Runs even when creation throws, so observers are still notified and auto-notify
                // is restored.
                if (wasAutonotify) 
                {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }

		/* (non-Javadoc)
		 * Checks if the view has no view controller
		 * 
		 * @see com.sap.ide.mmservices.core.Service#prepare()
		 */
		public boolean prepare()
		{
			// set initial return value
			setErrorMessage(null);
			// A view holds at most one controller, so an existing one blocks execution.
			if (mView.hasViewController())
			{
				// view has a view controller
				// set error message
				setErrorMessage(Messages.getString("MMWDServices.CtrCreationService.Error.ViewHasViewCtr_XMSG"));
				// return false
				return false;
			}
			// return true
			return true;
		}
		
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#getAffectedObjects()
        public MDOChangeInfo getAffectedObjects() 
        {
            MDOChangeInfo changes = super.getAffectedObjects();
            // Both the owning component, which gets the new controller, and the view, which gets
            // the link, are changed.
            changes.getMDOsToModify().add(mView.getComponent());
            changes.getMDOsToModify().add(mView);
            return changes;
        }
        
        /* (non-Javadoc)
         * 
         * @see com.sap.ide.mmservices.core.Service#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs()
        {
        	MDOSet createdSet = super.getCreatedMDOs();
        	
        	Controller controller = getCreatedController();
        	// Before a successful execution there is no controller to report.
        	if (controller != null)
        	{
        		createdSet.add(getCreatedController());
        	}
        	
        	return createdSet;
        }
    }
    
    /**
     * <p>Interface view controller creation service class.</p>
     *
     */
    private static class InterfaceViewControllerCreationService extends ControllerCreationService
    {
        // create a controller
        private InterfaceView mInterfaceView = null;
        private String mPackageName = null;
        private String mControllerName = null;
        private SourcePathIdentifier mSourcePathId = null;

        ///// CONSTRUCTOR

        public InterfaceViewControllerCreationService(InterfaceView iView)
        {
            // Uses the two-argument constructor, so the source path stays null and execution
            // throws at the source path check.
            this(iView, ControllerService.getInterfaceViewControllerName(iView.getName()));
        }

        /**
         * <p>Constructor for <code>InterfaceViewControllerCreationService</code>. Uses <code>ControllerService</code> 
         * properties in order to name the new controller.</p>
         * 
         * @param iView the <code>InterfaceView</code> object to modify
         * @param controllerName the name of the new controller
         */
        private InterfaceViewControllerCreationService(InterfaceView iView, String controllerName)
        {
        	this(iView, null /* default package */, controllerName);
        }
       
        public InterfaceViewControllerCreationService(InterfaceView iView, SourcePathIdentifier sourcePathId)
        {
        	// The controller takes the interface view's package.
        	this(iView, iView.getPackage(), ControllerService.getInterfaceViewControllerName(iView.getName()), sourcePathId);
        }
        
        private InterfaceViewControllerCreationService(InterfaceView iView, String packageName, String controllerName)
        {
        	this(iView, packageName, controllerName, null);
        }        
        
        private InterfaceViewControllerCreationService(InterfaceView iView, String packageName, String controllerName, SourcePathIdentifier sourcePathId)
        {
            // The service works on the metamodel of the interface view it changes.
            super(iView.getMetamodel());

            // set modify
            mInterfaceView = iView;
            mPackageName = packageName;
            mControllerName = controllerName;
            mSourcePathId = sourcePathId;
        }

        ///// PROTECTED METHODS
              
        // (non-Javadoc)
        // execute modifications to metadata
        // @see com.sap.ide.mmservices.core.MModificationService#doExecute()
        protected void doExecute() 
        {
            // set auto-notify
            Root root = mInterfaceView.getRoot();
            boolean wasAutonotify = false;
            try 
            {
                // Only a root that had auto-notify on is switched back in finally.
                if (root.isAutoNotifyEnabled()) 
                {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }
                
                // create the controller
                // and set source path identifier
                Controller controller = createControllerMetadata(mInterfaceView.getComponentInterface(), mPackageName, mControllerName, mSourcePathId);
                
                // set type
                controller.setType(ControllerTypeEnum.INTERFACE_VIEW);

                // link interface view to controller
                // delagates modification to factory method
                mInterfaceView.setViewController(controller);
                
                // set the created controller for query methods of the super class
                setCreatedController(controller);
                
            }
            finally 
            {
                // Runs even when creation throws, so observers are still notified and auto-notify
                // is restored.
                if (wasAutonotify) 
                {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }

		/* (non-Javadoc)
		 * Checks if the interface view has no controller
		 * 
		 * @see com.sap.ide.mmservices.core.Service#prepare()
		 */
		public boolean prepare()
		{
			// set initial return value
			setErrorMessage(null);
			// An interface view holds at most one controller, so an existing one blocks execution.
			if (mInterfaceView.hasViewController())
			{
				// interface view has a controller
				// set error message
				setErrorMessage(Messages.getString("MMWDServices.CtrCreationService.Error.InterfaceViewHasCtr_XMSG"));
				// return false
				return false;
			}
			// return true
			return true;
		}
		
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#getAffectedObjects()
        public MDOChangeInfo getAffectedObjects() 
        {
            MDOChangeInfo changes = super.getAffectedObjects();
            // The component interface is added by its MDO, and the interface view is added itself.
            changes.getMDOsToModify().add(mInterfaceView.getComponentInterface().getMDO());
            changes.getMDOsToModify().add(mInterfaceView);
            return changes;
        }
        
        /* (non-Javadoc)
         * 
         * @see com.sap.ide.mmservices.core.Service#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs()
        {
        	MDOSet createdSet = super.getCreatedMDOs();
        	
        	Controller controller = getCreatedController();
        	// Before a successful execution there is no controller to report.
        	if (controller != null)
        	{
        		createdSet.add(getCreatedController());
        	}
        	
        	return createdSet;
        }
    }

    /**
     * <p>Component controller creation service class.</p>
     *
     */
    private static class ComponentControllerCreationService extends ControllerCreationService
    {
        // create a controller
        private Component mComponent = null;
        private String mPackageName = null;
        private String mControllerName = null;
        private SourcePathIdentifier mSourcePathId = null;

        ///// CONSTRUCTOR

        public ComponentControllerCreationService(Component component)
        {
            // Uses the two-argument constructor, so the source path stays null and execution
            // throws at the source path check.
            this(component, ControllerCreationService.getComponentInterfaceControllerName(component.getName()));
        }

        private ComponentControllerCreationService(Component component, String controllerName)
        {
        	this(component,  null /* default package */, controllerName);
        }
        
        /**
         * <p>Constructor for <code>ComponentControllerCreationService</code>. Uses <code>ControllerService</code> 
         * properties in order to name the new controller.</p>
         * 
         * @param component the <code>Component</code> object to modify
         * @param sourcePathId the source path identifier for the new controller
         */
       
        public ComponentControllerCreationService(Component component, SourcePathIdentifier sourcePathId)
        {
        	// The package is always null, so the component controller lands in the default
        	// package.
        	this(component, null, ControllerCreationService.getComponentControllerName(component.getName()), sourcePathId);
        }
        
        private ComponentControllerCreationService(Component component, String packageName, String controllerName)
        {
        	this(component, packageName, controllerName, null);
        }
        
        private ComponentControllerCreationService(Component component, String packageName, String controllerName, SourcePathIdentifier sourcePathId)
        {
            // The service works on the metamodel of the component it changes.
            super(component.getMetamodel());

            // set modify
            mComponent = component;
            mPackageName = packageName;
            mControllerName = controllerName;
            mSourcePathId = sourcePathId;
        }
        
        ///// PROTECTED METHODS
              
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#doExecute()
        protected void doExecute() 
        {
            // set auto-notify
            Root root = mComponent.getRoot();
            boolean wasAutonotify = false;
            try 
            {
                // Only a root that had auto-notify on is switched back in finally.
                if (root.isAutoNotifyEnabled()) 
                {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }
                
                // create the controller
                // and set source path identifier
                Controller controller = createControllerMetadata(mComponent, mPackageName, mControllerName, mSourcePathId);
                
                // set type
                controller.setType(ControllerTypeEnum.COMPONENT);

                // link component to controller
                // delagates modification to factory method
                mComponent.setComponentController(controller);
                
                // set the created controller for query methods of the super class
                setCreatedController(controller);
                
            }
            finally 
            {
                // Runs even when creation throws, so observers are still notified and auto-notify
                // is restored.
                if (wasAutonotify) 
                {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }

		/* (non-Javadoc)
		 * Checks if the component has no component controller
		 * 
		 * @see com.sap.ide.mmservices.core.Service#prepare()
		 */
		public boolean prepare()
		{
			// set initial return value
			setErrorMessage(null);
			// A component holds at most one component controller, so an existing one blocks
			// execution.
			if (mComponent.hasComponentController())
			{
				// component has a component controller
				// set error message
				setErrorMessage(Messages.getString("MMWDServices.CtrCreationService.Error.CompHasCompCtr_XMSG"));
				// return false
				return false;
			}
			// return true
			return true;
		}
		
        // (non-Javadoc)
        // @see com.sap.ide.mmservices.core.MModificationService#getAffectedObjects()
        public MDOChangeInfo getAffectedObjects() 
        {
            MDOChangeInfo changes = super.getAffectedObjects();
            // Only the component is marked, since it both owns the new controller and holds the
            // link to it.
            changes.getMDOsToModify().add(mComponent);
            return changes;
        }
        
        /* (non-Javadoc)
         * 
         * @see com.sap.ide.mmservices.core.Service#getCreatedMDOs()
         */
        public MDOSet getCreatedMDOs()
        {
        	MDOSet createdSet = super.getCreatedMDOs();
        	
        	Controller controller = getCreatedController();
        	// Before a successful execution there is no controller to report.
        	if (controller != null)
        	{
        		createdSet.add(getCreatedController());
        	}
        	
        	return createdSet;
        }
    }

    
    ///// PRIVATE FIELDS
    
    // created controller
    private Controller mCreatedController = null;
    

}
