/*
 * Tree view of active DCs that enables optimistic children checks on its viewer and sets up two
 * named filter sets, metadata and raw, of which only metadata is made active. Both sets share the
 * same team, active and DC filter instances and differ only in their extra filters, and
 * getViewType ties the view to the active-DC legend.
 */
package com.sap.ide.eclipse.component.provider.ui;

import com.sap.ide.eclipse.component.provider.ui.filter.ActiveFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCMetaDataFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCSpecialFolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.FolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.TeamFilter;
import com.sap.ide.eclipse.dii.component.ui.DCGenericView;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.FilterManager;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelTreeViewer;

import org.eclipse.swt.widgets.Composite;

/**
 * View for active DCs (with active meta data).
 */
public class DevConfActiveTeamView extends DevConfGenericView {

    /**
     * The parent builds the viewer first, so the cast can only follow super; a viewer that is not
     * a GenericDataModelTreeViewer throws ClassCastException.
     */
    public void createPartControl(Composite parent) {
        super.createPartControl(parent);
        ((GenericDataModelTreeViewer)getTreeViewer()).setOptimisticChildrenCheck(true);
    }
    
    /**
     * Returns the constant that selects the active-DC entries in DcViewLegendManager.
     */
    int getViewType() {
        return DcViewLegendManager.VIEWTYPE_ACTIVE_DCS;
    }
    
    /**
     * Replaces activeFilterSet and filterManager with new objects, so filters set up earlier are
     * dropped.
     */
    protected void initFilter() {
        activeFilterSet = FilterFactory.createAndFilterSet();
        filterManager = new FilterManager();
        
        // add meta data filter
        IFilter teamFilter = new TeamFilter();
        IFilter activeFilter = new ActiveFilter();
        IFilter dcFilter = new DCFilter();
        IMutableFilterSet devConfMetaDataFilterSet = FilterFactory.createOrFilterSet();
        devConfMetaDataFilterSet.addFilter(teamFilter);
        devConfMetaDataFilterSet.addFilter(activeFilter);
        devConfMetaDataFilterSet.addFilter(dcFilter);
        devConfMetaDataFilterSet.addFilter(new DCMetaDataFilter());
        devConfMetaDataFilterSet.addFilter(new DCSpecialFolderFileFilter());        
        devConfMetaDataFilterSet.setName(DCGenericView.FILTER_NAME_METADATA);
        filterManager.addFilter(devConfMetaDataFilterSet);
        
        // Add raw meta data filter; not active!
        IMutableFilterSet devConfRawFilterSet = FilterFactory.createOrFilterSet();
        // The same three filter instances are reused here, so the two sets share them.
        devConfRawFilterSet.addFilter(teamFilter);
        devConfRawFilterSet.addFilter(activeFilter);
        devConfRawFilterSet.addFilter(dcFilter);
        devConfRawFilterSet.addFilter(new FolderFileFilter());
        devConfRawFilterSet.setName(DCGenericView.FILTER_NAME_RAW);
        filterManager.addFilter(devConfRawFilterSet);
        
        // Only the meta data filter set is active
        activeFilterSet.addFilter(devConfMetaDataFilterSet);
    }    
}
