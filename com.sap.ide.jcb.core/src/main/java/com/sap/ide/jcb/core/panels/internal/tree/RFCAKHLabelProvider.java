package com.sap.ide.jcb.core.panels.internal.tree;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.AKHNode;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels AKH component nodes, the Others node and RFC modules for both the tree and the flat list.
 * Images are created lazily on first request and then reused.
 */
public class RFCAKHLabelProvider extends LabelProvider  implements ITableLabelProvider {

    Image mComponentImage=null;
    Image mRFCModuleImage=null;
    private Image mReleasedImage=null;
    private Image mUnreleasedImage=null;
    
    /**
     * Returns the column image of the given element.
     * 
     * @param element the object representing the entire row, or
     *    <code>null</code> indicating that no input object is set
     *    in the viewer
     * @param columnIndex the zero-based index of the column in which
     *    the label appears
     * @return Image or <code>null</code> if there is no image for the given
     *   object at columnIndex
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        // No per-column images; the tree icon comes from getImage instead.
        return null;
    }
    
    /**
     * <p>
     * The first column gives the RFC name (or the node description for non-leaf nodes)<BR>
     * The second column gives the description<BR>
     * <BR>
     * </p>
     * 
     * @param element the object representing the entire row, or
     *    <code>null</code> indicating that no input object is set
     *    in the viewer
     * @param columnIndex zero-based index of the column in which
     *    the label appears
     * @return java.lang.String
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex) {

        // Starts empty so unknown element types and unhandled columns show an empty cell rather
        // than null.
        String   columnText="";
        
        if (element instanceof AKHNode ) {
            AKHNode TheNode;
            
            TheNode=(AKHNode)element;
            switch (columnIndex) {
            case 0: // RFC column 

                // Inner nodes have no RFC name of their own, so their description fills the first
                // column instead.
                columnText=TheNode.isLeaf() ? TheNode.getFullName() : TheNode.getDescription();
                break;
                
            case 1: // Description column - Show only for leaf nodes
                // Left blank for inner nodes because their description already appears in column
                // 0.
                columnText=(TheNode.isLeaf() ? TheNode.getDescription() : "");
                break;
            
            default:
            }
        } else if (element instanceof Rfm) {
            Rfm theRFCModule;
            
            theRFCModule=(Rfm)element;
            
            switch (columnIndex) {
            case 0: // RFC column
                columnText=theRFCModule.getName();
                break;
            case 1: // Description column
                try     {
                    // If the description cannot be read, the failure is logged and the cell stays
                    // empty.
                    columnText=theRFCModule.getDescription();
                    
                } catch (MetaDataAccessException e) {
                    LogHandler.logException(e);
                }
                
                break;
                
            }
        }
        return columnText;
    }
    
    /**
     * Returns the image for the label of the given element:
     * a component image for AKH nodes and the Others node,
     * a released or unreleased image for RFC modules.
     *
     * @param element the element for which to provide the label image 
     * @return the image used to label the element, or <code>null</code> if 
     * there is no image for the given object
     * @see #getText
     */
    public Image getImage(Object element) {
        Image image = null;
        if (element instanceof AKHNode) {
            image = getComponentImage();
        } else if (element instanceof Rfm) {
            image = getRfmImage((Rfm)element);
        } else if (element instanceof OtherNode) {
            // The Others group is shown with the same icon as a real component.
            image = getComponentImage();
        } else {
            image = super.getImage(element);
        }
        return image;
    }
    
    /**
     * Returns the label text for the given element. 
     *
     * @param element the element for which to provide the label text
     * @return the label text
     */
    public String getText(Object element) {
        // Never returned; every branch returns directly.
        String columnText = "Blank";
        
        if (element instanceof AKHNode) {
            AKHNode TheNode = (AKHNode)element;
            return TheNode.getDescription();
        } else if (element instanceof Rfm) {
            Rfm TheNode = (Rfm)element;
            return TheNode.getName();
        } else if (element instanceof OtherNode) {
            // Fixed label, since an OtherNode carries no data to name it by.
            return "Others";
        } else {
            return super.getText(element);
        }
    }
    
    /**
     * Disposes of this label provider.
     */
    public void dispose() {
    }
    
    public Image getComponentImage(){
        if (mComponentImage == null) {
            // Created once and cached; later calls return the same Image instance.
            mComponentImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\akh.gif");
        }
        return mComponentImage;
    }

    private Image getRfmImage(Rfm RFCModule) {
        try {
            // 2 marks a released module
            if (RFCModule.getReleased() == 2) {
                return getReleasedImage();
            } else {        
                return getUnreleasedImage();
            }
        } catch (MetaDataAccessException e) {
            LogHandler.logException(e);
            // No icon is shown when the release state cannot be read.
            return null;
        }
    }
        
    public Image getReleasedImage(){
        if (mReleasedImage == null) {
            mReleasedImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\released.gif");
        }
        return mReleasedImage;
    }

    public Image getUnreleasedImage(){
        if (mUnreleasedImage == null) {
            mUnreleasedImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\unreleased.gif");
        }
        return mUnreleasedImage;
    }
}
