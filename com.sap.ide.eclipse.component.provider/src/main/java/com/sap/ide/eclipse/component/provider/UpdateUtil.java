/*
 * Turns changes to development components, repository folder items, model elements and workspace
 * files into deltas posted to ComponentDeltaTreeProvider, and refreshes the object behind an
 * element. For unique names whose first parameter is "active" or "inactive", the same delta is
 * posted for both variants. A static refresh-mode flag gates refreshElement, so callers set it
 * before refreshing and reset it afterwards. specialFileCheck reacts to file deltas on a .dcdef
 * file or on a file in a folder named "def" by posting a TOTALLY_CHANGED delta for the DC of the
 * enclosing project.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerManager;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.sap.tc.devconf.SyncException;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;


public class UpdateUtil {

  private static TracerI theTracer =
    TracingManager.getTracer(UpdateUtil.class);
  
  /**
   * Shared by all callers and holds no count: if two callers each set it, the first reset turns it
   * off for both.
   */
  private static boolean refreshMode = false;

  
  public static void updateDC(IDevelopmentComponentNode dcNode,
                              ModelDeltaNodeKind kind) {
    if (dcNode == null) {
      return;
    }
    
    // setParameter rewrites parameter 0, so this relies on the DC name carrying at least one
    // parameter; the second call turns the same name into its inactive twin.
    UniqueName uin = ComponentMetaDataUtil.createDCName(dcNode, "active");
    uin = setParameter(uin, "active");
    ComponentDeltaTreeProvider.addDelta(uin, kind);
    
    uin = setParameter(uin, "inactive");
    ComponentDeltaTreeProvider.addDelta(uin, kind);
  }
  
  
  public static void updateFolderItem(IVfsFolderItem folderItem,
                                      ModelDeltaNodeKind kind) {
    // Released items get no delta at all; for the others, both names are built directly for each
    // state rather than through setParameter.
    if (!folderItem.isReleased()) {
      UniqueName uin =
        ComponentMetaDataUtil.createVfsFolderItemName(folderItem, "active");
      ComponentDeltaTreeProvider.addDelta(uin, kind);
      
      uin =
        ComponentMetaDataUtil.createVfsFolderItemName(folderItem, "inactive");
      ComponentDeltaTreeProvider.addDelta(uin, kind);
    }
  }
  
  
  public static void updateElement(Element element, ModelDeltaNodeKind kind) {
    // Goes through the private overload, which either duplicates the delta for active and inactive
    // or posts it once as is.
    updateElement(element.getUniqueName(), kind);
  }
  
  
  /**
   * Returns true when the refresh mode is set.
   */
  public static boolean isRefreshMode() {
    return refreshMode;
  }

  
  /**
   * Enables the refresh mode.
   */
  public static void setRefreshMode() {
    refreshMode = true;
  }
  
  
  /**
   * Disables the refresh mode.
   */
  public static void resetRefreshMode() {
    refreshMode = false;
  }
  

  /**
   * Refreshes the object behind the given element; does nothing
   * unless the refresh mode is set.
   */
  public static void refreshElement(Element element) {
    // With the flag off nothing is refreshed, not even the name lookups below.
    if (!isRefreshMode()) {
      return;
    }
    
    UniqueName uin = element.getUniqueName();
    String sd = uin.getSubDomain();
    Object obj = ObjectUtil.getComponentObject(element);

    // The first matching branch wins. Because the subdomain test comes before the PackageObject
    // test, an object with the PackageFolder subdomain takes the project-wide branch.
    if (obj instanceof IDevelopmentConfiguration) {
      IDevelopmentConfiguration devConf = (IDevelopmentConfiguration) obj;
      
      // Only local configurations refresh their DC list; other configurations are left untouched.
      if (devConf.isLocalConfiguration()) {
        try {
          devConf.refreshLocalDCsList();
        } catch (DevConfigException e) {
          // Failures are logged, shown to the user and swallowed, so the caller carries on.
          Util.logExceptionMessage(theTracer, 2, "Refresh Local DCs List failed", e);
          Util.showException(e, null);
       }
      }
    
    } else if (obj instanceof ICompartmentNode) {
      try {
        ICompartmentNode compNode = (ICompartmentNode) obj;
        // In offline mode nothing is refreshed, including both SC nodes.
        if (!compNode.getConfiguration().isInOfflineMode()) {
          // If this throws SyncException, the SC refreshes below are skipped.
          compNode.refreshArchiveSyncState(ComponentUtil.getBuildVariant(element));
          
          ISoftwareComponentNode activeSc = compNode.getActiveSCNode();
          if (activeSc != null) {
            activeSc.refresh();
          }
          
          ISoftwareComponentNode inactiveSc = compNode.getInactiveSCNode();
          if (inactiveSc != null) {
            inactiveSc.refresh();
          }
        }
      } catch (SyncException e) {
        Util.logExceptionMessage(theTracer, 2, "Refresh of Archive Sync State failed", e);
        Util.showException(e, null);
      }
      
    } else if (obj instanceof ISoftwareComponentNode) {
      ((ISoftwareComponentNode) obj).refresh();

    } else if (obj instanceof IDevelopmentComponentNode) {
      ((IDevelopmentComponentNode) obj).refresh();
      
    } else if (obj instanceof IVfsFolder) {
      // The catch does not return, so refreshState still runs after a failed refreshFolderItems.
      try {
        ((IVfsFolder) obj).refreshFolderItems();
      } catch (VfsException e) {
        Util.logExceptionMessage(theTracer, 2, "Refresh of Folder Items failed", e);
        Util.showException(e, null);
      }
      ((IVfsFolder) obj).refreshState();
      
    } else if (obj instanceof IVfsFile) {
      ((IVfsFile) obj).refreshState();
      
    } else if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.PackageFolder")) {
      // Refreshes name reservations for the whole parent project rather than for one package.
      NameServerManager.refreshProjectPackageNR(DCProjectUtil.getParentProject(element));
      
    } else if (obj instanceof PackageObject) {
      PackageObject packObj = (PackageObject) obj;
      NameServerManager.refreshPackage(packObj.getFragment());
      
    }
  }
  
  
  public static void specialFileCheck(IResource resource, int kind) {
    // Only ADDED, REMOVED and CHANGED deltas on files count. Other kinds and non-file resources
    // are ignored.
    if (((kind == IResourceDelta.ADDED)
      || (kind == IResourceDelta.REMOVED)
      || (kind == IResourceDelta.CHANGED))
        && (resource.getType() == IResource.FILE)) {

      IResource parent = resource.getParent();
      // Example: /p/.dcdef has project p as its parent and triggers an update. /p/def/a.xml climbs
      // from folder def to p. /p/src/def/a.xml climbs to folder src, which is not a project, so
      // nothing happens; a .dcdef inside def likewise has a folder parent.
      if (resource.getName().equals(".dcdef")) {
        projectDCUpdateCheck(parent);
        
      } else if (parent instanceof IFolder) {
        if (parent.getName().equals("def")) {
          parent = parent.getParent();
          projectDCUpdateCheck(parent);
        }
      }
    }
  }
  
  
  private static void projectDCUpdateCheck(IResource resource) {
    // Non-project resources are ignored. A project without a DC node yields null, which updateDC
    // drops.
    if (resource instanceof IProject) {
      IDevelopmentComponentNode dcNode =
        ComponentUtil.getDCNode((IProject) resource);
      updateDC(dcNode, ModelDeltaNodeKind.TOTALLY_CHANGED);
	  }
  }
  
  
  private static void updateElement(UniqueName uin, ModelDeltaNodeKind kind) {
    // A name whose first parameter is neither "active" nor "inactive" gets no delta at all; a name
    // without parameters gets exactly one.
    if (uin.getParametersCount() > 0) {
      String param = uin.getParameter(0);
      if (param.equals("active") || param.equals("inactive")) {

        uin = setParameter(uin, "active");
        ComponentDeltaTreeProvider.addDelta(uin, kind);
        
        uin = setParameter(uin, "inactive");
        ComponentDeltaTreeProvider.addDelta(uin, kind);
      }
      
    } else {
      ComponentDeltaTreeProvider.addDelta(uin, kind);
    }
  }
  
  
  private static UniqueName setParameter(UniqueName uin, String state) {
    // Builds a new name and leaves uin untouched. Index 0 is always overwritten, so pc must be at
    // least 1. Example: parameters ("inactive", "x") with state "active" give ("active", "x").
    int pc = uin.getParametersCount();
    String[] param = new String[pc];
    param[0] = state;
    for (int i = 1; i < pc; ++i) {
      param[i] = uin.getParameter(i);
    }
    UniqueName newUin = ModelAccess.createUniqueName(uin.getDomain(), uin.getSubDomain(),
                                                     uin.getLocation(), uin.getName(), param);
    
    return newUin;
  }
}
