/*
 * Provides metamodel services for Web Dynpro views, each built through a static factory that
 * returns a private or nested subclass. The subclasses delete the event bindings tied to an
 * action, delete the context bindings tied to a context element, add a UI element library to a
 * component, create an empty view, or create a full view with its controller. Each subclass
 * implements prepare to check or precompute its work and doExecute to change the metamodel. The
 * base class keeps an MDOSet of the main development objects being changed and reports it through
 * getAffectedObjects. Two static getDefinition helpers find a property's definition by walking up
 * the owning element's definition hierarchy.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.MetamodelService;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.controller.context.ContextService;
import com.sap.ide.mmservices.wd.plug.PlugService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implements services to create views and to delete bindings within views.
 */
public abstract class ViewService extends AbstractMMService {
  /**
   * Exposed only through getViewPostfix, so callers can build or strip the view name suffix
   * without hard-coding it.
   */
  private static final String POSTFIX_VIEW = "View";
  /**
   * Assigned only by the MDOSet constructor, which the MainDevelopmentObject constructor also
   * reaches; the Metamodel-only constructor leaves it null, so subclasses calling addAffectedMDOs
   * or getAffectedObjects must use one of the first two.
   */
  private MDOSet mMDOsToModify;

  /**
   * Creates a service to delete all event bindings that are linked to the given action.
   */
  public static ViewService createEventBindingDeletionService(Action action) {
    return new DeleteEventBindingService(action);
  }

  /**
   * Creates a service to delete all context bindings that are linked to the given context element.
   */
  public static ViewService createContextBindingDeletionService(ContextElement element) {
    return new DeleteContextBindingService(element);
  }

  /**
   * Creates a service to add the specified UI element library to the specified component.
   */
  public static ViewService createAddLibraryToComponentService(UIElementLibrary library, Component component) {
    return new AddLibraryService(library, component);
  }

  /**
   * Creates a service that creates an empty view in the given component.
   */
  public static EmptyViewCreationService createEmptyViewCreationService(Component component) {
    return new EmptyViewCreationService(component);
  }

  /**
   * Creates a service that creates a view in the given component.
   */
  public static ViewCreationService createViewCreationService(Component component, String viewName, String viewPackage, SourcePathIdentifier sourcePathIdentifier, boolean createTextView) {
    return new ViewCreationService(component, viewName, viewPackage, sourcePathIdentifier, createTextView);
  }

  /**
   * Returns the postfix for a view
   * @return the postfix for a view
   */
  public static String getViewPostfix() {
    return POSTFIX_VIEW;
  }

  /**
   * Registers the MDO that owns the action as the object to modify, then removes the event
   * bindings in that action's view.
   */
  private final static class DeleteEventBindingService extends ViewService {
    private final Action mAction;

