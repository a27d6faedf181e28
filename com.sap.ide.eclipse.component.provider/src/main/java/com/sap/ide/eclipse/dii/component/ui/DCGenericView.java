package com.sap.ide.eclipse.dii.component.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.ModelAccessEvent;
import com.tssap.selena.model.elements.ModelAccessListener;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.ModelUtilPlugin;
import com.tssap.selena.model.extension.filter.FilterManager;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.action.path.ContextDependentPathProvider;
import com.tssap.util.ui.ILabelProviderContainer;
import com.tssap.util.ui.menu.MenuFactory;
import com.tssap.util.ui.menu.context.DynamicContextMenu;
import com.tssap.util.ui.viewer.sorter.IViewerSorterContainer;

/**
 * A DC view whose tree shows all models through a set of filters, also those made or removed later. Subclasses set up the filters
 * (the active filter set and the named sets of the filter manager) in {@link #initFilter()} and
 * give the label providers and sorters.
 */
public abstract class DCGenericView extends AbstractDCView {

    /** Name of the filter set that shows the metadata of the DCs. */
    public static final String FILTER_NAME_METADATA = "DCMetaDataFilterSet";

    /** Name of the filter set that shows the raw files and folders of the DCs. */
    public static final String FILTER_NAME_RAW = "DCRawFilterSet";

    protected IMutableFilterSet activeFilterSet;

    protected FilterManager filterManager;

    protected ILabelProviderContainer labelProviderContainer;

    protected IViewerSorterContainer viewerSorterContainer;

    private Action refreshAction;

    private ModelAccessListener modelAccessListener;

    protected abstract void initFilter();

    public abstract ILabelProviderContainer getLabelProviderContainer();

    public abstract IViewerSorterContainer getViewerSorterContainer();

    public void createPartControl(Composite parent) {
        // initFilter must run first because it sets activeFilterSet, and the viewer is made with
        // that filter set.
        initFilter();
        createViewer(parent, activeFilterSet);
        addToolBar();
    }

    public void createViewer(Composite parent, IMutableFilterSet filterSet) {
        treeViewer = new GenericDataModelFilteredTreeViewer(parent, ModelUtilPlugin.computeModels(), filterSet, false,
            false);
        // The casts require the subclass's containers to also be a label provider and a
        // ViewerComparator; anything else makes the view's creation fail with a
        // ClassCastException.
        treeViewer.getTreeViewer().setLabelProvider((IBaseLabelProvider) getLabelProviderContainer());
        treeViewer.getTreeViewer().setComparator((ViewerComparator) getViewerSorterContainer());
        // the context menu offers the actions of the selected elements' action providers
        MenuFactory menuFactory = new MenuFactory();
        menuFactory.getPathProviderManager().addPathProvider(new ContextDependentPathProvider(false));
        treeViewer.setContextMenu(new DynamicContextMenu(menuFactory, null));
        // the configurations read at start-up or imported later, and new DC projects, change the roots
        modelAccessListener = new ModelAccessListener() {
            public void modelCreated(ModelAccessEvent event) {
                refreshLater();
            }

            public void modelRemoved(ModelAccessEvent event) {
                refreshLater();
            }
        };
        // The listener is registered globally. dispose removes it, or it would keep posting
        // refreshes for a closed view.
        ModelAccess.addModelAccessListener(modelAccessListener);
        // Other workbench parts see the tree's selection through the site.
        getSite().setSelectionProvider(treeViewer.getTreeViewer());
    }

    public void dispose() {
        // This is null when the viewer was never created or dispose already ran, so a second
        // dispose does not remove anything again.
        if (modelAccessListener != null) {
            ModelAccess.removeModelAccessListener(modelAccessListener);
            modelAccessListener = null;
        }
        super.dispose();
    }

    /** Adds the view's actions to its tool bar. */
    public void addToolBar() {
    }

    private void refreshLater() {
        // Model events may come from any thread, so the refresh is posted to the display thread.
        // The disposed check before posting and again when it runs covers a view closed in
        // between.
        final Control control = treeViewer.getControl();
        if (!control.isDisposed()) {
            control.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    if (!control.isDisposed()) {
                        getRefreshAction().run();
                    }
                }
            });
        }
    }

    /** The action that reads the models again and shows them, with the open elements kept open. */
    public Action getRefreshAction() {
        // The action is made once on first use, so later calls and model-event refreshes run the
        // same instance.
        if (refreshAction == null) {
            refreshAction = new Action("Refresh") {
                public void run() {
                    PropertyMap[] roots = ModelUtilPlugin.computeModels();
                    // The expanded elements are read before the roots are replaced and set again
                    // afterwards, so the tree keeps its open nodes.
                    Object[] expanded = treeViewer.getTreeViewer().getExpandedElements();
                    treeViewer.setRoots(roots);
                    treeViewer.getTreeViewer().setExpandedElements(expanded);
                }
            };
        }
        return refreshAction;
    }
}
