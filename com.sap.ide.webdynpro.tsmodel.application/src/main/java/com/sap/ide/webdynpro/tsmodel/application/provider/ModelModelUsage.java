package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.Model;


/**
 * Pairs a using model with the model it uses, so one usage node travels as a single value; only
 * this package can construct it.
 */
public class ModelModelUsage {

    ModelModelUsage(Model usingModel, Model model)
    {
        mUsingModel = usingModel;
        mModel = model;
    }

    public Model getUsingModel()
    {
        return mUsingModel;
    }

    public Model getModel()
    {
        return mModel;
    }

    Model mUsingModel;
    Model mModel;
}
