/*
 * Declares the editing contract for a toolbar in a view's metamodel: its design, its enabled and
 * visibility properties, and an ordered list of child items that can be looked up by name or by
 * int position. Items are added through the createToolBarItemAs* factories. Each factory is typed
 * to the kind it makes, while every lookup, move and sort handles items as ViewElement. Every
 * factory comes as a pair, one taking only a name and one also taking an int index_, and both may
 * throw CreateException. ToolBar is itself one of the creatable kinds, so toolbars can nest.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Extends ViewElement but not UIElement, so it redeclares enabled and visible for itself and does
 * not gain UIElement's tooltip, container or layout-data methods.
 */
public interface ToolBar extends ViewElement
{
    /**
     * Design takes a ToolBarDesign, whose private constructor leaves STANDARD and EMPHASIZED as
     * the only instances that can be passed.
     */
    void setDesign(ToolBarDesign design_);

    ToolBarDesign getDesign();

    /**
     * Enabled is a plain boolean, so it has no unset state.
     */
    void setEnabled(boolean enabled_);

    boolean getEnabled();

    /**
     * Visibility is passed as a Visibility object rather than a boolean, unlike enabled above.
     */
    void setVisible(Visibility visible_);

    Visibility getVisible();

    /**
     * Returns the new item typed to its kind, so the caller can set kind-specific properties
     * without a cast. This form gives no position, and where the item goes is left to the
     * implementation.
     */
    BusinessGraphics createToolBarItemAsBusinessGraphics(String name_) throws CreateException;

    /**
     * Same as the name-only form, but index_ also says where the item goes, as an int position
     * like those used by getToolBarItem(int) and moveToolBarItem.
     */
    BusinessGraphics createToolBarItemAsBusinessGraphics(String name_, int index_) throws CreateException;

    Button createToolBarItemAsButton(String name_) throws CreateException;

    Button createToolBarItemAsButton(String name_, int index_) throws CreateException;

    Caption createToolBarItemAsCaption(String name_) throws CreateException;

    Caption createToolBarItemAsCaption(String name_, int index_) throws CreateException;

    Category createToolBarItemAsCategory(String name_) throws CreateException;

    Category createToolBarItemAsCategory(String name_, int index_) throws CreateException;

    CheckBox createToolBarItemAsCheckBox(String name_) throws CreateException;

    CheckBox createToolBarItemAsCheckBox(String name_, int index_) throws CreateException;

    CheckBoxGroup createToolBarItemAsCheckBoxGroup(String name_) throws CreateException;

    CheckBoxGroup createToolBarItemAsCheckBoxGroup(String name_, int index_) throws CreateException;

    DropDownByIndex createToolBarItemAsDropDownByIndex(String name_) throws CreateException;

    DropDownByIndex createToolBarItemAsDropDownByIndex(String name_, int index_) throws CreateException;

    DropDownByKey createToolBarItemAsDropDownByKey(String name_) throws CreateException;

    DropDownByKey createToolBarItemAsDropDownByKey(String name_, int index_) throws CreateException;

    /**
     * FlowData, GridData, LayoutData and RasterData, which UIElement also creates as layout data,
     * are offered here as toolbar item kinds too.
     */
    FlowData createToolBarItemAsFlowData(String name_) throws CreateException;

    FlowData createToolBarItemAsFlowData(String name_, int index_) throws CreateException;

    FlowLayout createToolBarItemAsFlowLayout(String name_) throws CreateException;

    FlowLayout createToolBarItemAsFlowLayout(String name_, int index_) throws CreateException;

    GridData createToolBarItemAsGridData(String name_) throws CreateException;

    GridData createToolBarItemAsGridData(String name_, int index_) throws CreateException;

    GridLayout createToolBarItemAsGridLayout(String name_) throws CreateException;

    GridLayout createToolBarItemAsGridLayout(String name_, int index_) throws CreateException;

    Group createToolBarItemAsGroup(String name_) throws CreateException;

    Group createToolBarItemAsGroup(String name_, int index_) throws CreateException;

    IFrame createToolBarItemAsIFrame(String name_) throws CreateException;

    IFrame createToolBarItemAsIFrame(String name_, int index_) throws CreateException;

