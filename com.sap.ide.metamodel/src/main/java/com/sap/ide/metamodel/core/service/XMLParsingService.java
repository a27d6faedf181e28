package com.sap.ide.metamodel.core.service;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This service allows an easy parsing of an XML file or stream using a given content handler.
 */
public class XMLParsingService
{
    //logging stuff
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.XMLParsingService");
    private static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");

    /**
     * One shared factory serves all instances. Each service instance owns its own XMLReader, which
     * is not meant for concurrent parses.
     */
    private static SAXParserFactory sSAXParserFactory = SAXParserFactory.newInstance();

    private static final String ENCODING = "UTF-8";

    private XMLReader mXMLReader = null;

    public XMLParsingService()
    {
        final String method = "constructor()";
        
        try
        {
            mXMLReader = sSAXParserFactory.newSAXParser().getXMLReader();        
            // Turning off external entities here means that documents cannot pull in outside files
            // or URLs through entity references.
            disableExternalEntities(mXMLReader);

            if (sLocation.beInfo())
                sCategoryXML.infoT(sLocation, "got XML Reader: "+mXMLReader.getClass().getName());
        }
        catch (Throwable t)
        {
            // On failure mXMLReader stays null. Every later parse then fails with an exception
            // that is wrapped into a SAXException.
            LoggingService.getInstance().logException(t, sLocation, sCategoryXML, method, "could not get XML reader: ");
        }    
    }

    /**
     * Turns off resolving of external entities where the parser supports it.
     */
    private static void disableExternalEntities(XMLReader reader)
    {
        try
        {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        }
        catch (SAXException ex)
        {
            // feature not supported by this parser
        }
        try
        {
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException ex)
        {
            // feature not supported by this parser
        }
    }

    /**
     * Parses an XML file from a given path using a given content handler.
     *
     * @param path XML file to parse
     * @param handler content handler used while parsing the file
     * @throws SAXException if the XML file cannot be parsed
     */
    public void parse(String path, ContentHandler handler) throws SAXException
    {
        final String method = "parse(String)";
        
        BufferedReader reader = null;
        try
        {
            // The file is always decoded as UTF-8, whatever encoding the XML declaration states.
            reader = new BufferedReader(new InputStreamReader
                ( new FileInputStream(path), ENCODING )
            );

            mXMLReader.setContentHandler(handler);
            mXMLReader.parse(new InputSource(reader));
            reader.close();
        }
        catch (Exception ex)
        {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryXML, method, "could not parse file "+path+": ");
            // Every failure, I/O errors included, is logged and rethrown as a SAXException
            // wrapping the cause.
            throw new SAXException(ex);
        } 
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (Exception ex)
                {
                    // ignore, the reader is no longer used
                }
            }
        }
    }

    /**
     * Parses a XML stream using a given content handler.
     *
     * @param is xml stream to parse
     * @param handler content handler used while parsing the file
     * @throws SAXException if the XML stream cannot be parsed
     */
    public void parse(InputStream is, ContentHandler handler) throws SAXException
    {
        final String method = "parse(InputStream)";
        
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader
                ( is, ENCODING )
            );

            mXMLReader.setContentHandler(handler);
            mXMLReader.parse(new InputSource(reader));
            // The stream passed in is closed on success, so callers must not reuse it afterwards.
            reader.close();
        }
        catch (Exception ex)
        {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryXML, method, "could not parse input stream: ");
            throw new SAXException(ex);
        } 
    }

    /**
     * Parses a XML stream using a given reader and content handler.
     *
     * @param reader reader of the xml stream to parse
     * @param handler content handler used while parsing the file
     * @throws SAXException if the XML stream cannot be parsed
     */
    public void parse(Reader reader, ContentHandler handler) throws SAXException
    {
        final String method = "parse(Reader)";
        
        // Unlike the other overloads, this one never closes the caller's reader.
        try
        {
            mXMLReader.setContentHandler(handler);
            mXMLReader.parse(new InputSource(reader));
        }
        catch (Exception ex)
        {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryXML, method, "could not parse XML stream: ");
            throw new SAXException(ex);
        } 
    }
}
