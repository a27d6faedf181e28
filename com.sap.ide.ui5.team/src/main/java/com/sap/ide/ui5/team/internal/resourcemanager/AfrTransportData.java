/*
 * Wraps a transport check result. Its package recording flag, package name and layer are copied
 * when the object is built, and the first lock's request number becomes the transport. The request
 * number and an error message can be set later, and a set error message overrides the check's own
 * messages and success flag.
 */
package com.sap.ide.ui5.team.internal.resourcemanager;

import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.adt.transport.IAdtTransportRequest;

import java.util.List;

public class AfrTransportData implements IAfrTransportData
{
	
	private final boolean transportRelevant;
	private String transportRequestNumber;
	private final String packageName;
	private final String transportLayer;
	private final IAdtTransportCheckData checkResult;
	private String errorMessage;

	@Override
	public IAdtTransportCheckData getCheckResult()
	{
		return checkResult;
	}

	public AfrTransportData(IAdtTransportCheckData checkResult)
	{
		this.checkResult = checkResult;
		
		this.transportRelevant = checkResult.isPackageRecordingActive();
		this.packageName = checkResult.getPackageName();
		this.transportLayer = checkResult.getPackageTransportLayer();
		// With no locks the request number stays null. If package recording is active,
		// isTransportMissing then reports true until setTransportRequestNumber is called.
		List<IAdtTransportRequest> locks = checkResult.getLocks();
		if (locks.size() > 0)
		{
			this.transportRequestNumber = locks.get(0).getRequestNumber();
		}
	}

	public boolean isTransportRelevant()
	{
		return transportRelevant;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getTransportRequestNumber()
	{
		return this.transportRequestNumber;
	}

	public void setTransportRequestNumber(String requestNumber)
	{
		this.transportRequestNumber = requestNumber;
	}

	public boolean isTransportMissing()
	{
		if (transportRelevant && transportRequestNumber == null)
		{
			return true;
		}
		return false;
	}

	@Override
	public String getTransportLayer()
	{
		return transportLayer;
	}

	@Override
	public String getErrorMessage()
	{
		// A message set locally wins. Otherwise the first message of the check is returned, or
		// null when it reports none.
		if (errorMessage != null)
		{
			return errorMessage;
		}
		List<String> errorMessages = checkResult.getErrorMessages();
		if (errorMessages.isEmpty())
		{
			return null;
		}
		return errorMessages.get(0);
	}

	@Override
	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	@Override
	public boolean isOk()
	{
		if (this.errorMessage != null)
		{
			return false;
		}
		return checkResult.isActionSuccessful();
	}

}
