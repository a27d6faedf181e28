package com.sap.ide.eclipse.component.provider.ui;

import com.sap.ide.eclipse.component.provider.ui.filter.DCFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCMetaDataFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCSpecialFolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.FolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.InactiveFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.TeamFilter;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.FilterManager;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelTreeViewer;

import org.eclipse.swt.widgets.Composite;

/**
 * This view shows the inactive team development configurations.
 * The development configurations are shown in a tree hierarchy filtered by the
 * team and inactive filters.
 * 
 */
public class DevConfInactiveTeamView extends DevConfGenericView {

    /**
     * Creates the view and enables the optimistic children check of its tree viewer.
     * @param parent the parent composite
     */
    public void createPartControl(Composite parent) {
        // The superclass must create the tree viewer before the option below can be set on it.
        super.createPartControl(parent);

        // Enable the optimistic children check for this tree viewer
        ((GenericDataModelTreeViewer) getTreeViewer()).setOptimisticChildrenCheck(true);
    }

    /**
     * A method to be implemented by subclasses returning their specific type.
     * Used for rendering icons and tooltips in the GENERIC tree view
     * @return the view type of the inactive team view
     */
    int getViewType() {
        // This value is passed to DcViewLegendManager to choose the legend for the inactive team
        // view; the local view uses 2.
        return 1;
    }

    /**
     * Initialize the filters.
     */
    protected void initFilter() {
        // The active set is an AND set; each named set added to it is an OR set.
        activeFilterSet = FilterFactory.createAndFilterSet();

        filterManager = new FilterManager();

        // These filter instances are shared by both named sets, so the metadata and raw sets reuse
        // the same objects.
        IFilter teamFilter = new TeamFilter();

        IFilter inactiveFilter = new InactiveFilter();

        IFilter dcFilter = new DCFilter();

        // The metadata set adds the DC metadata and special folder/file filters to the shared
        // team, inactive and DC filters.
        IMutableFilterSet devConfMetaDataFilterSet = FilterFactory.createOrFilterSet();
        devConfMetaDataFilterSet.addFilter(teamFilter);
        devConfMetaDataFilterSet.addFilter(inactiveFilter);
        devConfMetaDataFilterSet.addFilter(dcFilter);
        devConfMetaDataFilterSet.addFilter(new DCMetaDataFilter());
        devConfMetaDataFilterSet.addFilter(new DCSpecialFolderFileFilter());
        devConfMetaDataFilterSet.setName(FILTER_NAME_METADATA);
        // Both sets are registered with the manager under their names, but only the metadata set
        // is made active at the end.
        filterManager.addFilter(devConfMetaDataFilterSet);

        // The raw set swaps the metadata filters for the plain folder/file filter.
        IMutableFilterSet devConfRawFilterSet = FilterFactory.createOrFilterSet();
        devConfRawFilterSet.addFilter(teamFilter);
        devConfRawFilterSet.addFilter(inactiveFilter);
        devConfRawFilterSet.addFilter(dcFilter);
        devConfRawFilterSet.addFilter(new FolderFileFilter());
        devConfRawFilterSet.setName(FILTER_NAME_RAW);
        filterManager.addFilter(devConfRawFilterSet);

        // The view starts in metadata mode; the raw set stays available in the manager.
        activeFilterSet.addFilter(devConfMetaDataFilterSet);
    }

}
