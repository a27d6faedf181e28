/*
 * Declares the model of one column of a table: its visibility, its width, the table it belongs to,
 * an optional header caption and a single cell editor. Most create methods come in pairs, one
 * without arguments and one taking a name, and each may fail with CreateException. The cell editor
 * can be created as any of many element kinds, and each create method returns its specific type.
 * getTableCellEditor returns the general UIElement type, so callers that need the specific kind
 * must cast or keep the reference that create returned.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Extends ViewElement rather than UIElement, so the column is not itself typed as one of the
 * elements it can hold as an editor.
 */
public interface TableColumn extends ViewElement
{
	/**
	 * Visibility is its own type rather than a boolean, so the setter takes a value of that type
	 * and not a plain true or false.
	 */
	public void setVisible( Visibility visible );

	public Visibility getVisible();

	/**
	 * Width is passed as a String, so the signature fixes neither a unit nor a numeric range.
	 */
	public void setWidth( String width );

	public String getWidth();

	/**
	 * No matching setter is declared, so this interface gives no way to move the column to another
	 * table.
	 */
	public Table getTable();

	/**
	 * The header is a Caption, the same type that createTableCellEditorAsCaption returns for a
	 * cell editor.
	 */
	public Caption createHeader() throws CreateException;

	public Caption createHeader( String name ) throws CreateException;

	/**
	 * hasHeader lets a caller test for a header before calling getHeader, which has no checked
	 * exception to signal its absence.
	 */
	public boolean hasHeader();

	public Caption getHeader();

	/**
	 * Each editor kind below has the same pair of create methods, one that takes no arguments and
	 * one that takes a name, and each pair returns the type of that kind.
	 */
	public BusinessGraphics createTableCellEditorAsBusinessGraphics() throws CreateException;

	public BusinessGraphics createTableCellEditorAsBusinessGraphics( String name ) throws CreateException;

	public Button createTableCellEditorAsButton() throws CreateException;

	public Button createTableCellEditorAsButton( String name ) throws CreateException;

	public Caption createTableCellEditorAsCaption() throws CreateException;

	public Caption createTableCellEditorAsCaption( String name ) throws CreateException;

	public CheckBox createTableCellEditorAsCheckBox() throws CreateException;

	public CheckBox createTableCellEditorAsCheckBox( String name ) throws CreateException;

	public CheckBoxGroup createTableCellEditorAsCheckBoxGroup() throws CreateException;

	public CheckBoxGroup createTableCellEditorAsCheckBoxGroup( String name ) throws CreateException;

	public DropDownByIndex createTableCellEditorAsDropDownByIndex() throws CreateException;

	public DropDownByIndex createTableCellEditorAsDropDownByIndex( String name ) throws CreateException;

	public DropDownByKey createTableCellEditorAsDropDownByKey() throws CreateException;

	public DropDownByKey createTableCellEditorAsDropDownByKey( String name ) throws CreateException;

	public Group createTableCellEditorAsGroup() throws CreateException;

	public Group createTableCellEditorAsGroup( String name ) throws CreateException;

	public IFrame createTableCellEditorAsIFrame() throws CreateException;

	public IFrame createTableCellEditorAsIFrame( String name ) throws CreateException;

	public Image createTableCellEditorAsImage() throws CreateException;

	public Image createTableCellEditorAsImage( String name ) throws CreateException;

	public InputField createTableCellEditorAsInputField() throws CreateException;

	public InputField createTableCellEditorAsInputField( String name ) throws CreateException;

	public InvisibleElement createTableCellEditorAsInvisibleElement() throws CreateException;

	public InvisibleElement createTableCellEditorAsInvisibleElement( String name ) throws CreateException;

	public Label createTableCellEditorAsLabel() throws CreateException;

	public Label createTableCellEditorAsLabel( String name ) throws CreateException;

	public LinkToAction createTableCellEditorAsLinkToAction() throws CreateException;

	public LinkToAction createTableCellEditorAsLinkToAction( String name ) throws CreateException;

	public LinkToURL createTableCellEditorAsLinkToURL() throws CreateException;