    private DeleteEventBindingService(Action action) {
      super(action.getMDO());
      mAction = action;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean prepare() {
      // Checks only that the action's controller belongs to a full View; it returns true even when
      // no binding will match, so executing can be a no-op.
      return (mAction.getController().getView() instanceof View);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doExecute() {
      // Matches are collected before any delete, so no binding is removed while the iterator is
      // still walking the container tree.
      Set<UIElementEventBinding> bindingsToDelete = new HashSet<UIElementEventBinding>();
      View view = (View) mAction.getController().getView();
      MetamodelIterator iterator = view.getRootUIElementContainer().iterator();
      while (iterator.hasNext()) {
        DevelopmentObject object = iterator.next();
        if (object instanceof UIElementEventBinding) {
          UIElementEventBinding binding = (UIElementEventBinding) object;
          Action boundAction = binding.getBoundAction();
          // Bindings with no bound action are removed along with those bound to this action, so a
          // pass also clears dangling event bindings.
          if (boundAction == null || mAction.equals(boundAction)) {
            bindingsToDelete.add(binding);
          }
        }
      }
      // The first DeleteException stops the loop and is rethrown as an MMServiceException;
      // bindings already deleted in this pass stay deleted.
      try {
        for (Iterator<UIElementEventBinding> iter = bindingsToDelete.iterator(); iter.hasNext();) {
          UIElementEventBinding binding = iter.next();
          binding.delete();
        }
      }
      catch (DeleteException e) {
        throw new MMServiceException(DeleteEventBindingService.class, "doExecute", e.getMessage(), e);
      }
    }
  }

  /**
   * Finds the context bindings in prepare and deletes them in doExecute, scanning both the root
   * container and every context menu of the element's view.
   */
  private final static class DeleteContextBindingService extends ViewService {
    private final ContextElement mElement;
    /**
     * Filled by prepare and read by doExecute, so the bindings deleted are those found in the last
     * prepare.
     */
    private Set<UIElementContextBinding> mBindingsToDelete = new HashSet<UIElementContextBinding>();

    private DeleteContextBindingService(ContextElement element) {
      // getView runs before the object exists, so an element whose controller has no full View
      // makes the factory call itself throw.
      super(getView(element));
      mElement = element;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean prepare() {
      // Cleared first so that calling prepare again does not keep bindings found in an earlier
      // call.
      mBindingsToDelete.clear();
      View view = getView(mElement);
      MetamodelIterator iterator = view.getRootUIElementContainer().iterator();
      while (iterator.hasNext()) {
        DevelopmentObject object = iterator.next();
        if (object instanceof UIElementContextBinding) {
          UIElementContextBinding binding = (UIElementContextBinding) object;
          ContextElement boundElement = binding.getBoundContextElement();
          // As in event binding deletion, unbound bindings count as matches too, so they are
          // removed along with those bound to the element.
          if (boundElement == null || mElement.equals(boundElement)) {
            mBindingsToDelete.add(binding);
          }
        }
      }
      // Each context menu is walked by its own iterator with the same matching rule, and the
      // results go into the same set, so a binding found twice is kept once.
      for (int i = 0; i < view.getContextMenuCount(); i++) {
        iterator = view.getContextMenus()[i].iterator();
        while (iterator.hasNext()) {
          DevelopmentObject object = iterator.next();
          if (object instanceof UIElementContextBinding) {
            UIElementContextBinding binding = (UIElementContextBinding) object;
            ContextElement boundElement = binding.getBoundContextElement();
            if (boundElement == null || mElement.equals(boundElement)) {
              mBindingsToDelete.add(binding);
            }
          }
        }
      }
      // Unlike the event binding service, this reports false when nothing matches, so an element
      // with no bindings leaves nothing to execute.
      return !mBindingsToDelete.isEmpty();
    }

    @Override
    protected void doExecute() {
      // The result of canExecute is ignored; the loop deletes whatever mBindingsToDelete holds at
      // this point.
      canExecute();
      try {
        for (Iterator<UIElementContextBinding> iter = mBindingsToDelete.iterator(); iter.hasNext();) {
          UIElementContextBinding binding = iter.next();
          binding.delete();
        }
      }
      catch (DeleteException e) {
        throw new MMServiceException(DeleteContextBindingService.class, "doExecute", e.getMessage(), e);
      }
    }

    /**
     * Casts the element's MDO to Controller and accepts only a full View. Otherwise it throws,
     * appending the element's absolute context path to the localized message so the failing
     * element can be identified.
     */
    private static View getView(ContextElement element) {
      Controller controller = (Controller) element.getMDO();
      AbstractView abstractView = controller.getView();
      if (abstractView instanceof View) {
        return (View) abstractView;
      }
      throw new MMServiceException(DeleteContextBindingService.class, "getView", Messages.getString("MMWDServices.ViewService.Exception.ContextElementNotInView_XMSG") + ContextService.getAbsoluteContextElementPath(element), null);
    }
  }

  /**
   * Makes the component use a UI element library, and registers the component as the object to
   * modify.
   */
  private final static class AddLibraryService extends ViewService {
    private final UIElementLibrary mLibrary;
    private final Component mComponent;

    private AddLibraryService(UIElementLibrary library, Component component) {
      super(component);
      mLibrary = library;
      mComponent = component;
    }

    @Override
    protected boolean prepare() {
      // There is nothing to check ahead of time, because doExecute itself skips libraries that are
      // already used.
      return true;
    }

    @Override
    protected void doExecute() {
      UIElementLibrary[] libraries = mComponent.getUsedUIELibraries();
      // Prevents duplicates: if the component already uses libraries A and B, adding B changes
      // nothing, while adding C appends it.
      if (!Arrays.asList(libraries).contains(mLibrary)) {
        mComponent.addUsedUIELibrary(mLibrary);
      }
    }
  }

  /**
   * Wraps the single MDO in a new MDOSet, so the constructor chain records it as the object to
   * modify and takes its metamodel.
   */
  protected ViewService(MainDevelopmentObject mdoToModify) {
    this(new MDOSet(mdoToModify));
  }

  /**
   * Passes the set's metamodel to the superclass first, then keeps the set for getAffectedObjects.
   */
  protected ViewService(MDOSet mdos) {
    this(mdos.getMetamodel());
    mMDOsToModify = mdos;
  }

  protected ViewService(Metamodel metamodel) {
    super(metamodel);
  }

  protected abstract boolean prepare();

  /**
   * Adds the specified MDOs to the set of MDOs that have to be modified. 
   * 
   * @param mdos the MDOSet to add.
   */
  protected final void addAffectedMDOs(MDOSet mdos) {
    // Merges the given set into the existing one, so subclasses can widen the scope after
    // construction.
    mMDOsToModify.add(mdos);
  }

  @Override
  public final MDOChangeInfo getAffectedObjects() {
    // A new MDOChangeInfo is built on each call, so callers never share change info between calls.
    MDOChangeInfo changeInfo = new MDOChangeInfo(mMDOsToModify.getMetamodel());
    changeInfo.getMDOsToModify().add(mMDOsToModify);
    return changeInfo;
  }

  /**
   * Creates an empty view in a component and adds a corresponding inbound plug to it.
   */
  public static class EmptyViewCreationService extends ViewService {
    /**
     * The name is fixed, and prepare rejects components that already have an empty view, so this
     * service never creates a second one in a component.
     */
    private static final String EMPTY_VIEW_NAME = "EmptyView";
    private static final String EMPTY_VIEW_INBOUND_PLUG_NAME = "ShowEmptyView";
    private Component mComponent = null;
    private EmptyView mCreatedView = null;

    private EmptyViewCreationService(Component component) {
      super(component);
      mComponent = component;
    }

    @Override
    protected boolean prepare() {
      // Clears any error message left by an earlier run before checking again.
      setErrorMessage(null);
      if (mComponent == null) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.NoParentComponent_XMSG"));
        return false;
      }
      
      if (mComponent.hasEmptyView()) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.ComponentHasEmptyView_XMSG"));
        return false;
      }
      
      // Resets the result so getCreatedView does not return a view from an earlier run before
      // doExecute succeeds.
      mCreatedView = null;
      return true;
    }
    
    @Override
    protected void doExecute() {
      // Runs the creation with queued eventing on the component's root. A MetamodelException
      // becomes an MMServiceException with a localized error message, while the unchecked
      // MMServiceExceptions thrown by doCreate pass through as they are.
      MetamodelService.runWithQueuedEventing(new Runnable() {
		public void run() {
			try {
				doCreate();
			} catch (MetamodelException e) {
		      setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CreateEmptyView_XMSG") + e.getMessage());
		      throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
			}
		}
      }, mComponent.getRoot());
      
    }

    /**
     * Creates the empty view, then adds a STANDARD inbound plug named ShowEmptyView to it with a
     * PlugService, checking the plug service both before and after it runs.
     */
    private void doCreate() throws MetamodelException {
        mCreatedView = mComponent.createEmptyView(EMPTY_VIEW_NAME);
        
        PlugService.InboundPlugCreationService service = 
          PlugService.createInboundPlugCreationService(mCreatedView , EMPTY_VIEW_INBOUND_PLUG_NAME, null, InboundPlugTypeEnum.STANDARD);
        // A failed precondition of the plug service is reported with that service's own error
        // message appended.
        if (!service.canExecute()) {
          String error = Messages.getString("MMWDServices.ViewService.Error.CannotCreateInPlug_XMSG") + service.getErrorMessage();
          setErrorMessage(error);
          throw new MMServiceException(getClass(), "doExecute()", error);
        }
        service.execute();
        // The plug service signals failure during execution only through its error message, so a
        // non-null message is treated as an error.
        if (service.getErrorMessage() != null) {
          String error = Messages.getString("MMWDServices.ViewService.CouldNotCreateInPlug_XMSG") + service.getErrorMessage();
          setErrorMessage(error);
          throw new MMServiceException(getClass(), "doExecute()", error);
        }
   }

    /**
     * Returns the superclass's set unchanged; unlike ViewCreationService, it does not add the
     * created empty view.
     */
    @Override
    public MDOSet getCreatedMDOs() {
      return super.getCreatedMDOs();
    }

    /**
     * Returns the view created by this service
     * 
     * @return the view created by this service
     */
    public EmptyView getCreatedView() {
      return mCreatedView;
    }    
    
  }
  
