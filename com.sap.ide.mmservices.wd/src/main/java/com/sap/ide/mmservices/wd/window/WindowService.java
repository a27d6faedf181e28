/*
 * Provides metamodel services for Web Dynpro windows. WindowCreationService creates a window and
 * its navigation links. For the new component interface type it also creates a window controller;
 * for the old type it gives the window an interface view, either an existing one or a newly
 * created one. ImplementInterfaceViewService makes an existing window implement interface views by
 * pasting in their missing plugs and view containers and wiring inbound plugs to event handlers.
 * In both services, prepare validates the inputs and resets per-run state, doExecute makes the
 * changes, and the getters report the results afterwards. The static helpers create view
 * containers with generated numeric names, add a matching assignment to every view usage of the
 * view, and collect the windows affected by such a change.
 */
package com.sap.ide.mmservices.wd.window;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.controller.method.MethodService;
import com.sap.ide.mmservices.wd.intfview.InterfaceViewService;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.mmservices.wdbase.parameter.ParameterService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * Services for working with windows.
 *
 */
public abstract class WindowService extends AbstractMMService
{

	/**
	 * The constructor is private, so only the nested service classes can extend WindowService.
	 */
	private WindowService(Metamodel metamodel)
	{
		super(metamodel);
	}
	/**
	 * Creates a window with navigation links and, depending on the component interface type,
	 * either a window controller or an interface view reference; the sub-services it uses are kept
	 * so getCreatedMDOs can report what they created.
	 */
	public static class WindowCreationService extends WindowService
	{	
		private Component mComponent = null;
		private String mWindowName = null;
		private String mWindowPackage = null;
		private SourcePathIdentifier mSourcePathIdentifier = null;
		
		private Window mCreatedWindow = null;
		private NavigationLinks mCreatedNavigationLinks = null;
		
		private ControllerCreationService mControllerCreationService = null;
		private InterfaceViewService.InterfaceViewCreationService mInterfaceViewCreationService = null;
		
		private InterfaceView mExistingInterfaceViewToReference = null;
		private String mNewInterfaceViewNameToReference = null;
		
		
		
		
		/**
		 * Only the old component interface type accepts an interface view to reference; the other
		 * arguments are not checked until prepare.
		 */
		private WindowCreationService(Component component, String windowName,
																	String windowPackage, SourcePathIdentifier sourcePathIdentifier,
																	InterfaceView interfaceViewToReference)
		{
			super(component.getMetamodel());
					
			mComponent = component;
			mWindowName = windowName;
			mWindowPackage = windowPackage;
			mSourcePathIdentifier = sourcePathIdentifier;
			mExistingInterfaceViewToReference = interfaceViewToReference;
	
			// The mismatch is rejected at construction, so no service object is returned for a
			// new-type component with a referenced interface view.
			if((ComponentInterfaceService.isNewComponentInterfaceType(component)
				   && interfaceViewToReference != null))
			{
			  String error = Messages.getString("MMWDServices.WindowService.ReferenceAllowedForOldCI_XMSG");
			  setErrorMessage(error);
			  throw new MMServiceException(this.getClass(),"<init(Component, String, String, SourcePathIdentifier, InterfaceView)>",
																		   error);
			}      
			
		}
		
		/**
		 * Names the interface view that doExecute creates when no existing one was passed in; with
		 * a null name, doExecute derives the name from the window name instead.
		 */
		public void setNewInterfaceViewNameToReference(String name)
		{
			if(ComponentInterfaceService.isNewComponentInterfaceType(mComponent))
			{
				String error = Messages.getString("MMWDServices.WindowService.ReferenceAllowedForOldCI_XMSG");
				setErrorMessage(error);
				throw new MMServiceException(this.getClass(),"<setNewInterfaceViewNameToReference(String)>",
																		   error);
			}			    
			mNewInterfaceViewNameToReference = name;
		}
		
