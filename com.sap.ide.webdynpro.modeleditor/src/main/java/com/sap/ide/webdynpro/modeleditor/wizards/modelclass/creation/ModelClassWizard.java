package com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for the creation of a model class. 
 */
public class ModelClassWizard extends Wizard implements INewWizard {
	/**
	 * Text pools are fetched once per wizard; field initializers below depend on them, so these
	 * two must stay declared first.
	 */
	private final CoreTextPool mCPool = CoreTextPool.getInstance();
	private final TextPool mTPool = TextPool.getInstance();

	private final String MODEL =		mCPool.getText(112);
	private final String NEW_MODEL_CLASS = mTPool.getText(306);

	private Model mModel = null;
	private ModelClass mModelClass = null;
	private ModelClassWizardData mData = null;
	private ModelClassWizardPage mModelClassWizardPage = null;
	
	/**
	 * Constructs a ModelClassWizard for the given <code>Model</code>.
	 * @param model
	 */
	public ModelClassWizard ( final Model model )
	{
		this.setWindowTitle( NEW_MODEL_CLASS );
		
		mModel = model;
		mData = new ModelClassWizardData(model);
	}

	/**
	 * Creates a ModelClass when Finish button is pressed.
	 * Returns <code>true</code> if no error occured; otherwise returns <code>false</code>.
	 * @return <code>true</code> if no error occured; otherwise returns <code>false</code>.
	 */
	public boolean performFinish() {
		try {
			// A null model leaves nothing to attach the class to, so finishing is refused and
			// logged instead of failing on the cast below.
			if ( mModel == null ) {
				ServiceModelEditorPlugin.internalError( getClass(), "performFinish()", "Wizard cannot be finished due to method invocation error.", null, false);
				return false;
			}

			// get the selected source root
			IPackageFragmentRoot packageFragmentRoot = mData.getSelectedRoot();

			// get absolute path for the selected elements path
			MetamodelManager manager = MetamodelManager.getMetamodelManager(((MetamodelObject) ((DevelopmentObject) mModel).getRoot()).getMetamodel().getName());
			// The source root path is workspace-relative; the metamodel manager expects an
			// absolute path to derive the source path identifier.
			IPath sourcePath  = manager.makePathAbsolute( packageFragmentRoot.getPath() );

			// create SourcePathIdentifier from the model's source path
			SourcePathIdentifier identifier = manager.getSourcePathIdentifier( sourcePath );
		
			// create model class
			mModelClass = ServiceCreation.createModelClass( mModel, mData.getModelClassName(), mData.getModelClassPackage(), identifier, mData.getIsInterface(), mData.getIsAbstract() );
						
		} catch (Throwable t) {
			// Any failure is logged rather than rethrown, so the wizard stays open and the result
			// below reports false.
			ServiceModelEditorPlugin.internalError( getClass(), "performFinish", "Exception occured", t, false);
		}

		// Success is judged only by whether a model class was created, so a thrown exception and a
		// null return both yield false.
		return mModelClass != null;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}


	public void addPages() {
		// The page shares the same data object, so values the page writes are the ones
		// performFinish reads.
		mModelClassWizardPage = new ModelClassWizardPage( mData, mModel );
		
		addPage(mModelClassWizardPage );
	}
	
		
	/**
	 * Null until performFinish succeeds.
	 */
	public ModelClass getModelClass() {
		return mModelClass;
	}	
}
