package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelRelation;

import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Item;

/**
 * Lets only the status checkbox and the model class combo of a relation be edited; model class
 * rows are read-only.
 */
public class JavaBeanRelationCellModifier implements ICellModifier {
	
	  private WizardPage mWizardPage;
	  private StructuredViewer mViewer;
	  private Object[] mColumnProperties;
	  private CellEditor[] mCellEditors;
	  
	  //the last element and property passed to getValue; used for handling the check boxes
	  private Object mElement;
	  /**
	   * getValue toggles the selection as it reads, and modify uses these two fields to ignore
	   * writes meant for another row.
	   */
	  private String mProperty;
	  
	  public JavaBeanRelationCellModifier(WizardPage page, TableViewer viewer) {
		    mWizardPage = page;
		    mViewer = viewer;
		    // Copied once here, so the viewer's column properties and cell editors must already be
		    // set when this is built.
		    mColumnProperties = viewer.getColumnProperties();
		    mCellEditors = viewer.getCellEditors();
		  }
	   
	  public JavaBeanRelationCellModifier(WizardPage page, TreeViewer viewer) {
		    mWizardPage = page;
		    mViewer = viewer;
		    mColumnProperties = viewer.getColumnProperties();
		    mCellEditors = viewer.getCellEditors();
		  }

	  /* (non-Javadoc)
	   * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	   */
	  public boolean canModify(Object element, String property) {
		if ( element instanceof JavaBeanModelClass){
				return false;  
		}
		if ( element instanceof JavaBeanModelRelation ){
			if (property.equals(JavaBeanModelData.MODEL_STATUS)) return true;
			if (property.equals(JavaBeanModelData.MODEL_MODEL_CLASS)) {
				//fill the combo editor with the model class names
				//of this relation.
				updateModelClassNames(element,property);
				return true;
			}
			
		}
		return false;
	  }

	  /* (non-Javadoc)
	   * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	   */
	  public Object getValue(Object element, String property) {
		  if ( element instanceof JavaBeanModelClass ) return null;
		  JavaBeanModelRelation aRelation = (JavaBeanModelRelation) element;
		  mElement = element;
		  mProperty = property;
		  if (property.equals(JavaBeanModelData.MODEL_STATUS)) {
		      // The selection is flipped here, on read, so a single click toggles the checkbox;
		      // modify inverts the value again to match.
		      aRelation.setSelected(!aRelation.isSelected());
			  //we need to return the boolean as the checked value
			  return new Boolean(aRelation.isSelected());
		  } 
		  if (property.equals(JavaBeanModelData.MODEL_RELATION_NAME))
		    return aRelation.getRelationName();
		  if (property.equals(JavaBeanModelData.MODEL_SOURCE_ROLE))
		    return aRelation.getSourceRole();
		  if (property.equals(JavaBeanModelData.MODEL_TARGET_ROLE))
			    return aRelation.getTargetRole();
		  if (property.equals(JavaBeanModelData.MODEL_MODEL_CLASS))
		  	return new Integer(aRelation.getModelClassNameIndex());
		  
		  return null;
	  }

