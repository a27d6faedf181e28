package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.tc.logging.Location;

/**
 * Proxy for a ToolBar. Each create method adds one named toolbar item and keeps the proxy item
 * list and the state item list in step. Every create method follows the same order: lock the
 * metamodel, prepare for modification, validate the name, reject a duplicate, add to both lists,
 * then fire events.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {
	/**
	 * The location for logging and tracing of this class.
	 */
	private static final Location sLocation = Location.getLocation(ToolBarProxy.class.getName());

	
	/**
	 * Appends a ToolBarSeparator as the last toolbar item and returns its proxy. Throws
	 * CreateException for an illegal or duplicate name or when the model cannot be modified.
	 */
	public ToolBarSeparator createToolBarItemAsToolBarSeparator(String toolBarSeparatorName) throws CreateException {
		String method = "createToolBarItemAsToolBarSeparator()";
		// Locks the shared metamodel rather than this proxy, so changes made through any proxy of
		// the same metamodel are serialized. The duplicate check and both inserts below therefore
		// act as one step for other threads.
		synchronized (_mMetamodel) { 
            try {
                // Runs before any validation, so a model that cannot be modified fails first. Its
                // DataStateException is wrapped into a CreateException by the outer catch.
                _prepareForModify();
                
                try {
                    // Rejects empty or illegal names before any proxy is built. The
                    // IllegalNamingException is kept as the cause of the CreateException so the
                    // naming service's reason is not lost.
                    sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarSeparator name " + "\"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
                    // Logging happens only when error severity is enabled for this location. The
                    // CreateException is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                // hasToolBarItem receives only the name, not the item kind, so the same check
                // applies whichever kind is being created. On a duplicate, nothing has been added
                // yet and the toolbar stays unchanged.
                if (hasToolBarItem(toolBarSeparatorName)) {
                    String lMessage = "ToolBarSeparator " + "\"" + toolBarSeparatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                // The new proxy shares this proxy's root and gets this toolbar as its parent.
                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
                // The proxy goes into this proxy's item list and its freshly created state into
                // the toolbar state's item list. Both lists grow by one and keep the same order.
                getToolBarItemsCollection().add(lProxy);
                // The cast narrows the created state to the element type stored in the toolbar
                // state's item collection.
                getToolBarState().getToolBarItemsCollection().add((ToolBarSeparatorState) lProxy._createState());
                
                // Events go out only after both lists hold the new item, so listeners find it in
                // the model. The parent's sub-object notification under the "ToolBarItems" role
                // comes before the item's own creation notification. With eventing off, the item
                // is still created and returned, but no event is sent.
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                // Wraps data-state failures, including those from _prepareForModify, so callers
                // only need to handle CreateException.
                throw new CreateException(ex);
            }
        }
	}

    /**
     * Works like the appending overload but inserts at position in both lists. Example: with items
     * A, B, C, position 1 gives A, new, B, C in the proxy list and the same order in the state
     * list.
     */
    public ToolBarSeparator createToolBarItemAsToolBarSeparator(String toolBarSeparatorName, int position) throws CreateException {
        // This method string equals the one in the appending overload, so log entries do not tell
        // the two overloads apart.
        String method = "createToolBarItemAsToolBarSeparator()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarSeparator name " + "\"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(toolBarSeparatorName)) {
                    String lMessage = "ToolBarSeparator " + "\"" + toolBarSeparatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
                // Both inserts use the same position, so the proxy list and the state list must
                // already have the same length and order. Only then do the new proxy and its state
                // end up at the same index.
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
	}
	   
    /**
     * Appends a TransparentContainer as the last toolbar item. The steps and failure cases match
     * createToolBarItemAsToolBarSeparator.
     */
    public TransparentContainer createToolBarItemAsTransparentContainer(String transparentContainerName) throws CreateException {
        String method = "createToolBarItemAsTransparentContainer()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(transparentContainerName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TransparentContainer name " + "\"" + transparentContainerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(transparentContainerName)) {
                    String lMessage = "TransparentContainer " + "\"" + transparentContainerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TransparentContainerState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TransparentContainer at position in both item lists. The same index must hold in
     * the proxy list and the state list.
     */
    public TransparentContainer createToolBarItemAsTransparentContainer(String transparentContainerName, int position) throws CreateException {
        String method = "createToolBarItemAsTransparentContainer()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(transparentContainerName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TransparentContainer name " + "\"" + transparentContainerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(transparentContainerName)) {
                    String lMessage = "TransparentContainer " + "\"" + transparentContainerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TransparentContainerState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a Tray as the last toolbar item. The steps and failure cases match the other create
     * methods of this class.
     */
    public Tray createToolBarItemAsTray(String trayName) throws CreateException {
        String method = "createToolBarItemAsTray()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(trayName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tray name " + "\"" + trayName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(trayName)) {
                    String lMessage = "Tray " + "\"" + trayName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TrayProxy lProxy = new TrayProxy(_mRoot, trayName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TrayState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a Tray at position in both item lists. The same index must hold in the proxy list
     * and the state list.
     */
    public Tray createToolBarItemAsTray(String trayName, int position) throws CreateException {
        String method = "createToolBarItemAsTray()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(trayName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tray name " + "\"" + trayName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(trayName)) {
                    String lMessage = "Tray " + "\"" + trayName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TrayProxy lProxy = new TrayProxy(_mRoot, trayName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TrayState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a Tree as the last toolbar item. The steps and failure cases match the other create
     * methods of this class.
     */
    public Tree createToolBarItemAsTree(String treeName) throws CreateException {
        String method = "createToolBarItemAsTree()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tree name " + "\"" + treeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeName)) {
                    String lMessage = "Tree " + "\"" + treeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeProxy lProxy = new TreeProxy(_mRoot, treeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a Tree at position in both item lists. The same index must hold in the proxy list
     * and the state list.
     */
    public Tree createToolBarItemAsTree(String treeName, int position) throws CreateException {
        String method = "createToolBarItemAsTree()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tree name " + "\"" + treeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeName)) {
                    String lMessage = "Tree " + "\"" + treeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeProxy lProxy = new TreeProxy(_mRoot, treeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a TreeItemType as the last toolbar item. The steps and failure cases match the other
     * create methods of this class.
     */
    public TreeItemType createToolBarItemAsTreeItemType(String treeItemTypeName) throws CreateException {
        String method = "createToolBarItemAsTreeItemType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeItemTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeItemType name " + "\"" + treeItemTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeItemTypeName)) {
                    String lMessage = "TreeItemType " + "\"" + treeItemTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeItemTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TreeItemType at position in both item lists. The same index must hold in the proxy
     * list and the state list.
     */
    public TreeItemType createToolBarItemAsTreeItemType(String treeItemTypeName, int position) throws CreateException {
        String method = "createToolBarItemAsTreeItemType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeItemTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeItemType name " + "\"" + treeItemTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeItemTypeName)) {
                    String lMessage = "TreeItemType " + "\"" + treeItemTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeItemTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a TreeNodeType as the last toolbar item. The steps and failure cases match the other
     * create methods of this class.
     */
    public TreeNodeType createToolBarItemAsTreeNodeType(String treeNodeTypeName) throws CreateException {
        String method = "createToolBarItemAsTreeNodeType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeNodeType name " + "\"" + treeNodeTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeNodeTypeName)) {
                    String lMessage = "TreeNodeType " + "\"" + treeNodeTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeNodeTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TreeNodeType at position in both item lists. The same index must hold in the proxy
     * list and the state list.
     */
    public TreeNodeType createToolBarItemAsTreeNodeType(String treeNodeTypeName, int position) throws CreateException {
        String method = "createToolBarItemAsTreeNodeType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeNodeType name " + "\"" + treeNodeTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeNodeTypeName)) {
                    String lMessage = "TreeNodeType " + "\"" + treeNodeTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeNodeTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a plain UIElement as the last toolbar item. The steps and failure cases match the
     * other create methods of this class.
     */
    public UIElement createToolBarItemAsUIElement(String uIElementName) throws CreateException {
        String method = "createToolBarItemAsUIElement()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(uIElementName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "UIElement name " + "\"" + uIElementName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(uIElementName)) {
                    String lMessage = "UIElement " + "\"" + uIElementName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                UIElementProxy lProxy = new UIElementProxy(_mRoot, uIElementName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((UIElementState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
}
