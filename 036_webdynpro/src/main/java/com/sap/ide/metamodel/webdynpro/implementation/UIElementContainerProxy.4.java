package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Proxy for a UI element that can hold child elements and at most one layout. The child proxies
 * are kept alongside the child states of the container state, and mLayout mirrors the layout set
 * on that state.
 */
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer {
	private static final Location sLocation = Location.getLocation(UIElementContainerProxy.class.getName());
	/**
	 * Holds the layout proxy. In this class it is assigned only when a layout state is pasted, and
	 * a second layout paste is refused while hasLayout() reports one.
	 */
	private LayoutProxy mLayout = null;

	/**
	 * Creates children and layouts from the clipboard states this container aggregates;
	 * the remaining states are handed to the superclass.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The container is prepared for modification before any child or layout is attached. Any
		// failure here is rethrown as a CreateException, so callers handle a single exception
		// type.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// A null aggregation means the paste is not limited to one aggregation, and this container
		// takes whatever states it recognises. A non-null aggregation that is not declared on this
		// meta class is passed to the superclass unchanged, and none of the states are consumed
		// here.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		// States are processed in the order given. Each state this container takes is removed from
		// objectStatesOrdered through the iterator, so only the unconsumed states reach the
		// superclass at the end. Removing through the iterator rather than the list avoids a
		// ConcurrentModificationException.
		for (Iterator it = objectStatesOrdered.iterator() ; it.hasNext() ; ) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// Branches match on the exact runtime class, not instanceof. A state whose class is a
			// subclass of a listed state class matches none of these branches and is left for the
			// superclass. For that reason the order of the branches does not affect which one is
			// chosen, including the UIElementState and UIElementContainerState branches near the
			// end.
			if (lState.getClass() == BusinessGraphicsState.class) {
				// A name clash with an existing child aborts the whole paste with a
				// CreateException. The error text describes the clash as case-insensitive, so a
				// pasted "Button1" is reported as colliding with an existing "button1". Children
				// pasted earlier in this same call have already been attached when this throw
				// happens.
				if (hasChild(lState.getName())) {
					String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
					// The error is logged only when error severity is enabled for this location.
					// The exception is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// The new proxy takes the state's name and has this container as its parent.
				BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
				// The proxy is added to the proxy children, and the state to the container state's
				// children, before the state is injected. This keeps the two collections in step
				// while the child loads its own content from the clipboard maps.
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((BusinessGraphicsState) lState);
				// If injection fails, the half-built proxy is deleted before the exception
				// propagates. The state is then still in objectStatesOrdered because it.remove()
				// has not run yet.
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				// The state is removed only after injection has succeeded, so a state is never
				// both consumed here and forwarded to the superclass.
				it.remove();
				// Creation events are sent only while the root has eventing enabled. The container
				// first reports the new entry in its "Children" aggregation, and then the child
				// reports its own creation.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				// The flag defers the data-state change until after the loop, so the container is
				// marked MODIFIED once rather than once per pasted child.
				lModified = true;
				// Pasted proxies are returned in the order their states appeared in
				// objectStatesOrdered.
				lResult.add(lProxy);
			} else if (lState.getClass() == ButtonState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CaptionState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CaptionState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CheckBoxState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CheckBoxState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CheckBoxGroupState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CheckBoxGroupState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DropDownByIndexState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownByIndexProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((DropDownByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DropDownByKeyState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownByKeyProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((DropDownByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == GroupState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((GroupState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == IFrameState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				IFrameProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((IFrameState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ImageState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ImageProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ImageState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InputFieldState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((InputFieldState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InvisibleElementState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((InvisibleElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LabelState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LabelProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LabelState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LinkToActionState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LinkToActionProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LinkToActionState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LinkToURLState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LinkToURLProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LinkToURLState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ScrollContainerState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ScrollContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TabStripState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TabStripProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TabStripState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TableState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TableProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TableState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TextEditState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TextEditState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TextViewState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextViewProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TextViewState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarButtonState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarButtonProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarDropDownByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarDropDownByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarInputFieldState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarInputFieldState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TransparentContainerState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TransparentContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TrayState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TrayProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TrayState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TreeState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TreeProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TreeState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == UIElementState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// This branch handles states whose class is exactly UIElementState. It builds a
				// plain UIElementProxy, not one of the specialised proxies above.
				UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((UIElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == UIElementContainerState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// A pasted container becomes a nested UIElementContainerProxy whose parent is this
				// container. Its own content is loaded from the clipboard maps by
				// _injectStateFromClipboard.
				UIElementContainerProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((UIElementContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ViewContainerUIElementState.class) {
				if (hasChild(lState.getName())) {
					String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ViewContainerUIElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == FlowLayoutState.class) {
				// The layout branches allow only one layout per container. Unlike the child
				// branches, the clash is decided by hasLayout() and not by name, and the error
				// text reports this container's key because the clash is not tied to the pasted
				// name.
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				FlowLayoutProxy lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
				// mLayout and the container state's layout are both set before injection. This
				// matches the child branches, where the proxy and the state are attached before
				// the state is injected.
				mLayout = lProxy;
				getUIElementContainerState().setLayout((FlowLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					// Layout creation is reported under the "Layout" aggregation, not "Children".
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == GridLayoutState.class) {
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GridLayoutProxy lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((GridLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LayoutState.class) {
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LayoutProxy lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((LayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RasterLayoutState.class) {
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((RasterLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state changes only if at least one child or layout was pasted here. If nothing
		// matched, this container is left as it was, even though _prepareForModify has already
		// run.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Any states not consumed here go to the superclass with the same arguments, and its
		// results follow this container's own results in the returned list. When every state was
		// consumed, the superclass is not called at all. For example, pasting a Button and a state
		// type not handled here returns the ButtonProxy first, followed by whatever the superclass
		// creates.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		// The returned list holds only the proxies created by this call. It is empty when no state
		// matched here and none were left for the superclass.
		return lResult;
	}
}
