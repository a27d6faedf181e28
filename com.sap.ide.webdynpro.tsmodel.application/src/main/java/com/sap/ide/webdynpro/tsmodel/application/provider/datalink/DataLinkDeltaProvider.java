/*
 * Collects model change notifications for one project and hands them out in batches. After
 * registration, the project's link source manager forwards UpdateDescriptions to update, which
 * adds one child delta node per call under the current root. getModelChanges returns that root and
 * starts a fresh empty one. Unregistration detaches this provider from the manager before the base
 * class clears the model fields.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.webdynpro.tsmodel.application.provider.UpdateDescription;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.extension.DeltaTreeProvider;
import com.tssap.selena.model.util.delta.DefaultModelDeltaNode;
import com.tssap.selena.model.util.delta.RootModelDeltaNode;

public class DataLinkDeltaProvider extends DataLinkModelAware implements DeltaTreeProvider {
	
	private RootModelDeltaNode mRootUpdateNode;
	
	public ModelDeltaNode getModelChanges() {
		ModelDeltaNode updateNode = mRootUpdateNode;
		// Replacing the root right after reading it means each recorded change is returned by one
		// getModelChanges call only.
		mRootUpdateNode = new RootModelDeltaNode(mModel);
		return updateNode;
	}

	public void registered(Model model) {
		super.registered(model);
		
		// The root must exist before the manager learns about this provider, because update adds
		// to it without a null check.
		mRootUpdateNode = new RootModelDeltaNode(mModel);

		if (mDataSourceManager != null)
			mDataSourceManager.setDeltaProvider(this);
	}


	public void unregistered(Model model) {
		// Must run before super.unregistered, which sets mDataSourceManager to null.
		if (mDataSourceManager != null)
			mDataSourceManager.removeDeltaProvider();
		
		super.unregistered(model);
	}

	public void update(UpdateDescription description) {
		// Each update becomes one delta node carrying the description's unique name and change
		// kind.
		mRootUpdateNode.addDeltaNode(new DefaultModelDeltaNode(mModel, description.getUniqueName(), description.getModelDeltaNodeKind()));
	}
}
