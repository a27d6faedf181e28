package com.sap.ide.eclipse.dii.component;

/**
 * Told by the {@link ProjectConsistencyManager} when a DC project was brought in line with its
 * development component.
 */
public interface IProjectUpdatedListener {

    /**
     * Called on the updating thread, outside the manager's lock, after the project was refreshed.
     */
    void projectUpdated(ProjectUpdatedEvent e);
}
