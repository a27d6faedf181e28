package com.sap.ide.generationfwk.pp;

import com.sap.tc.logging.Location;
import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;

import org.w3c.dom.Node;

/**
 * Class representing an entity within a public part
 */
public class Entity implements IPublicPartXML
{
	private static final Location        TRACE_LOCATION = Location. getLocation(Entity.class.getName());
	private static final NodeReadAccessStaticI mReadAccess = NodeAccess.getNodeReadAccessStatic();
	// xml attributes
	private String mName;
	private String mPackage;
	private String mEntityType;
	private String mEntitySubType;
	// xml files
	private File[] mFiles;
	// xml file containers and readers
	private Node mNode;
	
	/**
	 * Starts every attribute as an empty string and the file list as an empty array. The getters
	 * never return null before parsing.
	 */
	public Entity(Node node)
	{
		super();
		mName = "";
		mPackage = "";
		mEntityType = "";
		mEntitySubType = "";
		mFiles = new File[0];
		mNode = null;
		// The node is only stored here; fields keep their empty defaults until parseEntity reads
		// it.
		this.setNode(node);
	}
	
	/**
	 * Parse contents of the entity
	 */
	final void parseEntity()
	{
		// Reads the four child tags in turn, and each setter turns a null value into an empty
		// string and trims it. So after parsing, these getters never return null.
		Node lReturnNode = null;
		Node lEntityNode = this.getNode();
		// attribute - name
		lReturnNode = this.getReadAccess().getChildNode(lEntityNode, Entity.TAG_name);
		this.setName(this.getReadAccess().getValue(lReturnNode));
		// attribute - package
		lReturnNode = this.getReadAccess().getChildNode(lEntityNode, Entity.TAG_package);
		this.setPackage(this.getReadAccess().getValue(lReturnNode));
		// attribute - entityType
		lReturnNode = this.getReadAccess().getChildNode(lEntityNode, Entity.TAG_entityType);
		this.setEntityType(this.getReadAccess().getValue(lReturnNode));
		// attribute - entitySubType
		lReturnNode = this.getReadAccess().getChildNode(lEntityNode, Entity.TAG_entitySubType);
		this.setEntitySubType(this.getReadAccess().getValue(lReturnNode));
	}
	
	/**
	 * get static node read access.
	 */
	private static NodeReadAccessStaticI getReadAccess()
	{
		return Entity.mReadAccess;
	}
	
	/**
	 * get entitySubType attribute
	 */
	public final String getEntitySubType()
	{
		return mEntitySubType;
	}
	
	/**
	 * get entityType attribute
	 */
	public final String getEntityType()
	{
		return mEntityType;
	}
	
	/**
	 * get files object
	 */
	public final File[] getFiles()
	{
		return mFiles;
	}
	
	/**
	 * get name attribute
	 */
	public final String getName()
	{
		return mName;
	}
	
	/**
	 * get package attribute
	 */
	public final String getPackage()
	{
		return mPackage;
	}
	
	/**
	 * set entitySubType attribute
	 */
	private void setEntitySubType(final String entitySubType)
	{
		String entitySubTypeLocal = entitySubType;
		if (entitySubTypeLocal == null)
		{
			entitySubTypeLocal = "";
		}
		// Trimming means that a value of "  ejb  " is stored as "ejb".
		mEntitySubType = entitySubTypeLocal.trim();
	}
	
	/**
	 * set entityType attribute
	 */
	private void setEntityType(final String entityType)
	{
		String entityTypeLocal = entityType;
		if (entityTypeLocal == null)
		{
			entityTypeLocal = "";
		}
		mEntityType = entityTypeLocal.trim();
	}
	
	/**
	 * set files object
	 */
	public final void setFiles(final File[] files)
	{
		// Stores the caller's array as given, so null is accepted and later changes to the array
		// show through getFiles.
		mFiles = files;
	}
	
	/**
	 * set name attribute
	 */
	private void setName(final String name)
	{
		String nameLocal = name;
		if (nameLocal == null)
		{
			nameLocal = "";
		}
		mName = nameLocal.trim();
	}
	
	/**
	 * set package attribute
	**/
	private void setPackage(final String packageArg)
	{
		String packageArgLocal = packageArg;
		if (packageArgLocal == null)
		{
			packageArgLocal = "";
		}
		mPackage = packageArgLocal.trim();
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
}
