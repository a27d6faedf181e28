/*
 * Keeps, per metamodel, an insertion-ordered cache of proxy definitions keyed by qualified name.
 * Definitions enter the cache when created, when looked up by package and name and found on disk,
 * or when a scan of the default source path finds their files. Loading reads the stored data
 * through rollbackChanges, and a definition's delete removes it from the cache again.
 */
package com.sap.ide.metamodel.wsproxy;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The web-service proxy definitions of one metamodel (project): those created in this session and
 * those stored below the metamodel's source path.
 */
public class PRXRoot {

    private final Metamodel mMetamodel;
    /**
     * Qualified name (package + "." + name, or the bare name for an empty package) to
     * ProxyDefinition; a LinkedHashMap, so getProxyDefinitions returns cached definitions in the
     * order they were added.
     */
    private final Map mDefinitions = new LinkedHashMap();

    public PRXRoot(Metamodel metamodel) {
        mMetamodel = metamodel;
    }

    public Metamodel getMetamodel() {
        return mMetamodel;
    }

    /**
     * Falls back to the metamodel's default source path when the identifier yields none. The new
     * definition replaces any cached one of the same qualified name and has no file until
     * commitChanges.
     */
    public ProxyDefinition createProxyDefinition(String proxyPackage, String name, SourcePathIdentifier sourcePathIdentifier) {
        String sourcePath = mMetamodel.getMDOLocator().getSourcePath(sourcePathIdentifier);
        if (sourcePath == null) {
            sourcePath = mMetamodel.getMDOLocator().getSourcePath();
        }
        ProxyDefinition definition = new ProxyDefinition(this, proxyPackage, name, sourcePath);
        mDefinitions.put(definition.getQualifiedName(), definition);
        return definition;
    }

    /**
     * Returns the definition of the given package and name, or null if there is none.
     */
    public ProxyDefinition getProxyDefinition(String proxyPackage, String name) {
        String qualifiedName = proxyPackage.length() == 0 ? name : proxyPackage + "." + name;
        ProxyDefinition definition = (ProxyDefinition) mDefinitions.get(qualifiedName);
        // Not cached: the file under the default source path is tried; load gives null when there
        // is no file, and a file that cannot be read also yields null.
        if (definition == null) {
            try {
                definition = load(proxyPackage, name);
            } catch (LoadException e) {
                return null;
            }
        }
        return definition;
    }

    public ProxyDefinition[] getProxyDefinitions() throws LoadException {
        File sourceFolder = new File(mMetamodel.getMDOLocator().getSourcePath());
        List found = new ArrayList();
        collectDefinitionFiles(sourceFolder, "", found);
        for (Iterator i = found.iterator(); i.hasNext();) {
            String[] packageAndName = (String[]) i.next();
            // Same key as getQualifiedName; cached definitions, including unsaved ones, are kept
            // as they are and not read again.
            if (!mDefinitions.containsKey(packageAndName[0].length() == 0 ? packageAndName[1] : packageAndName[0] + "." + packageAndName[1])) {
                load(packageAndName[0], packageAndName[1]);
            }
        }
        return (ProxyDefinition[]) mDefinitions.values().toArray(new ProxyDefinition[mDefinitions.size()]);
    }

    void removeProxyDefinition(ProxyDefinition definition) {
        mDefinitions.remove(definition.getQualifiedName());
    }

    private ProxyDefinition load(String proxyPackage, String name) throws LoadException {
        ProxyDefinition definition = new ProxyDefinition(this, proxyPackage, name, mMetamodel.getMDOLocator().getSourcePath());
        // Nothing is cached for a missing file, so a later lookup tries the disk again.
        if (!definition.getDefinitionFile().exists()) {
            return null;
        }
        definition.rollbackChanges();
        mDefinitions.put(definition.getQualifiedName(), definition);
        return definition;
    }

    private static void collectDefinitionFiles(File folder, String folderPackage, List found) {
        File[] files = folder.listFiles();
        // listFiles returns null for a path that is not a readable folder, which ends this branch
        // quietly.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            if (files[i].isDirectory()) {
                // Folder names below the scan root become package segments: a/b/Stock.wsproxy
                // yields {"a.b", "Stock"}, and a file directly in the root gets the empty package.
                collectDefinitionFiles(files[i], folderPackage.length() == 0 ? fileName : folderPackage + "." + fileName, found);
            } else if (fileName.endsWith(ProxyDefinition.FILE_EXTENSION)) {
                found.add(new String[] {folderPackage, fileName.substring(0, fileName.length() - ProxyDefinition.FILE_EXTENSION.length())});
            }
        }
    }
}
