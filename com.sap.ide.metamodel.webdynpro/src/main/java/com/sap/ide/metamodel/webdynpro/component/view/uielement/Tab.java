package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A tab strip is composed of tabs that are arranged in one row or in two rows.
 * TabPage is an UI element container that can have only one connected UI element.
 * A common use case for placing a UI container in a tab is the creation of a
 * scrollable content area in a tab. You can use the header and label properties
 * for describing the tab. The tab strip itself has the label/icon bar.
 * You can use the Header attribute to customize the header area of the tab.
 */
public interface Tab extends ViewElement {
	// #start_generated_code
	
	// attribute enabled
	
	/**
	 * Sets a flag indicating whether this tab can be selected.
	 * 
	 * @param enabled New enabled value of this Tab.
	 */
	void setEnabled(boolean enabled);
	
	/**
	 * Returns the value of the enabled property of this Tab.
	 * 
	 * @return Current enabled value of this Tab.
	 */
	boolean getEnabled();
	
	
	// attribute hasContentPadding
	
	/**
	 * Specifies whether padding is added between the border of the tab page and the content.  For an application layout with
	 * complex containers, you should set the property to false.
	 * 
	 * @param hasContentPadding New hasContentPadding value of this Tab.
	 */
	void setHasContentPadding(boolean hasContentPadding);
	
	/**
	 * Returns the value of the hasContentPadding property of this Tab.
	 * 
	 * @return Current hasContentPadding value of this Tab.
	 */
	boolean getHasContentPadding();
	
	
	// attribute visible
	
	/**
	 * Sets a flag indicating whether the tab is visible.
	 * 
	 * @param visible New visible value of this Tab.
	 */
	void setVisible(boolean visible);
	
	/**
	 * Returns the value of the visible property of this Tab.
	 * 
	 * @return Current visible value of this Tab.
	 */
	boolean getVisible();
	
	
	// relation tabStrip
	
	/**
	 * Returns the tab strip that contains this tab.
	 * 
	 * @return TabStrip related to this tab.
	 */
	TabStrip getTabStrip();
	
	
	// aggregation content
	
	/**
	 * Creates a content of type BusinessGraphics as UIElement of this Tab.
	 * 
	 * @return Newly created BusinessGraphics object.
	 * 
	 * @throws CreateException If the creation of a BusinessGraphics was not successful.
	 */
	BusinessGraphics createContentAsBusinessGraphics() throws CreateException;
	
	/**
	 * Creates a content of type BusinessGraphics as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new BusinessGraphics.
	 * 
	 * @return Newly created BusinessGraphics object.
	 * 
	 * @throws CreateException If the creation of a BusinessGraphics with the
	 *                         supplied ID was not successful.
	 */
	BusinessGraphics createContentAsBusinessGraphics(String id) throws CreateException;
	
	/**
	 * Creates a content of type Button as UIElement of this Tab.
	 * 
	 * @return Newly created Button object.
	 * 
	 * @throws CreateException If the creation of a Button was not successful.
	 */
	Button createContentAsButton() throws CreateException;
	
	/**
	 * Creates a content of type Button as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Button.
	 * 
	 * @return Newly created Button object.
	 * 
	 * @throws CreateException If the creation of a Button with the
	 *                         supplied ID was not successful.
	 */
	Button createContentAsButton(String id) throws CreateException;
	
	/**
	 * Creates a content of type Caption as UIElement of this Tab.
	 * 
	 * @return Newly created Caption object.
	 * 
	 * @throws CreateException If the creation of a Caption was not successful.
	 */
	Caption createContentAsCaption() throws CreateException;
	
	/**
	 * Creates a content of type Caption as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Caption.
	 * 
	 * @return Newly created Caption object.
	 * 
	 * @throws CreateException If the creation of a Caption with the
	 *                         supplied ID was not successful.
	 */
	Caption createContentAsCaption(String id) throws CreateException;
	
	/**
	 * Creates a content of type CheckBox as UIElement of this Tab.
	 * 
	 * @return Newly created CheckBox object.
	 * 
	 * @throws CreateException If the creation of a CheckBox was not successful.
	 */
	CheckBox createContentAsCheckBox() throws CreateException;
	
