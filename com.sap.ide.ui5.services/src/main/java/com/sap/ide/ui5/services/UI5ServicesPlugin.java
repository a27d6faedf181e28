package com.sap.ide.ui5.services;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.internal.util.BundleUtility;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Plugin class for the UI5 services plug-in.
 * 
 */
public class UI5ServicesPlugin extends AbstractUIPlugin implements ResourceLocator {

	/** The plugin identifier. */
	public static final String       PLUGIN_ID =  "com.sap.ide.ui5.services";
	/**
	 * Computed lazily by getBaseURL() and stays null if building the URL failed.
	 */
	private URL                      mBaseURL;
	private static final URI         DOT       = URI.createURI(".");

	/** The ID of the control editor. */
	public static final String       CONTROL_EDITOR_ID = "com.sap.ide.ui5.ctrl.controleditor";
	
	/** The ID of the control modeler theme library view. */
	public static final String       THEME_VIEW_ID = "com.sap.ide.ui5.ctrl.controlmodeler.themesview";
	
	/** The ID of the UI5 Datatype Modeler */
	public static final String       DATATYPE_MODELER_ID = "com.sap.ide.ui5.ctrl.datatypemodeler";

	/** The ID of the UI5 Library Modeler */
	public static final String       LIBRARY_MODELER_ID = "com.sap.ide.ui5.ctrl.librarymodeler";

	/**
	 * The EcorePlugin argument is ignored.
	 */
	public UI5ServicesPlugin(EcorePlugin plugin) {
		super();
	}

	public UI5ServicesPlugin() {
		super();
	}

  public ResourceLocator getPluginResourceLocator() {
      // Null while the bundle is not started.
      return plugin;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The shared instance is set only after super.start succeeds, and cleared before
        // super.stop.
        plugin = this;
        this.context = context;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return UI5ServicesPlugin the shared instance
     */
    public static UI5ServicesPlugin getDefault() {
        return plugin;
    }

	/**
	 * The shared instance of this plug-in.
	 */
	private static UI5ServicesPlugin plugin;

    /**
     * Define an image descriptor from the plugin relative path of the image.
     *
     * @param provider
     *            Provider of the path is the provider of the image. The provider
     *            is given as bundle identifier of the plugin, e.g. <code>
     * 		   "org.eclipse.ui" or "com.sap.spk.ui" or similar </code>.
     * @param imageFilePath
     *            The relative path of the image inside the provider plugin.
     * @return The image descriptor, which represents the image uniquely
     *         described by the `imageFilePath` relative to `provider`.
     *         <code>
     *         If the image descriptor could not be found, <code>null</code> is returned.
     *
     * </code>
     */
	public static ImageDescriptor imageDescriptorFromPlugin(String provider,
			String imageFilePath) {
		if ((provider == null) || (imageFilePath == null)) {
			throw new IllegalArgumentException();
		}

		Bundle bundle = Platform.getBundle(provider);
		// Returns null for a missing or inactive bundle instead of throwing.
		if (!BundleUtility.isReady(bundle)) {
			return null;
		}

		// check if the bundle has the image
		URL fullPathString = BundleUtility.find(bundle, imageFilePath);
		if (fullPathString == null) {
			try {
				// When the bundle has no such entry, the path is tried as a full URL instead.
				fullPathString = new URL(imageFilePath);
			}
			catch (MalformedURLException e) {
				ErrorLoggingService.logError(UI5ServicesPlugin.class, "imageDescriptorFromPlugin", e.getMessage(), e, getDefault());
				return null;
			}
		}
		return ImageDescriptor.createFromURL(fullPathString);
	}

	/**
	 * Get an image from the plugin of the relative image path.
	 *
	 * @param imageFilePath
	 *            The absolute path on the image from this plugin.
	 * @return The image descriptor, which represents the image uniquely
	 *         described by {@link #imageDescriptorFromPlugin(String,
	 *         String) imageDescriptorFromPlugin(PLUGIN_ID,
	 *         imageFilePath)}.
	 *         <code>
	 *         If the image descriptor could not be found, <code>null</code> is returned.
	 *
	 * </code>
	 */
	public static ImageDescriptor getImageDescriptor(String imageFilePath) {
		return imageDescriptorFromPlugin(PLUGIN_ID, imageFilePath);
	}

	public URL getBaseURL() {
		if (mBaseURL == null) {
			// Fails with NullPointerException if messages.properties is absent next to this class.
			URL location = getClass().getResource("messages.properties");
			try {
				// Resolving "." against the file URI gives its containing folder, so resource
				// paths are relative to that folder.
				mBaseURL = new URL(DOT.resolve(URI.createURI(location.toString())).toString());
			} catch (MalformedURLException e) {
				ErrorLoggingService.logError(UI5ServicesPlugin.class, "getBaseURL", e.getMessage(), e, getDefault());
			}
		}
		return mBaseURL;
	}

	/*
	 * @see ResourceLocator#getImage(String)
	 */
	@Override
	public Object getImage(String key) {
		return null;
	}

	/*
	 * @see ResourceLocator#getString(String)
	 */
	@Override
	public String getString(String key) {
		return getString(key, true);
	}

	/*
	 * @see ResourceLocator#getString(String, boolean)
	 */
	@Override
	public String getString(String key, boolean translate) {
		// The translate flag is ignored; strings always come from the resource bundle.
		return Messages.getString(key);
	}

	/*
	 * @see ResourceLocator#getString(String, Object[])
	 */
	@Override
	public String getString(String key, Object[] substitutions) {
		return getString(key, substitutions, true);
	}

	/*
	 * @see ResourceLocator#getString(String, Object[], boolean)
	 */
	@Override
	public String getString(String key, Object[] substitutions, boolean translate) {
		String answer = Messages.getString(key, substitutions);
		// Detects the "!key!" marker from Messages and then asks Ecore for the key.
		if (answer.equals('!' + key + '!')) {
			answer = EcorePlugin.INSTANCE.getString(key, substitutions);
		}
		return answer;
	}

	/**
	 * Set in start() and kept after stop().
	 */
	private BundleContext context;

  /**
   * Returns the bundleContext.
   *
   * @return the context
   */
  public BundleContext getContext() {
     return context;
  }

}