		/**
		 * The component is always modified; for old-type components, the component interface MDO
		 * is modified too, because doExecute may create an interface view in it.
		 */
		@Override
		public MDOChangeInfo getAffectedObjects()
		{
			MDOChangeInfo info = super.getAffectedObjects();
			
			info.getMDOsToModify().add(mComponent);
			
			if (!ComponentInterfaceService.isNewComponentInterfaceType(mComponent)) {
				//in this case also the CI is affected
				  info.getMDOsToModify().add(ComponentInterfaceService.getComponentInterface(mComponent).getMDO());
			}
			
			return info;
		}
		
		/**
		 * Checks run in a fixed order, and the first failing check sets its message and returns
		 * false, so only one error is reported at a time.
		 */
		protected boolean prepare()
		{
			setErrorMessage(null);
			 
			if(mSourcePathIdentifier == null)
			{
			  setErrorMessage(Messages.getString("MMWDServices.WindowService.NoSourcePathID_XMSG"));
			  return false;
			}

			if(mWindowPackage == null || mWindowPackage.length() == 0)
			{
			  setErrorMessage(Messages.getString("MMWDServices.WindowService.NoWindowPkg_XMSG"));
			  return false;
			}

			// check legality of window name
			if((mWindowName == null) || (mWindowName.length()==0))
			{
				setErrorMessage(Messages.getString("MMWDServices.WindowService.NoWindowName_XMSG"));
			  return false;  
			}
			
			if(mComponent == null)
			{
			  setErrorMessage(Messages.getString("MMWDServices.WindowService.NoParentComponent_XMSG"));
			  return false;  
			}

			// Clears results from an earlier run so that getCreatedMDOs does not report the window
			// or sub-services of a previous execution.
			mCreatedWindow = null;
			mControllerCreationService = null;
			mInterfaceViewCreationService = null;
			return true;
		}
		
