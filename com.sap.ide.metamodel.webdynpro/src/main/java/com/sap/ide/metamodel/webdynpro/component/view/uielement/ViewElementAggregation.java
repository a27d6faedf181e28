/*
 * Declares an ordered slot, created under an Id, that links a ViewElement to further ViewElements.
 * getOwner returns the element side of the link, while the createAggregatedObjectAs* pairs add
 * typed objects and the position and Id queries read, reorder and sort them. The creators cover
 * every kind that UIElementContainer can create as a child. They also cover layouts, layout data,
 * Category, Series, Point and value objects, tabs, table columns, toolbars, tree types and the
 * generic ViewElement. A definition from the framework's UI element library can be attached, as on
 * ViewElement.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface ViewElementAggregation
	extends WebDynproObject {

	/**
	 * getOwner leads back up the tree; it returns the ViewElement that this aggregation belongs
	 * to, the same type that ViewElement.createOutgoingAggregation is declared on.
	 */
	public ViewElement getOwner();

	/**
	 * Each createAggregatedObjectAs* pair adds one new object of the named kind to this
	 * aggregation and returns it under that exact type. The Id is the key that hasAggregatedObject
	 * and getAggregatedObject(String) take later. Every creator declares CreateException, so a
	 * caller adding objects must handle creation failing.
	 */
	public BusinessGraphics createAggregatedObjectAsBusinessGraphics(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * The Position overload places the new object at an index in this aggregation's order, the
	 * order that getAggregatedObject(int), getAggregatedObjectPosition and moveAggregatedObject
	 * express as positions; without it the implementation picks the place.
	 */
	public BusinessGraphics createAggregatedObjectAsBusinessGraphics(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Button createAggregatedObjectAsButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Button createAggregatedObjectAsButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Caption createAggregatedObjectAsCaption(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Caption createAggregatedObjectAsCaption(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Category, NumericValue, Point, Series, SimpleSeries and TimeValue have creators here but no
	 * child creator on UIElementContainer.
	 */
	public Category createAggregatedObjectAsCategory(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Category createAggregatedObjectAsCategory(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBox createAggregatedObjectAsCheckBox(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBox createAggregatedObjectAsCheckBox(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByKey createAggregatedObjectAsDropDownByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByKey createAggregatedObjectAsDropDownByKey(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * FlowData, GridData, RasterData and LayoutData likewise have no UIElementContainer
	 * counterpart; each pairs by name with a layout kind among these creators.
	 */
	public FlowData createAggregatedObjectAsFlowData(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public FlowData createAggregatedObjectAsFlowData(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Layouts created here always take an Id and may take a Position like any other aggregated
	 * object, whereas UIElementContainer's layout creators also have a no-argument form and no
	 * Position.
	 */
	public FlowLayout createAggregatedObjectAsFlowLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public FlowLayout createAggregatedObjectAsFlowLayout(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridData createAggregatedObjectAsGridData(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridData createAggregatedObjectAsGridData(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridLayout createAggregatedObjectAsGridLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridLayout createAggregatedObjectAsGridLayout(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Group createAggregatedObjectAsGroup(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Group createAggregatedObjectAsGroup(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public IFrame createAggregatedObjectAsIFrame(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public IFrame createAggregatedObjectAsIFrame(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Image createAggregatedObjectAsImage(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Image createAggregatedObjectAsImage(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InputField createAggregatedObjectAsInputField(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InputField createAggregatedObjectAsInputField(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InvisibleElement createAggregatedObjectAsInvisibleElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InvisibleElement createAggregatedObjectAsInvisibleElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Label createAggregatedObjectAsLabel(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Label createAggregatedObjectAsLabel(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * createAggregatedObjectAsLayout returns the Layout type itself, the same type
	 * UIElementContainer.getLayout returns.
	 */
	public Layout createAggregatedObjectAsLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Layout createAggregatedObjectAsLayout(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Returns the LayoutData type rather than one of the named data kinds.
	 */
	public LayoutData createAggregatedObjectAsLayoutData(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LayoutData createAggregatedObjectAsLayoutData(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToAction createAggregatedObjectAsLinkToAction(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToAction createAggregatedObjectAsLinkToAction(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToURL createAggregatedObjectAsLinkToURL(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToURL createAggregatedObjectAsLinkToURL(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public NumericValue createAggregatedObjectAsNumericValue(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public NumericValue createAggregatedObjectAsNumericValue(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Point createAggregatedObjectAsPoint(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Point createAggregatedObjectAsPoint(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButton createAggregatedObjectAsRadioButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButton createAggregatedObjectAsRadioButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex(
		java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterData createAggregatedObjectAsRasterData(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterData createAggregatedObjectAsRasterData(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterLayout createAggregatedObjectAsRasterLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterLayout createAggregatedObjectAsRasterLayout(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ScrollContainer createAggregatedObjectAsScrollContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ScrollContainer createAggregatedObjectAsScrollContainer(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Series createAggregatedObjectAsSeries(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Series createAggregatedObjectAsSeries(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public SimpleSeries createAggregatedObjectAsSimpleSeries(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public SimpleSeries createAggregatedObjectAsSimpleSeries(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Tab has creators only among these aggregation methods, while TabStrip can be created both
	 * here and as a container child.
	 */
	public Tab createAggregatedObjectAsTab(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tab createAggregatedObjectAsTab(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TabStrip createAggregatedObjectAsTabStrip(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TabStrip createAggregatedObjectAsTabStrip(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Table createAggregatedObjectAsTable(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Table createAggregatedObjectAsTable(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * TableColumn has no UIElementContainer creator, although Table can also be created as a
	 * container child.
	 */
	public TableColumn createAggregatedObjectAsTableColumn(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TableColumn createAggregatedObjectAsTableColumn(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextEdit createAggregatedObjectAsTextEdit(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextEdit createAggregatedObjectAsTextEdit(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextView createAggregatedObjectAsTextView(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextView createAggregatedObjectAsTextView(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TimeValue createAggregatedObjectAsTimeValue(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TimeValue createAggregatedObjectAsTimeValue(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * ToolBar and ToolBarSeparator have creators in this interface, which UIElementContainer
	 * lacks, while the other toolbar items can be created in both places.
	 */
	public ToolBar createAggregatedObjectAsToolBar(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBar createAggregatedObjectAsToolBar(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarButton createAggregatedObjectAsToolBarButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarButton createAggregatedObjectAsToolBarButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(
		java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarInputField createAggregatedObjectAsToolBarInputField(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarInputField createAggregatedObjectAsToolBarInputField(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TransparentContainer createAggregatedObjectAsTransparentContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TransparentContainer createAggregatedObjectAsTransparentContainer(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tray createAggregatedObjectAsTray(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tray createAggregatedObjectAsTray(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tree createAggregatedObjectAsTree(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tree createAggregatedObjectAsTree(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * TreeItemType and TreeNodeType have no container-child creator, while Tree can be created
	 * both here and as a container child.
	 */
	public TreeItemType createAggregatedObjectAsTreeItemType(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TreeItemType createAggregatedObjectAsTreeItemType(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TreeNodeType createAggregatedObjectAsTreeNodeType(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TreeNodeType createAggregatedObjectAsTreeNodeType(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Returns the base UIElement type rather than a specific control.
	 */
	public UIElement createAggregatedObjectAsUIElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public UIElement createAggregatedObjectAsUIElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * An object created as a UIElementContainer can in turn create its own children and layout, so
	 * a container can sit below an aggregation.
	 */
	public UIElementContainer createAggregatedObjectAsUIElementContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public UIElementContainer createAggregatedObjectAsUIElementContainer(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(
		java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * createAggregatedObjectAsViewElement returns the most general type these creators offer. It
	 * is the same ViewElement type that every getter in this interface returns, and
	 * UIElementContainer has no counterpart for it.
	 */
	public ViewElement createAggregatedObjectAsViewElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewElement createAggregatedObjectAsViewElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * hasAggregatedObject answers by Id alone and is the check to make before a creator or
	 * getAggregatedObject(String).
	 */
	public boolean hasAggregatedObject(java.lang.String Id);

	/**
	 * getAggregatedObjectCount gives the size of the ordered list that positions refer to.
	 */
	public int getAggregatedObjectCount();

	/**
	 * Objects come back as ViewElement whichever creator made them, so reaching the concrete type
	 * needs a test and cast.
	 */
	public ViewElement getAggregatedObject(java.lang.String Id);

	public ViewElement getAggregatedObject(int Position);

	/**
	 * getAggregatedObjects returns the whole list in one array typed as ViewElement.
	 */
	public ViewElement[] getAggregatedObjects();

	/**
	 * getAggregatedObjectPosition turns an object into its index, which moveAggregatedObject needs
	 * because it works on positions, not references.
	 */
	public int getAggregatedObjectPosition(ViewElement AggregatedObject);

	/**
	 * Moving only reorders; read both positions again after an insert with Position or a sort,
	 * since either can shift indexes.
	 */
	public void moveAggregatedObject(int FromPosition, int ToPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so the compiler does not check that it handles
	 * ViewElement values; a mismatch shows only when the sort runs.
	 */
	public void sortAggregatedObjects(java.util.Comparator comparator);

	/**
	 * The definition here is a ViewElementAggregationDef, a different type from the
	 * ViewElementDefinition that ViewElement.setDefinition takes, so one cannot be passed in place
	 * of the other.
	 */
	public void setDefinition(
		com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef Definition);

	public com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef getDefinition();

	/**
	 * hasDefinition reports whether a definition is attached to this aggregation.
	 */
	public boolean hasDefinition();
}