	/**
	 * Creates a content of type CheckBox as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new CheckBox.
	 * 
	 * @return Newly created CheckBox object.
	 * 
	 * @throws CreateException If the creation of a CheckBox with the
	 *                         supplied ID was not successful.
	 */
	CheckBox createContentAsCheckBox(String id) throws CreateException;
	
	/**
	 * Creates a content of type CheckBoxGroup as UIElement of this Tab.
	 * 
	 * @return Newly created CheckBoxGroup object.
	 * 
	 * @throws CreateException If the creation of a CheckBoxGroup was not successful.
	 */
	CheckBoxGroup createContentAsCheckBoxGroup() throws CreateException;
	
	/**
	 * Creates a content of type CheckBoxGroup as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new CheckBoxGroup.
	 * 
	 * @return Newly created CheckBoxGroup object.
	 * 
	 * @throws CreateException If the creation of a CheckBoxGroup with the
	 *                         supplied ID was not successful.
	 */
	CheckBoxGroup createContentAsCheckBoxGroup(String id) throws CreateException;
	
	/**
	 * Creates a content of type DropDownByIndex as UIElement of this Tab.
	 * 
	 * @return Newly created DropDownByIndex object.
	 * 
	 * @throws CreateException If the creation of a DropDownByIndex was not successful.
	 */
	DropDownByIndex createContentAsDropDownByIndex() throws CreateException;
	
	/**
	 * Creates a content of type DropDownByIndex as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new DropDownByIndex.
	 * 
	 * @return Newly created DropDownByIndex object.
	 * 
	 * @throws CreateException If the creation of a DropDownByIndex with the
	 *                         supplied ID was not successful.
	 */
	DropDownByIndex createContentAsDropDownByIndex(String id) throws CreateException;
	
	/**
	 * Creates a content of type DropDownByKey as UIElement of this Tab.
	 * 
	 * @return Newly created DropDownByKey object.
	 * 
	 * @throws CreateException If the creation of a DropDownByKey was not successful.
	 */
	DropDownByKey createContentAsDropDownByKey() throws CreateException;
	
	/**
	 * Creates a content of type DropDownByKey as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new DropDownByKey.
	 * 
	 * @return Newly created DropDownByKey object.
	 * 
	 * @throws CreateException If the creation of a DropDownByKey with the
	 *                         supplied ID was not successful.
	 */
	DropDownByKey createContentAsDropDownByKey(String id) throws CreateException;
	
	/**
	 * Creates a content of type Group as UIElement of this Tab.
	 * 
	 * @return Newly created Group object.
	 * 
	 * @throws CreateException If the creation of a Group was not successful.
	 */
	Group createContentAsGroup() throws CreateException;
	
	/**
	 * Creates a content of type Group as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Group.
	 * 
	 * @return Newly created Group object.
	 * 
	 * @throws CreateException If the creation of a Group with the
	 *                         supplied ID was not successful.
	 */
	Group createContentAsGroup(String id) throws CreateException;
	
	/**
	 * Creates a content of type IFrame as UIElement of this Tab.
	 * 
	 * @return Newly created IFrame object.
	 * 
	 * @throws CreateException If the creation of a IFrame was not successful.
	 */
	IFrame createContentAsIFrame() throws CreateException;
	
	/**
	 * Creates a content of type IFrame as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new IFrame.
	 * 
	 * @return Newly created IFrame object.
	 * 
	 * @throws CreateException If the creation of a IFrame with the
	 *                         supplied ID was not successful.
	 */
	IFrame createContentAsIFrame(String id) throws CreateException;
	
	/**
	 * Creates a content of type Image as UIElement of this Tab.
	 * 
	 * @return Newly created Image object.
	 * 
	 * @throws CreateException If the creation of a Image was not successful.
	 */
	Image createContentAsImage() throws CreateException;
	
	/**
	 * Creates a content of type Image as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Image.
	 * 
	 * @return Newly created Image object.
	 * 
	 * @throws CreateException If the creation of a Image with the
	 *                         supplied ID was not successful.
	 */
	Image createContentAsImage(String id) throws CreateException;
	
	/**
	 * Creates a content of type InputField as UIElement of this Tab.
	 * 
	 * @return Newly created InputField object.
	 * 
	 * @throws CreateException If the creation of a InputField was not successful.
	 */
	InputField createContentAsInputField() throws CreateException;
	
