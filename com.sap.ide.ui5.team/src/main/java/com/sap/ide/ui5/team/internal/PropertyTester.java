/*
 * Answers the "hasExecuteUrl" expression test for a resource. It is true only when the resource's
 * project is mapped to the AFR provider and an execute URL is found for the resource itself, or,
 * for a project, for its welcome file; any other property name throws.
 */
package com.sap.ide.ui5.team.internal;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The type AFR property tester.
 */
public class PropertyTester extends org.eclipse.core.expressions.PropertyTester {

    /** The Constant PROPERTY_HAS_EXECUTE_URL. */
    private static final String PROPERTY_HAS_EXECUTE_URL = "hasExecuteUrl";

    @Override
    public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
        // The receiver must be an IResource, since the cast is unchecked.
        final IResource resource = (IResource)receiver;

        if (property.equals(PROPERTY_HAS_EXECUTE_URL)) {
            final AfrRepositoryProvider afrProvider = AfrRepositoryProvider.getAfrProvider(resource.getProject());
            if (afrProvider == null) {
                return false; // resource is outside of AFR
            }
            URL executeUrl = AfrRepositoryProvider.getAfrStateManager().getExecuteUrl(resource);
            // A project with no URL of its own falls back to its welcome file's URL. That is null
            // for non-UI5 projects or a missing welcome file.
            if (executeUrl == null && resource instanceof IProject) {
                executeUrl = afrProvider.getProjectExecuteUrl();
            }
            if (executeUrl != null) {
                return true;
            }
            return false;
        } else {
            throw new IllegalArgumentException("Invalid Propery " + property);
        }
    }

}
