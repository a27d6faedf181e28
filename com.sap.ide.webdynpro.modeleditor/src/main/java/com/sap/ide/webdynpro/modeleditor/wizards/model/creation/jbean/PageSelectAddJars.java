/*
 * Lets the user build a list of JAR files for a JavaBean model and tag each one as a design-time
 * or deploy-time dependency. A two-column table shows the list. The add button, or a double-click
 * on a row, opens the nested CustomDialog, where a JAR is picked with a file browser and its
 * dependency is chosen with radio buttons. On OK the dialog writes the path and a dependency code
 * into the page's jarFiles map, adds a matching table row and passes the map to the model data.
 * The page and the dialog share the fields mJarPath, mDesignDeploy, design and deploy, and whoever
 * opens the dialog sets the first two before it opens.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;
import com.tssap.util.ui.reuse.table.impl.TableContentProvider;
import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PageSelectAddJars extends WizardPage
{
	private WebDynproRoot mWebDynproRoot;
	
	/**
	 * Receives the jar map through setJars, plus the source and dependency settings chosen by the
	 * add listener and the dialog.
	 */
	private JavaBeanModelData mJavaBeanModelData;
	
	private Composite			mParentComposite; 
	
	private JarDetailsTableViewer	mJarDetailsTableViewer;
	/**
	 * Viewer input; it is created empty in createListPane before loadJars runs.
	 */
	private ArrayList arraylist;
	private TableViewer			mTableViewer;
	private Table					mTable;
	private TableContentProvider	mTableContentProvider;
	private TableLabelProvider	mTableLabelProvider;
	private ICellModifier			mTableCellModifier;
	
	private Button mAddJarButton;
	private Button mRemoveJarButton;

	/**
	 * design and deploy mirror the dialog's two radio buttons. setJARDependency writes them and
	 * okPressed reads them to pick the dependency code.
	 */
	boolean design = true;
	boolean deploy = false;

	/**
	 * Preset for the dialog's radio buttons: true selects design time. It is reset to true before
	 * an add and taken from the row's dependency before an edit.
	 */
	boolean mDesignDeploy=true;
	/**
	 * Path shown in the dialog's field. The add listener sets it to "" and the double-click
	 * handler sets it to the selected row's path, and okPressed checks it.
	 */
	private String mJarPath="";
	/**
	 * Maps each JAR path to its dependency code as a string. Because it is keyed by path,
	 * okPressed's containsKey check stops the same path from being added twice.
	 */
	private HashMap jarFiles = new HashMap();
	/**
	 * Composite used for the add dialog. createControl sets it, and every CustomDialog constructor
	 * overwrites it.
	 */
	private Composite mParent = null;

	public PageSelectAddJars(WebDynproRoot webDynproRoot, JavaBeanModelData javaBeanModelData)
	{
		// The page name and the title use the same text, and the banner image is the model banner.
		super(TextPool.getInstance().getText(363), 
			  TextPool.getInstance().getText(363), 
				SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		
		super.setDescription(TextPool.getInstance().getText(234));
		
		mWebDynproRoot		 = webDynproRoot;
		mJavaBeanModelData		 = javaBeanModelData;
	}
		
	public void createControl(Composite parent)
	{
		mParent = parent;
		Composite parentContainer = new Composite(parent, SWT.NONE);
		parentContainer.setLayout(new FillLayout());
		
		// The wizard needs the page's top control registered before the page can be shown.
		setControl(parentContainer);
		
		IGridLayoutPane				mGLP = null;
			
		
		// Two columns, so the list pane's horizontal span of 2 covers the full width.
		mGLP = PaneFactory.createGridLayoutPane(parentContainer, 2);
		mGLP.setSpacing(5,10);
		
		createListPane(  mGLP);
	}
	
	
	private void createListPane(IGridLayoutPane pane)
	{
		IGridLayoutData layoutData = pane.createGridLayoutData(GridData.FILL, GridData.FILL, true, false, 2, 1);
		IGridLayoutPane modelClassesPane = pane.addGridLayoutPane(1, layoutData);
		
		ICompoundPane compound = (ICompoundPane)modelClassesPane;
		compound.addTextLabel(TextPool.getInstance().getText(459));

		layoutData = modelClassesPane.createGridLayoutData(GridData.FILL, GridData.FILL, true, false);
		
		mJarDetailsTableViewer = new JarDetailsTableViewer(modelClassesPane, layoutData);

		mTableViewer = mJarDetailsTableViewer.getTableViewer();
		// Columns and cell editors are created before the providers and input are set, so rows
		// render into the two columns at indexes 0 and 1.
		createTableColumns(mTableViewer.getTable());
		setUpTableCellEditors(mTableViewer);
		
		
		this.mJarDetailsTableViewer.setContentProvider(new JarDetailsContentProvider());
		this.mJarDetailsTableViewer.setLabelProvider(new JarDetailsLabelProvider());
		arraylist=new ArrayList();	
		loadJars();

		mTableViewer.setInput(arraylist);
		mTableViewer.refresh();
		final IGridLayoutPane finalPane = pane;
		// Opens the dialog in edit mode. The selected row's path and dependency are copied into
		// mJarPath and mDesignDeploy before open, so createDialogArea prefills the field and radio
		// buttons. For example, a row whose dependency is "DEPLOY_TIME" sets mDesignDeploy to
		// false, which selects the deploy-time radio.
		mTableViewer.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				CustomDialog customdialog = new CustomDialog(PageSelectAddJars.this, shell, ((IBasicPane)finalPane).getComposite());
			
				JarDetails jd = (JarDetails) mTableViewer.getElementAt(mTableViewer.getTable().getSelectionIndex());
				mJarPath = jd.getJarPath();
				if("DEPLOY_TIME".equals(jd.getJarDependency()))
				{
					mDesignDeploy=false;
				}
				else
				{
					mDesignDeploy=true;
				}
			   customdialog.open();
			}
		});
		
		layoutData = modelClassesPane.createGridLayoutData(GridData.FILL, GridData.BEGINNING, true, false, 2, 1); 
		modelClassesPane.addPlaceholder(layoutData);
		
		layoutData = modelClassesPane.createGridLayoutData(GridData.FILL, GridData.FILL, false, false, 2, 1);
		// A two-column pane holds the add and remove buttons side by side, and both buttons reuse
		// the same layout data.
		IGridLayoutPane modelDialogPane = modelClassesPane.addGridLayoutPane(2, false, layoutData);
		
		layoutData = modelDialogPane.createGridLayoutData(GridData.BEGINNING, GridData.BEGINNING, false, false);
		mAddJarButton = modelDialogPane.addPushButton("   Add Jar   ",layoutData);
		mAddJarButton.addSelectionListener(new AddJarDialogButtonListener());
		
		mRemoveJarButton = modelDialogPane.addPushButton(TextPool.getInstance().getText(463),
														 layoutData);
		mRemoveJarButton.addSelectionListener(new RemoveJarButtonListener());
	
	}
	
	/**
	 * Disposes any existing columns and items first, so a second call does not stack duplicate
	 * columns. It then creates the path column (400 wide) and the dependency column (94 wide).
	 */
	protected void createTableColumns(Table table)
	{
		table.setHeaderVisible(true);

		// Remove existing columns if any
		TableColumn[] oldColumns = table.getColumns();
		int n = table.getColumnCount();
		for (int i = 0; i < n; ++i){
			oldColumns[i].dispose();
		}
		table.removeAll();
		
		TableColumn 	jarPathColumn  = new TableColumn(table, SWT.NONE, 0);
		jarPathColumn.setResizable(true);
		jarPathColumn.setText(TextPool.getInstance().getText(464));
		jarPathColumn.setWidth(400);
		
		TableColumn 	modelColumn	   = new TableColumn(table, SWT.NONE, 1);
		modelColumn .setResizable(true);
		modelColumn .setText(TextPool.getInstance().getText(465));
		modelColumn .setWidth(94);
	}

	/**
	 * Both columns get read-only text editors, and the array index matches the column index.
	 */
	protected void setUpTableCellEditors(TableViewer tableViewer)
	{

		Table table = tableViewer.getTable();
		CellEditor[] cellEditors = null;
			cellEditors = new CellEditor[2];
			cellEditors[0] = new TextCellEditor(table, SWT.READ_ONLY);
			cellEditors[1] = new TextCellEditor(table, SWT.READ_ONLY);
			tableViewer.setCellEditors(cellEditors);
		
	}
	
	private void loadJars()
	{
	}

	
	/**
	 * Empties jarFiles, pushes the emptied map to the model data, clears the page error and
	 * repaints the table if it exists.
	 */
	public void refresh()
	{
		if(jarFiles != null)
		{
			jarFiles.clear();
			mJavaBeanModelData.setJars(jarFiles);
			this.setErrorMessage(null);
			if(mTableViewer != null)
				mTableViewer.refresh();
		}
	}
	
	/**
	 * Forward navigation is blocked only while the built table has zero rows. Before createControl
	 * the viewer is null, so this returns true.
	 */
	public boolean canFlipToNextPage()
	{
		if(mJarDetailsTableViewer != null && mJarDetailsTableViewer.getTableViewer().getTable().getItemCount() == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Pressing Enter on the button goes through the same code as a click.
	 */
	class RemoveJarButtonListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e)
		{ 
			widgetSelected(e);
		}
		public void widgetSelected(SelectionEvent e)
		{
			// remove selected jar
			if(mTableViewer.getTable().getSelectionIndex() != -1){
				jarFiles.remove(((JarDetails) mTableViewer.getElementAt(mTableViewer.getTable().getSelectionIndex())).getJarPath());
				mTableViewer.remove(mTableViewer.getElementAt(mTableViewer.getTable().getSelectionIndex()));
			}
		}
	}
	
	/**
	 * Marks the model source as JAR files. It resets mJarPath to "" and mDesignDeploy to true, so
	 * the dialog opens empty in add mode with design time selected.
	 */
	class AddJarDialogButtonListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e)
		{ 
			widgetSelected(e);
		}
		public void widgetSelected(SelectionEvent e)
		{
			mJavaBeanModelData.setJavaBeanSource(JavaBeanModelData.SOURCE_JAR_FILE);
			mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.SOURCE_JAR_FILE);
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			mJarPath = "";
			mDesignDeploy = true;
		CustomDialog customdialog = new CustomDialog(PageSelectAddJars.this, shell, mParent);
			customdialog.open();
		}
	}
	
	/**
	 * Static nested class, so it reaches the page's fields only through the explicit mPage
	 * reference.
	 */
	static class CustomDialog extends TitleAreaDialog
	{
		private Composite mParentComp;
		
		private Button mFileDialogButton;
		private Button mJarDesignTimeButton;
		private Button mJarDeployTimeButton;
		private Label mJarPathlabel;
		private Text mJarPathField;
		private IGridLayoutPane mJarOptionPane;
		private final PageSelectAddJars mPage;
		public CustomDialog(PageSelectAddJars page, Shell parentShell,Composite  parent) 
		{
			super(parentShell);
			this.mPage = page;
			mPage.mParent = parent;
		}

		/**
		 * Builds a seven-column group. The first row holds the label (1 column), the read-only
		 * path field (5) and Browse (1), adding up to 7; each radio button row spans all 7
		 * columns.
		 */
		protected Control createDialogArea(Composite parent)
		{
			((Decorations) getShell()).setText(TextPool.getInstance().getText(462));
			
			setTitleImage(SapIdeUtilImages.getSapImage(WebDynproImage.IMG_MODEL_BANNER));
			setTitle(TextPool.getInstance().getText(365));
	

			mParentComp = parent;
			
			Composite parentContainer = new Composite(parent, SWT.NONE);
			parentContainer.setLayout(new GridLayout());
			
			
			IGridLayoutPane		mGLPane = PaneFactory.createGridLayoutPane(parentContainer, 1);
			mGLPane.addPlaceholder(1, 1);
			
			
			IGridLayoutPane mJarOptionPane = mGLPane.addGridLayoutPane(TextPool.getInstance().getText(466),7, false,
													   mGLPane.createGridLayoutData(GridData.FILL, GridData.BEGINNING, true, false, 7, 1));		
			mJarOptionPane.addPlaceholder(7, 1);
			
			mJarPathlabel = mJarOptionPane.addTextLabel(TextPool.getInstance().getText(464),
				mJarOptionPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false, 1, 1));

			// Prefilled from mPage.mJarPath and not editable, so the path can change only through
			// Browse.
			mJarPathField = mJarOptionPane.addTextField(mPage.mJarPath, false,
						mJarOptionPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 5, 1));
			mJarPathField.setEditable(false);

			mFileDialogButton = mJarOptionPane.addPushButton("Browse...",
						mJarOptionPane.createGridLayoutData(GridData.END, GridData.CENTER, false, false, 1, 1));
			mFileDialogButton.addSelectionListener(new FileDialogButtonListener());
			mJarOptionPane.addPlaceholder(7, 1);
						
			mJarDesignTimeButton = mJarOptionPane.addRadioButton(TextPool.getInstance().getText(461),
				mJarOptionPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false, 7, 1));
			// The two radios are preset as complements of mDesignDeploy, so exactly one starts
			// selected.
			mJarDesignTimeButton.setSelection(mPage.mDesignDeploy);
			// Called every time the dialog is built, before the user picks anything.
			mPage.mJavaBeanModelData.setJARDependency(JavaBeanModelData.DESIGN_TIME_DEPENDENCY);
			mJarDesignTimeButton.addSelectionListener(
					new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							setJARDependency();
						}
					}
				);
			mJarOptionPane.addPlaceholder(7, 1);
			
			mJarDeployTimeButton = mJarOptionPane.addRadioButton(TextPool.getInstance().getText(460),
				mJarOptionPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false, 7, 1));
			mJarDeployTimeButton.setSelection(!mPage.mDesignDeploy);
			mJarDeployTimeButton.addSelectionListener(
					new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							setJARDependency();
						}
					}
				);
			// start from the dependency shown by the radio buttons
			setJARDependency();
			mJarOptionPane.addPlaceholder(7, 1);
			mGLPane.addPlaceholder(1, 1);

			
			// The custom container is already a child of parent. The superclass area is built on
			// the same parent and returned.
			return super.createDialogArea(mParentComp);
			
		}
		
		protected void okPressed()
		{

			// an existing entry is being edited: drop it before adding the new one
			if(mPage.mJarPath != "")
			{
				mPage.jarFiles.remove(((JarDetails) mPage.mTableViewer.getElementAt(mPage.mTableViewer.getTable().getSelectionIndex())).getJarPath());
				mPage.mTableViewer.remove(mPage.mTableViewer.getElementAt(mPage.mTableViewer.getTable().getSelectionIndex()));
			}

			String sAddJar = null;
			sAddJar = mJarPathField.getText();
			
			// Adds only a path that is not already a key and is not blank. For example, "   "
			// trims to length 0, so nothing is added, but the dialog still closes below.
			if(!mPage.jarFiles.containsKey(sAddJar)  && (sAddJar.trim()).length() > 0 )
			{
				
				// Exactly one radio is normally selected. If neither flag is true, no entry or row
				// is added, although setJars still runs.
				if(mPage.design)
				{
					// The map stores the numeric constant as text, while the row stores the label
					// "DESIGN_TIME"; the double-click handler compares against these labels.
					mPage.jarFiles.put(sAddJar,String.valueOf(JavaBeanModelData.DESIGN_TIME_DEPENDENCY));
					mPage.mTableViewer.add(new JarDetails(sAddJar,"DESIGN_TIME"));
				}
				else if(mPage.deploy)
				{
					mPage.jarFiles.put(sAddJar,String.valueOf(JavaBeanModelData.DEPLOY_TIME_DEPENDENCY));
					mPage.mTableViewer.add(new JarDetails(sAddJar,"DEPLOY_TIME"));
				}
				if(mPage.jarFiles.size() >= 0)
				{
					mPage.setPageComplete(true);
				}
				else
				{
					mPage.setPageComplete(false);
				}
				// Hands over the same map after each accepted addition.
				mPage.mJavaBeanModelData.setJars(mPage.jarFiles);
			}
			// Closes the dialog with OK status whether or not an entry was added.
			super.okPressed();
		}


		/**
		 * Copies the radio states into the page flags. Both radio listeners call it, so the flags
		 * follow every selection change.
		 */
		final void setJARDependency()
		{
			mPage.design = mJarDesignTimeButton.getSelection();
			mPage.deploy = mJarDeployTimeButton.getSelection();
			
		}


		/**
		 * Opens a file dialog filtered to *.jar. Cancelling returns null and leaves the field
		 * unchanged.
		 */
		class FileDialogButtonListener implements SelectionListener
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) 
			{
				
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				FileDialog dialog = new FileDialog(shell, SWT.OPEN);
				dialog.setFilterExtensions(new String[]{"*.jar"});
				String fileName = dialog.open();
				if (fileName != null)
				{
					// The field gets the trimmed path and the tooltip keeps the untrimmed one.
					// This trimmed text becomes the map key in okPressed.
					mJarPathField.setText(fileName.trim());
					mJarPathField.setToolTipText(fileName);
					// A chosen file marks the page complete and clears any dialog error message.
					mPage.setPageComplete(true);
					setErrorMessage(null);

				}
			}
		}

	}
	
}
