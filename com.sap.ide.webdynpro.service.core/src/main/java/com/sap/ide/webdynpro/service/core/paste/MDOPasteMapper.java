package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Maps MDOs from the old to the new model for the duration of
 * a paste operation
 * 
 */
public class MDOPasteMapper
{
    /**
     * maps the identifier of a created MDO to the DevelopmentObjectKey
     * of the old MDO it was created from
     */
    private Map /*String, DevelopmentObjectKey*/ mOldKeyForNewIdentifier =
        new Hashtable();
    
    /**
     * the old metamodel from which the copy is done
     */
    private Metamodel mOldMetamodel;
    
    /**
     * Constructor with the old metamodel as input
     * @param oldMetamodel (the old source metamodel)
     */
    public MDOPasteMapper(Metamodel oldMetamodel)
    {
        // Old keys are resolved against this metamodel, so it must be the one the copy was made
        // from.
        mOldMetamodel = oldMetamodel;
    }
    
    /**
     * Stores a mapping for the given MDO information and the given new MDO
     * @param newName
     * @param newRoot
     * @param newPackage
     * @param oldKey
     */
    public void storeMapping(
        String newName, IPackageFragmentRoot newRoot, String newPackage,
        DevelopmentObjectKey oldKey)
    {
        // Uses the old MDO's type with the new location; getOldMDO rebuilds the same identifier
        // from the new MDO, which only matches if its type is the same.
        String newIdentifier =
            buildIdentifier(oldKey.getMDOType(), newRoot, newPackage, newName);
        // A second mapping for the same new identifier replaces the first.
        mOldKeyForNewIdentifier.put(newIdentifier, oldKey);
    }
    
    public MainDevelopmentObject getOldMDO(MainDevelopmentObject newMDO)
    {
        if (newMDO != null)
        {
            // get old location in hashmap
            DevelopmentObjectKey newKey = newMDO.getKey();
            IPackageFragmentRoot newRoot = 
                ServicesEclipse.getMDOSourceRoot(newMDO);
            String newIdentifier =
                buildIdentifier(
                    newKey.getMDOType(), newRoot, newKey.getMDOPackage(), newKey.getMDOName());
            if (mOldKeyForNewIdentifier.containsKey(newIdentifier))
            {
                DevelopmentObjectKey oldKey =
                    (DevelopmentObjectKey)mOldKeyForNewIdentifier.get(newIdentifier);
                // Null if the old object was deleted from the old metamodel after the mapping was
                // stored.
                return (MainDevelopmentObject)mOldMetamodel.getObjectFromKey(oldKey);
            }
        }
        return null;
    }

    /**
     * Returns an identifier for the given MDO information.
     * @param type
     * @param root
     * @param packageString
     * @param name
     * @return identifier
     */
    private String buildIdentifier(
        MDOEnum type, IPackageFragmentRoot root, 
        String packageString, String name)
    {
        String SEPARATOR = "$";
        // Cloned so that removing segments cannot change the root's own path.
        IPath path = (IPath)((IJavaElement)root).getPath().clone();
        // the first segment is the project name, we don't want this so
        // we remove it
        path = path.removeFirstSegments(1);
        
        // Example: type T, root path /Proj/src, package p.q and name N give "T$src$p.q$N".
        return (new StringBuffer()).append(type.toString()).append(SEPARATOR)
            .append(path.toString()).append(SEPARATOR)
            .append(packageString).append(SEPARATOR)
            .append(name).toString();
    }
}
