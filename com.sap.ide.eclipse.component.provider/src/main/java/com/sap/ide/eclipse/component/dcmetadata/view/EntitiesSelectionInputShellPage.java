package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmdcommons.view.ListView;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * This class implements the UI controls for selecting entities of a public part
 * model
 */
public class EntitiesSelectionInputShellPage extends ComponentWizardPage implements IView {

    /**
     * The tracer for this class
     */
    private TracerI theTracer = TracingManager.getTracer(getClass().getName());

    /**
     * The IController refrence
     */
    private IController theController;

    /**
     * The top composite of this page
     */
    private Composite theComposite;

    private ListView theEntityTypsListView;

    private ListView theEntitiesListView;

    /**
     * A list with the selected entity types
     */
    private ArrayList theEntityTypeSelection;

    /**
     * A list with all available entity type items
     */
    private ArrayList theEntityTypeItems;

    /**
     * A list with the selected entities
     */
    private ArrayList theEntitySelections;

    /**
     * A list with all available entity items
     */
    private ArrayList theEntityItems;

    /**
     * The lists are kept by reference and read later by the adapters. The selection lists hold
     * Integer indexes into the matching item lists.
     */
    public EntitiesSelectionInputShellPage(IController aController, ArrayList aListOfEntityTypeSelection, ArrayList aListOfEntityTypeItems, ArrayList aListOfEntitySelections, ArrayList aListOfEntityItems) {
        super(1002, "EntitiesSelectionInputShellPage", "Entities", "Entities.Selection.Help", aController);
        theController = aController;

        theEntityTypeItems = aListOfEntityTypeItems;
        theEntityTypeSelection = aListOfEntityTypeSelection;
        theEntitySelections = aListOfEntitySelections;
        theEntityItems = aListOfEntityItems;

        // set the message
        setMessage(getMessageUtil().getString("Entities.InputHelp.Selection.Message"), DialogPage.INFORMATION);

        // set the titel
        setTitle(getMessageUtil().getString("Entities.InputHelp.Selection.Title"));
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
        // Four equal columns: a label followed by a list spanning three.
        gridLayout.numColumns = 4;
        gridLayout.makeColumnsEqualWidth = true;
        theComposite.setLayout(gridLayout);
        setControl(theComposite);

        // create the controls for this page
        createView();

        // update view
        updateView();

        // Set the width of this page to incorporate the message box
        Shell shell = getShell();
        // The shell is packed for height, then its width is fixed at 420 pixels.
        shell.pack();
        Rectangle rectangle = shell.getBounds();
        rectangle.width = 420;
        shell.setBounds(rectangle);
    }

    /**
     * Create all the controls of this page.
     */
    private void createView() {
        // label for type list
        Label typeLabel = new Label(theComposite, SWT.NONE);
        typeLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Type")).append(":").toString());

        // List with the entity types
        List entityTypsList = new List(theComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        entityTypsList.setLayoutData(gridData);
        // add list items
        entityTypsList.setItems((String[]) theEntityTypeItems.toArray(new String[theEntityTypeItems.size()]));

        // create the ListView
        theEntityTypsListView = new ListView(entityTypsList, 7, "Entities.InputHelp.Selection.Entity.Type.Tooltip", "Entities.Help", "Entities", theController, new IListViewModelAdapter() {

            public String[] getDefaultItems() {
                return null;
            }

            public int[] getSelection() {
                // The type selection list must hold only Integers; anything else makes arrayToInt
                // throw ClassCastException.
                return arrayToInt(theEntityTypeSelection);
            }

            public String[] getItems() {
                return null;
            }
        });
        addControlView(theEntityTypsListView);

        // label for entities list
        Label entitiesLabel = new Label(theComposite, SWT.NONE);
        entitiesLabel.setText(new StringBuffer().append(getMessageUtil().getString("Entities.Entities")).append(":").toString());

        // List with the entities
        List entitiesList = new List(theComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        entitiesList.setLayoutData(gridData);

        // create the ListView
        theEntitiesListView = new ListView(entitiesList, 8, "Entities.InputHelp.Selection.Entity.Tooltip", "Entities.Help", "Entities", theController, new IListViewModelAdapter() {

            public String[] getDefaultItems() {
                return null;
            }

            public int[] getSelection() {
                return arrayToInt(theEntitySelections);
            }

            public String[] getItems() {
                // A fresh array is built on each call from the current contents of theEntityItems.
                return (String[]) theEntityItems.toArray(new String[theEntityItems.size()]);
            }
        });
        addControlView(theEntitiesListView);
    }

    /**
     * Transforms an ArrayList into an int array
     */
    private int[] arrayToInt(ArrayList aListOfIntegers) {
        // Unboxes each Integer in order, e.g. [0, 2] becomes {0, 2}; an empty list gives an empty
        // array, and a null element throws NullPointerException.
        int size = aListOfIntegers.size();
        int[] aListOfints = new int[size];
        for (int i = 0; i < size; i++) {
            aListOfints[i] = ((Integer) aListOfIntegers.get(i)).intValue();
        }
        return aListOfints;
    }
}
