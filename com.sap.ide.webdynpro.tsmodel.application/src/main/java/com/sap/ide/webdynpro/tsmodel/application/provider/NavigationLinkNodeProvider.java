/*
 * Presents Web Dynpro navigation target references as model entities in the "NavigationLink"
 * subdomain, each placed under an outbound plug usage. Creation and deletion follow the same
 * steps: find the window behind the view usage, store its diagram, check that the affected
 * repository objects are writable, change the metamodel through the creation or deletion service,
 * and commit through mDataSourceManager. Children are listed from the navigation link that belongs
 * to a view usage and outbound plug. The parent is rebuilt from the source of the target
 * reference's link. Utils.exists drives both delete applicability and the deleted state.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesCreation;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.ElementEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class NavigationLinkNodeProvider extends GenericModelAware
implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
	//
	// EntityCreationProvider
	//
	public boolean canCreateUniqueName( Entity anchor, String entity_type, Entity template_entity )
	{
		// Creation is allowed only under an outbound plug usage anchor, and only for the
		// "WDNavigationLink" type.
		boolean can_create = Utils.uniqueNameHasSubdomain( anchor, "OutboundPlugUsage" )
		&& entity_type.equals( "WDNavigationLink" );

		if( can_create
		&& template_entity != null )
		{
			// Every "Supplier" of a template must have the metaclass "WDInboundPlugUsage". The &=
			// keeps any false, so one non-matching supplier rejects the template. A template with
			// no suppliers leaves can_create unchanged.
			for( ElementEnumeration en= ((Link)template_entity).participants( "Supplier" ); en.hasMoreElements(); )
			{
				Element supplier= en.next();
				can_create&= ((PropertyMap)supplier).getPropertyValue( "$metaclass" ).equals( "WDInboundPlugUsage" );
			}
		}

		return can_create;
	}

	public UniqueName createUniqueName( Entity anchor, String entity_type, Entity template_entity )
	{
		// Resolves the anchor into a view usage and outbound plug pair. Null means the anchor did
		// not resolve, and nothing is created.
		OutboundPlugUsage outbound_plug_usage= OutboundPlugUsageNodeProvider.getOutboundPlugUsage( mDataSourceManager, anchor );
		if( outbound_plug_usage == null )
		{
			return null;
		}

		// Writability is checked before any change, so a read-only object stops creation before
		// the metamodel is touched.
		MMRepositoryObject[] objects= ServicesDeletion.getRepositoryObjectsAffectedByWindowModification( outbound_plug_usage.getViewUsage() );
		if( !RepositoryServices.checkWriteability( objects ) )
		{
			return null;
		}

		Window window= (Window)outbound_plug_usage.getViewUsage().getMDO();
		Utils.storeDiagram( window );

		// create NavigationTargetReference
		NavigationTargetReference target_reference= ServicesCreation.createTargetReference( outbound_plug_usage.getViewUsage(), outbound_plug_usage.getOutboundPlug() );
		if( target_reference != null )
		{
			// The first commit comes before the unique name is built and looked up in the anchor's
			// model.
			mDataSourceManager.commitChanges();

			UniqueName result= DataSourceManager.createUniqueName( target_reference, "NavigationLink" );
			if( result != null
			&& template_entity != null )
			{
				// If the lookup gives null, the template suppliers are not copied, but the name is
				// still returned.
				Entity new_link= anchor.getModel().findEntity( result );
				if( new_link != null )
				{
					for( ElementEnumeration en= ((Link)template_entity).participants( "Supplier" ); en.hasMoreElements(); )
					{
						// Each template supplier is passed with a null old participant.
						Element supplier= en.next();
						((Link)new_link).setParticipant( "Supplier", null, supplier );
					}
				}

				// A second commit follows the participant changes.
				mDataSourceManager.commitChanges();
			}

			return result;
		}

		// Reached only when the creation service returned a null target reference.
		TsmodelWebDynproPlugin.internalError( getClass(), "createUniqueName", "creating targetReference failed", null, false );
		return null;
	}

	//
	// EntityExistenceProvider
	//
	public boolean exists( UniqueName uniquename )
	{
		return Utils.exists( mDataSourceManager, uniquename, "NavigationLink" );
	}

	//
	// EntityDeleteProvider
	//
	public boolean isDeleteProviderApplicable( Element entity )
	{
		// Non-entities are never handled. An entity is handled only while its name still resolves
		// as a NavigationLink.
		if( entity instanceof Entity == false )
		{
			return false;
		}

		return exists( entity.getUniqueName() );
	}

	public boolean canDelete( Element entity )
	{
		// Always true. Writability is checked later, inside delete.
		return true;
	}

	public void delete( Element entity )
	{
		NavigationTargetReference target_reference= (NavigationTargetReference)mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );

		if( target_reference == null )
		{
			TsmodelWebDynproPlugin.internalError( getClass(), "delete", "targetReference == null", null, false );
			return;
		}

		// The owning window is reached by casting the reference's MDO to NavigationLinks. Its
		// diagram is stored before the writability check.
		NavigationLinks navigation_links= (NavigationLinks)target_reference.getMDO();
		Window window= navigation_links.getWindow();
		Utils.storeDiagram( window );

		MMRepositoryObject[] objects= ServicesDeletion.getRepositoryObjectsAffectedByWindowModification( target_reference );
		// If an affected object is read-only, delete returns quietly, with no error report and no
		// commit.
		if( !RepositoryServices.checkWriteability( objects ) )
		{
			return;
		}

		ServicesDeletion.deleteTargetReference( target_reference );
		mDataSourceManager.commitChanges();
	}

	public boolean isDeleted( Element element )
	{
		// Simply the negation of exists.
		return !exists( element.getUniqueName() );
	}

	//
	// ChildrenProvider
	//
	public boolean isChildrenProviderApplicable( Entity parent )
	{
		return Utils.uniqueNameHasSubdomain( parent, "OutboundPlugUsage" );
	}

	public UniqueNameEnumeration children( Entity entity )
	{
		OutboundPlugUsage outbound_plug_usage= OutboundPlugUsageNodeProvider.getOutboundPlugUsage( mDataSourceManager, entity );
		if( outbound_plug_usage == null )
		{
			// An anchor that does not resolve gives null, not an empty enumeration.
			return null;
		}

		ArrayList unique_names= new ArrayList();
		// Each target reference of this single link becomes one child, so a link with three
		// targets gives three children. If there is no link, the enumeration is empty.
		NavigationLink navigation_link= ServicesVSH.getNavigationLink( outbound_plug_usage.getViewUsage(), outbound_plug_usage.getOutboundPlug() );

		if( navigation_link != null )
		{
			NavigationTargetReference[] target_references= navigation_link.getTargetReferences();
			for( int i= 0; i < target_references.length; i++ )
			{
				UniqueName unique_name= DataSourceManager.createUniqueName( target_references[i], "NavigationLink" );
				unique_names.add( unique_name );
			}
		}

		return EnumerationConverter.toUniqueNameEnumeration( Collections.enumeration( unique_names ) );
	}

	//
	// ParentProvider
	//
	public UniqueName getParentUniqueName( Element entity )
	{
		// Walks from the target reference to its parent NavigationLink, then to the source view
		// usage and outbound plug, and rebuilds the outbound plug usage name. A missing step at
		// any point gives null.
		if( exists( entity.getUniqueName() ) )
		{
			NavigationTargetReference target_reference= (NavigationTargetReference)mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );
			if( target_reference != null )
			{
				NavigationLink navigation_link= (NavigationLink)target_reference.getParent();

				if( navigation_link != null )
				{
					ViewUsage source_view_usage= navigation_link.getSourceViewUsage();
					OutboundPlug outbound_plug= navigation_link.getSource();

					if( source_view_usage != null
					&& outbound_plug != null )
					{
						return OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName( source_view_usage, outbound_plug );
					}
				}
			}
		}
		return null;
	}
}
