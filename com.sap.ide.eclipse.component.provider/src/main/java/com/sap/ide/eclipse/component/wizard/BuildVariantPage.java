package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.Repository;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The BuildVariantPage lets user select the
 * particular Buildvariants or displays the Buildvariant already configured
 * for checkout. If any compartment contains multiple build variants,
 * he gets the Buildvariant options.
 * If not the page will displays only information.
 */
public class BuildVariantPage extends WizardPage {

    //The parent component to display the Buildvariants
    private Composite parent = null;
    /**
     * Maps compartment name to either a Combo (several variants to choose from) or the chosen
     * variant value; it is replaced on every listCompartments call.
     */
    private Map bufferMap = null;

    /**
     * Constructor for the build variant page.
     */
    public BuildVariantPage() {
        super("buildVariantPage"); //$NON-NLS-1$

        setTitle(ComponentProviderMessages.getString("buildVariantPage.title")); //$NON-NLS-1$
        setDescription(ComponentProviderMessages.getString("buildVariantPage.description")); //$NON-NLS-1$
        setPageComplete(false);
    }

    /**
     * Creates all the the UI element for the configured build variant page.
     * @param parent parent composite for the build variant page
     */
    public void createControl(Composite parent) {
        createComposite(parent);
    }

    /**
     * Creates the composite with the Information panel and BuildVariant selection (if required)
     * The component is then set as the page control.
     *
     * @param parent parent composite for the configuration composite
     * @return a composite to hold the configuration
     */
    protected Composite createComposite(Composite parent) {
        return createComposite(parent, null);
    }

    /**
     * Creates the composite with the Information panel and BuildVariant selection (if required)
     * The component is then set as the page control.
     *
     * @param parent parent composite for the configuration composite
     * @param config the development configuration
     * @return a composite to hold the configuration
     */
    protected Composite createComposite(Composite parent, DevelopmentConfiguration config) {
        // The previous content composite sits inside a ScrolledComposite, so disposing its parent
        // removes the whole old scroll area before a new one is built.
        if (this.parent != null) {
            // there is already a parent composite - we can dispose of this
            this.parent.getParent().dispose();
        }

        // create a scrolledcomposite as we can expect lots of components where the 
        // scrollbar will be required.
        ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
        Composite c = new Composite(sc, SWT.NONE);
        sc.setContent(c);
        // create the layout
        GridLayout layout = new GridLayout();
        c.setLayout(layout);

        // let the layout use two columns
        layout.numColumns = 2;

        // Two columns let each compartment's name label sit beside its combo or variant label.
        layout.verticalSpacing = 20;
        // create the information part
        GridData data = new GridData();
        data.horizontalSpan = 2;
        data.horizontalAlignment = GridData.FILL;
        Composite information = createInfoPart(c, config);
        information.setLayoutData(data);

        // store the parent separately so we can dispose of it later.
        this.parent = c;

        // set the scroll control
        setControl(sc);
        return this.parent;
    }

