package com.sap.ide.jcb.core;

import com.sap.ide.jcb.core.util.LogHandler;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class SAPJavaConnectivityBuilderCorePlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.sap.ide.jcb.core";

	//The shared instance.
	private static SAPJavaConnectivityBuilderCorePlugin plugin;

	/**
	 * The constructor.
	 */
	public SAPJavaConnectivityBuilderCorePlugin() {
		// The static field is set by every construction, so getDefault returns the most recently
		// constructed instance and null before any exists.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 * @return the shared plugin instance.
	 */
	public static SAPJavaConnectivityBuilderCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Utility method to create Image Descriptor.
	 * @param imagePath path relative to the plugin install location
	 * @return the descriptor, or null if the URL is malformed
	 */
	public static ImageDescriptor createImageDescriptor(String imagePath) {
		try {
			// This fails with a NullPointerException if no plugin instance has been constructed
			// yet, since getDefault would return null.
			URL installURL = SAPJavaConnectivityBuilderCorePlugin.getDefault().getBundle().getEntry("/");
			// The path is resolved against the install URL, so a relative path such as
			// "resources\\icons\\released.gif" lands under the plugin's install location.
			URL iconURL = new URL(installURL, imagePath);
			return ImageDescriptor.createFromURL(iconURL);
		} catch (MalformedURLException e) {
            LogHandler.logException(e);
			return null;
		}
	}
	
	/**
	 * Utility method to create Image from Image Descriptor
	 * @param imagePath path relative to the plugin install location
	 * @return the image, or null if no descriptor could be created
	 */
	public static Image createImage(String imagePath) {
		// A null descriptor comes only from a malformed URL, which has already been logged, so
		// callers simply get null back.
		ImageDescriptor iconURL = createImageDescriptor(imagePath);
		if (iconURL != null) {
			// Each call creates a new image, and the caller owns it and must dispose it.
			return iconURL.createImage();
		} else {
			return null;
		}
	}
}
