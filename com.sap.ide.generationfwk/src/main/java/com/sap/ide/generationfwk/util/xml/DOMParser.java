/*
 * Wraps a JAXP DocumentBuilder, configured once in the constructor for validation and whitespace
 * handling, to read XML from plain, jar or zip-contained URLs into DOM documents. Each parse call
 * opens the stream, sets the source's folder as the system id, installs a fresh entity resolver on
 * the shared builder, and closes the document stream afterwards. External entities are served from
 * a supplied DTD, from a location resolved against the document's folder, or as a bare XML
 * declaration so that nothing outside is fetched. Parser errors and warnings go to the optional
 * ILogging, and fatal errors abort the parse.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser {
    
    private final static Location TRACE_LOCATION = Location.getLocation(DOMParser.class.getName());
    
    /**
     * Returned for resolved entities when no DTD is read, so the parser gets only an XML
     * declaration instead of loading the external reference.
     */
    private static final String XML_HEADER = "<?xml version='1.0' encoding='UTF-8'?>";
    
    /**
     * Both parse methods share this builder, and each call replaces its entity resolver, so the
     * latest call's resolver is the one in force; two parse calls must not use it at once.
     */
    private DocumentBuilder mDocumentBuilder;

    private ILogging mLogging;

    /**
     * Installed only when logging is present; errors and warnings are reported and parsing
     * continues, while fatal errors are rethrown and end the parse.
     */
    private class ErrorHandler implements org.xml.sax.ErrorHandler {

        private ILogging logging;

        private ErrorHandler(ILogging logging) {
            this.logging = logging;
        }

        public void error(SAXParseException exception) throws SAXException {
            logging.printMessage(1, "Error during validation of XML document");
            printParserStackTrace(exception);
        }

        public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
        }

        public void warning(SAXParseException exception) throws SAXException {
            logging.printMessage(1, "Warning during validation of XML document");
            printParserStackTrace(exception);
        }

        /**
         * Renders the stack trace into a string so it can pass through the logging interface as
         * one message.
         */
        private void printParserStackTrace(Exception exception) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            logging.printMessage(1, stringWriter.toString());
            try {
                stringWriter.close();
                printWriter.close();
            } catch (IOException e) {}
        }

    }

    public DOMParser(boolean validating, boolean ignoringWhiteSpaces) throws Exception {
        this(validating, ignoringWhiteSpaces, null);
    }

    /**
     * Logging must be set before the builder is configured, because the error handler chosen below
     * reads it through getLogging.
     */
    public DOMParser(boolean validating, boolean ignoringWhiteSpaces, ILogging logging) throws Exception {
        setLogging(logging);
        DocumentBuilderFactory documentBuilderFactory = getDocumentBuilderFactory();
        documentBuilderFactory.setValidating(validating);
        documentBuilderFactory.setIgnoringElementContentWhitespace(ignoringWhiteSpaces);
        mDocumentBuilder = documentBuilderFactory.newDocumentBuilder();

        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("Using DocumentBuilder " + mDocumentBuilder.getClass().getName());
        }

        if (getLogging() != null) {
            mDocumentBuilder.setErrorHandler(new ErrorHandler(getLogging()));
        } else {
            // Without logging, no handler of this class is installed.
            mDocumentBuilder.setErrorHandler(null);
        }
    }

    /**
     * Parses the configuration file and returns a DOM-document containing the
     * DOM representation of the configuration file. When validating, entities
     * are resolved from the given DTD URL.
     * 
     */
    public final Document parse(final URL url, final URL dtdURL) throws Throwable {
        InputStream inputStream = null;
        String fileName = null;
        String folderName = null;

        Document document = null;

        // A null URL fails with a RuntimeException before any stream is opened.
        if (url == null) {
            throw new RuntimeException("Error in method parse: URL is null");
        }

        // For "jar:file:/x/a.jar!/conf/c.xml", getFile yields "file:/x/a.jar!/conf/c.xml", so the
        // folder becomes "jar:file:/x/a.jar!/conf/"; for "file:/d/c.xml" it becomes "file:/d/".
        // With no slash, the folder is just the prefix.
        fileName = url.getFile();
        try {
            if (url.getProtocol().equalsIgnoreCase("jar")) {
                URLConnection connection = url.openConnection();
                // Caching is turned off so this read does not reuse a connection cached for the
                // jar.
                connection.setUseCaches(false);
	
                inputStream = connection.getInputStream();
                folderName = "jar:" + fileName.substring(0, fileName.lastIndexOf("/") + 1);
            } else {
                inputStream = url.openStream();
                folderName = "file:" + fileName.substring(0, fileName.lastIndexOf("/") + 1);
            }

            InputSource inputSource = new InputSource(inputStream);
            // The parser resolves relative references in the document against this folder system
            // id.
            inputSource.setSystemId(folderName);
            
            // Copied into finals because the anonymous resolver below can capture only effectively
            // final locals.
            final boolean isValidating = getDocumentBuilder().isValidating();
            final URL dtd = dtdURL;
            getDocumentBuilder().setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(final String publicId, final String systemId) throws SAXException, IOException {
                    // Only when validating, every external entity, whatever its ids, is read from
                    // the single DTD URL; otherwise the bare header is returned.
                    if (isValidating && dtd != null) {
                        InputStream inputStream;
                        URLConnection connection = dtd.openConnection();
                        connection.setUseCaches(false);
                        inputStream = connection.getInputStream();
                        return new InputSource(inputStream);
                    }
                    return new InputSource(new StringReader(XML_HEADER));
                }
            });

            document = getDocumentBuilder().parse(inputSource);
        } 
        finally {
            // Runs whether parsing succeeds or throws; only the document stream is closed here.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return document;
    }

    /**
     * Parses the configuration file and returns a DOM-document containing the
     * DOM representation of the configuration file. The file can be in a ZIP
     * file.
     * 
     */
    public final Document parseUsingZipFile(final URL url) throws Throwable {
        InputStream inputStream = null;
        String fileName = null;
        String folderName = null;

        Document document = null;

        // Unlike parse, a null URL here raises a NullPointerException.
        if (url == null) {
            throw new NullPointerException("Error in method parseConfigurationFile: URL is null");
        }

        fileName = url.getFile();
        try {
        	if (url.getProtocol().equalsIgnoreCase("jar")) {
                // Jar URLs skip URLConnection and read the entry through
                // getInputStreamForFileInJar.
                inputStream = getInputStreamForFileInJar(fileName);
                folderName = "jar:" + fileName.substring(0, fileName.lastIndexOf("/") + 1);
            } else {
                inputStream = url.openStream();
                folderName = "file:" + fileName.substring(0, fileName.lastIndexOf("/") + 1);
            }
            
            final InputSource inputSource = new InputSource(inputStream);
            inputSource.setSystemId(folderName);
            // Base for resolving entity system ids: "c.dtd" against "jar:file:/x/a.jar!/conf/"
            // gives "jar:file:/x/a.jar!/conf/c.dtd", and an absolute system id replaces the base.
            final URL baseURL = new URL(folderName);
            
            final boolean isValidating = getDocumentBuilder().isValidating();
            getDocumentBuilder().setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(final String publicId, final String systemId) throws SAXException, IOException {
                    // The URL is built before the validation check, so a malformed system id
                    // throws even when not validating.
                    URL url = new URL(baseURL, systemId);
                    InputStream inputStream = null;
                    if (isValidating) {
                        if (url.getProtocol().equalsIgnoreCase("jar")) {
                            try{
                                inputStream = getInputStreamForFileInJar(url.getFile());
                            } catch(Exception e) {
                                // A jar entity that cannot be opened is logged and replaced by the
                                // bare header so parsing continues; a failing openStream on other
                                // protocols propagates instead.
                                TRACE_LOCATION.catching(e);
                                TRACE_LOCATION.errorT("Getting InputStream for " + url.getFile().toString()
                                        + " is determined with an exception (" + e.getClass().getName() + ": " + e.getMessage() + ")", new Object[] {e});
                                return new InputSource(new StringReader(XML_HEADER));
                            }
                        } else {
                            inputStream = url.openStream();
                        }
                        return new InputSource(inputStream);
                    }
                    return new InputSource(new StringReader(XML_HEADER));
                }
            });

            document = getDocumentBuilder().parse(inputSource);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return document;
    }

   /**
    * Opens a stream for an entry of a jar URL file name of the form "jar-url!/entry".
    */
   private InputStream getInputStreamForFileInJar(String fileName) throws Exception {
       ZipFile zipFile = null;
       InputStream inputStream = null;
       try {

           // For "file:/x/a.jar!/conf/c.xml", the '!' sits at index 13.
           int index = fileName.indexOf('!');
           if (index == -1) {
               throw new MalformedURLException("no ! found in url file name: " + fileName);
           }

           // Post-increment: the archive URL takes the text before '!' ("file:/x/a.jar"), then
           // index moves onto the '/' that follows it.
           URL jarFileURL = new URL(fileName.substring(0, index++));

           if (jarFileURL.getProtocol().equalsIgnoreCase("file")) {
               File jarFile = new File(jarFileURL.getFile());
               zipFile = new ZipFile(jarFile);
               // index + 1 skips that '/', which leaves the entry name "conf/c.xml".
               String entryName = fileName.substring(index + 1, fileName.length());
               ZipEntry zipEntry = zipFile.getEntry(entryName);
               // The returned stream belongs to the caller, which closes it in its finally block.
               inputStream = zipFile.getInputStream(zipEntry);
           } else {
               inputStream = jarFileURL.openStream();
           }
       } catch (Throwable e) {
           throw e;
       }

       return inputStream;
   }

   private DocumentBuilder getDocumentBuilder() {
       return mDocumentBuilder;
   }

   public String getDocumentBuilderName(){
       if (getDocumentBuilder()!=null){
           return getDocumentBuilder().getClass().getName();
       }

       // Gives an empty string when no builder is set.
       return "";
   }

   private DocumentBuilderFactory getDocumentBuilderFactory() {
       // Each parser instance gets a new factory, and its implementation class is traced at debug
       // level.
       DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
       if (TRACE_LOCATION.beDebug()) {
           TRACE_LOCATION.debugT("Using DocumentBuilderFactory " + documentBuilderFactory.getClass().getName()); 
       }
       return documentBuilderFactory;
   }

    public final ILogging getLogging() {
        return mLogging;
    }

    protected final void setLogging(ILogging logging) {
        this.mLogging = logging;
    }
}
