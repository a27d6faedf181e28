/*
 * Describes a template generation unit: where the template lives, which file it writes, its
 * encoding, and a helper object offered to it.
 */
package com.sap.ide.generationfwk.configuration.template;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;

public interface ITemplate extends IGenerationUnit {
	static final String CONTEXT_ID_TEMPLATE_HELPER = "helper";

	String getPath();

	String getSourceType();

	String getFileName();

	String getFilePath();

	String getTemplateHelperClassName();

	Object getTemplateHelperObject();
	
	String getTemplateEncoding();
}
