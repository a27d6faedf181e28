/*
 * Re-synchronizes a server-backed development configuration from a context-menu action.
 * isAvailable requires the element to map to a non-local IDevelopmentConfiguration, and isEnabled
 * also requires that configuration not to be offline. run first asks Util.saveSensitiveEditors to
 * save editors and stops if that returns false. Under a busy cursor it then refreshes the archive
 * sync state and resyncs each qualifying DC node. Every SyncException is logged and added to a
 * list shared with the anonymous Runnable, and afterwards the first one is shown with the total
 * count.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.DCNodeSyncState;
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
 * Refreshes the archive sync state of the development configuration and
 * performs a ReSync for all nodes that are <tt>synchedAsSource</tt> or
 * outdated.
 * <p>
 * The selected element must stand for an <tt>IDevelopmentConfiguration</tt>
 * </p>
 */
public class DevConfResyncDcsAction implements IElementSingleAction {

  protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin
      .getPlugin();

  /**
   * Tracer keyed by the runtime class; it receives the warnings logged when the refresh or a
   * single DC resync fails.
   */
  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  /**
   * ${@inheritDoc}.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DEVCONF_RESYNC_DCS;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isAvailable(final Element element) {
    String subDomain = element.getUniqueName().getSubDomain();
    if (subDomain == "com.sap.ide.eclipse.component.model"
        || subDomain == "com.sap.ide.eclipse.component.local.model") {
      Object object = ObjectUtil.getComponentObject(element);
      IDevelopmentConfiguration configuration = null;
      if (object instanceof IDevelopmentConfiguration) {
        configuration = (IDevelopmentConfiguration) object;
      }
      // A null or non-configuration object leaves configuration null, so availability is false;
      // otherwise the action is offered only for non-local configurations.
      if (configuration != null) {
        return !configuration.isLocalConfiguration();
      }
    }
    return false;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isEnabled(final Element element) {
    Object object = ObjectUtil.getComponentObject(element);
    IDevelopmentConfiguration configuration = null;
    if (object instanceof IDevelopmentConfiguration) {
      configuration = (IDevelopmentConfiguration) object;
    }
    if (configuration != null) {
      // Offline configurations keep the entry listed but disabled.
      return !configuration.isInOfflineMode();
    }
    return false;
  }

  /**
   * ${@inheritDoc}.
   */
  public void run(Element element) {
    final IDevelopmentConfiguration config = (IDevelopmentConfiguration) ObjectUtil
        .getComponentObject(element);
    // Stops before any refresh or resync when the editor save step returns false.
    if (!Util.saveSensitiveEditors(config)) {
      return;
    }
    // Must be final so the anonymous Runnable can add to it; it is read after showWhile returns,
    // because showWhile runs the Runnable synchronously on the current display thread.
    final List exceptions = new ArrayList();
    if (config != null) {
      BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

        public void run() {
          try {
            // A failed refresh is logged and recorded but does not stop the loop below, so the
            // nodes are still resynced against whatever state is current.
            config.refreshArchiveSyncState();
          } catch (SyncException e1) {
            Util.logExceptionMessage(theTracer, IStatus.WARNING,
                "Refresh Archive states failed for:"
                    + config.getConfigurationData().getName(), e1);
            exceptions.add(e1);
          }
          List dcs = config.getDevelopmentComponentNodes();
          Iterator iter = dcs.iterator();
          while (iter.hasNext()) {
            IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter
                .next();
            // Only nodes synched as source, or whose sync state equals OUTDATED, are resynced; an
            // archive-synced node that is not OUTDATED is skipped.
            if (dcNode.isSynchedAsSource()
                || DCNodeSyncState.OUTDATED.equals(dcNode.getNodeSyncState())) {
              try {
                // Each node's failure is caught on its own, so one failing DC does not prevent the
                // remaining ones from being resynced.
                dcNode.resync(true);
              } catch (SyncException e) {
                Util.logExceptionMessage(theTracer, IStatus.WARNING,
                    "Re-Sync for DC:" + dcNode.getVendor() + "/"
                        + dcNode.getName() + " filed", e);
                exceptions.add(e);
              }
            }
          }
        }
      });
    }
    // Only the first collected exception is passed for display; the message carries the count, so
    // three failures put 3 in the text.
    if (!exceptions.isEmpty()) {
      Util.showException((Throwable) exceptions.get(0), "Error", +exceptions
          .size()
          +" Error(s) occured." + "\n For more Details see Error Log.", null);
    }
  }
}
