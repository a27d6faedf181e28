package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.mmservices.core.AbstractMMService;

/**
 * Base class of the metamodel service implementations.
 */
public abstract class BaseServiceImpl extends AbstractMMService {
    /**
     * Creates a new BaseServiceImpl object.
     */
    public BaseServiceImpl() {
        super();
    }

    /**
     * Always reports success, so subclasses need no preparation step unless they override this.
     */
    protected boolean prepare() {
        /* No preparation necessary, yet. */
        return true;
    }
}
