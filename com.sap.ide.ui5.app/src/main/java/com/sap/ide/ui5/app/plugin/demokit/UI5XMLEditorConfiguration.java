/*
 * Hooks the Demokit quick assist into the structured XML editor by wrapping the quick assist
 * processor that the inherited XML configuration already supplies.
 */
package com.sap.ide.ui5.app.plugin.demokit;

import org.eclipse.jface.text.quickassist.IQuickAssistAssistant;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.wst.xml.ui.StructuredTextViewerConfigurationXML;

/**
 * Configuration of the XML Editor in the UI5 Plug-in
 */
@SuppressWarnings("restriction")
public class UI5XMLEditorConfiguration extends StructuredTextViewerConfigurationXML {
	@Override
	public IQuickAssistAssistant getQuickAssistAssistant(ISourceViewer sourceViewer) {
		IQuickAssistAssistant quickAssistAssistant = super.getQuickAssistAssistant(sourceViewer);
		IQuickAssistProcessor assistProcessor = quickAssistAssistant.getQuickAssistProcessor();
		// The existing processor, possibly null, becomes the delegate, so its proposals still
		// appear after the Demokit one instead of being dropped.
		quickAssistAssistant.setQuickAssistProcessor(new DemokitXMLQuickAssistProcessor(assistProcessor));
		return quickAssistAssistant;
	}
}