		/**
		 * Runs in this order: window, navigation links, then either a controller (new type) or an
		 * interface view (old type); a failing step throws MMServiceException and leaves the steps
		 * already done in place.
		 */
		protected void doExecute()
		{
			// Records whether this method turned auto notify off, so the finally block re-enables
			// it only in that case and leaves a caller's disabled state untouched.
			boolean wasAutonotify = false;
			Root root = mComponent.getRoot();
			try
			{
	      // do everything as an atomic transaction
	     
	      if (root.isAutoNotifyEnabled())
	      {
	        root.disableAutoNotify();
	        wasAutonotify = true;

	      }
	     
							
	      //create Window
				try
				{
					// A CreateException becomes an error message with the exception detail, plus
					// an MMServiceException with a generic message that wraps the cause.
					mCreatedWindow = mComponent.createWindow(mWindowPackage,mWindowName,mSourcePathIdentifier); 
				}
				catch(CreateException e)
				{
      		setErrorMessage(Messages.getString("MMWDServices.WindowService.ErrorWindowCreation_XMSG")+e.getMessage());
      		throw new MMServiceException(this.getClass(),"doExecute()",Messages.getString("MMWDServices.WindowService.Exception.ErrorWindowCreation_XMSG"),e);
				}
				try
				{
					 // The navigation links take the package and name of the created window, as
					 // read back from it.
					 mCreatedNavigationLinks = mCreatedWindow.createNavigationLinks(
							 mCreatedWindow.getPackage(), mCreatedWindow.getName(), mSourcePathIdentifier);
				}
				catch(CreateException e)
				{
      		setErrorMessage(Messages.getString("MMWDServices.WindowService.ErrorLinkCreation_XMSG")+e.getMessage());
      		throw new MMServiceException(this.getClass(),"doExecute()",Messages.getString("MMWDServices.WindowService.Exception.ErrorLinkCreation_XMSG"),e);
				}
			
			
				//create Controller
				if (ComponentInterfaceService.isNewComponentInterfaceType(mComponent))
				{
				  // Only new-type components get a window controller; a sub-service that reports
				  // it cannot execute aborts with its own message appended.
				  mControllerCreationService = ControllerCreationService.createWindowControllerCreationService(mCreatedWindow,mSourcePathIdentifier);
				  if(!mControllerCreationService.canExecute())
				  {
				    String error = Messages.getString("MMWDServices.WindowService.ErrorWindowCtrCreation_XMSG")+mControllerCreationService.getErrorMessage();
				    setErrorMessage(error);
				    throw new MMServiceException(this.getClass(),"doExecute()", error);
				  }
				
				  mControllerCreationService.execute();
				
				  // After execute, a non-null error message from the sub-service is treated as a
				  // failure, even though no exception was raised.
				  if(mControllerCreationService.getErrorMessage()!=null) // just to be sure
				  {
					  String error = Messages.getString("MMWDServices.WindowService.Exception.ErrorWindowCtrCreation_XMSG")+mControllerCreationService.getErrorMessage();
					  setErrorMessage(error);
				    throw new MMServiceException(this.getClass(),"doExecute()", error);
				  }
				}
				
				//create and set the InterfaceView

				ComponentInterface componentInterface = ComponentInterfaceService.getComponentInterface(mComponent);

				// Old-type components reference an interface view in the component interface. An
				// existing view passed to the constructor wins; otherwise a new one is created in
				// the window's package.
				if (!ComponentInterfaceService.isNewComponentInterfaceType(mComponent))
				{
				  if(mExistingInterfaceViewToReference==null)
				  {					 
					  String interfaceViewName = null;
					  if(mNewInterfaceViewNameToReference!=null)
					  {
						  interfaceViewName = mNewInterfaceViewNameToReference;
					  }
					  else
					  {
						  // With no explicit name, the interface view name comes from the created
						  // window's name through InterfaceViewService.getInterfaceViewName with
						  // false as the second argument.
						  interfaceViewName = InterfaceViewService.getInterfaceViewName(mCreatedWindow.getName(),false);
					  }
				    String interfaceViewPackage = mWindowPackage;
					
					mInterfaceViewCreationService = InterfaceViewService.createInterfaceViewCreationService(componentInterface,interfaceViewName,interfaceViewPackage,mSourcePathIdentifier);
					
					if(!mInterfaceViewCreationService.canExecute())
					{
				       setErrorMessage(Messages.getString("MMWDServices.WindowService.ErrorIViewCreation_XMSG")+mInterfaceViewCreationService.getErrorMessage());
				       throw new MMServiceException(this.getClass(),"doExecute()", Messages.getString("MMWDServices.WindowService.Exception.ErrorIViewCreation_XMSG"));
					}  
					mInterfaceViewCreationService.execute();
					
					if(mInterfaceViewCreationService.getErrorMessage()!=null)
					{
						String error = Messages.getString("MMWDServices.WindowService.ErrorIViewCreation_XMSG")+mInterfaceViewCreationService.getErrorMessage();
			      setErrorMessage(error);
			      throw new MMServiceException(this.getClass(),"doExecute()", error);
					}
					// Links the newly created interface view to the window only after its creation
					// service reported no error.
					mCreatedWindow.setInterfaceView(mInterfaceViewCreationService.getCreatedInterfaceView());
				  }
				  else
				  {
				     mCreatedWindow.setInterfaceView(mExistingInterfaceViewToReference);
				  }
				}
			}
			finally
			{
				// Runs even when a step threw: observers are notified once for the batch of
				// changes, and only then is auto notify switched back on.
				if (wasAutonotify)
				{
					root.notifyObservers();
					root.enableAutoNotify();
				}
			}
	   
		}
		/**
		 * Each part is added only if it exists, so calling this after a failed run returns
		 * whatever was created before the failure, including MDOs from the sub-services.
		 */
		@Override
		public MDOSet getCreatedMDOs()
		{
			MDOSet mdos = super.getCreatedMDOs();
	        
			if(mCreatedWindow != null) mdos.add(mCreatedWindow);
			if(mControllerCreationService != null) mdos.add(mControllerCreationService.getCreatedMDOs());
			if(mCreatedNavigationLinks != null) mdos.add(mCreatedNavigationLinks);
			if(mInterfaceViewCreationService != null) mdos.add(mInterfaceViewCreationService.getCreatedMDOs());
			
			return mdos;
		}
		
