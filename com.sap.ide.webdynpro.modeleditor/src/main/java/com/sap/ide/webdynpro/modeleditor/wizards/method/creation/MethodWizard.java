/*
 * Wizard that adds a new method to a model class from the values held in a MethodWizardData.
 * addPages creates the properties page over that same data object, and performFinish reads the
 * class, name, visibility and return type from it. If a method with the chosen name already
 * exists, the error goes to the properties page, which also marks that page incomplete, and the
 * wizard stays open. After a successful finish, callers get the created method through
 * getProcedure.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.method.creation;

import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.MethodService;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class MethodWizard extends Wizard implements INewWizard {

	private MethodWizardData mData;
	private MethodWizardPropertiesPage mPropertiesPage;
	private ModelClassMethod mNewProcedure;
	
	public MethodWizard(ModelClass modelClass) {
	   mData = new MethodWizardData(modelClass, null);
	}
	
	public MethodWizard(MethodWizardData data) {
		mData = data;
	}
	
	public boolean performFinish() {
		// The name is checked against the data's model class before anything is created.
		if(!MethodService.methodExists(mData.getModelClass(), mData.getName())){
			if(mData.getEditType() == MethodWizardData.TYPE_METHOD){
				try {
					// Only TYPE_METHOD is handled here. If creation fails, the error is logged and
					// the wizard stays open.
					mNewProcedure = ServiceCreation.createMethod(mData.getModelClass(), mData.getName(), mData.getVisibility(), mData.getType());
				}
				catch (CreateException e) {
				   ModelEditorPlugin.internalError(getClass(), "performfinish" , "Failed to create method ", e, false);
				   return false;
				}
			}
		} else {
			((ModelEditorWizardPage)mPropertiesPage).setErrorMessage(((TextPoolBase) TextPool.getInstance()).getText(15, TextPool.getInstance().getText(414), mData.getName()));
			return false;
		}
		// For an edit type other than TYPE_METHOD nothing is created and getProcedure() stays null.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(TextPool.getInstance().getText(319));
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
		// The page gets the same mData instance, so its edits are what performFinish reads;
		// performFinish uses mPropertiesPage and so needs addPages to have run first.
		mPropertiesPage = new MethodWizardPropertiesPage(mData);
		addPage(mPropertiesPage);
    }
    
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.Wizard#canFinish()
    */
   public boolean canFinish() {
		return super.canFinish();
   }
   
   
   /**
    * Holds the method made by performFinish; null before a successful finish.
    */
   public ModelClassMethod getProcedure(){
   	return mNewProcedure;
   }
   
   public MethodWizardData getData(){
   	return mData;
   }
}
