/*
 * Editor-opening action for elements whose unique-name subdomain is LogConfiguration, built on
 * OpenElementInEditorAction. getFile maps the location in the element's unique name to a file in
 * its Eclipse project. It returns that file only if the file exists and DTRUtils.fileStateCheck
 * accepts it, and returns null otherwise. isEnabled repeats isAvailable, and getSelectionPosition
 * always returns null.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.log;

import com.sap.ide.eclipse.j2ee.model.ui.J2EEModelLabelProvider;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.predefined.OpenElementInEditorAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.action.predefined.OpenInEditorAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;

public class PBOpenLogFormatter extends OpenElementInEditorAction {
    private static final TextPool mText = TextPool.getInstance();
    
    /**
     * Menu texts come from the TextPool by index, and the info text is the same as the name.
     */
    private static final String NAME = mText.getText(135);
    private static final String INFO = NAME;
    
    private static final Image IMAGE = J2EEModelLabelProvider.IMG_SAPLOG_DD;

    private static final String DESCRIPTION = mText.getText(230);

    /** Category singleton object. */
    private static final ICategory CATEGORY =
        Category.createDisplayableCategory(
            ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);

    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.util.action.predefined.OpenInEditorAction#getCategory()
     */
    public ICategory getCategory() {
        return CATEGORY;
    }

    public boolean isEnabled(Element e) {
        return isAvailable(e);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.util.action.predefined.OpenInEditorAction#getFile(com.tssap.selena.model.elements.Element)
     */
    public IFile getFile(Element e) {

        IProject project = ServicesProjectBrowser.getEclipseProject(e);
        if (project == null) {
            return null;
        }

        // The location in the element's unique name is taken as a path relative to the project
        // root.
        IFile file = project.getProject().getFile(e.getUniqueName().getLocation());
        if (file == null || !( file instanceof IFile)) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        
        IFile files[] = { file };
        if ( DTRUtils.fileStateCheck( files, "Open " + file.getName(), file.getProject()) ) {
            return file;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.util.action.predefined.OpenInEditorAction#getSelectionPosition(com.tssap.selena.model.elements.Element)
     */
    public OpenInEditorAction.SelectionPosition getSelectionPosition(Element e) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.util.action.predefined.OpenInEditorAction#isAvailable(com.tssap.selena.model.elements.Element)
     */
    public boolean isAvailable(Element e) {
        if (e == null) {
            return false;
        }

        String subDomain = e.getUniqueName().getSubDomain();
        // Availability depends only on this subdomain string, and a null element is never
        // available.
        if (subDomain.equals("LogConfiguration")) {
            return true;
        }

        return false;

    }

}