		public Window getCreatedWindow()
		{
			return mCreatedWindow;
		}
		
	}
	
	/**
	 * Factory for WindowCreationService; the constructor throws at once if a new-type component is
	 * combined with a referenced interface view.
	 */
	public static WindowCreationService createWindowCreationService(Component component, String windowName,
			  String windowPackage, SourcePathIdentifier sourcePathIdentifier,InterfaceView interfaceViewToReference)
	{
		return new WindowCreationService(component, windowName, windowPackage,sourcePathIdentifier,interfaceViewToReference);
	}
	
	/**
	 * Makes a window implement interface views. For each view, it pastes in the plugs and view
	 * containers the window lacks, by name. It then ensures an event handler exists for every
	 * inbound plug and registers the view's containers on the window's containers of the same
	 * name.
	 */
	public static class ImplementInterfaceViewService extends WindowService
	{
		private Window mWindow = null;
		private InterfaceView[] mInterfaceViewsToImplement = null;
		private MetamodelClipboard mClipboard = null;
		
		private boolean mIgnoreOldComponentInterface = false;


		/**
		 * Plugs and view containers from the interface views that the window already had under the
		 * same name, across all processed interface views; getReusedObjects reports them.
		 */
		private ArrayList<DevelopmentObject> mAlreadyExistingGlobal = new ArrayList<DevelopmentObject>();
		/**
		 * Event handlers created in the window's view controller for inbound plugs that had none.
		 */
		private ArrayList<DevelopmentObject> mCreatedGlobal = new ArrayList<DevelopmentObject>();
		/**
		 * Objects produced by the clipboard pastes; stays null until prepare runs, which is why
		 * getCreatedObjects checks it.
		 */
		private ArrayList<DevelopmentObject> mCopiedObjectsGlobal = null;
		
		/**
		 * Unless the check is ignored, a non-null array for an old-type component is rejected
		 * here; prepare repeats the component-type check.
		 */
		private ImplementInterfaceViewService(Window window,
				InterfaceView[] interfaceViewsToImplement, boolean ignoreOldComponentInterface)
		{
			super(window.getMetamodel());
			mInterfaceViewsToImplement = interfaceViewsToImplement;
			mWindow = window;
			mIgnoreOldComponentInterface = ignoreOldComponentInterface;
			
			if(!ignoreOldComponentInterface)
			{
				if(	!ComponentInterfaceService.isNewComponentInterfaceType(window.getComponent()) &&
						interfaceViewsToImplement!=null)
				{
					String error = Messages.getString("MMWDServices.WindowService.AllowedForNewCI_XMSG");
					setErrorMessage(error);
					throw new MMServiceException(this.getClass(), "<init(Window, InterfaceView[])>",
							Messages.getString("MMWDServices.WindowService.AllowedForNewCI_XMSG") );
				}
			}
		}
		
		/**
		 * Can change the flag after construction; prepare and doExecute read the current value.
		 */
		public void setIgnoreOldComponentInterface(boolean value){
			mIgnoreOldComponentInterface = value;
		}
		
		/**
		 * Event handlers are created in the window's view controller, so that controller is
		 * affected along with the window.
		 */
		@Override
		public MDOChangeInfo getAffectedObjects()
		{
			MDOChangeInfo info = super.getAffectedObjects();
			
			info.getMDOsToModify().add(mWindow);
			info.getMDOsToModify().add(mWindow.getViewController());
			
			return info;
		}
		
