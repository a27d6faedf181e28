/*
 * Moves a Java editor's selection to a named method inside a named type of the file being edited.
 * The editor input must be a file, JavaCore maps it to a Java element, and only a compilation unit
 * is searched. The type is looked up by the controller's name and the method by the method
 * object's name, and both objects must be MetamodelObject instances for the casts to succeed. If
 * nothing matches, the editor is left unchanged.
 */
package com.sap.ide.webdynpro.service.core.editor.source;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.ui.part.FileEditorInput;

public class SourceResolver {

    public static void setSourcePosition(CompilationUnitEditor editor, DevelopmentObject controller, DevelopmentObject method) {
        if (editor == null)
            return;
        
        //$JL-EXC$
        if (!(editor.getEditorInput() instanceof FileEditorInput))
            return;
    
        FileEditorInput fileEditorInput = (FileEditorInput)editor.getEditorInput();    
    
        IJavaElement javaElement = JavaCore.create(fileEditorInput.getFile());
    
        if (javaElement instanceof ICompilationUnit) {
            ICompilationUnit compilationUnit = (ICompilationUnit)javaElement;
            IType dcType = compilationUnit.getType(((MetamodelObject)controller).getName());
            if (dcType != null) {
                IMethod lifecycleMethod = null;
                try {
                    IMethod[] methods = dcType.getMethods();
                    for (int i = 0; i < methods.length; i++) {
                        // Matches by simple name only, so with overloads the first method of that
                        // name in declaration order is selected.
                        if (methods[i].getElementName().equals(((MetamodelObject)method).getName())) {
                            editor.setSelection(methods[i]);
                            break;
                        }
                    }
                } catch (JavaModelException ex) {
                    // A failure while reading the type's methods is reported through the plugin
                    // and leaves the selection unchanged.
                    ServiceCorePlugin.internalError(SourceResolver.class, "setSourcePosition(CompilationUnitEditor, Controller, DevelopmentObject)",
                                                ex.getMessage(), ex, false); 
                }
            }
        }    
    }

}
