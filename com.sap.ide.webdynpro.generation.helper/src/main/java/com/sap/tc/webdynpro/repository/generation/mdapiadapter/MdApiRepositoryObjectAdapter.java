/*
 * Wraps one mdapi DevelopmentObject so it can be read through the repository object interface,
 * answering attribute and relation queries by calling the object's own accessor methods
 * reflectively. Each lookup first resolves the CMI class info for the object's meta class from the
 * repository. It then casts that info to MdApiRepositoryObjectInfoAdapter to build an accessor
 * name such as get plus a relation or property name. Next, callMethod finds that method on the
 * interface named like the meta class and invokes it. Development objects returned by accessors
 * are wrapped again through the repository's getAdapter. Reads, create by name and delete reach
 * the underlying object, while most mutating members and all locale-aware members throw
 * UnsupportedOperationException.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.model.ICMIModel;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.IRepositoryObject;
import com.sap.tc.webdynpro.repository.RepositoryObject;
import com.sap.tc.webdynpro.repository.RepositoryRoot;
import com.sap.tc.webdynpro.repository.RepositoryRuntimeException;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModel;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModel;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.info.RepositoryObjectRelationRoleInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Adapts development objects on the mdapi protocol level to repository objects 
 * on the CMI level.
 */

public class MdApiRepositoryObjectAdapter implements IRepositoryObject
{
    /**
     * Source of the adapters for related objects and of the model info used to resolve this
     * object's class info.
     */
    private final MdApiRepositoryAdapter repository;
    /**
     * The wrapped development object that every accessor call and delete is made against.
     */
    private final DevelopmentObject implementor;
    /**
     * Read once at construction; its name is the key for every class info lookup in
     * associatedModelClassInfo.
     */
    private final MetaClass metaClass;
    
    /**
     * The implementor must be non-null, since its meta class is read here.
     */
    public MdApiRepositoryObjectAdapter(final MdApiRepositoryAdapter repository, final DevelopmentObject implementor)
    {
        this.repository = repository;
        this.implementor = implementor;
        this.metaClass = implementor.getMetaClass();
    }

    /**
     * The create method name is always searched among aggregations (the true argument), with a
     * fallback up the super class chain, and a RepositoryRuntimeException is thrown if no class
     * declares the role. The method must take a single String. On the first call, stringClass is
     * loaded and cached in the static field; later calls reuse it.
     */
    public IWDRepositoryModelClass createRelatedModelObject(final String roleName, final String name)
    {
        final DevelopmentObject newObject = (DevelopmentObject) callMethod(
            implementor, 
            ((MdApiRepositoryObjectInfoAdapter) associatedModelClassInfo()).getRelationMethodName("create", roleName, true, false), 
            new Class[] { stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass }, 
            new Object[] { name }
        );

        // The freshly created development object is handed back wrapped, so callers only ever see
        // adapters.
        return repository.getAdapter(newObject);
    }
    
    public IWDRepositoryModelClass createRelatedModelObject(final String roleName, final String name, final IWDRepositoryModelClassInfo modelClass)
    {
        throw new UnsupportedOperationException("not implemented yet");
    }
    
    /**
     * The role name is not consulted, and o must be an MdApiRepositoryObjectAdapter or the cast
     * fails with ClassCastException. A DeleteException is reported as false instead of being
     * thrown, unlike delete().
     */
    public boolean deleteRelatedModelObject(final String rolename, final IWDRepositoryModelClass o)
    {
        try
        {
            ((MdApiRepositoryObjectAdapter) o).implementor.delete();
            return true;
        }
        catch (final DeleteException e)
        {
            return false;
        }
    }

    /**
     * Only a MainDevelopmentObject contributes a package; for any other development object null is
     * passed as the package to StringUtil.getQualifiedClassName.
     */
    public String getName()
    {
        String packageName = null;
        if (implementor instanceof MainDevelopmentObject)
        {
            packageName = ((MainDevelopmentObject) implementor).getPackage();
        }
        return StringUtil.getQualifiedClassName(packageName, implementor.getName());
    }