		/**
		 * Fails on a null window, on an old-type component unless ignored, or on an empty array or
		 * any null element, setting the matching message.
		 */
		protected boolean prepare()
		{
			setErrorMessage(null);
			if(mWindow == null)
			{
				setErrorMessage(Messages.getString("MMWDServices.WindowService.WrongMethodWindowNull_XMSG"));
				return false;
			}
			if(!mIgnoreOldComponentInterface)
			{
				if (!ComponentInterfaceService.isNewComponentInterfaceType(mWindow.getComponent()))
				{
					setErrorMessage(Messages.getString("MMWDServices.WindowService.WrongMethodWindowOldComp_XMSG"));
					return false;
				}
			}
			if(mInterfaceViewsToImplement == null || mInterfaceViewsToImplement.length == 0)
			{
				setErrorMessage(Messages.getString("MMWDServices.WindowService.NoInterfaceView_XMSG"));
				return false;
			}
			
			// now check for nulls
			for(int i=0;i<mInterfaceViewsToImplement.length;i++)
			{
				if(mInterfaceViewsToImplement[i]==null)
				{
					setErrorMessage(Messages.getString("MMWDServices.WindowService.OneOrMoreIViewNull_XMSG"));
					return false;
				}	
			}
			
			// A fresh, cleared internal clipboard and new lists are set up here, so earlier
			// content or results do not leak into this run.
			mClipboard = Metamodel.createInternalClipboard();
			mClipboard.clear();
			mAlreadyExistingGlobal = new ArrayList<DevelopmentObject>();
			mCopiedObjectsGlobal = new ArrayList<DevelopmentObject>();

			mCreatedGlobal = new ArrayList<DevelopmentObject>();
			return true;
		}
		
