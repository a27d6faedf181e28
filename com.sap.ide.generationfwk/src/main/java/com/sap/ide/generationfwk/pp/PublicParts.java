package com.sap.ide.generationfwk.pp;

import com.sap.tc.logging.Location;
import com.tssap.util.xml.DOMAccess;
import com.tssap.util.xml.DOMParserI;
import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing all public parts of a public-part.xml file.
 */
public final class PublicParts implements IPublicPartXML
{
	private static final Location TRACE_LOCATION = Location.getLocation(PublicParts.class.getName());
	private static final NodeReadAccessStaticI mReadAccess = NodeAccess.getNodeReadAccessStatic();
	// xml path
	private String mFilePath;
	// xml parse result
	private PublicPart[] mPublicParts;
	
	/**
	 * 
	 * @param filePath path of the public part file
	 */
	public PublicParts(String filePath)
	{
		super();
		mFilePath = "";
		mPublicParts = new PublicPart[0];
		this.setFilePath(filePath);
	}
	
	/**
	 * Parse the public part file and return its DOM.
	 * 
	 * @param PPfile public part file
	 * @return XML DOM object
	 * @throws Exception
	 */
	private final Document parseConfigurationFile(final String PPfile) throws Exception
	{
		try
		{
			// Any Throwable from the parser, including an Error, is rethrown as a plain Exception.
			// Only the message is kept, and the cause and stack trace are lost.
			DOMParserI parser = DOMAccess.getDOMParser(2);
			return parser.parse(PPfile, false);
		}
		catch (Throwable e)
		{
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Parse public parts from file.
	 * 
	 * @return public parts array
	 * @throws Exception
	 */
	public final PublicPart[] parsePublicParts() throws Exception
	{
		Document lPPDOMDocument = this.parseConfigurationFile(this.getFilePath());
		// A null document is reported as a missing file or invalid XML.
		if (lPPDOMDocument == null)
		{
			throw new Exception("File " + this.getFilePath() + " not found or xml not valid");
		}
		Element lRootElement = lPPDOMDocument.getDocumentElement();
		// check, if root tag is correct
		if (lRootElement == null || !lRootElement.getTagName().equals(PublicParts.TAG_publicParts))
		{
			// When lRootElement is null, this line throws a NullPointerException instead of the
			// message.
			throw new Exception("Root tag " + lRootElement.getTagName() + " unknown");
		}
		// Only direct public-part children of the root are read. Each one then parses its own
		// entities.
		NodeList lReturnNodeList = this.getReadAccess().getNodesFromPath( lRootElement, new String[]{PublicParts.TAG_publicPart});
		
		Node lPublicPartNode = null;
		PublicPart lPublicPart = null;
		ArrayList lPublicPartList = new ArrayList();
		for (int i = 0; i < lReturnNodeList.getLength(); i++)
		{
			lPublicPartNode = lReturnNodeList.item(i);
			if (lPublicPartNode.getNodeType() == Node.ELEMENT_NODE)
			{
				lPublicPart = new PublicPart(lPublicPartNode);
				lPublicPart.parsePublicPart();
				lPublicPartList.add(lPublicPart);
			}
		}
		// store list of publicParts
		PublicPart[] lPublicParts = new PublicPart[lPublicPartList.size()];
		// Stores the result so that getPublicParts returns it until the next parse.
		this.setPublicParts((PublicPart[]) lPublicPartList.toArray(lPublicParts));
		return this.getPublicParts();
	}
	
	/**
	 * get static node read access.
	 */
	private static NodeReadAccessStaticI getReadAccess()
	{
		return PublicParts.mReadAccess;
	}
	
	/**
	 * getter for filePath
	 */
	public final String getFilePath()
	{
		return mFilePath;
	}
	
	/**
	 * setter for filePath
	 */
	private void setFilePath(final String string)
	{
		mFilePath = string;
	}
	
	/**
	 * getter for public parts
	 */
	public final PublicPart[] getPublicParts()
	{
		return mPublicParts;
	}
	
	/**
	 * setter of public parts
	 */
	private void setPublicParts(final PublicPart[] ppArray)
	{
		mPublicParts = ppArray;
	}
}
