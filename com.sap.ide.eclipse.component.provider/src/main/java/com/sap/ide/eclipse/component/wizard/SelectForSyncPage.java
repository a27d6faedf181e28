/*
 * Shows, as a check list, the development components related to one chosen DC and returns those
 * the user ticks for synchronization. createControl builds the list viewer with select-all and
 * deselect-all buttons. updateDCList needs that viewer to exist: it rebuilds the list input from
 * the chosen DC, its dependencies and its build dependencies, then sets the initial checks.
 * getForSyncDCs later reads the checked entries back, and returns nothing when an owning
 * ImportWizard has switched to a different root DC. The chosen DC is kept in currentDCNode, so
 * repeated calls for the same node keep the user's checks.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.SelectDCsDialog;
import com.sap.ide.eclipse.component.provider.actions.dc.DcCreateProjectAction;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.devconf.IDevelopmentComponentNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchMessages;

public class SelectForSyncPage extends WizardPage {

    public static final String NAME = "SelectForSyncPage";

    protected CheckboxTableViewer listViewer;

    /**
     * The list handed to the viewer; it stays null until updateDCList builds an ArrayList of the
     * DCs that are not local-only.
     */
    protected Object inputElement = null;

    /**
     * Last DC the list was built for, compared with equals both to skip rebuilds and to check
     * getForSyncDCs against the import wizard's root DC.
     */
    private IDevelopmentComponentNode currentDCNode = null;

    /**
     * Size hints in pixels for the check list: 250 high and 300 wide.
     */
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 250;

    private static final int SIZING_SELECTION_WIDGET_WIDTH = 300;

    static String SELECT_ALL_TITLE = WorkbenchMessages.SelectionDialog_selectLabel; //$NON-NLS-1$

    static String DESELECT_ALL_TITLE = WorkbenchMessages.SelectionDialog_deselectLabel; //$NON-NLS-1$

    /**
     * Create a SelectForSyncPage.
     */
    public SelectForSyncPage() {
        super(NAME);
        setTitle(ComponentProviderMessages.getString("SelectForSyncPage.title"));
        setDescription(ComponentProviderMessages.getString("SelectForSyncPage.description"));
        // The page starts complete, so the wizard can go on even with nothing checked.
        setPageComplete(true);

    }

    /*
     * (non-Javadoc) @see
     * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(final Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        // Apply the composite to initialize the dialog area
        initializeDialogUnits(composite);
        // The dialog-unit conversions in superCreateDialogArea work from the font metrics that
        // initializeDialogUnits sets up just above, so that call must come first.
        createDialogArea(composite);

        // Set the control
        setControl(composite);
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) superCreateDialogArea(parent);
        // initialize the dialog font
        Font font = parent.getFont();
        dialogArea.setFont(font);
        // listViewer is created here, so updateDCList and getForSyncDCs must not run before
        // createControl.
        listViewer = CheckboxTableViewer.newCheckList(dialogArea, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
        data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
        listViewer.getTable().setLayoutData(data);

        listViewer.setLabelProvider(new SelectDCsDialog.DCLabelProvider());
        listViewer.setContentProvider(new SelectDCsDialog.DCContentProvider());
        listViewer.getControl().setFont(font);

        addSelectionButtons(dialogArea);

        // At creation inputElement may still be null; a later updateDCList fills it and sets the
        // input again.
        initializeViewer();
        return dialogArea;
    }

    private void initializeViewer() {
        listViewer.setInput(inputElement);
    }

    /**
     * The <code>SelectionDialog.createDialogArea()</code> method may be
     * overridden to create an extensible area.
     */
    protected Control superCreateDialogArea(Composite parent) {
        // create composite
        Composite composite = new Composite(parent, SWT.NULL);
        // create a layout with spacing and margins appropriate for the font
        // size.
        GridLayout layout = new GridLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);

        composite.setLayoutData(data);
        composite.setFont(parent.getFont());
        return composite;
    }

    private void addSelectionButtons(Composite composite) {
        Composite buttonComposite = new Composite(composite, SWT.RIGHT);
        buttonComposite.setFont(composite.getFont());

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        buttonComposite.setLayout(layout);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END
                | GridData.GRAB_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;
        composite.setData(data);

        // Each createButton call adds a column to buttonComposite's grid, so with the 2 columns
        // set above, the two buttons leave a layout of 4 columns.
        Button selectButton = createButton(buttonComposite,
                IDialogConstants.SELECT_ALL_ID, SELECT_ALL_TITLE, false);

        SelectionListener listener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Select all and deselect all change only the check states, not which DCs are
                // listed.
                listViewer.setAllChecked(true);
            }
        };
        selectButton.addSelectionListener(listener);

        Button deselectButton = createButton(buttonComposite,
                IDialogConstants.DESELECT_ALL_ID, DESELECT_ALL_TITLE, false);

        listener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                listViewer.setAllChecked(false);
            }
        };
        deselectButton.addSelectionListener(listener);
    }

    /**
     * Create a button for the button bar and add to composite. String arguments
     * assumed to be not translated already.
     * 
     * @param parent
     *            parent composite
     * @param id
     *            the id of the button (see
     *            <code>IDialogConstants.*_ID</code> constants for standard dialog button ids)
     * @param label
     *            label from button
     * @param defaultButton
     *            <code>true</code> if the button is to be the default button,
     *            and <code>false</code> otherwise
     * @return returns a Button
     */
    protected Button createButton(Composite parent, int id, String label,
            boolean defaultButton) {
        Button button = null;
        // increment the number of columns in the button bar
        ((GridLayout) parent.getLayout()).numColumns++;
        button = new Button(parent, SWT.PUSH);
        
        button.setText(label);
        // The id is stored as the widget data so the button can be told apart by it.
        button.setData(new Integer(id));
        // Only a true flag makes the button the shell's default; both callers here pass false.
        if (defaultButton) {
            Shell shell = parent.getShell();
            if (shell != null) {            	
                shell.setDefaultButton(button);
            }
        }
        button.setFont(parent.getFont());
        setButtonLayoutData(button);
        return button;
    }

    /**
     * Updates the sync check boxes of the DCs
     * 
     * @param _aDCNode
     */
    public void updateDCList(IDevelopmentComponentNode _aDCNode) {
        // A null node leaves the list and its checks unchanged.
        if (_aDCNode == null) {
            return;
        }
        // A repeat call with the same node returns early, so the user's checks survive.
        if (_aDCNode.equals(currentDCNode)) {
            return;
        }

        currentDCNode = _aDCNode;

        List selected = new ArrayList();
        selected.add(_aDCNode);
        // Dependencies of the chosen DC are gathered as a map whose values are collections of DCs;
        // the build dependencies are then derived from that map.
        Map depsMap = DcCreateProjectAction
                .collectDependencies(selected, true);
        Collection build = DcCreateProjectAction.collectBuildDependencies(
                depsMap, null);
        // The HashSet drops DCs found more than once. Example: if A depends on B and C and B is
        // also a build dependency, the set holds A, B and C once each.
        Set myDCs = new HashSet();
 
        myDCs.addAll(build);
        for (Iterator i = depsMap.values().iterator(); i.hasNext();) {
            Collection depsList = (Collection) i.next();
            // Null dependency lists in the map are skipped.
            if (depsList != null) {
                myDCs.addAll(depsList);
            }
        }
        myDCs.addAll(selected);

        inputElement = new ArrayList();
        for (Iterator i = myDCs.iterator(); i.hasNext();) {
            IDevelopmentComponentNode dc = (IDevelopmentComponentNode) i.next();
            // Local-only DCs are left out of the list, so they can never be checked or returned
            // for sync.
            if (!dc.isLocalOnly()) {            	
                ((Collection) inputElement).add(dc);
            }
        }

        initializeViewer();
        // The chosen DC is passed as the selection, and passed again as the third argument only
        // when it is not yet synched; otherwise null is passed.
        SelectDCsDialog.initializeSelection(listViewer, selected,
                (currentDCNode.isSynched() ? null : selected));

        // More check marks come from getInitialSelection over all collected DCs, local-only ones
        // included; setChecked checks nothing for an element that is not in the list.
        Collection checks = DcCreateProjectAction.getInitialSelection(myDCs,
                selected, false);
        for (Iterator i = checks.iterator(); i.hasNext();) {
            listViewer.setChecked(i.next(), true);
        }
        return;
    }

    private ImportWizard getImportWizard() {
        // Returns null both when there is no wizard and when the wizard is of another type.
        if(getWizard() != null  && getWizard() instanceof ImportWizard) {
            return (ImportWizard) getWizard();
        }
        return null;
    }
    
    public List getForSyncDCs() {
        ArrayList dcsToSync = new ArrayList();
        ImportWizard wizard = getImportWizard();
        
        if(wizard!= null){
         IDevelopmentComponentNode wizardRootDC = wizard.getSelectedDCNode();
         // If the import wizard's root DC is missing or differs from the one the list was built
         // for, an empty list is returned.
         if(wizardRootDC == null || !wizardRootDC.equals(currentDCNode) ) {
             return dcsToSync;
         }
        }
             

        
        // Elements come from the content provider for the current input, in its order, so the
        // result follows the list's order.
        Object[] elements = ((IStructuredContentProvider) listViewer.getContentProvider())
                .getElements(inputElement);
        if (elements == null) {
            return dcsToSync;
        }
                

        for (int j = 0; j < elements.length; j++) {
            Object dcNode = elements[j];
            // Only checked entries are collected; with nothing checked the result is empty.
            if (listViewer.getChecked(dcNode)) {
                dcsToSync.add(dcNode);
            }
        }
        return dcsToSync;
    }

}
