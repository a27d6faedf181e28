/*
 * Editor input that wraps a model class, names its editor and restore factory by fixed ids, builds
 * a tooltip, and saves enough state to find the class again. saveState adds the owning model's
 * package and name to the memento that the superclass has already written.
 */
package com.sap.ide.webdynpro.service.modeleditor.modelclass;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectEditorInput;

import org.eclipse.ui.IMemento;

/**
 * <p>
 * Descriptor object for model classes and projects used by {@link ModelClassEditor}.
 * </p>
 */
public class ModelClassEditorInput 
extends DevelopmentObjectEditorInput {

	public static final String EDITOR_ID = "com.sap.ide.webdynpro.editors.ModelClass";

	public ModelClassEditorInput(ModelClass contentElement) {
		super(contentElement);
	}

	public String getEditorId() {
		return EDITOR_ID;
	}

	public String getFactoryId() {
		return "com.sap.ide.webdynpro.service.modeleditor.ModelElementFactory";
	}

	/**
	 * Builds "Model Class Editor: ", then the Eclipse project name, "/", and the qualified name
	 * with dots turned into slashes. For example, a.b.C in project P gives "Model Class Editor:
	 * P/a/b/C". Returns the empty string when there is no development object.
	 */
	public String getToolTipText() {
		if (getDevelopmentObject()!=null) {
			return new StringBuffer("Model Class Editor: ")
				.append(ServicesEclipse.getEclipseProject(getDevelopmentObject()).getName())
				.append("/")
				.append(((MainDevelopmentObject)getDevelopmentObject()).getQualifiedName().replace('.','/')).toString();
		}
		return "";
	}

	public void saveState(IMemento memento) {
		super.saveState(memento);
		ModelClass modelClass = (ModelClass)getDevelopmentObject();
		if (modelClass != null) {
			// The model keys are written only for a class that is still valid. An invalid class
			// leaves only the superclass state in the memento.
			if (((DevelopmentObject)modelClass).isValid()) {
				memento.putString("modelPackage", 
					((MainDevelopmentObject)modelClass.getModel()).getPackage());	
				memento.putString("model", 
					((MetamodelObject)modelClass.getModel()).getName());						
			}
		}
	}
}