  /**
   * Creates a view in a component together with its controller and, optionally, a default text view.
   */
  public static class ViewCreationService extends ViewService {
    private Component mComponent = null;
    private View mCreatedView = null;
    private ControllerCreationService mControllerCreationService = null;
    private String mViewName = null;
    private String mViewPackage = null;
    private SourcePathIdentifier mIdentifier = null;
    /**
     * The initial value does not matter, because the only constructor always overwrites it.
     */
    private boolean mCreateTextView = true;

    private ViewCreationService(Component component, String viewName, String viewPackage, SourcePathIdentifier sourcePathIdentifier, boolean createTextView) {
      super(component);
      mComponent = component;
      mViewName = viewName;
      mViewPackage = viewPackage;
      mIdentifier = sourcePathIdentifier;
      mCreateTextView = createTextView;
    }

    @Override
    protected boolean prepare() {
      // Checks run in a fixed order, and the first failure sets the message: with a valid
      // component and source path id but an empty package and a null name, only the missing
      // package is reported.
      setErrorMessage(null);
      if (mComponent == null) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.NoParentComponent_XMSG"));
        return false;
      }
      
      if (mIdentifier == null) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.NoSourcePathID_XMSG"));
        return false;
      }
      
      if ((mViewPackage == null) || (mViewPackage.length() == 0)) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.NoViewPkg_XMSG"));
        return false;
      }
      
