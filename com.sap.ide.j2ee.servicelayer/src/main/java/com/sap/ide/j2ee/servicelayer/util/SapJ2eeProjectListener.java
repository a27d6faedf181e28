/*
 * Resource-change listener that passes each workspace delta to the one visitor it was given at
 * construction. A CoreException thrown by the visitor is traced, not rethrown, so the listener
 * returns normally to the workspace.
 */
package com.sap.ide.j2ee.servicelayer.util;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

/**
 * Workspace listener that hands every resource change to its visitor.
 */
public class SapJ2eeProjectListener implements IResourceChangeListener {

	private static final TracerI tracer = TracingManager.getTracer(SapJ2eeProjectListener.class);

	private final IResourceDeltaVisitor visitor;

	public SapJ2eeProjectListener(IResourceDeltaVisitor visitor) {
		this.visitor = visitor;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Some events, such as the pre-close and pre-delete notices, carry no delta; they are
		// ignored.
		if (delta == null) {
			return;
		}
		try {
			// accept walks the delta tree and calls the visitor on each node while the visitor
			// keeps returning true.
			delta.accept(visitor);
		} catch (CoreException e) {
			tracer.error("Resource change not handled by " + ServicelayerPlugin.PLUGIN_ID, e);
		}
	}
}
