/*
 * Runs operations under temporary metamodel settings. runWithCache turns the development object
 * cache on for one operation and afterwards turns it off again only if it was off before;
 * enableCaches and disableCaches switch it on or off for each valid metamodel in a collection.
 * runWithQueuedEventing turns off auto notify on a Root while the operation runs and restores it
 * afterwards. Each run method comes in a Runnable form and an IRunnableWithResult form that
 * returns the operation's value. Cache changes are made only on metamodels whose isValid returns
 * true.
 */
package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;

import java.util.Collection;
import java.util.Iterator;

public class MetamodelService {

	/**
	 * Like Runnable but returns a value, which the overloads below hand back to their caller.
	 */
	public interface IRunnableWithResult {
		public Object run();
	}

	/**
	 * Runs the given operation.
	 * If {@link Metamodel#isValid()} returns <code>true</code>, the DevelopmentObjectCache is enabled before running
	 * the operation. Afterwards it is disabled again if it was not enabled before.
	 * @param operation The operation to run
	 * @param metamodel Metamodel
	 */
	public static void runWithCache(Runnable operation, Metamodel metamodel) {
		if (operation == null) {
			throw new IllegalArgumentException("Operation must not be null");
		}
		if (metamodel == null) {
			throw new IllegalArgumentException("Metamodel must not be null");
		}
		// The state is read before enabling, so a cache that was already on stays on afterwards
		// and only a cache this call turned on is turned off.
		final boolean wasCacheEnabled = metamodel.isDevelopmentObjectCacheEnabled();
		try {
			if (metamodel.isValid()) {
				metamodel.enableDevelopmentObjectCache();
			}
			operation.run();
		} finally {
			// Validity is checked again here rather than reused, so the cache is disabled only if
			// the metamodel is still valid after the operation, including when it threw.
			if (!wasCacheEnabled && metamodel.isValid()) {
				metamodel.disableDevelopmentObjectCache();
			}
		}
	}

	public static Object runWithCache(IRunnableWithResult operation, Metamodel metamodel) {
		if (operation == null) {
			throw new IllegalArgumentException("Operation must not be null");
		}
		if (metamodel == null) {
			throw new IllegalArgumentException("Metamodel must not be null");
		}
		final boolean wasCacheEnabled = metamodel.isDevelopmentObjectCacheEnabled();
		try {
			if (metamodel.isValid()) {
				metamodel.enableDevelopmentObjectCache();
			}
			return operation.run();
		} finally {
			if (!wasCacheEnabled && metamodel.isValid()) {
				metamodel.disableDevelopmentObjectCache();
			}
		}
	}

	public static void enableCaches(Collection<Metamodel> metamodels) {
		if (metamodels == null) {
			throw new IllegalArgumentException("Metamodels must not be null");
		}
		final Iterator<Metamodel> it = metamodels.iterator();
		while (it.hasNext()) {
			final Metamodel metamodel = it.next();
			if (metamodel.isValid()) {
				metamodel.enableDevelopmentObjectCache();
			}
		}
	}

	public static void disableCaches(Collection<Metamodel> metamodels) {
		if (metamodels == null) {
			throw new IllegalArgumentException("Metamodels must not be null");
		}
		Iterator<Metamodel> it = metamodels.iterator();
		while (it.hasNext()) {
			Metamodel metamodel = it.next();
			if (metamodel.isValid()) {
				metamodel.disableDevelopmentObjectCache();
			}
		}
	}

	public static void runWithQueuedEventing(Runnable operation, Root root) {
		// Auto notify is turned back on in finally only if it was on before, so an outer caller's
		// disabled state is kept and an exception from the operation does not leave it off.
		boolean syncEventing = root.isAutoNotifyEnabled();
		root.disableAutoNotify();
		try {
			operation.run();
		} finally {
			if (syncEventing) {
				root.enableAutoNotify();
			}
		}
	}	

	public static Object runWithQueuedEventing(IRunnableWithResult operation, Root root) {
		boolean syncEventing = root.isAutoNotifyEnabled();
		root.disableAutoNotify();
		try {
			return operation.run();
		} finally {
			if (syncEventing) {
				root.enableAutoNotify();
			}
		}
	}
	
}
