package com.sap.ide.eclipse.component.provider.ui;

import com.sap.ide.eclipse.component.provider.InstancesProvider;
import com.sap.ide.eclipse.component.provider.listener.DevConfJumpActivitiesListener;
import com.sap.ide.eclipse.component.provider.ui.label.StructureLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.sorter.DCMetaDataSorter;
import com.sap.ide.eclipse.component.provider.ui.sorter.FolderFileSorter;
import com.sap.ide.eclipse.dii.component.ui.DCGenericView;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.ui.LegendDialog;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.ModelUtilPlugin;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelTreeViewer;
import com.tssap.util.UtilPlugin;
import com.tssap.util.ui.ILabelProviderContainer;
import com.tssap.util.ui.LabelProviderContainer;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.image.SapImage;
import com.tssap.util.ui.viewer.sorter.IViewerSorterContainer;
import com.tssap.util.ui.viewer.sorter.ViewerSorterContainer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Used base class for the views showing development configurations. 
 *
 */
public abstract class DevConfGenericView extends DCGenericView {

    /**
     * Label of the show legend menu entry.
     */
    private static final String MENU_LABEL_SHOW_LEGEND = "Display Legend";

    /**
     * Image of the show legend menu entry.
     */
    private static final String IMAGE_NAME_LEGEND = "showlegend.gif";

    /**
     * Creates the view and adds the show legend entry to its menu.
     * @param parent the parent composite
     */
    public void createPartControl(Composite parent) {

        // The superclass builds the view first; the view site and its action bars are read only
        // after that.
        super.createPartControl(parent);

        IMenuManager menuManager = getViewSite().getActionBars().getMenuManager();
        // The legend entry is appended last, so it follows whatever the superclass already put
        // into the view menu.
        createShowLegendMenu(menuManager);
    }

    /**
     * Show legend menu
     * @param mainMenuManager the mainMenuManager
     */
    private void createShowLegendMenu(IMenuManager mainMenuManager) {
        // A separator goes in only when the menu already holds entries, so an empty menu never
        // starts with a bare separator.
        IContributionItem[] items = mainMenuManager.getItems();
        if (items != null && items.length > 0) {
            mainMenuManager.add(new Separator());
        }

        IAction actShowLegend = new Action(MENU_LABEL_SHOW_LEGEND) {
            /**
             * 
             * @see org.eclipse.jface.action.IAction#getImageDescriptor()
             */
            public ImageDescriptor getImageDescriptor() {
                // The descriptor is fetched again on every call rather than kept in a field.
                return BluebirdPlugin.getDefault().createImageDescriptor(IMAGE_NAME_LEGEND);
            }

            /**
             * 
             * @see java.lang.Runnable#run()
             */
            public void run() {
                // A new image is created each time the dialog opens; the view type picks which
                // legend the manager shows.
                new LegendDialog(getSite().getShell(), new DcViewLegendManager(getViewType()),
                        getImageDescriptor().createImage(true)).open();
            }
        };
        mainMenuManager.add(actShowLegend);
    }

    /**
     * A method to be implemented by subclasses returning their specific type.
     * Used for rendering icons and tooltips in the GENERIC tree view
     * @return the view type passed to the DcViewLegendManager
     */
    abstract int getViewType();

    /**
     * Do the used configuration for the tree viewer
     * @param parent The parent 
     * @param filterSet The filter set
     */
    public void createViewer(Composite parent, IMutableFilterSet filterSet) {
        // The superclass creates the viewer, so the inner JFace tree viewer exists only once this
        // call returns.
        super.createViewer(parent, filterSet);
        TreeViewer treeViewer = ((SapAbstractTreeViewer) getTreeViewer()).getTreeViewer();
        // The post-selection listener fires after the selection settles, not on every intermediate
        // change.
        treeViewer.addPostSelectionChangedListener(new DevConfJumpActivitiesListener());
    }

