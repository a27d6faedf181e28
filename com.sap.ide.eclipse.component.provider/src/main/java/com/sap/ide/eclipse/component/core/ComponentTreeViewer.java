/*
 * Shows development configuration models in one or more component trees. The last constructor
 * first initializes the configurations. It then calls isOnlyOneViewData to choose between one
 * bordered tree and a tab folder with an active tab, an inactive tab and, when local
 * configurations exist, a local tab. Roots come either from every computed configuration model or
 * from the conf/root arguments via setRoot and setRoots. Models this class creates are kept in a
 * shared list and deleted when the active tree is disposed. Selection queries go through
 * getSimpleTreeViever, which picks the viewer by the selected tab.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ModelUtilPlugin;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelTreeViewer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Container class for dc tree viewers.
 */
public class ComponentTreeViewer implements DisposeListener {

    /**
     * Stays null in single-view mode, so any code that uses it must handle that case.
     */
    TabFolder tabFolder = null;

    /**
     * Built in both modes; it is the only viewer in single-view mode.
     */
    SimpleComponentTreeViewer dcTreeActive = null;

    /**
     * Null in single-view mode.
     */
    SimpleComponentTreeViewer dcTreeInactive = null;

    /**
     * Null in single-view mode, and also in tab mode when no local configuration exists.
     */
    SimpleComponentTreeViewer dcTreeLocal = null;

    /**
     * Created lazily by getModelList; holds models this class created so widgetDisposed can delete
     * them.
     */
    private List modelList = null;

    /**
     * Index of the active tab; the convenience constructors also pass it as the unused style
     * argument.
     */
    private static final int ACTIVE = 0;

    /**
     * Index of the inactive tab; any other selected index is treated as the local tab.
     */
    private static final int INACTIVE = 1;

    /**
     * SC has visible level.
     */
    public static final int SC_VISIBLE_LEVEL = 1;

    /**
     * DC has visible level.
     */
    public static final int DC_VISIBLE_LEVEL = 2;

    /**
     * PP has visible level.
     */
    public static final int PP_VISIBLE_LEVEL = 4;

    /**
     * Dependencies (entities) has visible level.
     */
    public static final int ENTITY_VISIBLE_LEVEL = 8;

    /**
     * Modification of the model by a user action are allowed.
     */
    public static final int MODIFICATION_ALLOWED = 16;

    /**
     * Plug-In only display buildplugin nodes.
     */
    public static final int BUILDPLUGIN_ONLY = 32;

    /**
     * Synchronization is allowed.
     */
    public static final int SYNC_ALLOWED = 64;

    /**
     * If possible, display only the branch with active nodes.
     */
    public static final int ACTIVE_ONLY = 128;

    /**
     * If possible, display only the branch with inactive nodes.
     */
    public static final int INACTIVE_ONLY = 256;

    /**
     * If possible, display only the configuration which used locally.
     */
    public static final int LOCAL_ONLY = 512;

    /**
     * Initialize a tree viewer.
     * 
     * @param parent
     *            the parent composite
     */
    public ComponentTreeViewer(final Composite parent, int level, boolean single) {
        // The level flags are powers of two combined with OR, e.g.
        // DC_VISIBLE_LEVEL|PP_VISIBLE_LEVEL gives 6.
        this(parent, ACTIVE, level, null, null,single);
    }

    /**
     * Initialize a tree viewer.
     * 
     * @param parent
     *            the parent composite
     */
    public ComponentTreeViewer(final Composite parent, int level) {
        // Without a configuration or root, this form shows every configuration in tabs when the
        // server is online and no restricting level flag is set.
        this(parent, ACTIVE, level, null, null, false);
    }

    /**
     * Initialize a treeviewer with conf as a node.
     * 
     * @param parent
     *            the parent composite
     * @param conf
     *            the development configuration node
     */
    public ComponentTreeViewer(final Composite parent, int level, IDevelopmentConfiguration conf, Object root, boolean single) {
        // A non-null root usually forces single-view mode; see isOnlyOneViewData.
        this(parent, ACTIVE, level, conf, root, single);
    }

