package com.sap.ide.eclipse.dii.component;

import java.util.EventObject;

import org.eclipse.core.resources.IProject;

/**
 * A DC project was updated; the source is the project.
 */
public class ProjectUpdatedEvent extends EventObject {

    /**
     * The project becomes the event source, returned by getSource(); EventObject rejects a null
     * source with an IllegalArgumentException.
     */
    public ProjectUpdatedEvent(IProject project) {
        super(project);
    }
}
