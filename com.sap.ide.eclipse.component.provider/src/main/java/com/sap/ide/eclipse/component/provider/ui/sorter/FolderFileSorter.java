package com.sap.ide.eclipse.component.provider.ui.sorter;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.selena.model.elements.Element;

import java.io.File;
import java.text.Collator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts folders before files.
 */
public class FolderFileSorter
extends ViewerSorter {

    /**
     * Creates a sorter using the default collator.
     */
    public FolderFileSorter() {
    }

    /**
     * Creates a resource sorter using the given collator to
     * compare strings.
     */
    public FolderFileSorter(Collator collator) {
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

	    // The component object takes precedence; the data source property is read only when no
	    // component object exists.
	    Object objItem1 = ObjectUtil.getComponentObject(element1);
	    if (objItem1 == null) {
		objItem1 = element1.getObjectPropertyValue(
			"FileAndFolderDataSource"); //$NON-NLS-1$
	    }
	    Object objItem2 = ObjectUtil.getComponentObject(element2);
	    if (objItem2 == null) {
		objItem2 = element2.getObjectPropertyValue(
			"FileAndFolderDataSource"); //$NON-NLS-1$
	    }

	    final int FILE = 1;
	    final int FOLDER = 2;

	    // Stays 0 when the item is not a java.io.File, so only the workspace and VFS type checks
	    // below can classify it.
	    int folderFile1 = 0;
	    if (objItem1 instanceof File) {
		folderFile1 = FILE;
		File file1 = (File) objItem1;
		if (file1.isDirectory()) {
		    folderFile1 = FOLDER;
		}
	    }
	    int folderFile2 = 0;
	    if (objItem2 instanceof File) {
		folderFile2 = FILE;
		File file2 = (File) objItem2;
		if (file2.isDirectory()) {
		    folderFile2 = FOLDER;
		}
	    }
	    
	    // Only a folder-versus-file pair is ordered; two folders, two files or an unclassified
	    // item return 0 and keep the viewer's existing order.
	    if (((folderFile1 == FOLDER) || (objItem1 instanceof IFolder || objItem1 instanceof IVfsFolder))
		    && ((folderFile2 == FILE) || (objItem2 instanceof IFile || objItem2 instanceof IVfsFile))) {
		ret = -1;
	    } else if (((folderFile1 == FILE) || (objItem1 instanceof IFile || objItem1 instanceof IVfsFile))
		    && ((folderFile2 == FOLDER) || (objItem2 instanceof IFolder || objItem2 instanceof IVfsFolder))) {
		ret = 1;
	    }
	}
	return ret;
    }
}
