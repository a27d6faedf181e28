package com.sap.ide.eclipse.component.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.EntityExistenceProvider;

/**
 * Provider that is capable to check if an element for a given uniquename is
 * existing in the ccmodel.
 */
public class ComponentEntityExistenceProvider extends AbstractComponentProvider implements EntityExistenceProvider {


    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.EntityExistenceProvider#exists(com.tssap.selena.model.elements.UniqueName)
     */
    public boolean exists(UniqueName uName) {
	// a disposed provider has no model to look into
	if (isDisposed()) {
	    // A disposed provider has no model, so every name reports as absent.
	    return false;
	}
	UniqueName modelUin = getModel().getUniqueName();
	// The returned domain is not used.
	modelUin.getDomain();
	return containsUin(modelUin, uName);
    }
    
    public boolean isDeleteProviderApplicable(Element element)
    {
        return exists(element.getUniqueName());
    }
    
    public boolean canDelete(Element element)
    {
        return exists(element.getUniqueName());
    }
    
    public void delete(Element element)
    {
	// Uses the current model, which is null once the provider is disposed.
	deleteObject(getModel(), element);
    }

    /**
     * Defined as the inverse of exists, so a disposed provider reports every element as deleted.
     */
    public boolean isDeleted(Element element)
    {
        return !exists(element.getUniqueName());
    }    
    
    /**
     * This provider never creates unique names; createUniqueName below returns null to match.
     */
    public boolean canCreateUniqueName(Entity parent, String shapeType, Entity template) {
        return false;
    }
    
    public UniqueName createUniqueName(Entity parent, String shapeType, Entity template) {
        return null;
    } 
}
