/*
 * Callback that AfrSubscriber.updateRemoteVariant invokes with each updated resource and variant.
 */
package com.sap.ide.ui5.team.internal.subscriber;

import org.eclipse.core.resources.IResource;

public interface IAfrRemoteVariantUpdateListener {

	void variantUpdated(IResource resource, AfrResourceVariant variant);

}
