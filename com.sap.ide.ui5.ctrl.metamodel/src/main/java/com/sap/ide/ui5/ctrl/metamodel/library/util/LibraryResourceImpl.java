/*
 * EMF resource that reads and writes library XML through translators and picks its root translator
 * from the URI's file extension. Its public id, system id and doctype are all null. Its default
 * version id of 10 applies only on save when no version was set.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.translator.LibraryTranslator;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class LibraryResourceImpl extends TranslatorResourceImpl {

	private static final Set<String> NO_EVENT_MODELS = new HashSet<String>();
	private IDOMModel domModel;
	private final Renderer mRenderer;

	public LibraryResourceImpl(final URI uri, final Renderer renderer) {
		super(uri, renderer);
		mRenderer = renderer;
	}

	@Override
	protected String getDefaultPublicId() {
		return null;
	}

	@Override
	protected String getDefaultSystemId() {
		return null;
	}

	/**
	 * Get the default version id, this will only be used on a save, if
	 * there was no versionID set programmatically.
	 * @return default versionID
	 */
	@Override
	protected int getDefaultVersionID() {
		return 10;
	}

	@Override
	public String getDoctype() {
		return null;
	}

	// For using GenericTranslators
	@Override
	public Translator getRootTranslator() {
		// The URI must have a file extension, since fileExtension() returns null otherwise. The
		// checks use endsWith, so "library" and "xlibrary" both select the Library root. An
		// extension ending in "control" selects Control, one ending in "type" selects the
		// "simple-type" path, and any other extension falls through to Interface. Because the
		// translator instance is shared, alternating between file kinds rebuilds it each time.
		if (uri.fileExtension().endsWith("library")) {
			return LibraryTranslator.getInstance("library", LibraryPackage.eINSTANCE.getLibrary());
		}
		if (uri.fileExtension().endsWith("control")) {
			return LibraryTranslator
					.getInstance("control", LibraryPackage.eINSTANCE.getControl());
		}
		if (uri.fileExtension().endsWith("type")) {
			return LibraryTranslator.getInstance("simple-type",
					LibraryPackage.eINSTANCE.getSimpleType());
		}
		else {
			return LibraryTranslator.getInstance("interface",
					LibraryPackage.eINSTANCE.getInterface());
		}
	}

}