	/**
	 * Creates a content of type InputField as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new InputField.
	 * 
	 * @return Newly created InputField object.
	 * 
	 * @throws CreateException If the creation of a InputField with the
	 *                         supplied ID was not successful.
	 */
	InputField createContentAsInputField(String id) throws CreateException;
	
	/**
	 * Creates a content of type InvisibleElement as UIElement of this Tab.
	 * 
	 * @return Newly created InvisibleElement object.
	 * 
	 * @throws CreateException If the creation of a InvisibleElement was not successful.
	 */
	InvisibleElement createContentAsInvisibleElement() throws CreateException;
	
	/**
	 * Creates a content of type InvisibleElement as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new InvisibleElement.
	 * 
	 * @return Newly created InvisibleElement object.
	 * 
	 * @throws CreateException If the creation of a InvisibleElement with the
	 *                         supplied ID was not successful.
	 */
	InvisibleElement createContentAsInvisibleElement(String id) throws CreateException;
	
	/**
	 * Creates a content of type Label as UIElement of this Tab.
	 * 
	 * @return Newly created Label object.
	 * 
	 * @throws CreateException If the creation of a Label was not successful.
	 */
	Label createContentAsLabel() throws CreateException;
	
	/**
	 * Creates a content of type Label as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Label.
	 * 
	 * @return Newly created Label object.
	 * 
	 * @throws CreateException If the creation of a Label with the
	 *                         supplied ID was not successful.
	 */
	Label createContentAsLabel(String id) throws CreateException;
	
	/**
	 * Creates a content of type LinkToAction as UIElement of this Tab.
	 * 
	 * @return Newly created LinkToAction object.
	 * 
	 * @throws CreateException If the creation of a LinkToAction was not successful.
	 */
	LinkToAction createContentAsLinkToAction() throws CreateException;
	
	/**
	 * Creates a content of type LinkToAction as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new LinkToAction.
	 * 
	 * @return Newly created LinkToAction object.
	 * 
	 * @throws CreateException If the creation of a LinkToAction with the
	 *                         supplied ID was not successful.
	 */
	LinkToAction createContentAsLinkToAction(String id) throws CreateException;
	
	/**
	 * Creates a content of type LinkToURL as UIElement of this Tab.
	 * 
	 * @return Newly created LinkToURL object.
	 * 
	 * @throws CreateException If the creation of a LinkToURL was not successful.
	 */
	LinkToURL createContentAsLinkToURL() throws CreateException;
	
	/**
	 * Creates a content of type LinkToURL as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new LinkToURL.
	 * 
	 * @return Newly created LinkToURL object.
	 * 
	 * @throws CreateException If the creation of a LinkToURL with the
	 *                         supplied ID was not successful.
	 */
	LinkToURL createContentAsLinkToURL(String id) throws CreateException;
	
	/**
	 * Creates a content of type RadioButton as UIElement of this Tab.
	 * 
	 * @return Newly created RadioButton object.
	 * 
	 * @throws CreateException If the creation of a RadioButton was not successful.
	 */
	RadioButton createContentAsRadioButton() throws CreateException;
	
	/**
	 * Creates a content of type RadioButton as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new RadioButton.
	 * 
	 * @return Newly created RadioButton object.
	 * 
	 * @throws CreateException If the creation of a RadioButton with the
	 *                         supplied ID was not successful.
	 */
	RadioButton createContentAsRadioButton(String id) throws CreateException;
	
	/**
	 * Creates a content of type RadioButtonGroupByIndex as UIElement of this Tab.
	 * 
	 * @return Newly created RadioButtonGroupByIndex object.
	 * 
	 * @throws CreateException If the creation of a RadioButtonGroupByIndex was not successful.
	 */
	RadioButtonGroupByIndex createContentAsRadioButtonGroupByIndex() throws CreateException;
	
	/**
	 * Creates a content of type RadioButtonGroupByIndex as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new RadioButtonGroupByIndex.
	 * 
	 * @return Newly created RadioButtonGroupByIndex object.
	 * 
	 * @throws CreateException If the creation of a RadioButtonGroupByIndex with the
	 *                         supplied ID was not successful.
	 */
	RadioButtonGroupByIndex createContentAsRadioButtonGroupByIndex(String id) throws CreateException;
	
