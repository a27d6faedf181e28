/*
 * Builds the wizard page for adding or editing one entity of a public part model: a form with
 * name, type, subtype, package, excludes, includes, caption and description fields. The
 * constructor keeps the cloned-entity list and the model, and copies and sorts the package names.
 * createControl then lays out a four-column grid, calls createView to create each labelled control
 * and wrap it in a TextView or ComboView, and calls updateView. Every view reads its value through
 * an adapter from the first element of the cloned-entity list, and falls back to an empty string
 * or an empty array when that list is empty.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComboView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmdcommons.view.TextView;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.FileSet;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class implements the UI controls for adding or editing an entity to a
 * public part model
 */
public class EntitiesInputShellPage extends ComponentWizardPage implements IView {

    /**
     * The tracer for this class
     */
    private TracerI theTracer = TracingManager.getTracer(getClass().getName());

    /**
     * The model associated with this view.
     */
    private IPPModel theModel;

    /**
     * A list with all package names
     */
    private ArrayList thePackages;

    /**
     * A list with the cloned entities.
     */
    private ArrayList theClonedEntity;

    /**
     * The current entity
     */
    private int theCurrentEntity;

    /**
     * True: the user triggered to edit the entity. False otherwise
     */
    private boolean triggeredByEdit;

    /**
     * The IController refrence
     */
    private IController theController;

    /**
     * The top composite of this page
     */
    private Composite theComposite;

    /**
     * Wraps the single-line name field; its adapter returns the first cloned entity's name.
     */
    private TextView entNameTextView;

    /**
     * Wraps the read-only type combo, whose items come from the model's entity types.
     */
    private ComboView entTypeComboView;

    /**
     * Wraps the subtype combo, whose items depend on the type of the first cloned entity.
     */
    private ComboView entSubTypeComboView;

    /**
     * Wraps the package combo, filled from the sorted thePackages list.
     */
    private ComboView entPackageComboView;

    /**
     * Wraps the excludes field, which shows the file set's exclude patterns joined by commas.
     */
    private TextView entExcludesTextView;

    /**
     * Wraps the includes field, which shows the file set's include patterns joined by commas.
     */
    private TextView entIncludesTextView;

    /**
     * Wraps the single-line caption field.
     */
    private TextView entCaptionTextView;

    /**
     * Wraps the multi-line description field.
     */
    private TextView entDescriptionTextView;

