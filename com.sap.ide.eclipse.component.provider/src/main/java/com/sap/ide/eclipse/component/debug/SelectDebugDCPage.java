/*
 * Shows a tree of development configurations that have a build server and lets the user pick
 * development components for debugging. createControl builds the container, and buildComponentTree
 * and updateComponentTree fill it with models from getAllConfigurations. Each selection change
 * runs dialogChanged, which checks getSelectedDCs and passes an error message or null to
 * updateStatus. The page counts as complete only when at least one element is selected and every
 * selected element is a development component. changeFlag keeps the first status update from
 * showing an error message.
 */
package com.sap.ide.eclipse.component.debug;

import com.sap.ide.eclipse.component.core.SimpleComponentTreeViewer;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.filter.AddDebugSrcFilter;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.ModelUtilPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/** Wizard page where the user selects development components for debugging.
 */

public class SelectDebugDCPage extends WizardPage {
    public static final String NAME = "SelectDebugDCPage";
   
    private SimpleComponentTreeViewer componentTree;
        
    /**
     * Reset to false in createControl; the first updateStatus call only sets it, and only later
     * calls show their message.
     */
    private boolean changeFlag = false;

    private boolean noValidate = false;
    private Composite treeComosite = null;

    public SelectDebugDCPage() {
        super(NAME);
        setTitle(ComponentProviderMessages.getString("SelectDebugDCPage.title"));
        setDescription(ComponentProviderMessages.getString("SelectDebugDCPage.description"));
        setPageComplete(false);
        
    }

    public void createControl(Composite parent) {
        changeFlag = false;
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        layout.numColumns = 1;
        layout.verticalSpacing = 9;

        buildComponentTree(container);

        setControl(container);
    }

    private void buildComponentTree(Composite container) {
        treeComosite = new Composite(container, SWT.BORDER);
        treeComosite.setLayoutData(new GridData(GridData.FILL_BOTH));
        treeComosite.setLayout(new GridLayout());
        updateComponentTree();
    }
    
    /**
     * Keeps the Model entries whose component object is an IDevelopmentConfiguration with a
     * non-null build server. Gives an empty list, never null, when computeModels returns null or
     * nothing matches.
     */
    private static List getAllConfigurations() {
        List lst = new ArrayList();
        PropertyMap[] models = ModelUtilPlugin.computeModels();
        if (models == null)
            return lst;
        // filter out only possible development configurations
        for (int i = 0; i < models.length; i++) {
            if (models[i] instanceof Model) {
                //	filter out development configurations
                Model model = (Model) models[i];
                Object obj = ObjectUtil.getComponentObject(model);
                if (obj instanceof IDevelopmentConfiguration) {
                    IDevelopmentConfiguration config = (IDevelopmentConfiguration) obj;
                    // only configurations with a build server
                    if (config.getBuildServer() != null) {
                        lst.add(model);
                    }
                }
            }
        }
        return lst;
    }
    
    private void updateComponentTree() {
        if (treeComosite != null) {
        List configRoots = getAllConfigurations();
            // SWT.MULTI allows several elements to be selected at once, and getSelectedDCs walks
            // all of them.
            componentTree = new SimpleComponentTreeViewer(treeComosite, false, SWT.MULTI);
            componentTree.setFilter(new AddDebugSrcFilter());
            componentTree.setRoots((PropertyMap []) configRoots.toArray(new PropertyMap[configRoots.size()]));


            // Every selection change revalidates the page; dialogChanged(false) is the path that
            // can actually change the status.
            componentTree.addSelectionChangedListener(new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent event) {
                    dialogChanged(false);
                }
            });
            // Only the error message is set here; the page stays incomplete because the
            // constructor set it so.
            if ((configRoots == null) || configRoots.isEmpty())
                    setErrorMessage("No appropriate Development Configuration available");
        }
        // Lets the tree fill the bordered composite, which already has FILL_BOTH in the
        // container's one-column grid.
        componentTree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    /**
     * Returns null when there is no viewer, the selection is empty, or any selected element's
     * unique name is not in the DC subdomain. Otherwise returns the component objects in selection
     * order. For example, two DCs give a two-element collection, while a DC selected together with
     * a configuration gives null.
     */
    public Collection getSelectedDCs() {
        Collection array = new ArrayList();
        if (componentTree != null) {
            IStructuredSelection selection = ((IStructuredSelection) componentTree.getTreeViewer().getSelection());
            if ((selection == null) || (selection.isEmpty()))
                    return null;
            Iterator it = selection.iterator();
            while (it.hasNext()) {
                Element element = (Element) it.next();
                if (!"com.sap.ide.eclipse.component.DC".equals(element.getUniqueName().getSubDomain()))
                        return null;
                array.add(ObjectUtil.getComponentObject(element));
            }
            return array;
        }
        return null;
    }

    /**
     * When first is true, as from setVisible, nothing changes, so showing the page never shows an
     * error by itself.
     */
    private void dialogChanged(boolean first) {
        if (noValidate)
            return;
        if (first)
            return;
        if (getSelectedDCs() == null) {
            updateStatus(ComponentProviderMessages.getString("errorNoSelectDTRPage"));
            return;
        }
        updateStatus(null);
    }

    /**
     * Completeness always follows the message (null means complete), but the first call after
     * createControl only arms changeFlag. For example, a first selection change to a non-DC leaves
     * no error visible, yet the page is still marked incomplete.
     */
    private void updateStatus(String message) {
        if (changeFlag)
            setErrorMessage(message);
        else
            changeFlag = true;
        setPageComplete(message == null);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {

        if (visible)
            dialogChanged(true);
        super.setVisible(visible);
    }
    

    /**
     * Uses the inherited flag directly, so Next depends on this page's real state even when the
     * isPageComplete override below would return true.
     */
    public boolean canFlipToNextPage() {
        return super.isPageComplete();
    }

    /**
     * Returns true while another page is current, so this page does not block the wizard from
     * finishing then; while it is shown, the real flag applies.
     */
    public boolean isPageComplete() {
        if (!isCurrentPage())
            return true;
        return super.isPageComplete();
    }

}
