package com.sap.ide.mmservices.wd.procedure;

import com.sap.ide.mmservices.core.AbstractMMService;

/**
 * Service collection for working with EventHandlers.
 *
 */
public abstract class EventHandlerService extends AbstractMMService {
	
	/**
	 * Prefix for handler names derived from inbound plug names, e.g. "onPlugDefault".
	 */
	public static final String PLUG_EVENT_HANDLER_PREFIX = "onPlug";  //$NON-NLS-1$
	
	/**
	 * Constructor for abstract services shall only be used by the constructors of derived classes.
	 */
	private EventHandlerService() {
	}

}
