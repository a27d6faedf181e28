/*
 * Answers property requests on model elements using a fixed set of string keys. A read key returns
 * either a shared filter, label provider, decorator provider or sorter obtained from
 * InstancesProvider, or, for the folder-item key, the object behind the element as found by
 * ObjectUtil. The two refresh-mode keys are write-only and switch UpdateUtil's refresh mode.
 * isPropertyProviderApplicable accepts exactly the union of the read and write keys, so a key
 * added to the getter or setter must also be added there. Keys are compared with equals on the key
 * argument, so a null key throws NullPointerException in every method that checks keys.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.tssap.dii.component.DCToolboxMetaData;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ObjectPropertyProvider;

import java.util.Enumeration;

/**
 * Serves as the property provider for component elements and inherits its metadata behaviour from
 * DCToolboxMetaData.
 */
public class ObjectPropertyProviderExchange extends DCToolboxMetaData implements ObjectPropertyProvider {
    
    /**
     * Only the set and reset refresh-mode keys are writable; every other key, including the read
     * keys handled by getObjectPropertyValue, returns false. Neither the element nor the value
     * affects the answer.
     */
    public boolean canSetObjectPropertyValue(Element component, String objectPropertyKey, Object objectPropertyValue) 
    {
        if (objectPropertyKey.equals(
            "com.sap.ide.eclipse.component.object_set.refresh.mode")){
            return true;
        }
        
        if (objectPropertyKey.equals(
            "com.sap.ide.eclipse.component.object_reset.refresh.mode")){
            return true;
        }
 
    	return false;
    }
    
    /**
     * Tests the keys in sequence and returns on the first match. Most keys map to an
     * InstancesProvider getter and ignore the element. The metadata decorator and label keys are
     * spelled "metatdata" here and in isPropertyProviderApplicable, so callers must use that exact
     * text.
     */
    public Object getObjectPropertyValue(Element component, String objectPropertyKey) {
        
        if (objectPropertyKey.equals(
             "com.sap.ide.eclipse.component.object_filter.dc.metadata")){
                return InstancesProvider.getDCMetaDataFilter();
            }  
        
        if (objectPropertyKey.equals(
                "com.sap.ide.eclipse.component.object_filter.dc.project.generic")){
               return InstancesProvider.getDCProjectGenericFilter();
           }
        
        if (objectPropertyKey.equals(
                "com.sap.ide.eclipse.component.object_filter.dc.project.java")){
               return InstancesProvider.getDCProjectJavaFilter();
           }
        
       if (objectPropertyKey.equals(
           "com.sap.ide.eclipse.component.object_filter.dc.special.folder.file")){
            return InstancesProvider.getDCSpecialFolderFileFilter();
       }
        
       if (objectPropertyKey.equals(
           "com.sap.ide.eclipse.component.object_filter.folder.file")){
            return InstancesProvider.getFolderFileFilter();
       }
            
       if (objectPropertyKey.equals(
            "com.sap.ide.eclipse.component.object_decorator.provider.dc.generic")){
            return InstancesProvider.getDCGenericDecoratorProvider();
        }        
            
    	  if (objectPropertyKey.equals(
                  "com.sap.ide.eclipse.component.object_label.provider.dc.generic")){
                  return InstancesProvider.getDCGenericLabelProvider();
    	  } 
    	  
	        if (objectPropertyKey.equals(
	             "com.sap.ide.eclipse.component.object_decorator.provider.dc.metatdata")){
	                return InstancesProvider.getDCMetaDataDecoratorProvider();
	            } 
    		  
    		  if (objectPropertyKey.equals(
    	                  "com.sap.ide.eclipse.component.object_label.provider.dc.metatdata")){
    	         return InstancesProvider.getDCMetaDataLabelProvider();
    	      }  	  
    	  
    		  if (objectPropertyKey.equals(
    	             "com.sap.ide.eclipse.component.object_decorator.provider.folder.file")){
    	                return InstancesProvider.getFolderFileDecoratorProvider();
    	      }  
    	  
    		  if (objectPropertyKey.equals(
    	                  "com.sap.ide.eclipse.component.object_label.provider.folder.file")){
    	                  return InstancesProvider.getFolderFileLabelProvider();
    	      }
    
    		  if (objectPropertyKey.equals(
    	                  "com.sap.ide.eclipse.component.object_sorter.dc.metadata")){
    	                  return InstancesProvider.getDCMetaDataSorter();
    	      }
    		  
    		  if (objectPropertyKey.equals(
    	                  "com.sap.ide.eclipse.component.object_sorter.folder.file")){
    	                  return InstancesProvider.getFolderFileSorter();
    	      }
    		  
    		  
    		  if (objectPropertyKey.equals(
    		                 "com.sap.ide.eclipse.component.object_vfs.folder.item")){
    		        		   // The folder-item key is the only read key whose result depends on
    		        		   // the element; it returns the object that ObjectUtil resolves for
    		        		   // it.
    		        		   return ObjectUtil.getObject(component);
    		  } 
    	// An unknown key yields null rather than an exception. A refresh-mode key also yields null
    	// here, because those keys are write-only.
    	return null;
    }
    
