/*
 * Read-only checks over Web Dynpro component configurations, configuration objects and component
 * usages. Parent lookups go through FindService. The configuration checks walk the configuration
 * controller's top-level context nodes and a configuration's main configuration object references,
 * comparing model classes and objects by identity. None of the methods modify the model; a
 * LoadException while reading applications is wrapped in MMServiceException.
 */
package com.sap.ide.mmservices.wd.composition;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.core.MMServiceException;

public class CheckService {

    /**
     * A configuration is static when its parent configuration holds a usage configuration that
     * meets four conditions: its main configuration is this one, its component usage is present,
     * that usage is a single usage and not a group, and the usage's used component is a component
     * interface definition. A configuration without a parent gives false.
     */
    public static boolean isStatic(ComponentConfiguration componentConfiguration) {

        ComponentConfiguration lParentConfiguration = 
            FindService.findParentComponentConfiguration(componentConfiguration);
        if (lParentConfiguration != null) {
            CompUsgConfiguration[] lCompUsages = lParentConfiguration.getCompUsgConfigurations();
            for (int i = 0; i < lCompUsages.length; i++) {
                if (lCompUsages[i].getMainComponentConfiguration() == componentConfiguration &&
                    lCompUsages[i].getComponentUsage() != null &&
                    !(lCompUsages[i].getComponentUsage() instanceof ComponentUsageGroup) &&
                    lCompUsages[i].getComponentUsage().getUsedComponent() instanceof ComponentInterfaceDefinition) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotInApplication(ComponentConfiguration componentConfiguration) {
        /**
         * Root is reached -- work out parent application.
         */
        ComponentConfiguration lParentConfiguration = FindService.findParentComponentConfiguration(componentConfiguration);
        // Climbs the parent chain to the topmost configuration; the inequality test stops the loop
        // if a configuration is reported as its own parent. Example: C's parent is B, B's parent
        // is A, and A has none, so lLast moves from B to A, and A's application is checked.
        ComponentConfiguration lLast = lParentConfiguration;
        if (lLast == null) {
            lLast = componentConfiguration;
        } else {
            lParentConfiguration = FindService.findParentComponentConfiguration(lLast);
            while (lParentConfiguration != null && lLast != lParentConfiguration) {
                lLast = lParentConfiguration;
                lParentConfiguration = FindService.findParentComponentConfiguration(lLast);
            }
        }
        // True only when the topmost configuration has no owning application.
        Application lApplication = FindService.findParentApplication(lLast);
        if (lApplication == null) {
            return true;
        }
        return false;
    }

    public static boolean isNotInComponentConfiguration(ConfigurationObject configObject) throws MMServiceException {

        // Assumes the object's root is a WebDynproRoot; the cast fails otherwise.
        WebDynproRoot lRoot = (WebDynproRoot) configObject.getRoot();
        try {
            // Searches the root configurations of the applications first, then every component
            // configuration of the root; the first configuration that directly references the
            // object returns true.
            Application[] lApplications = lRoot.getApplications();
            for (int i = 0; i < lApplications.length; i++) {
                ComponentConfiguration configuration = lApplications[i].getRootComponentConfiguration();
                if (configuration != null) {
                    /**
                     * Look in the root configuration of the application.
                     */
                    if (isNotInComponentConfiguration(configObject, configuration)) {
                        return true;
                    }
                }
            }
            ComponentConfiguration[] lConfigurations = lRoot.getComponentConfigurations();
            for (int i = 0; i < lConfigurations.length; i++) {
                if (isNotInComponentConfiguration(configObject, lConfigurations[i])) {
                    return true;
                }
            }
            return false;

        } catch (LoadException e) {
            throw new MMServiceException(FindService.class, "isNotInComponentConfiguration", e.getMessage(), e);
        }
    }

    /**
     * Identity match only: true when a main configuration object reference of this configuration
     * lists the very same object. Other reference kinds and nested configurations are not
     * searched.
     */
    private static boolean isNotInComponentConfiguration(
        ConfigurationObject configObject,
        ComponentConfiguration componentConfiguration) {

        /**
         * Search for direct matches.
         */
        ConfigurationObjectReference[] references = componentConfiguration.getConfigurationObjectReferences();
        for (int i = 0; i < references.length; i++) {
            if (references[i] instanceof MainConfigObjReference) {
                MainConfigObject[] lConfigObjects = ((MainConfigObjReference) references[i]).getMainConfigurationObjects();
                for (int j = 0; j < lConfigObjects.length; j++) {
                    if (configObject == lConfigObjects[j]) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isModelClassPossible(ComponentConfiguration componentConfiguration) {
        /**
         * TODO Not yet implemented.
         */
        return false;
    }

    public static boolean isModelClassPossible(
        ComponentConfiguration componentConfiguration,
        ModelClass modelClass) {

        ConfigurationObjectReference[] lConfigurationReferences = componentConfiguration.getConfigurationObjectReferences();
        /**
         * Look at the configuration controller of the component.
         */
        Component lComponent = componentConfiguration.getComponent();
        Controller lConfigController = lComponent.getConfigurationController();
        // Without a configuration controller there is no context to examine, so no model class is
        // possible.
        if (lConfigController == null) {
            return false;
        }
        ContextNode lContext = lConfigController.getContext();
        AbstractContextNode[] lContextNodes = lContext.getChildNodes();
        /**
         * First try to find an exact match -- a context node that is based on the model class
         * of an existing configuration object and on the given model class.
         */
        for (int i = 0; i < lConfigurationReferences.length; i++) {
            if (!(lConfigurationReferences[i] instanceof MainConfigObjReference)) {
                continue;
            }
            MainConfigObjReference lConfigReference = (MainConfigObjReference) lConfigurationReferences[i];
            MainConfigObject[] lConfigObjs = lConfigReference.getMainConfigurationObjects();
            for (int j = 0; j < lConfigObjs.length; j++) {
                ModelClass lModelClass = lConfigObjs[j].getConfigModelClass();
                for (int k = 0; k < lContextNodes.length; k++) {
                    if (!(lContextNodes[k] instanceof ContextNode)) {
                        continue;
                    }
                    ContextNode lNode = (ContextNode) lContextNodes[k];
                    // A node matches only when its model class is both the class of an existing
                    // configuration object and the requested class, that is, when the class is
                    // already in use. Cardinality then decides: 0..n or 1..n allow another
                    // instance, and any other cardinality returns false at once, without reaching
                    // the second pass.
                    if (lNode.getModelClass() == lModelClass && lNode.getModelClass() == modelClass) {
                        /**
                         * A further instance is only possible on nodes with multiple cardinality.
                         */
                        if (lNode.getCardinality() != CardinalityEnum._1_N
                            && lNode.getCardinality() != CardinalityEnum._0_N) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        /**
         * Otherwise look for the model class among the top-level context nodes.
         */
        for (int k = 0; k < lContextNodes.length; k++) {
            if (!(lContextNodes[k] instanceof ContextNode)) {
                continue;
            }
            ContextNode lNode = (ContextNode) lContextNodes[k];
            // Reached only when no existing configuration object matched. Here any top-level node
            // with the class allows an instance regardless of cardinality. Example: a 0..1 node
            // for class X gives true while no X object exists, but false once one X object is
            // configured.
            if (lNode.getModelClass() == modelClass) {
                return true;
            }
        }
        /**
         * Not found.
         */
        return false;
    }

    public static boolean isInGroup(ComponentUsage componentUsage) {
        if (componentUsage != null) {
            // The usage's parent is cast to Component. Membership is checked across all of its
            // usage groups, where a position of -1 means the usage is not a member.
            Component lComponent = (Component) componentUsage.getParent();
            ComponentUsageGroup[] lUsageGroups = lComponent.getComponentUsageGroups();
            for (int i = 0; i < lUsageGroups.length; i++) {
                if (lUsageGroups[i].getMemberPosition(componentUsage) > -1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInGroup(ComponentUsage componentUsage, ComponentUsageGroup group) {
        // A null group never contains the usage; otherwise only the given group is consulted.
        if (group == null) {
            return false;
        }
        if (group.getMemberPosition(componentUsage) > -1) {
            return true;
        }
        return false;
    }

}
