package com.sap.ide.ui5.common.images;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base of the image registries of the UI5 plugins: images are given by their path relative to
 * the root of the plugin named by getPluginId and kept in that plugin's image registry.
 */
public abstract class AbstractUI5ImageRegistry {

	/**
	 * Used while the plugin of the subclass has not been started yet.
	 */
	private ImageRegistry ownRegistry;

	protected abstract String getPluginId();

	protected abstract AbstractUIPlugin getPlugin();

	/**
	 * Get the image for the given path; it is created once and disposed with its registry.
	 * 
	 * @param path path of the image relative to the plugin root, e.g. "icons/refresh.gif"
	 * @return the image
	 */
	public Image getImage(String path) {
		ImageRegistry registry = getRegistry();
		// The descriptor is registered once; registry.get then creates the image from it on first
		// use and keeps it.
		if (registry.getDescriptor(path) == null) {
			registry.put(path, createImageDescriptor(path));
		}
		return registry.get(path);
	}

	/**
	 * Get the image descriptor for the given path.
	 * 
	 * @param path path of the image relative to the plugin root, e.g. "icons/refresh.gif"
	 * @return the image descriptor
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		ImageRegistry registry = getRegistry();
		ImageDescriptor descriptor = registry.getDescriptor(path);
		if (descriptor == null) {
			descriptor = createImageDescriptor(path);
			registry.put(path, descriptor);
		}
		return descriptor;
	}

	private ImageDescriptor createImageDescriptor(String path) {
		ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(getPluginId(), path);
		// An image missing from the plugin is shown as the default "missing image" (red square).
		return descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * Before the plugin starts, images go into a registry of this instance. They stay there, and
	 * the plugin's registry is used once it is available.
	 */
	private ImageRegistry getRegistry() {
		AbstractUIPlugin plugin = getPlugin();
		if (plugin != null) {
			return plugin.getImageRegistry();
		}
		if (ownRegistry == null) {
			ownRegistry = new ImageRegistry();
		}
		return ownRegistry;
	}
}
