/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): a development
 * configuration instantiated from its definition <root>/.confdef on this machine. Its DCs live in
 * <root>/<compartment>/<vendor>/<name>, "/" of a name written as "~". A configuration naming a
 * change management server keeps its definition but reaches no server: repository, build server
 * and name server requests are refused.
 */
package com.sap.tc.devconf;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.sap.tc.complib.DevelopmentConfiguration;

public class LocalDevelopmentConfiguration implements IDevelopmentConfiguration {
  private final File root;
  private final DevelopmentConfiguration data;
  private final List compartmentNodes = new ArrayList();
  private final Map defaultBuildVariants = new HashMap();
  private final List listeners = new ArrayList();

  public LocalDevelopmentConfiguration(File root, DevelopmentConfiguration data) {
    this.root = root;
    this.data = data;
    for (Iterator it = data.getCompartments().values().iterator(); it.hasNext();) {
      compartmentNodes.add(new LocalCompartmentNode(this, (com.sap.tc.complib.Compartment) it.next()));
    }
  }

  private LocalCompartmentNode compartmentNode(String name) {
    for (Iterator it = compartmentNodes.iterator(); it.hasNext();) {
      LocalCompartmentNode node = (LocalCompartmentNode) it.next();
      if (node.getCompartment().getName().equals(name)) {
        return node;
      }
    }
    return null;
  }

  /** The compartment whose folder holds the given path; null if none does. */
  com.sap.tc.complib.Compartment compartmentOf(File path) {
    String p = path.getAbsolutePath() + File.separator;
    for (Iterator it = compartmentNodes.iterator(); it.hasNext();) {
      com.sap.tc.complib.Compartment c = ((LocalCompartmentNode) it.next()).getCompartment();
      if (p.startsWith(new File(root, c.getName()).getAbsolutePath() + File.separator)) {
        return c;
      }
    }
    return null;
  }

  private File componentFolder(String compartment, String vendor, String name) {
    return new File(new File(new File(root, compartment), vendor), name.replace('/', '~'));
  }

  private String refusal(String what) {
    return what + " needs the servers of development configuration " + data.getName() + "; none answers on this machine";
  }

  public Object checkCreateComponentConditions(String compartmentName, String vendor, String name, String parentVendor, String parentName) {
    return refusal("creating a component in the repository");
  }

  /** Null when a local component may be created; otherwise the reason why not. */
  public Object checkCreateLocalComponentConditions(String compartmentName, String vendor, String name, String parentVendor, String parentName) {
    if (compartmentNode(compartmentName) == null) {
      return "no compartment " + compartmentName + " in development configuration " + data.getName();
    }
    if (new File(componentFolder(compartmentName, vendor, name), ".dcdef").exists()) {
      return "development component " + vendor + "/" + name + " exists already";
    }
    try {
      com.sap.tc.complib.namecheck.NameChecker.checkComponentName(name);
    } catch (com.sap.tc.complib.namecheck.NameCheckException e) {
      return e.getMessage();
    }
    return null;
  }

  public com.sap.tc.devconf.IDCProxy createComponent(String compartmentName, String vendor, String name, String parentVendor, String parentName, com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.CheckoutException {
    throw new SyncException(refusal("creating " + vendor + "/" + name + " in the repository"));
  }

  /** Writes the definition of a new DC (name and vendor) into its folder of the compartment, with the folder def of its public parts. */
  public com.sap.tc.devconf.IDCProxy createLocalComponent(String compartmentName, String vendor, String name, String parentVendor, String parentName) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException {
    com.sap.tc.complib.namecheck.NameChecker.checkComponentName(name);
    Object reason = checkCreateLocalComponentConditions(compartmentName, vendor, name, parentVendor, parentName);
    if (reason != null) {
      throw new CreateException(reason.toString());
    }
    File folder = componentFolder(compartmentName, vendor, name);
    new File(folder, "def").mkdirs();
    String definition = "<development-component><name>" + name + "</name><vendor>" + vendor + "</vendor></development-component>";
    try {
      java.nio.file.Files.write(new File(folder, ".dcdef").toPath(), definition.getBytes("UTF-8"));
    } catch (java.io.IOException e) {
      throw new CreateException("cannot write the definition of " + vendor + "/" + name + ": " + e.getMessage(), e);
    }
    LocalDCProxy proxy = new LocalDCProxy(folder, this);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((IDevConfListener) it.next()).onDCCreated(proxy.toNode());
    }
    return proxy;
  }

