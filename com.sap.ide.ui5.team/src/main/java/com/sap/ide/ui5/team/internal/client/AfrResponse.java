/*
 * Wraps one REST reply so callers can read its body as a stream, its ETag header, or a parsed
 * resource. getAfrResource reads the content type and body and hands them to one ADTAtomParser,
 * created on first use and kept in a static field. An absent body gives an empty stream from
 * getContent but an error from getAfrResource.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.communication.message.IMessageBody;
import com.sap.adt.communication.message.IResponse;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;

public class AfrResponse {
	private final IResponse response;
	private final IMessageBody responseBody;
	/**
	 * Static, so every response shares the same parser instance.
	 */
	private static AbstractAtomParser parser;

	public InputStream getContent() throws CoreException {
                if (responseBody == null) {
			return new ByteArrayInputStream(new byte[0]);
		}	
                try {
			return responseBody.getContent();
		} catch (IOException e) {
			throw Activator.createCoreException(e);
		}
        }
        
        public String getETag(){
       		return this.response.getHeaders().getValue("ETag");
        }
        
       	
	public AfrResponse(IResponse response) {
		this.response = response;
		this.responseBody = response.getBody();
	}

	private String getContentType() throws CoreException {
		if (responseBody == null) {
			throw Activator.createCoreException(Messages.AfrResponse_EmptyResponse);
		}	
		return responseBody.getContentType();
	}

	public IAfrResource getAfrResource() throws CoreException {
		String responseContentType = getContentType();
		InputStream content = getContent();
		AbstractAtomParser parser = getParser();
		return parser.parse(content, responseContentType);
	}

	private AbstractAtomParser getParser() {
		if (parser == null) {
			parser = new ADTAtomParser();
		}
		return parser;
	}
}
