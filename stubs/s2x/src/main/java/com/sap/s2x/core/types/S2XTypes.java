// Stand-in for the XLIFF text library com.sap.s2x: the tables of languages, resource types and domains.
// Languages come from the JDK's locales; resource types and domains from s2xtypes.xml beside this class.
package com.sap.s2x.core.types;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class S2XTypes {
    private static S2XTypes instance;

    private final ArrayList langTypes = new ArrayList();
    private final ArrayList restypes = new ArrayList();
    private final ArrayList domainTypes = new ArrayList();

    /**
     * Returns the tables, read once on first use.
     */
    public static synchronized S2XTypes getInstance() throws IOException, ParserConfigurationException, SAXException {
        if (instance == null) {
            instance = new S2XTypes();
        }
        return instance;
    }

    private S2XTypes() throws IOException, ParserConfigurationException, SAXException {
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            String value = locales[i].toString();
            // locales with a script or extension ("sr_BA_#Latn") have no XLIFF language value
            if (value.length() > 0 && value.indexOf('#') < 0) {
                langTypes.add(new LangType(value, locales[i].getDisplayName(Locale.ENGLISH)));
            }
        }
        InputStream in = S2XTypes.class.getResourceAsStream("s2xtypes.xml");
        if (in == null) {
            throw new IOException("s2xtypes.xml not found");
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            NodeList list = root.getElementsByTagName("restype");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                restypes.add(new RestypeValue(e.getAttribute("xliff"), e.getAttribute("internal")));
            }
            list = root.getElementsByTagName("domain");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                domainTypes.add(new DomainType(e.getAttribute("internal"), e.getAttribute("description")));
            }
        } finally {
            in.close();
        }
    }

    public ArrayList getLangTypes() { return langTypes; }
    public ArrayList getRestypes() { return restypes; }
    public ArrayList getDomainTypes() { return domainTypes; }
}