  public java.io.File getBuildLogFile(Object compartmentName, String vendor, String name, String buildVariant) {
    return new File(new File(componentFolder(vendor, name, buildVariant), "gen"), "build.log");
  }

  public com.sap.tc.devconf.IDCProxy[] getBuildOrderOfDCsAvailableAsSource(boolean arg0) throws com.sap.tc.devconf.SyncException, com.sap.tc.devconf.DevConfigException {
    throw new DevConfigException(refusal("ordering the components for a build"));
  }

  public String getBuildServer() {
    return data.getBuildServer();
  }

  public java.util.List getCompartmentNodes() {
    return compartmentNodes;
  }

  public com.sap.tc.complib.DevelopmentConfiguration getConfigurationData() {
    return data;
  }

  public String getConfigurationRootFolder() {
    return root.getAbsolutePath() + File.separator;
  }

  /** An updater that refuses: the update of a configuration runs against its change management server. */
  public com.sap.tc.devconf.update.IConfigurationUpdater getConfigurationUpdater() {
    return new com.sap.tc.devconf.update.IConfigurationUpdater() {
      public com.sap.tc.complib.cmpconf.IConfigComparisonResult compare(DevelopmentConfiguration configuration) throws com.sap.tc.complib.cmpconf.ConfigurationComparisonException {
        throw new com.sap.tc.complib.cmpconf.ConfigurationComparisonException(refusal("comparing the configuration"));
      }

      public com.sap.tc.devconf.update.IConfigDeltaEvaluation evaluate() throws DevConfigException {
        throw new DevConfigException(refusal("evaluating the configuration update"));
      }

      public com.sap.tc.devconf.update.IUpdateReport execute() throws DevConfigException {
        throw new DevConfigException(refusal("updating the configuration"));
      }
    };
  }

  public com.sap.tc.devconf.IDCProxy getDCProxyLocally(Object compartment, String vendor, String name) throws com.sap.tc.devconf.DevConfigException {
    for (Iterator it = getDevelopmentComponentNodes().iterator(); it.hasNext();) {
      IDevelopmentComponentNode node = (IDevelopmentComponentNode) it.next();
      if (node.getVendor().equals(vendor) && node.getName().equals(name)) {
        return node.getDCProxy();
      }
    }
    return null;
  }

  /** One variant context a DC: the DC of the compartment in the given build variant. */
  public java.util.Set getDCVariantContexts(String compartmentName, String buildVariant, com.sap.tc.devconf.DCName[] dcNames) {
    java.util.Set contexts = new HashSet();
    for (int i = 0; i < dcNames.length; i++) {
      final String dcName = dcNames[i].vendor + "/" + dcNames[i].name;
      contexts.add(new IDCVariantContext() {
        public String getDCName() {
          return dcName;
        }
      });
    }
    return contexts;
  }

  public com.tssap.dtr.client.lib.vfs.config.IClient getDTRClient() throws com.sap.tc.devconf.OfflineException {
    throw new OfflineException(refusal("a repository client"));
  }

  public String getDefaultBuildVariant(String compartmentName) throws com.sap.tc.devconf.DevConfigException {
    return (String) defaultBuildVariants.get(compartmentName);
  }

  public com.sap.tc.devconf.IDcFileSystemLayout getDevelopmentComponentFileSystemLayout(String compartmentName, String vendor, String name) {
    final File folder = componentFolder(compartmentName, vendor, name);
    return new IDcFileSystemLayout() {
      public String getRootFolder() {
        return folder.getAbsolutePath();
      }
    };
  }

  /** The DCs found in the compartments' folders. */
  public java.util.List getDevelopmentComponentNodes() {
    List nodes = new ArrayList();
    for (Iterator it = compartmentNodes.iterator(); it.hasNext();) {
      File[] vendors = new File(root, ((LocalCompartmentNode) it.next()).getCompartment().getName()).listFiles();
      for (int i = 0; vendors != null && i < vendors.length; i++) {
        File[] dcs = vendors[i].listFiles();
        for (int j = 0; dcs != null && j < dcs.length; j++) {
          if (new File(dcs[j], ".dcdef").isFile()) {
            nodes.add(new LocalDCProxy(dcs[j], this).toNode());
          }
        }
      }
    }
    return nodes;
  }

  /** None: the definitions on this machine name no repository server. */
  public String[] getRepositoryServerURLs() {
    return new String[0];
  }

  public com.tssap.dtr.client.lib.vfs.IVfsWorkspace getWorkspaceOfCompartment(String compartmentName, boolean active) throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.DevConfigException {
    throw new RepositoryAccessException(refusal("the repository workspace of " + compartmentName));
  }