    /**
     * Mirrors the implementor's MDO flag; isVersionableModelObject reuses this answer.
     */
    public boolean isMRO()
    {
        return implementor.isMDO();
    }

    public IWDRepositoryModelClass getParent()
    {
        return getParentInternal();
    }

    /**
     * The checked DeleteException is rethrown unchecked as RepositoryRuntimeException, so callers
     * need no throws clause.
     */
    public void delete()
    {
        try
        {
            implementor.delete();
        }
        catch (final DeleteException e)
        {
            throw new RepositoryRuntimeException(e);
        }
    }

    /**
     * Returns null for an object without a parent; otherwise the parent is wrapped through the
     * repository.
     */
    public IRepositoryModelClass getParentInternal()
    {
        final DevelopmentObject parent = implementor.getParent();
        if (parent == null)
            return null;
        return repository.getAdapter(implementor.getParent());
    }

    public IWDRepositoryModel getRepositoryRoot()
    {
        throw new UnsupportedOperationException();
    }

    public boolean resetRelatedModelObject(final String rolename, final IWDRepositoryModelClass o)
    {
        throw new UnsupportedOperationException(
            getClass() + " did not redefine this method inherited from a dummy class."
        );
    }

    public IWDRepositoryModel getRepositoryModel()
    {
        throw new UnsupportedOperationException();
    }

    public RepositoryRoot getRepositoryRootInternal()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Scans the parent's source roles in collection order and stops at the first aggregation whose
     * opposite role lists this adapter among the parent's related objects. Because
     * hasRelatedObject compares by identity, a match requires the repository's getAdapter to hand
     * back this very adapter instance. If no aggregation matches, a RepositoryRuntimeException
     * naming this object is thrown.
     */
    public String getRoleNameInParent()
    {
        final IRepositoryObject parent = (IRepositoryObject) getParent();
        final Collection sourceRoles = parent.associatedModelClassInfo().getSourceRoleInfos();
        
        for (final Iterator it = sourceRoles.iterator(); it.hasNext();)
        {
            final RepositoryObjectRelationRoleInfo sourceRole = (RepositoryObjectRelationRoleInfo) it.next();
            
            if (sourceRole.isAggregation() && parent.hasRelatedObject(sourceRole.getOtherRoleInfo().getName(), this))
            {
                // The first aggregation of the parent that holds this object gives the role name
                
                return sourceRole.getOtherRoleInfo().getName();
            }
        }
        
        throw new RepositoryRuntimeException("Cannot determine role name in parent for " + this);
    }

    public IWDRepositoryModelClass getPersonalizationObject()
    {
        throw new UnsupportedOperationException();
    }

    public boolean addRelatedModelObject(final String rolename, final ICMIModelClass o)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Looked up anew on each call by meta class name; callers here cast the result to
     * MdApiRepositoryObjectInfoAdapter, so the model info must hold infos of that type.
     */
    public ICMIModelClassInfo associatedModelClassInfo()
    {
        return repository.associatedModelInfo().getModelClassInfo(metaClass.getName());
    }

    /**
     * No merging takes place; the result is the same as getAttributeValueUnmerged.
     */
    public Object getAttributeValue(final String name)
    {
        return getAttributeValueUnmerged(name);
    }

    public Object getAttributeValueUnmerged(final String name)
    {
        // The accessor name is get followed by the capitalized property name, searched in this
        // class and then its super classes.
        String methodName = ((MdApiRepositoryObjectInfoAdapter) associatedModelClassInfo()).getAttributeMethodName("get", name);
        // The null argument types and arguments make reflection look up and invoke a no-argument
        // getter; primitive results come back boxed.
        return callMethod(implementor, methodName, null, null);
    }

    public String getAttributeValue(final String name, final Locale locale)
    {
        throw new UnsupportedOperationException("Method not supported");
    }

