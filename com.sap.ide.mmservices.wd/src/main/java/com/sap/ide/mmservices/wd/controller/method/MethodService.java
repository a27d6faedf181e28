/*
 * Checks procedure names for clashes within a controller and creates event handlers through the
 * metamodel service framework. The static check looks at event handlers, methods, supply functions
 * and the accessors and mutators of calculated attributes, returning a localized message for the
 * first clash or null. The nested creation service reuses that check in prepare, which also
 * validates the controller and name and clears earlier results. doExecute relies on those checks,
 * such as a non-null controller, and creates and configures the handler while auto-notification of
 * the Web Dynpro root is suspended. The result is read back through getCreatedEventHandler.
 */
package com.sap.ide.mmservices.wd.controller.method;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.event.EventSource;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wdbase.types.TypeService;

public abstract class MethodService extends AbstractMMService {

  /**
   * Since the constructor is private, only inner classes can instantiate this class.
   */
  private MethodService(Metamodel metamodel) {
    super(metamodel);
  }
  
  
  /**
   * True when any of the checks in getProcedureExistsErrorMessage finds a clash, which is shown by
   * a non-null message.
   */
  public static boolean procedureExists(Controller controller, String name) {
    return (MethodService.getProcedureExistsErrorMessage(controller, name) != null);
  }
  
  
  /**
   * Returns null when the name is free, otherwise the message for the first kind of clash found,
   * checked in this order: event handler, method, supply function, then each calculated attribute
   * provider's getter and setter. Every message receives the name and the controller name as its
   * two arguments.
   */
  public static String getProcedureExistsErrorMessage(Controller controller, String name) {
    if (controller.hasEventHandler(name)) {
      return Messages.getString("MMWDServices.MethodService.Error.EventHandlerExists_XMSG",    //$NON-NLS-1$
                                new String[] { name, controller.getName() });
    }
    if (controller.hasMethod(name)) {
      return Messages.getString("MMWDServices.MethodService.Error.MethodNameExists_XMSG",   //$NON-NLS-1$
                                new String[] { name, controller.getName() });
    }
    if (controller.hasSupplyFunction(name)) {
      return Messages.getString("MMWDServices.MethodService.Error.SupplyFuncExists_XMSG",   //$NON-NLS-1$
                                new String[] { name, controller.getName() });
    }
    CalculatedAttributeProvider[] providers = controller.getCalculatedAttributeProviders();
    for (int i = 0; i < providers.length; i++) {
      // Accessor and mutator may be absent, so each is null-checked before its name is compared;
      // the comparison is case-sensitive.
      CalculatedAttributeMethod method = providers[i].getAccessor();
      if (method != null && method.getName().equals(name)) {
        return Messages.getString("MMWDServices.MethodService.Error.CalcAttrGetterExists_XMSG",  //$NON-NLS-1$
                                  new String[] { name, controller.getName() });
      }
      method = providers[i].getMutator();
      if (method != null && method.getName().equals(name)) {
        return Messages.getString("MMWDServices.MethodService.Error.CalcAttrSetterExists_XMSG",  //$NON-NLS-1$
                                  new String[] { name, controller.getName() });
      }
    }
    return null;
  }
  
  
  /**
   * The handler created through this overload has no event source and no subscribed event, both
   * stay null.
   */
  public static EventHandlerCreationService createEventHandlerCreationService(Controller controller, String eventHandlerName) {
    return new EventHandlerCreationService(controller, eventHandlerName);
  }
  
  
  public static EventHandlerCreationService createEventHandlerCreationService(Controller controller, String eventHandlerName,
                                                                              EventSource eventSource, Event event) {
    return new EventHandlerCreationService(controller, eventHandlerName, eventSource, event);
  }
  
  
  /**
   * Holds the inputs for one event handler creation and, after a successful doExecute, the created
   * handler.
   */
  public static class EventHandlerCreationService extends MethodService {
    private Controller          mController = null;
    private String              mEventHandlerName = null;
    private EventSource         mEventSource = null;
    private Event               mEvent = null;
    private EventHandler        mCreatedEventHandler = null;
    
    
    private EventHandlerCreationService(Controller controller, String eventHandlerName) {
      this(controller, eventHandlerName, null, null);
    }

    
    private EventHandlerCreationService(Controller controller, String eventHandlerName, EventSource eventSource, Event event) {
      // The service works on the metamodel that the controller belongs to.
      super(controller.getMetamodel());
      mController = controller;
      mEventHandlerName = eventHandlerName;
      mEventSource = eventSource;
      mEvent = event;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
     */
    public MDOChangeInfo getAffectedObjects() {
      MDOChangeInfo info = super.getAffectedObjects();
      // The controller is declared as modified because the new handler is created inside it.
      info.getMDOsToModify().add(mController);
      return info;
    }


    /**
     * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
     */
    protected boolean prepare() {
      // Clears any message left from an earlier run, so a successful prepare leaves no error
      // behind.
      setErrorMessage(null);

      if (mController == null) {
        setErrorMessage(Messages.getString("MMWDServices.MethodService.Error.NoController_XMSG"));     //$NON-NLS-1$
        return false;
      }

      // An empty name is rejected the same way as a missing one.
      if ((mEventHandlerName == null) || (mEventHandlerName.length() == 0)) {
        setErrorMessage(Messages.getString("MMWDServices.MethodService.Error.NoEventHandler_XMSG"));   //$NON-NLS-1$
        return false;
      }
      
      // Uses the same clash check as procedureExists, so the handler name must not match any
      // existing event handler, method, supply function or calculated attribute getter or setter
      // of the controller.
      String error = getProcedureExistsErrorMessage(mController, mEventHandlerName);
      if (error != null) {
        setErrorMessage(error);
        return false;
      }
      
      // Resets the result so getCreatedEventHandler returns null until doExecute succeeds.
      mCreatedEventHandler = null;
      
      return true;
    }


    /**
     * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
     */
    protected void doExecute() {
      WebDynproRoot webDynproRoot = (WebDynproRoot) mController.getRoot();
      // Records whether this call turned auto-notify off, so the finally block only restores
      // notification that was on before; if it was already off, no observers are notified here.
      boolean wasAutonotify = false;
      try {
        if (webDynproRoot.isAutoNotifyEnabled()) {
          webDynproRoot.disableAutoNotify();
          wasAutonotify = true;
        }
        // While auto-notify is off, the creation and the setters that follow reach observers only
        // through the single notifyObservers call in the finally block.
        mCreatedEventHandler = mController.createEventHandler(mEventHandlerName);
        // Every handler created here is public, and its type is set to null.
        mCreatedEventHandler.setVisibility(VisibilityEnum.PUBLIC);
        TypeService.setType(mCreatedEventHandler, null);
        // Source and event are null when the two-argument factory method was used.
        mCreatedEventHandler.setEventSource(mEventSource);
        mCreatedEventHandler.setSubscribedEvent(mEvent);
      }
      catch (CreateException e) {
        // The exception's message is appended to the localized prefix, stored as the service's
        // error message and rethrown wrapped in an MMServiceException.
        String error = Messages.getString("MMWDServices.MethodService.Error.CreatingEventHandler_XMSG") + e.getMessage();  //$NON-NLS-1$
        setErrorMessage(error);
        throw new MMServiceException(getClass(), "doExecute()", error, e);  //$NON-NLS-1$
      }
      finally {
        // Runs after success and failure alike, so auto-notify is re-enabled even when creation
        // throws; observers are notified before it is switched back on.
        if (wasAutonotify) {
          webDynproRoot.notifyObservers();
          webDynproRoot.enableAutoNotify();
        }
      }
    }


    /**
     * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
     */
    public MDOSet getCreatedMDOs() {
      return super.getCreatedMDOs();
    }


    /**
     * Null before a successful doExecute, and set back to null by each prepare.
     */
    public EventHandler getCreatedEventHandler() {
      return mCreatedEventHandler;
    }
  }
}
