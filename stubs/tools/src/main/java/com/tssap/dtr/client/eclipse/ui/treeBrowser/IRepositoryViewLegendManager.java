/*
 * Stand-in for the maker's source-repository (DTR) client UI (com.tssap.dtr): gives the legend
 * of a view.
 */
package com.tssap.dtr.client.eclipse.ui.treeBrowser;

import com.tssap.dtr.client.eclipse.util.ILegend;

public interface IRepositoryViewLegendManager {

  ILegend[] getViewLegend();
}
