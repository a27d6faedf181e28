package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

// Proxy of a tool bar. The methods below create tool bar items of each kind (group, IFrame,
// image, input field, invisible element, label and layout), optionally at a given position,
// and register them in the model and its state.
class ToolBarProxy  extends ViewElementProxy
                           implements ToolBar {

  /**
   * Log location named after this class; every create method logs its errors against it.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");

	/**
	 * Appends a new group as the last tool bar item. Name validation, the duplicate check, the
	 * insert and the events all happen under the metamodel lock.
	 */
	public Group createToolBarItemAsGroup(String groupName) throws CreateException {
		String location = "createToolBarItemAsGroup()";
		// All changes lock the shared metamodel, not this proxy. This serializes them with every
		// other edit of the same model, and the name check and the insert cannot interleave with
		// another creation.
		synchronized(_mMetamodel) {
			try {
				// Must run before any check or change. A DataStateException from here, or from the
				// state access below, reaches the outer catch and becomes a CreateException, so
				// callers only ever see CreateException.
				this._prepareForModify();
				try {
					// The name is validated before the duplicate check. An illegal or empty name
					// therefore fails with the naming error, even if a similar name exists.
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					// Logging is skipped when error severity is off for this location. The
					// exception is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// The lookup takes only the name, not the kind. A new group is refused if any tool
				// bar item of any kind already uses that name; the message reports the clash as
				// case-insensitive.
				if (hasToolBarItem(groupName)) {
					String lMessage = "Group \"" + groupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The proxy gets the root and this tool bar as its parent before it is added
				// anywhere.
				GroupProxy lProxy = new GroupProxy(_mRoot, groupName, this);
				this.getToolBarItemsCollection().add(lProxy);
				// The state is added in the same step as the proxy so the two collections stay
				// parallel. The cast matches the state type to the proxy kind created above.
				this.getToolBarState().getToolBarItemsCollection().add((GroupState)lProxy._createState());
				// Events are sent only after both collections hold the new item, so listeners see
				// a consistent tool bar. When eventing is disabled the item is still created, but
				// silently.
				if (_mRoot.isEventingEnabled()) {
					// The container reports the new sub-object under "ToolBarItems" before the new
					// item announces its own creation. Keep this order in every create method.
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
	 * Same as the appending variant, but inserts at the given index. The index is passed unchanged
	 * to both collections.
	 */
	public Group createToolBarItemAsGroup(String groupName, int position) throws CreateException {
		// Both overloads log under the same method name, so log entries do not show which variant
		// failed.
		String location = "createToolBarItemAsGroup()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(groupName)) {
					String lMessage = "Group \"" + groupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				GroupProxy lProxy = new GroupProxy(_mRoot, groupName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				// Insert the state at the same index as the proxy, so entry i of the proxy list
				// and entry i of the state list always describe the same item. For example, with
				// items [A, B] and position 1, the new group lands between A and B in both lists.
				this.getToolBarState().getToolBarItemsCollection().add(position, (GroupState)lProxy._createState());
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
	 * Appends a new IFrame item; the rules are the same as for groups, including the name clash
	 * with items of any kind.
	 */
	public IFrame createToolBarItemAsIFrame(String iFrameName) throws CreateException {
		String location = "createToolBarItemAsIFrame()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(iFrameName)) {
					String lMessage = "IFrame \"" + iFrameName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				IFrameProxy lProxy = new IFrameProxy(_mRoot, iFrameName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((IFrameState)lProxy._createState());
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
	 * Inserts an IFrame at the given index in both the proxy list and the state list.
	 */
	public IFrame createToolBarItemAsIFrame(String iFrameName, int position) throws CreateException {
		String location = "createToolBarItemAsIFrame()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(iFrameName)) {
					String lMessage = "IFrame \"" + iFrameName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				IFrameProxy lProxy = new IFrameProxy(_mRoot, iFrameName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (IFrameState)lProxy._createState());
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
	 * Appends a new image item. The order of steps matches the group variant.
	 */
	public Image createToolBarItemAsImage(String imageName) throws CreateException {
		String location = "createToolBarItemAsImage()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(imageName)) {
					String lMessage = "Image \"" + imageName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ImageProxy lProxy = new ImageProxy(_mRoot, imageName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((ImageState)lProxy._createState());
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
	 * Inserts an image at the given index; the same index keeps proxies and states aligned.
	 */
	public Image createToolBarItemAsImage(String imageName, int position) throws CreateException {
		String location = "createToolBarItemAsImage()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(imageName)) {
					String lMessage = "Image \"" + imageName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ImageProxy lProxy = new ImageProxy(_mRoot, imageName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (ImageState)lProxy._createState());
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
	 * Appends a new input field item, rejecting illegal names and names already used by any item.
	 */
	public InputField createToolBarItemAsInputField(String inputFieldName) throws CreateException {
		String location = "createToolBarItemAsInputField()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((InputFieldState)lProxy._createState());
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
	 * Inserts an input field at the given index in both collections.
	 */
	public InputField createToolBarItemAsInputField(String inputFieldName, int position) throws CreateException {
		String location = "createToolBarItemAsInputField()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (InputFieldState)lProxy._createState());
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
	 * Appends a new invisible element item. The order of checks, inserts and events matches the
	 * other kinds.
	 */
	public InvisibleElement createToolBarItemAsInvisibleElement(String invisibleElementName) throws CreateException {
		String location = "createToolBarItemAsInvisibleElement()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((InvisibleElementState)lProxy._createState());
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
	 * Inserts an invisible element at the given index in both collections.
	 */
	public InvisibleElement createToolBarItemAsInvisibleElement(String invisibleElementName, int position) throws CreateException {
		String location = "createToolBarItemAsInvisibleElement()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (InvisibleElementState)lProxy._createState());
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
	 * Appends a new label item, with the same name checks as the other kinds.
	 */
	public Label createToolBarItemAsLabel(String labelName) throws CreateException {
		String location = "createToolBarItemAsLabel()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LabelProxy lProxy = new LabelProxy(_mRoot, labelName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((LabelState)lProxy._createState());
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
	 * Inserts a label at the given index in both collections.
	 */
	public Label createToolBarItemAsLabel(String labelName, int position) throws CreateException {
		String location = "createToolBarItemAsLabel()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LabelProxy lProxy = new LabelProxy(_mRoot, labelName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (LabelState)lProxy._createState());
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
	 * Appends a new layout item, with the same name checks as the other kinds.
	 */
	public Layout createToolBarItemAsLayout(String layoutName) throws CreateException {
		String location = "createToolBarItemAsLayout()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LayoutProxy lProxy = new LayoutProxy(_mRoot, layoutName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((LayoutState)lProxy._createState());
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
	 * Inserts a layout at the given index in both collections.
	 */
	public Layout createToolBarItemAsLayout(String layoutName, int position) throws CreateException {
		String location = "createToolBarItemAsLayout()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LayoutProxy lProxy = new LayoutProxy(_mRoot, layoutName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (LayoutState)lProxy._createState());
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
