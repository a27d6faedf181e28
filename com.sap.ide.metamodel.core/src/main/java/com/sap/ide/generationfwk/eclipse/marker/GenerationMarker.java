package com.sap.ide.generationfwk.eclipse.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Problem markers of the generators, of a type that the task list shows too. Each marker names the
 * plug-in of its generator as its source id, so every generator finds and removes its own markers only.
 */
public class GenerationMarker {

	/**
	 * The lookup in findMarkers searches IMarker.PROBLEM with subtypes, so markers of this type
	 * are found only while this type is a subtype of the problem marker.
	 */
	private static final String MARKER_ID = "com.sap.ide.metamodel.core.generationMarker";

	/**
	 * Creates a problem marker on the resource, or on the workspace root for a generation of no resource.
	 *
	 * @param severity one of IMarker.SEVERITY_INFO, SEVERITY_WARNING, SEVERITY_ERROR
	 */
	public static IMarker createMarker(String pluginId, IResource resource, int severity, String message) {
		try {
			// Returns null, after logging, when the marker cannot be created or given its
			// attributes.
			IMarker marker = (resource != null ? resource : ResourcesPlugin.getWorkspace().getRoot()).createMarker(MARKER_ID);
			// The source id is what findMarkers matches, so every generator removes only markers
			// carrying its own plug-in id.
			marker.setAttribute(IMarker.SOURCE_ID, pluginId);
			marker.setAttribute(IMarker.SEVERITY, severity);
			marker.setAttribute(IMarker.MESSAGE, message);
			return marker;
		} catch (CoreException e) {
			Platform.getLog(GenerationMarker.class).log(e.getStatus());
			return null;
		}
	}

	/**
	 * Deletes the plug-in's problem markers on the resource and below it.
	 */
	public static void deleteProblemMarkers(String pluginId, IResource resource) {
		IMarker[] markers = findMarkers(pluginId, resource);
		for (int i = 0; i < markers.length; i++) {
			try {
				// A failed delete is logged, and the remaining markers are still deleted.
				markers[i].delete();
			} catch (CoreException e) {
				Platform.getLog(GenerationMarker.class).log(e.getStatus());
			}
		}
	}

	public static boolean hasMarkers(String pluginId, IResource resource) {
		return findMarkers(pluginId, resource).length > 0;
	}

	/**
	 * @return whether the plug-in has problem markers anywhere in the workspace
	 */
	public static boolean hasMarkers(String pluginId) {
		return hasMarkers(pluginId, ResourcesPlugin.getWorkspace().getRoot());
	}

	private static IMarker[] findMarkers(String pluginId, IResource resource) {
		// A null resource or one that no longer exists has no markers, so nothing is looked up.
		if (resource == null || !resource.exists()) {
			return new IMarker[0];
		}
		try {
			// Searches the resource and everything below it.
			IMarker[] markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			java.util.List own = new java.util.ArrayList();
			for (int i = 0; i < markers.length; i++) {
				// pluginId must not be null. Markers without a source id never match.
				if (pluginId.equals(markers[i].getAttribute(IMarker.SOURCE_ID))) {
					own.add(markers[i]);
				}
			}
			return (IMarker[]) own.toArray(new IMarker[own.size()]);
		} catch (CoreException e) {
			Platform.getLog(GenerationMarker.class).log(e.getStatus());
			return new IMarker[0];
		}
	}
}
