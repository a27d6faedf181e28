/*
 * Hands out canonical Reference keys: while any caller holds a Reference for a given type,
 * package, name and path, every request for that key returns the same instance. References are
 * held only weakly in a four-level nested map. When the garbage collector clears one, its
 * WeakReferenceWithKeyInfo is queued, and the queue is drained either inside getReference whenever
 * a new Reference is created, or by an explicit call to removeStaleMapEntries. Both drains hold
 * the lock on the outer map and remove inner maps left empty on the way up. Unresolvable
 * references are created fresh each time and never cached.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

public class ReferenceManager {

    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.core.service.CacheWorker");
    /**
     * Info level on this category turns on timing and logging in removeStaleMapEntries.
     */
    private static final Category sCategoryCaching = Category.getCategory("/MetamodelCore/Caching");

    /**
     * Nested maps holding weak references to the cached references:
     * MDO type -> interned package name -> interned object name -> path -> weak reference.
     */
    private Map referenceCache;

    /**
     * Receives each WeakReferenceWithKeyInfo once its Reference has been collected; the key info
     * it carries is then all that is left to locate the map entry.
     */
    private ReferenceQueue referenceQueue;

    public ReferenceManager() {

        referenceCache = new IdentityHashMap(128);
        referenceQueue = new ReferenceQueue();
    }

    /**
     * Interning package and name first is required, because the type and package levels are
     * IdentityHashMaps: two equal but distinct strings would otherwise open separate branches and
     * yield separate References. The path level is an ordinary HashMap, so paths match by equals.
     * Each branch below creates the missing levels and a new Reference; only an existing,
     * still-reachable Reference is returned unchanged. Example: the first call for (T, "p", "n",
     * "a") builds all three inner maps, and a later call with path "b" reuses them and adds only a
     * path entry.
     */
    public Reference getReference(String mdoPackage, String mdoName, MDOEnum mdoType, String path) {

        synchronized (referenceCache) {
            mdoPackage = mdoPackage.intern();
            mdoName = mdoName.intern();

            Reference result = null;
            // Set only when a new Reference is made, so returning an existing one skips the queue
            // drain.
            boolean cleanupQueue = false;

            // get the reference refsPerType
            Map refsPerType = (Map) referenceCache.get(mdoType);
            if (refsPerType == null) {
                refsPerType = new IdentityHashMap();
                referenceCache.put(mdoType, refsPerType);
                // and all other maps and the reference
                Map refsPerPackage = new IdentityHashMap();
                refsPerType.put(mdoPackage, refsPerPackage);
                Map refsPerName = new HashMap();
                refsPerPackage.put(mdoName, refsPerName);
                // create the reference
                result = new Reference(mdoPackage, mdoName, mdoType, path);
                refsPerName.put(path, new WeakReferenceWithKeyInfo(result, mdoType, mdoPackage, mdoName, path,
                        referenceQueue));
                // notify the cleanup
                cleanupQueue = true;
            } else {
                // get the reference refsPerPackage
                Map refsPerPackage = (Map) refsPerType.get(mdoPackage);
                if (refsPerPackage == null) {
                    refsPerPackage = new IdentityHashMap();
                    refsPerType.put(mdoPackage, refsPerPackage);
                    // and all other maps and the reference
                    Map refsPerName = new HashMap();
                    refsPerPackage.put(mdoName, refsPerName);
                    result = new Reference(mdoPackage, mdoName, mdoType, path);
                    refsPerName.put(path, new WeakReferenceWithKeyInfo(result, mdoType, mdoPackage, mdoName, path,
                            referenceQueue));
                    // notify the cleanup
                    cleanupQueue = true;
                } else {
                    // get the reference refsPerName
                    Map refsPerName = (Map) refsPerPackage.get(mdoName);
                    if (refsPerName == null) {
                        refsPerName = new HashMap();
                        refsPerPackage.put(mdoName, refsPerName);

                        // and the reference
                        result = new Reference(mdoPackage, mdoName, mdoType, path);
                        refsPerName.put(path, new WeakReferenceWithKeyInfo(result, mdoType, mdoPackage, mdoName, path,
                                referenceQueue));
                        // notify the cleanup
                        cleanupQueue = true;
                    } else {
                        // get the reference
                        WeakReferenceWithKeyInfo weakRef = (WeakReferenceWithKeyInfo) refsPerName.get(path);
                        if (weakRef == null) {
                            result = new Reference(mdoPackage, mdoName, mdoType, path);
                            refsPerName.put(path, new WeakReferenceWithKeyInfo(result, mdoType, mdoPackage, mdoName,
                                    path, referenceQueue));
                            // notify the cleanup
                            cleanupQueue = true;
                        } else {
                            // get the actual reference or replace if not existent
                            result = (Reference) weakRef.get();
                            // The referent was collected but its entry not yet cleaned up; after
                            // the replacement, the old weak reference can still appear in the
                            // queue while the map holds the new one.
                            if (result == null) {
                                result = new Reference(mdoPackage, mdoName, mdoType, path);
                                refsPerName.put(path, new WeakReferenceWithKeyInfo(result, mdoType, mdoPackage, mdoName,
                                        path, referenceQueue));
                                // notify the cleanup
                                cleanupQueue = true;
                            }
                        }
                    }
                }
            }

            // if notified, cleanup the stale references
            if (cleanupQueue) {
                WeakReferenceWithKeyInfo rRef;
                while ((rRef = (WeakReferenceWithKeyInfo) referenceQueue.poll()) != null) {
                    Map map1 = (Map) referenceCache.get(rRef.mdoType);
                    // Removes the path entry, unless it was replaced already, and prunes each
                    // enclosing map once it becomes empty.
                    Map map2 = (map1 == null) ? null : (Map) map1.get(rRef.mdoPackage);
                    Map map3 = (map2 == null) ? null : (Map) map2.get(rRef.mdoName);
                    // Skips queue entries whose slot is gone or now holds a newer weak reference
                    // for the same key, so a live replacement made above is not removed.
                    if ((map3 == null) || (map3.get(rRef.path) != rRef)) {
                        continue;
                    }

                    map3.remove(rRef.path);

                    if (map3.isEmpty()) {
                        map2.remove(rRef.mdoName);
                        if (map2.isEmpty()) {
                            map1.remove(rRef.mdoPackage);
                            if (map1.isEmpty()) {
                                referenceCache.remove(rRef.mdoType);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Each call returns a new, uncached object. It still compares equal to any Reference with the
     * same key, because equals accepts any Reference.
     */
    public UnresolvableReference getUnresolvableReference(String mdoPackage, String mdoName, MDOEnum mdoType, String path) {
        return new UnresolvableReference(mdoPackage, mdoName, mdoType, path);
    }

    /**
     * Remove stale entries in the cache queue.
     */
    public void removeStaleMapEntries() {
        // The clock is read only when the info level is on, which is also a condition for the
        // final log.
        long start = 0;
        if (sCategoryCaching.beInfo()) {
            start = System.currentTimeMillis();
        }

        // Adds one per polled weak reference, including those skipped as already replaced, plus
        // one per map removed; a reference whose removal empties its name and package maps adds 3.
        int count = 0;

        WeakReferenceWithKeyInfo rRef;
        while ((rRef = (WeakReferenceWithKeyInfo) referenceQueue.poll()) != null) {
            ++count;
            // The lock is taken for each queue entry rather than around the whole drain, so
            // getReference calls can run between entries.
            synchronized (referenceCache) {
                Map map1 = (Map) referenceCache.get(rRef.mdoType);
                Map map2 = (map1 == null) ? null : (Map) map1.get(rRef.mdoPackage);
                Map map3 = (map2 == null) ? null : (Map) map2.get(rRef.mdoName);
                if ((map3 == null) || (map3.get(rRef.path) != rRef)) {
                    continue;
                }
    
                map3.remove(rRef.path);
    
                if (map3.isEmpty()) {
                    ++count;
                    map2.remove(rRef.mdoName);
                    if (map2.isEmpty()) {
                        ++count;
                        map1.remove(rRef.mdoPackage);
                        if (map1.isEmpty()) {
                            ++count;
                            referenceCache.remove(rRef.mdoType);
                        }
                    }
                }
            }
        }
        if ((count > 0) && sCategoryCaching.beInfo()) {
            long duration = System.currentTimeMillis() - start;
            sCategoryCaching.infoT(sLocation, "Removed " + count + " stale map entries in " + duration
                    + " milliseconds.");
        }
    }

    /* 
     * Reference
     * Concrete reference to some other element. It is not guaranteed that 
     * the reference points to an existing element. 
     */
    public static class Reference implements DevelopmentObjectKey {

        /**
         * Interned so that null and empty paths share this one instance, which lets refersToMDO
         * and the string builders test for "no path" with ==.
         */
        private final static String EMPTY_STRING = "".intern();
        
        private final String mdoPackage;

        private final String mdoName;

        private final MDOEnum mdoType;
        
        private final String path;
        
        /**
         * Computed once in the constructor; all the key fields it depends on are final, so it
         * stays valid.
         */
        private final int hashCode;
        
        /**
         * Built on first call and reused afterwards; the same applies to the two string fields
         * below.
         */
        private String toString;
        
        private String toReferenceString;
        
        private String toLowerString;

        /**
         * Package and name are interned here as well, so equals can compare them with ==, also for
         * UnresolvableReference instances that never pass through getReference.
         */
        Reference(String mdoPackage, String mdoName, MDOEnum mdoType, String path) {
            this.mdoPackage = mdoPackage.intern();
            this.mdoName = mdoName.intern();
            this.mdoType = mdoType;
            if ((path == null) || path.equals("")) {
                this.path = EMPTY_STRING;
            } else {
                this.path = path; 
            }
            this.hashCode = computeHashCode();
            this.toString = null;
            this.toReferenceString = null;
            this.toLowerString = null;
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#getModelName()
         */
        public String getModelName() {
            return mdoType.getModelName();
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#getMDOPackage()
         */
        public String getMDOPackage() {
            return mdoPackage;
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#getMDOName()
         */
        public String getMDOName() {
            return mdoName;
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#getMDOType()
         */
        public MDOEnum getMDOType() {
            return mdoType;
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#getPath()
         */
        public String getPath() {
            return path;
        }

        /**
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#refersToMDO()
         */
        public boolean refersToMDO() {
             // True only when the constructor received a null or empty path.
             return path == EMPTY_STRING;
        }


        /**
         * Returns a String uniquely identifying the target of this reference.
         * Format: <code>//&lt;modelName>/&lt;enumType>:&lt;package>.&lt;name>[/&lt;path>]</code>
         * @return a String identifying the target of this reference
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#toString()
         */
        public String toString() {
            // Example: model "M", a type printing as "T", package "p", name "n" and path "a/b"
            // give "//M/T:p.n/a/b"; without a path the string ends at "n".
            if (toString == null) {
                toString = new StringBuilder()
                        .append("//")
                        .append(mdoType.getModelName())
                        .append('/')
                        .append(mdoType)
                        .append(':')
                        .append(mdoPackage)
                        .append('.')
                        .append(mdoName)
                        .toString();

                if (path != EMPTY_STRING) {
                    toString += '/' + path;
                }
            }
            return toString;
        }

        /**
         * Returns a String relatively identifying the target of this reference. 
         * @return  a String identifying the target of this reference
         * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#toReferenceString()
         */
        public String toReferenceString() {
            // Builds the same string as toString without the leading "//model/" part, for example
            // "T:p.n/a/b".
            if (toReferenceString == null) {
                toReferenceString = new StringBuilder().append(mdoType)
                        .append(':')
                        .append(mdoPackage)
                        .append('.')
                        .append(mdoName)
                        .toString();

                if (path != EMPTY_STRING) {
                    toReferenceString += '/' + path;
                }
            }
            return toReferenceString;
        }

        /**
         * Returns a lowercased String relatively identifying the target of this reference. 
         * If the path property refers to a unresolved part of a MDO, the returned string 
         * may not behave lowercase-unique, i.e. may not be part of a set of strings where 
         * each strings is unique to each other, even if all strings of the set are 
         * lowercased upfront.  
         * @return a lowercased String identifying the target of this reference
		 * @see com.sap.ide.metamodel.general.DevelopmentObjectKey#toLowerString()
         */
        public String toLowerString() {
            if (toLowerString == null) {
                toLowerString = new StringBuilder()
                        .append("//")
                        .append(mdoType.getModelName())
                        .append('/')
                        .append(mdoType)
                        .append(':')
                        .append(mdoPackage)
                        .append('.')
                        .append(mdoName)
                        .toString();

                if (path != EMPTY_STRING) {
                    toLowerString += '/' + path;
                }

                // Lowercasing with the English locale makes the result independent of the default
                // locale.
                toLowerString = toLowerString.toLowerCase(Locale.ENGLISH);
            }
            return toLowerString;
        }

        /**
         * Type, package and name are compared by identity, which works for the strings because the
         * constructor interns them; the path is compared with equals. Because the check is
         * instanceof Reference, a Reference and an UnresolvableReference with the same key are
         * equal.
         */
        public boolean equals(Object object) {
            if ((object == null) || !(object instanceof Reference)) {
                return false;
            }
            
            Reference reference = (Reference) object;

            return 
                this.mdoType == reference.mdoType &&
                this.mdoPackage == reference.mdoPackage &&
                this.mdoName == reference.mdoName &&
                this.path.equals(reference.path);
        }
        
        /**
         * Returns the hash code computed at construction time.
         */
        public int hashCode() {
            return hashCode;
        }
        
        /**
         * Combines the four fields that equals compares using the 17/37 scheme, so equal
         * References have equal hash codes.
         */
        private int computeHashCode() {
            int result = 17;
            result = 37 * result + mdoType.hashCode();
            result = 37 * result + mdoPackage.hashCode();
            result = 37 * result + mdoName.hashCode();
            result = 37 * result + path.hashCode();
            return result;
        }
        
    }

    /**
     * Shares all key, string and equality behavior with Reference; only the type differs, so
     * callers can tell the two apart with instanceof.
     */
    public static final class UnresolvableReference extends Reference {
        UnresolvableReference(String mdoPackage, String mdoName, MDOEnum mdoType, String path) {
            super(mdoPackage, mdoName, mdoType, path);
        }        
    }

    /**
     * Carries the four keys of its referent, so that after the referent is collected and this
     * object is polled from the queue, cleanup can walk the nested maps to its entry. The path is
     * kept as passed in, not normalized the way Reference.path is.
     */
    private static class WeakReferenceWithKeyInfo extends WeakReference {
        
        public MDOEnum mdoType;

        public String mdoPackage;

        public String mdoName;

        public String path;

        public WeakReferenceWithKeyInfo(Object referent,
                                        MDOEnum mdoType,
                                        String mdoPackage,
                                        String mdoName,
                                        String path,
                                        ReferenceQueue queue) {
            super(referent, queue);
            this.mdoType = mdoType;
            this.mdoPackage = mdoPackage;
            this.mdoName = mdoName;
            this.path = path;
        }

    }

}
