package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

// Methods that create aggregated view elements (trays, trees, tree item types,
// tree node types, UI elements, UI element containers and view container UI
// elements), each checking the name and duplicates before adding the new object.
class ViewElementAggregationProxy
	extends CommonDevelopmentObjectProxy
	implements ViewElementAggregation {
		
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

	public Tray createAggregatedObjectAsTray(String trayName, int position) throws CreateException {
		final String method = "createAggregatedObjectAsTray()";
		TrayProxy lProxy;
		// Every create method locks the shared metamodel, so the name check, the duplicate check
		// and both list inserts run as one step against other callers that lock the same object.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation, so a DataStateException here aborts the call
				// before the name is checked or anything is added.
				_prepareForModify();
				try {
					// The name is checked for legal form before the duplicate lookup, so an
					// illegal name is always reported as illegal, never as already existing.
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tray name \"" + trayName + "\" is empty or contains illegal characters";
					// The message is built either way; this guard only skips the log call when
					// error severity is off for this location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The IllegalNamingException is kept as the cause, so callers can still see
					// the naming rule that was broken.
					throw new CreateException(lMessage, ex);
				}
				// The message reports the duplicate lookup as case-insensitive, so names differing
				// only in case collide.
				if (hasAggregatedObject(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				// The proxy list and the state list are filled at the same index, so entry i of
				// one belongs to entry i of the other; both inserts must always use the same
				// position.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TrayState) lProxy._createState());
				// Events fire only after both lists hold the new object, so listeners always see
				// it in place. The parent's sub-object event comes before the child's own creation
				// event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// Any DataStateException from the steps above reaches callers only as a
				// CreateException.
				throw new CreateException(ex);
			}
		}
		// Every path inside the lock either assigns the proxy or throws, so the value returned
		// here is never left unset.
		return lProxy;
	}

	/**
	 * Appends a tree at the end of both lists; otherwise the same checks and event order as the
	 * positioned variant.
	 */
	public Tree createAggregatedObjectAsTree(String treeName) throws CreateException {
		// The log text is shared with the positioned overload, so log entries do not tell the two
		// apart.
		final String method = "createAggregatedObjectAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tree name \"" + treeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				// Without a position both lists append, which keeps their entries aligned as long
				// as they had equal length before.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree at the given index of both the proxy list and the state list.
	 */
	public Tree createAggregatedObjectAsTree(String treeName, int position) throws CreateException {
		final String method = "createAggregatedObjectAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tree name \"" + treeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				// Same index in both lists, as for trays, to keep proxies and states paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree item type; the rules are the same as for trees.
	 */
	public TreeItemType createAggregatedObjectAsTreeItemType(String treeItemTypeName)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeItemType name \""
							+ treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeItemTypeName)) {
					String lMessage =
						"TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeItemTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree item type at the given index of both lists.
	 */
	public TreeItemType createAggregatedObjectAsTreeItemType(String treeItemTypeName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeItemType name \""
							+ treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeItemTypeName)) {
					String lMessage =
						"TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeItemTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree node type; the rules are the same as for trees.
	 */
	public TreeNodeType createAggregatedObjectAsTreeNodeType(String treeNodeTypeName)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeNodeType name \""
							+ treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeNodeTypeName)) {
					String lMessage =
						"TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeNodeTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree node type at the given index of both lists.
	 */
	public TreeNodeType createAggregatedObjectAsTreeNodeType(String treeNodeTypeName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeNodeType name \""
							+ treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeNodeTypeName)) {
					String lMessage =
						"TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeNodeTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element; the name must pass the naming check and be unused in this aggregation.
	 */
	public UIElement createAggregatedObjectAsUIElement(String uIElementName) throws CreateException {
		final String method = "createAggregatedObjectAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(UIElementState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element at the given index of both lists.
	 */
	public UIElement createAggregatedObjectAsUIElement(String uIElementName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(UIElementState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element container; the rules are the same as for UI elements.
	 */
	public UIElementContainer createAggregatedObjectAsUIElementContainer(String uIElementContainerName)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementContainerName)) {
					String lMessage =
						"UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(UIElementContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element container at the given index of both lists.
	 */
	public UIElementContainer createAggregatedObjectAsUIElementContainer(
		String uIElementContainerName,
		int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementContainerName)) {
					String lMessage =
						"UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(UIElementContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a view container UI element; this type has only the appending form here.
	 */
	public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(String viewContainerUIElementName)
		throws CreateException {
		final String method = "createAggregatedObjectAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(viewContainerUIElementName)) {
					String lMessage =
						"ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(ViewContainerUIElementState) lProxy._createState());
				// As in the other methods, the parent's event fires before the child's creation
				// event, and neither fires with eventing off.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
