/*
 * Server view of an EAR project that keeps one engine descriptor model and one aliases model per
 * nature instance. Both models are created on first request inside synchronized getters, and
 * getDeploymentDescriptor returns the same engine model.
 */
package com.sap.ide.j2ee.adapter.ext.ear.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.ext.core.archive.impl.SapArchiveProjectNature;
import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.IDataSource;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.ear.earNature: the server's view of an enterprise
 * application project (engine descriptor, data source aliases) and its archive settings.
 */
public class SapEarProjectNature extends SapArchiveProjectNature implements ISapEarProject {

	/**
	 * Null until the first call to its getter; afterwards the same instance is returned.
	 */
	private ApplicationJ2eeEngineModel engine;
	private DataSourceAliasesModel aliases;

	public SapEarProjectNature() {
		super("jst.ear", BasicConstants.NATURE.EAR_EXT, "META-INF/application-j2ee-engine.xml", "application-j2ee-engine", "ear");
	}

	public synchronized IApplicationJ2eeEngine getApplicationJ2eeEngine() {
		if (engine == null) {
			engine = new ApplicationJ2eeEngineModel(descriptorFile());
		}
		return engine;
	}

	public synchronized IDataSource getDataSourceAliases() {
		if (aliases == null) {
			// Read from META-INF/data-source-aliases.xml in the project's component.
			aliases = new DataSourceAliasesModel(componentFile("META-INF/data-source-aliases.xml"));
		}
		return aliases;
	}

	/**
	 * Overridden so that the generic descriptor and getApplicationJ2eeEngine share one model
	 * object.
	 */
	public IDeploymentDescriptor getDeploymentDescriptor() {
		return getApplicationJ2eeEngine();
	}

}
