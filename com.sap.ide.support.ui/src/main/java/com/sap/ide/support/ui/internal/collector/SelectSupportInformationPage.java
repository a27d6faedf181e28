/*
 * Builds the model of support data to collect and lets the user pick optional items and an output
 * file. The constructor fills the SupportInformationSelection with one SupportInformation per
 * optional data id, preselected by the collector, and sets a default absolute file name from
 * preferences. createControl then builds a read-only list of mandatory data, a collapsible
 * checkbox table over the model entries, and a file name field bound to the model. A property
 * listener on the model's fileName validates each change and sets the page's error message and
 * completion state. Table check changes write directly into the SupportInformation objects held by
 * the model.
 */
package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.HelpUtil;
import com.sap.ide.support.ui.internal.Messages;
import com.sap.ide.support.ui.internal.SWTUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Wizard page to select support information to add to the archive.
 */
public class SelectSupportInformationPage extends WizardPage {

	/** Name of this page, for identifying it in the wizard */
	public static final String PAGE_NAME = "com.sap.ide.support.ui.createInformationPage"; //$NON-NLS-1$

	/**
	 * Collector for supplying the information that is to be available for
	 * selection
	 */
	private final IInformationCollector informationCollector;

	/** Model of information to collect */
	private final SupportInformationSelection supportInformation;

	/** Updatable model property for the output file name */
	private static final String ATTRIBUTE_FILE_NAME = "fileName"; //$NON-NLS-1$

	/**
	 * Construct the page.
	 *
	 * @param informationCollector
	 *            collector for supplying the information that is to be available
	 *            for selection
	 * @param supportInformation
	 *            storage of information model
	 */
	public SelectSupportInformationPage(
			final IInformationCollector informationCollector,
			final SupportInformationSelection supportInformation) {
		super(PAGE_NAME, Messages.SelectSupportInformationPage_PageTitle,
				null);

		this.informationCollector = informationCollector;
		this.supportInformation = supportInformation;

		setDescription(Messages.SelectSupportInformationPage_Description);

		// The model is filled here, before createControl runs, because createInformationList reads
		// its selection and entry list to build the table.
		initSupportInformationSelection();
	}

	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		// The file name binding made in createFileSelection is held by this context.
		DataBindingContext dataBindingContext = new DataBindingContext();
		Composite control = new Composite(parent, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(control);
		setControl(control);

		createMandatoryText(control);
		createInformationList(control);
		createFileSelection(control, dataBindingContext);
		// Validators are added after the binding exists, so they react only to later fileName
		// changes; until then the page keeps WizardPage's default of being complete.
		createValidators();

		// Set the help context.
		HelpUtil.setHelp(parent, HelpUtil.HelpContext.create_support_info_dialog_context);

		// Three columns fit the file row of label, text field and browse button; every other row
		// spans all three.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(control);
		Dialog.applyDialogFont(control);
	}

	/**
	 * Creates a hard-wired text field that lists the information that is
	 * always included.
	 *
	 * @param control the parent of the text field to be created
	 */
	private void createMandatoryText(Composite control) {
		IEvaluationContext context = Activator.getEvaluationContext();

		// The TreeSet sorts descriptions alphabetically and merges equal descriptions coming from
		// different ids into one line.
		SortedSet<String> mandatoryInformation = new TreeSet<String>();
		for (String mandatoryDataId : informationCollector.getMandatoryData(context))
			mandatoryInformation.add(informationCollector.getDataDescription(mandatoryDataId));

		Label includedDataLabel = new Label(control, SWT.WRAP);
		includedDataLabel.setText(getIncludedDataLabel());
		includedDataLabel.setToolTipText(Messages.SelectSupportInformationPage_IncludedDataTooltip);
		GridDataFactory.generate(includedDataLabel, 3, 1);

		Text includedData = new Text(control, SWT.MULTI | SWT.READ_ONLY);

		// Make it look like a label
		includedData.setBackground(control.getBackground());
		// Indents the list under its heading label and pulls it slightly upward, both in dialog
		// units.
		GridDataFactory.fillDefaults().span(3, 1)
				.indent(
						convertHorizontalDLUsToPixels(8),
						convertHorizontalDLUsToPixels(-2))
				.applyTo(includedData);

		StringBuilder sb = new StringBuilder();
		Iterator<String> iter = mandatoryInformation.iterator();
		// Joins with newlines and no trailing separator, e.g. {"A", "B"} becomes "A\nB"; an empty
		// set leaves the text empty.
		while (iter.hasNext()) {
			String info = iter.next();
			sb.append(info);
			if (iter.hasNext())
				sb.append("\n"); //$NON-NLS-1$
		}

		includedData.setText(sb.toString());
	}