	  /* (non-Javadoc)
	   * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	   */
	  public void modify(Object element, String property, Object value) {
		  if ( element instanceof JavaBeanModelClass ) return;
			// JFace passes the table item, not the model object, so the relation is taken from its
			// data.
			Item item = (Item)element;
			Object data = item.getData();
			if ( data instanceof JavaBeanModelClass ) return;
			JavaBeanModelRelation aRelation = (JavaBeanModelRelation)data; 

			//ignore a change of the same property on another element than the one last read
			if(mProperty != null && mElement != null){
			    if(mProperty.equals(property)){
			        if(!mElement.equals(aRelation))
					return;
			    }
			}

			if (property.equals(JavaBeanModelData.MODEL_STATUS)) {
			  // The value is negated because getValue already toggled the selection.
			  aRelation.setSelected(!((Boolean) value).booleanValue());
			  if(aRelation.getParent() != null){
			  	aRelation.getParent().updateNeedToResolve();
			  }
			}
			else if (property.equals(JavaBeanModelData.MODEL_MODEL_CLASS)) {
			  int aValueIndex = ((Integer)value).intValue();
			 // set the attribute for this relation.
			  aRelation.setModelClassName(aValueIndex);
			  //now, save a resolved setting.
			  if(aValueIndex > 0){
			  	boolean isValid = true;
			  	if(isValid == false){
			  		aRelation.setValid(false);
		            mWizardPage.setErrorMessage("Invalid Target Class for relation "+aRelation.getRelationName());
		            mWizardPage.setPageComplete(false);
		            //need to refresh the view to show the error icon.
			  		mViewer.refresh();
			  		return;
	
			  	}else{
				  	aRelation.setResolved(true);
				  	if(aRelation.getParent() != null){
				  		aRelation.getParent().updateNeedToResolve();
				  	}
			  	}
			  }else{
				  aRelation.setResolved(false);
			  	if(aRelation.getParent() != null){
			  		aRelation.getParent().updateNeedToResolve();
			  	}
			  }
			}
            // The page error and completion follow the validity of every selected relation, not
            // only the edited one.
            String errorMsg = areRelationResolutionsValid();
            mWizardPage.setErrorMessage(errorMsg);
            mWizardPage.setPageComplete(errorMsg == null);
			//need to refresh the view to show the selection and update status icons.
	        mViewer.refresh();
           
            if(mWizardPage instanceof PageAddJavaBeanDetails){
            	((PageAddJavaBeanDetails)mWizardPage).refreshPage();
            }
	  }
	  
	  private void updateModelClassNames(Object element, String property){
		  if(element == null || property == null
				  || !(element instanceof JavaBeanModelRelation) 
				  || mColumnProperties == null){
			  return;
		  }
		  for(int i = 0; i < mColumnProperties.length; i++){
			  if(mColumnProperties[i] instanceof String
					  && ((String)mColumnProperties[i]).equals(JavaBeanModelData.MODEL_MODEL_CLASS)){
				  if(mCellEditors[i] instanceof ComboBoxCellEditor){
					  ComboBoxCellEditor combo = (ComboBoxCellEditor)mCellEditors[i];
					  CCombo editor = (CCombo)combo.getControl();
					  editor.setSize(100,100);		
					  //get the model class names as an array of String.
					  String[] choices = ((JavaBeanModelRelation)element).getModelClassNames();
					  
					  //sort the list of elements, but dont sort the first
					  // which is the none item	
					  Arrays.sort(choices,1,choices.length, String.CASE_INSENSITIVE_ORDER);
					  
					  //set the list to the combo box.
					 combo.setItems(choices);					  
					  mViewer.refresh();
				  }
			  }
		  }
	  }
	  

	   /**	 
	   * Runs through the relations of the current input and checks the 
	   * validity of any that the user has selected. Returns an error message
	   * or null if all are valid.
	   */
	  private String areRelationResolutionsValid(){
	  	String errorMessage = null;
	  	  	
	  	// Returns null, meaning no error, when there is no input to check.
	  	if(mViewer == null || mViewer.getInput() == null) return null;
	  	Object inputObj = mViewer.getInput();
	  	if(inputObj instanceof JavaBeanModelData){
	  		JavaBeanModelData model = (JavaBeanModelData)inputObj;
	  		errorMessage = model.areRelationResolutionsValid();
	  	}else if(inputObj instanceof JavaBeanModelClass){
	  		JavaBeanModelClass bean = (JavaBeanModelClass) inputObj;
	  		JavaBeanModelRelation[] relations = bean.getRelations();
	  		if(relations == null) return null;
	  	  	for(int i=0; i < relations.length; i++){
	  	  		if(relations[i].isSelected()){	  			  
	  	  			if(!relations[i].isValid()){
	  	  				// Stops at the first selected, invalid relation, so only one error is
	  	  				// shown at a time.
	  	  				errorMessage ="Invalid Target Class for relation "+relations[i].getRelationName();
	    	  			return errorMessage;
	  	  			}
	  	  		}
	  	  	}
	  	}
	  	return errorMessage;
	  }
	}
