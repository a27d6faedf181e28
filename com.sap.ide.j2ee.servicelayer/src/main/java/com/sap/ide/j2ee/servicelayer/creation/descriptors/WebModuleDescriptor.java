package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor;

/**
 * used for ear file meta data creation
 */
public class WebModuleDescriptor implements IWebModuleDescriptor {
	
  private String contextRoot;
  private String altDD;
  private String uri;
  
  /**
   * get a new WebModule descriptor for the given project
   */
  public WebModuleDescriptor (IJ2EEProject prj) {
	// The context root defaults to the project name; the URI stays null until setUri is called.
	this.contextRoot = prj.getProject().getName();
	this.altDD = null;
  }

	/**
	 * Constructor for WebModuleDescriptor.
	 */
	public WebModuleDescriptor(String contextRoot, String uri, String altDD) {
		super();
		this.contextRoot = contextRoot;
		this.uri = uri;
		this.altDD = altDD;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#getContextRoot()
	 */
	public String getContextRoot() {
		return contextRoot;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.core.common.descriptor.IEarModuleDescriptor#getKind()
	 */
	public int getKind() {
		// Fixed module kind constant reported to EAR metadata creation.
		return 8;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#getAltDd()
	 */
	public String getAltDd() {
	  	return altDD;	
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#getUri()
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#setContextRoot(String)
	 * used in creating EAR files
	 */
	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#setUri(String)
	 * used in creating EAR files
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.ear.descriptor.IWebModuleDescriptor#setAltDd(String)
	 * used in creating EAR files
	 */
	public void setAltDd(String altDd) {
		this.altDD = altDd;
	}

}
