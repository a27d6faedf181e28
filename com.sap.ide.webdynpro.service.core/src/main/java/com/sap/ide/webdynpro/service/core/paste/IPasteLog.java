package com.sap.ide.webdynpro.service.core.paste;

/**
 * Collects messages produced during a paste so they can be shown or checked afterwards.
 */
public interface IPasteLog {

	/**
	 * Adds an entry with the given severity to the log. If userVisible is true,
	 * the message will be shown to the user.
	 * 
	 * @param severity
	 * @param message
	 * @param userVisible
	 */
	public void addEntry(int severity, String message, boolean userVisible );
	
	/**
	 * Variant that records a thrown error alongside its message.
	 */
	public void addEntry(Throwable throwable, String message, boolean userVisible );
	
	public boolean isEmpty();
	
	/**
	 * Worst severity logged so far, used to decide how the paste result is reported.
	 */
	public int getHighestSeverity();
	
	public String getText();
	
	public void clear();

}
