package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;

import java.util.Comparator;

/**
 * A view defines a part of a window.
 */
public interface View extends AbstractView, MainDevelopmentObject, MetamodelDocument {

  /**
   * Get the component that contains this view.
   * 
   */
  public Component getComponent();

  /**
   * Create a context menu as a business graphics.
   * 
   */
  public BusinessGraphics createContextMenuAsBusinessGraphics(String name) throws CreateException;

  /**
   * Create a context menu as a business graphics.
   * 
   */
  public BusinessGraphics createContextMenuAsBusinessGraphics(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a button.
   * 
   */
  public Button createContextMenuAsButton(String name) throws CreateException;

  /**
   * Create a context menu as a button.
   * 
   */
  public Button createContextMenuAsButton(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a caption.
   * 
   */
  public Caption createContextMenuAsCaption(String name) throws CreateException;

  /**
   * Create a context menu as a caption.
   * 
   */
  public Caption createContextMenuAsCaption(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a category.
   * 
   */
  public Category createContextMenuAsCategory(String name) throws CreateException;

  /**
   * Create a context menu as a category.
   * 
   */
  public Category createContextMenuAsCategory(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a check box.
   * 
   */
  public CheckBox createContextMenuAsCheckBox(String name) throws CreateException;

  /**
   * Create a context menu as a check box.
   * 
   */
  public CheckBox createContextMenuAsCheckBox(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a check box group.
   * 
   */
  public CheckBoxGroup createContextMenuAsCheckBoxGroup(String name) throws CreateException;

  /**
   * Create a context menu as a check box group.
   * 
   */
  public CheckBoxGroup createContextMenuAsCheckBoxGroup(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a drop down by index.
   * 
   */
  public DropDownByIndex createContextMenuAsDropDownByIndex(String name) throws CreateException;

  /**
   * Create a context menu as a drop down by index.
   * 
   */
  public DropDownByIndex createContextMenuAsDropDownByIndex(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a drop down by key.
   * 
   */
  public DropDownByKey createContextMenuAsDropDownByKey(String name) throws CreateException;

  /**
   * Create a context menu as a drop down by key.
   * 
   */
  public DropDownByKey createContextMenuAsDropDownByKey(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a flow data.
   * 
   */
  public FlowData createContextMenuAsFlowData(String name) throws CreateException;

  /**
   * Create a context menu as a flow data.
   * 
   */
  public FlowData createContextMenuAsFlowData(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a flow layout.
   * 
   */
  public FlowLayout createContextMenuAsFlowLayout(String name) throws CreateException;

  /**
   * Create a context menu as a flow layout.
   * 
   */
  public FlowLayout createContextMenuAsFlowLayout(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a grid data.
   * 
   */
  public GridData createContextMenuAsGridData(String name) throws CreateException;

  /**
   * Create a context menu as a grid data.
   * 
   */
  public GridData createContextMenuAsGridData(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a grid layout.
   * 
   */
  public GridLayout createContextMenuAsGridLayout(String name) throws CreateException;

  /**
   * Create a context menu as a grid layout.
   * 
   */
  public GridLayout createContextMenuAsGridLayout(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a group.
   * 
   */
  public Group createContextMenuAsGroup(String name) throws CreateException;

  /**
   * Create a context menu as a group.
   * 
   */
  public Group createContextMenuAsGroup(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a I frame.
   * 
   */
  public IFrame createContextMenuAsIFrame(String name) throws CreateException;

  /**
   * Create a context menu as a I frame.
   * 
   */
  public IFrame createContextMenuAsIFrame(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a image.
   * 
   */
  public Image createContextMenuAsImage(String name) throws CreateException;

  /**
   * Create a context menu as a image.
   * 
   */
  public Image createContextMenuAsImage(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a input field.
   * 
   */
  public InputField createContextMenuAsInputField(String name) throws CreateException;

  /**
   * Create a context menu as a input field.
   * 
   */
  public InputField createContextMenuAsInputField(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a invisible element.
   * 
   */
  public InvisibleElement createContextMenuAsInvisibleElement(String name) throws CreateException;

  /**
   * Create a context menu as a invisible element.
   * 
   */
  public InvisibleElement createContextMenuAsInvisibleElement(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a label.
   * 
   */
  public Label createContextMenuAsLabel(String name) throws CreateException;

  /**
   * Create a context menu as a label.
   * 
   */
  public Label createContextMenuAsLabel(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a layout.
   * 
   */
  public Layout createContextMenuAsLayout(String name) throws CreateException;

  /**
   * Create a context menu as a layout.
   * 
   */
  public Layout createContextMenuAsLayout(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a layout data.
   * 
   */
  public LayoutData createContextMenuAsLayoutData(String name) throws CreateException;

  /**
   * Create a context menu as a layout data.
   * 
   */
  public LayoutData createContextMenuAsLayoutData(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a link to action.
   * 
   */
  public LinkToAction createContextMenuAsLinkToAction(String name) throws CreateException;

  /**
   * Create a context menu as a link to action.
   * 
   */
  public LinkToAction createContextMenuAsLinkToAction(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a link to URL.
   * 
   */
  public LinkToURL createContextMenuAsLinkToURL(String name) throws CreateException;

  /**
   * Create a context menu as a link to URL.
   * 
   */
  public LinkToURL createContextMenuAsLinkToURL(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a numeric value.
   * 
   */
  public NumericValue createContextMenuAsNumericValue(String name) throws CreateException;

  /**
   * Create a context menu as a numeric value.
   * 
   */
  public NumericValue createContextMenuAsNumericValue(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a point.
   * 
   */
  public Point createContextMenuAsPoint(String name) throws CreateException;

  /**
   * Create a context menu as a point.
   * 
   */
  public Point createContextMenuAsPoint(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a radio button.
   * 
   */
  public RadioButton createContextMenuAsRadioButton(String name) throws CreateException;

  /**
   * Create a context menu as a radio button.
   * 
   */
  public RadioButton createContextMenuAsRadioButton(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a radio button group by index.
   * 
   */
  public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String name) throws CreateException;

  /**
   * Create a context menu as a radio button group by index.
   * 
   */
  public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a radio button group by key.
   * 
   */
  public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String name) throws CreateException;

  /**
   * Create a context menu as a radio button group by key.
   * 
   */
  public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a raster data.
   * 
   */
  public RasterData createContextMenuAsRasterData(String name) throws CreateException;

  /**
   * Create a context menu as a raster data.
   * 
   */
  public RasterData createContextMenuAsRasterData(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a raster layout.
   * 
   */
  public RasterLayout createContextMenuAsRasterLayout(String name) throws CreateException;

  /**
   * Create a context menu as a raster layout.
   * 
   */
  public RasterLayout createContextMenuAsRasterLayout(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a scroll container.
   * 
   */
  public ScrollContainer createContextMenuAsScrollContainer(String name) throws CreateException;

  /**
   * Create a context menu as a scroll container.
   * 
   */
  public ScrollContainer createContextMenuAsScrollContainer(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a series.
   * 
   */
  public Series createContextMenuAsSeries(String name) throws CreateException;

  /**
   * Create a context menu as a series.
   * 
   */
  public Series createContextMenuAsSeries(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a simple series.
   * 
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String name) throws CreateException;

  /**
   * Create a context menu as a simple series.
   * 
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tab.
   * 
   */
  public Tab createContextMenuAsTab(String name) throws CreateException;

  /**
   * Create a context menu as a tab.
   * 
   */
  public Tab createContextMenuAsTab(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tab strip.
   * 
   */
  public TabStrip createContextMenuAsTabStrip(String name) throws CreateException;

  /**
   * Create a context menu as a tab strip.
   * 
   */
  public TabStrip createContextMenuAsTabStrip(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a table.
   * 
   */
  public Table createContextMenuAsTable(String name) throws CreateException;

  /**
   * Create a context menu as a table.
   * 
   */
  public Table createContextMenuAsTable(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a table column.
   * 
   */
  public TableColumn createContextMenuAsTableColumn(String name) throws CreateException;

  /**
   * Create a context menu as a table column.
   * 
   */
  public TableColumn createContextMenuAsTableColumn(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a text edit.
   * 
   */
  public TextEdit createContextMenuAsTextEdit(String name) throws CreateException;

  /**
   * Create a context menu as a text edit.
   * 
   */
  public TextEdit createContextMenuAsTextEdit(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a text view.
   * 
   */
  public TextView createContextMenuAsTextView(String name) throws CreateException;

  /**
   * Create a context menu as a text view.
   * 
   */
  public TextView createContextMenuAsTextView(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a time value.
   * 
   */
  public TimeValue createContextMenuAsTimeValue(String name) throws CreateException;

  /**
   * Create a context menu as a time value.
   * 
   */
  public TimeValue createContextMenuAsTimeValue(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar.
   * 
   */
  public ToolBar createContextMenuAsToolBar(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar.
   * 
   */
  public ToolBar createContextMenuAsToolBar(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar button.
   * 
   */
  public ToolBarButton createContextMenuAsToolBarButton(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar button.
   * 
   */
  public ToolBarButton createContextMenuAsToolBarButton(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar drop down by index.
   * 
   */
  public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar drop down by index.
   * 
   */
  public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar drop down by key.
   * 
   */
  public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar drop down by key.
   * 
   */
  public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar input field.
   * 
   */
  public ToolBarInputField createContextMenuAsToolBarInputField(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar input field.
   * 
   */
  public ToolBarInputField createContextMenuAsToolBarInputField(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tool bar separator.
   * 
   */
  public ToolBarSeparator createContextMenuAsToolBarSeparator(String name) throws CreateException;

  /**
   * Create a context menu as a tool bar separator.
   * 
   */
  public ToolBarSeparator createContextMenuAsToolBarSeparator(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a transparent container.
   * 
   */
  public TransparentContainer createContextMenuAsTransparentContainer(String name) throws CreateException;

  /**
   * Create a context menu as a transparent container.
   * 
   */
  public TransparentContainer createContextMenuAsTransparentContainer(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tray.
   * 
   */
  public Tray createContextMenuAsTray(String name) throws CreateException;

  /**
   * Create a context menu as a tray.
   * 
   */
  public Tray createContextMenuAsTray(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tree.
   * 
   */
  public Tree createContextMenuAsTree(String name) throws CreateException;

  /**
   * Create a context menu as a tree.
   * 
   */
  public Tree createContextMenuAsTree(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tree item type.
   * 
   */
  public TreeItemType createContextMenuAsTreeItemType(String name) throws CreateException;

  /**
   * Create a context menu as a tree item type.
   * 
   */
  public TreeItemType createContextMenuAsTreeItemType(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a tree node type.
   * 
   */
  public TreeNodeType createContextMenuAsTreeNodeType(String name) throws CreateException;

  /**
   * Create a context menu as a tree node type.
   * 
   */
  public TreeNodeType createContextMenuAsTreeNodeType(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a UI element.
   * 
   */
  public UIElement createContextMenuAsUIElement(String name) throws CreateException;

  /**
   * Create a context menu as a UI element.
   * 
   */
  public UIElement createContextMenuAsUIElement(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a UI element container.
   * 
   */
  public UIElementContainer createContextMenuAsUIElementContainer(String name) throws CreateException;

  /**
   * Create a context menu as a UI element container.
   * 
   */
  public UIElementContainer createContextMenuAsUIElementContainer(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a view container UI element.
   * 
   */
  public ViewContainerUIElement createContextMenuAsViewContainerUIElement(String name) throws CreateException;

  /**
   * Create a context menu as a view container UI element.
   * 
   */
  public ViewContainerUIElement createContextMenuAsViewContainerUIElement(String name, int position)
    throws CreateException;

  /**
   * Create a context menu as a view element.
   * 
   */
  public ViewElement createContextMenuAsViewElement(String name) throws CreateException;

  /**
   * Create a context menu as a view element.
   * 
   */
  public ViewElement createContextMenuAsViewElement(String name, int position)
    throws CreateException;

  /**
   * Determine whether this object has a context menu child.
   * 
   */
  public boolean hasContextMenu(String name);

  /**
   * Get the number of context menu children.
   * 
   */
  public int getContextMenuCount();

  /**
   * Get the context menu child.
   * 
   */
  public ViewElement getContextMenu(String name);

  /**
   * Get the context menu child at the specified position.
   * 
   */
  public ViewElement getContextMenu(int index);

  /**
   * Get all context menu children.
   * 
   */
  public ViewElement[] getContextMenus();

  /**
   * Determine the position of the context menu child in the list of all context menu children.
   * 
   */
  public int getContextMenuPosition(ViewElement child);

  /**
   * Move the context menu child from the old position to the new position in the list of all context menu children.
   * 
   */
  public void moveContextMenu(int oldIndex, int newIndex);

  /**
   * Sort all context menu children.
   */
  public void sortContextMenus(Comparator comparator);

  /**
   * Create a root UI element container as a business graphics.
   * 
   */
  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics() throws CreateException;

  /**
   * Create a root UI element container as a business graphics.
   * 
   */
  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics(String id) throws CreateException;

  /**
   * Create a root UI element container as a button.
   * 
   */
  public Button createRootUIElementContainerAsButton() throws CreateException;

  /**
   * Create a root UI element container as a button.
   * 
   */
  public Button createRootUIElementContainerAsButton(String id) throws CreateException;

  /**
   * Create a root UI element container as a caption.
   * 
   */
  public Caption createRootUIElementContainerAsCaption() throws CreateException;

  /**
   * Create a root UI element container as a caption.
   * 
   */
  public Caption createRootUIElementContainerAsCaption(String id) throws CreateException;

  /**
   * Create a root UI element container as a category.
   * 
   */
  public Category createRootUIElementContainerAsCategory() throws CreateException;

  /**
   * Create a root UI element container as a category.
   * 
   */
  public Category createRootUIElementContainerAsCategory(String id) throws CreateException;

  /**
   * Create a root UI element container as a check box.
   * 
   */
  public CheckBox createRootUIElementContainerAsCheckBox() throws CreateException;

  /**
   * Create a root UI element container as a check box.
   * 
   */
  public CheckBox createRootUIElementContainerAsCheckBox(String id) throws CreateException;

  /**
   * Create a root UI element container as a check box group.
   * 
   */
  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup() throws CreateException;

  /**
   * Create a root UI element container as a check box group.
   * 
   */
  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup(String id) throws CreateException;

  /**
   * Create a root UI element container as a drop down by index.
   * 
   */
  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex() throws CreateException;

  /**
   * Create a root UI element container as a drop down by index.
   * 
   */
  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex(String id) throws CreateException;

  /**
   * Create a root UI element container as a drop down by key.
   * 
   */
  public DropDownByKey createRootUIElementContainerAsDropDownByKey() throws CreateException;

  /**
   * Create a root UI element container as a drop down by key.
   * 
   */
  public DropDownByKey createRootUIElementContainerAsDropDownByKey(String id) throws CreateException;

  /**
   * Create a root UI element container as a flow data.
   * 
   */
  public FlowData createRootUIElementContainerAsFlowData() throws CreateException;

  /**
   * Create a root UI element container as a flow data.
   * 
   */
  public FlowData createRootUIElementContainerAsFlowData(String id) throws CreateException;

  /**
   * Create a root UI element container as a flow layout.
   * 
   */
  public FlowLayout createRootUIElementContainerAsFlowLayout() throws CreateException;

  /**
   * Create a root UI element container as a flow layout.
   * 
   */
  public FlowLayout createRootUIElementContainerAsFlowLayout(String id) throws CreateException;

  /**
   * Create a root UI element container as a grid data.
   * 
   */
  public GridData createRootUIElementContainerAsGridData() throws CreateException;

  /**
   * Create a root UI element container as a grid data.
   * 
   */
  public GridData createRootUIElementContainerAsGridData(String id) throws CreateException;

  /**
   * Create a root UI element container as a grid layout.
   * 
   */
  public GridLayout createRootUIElementContainerAsGridLayout() throws CreateException;

  /**
   * Create a root UI element container as a grid layout.
   * 
   */
  public GridLayout createRootUIElementContainerAsGridLayout(String id) throws CreateException;

  /**
   * Create a root UI element container as a group.
   * 
   */
  public Group createRootUIElementContainerAsGroup() throws CreateException;

  /**
   * Create a root UI element container as a group.
   * 
   */
  public Group createRootUIElementContainerAsGroup(String id) throws CreateException;

  /**
   * Create a root UI element container as a I frame.
   * 
   */
  public IFrame createRootUIElementContainerAsIFrame() throws CreateException;

  /**
   * Create a root UI element container as a I frame.
   * 
   */
  public IFrame createRootUIElementContainerAsIFrame(String id) throws CreateException;

  /**
   * Create a root UI element container as a image.
   * 
   */
  public Image createRootUIElementContainerAsImage() throws CreateException;

  /**
   * Create a root UI element container as a image.
   * 
   */
  public Image createRootUIElementContainerAsImage(String id) throws CreateException;

  /**
   * Create a root UI element container as a input field.
   * 
   */
  public InputField createRootUIElementContainerAsInputField() throws CreateException;

  /**
   * Create a root UI element container as a input field.
   * 
   */
  public InputField createRootUIElementContainerAsInputField(String id) throws CreateException;

  /**
   * Create a root UI element container as a invisible element.
   * 
   */
  public InvisibleElement createRootUIElementContainerAsInvisibleElement() throws CreateException;

  /**
   * Create a root UI element container as a invisible element.
   * 
   */
  public InvisibleElement createRootUIElementContainerAsInvisibleElement(String id) throws CreateException;

  /**
   * Create a root UI element container as a label.
   * 
   */
  public Label createRootUIElementContainerAsLabel() throws CreateException;

  /**
   * Create a root UI element container as a label.
   * 
   */
  public Label createRootUIElementContainerAsLabel(String id) throws CreateException;

  /**
   * Create a root UI element container as a layout.
   * 
   */
  public Layout createRootUIElementContainerAsLayout() throws CreateException;

  /**
   * Create a root UI element container as a layout.
   * 
   */
  public Layout createRootUIElementContainerAsLayout(String id) throws CreateException;

  /**
   * Create a root UI element container as a layout data.
   * 
   */
  public LayoutData createRootUIElementContainerAsLayoutData() throws CreateException;

  /**
   * Create a root UI element container as a layout data.
   * 
   */
  public LayoutData createRootUIElementContainerAsLayoutData(String id) throws CreateException;

  /**
   * Create a root UI element container as a link to action.
   * 
   */
  public LinkToAction createRootUIElementContainerAsLinkToAction() throws CreateException;

  /**
   * Create a root UI element container as a link to action.
   * 
   */
  public LinkToAction createRootUIElementContainerAsLinkToAction(String id) throws CreateException;

  /**
   * Create a root UI element container as a link to URL.
   * 
   */
  public LinkToURL createRootUIElementContainerAsLinkToURL() throws CreateException;

  /**
   * Create a root UI element container as a link to URL.
   * 
   */
  public LinkToURL createRootUIElementContainerAsLinkToURL(String id) throws CreateException;

  /**
   * Create a root UI element container as a numeric value.
   * 
   */
  public NumericValue createRootUIElementContainerAsNumericValue() throws CreateException;

  /**
   * Create a root UI element container as a numeric value.
   * 
   */
  public NumericValue createRootUIElementContainerAsNumericValue(String id) throws CreateException;

  /**
   * Create a root UI element container as a point.
   * 
   */
  public Point createRootUIElementContainerAsPoint() throws CreateException;

  /**
   * Create a root UI element container as a point.
   * 
   */
  public Point createRootUIElementContainerAsPoint(String id) throws CreateException;

  /**
   * Create a root UI element container as a radio button.
   * 
   */
  public RadioButton createRootUIElementContainerAsRadioButton() throws CreateException;

  /**
   * Create a root UI element container as a radio button.
   * 
   */
  public RadioButton createRootUIElementContainerAsRadioButton(String id) throws CreateException;

  /**
   * Create a root UI element container as a radio button group by index.
   * 
   */
  public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex() throws CreateException;

  /**
   * Create a root UI element container as a radio button group by index.
   * 
   */
  public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex(String id) throws CreateException;

  /**
   * Create a root UI element container as a radio button group by key.
   * 
   */
  public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey() throws CreateException;

  /**
   * Create a root UI element container as a radio button group by key.
   * 
   */
  public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey(String id) throws CreateException;

  /**
   * Create a root UI element container as a raster data.
   * 
   */
  public RasterData createRootUIElementContainerAsRasterData() throws CreateException;

  /**
   * Create a root UI element container as a raster data.
   * 
   */
  public RasterData createRootUIElementContainerAsRasterData(String id) throws CreateException;

  /**
   * Create a root UI element container as a raster layout.
   * 
   */
  public RasterLayout createRootUIElementContainerAsRasterLayout() throws CreateException;

  /**
   * Create a root UI element container as a raster layout.
   * 
   */
  public RasterLayout createRootUIElementContainerAsRasterLayout(String id) throws CreateException;

  /**
   * Create a root UI element container as a scroll container.
   * 
   */
  public ScrollContainer createRootUIElementContainerAsScrollContainer() throws CreateException;

  /**
   * Create a root UI element container as a scroll container.
   * 
   */
  public ScrollContainer createRootUIElementContainerAsScrollContainer(String id) throws CreateException;

  /**
   * Create a root UI element container as a series.
   * 
   */
  public Series createRootUIElementContainerAsSeries() throws CreateException;

  /**
   * Create a root UI element container as a series.
   * 
   */
  public Series createRootUIElementContainerAsSeries(String id) throws CreateException;

  /**
   * Create a root UI element container as a simple series.
   * 
   */
  public SimpleSeries createRootUIElementContainerAsSimpleSeries() throws CreateException;

  /**
   * Create a root UI element container as a simple series.
   * 
   */
  public SimpleSeries createRootUIElementContainerAsSimpleSeries(String id) throws CreateException;

  /**
   * Create a root UI element container as a tab.
   * 
   */
  public Tab createRootUIElementContainerAsTab() throws CreateException;

  /**
   * Create a root UI element container as a tab.
   * 
   */
  public Tab createRootUIElementContainerAsTab(String id) throws CreateException;

  /**
   * Create a root UI element container as a tab strip.
   * 
   */
  public TabStrip createRootUIElementContainerAsTabStrip() throws CreateException;

  /**
   * Create a root UI element container as a tab strip.
   * 
   */
  public TabStrip createRootUIElementContainerAsTabStrip(String id) throws CreateException;

  /**
   * Create a root UI element container as a table.
   * 
   */
  public Table createRootUIElementContainerAsTable() throws CreateException;

  /**
   * Create a root UI element container as a table.
   * 
   */
  public Table createRootUIElementContainerAsTable(String id) throws CreateException;

  /**
   * Create a root UI element container as a table column.
   * 
   */
  public TableColumn createRootUIElementContainerAsTableColumn() throws CreateException;

  /**
   * Create a root UI element container as a table column.
   * 
   */
  public TableColumn createRootUIElementContainerAsTableColumn(String id) throws CreateException;

  /**
   * Create a root UI element container as a text edit.
   * 
   */
  public TextEdit createRootUIElementContainerAsTextEdit() throws CreateException;

  /**
   * Create a root UI element container as a text edit.
   * 
   */
  public TextEdit createRootUIElementContainerAsTextEdit(String id) throws CreateException;

  /**
   * Create a root UI element container as a text view.
   * 
   */
  public TextView createRootUIElementContainerAsTextView() throws CreateException;

  /**
   * Create a root UI element container as a text view.
   * 
   */
  public TextView createRootUIElementContainerAsTextView(String id) throws CreateException;

  /**
   * Create a root UI element container as a time value.
   * 
   */
  public TimeValue createRootUIElementContainerAsTimeValue() throws CreateException;

  /**
   * Create a root UI element container as a time value.
   * 
   */
  public TimeValue createRootUIElementContainerAsTimeValue(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar.
   * 
   */
  public ToolBar createRootUIElementContainerAsToolBar() throws CreateException;

  /**
   * Create a root UI element container as a tool bar.
   * 
   */
  public ToolBar createRootUIElementContainerAsToolBar(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar button.
   * 
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton() throws CreateException;

  /**
   * Create a root UI element container as a tool bar button.
   * 
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar drop down by index.
   * 
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex() throws CreateException;

  /**
   * Create a root UI element container as a tool bar drop down by index.
   * 
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar drop down by key.
   * 
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey() throws CreateException;

  /**
   * Create a root UI element container as a tool bar drop down by key.
   * 
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar input field.
   * 
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField() throws CreateException;

  /**
   * Create a root UI element container as a tool bar input field.
   * 
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField(String id) throws CreateException;

  /**
   * Create a root UI element container as a tool bar separator.
   * 
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator() throws CreateException;

  /**
   * Create a root UI element container as a tool bar separator.
   * 
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator(String id) throws CreateException;

  /**
   * Create a root UI element container as a transparent container.
   * 
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer() throws CreateException;

  /**
   * Create a root UI element container as a transparent container.
   * 
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer(String id) throws CreateException;

  /**
   * Create a root UI element container as a tray.
   * 
   */
  public Tray createRootUIElementContainerAsTray() throws CreateException;

  /**
   * Create a root UI element container as a tray.
   * 
   */
  public Tray createRootUIElementContainerAsTray(String id) throws CreateException;

  /**
   * Create a root UI element container as a tree.
   * 
   */
  public Tree createRootUIElementContainerAsTree() throws CreateException;

  /**
   * Create a root UI element container as a tree.
   * 
   */
  public Tree createRootUIElementContainerAsTree(String id) throws CreateException;

  /**
   * Create a root UI element container as a tree item type.
   * 
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType() throws CreateException;

  /**
   * Create a root UI element container as a tree item type.
   * 
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType(String id) throws CreateException;

  /**
   * Create a root UI element container as a tree node type.
   * 
   */
  public TreeNodeType createRootUIElementContainerAsTreeNodeType() throws CreateException;

  /**
   * Create a root UI element container as a tree node type.
   * 
   */
  public TreeNodeType createRootUIElementContainerAsTreeNodeType(String id) throws CreateException;

  /**
   * Create a root UI element container as a UI element.
   * 
   */
  public UIElement createRootUIElementContainerAsUIElement() throws CreateException;

  /**
   * Create a root UI element container as a UI element.
   * 
   */
  public UIElement createRootUIElementContainerAsUIElement(String id) throws CreateException;

  /**
   * Create a root UI element container as a UI element container.
   * 
   */
  public UIElementContainer createRootUIElementContainerAsUIElementContainer() throws CreateException;

  /**
   * Create a root UI element container as a UI element container.
   * 
   */
  public UIElementContainer createRootUIElementContainerAsUIElementContainer(String id) throws CreateException;

  /**
   * Create a root UI element container as a view container UI element.
   * 
   */
  public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement() throws CreateException;

  /**
   * Create a root UI element container as a view container UI element.
   * 
   */
  public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement(String id) throws CreateException;

  /**
   * Create a root UI element container as a view element.
   * 
   */
  public ViewElement createRootUIElementContainerAsViewElement() throws CreateException;

  /**
   * Create a root UI element container as a view element.
   * 
   */
  public ViewElement createRootUIElementContainerAsViewElement(String id) throws CreateException;

  /**
   * Determine whether this object has a root UI element container.
   * 
   */
  public boolean hasRootUIElementContainer();

  /**
   * Get the root UI element container.
   * 
   */
  public ViewElement getRootUIElementContainer();
}
