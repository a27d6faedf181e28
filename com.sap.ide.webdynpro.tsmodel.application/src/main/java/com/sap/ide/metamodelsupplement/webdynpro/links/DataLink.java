package com.sap.ide.metamodelsupplement.webdynpro.links;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodelsupplement.webdynpro.DataLinkManager;
import com.tssap.selena.model.elements.UniqueName;

/**
 * A data link of the data modeler: the source (a controller, a view or the controller of a used
 * component) requires the target controller, or its context is bound to the target model.
 */
public class DataLink {

	private DevelopmentObject mSource;
	private DevelopmentObject mTarget;

	public DataLink(DevelopmentObject source, DevelopmentObject target) {
		mSource = source;
		mTarget = target;
	}

	public DevelopmentObject getSource() {
		return mSource;
	}

	public DevelopmentObject getTarget() {
		return mTarget;
	}

	/**
	 * Computed on every call from source and target, so two links with the same ends give equal
	 * unique names even when they are distinct objects.
	 */
	public UniqueName getUniqueName() {
		return DataLinkManager.createUniqueName(mSource, mTarget);
	}
}
