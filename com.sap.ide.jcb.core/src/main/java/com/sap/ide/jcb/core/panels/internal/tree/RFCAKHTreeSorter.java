/*
 * Sorts tree items by depth first, so each item is placed according to its level before the
 * viewer's default comparison applies.
 */
package com.sap.ide.jcb.core.panels.internal.tree;

import com.sap.mdi.AKHNode;

import org.eclipse.jface.viewers.ViewerSorter;

public class RFCAKHTreeSorter extends ViewerSorter {

    /**
     * Category is Tree depth
     * 
     * @param element
     * @return Tree depth
     */
    public int category (Object element) {
        if (element instanceof AKHNode ) {
            AKHNode theNode = (AKHNode)element;
            int category = 0;
            
            // Example: a component two levels below the root goes through the loop twice and gets
            // category 2.
            while (theNode.getParent() != null) {
                theNode = theNode.getParent();
                category ++;
            }
            
            return category;
        } 
        else if (element instanceof OtherNode) {
            // 1 is the depth of the root's direct children, which is where getChildren places the
            // Others node.
            return 1;
        }
        else {
            return super.category(element);
        }
    }
}
