/*
 * Presents a metamodel Root as a CMI model whose metadata comes from an MdApiRepositoryInfoAdapter
 * built once in the constructor. It hands out one cached object adapter per development object and
 * creates no model objects: both createModelObject overloads return null.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.cmi.model.ICMIModel;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;

import java.util.HashMap;
import java.util.Map;

public class MdApiRepositoryAdapter implements ICMIModel {

    private final Root implementor;
    private final MdApiRepositoryInfoAdapter associatedModelInfo;
    
    public MdApiRepositoryAdapter(Root implementor) {
        this.implementor = implementor;
        // Must follow the implementor assignment, because the info adapter's constructor calls
        // getImplementor() on this partly built instance.
        this.associatedModelInfo = new MdApiRepositoryInfoAdapter(this);
    }

    /**
     * @return Returns the cached adapter for the given object, creating it on first access.
     */
    public IRepositoryModelClass getAdapter(DevelopmentObject object) {
        // Keyed by the development object's equals and hashCode, so repeated calls return the same
        // adapter instance.
        Object o = (IRepositoryModelClass)repositoryObjectCache.get(object);
        if (o == null) {
            o = new MdApiRepositoryObjectAdapter(this, object);
            repositoryObjectCache.put(object, o);
        }
        return (IRepositoryModelClass)o;
    }

    public ICMIModelInfo associatedModelInfo() {
        return this.associatedModelInfo;
    }

    public ICMIModelClass createModelObject(Class modelClassClazz) {
        return null; 
    }

    public ICMIModelClass createModelObject(String modelClassName) {
        return null;
    }

    /**
     * Example: model info named M over a root named R prints as M(R).
     */
    public String toString() {
        return associatedModelInfo.getName() + "(" + implementor.getName() + ")";
    }
    
    /**
     * @return Returns the implementor.
     */
    Root getImplementor() {
        return implementor;
    }

    //map MO -> RepositoryObjectAdapter
    private final Map repositoryObjectCache = new HashMap();

}
