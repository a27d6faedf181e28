/*
 * Resyncs the outdated archive-synced DCs of one compartment, or of every non-local compartment in
 * a configuration. isAvailable accepts only the compartment and two SC subdomains and needs an
 * online default server. The parent configuration must exist, be non-local and have a build
 * server, and a compartment node, if found, must hold a non-local compartment. run saves editors
 * first, then under a busy cursor calls resyncCompartmentArchives for the selected compartment or
 * for each qualifying compartment, collecting every failure in a shared list reported at the end.
 * resyncCompartmentArchives is protected, so an override replaces the per-compartment step while
 * run and its error reporting stay unchanged.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Iterates through all dcNodes of a compartment to list its outdated synced
 * archives and resync them. If compartment node is not selected, all
 * non-local compartments of the selected configuration are resynced.
 */
public class SCResyncArchivesAction implements IElementSingleAction {

  protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin
      .getPlugin();

  /**
   * Tracer keyed by the runtime class, so a subclass instance traces under the subclass's name.
   */
  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  /**
   * {@inheritDoc}
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__SC_RESYNC_ARCHIVES;
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean isAvailable(Element element) {

    String subDomain = element.getUniqueName().getSubDomain();
    // Elements outside these three subdomains are rejected before any server or configuration
    // check.
    if (!"com.sap.ide.eclipse.component.compartment".equals(subDomain)
        && !"com.sap.ide.eclipse.component.SC.inactive"
            .equals(subDomain)
        && !"com.sap.ide.eclipse.component.SC.active".equals(subDomain)) {
      return false;
    }

    if (!UserValidator.isDefaultServerOnline()) {
      return false;
    }

    IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
    //nothing to do if parent config is missing, local or without build server
    if ((config == null) || (config.isLocalConfiguration())
        || (!config.isWithBuildServer())) {
      return false;
    }

    ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(element);
    // No enclosing compartment means a configuration-level selection, which run handles by walking
    // all compartments.
    if (compNode == null) {
      return true;
    }
    // A compartment node without a compartment is not offered; otherwise only non-local
    // compartments qualify.
    if (compNode.getCompartment() == null) {
     return false;
    } else {
      // enable for non-local compartment
      return (!compNode.getCompartment().isLocal());
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEnabled(Element element) {
    return (true);
  }

  /**
   * {@inheritDoc}
   */
  public void run(Element element) {
    final ICompartmentNode compNode = ComponentUtil
        .getParentCompartmentNode(element);
    final IDevelopmentConfiguration config = ComponentUtil
        .getParentDevConf(element);
    
    // Stops before any resync when saving the affected editors returns false.
    if (!Util.saveSensitiveEditors(config)) {
      return;
    }
    
    final List exceptions = new ArrayList();
    // A compartment selection takes precedence; the configuration-wide branch runs only when no
    // compartment node is found.
    if (compNode != null) {
      //handle compartment archive resync
      BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

        public void run() {
          resyncCompartmentArchives(compNode, config, exceptions);
        }
      });
    } else if (config != null) {
      //handle configuration archive resync
      BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

        public void run() {
          List list = config.getCompartmentNodes();
          Iterator iter = list.iterator();
          while (iter.hasNext()) {
            ICompartmentNode compartmentNode = (ICompartmentNode) iter.next();
            // Null nodes, missing compartments and local compartments are skipped, matching what
            // isAvailable allows for a single compartment.
            if (compartmentNode == null) {
              continue;
            }
            if ((compartmentNode.getCompartment() == null)
                || (compartmentNode.getCompartment().isLocal())) {
              continue;
            }
            resyncCompartmentArchives(compartmentNode, config, exceptions);
          }
        }
      });
    }
    // Only the first exception is shown, with the total number of failures in the message text.
    if (!exceptions.isEmpty()) {
      Util.showException((Throwable) exceptions.get(0), "Error", +exceptions
          .size()
          +" Error(s) occured." + "\n For more Details see Error Log.", null);
    }
  }

  /**
   * Resync outdated synced archives of the compartment.
   * 
   * @param compNode compartment to resync
   * @param config parent development configuration
   * @param exceptions list the occurring exceptions are added to
   */
  protected void resyncCompartmentArchives(ICompartmentNode compNode,
      IDevelopmentConfiguration config, List exceptions) {
    // Stays null when listing fails, which skips the resync loop below.
    List dcArchives = null;

    String buildVariant = null;

    try {
      // Any exception while finding the build variant is logged and recorded, and this compartment
      // is abandoned, because the listing below takes the variant as its argument.
      buildVariant = Util.getBuildVariant(config, compNode.getCompartment()
          .getName());
    } catch (Exception e1) {
      Util.logExceptionMessage(theTracer, IStatus.WARNING, "missing Build Variant", e1);
      exceptions.add(e1);
      return;
    }

    try {
      // A SyncException is recorded but not rethrown, so the configuration-wide loop in run moves
      // on to the next compartment.
      dcArchives = compNode.listOutdatedSynchedArchives(buildVariant);
    } catch (SyncException e) {
      Util.logExceptionMessage(theTracer, IStatus.WARNING, "List Outdated Synched Archives :"
          + compNode.getSCName(), e);
      exceptions.add(e);
    }

    if (dcArchives != null) {
      Iterator iter = dcArchives.iterator();
      while (iter.hasNext()) {
        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter
            .next();
        IDCProxy dcProxy = null;
        // When getting the proxy fails, dcProxy stays null, so the else branch below records a
        // second, message-based exception for the same DC; one such failure counts as two errors.
        try {
          dcProxy = dcNode.getDCProxy();
        } catch (DevConfigException e) {
          Util.logExceptionMessage(theTracer,
              IStatus.WARNING, "Resync of " + dcNode.getName() + " failed", e);
          exceptions.add(e);
        }
        if (dcProxy != null) {
          try {
            // Each DC is resynced independently; a failure is logged and recorded, and the loop
            // continues with the next archive.
            dcProxy.resync(false);
          } catch (SyncException e) {
            Util.logExceptionMessage(theTracer, IStatus.WARNING,
                "Resync of " + dcNode.getName() + " failed", e);
            exceptions.add(e);
          }
        } else {
          // A null proxy becomes an exception with a formatted message naming the DC, so it is
          // counted in the final report even without a thrown cause.
          exceptions.add(new Exception(ComponentProviderMessages
              .format("dcProxyIsNull.ActionFailed.error", new String[]{dcNode
                  .getName()})));
        }
      }
    }
  }
}
