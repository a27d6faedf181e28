package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

/**
 * Proxy for a UI element that holds children. Every createChildAs* method below follows the same
 * steps under the metamodel lock: prepare for modification, validate the name, reject duplicates,
 * then add the new proxy and its state to two parallel child lists and fire events. The two lists
 * must stay index-aligned, so any new factory method has to add to both at the same index.
 */
class UIElementContainerProxy extends UIElementProxy implements
		UIElementContainer {

	/**
	 * Logging location keyed by this class's name; all error messages from the factory methods are
	 * written here.
	 */
	private static final Location sLocation = Location.getLocation(UIElementContainerProxy.class.getName());

	/**
	 * Inserts a new ToolBarDropDownByKey child at the given index in both the proxy list and the
	 * state list. Throws CreateException for an invalid or duplicate name, and wraps any
	 * DataStateException.
	 */
	public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(final String toolBarDropDownByKeyName, final int position)
			throws CreateException {
		String method = "createChildAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		// Locking on the shared metamodel, not on this proxy, serializes the check-then-add
		// sequence against every other change to the model. Without it, two threads could both
		// pass hasChild for the same name. The result variable is declared outside the block so it
		// can be returned after the lock is released.
		synchronized(_mMetamodel) {
			try {
				// Runs before any validation, so a container that cannot be modified fails first
				// with a DataStateException, which is rethrown as CreateException.
				_prepareForModify();

				try {
					// The name is validated before the duplicate lookup, so an illegal name is
					// reported as illegal rather than as a clash.
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" "
							+ "is empty or contains illegal characters";
					// The message is built unconditionally, but the log call is skipped when error
					// logging is off. The CreateException is thrown either way.
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				// Names must be unique among this container's children. The message reports the
				// clash as case-insensitive, so "Tree1" and "tree1" count as the same name.
				if (hasChild(toolBarDropDownByKeyName)) {
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The proxy gets the model root and this container as its parent. It is added only
				// after both checks pass, so a rejected name leaves the children unchanged.
				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				// The proxy is inserted first and its state second at the same position, which
				// keeps the proxy list and the state list index-aligned. With position 0 and
				// children [A, B], both lists become [new, A, B].
				getChildrenCollection().add(position, lProxy);
				// _createState() returns a general state, which is cast to the concrete state type
				// that the state-side children collection holds.
				getUIElementContainerState().getChildrenCollection().add(
						position, (ToolBarDropDownByKeyState)lProxy._createState());

				// Events are fired only when eventing is enabled on the root, and only after both
				// lists hold the child, so listeners always see a consistent container. The
				// parent's "Children" notice comes before the child's own created notice.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				// The only exception this method throws is CreateException. Errors from the data
				// state layer are wrapped, and their cause is kept.
				throw new CreateException(ex);
			}
		}
		// A successful call never returns null, because every failure path above throws.
		return lProxy;
	}

	/**
	 * Appends a ToolBarInputField at the end of both child lists. Otherwise it is identical to the
	 * positional overload.
	 */
	public ToolBarInputField createChildAsToolBarInputField(final String toolBarInputFieldName)
			throws CreateException {
		String method = "createChildAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(toolBarInputFieldName)) {
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				// Appending without an index places the new child last in both lists, so the proxy
				// list and the state list stay aligned.
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(ToolBarInputFieldState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a ToolBarInputField at the given index in both child lists.
	 */
	public ToolBarInputField createChildAsToolBarInputField(final String toolBarInputFieldName, final int position)
			throws CreateException {
		String method = "createChildAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(toolBarInputFieldName)) {
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (ToolBarInputFieldState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a TransparentContainer child at the end of both child lists.
	 */
	public TransparentContainer createChildAsTransparentContainer(final String transparentContainerName)
			throws CreateException {
		String method = "createChildAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(transparentContainerName)) {
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(TransparentContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a TransparentContainer child at the given index in both child lists.
	 */
	public TransparentContainer createChildAsTransparentContainer(final String transparentContainerName, final int position)
			throws CreateException {
		String method = "createChildAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(transparentContainerName)) {
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TransparentContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a Tray child at the end of both child lists.
	 */
	public Tray createChildAsTray(final String trayName)
			throws CreateException {
		String method = "createChildAsTray()";
		TrayProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(TrayState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Tray child at the given index in both child lists.
	 */
	public Tray createChildAsTray(final String trayName, final int position)
			throws CreateException {
		String method = "createChildAsTray()";
		TrayProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TrayState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a Tree child at the end of both child lists.
	 */
	public Tree createChildAsTree(final String treeName)
			throws CreateException {
		String method = "createChildAsTree()";
		TreeProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TreeProxy(_mRoot, treeName, this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(TreeState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Tree child at the given index in both child lists.
	 */
	public Tree createChildAsTree(final String treeName, final int position)
			throws CreateException {
		String method = "createChildAsTree()";
		TreeProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TreeProxy(_mRoot, treeName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TreeState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a plain UIElement child, using the base proxy class rather than a concrete element
	 * type.
	 */
	public UIElement createChildAsUIElement(final String uIElementName)
			throws CreateException {
		String method = "createChildAsUIElement()";
		UIElementProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(UIElementState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a plain UIElement child at the given index in both child lists.
	 */
	public UIElement createChildAsUIElement(final String uIElementName, final int position)
			throws CreateException {
		String method = "createChildAsUIElement()";
		UIElementProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (UIElementState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a nested container. It is an instance of this same class, so it exposes these same
	 * factory methods and containers can nest to any depth.
	 */
	public UIElementContainer createChildAsUIElementContainer(final String uIElementContainerName)
			throws CreateException {
		String method = "createChildAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementContainerName)) {
					String lMessage = "UIElementContainer \"" + uIElementContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The nested container's parent is this proxy. Its own name-uniqueness check
				// covers only its own children, so the same name may appear again at a different
				// level.
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						(UIElementContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a nested container at the given index in both child lists.
	 */
	public UIElementContainer createChildAsUIElementContainer(final String uIElementContainerName, final int position)
			throws CreateException {
		String method = "createChildAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementContainerName)) {
					String lMessage = "UIElementContainer \"" + uIElementContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (UIElementContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
