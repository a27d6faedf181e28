/*
 * Answers link queries for "NavigationLink" entities. The outbound plug usage that starts the
 * navigation is the "Client" participant, and the inbound plug usage it reaches is the "Supplier"
 * participant. Participant names are rebuilt from the target reference and its navigation link
 * through the plug usage node providers. Only the Supplier can change, by pointing the target
 * reference at another inbound plug usage. Moving a participant between roles is not supported.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.StringEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.LinkProvider;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.selena.model.util.enum_.ArrayEnumeration;

import java.util.ArrayList;
import java.util.Collections;

public class NavigationLinkProvider extends GenericModelAware implements LinkProvider
{
	public static final String SOURCE_ROLE= "Client";
	public static final String TARGET_ROLE= "Supplier";

	/**
	 * participantRoles returns this array for every entity, in the order Client, Supplier.
	 */
	private static final String[] ROLES= { SOURCE_ROLE, TARGET_ROLE };

	public boolean isLinkProviderApplicable( Entity entity )
	{
		return Utils.uniqueNameHasSubdomain( entity, "NavigationLink" );
	}

	//
	// LinkProvider
	//
	public UniqueNameEnumeration participants( Entity entity, String role )
	{
		ArrayList elements= new ArrayList();
		// A null entity is reported and gives an empty enumeration. A name that no longer
		// resolves to a target reference also gives an empty enumeration.
		if( entity == null )
		{
			TsmodelWebDynproPlugin.internalError( getClass(), "participants", "link == null", null, false );
			return EmptyEnumeration.getUniqueNameEnumeration();
		}
		NavigationTargetReference target_reference= (NavigationTargetReference)mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );
		if( target_reference == null )
		{
			return EmptyEnumeration.getUniqueNameEnumeration();
		}
		NavigationLink navigation_link= target_reference.getNavigationLink();

		// Each role gives at most one name. Any other role gives an empty enumeration.
		if( role.equals( SOURCE_ROLE ) )
		{
			OutboundPlug outbound_plug= navigation_link.getSource();
			if( outbound_plug == null )
			{
				// A link without a source plug is reported, and the Client enumeration comes back
				// empty.
				TsmodelWebDynproPlugin.internalError( getClass(), "participants", "navigationLink has no source plug", null, false );
			}
			else
			{
				ViewUsage source_view_usage= navigation_link.getSourceViewUsage();
				UniqueName parent_uniquename= OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName( source_view_usage, outbound_plug );
				elements.add( parent_uniquename );
			}
		}
		else if( role.equals( TARGET_ROLE ) )
		{
			InboundPlug inbound_plug= target_reference.getTarget();
			// A target reference with no inbound plug gives an empty Supplier enumeration, with no
			// error report.
			if( inbound_plug != null )
			{
				ViewUsage target_view_usage= target_reference.getTargetViewUsage();
				UniqueName uniquename= InboundPlugUsageNodeProvider.createInboundPlugUsageUniqueName( target_view_usage, inbound_plug );
				elements.add( uniquename );
			}
		}

		return EnumerationConverter.toUniqueNameEnumeration( Collections.enumeration( elements ) );
	}

	public StringEnumeration participantRoles( Entity entity )
	{
		return EnumerationConverter.toStringEnumeration( new ArrayEnumeration( ROLES ) );
	}

	public boolean canSetParticipant( Entity link, String role, Element old_participant, Element new_participant )
	{
		if( role.equals( SOURCE_ROLE ) )
		{
			// "Client" participants cannot be added or modified after creation
			return false;
		}
		else if( role.equals( TARGET_ROLE ) )
		{
			// For Supplier, an old participant that is given must be an inbound plug usage, and
			// the new one must be a non-null inbound plug usage. For example, old null with new in
			// "InboundPlugUsage" gives true; new null gives false.
			if( old_participant != null )
			{
				if( !Utils.uniqueNameHasSubdomain( old_participant, "InboundPlugUsage" ) )
				{
					return false;
				}
			}

			if( new_participant != null )
			{
				if( Utils.uniqueNameHasSubdomain( new_participant, "InboundPlugUsage" ) )
				{
					return true;	// valid context
				}
			}
		}
		else
		{
			return false;
		}

		return false;
	}

	public boolean canSetParticipant( Entity link, Element participant, String old_role, String new_role )
	{
		return false;	// not supported
	}

	public void setParticipant( Entity entity, String role, Element old_participant, Element new_participant )
	{
		// Changes to Client are ignored. The old participant is not consulted, and this method
		// commits nothing.
		NavigationTargetReference target_reference= (NavigationTargetReference)mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );

		if( role.equals( SOURCE_ROLE ) )
		{
			// "Client" participants cannot be added or modified after creation
		}
		else if( role.equals( TARGET_ROLE ) )
		{
			InboundPlugUsage inbound_plug_usage= InboundPlugUsageNodeProvider.getInboundPlugUsage( mDataSourceManager, new_participant );
			if( inbound_plug_usage != null )
			{
				// The plug and its view usage are replaced together, so both match the new
				// participant. A participant that does not resolve changes nothing.
				target_reference.setTarget( inbound_plug_usage.getInboundPlug() );
				target_reference.setTargetViewUsage( inbound_plug_usage.getViewUsage() );
			}
		}
	}

	public void setParticipant( Entity link, Element participant, String old_role, String new_role )
	{
		// not supported
	}
}
