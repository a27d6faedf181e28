/*
 * Configures which nodes the local development configuration view shows. initFilter builds two
 * named OR filter sets over shared filter instances and registers both with a new filter manager.
 * Only the metadata set goes into the active filter set. getViewType supplies the number that the
 * inherited legend action passes to DcViewLegendManager.
 */
package com.sap.ide.eclipse.component.provider.ui;

import com.sap.ide.eclipse.component.provider.ui.filter.DCFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCMetaDataFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCSpecialFolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.FolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.LocalFilter;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.FilterManager;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;

/**
 * This view shows the local development configurations.
 * 
 */
public class DevConfLocalView extends DevConfGenericView {

    /**
     * Initialize the filters.
     */
    protected void initFilter() {
        activeFilterSet = FilterFactory.createAndFilterSet();

        filterManager = new FilterManager();

        // One LocalFilter and one DCFilter instance are shared by both named sets, so the metadata
        // and raw sets differ only in the filters added after them.
        IFilter localFilter = new LocalFilter();

        IFilter dcFilter = new DCFilter();

        IMutableFilterSet devConfMetaDataFilterSet = FilterFactory.createOrFilterSet();
        devConfMetaDataFilterSet.addFilter(localFilter);
        devConfMetaDataFilterSet.addFilter(dcFilter);
        devConfMetaDataFilterSet.addFilter(new DCMetaDataFilter());
        devConfMetaDataFilterSet.addFilter(new DCSpecialFolderFileFilter());
        devConfMetaDataFilterSet.setName(FILTER_NAME_METADATA);
        filterManager.addFilter(devConfMetaDataFilterSet);

        IMutableFilterSet devConfRawFilterSet = FilterFactory.createOrFilterSet();
        devConfRawFilterSet.addFilter(localFilter);
        devConfRawFilterSet.addFilter(dcFilter);
        devConfRawFilterSet.addFilter(new FolderFileFilter());
        devConfRawFilterSet.setName(FILTER_NAME_RAW);
        filterManager.addFilter(devConfRawFilterSet);

        // Only the metadata set starts active. The raw set stays registered with the filter
        // manager but is not applied here.
        activeFilterSet.addFilter(devConfMetaDataFilterSet);
    }

    /**
     * A method to be implemented by subclasses returning their specific type.
     * Used for rendering icons and tooltips in the GENERIC tree view
     * @return the view type of the local view
     */
    int getViewType() {
        // Differs from the inactive team view, which returns 1, when DevConfGenericView builds the
        // legend dialog.
        return 2;
    }

}
