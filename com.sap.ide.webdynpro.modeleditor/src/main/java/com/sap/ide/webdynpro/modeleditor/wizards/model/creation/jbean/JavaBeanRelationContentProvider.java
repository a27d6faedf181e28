/*
 * Supplies the rows for relation tables. Model data yields only the relations still to resolve,
 * and a single model class yields all of its relations. Any other input gives an empty array, so
 * the viewer shows no rows instead of failing.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.tssap.util.ui.reuse.table.impl.TableContentProvider;

public class JavaBeanRelationContentProvider extends TableContentProvider {
  // constructor
  public JavaBeanRelationContentProvider() {
	  
  }
  
  /**
   * Returns the relations of the given input, which is a JavaBeanModelData
   * or a JavaBeanModelClass
   */
  public Object[] getElements(Object element) {
    
	if(element instanceof JavaBeanModelData){
		JavaBeanModelData tabData = (JavaBeanModelData) element;
		return tabData.getRelationsToResolve();	
	}
	if (element instanceof JavaBeanModelClass){
		JavaBeanModelClass aClass = (JavaBeanModelClass) element;
		return aClass.getRelations();	
	}
    
	return new Object[0];
  }
}
