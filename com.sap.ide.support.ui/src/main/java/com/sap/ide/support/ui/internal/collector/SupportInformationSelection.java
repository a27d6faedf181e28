/*
 * Holds the support-information wizard's editable state: the output file name and the list of
 * information entries. Replacing either one through its setter notifies the listeners registered
 * for that property name. getSelectedInformation reads each entry's selection flag, and selectAll
 * sets it.
 */
package com.sap.ide.support.ui.internal.collector;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SupportInformationSelection
{
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/** {@link #getFileName()} */
	public static final String PROPERTY_FILE_NAME = "fileName";
	/** {@link #getSupportInformation()} */
	public static final String PROPERTY_SUPPORT_INFORMATION = "supportInformation";

	/**
	 * Null until setSupportInformation is called, and both getSelectedInformation and selectAll
	 * iterate it, so a list must be set first.
	 */
	private List<SupportInformation> supportInformation;
	private String fileName;

	public void addPropertyChangeListener(final String propertyName,
	    final PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(final String propertyName,
	    final PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * @return the supportInformation
	 */
	public List<SupportInformation> getSupportInformation()
	{
		return this.supportInformation;
	}

	/**
	 * @param newSupportInformation
	 *          the supportInformation to set
	 */
	public void setSupportInformation(final List<SupportInformation> newSupportInformation)
	{
		final List<SupportInformation> oldSupportInformation = supportInformation;
		supportInformation = newSupportInformation;
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		// Toggling the selection flags inside the list fires no event either.
		changeSupport.firePropertyChange(PROPERTY_SUPPORT_INFORMATION, oldSupportInformation,
		    newSupportInformation);
	}

	/**
	 * @return the fileName
	 */
	public String getFileName()
	{
		return this.fileName;
	}

	/**
	 * @param newFileName
	 *          the fileName to set
	 */
	public void setFileName(final String newFileName)
	{
		final String oldFileName = fileName;
		fileName = newFileName;
		changeSupport.firePropertyChange(PROPERTY_FILE_NAME, oldFileName, newFileName);
	}

	/**
	 * @return the set of selected information IDs.
	 */
	public Set<String> getSelectedInformation()
	{
		// A new set is built on each call, so changing it leaves the entries untouched, and
		// duplicate IDs collapse into one element.
		final Set<String> selectedIds = new HashSet<String>();
		for (final SupportInformation info : supportInformation)
		{
			if (info.isSelected())
			{
				selectedIds.add(info.getId());
			}
		}
		return selectedIds;
	}

	public void selectAll(final boolean select)
	{
		for (final SupportInformation info : supportInformation)
		{
			info.setSelected(select);
		}
	}
}
