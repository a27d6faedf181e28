/*
 * Runs a wizard page where the user builds and tunes the set of JavaBean model classes held in one
 * shared JavaBeanModelData. A tree on the first tab lists the chosen classes. Selecting one fills
 * a checkbox tree of its properties and a table of its relations, and a second tab lists, per
 * class, the relations whose target model class must be resolved. The Add and Remove buttons and
 * the inherited checkbox get this page through separate listener classes, and setDefaultSelection
 * and refreshPage keep every viewer in step with the model data. Each property check goes through
 * validateSelection, which sets the error message and page completion.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.importers.javabean.JavaBeanAnalyser;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelProperty;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelRelation;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ITabbedPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.ArrayList;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Several fields are package-private so that the listener and provider classes, which receive this
 * page, can reach the viewers, the inherited checkbox and the model data directly.
 */
public class PageAddJavaBeanDetails extends WizardPage {

	private ITabbedPane mTabbedPane;
	private Text mJavaClassNameField;
	/**
	 * Left-hand tree of model classes; its selection decides which class every detail viewer
	 * shows.
	 */
	TreeViewer mtreeViewer;
	TableViewer mTableViewer;
	private Button mJavaBeanAddButton;
	Button mInheritedButton;
	private Button mJavaBeanRemoveButton;
	private Button mAddHierarchyButton;
	private Label mMethodLabel;
	private Font mLabelFont;
	private IGridLayoutPane mJavaBeanDetailsPane;
	private IGridLayoutPane mPropertiesPane;
	private IGridLayoutPane mRelationsPane;
	private JavaBeanModelRelationViewer mModelRelationViewer;
	private JavaBeanContentProvider mContentProvider;
	private JavaBeanModelClassLabelProvider mLabelProvider;
	/**
	 * Checkbox tree whose input is the currently selected model class; each check mark mirrors the
	 * property's selected flag.
	 */
	CheckboxTreeViewer mPropertyViewer;
	
	
	private Tree mTableTree;
	private TreeViewer mTableTreeViewer;
	private ColumnContentProvider mColumnContentProvider;

	/**
	 * Same widget as mTableTree, kept under a second name so createColumns and setUpCellEditors
	 * can work on it.
	 */
	private Tree mTable;
	/**
	 * Root whose metamodel name is used to look up the workspace project and which the analyser
	 * and source update need.
	 */
	WebDynproRoot mWebDynproRoot;
	
	/**
	 * Shared model data passed in by the wizard; every tab reads from and writes to this one
	 * object.
	 */
	JavaBeanModelData mJavaBeanModelData;
	/**
	 * Class last picked in the tree; the property check listener validates only this class and
	 * names it in the error message.
	 */
	private JavaBeanModelClass mSelectedClass;
	private JavaBeanModelClass mAddedClass;
	/**
	 * Properties that setDefaultSelection copied into the selected class from its superclasses in
	 * inherited mode; the check listener locks their state.
	 */
	ArrayList mInheritedProperties = new ArrayList();
	
