package com.sap.ide.jcb.core.panels.internal.search;

import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A viewer filter for filtering the remote function calls
 * based on their released status.
 */
public class RFCFlatListFilter extends ViewerFilter {
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		try {
			if (element instanceof Rfm) {
				Rfm RFCModule = (Rfm) element;
				// only modules with released status 2 pass the filter
				return (RFCModule.getReleased() == 2);
			}
		} catch (MetaDataAccessException e) {
            // If the status cannot be read, the exception is logged and control falls through to
            // return true, so the module stays visible.
            LogHandler.logException(e);
		}

		// Elements that are not Rfm instances always pass, so the filter never hides anything
		// other than modules.
		return true;
	}
}
