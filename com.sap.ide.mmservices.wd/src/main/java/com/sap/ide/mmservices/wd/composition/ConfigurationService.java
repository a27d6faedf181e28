/*
 * Reads and writes configuration data of Web Dynpro component configurations. It lists the model
 * classes offered by the configuration controller's top-level context nodes, finds a
 * configuration's main configuration objects whose model class matches, and sets simple property
 * values on a configuration object. The class lookups compare model classes by identity and return
 * arrays in traversal order, or an empty array when nothing matches.
 */
package com.sap.ide.mmservices.wd.composition;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.Vector;

public class ConfigurationService {

    public static ModelClass[] getRootClasses(ComponentConfiguration componentConfiguration) {
        Vector lClasses = new Vector();
        /**
         * Collect the model classes of the configuration controller's top-level context nodes.
         */
        Component lComponent = componentConfiguration.getComponent();
        Controller lController = lComponent.getConfigurationController();
        // No configuration controller means an empty result. Only direct child nodes of the
        // context are examined, nodes that are not ContextNode or have no model class are skipped,
        // and a class used by two nodes appears twice.
        if (lController != null) {
            ContextNode lContext = lController.getContext();
            AbstractContextNode[] lNodes = lContext.getChildNodes();
            for (int i = 0; i < lNodes.length; i++) {
                if (lNodes[i] instanceof ContextNode) {
                    ContextNode lNode = (ContextNode) lNodes[i];
                    if (lNode.hasModelClass()) {
                        lClasses.add(lNode.getModelClass());
                    }
                }
            }
        }
        return (ModelClass[]) lClasses.toArray(new ModelClass[0]);
    }

    public static ConfigurationObject[] getConfigObjForClass(
        ComponentConfiguration componentConfiguration,
        ModelClass[] classes) {
        Vector lClasses = new Vector();
        // Concatenates the per-class results in the order of the classes array; a class listed
        // twice contributes its objects twice.
        for (int i = 0; i < classes.length; i++) {
            ConfigurationObject[] lArray = getConfigObjForClass(componentConfiguration, classes[i]);
            for (int j = 0; j < lArray.length; j++) {
                lClasses.add(lArray[j]);
            }
        }
        return (ConfigurationObject[]) lClasses.toArray(new ConfigurationObject[0]);
    }

    public static ConfigurationObject[] getConfigObjForClass(
        ComponentConfiguration componentConfiguration,
        ModelClass clazz) {
        Vector lClasses = new Vector();
        ConfigurationObjectReference[] lReferences = componentConfiguration.getConfigurationObjectReferences();
        for (int i = 0; i < lReferences.length; i++) {
            // Only main configuration object references are searched, and a main object matches
            // when its model class is the same instance as clazz.
            if (lReferences[i] instanceof MainConfigObjReference) {
                MainConfigObjReference lReference = (MainConfigObjReference) lReferences[i];
                MainConfigObject[] lMainObjects = lReference.getMainConfigurationObjects();
                for (int j = 0; j < lMainObjects.length; j++) {
                    MainConfigObject lMainObject = lMainObjects[j];
                    if (lMainObject.getConfigModelClass() == clazz) {
                        lClasses.add(lMainObject);
                    }
                }
            }
        }
        return (ConfigurationObject[]) lClasses.toArray(new ConfigurationObject[0]);
    }

    public static ConfigurationObject[] getConfigObjForRelation(
        ConfigurationObject configurationObject,
        ModelRelation relation) {
        /**
         * TODO Not yet implemented.
         */
        return null;
    }

    public static void setProperty(ConfigurationObject configurationObject, String name, String value)
        throws MMServiceException {
        ConfigProperty lProperty = configurationObject.getConfigurationProperty(name);
        // A missing property is created as a simple property and bound to the model class property
        // of the same name; the cast assumes that property is a ModelClassProperty. A
        // CreateException is wrapped in MMServiceException.
        if (lProperty == null) {
            try {
                lProperty = configurationObject.createConfigurationPropertyAsSimpleConfigProperty(name);
                ModelClass lClass = configurationObject.getConfigModelClass();
                Property lProp = lClass.getProperty(name);
                lProperty.setConfigModelProperty((ModelClassProperty) lProp);
            } catch (CreateException e) {
                throw new MMServiceException(FindService.class, "setProperty", e.getMessage(), e);
            }
        }
        // Only simple properties take a string value; an existing property of another kind is left
        // unchanged without error.
        if (lProperty instanceof SimpleConfigProperty) {
            SimpleConfigProperty lTrans = (SimpleConfigProperty) lProperty;
            lTrans.setValue(value);
        }
    }

}
