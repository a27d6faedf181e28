/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the diagram plug-in: opens diagrams in the diagram view.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.selena.ui.multipageview.MultiPageViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class GdePlugin extends AbstractUIPlugin {

  public static final String PLUGIN_ID = "com.tssap.selena.gde";

  private static GdePlugin plugin;

  private MultiPageViewPart multiPageViewPart;

  public GdePlugin() {
    plugin = this;
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
    ExtensionManager.addProviderClass(null, DiagramProvider.class);
  }

  public static synchronized GdePlugin getDefault() {
    if (plugin == null) new GdePlugin();
    return plugin;
  }

  /** The diagram view, once it is open; else null. */
  public MultiPageViewPart getMultiPageViewPart() {
    return multiPageViewPart;
  }

  public void setMultiPageViewPart(MultiPageViewPart view) {
    multiPageViewPart = view;
  }

  /** The open view of the diagram, or null. */
  public com.tssap.selena.model.view.View getView(ReferenceCollection diagram) {
    return multiPageViewPart == null ? null : multiPageViewPart.getView(diagram);
  }

  /** Shows the diagram in the diagram view, opening the view where needed. */
  public static void openDiagram(ReferenceCollection diagram, boolean activate) {
    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    try {
      MultiPageViewPart view = (MultiPageViewPart) page.showView(MultiPageViewPart.ID, null,
          activate ? IWorkbenchPage.VIEW_ACTIVATE : IWorkbenchPage.VIEW_VISIBLE);
      view.showDiagram((DiagramImpl) diagram);
    } catch (PartInitException e) {
      throw new IllegalStateException("diagram view cannot be opened", e);
    }
  }
}
