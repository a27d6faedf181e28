package com.sap.ide.eclipse.dii.component;

import org.eclipse.core.resources.IProject;

/**
 * An entity service that is told the project it serves.
 */
public interface IPPEntityServiceExtension extends IPPEntityService {

    /**
     * Gives the service the project whose entities it is to offer.
     */
    void setProject(IProject aProject);
}