    /**
     * The passed value is never read; only the key selects the action. The checks are independent
     * ifs, so an unknown key does nothing and raises no error.
     */
    public void setObjectPropertyValue(Element component, String objectPropertyKey, Object objectPropertyValue) {
    	
    	if (objectPropertyKey.equals(
                "com.sap.ide.eclipse.component.object_set.refresh.mode")){
 	                // Switches refresh mode on. The matching reset key below switches it off again
 	                // through UpdateUtil.
 	                UpdateUtil.setRefreshMode();
        }
    
    	if (objectPropertyKey.equals(
               "com.sap.ide.eclipse.component.object_reset.refresh.mode")){
	                UpdateUtil.resetRefreshMode();
    	} 
    	
    }
    /*
     * (non-Javadoc)
     * @see com.tssap.selena.model.extension.ObjectPropertyProvider#isPropertyProviderApplicable(com.tssap.selena.model.elements.Element, java.lang.String)
     */
    public boolean isPropertyProviderApplicable(Element component, String propertyName) {

        // Lists the fourteen read keys, then the two write keys. Any key missing from this list is
        // rejected even if the getter or setter handles it.
        if (propertyName.equals(
              "com.sap.ide.eclipse.component.object_filter.dc.metadata")){
                 return true;
             }  
         
        if (propertyName.equals(
               "com.sap.ide.eclipse.component.object_filter.dc.project.generic")){
                 return true;
             } 
        
        if (propertyName.equals(
               "com.sap.ide.eclipse.component.object_filter.dc.project.java")){
                 return true;
             } 
        
        if (propertyName.equals(
                "com.sap.ide.eclipse.component.object_filter.dc.special.folder.file")){
                 return true;
        }
         
        if (propertyName.equals(
    		   "com.sap.ide.eclipse.component.object_filter.folder.file")){
                 return true;
        }
             
    	if (propertyName.equals(
    		   "com.sap.ide.eclipse.component.object_decorator.provider.dc.generic")){
                 return true;
    	 }        
             
    	if (propertyName.equals(
    		    "com.sap.ide.eclipse.component.object_label.provider.dc.generic")){
                 return true;
    	} 
     
        if (propertyName.equals(
    	      "com.sap.ide.eclipse.component.object_decorator.provider.dc.metatdata")){
                   return true;
            } 
         
        if (propertyName.equals(
              "com.sap.ide.eclipse.component.object_label.provider.dc.metatdata")){
                 return true;
        }  
       
        if (propertyName.equals(
    	     "com.sap.ide.eclipse.component.object_decorator.provider.folder.file")){
                  return true;
        }  
     
        if (propertyName.equals(
    	     "com.sap.ide.eclipse.component.object_label.provider.folder.file")){
                return true;
        }
    
    	if (propertyName.equals(
    		   "com.sap.ide.eclipse.component.object_sorter.dc.metadata")){
                 return true;
       }
         
       if (propertyName.equals(
    	      "com.sap.ide.eclipse.component.object_sorter.folder.file")){
                return true;
        }
      
        if (propertyName.equals(
    		    "com.sap.ide.eclipse.component.object_vfs.folder.item")){
                 return true;
        }
        
        if (propertyName.equals(
    		    "com.sap.ide.eclipse.component.object_set.refresh.mode")){
                 return true;
        }       
        
        if (propertyName.equals(
        		"com.sap.ide.eclipse.component.object_reset.refresh.mode")){
                 return true;
        } 
     
        // Returns false for any key not listed above.
        return false;
    }
    
    /*
     * (non-Javadoc)
     * @see com.tssap.selena.model.extension.ObjectPropertyProvider#objectPropertyValues(com.tssap.selena.model.elements.Element, java.lang.String)
     */
    public Enumeration objectPropertyValues(Element component, String propertyName) {
        // Returns null for every element and property name; no enumeration of values is offered.
        return null;
    }
}
