/*
 * Builds a wizard page for choosing library groups to add as classpath containers. createControl
 * lays out a two-column grid with a label, a checkbox table filled from the shared library
 * registry, and a column of buttons. The Add button opens a dialog, and a confirmed group is
 * stored in the registry before the table input is reloaded. getNewContainers turns each checked
 * group into a container entry whose path is the subclass-set container id followed by the group
 * name, so mContainerName must be assigned before that call.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;
import com.sap.ide.ui5.services.preferences.UI5LibraryGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension2;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Abstract: a subclass must assign mContainerName, which is the first part of every path returned
 * by getNewContainers.
 */
public abstract class UI5ClassPathContainerLibsPage extends WizardPage
				implements IClasspathContainerPage, IClasspathContainerPageExtension2 {

	/**
	 * Both values are static because they are passed to the superclass constructor, which runs
	 * before any instance field is set.
	 */
	private static String mTitle = Messages.getString("UI5ServicePlugin.UI5LibsClasspathContainerPage.PageTitle_XHED");
	private static String mPageName = Messages.getString("UI5ServicePlugin.UI5LibsClasspathContainerPage.PageName_XFLD");
	private CheckboxTableViewer mLibrariesTableViewer;
	private LibrariesTableViewerAdapter mLibrariesTableViewerAdapter;
	private LibrariesTreeLabelProvider mLibrariesTableViewerLabelProvider;
	// Id of the classpath container, set by the subclasses
	protected String mContainerName="";
	
	/**
	 * The page name serves as the wizard page key, and title, message and description come from
	 * the message bundle; no controls exist until createControl runs.
	 */
	public UI5ClassPathContainerLibsPage() {
		super(mPageName);

		setTitle(mTitle);
				
		setMessage(Messages.getString("UI5ServicePlugin.UI5LibsClasspathContainerPage.SelectLibMsg_XMSG"));
		setDescription(Messages.getString("UI5ServicePlugin.UI5LibsClasspathContainerPage.PageDescription_XMSG"));
	}

	@Override
	public void createControl(Composite parent) {
		
	    Composite c = new Composite(parent, SWT.NONE);

	    // Two columns: the table goes in the first and the button column in the second.
	    c.setLayout(new GridLayout(2, false));
	    c.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    Label lblViewer = new Label(c, SWT.NONE);
	    lblViewer.setText(Messages.getString("ControlCreationService.UI5LibsClasspathContainerPage.Title_XHED"));
		GridData gd1 = new GridData(1);
		// The label spans both columns, so the table and the button column start together on the
		// next row.
		gd1.horizontalSpan=2;
	    lblViewer.setLayoutData(gd1);
	    
	    // create the table viewer
		mLibrariesTableViewer = createTableViewer(c);
		// FILL_BOTH lets the table grow with the page, while the button column keeps its natural
		// width.
		mLibrariesTableViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		
	    // create viewer adapter
		mLibrariesTableViewerAdapter = new LibrariesTableViewerAdapter();
		mLibrariesTableViewerLabelProvider = new LibrariesTreeLabelProvider();
		// Content and label providers must be set before setInput, because the viewer uses them to
		// build rows from the input.
		mLibrariesTableViewer.setContentProvider(mLibrariesTableViewerAdapter);
		mLibrariesTableViewer.setLabelProvider(mLibrariesTableViewerLabelProvider);
		
		// Each group in the registry's collection becomes one checkable row; getNewContainers
		// later casts checked rows back to UI5LibraryGroup.
		mLibrariesTableViewer.setInput(getUI5Libraries());
		
	    Composite buttons = new Composite(c, SWT.NONE);

	    buttons.setLayout (new GridLayout (1, false));
	    buttons.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		// add the add button
		Button addButton = new Button(buttons, SWT.NONE);
		addButton.setText(Messages.getString("ControlCreationService.UI5LibsClasspathContainerPage.Add_XFLD"));
		addButton.setLayoutData(new GridData(3));
		addButton.addSelectionListener( new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Null selects the add case, so the dialog starts with no existing group.
				openUI5LibraryEditDialog(null);
			}
		} ); 
		
		// add the edit button
		final Button editButton = new Button(buttons, SWT.NONE);
		editButton.setText(Messages.getString("ControlCreationService.UI5LibsClasspathContainerPage.Edit_XFLD"));
		editButton.setLayoutData(new GridData(3));
		editButton.addSelectionListener( new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		} ); 
		// Stays hidden until the selection listener below finds exactly one selected row.
		editButton.setVisible(false);

		mLibrariesTableViewer.addSelectionChangedListener( new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
								
				setEditButton(event.getSelection());
			}

			private void setEditButton(ISelection selection) {
				// A structured viewer reports an IStructuredSelection, so the cast holds;
				// selecting zero rows or two or more hides the button again.
				IStructuredSelection sel = (IStructuredSelection) selection;
				editButton.setVisible(sel.size()==1);
			}
			
		});
		
		// JFace expects createControl to register the page's top control through setControl.
		setControl(c);
	}

	private CheckboxTableViewer createTableViewer(Composite parent) {
		
		// MULTI allows several rows to be selected at once, and CHECK adds the checkboxes that
		// getNewContainers reads; selecting a row and checking it are separate states.
		Table table = new Table (parent, 
				  SWT.MULTI          | SWT.BORDER       |
				  SWT.H_SCROLL       | SWT.V_SCROLL     |
				  SWT.CHECK
				  );
		
		table.setFont( parent.getFont() );
		
		// Wraps the table built above rather than creating a new one, so the CHECK style set there
		// is what makes the rows checkable.
		CheckboxTableViewer tableViewer = new CheckboxTableViewer (table);
		
		return tableViewer;
		
	}		
	
	@Override
	public boolean finish() {
		return true;
	}

	@Override
	public IClasspathEntry getSelection() {
		return null;
	}

	@Override
	public void setSelection(IClasspathEntry containerEntry) {
	}

	@Override
	public IClasspathEntry[] getNewContainers() {

		// Example: with container id C and groups A and B checked, the result holds two entries
		// with paths C/A and C/B, in the order the viewer reports them; with nothing checked the
		// result is an empty array.
		IPath cp = new Path(mContainerName);
		
		List<IClasspathEntry> res = new ArrayList<IClasspathEntry>();
		
		Object[] items = mLibrariesTableViewer.getCheckedElements();
		
		for(int i=0; i<items.length;i++ ){
			
			UI5LibraryGroup libGroupName = (UI5LibraryGroup) items[i];
			// Appending a Path adds every segment of the group name, so a name containing a slash
			// becomes more than one segment.
			IPath path = cp.append(new Path(libGroupName.getLibraryGroupName() ));
			IClasspathEntry entry = JavaCore.newContainerEntry(path);

			res.add(entry);
		}

		return res.toArray(new IClasspathEntry[0]);
	}
	
	/** Opens the dialog for adding or editing a library group
	 * @param element the chosen element or null if for adding the element
	 */
	private void openUI5LibraryEditDialog(Object element) {
		
		UI5LibrariesDialog dialog;
		
		// A non-null element is unwrapped as a TreeItem whose data holds the group to edit; null
		// opens the dialog for a new group.
		if (element!=null){
			dialog = new UI5LibrariesDialog( Display.getDefault().getActiveShell() , (UI5LibraryGroup) ((TreeItem) element).getData());
		}else{
			dialog = new UI5LibrariesDialog( Display.getDefault().getActiveShell() , null);
		}

		
		int ret = dialog.open();
		// The group is written to the shared registry only on OK; cancel leaves both the registry
		// and the table unchanged.
		if ( ret == Window.OK ){
			UI5LibrariesRegistry.getInstance().addUI5LibraryGroup(dialog.getNewOrEditedLibraryGroup());
			
			// Resetting the input rebuilds the rows from the registry, so the stored group appears
			// in the table.
			mLibrariesTableViewer.setInput(getUI5Libraries());
			
		}

	}

	/**
	 * Used both for the first fill and for the refresh after the dialog, so each shows the
	 * registry's current groups.
	 */
	private Object getUI5Libraries(){
		
		return UI5LibrariesRegistry.getInstance().getUI5LibraryGroups();
	}
}
