package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Proxy for a tool bar. Clipboard paste of tool bar items: each pasted state is
 * checked for a name clash, wrapped in a proxy, attached to this tool bar and
 * then announced to the eventing layer.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");

  /**
   * Pastes clipboard states into this tool bar. Each state that is handled here is removed from
   * objectStatesOrdered, so the caller's list shrinks as the paste goes on. States still in it
   * after the loop are passed to the superclass. The result lists the proxies made here in list
   * order, followed by whatever super returns. A failing item throws CreateException; items pasted
   * before it stay attached.
   */
  @Override
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Runs before any lookup or change, so if modification is refused the tool bar is left exactly
    // as it was.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      // Any failure here, checked or unchecked, reaches callers as CreateException, the only type
      // this method declares.
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation names no target, and the states are then handled by the branches below
    // without the membership test.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Only aggregations of this object's own meta class are handled here. Any other one goes to
      // super as a whole, and the still empty lResult is dropped.
      if (!lAggregations.contains(aggregation)) {
        // paste into an aggregation that is not part of this object: let super handle it
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // Set only once a state has been fully injected. It drives the single data state change after
    // the loop.
    boolean lModified = false;
    // An explicit Iterator is used so that it.remove() can drop handled states during the walk;
    // removing through the list itself would make the next call to next() throw
    // ConcurrentModificationException. A null entry throws NullPointerException at getClass().
    for (Iterator it = objectStatesOrdered.iterator();it.hasNext();) {
      // inject states one by one and remove them from collection
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // Exact class comparison, not instanceof. A subclass of a listed state matches no branch,
      // stays in the list and goes to super after the loop, so the order of the branches does not
      // change which one is taken.
      if (lState.getClass() == BusinessGraphicsState.class) {
        // The name is checked before any proxy exists, so a clash throws with nothing added for
        // this state.
        if (hasToolBarItem(lState.getName())) {
          // This text goes to the log and also, through exceptionMessage, into the exception.
          String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          // States earlier in the list are already attached and removed from it. This state and
          // all later ones are left in the list.
          throw new CreateException(exceptionMessage(lMessage));
        }
        // The proxy is built with the shared root and with this tool bar as its parent, before its
        // state is injected.
        BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy( _mRoot, lState.getName(), this );
        // Proxy and state are both registered before injection. The cast on the next line cannot
        // fail, because the exact class was just compared.
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((BusinessGraphicsState)lState);
        try {
          // Injection reads the shared objectStates and languageStates maps. On failure the
          // rollback is left to _deleteInternal, and the state stays in the list.
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          // The same exception is rethrown, ending the whole paste before the data state change
          // below is reached.
          throw ex;
        }
        // The state is removed only after a successful injection, so the leftover test after the
        // loop sees exactly the states that no branch handled.
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          // The parent is told first, on the "ToolBarItems" aggregation, and then the new object
          // announces itself; both run after injection has finished. With eventing off, neither is
          // sent, and the paste is otherwise the same.
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        // Marks that at least one item really went in.
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ButtonState.class) {
        // Same order as above: name check, proxy, both collections, injection with rollback,
        // removal from the list, then events.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ButtonProxy lProxy = new ButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CaptionState.class) {
        // A clashing Caption name throws here, before CaptionProxy is built, leaving earlier
        // pasted items in place.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CaptionProxy lProxy = new CaptionProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CaptionState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CategoryState.class) {
        // Only exact CategoryState instances take this path; any subclass is passed to super.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Category \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CategoryProxy lProxy = new CategoryProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CategoryState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CheckBoxState.class) {
        // CheckBox items follow the same steps; the cast below matches the class just compared.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CheckBoxProxy lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CheckBoxGroupState.class) {
        // A CheckBoxGroup is handled as a single tool bar item, with its own name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxGroupState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == DropDownByIndexState.class) {
        // DropDownByIndex keeps its own branch, separate from the ToolBarDropDownByIndex branch
        // further down, because the classes are compared exactly.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DropDownByIndexProxy lProxy = new DropDownByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((DropDownByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == DropDownByKeyState.class) {
        // DropDownByKey is likewise distinct from ToolBarDropDownByKey under exact class
        // comparison.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DropDownByKeyProxy lProxy = new DropDownByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((DropDownByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == FlowDataState.class) {
        // FlowData states are accepted as tool bar items and go through the same name check as
        // controls.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FlowDataProxy lProxy = new FlowDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((FlowDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == FlowLayoutState.class) {
        // A FlowLayout state becomes a FlowLayoutProxy item of this tool bar, like any other
        // branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FlowLayoutProxy lProxy = new FlowLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((FlowLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GridDataState.class) {
        // GridData is checked by name against existing tool bar items before anything is created.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "GridData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GridDataProxy lProxy = new GridDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GridDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GridLayoutState.class) {
        // GridLayout follows the common sequence; on an injection failure only this proxy is
        // deleted.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GridLayoutProxy lProxy = new GridLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GridLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GroupState.class) {
        // The Group state's own contents are taken from the shared maps during injection, not from
        // this loop.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GroupProxy lProxy = new GroupProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GroupState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == IFrameState.class) {
        // An IFrame clash throws before the proxy exists, so nothing is attached for this state.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        IFrameProxy lProxy = new IFrameProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((IFrameState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ImageState.class) {
        // Image states take the common path; the result gets the ImageProxy only after injection
        // and events.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ImageProxy lProxy = new ImageProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ImageState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == InputFieldState.class) {
        // InputField is a separate exact class from ToolBarInputField further down.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InputFieldProxy lProxy = new InputFieldProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((InputFieldState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == InvisibleElementState.class) {
        // InvisibleElement states are pasted as ordinary tool bar items.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InvisibleElementProxy lProxy = new InvisibleElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((InvisibleElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LabelState.class) {
        // Label follows the common sequence: check, attach both sides, inject, remove, notify.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LabelProxy lProxy = new LabelProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LabelState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LayoutState.class) {
        // Only exact LayoutState matches here; FlowLayoutState, GridLayoutState and
        // RasterLayoutState have their own branches.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Layout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LayoutProxy lProxy = new LayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LayoutDataState.class) {
        // Only exact LayoutDataState matches here; the other data state classes listed have
        // branches of their own.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LayoutDataProxy lProxy = new LayoutDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LayoutDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LinkToActionState.class) {
        // LinkToAction takes the common path; a failing injection rolls back this proxy alone.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LinkToActionProxy lProxy = new LinkToActionProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LinkToActionState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LinkToURLState.class) {
        // LinkToURL is checked by name against the tool bar's current items before the proxy is
        // built.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LinkToURLProxy lProxy = new LinkToURLProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LinkToURLState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == NumericValueState.class) {
        // NumericValue states are pasted like the other value states, with the same clash check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        NumericValueProxy lProxy = new NumericValueProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((NumericValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == PointState.class) {
        // Point states go through the same sequence, even though a clash message names them as
        // Point.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Point \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        PointProxy lProxy = new PointProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((PointState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonState.class) {
        // RadioButton has its own exact class, distinct from both radio button group branches
        // below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonProxy lProxy = new RadioButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonGroupByIndexState.class) {
        // RadioButtonGroupByIndex is compared exactly, so it does not fall into the RadioButton
        // branch above.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonGroupByKeyState.class) {
        // RadioButtonGroupByKey follows the same steps as its ByIndex sibling.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RasterDataState.class) {
        // RasterData is handled as a tool bar item with the common name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RasterDataProxy lProxy = new RasterDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RasterDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RasterLayoutState.class) {
        // RasterLayout becomes a RasterLayoutProxy item; a failure deletes only that proxy.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RasterLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ScrollContainerState.class) {
        // The contents of a ScrollContainer come in through injection from the shared maps, as
        // with Group.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ScrollContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == SeriesState.class) {
        // Series is compared exactly, so a SimpleSeriesState does not match here and has its own
        // branch below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Series \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SeriesProxy lProxy = new SeriesProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((SeriesState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == SimpleSeriesState.class) {
        // SimpleSeries takes the common path with its own clash message.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((SimpleSeriesState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TabState.class) {
        // Tab states go through the same name check and rollback as every other branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tab \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TabProxy lProxy = new TabProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TabState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TabStripState.class) {
        // TabStrip is pasted as one item; its state is cast after the exact class test.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TabStripProxy lProxy = new TabStripProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TabStripState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TableState.class) {
        // Only exact TableState matches here; TableColumnState has its own branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TableProxy lProxy = new TableProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TableState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TableColumnState.class) {
        // TableColumn states are attached directly to this tool bar, like any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TableColumnProxy lProxy = new TableColumnProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TableColumnState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TextEditState.class) {
        // TextEdit follows the common sequence; the state is removed from the list only once
        // injection succeeds.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TextEditProxy lProxy = new TextEditProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TextEditState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TextViewState.class) {
        // TextView is a separate exact class from TextEdit and takes its own branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TextViewProxy lProxy = new TextViewProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TextViewState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TimeValueState.class) {
        // TimeValue states are checked by name and injected like the other value states.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TimeValueProxy lProxy = new TimeValueProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TimeValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarState.class) {
        // A ToolBarState gets a new ToolBarProxy of its own, nested as an item of this tool bar.
        // It passes the same name check as any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarProxy lProxy = new ToolBarProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarButtonState.class) {
        // ToolBarButton is compared exactly, so it never falls into the Button branch above.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarButtonProxy lProxy = new ToolBarButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarDropDownByIndexState.class) {
        // ToolBarDropDownByIndex is kept apart from DropDownByIndex by the exact class test.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarDropDownByKeyState.class) {
        // ToolBarDropDownByKey is kept apart from DropDownByKey in the same way.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarInputFieldState.class) {
        // ToolBarInputField is a separate class from InputField and is handled here.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarInputFieldState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarSeparatorState.class) {
        // A separator still needs a name that does not clash with an existing item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarSeparatorState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TransparentContainerState.class) {
        // TransparentContainer contents arrive through injection; only the container itself is
        // checked for a clash here.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TransparentContainerProxy lProxy = new TransparentContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TransparentContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TrayState.class) {
        // Tray states take the common path with the same rollback on injection failure.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TrayProxy lProxy = new TrayProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TrayState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeState.class) {
        // Only exact TreeState matches here; the tree item and node type states have their own
        // branches.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeProxy lProxy = new TreeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeItemTypeState.class) {
        // TreeItemType is handled as a separate tool bar item with its own name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeItemTypeProxy lProxy = new TreeItemTypeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeItemTypeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeNodeTypeState.class) {
        // TreeNodeType follows the same steps as TreeItemType.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeNodeTypeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == UIElementState.class) {
        // Only exact UIElementState instances land here; every subclass with a branch above is
        // caught there, and any other subclass goes to super.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        UIElementProxy lProxy = new UIElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((UIElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == UIElementContainerState.class) {
        // Only exact UIElementContainerState matches; container subclasses with their own branch
        // never reach this one.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        UIElementContainerProxy lProxy = new UIElementContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((UIElementContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ViewContainerUIElementState.class) {
        // ViewContainerUIElement states are pasted like any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ViewContainerUIElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ViewElementState.class) {
        // Last branch, for exact ViewElementState only. A state matching none of the branches
        // skips all of them, stays in the list and is handed to super below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ViewElementProxy lProxy = new ViewElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ViewElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      }
    }
    // The data state changes only if at least one item was pasted. An empty list, or one with no
    // matching states, leaves it untouched.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    // Anything left over matched no branch. Super gets the same aggregation and the reduced list,
    // and its proxies are appended after the ones made here.
    if (!objectStatesOrdered.isEmpty()) {
      // some state could not be processed; we try super to process them
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    // Empty when nothing was pasted here and nothing was left for super.
    return lResult;
  }
}
