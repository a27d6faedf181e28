/*
 * Declares the contract for a UI element that holds other UI elements in an order and carries a
 * layout. Callers add children through the createChildAs* factory pairs, each returning the
 * specific element type and optionally taking an insert position. They then find, count, reorder
 * or sort the children through Id- and position-based queries. Because UIElementContainer extends
 * UIElement and can itself be created as a child, containers nest into a tree of elements. Layout
 * handling is separate: a createLayoutAs* call produces the one Layout that getLayout returns.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface UIElementContainer
	extends UIElement {

	/**
	 * Height and Width are plain strings rather than numbers, so any unit or format rule for them
	 * lives outside this interface.
	 */
	public void setHeight(java.lang.String Height);

	public java.lang.String getHeight();

	public void setWidth(java.lang.String Width);

	public java.lang.String getWidth();

	/**
	 * Each createChildAs* pair builds a new child of the named kind in this container and returns
	 * it under that exact type, so kind-specific attributes can be set without a cast. The Id is
	 * the key that hasChild and getChild(String) take later. Every creator declares
	 * CreateException, so code that adds children must handle a failed creation; hasChild lets it
	 * test an Id first.
	 */
	public BusinessGraphics createChildAsBusinessGraphics(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * The overload with Position inserts the new child at that index in the child order that
	 * getChild(int), getChildPosition and moveChild express as positions; the Id-only form leaves
	 * placement to the implementation.
	 */
	public BusinessGraphics createChildAsBusinessGraphics(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Button createChildAsButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Button createChildAsButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Caption createChildAsCaption(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Caption createChildAsCaption(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBox createChildAsCheckBox(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBox createChildAsCheckBox(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBoxGroup createChildAsCheckBoxGroup(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public CheckBoxGroup createChildAsCheckBoxGroup(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByIndex createChildAsDropDownByIndex(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByIndex createChildAsDropDownByIndex(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByKey createChildAsDropDownByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public DropDownByKey createChildAsDropDownByKey(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Group createChildAsGroup(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Group createChildAsGroup(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public IFrame createChildAsIFrame(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public IFrame createChildAsIFrame(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Image createChildAsImage(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Image createChildAsImage(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InputField createChildAsInputField(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InputField createChildAsInputField(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InvisibleElement createChildAsInvisibleElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public InvisibleElement createChildAsInvisibleElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Label createChildAsLabel(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Label createChildAsLabel(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToAction createChildAsLinkToAction(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToAction createChildAsLinkToAction(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToURL createChildAsLinkToURL(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public LinkToURL createChildAsLinkToURL(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButton createChildAsRadioButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButton createChildAsRadioButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ScrollContainer createChildAsScrollContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ScrollContainer createChildAsScrollContainer(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TabStrip createChildAsTabStrip(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TabStrip createChildAsTabStrip(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Table createChildAsTable(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Table createChildAsTable(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextEdit createChildAsTextEdit(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextEdit createChildAsTextEdit(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextView createChildAsTextView(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TextView createChildAsTextView(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Toolbar items such as buttons, drop-downs and input fields have child creators here, but
	 * this interface has no creator for ToolBar or ToolBarSeparator.
	 */
	public ToolBarButton createChildAsToolBarButton(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarButton createChildAsToolBarButton(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarInputField createChildAsToolBarInputField(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ToolBarInputField createChildAsToolBarInputField(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TransparentContainer createChildAsTransparentContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TransparentContainer createChildAsTransparentContainer(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tray createChildAsTray(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tray createChildAsTray(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tree createChildAsTree(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Tree createChildAsTree(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Creates a child typed only as the base UIElement, the type the lookup methods below return
	 * for every child.
	 */
	public UIElement createChildAsUIElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public UIElement createChildAsUIElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * Creating a child as a UIElementContainer returns another object with this same interface,
	 * which is how nested levels of children and layouts are built.
	 */
	public UIElementContainer createChildAsUIElementContainer(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public UIElementContainer createChildAsUIElementContainer(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * hasChild answers by Id alone and is the check to make before a creator or getChild(String).
	 */
	public boolean hasChild(java.lang.String Id);

	/**
	 * getChildCount gives the size of the child list that positions refer to.
	 */
	public int getChildCount();

	/**
	 * Children can be read back by the Id they were created with or by position; both forms return
	 * the base UIElement type, so a caller needing the concrete kind must test and cast.
	 */
	public UIElement getChild(java.lang.String Id);

	public UIElement getChild(int Position);

	/**
	 * getChildren hands back all children in one array of the base type, for iteration without
	 * indexing one position at a time.
	 */
	public UIElement[] getChildren();

	/**
	 * getChildPosition turns a child object into its index, which moveChild needs because it takes
	 * positions rather than element references.
	 */
	public int getChildPosition(UIElement Child);

	/**
	 * Moving only reorders and neither creates nor removes a child; read positions again after an
	 * insert with Position or a sort, since either can shift indexes.
	 */
	public void moveChild(int FromPosition, int ToPosition);

	/**
	 * sortChildren takes a raw java.util.Comparator, so the compiler cannot check that it handles
	 * these children; a comparator written for another type fails only when the sort runs.
	 */
	public void sortChildren(java.util.Comparator comparator);

	/**
	 * Each createLayoutAs* kind has a no-argument form and an Id form, and none takes a Position,
	 * in keeping with the single Layout that getLayout returns.
	 */
	public FlowLayout createLayoutAsFlowLayout()
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public FlowLayout createLayoutAsFlowLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridLayout createLayoutAsGridLayout()
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public GridLayout createLayoutAsGridLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * createLayoutAsLayout builds the base Layout kind, the same type getLayout returns whichever
	 * kind was created.
	 */
	public Layout createLayoutAsLayout()
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public Layout createLayoutAsLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterLayout createLayoutAsRasterLayout()
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public RasterLayout createLayoutAsRasterLayout(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * hasLayout tells whether the container has a layout, so a caller can choose between reading
	 * getLayout and calling a createLayoutAs* method.
	 */
	public boolean hasLayout();

	public Layout getLayout();
}
