package com.sap.ide.es.ws.dtrtconverter.extensions;

import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This is the implementation of the ANT task that converts
 * the design-time web service metamodel to runtime descriptors.
 *
 */
	public class WSRTDesriptorsBuildController extends Task {
	
		// Properties
		private String srcpath;
		/**
		 * Each property is set by Ant from the task attribute of the same name and can be null
		 * when that attribute is missing.
		 */
		private String output;
		private String projectname;
		
	/**
	 * Constructor
	 */
	public WSRTDesriptorsBuildController() {
	}

	/**
	 * A method to perform the extension functionality
	 */
	public void execute() throws BuildException {
		try {
			// If any attribute is missing, convert returns without doing anything, so the task
			// succeeds without converting.
			DCBuildController.convert(getSrcpath(), 
									  getOutput(), 
									  getProjectname());
		} catch (ConversionException e) {
			// The cause is kept, so the underlying metamodel error stays visible in the build
			// failure.
			throw new BuildException("DT MM to RT MM transformation of WebServices failed!\n" + e.getMessage(), e);
		}
	}
	
	/**
	 * @param output The output to set.
	 */
	public void setOutput(String output) {
		this.output = output;
	}
	
	/**
	 * @return Returns the output.
	 */
	private String getOutput() {
		return output;
	}
	
	/**
	 * @param projectname The projectname to set.
	 */
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	
	/**
	 * @return Returns the projectname.
	 */
	private String getProjectname() {
		return projectname;
	}
	
	/**
	 * @param srcpath The srcpath to set.
	 */
	public void setSrcpath(String srcpath) {
		this.srcpath = srcpath;
	}
	
	/**
	 * @return Returns the srcpath.
	 */
	private String getSrcpath() {
		return srcpath;
	}
	
}
