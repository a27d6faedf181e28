/*
 * Runs a generation unit that is an XSLT stylesheet against an XML data source taken from the
 * generation context. Each execute call stores the context, template, output path and code body in
 * the inherited fields, compiles the stylesheet at the template's file path with a fresh JAXP
 * TransformerFactory, and passes every context entry to it as a stylesheet parameter. It then
 * reads the data source under "xmlDataSource", which may be a String, InputStream, Source or
 * Reader, and transforms it either into a returned string or into the output file. The code body
 * is stored but does not affect the transformation.
 */
package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;
import com.sap.ide.generationfwk.configuration.template.ITemplate;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.util.dir.DirectoryCreationService;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Generation task implementation for XSLT as generation unit.
 */
public class GenerationTaskXSLT extends GenerationTaskBase {
    
    /**
     * Trace location for this class.
     */
    private static final Location TRACE_LOCATION = Location
            .getLocation(GenerationTaskXSLT.class.getName());
    
    /**
     * Constant used to address the fact that an XML data source should be used
     * (within the generation context) for an XSLT based generation.
     */
    public static final String CONTEXT_ID_XML_DATA_SOURCE = "xmlDataSource";
    
    /**
     * Member keeping the generation unit instance. 
     */
    private ITemplate mTemplate = null;
    
    /**
     * Constructor.
     * 
     * @param i_environment
     *            environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG)
     */
    public GenerationTaskXSLT(final int i_environment) {
        super(i_environment);
    }

    /**
     * Constructor.
     * 
     * @param i_environment
     *            environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG)
     * @param i_logging
     *            Logging framework instance for message and logging across all
     *            processing.
     */
    public GenerationTaskXSLT(final int i_environment, final ILogging i_logging) {
        super(i_environment, i_logging);
    }
    
    /**
     * {@inheritDoc}
     */
    public String getType() {
        // This type string tells callers which kind of generation unit the task expects.
        return GENERATION_TASK_TYPE_XSLT_TEMPLATE;
    }
    
    /**
     * {@inheritDoc}
     */
    public final String executeTransient(
            final IGenerationUnit i_generationUnit, final Map i_context)
            throws Exception {

        /***********************/
        /* Call implementation */
        final String lResult = this.executeTransient(i_generationUnit, i_context, null);
        /***********************/

        /* Result of the call is returned */
        return lResult;
    }    

    /**
     * {@inheritDoc}
     */
    public final String executeTransient(
            final IGenerationUnit i_generationUnit, 
            final Map i_context, 
            final String i_codeBody)
            throws Exception {

        // The fields are set first because the code below reads them back through the getters; the
        // output path is empty because no file is written.
        setContext(i_context);
        // The cast throws ClassCastException if the unit is not an ITemplate.
        setTemplate((ITemplate)i_generationUnit);
        setOutputPath("");
        setCodeBody(i_codeBody);
        
        String lOutputString = "";
        
        /* Collects the transformation output */
        final StringWriter lResultWriter = new StringWriter();
        
        /* Create transformer factory */
        final TransformerFactory lTransformerFactory = TransformerFactory
                .newInstance();
            
        /* Get XSLT as model for transformer */ 
        final Transformer lTransformer = lTransformerFactory
                .newTransformer(new StreamSource(getTemplate().getFilePath()));
        
        /* Fill template parameters with context objects */ 
        final Iterator lKeyIterator = getContext().keySet().iterator();
        
        String lKey = "";
        
        // Every entry becomes a parameter, including the data source entry itself; a key that is
        // not a String throws ClassCastException at the cast.
        while (lKeyIterator.hasNext()) {
            
            lKey = (String) lKeyIterator.next();
            // Parameter names are the context keys, so a key "className" is read in the stylesheet
            // by an xsl:param named className.
            lTransformer.setParameter(lKey, getContext().get(lKey));
        }
        
        // The data source is looked up only after the stylesheet is compiled and the parameters
        // are set, so a stylesheet error is reported before a missing data source.
        final Object lXmlDataSource = getContext().get(CONTEXT_ID_XML_DATA_SOURCE);
        
        // Null covers both an absent key and a key mapped to null.
        if (lXmlDataSource == null) {
            
            throw new Exception("Required attribute " 
                    + CONTEXT_ID_XML_DATA_SOURCE 
                    + " is not set");
        }
            
        // StreamSource treats a String as a system id, a URI or file path, not as XML text.
        if (lXmlDataSource instanceof String) {            
            
            lTransformer.transform(
                    new StreamSource((String) lXmlDataSource), 
                    new StreamResult(lResultWriter));
            
        } else if (lXmlDataSource instanceof InputStream) {
            
            lTransformer.transform(
                    new StreamSource((InputStream) lXmlDataSource), 
                    new StreamResult(lResultWriter));

        } else if (lXmlDataSource instanceof Source) {

            // A ready Source, for example a DOMSource, is passed on unchanged.
            lTransformer.transform(
                    ((Source) lXmlDataSource), 
                    new StreamResult(lResultWriter));
            
        } else if (lXmlDataSource instanceof Reader) {
            
            lTransformer.transform(
                    new StreamSource((Reader) lXmlDataSource), 
                    new StreamResult(lResultWriter));

        } else {
        
            // Any other type is rejected with its class name in the message.
            throw new Exception("XML data source is of type " 
                    + lXmlDataSource.getClass().getName() 
                    + " and not of required type java.io.InputStream, java.io.Reader, avax.xml.transform.Source or java.lang.String");
        }
        
        lOutputString = lResultWriter.toString();
        
        // Test mode prints the result but the transformation still runs and the result is
        // returned.
        if (isTestMode()) {
            System.out.println(lOutputString);
        }
        
        return lOutputString;        
    }
    
