/*
 * Describes a node in a controller's context tree: settings such as cardinality, selection,
 * collection type, lead-selection initialisation and singleton flag, ordered lists of attributes
 * and child nodes, and optional links to a ModelClass, a primary attribute, a structure, a
 * supplying ModelRelationRole and a SupplyFunction. Attributes are created in three kinds and
 * child nodes in four, each by name with an optional position. All kinds are then reached through
 * shared by-name and by-position getters that return the common supertype.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.CollectionTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.Comparator;

public interface ContextNode
extends AbstractContextNode {

    /**
     * Cardinality and selection both use CardinalityEnum, so the same set of values bounds both
     * settings.
     */
    void setCardinality(CardinalityEnum cardinality);

    CardinalityEnum getCardinality();

    void setCollectionType(CollectionTypeEnum collectionType);

    CollectionTypeEnum getCollectionType();

    void setInitializeLeadSelection(boolean initializeLeadSelection);

    boolean getInitializeLeadSelection();

    void setSelection(CardinalityEnum selection);

    CardinalityEnum getSelection();

    void setSingleton(boolean singleton);

    boolean getSingleton();

    void setTypedAccessRequired(boolean typedAccessRequired);

    boolean getTypedAccessRequired();

    Controller getParentController();

    /**
     * Every create overload is declared to throw CreateException; the position overloads take an
     * int index of the kind that getAttribute(int), getAttributePosition and moveAttribute also
     * take.
     */
    ContextAttribute createAttributeAsContextAttribute(String name)
                                                throws CreateException;

    ContextAttribute createAttributeAsContextAttribute(String name, int position)
                                                throws CreateException;

    ContextModelAttribute createAttributeAsContextModelAttribute(String name)
                                                          throws CreateException;

    ContextModelAttribute createAttributeAsContextModelAttribute(String name, int position)
                                                          throws CreateException;

    ContextValueAttribute createAttributeAsContextValueAttribute(String name)
                                                          throws CreateException;

    ContextValueAttribute createAttributeAsContextValueAttribute(String name, int position)
                                                          throws CreateException;

    boolean hasAttribute(String name);

    int getAttributeCount();

    ContextAttribute getAttribute(String name);

    ContextAttribute getAttribute(int position);

    ContextAttribute[] getAttributes();

    int getAttributePosition(ContextAttribute attribute);

    void moveAttribute(int fromPosition, int toPosition);

    /**
     * The Comparator is a raw type, so compare receives attributes as Object and must cast them
     * itself.
     */
    void sortAttributes(Comparator comparator);

    /**
     * Child nodes can be created as ContextModelNode, ContextNode, ContextRecursionNode or
     * ContextValueNode, but the getters below return AbstractContextNode, the supertype
     * ContextNode extends, so a caller must check the runtime type before using members such as
     * getAttributes.
     */
    ContextModelNode createChildNodeAsContextModelNode(String name)
                                                throws CreateException;

    ContextModelNode createChildNodeAsContextModelNode(String name, int position)
                                                throws CreateException;

    ContextNode createChildNodeAsContextNode(String name)
                                      throws CreateException;

    ContextNode createChildNodeAsContextNode(String name, int position)
                                      throws CreateException;

    ContextRecursionNode createChildNodeAsContextRecursionNode(String name)
                                                        throws CreateException;

    ContextRecursionNode createChildNodeAsContextRecursionNode(String name, int position)
                                                        throws CreateException;

    ContextValueNode createChildNodeAsContextValueNode(String name)
                                                throws CreateException;

    ContextValueNode createChildNodeAsContextValueNode(String name, int position)
                                                throws CreateException;

    boolean hasChildNode(String name);

    int getChildNodeCount();

    AbstractContextNode getChildNode(String name);

    AbstractContextNode getChildNode(int position);

    AbstractContextNode[] getChildNodes();

    int getChildNodePosition(AbstractContextNode abstractContextNode);

    void moveChildNode(int fromPosition, int toPosition);

    void sortChildNodes(Comparator comparator);

    void setModelClass(ModelClass modelClass);

    ModelClass getModelClass();

    boolean hasModelClass();

    /**
     * setPrimaryAttribute takes any ContextAttribute; unlike the supply function, this interface
     * offers no canSet check for it.
     */
    void setPrimaryAttribute(ContextAttribute attribute);

    ContextAttribute getPrimaryAttribute();

    boolean hasPrimaryAttribute();

    void setStructure(DevelopmentObject structure);

    DevelopmentObject getStructure();

    boolean hasStructure();

    void setSupplyingRelationRole(ModelRelationRole supplyingRelationRole);

    ModelRelationRole getSupplyingRelationRole();

    boolean hasSupplyingRelationRole();

    /**
     * canSetSupplyFunction lets a caller test a SupplyFunction before setSupplyFunction, which
     * declares no checked exception.
     */
    void setSupplyFunction(SupplyFunction supplyFunction);

    boolean canSetSupplyFunction(SupplyFunction supplyFunction);

    SupplyFunction getSupplyFunction();

    boolean hasSupplyFunction();
}
