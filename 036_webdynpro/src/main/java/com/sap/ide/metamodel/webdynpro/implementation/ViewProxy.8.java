package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a view. Every create method below runs the same steps while holding the metamodel
 * lock: prepare the view for modification, validate the name, reject a name already used by any
 * context menu, build the proxy, add the proxy and its state to their context menu collections,
 * then notify if eventing is on. Only the proxy class and the state cast differ between the
 * element types.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

	/**
	 * Logging location keyed by this class's fully qualified name; the error traces in the create
	 * methods are written against it.
	 */
	private static final Location sLocation =  Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

	/**
	 * Appends a context menu of the given name of the type {@link InputField} to the {@link View}.
	 *
	 * @param inputFieldName
	 *        name of the context menu
	 * @return new context menu
	 */
	public InputField createContextMenuAsInputField(String inputFieldName) throws CreateException {
		// Used only as the method label in error traces. Both overloads share it, so a trace does
		// not tell the appending and inserting variants apart.
		final String m = "createContextMenuAsInputField()";
		InputFieldProxy lProxy;

		// The lock is the whole metamodel, not just this view, so no other change to the model can
		// interleave between the duplicate check and the two adds below.
		synchronized (_mMetamodel) {
			// Any DataStateException from these steps leaves as a CreateException, so callers only
			// have to handle CreateException.
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch (IllegalNamingException ex) {
					// Empty names and names with illegal characters get the same message; the
					// naming exception stays attached as the cause.
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					// The message is built before this guard because the exception below needs it
					// whether or not error tracing is enabled.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(inputFieldName)) {
					// hasContextMenu is given only the name, so a context menu of any type with
					// this name blocks the new one, not just another InputField.
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					// No cause is attached here because this class detects the clash itself rather
					// than catching an exception.
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// The state is added to the view state's collection right after the proxy is added
				// to the proxy collection, keeping both lists in the same order. The cast has to
				// match the proxy class created above.
				getViewState().getContextMenusCollection().add((InputFieldState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					// Sent only after both collections hold the new element, so listeners already
					// find it in the view. The view is notified before the new object.
					// "ContextMenus" names the relation the object was added to. When eventing is
					// disabled, creation sends no notifications.
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// The DataStateException is passed to CreateException as it is, with no extra
				// message.
				throw new CreateException(ex);
			}
		}

		// lProxy is assigned on every path that reaches this line, because all other paths throw.
		// The caller gets the same instance that was added to the proxy collection.
		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of type {@link InputField} at the given <code>position</code>
	 * into the {@link View}.
	 *
	 * @param inputFieldName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public InputField createContextMenuAsInputField(String inputFieldName, int position) throws CreateException{
		// Same steps and checks as the appending overload; only the two adds take a position.
		final String m = "createContextMenuAsInputField()";
		InputFieldProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// position goes unchecked to both collections, so it must be valid for both. Using
				// the same index for the proxy and the state keeps their entries matched by index.
				getViewState().getContextMenusCollection().add(position, (InputFieldState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					// Notification happens only after both inserts, exactly as in the appending
					// overload.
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
	 * Appends a context menu of the given name of the type {@link InvisibleElement}
	 * to the {@link View}.
	 *
	 * @param invisibleElementName
	 *        name of the context menu
	 * @return new context menu
	 */
	public InvisibleElement createContextMenuAsInvisibleElement(String invisibleElementName) throws CreateException{
		final String m = "createContextMenuAsInvisibleElement()";
		// Steps match createContextMenuAsInputField; only the proxy class and the state cast
		// differ.
		InvisibleElementProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(invisibleElementName)) {
					// The clash check is not limited to invisible elements; a context menu of
					// another type with this name also blocks creation.
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// InvisibleElementProxy pairs with InvisibleElementState here; change them
				// together.
				getViewState().getContextMenusCollection().add((InvisibleElementState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Inserts a context menu of the given name of the type {@link InvisibleElement}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param invisibleElementName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public InvisibleElement createContextMenuAsInvisibleElement(String invisibleElementName, int position) throws CreateException{
		final String m = "createContextMenuAsInvisibleElement()";
		InvisibleElementProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned, and position
				// is not range-checked here.
				getViewState().getContextMenusCollection().add(position, (InvisibleElementState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Appends a context menu of the given name of the type {@link Label} to the {@link View}.
	 *
	 * @param labelName
	 *        name of the context menu
	 * @return new context menu
	 */
	public Label createContextMenuAsLabel(String labelName) throws CreateException{
		final String m = "createContextMenuAsLabel()";
		// Steps match the other create methods; only LabelProxy and LabelState differ.
		LabelProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(labelName)) {
					// Any existing context menu with this name blocks the label, whatever its
					// type.
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LabelProxy(_mRoot, labelName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LabelProxy pairs with LabelState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LabelState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Inserts a context menu of the given name of the type {@link Label}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param labelName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public Label createContextMenuAsLabel(String labelName, int position) throws CreateException{
		final String m = "createContextMenuAsLabel()";
		LabelProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LabelProxy(_mRoot, labelName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// position is used unchecked for both collections, as in the other inserting
				// overloads.
				getViewState().getContextMenusCollection().add(position, (LabelState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Appends a context menu of the given name of the type {@link Layout} to the {@link View}.
	 *
	 * @param layoutName
	 *        name of the context menu
	 * @return new context menu
	 */
	public Layout createContextMenuAsLayout(String layoutName) throws CreateException{
		final String m = "createContextMenuAsLayout()";
		// Steps match the other create methods; only LayoutProxy and LayoutState differ.
		LayoutProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutName)) {
					// Any existing context menu with this name blocks the layout, whatever its
					// type.
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutProxy(_mRoot, layoutName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LayoutProxy pairs with LayoutState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LayoutState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Inserts a context menu of the given name of the type {@link Layout}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param layoutName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public Layout createContextMenuAsLayout(String layoutName, int position) throws CreateException{
		final String m = "createContextMenuAsLayout()";
		LayoutProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutProxy(_mRoot, layoutName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LayoutState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Appends a context menu of the given name of the type {@link LayoutData} to the {@link View}.
	 *
	 * @param layoutDataName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LayoutData createContextMenuAsLayoutData(String layoutDataName) throws CreateException{
		final String m = "createContextMenuAsLayoutData()";
		// Steps match the other create methods; only LayoutDataProxy and LayoutDataState differ.
		LayoutDataProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutDataName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutDataName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutDataProxy(_mRoot, layoutDataName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LayoutDataProxy pairs with LayoutDataState; the cast must follow the proxy
				// class.
				getViewState().getContextMenusCollection().add((LayoutDataState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Inserts a context menu of the given name of the type {@link LayoutData}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param layoutDataName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public LayoutData createContextMenuAsLayoutData(String layoutDataName, int position) throws CreateException{
		final String m = "createContextMenuAsLayoutData()";
		LayoutDataProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutDataName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutDataName)) {
					String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutDataProxy(_mRoot, layoutDataName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LayoutDataState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Appends a context menu of the given name of the type {@link LinkToAction} to the {@link View}.
	 *
	 * @param linkToActionName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LinkToAction createContextMenuAsLinkToAction(String linkToActionName) throws CreateException{
		final String m = "createContextMenuAsLinkToAction()";
		// Steps match the other create methods; only LinkToActionProxy and LinkToActionState
		// differ.
		LinkToActionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToActionName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToActionName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LinkToActionProxy pairs with LinkToActionState; the cast must follow the proxy
				// class.
				getViewState().getContextMenusCollection().add((LinkToActionState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Inserts a context menu of the given name of the type {@link LinkToAction}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param linkToActionName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public LinkToAction createContextMenuAsLinkToAction(String linkToActionName, int position) throws CreateException{
		final String m = "createContextMenuAsLinkToAction()";
		LinkToActionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToActionName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToActionName)) {
					String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LinkToActionState) lProxy._createState());

				// Notify the view and the new object about the creation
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
	 * Appends a context menu of the given name of the type {@link LinkToURL} to the {@link View}.
	 *
	 * @param linkToURLName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LinkToURL createContextMenuAsLinkToURL(String linkToURLName) throws CreateException{
		final String m = "createContextMenuAsLinkToURL()";
		// Steps match the other create methods; only LinkToURLProxy and LinkToURLState differ.
		LinkToURLProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToURLName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToURLName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LinkToURLProxy pairs with LinkToURLState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LinkToURLState) lProxy._createState());

				// Notify the view and the new object about the creation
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
