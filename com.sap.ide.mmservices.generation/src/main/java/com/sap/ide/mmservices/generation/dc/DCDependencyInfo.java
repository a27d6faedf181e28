/*
 * Reads a dependency description XML file into an array of DevelopmentComponent objects plus a
 * version and a few optional settings. The constructor stores the path and parses at once, so
 * construction either finishes with the parsed fields filled or throws. Parsing requires the root
 * element "development-components" and hands each "development-component" element to a
 * DevelopmentComponent to parse itself. It then reads the root's version attribute and, only for
 * versions above 3, the "properties" section. Fields not set by parsing keep their defaults:
 * version and project version 0, the string settings empty, and no components.
 */
package com.sap.ide.mmservices.generation.dc;

import com.sap.ide.generationfwk.util.StringUtil;
import com.sap.ide.generationfwk.util.xml.DOMParser;
import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;
import com.sap.tc.logging.Location;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of the IDCDependencyInfoXML interface
 * 
 */
public final class DCDependencyInfo implements IDCDependencyInfoXML {
    /**
     * Tracer
     */
    private static final Location TRACE_LOCATION
            = Location.getLocation(DCDependencyInfo.class.getName());

    /**
     * Shared by all instances and used for every path and child lookup while parsing.
     */
    private static final NodeReadAccessStaticI mReadAccess
                    = NodeAccess.getNodeReadAccessStatic();

    /**
     * Properties are read only when the version is greater than this, so a file with version 3 or
     * lower keeps all property defaults.
     */
    private static final int START_VERSION_PROPERTIES = 3;
    
    private String mFilePath = "";
    private DevelopmentComponent[] mDevelopmentComponents = new DevelopmentComponent[0];
    private Map<String,String> mProperties = new HashMap<String,String>();
    private int mVersion = 0; // version of dependencyInfo.xml
    private int mProjectVersion = 0; // version of project (for displaying)
    private String mMinimizeClassFiles = ""; // "" = not set
    private String mWdFacesVersion="";  // "" = not set, must not be null


    public DCDependencyInfo(String filePath) throws Exception {
        setFilePath(filePath);
        parseDCDependencyInfo();
    }

    private void parseDCDependencyInfo() throws Exception {
        Document lDocument = null;

        // Converting to a URL does not check that the file exists; a missing file shows up only
        // during parsing.
        File file = new File(getFilePath());
        URL url = file.toURL();
        if (url == null) {
            throw new Exception("parseDevelopmentComponents(): Could not get URL for file " + file.getName());
        }

        try {
            // parse input
            final DOMParser parser = new DOMParser(false, true);
            // Any failure inside the parser, errors included, is traced and rethrown as a plain
            // Exception that carries the original as its cause.
            lDocument = parser.parse(url, null); 
        }
        catch (Throwable t) {
            TRACE_LOCATION.catching(t);
            throw new Exception(t.getMessage(),t);
        }
        // A null result is treated like a parse failure, with the file path in the message.
        if(lDocument == null){
            throw new Exception("File " + getFilePath() + " not found or xml not valid");
        }
        Element lRootElement = lDocument.getDocumentElement();
        if (lRootElement != null && lRootElement.getTagName().equals("development-components")) {
            NodeList lNodeList = getReadAccess().getNodesFromPath(lRootElement, new String[]{"development-component"});
            Node lNode = null;
            DevelopmentComponent lDevelopmentComponent = null;
            ArrayList<DevelopmentComponent> lDevelopmentComponentList = new ArrayList<DevelopmentComponent>();
            for (int i=0; i<lNodeList.getLength(); i++) {
                lNode = lNodeList.item(i);
                // Only element nodes become components; other node types in the list are skipped.
                if (lNode != null && lNode.getNodeType() == Node.ELEMENT_NODE) {
                    lDevelopmentComponent = new DevelopmentComponent(lNode);
                    lDevelopmentComponent.parseDevelopmentComponent();
                    lDevelopmentComponentList.add(lDevelopmentComponent);
                }
            }
            DevelopmentComponent[] lDevelopmentComponents = new DevelopmentComponent[lDevelopmentComponentList.size()]; 
            setDevelopmentComponents(lDevelopmentComponentList.toArray(lDevelopmentComponents));
            // Must run before the check below, since getVersion reads the field this call fills;
            // e.g. version "4" enables property parsing and "3" does not.
            setVersion(lRootElement.getAttribute("version"));     
            if (getVersion() > START_VERSION_PROPERTIES) {
                parseProperties(lRootElement);
            }
        } else {
            throw new Exception("Root tag " + lRootElement.getTagName() + " unknown");
        }

    }
    
