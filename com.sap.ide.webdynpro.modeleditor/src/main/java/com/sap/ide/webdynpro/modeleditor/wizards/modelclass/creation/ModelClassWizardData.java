package com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Container class for the data of the Model Class Wizard.
 */
class ModelClassWizardData {
	/**
	 * Empty rather than null so callers can test the length without a null check.
	 */
	private String		    	    mModelName = "";
	private String		    	    mModelPackage = "";
	private IPackageFragmentRoot[]  mAllValidRoots = null;
	private IPackageFragmentRoot    mSelectedRoot = null;
	private Model			mModel;
	private boolean			mIsInterface;
	private boolean			mIsAbstract;
	/**
	 * Creates the wizard data for the given model.
	 */
	public ModelClassWizardData (Model model) {
		mModel = model;
		// Runs in the constructor, so the valid roots, preselected root and default package exist
		// before any page control is built.
		initializeData();
	}

	private void initializeData () {
		 
		String sourceText = "";
		IProject componentProject = ServicesEclipse.getEclipseProject( mModel );
		// The page indexes this array by list position, so its order must stay the same as the
		// order of the list items.
		IPackageFragmentRoot[] allValidRoots = GenerationPathManager.getValidSourceRoots( componentProject );
		setAllValidRoots(allValidRoots);

		// The model's own source root is the default selection; it may be absent from the valid
		// roots, in which case the page preselects index 0.
		IPackageFragmentRoot componentSourceRoot = com.sap.ide.metamodel.core.services.ServicesEclipse.getMDOSourceRoot(mModel);
		setSelectedRoot( componentSourceRoot );

		// The model's package is the default for the new class.
		setModelClassPackage( mModel.getPackage() );
	}

	public String getModelClassName() {
		return mModelName;
	}

	public void setModelClassName( String modelName ) {
		mModelName= modelName;
	}

	public String getModelClassPackage() {
		return mModelPackage;
	}

	public void setModelClassPackage( String modelPackage ) {
		mModelPackage = modelPackage;
	}
	
	public void setAllValidRoots(IPackageFragmentRoot[] packageFragmentRoots) {
		this.mAllValidRoots = packageFragmentRoots;
	}
	
	public IPackageFragmentRoot[] getAllValidRoots() {
		return mAllValidRoots;
	}
	
	public void setSelectedRoot( IPackageFragmentRoot root ) {
		this.mSelectedRoot = root;
	}
	
	public IPackageFragmentRoot getSelectedRoot() {
		return this.mSelectedRoot;
	}
	
	/**
	 * Set the ModelClass's isAbstract state.
	 * @param state State of the ModelClass's isAbstract attribute
	 */
	public void setIsAbstract( boolean state ){
		mIsAbstract = state;
	}

	/**
	 * Returns the ModelClass's abstract state.
	 * @return True in case the ModelClass's isAbstract is set to true
	 */
	public boolean getIsAbstract(){
		return mIsAbstract;
	}
	
	/**
	 * Set the ModelClass's isInterface state.
	 * @param state State of the ModelClass's isInterface attribute
	 */
	public void setIsInterface( boolean state ){
		mIsInterface = state;
	}

	/**
	 * Returns the ModelClass's interface state.
	 * @return True in case the ModelClass's isInterface is set to true
	 */
	public boolean getIsInterface(){
		return mIsInterface;
	}
	
	

}