	/**
	 * Creates a content of type RadioButtonGroupByKey as UIElement of this Tab.
	 * 
	 * @return Newly created RadioButtonGroupByKey object.
	 * 
	 * @throws CreateException If the creation of a RadioButtonGroupByKey was not successful.
	 */
	RadioButtonGroupByKey createContentAsRadioButtonGroupByKey() throws CreateException;
	
	/**
	 * Creates a content of type RadioButtonGroupByKey as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new RadioButtonGroupByKey.
	 * 
	 * @return Newly created RadioButtonGroupByKey object.
	 * 
	 * @throws CreateException If the creation of a RadioButtonGroupByKey with the
	 *                         supplied ID was not successful.
	 */
	RadioButtonGroupByKey createContentAsRadioButtonGroupByKey(String id) throws CreateException;
	
	/**
	 * Creates a content of type ScrollContainer as UIElement of this Tab.
	 * 
	 * @return Newly created ScrollContainer object.
	 * 
	 * @throws CreateException If the creation of a ScrollContainer was not successful.
	 */
	ScrollContainer createContentAsScrollContainer() throws CreateException;
	
	/**
	 * Creates a content of type ScrollContainer as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ScrollContainer.
	 * 
	 * @return Newly created ScrollContainer object.
	 * 
	 * @throws CreateException If the creation of a ScrollContainer with the
	 *                         supplied ID was not successful.
	 */
	ScrollContainer createContentAsScrollContainer(String id) throws CreateException;
	
	/**
	 * Creates a content of type TabStrip as UIElement of this Tab.
	 * 
	 * @return Newly created TabStrip object.
	 * 
	 * @throws CreateException If the creation of a TabStrip was not successful.
	 */
	TabStrip createContentAsTabStrip() throws CreateException;
	
	/**
	 * Creates a content of type TabStrip as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new TabStrip.
	 * 
	 * @return Newly created TabStrip object.
	 * 
	 * @throws CreateException If the creation of a TabStrip with the
	 *                         supplied ID was not successful.
	 */
	TabStrip createContentAsTabStrip(String id) throws CreateException;
	
	/**
	 * Creates a content of type Table as UIElement of this Tab.
	 * 
	 * @return Newly created Table object.
	 * 
	 * @throws CreateException If the creation of a Table was not successful.
	 */
	Table createContentAsTable() throws CreateException;
	
	/**
	 * Creates a content of type Table as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Table.
	 * 
	 * @return Newly created Table object.
	 * 
	 * @throws CreateException If the creation of a Table with the
	 *                         supplied ID was not successful.
	 */
	Table createContentAsTable(String id) throws CreateException;
	
	/**
	 * Creates a content of type TextEdit as UIElement of this Tab.
	 * 
	 * @return Newly created TextEdit object.
	 * 
	 * @throws CreateException If the creation of a TextEdit was not successful.
	 */
	TextEdit createContentAsTextEdit() throws CreateException;
	
	/**
	 * Creates a content of type TextEdit as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new TextEdit.
	 * 
	 * @return Newly created TextEdit object.
	 * 
	 * @throws CreateException If the creation of a TextEdit with the
	 *                         supplied ID was not successful.
	 */
	TextEdit createContentAsTextEdit(String id) throws CreateException;
	
	/**
	 * Creates a content of type TextView as UIElement of this Tab.
	 * 
	 * @return Newly created TextView object.
	 * 
	 * @throws CreateException If the creation of a TextView was not successful.
	 */
	TextView createContentAsTextView() throws CreateException;
	
	/**
	 * Creates a content of type TextView as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new TextView.
	 * 
	 * @return Newly created TextView object.
	 * 
	 * @throws CreateException If the creation of a TextView with the
	 *                         supplied ID was not successful.
	 */
	TextView createContentAsTextView(String id) throws CreateException;
	
	/**
	 * Creates a content of type ToolBarButton as UIElement of this Tab.
	 * 
	 * @return Newly created ToolBarButton object.
	 * 
	 * @throws CreateException If the creation of a ToolBarButton was not successful.
	 */
	ToolBarButton createContentAsToolBarButton() throws CreateException;
	
