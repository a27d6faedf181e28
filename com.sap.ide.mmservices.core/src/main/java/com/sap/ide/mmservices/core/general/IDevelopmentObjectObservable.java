package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.general.DevelopmentObjectObserver;

/**
 * Observers registered here receive notifications about development object changes.
 */
public interface IDevelopmentObjectObservable {

	/**
	 * Attach an development object observer.
	 * @param observer the observer to attach
	 */
	public void attachObserver(DevelopmentObjectObserver observer);

	/**
	 * Attach an development object observer.
	 * @param observer the observer to attach
	 * @param priority the priority of the observer
	 */
	public void attachObserver(DevelopmentObjectObserver observer, int priority);

	/**
	 * Detach a development object observer.
	 * @param observer the observer to detach
	 */
	public void detachObserver(DevelopmentObjectObserver observer);

}
