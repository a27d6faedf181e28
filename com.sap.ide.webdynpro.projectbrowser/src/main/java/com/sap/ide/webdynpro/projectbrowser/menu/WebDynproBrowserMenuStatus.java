package com.sap.ide.webdynpro.projectbrowser.menu;

import com.tssap.util.ui.IContext;
import com.tssap.util.ui.menu.DefaultMenuStatus;
import com.tssap.util.ui.viewer.IViewerContext;
import com.tssap.util.ui.viewer.tree.ITreeViewerContext;

/**
 * Provides a status for the context menu in the WebDynpro browser view
 */
public class WebDynproBrowserMenuStatus extends DefaultMenuStatus {
	
	/**
	 * @see com.tssap.util.ui.menu.DefaultMenuStatus#isEnabled(com.tssap.util.ui.IContext)
	 */
	public boolean isEnabled(IContext context) {
		// The base status is computed first so it is still returned unchanged for any context that
		// is not a tree viewer.
		boolean enabled = super.isEnabled(context);  
		if (context instanceof ITreeViewerContext) {
			
			ITreeViewerContext treeContext = (ITreeViewerContext)context;
						
			// get current selection
			Object[] selection = ((IViewerContext) treeContext).getSelectedElements();
			
			// Selecting more than one element always disables the menu entry, whatever the base
			// status said; a null or one-element selection falls through to it.
			if (selection != null && selection.length > 1)
			return false;
	
		}
		return enabled;
	}
}
