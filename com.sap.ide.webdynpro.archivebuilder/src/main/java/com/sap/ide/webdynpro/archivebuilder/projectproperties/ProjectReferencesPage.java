/*
 * Property page that shows a project's interface, JCo, library, service and sharing references in
 * five tabs and writes them back to the project's properties. createContents loads one
 * ProjectProperties object, and every table model and tab shares it; each model fills its rows
 * from it. On Apply or OK, setReferences checks that the affected repository objects are writable.
 * It then deletes every stored reference of the five kinds and recreates them from the tabs, with
 * keys numbered from "0". performDefaults only reloads the models from the stored properties, and
 * getAllEntriesFromMemory gathers the names the models currently hold.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ITabbedPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

public class ProjectReferencesPage extends PropertyPage implements IWorkbenchPropertyPage {

	/**
	 * One shared text pool instance, used to look up the tab titles by number.
	 */
	private static final TextPool mTextPool = TextPool.getInstance();
	
	private List mArchiveList = null;
	/**
	 * Set once in createContents and shared by all five models and tabs. performDefaults,
	 * setReferences and clearReferences all use it, so createContents must have run first.
	 */
	private ProjectProperties mProjectProperties = null;
	
	/**
	 * Each kind of reference keeps a model holding its names and a tab showing them.
	 * performDefaults and getAllEntriesFromMemory work on the models; setReferences reads the
	 * tabs.
	 */
	LibraryReferenceTableModel mInterfaceReferencesTableModel = null;
	LibraryReferencesTab mInterfaceReferencesTab = null;
	LibraryReferenceTableModel mJCOReferencesTableModel = null;
	LibraryReferencesTab mJCOReferencesTab = null;
	LibraryReferenceTableModel mLibraryReferencesTableModel = null;
	LibraryReferencesTab mLibraryReferencesTab = null;
	LibraryReferenceTableModel mServiceReferencesTableModel = null;
	LibraryReferencesTab mServiceReferencesTab = null;
	LibraryReferenceTableModel mSharingReferencesTableModel = null;
	LibraryReferencesTab mSharingReferencesTab = null;
	
	/**
	 * Creates the five tabs in a fixed order: interface, JCo, library, service, sharing.
	 * setReferences, clearReferences, performDefaults and getAllEntriesFromMemory walk the kinds
	 * in that same order.
	 */
	protected Control createContents(Composite parent) {
		IProject project = getProject();

		// Loaded before any model is built, because every model and tab constructor receives this
		// object.
		mProjectProperties = ProjectPropertiesService.createProjectProperties(project);

		Composite root = new Composite(parent, SWT.NONE);
		
		// FillLayout makes the single grid pane take up the whole page area.
		FillLayout rootLayout = new FillLayout();		
		
		root.setLayout(rootLayout);
		
		// One-column grid pane whose only child is the tabbed pane added below.
		IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(root, 1);
							
		IGridLayoutData gd = propertyPane.createGridLayoutData(4, 4, false, true);
	
		ITabbedPane tabs = propertyPane.addTabbedPane(gd);
		
		// interface references tab
		mInterfaceReferencesTableModel = new TableModelInterfaceReferences(mProjectProperties, this);
		// The tab gets the same properties and its own model. initUI adds it to the tabbed pane
		// under a title taken from the text pool; the four tabs below follow the same pattern.
		mInterfaceReferencesTab = new LibraryReferencesTab(mProjectProperties, mInterfaceReferencesTableModel);
		mInterfaceReferencesTab.initUI(tabs, mTextPool.getText(15));
		
		// delivered jco references tab
		mJCOReferencesTableModel = new TableModelJCOReferences(mProjectProperties, this);
		mJCOReferencesTab = new LibraryReferencesTab(mProjectProperties, mJCOReferencesTableModel);
		mJCOReferencesTab.initUI(tabs, mTextPool.getText(22));
		
		// library references tab
		mLibraryReferencesTableModel = new TableModelLibraryReferences(mProjectProperties, this);
		mLibraryReferencesTab = new LibraryReferencesTab(mProjectProperties, mLibraryReferencesTableModel);
		mLibraryReferencesTab.initUI(tabs, mTextPool.getText(23));
		
		// service references tab
		mServiceReferencesTableModel = new TableModelServiceReferences(mProjectProperties, this);
		mServiceReferencesTab = new LibraryReferencesTab(mProjectProperties, mServiceReferencesTableModel);
		mServiceReferencesTab.initUI(tabs, mTextPool.getText(24));

		// sharing references tab
		mSharingReferencesTableModel = new TableModelSharingReferences(mProjectProperties, this);
		mSharingReferencesTab = new LibraryReferencesTab(mProjectProperties, mSharingReferencesTableModel);
		mSharingReferencesTab.initUI(tabs, mTextPool.getText(25));
		
		return root;
	}

	/**
	 * Returns the page's element only when it is an IProject, and null for any other adaptable.
	 */
	private IProject getProject() {
		IAdaptable adaptable = getElement();

		if (adaptable instanceof IProject) {
			return (IProject) adaptable;
		} else {
			return null;
		}

	}
	
	/**
	 * Stores the tab contents before the superclass handles Apply.
	 */
	protected void performApply() {
		setReferences();
		super.performApply();
	}
	
	/**
	 * Replaces each model's rows with the names now stored in mProjectProperties. Stored
	 * references are not touched, so this acts as a reload, not a reset to empty.
	 */
	protected void performDefaults(){
		mInterfaceReferencesTableModel.initTableData();
		mJCOReferencesTableModel.initTableData();
		mLibraryReferencesTableModel.initTableData();
		mServiceReferencesTableModel.initTableData();
		mSharingReferencesTableModel.initTableData();
		super.performDefaults();
	}
	
	/**
	 * Stores the tab contents, then returns the superclass result. A skipped write (objects not
	 * writable) or a logged create failure does not change the returned value.
	 */
	public boolean performOk() {
		setReferences();
		return super.performOk();
	}	
	
	
	private void setReferences() {
		
		// Collects the repository objects this write would change. If the writeability check
		// fails, the method returns before deleting anything, so the stored references stay as
		// they were.
		MMRepositoryObject objectsToModify[] = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(mProjectProperties);
		if (!RepositoryServices.checkWriteability(objectsToModify)) {
			return ;
		}

		// All five kinds are deleted first because the new keys restart at "0" for each kind. The
		// stored order then matches the tab order.
		clearReferences();
	
		String refs[] = mInterfaceReferencesTab.getReferences(); 
		for (int i = 0; i < refs.length; i++) {
			try {
				// The key is the row index, so tab names {"a","b"} become keys "0" and "1". A
				// CreateException is logged and that row is skipped, but later rows keep their
				// index: if "0" fails, only "1" is created.
				LibraryReference ref = mProjectProperties.createInterfaceReference(Integer.toString(i));
				ref.setLibraryName(refs[i]);
			}
			catch(CreateException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}

		// The JCo, library, service and sharing kinds repeat the same loop with their own create
		// method, each numbering its keys from "0" again.
		refs = mJCOReferencesTab.getReferences(); 
		for (int i = 0; i < refs.length; i++) {
			try {
				LibraryReference ref = mProjectProperties.createJcoReference(Integer.toString(i));
				ref.setLibraryName(refs[i]);
			}
			catch(CreateException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}

		refs = mLibraryReferencesTab.getReferences(); 
		for (int i = 0; i < refs.length; i++) {
			try {
				LibraryReference ref = mProjectProperties.createLibraryReference(Integer.toString(i));
				ref.setLibraryName(refs[i]);
			}
			catch(CreateException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
	
		refs = mServiceReferencesTab.getReferences(); 
		for (int i = 0; i < refs.length; i++) {
			try {
				LibraryReference ref = mProjectProperties.createServiceReference(Integer.toString(i));
				ref.setLibraryName(refs[i]);
			}
			catch(CreateException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}

		refs = mSharingReferencesTab.getReferences(); 
		for (int i = 0; i < refs.length; i++) {
			try {
				LibraryReference ref = mProjectProperties.createSharingReference(Integer.toString(i));
				ref.setLibraryName(refs[i]);
			}
			catch(CreateException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
	}
	

	/**
	 * Deletes every stored reference of each kind. A DeleteException is logged and the loop moves
	 * on, so that one reference stays in the properties.
	 */
	private void clearReferences() {
		LibraryReference[] refs = mProjectProperties.getInterfaceReferences();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].delete();
			}
			catch(DeleteException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
		
		refs = mProjectProperties.getJcoReferences();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].delete();
			}
			catch(DeleteException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
		
		refs = mProjectProperties.getLibraryReferences();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].delete();
			}
			catch(DeleteException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
		
		refs = mProjectProperties.getServiceReferences();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].delete();
			}
			catch(DeleteException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
		
		refs = mProjectProperties.getSharingReferences();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].delete();
			}
			catch(DeleteException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "clearReferences()", e.getMessage(), e, false);
			}
		}
	}

	/**
	 * Reads the five table models, not mProjectProperties, and joins their names into one array in
	 * the order interface, JCo, library, service, sharing. A name used in two kinds appears twice.
	 * Empty models add nothing, so the result may be an empty array.
	 */
	public String[] getAllEntriesFromMemory() {
		ArrayList temp = new ArrayList();
		String[] tab = mInterfaceReferencesTableModel.getReferences();
		for (int i = 0; i < tab.length; ++i) {
			temp.add(tab[i]);
		}
		tab = mJCOReferencesTableModel.getReferences();
		for (int i = 0; i < tab.length; ++i) {
			temp.add(tab[i]);
		}
		tab = mLibraryReferencesTableModel.getReferences();
		for (int i = 0; i < tab.length; ++i) {
			temp.add(tab[i]);
		}
		tab = mServiceReferencesTableModel.getReferences();
		for (int i = 0; i < tab.length; ++i) {
			temp.add(tab[i]);
		}
		tab = mSharingReferencesTableModel.getReferences();
		for (int i = 0; i < tab.length; ++i) {
			temp.add(tab[i]);
		}
		// An array sized to the list lets toArray fill it in place and return it.
		tab = new String[temp.size()];
		tab = (String[]) temp.toArray(tab);
		return tab;
	}

}
