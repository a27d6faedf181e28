package com.sap.ide.eclipse.component.provider.ui.sorter;

import com.tssap.selena.model.elements.Element;

import java.text.Collator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Orders elements whose unique name has the DC metadata folder subdomain ahead of all others; any
 * other pair compares as equal.
 */
public class DCMetaDataSorter  extends ViewerSorter
{
    /**
     * Creates a resource sorter using the default collator to
     * compare strings.
     */
    public DCMetaDataSorter() {
    }

    /**
     * Creates a resource sorter using the given collator to
     * compare strings.
     */
    public DCMetaDataSorter(Collator collator) {
        super(collator);
    }

    /**
     * Returns a negative, zero, or positive number depending on
     * whether the first element is less than, equal to, or greater
     * than the second element.
     */
    public int compare(Viewer viewer, Object obj1, Object obj2) {
	int ret = 0;
	if ((obj1 instanceof Element) && (obj2 instanceof Element)) {
	    Element element1 = (Element) obj1;
	    Element element2 = (Element) obj2;
	    // Non-Element arguments skip this block and compare as 0.
	    String sd1 = element1.getUniqueName().getSubDomain();
	    String sd2 = element2.getUniqueName().getSubDomain();
	    
	    // When both elements are folders they compare as equal.
	    boolean folder1 = sd1.equals("com.sap.ide.eclipse.component.DCMetaData.Folder"); //$NON-NLS-1$
	    boolean folder2 = sd2.equals("com.sap.ide.eclipse.component.DCMetaData.Folder"); //$NON-NLS-1$
	    if (folder1 && !folder2) {
		ret = -1;
	    } else if (folder2 && !folder1) {
		ret = 1;
	    }
	}
	return ret;
    }
}
