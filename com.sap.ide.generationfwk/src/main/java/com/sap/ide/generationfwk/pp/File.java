package com.sap.ide.generationfwk.pp;

import com.sap.tc.logging.Location;

/**
 * Class representing a file of a model entity.
 */
public class File
{
	private static final Location TRACE_LOCATION = Location.getLocation(File.class.getName());
	// xml attributes
	private String mName;
	private String mPathType;
	private String mSource;
	
	/**
	 * constructor
	 */
	public File()
	{
		super();
		mName = "";
		mPathType = "";
		mSource = "";
	}
	
	/**
	 * Construct file from values specified in parameters
	 */
	public File(String name, String pathType, String source)
	{
		// Runs the no-arg constructor first so the fields start empty. The setters below then
		// store the arguments unchanged, so a null argument stays null.
		this();
		this.setName(name);
		this.setPathType(pathType);
		this.setSource(source);
	}
	
	/**
	 * Construct file from a descriptor of the public part file list; its path is relative.
	 */
	public File(PublicPartFileDescriptor descriptor)
	{
		this(descriptor.getName(), IPublicPartXML.VALUE_relative, descriptor.getSource());
	}
	
	/**
	 * getter for name of file
	 */
	public final String getName()
	{
		return mName;
	}
	
	/**
	 * getter for pathType of file
	 */
	public final String getPathType()
	{
		return mPathType;
	}
	
	/**
	 * getter for source of file
	 */
	public final String getSource()
	{
		return mSource;
	}
	
	/**
	 * setter for name of file
	 * @param name - name of file
	 */
	public final void setName(final String name)
	{
		// Unlike the Entity setters, there is no null check or trim here.
		mName = name;
	}
	
	/**
	 * setter for pathType of file
	 * @param pathType - path type of file
	 */
	public final void setPathType(final String pathType)
	{
		mPathType = pathType;
	}
	
	/**
	 * setter for source of file
	 * @param source - source of file
	 */
	public final void setSource(final String source)
	{
		mSource = source;
	}
}
