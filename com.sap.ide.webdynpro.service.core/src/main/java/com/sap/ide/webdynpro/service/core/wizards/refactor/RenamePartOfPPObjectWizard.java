package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.services.ServicesDC;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Subclass of {@link com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard}.
 * All MDOs that are split into public and private part.
 * <BR><BR>
 * This class is abstract, so do not attempt to instantiate it.
 * Each subclass should override the {@link #verifyDevelopmentobjectName} method, to make sure it
 * does not contain invalid characters.
 */
public abstract class RenamePartOfPPObjectWizard extends RenameWizard {

	/** The TextPool for this plugin.*/
	private static final CoreTextPool mCPool = CoreTextPool.getInstance();
	/** Entity pairs corresponding to the object to be renamed. */
	private ServicesDC.EntityPair[] mEntityPairs;
	/** Old MDO name. Stored at the begin of the refactoring.*/
	private String mOldMDOName = null;
	/** Old MDO package. Stored at the begin of the refactoring.*/
	private String mOldMDOPackage = null;
	
	
	/**
	 * Constructs a new <code>RenamePartOfPPObjectWizard</code>.
	 * 
	 * @param mdo The mdo that whose reference has to be renamed.
	 */
	public RenamePartOfPPObjectWizard(MainDevelopmentObject mdo) {
		super(mdo);
		// The old name and package must be stored before initializePreviewObjects, which reads
		// them to find the entity pairs.
		mOldMDOName = mdo.getName();
		mOldMDOPackage = mdo.getPackage();
		// find corresponding entities
		initializePreviewObjects(mdo);
	}
	
	
	/**
	 * Constructs a new <code>RenamePartOfPPObjectWizard</code>.
	 * 
	 * @param mdo The mdo that whose reference has to be renamed.
	 * @param newRefactoringName The new name
	 * @param targetPackageName The new package
	 */
	public RenamePartOfPPObjectWizard(MainDevelopmentObject mdo, String newRefactoringName, String targetPackageName) {
		super(mdo, newRefactoringName, targetPackageName);
		mOldMDOName = mdo.getName();
		mOldMDOPackage = mdo.getPackage();
		// find corresponding entities
		initializePreviewObjects(mdo);
	}
	
	
	/**
	 * Finds the entity pairs corresponding to the given MDO.
	 * @param mdo The MDO to be renamed.
	 */
	private void initializePreviewObjects(MainDevelopmentObject mdo) {
		// The pairs are looked up once, at construction, from the old name and package; later
		// steps reuse this same array.
		mEntityPairs = ServicesDC.getCorrespondingEntityPairs(mOldMDOName, mOldMDOPackage, mdo);
	}
	
	/**
	 * Returns false when the object to refactor is not a main development object, so no warning is
	 * shown for it.
	 */
	private boolean isInPublicPart() {
		RenameWizardData mRenameWizardData = getWizardData();
		DevelopmentObject developmentObject = mRenameWizardData.getObjectToRefactor();
		if(developmentObject instanceof MainDevelopmentObject) {
			ServicesDC.EntityHandler mdohandler = ServicesDC.isMDOInPublicPart((MainDevelopmentObject)developmentObject);
			return mdohandler.isInPublicPart();
		}
		return false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard#doAdditionalTasksBeforeRefactoring(com.sap.ide.metamodel.general.DevelopmentObject, org.eclipse.jface.dialogs.ProgressMonitorDialog)
	 */
	protected IStatus doAdditionalTasksBeforeRefactoring(DevelopmentObject developmentObject, ProgressMonitorDialog dialog) {
		// Used only to build the error status for a wrong object type.
		String PLUGIN_ID = ServiceCorePlugin.getDefault().getBundle().getSymbolicName();
		if(!(developmentObject instanceof MainDevelopmentObject)) {
			return new Status(IStatus.ERROR, PLUGIN_ID, -1, "Wrong type in RenamePartOfPPObjectWizard", null);
		}
		
		// check out public parts
		dialog.getProgressMonitor().setTaskName(CoreTextPool.getInstance().getText(218));
		// Public parts are checked out before the rename so the entities can be changed
		// afterwards; the returned status is passed back to the caller unchanged.
		return ServicesDC.checkoutPublicParts(mEntityPairs, (MainDevelopmentObject)developmentObject);
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard#doAdditionalTasksAfterRefactoring(com.sap.ide.metamodel.general.DevelopmentObject, org.eclipse.jface.dialogs.ProgressMonitorDialog)
	 */
	protected void doAdditionalTasksAfterRefactoring(DevelopmentObject developmentObject, ProgressMonitorDialog dialog) {
		// Objects of another type are skipped silently here, while the step before refactoring
		// reports them as an error.
		if(!(developmentObject instanceof MainDevelopmentObject)) {
			return;
		}
		
		// rename entities
		dialog.getProgressMonitor().setTaskName(CoreTextPool.getInstance().getText(217));
		// Uses the entity pairs found at construction, which hold the old name and package.
		ServicesDC.renameEntities(mEntityPairs, (MainDevelopmentObject)developmentObject);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard#getAdditionalPreviewItems()
	 */
	protected Object[] getAdditionalPreviewItems() {
		// The preview array is the same array the checkout and rename steps use.
		return mEntityPairs;
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard#showWarningSection()
	 */
	protected boolean showWarningSection() {
		// The warning section appears only when the object lies in a public part.
		return isInPublicPart();
	}
	
	
	/**
	 * Returns the warning message about the object to be renamed lies in a set of public parts.
	 * @return The warning message.
	 */
	protected String getWarningMessage() {
		return mCPool.getText(318);
	}
	
	
	/**
	 * Verifies all naming conventions and returns an error message if not valid.
	 *
	 * @return An error message or <code>null</code> if the name was correct.
	 */
	protected abstract String verifyDevelopmentobjectName(String missingFileName, String missingFolderName);
}