    public void setAttributeValue(final String name, final String value, final Locale locale)
    {
        throw new UnsupportedOperationException("Method not supported");
    }

    public ICMIModelClass getRelatedModelObject(final String rolename)
    {        
        // Whether the role is searched among aggregations or associations is decided by the
        // opposite role's aggregation flag.
        final boolean isAggregation = associatedModelClassInfo().getTargetRoleInfo(rolename).getOtherRoleInfo().isAggregation();
        final String methodName = 
            ((MdApiRepositoryObjectInfoAdapter) associatedModelClassInfo())
                .getRelationMethodName("get", rolename, isAggregation, false);
        
        // The accessor must return a single DevelopmentObject; a null result becomes a null
        // related object rather than an error.
        final DevelopmentObject result = (DevelopmentObject) callMethod(implementor, methodName, new Class[0], new Object[0]);
        
        if (result == null)
            return null;
        else
            return repository.getAdapter(result);
    }

    /**
     * Compares by identity, not equals, against the adapters produced by getRelatedModelObjects.
     */
    public boolean hasRelatedObject(final String rolename, final Object o)
    {        
        final Collection related = getRelatedModelObjects(rolename);
        
        for (final Iterator it = related.iterator(); it.hasNext();)
            if (it.next() == o)
                return true;
            
        return false;
    }

    public Collection getRelatedModelObjects(final String rolename)
    {
        final CMICardinality cardinality = associatedModelClassInfo().getTargetRoleInfo(rolename).getCardinality();
        
        // Single-valued roles (zero-to-one or one) reuse the single getter and come back as a list
        // of zero or one element.
        if (cardinality.equals(CMICardinality.CARDINALITY_ZERO_TO_ONE) || cardinality.equals(CMICardinality.CARDINALITY_ONE))
        {
            final Object result = getRelatedModelObject(rolename);
            if (result == null)
                return Collections.EMPTY_LIST;
            else
            {
                final Collection collection = new ArrayList(1);
                collection.add(result);
                return collection;
            }
        }
        else 
        {
            // The aggregation flag and accessor name are derived in the same way as in
            // getRelatedModelObject.
            final boolean isAggregation = associatedModelClassInfo().getTargetRoleInfo(rolename).getOtherRoleInfo().isAggregation();
            final String methodName = 
                ((MdApiRepositoryObjectInfoAdapter) associatedModelClassInfo())
                    .getRelationMethodName("get", rolename, isAggregation, false);
            
            // For many-valued roles, the accessor must return a DevelopmentObject array; for
            // example, an array of three objects yields an ArrayList of three adapters in the same
            // order.
            final DevelopmentObject[] result = (DevelopmentObject[]) callMethod(implementor, methodName, new Class[0], new Object[0]);
            final Collection resultCollection = new ArrayList(result.length);
            
            for (int i = 0; i < result.length; i++)
                resultCollection.add(repository.getAdapter(result[i]));
            
            return resultCollection;
        }
    }

    /**
     * Every currently related object counts as added, and the deleted and changed iterators below
     * are always empty, so no change tracking exists at this level.
     */
    public Iterator iterateAddedRelatedModelObjects(final String roleName)
    {
        return getRelatedModelObjects(roleName).iterator();
    }

    public Iterator iterateDeletedRelatedModelObjects(final String roleName)
    {
        return Collections.EMPTY_LIST.iterator();
    }

    public Iterator iterateChangedRelatedModelObjects(final String roleName)
    {
        return Collections.EMPTY_LIST.iterator();
    }

    public IRepositoryModel getRepositoryModelInternal()
    {
        throw new UnsupportedOperationException();
    }

    public boolean removeRelatedModelObject(final String rolename, final ICMIModelClass o)
    {
        throw new UnsupportedOperationException();
    }

    public void setAttributeValue(final String name, final Object value)
    {
        throw new UnsupportedOperationException();
    }

    public void setRelatedModelObject(final String rolename, final ICMIModelClass o)
    {
        throw new UnsupportedOperationException();
    }