      if ((mViewName == null) || (mViewName.length() == 0)) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.NoViewName_XMSG"));
        return false;
      }
      
      // Rejects a package and name pair the component already has, so a second view with the same
      // pair is not created.
      if (mComponent.hasView(mViewPackage, mViewName)) {
        setErrorMessage(Messages.getString("MMWDServices.ViewService.ViewExists_XMSG"));
        return false;
      }
      
      // Clears the results of an earlier run so getCreatedMDOs reports nothing stale before
      // doExecute succeeds.
      mCreatedView = null;
      mControllerCreationService = null;
      return true;
    }
    
    @Override
    protected void doExecute() {
      // Auto-notify is turned off while the view, controller and root elements are built. The
      // finally block then notifies observers once and turns it back on, even when an exception is
      // thrown, but only if auto-notify was on at the start.
      Root root = mComponent.getRoot();
      boolean wasAutonotify = false;
      try {
        if (root.isAutoNotifyEnabled()) {
          root.disableAutoNotify();
          wasAutonotify = true;
        }
        
        try {
          mCreatedView = mComponent.createView(mViewPackage, mViewName, mIdentifier);
        } catch (CreateException e) {
          setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CreateViewObject_XMSG") + e.getMessage());
          throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.CreateView_XMSG"), e);
        }
        
        // createView can return null without throwing, so the null result is handled as a separate
        // failure.
        if (mCreatedView == null) {
          setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CouldNotCreateView_XMSG"));
          throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.CouldNotCreateView_XMSG"));
        }
        
        // The controller service is checked three ways: its precondition, its error message after
        // execution, and whether it produced a controller at all.
        mControllerCreationService = ControllerCreationService.createViewControllerCreationService(mCreatedView, mIdentifier);
        if (!mControllerCreationService.canExecute()) {
          setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
          throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.CreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
        }
        mControllerCreationService.execute();
        if (mControllerCreationService.getErrorMessage() != null) {
          setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
          throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.CreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
        }
        // If no controller was created, the new view is deleted before throwing, so no view
        // without a controller is left behind; a failed delete is reported instead.
        if (mControllerCreationService.getCreatedController() == null) {
          try {
            mCreatedView.delete();
          } catch (DeleteException e) {
            setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.ViewCreationFailed_XMSG") + e.getMessage());
            throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.DeleteView_XMSG"), e);
          }
          setErrorMessage(Messages.getString("MMWDServices.ViewService.Error.CouldNotCreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
          throw new MMServiceException(getClass(), "doExecute()", Messages.getString("MMWDServices.ViewService.Error.CouldNotCreateViewController_XMSG") + mControllerCreationService.getErrorMessage());
        }
        
        // Creates the root UI element container, then reads it back from the view to serve as the
        // parent of the optional text view; the results of these services are not checked.
        ViewElementCreationService rootCreationService = ViewElementCreationService.createCreateRootContainerService(mCreatedView);
        rootCreationService.execute();
        ViewElement rootElement =  mCreatedView.getRootUIElementContainer();
        if (mCreateTextView) {
          // The default text comes from the localized message bundle.
          ViewElementCreationService service = ViewElementCreationService.createCreateDefaultTextViewService(rootElement, Messages.getString("MMWDServices.ViewService.DefaultText.HelloWorld_XMSG"));
          service.execute();
        }
      } finally {
        if (wasAutonotify) {
          root.notifyObservers();
          root.enableAutoNotify();
        }
      }
    }

    /**
     * Adds the created view and every MDO reported by the controller creation service to the
     * superclass's set, skipping whichever step never ran.
     */
    @Override
    public MDOSet getCreatedMDOs() {
      MDOSet mdos = super.getCreatedMDOs();
      if (mCreatedView != null) {
        mdos.add(mCreatedView);
      }
      if (mControllerCreationService != null) {
        mdos.add(mControllerCreationService.getCreatedMDOs());
      }
      return mdos;
    }

    /**
     * Returns the view created by this service
     * 
     * @return the view created by this service
     */
    public View getCreatedView() {
      return mCreatedView;
    }
    
  }

  /**
   * Returns the property's explicit definition if it has one. Otherwise it looks the name up on
   * the owner's element definition and then on each superclass, returning the first match that is
   * a ViewElementPropertyDef. A match of another kind is skipped and the search goes on upward, so
   * if the parent defines "text" as translatable and the grandparent as plain, the grandparent's
   * definition is returned. It returns null when the hierarchy runs out.
   */
  public static final ViewElementPropertyDef getDefinition(ViewElementProperty property) {
    if (property.getDefinition() != null) {
      return property.getDefinition();
    }
    ViewElementDefinition viewElementDef = property.getOwner().getDefinition();

    while (viewElementDef != null) {
      AbstractViewElementPropertyDef propertyDef = viewElementDef.getProperty(property.getName());
      if (propertyDef instanceof ViewElementPropertyDef) {
        return (ViewElementPropertyDef) propertyDef;
      }
      // The superclass is assumed to be another ViewElementDefinition; a null superclass ends the
      // loop.
      viewElementDef = (ViewElementDefinition) viewElementDef.getSuperClass();
    }
    return null;
  }

  /**
   * Same lookup as the ViewElementProperty overload, except that only a
   * TranslatableViewElementPropertyDef counts as a match.
   */
  public static final TranslatableViewElementPropertyDef getDefinition(TranslatableViewElementProperty property) {
    if (property.getDefinition() != null) {
      return property.getDefinition();
    }
    ViewElementDefinition viewElementDef = property.getOwner().getDefinition();

    while (viewElementDef != null) {
      AbstractViewElementPropertyDef propertyDef = viewElementDef.getProperty(property.getName());
      if (propertyDef instanceof TranslatableViewElementPropertyDef) {
        return (TranslatableViewElementPropertyDef) propertyDef;
      }
      viewElementDef = (ViewElementDefinition) viewElementDef.getSuperClass();
    }
    return null;
  }
}
