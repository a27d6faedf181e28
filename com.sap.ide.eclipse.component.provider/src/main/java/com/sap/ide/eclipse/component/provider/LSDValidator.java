package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.provider.preference.DevConfPreferencePage;
import com.sap.ide.login.IValidityCheckerWithProgress;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.cimclient.CIMClient;
import com.sap.lcr.api.cimclient.CIMClientException;
import com.sap.lcr.api.cimclient.UnauthorizedUserException;
import com.sap.lcr.api.cimclient.WrapperException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checks whether the given user can reach the Landscape Directory, and reports the result as a
 * status rather than throwing.
 */
public class LSDValidator implements IValidityCheckerWithProgress {

  /**
   * A single shared instance is created lazily by getDefaultValidator without synchronization.
   */
  protected static LSDValidator defaultValidator;

  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  /**
   * Validates the user. Returns a Status containing the severity. In this case, the method returns
   * a corresponding warning if the user could not log on or no user exists for the logged on user
   * at the LSD.
   * 
   * @param in
   *                Data object containing the data to check
   * @param theProgressMonitor
   *                Progress monitor
   * @return Status
   */
  public IStatus validate(UserValidator.Data in, IProgressMonitor theProgressMonitor) {
    int severity = IStatus.OK;
    CIMClient cimClient = null;

    try {
      // If the client cannot be created, the failure is only logged; cimClient stays null and the
      // method returns an OK status with code -1 and an empty message.
      cimClient = DevConfManager.getCIMClient(in.getUser(), in.getPassword(), UserValidator
          .getKeyStore());
    } catch (CIMClientException e) {
      Util.logExceptionMessage(theTracer, 3, "Get Landscape Directory Client failed", e);
    }

    String lsdInfoText = "";
    // The code stays -1 unless ping succeeds, so callers can tell "no client" (-1) apart from
    // "ping succeeded" (0).
    int severityExceptionCode = -1;
    if (cimClient != null) {
      theProgressMonitor.subTask(new StringBuffer().append("Landscape Directory :").append(
          cimClient.getHost()).append(":").append(cimClient.getPort()).toString());

      try {
        cimClient.ping();
        severityExceptionCode = 0;
      } catch (CIMClientException e) {
        // Any ping failure is a warning; only an unauthorized user raises it to an error below.
        severity = IStatus.WARNING;
        lsdInfoText = new StringBuffer().append("Landscape Directory ").append(cimClient.getHost())
            .append(":").append(cimClient.getPort()).append(" ").append(((WrapperException) e).getMessage()).toString();
        if (e instanceof UnauthorizedUserException) {
          severity = IStatus.ERROR;
        }
      }
    }

    // Clears the sub task label shown above so the host and port do not linger after validation.
    theProgressMonitor.subTask("");
    Status result = new Status(severity, "com.sap.ide.component.provider", severityExceptionCode, lsdInfoText, null);

    return result;
  }

  /**
   * Gets the default validator.
   * 
   * @return LSDValidator
   */
  public static LSDValidator getDefaultValidator() {

    if (defaultValidator == null) {
      defaultValidator = new LSDValidator();
    }

    return defaultValidator;
  }

  /**
   * Validate whether the client is interested in validation based on the information contained in
   * the progressMonitor. The interested client will revalidate whenever the user executes a
   * different action, such as clicking around the preference page.
   * 
   * @param progressMonitor -
   *                progress monitor
   */
  public boolean canValidate(IProgressMonitor progressMonitor) {

    // only check, if a development configuration pool URL is configured
    String url = DevConfPreferencePage.getDevConfPoolURL();
    // Validation is skipped when the pool URL is null or empty.
    return ((url != null) && (url.length() > 0));

  }
}