    public void setRelatedModelObjects(final String rolename, final Collection col)
    {
        throw new UnsupportedOperationException();      
    }

    public ICMIModel associatedModel()
    {
        throw new UnsupportedOperationException();
    }

    public void addDeletedRelatedModelObject(final String rolename, final String name)
    {
        throw new UnsupportedOperationException();      
    }

    public IRepositoryObject createChangedRelatedModelObject(final String rolename, final String name)
    {
        throw new UnsupportedOperationException();      
    }

    public void resetAttribute(final String name, final Locale locale)
    {
        throw new UnsupportedOperationException();      
    }

    public RepositoryObject getRelatedModelObject(final String roleName, final String name)
    {
        throw new UnsupportedOperationException();      
    }

    public IWDRepositoryModelClass createRelatedModelObject(final String rolename, final String name, final Class clazz)
    {
        throw new UnsupportedOperationException();      
    }

    public IRepositoryModelClass getAlterEgo()
    {
        throw new UnsupportedOperationException();      
    }

    public List getAttributesMetaData(final Locale locale)
    {
        throw new UnsupportedOperationException();      
    }

    public IWDRepositoryModelClass getDelegator()
    {
        throw new UnsupportedOperationException();      
    }

    public Locale getMasterLocale()
    {
        throw new UnsupportedOperationException();      
    }

    public int getRelatedObjectsCount(final String roleName)
    {
        throw new UnsupportedOperationException();      
    }

    public String getSequenceID()
    {
        throw new UnsupportedOperationException();      
    }

    public boolean hasRelatedObject(final String roleName, final String name)
    {
        throw new UnsupportedOperationException();      
    }

    public boolean isFinalizedAttribute(final String attrName)
    {
        throw new UnsupportedOperationException();      
    }

    public boolean isImplicitAttribute(final String name)
    {
        throw new UnsupportedOperationException();      
    }

    public void removeAll(final String roleName)
    {
        throw new UnsupportedOperationException();      
    }

    public void setDelegator(final IWDRepositoryModelClass delegator)
    {
        throw new UnsupportedOperationException();      
    }

    public void setFinalized(final String attrName, final boolean finalized)
    {
        throw new UnsupportedOperationException();      
    }

    public void setMasterLocale(final Locale locale)
    {
        throw new UnsupportedOperationException();      
    }

    /**
     * Exposes the wrapped development object; deleteRelatedModelObject reads the same field
     * directly on the other adapter.
     */
    public DevelopmentObject getImplementor()
    {
        return implementor;
    }

    public IMOInstanceInfo getInstanceInfo()
    {
        return null;
    }
    
    /**
     * Produces the class info name followed by the qualified name in parentheses; it performs a
     * class info lookup and is used in the getRoleNameInParent error message.
     */
    public String toString()
    {
        return associatedModelClassInfo().getName() + "(" + getName() + ")";
    }

    /* (non-Javadoc)
     * @see com.sap.tc.webdynpro.repository.IRepositoryObject#isVersionableModelObject()
     */
    public boolean isVersionableModelObject()
    {
        return isMRO();
    }
    
    /**
     * The method is resolved on the interface chosen by MdApiUtils.determineClass, not on the
     * runtime class, so it must be public on that interface or one of its superinterfaces.
     */
    private Object callMethod(final DevelopmentObject object, final String methodName, final Class[] argTypes, final Object[] args)
    {
        try
        {
            final Method method = 
                MdApiUtils.determineClass(object).getMethod(
                    methodName, 
                    argTypes
                );
            
            return method.invoke(object, args);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RepositoryRuntimeException(e);
        }
    }
    
    /**
     * Filled with String.class on the first createRelatedModelObject call and reused afterwards.
     */
    static Class stringClass;
    
    /**
     * A ClassNotFoundException becomes a NoClassDefFoundError carrying the same message, so
     * callers face no checked exception.
     */
    static Class classForName(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
