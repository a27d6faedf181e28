/*
 * Converts between a development object and a slash-separated role path relative to its main
 * development object, and resolves such paths back to objects through reflection.
 * getPathFromObject walks up the parent chain and writes one segment per aggregation step.
 * getObjectFromPath walks down again, calling one getter per segment on the interface each class
 * implements outside the core and general metamodel packages. Getter methods that have been looked
 * up are kept per class in two maps, one for single-valued roles and one for keyed roles, and
 * resolved paths are cached on the main object.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class ObjectPathResolver {

    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.core.service.ObjectPathResolver");

    private static final Category sCategoryIntegrity = Category.getCategory("/MetamodelCore/Integrity");

    /**
     * Replaces '/' inside object names so that a name cannot split a path segment; resolution
     * turns it back into '/' before the name is used as a key.
     */
    private static final char SLASH_ESCAPE = '\u2215';

    private static ObjectPathResolver sInstance = null;

    /**
     * Maps each concrete class to a map from role name to its no-argument getter, used for path
     * segments without a key; the outer map compares classes by identity.
     */
    private Map<Class<?>, Map<String, Method>> mCardinalityOneGetters = new IdentityHashMap<>(256);

    /**
     * Maps each concrete class to a map from interned role name to its one-String getter, used for
     * segments written as role:key; the inner maps compare by identity, so lookups must pass
     * interned role names.
     */
    private Map<Class<?>, Map<String, Method>> mCardinalityNGetters = new IdentityHashMap<>(256);

    private ObjectPathResolver() {
        // nothing to do here
    }

    public static ObjectPathResolver getInstance() {
        if (sInstance == null) {
            sInstance = new ObjectPathResolver();
        }

        return sInstance;
    }

    /**
     * Builds the path bottom-up by prepending each segment, and a main object itself yields "".
     * Example: object X named "a/b" held by Y via role "Items", with Y held by the main object via
     * "Header{1}", gives "Header/Items:a?b", where ? is the escape character. The object's parent
     * chain must reach a CoreMainDevelopmentObject.
     */
    public String getPathFromObject(DevelopmentObjectProxy object) {
        if (object instanceof CoreMainDevelopmentObject) {
            return "";
        }

        String lPath = "";

        DevelopmentObjectProxy lTmp = object;
        DevelopmentObjectProxy lParent = lTmp._getParent();

        do {
            String lRole = lParent._getAggregatedViaRole(lTmp);
            // A role ending in "{1}" holds at most one child, so its segment is the bare role;
            // other roles need the child's name as a key to pick it among siblings.
            if (lRole.endsWith("{1}")) {
                lRole = lRole.substring(0, lRole.length() - 3);
            } else {
                lRole += ":" + lTmp.getName().replace('/', SLASH_ESCAPE);
            }

            if (lPath.equals("")) {
                lPath = lRole;
            } else {
                lPath = lRole + "/" + lPath;
            }

            lTmp = lParent;
            lParent = lTmp._getParent();
        } while (!(lTmp instanceof CoreMainDevelopmentObject));

        return lPath;
    }

    public DevelopmentObjectProxy getObjectFromPathNoWarning(DevelopmentObjectProxy object, String path) {
        return getObjectFromPathInternal(object, path);
    }

    /**
     * Resolves like getObjectFromPathNoWarning, but logs an integrity warning naming the path and
     * the main object's key when the result is null.
     */
    public DevelopmentObjectProxy getObjectFromPath(DevelopmentObjectProxy object, String path) {
        String method = "getObjectFromPath()";
        DevelopmentObjectProxy lResult = getObjectFromPathInternal(object, path);
        if ((lResult == null) && sLocation.beWarning()) {
            sCategoryIntegrity.warningT(sLocation, method, "could not resolve " + path + " (MDO: " + object.getKey() + ")");
        }
        return lResult;
    }

    /**
     * Unless path is null, object must be a CoreMainDevelopmentObject, because the cast and the
     * path cache depend on it. StringTokenizer drops empty segments, so "" resolves to the object
     * itself. The walk stops at the first step that returns null, and only non-null results are
     * cached, so a failed path is walked again on each call.
     */
    private DevelopmentObjectProxy getObjectFromPathInternal(DevelopmentObjectProxy object, String path) {
        if (path == null) {
            return object;
        }
        CoreMainDevelopmentObject mdo = (CoreMainDevelopmentObject) object;
        DevelopmentObjectProxy result = mdo.cacheGet(path);
        if (result != null) {
            return result;
        }

        StringTokenizer lTokenizer = new StringTokenizer(path, "/");
        DevelopmentObjectProxy lObject = object;
        String lKey = "";
        while (lTokenizer.hasMoreTokens() && (lObject != null)) {
            String lToken = lTokenizer.nextToken();
            // Example: segment "Items:k" calls getItems("k") on the current object, while segment
            // "Header" calls getHeader().
            int lPos = lToken.indexOf(':');
            if (lPos != -1) {
                lKey = lToken.substring(lPos + 1, lToken.length()).replace(SLASH_ESCAPE, '/');
                lObject = invokeMethod(lObject, lToken.substring(0, lPos), lKey);
            } else {
                lObject = invokeMethod(lObject, lToken);
            }
        }
        if (lObject != null) {
            mdo.cachePut(path, lObject);
        }
        return lObject;
    }

    /**
     * Finds the no-argument getter "get" + role, from the cache or by lookup, and invokes it. Any
     * failure, such as a missing method, no qualifying interface, a return value that is not a
     * DevelopmentObjectProxy, or an exception from the getter, is logged and turned into null,
     * which ends the path walk.
     */
    private DevelopmentObjectProxy invokeMethod(DevelopmentObjectProxy object, String roleName) {
        try {
            Class clazz = object.getClass();
            Method method = null;

            Map<String, Method> methods = mCardinalityOneGetters.get(clazz);
            if (methods == null) {
                methods = new HashMap<String, Method>();
                // The class map is registered before the lookup, so if getMethod throws, the class
                // keeps an empty map and later calls take the else branch.
                mCardinalityOneGetters.put(clazz, methods);
                Class modeledInterface = findModeledInterface(clazz);
                method = modeledInterface.getMethod("get" + roleName);
                methods.put(roleName.intern(), method);
            } else {
                String _roleName = roleName.intern();
                method = methods.get(_roleName);
                if (method == null) {
                    Class modeledInterface = findModeledInterface(clazz);
                    method = modeledInterface.getMethod("get" + roleName);
                    methods.put(_roleName, method);
                }
            }

            return (DevelopmentObjectProxy) method.invoke(object);
        } catch (Exception ex) {
            if (sLocation.beWarning()) {
                sCategoryIntegrity.warningT(sLocation, "invokeMethod", "error invoking " + object.getName() + '.' + roleName
                        + "(): " + ex.getMessage());
            }
            return null;
        }
    }

    /**
     * Works like the no-argument form, but for keyed roles: it looks up "get" + role taking one
     * String and passes the unescaped key as that argument.
     */
    private DevelopmentObjectProxy invokeMethod(DevelopmentObjectProxy object, String roleName, String key) {
        try {
            Class clazz = object.getClass();
            Method method = null;

            Map<String, Method> methods = mCardinalityNGetters.get(clazz);
            if (methods == null) {
                methods = new IdentityHashMap<String, Method>();
                mCardinalityNGetters.put(clazz, methods);
                Class modeledInterface = findModeledInterface(clazz);
                method = modeledInterface.getMethod("get" + roleName, new Class[] { String.class });
                methods.put(roleName.intern(), method);
            } else {
                String _roleName = roleName.intern();
                method = methods.get(_roleName);
                if (method == null) {
                    Class modeledInterface = findModeledInterface(clazz);
                    method = modeledInterface.getMethod("get" + roleName, new Class[] { String.class });
                    methods.put(_roleName, method);
                }
            }

            return (DevelopmentObjectProxy) method.invoke(object, new Object[] { key });
        } catch (Exception ex) {
            if (sLocation.beWarning()) {
                sCategoryIntegrity.warningT(sLocation, "invokeMethod", "error invoking " + object.getName() + '.' + roleName
                        + "(): " + ex.getMessage());
            }
            return null;
        }
    }

    /**
     * Returns the first interface that the class itself lists whose name contains neither the core
     * nor the general metamodel package prefix; interfaces of superclasses are not examined. It
     * returns null when none qualifies, which makes the callers' getMethod call throw and so
     * produce a null result.
     */
    private Class<?> findModeledInterface(Class<?> clazz) {
        Class[] interfaces = clazz.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            if ((interfaces[i].getName().indexOf("com.sap.ide.metamodel.core.") == -1)
                    && (interfaces[i].getName().indexOf("com.sap.ide.metamodel.general.") == -1)) {
                // well, it is not an internal helper interface
                // but it might not be 100% guaranteed
                // that canonical ordering of extended interfaces in
                // generated code is preserved
                return interfaces[i];
            }

        }

        return null;
    }
}