	public LinkToURL createTableCellEditorAsLinkToURL( String name ) throws CreateException;

	public RadioButton createTableCellEditorAsRadioButton() throws CreateException;

	public RadioButton createTableCellEditorAsRadioButton( String name ) throws CreateException;

	public RadioButtonGroupByIndex createTableCellEditorAsRadioButtonGroupByIndex() throws CreateException;

	public RadioButtonGroupByIndex createTableCellEditorAsRadioButtonGroupByIndex( String name ) throws CreateException;

	public RadioButtonGroupByKey createTableCellEditorAsRadioButtonGroupByKey() throws CreateException;

	public RadioButtonGroupByKey createTableCellEditorAsRadioButtonGroupByKey( String name ) throws CreateException;

	public ScrollContainer createTableCellEditorAsScrollContainer() throws CreateException;

	public ScrollContainer createTableCellEditorAsScrollContainer( String name ) throws CreateException;

	public TabStrip createTableCellEditorAsTabStrip() throws CreateException;

	public TabStrip createTableCellEditorAsTabStrip( String name ) throws CreateException;

	/**
	 * A Table can be created as the cell editor, so the editor can be of the same type that
	 * getTable returns for this column.
	 */
	public Table createTableCellEditorAsTable() throws CreateException;

	public Table createTableCellEditorAsTable( String name ) throws CreateException;

	public TextEdit createTableCellEditorAsTextEdit() throws CreateException;

	public TextEdit createTableCellEditorAsTextEdit( String name ) throws CreateException;

	public TextView createTableCellEditorAsTextView() throws CreateException;

	public TextView createTableCellEditorAsTextView( String name ) throws CreateException;

	public ToolBarButton createTableCellEditorAsToolBarButton() throws CreateException;

	public ToolBarButton createTableCellEditorAsToolBarButton( String name ) throws CreateException;

	public ToolBarDropDownByIndex createTableCellEditorAsToolBarDropDownByIndex() throws CreateException;

	public ToolBarDropDownByIndex createTableCellEditorAsToolBarDropDownByIndex( String name ) throws CreateException;

	public ToolBarDropDownByKey createTableCellEditorAsToolBarDropDownByKey() throws CreateException;

	public ToolBarDropDownByKey createTableCellEditorAsToolBarDropDownByKey( String name ) throws CreateException;

	public ToolBarInputField createTableCellEditorAsToolBarInputField() throws CreateException;

	public ToolBarInputField createTableCellEditorAsToolBarInputField( String name ) throws CreateException;

	public TransparentContainer createTableCellEditorAsTransparentContainer() throws CreateException;

	public TransparentContainer createTableCellEditorAsTransparentContainer( String name ) throws CreateException;

	public Tray createTableCellEditorAsTray() throws CreateException;

	public Tray createTableCellEditorAsTray( String name ) throws CreateException;

	public Tree createTableCellEditorAsTree() throws CreateException;

	public Tree createTableCellEditorAsTree( String name ) throws CreateException;

	/**
	 * This pair creates the editor typed only as UIElement, the same type that getTableCellEditor
	 * returns.
	 */
	public UIElement createTableCellEditorAsUIElement() throws CreateException;

	public UIElement createTableCellEditorAsUIElement( String name ) throws CreateException;

	/**
	 * Container kinds are offered as editors as well, for example UIElementContainer,
	 * ScrollContainer and TransparentContainer.
	 */
	public UIElementContainer createTableCellEditorAsUIElementContainer() throws CreateException;

	public UIElementContainer createTableCellEditorAsUIElementContainer( String name ) throws CreateException;

	public ViewContainerUIElement createTableCellEditorAsViewContainerUIElement() throws CreateException;

	public ViewContainerUIElement createTableCellEditorAsViewContainerUIElement( String name ) throws CreateException;

	/**
	 * hasTableCellEditor pairs with getTableCellEditor just as hasHeader pairs with getHeader, and
	 * lets a caller test for an editor before reading it.
	 */
	public boolean hasTableCellEditor();

	/**
	 * The result is typed as the base UIElement whatever kind of editor was created.
	 */
	public UIElement getTableCellEditor();
}
