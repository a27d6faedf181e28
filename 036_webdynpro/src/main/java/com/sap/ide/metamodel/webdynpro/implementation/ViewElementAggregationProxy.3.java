package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a view element aggregation. On clipboard paste it rebuilds one child proxy for each
 * aggregated element state it holds.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation {
  // Clipboard
  
  /**
   * Restores this proxy from clipboard state, creates a matching proxy for each
   * aggregated view element state and marks the data as new.
   */
  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is stored before anything else, so the text pool lookup, the superclass call and
    // the aggregated-object loop below all run against the pasted state.
    _mState = state;
    // The language states are keyed by the state object itself, so only the entry stored for this
    // exact state (by HashMap equality) is found. A state with no texts gets null and skips the
    // text step.
    LanguageState languageState = (LanguageState) languageStates.get(state);
    if (languageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      // The entry is removed once its texts are added. The same map is passed on to the superclass
      // and to every child, so this keeps the texts from being added a second time for this state.
      languageStates.remove(state);
    }
    
    // This runs after the texts are pasted and before any child proxy exists, so the superclass
    // sees this object's own data first and the children come later.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    Vector defs = null;
    // With no aggregated objects the loop is skipped, and the object is still marked new below.
    if (getViewElementAggregationState().hasAggregatedObject()) {
  
      // Child proxies are created in the iteration order of the state's collection. That order is
      // kept in the proxy's aggregated-objects collection.
      Iterator it = getViewElementAggregationState().getAggregatedObjectsCollection().iterator();
      
      while (it.hasNext()) {
        // An object whose class matches none of the branches below gets no proxy and is skipped
        // without an error.
        Object o = it.next();
        
        // Only exact state classes are matched; each gets its own proxy type.
        if (o.getClass() == BusinessGraphicsState.class) {
          BusinessGraphicsState state2 = (BusinessGraphicsState) o;
          // Every child proxy shares this object's root, takes its name from its own state, and
          // gets this aggregation as its parent.
          ViewElementProxy p = new BusinessGraphicsProxy(_mRoot, state2.getName(), this);
          // The child is added to this aggregation before its own state is injected. This way it
          // is already attached while its nested objects and texts are pasted.
          getAggregatedObjectsCollection().add(p);
          // The same objectStates and languageStates maps go down to the child, so it takes its
          // own language entry out of the shared map. A CreateException here ends the loop.
          // Children added so far stay in the collection, and the data state is not set to new.
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          // Each object matches at most one exact class, so after a match no later branch needs to
          // be checked.
          continue;
        }
        if (o.getClass() == ButtonState.class) {
          ButtonState state2 = (ButtonState) o;
          ViewElementProxy p = new ButtonProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CaptionState.class) {
          CaptionState state2 = (CaptionState) o;
          ViewElementProxy p = new CaptionProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CategoryState.class) {
          CategoryState state2 = (CategoryState) o;
          ViewElementProxy p = new CategoryProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CheckBoxState.class) {
          CheckBoxState state2 = (CheckBoxState) o;
          ViewElementProxy p = new CheckBoxProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CheckBoxGroupState.class) {
          CheckBoxGroupState state2 = (CheckBoxGroupState) o;
          ViewElementProxy p = new CheckBoxGroupProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // By-index and by-key drop-downs are separate state classes, and each maps to its own
        // proxy type.
        if (o.getClass() == DropDownByIndexState.class) {
          DropDownByIndexState state2 = (DropDownByIndexState) o;
          ViewElementProxy p = new DropDownByIndexProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Matched only by its exact class, so it never reaches the by-index branch above.
        if (o.getClass() == DropDownByKeyState.class) {
          DropDownByKeyState state2 = (DropDownByKeyState) o;
          ViewElementProxy p = new DropDownByKeyProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == FlowDataState.class) {
          FlowDataState state2 = (FlowDataState) o;
          ViewElementProxy p = new FlowDataProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == FlowLayoutState.class) {
          FlowLayoutState state2 = (FlowLayoutState) o;
          ViewElementProxy p = new FlowLayoutProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GridDataState.class) {
          GridDataState state2 = (GridDataState) o;
          ViewElementProxy p = new GridDataProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GridLayoutState.class) {
          GridLayoutState state2 = (GridLayoutState) o;
          ViewElementProxy p = new GridLayoutProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GroupState.class) {
          GroupState state2 = (GroupState) o;
          ViewElementProxy p = new GroupProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == IFrameState.class) {
          IFrameState state2 = (IFrameState) o;
          ViewElementProxy p = new IFrameProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ImageState.class) {
          ImageState state2 = (ImageState) o;
          ViewElementProxy p = new ImageProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == InputFieldState.class) {
          InputFieldState state2 = (InputFieldState) o;
          ViewElementProxy p = new InputFieldProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == InvisibleElementState.class) {
          InvisibleElementState state2 = (InvisibleElementState) o;
          ViewElementProxy p = new InvisibleElementProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LabelState.class) {
          LabelState state2 = (LabelState) o;
          ViewElementProxy p = new LabelProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LayoutState.class) {
          LayoutState state2 = (LayoutState) o;
          ViewElementProxy p = new LayoutProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LayoutDataState.class) {
          LayoutDataState state2 = (LayoutDataState) o;
          ViewElementProxy p = new LayoutDataProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LinkToActionState.class) {
          LinkToActionState state2 = (LinkToActionState) o;
          ViewElementProxy p = new LinkToActionProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LinkToURLState.class) {
          LinkToURLState state2 = (LinkToURLState) o;
          ViewElementProxy p = new LinkToURLProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == NumericValueState.class) {
          NumericValueState state2 = (NumericValueState) o;
          ViewElementProxy p = new NumericValueProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == PointState.class) {
          PointState state2 = (PointState) o;
          ViewElementProxy p = new PointProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonState.class) {
          RadioButtonState state2 = (RadioButtonState) o;
          ViewElementProxy p = new RadioButtonProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonGroupByIndexState.class) {
          RadioButtonGroupByIndexState state2 = (RadioButtonGroupByIndexState) o;
          ViewElementProxy p = new RadioButtonGroupByIndexProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonGroupByKeyState.class) {
          RadioButtonGroupByKeyState state2 = (RadioButtonGroupByKeyState) o;
          ViewElementProxy p = new RadioButtonGroupByKeyProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RasterDataState.class) {
          RasterDataState state2 = (RasterDataState) o;
          ViewElementProxy p = new RasterDataProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RasterLayoutState.class) {
          RasterLayoutState state2 = (RasterLayoutState) o;
          ViewElementProxy p = new RasterLayoutProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ScrollContainerState.class) {
          ScrollContainerState state2 = (ScrollContainerState) o;
          ViewElementProxy p = new ScrollContainerProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == SeriesState.class) {
          SeriesState state2 = (SeriesState) o;
          ViewElementProxy p = new SeriesProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == SimpleSeriesState.class) {
          SimpleSeriesState state2 = (SimpleSeriesState) o;
          ViewElementProxy p = new SimpleSeriesProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TabState.class) {
          TabState state2 = (TabState) o;
          ViewElementProxy p = new TabProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TabStripState.class) {
          TabStripState state2 = (TabStripState) o;
          ViewElementProxy p = new TabStripProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TableState.class) {
          TableState state2 = (TableState) o;
          ViewElementProxy p = new TableProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TableColumnState.class) {
          TableColumnState state2 = (TableColumnState) o;
          ViewElementProxy p = new TableColumnProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TextEditState.class) {
          TextEditState state2 = (TextEditState) o;
          ViewElementProxy p = new TextEditProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TextViewState.class) {
          TextViewState state2 = (TextViewState) o;
          ViewElementProxy p = new TextViewProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TimeValueState.class) {
          TimeValueState state2 = (TimeValueState) o;
          ViewElementProxy p = new TimeValueProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarState.class) {
          ToolBarState state2 = (ToolBarState) o;
          ViewElementProxy p = new ToolBarProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarButtonState.class) {
          ToolBarButtonState state2 = (ToolBarButtonState) o;
          ViewElementProxy p = new ToolBarButtonProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Toolbar drop-downs have their own state classes. Because the test is for the exact
        // class, they never take the plain drop-down branches, even if they share a superclass.
        if (o.getClass() == ToolBarDropDownByIndexState.class) {
          ToolBarDropDownByIndexState state2 = (ToolBarDropDownByIndexState) o;
          ViewElementProxy p = new ToolBarDropDownByIndexProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarDropDownByKeyState.class) {
          ToolBarDropDownByKeyState state2 = (ToolBarDropDownByKeyState) o;
          ViewElementProxy p = new ToolBarDropDownByKeyProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarInputFieldState.class) {
          ToolBarInputFieldState state2 = (ToolBarInputFieldState) o;
          ViewElementProxy p = new ToolBarInputFieldProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarSeparatorState.class) {
          ToolBarSeparatorState state2 = (ToolBarSeparatorState) o;
          ViewElementProxy p = new ToolBarSeparatorProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TransparentContainerState.class) {
          TransparentContainerState state2 = (TransparentContainerState) o;
          ViewElementProxy p = new TransparentContainerProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TrayState.class) {
          TrayState state2 = (TrayState) o;
          ViewElementProxy p = new TrayProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeState.class) {
          TreeState state2 = (TreeState) o;
          ViewElementProxy p = new TreeProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState state2 = (TreeItemTypeState) o;
          ViewElementProxy p = new TreeItemTypeProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeNodeTypeState.class) {
          TreeNodeTypeState state2 = (TreeNodeTypeState) o;
          ViewElementProxy p = new TreeNodeTypeProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Only plain UIElementState instances reach this branch. Subclass states are caught by
        // their own branches or fall through with no proxy.
        if (o.getClass() == UIElementState.class) {
          UIElementState state2 = (UIElementState) o;
          ViewElementProxy p = new UIElementProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Only the exact container state matches here. Concrete containers such as groups, trays
        // or scroll containers were handled above.
        if (o.getClass() == UIElementContainerState.class) {
          UIElementContainerState state2 = (UIElementContainerState) o;
          ViewElementProxy p = new UIElementContainerProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ViewContainerUIElementState.class) {
          ViewContainerUIElementState state2 = (ViewContainerUIElementState) o;
          ViewElementProxy p = new ViewContainerUIElementProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // This is the last branch and matches only the base ViewElementState itself. Because all
        // matching is exact, moving this branch earlier would not catch subclasses.
        if (o.getClass() == ViewElementState.class) {
          ViewElementState state2 = (ViewElementState) o;
          ViewElementProxy p = new ViewElementProxy(_mRoot, state2.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(state2, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
      }
    }
    
    // The pasted object is marked as new.
    _setDataState(DataState.NEW);
  }
}
