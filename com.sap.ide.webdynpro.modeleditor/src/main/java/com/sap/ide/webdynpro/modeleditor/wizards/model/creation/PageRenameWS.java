/*
 * Imports a web service description and lets the user give its namespaces an alias and rename the
 * model classes under them, using a namespace table above a model class table.
 * loadNameSpacesAndModelClasses turns the proposals from the import into parent entities in
 * arraylistNS. Each proposed model class becomes a child of the namespace with the same URI and is
 * also collected in checkChildren. Selecting a namespace row shows its children; the cell
 * modifiers and the two buttons change aliases and rebuild each child's final name as the class
 * alias plus "_" plus the namespace alias when one is set. After every edit, isPageValid checks
 * alias uniqueness, final name uniqueness and the shared invalidEntry text, and only on success
 * writes the mapping proposals into the shared ModelWizardData.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.IRenameEntity;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.ModelClassContentProvider;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.ModelClassLabelProvider;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.ModelClassTableViewer;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.NameSpaceContentProvider;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.NameSpaceLabelProvider;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.NameSpaceTableViewer;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.RenameEntity;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelInfo;
import com.tssap.util.trace.TracerI;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard Page has 2 tables. The first table displays all the NameSpaces and the
 * second table displays all the ModelClasses in the namespaces.
 */
public class PageRenameWS extends WizardPage {
    private WebDynproRoot mWebDynproRoot;

    /**
     * Shared wizard state: this page reads the selected root, current WSDL page, temp directory
     * and credentials from it, and writes back the WSDL location, model info, factory config,
     * namespace list and both mapping proposals.
     */
    private ModelWizardData mWizardData;

    private IGridLayoutPane nameSpacePane;

    /**
     * Wrapper that builds the namespace table; its inner JFace viewer is kept in mNSTableViewer
     * and used everywhere else.
     */
    private NameSpaceTableViewer mNameSpaceTableViewer;

    /**
     * Wrapper that builds the model class table; its inner JFace viewer is kept in mMCTableViewer.
     */
    private ModelClassTableViewer mModelClassTableViewer;

    /**
     * Viewer whose input is arraylistNS; its selection decides which children the model class
     * table shows and which rows "Remove Alias" acts on.
     */
    private TableViewer mNSTableViewer;

    /**
     * Viewer showing the children of one namespace; its selection is what "Restore Default" acts
     * on.
     */
    private TableViewer mMCTableViewer;

    private Text mPatternFind;

    private Text mPatternReplace;

    /**
     * "Remove Alias" button; clears the alias of each selected namespace row.
     */
    private Button mRemoveAliasNS;

    /**
     * "Restore Default" button; resets each selected model class alias to the class's actual name.
     */
    private Button mRemoveAliasMC;

    private Button mReplace;

    /**
     * Input of the model class table: after a load it is the first namespace's own children list,
     * after a namespace selection a new list holding the same child entities.
     */
    private ArrayList arraylistMC = new ArrayList();

    // This is the main arrayList which has all the NameSpaces with their
    // Children
    private ArrayList arraylistNS = new ArrayList();

    // This is a temporary ArrayList used to validate the FinalName of all the
    // children in the arrayListNS
    private ArrayList checkChildren = new ArrayList();

    /**
     * Column property keys for the namespace table; the strings are what RenameNSCellModifier
     * receives, and only index 1 may be edited.
     */
    private final String[] mNSProperties = new String[] { "Name Space", "Editable Alias" };

    /**
     * Column property keys for the model class table; only index 1 may be edited, the final name
     * column is derived.
     */
    private final String[] mMCProperties = new String[] { "Entity Name", "Editable Model Class Name", "Final Model Class Name" };

    /**
     * Written by isAliasNameSpaceUnique only on a clash, so callers clear it before checking.
     */
    private String errorNSMessage = "";

    /**
     * Written by isFinalModelClassNameUnique only on a clash, so callers clear it before checking.
     */
    private String errorMCMessage = "";

    /**
     * Character error text shared by checkValidity, isValidEntry, the cell modifiers and the
     * buttons; any non-empty value makes isPageValid fail.
     */
    public String invalidEntry = "";

    private boolean loadNSAndMC;

    /**
     * Held for callers through isInvalidWS and setInvalidWS.
     */
    private boolean invalidWS;

    /**
     * Tracer for the success message of a load and the debug output of the built classpath.
     */
    public static TracerI mTracer = ModelEditorPlugin.getTracer();

    /**
     * Title and banner text both come from the same text pool entry; the data and root are only
     * stored here, the controls are built later in createControl.
     */
    public PageRenameWS( ModelWizardData data, WebDynproRoot webDynproRoot ) {
        super(TextPool.getInstance().getText(366), TextPool
                                                                                .getInstance()
                                                                                .getText(366),
                SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));

