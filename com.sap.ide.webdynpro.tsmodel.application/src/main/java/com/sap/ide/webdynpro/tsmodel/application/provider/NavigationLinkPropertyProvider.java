/*
 * Gives read-only properties for "NavigationLink" entities by reading the navigation target
 * reference behind the entity's unique name, along with that reference's navigation link.
 * properties lists only "$name" and "$metaclass". getPropertyValue also answers internalName, the
 * source and target view names, and the two plug names. Setting or adding a property is always
 * refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class NavigationLinkPropertyProvider extends BasePropertyProvider
implements PropertySetProvider
{
	public boolean isPropertyProviderApplicable( Element entity, String property_name )
	{
		return Utils.uniqueNameHasSubdomain( entity, "NavigationLink" );
	}

	//
	// PropertySetProvider
	//
	public PropertyEnumeration properties( Element entity )
	{
		ArrayList properties= new ArrayList();

		properties.add( getProperty( entity, "$name" ) );
		properties.add( getProperty( entity, "$metaclass" ) );

		return EnumerationConverter.toPropertyEnumeration( Collections.enumeration( properties ) );
	}

	public String getPropertyValue( Element entity, String name )
	{
		// Answered before any lookup, so the metaclass is reported even when the name no longer
		// resolves.
		if( name.equals( "$metaclass" ) )
		{
			return "WDNavigationLink";
		}

		// Every other property needs the target reference. An unresolved name gives null.
		NavigationTargetReference target_reference= (NavigationTargetReference)mDataSourceManager.getDevelopmentObject( entity.getUniqueName() );
		if( target_reference == null )
		{
			return null;
		}

		NavigationLink navigation_link= target_reference.getNavigationLink();

		if( name.equals( "$name" ) )
		{
			// Every link shows the fixed name "Link". The reference's own name is returned under
			// "internalName".
			return "Link";
		}
		if( name.equals( "internalName" ) )
		{
			return ((MetamodelObject)target_reference).getName();
		}
		if( name.equals( "sourceView" ) )
		{
			// The source side is read from the navigation link, which can own several target
			// references. The target side is read from the target reference itself.
			ViewUsage source_view_usage= navigation_link.getSourceViewUsage();
			if( source_view_usage != null )
			{
				AbstractView ref_view= ((ViewsetHierarchyNode)source_view_usage).getView();

				if( ref_view != null )
				{
					return ((MetamodelObject)ref_view).getName();
				}

				// A missing view or view usage is returned as error text instead of null, with a
				// different message for each missing step.
				return "Error: no view";
			}

			return "Error: no sourceViewUsage";
		}
		if( name.equals( "targetView" ) )
		{
			ViewUsage target_view_usage= target_reference.getTargetViewUsage();
			if( target_view_usage != null )
			{
				AbstractView ref_view= ((ViewsetHierarchyNode)target_view_usage).getView();

				if( ref_view != null )
				{
					return ((MetamodelObject)ref_view).getName();
				}

				return "Error: no view";
			}

			return "Error: no targetViewUsage";
		}
		if( name.equals( "sourceOutboundPlug" ) )
		{
			OutboundPlug outbound_plug= navigation_link.getSource();
			if( outbound_plug != null )
			{
				return ((MetamodelObject)outbound_plug).getName();
			}

			// A missing plug is also reported as text in the value.
			return "Error: Undifined";
		}
		if( name.equals( "targetInboundPlug" ) )
		{
			InboundPlug inbound_plug= target_reference.getTarget();
			if( inbound_plug != null )
			{
				return ((MetamodelObject)inbound_plug).getName();
			}

			return "Error: Undifined";
		}
		// Any other property name gives null.
		return null;
	}

	public boolean canSetPropertyValue( Element entity, String name, String value )
	{
		// Always false; setPropertyValue does nothing and addProperty returns null.
		return false;
	}

	public void setPropertyValue( Element entity, String name, String value )
	{
	}

	public boolean canAddProperty( Element entity, String name, String value )
	{
		return false;
	}

	public Property addProperty( Element entity, String name, String value )
	{
		return null;
	}
}
