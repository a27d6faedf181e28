package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.ui.tree.TreeExpandListener;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISimplePane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Wizard page to select an existing dictionary type.
 * This type can be either a simple type which is stored in a dictionary or a  Java native type.
 *
 */
public class TypeSelectionPage extends WizardPage {

	private static final String PAGE_NAME = "TypeSelection";
    private static final String JAVA_NATURE = "org.eclipse.jdt.core.javanature";
		
	private TreeViewer mViewer;
	private Text mTextJavaType;
	private Button mButtonSimpleType;
	private Button mButtonJavaNativeType;
	private Composite mStackComposite;
	private IGridLayoutPane mJavaNativeTypeSelectionPane;
	private IGridLayoutPane mSimpleTypeSelectionPane;
    private IJavaProject mJavaProject;
	private boolean mIsSimpleTypeSelection = true;
	private DtSimpleType mSimpleType;
	private String mQualifiedJavaTypeName;
	private DtDictionaryRoot mDictionaryRoot; 	
	private MetamodelServices.CompoundType mInitialType;
    
	/**
	 * Creates a new wizard page to select an existing dictionary type.
	 * 
	 * @param dictionaryRoot the dictionary root.
	 * @param initialType the initial type. 
	 */
	public TypeSelectionPage(DtDictionaryRoot dictionaryRoot, DevelopmentObject initialType) {
		super(PAGE_NAME);
		this.setTitle(TextPool.getInstance().getText(431));
		this.setDescription(TextPool.getInstance().getText(432));
        mDictionaryRoot = dictionaryRoot;
		if (initialType != null) {
			// With a null initial type, no radio button is preselected and no stack pane is shown
			// until the user picks one.
			mInitialType = new MetamodelServices.CompoundType(initialType);
		}
	}
	
	/**
	 * Returns the  simple type selected on this page.
	 * 
	 * @return the selected simple type.
	 */
	public DtSimpleType getSimpleType() {
		return mSimpleType;
	}

    /**
     * Returns the  Java native type name selected on this page.
     * 
     * @return the qualified Java native type name.
     */
    public String getQualifiedJavaNativeTypeName() {
        return mQualifiedJavaTypeName;
    }
    
	/**
	 * Checks if this page has a simple type selected.
	 * 
	 * @return <code>true</code> if this page has a simple type selected, <code>false</code>
	 * if this page has a java native type selected.
	 */
	public boolean isSimpleTypeSelection() {
		return mIsSimpleTypeSelection;
	}
	
	/**
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Create the wizard page control
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new FillLayout());
		setControl(contents);
		
		IGridLayoutPane pane = PaneFactory.createGridLayoutPane(contents, 1);
		
		// Create the 'Simple Type' and the 'Java Native Type' radio buttons 
		mButtonSimpleType = pane.addRadioButton(
				TextPool.getInstance().getText(433),
				pane.createGridLayoutData(4, 1, true, false));
		TypeSelectionListener typeSelection = new TypeSelectionListener();
		mButtonSimpleType.addSelectionListener(typeSelection);
		mButtonJavaNativeType = pane.addRadioButton(
				TextPool.getInstance().getText(434),
				pane.createGridLayoutData(4, 1, true, false));
		mButtonJavaNativeType.addSelectionListener(typeSelection);
		
        // Create a separator to distinguish between radio button panel and remaining panel
        pane.addTextLabel("");
        pane.addHorizontalSeparator();
        pane.addTextLabel("");
        
		// Use a stack layout to show either a java type selection field or a tree with which the user can select a simple type
		ISimplePane stackPane = pane.addSimplePane(true, true);
		mStackComposite = stackPane.getComposite();
		mStackComposite.setLayout(new StackLayout());
	
		// Create the java native type selection
		mJavaNativeTypeSelectionPane = PaneFactory.createGridLayoutPane(stackPane.getComposite(), 3);
		mJavaNativeTypeSelectionPane.addTextLabel(
			TextPool.getInstance().getText(434),
			mJavaNativeTypeSelectionPane.createGridLayoutData(1, 1));

		// Add a text field for the fully qualified class name
		IGridLayoutData gridData = mJavaNativeTypeSelectionPane.createGridLayoutData(4, 1, true, false);
		gridData.getGridData().horizontalIndent = 5;
		mTextJavaType = mJavaNativeTypeSelectionPane.addTextField(false, gridData);
		mTextJavaType.addModifyListener(new JavaTypeModifyListener());
				
		/* add push button which opens the java type search dialog */
		Button button = mJavaNativeTypeSelectionPane.addPushButton(
                CoreTextPool.getInstance().getText(208),
                mJavaNativeTypeSelectionPane.createGridLayoutData(3, 1));
		button.addSelectionListener(new TypeSelectionButtonListener());
		