    Image createToolBarItemAsImage(String name_) throws CreateException;

    Image createToolBarItemAsImage(String name_, int index_) throws CreateException;

    InputField createToolBarItemAsInputField(String name_) throws CreateException;

    InputField createToolBarItemAsInputField(String name_, int index_) throws CreateException;

    InvisibleElement createToolBarItemAsInvisibleElement(String name_) throws CreateException;

    InvisibleElement createToolBarItemAsInvisibleElement(String name_, int index_) throws CreateException;

    Label createToolBarItemAsLabel(String name_) throws CreateException;

    Label createToolBarItemAsLabel(String name_, int index_) throws CreateException;

    Layout createToolBarItemAsLayout(String name_) throws CreateException;

    Layout createToolBarItemAsLayout(String name_, int index_) throws CreateException;

    LayoutData createToolBarItemAsLayoutData(String name_) throws CreateException;

    LayoutData createToolBarItemAsLayoutData(String name_, int index_) throws CreateException;

    LinkToAction createToolBarItemAsLinkToAction(String name_) throws CreateException;

    LinkToAction createToolBarItemAsLinkToAction(String name_, int index_) throws CreateException;

    LinkToURL createToolBarItemAsLinkToURL(String name_) throws CreateException;

    LinkToURL createToolBarItemAsLinkToURL(String name_, int index_) throws CreateException;

    NumericValue createToolBarItemAsNumericValue(String name_) throws CreateException;

    NumericValue createToolBarItemAsNumericValue(String name_, int index_) throws CreateException;

    Point createToolBarItemAsPoint(String name_) throws CreateException;

    Point createToolBarItemAsPoint(String name_, int index_) throws CreateException;

    RadioButton createToolBarItemAsRadioButton(String name_) throws CreateException;

    RadioButton createToolBarItemAsRadioButton(String name_, int index_) throws CreateException;

    RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String name_) throws CreateException;

    RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String name_, int index_) throws CreateException;

    RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String name_) throws CreateException;

    RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String name_, int index_) throws CreateException;

    RasterData createToolBarItemAsRasterData(String name_) throws CreateException;

    RasterData createToolBarItemAsRasterData(String name_, int index_) throws CreateException;

    RasterLayout createToolBarItemAsRasterLayout(String name_) throws CreateException;

    RasterLayout createToolBarItemAsRasterLayout(String name_, int index_) throws CreateException;

    ScrollContainer createToolBarItemAsScrollContainer(String name_) throws CreateException;

    ScrollContainer createToolBarItemAsScrollContainer(String name_, int index_) throws CreateException;

    Series createToolBarItemAsSeries(String name_) throws CreateException;

    Series createToolBarItemAsSeries(String name_, int index_) throws CreateException;

    SimpleSeries createToolBarItemAsSimpleSeries(String name_) throws CreateException;

    SimpleSeries createToolBarItemAsSimpleSeries(String name_, int index_) throws CreateException;

    Tab createToolBarItemAsTab(String name_) throws CreateException;

    Tab createToolBarItemAsTab(String name_, int index_) throws CreateException;

    TabStrip createToolBarItemAsTabStrip(String name_) throws CreateException;

    TabStrip createToolBarItemAsTabStrip(String name_, int index_) throws CreateException;

    Table createToolBarItemAsTable(String name_) throws CreateException;

    Table createToolBarItemAsTable(String name_, int index_) throws CreateException;

    TableColumn createToolBarItemAsTableColumn(String name_) throws CreateException;

    TableColumn createToolBarItemAsTableColumn(String name_, int index_) throws CreateException;

    TextEdit createToolBarItemAsTextEdit(String name_) throws CreateException;

    TextEdit createToolBarItemAsTextEdit(String name_, int index_) throws CreateException;

    TextView createToolBarItemAsTextView(String name_) throws CreateException;

    TextView createToolBarItemAsTextView(String name_, int index_) throws CreateException;

    TimeValue createToolBarItemAsTimeValue(String name_) throws CreateException;

    TimeValue createToolBarItemAsTimeValue(String name_, int index_) throws CreateException;

    /**
     * Returns a ToolBar, so a toolbar can hold another toolbar, and each has its own item list and
     * design.
     */
    ToolBar createToolBarItemAsToolBar(String name_) throws CreateException;

    ToolBar createToolBarItemAsToolBar(String name_, int index_) throws CreateException;

    /**
     * ToolBarButton, ToolBarDropDownByIndex, ToolBarDropDownByKey, ToolBarInputField and
     * ToolBarSeparator are toolbar-specific kinds. The dropdown and input-field ones add a
     * translatable label text to their abstract bases.
     */
    ToolBarButton createToolBarItemAsToolBarButton(String name_) throws CreateException;

    ToolBarButton createToolBarItemAsToolBarButton(String name_, int index_) throws CreateException;

    ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String name_) throws CreateException;

    ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String name_, int index_) throws CreateException;

    ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String name_) throws CreateException;

    ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String name_, int index_) throws CreateException;

    ToolBarInputField createToolBarItemAsToolBarInputField(String name_) throws CreateException;

    ToolBarInputField createToolBarItemAsToolBarInputField(String name_, int index_) throws CreateException;

    ToolBarSeparator createToolBarItemAsToolBarSeparator(String name_) throws CreateException;

    ToolBarSeparator createToolBarItemAsToolBarSeparator(String name_, int index_) throws CreateException;

    TransparentContainer createToolBarItemAsTransparentContainer(String name_) throws CreateException;

    TransparentContainer createToolBarItemAsTransparentContainer(String name_, int index_) throws CreateException;

    Tray createToolBarItemAsTray(String name_) throws CreateException;

    Tray createToolBarItemAsTray(String name_, int index_) throws CreateException;

    Tree createToolBarItemAsTree(String name_) throws CreateException;

    Tree createToolBarItemAsTree(String name_, int index_) throws CreateException;

    TreeItemType createToolBarItemAsTreeItemType(String name_) throws CreateException;

    TreeItemType createToolBarItemAsTreeItemType(String name_, int index_) throws CreateException;

    TreeNodeType createToolBarItemAsTreeNodeType(String name_) throws CreateException;

    TreeNodeType createToolBarItemAsTreeNodeType(String name_, int index_) throws CreateException;

    /**
     * UIElement, UIElementContainer, ViewContainerUIElement and ViewElement are general
     * supertypes, so these factories hand back less specific handles than the concrete kinds
     * above.
     */
    UIElement createToolBarItemAsUIElement(String name_) throws CreateException;

    UIElement createToolBarItemAsUIElement(String name_, int index_) throws CreateException;

    UIElementContainer createToolBarItemAsUIElementContainer(String name_) throws CreateException;

    UIElementContainer createToolBarItemAsUIElementContainer(String name_, int index_) throws CreateException;

    ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String name_) throws CreateException;

    ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String name_, int index_) throws CreateException;

    /**
     * ViewElement is the most general kind offered and is also the type that every read method
     * below returns.
     */
    ViewElement createToolBarItemAsViewElement(String name_) throws CreateException;

    ViewElement createToolBarItemAsViewElement(String name_, int index_) throws CreateException;

    /**
     * Checks by name whether an item exists, so a caller can test before fetching with
     * getToolBarItem(String) or before creating another item under the same name.
     */
    boolean hasToolBarItem(String name_);

    /**
     * Item count, the bound to use when walking items one by one with getToolBarItem(int).
     */
    int getToolBarItemCount();

    /**
     * Both lookups return ViewElement whatever factory made the item, so a caller that needs, for
     * example, a Button must test with instanceof and cast.
     */
    ViewElement getToolBarItem(String name_);

    ViewElement getToolBarItem(int index_);

    ViewElement[] getToolBarItems();

    /**
     * Works the other way from getToolBarItem(int): given an item, it returns that item's int
     * position in the list.
     */
    int getToolBarItemPosition(ViewElement toolBarItem_);

    /**
     * Changes the order only, by position. No item is created or removed, so the count stays the
     * same.
     */
    void moveToolBarItem(int fromIndex_, int toIndex_);

    /**
     * Takes a raw Comparator, so the compiler does not check that it can handle ViewElement items.
     * A comparator written for another type still compiles and can fail only at run time.
     */
    void sortToolBarItems(Comparator comparator_);
}
