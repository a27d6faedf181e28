/*
 * Describes a controller as an AppClass, MainDevelopmentObject and MetamodelDocument with a
 * ControllerTypeEnum type and an optional AbstractView. It holds named collections of actions,
 * calculated attribute providers, field groups, outgoing controller usages and supply functions,
 * entries for event handlers, methods and properties that can only be created here, and a single
 * root context node. Every create method is declared to throw CreateException.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

import java.util.Comparator;

public interface Controller
extends AppClass,
        MainDevelopmentObject,
        MetamodelDocument {

    void setType(ControllerTypeEnum controllerType);

    ControllerTypeEnum getType();

    /**
     * Actions, calculated attribute providers and supply functions support the full set of
     * positional calls: insertion, index lookup, move and sort. Field groups and outgoing usages
     * offer only by-name lookup, count and listing.
     */
    Action createAction(String publicName)
                 throws CreateException;

    Action createAction(String publicName, int position)
                 throws CreateException;

    boolean hasAction(String publicName);

    int getActionCount();

    Action getAction(String name);

    Action getAction(int position);

    Action[] getActions();

    int getActionPosition(Action action);

    void moveAction(int fromPosition, int toPosition);

    /**
     * The Comparator is a raw type, so compare receives actions as Object and must cast them
     * itself.
     */
    void sortActions(Comparator comparator);

    CalculatedAttributeProvider createCalculatedAttributeProvider(String name)
                                                           throws CreateException;

    CalculatedAttributeProvider createCalculatedAttributeProvider(String name, int position)
                                                           throws CreateException;

    boolean hasCalculatedAttributeProvider(String name);

    int getCalculatedAttributeProviderCount();

    CalculatedAttributeProvider getCalculatedAttributeProvider(String name);

    CalculatedAttributeProvider getCalculatedAttributeProvider(int position);

    CalculatedAttributeProvider[] getCalculatedAttributeProviders();

    int getCalculatedAttributeProviderPosition(CalculatedAttributeProvider provider);

    void moveCalculatedAttributeProvider(int fromPosition, int toPosition);

    void sortCalculatedAttributeProviders(Comparator comparator);

    /**
     * The context is a single root node that can be created in one of three kinds, with or without
     * a public name; getContext returns it as ContextNode, which ContextModelNode and
     * ContextValueNode both extend.
     */
    ContextModelNode createContextAsContextModelNode()
                                               throws CreateException;

    ContextModelNode createContextAsContextModelNode(String publicName)
                                               throws CreateException;

    ContextNode createContextAsContextNode()
                                    throws CreateException;

    ContextNode createContextAsContextNode(String publicName)
                                    throws CreateException;

    ContextValueNode createContextAsContextValueNode()
                                               throws CreateException;

    ContextValueNode createContextAsContextValueNode(String publicName)
                                               throws CreateException;

    boolean hasContext();

    ContextNode getContext();

    /**
     * Event handlers, methods and properties can only be created through this interface; it
     * declares no lookup, count or list calls for them.
     */
    ControllerEventHandler createEventHandler(String eventName)
                                       throws CreateException;

    ControllerEventHandler createEventHandler(String eventName, int position)
                                       throws CreateException;

    FieldGroup createFieldGroup(String publicName)
                         throws CreateException;

    boolean hasFieldGroup(String name);

    int getFieldGroupCount();

    FieldGroup getFieldGroup(String name);

    FieldGroup[] getFieldGroups();

    ControllerMethod createMethod(String publicName)
                           throws CreateException;

    ControllerMethod createMethod(String publicName, int position)
                           throws CreateException;

    /**
     * Outgoing usages are created and listed by name; each returned ControllerUsage holds its own
     * context mappings and a link to the used Controller.
     */
    ControllerUsage createOutgoingControllerUsage(String name)
                                           throws CreateException;

    boolean hasOutgoingControllerUsage(String name);

    int getOutgoingControllerUsageCount();

    ControllerUsage getOutgoingControllerUsage(String name);

    ControllerUsage[] getOutgoingControllerUsages();

    ControllerProperty createProperty(String publicName)
                               throws CreateException;

    ControllerProperty createProperty(String publicName, int position)
                               throws CreateException;

    SupplyFunction createSupplyFunction(String publicName)
                                 throws CreateException;

    SupplyFunction createSupplyFunction(String publicName, int position)
                                 throws CreateException;

    boolean hasSupplyFunction(String publicName);

    int getSupplyFunctionCount();

    SupplyFunction getSupplyFunction(String name);

    SupplyFunction getSupplyFunction(int position);

    SupplyFunction[] getSupplyFunctions();

    int getSupplyFunctionPosition(SupplyFunction supplyFunction);

    void moveSupplyFunction(int fromPosition, int toPosition);

    void sortSupplyFunctions(Comparator comparator);

    /**
     * canSetView lets a caller test an AbstractView before setView, which declares no checked
     * exception.
     */
    void setView(AbstractView view);

    boolean canSetView(AbstractView view);

    AbstractView getView();

    boolean hasView();
}
