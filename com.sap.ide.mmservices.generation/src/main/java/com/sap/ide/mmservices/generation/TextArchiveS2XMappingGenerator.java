/*
 * Writes the Properties found under CONTEXT_ID_S2X_MAPPING in the parameter map to outputPath in
 * the standard properties text format; setLogging only keeps the logging object it is given.
 */
package com.sap.ide.mmservices.generation;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

public class TextArchiveS2XMappingGenerator implements ILoggingConsumer {
    
	private ILogging mLogging;
    
	/**
	 * Stores the s2x mapping properties passed in the parameters to the given output file.
	 */
	public void generate(Map parameters, String outputPath) {
		// A missing entry leaves null here, and the store call then fails inside the try.
		Properties s2xMapping = (Properties) parameters.get(IGenerationConstants.CONTEXT_ID_S2X_MAPPING);
		
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
			// The unit id becomes the leading comment line, ahead of a timestamp comment and the
			// escaped key=value lines.
			s2xMapping.store(fileOutputStream, IGenerationConstants.GENERATION_UNIT_ID_TEXT_ARCHIVE_S2X_MAPPING);
			fileOutputStream.close();
		} catch (Exception e) {
			// Any failure, such as a missing directory, reaches the caller as an unchecked
			// exception that names the path.
			throw new RuntimeException("Could not create " + outputPath, e);
		}
	}
    
	//@see com.sap.ide.generationfwk.logging.ILoggingConsumer#setLogging(com.sap.ide.generationfwk.logging.ILogging)
	public void setLogging(ILogging logging) {
		mLogging = logging;
	}
}
