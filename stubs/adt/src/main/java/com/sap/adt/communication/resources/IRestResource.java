/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): one REST resource of a
 * destination. Calls throw ResourceException for an error answer.
 */
package com.sap.adt.communication.resources;

import com.sap.adt.communication.message.IHeaders;
import com.sap.adt.communication.message.IMessageBody;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRestResource {

	/**
	 * @param resultType
	 *            IResponse, or an IAsxData class that the answer is read into
	 */
	<T> T get(IProgressMonitor monitor, Class<T> resultType, IQueryParameter... parameters);

	<T> T put(IProgressMonitor monitor, IHeaders headers, Class<T> resultType, IMessageBody body,
			IQueryParameter... parameters);

	<T> T post(IProgressMonitor monitor, Class<T> resultType, IMessageBody body, IQueryParameter... parameters);

	void delete(IProgressMonitor monitor, IHeaders headers, IQueryParameter... parameters);
}