    /**
     * The cloned-entity list is stored by reference rather than copied, so the adapters created
     * later read whatever its first element holds at the time they are called. The package set is
     * copied into a fresh list, so sorting it leaves the caller's set untouched.
     */
    public EntitiesInputShellPage(IPPModel pModel, IController aController, Set aSetOfPackages, ArrayList aListOfClonedEntity, int current, boolean pTriggeredByEdit) {
        super(1001, "EntitiesInputShellPage", "Entities", "Entities.Help", aController);
        theCurrentEntity = current;
        triggeredByEdit = pTriggeredByEdit;
        theController = aController;
        theModel = pModel;
        theClonedEntity = aListOfClonedEntity;

        // fill package combo
        thePackages = new ArrayList();
        // Every element must be a String, because the comparator below casts each element to
        // String and a ClassCastException would be thrown during the sort.
        thePackages.addAll(aSetOfPackages);
        // sort the entries
        Comparator aSecondComparator = new Comparator() {

            public int compare(final Object aObject, final Object aSecondObject) {

                String aPackageName = (String) aObject;
                String aSecondPackageName = (String) aSecondObject;
                Collator aCollator = Collator.getInstance();
                // Orders the names by the default locale's collation rules rather than by char
                // codes. For example, "com.a" sorts before "com.B" here, whereas String.compareTo
                // would put "com.B" first because 'B' (66) is less than 'a' (97).
                return aCollator.compare(aPackageName, aSecondPackageName);
            }
        };
        // Sorting here fixes the order in which createView later places the package names into the
        // combo.
        Collections.sort(thePackages, aSecondComparator);
        // set the message
        setMessage(getMessageUtil().getString("Entities.InputHelp.Description"), DialogPage.INFORMATION);

        // set the titel
        if (triggeredByEdit == true) {
            // In edit mode the title uses the Edit text, otherwise the Add text; a colon is
            // appended in both cases.
            setTitle(new StringBuffer().append(getMessageUtil().getString("Entities.InputHelp.Title.Edit")).append(":").toString());
        } else {
            setTitle(new StringBuffer().append(getMessageUtil().getString("Entities.InputHelp.Title.Add")).append(":").toString());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {

        // Create the controls for this page
        theComposite = new Composite(parent, SWT.NONE);
        // Make the GridLayout with 4 columns and equal width
        GridLayout gridLayout = new GridLayout();
        // Each row is one label in the first column plus a control spanning the other three, so
        // four columns fill exactly one row. Changing a span would shift every following control
        // into the wrong row.
        gridLayout.numColumns = 4;
        // With equal widths the label column takes a quarter of the page width.
        gridLayout.makeColumnsEqualWidth = true;
        theComposite.setLayout(gridLayout);
        // The composite must be set as the page control before the views are created and updated.
        setControl(theComposite);

        // create the controls for this page
        createView();

        // update view
        updateView();

        // Set the width of this page to incorporate the message box
        Shell shell = getShell();
        // pack computes the preferred size, so the height below comes from the laid-out controls.
        shell.pack();
        Rectangle rectangle = shell.getBounds();
        // Only the width is overridden, to a fixed 420, after packing; the packed height is kept.
        rectangle.width = 420;
        shell.setBounds(rectangle);
    }

    /**
     * Create all the controls of this page.
     */
    private void createView() {
        // Label for name text
        Label nameLabel = new Label(theComposite, SWT.NONE);
        nameLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Name")).append(":").toString());

        // The bordered, single-line text control spans the three remaining columns and fills them
        // horizontally.
        Text nameText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        nameText.setLayoutData(gridData);

        // create the TextView
        entNameTextView = new TextView(nameText, 1, "Entities.InputHelp.Mandatory.Name.Tooltip", "Entities.Help", "Entities", theController, new ITextViewModelAdapter() {

            public String getData() {
                // With no cloned entity the field shows an empty string; otherwise it shows the
                // name of element 0, and any further elements are never read.
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getName() : ""; //$NON-NLS-1$
            }
        });
        // Registers the view with the page. createControl calls updateView only after createView
        // returns, so every view is registered before the first update.
        addControlView(entNameTextView);

        // Label for the combo box
        Label typeLabel = new Label(theComposite, SWT.NONE);
        typeLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Type")).append(":").toString());

        // combo box
        Combo typeCombo = new Combo(theComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        typeCombo.setLayoutData(gridData);
        // add combo items
        IPPModel.EntityType[] theTyps = theModel.getEntityTyps();
        // Each entry is the toString of an entity type, in the order the model returns them. The
        // type adapter's text is presumably matched against these strings, since the combo is
        // read-only.
        String[] typeComboItems = new String[theTyps.length];
        for (int i = 0; i < theTyps.length; i++) {
            typeComboItems[i] = theTyps[i].toString();
        }
        // The type items are placed on the combo here once, not through the adapter.
        typeCombo.setItems(typeComboItems);
        // create the combo view
        entTypeComboView = new ComboView(typeCombo, 2, "Entities.InputHelp.Mandatory.Type.Tooltip", "Entities.Help", "Entities", theController, new IComboViewModelAdapter() {

            public String getText() {
                // Returns the entity's raw type string, which must match one of the toString
                // values above for the read-only combo to show it.
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getType() : ""; //$NON-NLS-1$
            }

            public String[] getItems() {
                // don't set the items there are set above
                return null;
            }
        });
        // Each view receives its own number: 1 name, 2 type, 3 subtype, 4 package, 9 excludes, 10
        // includes, 5 caption, 6 description. The numbers do not follow the on-screen order.
        addControlView(entTypeComboView);

        // Label for the combo box
        Label subTypeLabel = new Label(theComposite, SWT.NONE);
        subTypeLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.SubType")).append(":").toString());

        // combo box
        Combo subTypeCombo = new Combo(theComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        subTypeCombo.setLayoutData(gridData);
        // add combo items
        String[] subTypeComboItems = new String[0];
        // The subtype combo starts empty; its items are supplied only by the adapter's getItems
        // below.
        subTypeCombo.setItems(subTypeComboItems);
        // create the combo view
        entSubTypeComboView = new ComboView(subTypeCombo, 3, "Entities.InputHelp.Optional.SubType.Tooltip", "Entities.Help", "Entities", theController, new IComboViewModelAdapter() {

            public String getText() {
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getSubType() : ""; //$NON-NLS-1$
            }

            // Recomputes the subtype items from the current type of the first cloned entity each
            // time it is called, so the list follows a change of type.
            public String[] getItems() {

                String[] theList = new String[0];
                // get the current selected EntityType
                if (theClonedEntity.size() != 0) {
                    // Looks up the type object by the entity's type string. If the model does not
                    // know that type, the result is null and the empty array is returned.
                    IPPModel.EntityType theCurrentType = theModel.getEntityType(((Entity) theClonedEntity.get(0)).getType());
                    if (theCurrentType != null) {
                        IPPModel.EntitySubType[] theSubTyps = theCurrentType.getSubTyps();
                        // For example, a type with two subtypes yields a two-element array of
                        // their toString values, in the model's order.
                        theList = new String[theSubTyps.length];
                        for (int i = 0; i < theSubTyps.length; i++) {
                            theList[i] = theSubTyps[i].toString();
                        }
                        return theList;
                    }
                }
                // Reached when there is no cloned entity or the type is unknown; an empty array is
                // returned rather than null.
                return theList;
            }
        });
        addControlView(entSubTypeComboView);

        // Label for the combo box
        Label packageLabel = new Label(theComposite, SWT.NONE);
        packageLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Package")).append(":").toString());

        // combo box
        Combo packageCombo = new Combo(theComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        packageCombo.setLayoutData(gridData);
        // add combo items
        packageCombo.setItems((String[]) thePackages.toArray(new String[thePackages.size()]));
        // create the combo view
        entPackageComboView = new ComboView(packageCombo, 4, "Entities.InputHelp.Optional.Package.Tooltip", "Entities.Help", "Entities", theController, new IComboViewModelAdapter() {

            public String getText() {
                // Returns the package name of the first cloned entity, or an empty string when
                // there is none.
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getPackageName() : ""; //$NON-NLS-1$
            }

            public String[] getItems() {
                // don't set the items there are set above
                return null;
            }
        });
        addControlView(entPackageComboView);

        // label for the Excludes text area
        Label excludesLabel = new Label(theComposite, SWT.NONE);
        excludesLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Excludes")).append(":").toString());
        // the excludes text area
        Text excludesText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        excludesText.setLayoutData(gridData);

        // create the TextView
        entExcludesTextView = new TextView(excludesText, 9, "Entities.Excludes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, new ITextViewModelAdapter() {

            public String getData() {
                String result = ""; //$NON-NLS-1$
                if (theClonedEntity.size() != 0) {
                    Entity anEnt = (Entity) theClonedEntity.get(0);
                    // A missing file set or a missing excludes list leaves result as the empty
                    // string.
                    FileSet aFileSet = anEnt.getFileSet();
                    if (aFileSet != null) {
                        List aList = aFileSet.getExcludes();
                        if (aList != null) {
                            StringBuffer aBuffer = new StringBuffer();
                            Iterator anIter = aList.iterator();
                            // concat to string including commata.
                            while (anIter.hasNext()) {
                                aBuffer.append(anIter.next());
                                if (anIter.hasNext() == true) {
                                    aBuffer.append(","); //$NON-NLS-1$
                                }
                            }
                            result = aBuffer.toString();
                        }
                    }
                }
                return result;
            }
        });
        addControlView(entExcludesTextView);

        // label for the Includes text area
        Label includesLabel = new Label(theComposite, SWT.NONE);
        includesLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Includes")).append(":").toString());
        // the Includes text area
        Text includesText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        includesText.setLayoutData(gridData);

        // create the TextView
        entIncludesTextView = new TextView(includesText, 10, "Entities.Includes.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, new ITextViewModelAdapter() {

            public String getData() {
                String result = ""; //$NON-NLS-1$
                if (theClonedEntity.size() != 0) {
                    Entity anEnt = (Entity) theClonedEntity.get(0);
                    // Mirrors the excludes adapter, but reads getIncludes. A missing file set or
                    // list yields "".
                    FileSet aFileSet = anEnt.getFileSet();
                    if (aFileSet != null) {
                        List aList = aFileSet.getIncludes();
                        if (aList != null) {
                            StringBuffer aBuffer = new StringBuffer();
                            Iterator anIter = aList.iterator();
                            // concat to string including commata.
                            while (anIter.hasNext()) {
                                aBuffer.append(anIter.next());
                                if (anIter.hasNext() == true) {
                                    aBuffer.append(","); //$NON-NLS-1$
                                }
                            }
                            result = aBuffer.toString();
                        }
                    }
                }
                return result;
            }
        });
        addControlView(entIncludesTextView);

        // label for the text caption
        Label captionLabel = new Label(theComposite, SWT.NONE);
        captionLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Caption")).append(":").toString());
        // the text caption
        Text captionText = new Text(theComposite, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        captionText.setLayoutData(gridData);

        // create the TextView
        entCaptionTextView = new TextView(captionText, 5, "Entities.InputHelp.Optional.Caption.Tooltip", "Entities.Help", "Entities", theController, new ITextViewModelAdapter() {

            public String getData() {
                // Returns the caption of element 0, or an empty string when the list is empty.
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getCaption() : ""; //$NON-NLS-1$
            }
        });
        addControlView(entCaptionTextView);

        // label for the text description
        Label descriptionLabel = new Label(theComposite, SWT.NONE);
        descriptionLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Description")).append(":").toString());

        // the text area
        Text descriptionText = new Text(theComposite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        // This is the only row that requests extra vertical space when the shell is taller than
        // the packed size.
        gridData.grabExcessVerticalSpace = true;
        descriptionText.setLayoutData(gridData);

        // create the TextView
        entDescriptionTextView = new TextView(descriptionText, 6, "Entities.InputHelp.Optional.Description.Tooltip", "Entities.Help", "Entities", theController, new ITextViewModelAdapter() {

            public String getData() {
                // Returns the description of element 0, or an empty string when the list is empty.
                return theClonedEntity.size() != 0 ? ((Entity) theClonedEntity.get(0)).getDescription() : ""; //$NON-NLS-1$
            }
        });
        // This is the last view registered, so the description is the final row of the grid.
        addControlView(entDescriptionTextView);
    }
}
