/*
 * Exposes one read-only property, diagramFilePath, which holds the absolute file-system location
 * of a main development object's diagram file when that file exists. getPropertyValue resolves the
 * element's development object and logs an internal error if it is not a MainDevelopmentObject. It
 * then gets the diagram path from Utils and resolves that path inside the workspace project named
 * after the metamodel of the object's root. Each case that cannot reach an existing file returns
 * null, and setting or adding properties is always refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class DiagramFilePathPropertyProvider extends BasePropertyProvider implements PropertySetProvider {

	public boolean isPropertyProviderApplicable(Element element, String propertyName) {
		// Applies to every element; elements that resolve to no development object simply yield
		// null in getPropertyValue.
		return true;
	}

	public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue) {
		return false;
	}

	public boolean canAddProperty(Element element, String propertyName, String propertyValue) {
		return false;
	}

	public void setPropertyValue(Element element, String propertyName, String propertyValue) {
	}

	public Property addProperty(Element element, String propertyName, String propertyValue) {
		return null;
	}

	public PropertyEnumeration properties(Element element) {
		List properties = new ArrayList();
		properties.add(getProperty(element, "diagramFilePath"));
		return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
	}

	public String getPropertyValue(Element element, String propertyName) {
		// An unresolved unique name returns null without logging, whereas a resolved object of the
		// wrong type is reported as an internal error.
		DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		if (developmentObject == null) {
			return null;
		} else if (!(developmentObject instanceof MainDevelopmentObject)) {
			TsmodelWebDynproPlugin.internalError(
					getClass(),
					"getPropertyValue",
					"developmentObject is no MainDevelopmentObject: " + developmentObject.toString(),
					null,
					false);
			return null;
		}
		MainDevelopmentObject mdo = (MainDevelopmentObject)developmentObject;
		if (propertyName.equals("diagramFilePath")) {
			// IProject.getFile resolves this path relative to the project below.
			IPath diagramPath = Utils.getDiagramFilePath(mdo);
			if (diagramPath == null) {
				return null;
			}
			// The project is found through the metamodel of the object's root, not through the
			// element's own model.
			String projectName = ((MetamodelObject)mdo.getRoot()).getMetamodel().getName();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			IFile file = project.getFile(diagramPath);
			// getFile gives a handle whether or not the file is there, so exists() decides;
			// getLocation then converts it to a local OS path string.
			if ((file != null) && file.exists()) {
				return file.getLocation().toOSString();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
