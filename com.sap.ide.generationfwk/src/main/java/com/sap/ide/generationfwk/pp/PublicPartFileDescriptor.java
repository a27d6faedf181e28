package com.sap.ide.generationfwk.pp;

import java.util.Objects;

/**
 * A file that a public part exposes: its path and the folder kind it comes from (e.g. "src",
 * "bin"). Two descriptors with the same values are equal, so a set holds each file once.
 */
public final class PublicPartFileDescriptor
{
	private final String mName;
	private final String mSource;
	
	public PublicPartFileDescriptor(String name, String source)
	{
		super();
		mName = name;
		mSource = source;
	}
	
	/**
	 * getter for name of file
	 */
	public final String getName()
	{
		return mName;
	}
	
	/**
	 * getter for source of file
	 */
	public final String getSource()
	{
		return mSource;
	}
	
	public boolean equals(Object object)
	{
		// instanceof also rejects null; the class is final, so no subclass can make equals
		// asymmetric.
		if (!(object instanceof PublicPartFileDescriptor))
		{
			return false;
		}
		PublicPartFileDescriptor lOther = (PublicPartFileDescriptor) object;
		// Null name or source is allowed, and two nulls count as equal.
		return Objects.equals(mName, lOther.mName) && Objects.equals(mSource, lOther.mSource);
	}
	
	public int hashCode()
	{
		// Uses the same two fields as equals, so equal descriptors always have equal hash codes.
		return Objects.hash(mName, mSource);
	}
}
