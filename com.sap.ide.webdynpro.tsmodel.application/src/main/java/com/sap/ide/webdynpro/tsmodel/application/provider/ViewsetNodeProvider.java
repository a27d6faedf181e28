/*
 * Plugs viewsets into the model tree. It decides where a viewset entity can be created, creates
 * and deletes viewsets through the application modeler services, enumerates the viewsets below a
 * window or placeholder, and resolves a viewset's parent. All lookups go through the inherited
 * mDataSourceManager, which maps unique names to development objects and back, and changes are
 * committed through it right after creation or deletion. Before either change, the diagram of the
 * Window returned by getMDO is stored with Utils.storeDiagram.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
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

public class ViewsetNodeProvider extends GenericModelAware implements EntityExistenceProvider,
        ChildrenProvider,
        ParentProvider
{
    /**
     * Creation is offered only below entities whose unique name carries the Window, ViewArea or
     * ViewContainerAssignment subdomain, and only for the WDViewset meta class.
     */
    public boolean canCreateUniqueName( Entity parent, String subDomainName, Entity entity )
    {
        return (Utils.uniqueNameHasSubdomain( parent, "Window" ) || Utils.uniqueNameHasSubdomain( parent,
                                                                                                  "ViewArea" ) || Utils
                .uniqueNameHasSubdomain( parent, "ViewContainerAssignment" ))
               && subDomainName.equals( WDMetaClasses.VIEWSET );
    }

    public UniqueName createUniqueName( Entity parent, String subDomainName, Entity entity )
    {
        // The parent's development object must really be one of the three accepted types, since
        // the check in canCreateUniqueName only looks at its unique name.
        DevelopmentObject developmentObject = super.mDataSourceManager.getDevelopmentObject( parent.getUniqueName() );
        if ( (!(developmentObject instanceof Window)) && (!(developmentObject instanceof ViewArea)) &&
             (!(developmentObject instanceof ViewContainerAssignment)) )
        {
            TsmodelWebDynproPlugin.internalError( this.getClass(), "createUniqueName", "parent has wrong type", null,
                                                  false );
            return null;
        }
        // getMDO is cast to Window for every accepted parent type, so a view area or container
        // assignment has to answer getMDO with a Window.
        Window window = (Window)developmentObject.getMDO();
        Utils.storeDiagram( window );

        // A null result from CreationWithUI leaves the model uncommitted and makes this method
        // return null.
        Viewset viewset = CreationWithUI.createViewset( developmentObject );
        if ( viewset != null )
        {
            super.mDataSourceManager.commitChanges();
            return DataSourceManager.createUniqueName( viewset, "Viewset" );
        }
        else
        {
            return null;
        }
    }

    /**
     * Decides if the model element implemented by the receiver exists in the data
     * source for model elements.
     * <p>
     * 
     * @param uniqueName unique name of the obhect which may exist or not.
     * @return <code>true</code> if the model element implemented by the receiver exists,
     *         <code>false</code> otherwise.
     */
    public boolean exists( UniqueName uniqueName )
    {
        // The check is delegated to Utils with the Viewset subdomain, the same string used when
        // unique names for viewsets are created.
        return Utils.exists( super.mDataSourceManager, uniqueName, "Viewset" );
    }

    /*************************************************************************
     * Implementation for DeleteProvider
     ************************************************************************/

    public boolean isDeleteProviderApplicable( Element entity )
    {
        // Only entities that are existing viewsets are deletable by this provider; other Element
        // kinds are refused.
        if ( entity instanceof Entity )
        {
            return exists( entity.getUniqueName() );
        }
        else
        {
            return false;
        }
    }

    public boolean canDelete( Element entity )
    {
        return true;
    }

    public void delete( Element entity )
    {
        // Relies on the element being an existing viewset, as checked in
        // isDeleteProviderApplicable. The window's diagram is stored before the viewset is
        // deleted, and the deletion is committed afterwards.
        Viewset viewset = (Viewset)super.mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );
        Window window = (Window)((DevelopmentObject)viewset).getMDO();
        Utils.storeDiagram( window );
        ServicesDeletion.deleteViewset( viewset, true );
        super.mDataSourceManager.commitChanges();
    }

    public boolean isDeleted( Element entity )
    {
        return (!exists( entity.getUniqueName() ));
    }

    /*************************************************************************
     * Implementation for DeleteProvider End
     ************************************************************************/

    /*************************************************************************
     * Implementation for ChildrenProvider
     ************************************************************************/

    public boolean isChildrenProviderApplicable( Entity parent )
    {
        return (Utils.uniqueNameHasSubdomain( parent, "Window" )
                || Utils.uniqueNameHasSubdomain( parent, "ViewArea" ) || Utils
                .uniqueNameHasSubdomain( parent, "ViewContainerAssignment" ));
    }

    public UniqueNameEnumeration children( Entity parent )
    {
        DevelopmentObject developmentObject = super.mDataSourceManager.getDevelopmentObject( parent.getUniqueName() );
        // Windows list their viewset hierarchy root nodes and placeholders list their embedded
        // nodes. Any other parent object is reported and gives null.
        if ( (!(developmentObject instanceof Window)) && (!(developmentObject instanceof Placeholder)) )
        {
            TsmodelWebDynproPlugin.internalError( this.getClass(), "children", "parent has wrong type", null, false );
            return null;
        }
        ViewsetHierarchyNode[] rootNodes = null;
        if ( developmentObject instanceof Window )
        {
            rootNodes = ((Window)developmentObject).getViewsetHierarchyRootNodes();
        }
        else
        {
            rootNodes = ((Placeholder)developmentObject).getEmbeddedNodes();
        }
        if ( rootNodes == null )
        {
            return null;
        }
        ArrayList list = new ArrayList();
        for ( int i = 0; i < rootNodes.length; i++ )
        {
            // Hierarchy nodes that are not viewsets are skipped, so only viewsets are returned, in
            // array order.
            if ( rootNodes[ i ] instanceof Viewset )
            {
                UniqueName uniqueName = DataSourceManager.createUniqueName( rootNodes[ i ], "Viewset" );
                list.add( uniqueName );
            }
        }
        return EnumerationConverter.toUniqueNameEnumeration( Collections.enumeration( list ) );
    }

    /*************************************************************************
     * Implementation for ChildrenProvider End
     ************************************************************************/

    /*************************************************************************
     * Implementation for ParentProvider
     ************************************************************************/

    public UniqueName getParentUniqueName( Element child )
    {
        // Only existing viewsets get a parent, and the lookup itself is left to Utils.getParent.
        if ( exists( child.getUniqueName() ) )
        {
            return Utils.getParent( super.mDataSourceManager, child );
        }
        else
        {
            return null;
        }
    }

    /*************************************************************************
     * Implementation for ParentProvider End
     ************************************************************************/

}
