/*
 * Runs one low-priority daemon thread that periodically frees cached state of main development
 * objects and text pools for every registered metamodel. register starts the thread on the first
 * registration, deregister stops it once all three maps are empty, and setParameters restarts it
 * when timing changes. Each round sleeps evictionInterval, then for each registry takes a clone
 * under the metamodel's lock. It walks the clone without the lock, rechecks each candidate under
 * the lock before freeing it, and finally lets each reference manager drop stale map entries.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.MDORegistry;
import com.sap.ide.metamodel.core.collection.TextPoolRegistry;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Logical rules for eviction:
 *    - don't keep MDOs/TextPools that are not synced
 *    - don't keep MDOs/TextPools that weren't synced for more than $maxTimeToLive
 * 
 * Technical rules for eviction:
 *    - minimize effort when requesting MDOs (hint: with $maxTimeToLive)
 *    - minimize integrity effort (hint: with $maxTimeToLive)
 *    - minimize usage of CPU power
 * 
 * Evictions are lazy, that is, the cache is also allowed to contain more MDOs 
 * as targeted by the eviction rules. This reduces the number of refill operations.
 */
public class CacheWorker implements Runnable {
	private final static Location sLocation = Location.getLocation( "com.sap.ide.metamodel.core.service.CacheWorker");
	private final static Category sCategoryCaching = Category.getCategory( "/MetamodelCore/Caching");
	
	/**
	 * Defaults in milliseconds: 120000 (two minutes) between rounds and 600000 (ten minutes) since
	 * last sync before an object may be evicted.
	 */
	private final static long   EVICTION_INTERVAL_DEFAULT	= 2 * 60 * 1000;
	private final static long	MAX_TTL_DEFAULT				= 10 * 60 * 1000;
	private final static String WORKER_NAME 				= "Metadata API CacheWorker"; 
	
	private long evictionInterval;
	private long maxTimeToLive;
	
	private volatile boolean quit;
	/**
	 * The current worker; run exits once this no longer refers to its own thread, which lets a
	 * replaced thread stop even though createThread resets quit to false.
	 */
	private volatile Thread thread;
	
	private Map<String, MDORegistry> mdoRegistries;
	private Map<String, TextPoolRegistry> textPoolRegistries;
	private Map<String, ReferenceManager> referenceManagers;

