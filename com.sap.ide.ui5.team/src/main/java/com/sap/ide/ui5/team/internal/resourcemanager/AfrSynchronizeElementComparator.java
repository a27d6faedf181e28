/*
 * Orders synchronize elements so additions and changes come before deletions. Within each group,
 * paths under .settings and then shorter paths come first, and both of these orders are reversed
 * for deletions.
 */
package com.sap.ide.ui5.team.internal.resourcemanager;

import java.util.Comparator;

import org.eclipse.core.runtime.IPath;

public class AfrSynchronizeElementComparator implements
		Comparator<AfrSynchronizeElement>
{

	private static final String SETTINGS_FOLDER = ".settings"; //$NON-NLS-1$

	@Override
	public int compare(AfrSynchronizeElement o1, AfrSynchronizeElement o2)
	{
		// operation 2 is a deletion
		boolean delete1 = o1.getOperation() == 2;
		boolean delete2 = o2.getOperation() == 2;
		if (delete1 == delete2)
		{
			IPath path1 = o1.getResource().getProjectRelativePath();
			IPath path2 = o2.getResource().getProjectRelativePath();
			boolean isSettings1 = path1.segment(0).equals(SETTINGS_FOLDER);
			boolean isSettings2 = path2.segment(0).equals(SETTINGS_FOLDER);
			int result;
			if (isSettings1 != isSettings2)
			{
				if (isSettings1)
				{
					result = -1;
				}
				else
				{
					result = 1;
				}
			}
			else
			{
				String path1String = path1.toString();
				String path2String = path2.toString();
				int length1 = path1String.length();
				int length2 = path2String.length();
				if (length1 > length2)
				{
					result = 1;
				}
				else if (length1 < length2)
				{
					result = -1;
				}
				else
				{
					return path1String.compareTo(path2String);
				}
			}
			// For deletions this flips the order, so children go before their parents and
			// .settings goes last. For example, a/b (length 3) sorts before a (length 1).
			// Equal-length paths returned above keep plain string order and are not flipped.
			return result * (delete1 ? -1 : 1);
		}
		else
		{
			return delete1 ? 1 : -1;
		}
	}
}
