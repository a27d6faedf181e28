/*
 * Orders Rfm rows of the search table by one column using the collator inherited from
 * ViewerSorter, with a reverse flag that the panel's header listener toggles. Column 0, any pair
 * not both Rfm, and any pair whose metadata read fails compare equal; failures are logged.
 */
package com.sap.ide.jcb.core.panels.internal.search;

import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sort Table Viewer
 */
public class RFCFlatListSorter extends ViewerSorter {

	private boolean mReversed = false;

	private int mColumnNumber;

	public RFCFlatListSorter(int columnNumber) {
		mColumnNumber = columnNumber;
	}

	/**
	 * Example: with column 1 and mReversed true, names A and B collate to a negative value that is
	 * negated, so B sorts before A.
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		String s1 = null, s2 = null;
		int result = 0;
		Rfm Rfm1 = null;
		Rfm Rfm2 = null;
		if (e1 instanceof Rfm)
			Rfm1 = (Rfm) e1;
		if (e2 instanceof Rfm)
			Rfm2 = (Rfm) e2;
		if (null != Rfm1 && null != Rfm2) {
			try {
				switch (mColumnNumber) {
					case 0 : return 0;
					case 1 : s1 = Rfm1.getName(); s2 = Rfm2.getName(); break;
					case 2 : s1 = Rfm1.getDescription(); s2 = Rfm2.getDescription(); break;
					case 3 : s1 = Rfm1.getGroupName(); s2 = Rfm2.getGroupName(); break;
				}
				result = super.collator.compare(s1, s2);
				if (mReversed)
					result = -result;
			} catch (MetaDataAccessException e){
				LogHandler.logException(e) ;
			}
		}
		return result;
	}

	public boolean isReversed() {
		return mReversed;
	}

	public void setReversed(boolean reversed) {
		mReversed = reversed;
	}

	public int getColumnNumber() {
		return mColumnNumber;
	}
}