    /**
     * Part of creating the information about the Development Configuration
     * included are:
     * <ul>
     *   <li>The name of the development configuration</li>
     *   <li>The caption of the development configuration</li>
     *   <li>The description of the development configuration</li>
     *   <li>Name Server details</li>
     *   <li>Build Server details</li>
     *   <li>Repository servers that contain any of the configured compartments.
     * </ul>
     *
     * @param parentFirst the parent composite to create the status
     * @param config the development configuration
     * @return the composite added to the parent
     */
    private Composite createInfoPart(Composite parentFirst, DevelopmentConfiguration config) {
        // create a group to set the page out properly
        Group parent = new Group(parentFirst, SWT.LEFT);

        // set the group text
        parent.setText("Development Configuration Details"); //$NON-NLS-1$

        // set the layout
        GridLayout layout = new GridLayout(2, false);
        parent.setLayout(layout);

        // - Name Label
        Label name = new Label(parent, SWT.NONE);
        name.setText("Name:"); //$NON-NLS-1$
        // - Name input
        Text nameValue = new Text(parent, SWT.READ_ONLY);

        // - Caption Label
        Label caption = new Label(parent, SWT.NONE);
        caption.setText("Caption:"); //$NON-NLS-1$
        // - Caption input
        Text captionValue = new Text(parent, SWT.READ_ONLY);
        // - Description Label
        Label description = new Label(parent, SWT.NONE);
        description.setText("Description:"); //$NON-NLS-1$

        // - Description Input
        Text descriptionValue = new Text(parent, SWT.READ_ONLY);

        // - Build Server Label
        Label buildServer = new Label(parent, SWT.NONE);
        buildServer.setText("Build Server:"); //$NON-NLS-1$

        // - Build Server Input     
        Text buildServerValue = new Text(parent, SWT.READ_ONLY);

        // - Name Server Label
        Label nameServer = new Label(parent, SWT.NONE);
        nameServer.setText("Name Server:"); //$NON-NLS-1$

        // - Name Server Input     
        Text nameServerValue = new Text(parent, SWT.READ_ONLY);

        // - Repository Server Label
        Label repositoryServer = new Label(parent, SWT.NONE);
        repositoryServer.setText("Repository Server(s):"); //$NON-NLS-1$

        // - Repository Server Input     
        Text repositoryServerValue = new Text(parent, SWT.READ_ONLY);

        // set the data in the controls
        if (config != null) {
            nameValue.setText(config.getName() != null ? config.getName() : ""); //$NON-NLS-1$
            captionValue.setText(config.getCaption() != null ? config.getCaption() : ""); //$NON-NLS-1$
            descriptionValue.setText(config.getDescription() != null ? config.getDescription() : ""); //$NON-NLS-1$
            // Name Server
            nameServerValue.setText(config.getNameServer() != null ? config.getNameServer() : ""); //$NON-NLS-1$
            // Build Server
            buildServerValue.setText(config.getBuildServer() != null ? config.getBuildServer() : ""); //$NON-NLS-1$

            // Holds the distinct repository URLs, one per line, with no trailing newline.
            String DTRServer = ""; // $NON-NLS-1$

            // determines all the repository servers the are used by the development configuration.
            // get all the compartments that are in the configuration
            Map compartments = config.getCompartments();

            // prepare a set for all of the compartments to be added to.
            HashSet nameSet = new HashSet();

            // determine the repositories the compartments come from.
            if (compartments != null) {
                // a loop to access each of the compartments.
                for (Iterator cIt = compartments.values().iterator(); cIt.hasNext();) {
                    Compartment compartment = (Compartment) cIt.next();
                    // Compartments without a source state, or whose repository or URL is null, add
                    // nothing to the list.
                    if (compartment.getSourceState() != null) {
                        final Repository repository = compartment.getSourceState().getRepository();
                        final String url = repository != null ? repository.getURL() : null;
                        if (url != null)
                            nameSet.add(url);
                    }
                }
            }

            // Iterate through the list of repositories and add them to the string to use in the text box. 
            for (Iterator cIt = nameSet.iterator(); cIt.hasNext();) {
                String url = (String) cIt.next();
                DTRServer += url;
                if (cIt.hasNext())
                    DTRServer += '\n';
            }

            repositoryServerValue.setText(DTRServer);
        }

        return parent;
    }

