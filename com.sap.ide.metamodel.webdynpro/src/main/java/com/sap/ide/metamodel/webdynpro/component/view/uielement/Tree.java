/*
 * Declares a tree element's settings. Its texts (item and node icon alt texts, root text, title)
 * are each offered as a plain string, with a default_ argument, and as TranslatableText. Icon
 * sources, minimum height and width are plain strings. Node types form an ordered list that can be
 * looked up by name or position, filled by two factories, TreeItemType and TreeNodeType, each with
 * a name-only and a positioned overload.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.Comparator;

public interface Tree extends UIElement
{
    void setDefaultItemIconAlt(String defaultItemIconAlt_);

    String getDefaultItemIconAlt();

    String getDefaultItemIconAlt(String default_);

    TranslatableText getDefaultItemIconAltAsTranslatableText();

    void setDefaultItemIconSource(String defaultItemIconSource_);

    String getDefaultItemIconSource();

    void setDefaultNodeIconAlt(String defaultNodeIconAlt_);

    String getDefaultNodeIconAlt();

    String getDefaultNodeIconAlt(String default_);

    TranslatableText getDefaultNodeIconAltAsTranslatableText();

    void setDefaultNodeIconSource(String defaultNodeIconSource_);

    String getDefaultNodeIconSource();

    void setMinHeight(String minHeight_);

    String getMinHeight();

    void setRootText(String rootText_);

    String getRootText();

    String getRootText(String default_);

    TranslatableText getRootTextAsTranslatableText();

    void setRootVisible(boolean rootVisible_);

    boolean getRootVisible();

    void setTitle(String title_);

    String getTitle();

    String getTitle(String default_);

    TranslatableText getTitleAsTranslatableText();

    void setWidth(String width_);

    String getWidth();

    /**
     * Both node-type factories feed one list whose read methods return AbstractTreeNodeType, so a
     * caller telling items from nodes must check the concrete type.
     */
    TreeItemType createNodeTypeAsTreeItemType(String name_) throws CreateException;

    TreeItemType createNodeTypeAsTreeItemType(String name_, int index_) throws CreateException;

    TreeNodeType createNodeTypeAsTreeNodeType(String name_) throws CreateException;

    TreeNodeType createNodeTypeAsTreeNodeType(String name_, int index_) throws CreateException;

    boolean hasNodeType(String name_);

    int getNodeTypeCount();

    AbstractTreeNodeType getNodeType(String name_);

    AbstractTreeNodeType getNodeType(int index_);

    AbstractTreeNodeType[] getNodeTypes();

    int getNodeTypePosition(AbstractTreeNodeType nodeType_);

    void moveNodeType(int fromIndex_, int toIndex_);

    /**
     * Raw Comparator, so whether it can compare AbstractTreeNodeType values is not checked when
     * compiling.
     */
    void sortNodeTypes(Comparator comparator_);
}
