package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;

/**
 * This class describes a model update.
 * 
 */
public class UpdateDescription 
{
    /**
     * Specifies whether the entity is modified or deleted. 
     */  
    private ModelDeltaNodeKind mModelDeltaNodeKind;
    /**
     * The <code>UniqueName</code> of the affected node. 
     */
    private UniqueName mUniqueName;
    
    /** 
     * Creates a new <code>UpdateDescription</code> object with the given unique name and model delta node kind.
     * 
     * @param uniqueName The <code>UniqueName</code> of the affected node.
     * @param modelDeltaNodeKind Specifies whether the entity is modified or deleted.
     */
    public UpdateDescription(UniqueName uniqueName, ModelDeltaNodeKind modelDeltaNodeKind)
    {
        // Both values are stored as given. No check for null is made.
        mUniqueName = uniqueName;
        mModelDeltaNodeKind = modelDeltaNodeKind;        
    }
    
    /**
     * Returns the <code>UniqueName</code>
     * 
     * @return The <code>UniqueName</code>
     */
    public UniqueName getUniqueName()
    {
        return mUniqueName;
    }
    
    /**
     * Returns the model delta node kind.
     * 
     * @return The model delta node kind.
     */
    public ModelDeltaNodeKind getModelDeltaNodeKind()
    {
        return mModelDeltaNodeKind;
    }
    
    /**
     * Returns the string representation of this <code>UpdateDescription</code>.
     * 
     * @return The string representation of this <code>UpdateDescription</code>.
     */
    public String toString()
    {
        // The result has the form "kind: uniqueName". A null field prints as "null".
        return new StringBuffer().append(mModelDeltaNodeKind).append(": ").append(mUniqueName).toString();
    }
}
