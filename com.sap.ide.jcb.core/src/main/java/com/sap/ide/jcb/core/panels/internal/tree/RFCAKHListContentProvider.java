package com.sap.ide.jcb.core.panels.internal.tree;

import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.rfcaccess.R3DataAccessException;
import com.sap.mdi.AKHNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the flat list of RFC modules for the component or Others node selected in the tree.
 */
public class RFCAKHListContentProvider implements IStructuredContentProvider {
    IRFCManager mRFCManager=null; 
    
    public RFCAKHListContentProvider(IRFCManager rfcManager) {
        mRFCManager=rfcManager;
    }
    
    /**
     * Returns the elements to display in the viewer 
     * when its input is set to the given element. 
     * These elements will be presented in a separate list. The result
     * is not modified by the viewer.
     * 
     * @param inputElement the input element
     * @return the array of elements to display in the viewer
     */
    public Object[] getElements(Object inputElement) {
        Object[] elements;
        try {
            // Inputs other than AKHNode or OtherNode yield null rather than an empty array.
            if (inputElement instanceof AKHNode) {
                elements=mRFCManager.getRFCsforAKH((AKHNode)inputElement);
            } else if (inputElement instanceof OtherNode) {
                elements=mRFCManager.getUnattachedRFCs();
            } else {
                elements=null;
            }
        } catch (R3DataAccessException e) {
            e.printStackTrace();
            // Shows the error with no parent shell and returns null, so the list ends up empty
            // after the dialog closes.
            MessageDialog.openError(null, e.toString(), e.getMessage());
            elements=null;
        }
        return elements;
    }

    /**
     * Disposes of this content provider.
     * This is called by the viewer when it is disposed.
     * <p>
     * The viewer should not be updated during this call, 
     * layout in progress, etc.).
     * </p>
     */
    public void dispose() {
        // Do nothing
    }

    /**
     * Called when the input of the viewer changes. 
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Do nothing
    }

}