		// create the simple type tree
		mViewer = new TreeViewer(stackPane.getComposite(), SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// The three flags configure which dictionary nodes the content provider exposes.
		mViewer.setContentProvider(new DictionaryTreeContentProvider(false, true, false));
		mViewer.setLabelProvider(new DictionaryTreeLabelProvider());
		mViewer.setSorter(new DictionaryTreeSorter());
		mViewer.addTreeListener(new TreeExpandListener());

		mViewer.setInput(new DictionaryTreeContentProvider.DictionaryRoot(mDictionaryRoot));
		// The tree opens with the dictionary root and its first level of children expanded.
		mViewer.expandToLevel(2);
		
		mViewer.addSelectionChangedListener(new SimpleTypeSelectionListener());
		mViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// Only a double click on a valid simple type closes the dialog. This path bypasses
				// Finish, so mSimpleType must already be set when the close happens.
				if (isSimpleTypeSelectionValid((IStructuredSelection) event.getSelection())) {
					IWizardContainer container = getContainer();
					// Closing happens only when the page is hosted by TypeSelectionDialog. In any
					// other container a double click just validates the selection.
					if (container instanceof TypeSelectionDialog) {
						((TypeSelectionDialog) container).close();
					}
				}
			}
		});
		
		// Initial settings.
		if (mInitialType != null) {
			if (mInitialType.isJavaNativeType()) {
				mTextJavaType.setText(mInitialType.getQualifiedName());
				mButtonJavaNativeType.setSelection(true);
				mButtonSimpleType.setSelection(false);
				mIsSimpleTypeSelection = false;
				((StackLayout) mStackComposite.getLayout()).topControl = mJavaNativeTypeSelectionPane.getComposite();
				mTextJavaType.setFocus();
			} else if (mInitialType.isSimpleType()) {
				mButtonSimpleType.setSelection(true);
				mButtonJavaNativeType.setSelection(false);
				mIsSimpleTypeSelection = true;
				((StackLayout) mStackComposite.getLayout()).topControl = mViewer.getControl();
				// Built-in types are not selected in the tree, since they may not appear there as
				// DtSimpleType nodes.
				if (!mInitialType.isBuiltInType()) {
					mViewer.setSelection(new StructuredSelection(mInitialType.getSimpleType()), true);
					mViewer.getControl().setFocus();
				}
			}
		}
	}	

	/**
	 * @see IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// Both conditions check the radio button and the stored value together, because switching
		// radio buttons never clears the other mode's value. A previously chosen simple type must
		// not complete the page while the Java mode is active.
		return
			super.isPageComplete() &&
			((mButtonSimpleType.getSelection() && mSimpleType != null) ||
			 (mButtonJavaNativeType.getSelection() && mQualifiedJavaTypeName != null));
	}	
	
    /**
     * @see IWizardPage#setErrorMessage(String)
     */
    public void setErrorMessage(String errorMessage) {
		// Completion follows the error message, so every validation path calls this with null on
		// success. Passing a message marks the page incomplete even when a value from earlier is
		// still stored.
		setPageComplete(errorMessage == null);
		super.setErrorMessage(errorMessage);
    }
	
    /**
     * Returns the java project the wizard page belongs.
     * @return the java project
     */
    private IJavaProject getJavaProject() {
    	// The project is looked up once, by the metamodel name, and then cached. If the lookup
    	// returns null, it is repeated on each later call.
    	if (this.mJavaProject == null) {
            this.mJavaProject = ServicesEclipse.getJavaProject(mDictionaryRoot.getMetamodel().getName());
    	}
    	
    	return mJavaProject;
    }
	
	/**
	 * Validates that the selection is a valid simple type and sets the is page complete property accordingly.
	 * 
	 * @param selection the current selection.
	 * @return <code>true</code> if the selection is a valid simple type, <code>false</code> otherwise.
	 */
	private boolean isSimpleTypeSelectionValid(IStructuredSelection selection) {
		mSimpleType = null;
		if (selection == null || selection.isEmpty()) {
			setErrorMessage(TextPool.getInstance().getText(439));
			return false;
		}
		// The empty case has already returned, so the null test here is always true. The tree can
		// also show folders and other dictionary nodes, and only a DtSimpleType is accepted.
		if (selection != null && selection.getFirstElement() instanceof DtSimpleType) {
			// The field is only assigned on a valid selection. An invalid later selection leaves
			// the field null, so the page stays incomplete even after the error is cleared.
			mSimpleType = (DtSimpleType) selection.getFirstElement();
		} else {
			setErrorMessage(TextPool.getInstance().getText(439));
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	
	
	/**
	 * Handles the Java native type and the simple type selection.
	 */
	class TypeSelectionListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			// The first branch compares e.widget and the second compares e.getSource(); both refer
			// to the event's widget. The selection test skips the deselect event that a radio
			// button sends when it is turned off.
			if (e.widget == mButtonJavaNativeType && ((Button) e.widget).getSelection()) {
				((StackLayout) mStackComposite.getLayout()).topControl = mJavaNativeTypeSelectionPane.getComposite();
				mButtonSimpleType.setSelection(false);
				// Clearing the error marks the page complete at the level of super.isPageComplete.
				// The actual readiness is still decided by the checks in isPageComplete.
				setErrorMessage(null);
				mIsSimpleTypeSelection = false;
				// Changing topControl has no visible effect until the composite is laid out again.
				mStackComposite.layout();
				mTextJavaType.setFocus();
			}
			else if (e.getSource() == mButtonSimpleType && ((Button) e.widget).getSelection()) {
				((StackLayout) mStackComposite.getLayout()).topControl = mViewer.getControl();
				mButtonJavaNativeType.setSelection(false);
				setErrorMessage(null);
				mIsSimpleTypeSelection = true;
				mStackComposite.layout();
			}
		}
	 
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}
	}

	/**
	 * Handles simple type selection changes.
	 */
	class SimpleTypeSelectionListener implements ISelectionChangedListener {

		public void selectionChanged(SelectionChangedEvent event) {
			isSimpleTypeSelectionValid((IStructuredSelection) event.getSelection());
		}
	}
	
	/**
	 * Handles changes in the fully qualified type field.
	 */
	class JavaTypeModifyListener implements ModifyListener {

		public void modifyText(ModifyEvent event) {
			mQualifiedJavaTypeName = null;
			String fullyQualifiedName = mTextJavaType.getText();
			IStatus status = JavaConventions.validateJavaTypeName(fullyQualifiedName);
			if (status.getSeverity() == IStatus.ERROR) {
				setErrorMessage(TextPool.getInstance().getText(437));
				return;
			}
			IType type = null;
			IJavaProject javaProject = getJavaProject();
			// The type test is always true here. Without a Java project, a syntactically valid
			// name is accepted with no existence check.
			if (javaProject != null && type == null) {
				try {
					type = javaProject.findType(fullyQualifiedName);
					if (type == null) {
						setErrorMessage(TextPool.getInstance().getText(438));
						return;
					}
				} catch (JavaModelException e) {
                    ServiceCorePlugin.internalError(this.getClass(), "modifyText",  "Failed to locate type within within project", e, false);					
				}
			}
			// The text is stored only after it passes validation. On an error return
			// mQualifiedJavaTypeName stays null.
			mQualifiedJavaTypeName = mTextJavaType.getText();
			setErrorMessage(null);
		}
	}

	/**
	 * Handles the push button which opens the java type search dialog.
	 */
	class TypeSelectionButtonListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			IJavaSearchScope scope = null;
			if (getJavaProject() != null) {
				scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { getJavaProject() });
			} else {
				scope = SearchEngine.createWorkspaceScope();
			}

			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			try {
				// This is a fixed style flag that is passed unchanged to the Java type dialog.
				int style = 6;
				SelectionDialog dialog = JavaUI.createTypeDialog(shell, getContainer(), scope, style, false);
				dialog.setTitle(TextPool.getInstance().getText(435));
				dialog.setMessage(TextPool.getInstance().getText(436));
				if (dialog.open() == Window.OK) {
					Object[] types = dialog.getResult();
					// Single selection is requested, so only the first result is used. Setting the
					// text afterwards fires the modify listener, which validates the name again
					// and may overwrite or reject it.
					if (types.length > 0 && types[0] instanceof IType) {
						mQualifiedJavaTypeName = ((IType) types[0]).getFullyQualifiedName('.');
						mTextJavaType.setText(mQualifiedJavaTypeName);
					}
				}
			}
			catch(JavaModelException ex) {
				ServiceCorePlugin.internalError(this.getClass(), "widgetSelected", "Failed to open type selection dialog", ex, false);
			}
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}
	}

}
