/*
 * Hands out one service object per metamodel name and, for each Root, the marshaller,
 * unmarshaller, language marshaller and language unmarshaller used to persist it, plus a file
 * system service. getInstance fetches or creates the per-name instance from a static map. Each
 * per-root getter then looks up its root in its own map and creates the default implementation on
 * first use, while the matching setter overwrites that entry. freeInstance drops the per-name
 * instance, so the next getInstance for that name starts with empty maps.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.i18n.LanguageMarshaller;
import com.sap.ide.metamodel.core.i18n.LanguageUnmarshaller;
import com.sap.ide.metamodel.core.i18n.S2XLanguageMarshaller;
import com.sap.ide.metamodel.core.i18n.S2XLanguageUnmarshaller;
import com.sap.ide.metamodel.core.marshalling.XMLMarshaller;
import com.sap.ide.metamodel.core.marshalling.XMLUnmarshaller;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.marshalling.Marshaller;
import com.sap.ide.metamodel.general.marshalling.Unmarshaller;
import com.sap.ide.metamodel.general.service.FileSystemService;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per metamodel name, holding per-root marshallers that are created lazily.
 */
public class PersistenceService {
    
    /**
     * Keyed by metamodel name; every access happens inside synchronized (INSTANCES).
     */
    private static Map INSTANCES = new HashMap();
    
    /**
     * The four per-root maps are HashMaps keyed by Root, so lookups use the Root's equals and
     * hashCode, and each holds at most one entry per root.
     */
    private Map marshallers = new HashMap();
    
    private Map unmarshallers = new HashMap();
    
    private Map languageMarshallers = new HashMap();
    
    private Map languageUnmarshallers = new HashMap();
    
    private FileSystemService fileSystemService;

    private PersistenceService() {

    }

    /**
     * The map is read and updated while holding its lock, so concurrent first calls share one
     * instance.
     */
    public static PersistenceService getInstance(Metamodel metamodel) {
        // Only the name is used as key, so two Metamodel objects with the same name share one
        // service.
        String key = metamodel.getName();
        PersistenceService instance;
        synchronized (INSTANCES) {
            instance = (PersistenceService) INSTANCES.get(key);
            if (instance == null) {
                instance = new PersistenceService();
                INSTANCES.put(key, instance);
            }
        }
        return instance;
    }
    
    /**
     * Callers still holding the removed instance keep using it and its maps; it is just no longer
     * returned by getInstance.
     */
    public static void freeInstance(Metamodel metamodel) {
        synchronized (INSTANCES) {
            INSTANCES.remove(metamodel.getName());
        }
    }

    /**
     * Defaults to an XMLMarshaller for the root unless one was set beforehand; the other getters
     * follow the same pattern.
     */
    public Marshaller getMarshaller(Root root) {
        Marshaller marshaller = (Marshaller) marshallers.get(root);
        if (marshaller == null) {
            synchronized (marshallers) {
                if (marshaller == null) {
                    // The XML marshaller is built with this root, so instances are not shared
                    // between roots.
                    marshaller = new XMLMarshaller(root);
                    marshallers.put(root, marshaller);
                }
            }
        }
        return marshaller;
    }
    
    /**
     * Replaces the marshaller for this root; subsequent getMarshaller calls return it.
     */
    public void setMarshaller(Root root, Marshaller marshaller) {
        marshallers.put(root, marshaller);
    }
    
    public Unmarshaller getUnmarshaller(Root root) {
        Unmarshaller unmarshaller = (Unmarshaller) unmarshallers.get(root);
        if (unmarshaller == null) {
            synchronized (unmarshallers) {
                if (unmarshaller == null) {
                    unmarshaller = new XMLUnmarshaller(root);
                    unmarshallers.put(root, unmarshaller);
                }
            }
        }
        return unmarshaller;
    }
    
    public void setUnmarshaller(Root root, Unmarshaller unmarshaller) {
        unmarshallers.put(root, unmarshaller);
    }
    
    public LanguageMarshaller getLanguageMarshaller(Root root) {
        LanguageMarshaller languageMarshaller = (LanguageMarshaller) languageMarshallers.get(root);
        if (languageMarshaller == null) {
            synchronized (languageMarshallers) {
                if (languageMarshaller == null) {
                    // Unlike the XML marshallers, the language marshaller is created without the
                    // root, yet each root still gets its own instance.
                    languageMarshaller = new S2XLanguageMarshaller();
                    languageMarshallers.put(root, languageMarshaller);
                }
            }
        }
        return languageMarshaller;
    }
    
    public void setLanguageMarshaller(Root root, LanguageMarshaller marshaller) {
        languageMarshallers.put(root, marshaller);
    }
    
    public LanguageUnmarshaller getLanguageUnmarshaller(Root root) {
        LanguageUnmarshaller languageUnmarshaller = (LanguageUnmarshaller) languageUnmarshallers.get(root);
        if (languageUnmarshaller == null) {
            synchronized (languageUnmarshallers) {
                if (languageUnmarshaller == null) {
                    languageUnmarshaller = new S2XLanguageUnmarshaller();
                    languageUnmarshallers.put(root, languageUnmarshaller);
                }
            }
        }
        return languageUnmarshaller;
    }
    
    public void setLanguageUnmarshaller(Root root, LanguageUnmarshaller unmarshaller) {
        languageUnmarshallers.put(root, unmarshaller);
    }
    
    /**
     * Falls back lazily to the shared FileSystemServiceImpl instance when none was set.
     */
    public FileSystemService getFileSystemService() {
        // Passing null to setFileSystemService makes this fallback apply again on the next call.
        if (this.fileSystemService == null) {
            this.fileSystemService = FileSystemServiceImpl.getInstance();
        }
        return this.fileSystemService;
    }
    
    /**
     * The metamodel argument is not used; the service is stored on this instance only.
     */
    public void setFileSystemService(Metamodel metamodel, FileSystemService fileSystemService) {
        // Because the service is stored per instance, it applies to every root handled under this
        // metamodel name.
        this.fileSystemService = fileSystemService;
    }
}