    /**
     * Adds all available actions for the development configuration views to the toolbar
     */
    public void addToolBar() {
        IToolBarManager manager = getViewSite().getActionBars().getToolBarManager();

        // The refresh button is added only when the superclass supplies a refresh action;
        // otherwise the toolbar starts with the root actions.
        Action refreshAction = getRefreshAction();
        if (refreshAction != null) {
            refreshAction.setImageDescriptor(SapIdeUtilImages.getImageDescriptorFromIconsDirectory(UtilPlugin
                    .getPluginId(), "refresh.gif"));
            refreshAction.setToolTipText("Refresh tree");
            manager.add(refreshAction);
        }

        // Set all development configurations found in the system as first levels of the tree
        Action setNodesAsRootsAction = new Action() {
            public void run() {
                // Every model found is made a root, undoing any narrowing done by the
                // selected-node action.
                PropertyMap[] roots = ModelUtilPlugin.computeModels();
                ((GenericDataModelTreeViewer) getTreeViewer()).setRoots(roots);
            }
        };
        setNodesAsRootsAction.setToolTipText("Set all Development Configurations as roots");
        setNodesAsRootsAction.setImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(SapImage.ICON_DISPLAY_TREE));
        manager.add(setNodesAsRootsAction);

        // Sets the selected element as first level of the development configuration tree
        Action setSelectedModelsAsRootsAction = new Action() {
            public void run() {
                TreeItem[] selectedItems = ((SapAbstractTreeViewer) getTreeViewer()).getTree().getSelection();
                Vector newRootVec = new Vector();

                // Only selected items whose data is a PropertyMap become roots; other selected
                // nodes are skipped.
                for (int i = 0; i < selectedItems.length; i++) {
                    TreeItem treeItem = selectedItems[i];
                    Object treeItemData = treeItem.getData();
                    if (treeItemData instanceof PropertyMap) {
                        newRootVec.add(treeItemData);

                    }
                }
                // With no qualifying selection the roots stay as they are, so the tree is never
                // emptied by this action.
                if (newRootVec.size() > 0) {
                    ((GenericDataModelTreeViewer) getTreeViewer()).setRoots((PropertyMap[]) newRootVec
                            .toArray(new PropertyMap[newRootVec.size()]));
                }
            }
        };
        setSelectedModelsAsRootsAction.setToolTipText("Set selected node as root");
        setSelectedModelsAsRootsAction.setImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(SapImage.ICON_DBOM_SUB_ITEM));
        manager.add(setSelectedModelsAsRootsAction);
    }

    /**
     * Returns an ILabelProviderContainer for this view. 
     * @return ILabelProviderContainer for this view
     */
    public ILabelProviderContainer getLabelProviderContainer() {
        // The container is built on first call and reused afterwards, so providers are created
        // once per view.
        if (labelProviderContainer == null) {
            labelProviderContainer = new LabelProviderContainer();
            // Providers are added in a fixed order: structure, DC generic, DC metadata, then
            // folder/file.
            labelProviderContainer.addLabelProvider(new StructureLabelProvider());
            labelProviderContainer.addLabelProvider(new DecoratingLabelProvider(InstancesProvider.getDCGenericLabelProvider(), InstancesProvider.getDCGenericDecoratorProvider() ));
            labelProviderContainer.addLabelProvider(new DecoratingLabelProvider(InstancesProvider.getDCMetaDataLabelProvider(), InstancesProvider.getDCMetaDataDecoratorProvider() ));
            labelProviderContainer.addLabelProvider(new DecoratingLabelProvider(InstancesProvider.getFolderFileLabelProvider(), InstancesProvider.getFolderFileDecoratorProvider() ));
            // "?" is shown for an element no provider labels.
            labelProviderContainer.setDefaultText("?");
        }
        return labelProviderContainer;
    }

    /**
     * Returns an IViewerSorterContainer for this view. The sort container will be
     * filled with the relevant sorters for this view's content.
     * 
     * @return the sorter container for this view
     */
    public IViewerSorterContainer getViewerSorterContainer() {
        // The sorter container is built on first call and reused afterwards.
        if (viewerSorterContainer == null) {
            viewerSorterContainer = new ViewerSorterContainer();
            viewerSorterContainer.addViewerSorter(new DCMetaDataSorter());
            viewerSorterContainer.addViewerSorter(new FolderFileSorter());
        }
        return viewerSorterContainer;
    }

}
