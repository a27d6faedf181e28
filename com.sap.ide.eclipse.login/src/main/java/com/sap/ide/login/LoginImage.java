package com.sap.ide.login;

import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapImageRegistry;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * 	A helper class to get access to icons
 */
public class LoginImage {
	// icon paths and default image descriptors
	public final static String COMPONENT_MODEL_ICON_FOLDER_PATH = "icons/";

	// cached class object, looked up lazily by name
	static Class loginImageClass;

    /**
     * a static TracerI for this class
     */
    private static TracerI theTracer = TracingManager.getTracer(loginImageClass == null ? (loginImageClass = loadClass("com.sap.ide.login.LoginImage")) : loginImageClass);

	/**
	 * Registry keys for the two status icons; getImage returns null for any other name.
	 */
	public static final String ONLINE="Online";
	public static final String OFFLINE="Offline";

	public static Image getImage(String name) {
		return myImageRegistry.getImage(name);
	}
	
	/**
	 * Runs once during static initialization, so the plug-in must already exist or this throws and
	 * the class fails to load.
	 */
	protected static SapImageRegistry getMyImageRegistry(){
		SapImageRegistry reg = LoginPlugin.getPlugin().getMyImageRegistry();
		ImageDescriptor id = getImageResource("s_connec.gif");
		reg.put(ONLINE, id);

		id = getImageResource("s_discon.gif");
		reg.put(OFFLINE, id);
		return reg;
	}

	/**
	 * Declared after theTracer on purpose: static initializers run in text order, and
	 * getImageResource may log through the tracer while this registry is being built.
	 */
	private static SapImageRegistry myImageRegistry= getMyImageRegistry();
	
	/**
	 * Creates an image descriptor with the plug-in's install URL as base
	 * and a relative path (<code>resourceName</code>).
	 * @param  resourceName of the image resource file
	 * @return the created image descriptor, either the requested image or the
	 * Eclipse default.
	 */
	 private static ImageDescriptor getImageResource(String resourceName) {
		ImageDescriptor result = null;
		try {
			String resource = COMPONENT_MODEL_ICON_FOLDER_PATH + resourceName;
			URL url = new URL(LoginPlugin.getPlugin().getBundle().getEntry("/"), resource);
			result = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			theTracer.warning("Missing" + resourceName, e);
			result = ImageDescriptor.getMissingImageDescriptor();
		}catch (NullPointerException npe) {
			theTracer.warning("Missing" + resourceName, npe);
			result = ImageDescriptor.getMissingImageDescriptor();
		}
		return result;
	 }
	
	/**
	 * Unchecked wrapper so the lookup can be used inside a static field initializer.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	  	
}