    /**
     * This method collects the compartments present inside the development configuration
     * and populates the response map.
     *
     * @param config - Development Configuration
     * @return response - Map containing selected build variants for each compartment
     */
    protected Map listCompartments(DevelopmentConfiguration config) {
        // reset the buffer
        bufferMap = new HashMap();
        // reset the format flag
        boolean editable = false;

        // Recreate the composite on which all the compartments are listed
        createComposite(this.parent.getParent().getParent(), config);

        // A null config still rebuilds an empty page and returns the fresh empty map.
        if (config == null) {
            return bufferMap;
        }

        // Fetch the Collection of compartments in the development configuration
        Collection nodes = config.getCompartments() != null ? config.getCompartments().values() : null;

        // Check that the development configuration actually contains compartments.
        if (nodes != null) {

            // Iterate through each compartment to fetch the build variant data
            for (Iterator nodesIt = nodes.iterator(); nodesIt.hasNext();) {
                // Fetch the compartment.
                Compartment node = (Compartment) nodesIt.next();

                Map map = node.getBuildVariants();
                Collection keys = map.keySet();

                // check that some data actually exists.
                if (keys == null || keys.isEmpty()) {
                    // Compartments with no build variants get no entry at all in the result map.
                    continue;
                }

                // Fetch the build variants against the compartment
                if (node.hasSourceState()) {

                    // Remove any additional information and get the
                    // name of compartment that would be displayed
                    String compartment = getKey(node, parent);
                    // Only compartments offering more than one variant need a user choice; the
                    // Combo itself is stored so the selection can be read after the page closes.
                    if (keys.size() > 1) {

                        // Create a combo box which holds the build variants against the compartment.
                        Combo combo = getCombo(keys, parent);
                        bufferMap.put(compartment, combo);
                        // flag that we need the editable settings
                        editable = true;
                    }
                    // if there is only one build variant we will not be showing the
                    // combo box.
                    else {
                        // Show the only build variant as plain text
                        Label label = new Label(parent, SWT.NONE);
                        // With exactly one variant the stored value is that variant's string form.
                        String text = keys.iterator().next().toString();
                        label.setText(text);

                        bufferMap.put(node.getName(), text);
                    }
                }
                // Compartments without source state use their first build variant
                else {
                    // This stores the raw key object rather than its string, and nothing is shown
                    // for the compartment.
                    bufferMap.put(node.getName(), keys.iterator().next());
                }

            }
        }
        // for the last iteration need to set a text label
        if (bufferMap.isEmpty()) {
            // Shown when no compartment produced an entry, including an empty configuration.
            new Label(parent, SWT.NONE).setText(ComponentProviderMessages.getString("noCompartments.warning")); //$NON-NLS-1$
        }
        // we can just display the information so we will set the message to
        // display information.
        if (!editable) {
            // With no combo anywhere the page is purely informational, so the description is
            // switched.
            setDescription(ComponentProviderMessages.getString("buildVariantInfo.description")); //$NON-NLS-1$
        }
        // adjust the size of the parent
        parent.setSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        // re-layout the shell so scrollbars are added if required.
        parent.getParent().getParent().layout(true);
        return bufferMap;
    }

    /**
     * Fetches the name of the compartment 
     * @param node - compartment for which the name is to be fetched
     * @param parent - parent
     * @return name - name of the compartment
     */
    protected String getKey(Compartment node, Composite parent) {

        String compartment = null;

        compartment = node.getName();
        String scName = node.getScName();
        if (scName == null) {
            scName = compartment;
        }

        // Creates the name label in the first grid column as a side effect, before the caller adds
        // the value in the second.
        Label label = new Label(parent, SWT.NONE);
        label.setText(scName.concat(":")); //$NON-NLS-1$

        return compartment;
    }

    /**
     * Creates a combo box on the parent and adds variants to that combo box
     * @param buildVariantData
     * @param parent
     * @return buildvariants
     */
    protected Combo getCombo(Collection buildVariantData, Composite parent) {

        Combo buildvariants = null;
        if (buildVariantData != null && !buildVariantData.isEmpty()) {

            // Create a combo box
            buildvariants = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

            // Adds the build variants to the combo box for user selection.
            for (Iterator iter = buildVariantData.iterator(); iter.hasNext();) {
                buildvariants.add((String) iter.next());
            }
            // The first variant is preselected so the combo never reports an empty selection.
            buildvariants.select(0);
        }
        else {
            // The empty label keeps the two-column grid aligned when there is nothing to choose;
            // the method then returns null.
            Label label = new Label(parent, SWT.NONE);
            label.setText(""); //$NON-NLS-1$
        }
        return buildvariants;
    }

    /**
     * Returns the response map
     *
     * @return  response - Map containing selected build variants for each compartment
     */
    public Map getResults() {
        return bufferMap;
    }

    public boolean isPageComplete()
    {
        // The page counts as complete only while it is displayed.
        return isCurrentPage();
    }
}
