/*
 * Feeds a JFace tree viewer with the component hierarchy read from an IRFCManager. getElements
 * turns a manager input into a one-item array holding the root component. getChildren asks the
 * manager for a component's child components, and for the root (a node with no parent) it also
 * adds the single OtherNode kept by this provider. getParent maps items back: components to their
 * parent, modules to their component or to the shared OtherNode, and OtherNode to the root. Access
 * errors are logged, and some are also shown in an error dialog.
 */
package com.sap.ide.jcb.core.panels.internal.tree;

import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.rfcaccess.R3DataAccessException;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.AKHNode;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RFCAKHTreeContentProvider implements ITreeContentProvider {
    IRFCManager mRFCManager =null; 
    /**
     * OtherNode does not override equals, so one instance is kept and reused, making the node
     * added in getChildren the same object that getParent returns.
     */
    OtherNode mOthersNode;
    
    public RFCAKHTreeContentProvider(IRFCManager rfcManager) {
        mOthersNode = new OtherNode();
        mRFCManager=rfcManager;
    }
    
    public Object[] getChildren(Object parentElement) {
        Object[] TheChildrenNodes = new Object[0];
        
        try {

            if (parentElement instanceof AKHNode) {
                AKHNode TheNode = (AKHNode)parentElement;
                AKHNode[] TheAKHNodes = mRFCManager.getAKHChilden(TheNode);
                
                boolean isRootNode = false;
                
                // A component with no parent is treated as the root, which is the only place the
                // Others node is attached.
                if (TheNode.getParent() == null) {
                    isRootNode = true;
                }
                
                // Put the children on the list
                int size = TheAKHNodes.length;
                
                // Example: a root with 3 child components gets an array of size 4; the children
                // fill indexes 0 to 2 and the Others node goes at index 3.
                if (isRootNode) {
                    size += 1;
                }
                
                TheChildrenNodes = new Object[size];

                System.arraycopy((Object[])TheAKHNodes, 0, TheChildrenNodes, 0, TheAKHNodes.length);
                
                if (isRootNode) {
                    TheChildrenNodes[TheChildrenNodes.length - 1] = mOthersNode;
                    return TheChildrenNodes;
                } 

                return TheChildrenNodes;
            } 
        } catch (R3DataAccessException e) {
            LogHandler.logException(e);
            MessageDialog.openError(null, e.toString(), e.getMessage());
        }
        // Reached for any parent that is not a component, such as OtherNode or a module, and after
        // a data access error.
        return new Object[0];
    }
    
    public Object getParent(Object element) {
        Object parent = null;
        
        try {
            if (element instanceof AKHNode) {
                AKHNode TheNode = (AKHNode)element;
                    parent = TheNode.getParent();
            } else if (element instanceof Rfm) {
                Rfm TheRFCModule = (Rfm)element;
                // An empty component id marks a module that belongs to no component, so it is
                // placed under the shared Others node.
                if (TheRFCModule.getComponentId().length() == 0 ) {
                    parent =  mOthersNode;
                } else {
                    parent =  mRFCManager.getAKHNode(TheRFCModule.getComponentId());
                }
                
            } else if (element instanceof OtherNode) {
                // Matches getChildren, which adds the Others node only under the root.
                parent = mRFCManager.getAKHRoot();
            }
         } catch (MetaDataAccessException e) {
            LogHandler.logException(e);
        } catch (R3DataAccessException e) {
            // This error is only printed, with no dialog, and the method returns null.
            e.printStackTrace();
        }

        return parent;
    }
    
    public boolean hasChildren(Object element) {
        boolean nodeHasChildren = false;
        
        if (element instanceof AKHNode) {
            AKHNode TheNode = (AKHNode)element;
            // Only components can report children; OtherNode and modules always report false, so
            // the viewer never tries to expand them.
            nodeHasChildren = (TheNode.getChildrenCount() > 0);
        }
        return nodeHasChildren;
    }
    
    public Object[] getElements(Object inputElement) {
        try {
            if (inputElement instanceof IRFCManager) {
                // The root component is itself the one top-level item, not its children.
                AKHNode theRoot = ((IRFCManager)inputElement).getAKHRoot();
                return new Object[] {theRoot};
            } else if (inputElement instanceof AKHNode) {
                return getChildren(inputElement);
            }
        } catch (R3DataAccessException e) {
            MessageDialog.openError(null, e.toString(), e.getMessage());
            LogHandler.logException(e);
            // A failure here returns null rather than an empty array.
            return null;
        }
        return new Object[0];
    }
    
    public void dispose() {
    }
    
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
