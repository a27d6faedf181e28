/*
 * Maps workspace resources to Selena unique names for file and folder entities, through one lazily
 * created instance. Each resource becomes a name in the DataModel domain and FileAndFolder
 * subdomain, keyed by its project-relative path and resource name. ProjectBrowserTreeLabels reads
 * the same constants and the data source property to recognise these entities and choose folder or
 * file icons.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.datasource.DataSourceManagement;
import com.tssap.selena.model.extension.datasource.IDataSourceManagement;
import com.tssap.selena.model.extension.datasource.IDataSourceMapper;

import org.eclipse.core.resources.IResource;

public class WDDataSourceManagement extends DataSourceManagement {

	static final String DOMAIN_STRING = "DataModel";
	static final String SUBDOMAIN_STRING = "FileAndFolder";
	
	public static final String OBJECT_PROPERTY_NAME__DATA_SOURCE = "FileAndFolderDataSource";

	private static WDDataSourceManagement singleInstance;
	private IDataSourceMapper dataSourceMapper;

	/**
	 * Private constructor (single instance).
	 */
	private WDDataSourceManagement() {}

	/**
	 * Singleton implementation.
	 * 
	 * @return DataSourceManagement
	 */
	public static IDataSourceManagement getInstance() {
		// Created on the first call; later calls return that same instance.
		if (singleInstance == null) {
            singleInstance = new WDDataSourceManagement();
		}

		return singleInstance;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tssap.selena.model.extension.datasource.DataSourceManagement#createUniqueNameFromDataSource(org.eclipse.core.resources.IResource)
	 */
	protected UniqueName createUniqueNameFromDataSource(IResource dataSource) {

        String domain = DOMAIN_STRING;
	    String subdomain = SUBDOMAIN_STRING;
	    String location = dataSource.getProjectRelativePath().toString();
	    String name = dataSource.getName();
	    String[] parameters = null;
	    
	    UniqueName uniqueName = ModelAccess.createUniqueName(domain, subdomain, location, name, parameters);
	    
	    return uniqueName;
	    
	}

	/*
	 * (non-Javadoc)
	 * @see com.tssap.selena.model.extension.datasource.DataSourceManagement#getDataSourceMapper()
	 */
	protected IDataSourceMapper getDataSourceMapper() {
		return null;
		
	}

}
