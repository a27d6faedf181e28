/*
 * Plug-in activator that keeps a static reference to the running instance, logs errors and info
 * messages to the platform log, registers icons in the JFace image registry and reads bundle
 * entries as UTF-8 text. start must run before the static helpers are used, because getDefault
 * returns null until then; getBundleEntryAsString checks for that, while log and trace dereference
 * it directly. Images are registered lazily: the first call to getImageRegistry triggers
 * initializeImageRegistry, which fills both the registry and the id-to-file-name map.
 */
package com.sap.ide.platform.common.ui.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	/**
	 * Set in start; the static helpers read it through getDefault.
	 */
	private static Activator plugin;

	/**
	 * Used as the plug-in id in every logged Status and when resolving icon descriptors.
	 */
	public static final String PLUGIN_ID = "com.sap.ide.platform.common.ui";

	/**
	 * Image key of the info image.
	 * 
	 * @see Activator#getImage(String)
	 */
	public static final String IMAGE_INFO = "INFO";

	/**
	 * A file name relative to ICON_PATH, in the form getImageFileURL expects.
	 */
	public static final String WAITING_IMAGE_FILE_NAME = "etool/waiting_13x13@2x.png";

	/**
	 * The $nl$ segment lets FileLocator pick locale-specific variants of the icon folder; every
	 * image file name is appended to this prefix.
	 */
	public static final String ICON_PATH = "$nl$/icons/";

	// imageId (e.g. IMAGE_INFO) to fileName (e.g. obj/info_obj.png)
	private final Map<String, String> imageIdToFileName = new HashMap<String, String>(1);

	/**
	 * this method is called upon plug-in activation
	 */
	public void start(final BundleContext context) throws Exception {
		// The superclass must finish starting before the static reference exposes this instance.
		super.start(context);
		// From here on getDefault, log and trace work; before this they see null.
		Activator.plugin = this;
	}

	/**
	 * this method is called when the plug-in is stopped
	 */
	public void stop(final BundleContext context) throws Exception {
		super.stop(context);
	}

	public static Activator getDefault() {
		return Activator.plugin;
	}

	/**
	 * Log an internal error.
	 */
	public static void log(final Throwable e) {
		// The throwable's message becomes the status text, and the throwable is attached so its
		// stack trace is kept in the log.
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
	}

	public static void trace(final String message) {
		Activator.getDefault().getLog().log(new Status(IStatus.INFO, PLUGIN_ID, message));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initializeImageRegistry(final ImageRegistry imageRegistry) {
		// The platform calls this when the registry is first requested.
		registerImage(imageRegistry, IMAGE_INFO, "obj/info_obj.png");

	}

	private void registerImage(final ImageRegistry registry, final String imageId, final String fileName) {

		// Null flags mean the descriptor is used unchanged.
		registerImage(registry, imageId, fileName, null);
	}

	private void registerImage(final ImageRegistry registry, final String imageId, final String fileName,
			final Integer swtFlags) {

		// This runs before the duplicate check, so a rejected duplicate still overwrites the file
		// name stored for that id.
		this.imageIdToFileName.put(imageId, fileName);

		// Example: "obj/info_obj.png" resolves to "$nl$/icons/obj/info_obj.png" inside this
		// plug-in.
		ImageDescriptor desc = imageDescriptorFromPlugin(Activator.PLUGIN_ID, ICON_PATH + fileName);

		// The descriptor is wrapped only when SWT flags are given.
		if (swtFlags != null) {
			desc = ImageDescriptor.createWithFlags(desc, swtFlags);
		}

		// Each id may be registered once; a second registration fails instead of replacing the
		// image.
		if (registry.get(imageId) != null) {
			throw new IllegalStateException("duplicate imageId in image registry.");
		}

		registry.put(imageId, desc);
	}

	public Image getImage(final String key) {
		// Returns null for an unknown key; the registry creates and owns the image.
		return getImageRegistry().get(key);
	}

	public URL getImageFileURL(final String fileName) {
		// Called only for its side effect of initializing the registry, and with it the
		// id-to-file-name map.
		getImageRegistry();

		URL url = null;
		if (fileName != null) {
			// Null when the bundle has no such entry under the icon folder.
			url = FileLocator.find(getBundle(), new Path(ICON_PATH).append(fileName), null);
			if (url != null) {
				try {
					// Converts the bundle URL to a file URL; on failure the error is logged and
					// null is returned.
					return FileLocator.toFileURL(url);
				} catch (final IOException e) {
					Activator.log(e);
				}
			}
		}

		return null;
	}

	public static String getBundleEntryAsString(final IPath path) {
		// Null before start, in which case the content is reported as unavailable.
		final Activator plugin = Activator.getDefault();
		if (plugin == null) {
			return null;
		}

		return getBundleEntryAsString(plugin.getBundle(), path);
	}

	private static String getBundleEntryAsString(final Bundle bundle, final IPath path) {
		String result = null;

		InputStream stream = null;
		try {
			try {
				// False turns off $nl$ substitution, so the path is taken as given; a missing
				// entry ends quietly with null, without logging.
				stream = FileLocator.openStream(bundle, path, false);
			} catch (final IOException e) {
				return null;
			}

			// Read errors, unlike a missing entry, are logged.
			result = streamToString(stream);
		} catch (final IOException e) {
			Activator.log(e);
			return null;
		} finally {
			// On the early return after a failed open, the stream is still null, so nothing is
			// closed.
			if (stream != null) {
				try {
					stream.close();
				} catch (final IOException e) {
				}
			}

		}

		return result;
	}

	/**
	 * If a stream was already read (e.g., to determine the encoding) it may be
	 * necessary to reset the stream before invoking this method.
	 * 
	 * The stream content is read as UTF-8.
	 * 
	 */
	private static String streamToString(final InputStream inputStream) throws IOException {
		try {
			// Rewinds a stream that may have been partly read; if the stream does not support
			// reset, reading starts from its current position.
			inputStream.reset();
		} catch (final IOException e) {
			// Reset not supported, but probably not necessary either.
		}

		final StringBuilder fileData = new StringBuilder(10000);
		final Reader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
		try {
			final char[] buf = new char[1024];
			int numRead = 0;
			// Reads in chunks of up to 1024 characters; only numRead characters are appended,
			// because the last chunk is usually shorter.
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(buf, 0, numRead);
			}
		} finally {
			try {
				// Closing the reader also closes the wrapped stream.
				reader.close();
			} catch (final IOException e) {
			}
		}

		return fileData.toString();
	}

}
