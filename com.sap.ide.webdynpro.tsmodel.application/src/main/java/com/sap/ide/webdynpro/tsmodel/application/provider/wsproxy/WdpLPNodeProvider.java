/*
 * Supplies the logical-port nodes under a logical-port structure node, and handles deletion and
 * existence checks for logical-port elements. children() loads the proxy definitions from the
 * model's PRX data source. It takes the first definition whose package matches the parent's
 * location and turns each of its logical-port files into a unique name. Deletion and existence
 * checks are delegated to LogicalPortDeletion. isDeleted is the negation of exists, so both depend
 * on the same lookup. New unique names cannot be created through this provider.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.wsproxy;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.wsproxy.AbstractFile;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webservices.tsmodel.generic.provider.base.RegisteredProvider;
import com.sap.ide.webservices.tsmodel.prx.provider.LogicalPortDeletion;
import com.sap.ide.webservices.tsmodel.prx.provider.PRXDataSourceManager;
import com.tssap.j2ee.core.providers.wsproxy.LpModelMetaInfo;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.DeleteProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class WdpLPNodeProvider extends RegisteredProvider implements ChildrenProvider, DeleteProvider, EntityExistenceProvider
{
    public UniqueNameEnumeration children( final Entity parent ) {
        ArrayList list = new ArrayList();
        try{
            // The data source is keyed by the model's unique name, so the parent and its children
            // are resolved within the same model.
            ProxyDefinition[] prxDefs = PRXDataSourceManager.getDataSourceManager(parent.getModel().getUniqueName().getName()).getPRXRoot().getProxyDefinitions();
            for(int i=0; i< prxDefs.length; i++){
                // The parent's location holds the package of its proxy definition. The loop stops
                // at the first match, so a second definition in the same package is never listed.
                if(prxDefs[i].getPackage().equals(parent.getUniqueName().getLocation()) ){
                    AbstractFile[] files  = prxDefs[i].getLogicalPorts();
                    for(int j=0; j< files.length; j++){
                        // Parameter 0 of the parent's unique name is passed into each child's
                        // name, alongside the file name and relative location.
                        UniqueName uniqueName = PRXDataSourceManager.createUniqueNameForLPNode(files[j].getFileName(),files[j].getRelativeLocation(), parent.getUniqueName().getParameter(0));
                        list.add(uniqueName);
                    }
                    break;
                }
            }
        }catch(LoadException leo){
            // If loading fails, the error is reported and the names collected so far are still
            // returned, which may be none.
            TsmodelWebDynproPlugin.internalError(getClass(), "children()", "ProxyDefinition could not be loaded", leo,true);
        }
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
    }

    public boolean isChildrenProviderApplicable( final Entity parent ){
        return LpModelMetaInfo.isLpStructureNode(parent.getUniqueName());
    }

    public boolean canDelete(final Element element) {
        return true;
    }

    public void delete(final Element element) {
        LogicalPortDeletion.doDeleteFromLPElement(element);
    }

    /**
     * An element counts as deleted exactly when exists() can no longer find its unique name.
     */
    public boolean isDeleted(final Element element) {
        return ! exists(element.getUniqueName());
    }

    public boolean isDeleteProviderApplicable(final Element element) {
        return LpModelMetaInfo.isLp(element.getUniqueName());
    }

    /**
     * Returning false here, with null from createUniqueName, means this provider never offers to
     * create elements.
     */
    public boolean canCreateUniqueName(Entity parent, String roleName, Entity supplier){
        return false;
    }

    public UniqueName createUniqueName(final Entity parent, final String roleName, final Entity supplier){
        return null;
    }

    public boolean exists(final UniqueName uniqueName) {
        return LogicalPortDeletion.exists(uniqueName, getModel().getUniqueName().getName());
    }
}
