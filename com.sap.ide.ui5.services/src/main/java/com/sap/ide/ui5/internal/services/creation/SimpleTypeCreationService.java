/*
 * Creates the XML definition file for a new simple type when that file is missing. The file name
 * comes from SimpleTypeService and uses only the bare type name. The name written inside the file
 * is prefixed with the package turned into slash form. The generated content has an empty author,
 * documentation text from Messages, and the core string type as its base type. Any exception is
 * stored as an error status through setMessage and is not thrown.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.SimpleTypeService;
import com.sap.ide.ui5.services.creation.ISimpleTypeCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class SimpleTypeCreationService extends AbstractService implements ISimpleTypeCreationService {
	
	private final String mSimpleTypeName;
	private final String mSimpleTypePackage;
	private final IFolder mSimpleTypeFolder;

	public SimpleTypeCreationService(final String simpleTypeName, 
		final String simpleTypePackage, final IFolder simpleTypeFolder) {
		mSimpleTypeName = simpleTypeName;
		mSimpleTypePackage = simpleTypePackage;
		mSimpleTypeFolder = simpleTypeFolder;
	}

	@Override
	protected void doExecute() {
		try {
			// The file name is derived from the bare type name alone, so the package affects only
			// the text inside the file and not its location within mSimpleTypeFolder.
			String simpleTypeFileName = SimpleTypeService.getSimpleTypeFileName(mSimpleTypeName);
			IFile simpleTypeFile = mSimpleTypeFolder.getFile(simpleTypeFileName);
			// An existing file is left untouched, so running the service again does not overwrite
			// user edits.
			if (!simpleTypeFile.exists()) {
				// Dots become slashes in the prefix. Package "a.b" with type "T" gives "a/b/T" as
				// the name written into the file.
				String simpleTypeNamePrefix = mSimpleTypePackage.replace('.', '/');
				// An empty package leaves the bare name, which avoids a leading slash such as
				// "/T".
				if (simpleTypeNamePrefix.length() > 0) {
					// prefix the simple type name with its package path
					FileUtils.createOrUpdateFile(simpleTypeFile, 
						createSimpleTypeBaseContent(simpleTypeNamePrefix + "/" + mSimpleTypeName), 
						new NullProgressMonitor());
				} else {
					FileUtils.createOrUpdateFile(simpleTypeFile, 
						createSimpleTypeBaseContent(mSimpleTypeName), 
						new NullProgressMonitor());
				}
			}
		} catch (Exception e) {
			// Every exception in the block is recorded as an error status instead of propagating
			// out of doExecute.
			setMessage(new Status(IStatus.ERROR,
				"com.sap.ide.ui5.services", e.getMessage(), e));
		}
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	private String createSimpleTypeBaseContent(final String simpleTypeName) {
		StringBuilder buf = new StringBuilder();
		String lineDelimiter = 
			FileUtils.getLineDelimiterAccordingToPreferences(mSimpleTypeFolder);
		buf.append("<?xml version=\"1.0\" ?>").append(lineDelimiter);
		buf.append("<simple-type xmlns=\"http://www.sap.com/sap.ui.library.xsd\" >").append(lineDelimiter);
		buf.append(lineDelimiter);
		buf.append("\t<name>").append(simpleTypeName).append("</name>")
			.append(lineDelimiter);
		// The author element is written empty for the user to fill in.
		buf.append("\t<author>").append("</author>").append(lineDelimiter);
		buf.append(lineDelimiter);
		// The documentation text is looked up with the already prefixed name, so it mentions the
		// package path as well.
		buf.append("\t<documentation>").append(
			Messages.getString("SimpleTypeCreationService.AddDocumentation_XMSG",
				simpleTypeName)).append("</documentation>").append(lineDelimiter);
		// Every new simple type starts from the core string type as its base.
		buf.append("\t<baseType>sap.ui.core/string</baseType>");
		buf.append(lineDelimiter);		
		buf.append("</simple-type>").append(lineDelimiter);
		return buf.toString();
	}
}
