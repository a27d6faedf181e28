package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view that holds at most one root UI element container. Every create method below
 * follows the same steps: validate the name, reject a second root, build the proxy and its state,
 * then fire events if enabled.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

	/**
	 * Shared by every method here, so each error entry is logged under this class's location name.
	 */
	static private final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

	/**
	 * Null until a create method succeeds. The base proxy type lets one field hold whichever
	 * element kind was chosen, and the typed return casts rely on that.
	 */
	private ViewElementProxy mRootUIElementContainer = null;
	
	/**
	 * Creates the root as FlowData under the given name. Throws CreateException if the name is
	 * rejected or a root already exists. A DataStateException from preparing or creating state is
	 * rethrown wrapped in CreateException, so callers handle one checked type.
	 */
	public FlowData createRootUIElementContainerAsFlowData(String flowDataName) throws CreateException {
		final String method = "createRootUIElementContainerAsFlowData()";
		// All create methods here lock the same metamodel monitor. Two callers on this view
		// therefore cannot both pass the existence check and both assign the root.
		synchronized (_mMetamodel) {
			try {
				// Runs before any validation, so a failure here surfaces as a wrapped
				// DataStateException even when the name is also illegal.
				_prepareForModify();
				try {
					// The name is checked before the existence check. An illegal name is reported
					// as a naming error even when a root is already present.
					sNamingService.checkDevelopmentObjectName(flowDataName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "FlowData name \"" + flowDataName + "\" is empty or contains illegal characters";
					// The message string is built either way; the guard only skips writing it when
					// error severity is off for this location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Only one root per view. Without this check a second call would replace the field
				// and the stored state.
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The proxy is assigned to the field before its state exists, and the state is
				// then created from that proxy.
				mRootUIElementContainer = new FlowDataProxy(_mRoot, flowDataName, this);
				// The generic state returned by the proxy is cast to the FlowData state type that
				// the view state setter takes for this variant.
				getViewState().setRootUIElementContainer((FlowDataState) ((FlowDataProxy) mRootUIElementContainer)._createState());
				// With eventing off, the root is still created and stored, but no listener hears
				// of it.
				if (_mRoot.isEventingEnabled()) {
					// The view announces the new sub-object under the role name
					// "RootUIElementContainer" before the element announces its own creation.
					// Listeners on the view therefore see the parent-side event first.
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((FlowData) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses "RootUIElementContainer" as the default name, the same string used as the role name in
	 * creation events.
	 */
	public FlowLayout createRootUIElementContainerAsFlowLayout() throws CreateException {
		return this.createRootUIElementContainerAsFlowLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a FlowLayout root.
	 */
	public FlowLayout createRootUIElementContainerAsFlowLayout(String flowLayoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsFlowLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(flowLayoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "FlowLayout name \"" + flowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
				getViewState().setRootUIElementContainer((FlowLayoutState) ((FlowLayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((FlowLayout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public GridData createRootUIElementContainerAsGridData() throws CreateException {
		return this.createRootUIElementContainerAsGridData("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a GridData root.
	 */
	public GridData createRootUIElementContainerAsGridData(String gridDataName) throws CreateException {
		final String method = "createRootUIElementContainerAsGridData()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(gridDataName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "GridData name \"" + gridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GridDataProxy(_mRoot, gridDataName, this);
				getViewState().setRootUIElementContainer((GridDataState) ((GridDataProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((GridData) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public GridLayout createRootUIElementContainerAsGridLayout() throws CreateException {
		return this.createRootUIElementContainerAsGridLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a GridLayout root.
	 */
	public GridLayout createRootUIElementContainerAsGridLayout(String gridLayoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsGridLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(gridLayoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "GridLayout name \"" + gridLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GridLayoutProxy(_mRoot, gridLayoutName, this);
				getViewState().setRootUIElementContainer((GridLayoutState) ((GridLayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((GridLayout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Group createRootUIElementContainerAsGroup() throws CreateException {
		return this.createRootUIElementContainerAsGroup("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Group root.
	 */
	public Group createRootUIElementContainerAsGroup(String groupName) throws CreateException {
		final String method = "createRootUIElementContainerAsGroup()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GroupProxy(_mRoot, groupName, this);
				getViewState().setRootUIElementContainer((GroupState) ((GroupProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Group) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public IFrame createRootUIElementContainerAsIFrame() throws CreateException {
		return this.createRootUIElementContainerAsIFrame("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an IFrame root.
	 */
	public IFrame createRootUIElementContainerAsIFrame(String iFrameName) throws CreateException {
		final String method = "createRootUIElementContainerAsIFrame()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new IFrameProxy(_mRoot, iFrameName, this);
				getViewState().setRootUIElementContainer((IFrameState) ((IFrameProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((IFrame) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Image createRootUIElementContainerAsImage() throws CreateException {
		return this.createRootUIElementContainerAsImage("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an Image root.
	 */
	public Image createRootUIElementContainerAsImage(String imageName) throws CreateException {
		final String method = "createRootUIElementContainerAsImage()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new ImageProxy(_mRoot, imageName, this);
				getViewState().setRootUIElementContainer((ImageState) ((ImageProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Image) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public InputField createRootUIElementContainerAsInputField() throws CreateException {
		return this.createRootUIElementContainerAsInputField("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an InputField root.
	 */
	public InputField createRootUIElementContainerAsInputField(String inputFieldName) throws CreateException {
		final String method = "createRootUIElementContainerAsInputField()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new InputFieldProxy(_mRoot, inputFieldName, this);
				getViewState().setRootUIElementContainer((InputFieldState) ((InputFieldProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((InputField) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public InvisibleElement createRootUIElementContainerAsInvisibleElement() throws CreateException {
		return this.createRootUIElementContainerAsInvisibleElement("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an InvisibleElement root.
	 */
	public InvisibleElement createRootUIElementContainerAsInvisibleElement(String invisibleElementName) throws CreateException {
		final String method = "createRootUIElementContainerAsInvisibleElement()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				getViewState().setRootUIElementContainer((InvisibleElementState) ((InvisibleElementProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((InvisibleElement) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Label createRootUIElementContainerAsLabel() throws CreateException {
		return this.createRootUIElementContainerAsLabel("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Label root.
	 */
	public Label createRootUIElementContainerAsLabel(String labelName) throws CreateException {
		final String method = "createRootUIElementContainerAsLabel()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new LabelProxy(_mRoot, labelName, this);
				getViewState().setRootUIElementContainer((LabelState) ((LabelProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Label) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Layout createRootUIElementContainerAsLayout() throws CreateException {
		return this.createRootUIElementContainerAsLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Layout root. Whichever
	 * variant is created first occupies the single root slot, and every later create call fails.
	 */
	public Layout createRootUIElementContainerAsLayout(String layoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new LayoutProxy(_mRoot, layoutName, this);
				getViewState().setRootUIElementContainer((LayoutState) ((LayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Layout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

}
