package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;

import java.lang.ref.WeakReference;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * The base class for a <b>DevelopmentObjectEditorInput</b>.<br>
 * The related <code>DevelopmentObject</code> is held by a weak reference.<br>
 * The editor location data (project, package and development object name) are stored in the memento.
 *
 */
public abstract class DevelopmentObjectEditorInput
    implements
        IEditorInput,
        IPersistableElement {

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           INSTANCE VARIABLES                                               *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************

    /**
     * The reference to the <code>DevelopmentObject</code>.
     */
    private WeakReference  mObjectRef = null;

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           PUBLIC INSTANCE METHODS                                          *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************

    /** 
     * The constructor for <code>DevelopmentObjectEditorInput</code>.
     *
     * @param	obj				The <code>DevelopmentObject</code> to be opened by the editor.
     *
     */
    public DevelopmentObjectEditorInput(DevelopmentObject obj) {
        // Only a weak reference is kept, so an open editor input does not keep the development
        // object alive; once it is collected, getDevelopmentObject returns null and the input
        // stops existing.
        mObjectRef = new WeakReference(obj);
    }
    
    /**
	 * Returns whether the editor input exists.<br>
	 * If the related <code>DevelopmentObject</code> is deleted, the editor input is no longer valid.
	 * 
	 * @return	Whether the editor input exists.
	 */
	public boolean exists() {
		// getDevelopmentObject already returns null for an invalid object, so the isValid check
		// here repeats that rule; both calls read the weak reference again.
		return getDevelopmentObject() != null && getDevelopmentObject().isValid();
	}

    /**
     * Returns the image descriptor for this input.
     * 
     * @return	The image descriptor for this input.
     */
	public ImageDescriptor getImageDescriptor() {
		// No image is supplied, so the workbench shows its default for this input.
		return null;
	}

    /**
     * Returns the tool tip text for this editor input. This text is used to differentiate between two input with the
     * same name. <code>null</code> can be returned indicating that the input can not be differentiated from another.
     * 
     * @return	The tool tip text for this editor input.
     */
	public abstract String getToolTipText();

    /**
     * Returns the name of this input for display purposes.<br>
     * The name is determined by the name of the related <code>DevelopmentObject</code>.
     * 
     * @return	The editor input name.
     */
	public String getName() {
		String name = null;
		
		DevelopmentObject obj = getDevelopmentObject();
		if (obj != null) {
			// The cast assumes every DevelopmentObject handed in is also a MetamodelObject; any
			// other object fails here with a ClassCastException.
			name = ((MetamodelObject) obj).getName();
		}
		// Returns null when the object was collected or is no longer valid, so callers must handle
		// a missing name.
		return name;
	}

    
    /**
     * Returns the persistable for this editor input. This input is its own persistable element; its
     * <code>IPersistableElement.saveState</code> will be called to persist this editor input.
     * 
     * @return	This input's persistable element.
     */
	public IPersistableElement getPersistable() {
		// Returning this makes the workbench call saveState and getFactoryId on this instance when
		// it persists open editors.
		return this;
	}
	
    /**
     * Returns the object of the requested <code>adapter</code> that is related to this input, or <code>null</code> if
     * no such object can be found.
     * 
     * @return	The object of the requested <code>adapter</code>.
     */
	public Object getAdapter(Class adapter) {
		// No adapters are offered; every request gets null.
		return null;
	}

	
    /**
     * Returns the related <code>DevelopmentObject</code>.
     *
     * @return 	The related <code>DevelopmentObject</code>.
     * 			<br><code>null</code>, if the related <code>DevelopmentObject</code> doesn't exist anymore.
     */
	public DevelopmentObject getDevelopmentObject() {
		// The referent may be cleared at any time by the garbage collector, so it is read once
		// into a local and checked there.
		DevelopmentObject obj = (DevelopmentObject) mObjectRef.get();
		// An object that still exists but is no longer valid counts as gone, the same as a
		// collected one.
		if (obj != null && obj.isValid()) {
			return obj;
		}
		return null;
	}

    /**
     * Returns the id of the editor which should be used to display this input.
     * 
     * @return	The id of the editor which should be used to display this input.
     */
	public abstract String getEditorId();
	
	
    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           IPersistableElement  INTERFACE METHODS                           *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************
	
    /**
     * Returns the element factory id for recreating the object of this input.<br>
     * The id is the unique id of <code>DevelopmentObjectElementFactory</code>.
     * 
     * @return	The element factory id for recreating the object of this input.
     */
	public String getFactoryId() {
		// This id has to match the id under which DevelopmentObjectElementFactory is registered,
		// or the workbench cannot find a factory for the saved state.
		return DevelopmentObjectElementFactory.FACTORY_ID;
	}

    /**
     * Saves the state of this element in the given memento.<br>
     * The data to be stored are the project name, package name and development object name.
     * 
     * @param	memento	<code>IMemento</code> in which to store the "location" data.
     */
	public void saveState(IMemento memento) {
		DevelopmentObject obj = getDevelopmentObject();
		// Nothing is written for a vanished object, so the memento can be left with no keys at
		// all.
		if (obj == null) return;
		if (!obj.isValid()) return;

		// The project name is always written for a live object; this depends on getEclipseProject
		// returning a project for it.
		memento.putString(DevelopmentObjectElementFactory.KEY_PROJECT, ServicesEclipse.getEclipseProject(obj).getName());
		// The package key is only written for main development objects, so a reader must allow it
		// to be absent.
		if (obj instanceof MainDevelopmentObject) {
			memento.putString(DevelopmentObjectElementFactory.KEY_PACKAGE, ((MainDevelopmentObject) obj).getPackage());
		}
		// The same MetamodelObject cast as in getName applies here.
		memento.putString(DevelopmentObjectElementFactory.KEY_DEVELOPMENT_OBJECT, ((MetamodelObject) obj).getName());
	}
	

}
