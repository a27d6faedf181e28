package com.sap.ide.j2ee.servicelayer.archive;

import java.io.IOException;
import java.util.Hashtable;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves schema references by file name against a fixed table of classpath resources.
 */
class BuildEntityResolver implements EntityResolver  {

    static public Hashtable stddtd = new Hashtable();

    static {
        stddtd.put("application-j2ee-engine.xsd", "sapj2ee/application-j2ee-engine.xsd");
    }

    /**
      * Implementation of interface org.xml.sax.EntityResolver.
      * Resolves known schema files by their file name from the classpath;
      * all other entities are left to the parser.
      *
      * @except <UL>
      *         <LI> SAXException
      *         <LI> IOException
      *         </UL>
      */
    public InputSource resolveEntity (String publicId, String systemId)
           throws SAXException, IOException
    {
         int index = systemId.lastIndexOf("/");
         systemId = systemId.substring(index + 1);
         if(stddtd.containsKey(systemId)) {
             return new InputSource(getClass().getClassLoader().getResourceAsStream((String)stddtd.get(systemId)));
         }
         // Returning null lets the parser resolve the entity in its default way.
         return null;
    }
}