        this.setDescription("This wizard page lets you rename namespaces and entity names");
        mWizardData = data;
        mWebDynproRoot = webDynproRoot;
    }

    public void createControl( Composite parent ) {
        // The root composite uses FillLayout so the two-column grid pane fills the whole page;
        // setControl hands it to the wizard as this page's control.
        Composite root = new Composite(parent, SWT.NONE);
        root.setLayout(new FillLayout());
        setControl(root);

        IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(root, 2);
        createPane(mGLP);
    }

    // This method creates the two tables and their buttons
    protected void createPane( IGridLayoutPane gridPane ) {
        // GridLayoutData for the whole Page
        // For Namespace Table
        IGridLayoutData gridLayoutData = gridPane.createGridLayoutData(GridData.FILL, 4, true, false, 2, 1);

        // The namespace section spans both columns of the page grid; every later control is added
        // to this one-column pane, so the order of the add calls is the order on screen: namespace
        // table, spacer, button, spacer, model class table, spacer, button.
        IGridLayoutPane wizardPane = gridPane.addGridLayoutPane(1, gridLayoutData);
        createTableNameSpace(wizardPane, gridLayoutData);

        // For the Blank label
        gridLayoutData = wizardPane.createGridLayoutData(3, 1, true, true);
        wizardPane.addPlaceholder(gridLayoutData);

        // For the Push Button
        gridLayoutData = wizardPane.createGridLayoutData(3, 1, true, false);
        mRemoveAliasNS = wizardPane.addPushButton("Remove Alias", gridLayoutData);

        mRemoveAliasNS.setToolTipText("Removes the alias on the selected rows");

        gridLayoutData = wizardPane.createGridLayoutData(3, 1, true, true);
        wizardPane.addPlaceholder(gridLayoutData);

        // GridLayoutData for the whole Page
        // For Modelclass Table
        gridLayoutData = wizardPane.createGridLayoutData(GridData.FILL, 4, true, false);
        // This also sets mMCTableViewer, which the namespace selection listener and both button
        // listeners use when they fire.
        createTableModelClass(wizardPane, gridLayoutData);

        // For the Blank label
        gridLayoutData = wizardPane.createGridLayoutData(3, 1, true, true);
        wizardPane.addPlaceholder(gridLayoutData);

        // For the Push Button
        gridLayoutData = wizardPane.createGridLayoutData(3, 1, true, false);
        mRemoveAliasMC = wizardPane.addPushButton("Restore Default", gridLayoutData);

        mRemoveAliasMC.setToolTipText("Restores the default value on the selected rows");

        // For each selected namespace, clears its alias and resets every child's final name to the
        // child's own trimmed alias, since no namespace suffix applies any more. Example: child
        // alias "Order" under alias "ns1" has final name "Order_ns1" and becomes "Order".
        mRemoveAliasNS.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected( SelectionEvent e ) {
                // Default selection is handled the same as a click.
                widgetSelected(e);

            }

            public void widgetSelected( SelectionEvent e ) {
                Object[] selection = ((IStructuredSelection) mNSTableViewer.getSelection()).toArray();
                for (int j = 0; j < selection.length; j++) {
                    if (selection[j] != null) {
                        IRenameEntity aliasRestore = (IRenameEntity) (selection[j]);
                        aliasRestore.setAliasName("");
                        // Clearing invalidEntry first lets isPageValid judge the page without the
                        // error text left by an earlier edit.
                        invalidEntry = "";
                        isPageValid();

                        ArrayList children = aliasRestore.getChildren();
                        if (children != null) {
                            for (int i = 0; i < children.size(); i++) {
                                ((RenameEntity) children.get(i)).setFinalName(((RenameEntity) children.get(i))
                                                                                                          .getAliasName()
                                                                                                          .trim());
                            }
                        }

                        // Both viewers refresh because the alias column of the namespace table and
                        // the final name column of the model class table have both changed.
                        mNSTableViewer.refresh();
                        mMCTableViewer.refresh();
                    }
                }
            }

        });
        // For each selected model class, sets the alias back to the actual name, rechecks the
        // characters of all aliases, rebuilds the final name with the parent's alias suffix,
        // refreshes both tables and revalidates.
        mRemoveAliasMC.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected( SelectionEvent e ) {
                widgetSelected(e);
            }

            public void widgetSelected( SelectionEvent e ) {
                Object[] selection = ((IStructuredSelection) mMCTableViewer.getSelection()).toArray();
                for (int j = 0; j < selection.length; j++) {
                    if (selection[j] != null) {
                        IRenameEntity aliasRestore = (IRenameEntity) (selection[j]);
                        // putting the default modelclass name into the alias
                        aliasRestore.setAliasName(aliasRestore.getActualName().trim());

                        invalidEntry = "";
                        // isValidEntry scans every namespace alias and every model class alias,
                        // not only the restored row, so an invalid alias elsewhere still raises
                        // the error.
                        if (isValidEntry().length() > 0) {
                            invalidEntry = "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed";
                            PageRenameWS.this.setErrorMessage(invalidEntry);
                        } else {
                            invalidEntry = "";
                            PageRenameWS.this.setErrorMessage(null);
                        }

                        // getting the default ModelClass name + NameSpace
                        // Alias Name
                        IRenameEntity mParent = aliasRestore.getParent();
                        // Example: actual name "Customer" under namespace alias "crm" gives final
                        // name "Customer_crm"; under an empty alias it stays "Customer".
                        if (!(mParent.getAliasName().equals(""))) { // the namespace has an alias
                            aliasRestore.setFinalName(new StringBuffer()
                                                                        .append(
                                                                                aliasRestore.getAliasName()
                                                                                            .trim()).append("_")
                                                                        .append(mParent.getAliasName()).toString());
                        } else {
                            aliasRestore.setFinalName(aliasRestore.getAliasName().trim());
                        }

                        mNSTableViewer.refresh();
                        mMCTableViewer.refresh();

                        // Runs after the final names are set so the uniqueness check sees the
                        // restored names.
                        isPageValid();
                    }
                }
            }
        });

    }

    /**
     * Replaces every non-overlapping occurrence of find, left to right, by cutting at the first
     * match and recursing on the rest; equal find and replacement return the input unchanged.
     * Example: ("file:/a/file:/b", "file:", "") gives "" + "" + replaceAll("/a/file:/b"), which
     * gives "/a/" + "" + "/b", so "/a//b".
     */
    private static String replaceAll( String original, String find, String replacement ) {
        if (!find.equals(replacement)) {
            String replResult;
            int i = original.indexOf(find);

            if (i < 0) {
                return original;
            }
            String partBefore = original.substring(0, i);
            String partAfter = original.substring(i + find.length());

            int j = partAfter.indexOf(find);
            if (j < 0) {
                replResult = partBefore + replacement + partAfter;
            } else {
                replResult = partBefore + replacement + replaceAll(partAfter, find, replacement);
            }
            return replResult;
        }
        return original;
    }

    // This method creates the namespace Table Viewer
    protected void createTableNameSpace( IGridLayoutPane wizardPane, IGridLayoutData gridLayoutData ) {
        mNameSpaceTableViewer = new NameSpaceTableViewer(wizardPane, gridLayoutData);

        // Creating the TableViewer for NameSpace Table
        mNSTableViewer = mNameSpaceTableViewer.getTableViewer();
        createTableColumnsNS(mNSTableViewer.getTable());
        setUpTableCellEditorsNS(mNSTableViewer);

        mNameSpaceTableViewer.setContentProvider(new NameSpaceContentProvider());
        mNameSpaceTableViewer.setLabelProvider(new NameSpaceLabelProvider());
        // These property strings are what JFace passes to RenameNSCellModifier, which compares
        // them to mNSProperties[1].
        mNameSpaceTableViewer.setColumnProperties(mNSProperties);
        mNSTableViewer.setCellModifier(new RenameNSCellModifier(mNSTableViewer));

        // On every namespace selection, recomputes each child's final name from its alias and the
        // parent's alias, gathers the children into a new list and makes it the model class table
        // input; a null element leaves that table unchanged.
        mNSTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged( SelectionChangedEvent event ) {
                // Decide which Java object correlates to the row the user
                // selected and show its model classes
                RenameEntity parent = (RenameEntity) mNSTableViewer.getElementAt(mNSTableViewer.getTable()
                                                                                               .getSelectionIndex());
                if (parent != null) {
                    String parentAlias = parent.getAliasName();
                    ArrayList children = parent.getChildren();

                    // A fresh list holds the same child entities, so edits made in the model class
                    // table still change the entities in arraylistNS and checkChildren.
                    arraylistMC = new ArrayList();
                    if (children != null) {
                        for (int i = 0; i < children.size(); i++) {
                            // Adding the alias name for Final Model Class Name
                            // also
                            if (!parentAlias.trim().equals("")) {
                                ((IRenameEntity) children.get(i)).setFinalName(
                                        new StringBuffer()
                                                            .append(
                                                                    ((IRenameEntity) children.get(i)).getAliasName()
                                                                                                     .trim()).append(
                                                                    "_").append(parent.getAliasName()).toString());
                            } else {
                                ((IRenameEntity) children.get(i)).setFinalName(((IRenameEntity) children.get(i))
                                                                                                                 .getAliasName()
                                                                                                                 .trim());
                            }

                            arraylistMC.add((IRenameEntity) children.get(i));
                        }
                    }
                    mMCTableViewer.setInput(arraylistMC);
                }

            }
        });

    }

    protected void createTableColumnsNS( Table mTable ) {
        // Set up the table
        mTable.setHeaderVisible(true);

        // First remove the columns (necessary for the existing tree on the
        // dynamic model tab
        TableColumn[] columns = mTable.getColumns();
        // Disposing every existing column and item first means the table ends with exactly the two
        // columns below even if it already had some.
        int columnCount = mTable.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columns[i].dispose();
        }
        mTable.removeAll();

        // Column index 0 lines up with editor 0 and mNSProperties[0], column 1 with the editable
        // alias.
        TableColumn nameSpaceColumn = new TableColumn(mTable, SWT.NONE, 0);
        nameSpaceColumn.setResizable(true);
        nameSpaceColumn.setText("NameSpace");
        nameSpaceColumn.setWidth(360);

        TableColumn aliasNSColumn = new TableColumn(mTable, SWT.NONE, 1);
        aliasNSColumn.setResizable(true);
        aliasNSColumn.setText("Editable Alias");
        aliasNSColumn.setWidth(200);

    }

    // This method causes the first column of NameSpace Table to be not editable
    // and the second column of NameSpace Table to be editable
    protected void setUpTableCellEditorsNS( TableViewer tableViewer ) {
        // Editor index follows column index; RenameNSCellModifier.canModify also refuses column 0,
        // so only the alias column accepts edits.
        Table table = tableViewer.getTable();
        CellEditor[] editors = new CellEditor[2];

        editors[0] = new TextCellEditor(table, SWT.READ_ONLY);
        editors[1] = new TextCellEditor(table);
        tableViewer.setCellEditors(editors);
    }

    // This method creates ModelClass Table Viewer
    protected void createTableModelClass( IGridLayoutPane wizardPane, IGridLayoutData gridLayoutData ) {
        // Same pattern as the namespace table: wrapper, columns, editors, providers, property
        // keys, cell modifier.
        mModelClassTableViewer = new ModelClassTableViewer(wizardPane, gridLayoutData);

        // Creating Table Viewer For ModelClass Table
        mMCTableViewer = mModelClassTableViewer.getTableViewer();
        createTableColumnsMC(mMCTableViewer.getTable());
        setUpTableCellEditorsMC(mMCTableViewer);

        mModelClassTableViewer.setContentProvider(new ModelClassContentProvider());
        mModelClassTableViewer.setLabelProvider(new ModelClassLabelProvider());

        mModelClassTableViewer.setColumnProperties(mMCProperties);
        // The cell modifier receives the mMCProperties strings set just above.
        mMCTableViewer.setCellModifier(new RenameMCCellModifier(mMCTableViewer));

    }

    protected void createTableColumnsMC( Table mTable ) {
        // Set up the table
        mTable.setHeaderVisible(true);

        // First remove the columns (necessary for the existing tree on the
        // dynamic model tab
        TableColumn[] columns = mTable.getColumns();
        // Existing columns and items are disposed first, so the table ends with exactly the three
        // columns below.
        int columnCount = mTable.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columns[i].dispose();
        }
        mTable.removeAll();

        // Columns 0 to 2 line up with the three editors and the three mMCProperties entries.
        TableColumn entityNameColumn = new TableColumn(mTable, SWT.NONE, 0);
        entityNameColumn.setResizable(true);
        entityNameColumn.setText("Entity Name");
        entityNameColumn.setWidth(150);

        TableColumn editModelClassColumn = new TableColumn(mTable, SWT.NONE, 1);
        editModelClassColumn.setResizable(true);
        editModelClassColumn.setText("Editable Model Class Name");
        editModelClassColumn.setWidth(150);

        TableColumn finalModelClassColumn = new TableColumn(mTable, SWT.NONE, 2);
        finalModelClassColumn.setResizable(true);
        finalModelClassColumn.setText("Final Model Class Name");
        finalModelClassColumn.setWidth(260);

    }

    // This method causes the first and last columns of ModelClass Table to be
    // not editable and the second column to be editable
    protected void setUpTableCellEditorsMC( TableViewer tableViewer ) {
        Table table = tableViewer.getTable();
        // Three editors for three columns; the final name in column 2 is only ever set by code.
        CellEditor[] editors = new CellEditor[3];

        editors[0] = new TextCellEditor(table, SWT.READ_ONLY);
        editors[1] = new TextCellEditor(table);
        editors[2] = new TextCellEditor(table, SWT.READ_ONLY);

        tableViewer.setCellEditors(editors);
    }

    // populate the two tables (Namespace table and Model Class Table)
    public void loadNameSpacesAndModelClasses() throws Exception {
        // Read before the try so the catch block can log the JRE location too.
        String java_home = System.getProperty("java.home");
        try {
            // All three lists are replaced, so a second load starts empty instead of adding to the
            // previous result.
            arraylistMC = new ArrayList();
            arraylistNS = new ArrayList();
            checkChildren = new ArrayList();
            ((IJavaElement) mWizardData.getSelectedRoot()).getPath().removeFirstSegments(1)
                                                                               .makeRelative().toString();

            // The WSDL URL comes from the current WSDL page and is written back into the wizard
            // data, from where the error log reads it.
            String wsdlURL = ((AdaptiveWsdlPageI) mWizardData.getCurrentWsdlPage()).getWSDLUrl();

            mWizardData.setWsdlLocation(wsdlURL); // storing the value of the
                                                  // url again

            WSModelInfo modelInfo = new WSModelInfo("Temp");
            ServiceFactoryConfig sfConfig = new ServiceFactoryConfig();
            mWizardData.setModelInfo(modelInfo);
            mWizardData.setSfConfig(sfConfig);
            // setClassPathJars returns the libraries of several plugins as one ";"-separated
            // string; if it throws, the catch below logs and rethrows.
            sfConfig.setAdditionalClassPath(setClassPathJars());
            // Passes the part of java.home before its last backslash or slash, which is the
            // parent directory of the running JRE.
            sfConfig.setJavacPath(java_home.substring(0, Math.max(java_home.lastIndexOf('\\'), java_home.lastIndexOf('/'))));
            // Proxy host and port prefer the http.* system properties and fall back to plain
            // proxyHost and proxyPort.
            sfConfig.setProxy(System.getProperty("http.proxyHost", System.getProperty("proxyHost")), System.getProperty(
                    "http.proxyPort", System.getProperty("proxyPort")));
            sfConfig.setProxyBypass(System.getProperty("http.nonProxyHosts"));

            sfConfig.setTemporaryDir(mWizardData.getTempDir());

            sfConfig.setUser(mWizardData.getUser());
            sfConfig.setPassword(mWizardData.getPassWord());

            // importMetadata reads the service description; the two proposals then drive the
            // tables: namespace names as keys, and model class QNames mapped to proposed class
            // names.
            modelInfo.importMetadata(wsdlURL, sfConfig);
            Map namespaceMap = modelInfo.getNamespaceMappingProposal();
            Map mcNameMap = modelInfo.getMcNameMappingProposal();

            // Putting all NameSpaces in an ArrayList
            Iterator nameSpaceIterator = namespaceMap.entrySet().iterator();
            // Each namespace key becomes a parent entity with an empty children list that the next
            // loop fills; the map values are not read here.
            while (nameSpaceIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) nameSpaceIterator.next();
                String nameSpace = (String) entry.getKey();

                RenameEntity parent = new RenameEntity(nameSpace, false, null, "NAMESPACE", true,
                        new ArrayList());
                arraylistNS.add(parent);
            }
            Iterator modelClassIterator = mcNameMap.entrySet().iterator();
            while (modelClassIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) modelClassIterator.next();
                QName qnameKey = (QName) entry.getKey();
                String value = (String) entry.getValue();
                String nameSpace = qnameKey.getNamespaceURI();

                // add the model class as a child of the namespace with the
                // same URI
                for (int i = 0; i < arraylistNS.size(); i++) {
                    RenameEntity parent = (RenameEntity) arraylistNS.get(i);
                    if (parent.getActualName().equals(nameSpace)) {
                        RenameEntity child = new RenameEntity(value, true, parent, "MODELCLASS", false,
                                null, qnameKey);
                        parent.getChildren().add(child);
                        // checkChildren gathers the model classes of all namespaces, the list the
                        // final-name and character checks walk.
                        checkChildren.add(child);
                    }
                }
            }

            // Setting the arraylist of ModelClasses as the Children for the
            // first NameSpace
            if (arraylistNS.size() > 0) {
                RenameEntity defaultParent = (RenameEntity) arraylistNS.get(0);
                arraylistMC = defaultParent.getChildren();
            }

            // Inputs are set only after the tree is complete, so the viewers never show a
            // half-built list.
            mNSTableViewer.setInput(arraylistNS);
            mNSTableViewer.refresh();
            mMCTableViewer.setInput(arraylistMC);
            mMCTableViewer.refresh();

        } catch (Exception e) {
            // Collects the classpath, JRE parent directory, proxy settings, temp directory and
            // WSDL location into the error report, logs it through internalError and rethrows so
            // the caller sees the failure.
            StringBuffer logInfo = new StringBuffer();
            // preparing logInfo
            logInfo.append(new StringBuffer().append("Class Path: ").append(setClassPathJars()).toString());
            logInfo.append(new StringBuffer().append("\njava.home: ").append(
                    java_home.substring(0, Math.max(java_home.lastIndexOf('\\'), java_home.lastIndexOf('/')))).toString());
            logInfo.append(new StringBuffer().append("\nproxyHost: ").append(
                    System.getProperty("http.proxyHost", System.getProperty("proxyHost"))).toString());
            logInfo.append(new StringBuffer().append("\nproxyPort: ").append(
                    System.getProperty("http.proxyPort", System.getProperty("proxyPort"))).toString());
            logInfo.append(new StringBuffer().append("\nnonProxyHosts: ")
                                             .append(System.getProperty("http.nonProxyHosts")).toString());
            logInfo.append(new StringBuffer().append("\nTemporary Directory: ").append(mWizardData.getTempDir())
                                             .toString());
            logInfo.append(new StringBuffer().append("\nWSDL URL: ").append(mWizardData.getWsdlLocation()).toString());

            ModelEditorPlugin.internalError(PageRenameWS.class, "loadNameSpacesAndModelClasses",
                    "Cannot load NameSpaces and ModelClasses\n" + logInfo.toString(), e, true);
            throw e;
        }

        // Reached only when no exception was thrown.
        mTracer.info(this.getClass(), "Successfully loaded Name Spaces", "Exit from loadNameSpacesAndModelClasses()");
    }

    /**
     * For each listed bundle, resolves its root to a file URL and appends one entry per
     * Bundle-ClassPath library: the location with "file:" removed, the library name, then ";".
     * Example: location "file:/plugins/x/" and library "lib/a.jar" give "/plugins/x/lib/a.jar;".
     * Any exception is logged and rethrown, so no partial classpath is returned.
     */
    public static String setClassPathJars() throws Exception {

        Bundle bundle = null;
        StringBuffer classPath = new StringBuffer();
        try {
            String[] pluginIds = { "com.sap.tc.cmi", "com.sap.exception", "com.sap.engine.webservices",
                    "com.sap.dictionary.runtime", "com.sap.dictionary.services", "com.tssap.sap.libs.logging",
                    "com.tssap.sap.libs.xmltoolkit", "com.sap.ext.libs.webservices", "com.sap.tc.ap",
                    "com.sap.tc.webdynpro.model.webservice" };

            for (int i = 0; i < pluginIds.length; i++) {
                bundle = Platform.getBundle(pluginIds[i]);
                // FileLocator.toFileURL yields a file: URL for the bundle root, whose prefix
                // replaceAll strips below.
                String location = FileLocator.toFileURL(bundle.getEntry("/")).toString();
                // parseHeader returns null when the bundle has no Bundle-ClassPath header, which
                // the null check below skips.
                ManifestElement[] libs = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, bundle.getHeaders().get(Constants.BUNDLE_CLASSPATH));

                if (libs != null) {
                    for (int j = 0; j < libs.length; j++) {

                        String libName = libs[j].getValue();
                        classPath.append(new StringBuffer().append(
                                (replaceAll(location, "file:", ""))).append(libName).append(";")
                                                          .toString());
                    }
                }
            }
        } catch (Exception e) {
            ModelEditorPlugin.internalError(PageRenameWS.class, "setClassPathJars", "Cannot set classpath", e, true);
            throw e;
        }
        mTracer.debug("Set ClassPath", classPath.toString());
        return classPath.toString();

    }

    // This method checks if the alias NameSpace Name entered by the user is
    // unique or not
    public boolean isAliasNameSpaceUnique() {

        // Compares each pair once, with j starting after i; a blank alias skips the pair, so
        // namespaces without alias never clash. Stops at the first clash and records it. Example:
        // "urn:a" and "urn:b" both aliased "x" give "NameSpace Clash: urn:a & urn:b".
        for (int i = 0; i < arraylistNS.size(); i++) {
            for (int j = i + 1; j < arraylistNS.size(); j++) {

                if (((IRenameEntity) arraylistNS.get(i)).getAliasName().trim().length() > 0
                        && ((IRenameEntity) arraylistNS.get(i)).getAliasName().trim().length() > 0
                        && (((IRenameEntity) arraylistNS.get(i)).getAliasName()
                                                                .equals(((IRenameEntity) arraylistNS.get(j))
                                                                                                            .getAliasName()))
                        && !(((IRenameEntity) arraylistNS.get(i)).equals(((IRenameEntity) arraylistNS.get(j))))) {
                    errorNSMessage = new StringBuffer().append("NameSpace Clash: ")
                                                       .append(((IRenameEntity) arraylistNS.get(i)).getActualName())
                                                       .append(" & ").append(
                                                               ((IRenameEntity) arraylistNS.get(j)).getActualName())
                                                       .toString();
                    return false;
                }
            }
        }

        return true;
    }

    // This method checks if the final model class name is unique or not
    public boolean isFinalModelClassNameUnique() {

        // Compares the final names of model classes across all namespaces and stops at the first
        // clash. Example: "Order" under namespace alias "s" becomes "Order_s", and a class aliased
        // "Order_s" under a namespace without alias is also "Order_s", so they clash.
        for (int i = 0; i < checkChildren.size(); i++) {
            for (int j = i + 1; j < checkChildren.size(); j++) {
                if (((IRenameEntity) checkChildren.get(i)).getFinalName().equals(
                        ((IRenameEntity) checkChildren.get(j)).getFinalName())
                        && !(((IRenameEntity) checkChildren.get(i)).equals(((IRenameEntity) checkChildren.get(j))))) {
                    errorMCMessage = new StringBuffer().append("ModelClassName Clash: ").append(
                            ((IRenameEntity) checkChildren.get(i)).getActualName()).append(" & ").append(
                            ((IRenameEntity) checkChildren.get(j)).getActualName()).toString();
                    return false;
                }
            }
        }

        return true;
    }

    // This method enables the next button in the wizard if the page is valid
    public boolean canFlipToNextPage() {
        // Clears both clash messages because the uniqueness checks write them only when they find
        // a clash.
        errorNSMessage = "";
        errorMCMessage = "";
        boolean checkNS = isAliasNameSpaceUnique(); // errorNSMessage set
                                                    // inside
        boolean checkMC = isFinalModelClassNameUnique(); // errorMCMessage set
        // inside
        if (errorNSMessage.length() <= 0 && errorMCMessage.length() <= 0 && invalidEntry.length() <= 0
                && isValidEntry().length() <= 0) {
            this.setErrorMessage(null);

        } else {
            String error = "";
            // Error text: the character error from isValidEntry (ending in "\n" when present),
            // then the model class clash, a newline and the namespace clash, or only the namespace
            // clash.
            if (errorMCMessage.length() > 0)
                error = new StringBuffer().append(errorMCMessage).append("\n").append(errorNSMessage).toString();
            else
                error = errorNSMessage;
            this.setErrorMessage((new StringBuffer().append(isValidEntry()).append(error)).toString());
        }

        return checkNS && checkMC && isValidEntry().length() == 0 && invalidEntry.length() == 0;
    }

    // This method clears all the errors messages and updates the page validity
    // if it is valid
    public boolean isPageValid() {
        // Clears both clash messages so only clashes found in this pass count.
        errorNSMessage = "";
        errorMCMessage = "";
        isAliasNameSpaceUnique(); // errorNSMessage set inside
        isFinalModelClassNameUnique(); // errorMCMessage set inside
        // Validity here rests on the two clash checks and on invalidEntry as left by the last
        // edit.
        if (errorNSMessage.length() <= 0 && errorMCMessage.length() <= 0 && invalidEntry.length() <= 0) {
            invalidEntry = "";
            this.setErrorMessage(null);

            // Populates listNameSpaces
            mWizardData.setListNameSpaces(arraylistNS);

            // mapping the ArrayList to 2 HashMaps
            mWizardData.setNamespaceMappingProposal(new HashMap());
            mWizardData.setModelClassMappingProposal(new HashMap());
            Map namespaceMappingProposal = mWizardData.getNamespaceMappingProposal();
            Map modelClassMappingProposal = mWizardData.getModelClassMappingProposal();
            // Maps each namespace's trimmed actual name to its trimmed alias, and each child's
            // QName to its trimmed alias rather than its final name. Example: "urn:a" with an
            // empty alias maps to "", and {urn:a}Order aliased "Cust" maps to "Cust".
            for (int i = 0; i < arraylistNS.size(); i++) {
                namespaceMappingProposal.put(((RenameEntity) arraylistNS.get(i)).getActualName().trim(),
                        ((RenameEntity) arraylistNS.get(i)).getAliasName().trim());

                ArrayList children = ((RenameEntity) arraylistNS.get(i)).getChildren();
                for (int j = 0; j < children.size(); j++) {
                    modelClassMappingProposal.put(((RenameEntity) children.get(j)).getQName(), ((RenameEntity) children
                                                                                                                       .get(j))
                                                                                                                               .getAliasName()
                                                                                                                               .trim());
                }
            }

            // Page completion follows the result, so the wizard allows moving on only after a
            // passing check.
            this.setPageComplete(true);
            return true;
        } else {
            String error = "";
            if (errorMCMessage.length() > 0)
                error = new StringBuffer().append(errorMCMessage).append("\n").append(errorNSMessage).toString();
            else
                error = errorNSMessage;
            this.setErrorMessage((new StringBuffer().append(isValidEntry()).append(error)).toString());

            this.setPageComplete(false);
            return false;
        }

    }

    public boolean isInvalidWS() {
        return invalidWS;
    }

    public void setInvalidWS( boolean value ) {
        invalidWS = value;
    }

    // This method checks whether the entered values in the alias columns are
    // valid or not
    public String isValidEntry() {
        // Empty namespace aliases pass, because checkValidity accepts an empty string. Model class
        // aliases must be non-blank and are checked untrimmed. Returns the message with a trailing
        // "\n" on the first failure, "" otherwise. Each checkValidity call also overwrites
        // invalidEntry. Example: namespace alias "my-ns" fails at '-'.
        for (int i = 0; i < arraylistNS.size(); i++) {
            if (checkValidity(((IRenameEntity) arraylistNS.get(i)).getAliasName().trim()).length() > 0)
                return "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed\n";
        }
        for (int i = 0; i < checkChildren.size(); i++) {
            if ((((IRenameEntity) checkChildren.get(i)).getAliasName().trim()).length() == 0)
                return "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed\n";
            if (checkValidity(((IRenameEntity) checkChildren.get(i)).getAliasName()).length() > 0)
                return "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed\n";
        }
        return "";
    }

    /**
     * Accepts ASCII letters, '_', '$' and characters for which Character.isDigit is true; the
     * first other character stops the scan. Stores the result in invalidEntry and returns it.
     * Example: "Order_1" passes and "Order 1" fails at the space.
     */
    private String checkValidity( String s ) {
        invalidEntry = "";
        if (s == null || s.length() <= 0) {
            return invalidEntry;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!((c >= 'A') && (c <= 'Z')) && !((c >= 'a') && (c <= 'z')) && !(c == '_') && !(c == '$')) {
                if (Character.isDigit(c))
                    continue;
                invalidEntry = "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed\n";
                break;
            }
        }
        return invalidEntry;
    }

    // Editable Alias
    class RenameNSCellModifier implements ICellModifier {

        TableViewer mTableViewer;

        public RenameNSCellModifier( TableViewer viewer ) {
            this.mTableViewer = viewer;
        }

        /**
         * Only the "Editable Alias" column may be edited; the namespace name column is refused.
         */
        public boolean canModify( Object element, String property ) {
            if (property.equals(mNSProperties[1]))
                return true;
            else
                return false;
        }

        /**
         * The text editor receives the trimmed alias; other columns get null.
         */
        public Object getValue( Object element, String property ) {
            if (property.equals(mNSProperties[1]))
                return ((IRenameEntity) element).getAliasName().trim();
            else
                return null;
        }

        /**
         * JFace passes the TableItem here, so the entity comes from its data. Stores the trimmed
         * alias, sets invalidEntry by scanning all aliases, rebuilds each child's final name with
         * the new alias as suffix, refreshes both tables and revalidates.
         */
        public void modify( Object element, String property, Object value ) {
            TableItem item = (TableItem) element;
            String alias = (String) value;
            IRenameEntity changeParentElement = (IRenameEntity) item.getData();
            if (alias != null) {
                changeParentElement.setAliasName(alias.trim());
            }
            // Only invalidEntry is set on failure; the message is shown by the isPageValid call at
            // the end.
            if (alias != null && isValidEntry().length() > 0) {
                invalidEntry = "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed";
            } else {
                invalidEntry = "";
                PageRenameWS.this.setErrorMessage(null);
            }
            ArrayList children = changeParentElement.getChildren();
            if (children != null) {

                for (int i = 0; i < children.size(); i++) {
                    // Adding the alias name for Final Model Class Name also
                    if (alias != null) {
                        // Example: new alias "crm" and child alias "Customer" give "Customer_crm";
                        // a blank alias gives "Customer".
                        if (alias.trim().length() > 0) {
                            ((IRenameEntity) children.get(i)).setFinalName(new StringBuffer().append(
                                    ((IRenameEntity) children.get(i)).getAliasName().trim()).append("_").append(alias)
                                                                                                                           .toString());
                        } else {
                            ((IRenameEntity) children.get(i)).setFinalName(((IRenameEntity) children.get(i))
                                                                                                                .getAliasName()
                                                                                                                .trim());
                        }
                    }
                }
            }
            mNSTableViewer.refresh();
            mMCTableViewer.refresh();
            isPageValid();

        }

    }

    // Editable Model Class Name
    class RenameMCCellModifier implements ICellModifier {

        TableViewer mTableViewer;

        public RenameMCCellModifier( TableViewer viewer ) {
            this.mTableViewer = viewer;
        }

        /**
         * Only the "Editable Model Class Name" column may be edited; entity name and final name
         * are refused.
         */
        public boolean canModify( Object element, String property ) {
            if (property.equals(mMCProperties[1]))
                return true;
            else
                return false;
        }

        /**
         * The text editor receives the trimmed alias; other columns get null.
         */
        public Object getValue( Object element, String property ) {
            if (property.equals(mMCProperties[1]))
                return ((IRenameEntity) (element)).getAliasName().trim();
            else
                return null;
        }

        public void modify( Object element, String property, Object value ) {
            String alias = (String) value;
            if (alias != null || alias.length() > 0) {
                TableItem item = (TableItem) element;
                // As with namespaces, JFace passes the TableItem, and the entity is read from its
                // data.
                IRenameEntity changeElement = (IRenameEntity) item.getData();

                IRenameEntity parent = changeElement.getParent();
                changeElement.setAliasName(alias.trim());
                if (isValidEntry().length() > 0) {
                    invalidEntry = "Invalid Entry! Only $, _, a-z, A-Z, 0-9 are allowed\n";
                } else {
                    invalidEntry = "";
                    PageRenameWS.this.setErrorMessage(null);
                }

                // The final name is the trimmed alias plus "_" plus the trimmed parent alias when
                // one is set. Example: alias "Cust" under "crm" gives "Cust_crm"; under a blank
                // alias it gives "Cust".
                if (!parent.getAliasName().trim().equals("")) {
                    changeElement.setFinalName(new StringBuffer().append(alias.trim()).append("_").append(parent
                            .getAliasName().trim()).toString());

                } else {
                    changeElement.setFinalName(alias.trim());

                }

                // Only the model class viewer is refreshed, since this edit changes no namespace
                // entity.
                mMCTableViewer.refresh(); // update model class names

                // Revalidation runs after the final name is set, so the uniqueness check sees the
                // new name.
                isPageValid();
            }
        }
    }

}
