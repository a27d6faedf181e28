package com.sap.ide.generationfwk.pp;

import com.sap.tc.logging.Location;
import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing a public part of the public-part.xml file.
 */
public class PublicPart implements IPublicPartXML
{
	private static final Location        TRACE_LOCATION = Location. getLocation(PublicPart.class.getName());
	private static final NodeReadAccessStaticI mReadAccess = NodeAccess.getNodeReadAccessStatic();
	// xml attributes
	private String mName;
	private String mPurpose;
	// xml entities
	private Entity[] mEntities;
	// xml file container and reader
	private Node mNode;
	
	public PublicPart(Node node)
	{
		super();
		mName = "";
		mPurpose = "";
		mEntities = new Entity[0];
		mNode = null;
		this.setNode(node);
	}
	
	/**
	 * Parse contents of the public part
	 */
	final Entity[] parsePublicPart()
	{
		Node lReturnNode    = null;
		Node lPublicPartNode  = this.getNode();
		// attribute - name
		lReturnNode = this.getReadAccess().getChildNode(lPublicPartNode, PublicPart.TAG_name);
		this.setName(this.getReadAccess().getValue(lReturnNode));
		// attribute - purpose
		lReturnNode = this.getReadAccess().getChildNode(lPublicPartNode, PublicPart.TAG_purpose);
		this.setPurpose(this.getReadAccess().getValue(lReturnNode));
		// content - read entity
		NodeList lReturnNodeList = this.getReadAccess().getNodesFromPath( lPublicPartNode, new String[]{PublicPart.TAG_entities, PublicPart.TAG_entity});
		Node lEntityNode = null;
		Entity lEntity = null;
		ArrayList lEntityList = new ArrayList();
		// The list keeps document order. When there are no matches the result is an empty array,
		// not null.
		for (int i = 0; i < lReturnNodeList.getLength(); i++)
		{
			lEntityNode = lReturnNodeList.item(i);
			if (lEntityNode.getNodeType() == Node.ELEMENT_NODE)
			{
				lEntity = new Entity(lEntityNode);
				lEntity.parseEntity();
				lEntityList.add(lEntity);
			}
		}
		// store list of entities
		Entity[] lEntities = new Entity[lEntityList.size()];
		// Replaces the stored entities, so parsing again discards the earlier result.
		this.setEntities((Entity[]) lEntityList.toArray(lEntities));
		return this.getEntities();
	}
	
	/**
	 * get static node read access.
	 */
	private static NodeReadAccessStaticI getReadAccess()
	{
		return PublicPart.mReadAccess;
	}
	
	/**
	 * get entities objects
	 */
	public final Entity[] getEntities()
	{
		return mEntities;
	}
	
	/**
	 * get name attribute
	 */
	public final String getName()
	{
		return mName;
	}
	
	/**
	 * set entities objects
	 */
	private void setEntities(final Entity[] entities)
	{
		mEntities = entities;
	}
	
	/**
	 * set name attribute
	 */
	private void setName(final String name)
	{
		mName = name;
	}
	
	/**
	 * private getter for the DOM node passed to the constructor.
	 */
	private Node getNode()
	{
		return mNode;
	}
	
	/**
	 * private setter for the DOM node passed to the constructor.
	 */
	private void setNode(final Node node)
	{
		mNode = node;
	}
	
	/**
	 * get purpose attribute
	 */
	public final String getPurpose()
	{
		return mPurpose;
	}
	
	/**
	 * set purpose attribute
	 */
	private void setPurpose(final String purpose)
	{
		mPurpose = purpose;
	}
}
