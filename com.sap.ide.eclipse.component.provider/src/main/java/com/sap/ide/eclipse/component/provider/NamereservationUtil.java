/*
 * Wraps name-server calls for reserving development-component names and reports the reservation
 * state of Java packages as display text. Callers pass a name as a String, an
 * IDevelopmentComponentNode or a DevelopmentComponent, and getComponentName turns it into a
 * reservation name. The DC methods return null or false when the namespace is null or the name
 * type is not supported, and let name-server failures propagate. getPackageNRState is separate: it
 * combines the online state, the package's reservation flags, the package's VFS file state and a
 * name check into one status string. All methods are static and share only the tracer.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.cimclient.WrapperException;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsGenericFolder;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.net.MalformedURLException;

import javax.naming.CompoundName;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

public class NamereservationUtil {

  /**
   * Still null when the tracer below is initialized during class initialization, so that
   * initializer loads the class through classForName and caches it here.
   */
  static Class namereservationUtilClass;
  private static TracerI theTracer = TracingManager.getTracer(namereservationUtilClass == null ? (namereservationUtilClass = classForName("com.sap.ide.eclipse.component.provider.NamereservationUtil")) : namereservationUtilClass);

  /**
   * Only the first item whose lower-cased name is ".dcdef" is checked, so ".DCDEF" also matches.
   * If listing the items fails, the error is logged and the result is false, the same as a folder
   * without that file.
   */
  public static boolean isDcDtrReserved(IVfsFolder folder) {
    IVfsFolderItem[] items = null;

    try {
      items = ((IVfsGenericFolder)folder).getFolderItems();
    } catch (VfsException e) {
      Util.logExceptionMessage(theTracer, 3, "get Folder Items failed",e);
    }

    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (".dcdef".equals(items[i].getName().toLowerCase())) {
          return NameServerUtil.isNamereservationSetted(items[i].asFile());
        }
      }
    }
    return false;
  }

  /**
   * Returns false without contacting the name server when there is no namespace or the name object
   * has an unsupported type. CommunicationFailureException from the lookup reaches the caller.
   */
  public static boolean isDCReserved(Object name, NameAllocator namespace) throws CommunicationFailureException {
    String myName;

    if (namespace == null) {
      return false;
    }

    myName = getComponentName(name);
    if (myName == null) {
      return false;
    }

    return NameServerUtil.isDCReserved(myName, namespace);
  }

  /**
   * The DC proxy is found from the file's local path, and that DC's development configuration
   * gives the name server URL. The reservation key comes from allocState, so reserveDC must
   * already have produced it.
   */
  public static boolean reserveDCinDTR(IVfsFile dc, String dcdefLocation, AllocationState allocState, NameAllocator namespace, IVfsActivity subActivity) throws Throwable {
    String url;
    IDCProxy proxy;

    proxy = DevelopmentConfigurationFactory.getInstance().getDCFromFile(new File(((IVfsFolderItem) dc).getLocalPath()));
    if (proxy == null) {
      throw new Exception(new StringBuffer().append("Name reservation for Dc faild, because no Dc for file ").append(((IVfsFolderItem) dc).getLocalPath()).append(" found").toString());
    }

    url = NameServerUtil.getNameserverURL(proxy.getDevelopmentConfiguration());
    return NameServerUtil.reserveInDTR(dc, "SAP_DevelopmentComponentName", dcdefLocation, allocState.getReservationKey(), url, subActivity, null);
  }

  /**
   * Returns null for a missing namespace or an unsupported name type. A name that is already
   * reserved raises an exception built from the "AllreadyReserved.error" message instead of being
   * reserved again.
   */
  public static AllocationState reserveDC(Object name, NameAllocator namespace) throws Throwable {
    String myName;
    String prefixes, tmp = null;

    if (namespace == null) {
      return null;
    }

    myName = getComponentName(name);
    if (myName == null) {
      return null;
    }

    if (NameServerUtil.isDCReserved(myName, namespace)) {
      throw new Exception(ComponentProviderMessages.format("AllreadyReserved.error", new String[] { myName }));
    }

    try {
      return NameServerUtil.reserveDC(myName, namespace);
    } catch (NameSyntaxViolation e) {
      prefixes = NameServerUtil.PrefixesToString(NamereservationUtil.getAllowedDCPrefixes(namespace));
      tmp = ((WrapperException)e).getMessage();
      if (tmp == null) {
        tmp = ComponentProviderMessages.getString("NameSyntaxViolationDC.error");
      }
      if (prefixes != null) {
        tmp += ComponentProviderMessages.format("NameSyntaxViolationDC.error", new String[] { myName, prefixes });
        throw new Exception(tmp);
      }
      throw e;
    }

  }

  /**
   * Returns true once the revert call comes back without throwing. Returns false only when there
   * was nothing to revert for: a null namespace or an unsupported name type.
   */
  public static boolean revertDCReservation(Object name, NameAllocator namespace) throws Throwable {
    String myName;

    if (namespace == null) {
      return false;
    }

    myName = getComponentName(name);
    if (myName == null) {
      return false;
    }

    NameServerUtil.revertDCReservation(myName, namespace);

    return true;
  }

  /**
   * Any other type, null included, yields null, which every caller treats as "nothing to do".
   */
  private static String getComponentName(Object name) {
    String myName = null;

    if (name instanceof String) {
      myName = (String) name;
    } else if (name instanceof IDevelopmentComponentNode) {
      myName = getDCReservationName((IDevelopmentComponentNode) name);
    } else if (name instanceof DevelopmentComponent) {
      myName = getDCReservationName((DevelopmentComponent) name);
    } else {
      myName = null;
    }
    return myName;
  }

  /**
   * Both overloads pass vendor and name to the same NameServerUtil method, so a node and a
   * component with equal vendor and name give the same reservation name.
   */
  public static String getDCReservationName(IDevelopmentComponentNode dcNode) {
    return NameServerUtil.getDCReservationName(dcNode.getVendor(), dcNode.getName());
  }

  public static String getDCReservationName(DevelopmentComponent dc) {
    return NameServerUtil.getDCReservationName(((Component) dc).getVendor(), ((Component) dc).getName());
  }

  /**
   * Null means either no namespace or a failed, logged request, so reserveDC cannot tell these
   * apart and falls back to rethrowing the violation.
   */
  public static CompoundName[] getAllowedDCPrefixes(NameAllocator namespace) {
    if (namespace == null) {
      return null;
    }
    try {
      return namespace.getAllowedPrefixList("SAP_DevelopmentComponentName");
    } catch (CommunicationFailureException e) {
      Util.logExceptionMessage(theTracer,3,"get Prefixes failed",e);
    }
    return null;
  }

  /**
   * Any user-facing result is possible here: "local" when offline or when the name is unreserved
   * and passes the check, a reservation or conflict message, or "Getting Status failed" when
   * reading the VFS file or checking the name fails.
   */
  public static String getPackageNRState(PackageObject pckg) {
    String state = "state not available";
    IPackageFragment resource;

    if (!UserValidator.isDefaultServerOnline()) {
      state = "local";
      return state;
    }

    resource = pckg.getFragment();

    IVfsFile file = null;
    // A null state counts as unreserved and leads to the name-syntax check branch.
    if ((pckg.getState() != null) && (pckg.getState().isReserved())) {
      try {
        file = PackageUtil.getVFSPackageFile(resource);
      } catch (VfsException e1) {
        Util.logExceptionMessage(theTracer,3,"Get Package status failed",e1);
        state = "Getting Status failed";
        return state;
      }
      // The name counts as reserved when the VFS file exists and is either not local-only or
      // checked out for create. For example, a local-only file that is checked out for create is
      // still reserved.
      if (file != null && (!(VfsFolderItemLocationState.LOCAL_ONLY).equals(((IVfsFolderItem) file).getLocationState()) || (VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE).equals(((IVfsActivityRecordedFolderItem) file).getActivityState()))) {
        state = "Name is reserved";
      } else {
        String reservedForComp = null;
        if (resource != null) {
          // Builds "vendor/name" of the DC that owns the package's project, to test whether the
          // caption names this DC.
          IDCExtendedProject dcProject = (IDCExtendedProject) DCProjectUtil.getDCProject((((IJavaElement) resource)).getJavaProject().getProject());
          IDevelopmentComponentNode _tempDcNode = dcProject.getDCNode();
          reservedForComp = new StringBuffer().append(_tempDcNode.getVendor()).append("/").append(_tempDcNode.getName()).toString();          
        }

        String caption = pckg.getState().getCaption();

        // This generic caption is treated as no caption: it is never shown in parentheses and
        // never matches this DC.
        if ("PACKAGE RESERVATION".equals(caption)) {
          caption = null;
        }

        // The caption ending with this DC's "vendor/name" separates the DC's own reservation from
        // another component's. Preliminary and final reservations get different texts for each
        // case.
        if (pckg.getState().isReservedPreliminary()) {

          if (caption != null && caption.endsWith(reservedForComp)) {
            state = "Package Name reverting is in progress.";
          } else {
            state = new StringBuffer().append("The Package is already reserved. You have to rename this package. ").append((caption != null) ? new StringBuffer().append(" (").append(caption).append(")").toString() : "").toString();
          }

        } else {

          if (caption != null && caption.endsWith(reservedForComp)) {
            state = "Inconsistent state. File representing package is missing or defect.";
          } else {
            state = new StringBuffer().append("Name is finally reserved by other Package. You have to rename this package. ").append((caption != null) ? new StringBuffer().append(" (").append(caption).append(")").toString() : "").toString();
          }

        }
      }
    } else {
      String prefixes;
      NameAllocator allocator = null;

      // If getting the allocator fails, the failure is logged and the name check is skipped, so
      // the result is "local".
      try {
        allocator = NameServerUtil.getNameAllocator((((IJavaElement) resource)).getJavaProject().getProject());
      } catch (MalformedURLException e3) {
        Util.logExceptionMessage(theTracer,3,"Get Nameallocator failed",e3);
      } catch (CommunicationFailureException e3) {
        Util.logExceptionMessage(theTracer,3,"Get Nameallocator failed",e3);
      }
      if (allocator != null) {
        try {
          // A name that passes the check for "SAP_DesignTimePackage" falls through to "local".
          allocator.checkName("SAP_DesignTimePackage", resource.getElementName());
        } catch (CommunicationFailureException e1) {
          Util.logExceptionMessage(theTracer,3,"Check Name failed",e1);
          state = "Getting Status failed";
          return state;
        } catch (NameSyntaxViolation e) {
          prefixes = null;
          try {
            prefixes = NameServerUtil.PrefixesToString(allocator.getAllowedPrefixList("SAP_DesignTimePackage"));
          } catch (CommunicationFailureException e2) {
            Util.logExceptionMessage(theTracer,3,"get allowed prefixes failed",e2);
          }
          if (prefixes != null) {
            state = new StringBuffer().append("Invalid Name: Packages should begin with ").append(prefixes).toString();
          } else {
            state = "Invalid Name";
          }
          return state;
        }
      }

      state = "local";
    }
    return state;
  }

  // loads a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class classForName(String name) {
      try {
          return Class.forName(name);
      }
      catch (ClassNotFoundException x) {
          throw new NoClassDefFoundError(x.getMessage());
      }
  }

} // end of class
