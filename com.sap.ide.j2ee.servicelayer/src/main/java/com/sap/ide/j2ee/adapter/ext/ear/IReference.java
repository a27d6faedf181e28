package com.sap.ide.j2ee.adapter.ext.ear;

import com.sap.ide.j2ee.adapter.core.IDeletable;

/**
 * A reference entry of an enterprise application's engine descriptor.
 */
public interface IReference extends IDeletable {

	/** The name of the referenced application or library. */
	String getReferenceTarget();
}
