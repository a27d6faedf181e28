/*
 * Builds CMI repository metadata from a metamodel's meta classes. The constructor gathers every
 * class reachable from the root's meta class through superclass, subclass and aggregation links,
 * registers one class info per class, and only then registers a pair of roles per relation. Roles
 * come last because registerRoleInfo skips any relation whose source or target class has no class
 * info yet.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.logging.Location;
import com.sap.tc.webdynpro.repository.RepositoryInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MdApiRepositoryInfoAdapter extends RepositoryInfo {

    /*
     * Collects all reachable meta classes, registers their class infos and then their role infos.
     */
    public MdApiRepositoryInfoAdapter(MdApiRepositoryAdapter repository) {
        super("@todo");
        this.repository = repository;
        collectClassRecursive(repository.getImplementor().getMetaClass());
        Iterator it = metaClasses.values().iterator();
        while (it.hasNext()) {
            MetaClass clazz = (MetaClass)it.next();
            registerModelClassInfo(new MdApiRepositoryObjectInfoAdapter(this, clazz));
        }
        //register roles
        it = metaClasses.values().iterator();
        while (it.hasNext()) {
            MetaClass clazz = (MetaClass)it.next();
            Aggregation[] aggregations = clazz.getAggregations();
            for (int i = 0;i < aggregations.length;i++) {
                // Implementation-level aggregations are skipped; associations below have no such
                // filter.
                Aggregation aggregation = aggregations[i];
                //ignore implementation aggregations
                if (aggregation.getDeclarationType() != DeclarationTypeEnum.IMPLEMENTATION) {
                    registerRoleInfo(clazz, aggregation, true);
                }
            }
            Association[] associations = clazz.getAssociations();
            for (int i = 0;i < associations.length;i++) {
                Association association = associations[i];
                registerRoleInfo(clazz, association, false);
            }
        }
    }
    
    /*
     * fill the mappings of the associated role
     */
    private void registerRoleInfo(MetaClass metaClass, Relation relation, boolean isAggregation) {
        //actual filling on role A
        String classInfoName = metaClass.getName();
        // Example: relation views on class Component targeting View gives the synthetic name
        // sourceOfviewsInComponent for one end and views for the other.
        String roleName = "sourceOf" + relation.getName() + "In" + classInfoName;
        //actual filling on role B
        String otherClassInfoName = relation.getTargetClass().getName();
        String otherRoleName = relation.getName();
        //do sanity checks
        if (getModelClassInfo(classInfoName) == null) {
            if (logger.beInfo()) {
                logger.infoT("registerRoleInfo", "Cannot find meta data for class {0}. Ignoring role.", new Object[] {classInfoName}); //$NON-NLS-1$
            }
            return;
        }
        // Association targets are not followed by collectClassRecursive, so a target reached by no
        // other link ends up here and the role is dropped with an info message.
        if (getModelClassInfo(otherClassInfoName) == null) {
            if (logger.beInfo()) {
                logger.infoT("registerRoleInfo", "Cannot find meta data for class {0}. Ignoring role.", new Object[] {otherClassInfoName}); //$NON-NLS-1$
            }
            return;
        }
        // The two calls mirror each other with the class and role pairs swapped; the first passes
        // cardinality one and the aggregation flag, the second the relation's cardinality mapped
        // by MdApiUtils, aggregation false and its last flag true.
        registerRelationRoleInfo(classInfoName, roleName, otherClassInfoName, otherRoleName, CMICardinality.CARDINALITY_ONE, isAggregation, false, false);
        registerRelationRoleInfo(otherClassInfoName, otherRoleName, classInfoName, roleName, MdApiUtils.determineCardinality(relation.getCardinality()), false, false, true);
    }

    /*
     * Collect the defined MetaClasses.
     */
    private void collectClassRecursive(MetaClass clazz) {
        // Checking the name before recursing ends the walk on cycles, such as a superclass listing
        // the class among its subclasses, and on classes reached twice.
        if (metaClasses.get(clazz.getName()) != null) {
            return; //loop detection or multiple inheritance
        }
        metaClasses.put(clazz.getName(), clazz);
        MetaClass superClass = clazz.getSuperClass();
        if (superClass != null) {
            collectClassRecursive(superClass);
        }
        MetaClass[] subClasses = clazz.getSubClasses();
        for (int i = 0;i < subClasses.length;i++) {
            collectClassRecursive(subClasses[i]);
        }
        Aggregation[] aggregations = clazz.getAggregations();
        for (int i = 0;i < aggregations.length;i++) {
            collectClassRecursive(aggregations[i].getTargetClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void registerModelClassInfo(ICMIModelClassInfo modelClassInfo) {
        super.registerModelClassInfo(modelClassInfo);        
    }

    //map fullClassName -> MetaClass
    MetaClass getMetaClass(String name) {
        // Returns null for a name not gathered during construction.
        return (MetaClass)metaClasses.get(name);
    }

    /**
     * The owning model adapter, which supplies the root meta class.
     */
    private final MdApiRepositoryAdapter repository;
    
    /**
     * Filled once in the constructor; HashMap iteration order is unspecified, so class infos and
     * roles are registered in no predictable order.
     */
    private final Map metaClasses = new HashMap();


    /**
     * Used only for info-level messages about roles whose classes have no metadata.
     */
    private static final Location logger = Location.getLocation(MdApiRepositoryInfoAdapter.class);

    static {
        // Writes an identification string to a separate location once, when the class is
        // initialized.
        Location.getLocation("ID.com.sap.tc.webdynpro.repository.generation.mdapiadapter")
                .infoT("$Id: //tc/WebDynproRuntime/701_SP_COR/src/_webdynpro_generation_addon/java/com/sap/tc/webdynpro/repository/generation/mdapiadapter/MdApiRepositoryInfoAdapter.java#1 $");
    }

}
