/*
 * Copies parameters from one parameterized feature to another, giving each copy the source
 * parameter's type. copyParameters validates both features, suspends the target root's
 * auto-notification, and runs one ParameterCopyService per source parameter whose name the target
 * lacks; it then notifies observers once and restores auto-notification. Each service checks its
 * inputs in prepare, creates the parameter in doExecute and reports failures through its error
 * message, which copyParameters turns into an MMServiceException.
 */
package com.sap.ide.mmservices.wdbase.parameter;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wdbase.framework.Messages;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

public abstract class ParameterService extends AbstractMMService {

  /**
   * Being private, this constructor lets only classes nested in this file extend ParameterService.
   */
  private ParameterService(Metamodel metamodel) {
    super(metamodel);
  }
  
  //////////////////////////////////////////////////////////////////////////////

  public static class ParameterCopyService extends ParameterService {
    
    private Parameter mParameter = null;
    
    private ParameterizedFeature mTargetObject = null;

    private Parameter mCreatedParameter = null;

    /**
     * Private, so copies are started only from code inside this file, such as copyParameters.
     */
    private ParameterCopyService(Parameter parameter, ParameterizedFeature targetObject) {
      super(parameter.getMetamodel());
      mParameter = parameter;
      mTargetObject = targetObject;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.mmservices.core.Service#getAffectedObjects()
     */
    @Override
    public MDOChangeInfo getAffectedObjects() {
      // Adds the target feature's MDO to the base change info so it is reported as modified.
      MDOChangeInfo info = super.getAffectedObjects();
      info.getAffectedMDOs().add(mTargetObject.getMDO());
      return info;
    }

    protected boolean prepare() {
      // Clears any earlier message so a later getErrorMessage reflects only this check.
      setErrorMessage(null);
      if (mParameter == null) {
        setErrorMessage(Messages.getString("WDBaseServicesPlugin.ParameterService.NoSource_XMSG")); //$NON-NLS-1$
        return false;
      }
      if (mTargetObject == null) {
        setErrorMessage(Messages.getString("WDBaseServicesPlugin.ParameterService.NoTarget1_XMSG")); //$NON-NLS-1$
        return false;
      }
      // A name clash is rejected; for a parameter "x" on a target already holding "x", the message
      // names "x" and the target.
      if (mTargetObject.hasParameter(mParameter.getName())) {
        setErrorMessage(Messages.getString("WDBaseServicesPlugin.ParameterService.TheParameter_XMSG") //$NON-NLS-1$
            + mParameter.getName() + Messages.getString("WDBaseServicesPlugin.ParameterService.AlreadyExists_XMSG") //$NON-NLS-1$
            + mTargetObject.getName() + "'"); //$NON-NLS-1$
        return false;
      }
      
      // Reset so getCreatedParameter returns null until doExecute creates a parameter again.
      mCreatedParameter = null;
      return true;
    }

    protected void doExecute() {
      // create parameter and use autonotify to make WDToolkit refresh the view
      WebDynproRoot webDynproRoot = (WebDynproRoot) mTargetObject.getRoot();
      String error;
      // Tracks whether this call disabled auto-notification; when copyParameters has already
      // disabled it, this stays false and only the outer call notifies.
      boolean wasAutonotify = false;
      try {
        if (webDynproRoot.isAutoNotifyEnabled()) {
          webDynproRoot.disableAutoNotify();
          wasAutonotify = true;
        }
        try {
          mCreatedParameter = mTargetObject.createParameter(mParameter.getName());
        } catch (CreateException e) {
          error = Messages.getString("WDBaseServicesPlugin.ParameterService.ErrorCreating_XMSG") //$NON-NLS-1$
              + e.getMessage();
          setErrorMessage(error);
          // The message is set before throwing, so callers see the failure either way.
          throw new MMServiceException(this.getClass(), Messages
              .getString("WDBaseServicesPlugin.ParameterService.doExecute_XMSG"), error, e); //$NON-NLS-1$
        }
        // The type is copied only when the source has one; otherwise the new parameter is left
        // untyped.
        if (mParameter.hasType()) {
          TypeService.setType(mCreatedParameter, new CompoundType(mParameter.getType()));
        }
      } finally {
        // Runs even after a failure, sending one notification for all changes and turning
        // auto-notification back on.
        if (wasAutonotify) {
          webDynproRoot.notifyObservers();
          webDynproRoot.enableAutoNotify();
        }
      }
    }

    @Override
    public MDOSet getCreatedMDOs() {
      return super.getCreatedMDOs();
    }

    /**
     * Null before a successful doExecute.
     */
    public Parameter getCreatedParameter() {
      return mCreatedParameter;
    }

  }

  /**
   * <p>
   * Copies parameters from one <code>ParameterizedFeature</code> to another,
   * where the corresponding <code>Type</code> will be assigned.
   * 
   * @param source
   *          <code>ParameterizedFeature</code>
   * @param target
   *          <code>ParameterizedFeature</code>
   * @throws MMServiceException
   *           <li>if source or target is null, or a parameter could not be copied.</li>
   */
  public static void copyParameters(ParameterizedFeature source, ParameterizedFeature target)
      throws MMServiceException {
    String error;

    // Null source or target fails at once, before the model is touched.
    if (source == null) {
      throw new MMServiceException(ParameterService.class, Messages
          .getString("WDBaseServicesPlugin.ParameterService.copyParam_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ParameterService.NoObject_XMSG")); //$NON-NLS-1$
    }
    if (target == null) {
      throw new MMServiceException(ParameterService.class, Messages
          .getString("WDBaseServicesPlugin.ParameterService.copyParams_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ParameterService.NoTarget_XMSG")); //$NON-NLS-1$
    }
    // use autonotify to make WDToolkit and views refresh properly
    WebDynproRoot webDynproRoot = (WebDynproRoot) target.getRoot();
    boolean wasAutonotify = false;
    try {
      if (webDynproRoot.isAutoNotifyEnabled()) {
        webDynproRoot.disableAutoNotify();
        wasAutonotify = true;
      }
      Parameter[] parameters = source.getParameters();
      for (int i = 0; i < parameters.length; i++) {
        // Parameters whose names already exist on the target are skipped silently; with source a,
        // b and a target holding b, only a is copied.
        if (!target.hasParameter(parameters[i].getName())) {
          ParameterCopyService service = new ParameterCopyService(parameters[i], target);
          // A service that cannot run aborts the loop, and its error message is put into the
          // thrown exception.
          if (!service.canExecute()) {
            error = Messages
                .getString("WDBaseServicesPlugin.ParameterService.ErrorCopying_XMSG") //$NON-NLS-1$
                + parameters[i].getName() + "': " + service.getErrorMessage(); //$NON-NLS-1$
            throw new MMServiceException(ParameterService.class, Messages
                .getString("WDBaseServicesPlugin.ParameterService.CopyParams_XMSG"), error); //$NON-NLS-1$
          }
          service.execute();
          // A non-null error message after execute also aborts the loop and names the failing
          // parameter.
          if (service.getErrorMessage() != null) {
            error = Messages
                .getString("WDBaseServicesPlugin.ParameterService.ErrorCopying_XMSG") //$NON-NLS-1$
                + parameters[i].getName() + "': " + service.getErrorMessage(); //$NON-NLS-1$
            throw new MMServiceException(ParameterService.class, Messages
                .getString("WDBaseServicesPlugin.ParameterService.CopyParams_XMSG"), error); //$NON-NLS-1$
          }
        }
      }
    } finally {
      if (wasAutonotify) {
        webDynproRoot.notifyObservers();
        webDynproRoot.enableAutoNotify();
      }
    }
  }
}