	CacheWorker() {
		mdoRegistries           = new HashMap<String, MDORegistry>();
		textPoolRegistries      = new HashMap<String, TextPoolRegistry>();
		referenceManagers       = new HashMap<String, ReferenceManager>();
		thread                  = null;
		maxTimeToLive			= MAX_TTL_DEFAULT;
		evictionInterval		= EVICTION_INTERVAL_DEFAULT;
	}

	
	/**
	 * Rejects an interval longer than the time to live. When a value changes while running, the
	 * worker is replaced so the new thread sleeps with the new interval; the old thread's sleep is
	 * interrupted.
	 */
	void setParameters( long evictionInterval, long maxTimeToLive) {
		if ( evictionInterval > maxTimeToLive) {
			throw new IllegalArgumentException( "The value of 'evictionInterval' must be less or equal than the value of 'maxTimeToLive'.");
		}
		
		boolean changed = (( evictionInterval != this.evictionInterval) || ( maxTimeToLive != this.maxTimeToLive));
		this.evictionInterval 	= evictionInterval;
		this.maxTimeToLive 		= maxTimeToLive;
		
		if (( changed) && ( thread != null)) {
			quit();
			createThread();
		}
	}
	
	
	/**
	 * All maps are keyed by metamodel name; registering a name again replaces its entries.
	 */
	void register( 	String 				metamodelName,
					MDORegistry			mdoRegistry,
					TextPoolRegistry	textPoolRegistry,
					ReferenceManager	referenceManager) {
		mdoRegistries.put( metamodelName, mdoRegistry);
		textPoolRegistries.put( metamodelName, textPoolRegistry);
		referenceManagers.put( metamodelName, referenceManager);
		
		if ( thread == null) {
			createThread();
		}
	}
	
	
	void deregister( String metamodelName) {
		mdoRegistries.remove( metamodelName);
		textPoolRegistries.remove( metamodelName);
		referenceManagers.remove( metamodelName);
		
		if (( mdoRegistries.isEmpty()) && ( textPoolRegistries.isEmpty()) && ( referenceManagers.isEmpty())) {
			quit();
		}
	}
	
	
	/**
	 * An InterruptedException only ends the current sleep and the loop condition decides whether
	 * to go on; any other Throwable is logged so one failing round does not end the worker.
	 */
	public void run() {
		Thread self = Thread.currentThread();
		while (( !quit) && ( thread == self)) {
			try {
				Thread.sleep( evictionInterval);
				evict();
			}
			catch (InterruptedException ex) {
				// eat it up (might be a programmatic stop;) )
			}
			catch (Throwable t) {
				LoggingService.getInstance().logException( t, sLocation, sCategoryCaching, "CacheWorker threw exception: ", t.getMessage());
			}
		}
	}
	
	
	/**
	 * Expects a running thread. The flag stops evict's loops, interrupt wakes the sleep, and
	 * nulling the reference ends run's loop.
	 */
	void quit() {
		quit = true;
		thread.interrupt();
		thread = null;
	}

	
	private void createThread() {
		quit = false;
		thread = new Thread( this);
		thread.setName( WORKER_NAME);
		thread.setPriority( Thread.MIN_PRIORITY);
		thread.setDaemon( true);
		thread.start();		
	}
	
	
	private void evict() {
		if ( quit) {
			return;
		}
		
		int evictedMDOs = 0;
		int evictedTextPools = 0;
		// evictionStart serves as the current time for every check in this round; time spent
		// logging is summed separately and subtracted from the reported duration.
		long evictionStart = System.currentTimeMillis();
		long durationOfLogging = 0;

		// iterate over all MDO caches
		Iterator<Map.Entry<String, MDORegistry>> mdoRegistriesIt = mdoRegistries.entrySet().iterator();
		while ((mdoRegistriesIt.hasNext()) && ( !quit)) {
			Map.Entry<String, MDORegistry> entry = mdoRegistriesIt.next();
			Metamodel metamodel = Metamodel.getInstance( entry.getKey());
			MDORegistry clonedMdoRegistry = null;
			try {
				synchronized ( metamodel) {
					// Cloning under the lock gives a snapshot that can be walked while other
					// threads change the registry; the recheck under the lock below covers state
					// that changed in between.
					clonedMdoRegistry = (MDORegistry) entry.getValue().clone();
				}
			}
			catch (CloneNotSupportedException cnex) {
				// should never happen
			}
			Iterator it = clonedMdoRegistry.iterator();
			while (( it.hasNext()) && ( !quit)) {
				CoreMainDevelopmentObject mdo = (CoreMainDevelopmentObject) it.next();
				if (isEvictable( evictionStart, mdo)) {
					synchronized ( metamodel) {
						if ( !quit && isEvictable( evictionStart, mdo)) {
							if (sCategoryCaching.beInfo()) {
								long t = System.currentTimeMillis();
								sCategoryCaching.infoT(sLocation, "Evicting MDO: " + mdo._getKey());
								durationOfLogging += System.currentTimeMillis() - t;
							}
							mdo._freeState();
							++evictedMDOs;
						}
					}
				}
			}
		}
		
		// iterate over TextPools
		Iterator<Map.Entry<String, TextPoolRegistry>> textPoolRegistriesIt = textPoolRegistries.entrySet().iterator();
		while (( textPoolRegistriesIt.hasNext()) && ( !quit)) {
			Map.Entry<String, TextPoolRegistry> entry = textPoolRegistriesIt.next();
			Metamodel metamodel = Metamodel.getInstance( entry.getKey());
			TextPoolRegistry clonedTextPoolRegistry = null;
			try {
				synchronized ( metamodel) {
					clonedTextPoolRegistry = (TextPoolRegistry) entry.getValue().clone();
				}
			}
			catch (CloneNotSupportedException cnex) {
				// should never happen
			}
			Iterator it = clonedTextPoolRegistry.iterator();
			while (( it.hasNext()) && ( !quit)) {
				TextPoolProxy textPool = (TextPoolProxy) it.next();
				if (isEvictable( evictionStart, textPool)) {
					synchronized ( metamodel) {
						if ( !quit && isEvictable( evictionStart, textPool)) {
							if (sCategoryCaching.beInfo()) {
								long t = System.currentTimeMillis();
								sCategoryCaching.infoT(sLocation, "Evicting text pool of MDO: " + ((DevelopmentObjectProxy)textPool.getOwner())._getKey());
								durationOfLogging += System.currentTimeMillis() - t;
							}
							textPool._freeState();
							// Marks the pool as not synced, so later rounds skip it until it is
							// synced again.
							textPool.setLastSynced( -1);
							++evictedTextPools;
						}
					}
				}
			}
		}
		
		// clean up reference manager caches
		Iterator<ReferenceManager> it = referenceManagers.values().iterator();
		while (it.hasNext()) {
			it.next().removeStaleMapEntries();
		}
		
		if (( sCategoryCaching.beInfo()) && (( evictedMDOs > 0) || ( evictedTextPools > 0))) {
			long duration = System.currentTimeMillis() - evictionStart - durationOfLogging;
			sCategoryCaching.infoT( sLocation, "Evicted " + evictedMDOs + " MDOs and " + evictedTextPools + " text pools in " + duration + " milliseconds.");
		}
	}
	
	
	/**
	 * Example: with the default time to live, a SYNCED MDO last synced at t = 0 is evictable from
	 * t = 600001 on; at exactly 600000 it is kept.
	 */
	private boolean isEvictable( long currentTime, CoreMainDevelopmentObject mdo) {
		// rule 1:	don't keep out-dated MDOs
		//			meaning: don't keep MDOs that were synced before maxTimeToLive
		// rule 2:	don't keep unsynced MDOs
		//			meaning: evict MDO if it is SYNCED
		//			(note: MDO MUST NOT become UNSYNCED between eviction and recreation of the MDO)
		if (( ((DevelopmentObjectProxy) mdo)._getDataState() == DataState.SYNCED) && 
			( currentTime - mdo.getLastSynced() > maxTimeToLive)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Modified pools and pools whose lastSynced is -1 are not evicted; otherwise the same
	 * time-to-live test applies as for MDOs.
	 */
	private boolean isEvictable( long currentTime, TextPoolProxy textPool) {
		if (( !textPool.isModified()) && ( textPool.getLastSynced() != -1) && ( currentTime - textPool.getLastSynced() > maxTimeToLive)) {
			return true;
		}
		return false;
	}
}
