/*
 * Pairs a component with one model it uses; ModelUsageNodeProvider.getModelUsage builds it from a
 * model usage node's unique name.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.model.Model;

public class ModelUsage
{
    Component mComponent;
    Model mModel;
    ModelUsage(Component component, Model model)
    {
        mComponent = component;
        mModel = model;
    }
    public Component getComponent() { return mComponent; }
    public Model getModel() { return mModel; }
}
