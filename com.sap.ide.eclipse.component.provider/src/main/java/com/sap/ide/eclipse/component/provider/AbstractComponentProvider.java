package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.objects.ComponentModelObjectMap;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.ModelAware;

import org.eclipse.core.runtime.Assert;

/**
 * Base class for component provider
 */
public abstract class AbstractComponentProvider extends ComponentModelObjectMap implements ModelAware {

    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.selena.model.extension.ModelAware#registered(com.tssap.selena.model.elements.Model)
     */
    public void registered(Model model) {
        // The model is kept only when Assert.isLegal accepts a non-null argument; a null model
        // leaves the provider in its previous state.
        if (Assert.isLegal(model != null)) {
            this.componentModel = model;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.selena.model.extension.ModelAware#unregistered(com.tssap.selena.model.elements.Model)
     */
    public void unregistered(Model model) {
        // Only the model this provider was registered with clears it; model must not be null here,
        // since equals is called on it.
        if (Assert.isLegal(model.equals(componentModel))) {
            this.componentModel = null;
        }
    }

    /**
     * Returns the model of the element this provider works on
     */
    protected Model getModel() {
        return componentModel;
    }

    /**
     * Returns true if the provider was already deregistered
     */
    protected boolean isDisposed() {
        // Null before registered() has run and again after unregistered(), so a provider that was
        // never registered also counts as disposed.
        return this.componentModel == null;
    }

    private Model componentModel;
}