		/**
		 * If the component is of the old type and the flag is not set, this returns without
		 * changing anything.
		 */
		protected void doExecute()
		{
			if(!mIgnoreOldComponentInterface)
			{
				if (!ComponentInterfaceService.isNewComponentInterfaceType(mWindow.getComponent()))
					return;
			}
			
			for(int i=0;i<mInterfaceViewsToImplement.length;i++)
			{
				// Each interface view is registered as implemented before its members are copied
				// into the window.
				mWindow.addImplementedInterfaceView(mInterfaceViewsToImplement[i]);
	      
				ArrayList<DevelopmentObject>
				alreadyExisting = new ArrayList<DevelopmentObject>();
				ArrayList<DevelopmentObject> toCopy = new ArrayList<DevelopmentObject>();
	
				// handle all  inbound plugs.
				InboundPlug[] inboundPlugs = mInterfaceViewsToImplement[i].
				  getInboundPlugs();
				for(int j = 0; j < inboundPlugs.length; j ++)
				{
	        
					// Plugs are matched by name only. For example, if the interface view has
					// inbound plugs A and B and the window already has A, then B is copied and A
					// is recorded as reused.
					if(!mWindow.hasInboundPlug(inboundPlugs[j].getName()))
						toCopy.add(inboundPlugs[j]);
					else 
						alreadyExisting.add(inboundPlugs[j]);
				}
	
				// handle all outbound plugs.
				OutboundPlug[] outboundPlugs = mInterfaceViewsToImplement[i].
				getOutboundPlugs();
				for(int j = 0; j < outboundPlugs.length; j++)
				{
					if(!mWindow.hasOutboundPlug(outboundPlugs[j].getName()))
					{
						toCopy.add(outboundPlugs[j]);
					}
					else
					{
						alreadyExisting.add(outboundPlugs[j]);
					}
	      
				}
	
	
				// handle the ViewContainers
				ViewContainer[] viewContainers = mInterfaceViewsToImplement[i].
				  getViewContainers();
				for(int j = 0 ;j < viewContainers.length;j++)
				{
					if(!mWindow.hasViewContainer(viewContainers[j].getName()))
					{
						toCopy.add(viewContainers[j]);
					}
					else
					{
						alreadyExisting.add(viewContainers[j]);
					}
				}
	
	 
	
				// The list is turned into an array because the clipboard copy takes an array of
				// development objects.
				DevelopmentObject[] objectsToCopy = new
				DevelopmentObject[toCopy.size()];
				objectsToCopy = toCopy.toArray(objectsToCopy);
	
	      
				// Reused objects are added to the run-wide list before the paste, so they are
				// recorded even if the paste then fails.
				mAlreadyExistingGlobal.addAll(alreadyExisting);
	
				// now copy everything that was considered as new
				if(objectsToCopy.length > 0)
				{
	      
					// Everything new for this interface view is copied and pasted into the window
					// in one paste process; a null process aborts the run.
					mClipboard.copy(objectsToCopy);
					PasteProcess process = mClipboard.initiatePaste(mWindow);
	      
					if(process == null)
					{
						String error = Messages.getString("MMWDServices.WindowService.CouldNotInitiatePaste_XMSG");
						setErrorMessage(error);
						throw new MMServiceException(this.getClass(), "doExecute()", error);
					}
	      
					// just to be on the safe side
					if(process.getObjectsToRefactor().length > 0)
					{
						// The paste is accepted only if it needs no refactoring, so any object
						// reported for refactoring aborts before execute.
						String error = Messages.getString("MMWDServices.WindowService.FoundObjNeedRefactored_XMSG");
						setErrorMessage(error);
						throw new MMServiceException(this.getClass(), "doExecute()", error);
					}
	      
					// Both exception types are rethrown as MMServiceException with the original
					// message, which is also set as the error message.
					try
					{
						DevelopmentObject[] copiedObjects = process.execute();
						mCopiedObjectsGlobal.addAll(Arrays.asList(copiedObjects));
					}catch(IncompleteRefactoringInfoException e)
					{
						// can not happen here, since we check for it.
						setErrorMessage(e.getMessage());
						throw new MMServiceException(this.getClass(), "doExecute()",e.getMessage(), e); 
					}catch(CreateException e)
					{
						setErrorMessage(e.getMessage());
						throw new MMServiceException(this.getClass(), "doExecute()",e.getMessage(), e); 
					}
				}
	      
				//now search for all in bound plugs that still have no implementation
				inboundPlugs = mInterfaceViewsToImplement[i].getInboundPlugs();
				// Inbound plugs are read again after the paste. Each plug's handler name comes
				// from PlugService; a missing handler is created in the window's view controller
				// and gets the plug's parameters copied to it. A handler that already exists is
				// kept without copying parameters.
				for(int j=0;j < inboundPlugs.length;j++)
				{
					String eventHandlerName = PlugService.getEventHandlerNameForInboundPlugName(
							     inboundPlugs[j].getName());
					EventHandler eventHandler = mWindow.getViewController().
					  getEventHandler(eventHandlerName);
					try
					{
						if(eventHandler == null)
						{
							MethodService.EventHandlerCreationService service = 
								MethodService.createEventHandlerCreationService(mWindow.getViewController(), 
										    eventHandlerName);
							if(!service.canExecute())
							{
								String error = Messages.getString("MMWDServices.WindowService.CannotCreateEventHandler_XMSG")+service.getErrorMessage();
								setErrorMessage(error);
								throw new MMServiceException(this.getClass(),"doExecute()", error);
							}
							service.execute();
							eventHandler = service.getCreatedEventHandler();
							mCreatedGlobal.add(eventHandler);
							if(eventHandler == null)
							{
								String error = Messages.getString("MMWDServices.WindowService.CouldNotCreateEventHandler_XMSG")+service.getErrorMessage();
								setErrorMessage(error);
								throw new MMServiceException(this.getClass(),"doExecute()", error);
							}	
	      			ParameterService.copyParameters(inboundPlugs[j],eventHandler);
						}
					}
					catch(MMServiceException e)
					{
						// A failure from the handler creation step is wrapped once more and
						// carries the original exception's message.
						setErrorMessage(e.getMessage());
						throw new MMServiceException(this.getClass(),"doExecute()",e.getMessage(),e);
					}
	      			
					// The window plug with the same name, whether pasted or already present, is
					// bound to the handler only when the handler is a ControllerEventHandler.
					InboundPlug implementationPlug =
						mWindow.getInboundPlug(inboundPlugs[j].getName());
						if(implementationPlug!=null)
						{
							if(eventHandler instanceof ControllerEventHandler)
							{
								implementationPlug.setEventHandler((ControllerEventHandler)eventHandler);
							}
						}
					}
	
				// now copy all ViewContainers to the interface view container of all
				// window viewcontainers.
				viewContainers =
				mInterfaceViewsToImplement[i].getViewContainers();
				// Each interface view container is attached to the window container of the same
				// name, unless it is already registered there, so repeated runs do not add it
				// twice.
				for(int j = 0; j < viewContainers.length; j++)
				{
					ViewContainer windowViewContainer =
					mWindow.getViewContainer(viewContainers[j].getName());
					if(windowViewContainer != null)
					{
						if(!windowViewContainer.hasInterfaceViewContainer(viewContainers[j]))
						{
							windowViewContainer.addInterfaceViewContainer(viewContainers[j]);
						}
					}
	  
				}
			}
		}
	