    /**
     * Initialize a treeviewer with conf as a node.
     * 
     * @param parent
     *            the parent composite
     * @param conf
     *            the development configuration node
     */
    public ComponentTreeViewer(final Composite parent, int level, IDevelopmentConfiguration conf, Object root) {
        // The selection mode is false here.
        this(parent, ACTIVE, level, conf, root, false);
    }

    /**
     * Initialize a treeviewer with conf as a node.
     * 
     * @param parent
     *            the parent composite
     * @param style
     *            the style (not used)
     */
    public ComponentTreeViewer(final Composite parent, int style, int level, IDevelopmentConfiguration conf, Object root, boolean single) {
        // Runs before any model lookup so that the configuration models exist.
        DevConfManager.initializeDevConfs(false, null);
        // Stays null when a root is given, which later sends tab mode to setRoot instead of
        // listing all configurations.
        List allConfigRoots = null;
        if (root == null) {
            allConfigRoots = getAllConfigurations();
        }
        // In single-view mode the level is passed through unchanged, and a null root leaves the
        // tree empty because setRoot returns at once.
        if (isOnlyOneViewData(conf, root, level)) {
            Composite gr = new Composite(parent, SWT.BORDER);
            dcTreeActive = new SimpleComponentTreeViewer(gr, single, level);
            setRoot(conf, root);
        } else {
            tabFolder = new TabFolder(parent, SWT.NONE);
            TabItem item0 = new TabItem(tabFolder, SWT.NONE);
            Composite gr0 = new Composite(tabFolder, SWT.BORDER);
            // Each tab ORs its own restriction into the level, e.g. level 6 becomes 6|128 = 134
            // for the active tab.
            dcTreeActive = new SimpleComponentTreeViewer(gr0, single, level | ACTIVE_ONLY);
            item0.setControl(gr0);
            item0.setText(ComponentProviderMessages.getString("active.label"));
            TabItem item1 = new TabItem(tabFolder, SWT.NONE);
            Composite gr1 = new Composite(tabFolder, SWT.BORDER);
            dcTreeInactive = new SimpleComponentTreeViewer(gr1, single, level | INACTIVE_ONLY);
            item1.setControl(gr1);
            item1.setText(ComponentProviderMessages.getString("inactive.label"));
            List localConfigRoots = getLocalOnlyConfigurations(allConfigRoots);
            if (localConfigRoots != null && !localConfigRoots.isEmpty()) {
                TabItem item = new TabItem(tabFolder, SWT.NONE);
                // Unlike the other tabs, the local tree sits directly in the tab folder with no
                // bordered composite, so its Tree is the tab's control.
                dcTreeLocal = new SimpleComponentTreeViewer(tabFolder, single, level|LOCAL_ONLY);
                item.setControl(dcTreeLocal.getTree());
                item.setText("Local");
                dcTreeLocal.setRoots((PropertyMap[]) localConfigRoots.toArray(new PropertyMap[localConfigRoots.size()]));
            }
            // Local configurations shown on their own tab are removed first, so the active and
            // inactive tabs both get only the remaining configurations.
            if (allConfigRoots != null) {
                if (localConfigRoots != null)
                    allConfigRoots.removeAll(localConfigRoots);
                if (dcTreeActive != null)
                    dcTreeActive.setRoots((PropertyMap[]) allConfigRoots.toArray(new PropertyMap[allConfigRoots.size()]));
                if (dcTreeInactive != null)
                    dcTreeInactive.setRoots((PropertyMap[]) allConfigRoots.toArray(new PropertyMap[allConfigRoots.size()]));
            } else
                setRoot(conf, root);
            // Makes the active tab the initial one, matching the ACTIVE index used by
            // getSimpleTreeViever.
            tabFolder.setSelection(new TabItem[] { item0 });
        }
    }

