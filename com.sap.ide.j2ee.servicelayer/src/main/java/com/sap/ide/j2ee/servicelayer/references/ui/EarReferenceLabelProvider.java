/*
 * Supplies the project image and the cell texts for the two-column reference table. Column 0 shows
 * the row's source name; because the content provider repeats each source once per value, column 1
 * must hand out a different referenced name on each call for the same source. In project mode it
 * remembers, per source, which references were already returned; in DC mode a single counter
 * shared by every source walks the current source's values. The mode is DC whenever the DC map is
 * set and not empty, and both schemes rely on cells being asked for in row order.
 */
package com.sap.ide.j2ee.servicelayer.references.ui;

import com.sap.ide.j2ee.servicelayer.references.DcNameAndVendor;
import com.tssap.util.ui.UIPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;

/**
 * this class provides columns and rows with the project references
 */
public class EarReferenceLabelProvider extends LabelProvider implements ITableLabelProvider{
	
	/**
	 * Static, so every instance shares the image last fetched by a constructor.
	 */
	private static Image iApp;
	private Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences;
	/**
	 * Index of the next value of the current DC source. With values {x, y}, the first call returns
	 * x and leaves 1, the second returns y and wraps to 0.
	 */
	int count2 = 0;
	private int size = 0;
	/**
	 * Array copy of the current source's values, rebuilt on every column-1 call.
	 */
	private Object[] valuesIterator;
	private Map<IProject, Set<IProject>> references;	
	/**
	 * Per source, the referenced projects already returned in column 1.
	 */
	private Map<IProject, Set<IProject>> alreadyShownReferences = new HashMap();
	
	public EarReferenceLabelProvider(){
		
		ISharedImages sharedImages = UIPlugin.getDefault().getWorkbench().getSharedImages();
		Image image = sharedImages.getImage(ISharedImages.IMG_OBJ_PROJECT); 
		iApp = image;
		
	}
	public Image getImage(Object element) {
		
		return iApp;
	}
	
	/**
	 * Every column gets the same project image.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		
		return iApp;
	}
	
	public String getColumnText(Object element, int columnIndex) {
    	
    	if (columnIndex == 0){
    		
    		if (dcReferences == null || dcReferences.isEmpty()){	
    			if (element instanceof IProject) {
    				
    				return ((IProject) element).getName();
    			}
    			
    		}
    		else{
    			
    			if (element instanceof DcNameAndVendor){
    				
    				DcNameAndVendor project = (DcNameAndVendor) element;
    				String name = project.getName();
    				
    				return name;	
    			}
    		}
    	}
    	
    	if (columnIndex == 1){	
    		
    		if (dcReferences == null || dcReferences.isEmpty()){
    			if (element instanceof IProject){
    				
    				IProject sourceProject = (IProject) element;
    				//Get the values of the source project.
    				Set<IProject>  referencedProjects = references.get(sourceProject);
    				
    				// With A -> {B, C}, the first row gives B, the second gives C; on the next
    				// request for A the tracked set holds both, so it is dropped and B is returned
    				// again.
    				if (alreadyShownReferences.get(sourceProject) != null
    						&& alreadyShownReferences.get(sourceProject).containsAll(referencedProjects)) {
    					alreadyShownReferences.remove(sourceProject);
    				}
    				
            		Iterator referencesIterator = referencedProjects.iterator();		
            	
            		//take the project references from the map (without duplicates)
            		while (referencesIterator.hasNext()) {
            			
            			
            			IProject referencedProject = (IProject) referencesIterator.next();
            			
            			// First reference for this source: starts its tracking set. Reassigning
            			// the local does not affect the loop, which still walks the map's set.
            			if(alreadyShownReferences.get(sourceProject) == null){
            		
            				referencedProjects = new HashSet<IProject>();
            				referencedProjects.add(referencedProject);
            				alreadyShownReferences.put(sourceProject, referencedProjects);
              	
            				return referencedProject.getName();
            	
            			}
            			
            			// Later rows return the first referenced project not yet shown; once all
            			// are shown, the next row starts again from the first.
            			if (!alreadyShownReferences.get(sourceProject).contains(referencedProject)){
            			
            				alreadyShownReferences.get(sourceProject).add(referencedProject);
            				
            				return referencedProject.getName();
            			}
            			 		
            		}
    			}
    		}
    		else{
    			
    			if(element instanceof DcNameAndVendor){
    				
    				DcNameAndVendor dcSource = (DcNameAndVendor) element;
    				// Stays empty only if the set is empty, which fails at the array access below.
    				String valueName = "";
    				 Set<DcNameAndVendor> projectValues = dcReferences.get(dcSource);
        			 valuesIterator = projectValues.toArray();
        			       			    			 
        			 size = projectValues.size();
        			
        	// iterates through the set of values associated to the key
        	// and returns the name of the next value for every cell
    		
        			 if (count2 >= size){
        				 count2 = 0;
        			 }
        			 valueName = ((DcNameAndVendor)valuesIterator[count2]).getName();
        			 count2++;
        			   
        			 // Wraps after the last value so the next source starts at its first value.
        			 if (count2>= size){
        			    			 						 	 						 
        				 count2 =0;
        			 }
        			 
        		 return valueName;
    			}
	        }
    	}
    	    	
		// Any other column, unknown element type, or empty project set gives an empty cell.
		return "";
    }
    
    /**
     * Map read for column 1 in project mode.
     */
    public void setMap (Map<IProject, Set<IProject>> references){
        this.references = references;
    }
    
    /**
     * A non-empty map here switches every cell to DC mode.
     */
    public void setMapStrings (Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences){
        this.dcReferences = dcReferences;
    }

}