	/**
	 * Creates a table of checkboxes for selecting additional, optional information.
	 *
	 * @param parent the parent of the table of checkboxes to be created
	 */
	private void createInformationList(Composite parent) {
		Set<String> selectedInformation = supportInformation.getSelectedInformation();
		// The section opens expanded only when the collector preselected at least one optional
		// item.
		boolean anyInfoSelected = selectedInformation.size() > 0;

		final Section optionalDataSection = new Section(parent, Section.TWISTIE);
		optionalDataSection.setExpanded(anyInfoSelected);
		final Composite sectionClient = new Composite(optionalDataSection,
				SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sectionClient);
		GridLayoutFactory.fillDefaults().applyTo(sectionClient);
		optionalDataSection.setClient(sectionClient);
		optionalDataSection.setText(Messages.SelectSupportInformationPage_AdditionalData);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false)
				.indent(0, convertVerticalDLUsToPixels(5)).applyTo(optionalDataSection);

		CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(
				sectionClient, SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = viewer.getTable();
		table.setHeaderVisible(false);
		table.setLinesVisible(false);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(table);
		// The height is computed for every optional entry and used as the height hint whenever the
		// section is expanded.
		final int tableHeight = SWTUtil.computeTableHeight(table, supportInformation.getSupportInformation().size());

		optionalDataSection
				.addExpansionListener(new ExpansionAdapter() {
					@Override
					public void expansionStateChanged(ExpansionEvent e) {
						boolean expanded = e.getState();

						((GridData) optionalDataSection.getLayoutData()).grabExcessVerticalSpace = expanded;
						((GridData) optionalDataSection.getLayoutData()).heightHint = expanded ? tableHeight
								: -1;

						SWTUtil.expandToFitHeight(getShell());
					}
				});

		// Check marks are read from the model entries, so any viewer refresh shows the model's
		// current selection.
		viewer.setCheckStateProvider(new ICheckStateProvider() {

			public boolean isGrayed(Object element) {
				return false;
			}

			public boolean isChecked(Object element) {
				return ((SupportInformation) element).isSelected();
			}
		});

		// A user toggle writes straight back to the shared model entry, so no separate sync step
		// is needed before finishing.
		viewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				((SupportInformation) event.getElement())
						.setSelected(event.getChecked());
			}
		});

		viewer.setContentProvider(new ArrayContentProvider());
		// Rows are ordered by description using case-sensitive String.compareTo.
		viewer.setComparator(new ViewerComparator() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				return ((SupportInformation) e1).getDescription().compareTo(((SupportInformation) e2).getDescription());
			}
		});
		viewer.setLabelProvider(new CellLabelProvider() {

			public void update(ViewerCell cell) {
				cell.setText(((SupportInformation) cell.getElement())
						.getDescription());
			}

		});
		// The viewer shows the model's own list objects, which the check listener and the select
		// buttons change in place.
		viewer.setInput(supportInformation.getSupportInformation());

		if(anyInfoSelected)
			viewer.reveal(selectedInformation.iterator().next());

		Composite buttons = new Composite(sectionClient, SWT.NONE);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(buttons);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(buttons);

		Button selectAll = new Button(buttons, SWT.PUSH);
		selectAll.setText(Messages.SelectSupportInformationPage_SelectAll);
		// The listener updates both the table and the model, because setAllChecked does not fire
		// the check state listener above.
		selectAll.addSelectionListener(new TableSelectionButtonListener(viewer, true));
		GridDataFactory.swtDefaults().applyTo(selectAll);
		SWTUtil.setButtonWidthHint(selectAll);

		Button deselectAll = new Button(buttons, SWT.PUSH);
		deselectAll.setText(Messages.SelectSupportInformationPage_DeselectAll);
		deselectAll.addSelectionListener(new TableSelectionButtonListener(viewer, false));
		GridDataFactory.swtDefaults().applyTo(deselectAll);
		SWTUtil.setButtonWidthHint(deselectAll);
	}

	/**
	 * Creates controls to select a file or enter a file name.
	 *
	 * @param parent            the parent of the controls to be created
	 * @param dataBindingContext the data binding between the model and this dialog
	 */
	private void createFileSelection(Composite parent,
			DataBindingContext dataBindingContext) {
		Label fileNameLabel = new Label(parent, SWT.NONE);
		fileNameLabel.setText(Messages.SelectSupportInformationPage_FileNameLabel);
		GridDataFactory.swtDefaults().applyTo(fileNameLabel);

		Text fileNameInput = new Text(parent, 3072);
		fileNameInput.setFocus();
		GridDataFactory.swtDefaults().grab(true, false)
				.align(SWT.FILL, SWT.CENTER).applyTo(fileNameInput);

		Button browseFileButton = new Button(parent, SWT.PUSH);
		browseFileButton.setText(Messages.SelectSupportInformationPage_Browse);
		browseFileButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				String fileName = supportInformation.getFileName();
				FileDialog fd = new FileDialog(getShell(), SWT.SAVE
						| SWT.SHEET);
				// When a name exists, the dialog opens in its parent folder with that file name
				// preselected.
				if (fileName != null) {
					fd.setFileName((new File(fileName)).getName());
					fd.setFilterPath((new File(fileName)).getParent());
				} else {
					fd.setFileName(fileName);
				}
				fileName = fd.open();
				// fd.open() returns null on cancel, leaving the model unchanged; a chosen path
				// updates the model, and the binding copies it into the text field.
				if (fileName != null)
					supportInformation.setFileName(fileName);
			}
		});
		GridDataFactory.swtDefaults().applyTo(browseFileButton);
		SWTUtil.setButtonWidthHint(browseFileButton);

		// Observes the model's fileName bean property; with SWT.Modify each keystroke is pushed
		// into the model and so runs the validator.
		IObservableValue<String> fileNameValue =
				BeanProperties.value(ATTRIBUTE_FILE_NAME, String.class).observe(supportInformation);
		dataBindingContext.bindValue(
				WidgetProperties.text(SWT.Modify).observe(fileNameInput), fileNameValue);
	}

	/**
	 * Creates listeners to receive update events to model property value changes and
	 * checks the values contained therein. Inconsistencies found in this process
	 * result in error messages.
	 */
	private void createValidators() {
		supportInformation.addPropertyChangeListener(ATTRIBUTE_FILE_NAME,
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// Validate the file name
						if ((evt.getNewValue() == null)
								|| evt.getNewValue().toString().trim().equals("")) { //$NON-NLS-1$
							setErrorMessage(Messages.SelectSupportInformationPage_ErrorFileName);
							setPageComplete(false);
						} else if ((evt.getNewValue() != null)
								&& evt.getNewValue().toString()
										.matches(ILLEGAL_CHARS)) {
							setErrorMessage(Messages.SelectSupportInformationPage_ErrorInvalidChar);
							setPageComplete(false);
						} else {
							setErrorMessage(null);
							setPageComplete(true);
						}
					}
				});
	}

	/**
	 * Initializes the model for selecting information.
	 */
	private void initSupportInformationSelection() {
		// These checks run only when assertions are enabled.
		assert informationCollector != null;
		assert supportInformation != null;

		IEvaluationContext context = Activator.getEvaluationContext();
		Set<String> optionalData = informationCollector.getOptionalData(context);
		List<SupportInformation> infoList =
				new ArrayList<SupportInformation>(optionalData.size());
		for (String optionalDataId : optionalData) {
			SupportInformation info = new SupportInformation();
			info.setId(optionalDataId);
			info.setDescription(informationCollector.getDataDescription(optionalDataId));
			// Each optional item starts selected exactly when the collector reports it enabled in
			// the current evaluation context.
			info.setSelected(informationCollector.isEnabled(optionalDataId, context));
			infoList.add(info);
		}
		supportInformation.setSupportInformation(infoList);

		String fileName = Activator.getDefault().getPreferenceStore()
				.getString("supportFile"); //$NON-NLS-1$
		// Set the file name with a full path to use in the callback
		supportInformation.setFileName((new File(fileName)).getAbsolutePath());
	}

	/**
	 * Decides what label to show for information that is always included.
	 *
	 * @return the label to show for the always included information
	 */
	private String getIncludedDataLabel() {
		// When a product is defined, its name is inserted into the label; otherwise the generic
		// label is used.
		IProduct product = Platform.getProduct();
		if(product != null)
			return NLS.bind(Messages.SelectSupportInformationPage_IncludedDataFromProduct_xfld,
					product.getName());

		return Messages.SelectSupportInformationPage_IncludedData_xfld;
	}

	/**
	 * An inner class, so the buttons can update the page's model as well as the viewer.
	 */
	private class TableSelectionButtonListener extends SelectionAdapter {

		private final CheckboxTableViewer tableViewer;
		private final boolean enable;

		public TableSelectionButtonListener(CheckboxTableViewer tableViewer,
				boolean enableAll) {
			this.tableViewer = tableViewer;
			this.enable = enableAll;
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			// setAllChecked changes only the table, so the model is updated in a separate call to
			// stay in step.
			tableViewer.setAllChecked(enable);
			supportInformation.selectAll(enable);
		}
	}

	/**
	 * The leading and trailing .* make matches() succeed if any of ? % * | " < > occurs anywhere
	 * in the name.
	 */
	protected static final String ILLEGAL_CHARS = ".*[\\?\\%\\*|\"<>]+.*"; //$NON-NLS-1$
}
