package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.tc.logging.Location;

/**
 * View proxy whose createContextMenuAs... methods all follow the same steps under the metamodel
 * lock: prepare for modification, check the name, reject a duplicate, build the proxy, add the
 * proxy and its state to their two lists, then send events. Any failure ends in a CreateException.
 */
class ViewProxy extends AbstractViewProxy implements View,
		CoreMainDevelopmentObject {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

	//*** Context menus *********************************************************************

	public Tray createContextMenuAsTray(String trayName, int position)
			throws CreateException {
		// Used as the method label in log entries. Overloads share the same label, so a log entry
		// does not tell them apart.
		final String method = "createContextMenuAsTray()";
		TrayProxy lProxy;
		// All checks and both inserts run while holding the metamodel lock. No other thread can
		// add a context menu with the same name between the duplicate check and the insert.
		synchronized (_mMetamodel) {
			try {
				// This runs before anything is touched. A DataStateException from here or from the
				// later steps is rethrown as a CreateException by the outer catch.
				_prepareForModify();
				try {
					// The name is checked before any proxy is built, so a rejected name leaves
					// both lists unchanged.
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName
							+ "\" is empty or contains illegal characters";
					// The log line is written only when error severity is enabled, but the
					// exception is thrown either way.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				// Every context menu kind goes into one shared collection, so the name must be
				// unique across trays, trees, tree item and node types, UI elements and
				// containers. The message states that case is ignored in this comparison.
				if (hasContextMenu(trayName)) {
					String lMessage = "Tray \"" + trayName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				// The new proxy and its state go in at the same position. This keeps the proxy
				// list and the view state list index-aligned, so any change must insert into both
				// lists or into neither.
				getContextMenusCollection().add(position, lProxy);
				// The new proxy creates its own state, which is cast to TrayState here. The cast
				// fails at run time if TrayProxy returns any other state type.
				getViewState().getContextMenusCollection().add(position,
						((TrayState) lProxy._createState()));
				// Events fire only after both lists hold the new entry, so listeners see the
				// finished view. The view's sub-object event is sent before the tray's own
				// creation event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		// The proxy is returned only after it has been added to both lists.
		return lProxy;
	}

	/**
	 * Without a position, the new tree is appended to the end of both lists. Appending keeps proxy
	 * and state at the same index.
	 */
	public Tree createContextMenuAsTree(String treeName)
			throws CreateException {
		final String method = "createContextMenuAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeName)) {
					String lMessage = "Tree \"" + treeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				getContextMenusCollection().add(lProxy);
				// Must stay paired with the append above so the state lands at the same index as
				// its proxy.
				getViewState().getContextMenusCollection().add(
						((TreeState) lProxy._createState()));
				// Events fire only once both lists are updated, the view's event first and the
				// tree's own event second.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same steps as the appending overload, but inserts at the given position in both lists.
	 */
	public Tree createContextMenuAsTree(String treeName, int position)
			throws CreateException {
		final String method = "createContextMenuAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeName)) {
					String lMessage = "Tree \"" + treeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above, so the two lists stay aligned.
				getViewState().getContextMenusCollection().add(position,
						((TreeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree item type to both lists. The name must not collide with any existing context
	 * menu, whatever its kind.
	 */
	public TreeItemType createContextMenuAsTreeItemType(String treeItemTypeName)
			throws CreateException {
		final String method = "createContextMenuAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeItemType name \"" + treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeItemTypeName)) {
					String lMessage = "TreeItemType \"" + treeItemTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				getContextMenusCollection().add(lProxy);
				// The state is cast to TreeItemTypeState and added at the same index as its proxy.
				getViewState().getContextMenusCollection().add(
						((TreeItemTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree item type at the given position in both lists.
	 */
	public TreeItemType createContextMenuAsTreeItemType(
			String treeItemTypeName, int position) throws CreateException {
		final String method = "createContextMenuAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeItemType name \"" + treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeItemTypeName)) {
					String lMessage = "TreeItemType \"" + treeItemTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert, keeping the lists index-aligned.
				getViewState().getContextMenusCollection().add(position,
						((TreeItemTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree node type to both lists, after the same name and duplicate checks.
	 */
	public TreeNodeType createContextMenuAsTreeNodeType(String treeNodeTypeName)
			throws CreateException {
		final String method = "createContextMenuAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeNodeType name \"" + treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeNodeTypeName)) {
					String lMessage = "TreeNodeType \"" + treeNodeTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append above; the state must land at the matching index.
				getViewState().getContextMenusCollection().add(
						((TreeNodeTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree node type at the given position in both lists.
	 */
	public TreeNodeType createContextMenuAsTreeNodeType(
			String treeNodeTypeName, int position) throws CreateException {
		final String method = "createContextMenuAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeNodeType name \"" + treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeNodeTypeName)) {
					String lMessage = "TreeNodeType \"" + treeNodeTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((TreeNodeTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a plain UI element as a context menu to both lists.
	 */
	public UIElement createContextMenuAsUIElement(String uIElementName)
			throws CreateException {
		final String method = "createContextMenuAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to UIElementState.
				getViewState().getContextMenusCollection().add(
						((UIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element at the given position in both lists.
	 */
	public UIElement createContextMenuAsUIElement(String uIElementName,
			int position) throws CreateException {
		final String method = "createContextMenuAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((UIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element container to both lists.
	 */
	public UIElementContainer createContextMenuAsUIElementContainer(
			String uIElementContainerName) throws CreateException {
		final String method = "createContextMenuAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementContainerName)) {
					String lMessage = "UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot,
						uIElementContainerName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to UIElementContainerState.
				getViewState().getContextMenusCollection().add(
						((UIElementContainerState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element container at the given position in both lists.
	 */
	public UIElementContainer createContextMenuAsUIElementContainer(
			String uIElementContainerName, int position)
			throws CreateException {
		final String method = "createContextMenuAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementContainerName)) {
					String lMessage = "UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot,
						uIElementContainerName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((UIElementContainerState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a view container UI element to both lists.
	 */
	public ViewContainerUIElement createContextMenuAsViewContainerUIElement(
			String viewContainerUIElementName) throws CreateException {
		final String method = "createContextMenuAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(viewContainerUIElementName)) {
					String lMessage = "ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot,
						viewContainerUIElementName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to ViewContainerUIElementState.
				getViewState().getContextMenusCollection().add(
						((ViewContainerUIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a view container UI element at the given position in both lists.
	 */
	public ViewContainerUIElement createContextMenuAsViewContainerUIElement(
			String viewContainerUIElementName, int position)
			throws CreateException {
		final String method = "createContextMenuAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(viewContainerUIElementName)) {
					String lMessage = "ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot,
						viewContainerUIElementName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above, keeping the two lists aligned.
				getViewState().getContextMenusCollection().add(position,
						((ViewContainerUIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
}