    // ---[ getters/setters ]----------------------------------------------------
    
    /**
     * @return A link to a  instance of <code>NodeReadAccessStaticI</code>
     */
    private static NodeReadAccessStaticI getReadAccess() {
        return mReadAccess;
    }

    public final String getFilePath() {
        return mFilePath;
    }
    /**
     * @param string The filePath to set.
     */
    private void setFilePath(String string) {
        this.mFilePath = string;
    }
    /**
     * @return Returns the developmentComponents.
     */
    public final DevelopmentComponent[] getDevelopmentComponents() {
        // Returns the array held by this object; it is empty if the file had no component
        // elements.
        return mDevelopmentComponents;
    }
    /**
     * @param developmentComponents The developmentComponents to set.
     */
    private void setDevelopmentComponents(DevelopmentComponent[] developmentComponents) {
        this.mDevelopmentComponents = developmentComponents;
    }
    
    // ---[ version and properties handling ]----------------------------------------------
    /**
     * @param properties The properties to set.
     */
    private void setProperties(Map<String,String> properties) {
        this.mProperties = properties;
    }

    public final int getVersion() {
        return mVersion;
    }

    /**
     * Returns the map built by parseProperties with the values as read, or an empty map when
     * properties were not parsed.
     */
    public final Map getProperties() {
        return mProperties;
    }

    public final int getProjectVersion() {
        return mProjectVersion;
    }

    public final String getMinimizeClassFiles() {
        return mMinimizeClassFiles;
    }
    
    public final String getWdFacesVersion(){
        return mWdFacesVersion;
    }

    /**
     * @param version The version to set.
     */
    private void setVersion(String version) {
        mVersion = StringUtil.getIntValue(version);
    }

    /**
     * @param projectVersion The projectVersion to set.
     */
    private void setProjectVersion(String projectVersion) {
        mProjectVersion = StringUtil.getIntValue(projectVersion);
    }
    
    /**
     * @param wdFacesVersion The wdFacesVersion to set.
     */
    private void setWdFacesVersion(String wdFacesVersion) {
        // Null becomes empty so the getter never returns null, as the field's rule requires.
        if(wdFacesVersion == null) wdFacesVersion = "";
        mWdFacesVersion = wdFacesVersion;

    }
    
    /**
     * @param minimizeClassFiles The minimizeClassFiles to set.
     */
    private void setMinimizeClassFiles(String minimizeClassFiles) {
        if(minimizeClassFiles == null) minimizeClassFiles = "";
        mMinimizeClassFiles = minimizeClassFiles;
    }

    // ---[ parse properties ] ---------------------------------------
    /**
     * Reads extensible properties such as minimizeclassfiles.
     * @param rootElement
     */
    private void parseProperties(Element rootElement) {
        // Every "properties" element is read in order; when several contain the same key, the last
        // one's value wins both in the map and in the fields.
        NodeList nodeList = getReadAccess().getNodesFromPath(rootElement, new String[]{"properties"});
        
        String value = "";
        Map<String,String> properties = new HashMap<String,String>();
        Node node, childNode;
        for (int i=0;i<nodeList.getLength();i++) {
            node = nodeList.item(i);
            // Each of the three known children is optional; a missing child leaves its field and
            // map entry as they were.
            if (node.hasChildNodes()) {
                childNode = getReadAccess().getChildNode(node, "projectVersion");
                if (childNode != null) {    
                    value = getReadAccess().getValue(childNode);
                    // The map keeps the raw text while the setter converts it to an int for
                    // getProjectVersion.
                    properties.put("projectVersion",value);  
                    setProjectVersion(value);
                }
                childNode = getReadAccess().getChildNode(node, "minimizeClassFiles");
                if (childNode != null) {    
                    value = getReadAccess().getValue(childNode);
                    properties.put("minimizeClassFiles",value);  
                    setMinimizeClassFiles(value);
                }
                childNode = getReadAccess().getChildNode(node, "wdFacesVersion");
                if (childNode != null) {    
                    value = getReadAccess().getValue(childNode);
                    properties.put("wdFacesVersion",value);  
                    setWdFacesVersion(value);
                }
            }
        }
        // Replaces the whole map, so only keys found in this parse remain.
        setProperties(properties);
    }
    
}
