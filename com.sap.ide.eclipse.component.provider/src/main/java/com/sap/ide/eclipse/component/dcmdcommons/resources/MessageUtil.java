package com.sap.ide.eclipse.component.dcmdcommons.resources;

import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wraps the resource bundle and
 * provides methods to get messages
 * from the bundle
 */
public class MessageUtil {
	
	/**
	 * Full qualified class name of a resource bundle class
	 * ala "com.sap.ide.*.resources.MyResource"
	 */
	private String theResourceBundleClassName;
	
	/**
	 * The resource bundle
	 */
	private ResourceBundle theResourceBundle;

	private static TracerI theTracer = TracingManager.getTracer(MessageUtil.class);
	
	/**
	 * Maps resource bundle names to <code>MessageUtil</code> instances.
	 */
	private static HashMap theUtils = new HashMap();
	
	private MessageUtil(String aResourceBundelClassName){
		theResourceBundleClassName = aResourceBundelClassName;
		theResourceBundle = ResourceBundle.getBundle(theResourceBundleClassName);
	}

	/**
	 * Returns an instance of this class
	 */
	public static MessageUtil getInstance(String aResourceBundleClassName) {
		// The cache is a plain static HashMap with no locking, so concurrent first calls for one
		// name may each build an instance.
		MessageUtil aUtil = (MessageUtil)theUtils.get(aResourceBundleClassName);
		
		if (aUtil == null) { // create a new instance
			// The bundle is loaded in the constructor, so a bundle name that cannot be found fails
			// here with MissingResourceException. Nothing is cached in that case.
			aUtil = new MessageUtil(aResourceBundleClassName);
			theUtils.put(aResourceBundleClassName, aUtil);
		}
		
		return aUtil; 
	}
	
	/**
	 * Formats a message from
	 * provided using a key
	 * @param aKey the key
	 * @param aArgs arguments for formatting
	 * @return the message (ready made)
	 * @see MessageFormat
	 */
	public String format(String aKey, Object[] aArgs) {
		// A missing key still formats, using the "!key!" placeholder. A null aArgs is passed
		// straight to MessageFormat.
		return MessageFormat.format(getString(aKey), aArgs);
	}
	
	/**
	 * Gets a message from resource
	 * by given a key
	 * @param aKey the key
	 * @return the message, if there isn't any, 
	 * the key in frame of "!" is returned!
	 */
	public String getString(String aKey){
		try{
			return theResourceBundle.getString(aKey);
		}catch(MissingResourceException exc){
			// A missing key is traced and replaced, never thrown. For example, key "title" becomes
			// "!title!", so the gap shows up in the UI.
			theTracer.error("No rescource for key: " + aKey, exc);
			return "!"+ aKey + "!";		
		}	
	}
}
