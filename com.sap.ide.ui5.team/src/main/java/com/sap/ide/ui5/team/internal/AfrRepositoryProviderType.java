package com.sap.ide.ui5.team.internal;

import com.sap.ide.ui5.team.internal.statemanager.AfrStateManager;
import com.sap.ide.ui5.team.internal.statemanager.IAfrStateManager;
import com.sap.ide.ui5.team.internal.subscriber.AfrSubscriber;

import org.eclipse.team.core.RepositoryProviderType;
import org.eclipse.team.core.subscribers.Subscriber;

/**
 * Repository provider type of AFR, holding the subscribers and the state manager.
 */
public class AfrRepositoryProviderType extends RepositoryProviderType {

    /** The deploy subscriber. */
    private AfrSubscriber deploySubscriber;

    /** The state manager. */
    private final IAfrStateManager stateManager;

    /** The subscriber. */
    private final AfrSubscriber subscriber;

    /**
     * Instantiates a new AFR repository provider type.
     */
    public AfrRepositoryProviderType() {
        // Both subscribers must exist before the state manager is built, because it takes both of
        // them.
        subscriber = new AfrSubscriber(AfrSubscriber.SubscriberMode.SYNCHRONIZE);
        deploySubscriber = new AfrSubscriber(AfrSubscriber.SubscriberMode.DEPLOY);
        stateManager = new AfrStateManager(subscriber, deploySubscriber);
    }

    /**
     * Gets the subscriber.
     *
     * @return the subscriber
     */
    @Override
    public Subscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Gets the state manager.
     *
     * @return the state manager
     */
    public IAfrStateManager getStateManager() {
        return stateManager;
    }

    /**
     * Gets the deploy subscriber.
     *
     * @return the deploy subscriber
     */
    public AfrSubscriber getDeploySubscriber() {
        return deploySubscriber;
    }
}
