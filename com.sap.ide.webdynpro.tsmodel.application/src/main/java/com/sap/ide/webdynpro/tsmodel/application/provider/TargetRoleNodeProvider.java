package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is the node provider for the target roles of model relations.
 */
public class TargetRoleNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
    
    /**
     * Returns the role at the other end of the relation.
     * 
     * @param role The current end of the relation. 
     * @return The role at the other end of the relation.
     */
    static ModelRelationRole getOppositeRole(ModelRelationRole role) {
      // A role detached from its relation has no opposite, so null is returned rather than
      // guessing.
      ModelRelation relation = role.getModelRelation();
      if (relation == null)
      {
          return null;
      }
      ModelRelationRole [] roles = relation.getModelRelationRoles();
      // Only a two-ended relation has a defined opposite. With any other count, or if the role is
      // not one of the two by identity, the result is null.
      if (roles.length == 2)
      {
          if (roles[0] == role) return roles[1];
          if (roles[1] == role) return roles[0];
      }
      return null;
    }


    /**
     * Determines whether a new model relation can be created.
     * 
     * @param parent The target element.
     * @param metaclassSelected The selected metaclass.
     * @param template The template from which the parent is created.
     * @return <code>true</code> if a new model relation can be created, otherwise <b>false</b>.
     */
    public boolean canCreateUniqueName (Entity parent, String metaclassSelected, Entity template) {
        
        // The parent must be a ModelClass node, and only the "WDTargetRole" metaclass is offered.
        // This mirrors what createUniqueName and children accept.
        if (Utils.uniqueNameHasSubdomain (parent, "ModelClass") == false) return false;
        if (metaclassSelected.equals ("WDTargetRole") == false) return false;

        DevelopmentObject devObj = super.mDataSourceManager.getDevelopmentObject(((Element)parent).getUniqueName()) ;
        // instanceof is false for null, so the null check after the cast can never trigger.
        if (devObj instanceof ModelClass == false) return false;
        ModelClass modelclass = (ModelClass) devObj;
        if (modelclass == null) return false;
        
        return MetamodelServices.canCreateModelRelation(modelclass);
    }
    
    /**
     * Creates a new model relation.
     * 
     * @param parent The target element.
     * @param metaclassSelected The selected metaclass.
     * @param template The template from which the parent is created.
     * @return The <code>UniqueName</code> of the created entity or <b>null</b> if this could not be created.
     */
    public UniqueName createUniqueName (Entity parent, String metaclassSelected, Entity template ) {
        
        ModelRelationRole targetRole = null;
        ModelRelation newModelRelation = null;
        ModelClass parentModelClass = null;
        
        DevelopmentObject devObj = super.mDataSourceManager.getDevelopmentObject(((Element)parent).getUniqueName());
        // Any parent that is not a ModelClass is reported as an internal error and yields null
        // instead of a relation.
        if (devObj instanceof ModelClass)
        {    
            parentModelClass = (ModelClass) devObj;
            newModelRelation = ServiceWithUI.createModelRelation(parentModelClass);
        }
        else
        {
            TsmodelWebDynproPlugin.internalError(getClass(),"createUniqueName", "parent has wrong type", null, false) ;
            return null;
        }
        
        // A null relation from the UI service means no relation was created, so nothing is
        // committed.
        if (newModelRelation == null) return null;
        
        // Changes are committed before the roles are read, so the unique name built below refers
        // to the stored relation.
        super.mDataSourceManager.commitChanges();
        ModelRelationRole [] roles =  newModelRelation.getModelRelationRoles();
        // The opposite-end selection below relies on exactly two roles. Any other count is
        // reported and yields null.
        if (roles.length != 2)
        {
            TsmodelWebDynproPlugin.internalError(getClass(),"createUniqueName", "roles.length != 2", null, false) ;
            return null;
        }
        else
        {  
            // The new target role is the end that does not belong to the parent class. If both
            // ends point to the parent (a self-relation), roles[1] is chosen.
            if (roles[0].getModelClass() == parentModelClass)
            {
                 targetRole = roles[1];
            }
            else targetRole = roles[0];
        }
        
        return DataSourceManager.createUniqueName(targetRole, "TargetRole");
    }

    /**
     * Determines whether the node for a given <code>UniqueName</code> exists.
     * 
     * @param uniqueName The <code>UniqueName</code>.
     * @return <code>true</code> if the node exists.
     */
    public boolean exists(UniqueName uniqueName) {
        // A node exists only if its unique name resolves within the "TargetRole" subdomain.
        return Utils.exists (super.mDataSourceManager, uniqueName, "TargetRole");
    }

    /**
     * Determines whether the deletion provider is applicable for the given element instance.
     * 
     * @param element The given element.
     * @return <code>true</code> if the deletion provider is applicable.
     */
    public boolean isDeleteProviderApplicable(Element element)
    {
        if (element instanceof Entity)
        {
            return exists(element.getUniqueName());
        }
        return false;
    }

    /**
     * Determines whether the delete operation can be executed.
     * 
     * @param element The element to be deleted.
     * @return <code>true</code> if the delete operation can be carried out.
     */
    public boolean canDelete(Element element)
    {
        DevelopmentObject devObj = super.mDataSourceManager.getDevelopmentObject(element.getUniqueName()) ;
        // Both canDelete and delete act on the whole relation that owns the role, not just on the
        // role. The opposite role therefore disappears as well.
        if (devObj instanceof ModelRelationRole == false) return false;
        ModelRelationRole targetRole = (ModelRelationRole) devObj;
        
        ModelRelation modelRelation = targetRole.getModelRelation();
        if (modelRelation == null) return false;
        
        return MetamodelServices.isModelRelationDeletable(modelRelation);
    }

    /**
     * Deletes the given element.
     * 
     * @param element The element to be deleted.
     */
    public void delete(Element element)
    {
        DevelopmentObject devObj = super.mDataSourceManager.getDevelopmentObject(element.getUniqueName()) ;
        if (devObj instanceof ModelRelationRole == false) return;        
        ModelRelationRole targetRole = (ModelRelationRole) devObj;
        
        ModelRelation modelRelation = targetRole.getModelRelation();
        if (modelRelation == null) return;

        ServiceWithUI.deleteModelRelation(modelRelation);
    }

    /**
     * Determines whether the element has been deleted.
     * 
     * @param element The element to be checked.
     * @return <code>true</code> if the element has been deleted.
     */
    public boolean isDeleted(Element element) {
        // Deletion is derived from existence, so a name that never existed also counts as deleted.
        return exists(element.getUniqueName()) == false;
    }    

    /**
     * Determines whether the given element is valid for the children provider.
     * 
     * @param parent The parent.
     * @return <code>true</code> if the children provider is applicable for the given parent.
     */
    public boolean isChildrenProviderApplicable(Entity parent) {
        return Utils.uniqueNameHasSubdomain(parent, "ModelClass");
    }

    /**
     * Returns the children of a given node.
     * 
     * @param parent The given node.
     * @return An enumeration of the children's <code>UniqueName</code>s.
     */
    public UniqueNameEnumeration children(Entity parent) {
        
        DevelopmentObject devObj = super.mDataSourceManager.getDevelopmentObject(((Element)parent).getUniqueName()) ;
        if (devObj instanceof ModelClass == false) 
        {
            TsmodelWebDynproPlugin.internalError(getClass(),"children", "parent has wrong type", null, false) ;
            return null;
        }        
       
        ArrayList uniqueNameList = new ArrayList();
        ModelClass modelclass = (ModelClass) devObj;
        // Roles are filtered again for null and navigability, so only navigable, non-null roles
        // become children.
        ModelRelationRole[] targetRoles = ModelClassService.getNavigableTargetModelRelationRoles(modelclass);
        for (int i = 0; i < targetRoles.length; i++) 
        {
            ModelRelationRole targetRole =  targetRoles[i];
            if (targetRole != null && targetRole.getNavigable())
            {
                UniqueName uname = DataSourceManager.createUniqueName(targetRole, "TargetRole");
                uniqueNameList.add(uname);
            }
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(uniqueNameList));
    }

    /**
     * Returns the parent of a given element.
     * 
     * @param element The given element.
     * @return The <code>UniqueName</code> of the parent.
     */
    public UniqueName getParentUniqueName(Element element) {
        // No parent is reported for target role nodes.
        return null;
    }

}
