package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.common.services.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The code templates of the files of an application; each is a text file next to this class, in
 * which <code>${token}</code> stands for the value of the token.
 */
public enum CodeTemplates {

	CONTROLLER("controller.js"), //$NON-NLS-1$
	JS_VIEW_MOBILE("view.mobile.js"), //$NON-NLS-1$
	JS_VIEW_DESKTOP("view.desktop.js"), //$NON-NLS-1$
	XML_VIEW_MOBILE("view.mobile.xml"), //$NON-NLS-1$
	XML_VIEW_DESKTOP("view.desktop.xml"), //$NON-NLS-1$
	JSON_VIEW_MOBILE("view.mobile.json"), //$NON-NLS-1$
	JSON_VIEW_DESKTOP("view.desktop.json"), //$NON-NLS-1$
	HTML_VIEW_MOBILE("view.mobile.html"), //$NON-NLS-1$
	HTML_VIEW_DESKTOP("view.desktop.html"), //$NON-NLS-1$
	INDEX_VIEW_MOBILE("indexview.mobile.js"), //$NON-NLS-1$
	INDEX_VIEW_DESKTOP("indexview.desktop.js"), //$NON-NLS-1$
	INDEX_HTML_MOBILE("index.mobile.html"), //$NON-NLS-1$
	INDEX_HTML_DESKTOP("index.desktop.html"); //$NON-NLS-1$

	private final String mFileName;

	private CodeTemplates(String fileName) {
		mFileName = fileName;
	}

	/**
	 * The template with the tokens replaced by their values and with the line delimiter of the
	 * project.
	 */
	public String getCodeTemplate(Map<String, String> tokens, IProject project) {
		String template;
		// Resolved next to this class, for example
		// com/sap/ide/ui5/app/services/templates/index.mobile.html.
		InputStream stream = CodeTemplates.class.getResourceAsStream("templates/" + mFileName); //$NON-NLS-1$
		if (stream == null) {
			// A missing template is a packaging error and fails unchecked.
			throw new IllegalStateException("Missing code template " + mFileName); //$NON-NLS-1$
		}
		try {
			template = FileUtils.convertStreamToString(stream);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read code template " + mFileName, e); //$NON-NLS-1$
		}
		// Replacement is literal, not a regex, in map order. Tokens without a value stay as
		// written.
		for (Map.Entry<String, String> token : tokens.entrySet()) {
			template = template.replace("${" + token.getKey() + "}", token.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Runs after token replacement, so newlines inside values are converted too. With "\r\n",
		// "a\nb" becomes "a\r\nb".
		return template.replace("\n", FileUtils.getLineDelimiterAccordingToPreferences(project)); //$NON-NLS-1$
	}
}
