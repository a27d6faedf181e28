/*
 * A console hyperlink over an object's name at a fixed document offset; activating it calls the
 * object's navigate, while entering or leaving it does nothing. Both its length and its text come
 * from getName, so the two agree.
 */
package com.sap.ide.ui5.services.logger;

import org.eclipse.ui.console.IHyperlink;

public class HyperLinkMsg implements IHyperlink
{
	private final int mOffSet;
	private final INavigableObject mNavigableObject;

	public HyperLinkMsg(INavigableObject navigableObject, int offSet)
	{
		this.mNavigableObject = navigableObject;
		this.mOffSet = offSet;
	}

	/**
	 * @return the mOffSet
	 */
	public int getOffSet()
	{
		return mOffSet;
	}

	@Override
	public void linkActivated()
	{
		this.mNavigableObject.navigate();
	}

	@Override
	public void linkEntered()
	{
		// do nothing.
	}

	@Override
	public void linkExited()
	{
		// do nothing.
	}

	public int getLength()
	{
		return this.mNavigableObject.getName().length();
	}

	public String getHyperLinkName()
	{
		return this.mNavigableObject.getName();
	}
}
