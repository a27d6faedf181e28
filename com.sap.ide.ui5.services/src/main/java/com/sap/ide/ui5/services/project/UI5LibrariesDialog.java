/*
 * Lets the user name a UI5 library group and pick the jar or zip files it holds, then returns that
 * group from getNewOrEditedLibraryGroup. Edits go straight into the group object held by the
 * dialog: the name field's listener sets its name, and the Add and Remove buttons add or remove
 * UI5Library entries before refreshing the table. After every change, validate sets the error
 * message and switches the OK button on or off. OK is enabled only when the name is non-empty, is
 * not one of two reserved names, and at least one library is listed.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.preferences.UI5Library;
import com.sap.ide.ui5.services.preferences.UI5LibraryGroup;

import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UI5LibrariesDialog extends TitleAreaDialog {

	private Text mLibraryGroupName;
	private TableViewer mJarsList;
	private Composite mButtonsComposite;
	private UI5LibraryGroup mLibraryGroup;
	private Button mRemoveButton;
	private Button mAddButton;

	/**
	 * A given group is edited in place, so its changes are made as the user types or clicks,
	 * whether or not the dialog is confirmed; a null group is replaced by a new one with an empty
	 * name, which validate then reports as missing.
	 */
	public UI5LibrariesDialog(Shell parentShell, UI5LibraryGroup libraryGroup) {
		super(parentShell);

		if (libraryGroup == null) {
			mLibraryGroup = new UI5LibraryGroup("");
		} else {
			mLibraryGroup = libraryGroup;
		}

		
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		Composite mainComposite = new Composite(composite, SWT.NONE);
		mainComposite.setLayout(new GridLayout(2, false));
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label lblName = new Label(mainComposite, SWT.NONE);
		lblName.setText(Messages.getString("ControlCreationService.UI5LibrariesDialog.LibraryGrpName_XHED"));
		lblName.setLayoutData(new GridData(GridData.BEGINNING));

		mLibraryGroupName = new Text(mainComposite, SWT.BORDER);
		mLibraryGroupName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mLibraryGroupName.setText(mLibraryGroup.getLibraryGroupName());
		// The listener is added after the initial setText, so filling in the existing name does
		// not trigger validation before the button bar exists.
		mLibraryGroupName.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				mLibraryGroup.setLibraryGroupName(((Text)e.getSource()).getText());
				validate();
			}
		});

		Group jarsComp = new Group(mainComposite, SWT.NONE);
		jarsComp.setText(Messages.getString("ControlCreationService.UI5LibrariesDialog.LibraryJars_XHED"));
		GridLayout jarsLayout = new GridLayout(2, false);
		jarsComp.setLayout(jarsLayout);
		GridData jarsLayoutData = new GridData(GridData.FILL_BOTH);
		jarsLayoutData.horizontalSpan = 2;
		jarsComp.setLayoutData(jarsLayoutData);
		
		createJarsViewer(jarsComp);

		createButtons(jarsComp);

		// Passing the group itself as input lets the content provider read its current libraries,
		// so a refresh after any add or remove shows the new list.
		mJarsList.setInput(mLibraryGroup);

		// Set the title
		getShell().setText(Messages.getString("ControlCreationService.UI5LibrariesDialog.DialogTitle_XHED"));
		
		setTitle(Messages.getString("ControlCreationService.UI5LibrariesDialog.DialogInitialMsg_XMSG"));
		setMessage(Messages.getString("ControlCreationService.UI5LibrariesDialog.InitialDesc_XMSG"));

		
		return composite;
	}
	
	private void createJarsViewer(Group jarsComp) {
		mJarsList = new TableViewer(jarsComp, SWT.MULTI | SWT.BORDER);
		mJarsList.setContentProvider(new LibrariesTableViewerAdapter());
		mJarsList.setLabelProvider(new LibrariesTreeLabelProvider());
		// Remove is enabled only while at least one row is selected.
		mJarsList.addSelectionChangedListener(new ISelectionChangedListener() {

			
			public void selectionChanged(SelectionChangedEvent event) {
				mRemoveButton.setEnabled(mJarsList.getTable().getSelectionCount() > 0);
			}
		});

		GridData viewerLayoutData = new GridData(GridData.FILL_BOTH);
		mJarsList.getControl().setLayoutData(viewerLayoutData);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Called here rather than in createDialogArea because the OK button only exists once the
		// button bar has been built; this sets its starting state.
		validate();
	}

	private void createButtons(Composite c) {
		mButtonsComposite = new Composite(c, SWT.NONE);

		GridLayout buttonsLayout = new GridLayout(1, false);
		buttonsLayout.marginHeight = 0;
		buttonsLayout.marginTop = 0;
		buttonsLayout.marginWidth = 0;
		mButtonsComposite.setLayout(buttonsLayout);
		mButtonsComposite.setLayoutData(new GridData(GridData.BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));

		mAddButton = new Button(mButtonsComposite, SWT.NONE);
		mAddButton.setText(Messages.getString("ControlCreationService.UI5LibrariesDialog.Add_XFLD"));
		mAddButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		mAddButton.addSelectionListener(new SelectionAdapter() {
			
			
			public void widgetSelected(SelectionEvent e) {
				// A null value makes openExtJarFileDialog open a multi-select dialog.
				String cur = null;
				String[] chosenJars = openExtJarFileDialog(cur);
				// A cancelled dialog returns an empty array, so nothing is added or refreshed.
				if (chosenJars != null && chosenJars.length > 0) {
					for (int i = 0; i < chosenJars.length; i++) {
						mLibraryGroup.addUI5Library(new UI5Library(new Path(chosenJars[i])));
					}

					mJarsList.refresh();
					validate();
				}

			}
		});

		mRemoveButton = new Button(mButtonsComposite, SWT.NONE);
		mRemoveButton.setEnabled(false);
		mRemoveButton.setText(Messages.getString("ControlCreationService.UI5LibrariesDialog.Remove_XFLD"));
		mRemoveButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		mRemoveButton.addSelectionListener(new SelectionAdapter() {
			
			
			public void widgetSelected(SelectionEvent e) {
				// The cast to UI5Library assumes each element the content provider shows is a
				// UI5Library.
				if (mJarsList.getSelection() instanceof StructuredSelection) {
					StructuredSelection objs = (StructuredSelection) mJarsList.getSelection();
					if (objs != null) {
						Iterator<?> iterator = objs.iterator();
						while (iterator.hasNext()) {
							UI5Library library = (UI5Library) iterator.next();
							mLibraryGroup.removeUI5Library(library);
						}
					}
					mJarsList.refresh();
					validate();
				}
			}
		});
	}
	
	/**
	 * Checks run in order, name first, so only the first problem found is shown: an empty name
	 * wins over an empty library list.
	 */
	private void validate() {
		String libraryGroupName = mLibraryGroupName.getText();
		if (null == libraryGroupName || libraryGroupName.equals("")) {
			udpateErrorStatus(Messages.getString("ControlCreationService.UI5LibrariesDialog.EnterName_XMSG"));
		} else {
			if (libraryGroupName.equals("SAPUI5 Core Libraries") || libraryGroupName.equals("SAPUI5 Server Side Libraries")){
				// For a reserved name the Add and Remove buttons and the whole dialog area are
				// disabled as well as OK.
				udpateErrorStatus("'SAPUI5 Core Libraries' is a reserved library group name");
				mAddButton.setEnabled(false);
				mRemoveButton.setEnabled(false);
				getDialogArea().setEnabled(false);
			}else{
				if (mLibraryGroup.getUI5Libraries().length < 1) {
					udpateErrorStatus(Messages.getString("ControlCreationService.UI5LibrariesDialog.EnterAtleastOneLib_XMSG"));
				} else {
					udpateErrorStatus(null);
				}
			}
		}
	}

	/**
	 * A null message clears the error and enables OK; any other message disables it. The button
	 * can be null when this runs before the button bar is created, so it is only touched when
	 * present.
	 */
	private void udpateErrorStatus(String message) {
		setErrorMessage(message);
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			if (message == null) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
	}

	private String[] openExtJarFileDialog(String existing) {
		String title = Messages.getString("ControlCreationService.UI5LibrariesDialog.JarFileDialog_XHED");

		// Multi-select when no existing entry is given, single-select otherwise.
		FileDialog dialog = new FileDialog(getShell(), (existing == null ? SWT.MULTI : SWT.SINGLE));
		dialog.setText(title);
		dialog.setFilterExtensions(new String[] { "*.jar;*.zip" });

		// The dialog starts at the workspace root's full path.
		String filterPath = ResourcesPlugin.getWorkspace().getRoot().getFullPath().toString();
		dialog.setFilterPath(filterPath);

		String res = dialog.open();
		if (res == null) {
			return new String[0];
		}
		// dialog.open returns only the full path of the first chosen file, while getFileNames
		// gives bare names, so each full path is rebuilt from that file's directory. For example,
		// with a result of /libs/a.jar and names a.jar and b.jar, the directory /libs gives
		// /libs/a.jar and /libs/b.jar.
		String[] fileNames = dialog.getFileNames();
		String[] elems = new String[fileNames.length];
		IPath file = new Path(res);
		IPath apath = file.removeLastSegments(1);
		for (int i = 0; i < fileNames.length; i++) {
			elems[i] = apath.append(fileNames[i]).toString();
		}
		return elems;
	}

	@Override
	public void setHelpAvailable(boolean helpAvailable) {
		// The argument is ignored; help is always turned off for this dialog.
		super.setHelpAvailable(false);
	}
	
	protected boolean isResizable() {
		return true;
	}
	
	public UI5LibraryGroup getNewOrEditedLibraryGroup() {
		return mLibraryGroup;
	}

}