    /**
     * {@inheritDoc}
     */
    public final void executePersistent(
            final IGenerationUnit i_generationUnit, 
            final Map i_context, 
            final String i_outputPath)
            throws Exception {
    
        // Delegates with a null code body.
        this.executePersistent(
                i_generationUnit, i_context, i_outputPath, null);
    }
    
    /**
     * {@inheritDoc}
     */
    public final void executePersistent(
            final IGenerationUnit i_generationUnit, 
            final Map i_context, 
            final String i_outputPath,
            final String i_codeBody)
            throws Exception {
    
        setContext(i_context);
        setTemplate((ITemplate)i_generationUnit);
        // The normalized path is used for directory creation below, while the StreamResult targets
        // receive i_outputPath as passed.
        setOutputPath(i_outputPath);
        setCodeBody(i_codeBody);
        
        /* Check file path length requirements */
        checkFilePathLength(i_outputPath);        
        
        /* Create transformer factory */
        final TransformerFactory lTransformerFactory = TransformerFactory
                .newInstance();
            
        /* Get XSLT as model for transformer */ 
        final Transformer lTransformer = lTransformerFactory
                .newTransformer(new StreamSource(getTemplate().getFilePath()));
        
        /* Fill template parameters with context objects */ 
        final Iterator lKeyIterator = getContext().keySet().iterator();
        
        String lKey = "";
        
        while (lKeyIterator.hasNext()) {
            
            lKey = (String) lKeyIterator.next();
            lTransformer.setParameter(lKey, getContext().get(lKey));
        }
        
        final Object lXmlDataSource = getContext().get(CONTEXT_ID_XML_DATA_SOURCE);
        
        // This check runs before the test mode branch, so a missing data source fails even in test
        // mode; a data source of the wrong type is detected only outside test mode.
        if (lXmlDataSource == null) {
            
            throw new Exception("Required attribute " 
                    + CONTEXT_ID_XML_DATA_SOURCE 
                    + " is not set");
        }
        
        // Test mode skips directory creation and the transformation.
        if (isTestMode() == false) {

            /* Create missing output directories */
            final int lIndex = getOutputPath().lastIndexOf('/');

            // For "out/xml/a.xml" lastIndexOf('/') is 7 and "out/xml" is created; a path without
            // '/' creates nothing.
            if (lIndex != -1) {
                DirectoryCreationService.createDirectory(getOutputPath()
                        .substring(0, lIndex));
            }        
            
            if (lXmlDataSource instanceof String) {            
                
                // StreamResult(String) takes the path as a system id, and the transformer itself
                // writes the file.
                lTransformer.transform(
                        new StreamSource((String) lXmlDataSource), 
                        new StreamResult(i_outputPath));
                
            } else if (lXmlDataSource instanceof InputStream) {
                
                lTransformer.transform(
                        new StreamSource((InputStream) lXmlDataSource), 
                        new StreamResult(i_outputPath));
    
            } else if (lXmlDataSource instanceof Source) {
    
                lTransformer.transform(
                        ((Source) lXmlDataSource), 
                        new StreamResult(i_outputPath));
                
            } else if (lXmlDataSource instanceof Reader) {
                
                lTransformer.transform(
                        new StreamSource((Reader) lXmlDataSource), 
                        new StreamResult(i_outputPath));
    
            } else {
            
                // This rejection comes after the directories were created, so they can exist
                // without an output file.
                throw new Exception("XML data source is of type " 
                        + lXmlDataSource.getClass().getName() 
                        + " and not of required type java.io.InputStream, java.io.Reader, avax.xml.transform.Source or java.lang.String");
            }
        } else {
        
            // The notice is printed only for environment values 1 and 3.
            if ((getEnvironment() == 1)
                    || (getEnvironment() == 3)) {
    
                System.out.println("!!! Test mode, no generation !!!");
            }
        }
    }    

    /***************************************************************************
     * Getter/Setter
     **************************************************************************/
    
    /**
     * Getter for generation unit instance.
     * 
     * @return generation unit instance
     */
    public final ITemplate getTemplate() {

        // Returns the template from the most recent execute call, or null before any call.
        return this.mTemplate;
    }

    /**
     * Setter for generation unit instance.
     * 
     * @param i_template
     *            generation unit instance
     */
    private void setTemplate(final ITemplate i_template) {
        this.mTemplate = i_template;
    }    
}