	/**
	 * Creates a PageAddJavaBeanDetails wizard page.
	 */
	public PageAddJavaBeanDetails(WebDynproRoot root, JavaBeanModelData mData) {
		// The page only keeps references to the root and the data, so edits made here are seen by
		// whoever else holds the same JavaBeanModelData.
		super("Model Class Details",
			"Model Class Details",
			SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		setDescription("Identify the Model Class Properties and Model Relations to be imported. \nIdentify the target Model Class for Model Relations decorated with warning.");
		this.mWebDynproRoot = root;
		this.mJavaBeanModelData = mData;
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// FillLayout lets the single grid pane below stretch over the whole page area.
		Composite root = new Composite(parent,SWT.NONE);
        FillLayout mLayout = new FillLayout() ;
        root.setLayout(mLayout);
		setControl(root);

		// create global grid pane for the whole page
		IGridLayoutPane parentPane = PaneFactory.createGridLayoutPane(root, 1);
		IGridLayoutData layoutData = parentPane.createGridLayoutData(4, 4, true, true);
		mTabbedPane = parentPane.addTabbedPane(layoutData);

		// The two tabs share the same model data: one edits a single class, the other resolves
		// relation targets across all classes.
		IGridLayoutPane detailedPane = mTabbedPane.addGridLayoutPaneAsTab("Model Class View",2);
		detailedPane.setSpacing(10,0);
		IGridLayoutPane relationsPane = mTabbedPane.addGridLayoutPaneAsTab("Model Relation View",2);
		
		// setInheritedButton must run before setJavaBeanDetailsPane, because that method adds a
		// selection listener to mInheritedButton and would otherwise hit a null field.
		setInheritedButton(parentPane);
		setJavaBeanPane(detailedPane);
		setJavaBeanDetailsPane(detailedPane);
		setRelationalPane(relationsPane);
			}
	
	/**
	 * The checkbox sits on the outer pane, below the tabs, and starts unchecked.
	 */
	private void setInheritedButton(IGridLayoutPane mGLP){
		mInheritedButton = ((ICompoundPane)mGLP)
		.addCheckBox("Show Inherited Properties and Relations", false);
	}
	
	/**
	 * Builds the left column: the class tree, then a row with the Add and Remove buttons, then the
	 * hierarchy checkbox.
	 */
	private void setJavaBeanPane(IGridLayoutPane mGLP) {

		// create java bean pane
		IGridLayoutData layoutData = mGLP.createGridLayoutData(4, 4, true, true);
		IGridLayoutPane childPane = mGLP.addGridLayoutPane("Model Class", 1, true, layoutData);
	
		// create workspace entity pane
		layoutData = childPane.createGridLayoutData(4, 4, true, true,1,2);
		mtreeViewer = childPane.addTreeViewer(true, layoutData);
		mLabelProvider = new JavaBeanModelClassLabelProvider(this);
		mContentProvider = new JavaBeanContentProvider();
		mtreeViewer.setLabelProvider(mLabelProvider);
		mtreeViewer.setContentProvider(mContentProvider);
		mtreeViewer.setSorter(new TreeViewerSorter());
		// The whole model data is the input; JavaBeanContentProvider decides which of its parts
		// become tree nodes.
		mtreeViewer.setInput(mJavaBeanModelData);
		
		
		// Each new selection first clears the inherited checkbox; setDefaultSelection checks it
		// again if the model data is in inherited mode. An empty or non-class selection only hides
		// the details pane.
		mtreeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				mInheritedButton.setSelection(false);
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				if(!selection.isEmpty() && selection.getFirstElement() instanceof JavaBeanModelClass){
					mSelectedClass = (JavaBeanModelClass) selection.getFirstElement();
					setDefaultSelection();
					updateButtonStatus();
					refreshPage();
				}else{
					mJavaBeanDetailsPane.getComposite().setVisible(false);
				}
			}
		});


		mtreeViewer.getTree().addMouseTrackListener(new PageAddJavaBeanDetailsToolTipListener(this));
		
        layoutData = childPane.createGridLayoutData(
    			4,
    			3,
    			true,
    			false);
        // A fixed height hint keeps the button row from taking a share of the spare vertical
        // space.
        layoutData.getGridData().heightHint = 20;
        IGridLayoutPane gPane = childPane.addGridLayoutPane(2, false, layoutData);
        
		// create search button pane
        mJavaBeanAddButton = ((ICompoundPane)gPane).addPushButton("  Add   ");
        mJavaBeanRemoveButton = ((ICompoundPane)gPane).addPushButton(" Remove ");
        // Each listener receives this page so it can call back into it, for example into
        // chooseType, chooseJavaBeans or addBeanClass.
        mJavaBeanAddButton.addMouseListener(new PageAddJavaBeanDetailsAddButtonListener(this));
        
        mJavaBeanRemoveButton.addMouseListener(new PageAddJavaBeanDetailsRemoveButtonListener(this));
		
        layoutData = childPane.createGridLayoutData(
    			4,
    			3,
    			true,
    			false);
        layoutData.getGridData().heightHint = 20;
        gPane = childPane.addGridLayoutPane(1, false, layoutData);
        
        mAddHierarchyButton = ((ICompoundPane)gPane)
		.addCheckBox("Add Related Classes and Interfaces", true);
        // Disabled, so the user cannot change it here; setVisible sets its state from
        // getAddHierarchy each time the page is shown.
        mAddHierarchyButton.setEnabled(false);
	}
	
	
	
	/**
	 * Builds the right column of the first tab: the property checkbox tree, the relation table and
	 * a bold label showing a method signature.
	 */
	private void setJavaBeanDetailsPane(final IGridLayoutPane mGLP){
		// create details pane
		IGridLayoutData layoutData = mGLP.createGridLayoutData(4, 4, true, true);
		mJavaBeanDetailsPane = mGLP.addGridLayoutPane(1, true, layoutData);
		mJavaBeanDetailsPane.setSpacing(5, 10);

		// create properties pane
		layoutData = mJavaBeanDetailsPane.createGridLayoutData(
			4,
			4,
			true,
			true);
		mPropertiesPane = mJavaBeanDetailsPane.addGridLayoutPane("Model Class Property", 1, true, layoutData);

		// create property viewer pane
		layoutData = mPropertiesPane.createGridLayoutData(
			4,
			4,
			true,
			true);
		
		mPropertyViewer = mPropertiesPane.addCheckboxTreeViewer(true, layoutData);
		mPropertyViewer.setContentProvider(new JavaBeanContentProvider());
		mPropertyViewer.setLabelProvider(new JavaBeanLabelProvider(this,mPropertyViewer));
	
		// Worked case: if an inherited property is selected and the user unchecks it, the loop
		// resets status to its stored true, and setChecked puts the check mark back. Inherited
		// properties therefore cannot be toggled from this tree. The match is by object identity.
		mPropertyViewer.addCheckStateListener(new ICheckStateListener(){
			
			// get the changes
			public void checkStateChanged(CheckStateChangedEvent event) {
				Object element = event.getElement();
				boolean status = event.getChecked();
				// inherited properties keep their own selection state
				for(int i = 0;i <mInheritedProperties.size();i++ ){
					JavaBeanModelProperty property = (JavaBeanModelProperty)mInheritedProperties.get(i);
					if(element instanceof JavaBeanModelProperty){
						if(property == (JavaBeanModelProperty)element){
							status = property.isSelected();
						} 
					}
				}
				if(element instanceof JavaBeanModelProperty){
					((JavaBeanModelProperty)element).setSelected(status);
					mPropertyViewer.setChecked(element,status);
				}
				// if validation passed,clear error
				if (! validateSelection(mSelectedClass) ){
					setErrorMessage("Atleast one property or one relation has to be selected for model class " + mSelectedClass.getName());
					setPageComplete(false);
				}else{
					setErrorMessage(null);
					setPageComplete(true);
				}
			}
		});
		
		// Shows the getter or setter signature of the chosen property in the bold label.
		// mMethodLabel is created further down, but this listener only runs later, on user events.
		mPropertyViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged( SelectionChangedEvent sce ) {
                StructuredSelection selection = ( StructuredSelection )mPropertyViewer.getSelection();
				if ( !selection.isEmpty() ) {
					if( selection.getFirstElement() instanceof JavaBeanModelProperty ) {
						mMethodLabel.setText( ( ( JavaBeanModelProperty )selection.getFirstElement() ).getMethodSignature());
						mMethodLabel.pack();
						mMethodLabel.setVisible(true);
					}
				} else {
					mMethodLabel.setVisible(false);
				}
            }
        });

		layoutData = mJavaBeanDetailsPane.createGridLayoutData(
				4,
				4,
				true,
				true,1,2);
		// create relations pane
		mRelationsPane = mJavaBeanDetailsPane.addGridLayoutPane("Model Relation", 1, layoutData);
		// The grid data is also set on the composite directly, so the relation pane spans the two
		// cells the layout data asks for.
		mRelationsPane.getComposite().setLayoutData(layoutData.getGridData());
		mModelRelationViewer = new JavaBeanModelRelationViewer(this,mRelationsPane,mJavaBeanModelData);
		// Toggling the inherited checkbox is handled by PageAddJavaBeanDetailsInheritedButtonListener.
		mInheritedButton.addSelectionListener(new PageAddJavaBeanDetailsInheritedButtonListener(this));
		// create table and viewers
		mTableViewer = mModelRelationViewer.getTableViewer();
		// Existing columns are disposed first, so calling this again rebuilds the table rather
		// than adding duplicates.
		createTableColumns(mTableViewer.getTable());
		setUpTableCellEditors(mTableViewer);
		mTableViewer.setColumnProperties(mJavaBeanModelData.getTableHeaders(JavaBeanModelData.GET_MODEL_RELATION_DETAILS));
		
		mModelRelationViewer.setContentProvider(new JavaBeanRelationContentProvider());
		mModelRelationViewer.setLabelProvider(new JavaBeanRelationLabelProvider(mTableViewer));
		mModelRelationViewer.setCellModifier(new JavaBeanRelationCellModifier(this,mTableViewer));
		
		// Order matches the four table columns and the four cell editors: status checkbox,
		// relation name, target role and model class combo.
		String[] names = {
				JavaBeanModelData.MODEL_STATUS,
				JavaBeanModelData.MODEL_RELATION_NAME,
				JavaBeanModelData.MODEL_TARGET_ROLE,
				JavaBeanModelData.MODEL_MODEL_CLASS};
		
		mModelRelationViewer.setColumnProperties(names);
		// The whole data is only the first input; setDefaultSelection later replaces it with a
		// copy of the selected class.
		mTableViewer.setInput(mJavaBeanModelData);
		mTableViewer.refresh();
		// Same behaviour as the property tree, but shows the signature of the property that backs
		// the selected relation.
		mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
		            public void selectionChanged( SelectionChangedEvent sce ) {
		                StructuredSelection selection = ( StructuredSelection )mTableViewer.getSelection();
		
						if ( !selection.isEmpty() ) {
							if( selection.getFirstElement() instanceof JavaBeanModelRelation ) {
								JavaBeanModelRelation  relation = (JavaBeanModelRelation)selection.getFirstElement();
								mMethodLabel.setText( (relation.getProperty()).getMethodSignature());
								mMethodLabel.pack();
								mMethodLabel.setVisible(true);
							}
						} else {
							mMethodLabel.setVisible(false);
						}
		            }
		        });
		// create status pane
		layoutData = mJavaBeanDetailsPane.createGridLayoutData(
			4,
			1,
			true,
			true);		
		mMethodLabel =
			mJavaBeanDetailsPane.addTextLabel(
				"",
				layoutData);
		
		// The label's font data is changed to add bold to each entry's existing style, then a new
		// Font is built from it.
		FontData[] fontData = mMethodLabel.getFont().getFontData();
		if(fontData != null) { 
			for (int i=0; i< fontData.length; i++) { 
				fontData[i].setStyle(SWT.BOLD | fontData[i].getStyle()); 
			} 
		}
		// This page creates the Font, so it owns it; dispose() releases it, because SWT fonts are
		// not freed by garbage collection.
		mLabelFont = new Font(mMethodLabel.getDisplay(), fontData );
		mMethodLabel.setFont(mLabelFont);

	}

	/**
	 * Builds the second tab: a bordered, scrolling tree table of 450 by 200 pixels whose roots are
	 * model classes and whose children are their relations.
	 */
	private void setRelationalPane(IGridLayoutPane relationsPane){
		mColumnContentProvider = new ColumnContentProvider(mJavaBeanModelData);
		mTableTreeViewer = new TreeViewer(relationsPane.getComposite(), SWT.BORDER | SWT.H_SCROLL| SWT.V_SCROLL |SWT.FULL_SELECTION | SWT.HIDE_SELECTION );
		GridData grid = new GridData(GridData.FILL_BOTH);
		grid.widthHint = 450;
		grid.heightHint = 200;
		mTableTreeViewer.getControl().setLayoutData(grid);
		mTableTree = mTableTreeViewer.getTree();
		// Columns and editors must exist before the column properties and providers are set, so
		// the later calls can map cells to property names.
		mTable= mTableTree;
		createColumns();
		setUpCellEditors();
		mTableTreeViewer.setColumnProperties(mJavaBeanModelData.getTableHeaders(JavaBeanModelData.GET_MORE_MODEL_RELATION_DETAILS));
		mTableTreeViewer.setContentProvider(mColumnContentProvider);
		mTableTreeViewer.setLabelProvider(new JavaBeanRelationLabelProvider(mTableTreeViewer));
		mTableTreeViewer.setCellModifier(new JavaBeanRelationCellModifier(this,mTableTreeViewer));
		mTableTreeViewer.setInput(mJavaBeanModelData);
		
		mTable.setLinesVisible(true);
		mTable.setHeaderVisible(true);
	}
	
	/**
	 * Creates five columns: class name, an untitled 20-pixel column, relation name, target role
	 * and target model class. Their order must match the editor array in setUpCellEditors.
	 */
	protected void createColumns(){
		
		mTable.setHeaderVisible(true);
		
		// removeAll clears the tree items only; the columns are created fresh below.
		mTable.removeAll();
		TreeColumn column = new TreeColumn(mTable, SWT.NONE, 0);
	
		column.setResizable(true);
		
		column.setText(JavaBeanModelData.MODEL_CLASS_NAME);
		column.setWidth(125);
		
		column = new  TreeColumn(mTable, SWT.NONE, 1);
		column.setWidth(20);
		
		
		column = new TreeColumn(mTable, SWT.NONE, 2);
		
		
		column.setResizable(true);
		
		column.setText(JavaBeanModelData.MODEL_RELATION_NAME);
		column.setWidth(120);

		column = new TreeColumn(mTable, SWT.NONE, 3);
	
		column.setResizable(true);
		
		column.setText(JavaBeanModelData.MODEL_TARGET_ROLE);
		column.setWidth(150);
		
		column = new TreeColumn(mTable, SWT.NONE, 4);
	
		column.setResizable(true);
		
		column.setText(JavaBeanModelData.MODEL_MODEL_CLASS);
		column.setWidth(120);
	
	
	}

	/**
	 * Editors are matched to columns by index: 0 text, 1 checkbox, 2 and 3 text, 4 a read-only
	 * combo. The combo's items are taken from getModelClassNames when the editor is built.
	 */
	private void setUpCellEditors(){
	
		CellEditor relationEditor = new TextCellEditor(mTable);
		CellEditor propertyEditor = new CheckboxCellEditor(mTable);
		CellEditor methodEditor = new TextCellEditor(mTable);
		CellEditor modelClassEditor = new TextCellEditor(mTable);
		CellEditor combo2 = new ComboBoxCellEditor(mTable,mJavaBeanModelData.getModelClassNames(),SWT.READ_ONLY);	
		
	
		CellEditor[] editors =
			new CellEditor[] {
				relationEditor,
				propertyEditor,
				methodEditor,
				modelClassEditor,
				combo2 
			};
		mTableTreeViewer.setCellEditors(editors);
	}
	
	/**
	 * Rebuilds the four columns of the relation table on the first tab: a 30-pixel untitled status
	 * column, then relation name, target role and model class.
	 */
	protected void createTableColumns(Table mTable) {
		mTable.setHeaderVisible(true);
		TableColumn[] columns = mTable.getColumns();
	
		int columnCount = mTable.getColumnCount();
		int i=0;
		while(i<columnCount) {
			// columns is a snapshot taken before the loop, so disposing entries while counting up
			// to columnCount does not skip any.
			columns[i++].dispose();
		}
		
		mTable.removeAll();

		
		TableColumn column = new  TableColumn(mTable, SWT.NONE, 0);
		column.setWidth(30);
		column = new TableColumn(mTable, SWT.NONE, 1);
		
		column.setResizable(true);
		column.setText(JavaBeanModelData.MODEL_RELATION_NAME);
		column.setWidth(130);
		column = new TableColumn(mTable, SWT.NONE, 2);

		column.setResizable(true);
		column.setText(JavaBeanModelData.MODEL_TARGET_ROLE);
		column.setWidth(95);
		column = new TableColumn(mTable, SWT.NONE, 3);

		column.setResizable(true);	
		column.setText(JavaBeanModelData.MODEL_MODEL_CLASS);
		column.setWidth(95);
	
	}
	
	/**
	 * Editors follow the columns created by createTableColumns: a checkbox for status, text for
	 * name and target role, and a read-only combo of model class names.
	 */
	protected void setUpTableCellEditors(TableViewer tableViewer) {
	
		Table table = tableViewer.getTable();
		CellEditor checkboxEditor = new CheckboxCellEditor(table);
		CellEditor textEditor = new TextCellEditor(table);
		CellEditor category = new TextCellEditor(table);
		CellEditor combo = new ComboBoxCellEditor(table,mJavaBeanModelData.getModelClassNames(),SWT.READ_ONLY);	
		
		CellEditor[] editors = new CellEditor[] { checkboxEditor, textEditor, category, combo};
		tableViewer.setCellEditors(editors);
	
	
	}
	
	/**
	 * Lets the user choose a type from the project search scope.
	 * @return the chosen type, or null if the dialog was cancelled
	 */
	final IType chooseType() {
			
		// The workspace project is looked up by the metamodel's name and wrapped as a Java
		// project.
		IJavaProject iProject = JavaCore.create(ResourcesPlugin.getWorkspace().
				getRoot().getProject(((MetamodelObject)(mWebDynproRoot)).getMetamodel().getName()));
		
		IJavaElement[] elements = new IJavaElement[1];
		elements[0] = iProject;
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		
		scope = mJavaBeanModelData.getProjectSearchScope(mWebDynproRoot);
	
		// The false argument turns off multiple selection, so at most one type comes back; the
		// wizard container supplies the progress context for the type search.
		FilteredTypesSelectionDialog dialog =
			new FilteredTypesSelectionDialog(
				this.getShell(),
				false,
				this.getWizard().getContainer(),
				scope,
				IJavaSearchConstants.TYPE);
		dialog.setTitle("Choose Java Bean");
		dialog.setMessage("Choose Java Bean");
		
		// Cancel yields null, and addBeanClass ignores a null argument.
		if (dialog.open() == Window.OK) {
			return (IType)dialog.getFirstResult();
		} else {
			return null;
		}
	}

	
	
	/**
	 * Lets the user choose from the Java Bean classes of the jar.
	 * @return the first chosen model class, or null
	 */
	final JavaBeanModelClass chooseJavaBeans() {
		// Any exception while listing jar classes or opening the dialog is printed and turned into
		// null, so callers see it the same way as a cancel.
		try{
		JavaBeanModelClass[] modelClasses = mJavaBeanModelData.getJarClasses();
			
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(this.getShell(), new JavaBeanLabelProvider(this));
		dialog.setElements(modelClasses);

		dialog.setMultipleSelection(true);
		dialog.setTitle("Choose Java Bean");
		dialog.setMessage("Choose Java Bean");
		
		// Several entries can be picked, but only getFirstResult is returned to the caller.
		if (dialog.open() == Window.OK) {
			return (JavaBeanModelClass)dialog.getFirstResult();

		} else {
			return null;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}

	/*
	 * @see IDialogPage#setVisible()
	 */
	public void setVisible(boolean visible) {
		// The page re-reads the model data every time it is shown, because the data may have
		// changed while the page was hidden.
		if (visible) {
			
			if (mJavaBeanDetailsPane != null && mtreeViewer != null) {
				mtreeViewer.setInput(mJavaBeanModelData);
				mtreeViewer.refresh();
				// The default selection is set before refreshPage, so the refresh already sees the
				// selected class and its target classes.
				setDefaultSelection();
				refreshPage();
				updateButtonStatus();
				
			}
			if (mTableTreeViewer != null && mJavaBeanModelData != null) {
				// The relations to resolve are rebuilt before the second tab gets its input, so
				// that tab lists the current set.
				mJavaBeanModelData.initializeRelationsToResolve();
				mTableTreeViewer.setInput(mJavaBeanModelData);
				mTableTreeViewer.refresh();
				
			}
			mMethodLabel.setVisible(false);
			if(mAddHierarchyButton != null && mJavaBeanModelData != null){
				// The disabled checkbox only mirrors the flag held in the model data.
				mAddHierarchyButton.setSelection(mJavaBeanModelData.getAddHierarchy());
			}
			
		}
		super.setVisible(visible);

	}
	
	/**
	 * With nothing selected, the first model class is selected. setSelection notifies the tree's
	 * listener, which calls this method again with that selection, then updates the buttons and
	 * refreshes the page. With no classes at all, the details pane is hidden.
	 */
	final void setDefaultSelection(){
		if (mtreeViewer.getSelection().isEmpty()) {
			if (mJavaBeanModelData.getModelClasses()!= null && mJavaBeanModelData.getModelClasses().length != 0) {
				mtreeViewer.setSelection(new StructuredSelection(mJavaBeanModelData.getModelClasses()[0]));
			} else {
				mJavaBeanDetailsPane.getComposite().setVisible(false);
			}
		}
		StructuredSelection selection = (StructuredSelection)mtreeViewer.getSelection();
		if (!selection.isEmpty()) {
			if( selection.getFirstElement() instanceof JavaBeanModelClass ) {
				mJavaBeanDetailsPane.getComposite().setVisible(true);
				JavaBeanModelClass  modelClass = (JavaBeanModelClass)selection.getFirstElement();
				if(modelClass != null){
					this.mSelectedClass = modelClass;
				}
				// Each relation of the class gets the candidate target class names computed for
				// this class's name, which its combo cell offers.
				String[] modelClassNames = mJavaBeanModelData.getTargetModelClassNames(modelClass.getName());
				JavaBeanModelRelation[] relations = modelClass.getRelations();
				if(relations != null ){
				for(int i = 0 ;i< relations.length;i++){
					relations[i].setModelClassNames(modelClassNames);
				}
				}
				mJavaBeanModelData.identifyTargetClasses(modelClass);
				
				// In inherited mode the class hierarchy is walked. Properties of each other
				// hierarchy type found among the model classes are added to the selected class and
				// recorded in mInheritedProperties. Properties of types found only among the jar
				// classes are added but not recorded. Example: B extends A, and both are model
				// classes, so A's properties join B's and become locked in the check listener.
				if(mJavaBeanModelData.isInherited()){
					mInheritedProperties = new ArrayList();
					mInheritedButton.setSelection(true);
					Class[] classHierarchy;
					JavaBeanModelClass modelClassJB = null;
					if(modelClass != null){
						classHierarchy= JavaBeanAnalyser.openHierarchy(modelClass.getTypeClass());
						if(classHierarchy != null){
							for(int i = 0;i < classHierarchy.length;i++ ){
								
								modelClassJB = mJavaBeanModelData.getModelClass(classHierarchy[i]);
								if(modelClassJB != null){
								// The selected type itself is skipped, so its own properties are
								// never added to it twice.
								if(!modelClass.getTypeClass().equals(classHierarchy[i])){
									
									JavaBeanModelProperty[] properties=new  JavaBeanModelProperty[modelClassJB.getProperties().length];
									properties =  modelClassJB.getProperties();	
									
									if(properties != null){
										for(int j =0;j< properties.length;j++){
											modelClass.addProperty(properties[j]);
											mInheritedProperties.add(properties[j]);
										}
									}
							    }
								}else{
									modelClassJB = mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
									if(modelClassJB != null){
										
										JavaBeanModelProperty[] properties=new  JavaBeanModelProperty[modelClassJB.getProperties().length];
										properties =  modelClassJB.getProperties();	
										
										if(properties != null){
											for(int j =0;j< properties.length;j++){
												modelClass.addProperty(properties[j]);
											}
										}
									}
								}
							
							}
						}
				
				
					}
				
			}else{
				// Not in inherited mode: the same hierarchy walk removes those properties again,
				// undoing what inherited mode added.
				mInheritedButton.setSelection(false);
				Class[] classHierarchy;
				
				JavaBeanModelClass modelClassJB = null;
				if(modelClass != null){
					classHierarchy= JavaBeanAnalyser.openHierarchy(modelClass.getTypeClass());
					if(classHierarchy != null){
						for(int i = 0;i < classHierarchy.length;i++ ){

							modelClassJB= mJavaBeanModelData.getModelClass(classHierarchy[i]);
							if(modelClassJB != null){
							if(!modelClass.getTypeClass().equals(classHierarchy[i])){
								
								JavaBeanModelProperty[] properties=new  JavaBeanModelProperty[modelClassJB.getProperties().length];
								properties =  modelClassJB.getProperties();	
								
								if(properties != null){
									for(int j =0;j< properties.length;j++){
										modelClass.removeProperty(properties[j]);
									}
								}
							}
							}else{
								modelClassJB = mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
								if(modelClassJB != null){
									
									JavaBeanModelProperty[] properties=new  JavaBeanModelProperty[modelClassJB.getProperties().length];
									properties =  modelClassJB.getProperties();	
									
									if(properties != null){
										for(int j =0;j< properties.length;j++){
											modelClass.removeProperty(properties[j]);
										}
									}
								}
							}
						}
					}
			
			
				}
				
			}
			// The class becomes the tree input, and each property whose selected flag is set gets
			// a check mark, so the tree shows the stored state.
			mPropertyViewer.setInput(modelClass);
			JavaBeanModelProperty[] properties=new  JavaBeanModelProperty[modelClass.getProperties().length];
			properties =  modelClass.getProperties();	
			
			if(properties != null){
				for(int i =0;i< properties.length;i++){
					if(properties[i].isSelected()){
						mPropertyViewer.setChecked(properties[i],true);
					}
				}
			}
			mPropertyViewer.refresh();

			// The relation pane is shown only for classes with at least one relation; otherwise
			// both the pane and the signature label are hidden.
			if(modelClass.getRelations() != null && modelClass.getRelations().length >0){
			mRelationsPane.getComposite().setVisible(true);
			
			// copy of the selected class, so that inherited relations can be hidden
			JavaBeanModelClass mClass = new JavaBeanModelClass(modelClass.getTypeClass(),modelClass.getProperties(),modelClass.getRelations());
			if(mJavaBeanModelData.isInherited()){
				mInheritedButton.setSelection(true);
			}else{
				mInheritedButton.setSelection(false);
				if(mClass != null){
					Class[] classHierarchy;
					JavaBeanModelClass modelClassJB = null;
		
					classHierarchy= JavaBeanAnalyser.openHierarchy(mClass.getTypeClass());
					if(classHierarchy != null){
						for(int i = 0;i < classHierarchy.length;i++ ){

							modelClassJB= mJavaBeanModelData.getModelClass(classHierarchy[i]);
							if(modelClassJB != null){
							// Relations declared on the selected type are kept; only those of
							// other hierarchy types are removed from mClass.
							if(!mClass.getTypeClass().equals(classHierarchy[i])){
								
								JavaBeanModelRelation[] relationsToRemove= modelClassJB.getRelations();	
								
								if(relationsToRemove != null){
									for(int j =0;j< relationsToRemove.length;j++){
										mClass.removeRelation(relationsToRemove[j]);
									}
								}
							}
							}else{
								modelClassJB = mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
								if(modelClassJB != null){
									
									JavaBeanModelRelation[] relationsToRemove= modelClassJB.getRelations();	
									
									if(relationsToRemove != null){
										for(int j =0;j< relationsToRemove.length;j++){
											mClass.removeRelation(relationsToRemove[j]);
										}
									}
								}
							}
						}
					}
			
			
				}
			}

			// The relation table shows mClass, so in non-inherited mode it lists only the
			// relations left after the removals above.
			mTableViewer.setInput(mClass);
			mTableViewer.refresh();
			}else{
				mRelationsPane.getComposite().setVisible(false);
				mMethodLabel.setVisible(false);
			}
			// Property changes above can alter which relations need a target, so the list to
			// resolve is rebuilt for the second tab.
			mJavaBeanModelData.initializeRelationsToResolve();
			mJavaBeanModelData.identifyTargetClasses(modelClass);
			mTableTreeViewer.setInput(mJavaBeanModelData);
			mTableTreeViewer.refresh();
			
			}
		}
	}
	
	
	/**
	 * Accepts an IType from chooseType or a JavaBeanModelClass from chooseJavaBeans; null is
	 * ignored. It adds the class, and optionally its related classes, to the model data and then
	 * selects it in the tree.
	 */
	final void addBeanClass(Object object){
		
		if(object != null){
			String javaBeanName = null;
			JavaBeanModelClass mClass = null;
			StringBuffer searchMessage = new StringBuffer();
			if(object instanceof IType){
				IType iType = (IType)object;
				javaBeanName =  iType.getElementName();
				// With hierarchy on, the analyser returns a group of classes, and all of them are
				// added. Each name other than the chosen type's is collected for the message.
				// Example: choosing Order may yield Order and Customer, so Customer is listed. The
				// first returned class becomes the selection.
				if(this.mJavaBeanModelData.getAddHierarchy()){
					JavaBeanModelClass[] classes = null;
					try{
						classes = JavaBeanAnalyser.initializeJBModelClasses(mWebDynproRoot,iType,mJavaBeanModelData.getModelClasses());
						if(classes != null){
							for(int i = 0;i < classes.length;i++ ){
								if (!iType.getFullyQualifiedName().equals(classes[i].getTypeClass().getName())){
									searchMessage.append(classes[i].getName()+"\n");
								}
							
								mJavaBeanModelData.addModelClass(classes[i]);
							}
							mClass = classes[0];
						}
						mJavaBeanModelData.updateJavaBeanSource(mWebDynproRoot);
					}catch ( Exception e){
						e.printStackTrace();
					}
				}else{
					try{
					mClass = JavaBeanAnalyser.createJavaBeanModelClass(mWebDynproRoot,iType,mJavaBeanModelData.getModelClasses());
					mJavaBeanModelData.addModelClass(mClass);
					mJavaBeanModelData.updateJavaBeanSource(mWebDynproRoot);
					}catch ( Exception e){
						e.printStackTrace();
					}
				}
			}else
			if(object instanceof JavaBeanModelClass){
				 mClass = (JavaBeanModelClass)object;
				 javaBeanName = mClass.getName();
				 if(this.mJavaBeanModelData.getAddHierarchy()){
						Class[] classHierarchy;
						
						JavaBeanModelClass jbClass = null;
						classHierarchy= JavaBeanAnalyser.openHierarchy(mClass.getTypeClass());
						if(classHierarchy != null){
							for(int i = 0;i < classHierarchy.length;i++ ){
								
								jbClass = mJavaBeanModelData.getJarBeanClass(classHierarchy[i]);
								if(jbClass != null){
								mJavaBeanModelData.addModelClass(jbClass);
								try {
									mJavaBeanModelData.updateJavaBeanSource(mWebDynproRoot);
								} catch (Exception e) {
									e.printStackTrace();
								}
								this.mJavaBeanModelData.removeJarClass(jbClass);
								if(!mClass.getTypeClass().equals(classHierarchy[i])){
									searchMessage.append(jbClass.getName()+"\n");
								}
								
								}
							}
						}
				 }else{
					// Without hierarchy, only the chosen class moves from the jar list into the
					// model classes.
					mJavaBeanModelData.addModelClass(mClass);
					try {
						mJavaBeanModelData.updateJavaBeanSource(mWebDynproRoot);
					
					} catch (Exception e) {

						e.printStackTrace();
					}
					this.mJavaBeanModelData.removeJarClass(mClass);
				 }
			}
		
			if(mClass != null){
				
				// Selecting the new class notifies the tree listener, which fills the detail
				// viewers for it.
				mtreeViewer.setSelection(new StructuredSelection(mClass));
				
			}

			mtreeViewer.refresh();
			setDefaultSelection();
			setErrorMessage(null);
			
			// The dialog appears only when extra classes were added and the user has not turned
			// off these notices.
			if(searchMessage.toString().trim().length()>0){
				String message  = "Additional Beans added due to '"+javaBeanName + "':\n" + searchMessage.toString();
				if(mJavaBeanModelData.getNotifyHierarchyStatus()){
					displayMessage(message);
				}
			}
		}
		
	}
	private void displayMessage(String message){
		if(message != null && message.trim().length() >0){
			MessageDialogWithToggle dialog =  MessageDialogWithToggle.openInformation(this.getShell(),"Hierarchy and References",message,null,false, null, null);
			// A checked toggle means "don't show again", so the stored flag is its negation and is
			// false after that.
			mJavaBeanModelData.setNotifyHierarchyStatus(!dialog.getToggleState());
		}
	}

	/**
	 * Add is disabled only when the source is a jar file or DC public part and no jar classes are
	 * left to choose; Remove is enabled whenever at least one model class exists.
	 */
	final void updateButtonStatus(){
		if(mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE ||
				mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_DC_PUBLIC_PART){
			if(mJavaBeanModelData.getJarClasses() == null || mJavaBeanModelData.getJarClasses().length == 0){
				mJavaBeanAddButton.setEnabled(false);
			}else{
				mJavaBeanAddButton.setEnabled(true);
			}
		}else{
			mJavaBeanAddButton.setEnabled(true);
		}
		if(mJavaBeanModelData.getModelClasses() == null || mJavaBeanModelData.getModelClasses().length == 0){
			mJavaBeanRemoveButton.setEnabled(false);
		}else{
			mJavaBeanRemoveButton.setEnabled(true);
		}
	}
	

	/**
	 * Returns true if any property is selected, otherwise if any relation is selected. Example:
	 * three unselected properties and one selected relation give true. A null class clears the
	 * error, marks the page complete and returns true.
	 */
	public boolean validateSelection(JavaBeanModelClass modelClass){
		boolean status = false;
		if(modelClass != null){
		JavaBeanModelProperty[] properties = modelClass.getProperties();
		if(properties != null){
			for(int i = 0;i< properties.length;i++){
				if(properties[i].isSelected()){
					status = true;
					break;
				}
			}
		}
		if(properties == null || !status){
			JavaBeanModelRelation[] relations = 	modelClass.getRelations();
			if(relations != null){
				for (int i =0;i< relations.length;i++){
					if(relations[i].isSelected() ){
						status = true;
						break;
				   	}
				}
			}
			return status;
			}
		}else{
			setErrorMessage(null);
			setPageComplete(true);
			status = true;
		}
		return status;
		
	}
	/**
	 * Returns the message for the first model class with nothing selected, or null when all pass
	 * or there are no classes.
	 */
	private String isPageValid(){
		JavaBeanModelClass[] newSelectedClasses = this.mJavaBeanModelData.getModelClasses();
		if(newSelectedClasses != null){
			for(int i = 0;i< newSelectedClasses.length;i++){
				boolean isValid = validateSelection(newSelectedClasses[i]);
				if(!isValid){
					 return "Atleast one property or relation has to be selected for model class "+ newSelectedClasses[i].getName();
				}
			}
		}
		return null;	
	}
	
	
	/**
	 * Recomputes the relations to resolve and refreshes all viewers of the page.
	 */
	public void refreshPage() {
		// Relations to resolve are rebuilt first, then target classes are identified for each
		// model class, so the viewers refreshed below show current targets.
		this.mJavaBeanModelData.initializeRelationsToResolve();
		
		JavaBeanModelClass[] newSelectedClasses = this.mJavaBeanModelData.getModelClasses();
		if(newSelectedClasses != null){
			for(int i = 0;i< newSelectedClasses.length;i++){
				this.mJavaBeanModelData.identifyTargetClasses(newSelectedClasses[i]);
			}
		}
		// Each viewer is null-checked, so this method can run before all controls have been built.
		if(mtreeViewer != null){
			mtreeViewer.refresh();
		}
		if(mTableViewer != null){
			mTableViewer.refresh();
		}
		if(mModelRelationViewer != null && mModelRelationViewer.getTableViewer() != null){
			mModelRelationViewer.getTableViewer().refresh();
		}
		if(mTableTreeViewer != null){
			mTableTreeViewer.refresh();
		}
		if(mPropertyViewer != null){
			mPropertyViewer.refresh();
		}
	
	}
	/**
	 * Releases the bold font made in setJavaBeanDetailsPane before the usual page disposal.
	 */
	public void dispose() {
		if (mLabelFont != null) {
			mLabelFont.dispose();
		}
		super.dispose();
	}


	/**
	 * Content provider for the second tab: its roots are the classes that need relation
	 * resolution, and its children are each class's relations.
	 */
	class ColumnContentProvider extends WorkbenchContentProvider {
		private JavaBeanModelData mJavaBeanModelData;
		private Object[] EMPTY_ARRAY;
		public ColumnContentProvider(JavaBeanModelData mData) {
			
			EMPTY_ARRAY = new Object[0];
			this.mJavaBeanModelData = mData;
		}
		public Object[] getElements(Object parent) {
			
			return mJavaBeanModelData.getModelClassesForRelationResolution();
		}

		public Object[] getChildren(Object parentElement) {
			Object[] children = EMPTY_ARRAY;
			if(parentElement instanceof JavaBeanModelClass ){
				return ((JavaBeanModelClass)parentElement).getRelations();
				
			}else{
				return children;
			}
		}
		
		public boolean hasChildren(Object parent) {
			
			// Classes always report children, so each one gets an expand control even when it has
			// no relations.
			if (parent instanceof JavaBeanModelData || parent instanceof JavaBeanModelClass) {
				return true;
			}
			return false;
		}
	
		public Object getParent(Object element) {
		
			// Relations point back to their owning class, which lets the tree reveal and expand
			// the right parent.
			if(element instanceof JavaBeanModelRelation){
				return ((JavaBeanModelRelation) element).getParent();
			}else{
				return null;
			}
		}
	
	
	}
	
	/**
	 * Adds nothing to ViewerSorter, so the class tree is sorted by the text from its label
	 * provider.
	 */
	public class TreeViewerSorter extends ViewerSorter {
		public TreeViewerSorter() {
		}
	}

	

}