  /** Null: the configuration is offline already (isInOfflineMode). */
  public Object goOffline() {
    return null;
  }

  public Object goOnline(com.sap.tc.devconf.ConnectionContext context) throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException {
    throw new DevConfigException(refusal("going online"));
  }

  /** Offline: no server of the configuration is reached from this machine. */
  public boolean isInOfflineMode() {
    return true;
  }

  public boolean isLocalConfiguration() {
    return data.isLocal();
  }

  public boolean isLoginRequired() {
    return !data.isLocal();
  }

  public boolean isWithBuildServer() {
    return data.getBuildServer() != null;
  }

  /** The DCs of this machine that the given ones use, directly or not; the usage filter is not applied. */
  public com.sap.tc.devconf.IDCNodeResult listRecursivelyUsedNodes(com.sap.tc.devconf.IDevelopmentComponentNode[] startNodes, com.sap.tc.devconf.DCUsageFilter usageFilter, boolean arg2) {
    return usedNodes(startNodes, true);
  }

  /**
   * The DCs of this machine named by the dependencies of the given DCs' definitions (and, if
   * recursive, by theirs); a used DC that is not on this machine, or a definition that cannot be
   * read, is reported among the exceptions.
   */
  IDCNodeResult usedNodes(IDevelopmentComponentNode[] nodes, boolean recursive) {
    final List used = new ArrayList();
    final List exceptions = new ArrayList();
    List all = getDevelopmentComponentNodes();
    List todo = new ArrayList(java.util.Arrays.asList(nodes));
    for (int k = 0; k < todo.size(); k++) {
      IDevelopmentComponentNode node = (IDevelopmentComponentNode) todo.get(k);
      List dependencies;
      try {
        dependencies = node.getDevelopmentComponent(false).getDependencies();
      } catch (DevConfigException e) {
        exceptions.add(e);
        continue;
      } catch (IllegalStateException e) {
        exceptions.add(new DevConfigException(e.getMessage(), e));
        continue;
      }
      for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
        com.sap.tc.complib.DCReference ref = ((com.sap.tc.complib.Dependency) dependencies.get(i)).getComponent();
        IDevelopmentComponentNode found = null;
        for (Iterator it = all.iterator(); it.hasNext() && found == null;) {
          IDevelopmentComponentNode other = (IDevelopmentComponentNode) it.next();
          if (other.getName().equals(ref.getName()) && other.getVendor().equals(ref.getVendor())) found = other;
        }
        if (found == null) {
          exceptions.add(new DevConfigException("used DC " + ref.getVendor() + "/" + ref.getName() + " is in no compartment of " + data.getName() + " on this machine"));
        } else if (!used.contains(found)) {
          used.add(found);
          if (recursive) todo.add(found);
        }
      }
    }
    return new IDCNodeResult() {
      public java.util.Collection getDCNodes() {
        return used;
      }

      public java.util.Collection getExceptions() {
        return exceptions;
      }
    };
  }

  /**
   * The DCs of this machine that the start DCs use, searched through the dependencies of their
   * definitions as far as the handler (an IUsedDCFoundHandler) says; the start DCs are not in the result.
   */
  public java.util.Set listUsedDCs(java.util.Set startNodes, Object foundHandler) throws com.sap.tc.devconf.DevConfigException {
    IUsedDCFoundHandler handler = (IUsedDCFoundHandler) foundHandler;
    java.util.Set found = new java.util.LinkedHashSet();
    List all = getDevelopmentComponentNodes();
    List todo = new ArrayList();
    for (Iterator it = startNodes.iterator(); it.hasNext();) {
      IDevelopmentComponentNode start = (IDevelopmentComponentNode) it.next();
      if (handler.atComponentNode(start, null) != UsedDCSearchInstruction.DO_NOT_APPLY_RECURSIVE_SEARCH) todo.add(start);
    }
    for (int k = 0; k < todo.size(); k++) {
      IDevelopmentComponentNode node = (IDevelopmentComponentNode) todo.get(k);
      List dependencies;
      try {
        dependencies = node.getDevelopmentComponent(false).getDependencies();
      } catch (Exception e) {
        if (!handler.onUsedDCError(e, node)) throw new DevConfigException(e.getMessage(), e);
        continue;
      }
      for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
        com.sap.tc.complib.Dependency dependency = (com.sap.tc.complib.Dependency) dependencies.get(i);
        com.sap.tc.complib.DCReference ref = dependency.getComponent();
        IDevelopmentComponentNode used = null;
        for (Iterator it = all.iterator(); it.hasNext() && used == null;) {
          IDevelopmentComponentNode other = (IDevelopmentComponentNode) it.next();
          if (other.getName().equals(ref.getName()) && other.getVendor().equals(ref.getVendor())) used = other;
        }
        if (used == null) {
          DevConfigException e = new DevConfigException("used DC " + ref.getVendor() + "/" + ref.getName() + " is in no compartment of " + data.getName() + " on this machine");
          if (!handler.onUsedDCError(e, node, dependency)) throw e;
        } else if (!startNodes.contains(used) && found.add(used)
            && handler.atComponentNode(used, node) != UsedDCSearchInstruction.DO_NOT_APPLY_RECURSIVE_SEARCH) {
          todo.add(used);
        }
      }
    }
    return found;
  }

  /**
   * The given DCs, each after those of them it uses (by the dependencies of their definitions);
   * the usage filter is not applied. A DC that cannot be read is put last and its error added to
   * the exceptions.
   */
  public java.util.List orderLocalDCsByDependencies(java.util.ArrayList dcNodes, boolean arg1, java.util.ArrayList exceptions, com.sap.tc.devconf.DCUsageFilter usageFilter) throws com.sap.tc.devconf.DevConfigException {
    List ordered = new ArrayList();
    List unreadable = new ArrayList();
    for (Iterator it = dcNodes.iterator(); it.hasNext();) {
      addUsedFirst((IDevelopmentComponentNode) it.next(), dcNodes, ordered, new HashSet(), unreadable, exceptions);
    }
    ordered.addAll(unreadable);
    return ordered;
  }

  private static void addUsedFirst(IDevelopmentComponentNode node, List nodes, List ordered, java.util.Set visiting, List unreadable, List exceptions) {
    if (ordered.contains(node) || unreadable.contains(node) || !visiting.add(node)) {
      return;
    }
    try {
      List dependencies = node.getDevelopmentComponent(false).getDependencies();
      for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
        com.sap.tc.complib.DCReference used = ((com.sap.tc.complib.Dependency) dependencies.get(i)).getComponent();
        for (Iterator it = nodes.iterator(); it.hasNext();) {
          IDevelopmentComponentNode other = (IDevelopmentComponentNode) it.next();
          if (other.getName().equals(used.getName()) && other.getVendor().equals(used.getVendor())) {
            addUsedFirst(other, nodes, ordered, visiting, unreadable, exceptions);
          }
        }
      }
      ordered.add(node);
    } catch (DevConfigException e) {
      unreadable.add(node);
      exceptions.add(e);
    }
  }

  /** The ping of a server that does not answer: -1. */
  public int pingBuildServer(int retries, int timeout, com.sap.tc.devconf.ConnectionContext context) {
    return -1;
  }

  /** -1: no build server answers. */
  public int pingBuildSpace(com.sap.tc.devconf.ConnectionContext context) {
    return -1;
  }

  /** -1: no repository server answers. */
  public int pingDTRServer(String serverUrl, int retries, int timeout, com.sap.tc.devconf.ConnectionContext context) {
    return -1;
  }

  /** Nothing to refresh: no archives were synced from a build server. */
  public void refreshArchiveSyncState() throws com.sap.tc.devconf.SyncException {
  }

  /** Nothing to refresh: the DCs are listed from the disk on every request. */
  public void refreshLocalDCsList() throws com.sap.tc.devconf.DevConfigException {
  }

  /** The listener is told of the DCs created on this machine (the other events come from servers). */
  public void registerDevConfListener(com.sap.tc.devconf.DefaultDevConfListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void setDefaultBuildVariant(String compartmentName, String buildVariant) throws com.sap.tc.devconf.DevConfigException {
    defaultBuildVariants.put(compartmentName, buildVariant);
  }

  public void syncAsArchives(com.sap.tc.devconf.IDCVariantContext variantContext, boolean force) {
    throw new IllegalStateException(refusal("syncing archives"));
  }

  public com.sap.tc.devconf.ISyncContext syncAsArchivesFromCache(com.sap.tc.devconf.IDCVariantContext variantContext, boolean force, java.io.File cacheLocation, com.sap.tc.devconf.ISyncContext syncContext) throws com.sap.tc.devconf.SyncException {
    throw new SyncException(refusal("syncing archives"));
  }

  public com.sap.tc.devconf.IDCUnsyncResult unsync(com.sap.tc.devconf.IDevelopmentComponentNode[] nodes, com.sap.tc.devconf.DefaultDCOperationHandler operationHandler) {
    throw new IllegalStateException(refusal("unsyncing components from the repository"));
  }
}
