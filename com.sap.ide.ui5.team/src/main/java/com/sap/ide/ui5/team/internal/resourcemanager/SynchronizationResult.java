/*
 * Collects statuses as a multi-status. Its message is computed on each call and switches from
 * finished to failed once any added child has a severity above OK.
 */
package com.sap.ide.ui5.team.internal.resourcemanager;

import com.sap.ide.ui5.team.internal.messages.Messages;

import org.eclipse.core.runtime.MultiStatus;

public class SynchronizationResult extends MultiStatus
{

	public SynchronizationResult()
	{
		super("com.sap.ide.ui5.team", 0, null, null); //$NON-NLS-1$
	}

	@Override
	public String getMessage()
	{
		if (isOK())
		{
			return Messages.SynchronizationResult_SyncFinished;
		}
		else
		{
			return Messages.SynchronizationResult_SyncFailed;
		}
	}

}
