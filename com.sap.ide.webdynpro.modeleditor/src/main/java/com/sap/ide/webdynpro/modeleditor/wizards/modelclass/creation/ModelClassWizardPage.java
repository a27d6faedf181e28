/*
 * Collects the name, package, source folder and interface/abstract flags for a new model class and
 * keeps the wizard's data object in step with them. Edits to the name or package fields and the
 * browse button each run both field checks and either mark the page complete or not; only a full
 * pass calls handlePageCompletion, which is the single place that copies the name and package text
 * into the shared data. The source list and the two check boxes write their choices into the data
 * object at once. The page reads the valid roots and preselected root from that data object, so it
 * must be filled before createControl runs.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation;

import com.sap.ide.metamodel.core.services.MMCCheckServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for model class creation
 */
public class ModelClassWizardPage extends WizardPage {
	private static final CoreTextPool mCPool = CoreTextPool.getInstance();
	private static final TextPool mTPool = TextPool.getInstance();

	private final static String TITLE = mTPool.getText(306);
	private final static String MODEL_CLASS = mCPool.getText(127);
	private final static String NAME = mTPool.getText(440);
	private final static String PACKAGE = mTPool.getText(441);	                                         
	private final String BROWSE = mCPool.getText(208);
	private final String SOURCE_FOLDER = mCPool.getText(207);
	private final String MODELCLASS = mCPool.getText(127);

	private final static String pageName = TITLE;
	
	private final static String pageTitle = TITLE;
	private final static String pageDescription = mTPool.getText(205);
    
	/**
	 * Shared with the wizard, which reads it in performFinish; the name and package it holds are
	 * only as current as the last fully valid edit.
	 */
	private ModelClassWizardData mData;
	private Model		 mModel;

	private Text 				 mModelClassNameField;
	private Text				 mModelClassPackageField;
	private Button      		 mBtBrowsePackage;
	private List		         mSourcePathList;
	private Button               mBtIsAbstract;
	private Button                              mBtIsInterface;
    /**
	 * Whether the message may be cleared; false while a warning about
	 * the name is shown
	 */
	private boolean mDeleteNameMessage = true;
    /**
	 * Whether the message may be cleared; false while a warning about
	 * the package is shown
	 */
	private boolean mDeletePackageMessage = true;

    public ModelClassWizardPage(final ModelClassWizardData data, final Model model) {
        super(pageName);
        setTitle(pageTitle);
        setDescription(pageDescription);
        
		ImageDescriptor imageDescriptor = SapIdeUtilImages.getSapImageDescriptor( WebDynproImage.IMG_INTERFACE_VIEW_BANNER ); 
		setImageDescriptor(imageDescriptor);
		
        mData = data;
        mModel = model;
		// Starts incomplete; isPageComplete also needs a stored name, which only exists after a
		// valid edit.
		setPageComplete(false);
    }
    
    public void createControl(Composite parent) {
    	Composite root = new Composite( parent, SWT.NONE);
		FillLayout fillLayout = new FillLayout();
		root.setLayout(fillLayout);
		// set the composite as the control for this page
        setControl(root);
        
		// create pane
		IGridLayoutPane wizardPane = PaneFactory.createGridLayoutPane( root, 3 );
		IGridLayoutData gridLayoutData = null;

		// name
		wizardPane.addTextLabel( NAME );
		gridLayoutData = wizardPane.createGridLayoutData( 4, 1, true, false);
		mModelClassNameField = wizardPane.addTextField("", false, gridLayoutData);
		mModelClassNameField.addModifyListener( new NameModifyListener() );

		wizardPane.addPlaceholder();

		// package
		wizardPane.addTextLabel( PACKAGE );
		gridLayoutData = wizardPane.createGridLayoutData( 4, 1, true, false);
		// Starts with the model's package, the same value the data object was given, so an
		// untouched package field matches the data.
		mModelClassPackageField = wizardPane.addTextField( mModel.getPackage(), false, gridLayoutData);
		mModelClassPackageField.addModifyListener( new PackageModifyListener() );
		
        mBtBrowsePackage = wizardPane.addPushButton( BROWSE );
        mBtBrowsePackage.addSelectionListener( new BrowsePackageButtonListener( this ) ); 

		// source path
		wizardPane.addTextLabel( SOURCE_FOLDER );
		gridLayoutData = wizardPane.createGridLayoutData( 4, 1, true, false);
		// Small fixed height keeps the source folder list to a few visible rows.
		gridLayoutData.getGridData().heightHint = 40;
		
		IPackageFragmentRoot[] roots = mData.getAllValidRoots();
		String[] items = new String[ roots.length ];
		IPackageFragmentRoot selectedRoot = mData.getSelectedRoot();
		// Stays 0 when the data's selected root is not among the valid roots, so the first entry
		// is then preselected.
		int preselectionIndex = 0;
		for ( int i = 0; i < roots.length; i++ ) {
			// use path element starting from the project only
			items[i] = roots[i].getPath().removeFirstSegments( 1 ).makeRelative().toString();
			if ( roots[i].equals( selectedRoot ) ) {
				preselectionIndex = i;	
			}
		}

		// Items are in the same order as the roots array; SourceSelectionListener relies on this
		// to map a list index back to its root.
		mSourcePathList = wizardPane.addList( items, false, gridLayoutData);
		mSourcePathList.addSelectionListener( new SourceSelectionListener() );
		mSourcePathList.setSelection( preselectionIndex );
		
		wizardPane.addPlaceholder();
        wizardPane.addPlaceholder();
		
		// is Interface
		gridLayoutData = wizardPane.createGridLayoutData( 4, 1, true, false);
		mBtIsInterface = wizardPane.addCheckBox(TextPool.getInstance().getText( 431 ), false, gridLayoutData );
        mBtIsInterface.addSelectionListener( new IsInterfaceSelectionListener() );
		wizardPane.addPlaceholder();
        wizardPane.addPlaceholder();

		// is abstract
		gridLayoutData = wizardPane.createGridLayoutData( 4, 1, true, false);
		mBtIsAbstract = wizardPane.addCheckBox(TextPool.getInstance().getText( 430 ), false, gridLayoutData );
        mBtIsAbstract.addSelectionListener( new IsAbstractSelectionListener() );
		wizardPane.addPlaceholder();
    }

