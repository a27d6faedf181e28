/*
 * Builds a wizard page for entering one dependency: a component reference (name, vendor, SC alias,
 * public part reference) plus dependency-type checkboxes and a runtime qualifier. Each widget is
 * wrapped in a TextView, ButtonView or ComboView that is bound to the shared controller by a
 * numeric id and registered with addControlView. Outside edit mode, a configuration tree sits
 * above the fields. Each selection change in that tree is turned by processSelection into rows of
 * four strings, which go to the controller as a multi-selection. createControl builds the widgets,
 * then calls updateView, then fixes the shell width.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.ComponentTreeViewer;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ButtonView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComboView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.sap.ide.eclipse.component.dcmetadata.controller.DependenciesWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DependenciesInputShellPage extends ComponentWizardPage {

    private int theCurrent;

    /**
     * When true, the page edits an existing dependency: the edit title is used and no
     * configuration tree is built, so treeViewer stays null.
     */
    private boolean triggeredByEdit;

    /**
     * Supplies the DC definition file whose project yields the configuration for the tree, and
     * maps compartment names to SC aliases in processSelection.
     */
    private IDCModel theModel;

    /**
     * Shared by every control view; the tree listener casts it to DependenciesWizardController, so
     * in add mode it must be of that type or a selection change throws ClassCastException.
     */
    private IController theController;

    private Composite theComposite;

    /**
     * Created only in add mode; null while editing.
     */
    private ComponentTreeViewer treeViewer;

    private TextView componentRefNameTextView;

    private TextView componentRefVendorTextView;

    private TextView componentRefScAliasTextView;

    private TextView publicPartRefTextView;

    private ButtonView atDesignTimeButtonView;

    private ButtonView atBuildTimeButtonView;

    private ButtonView atRunTimeButtonView;

    private ComboView atRunTimeQualifierComboView;

    private ButtonView atDeployTimeButtonView;

    private TracerI theTracer = TracingManager.getTracer(this.getClass().getName());

    /**
     * Stores the edit flag, controller and model before the title is chosen, because the title
     * depends on the edit flag; the edit title gets a trailing colon, the add title does not.
     */
    public DependenciesInputShellPage(IDCModel aDCModel, IController pController, int aCurrentIndex, boolean pTriggeredByEdit) {
        super(6001, "DependenciesInputShellPage", "Dependencies", "Dependencies.Help", pController);

        this.triggeredByEdit = pTriggeredByEdit;
        this.theController = pController;
        theModel = aDCModel;

        setMessage(getMessageUtil().getString("Dependencies.InputHelp.Description"), DialogPage.INFORMATION);

        if (triggeredByEdit) {
            setTitle(getMessageUtil().getString("Dependencies.InputHelp.Title.Edit") + ":");
        } else {
            setTitle(getMessageUtil().getString("Dependencies.InputHelp.Title.Add"));
        }
    }

    /**
     * setControl registers the composite as the page control, and updateView runs only after
     * createView has registered every control view.
     */
    public void createControl(Composite parent) {
        theComposite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        theComposite.setLayout(gridLayout);
        setControl(theComposite);
        createView();
        updateView();

        // set dynamic window size
        Shell shell = getShell();
        // pack computes the preferred size first, so the shell keeps its packed height and
        // position while only the width is forced to 420 pixels.
        shell.pack();
        Rectangle rectangle = shell.getBounds();
        rectangle.width = 420;
        shell.setBounds(rectangle);
    }

    private void createView() {
        // The tree for picking references from the configuration exists only when adding, not when
        // editing.
        if (!triggeredByEdit) {
            Composite theTreeComposite = new Composite(theComposite, SWT.NONE);
            GridData gridData = new GridData();
            gridData.horizontalSpan = 4;
            gridData.horizontalAlignment = GridData.FILL;
            gridData.verticalAlignment = GridData.FILL;
            gridData.grabExcessVerticalSpace = true;
            // Gives the tree area a preferred height of 200 pixels; it may also grow vertically
            // with the shell.
            gridData.heightHint = 200;
            theTreeComposite.setLayoutData(gridData);

            IDevelopmentConfiguration config = null;

            // Any failure here is logged and leaves config null, including a missing DC nature,
            // where getNature yields null and the getConfiguration call throws
            // NullPointerException; the tree viewer is then still created with a null
            // configuration.
            try {
                IFile dcdef = theModel.getDCdefFile();
                IProject project = dcdef.getProject();
                IDCExtendedProject dcProject = (IDCExtendedProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
                config = dcProject.getConfiguration();
            } catch (Throwable e) {
                Util.logExceptionMessage(theTracer, 2, "Get Configuration failed", e);
            }

            theTreeComposite.setLayout(new FillLayout());
            treeViewer = new ComponentTreeViewer(theTreeComposite, 8, config, config, false);

            // Each selection change rebuilds the complete list of references from the current
            // selection, so the controller always gets the whole selection rather than a delta.
            treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {

                    ISelection selection = event.getSelection();
                    // A selection that is not structured is ignored, which leaves the controller's
                    // previous multi-selection in place.
                    if (!(selection instanceof IStructuredSelection))
                        return;
                    else {

                        IStructuredSelection sel = (IStructuredSelection) selection;

                        // list of selected references
                        String allDeps[][];

                        allDeps = processSelection(sel);

                        // When no selected item is a development component or public part, for
                        // example only compartments are selected, the controller gets null instead
                        // of an empty array.
                        if (allDeps.length >= 1) {
                            ((DependenciesWizardController) theController).setMultiSelection(allDeps);
                        } else {
                            ((DependenciesWizardController) theController).setMultiSelection(null);
                        }
                    }
                }
            });
        }

        // component reference

        // seperator vertical space
        new Label(theComposite, SWT.NONE);

        // A two-column grid puts each label to the left of its text field.
        Group referenceGroup = new Group(theComposite, SWT.NONE);
        referenceGroup.setText(getMessageUtil().getString("Dependencies.InputHelp.Mandatory.ComponentRef"));
        referenceGroup.setLayout(new GridLayout(2, false));
        referenceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label parentDcComponentRefNameLabel = new Label(referenceGroup, SWT.NONE);
        parentDcComponentRefNameLabel.setText(getMessageUtil().getString("Dependencies.Name") + ":");

        Text componentRefNameText = new Text(referenceGroup, SWT.SINGLE);
        componentRefNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The same id, 1 to 4 across the four fields, is passed to the view and used to fetch its
        // text model adapter, which links the field to the matching controller value.
        componentRefNameTextView = new TextView(componentRefNameText, 1, "Dependencies.InputHelp.Mandatory.ComponentRef.Name.Tooltip", "Dependencies.Help", "Dependencies", theController, theController.getTextViewModelAdapter(1));
        addControlView(componentRefNameTextView);

        Label parentDcComponentRefVendorLabel = new Label(referenceGroup, SWT.NONE);
        parentDcComponentRefVendorLabel.setText(getMessageUtil().getString("Dependencies.Vendor") + ":");

        Text componentRefVendorText = new Text(referenceGroup, SWT.SINGLE);
        componentRefVendorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        componentRefVendorTextView = new TextView(componentRefVendorText, 2, "Dependencies.InputHelp.Mandatory.ComponentRef.Vendor.Tooltip", "Dependencies.Help", "Dependencies", theController, theController.getTextViewModelAdapter(2));
        addControlView(componentRefVendorTextView);

        Label parentDcComponentRefScAliasLabel = new Label(referenceGroup, SWT.NONE);
        parentDcComponentRefScAliasLabel.setText(getMessageUtil().getString("Dependencies.ScAlias") + ":");

        Text componentRefScAliasText = new Text(referenceGroup, SWT.SINGLE);
        componentRefScAliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Unlike the other fields, the SC alias field uses "EMPTY" as its tooltip key.
        componentRefScAliasTextView = new TextView(componentRefScAliasText, 3, "EMPTY", "Dependencies.Help", "Dependencies", theController, theController.getTextViewModelAdapter(3));
        addControlView(componentRefScAliasTextView);

        Label publicPartRefLabel = new Label(referenceGroup, SWT.NONE);
        publicPartRefLabel.setText(getMessageUtil().getString("Dependencies.PublicPartRef") + ":");

        Text publicPartRefText = new Text(referenceGroup, SWT.SINGLE);
        publicPartRefText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        publicPartRefTextView = new TextView(publicPartRefText, 4, "Dependencies.InputHelp.Optional.PublicPartRef.Tooltip", "Dependencies.Help", "Dependencies", theController, theController.getTextViewModelAdapter(4));
        addControlView(publicPartRefTextView);

        // seperator vertical space
        new Label(theComposite, SWT.NONE);

        // Flags
        Group buttonGroup = new Group(theComposite, SWT.NONE);
        // The group title and the help labels in this group are literal strings, not message keys.
        buttonGroup.setText("Dependency Type");
        GridLayout buttonGridLayout = new GridLayout();
        buttonGridLayout.numColumns = 2;
        buttonGroup.setLayout(buttonGridLayout);
        buttonGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // At Design Time
        Button atDesignTimeButton = new Button(buttonGroup, SWT.CHECK);
        // Design time starts unchecked, while build, deploy and run time start checked; these
        // initial states are set before updateView runs.
        atDesignTimeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        atDesignTimeButton.setText(getMessageUtil().getString("Dependencies.AtDesignTime"));
        atDesignTimeButtonView = new ButtonView(atDesignTimeButton, 6, "Dependencies.InputHelp.Optional.AtDesignTime.Tooltip", "Dependencies.Flags.Help", "Dependencies.Flags", theController, theController.getButtonViewModelAdapter(6));
        addControlView(atDesignTimeButtonView);

        Label designTimeHelp = new Label(buttonGroup, SWT.NONE);
        designTimeHelp.setText("(needed for special editors only)");

        // At Build Time
        Button atBuildTimeButton = new Button(buttonGroup, SWT.CHECK);
        atBuildTimeButton.setSelection(true);
        atBuildTimeButton.setText(getMessageUtil().getString("Dependencies.AtBuildTime"));
        atBuildTimeButtonView = new ButtonView(atBuildTimeButton, 7, "Dependencies.InputHelp.Optional.AtBuildTime.Tooltip", "Dependencies.Flags.Help", "Dependencies.Flags", theController, theController.getButtonViewModelAdapter(7));
        addControlView(atBuildTimeButtonView);

        Label buildTimeHelp = new Label(buttonGroup, SWT.NONE);
        buildTimeHelp.setText("(needed for compilation)");

        // at deploy time, to refuse deployment
        Button atDeployTimeButton = new Button(buttonGroup, SWT.CHECK);
        atDeployTimeButton.setSelection(true);
        atDeployTimeButton.setText(getMessageUtil().getString("Dependencies.AtDeployTime"));
        // The deploy-time button has id 10 but reuses the run-time tooltip key.
        atDeployTimeButtonView = new ButtonView(atDeployTimeButton, 10, "Dependencies.InputHelp.Optional.AtRunTime.Tooltip", "Dependencies.Flags.Help", "Dependencies.Flags", theController, theController.getButtonViewModelAdapter(10));
        addControlView(atDeployTimeButtonView);

        Label deployTimeHelp = new Label(buttonGroup, SWT.NONE);
        deployTimeHelp.setText("(refuses deployment if dependants missing)");

        // At runttime
        Button atRunTimeButton = new Button(buttonGroup, SWT.CHECK);
        atRunTimeButton.setSelection(true);
        atRunTimeButton.setText(getMessageUtil().getString("Dependencies.AtRunTime"));
        atRunTimeButtonView = new ButtonView(atRunTimeButton, 8, "Dependencies.InputHelp.Optional.AtRunTime.Tooltip", "Dependencies.Flags.Help", "Dependencies.Flags", theController, theController.getButtonViewModelAdapter(8));
        addControlView(atRunTimeButtonView);

        Label runTimeHelp = new Label(buttonGroup, SWT.NONE);
        runTimeHelp.setText("(if one deployable uses another one)");

        // run time time qualifier combo
        Combo atRunTimeQualifierCombo = new Combo(buttonGroup, SWT.READ_ONLY | SWT.SINGLE | SWT.BORDER | SWT.DROP_DOWN);
        // Index 0 is a blank entry ahead of the strong and weak qualifier texts at indexes 1 and
        // 2; READ_ONLY keeps the user to these three items.
        String[] atRunitimeQualifierItems = { "", getMessageUtil().getString("Dependencies.AtRuntime.Qualifiers.Strong"), getMessageUtil().getString("Dependencies.AtRuntime.Qualifiers.Weak") };
        atRunTimeQualifierCombo.setItems(atRunitimeQualifierItems);
        // Bound by id 9 to the controller's combo model adapter.
        atRunTimeQualifierComboView = new ComboView(atRunTimeQualifierCombo, 9, "Dependencies.InputHelp.Optional.AtRuntime.Qualifier.Tooltip", "Dependencies.Help", "Dependencies", theController, theController.getComboViewModelAdapter(9));
        addControlView(atRunTimeQualifierComboView);

        Label deployTimeQualifierHelp = new Label(buttonGroup, SWT.NONE);
        deployTimeQualifierHelp.setText("(runtime time qualifier)");
    }

    /*
     * Process selection and return the array with (name, vendor, scalias,
     * pparef)
     */
    private String[][] processSelection(IStructuredSelection aSelection) {
        // Collects one four-string row per selected development component or public part, in
        // selection order; other node types add nothing.
        List allDeps = new ArrayList();

        Object obj = null;
        Element element = null;
        ICompartmentNode aCompNode;
        Compartment aCompartment;

        List allSelections = new ArrayList();

        for (Iterator aSelectionIter = aSelection.iterator(); aSelectionIter.hasNext();) {
            // Every selected item is cast to Element, so the tree must only offer Element objects
            // or this throws ClassCastException.
            element = (Element) aSelectionIter.next();
            obj = ObjectUtil.getObject(element);

            // A development component contributes its own name and vendor and an empty public part
            // reference.
            if (obj instanceof IDevelopmentComponentNode) {

                IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) obj;
                String dcName = dcNode.getName();
                String dcVendor = dcNode.getVendor();

                // get current dcnode compartment node
                aCompNode = null;
                // The SC alias stays empty when there is no parent compartment node or
                // compartment, and a null alias from the model is also turned into an empty
                // string.
                aCompNode = ComponentUtil.getParentCompartmentNode(element);

                String compName = "";
                String scAlias = "";

                if (aCompNode != null) {
                    aCompartment = aCompNode.getCompartment();

                    if (aCompartment != null) {
                        compName = aCompartment.getName();
                        scAlias = theModel.getSCAlias(compName);
                    }
                }

                String aDepAsString[] = new String[4];
                aDepAsString[0] = dcName;
                aDepAsString[1] = dcVendor;
                aDepAsString[2] = scAlias == null ? "" : scAlias;
                aDepAsString[3] = "";
                allDeps.add(aDepAsString);
                // Skips the public part check, since this item has already produced its row.
                continue;
            }

            // A public part takes its name and vendor from its parent development component, which
            // are left empty if there is none. For example, selecting a component and one of its
            // public parts gives {name, vendor, alias, ""} and {name, vendor, alias, partName}.
            if (obj instanceof PublicPart) {

                PublicPart aPP = (PublicPart) obj;
                String aPPRef = aPP.getName();

                String dcName = "";
                String dcVendor = "";

                // get current dcnode name and vendor
                IDevelopmentComponentNode dcNode = null;
                dcNode = ComponentUtil.getParentDCNode(element);
                if (dcNode != null) {
                    dcName = dcNode.getName();
                    dcVendor = dcNode.getVendor();
                }

                // get current dcnode compartment node
                aCompNode = null;
                aCompNode = ComponentUtil.getParentCompartmentNode(element);

                String compName = "";
                String scAlias = "";

                if (aCompNode != null) {
                    aCompartment = aCompNode.getCompartment();

                    if (aCompartment != null) {
                        compName = aCompartment.getName();
                        scAlias = theModel.getSCAlias(compName);
                    }
                }

                String[] aDepAsString = new String[4];
                aDepAsString[0] = dcName;
                aDepAsString[1] = dcVendor;
                aDepAsString[2] = scAlias == null ? "" : scAlias;
                aDepAsString[3] = aPPRef == null ? "" : aPPRef;

                allDeps.add(aDepAsString);
            }
        }

        // Returns an array of length zero when nothing matched, which the listener turns into a
        // null multi-selection.
        return (String[][]) allDeps.toArray(new String[allDeps.size()][]);
    }
}