    /**
     * Replaces the tree contents with one model for root; an array root is handed to setRoots.
     */
    private boolean setRoot(IDevelopmentConfiguration conf, Object root) {
        // A null root leaves the trees as they are and still counts as success.
        if (root == null)
            return true;
        // The array case must be tested before the single-node casts below.
        if (root instanceof IDevelopmentComponentNode[]) {
            return setRoots((IDevelopmentComponentNode[]) root);
        }
        if (dcTreeActive != null) {
            dcTreeActive.getTree().removeAll();
        }
        if (dcTreeInactive != null) {
            dcTreeInactive.getTree().removeAll();
        }
        if (dcTreeLocal != null) {
            dcTreeLocal.getTree().removeAll();
        }
        // Collects the root models for the trees; capacity 1 because each branch adds one model.
        List result = new ArrayList(1);
        getModelList().clear();
        Model model;
        UniqueName name;
        // Offline configurations are registered under a local name, so the model lookup must use
        // the matching name.
        if (!conf.isInOfflineMode()) {
            name = ComponentMetaDataUtil.createDevConfName(conf);
        } else {
            name = ComponentMetaDataUtil.createDevConfLocalName(conf);
        }
        getModelList().add(ModelAccess.getModel(name));
        if (getModelList().isEmpty()) {
            return false;
        }
        // The configuration model is fetched, not created here, so it is taken off the model list
        // and widgetDisposed will not delete it.
        if (root == null || root instanceof IDevelopmentConfiguration) {
            result.addAll(getModelList());
            getModelList().clear();
        } else if (root instanceof ICompartmentNode) {
            // Compartment and component roots get a newly created and registered model, which
            // stays in the list to be deleted on dispose.
            getModelList().clear();
            ICompartmentNode node = (ICompartmentNode) root;
            UniqueName SCName = ComponentMetaDataUtil.createCompartmentName(node);
            model = ComponentMetaDataUtil.createAndRegisterModel(SCName, node);
            result.add(model);
            getModelList().add(model);
        } else if (root instanceof IDevelopmentComponentNode) {
            getModelList().clear();
            IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) root;
            UniqueName DCName = ComponentMetaDataUtil.createDCName(dcNode, ComponentUtil.getDCState(dcNode));
            model = ComponentMetaDataUtil.createAndRegisterModel(DCName, dcNode);
            result.add(model);
            getModelList().add(model);
        }
        if(dcTreeActive != null) {
            dcTreeActive.setRoots((PropertyMap[]) result.toArray(new PropertyMap[result.size()]));
            // The dispose listener is attached only to the active tree, so the created models are
            // deleted once.
            dcTreeActive.getTree().addDisposeListener(this);
        }
        if(dcTreeInactive != null) {
            dcTreeInactive.setRoots((PropertyMap[]) result.toArray(new PropertyMap[result.size()]));
        }
        return true;
    }

    /**
     * Set the given development components as roots of the treeviewer.
     */
    private boolean setRoots(IDevelopmentComponentNode[] roots) {
        // The trees are cleared even when the array turns out to be empty.
        if (dcTreeActive != null) {
            dcTreeActive.getTree().removeAll();
        }
        if (dcTreeInactive != null) {
            dcTreeInactive.getTree().removeAll();
        }
        if (dcTreeLocal != null) {
            dcTreeLocal.getTree().removeAll();
        }
        // An empty or null array leaves the trees empty and reports false.
        if (roots == null || roots.length <= 0) {
            return false;
        }
        List result = new ArrayList(roots.length);
        getModelList().clear();
        for (int i = 0; i < roots.length; i++) {
            IDevelopmentComponentNode dcNode = roots[i];
            // The model name includes the component's state, as in setRoot.
            UniqueName DCName = ComponentMetaDataUtil.createDCName(dcNode, ComponentUtil.getDCState(dcNode));
            Model m = ComponentMetaDataUtil.createAndRegisterModel(DCName, dcNode);
            result.add(m);
            getModelList().add(m);
        }
        if(dcTreeActive != null) {
            dcTreeActive.setRoots((PropertyMap[]) result.toArray(new PropertyMap[result.size()]));
            dcTreeActive.getTree().addDisposeListener(this);
        }
        if(dcTreeInactive != null) {
            dcTreeInactive.setRoots((PropertyMap[]) result.toArray(new PropertyMap[result.size()]));
        }
        return true;
    }

    /**
     * Returns the control of this component tabFolder.
     * 
     * @return the control of this component tabFolder.
     */
    public Control getControl() {
        // Tab mode returns the folder. Single-view mode returns the Tree itself, not the bordered
        // composite that wraps it.
        if (tabFolder != null)
            return tabFolder;
        if (dcTreeActive != null)
            return dcTreeActive.getTree();
        return null;
    }

    /**
     * Add a selection changed listener to the tree.
     * 
     * @param listener
     *            the selection changed listener to add
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        // Registered on every existing viewer, so the listener fires whichever tab is in use.
        if (dcTreeActive != null)
            dcTreeActive.addSelectionChangedListener(listener);
        if (dcTreeInactive != null)
            dcTreeInactive.addSelectionChangedListener(listener);
        if (dcTreeLocal != null)
            dcTreeLocal.addSelectionChangedListener(listener);
    }

    /**
     * Add a selection listener to the tabFolder.
     * 
     * @param listener
     *            the selection listener to add
     */
    public void addSelectionListener(SelectionListener listener) {
        // Has no effect in single-view mode, which has no tab folder.
        if (tabFolder != null)
            tabFolder.addSelectionListener(listener);
    }

    /**
     * Get the currently selected development component from the tree viewer.
     * 
     * @return the currently selected development component from the tree
     *         viewer.
     */
    public IDevelopmentComponentNode getSelectedDC() {
        // Reads the selection of the viewer for the current tab; the instanceof test also excludes
        // null.
        Object obj = getSelectedObject();
        if (obj != null && obj instanceof IDevelopmentComponentNode) {
            return (IDevelopmentComponentNode) obj;
        }
        return null;
    }

    /**
     * Returns the selected compartment, or null if the selection is something else.
     */
    public ICompartmentNode getSelectedSC() {
        Object obj = getSelectedObject();
        if (obj != null && obj instanceof ICompartmentNode) {
            return (ICompartmentNode) obj;
        }
        return null;
    }

    /**
     * Returns the selected dependency entity, or null otherwise.
     */
    public Entity getSelectedEntity() {
        Object obj = getSelectedObject();
        if (obj != null && obj instanceof Entity) {
            return (Entity) obj;
        }
        return null;
    }

    /**
     * Returns the selected public part, or null otherwise.
     */
    public PublicPart getSelectedPP() {
        Object obj = getSelectedObject();
        if (obj != null && obj instanceof PublicPart) {
            return (PublicPart) obj;
        }
        return null;
    }

    /**
     * True only when ComponentUtil.getElementState of the selected element equals "active".
     */
    public boolean isSlectedActiveBranch() {
        Element element = getSelectedElement();
        return "active".equals(ComponentUtil.getElementState(element));
    }

    /**
     * Walks from the selected element up its parents, inserting each object at index 0. The list
     * therefore runs from the topmost object down to the selection, e.g. configuration,
     * compartment, component, public part.
     */
    public List getPathToSelectedObject() {
        List result = new ArrayList(5);
        Element element = getSelectedElement();
        while (element != null) {
            // public part folders are skipped in the path
            String sd = element.getUniqueName().getSubDomain();
            if (!sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPFolder")) {
                // Elements with no component object are left out of the path.
                Object obj = ObjectUtil.getComponentObject(element);
                if (obj != null) {
                    result.add(0, obj);
                }
            }
            element = ObjectUtil.getParent(element);
        }
        return result;
    }

    /**
     * Checks only the active tree; with no active tree it reports false.
     */
    public boolean isTreeEmpty() {
        if (dcTreeActive != null)
            return dcTreeActive.isTreeEmpty();
        return false;
    }
    
    /**
     * Returns null when no viewer can be chosen.
     */
    public Element getSelectedElement() {
        SimpleComponentTreeViewer tv = getSimpleTreeViever();
        if(tv != null)
            return tv.getSelectedElement();
        return null;
    }

    private Object getSelectedObject() {
        Element element = getSelectedElement();
        if (element != null)
            return ObjectUtil.getComponentObject(element);
        return null;
    }

    /**
     * Single-view mode is detected by only the active viewer existing; otherwise the tab folder
     * decides.
     */
    public SimpleComponentTreeViewer getSimpleTreeViever() {
        if (dcTreeActive != null && dcTreeInactive == null && dcTreeLocal == null) {
            return dcTreeActive;
        }
        // Index 2 exists only when the local tab was created, and any index other than 0 or 1
        // returns dcTreeLocal.
        if (tabFolder.getSelectionIndex() == ACTIVE)
            return dcTreeActive;
        if (tabFolder.getSelectionIndex() == INACTIVE)
            return dcTreeInactive;
        return dcTreeLocal;
    }

    /**
     * Called when the active tree is disposed; deletes every model that setRoot or setRoots
     * created and kept in the list.
     */
    public void widgetDisposed(DisposeEvent e) {
        Iterator iter = getModelList().iterator();
        while (iter.hasNext()) {
            Model model = (Model) iter.next();
            ((Element)model).delete();
        }
    }
    
    /**
     * Lazy creation lets setRoot and setRoots use the list without a null check.
     */
    private List getModelList() {
        if(modelList == null)
            modelList = new ArrayList();
        return modelList;
    }
    
    /**
     * Keeps only computed models whose component object is a development configuration. Never
     * returns null: a null model array gives an empty list.
     */
    private static List getAllConfigurations() {
        List lst = new ArrayList();
        PropertyMap[] models = ModelUtilPlugin.computeModels();
        if(models == null)
            return lst;
        for(int i = 0; i < models.length; i++) {
            if(models[i] instanceof Model) {
                Model model = (Model)models[i];
                Object obj = ObjectUtil.getComponentObject(model);
                if(obj instanceof IDevelopmentConfiguration)
                    lst.add(model);
            }
        }
        return lst;
    }
    
    /**
     * Keeps the configurations marked local; null input gives an empty list.
     */
    private static List getLocalOnlyConfigurations(List confs) {
        List lst = new ArrayList();
        if(confs == null)
            return lst;
        Iterator iter = confs.iterator();
        while(iter.hasNext()) {
            Model model = (Model) iter.next();
            Object obj = ObjectUtil.getComponentObject(model);
            if(obj instanceof IDevelopmentConfiguration) {
                if(((IDevelopmentConfiguration)obj).isLocalConfiguration())
                    lst.add(model);
            }
        }
        return lst;
    }
    
    private static boolean isOnlyOneViewData(IDevelopmentConfiguration conf, Object root, int level) {
        // With the default server offline, only one view is shown.
        if (!UserValidator.isDefaultServerOnline())
            return true;
        // 1. offline mode
        if (conf != null && conf.isLocalConfiguration())
            return true;
        // 2. Each of the following types:
        if ((level & (SC_VISIBLE_LEVEL | ACTIVE_ONLY | INACTIVE_ONLY | LOCAL_ONLY)) != 0)
            return true;
        // An array of components always gets a single view.
        if (root instanceof IDevelopmentComponentNode[])
            return true;
        // A local configuration root gets a single view, while an online configuration root falls
        // through to false and gets tabs.
        if (root instanceof IDevelopmentConfiguration) {
            if (((IDevelopmentConfiguration) root).isLocalConfiguration())
                return true;
        } else if (root instanceof ICompartmentNode)
            return true;
        else if (root instanceof IDevelopmentComponentNode)
            return true;
        // Reached e.g. with server online, conf and root null and level 6, since 6 sets no SC,
        // ACTIVE_ONLY, INACTIVE_ONLY or LOCAL_ONLY bit.
        return false;
    }
}
