/*
 * Creates view containers inside a view and reports what such changes touch. The static factory
 * returns a ViewContainerCreationService bound to one view and one name. Its prepare checks those
 * inputs and clears the last result, and doExecute creates the container. prepare must succeed
 * first, because doExecute uses the view without a null check. The static helpers build the change
 * info for creating, modifying or deleting a container, and check a proposed container name.
 */
package com.sap.ide.mmservices.wd.viewcontainer;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.CheckService;
import com.sap.ide.mmservices.core.internal.TextPoolCore;
import com.sap.ide.mmservices.wd.Messages;

/**
 * This service offers functionality for creating ViewContainers
 * within a View.
 */
 public abstract class ViewContainerService extends AbstractMMService {
   
  /**
   * Private constructor, for creating instances of service objects use methods:
   * createXXService().
   * 
   * @param mm
   */
  private ViewContainerService(final Metamodel mm) {
    // Being private, this constructor can only be called inside this class, so the factory method
    // is the way to obtain instances.
    super(mm);
  }
  
  /**
   * create a "Viewcontainer create" service
   * 
   * @param abstractView
   * @param xmlName the name of the view container to create
   * @return ViewContainerCreationService
   */  
  public static ViewContainerCreationService createViewContainerCreationService(final AbstractView abstractView, final String xmlName) {
   // A null abstractView fails with a NullPointerException in the constructor's getMetamodel call,
   // before prepare could report it as an error message.
   return new ViewContainerCreationService(abstractView, xmlName);
  }
  
  /**
   * This class offers functionality to create a <code>ViewContainer</code>.
   */
  public static class ViewContainerCreationService extends ViewContainerService {
  
    // --------------------
    // member variables
    // --------------------

    private AbstractView mAbstractView = null;
    private String mViewContainerName = null;
    /**
     * Stays null until doExecute succeeds; prepare resets it so a rerun does not expose the
     * container from an earlier run.
     */
    private ViewContainer mCreatedViewContainer = null;    

    // --------------------
    // construction
    // --------------------
  
    /**
     * Constructor for creating a ViewContainerService object.
     */
    private ViewContainerCreationService(final AbstractView abstractView, final String viewContainerName) {
      super(abstractView.getMetamodel());
      mAbstractView = abstractView;
      mViewContainerName = viewContainerName;
    }
  
    // --------------------
    // life cycle
    // --------------------
  
    /**
     * Checks that a view and a non-empty view container name are given.
     */
    protected boolean prepare() {
      // Clears any earlier error so that a successful check leaves no stale message behind.
      setErrorMessage(null);
      if (mAbstractView == null) {
        setErrorMessage(Messages.getString("MMWDServices.ViewContainerService.Error.NoViewGiven_XMSG"));
        return false;
      }
      // Null and "" are both rejected here, but identifier syntax is not checked;
      // isNewViewContainerNameValid does that separately.
      if (mViewContainerName == null || mViewContainerName.length() == 0) {
        setErrorMessage(Messages.getString("MMWDServices.ViewContainerService.Error.NoInPlugGiven_XMSG"));
        return false;
      }
      mCreatedViewContainer = null;
      return true;
    }
    
    /**
     * Creates the <code>ViewContainer</code> in the view, with auto notification suspended meanwhile.
     */
    protected void doExecute() {
      final Root root = mAbstractView.getRoot();
      // Records whether this call turned notification off, so the finally block restores only what
      // it changed and leaves an already disabled root untouched.
      boolean wasAutonotify = false;
      try {
        if (root.isAutoNotifyEnabled()) {
          root.disableAutoNotify();
          wasAutonotify = true;
        }
        try {
          // If creation throws, mCreatedViewContainer keeps the null set by prepare.
          mCreatedViewContainer = mAbstractView.createViewContainer(mViewContainerName);
        } catch (final CreateException e) {
          // The message is the localized prefix followed directly by the exception text, with no
          // separator added.
          final String error = Messages.getString("MMWDServices.ViewContainerService.Error.CreatingViewContainer_XMSG") + e.getMessage();
          setErrorMessage(error);
          // doExecute declares no checked exceptions, so the failure is rethrown as the runtime
          // MMServiceException with the CreateException as its cause.
          throw new MMServiceException(getClass(), "doExecute()", error, e);
        }
      } finally {
        // Runs after both success and failure, so observers get one batched notification before
        // auto notification is switched back on.
        if (wasAutonotify) {
          root.notifyObservers();
          root.enableAutoNotify();
        }
      }
    }
    
    // --------------------
    // access
    // --------------------

    /**
     * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
     */
    public MDOChangeInfo getAffectedObjects() {
      return getAffectedMDOsByViewContainerCreation(mAbstractView);
    }

    /**
     * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
     */
    public MDOSet getCreatedMDOs() {
      return super.getCreatedMDOs();
    }
    
    /**
     * @return ViewContainer
     */
    public ViewContainer getCreatedViewContainer() {
      return mCreatedViewContainer;
    }
        
  } // end: ViewContainerCreationService
  
  /**
   * Only the view's own MDO is added to the modify set; for example, a new container in view V
   * adds V's MDO and nothing else.
   */
  public static MDOChangeInfo getAffectedMDOsByViewContainerCreation(final AbstractView abstractView) {
    final MDOChangeInfo info = new MDOChangeInfo(abstractView.getMetamodel());
    
    info.getMDOsToModify().add(abstractView.getMDO());
    
    return info;
  }

  public static MDOChangeInfo getAffectedMDOsByViewContainerModification(final AbstractView abstractView, final ViewContainer viewContainer) {
    final MDOChangeInfo info = new MDOChangeInfo(abstractView.getMetamodel());
    
    info.getMDOsToModify().add(abstractView.getMDO());
    
    return info;
  }
  
  /**
   * Takes the metamodel and the MDO from the container itself, so no view argument is needed.
   */
  public static MDOChangeInfo getAffectedMDOsByViewContainerDeletion(final ViewContainer viewContainer) {
    final MDOChangeInfo info = new MDOChangeInfo(viewContainer.getMetamodel());
    
    info.getMDOsToModify().add(viewContainer.getMDO());
    
    return info;
  }
  
  
  /**
   * @see CheckService#isValidIdentifier(String)
   */
  public static String isNewViewContainerNameValid(final String name, final AbstractView abstractView) {
    // Returns null for a valid name, otherwise a message. Syntax is checked first, so a malformed
    // name gets the syntax message even if a container with that name exists.
    if (!CheckService.isValidIdentifier(name)) {
      return TextPoolCore.getInstance().getText(1, name);
    }
    // The duplicate message is the name placed between two localized text parts.
    if (abstractView.hasViewContainer(name)) {
      return Messages.getString("MMWDServices.ViewContainerService.ViewContainerExists.Part1_XMSG") + name + Messages.getString("MMWDServices.ViewContainerService.ViewContainerExists.Part2_XMSG");
    }
    return null;
  }  
}