		/**
		 * Returns the created event handlers first, then the pasted objects, as a new array;
		 * before prepare runs, only the handler list contributes.
		 */
		public DevelopmentObject[] getCreatedObjects()
		{
			ArrayList<DevelopmentObject> list = new ArrayList<DevelopmentObject> (mCreatedGlobal);
			if(mCopiedObjectsGlobal != null)
			{
				list.addAll(mCopiedObjectsGlobal);
			}
	    
			DevelopmentObject[] objects = new DevelopmentObject[list.size()];
			objects = list.toArray(objects);
			return objects;
		}
	
		/**
		 * Returns a new array of the plugs and containers that were matched to existing ones by
		 * name.
		 */
		public DevelopmentObject[] getReusedObjects()
		{
			DevelopmentObject[] objects = new DevelopmentObject[mAlreadyExistingGlobal.size()];
			objects = mAlreadyExistingGlobal.toArray(objects);
			return objects;
		}
	}

	/**
	 * Convenience overload that keeps the old-component-interface check active.
	 */
	public static ImplementInterfaceViewService
	createImplementInterfaceViewService(Window window,
			InterfaceView[] interfaceViewsToImplement)
	{
		return createImplementInterfaceViewService(window,interfaceViewsToImplement,false);
	}
	
	/**
	 * Creates an instance of a service that implement given interface views within 
	 * Window.
	 * @param window the window MDO.
	 * @param interfaceViewsToImplement an array of interface views that shall be implemented
	 * by this window.
	 * @return ImplementInterfaceViewService an instance of the service.
	 */
	public static ImplementInterfaceViewService
	createImplementInterfaceViewService(Window window,
			InterfaceView[] interfaceViewsToImplement,boolean ignoreOldComponentInterface)
	{
		return new ImplementInterfaceViewService(window, interfaceViewsToImplement,ignoreOldComponentInterface);
	}
	
	

