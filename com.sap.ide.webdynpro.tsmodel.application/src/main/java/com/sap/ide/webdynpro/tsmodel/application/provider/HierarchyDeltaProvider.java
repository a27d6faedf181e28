/*
 * Collects changes to a model into a root delta node and hands them out on request. registered
 * builds the root node for the model and, when a data source manager is present, attaches this
 * object to it as listener. update adds one child delta per changed object, totalUpdate marks the
 * whole root as changed, and getModelChanges returns what has gathered and starts a new root.
 * unregistered detaches the listener before the superclass handles unregistration.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.DeltaTreeProvider;
import com.tssap.selena.model.util.delta.DefaultModelDeltaNode;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.selena.model.util.delta.RootModelDeltaNode;

public class HierarchyDeltaProvider
    extends GenericModelAware
    implements DeltaTreeProvider
{
    /**
     * Holds the deltas gathered since the last getModelChanges call; it is null until registered
     * runs, so registration must come before any update or totalUpdate.
     */
    private RootModelDeltaNode mRootUpdateNode;

    public HierarchyDeltaProvider()
    {
    }

    public ModelDeltaNode getModelChanges()
    {
        ModelDeltaNode updateNode = this.mRootUpdateNode;

        // Swapping in a new root means each change is handed out once; changes arriving after this
        // line land in the new node.
        this.mRootUpdateNode = new RootModelDeltaNode(super.mModel);

        return updateNode;
    }

    public void registered(Model model)
    {
        super.registered(model);
        this.mRootUpdateNode = new RootModelDeltaNode(super.mModel);
        // The listener is attached only when a manager exists, and unregistered checks for the
        // same case before removing it.
        if (super.mDataSourceManager != null)
            super.mDataSourceManager.setListener(this);
    }

    public void unregistered(Model model)
    {
        if (super.mDataSourceManager != null)
            super.mDataSourceManager.removeListener(this);
        super.unregistered(model);
    }

    
    public void totalUpdate()
    {
        // Logs the model's name, which relies on the model also being an Element.
        System.out.println("HierarchyDeltaProvider: totalUpdate for project: "
            + ((Element) super.mModel).getUniqueName().getName());
        ((DefaultModelDeltaNode) this.mRootUpdateNode).makeTotallyChanged();
    }

    public void update(UniqueName objectUIN, ModelDeltaNodeKind kindOfUpdate)
    {
        // Each call adds a separate child node for the object and kind; this method does not merge
        // repeated updates for the same object.
        this.mRootUpdateNode.addDeltaNode(new DefaultModelDeltaNode(super.mModel, objectUIN, kindOfUpdate));
    }

    public Model getModel()
    {
        return super.mModel;
    }
}