	/**
	 * If name is changed then update the state of the wizard
	 */
	class NameModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent evt){
        	// The name check runs first and short-circuits, so its error is the one shown; an
        	// empty source list blocks completion and is logged on every edit.
        	if ( isValidNameField() && isValidPackageField() && (mSourcePathList.getItemCount() > 0)) {
				handlePageCompletion();
			}
			else {
				setPageComplete(false);
				if( mSourcePathList.getItemCount() == 0 ){
					ServiceModelEditorPlugin.internalError( getClass(), "modifyText", "Source Path not found.", null, false);
				}
			}
        }
    }

	/**
	 * If package field is modified then update the state of the wizard
	 */
	class PackageModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent evt){
			// Checks the package first, then the name again, because the name check looks up
			// existing classes in the package field's current text.
			if ( isValidPackageField() && isValidNameField() && (mSourcePathList.getItemCount() > 0)) {
				handlePageCompletion();
			}
			else {
				setPageComplete(false);
				if( mSourcePathList.getItemCount() == 0 ){
					ServiceModelEditorPlugin.internalError( getClass(), "modifyText", "Source Path not found.", null, false);
				}
			}
        }
    }


	/**
	 * If source folder is selected, store the selected source root in the wizard's model
	 */
	class SourceSelectionListener implements SelectionListener {
        public void widgetDefaultSelected(SelectionEvent evt){
        	widgetSelected(evt);
        }
        public void widgetSelected(SelectionEvent evt){
        	int index = mSourcePathList.getSelectionIndex();
        	// A negative index means nothing is selected, which leaves the stored root as it was.
        	if (index >= 0) {
	        	IPackageFragmentRoot[] roots = mData.getAllValidRoots();
	        	IPackageFragmentRoot root = roots[index];
	        	mData.setSelectedRoot(root);
        	}
        }
    }

    static class BrowsePackageButtonListener extends SelectionAdapter {
    	private final ModelClassWizardPage page;
        
        /**
         * Constructor only visible within ModelClassWizardPage.
         * @param page Model class wizard page
         */
        BrowsePackageButtonListener( final ModelClassWizardPage page ) {
			this.page = page;
		}
        
        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
         */
        public void widgetSelected(SelectionEvent evt){
        	IPackageFragmentRoot sourceRoot = page.mData.getSelectedRoot();
        	String packageName = page.mData.getModelClassPackage();
        	IPackageFragment preselectedPackage = null;
        	// Without a selected root no package is preselected and the browse dialog gets a null
        	// root.
        	if( sourceRoot != null ) {
        		preselectedPackage = ServicesEclipse.getPackageInSourceRoot(packageName, sourceRoot);
        	}
    		
        	IPackageFragment packageFragment = ServicesUI.browsePackages( sourceRoot, preselectedPackage, page.getShell() );

			// A null result leaves the field unchanged; otherwise setText also fires the package
			// modify listener before the checks below run again.
			if ( packageFragment != null ){
				page.mModelClassPackageField.setText( packageFragment.getElementName() );
			}		
		
			if ( page.isValidPackageField() && page.isValidNameField() && (page.mSourcePathList.getItemCount() > 0)) {
				page.handlePageCompletion();
			} else {
				page.setPageComplete( false );
				if( page.mSourcePathList.getItemCount() == 0 ){
					ServiceModelEditorPlugin.internalError( getClass(), "mouseUp", "Source Path not found.", null, false);
				}
			}
		}
    }

	private class IsAbstractSelectionListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			// Only a change from the stored state is written to the data object.
			if (mData.getIsAbstract()!= ((Button)e.widget).getSelection()) {
				mData.setIsAbstract(((Button)e.widget).getSelection());
			}
		}
		public void widgetDefaultSelected(final SelectionEvent e) {
			widgetSelected(e);
		}
    }

    private class IsInterfaceSelectionListener implements SelectionListener {

        public void widgetSelected(final SelectionEvent evt) {
            if (mData.getIsInterface()!= ((Button)evt.widget).getSelection()) {
                mData.setIsInterface( ((Button)evt.widget).getSelection() );

				// Checking interface forces the abstract box on and locks it; unchecking unlocks
				// it and resets both the box and the stored abstract flag to false.
				if( ((Button)evt.widget).getSelection() ){
                    mBtIsAbstract.setEnabled( false );
                    // interface must be abstract
                    mBtIsAbstract.setSelection( true );
				}
                else{
                	mBtIsAbstract.setEnabled( true );
					mBtIsAbstract.setSelection( false );
					mData.setIsAbstract(false);
				}
            }
		}
		
        public void widgetDefaultSelected(final SelectionEvent e) {
            widgetSelected(e);
		}
    }
	public boolean isPageComplete() {
		// Needs both the flag set through setPageComplete and a non-empty name stored by
		// handlePageCompletion.
		if ((super.isPageComplete())
				&& (mData.getModelClassName() != null)
				&& (mData.getModelClassName().length() > 0)){
			return true;
		}

		return false;
	}
	
   	/**
	 * Sets the focus on the name field when the page becomes visible
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			mModelClassNameField.setFocus();
		}
	}

    private void handlePageCompletion(){
		// Copies the field texts into the shared data only once both fields have passed their
		// checks.
		mData.setModelClassName( mModelClassNameField.getText() );
		mData.setModelClassPackage( mModelClassPackageField.getText() );

		setPageComplete(true); 
		setErrorMessage(null);

		// A warning from either check is kept on screen; the message is cleared only when neither
		// check raised one.
		if ( (mDeleteNameMessage) && (mDeletePackageMessage) ) {
			setMessage(null);
		}
    }
    
	private boolean isValidNameField() {
		mDeleteNameMessage = true;
		
		String name = mModelClassNameField.getText();
		
		name = CheckServices.checkFirstCharacter( mModelClassNameField );
		
		// An empty name fails here before any other check.
		if ( name.length() <= 0 ) {
			setErrorMessage( mTPool.getText( 1, MODEL_CLASS ) );
			return false;
		} 
		MMCCheckServices.CheckResult checkResult = MMCCheckServices.isValidMDOName( name ); 
		if ( !checkResult.isOk() ) {
			this.setErrorMessage( checkResult.getMessage() );
			return false;
		}
		
		// A length warning lets the name pass but keeps the message; a length error rejects it.
		IStatus modelClassNameStatus = MMCCheckServices.isValidMDONameLength( name );
		if ( modelClassNameStatus.getSeverity() == IStatus.WARNING ) {
			setMessage( modelClassNameStatus.getMessage(), WARNING );
			mDeleteNameMessage = false;
		} else if ( modelClassNameStatus.getSeverity() == IStatus.ERROR ) {
			setErrorMessage( modelClassNameStatus.getMessage() );
			return false;
		}
		
		char c = name.charAt(0);
		// The first character must be upper case, e.g. order is rejected while Order goes on to
		// the duplicate checks.
		if ( ! Character.isUpperCase(c) ) {
			setErrorMessage( mCPool.getText( 17, name ) );
			return false;
		}
		// Uses the package field, so after a package edit this looks in the package as entered.
		if ( mModel.hasModelClass( mModelClassPackageField.getText(), name ) ) {
			setErrorMessage(mTPool.getText( 6, name ) );
			return false;
		}
		
			// Rejects a class that would have the same name and package as the model itself.
			if ( ((MetamodelObject) mModel).getName().equals( name ) && mModel.getPackage().equals( mModelClassPackageField.getText() ) ) {
			setErrorMessage(mTPool.getText( 22 ) );
				return false;
			}
			return true;
		}
		
    private boolean isValidPackageField() {
		mDeletePackageMessage = true;
		// The package is checked after CheckServices.convertToLowerCase has processed the field.
		String packageString = CheckServices.convertToLowerCase( mModelClassPackageField );

		IStatus validatedStatus = CheckServices.isValidPackage(packageString);
		// A warning lets the package pass but keeps the message; only an error rejects it.
		if ( validatedStatus.getSeverity() == IStatus.WARNING ) {
			setMessage(validatedStatus.getMessage(), WARNING);
			mDeletePackageMessage = false;
		} else if (validatedStatus.getSeverity() == IStatus.ERROR) {
			setErrorMessage(validatedStatus.getMessage());
			return false;
		}
		
		return true;
	}
}