	/**
	 * Creates a content of type ToolBarButton as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ToolBarButton.
	 * 
	 * @return Newly created ToolBarButton object.
	 * 
	 * @throws CreateException If the creation of a ToolBarButton with the
	 *                         supplied ID was not successful.
	 */
	ToolBarButton createContentAsToolBarButton(String id) throws CreateException;
	
	/**
	 * Creates a content of type ToolBarDropDownByIndex as UIElement of this Tab.
	 * 
	 * @return Newly created ToolBarDropDownByIndex object.
	 * 
	 * @throws CreateException If the creation of a ToolBarDropDownByIndex was not successful.
	 */
	ToolBarDropDownByIndex createContentAsToolBarDropDownByIndex() throws CreateException;
	
	/**
	 * Creates a content of type ToolBarDropDownByIndex as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ToolBarDropDownByIndex.
	 * 
	 * @return Newly created ToolBarDropDownByIndex object.
	 * 
	 * @throws CreateException If the creation of a ToolBarDropDownByIndex with the
	 *                         supplied ID was not successful.
	 */
	ToolBarDropDownByIndex createContentAsToolBarDropDownByIndex(String id) throws CreateException;
	
	/**
	 * Creates a content of type ToolBarDropDownByKey as UIElement of this Tab.
	 * 
	 * @return Newly created ToolBarDropDownByKey object.
	 * 
	 * @throws CreateException If the creation of a ToolBarDropDownByKey was not successful.
	 */
	ToolBarDropDownByKey createContentAsToolBarDropDownByKey() throws CreateException;
	
	/**
	 * Creates a content of type ToolBarDropDownByKey as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ToolBarDropDownByKey.
	 * 
	 * @return Newly created ToolBarDropDownByKey object.
	 * 
	 * @throws CreateException If the creation of a ToolBarDropDownByKey with the
	 *                         supplied ID was not successful.
	 */
	ToolBarDropDownByKey createContentAsToolBarDropDownByKey(String id) throws CreateException;
	
	/**
	 * Creates a content of type ToolBarInputField as UIElement of this Tab.
	 * 
	 * @return Newly created ToolBarInputField object.
	 * 
	 * @throws CreateException If the creation of a ToolBarInputField was not successful.
	 */
	ToolBarInputField createContentAsToolBarInputField() throws CreateException;
	
	/**
	 * Creates a content of type ToolBarInputField as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ToolBarInputField.
	 * 
	 * @return Newly created ToolBarInputField object.
	 * 
	 * @throws CreateException If the creation of a ToolBarInputField with the
	 *                         supplied ID was not successful.
	 */
	ToolBarInputField createContentAsToolBarInputField(String id) throws CreateException;
	
	/**
	 * Creates a content of type TransparentContainer as UIElement of this Tab.
	 * 
	 * @return Newly created TransparentContainer object.
	 * 
	 * @throws CreateException If the creation of a TransparentContainer was not successful.
	 */
	TransparentContainer createContentAsTransparentContainer() throws CreateException;
	
	/**
	 * Creates a content of type TransparentContainer as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new TransparentContainer.
	 * 
	 * @return Newly created TransparentContainer object.
	 * 
	 * @throws CreateException If the creation of a TransparentContainer with the
	 *                         supplied ID was not successful.
	 */
	TransparentContainer createContentAsTransparentContainer(String id) throws CreateException;
	
	/**
	 * Creates a content of type Tray as UIElement of this Tab.
	 * 
	 * @return Newly created Tray object.
	 * 
	 * @throws CreateException If the creation of a Tray was not successful.
	 */
	Tray createContentAsTray() throws CreateException;
	
	/**
	 * Creates a content of type Tray as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Tray.
	 * 
	 * @return Newly created Tray object.
	 * 
	 * @throws CreateException If the creation of a Tray with the
	 *                         supplied ID was not successful.
	 */
	Tray createContentAsTray(String id) throws CreateException;
	
	/**
	 * Creates a content of type Tree as UIElement of this Tab.
	 * 
	 * @return Newly created Tree object.
	 * 
	 * @throws CreateException If the creation of a Tree was not successful.
	 */
	Tree createContentAsTree() throws CreateException;
	
	/**
	 * Creates a content of type Tree as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new Tree.
	 * 
	 * @return Newly created Tree object.
	 * 
	 * @throws CreateException If the creation of a Tree with the
	 *                         supplied ID was not successful.
	 */
	Tree createContentAsTree(String id) throws CreateException;
	