	/**
	 * Gets the Affected Object MDOs for the Creation of ViewContainer
	 * @param view  View MDO
	 * @return MDOChangeInfo
	 */
	public static MDOChangeInfo getMDOsAffectedByViewContainerCreationOrDeletion(View view)
	{
		// Collects the view plus every window using it and those windows' navigation links, since
		// adding or removing a container changes the view usages held by those windows.
		MDOChangeInfo mdoChangeInfo = new MDOChangeInfo(view.getMetamodel());
        MDOSet mdosToModify = mdoChangeInfo.getMDOsToModify();
        
		mdoChangeInfo.getMDOsToModify().add(view);
		getUsingWindows(view,mdosToModify);
		
		return mdoChangeInfo;
	}

	
	/**
	 * Gets the set of Windows using a View along with their Navigation links
	 * @param view View 
	 * @param mdoSet MDOSet the windows and navigation links are added to. 
	 */
	public static void getUsingWindows(View view, MDOSet mdoSet ) {
		 
		// find Windows 
		ViewUsage[] viewUsages = ServicesVSH.getViewUsagesUsingView(view);
	
		// The MDO that owns each view usage is cast to Window, and its navigation links are added
		// only when the window has them.
		for (int i=0; i < viewUsages.length; i++) {
		ViewUsage viewUsage  = viewUsages[i];
		Window window = (Window) viewUsage.getMDO();
		mdoSet.add(window);
		NavigationLinks navigationLinks = window.getNavigationLinks();
		
		if (navigationLinks!=null)  mdoSet.add(navigationLinks);
		
		}
	}
	
	
	/**
	 * Creates a View Container in the View Referenced by the View Element. 
	 * A ViewContainerAssignment is created in each ViewUsage of the View
	 * using the View Container.  
	 * @param  viewContainerUIElement View UI Element to which the container is being added.
	 *         It has a reference to the containing View.
	 * @return ViewContainer the created ViewContainer
	 */
	public static ViewContainer createViewContainer(ViewElement viewContainerUIElement)
	{
		// A null UI element yields null. Any exception in the body, including the
		// MMServiceException thrown for a CreateException, is wrapped again in an
		// MMServiceException with a generic message.
		try {
		if  (viewContainerUIElement == null) return null;
		ViewContainer viewContainer =  null;
		View view =  (View)viewContainerUIElement.getMDO();			
		// SimpleNameGenerator returns the counter as a decimal string and then increments it, so
		// starting at 1 picks the smallest unused positive number. For example, with containers
		// "1" and "2" present, the name is "3".
		SimpleNameGenerator simpleNameGenerator = new SimpleNameGenerator(1);
	    String viewContainerName;
		do {
			viewContainerName =  simpleNameGenerator.getNextName();
	    } while (view.hasViewContainer(viewContainerName));
		try {
		viewContainer =  view.createViewContainer(viewContainerName);
		}
		catch  (CreateException e ) 
		{
		  throw new MMServiceException(WindowService.class, "createViewContainer", Messages.getString("MMWDServices.WindowService.ViewContainerCreationFailed_XMSG"), e);
		}
		// The container is bound to its UI element before the view usages are updated with
		// assignments that point to it.
		viewContainer.setViewContainerUIElement(viewContainerUIElement);	   
	    updateViewUsages(view,viewContainer);	    
		return viewContainer;
		}
		catch (Exception e) {
			throw new MMServiceException(WindowService.class, "createViewContainer", Messages.getString("MMWDServices.WindowService.ExceptionOccured_XMSG"), e);
		}
	}
	/**
	 * Updates the View Usages created from Windows or Views that use this View by 
	 * adding a ViewContainerAssignent for the created  ViewContainer. 	 
	 * @param  view  View containing this View Container
	 * @param  newViewContainer ViewContainer that has been added to the View
	 * 
	 */
	private static void updateViewUsages(View view,  ViewContainer newViewContainer) {
		
		// Each usage gets its own name search starting from 1, so the new assignment's name can
		// differ between usages. For example, a usage with areas "1" and "2" gets "3", while one
		// with none gets "1".
		ViewUsage[] viewUsages = ServicesVSH.getViewUsagesUsingView(view);
		
		
		for (int i=0; i < viewUsages.length;i++) {
			ViewUsage viewUsage =   viewUsages[i];
			
			SimpleNameGenerator simpleNameGenerator = new SimpleNameGenerator(1);
		    String viewContainerAssignmentName;
			do {
				viewContainerAssignmentName =  simpleNameGenerator.getNextName();
		    } while (viewUsage.hasViewArea(viewContainerAssignmentName));
			ViewContainerAssignment viewContainerAssignment;
			try
			{
				viewContainerAssignment = viewUsage.createViewArea(viewContainerAssignmentName);
			}catch(CreateException e)
			{
			  throw new MMServiceException(WindowService.class, "updateViewUsages", Messages.getString("MMWDServices.WindowService.ViewContainerAssignmentFailed_XMSG"), e);
			}
			
		    // Points the new assignment at the container just created in the view, so every usage
		    // of the view has a slot for it.
		    viewContainerAssignment.setViewContainer(newViewContainer);
			
		}
	
	}
}
