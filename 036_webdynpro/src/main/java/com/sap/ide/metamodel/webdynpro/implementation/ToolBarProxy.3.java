package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a tool bar element. Each child item is held as its own proxy in the tool bar items
 * collection, with this tool bar as its parent.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {


  /**
   * Restores the clipboard state of a tool bar, pastes its texts and
   * recreates a proxy for each of its child items.
   */
  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The pasted state is stored first, ahead of the text paste, the superclass call and the item
    // loop that all run after it.
    _mState = state;
    // Language states are keyed by the object state they belong to. A null result means there are
    // no texts for this tool bar, and the text paste is skipped.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are in the text pool. The superclass call and the
      // nested item calls all get this same map, so they no longer find this entry and do not
      // paste these texts a second time.
      languageStates.remove(state);
    }
    // Runs after the texts are pasted and the entry removed, so the superclass receives the maps
    // without this tool bar's language state.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;
    // A tool bar without items gets no child proxies and goes straight to the NEW data state.
    if (getToolBarState().hasToolBarItem()) {
      // Proxies are added in iteration order, so the pasted tool bar keeps its items in the order
      // the state collection holds them.
      Iterator it = getToolBarState().getToolBarItemsCollection().iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        // Matching uses the exact runtime class, not instanceof. A subclass of a listed state
        // therefore never falls into its parent's branch, and the order of the branches does not
        // matter. An item whose class has no branch here gets no proxy and is skipped without
        // error, so every new item state type needs its own branch.
        if (lObject.getClass() == BusinessGraphicsState.class) {
          BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
          // Each proxy is created under the shared root, named after its state and with this tool
          // bar as parent. The same create, add and inject steps repeat in every branch below;
          // only the proxy and state types differ.
          ViewElementProxy lProxy = new BusinessGraphicsProxy(_mRoot,lState.getName(),this);
          // The child proxy joins this tool bar's items before its own state is injected, so it is
          // already reachable from its parent during that injection. If the injection throws
          // CreateException, the proxy stays in the collection, the remaining items are not
          // visited and the data state below is never set.
          getToolBarItemsCollection().add(lProxy);
          // The child gets the same maps and source path identifier as this tool bar, so the whole
          // pasted subtree draws on one set of clipboard maps.
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ButtonState.class) {
          ButtonState lState = (ButtonState)lObject;
          ViewElementProxy lProxy = new ButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CaptionState.class) {
          CaptionState lState = (CaptionState)lObject;
          ViewElementProxy lProxy = new CaptionProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CategoryState.class) {
          CategoryState lState = (CategoryState)lObject;
          ViewElementProxy lProxy = new CategoryProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CheckBoxState.class) {
          CheckBoxState lState = (CheckBoxState)lObject;
          ViewElementProxy lProxy = new CheckBoxProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class) {
          CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
          ViewElementProxy lProxy = new CheckBoxGroupProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == DropDownByIndexState.class) {
          DropDownByIndexState lState = (DropDownByIndexState)lObject;
          ViewElementProxy lProxy = new DropDownByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == DropDownByKeyState.class) {
          DropDownByKeyState lState = (DropDownByKeyState)lObject;
          ViewElementProxy lProxy = new DropDownByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == FlowDataState.class) {
          FlowDataState lState = (FlowDataState)lObject;
          ViewElementProxy lProxy = new FlowDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == FlowLayoutState.class) {
          FlowLayoutState lState = (FlowLayoutState)lObject;
          ViewElementProxy lProxy = new FlowLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GridDataState.class) {
          GridDataState lState = (GridDataState)lObject;
          ViewElementProxy lProxy = new GridDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GridLayoutState.class) {
          GridLayoutState lState = (GridLayoutState)lObject;
          ViewElementProxy lProxy = new GridLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GroupState.class) {
          GroupState lState = (GroupState)lObject;
          ViewElementProxy lProxy = new GroupProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == IFrameState.class) {
          IFrameState lState = (IFrameState)lObject;
          ViewElementProxy lProxy = new IFrameProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ImageState.class) {
          ImageState lState = (ImageState)lObject;
          ViewElementProxy lProxy = new ImageProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == InputFieldState.class) {
          InputFieldState lState = (InputFieldState)lObject;
          ViewElementProxy lProxy = new InputFieldProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == InvisibleElementState.class) {
          InvisibleElementState lState = (InvisibleElementState)lObject;
          ViewElementProxy lProxy = new InvisibleElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LabelState.class) {
          LabelState lState = (LabelState)lObject;
          ViewElementProxy lProxy = new LabelProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LayoutState.class) {
          LayoutState lState = (LayoutState)lObject;
          ViewElementProxy lProxy = new LayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LayoutDataState.class) {
          LayoutDataState lState = (LayoutDataState)lObject;
          ViewElementProxy lProxy = new LayoutDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LinkToActionState.class) {
          LinkToActionState lState = (LinkToActionState)lObject;
          ViewElementProxy lProxy = new LinkToActionProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LinkToURLState.class) {
          LinkToURLState lState = (LinkToURLState)lObject;
          ViewElementProxy lProxy = new LinkToURLProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == NumericValueState.class) {
          NumericValueState lState = (NumericValueState)lObject;
          ViewElementProxy lProxy = new NumericValueProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == PointState.class) {
          PointState lState = (PointState)lObject;
          ViewElementProxy lProxy = new PointProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonState.class) {
          RadioButtonState lState = (RadioButtonState)lObject;
          ViewElementProxy lProxy = new RadioButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
          RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
          ViewElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
          RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
          ViewElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RasterDataState.class) {
          RasterDataState lState = (RasterDataState)lObject;
          ViewElementProxy lProxy = new RasterDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RasterLayoutState.class) {
          RasterLayoutState lState = (RasterLayoutState)lObject;
          ViewElementProxy lProxy = new RasterLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ScrollContainerState.class) {
          ScrollContainerState lState = (ScrollContainerState)lObject;
          ViewElementProxy lProxy = new ScrollContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == SeriesState.class) {
          SeriesState lState = (SeriesState)lObject;
          ViewElementProxy lProxy = new SeriesProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == SimpleSeriesState.class) {
          SimpleSeriesState lState = (SimpleSeriesState)lObject;
          ViewElementProxy lProxy = new SimpleSeriesProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TabState.class) {
          TabState lState = (TabState)lObject;
          ViewElementProxy lProxy = new TabProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TabStripState.class) {
          TabStripState lState = (TabStripState)lObject;
          ViewElementProxy lProxy = new TabStripProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TableState.class) {
          TableState lState = (TableState)lObject;
          ViewElementProxy lProxy = new TableProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TableColumnState.class) {
          TableColumnState lState = (TableColumnState)lObject;
          ViewElementProxy lProxy = new TableColumnProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TextEditState.class) {
          TextEditState lState = (TextEditState)lObject;
          ViewElementProxy lProxy = new TextEditProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TextViewState.class) {
          TextViewState lState = (TextViewState)lObject;
          ViewElementProxy lProxy = new TextViewProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TimeValueState.class) {
          TimeValueState lState = (TimeValueState)lObject;
          ViewElementProxy lProxy = new TimeValueProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarState.class) {
          ToolBarState lState = (ToolBarState)lObject;
          // A tool bar may hold another tool bar. The nested proxy runs this same method, so
          // pasting recurses through every level, and all levels share the same object and
          // language state maps.
          ViewElementProxy lProxy = new ToolBarProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarButtonState.class) {
          ToolBarButtonState lState = (ToolBarButtonState)lObject;
          ViewElementProxy lProxy = new ToolBarButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
          ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
          ViewElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
          ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
          ViewElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class) {
          ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
          ViewElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarSeparatorState.class) {
          ToolBarSeparatorState lState = (ToolBarSeparatorState)lObject;
          ViewElementProxy lProxy = new ToolBarSeparatorProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TransparentContainerState.class) {
          TransparentContainerState lState = (TransparentContainerState)lObject;
          ViewElementProxy lProxy = new TransparentContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TrayState.class) {
          TrayState lState = (TrayState)lObject;
          ViewElementProxy lProxy = new TrayProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeState.class) {
          TreeState lState = (TreeState)lObject;
          ViewElementProxy lProxy = new TreeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState lState = (TreeItemTypeState)lObject;
          ViewElementProxy lProxy = new TreeItemTypeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class) {
          TreeNodeTypeState lState = (TreeNodeTypeState)lObject;
          ViewElementProxy lProxy = new TreeNodeTypeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == UIElementState.class) {
          UIElementState lState = (UIElementState)lObject;
          ViewElementProxy lProxy = new UIElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == UIElementContainerState.class) {
          UIElementContainerState lState = (UIElementContainerState)lObject;
          ViewElementProxy lProxy = new UIElementContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class) {
          ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
          ViewElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ViewElementState.class) {
          ViewElementState lState = (ViewElementState)lObject;
          // Matches only when the item is exactly ViewElementState, never a subclass, and such an
          // item gets the base proxy type.
          ViewElementProxy lProxy = new ViewElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
      }
    }

    // Reached only after every item has been pasted. If any step above throws, this call is
    // skipped.
    _setDataState(DataState.NEW);
  }


}
