package com.sap.ide.webdynpro.modeleditor.wizards.relation.creation;

import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for relations between two model classes.
 *
 */

public class ModelRelationWizard extends Wizard implements INewWizard {

	/** <code>CoreTextPool</code> hold text to be shared. */
	private final CoreTextPool mCPool =  CoreTextPool.getInstance();
	/** <code>TextPool</code> hold ModelEditor special texts. */
	private final TextPool mTPool = TextPool.getInstance();

	// data fields
	/** model text from <code>CoreTextPool</code> */
	private final String MODEL = mCPool.getText(112);
	/** wizard title text from <code>TextPool</code> */
	private final String NEW_MODEL_RELATION = mTPool.getText(307);

	// service fields
	private ModelClass mModelClass = null;
	private ModelRelation mModelRelation = null;
	private ModelRelationWizardData mModelRelationWizardData = null;

	// UI fields
	private ModelRelationWizardPage mModelRelationWizardPage = null;
	
	/**
	 * Constructor.
	 * 
	 * @param modelClass selected model class
	 */
	public ModelRelationWizard(ModelClass modelClass) {
		// The title is set here rather than in addPages so it is in place before the dialog asks
		// for it; NEW_MODEL_RELATION is already initialized because instance field initializers
		// run before the constructor body.
		setWindowTitle(NEW_MODEL_RELATION);
		mModelClass = modelClass;
		// The data object is built at once and shared with the page in addPages, so the page
		// writes user choices into the same instance performFinish later reads.
		mModelRelationWizardData = new ModelRelationWizardData(modelClass);
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		try {
			// A null class cannot be checked in the constructor, because ModelRelationWizardData
			// dereferences it first; this guard only covers a later call path.
			if (this.mModelClass == null) {
				// wizard cannot be finished due to method invocation error
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish()", "Wizard cannot be finished due to method invocation error.", null, false);
				return false;
			}
			
			// get the values from the UI....
			String modelRelationNameStr = this.mModelRelationWizardData.getModelRelationName();
			String sourceRoleNameStr = this.mModelRelationWizardData.getSourceRoleName();
			CardinalityEnum sourceCardinality = this.mModelRelationWizardData.getSourceCardinality();
			boolean sourceNavigable = this.mModelRelationWizardData.getSourceNavigable();
			boolean sourceAggregate = this.mModelRelationWizardData.getSourceAggregation();
			String targetRoleNameStr  = this.mModelRelationWizardData.getTargetRoleName();
			ModelClass targetModelClass = this.mModelRelationWizardData.getTargetModelClass();
			CardinalityEnum targetCardinality = this.mModelRelationWizardData.getTargetCardinality();
			boolean targetNavigable = this.mModelRelationWizardData.getTargetNavigable();
			boolean targetAggregate = this.mModelRelationWizardData.getTargetAggregation();
			
			// ... and do the creation
			this.mModelRelation = ServiceCreation.createModelRelation(modelRelationNameStr, sourceRoleNameStr, this.mModelClass, sourceCardinality, sourceNavigable, sourceAggregate, targetRoleNameStr, targetModelClass, targetCardinality, targetNavigable, targetAggregate );
		} catch(Throwable e) {
			// Any throwable, including a runtime error from the creation service, is logged and
			// swallowed so the wizard dialog stays open instead of propagating the failure.
			ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish", "Exception occured", e, false);
		}
		// Success is defined only by a relation having been created; after an exception
		// mModelRelation keeps its previous value, which is null unless an earlier finish
		// succeeded.
		return (this.mModelRelation != null);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// not needed
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// The page receives the shared data object, not a copy of it, so edits made on the page
		// are visible to performFinish.
		this.mModelRelationWizardPage = new ModelRelationWizardPage(mModelRelationWizardData);
		addPage(this.mModelRelationWizardPage);
	}
	
	/**
	 * Return the created model relation.
	 * @return null if no model relation was created, otherwise the model relation instance.
	 */
	public ModelRelation getModelRelation() {
		return this.mModelRelation;
	}

}