	/**
	 * Creates a content of type UIElement as UIElement of this Tab.
	 * 
	 * @return Newly created UIElement object.
	 * 
	 * @throws CreateException If the creation of a UIElement was not successful.
	 */
	UIElement createContentAsUIElement() throws CreateException;
	
	/**
	 * Creates a content of type UIElement as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new UIElement.
	 * 
	 * @return Newly created UIElement object.
	 * 
	 * @throws CreateException If the creation of a UIElement with the
	 *                         supplied ID was not successful.
	 */
	UIElement createContentAsUIElement(String id) throws CreateException;
	
	/**
	 * Creates a content of type UIElementContainer as UIElement of this Tab.
	 * 
	 * @return Newly created UIElementContainer object.
	 * 
	 * @throws CreateException If the creation of a UIElementContainer was not successful.
	 */
	UIElementContainer createContentAsUIElementContainer() throws CreateException;
	
	/**
	 * Creates a content of type UIElementContainer as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new UIElementContainer.
	 * 
	 * @return Newly created UIElementContainer object.
	 * 
	 * @throws CreateException If the creation of a UIElementContainer with the
	 *                         supplied ID was not successful.
	 */
	UIElementContainer createContentAsUIElementContainer(String id) throws CreateException;
	
	/**
	 * Creates a content of type ViewContainerUIElement as UIElement of this Tab.
	 * 
	 * @return Newly created ViewContainerUIElement object.
	 * 
	 * @throws CreateException If the creation of a ViewContainerUIElement was not successful.
	 */
	ViewContainerUIElement createContentAsViewContainerUIElement() throws CreateException;
	
	/**
	 * Creates a content of type ViewContainerUIElement as UIElement of this Tab.
	 * 
	 * @param id Unique ID of the new ViewContainerUIElement.
	 * 
	 * @return Newly created ViewContainerUIElement object.
	 * 
	 * @throws CreateException If the creation of a ViewContainerUIElement with the
	 *                         supplied ID was not successful.
	 */
	ViewContainerUIElement createContentAsViewContainerUIElement(String id) throws CreateException;
	
	/**
	 * Returns whether a content has been created.
	 */
	boolean hasContent();
	
	/**
	 * If a content has created, then the content can be fetched.
	 * 
	 * @return UIElement object.
	 */
	UIElement getContent();
	
	
	// aggregation header
	
	/**
	 * Creates a header element of type Caption.
	 * 
	 * @return Newly created Caption object.
	 * 
	 * @throws CreateException If the creation of a Caption was not successful.
	 */
	Caption createHeader() throws CreateException;
	
	/**
	 * Creates a header element of type Caption.
	 * 
	 * @param id Unique ID of the new Caption.
	 * 
	 * @return Newly created Caption object.
	 * 
	 * @throws CreateException If the creation of a Caption with the
	 *                         supplied ID was not successful.
	 */
	Caption createHeader(String id) throws CreateException;
	
	/**
	 * Returns whether a header has been created.
	 */
	boolean hasHeader();
	
	/**
	 * If a header has created, then the header can be fetched.
	 * 
	 * @return Caption object.
	 */
	Caption getHeader();
	
	
	// aggregation toolBar
	
	/**
	 * Generates a toolbar for the tab. The container is normally located on the top of the tab strip.
	 * 
	 * @return Newly created ToolBar object.
	 * 
	 * @throws CreateException If the creation of a ToolBar was not successful.
	 */
	ToolBar createToolBar() throws CreateException;
	
	/**
	 * Generates a toolbar for the tab. The container is normally located on the top of the tab strip.
	 * 
	 * @param id Unique ID of the new ToolBar.
	 * 
	 * @return Newly created ToolBar object.
	 * 
	 * @throws CreateException If the creation of a ToolBar with the
	 *                         supplied ID was not successful.
	 */
	ToolBar createToolBar(String id) throws CreateException;
	
	/**
	 * Returns whether a toolBar has been created.
	 */
	boolean hasToolBar();
	
	/**
	 * If a toolBar has created, then the toolBar can be fetched.
	 * 
	 * @return ToolBar object.
	 */
	ToolBar getToolBar();
}
