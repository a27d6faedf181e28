/*
 * Builds a read-only property page for a project that shows the metamodel's language and the
 * archives it uses. createContents lays out a two-column grid. It fills the grid from
 * getProjectLanguage and getMetamodelArchivePaths, and both look up the metamodel in
 * MetamodelManager by the name of the page's element when that element is an IProject. The
 * language symbol is mapped to its description through I18NService. Any failure shows the text
 * "<ERROR>" instead.
 */
package com.sap.ide.metamodel.core.project;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.general.exception.I18NException;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.i18n.LanguageInfo;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

public class ProjectPropertyPage
	extends PropertyPage
	implements IWorkbenchPropertyPage {
	
	private static final TextPool mTextPool = TextPool.getInstance(); 

	private List mArchiveList = null;
	
	public ProjectPropertyPage() {
		super();
	}
	
	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {

		// no defaults button
		noDefaultAndApplyButton();
			
		// create parent container
		final Composite ret = new Composite(parent, SWT.NONE);
		ret.setLayout(new FillLayout());

		// fill container with content		
		IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(ret, 2);
		
		// language label
		propertyPane.addTextLabel(mTextPool.getText(417));
		
		IGridLayoutData gd = propertyPane.createGridLayoutData(GridData.FILL, GridData.BEGINNING, true, false);
		propertyPane.addTextField(getProjectLanguage(), true, gd);
		
		// jar label and list
		propertyPane.addTextLabel(mTextPool.getText(418));
		// The placeholder fills the second column of the label's row, so the archive list starts
		// on a new row.
		propertyPane.addPlaceholder();
		
		// The list spans both columns and grows both ways, and widthHint caps its preferred width
		// at 200 pixels.
		gd = propertyPane.createGridLayoutData(GridData.FILL, GridData.FILL, true, true, 2, 1);
		gd.getGridData().widthHint = 200;
		mArchiveList = propertyPane.addList(getMetamodelArchivePaths(), false, gd);
		
		propertyPane.addTextLabel(mTextPool.getText(419));

		return ret;
		
	}
	
	/**
	 * @return Returns the language of the selected project.
	 */
	private String getProjectLanguage() {
		
		// Reads getElement directly instead of calling getProjectMetamodel, because it needs the
		// same project-type check and lookup.
		IAdaptable adaptable = getElement();	

		if(adaptable instanceof IProject) {
			
			IProject project = (IProject)adaptable;
			String language = null;
			Metamodel metamodel = MetamodelManager.getMetamodel(project.getName());

			if(metamodel != null) {
				
				language = metamodel.getLanguage();
				
				I18NService i18nService = I18NService.getInstance();
				
				LanguageInfo[] infos = null;
				
				try {
					// If the valid languages cannot be read, the error is logged and the field
					// shows "<ERROR>".
					infos = i18nService.getValidLanguages();
				} catch (I18NException e) {
					MetamodelCoreEclipsePlugin.internalError(
						this.getClass(), "getProjectLanguage()", e.getMessage(), e, false);
					// return generic error
					return "<ERROR>";
				}
					
				// find description for language symbol
				for(int i=0; i<infos.length; i++) {
					// The stored symbol is matched against each language's name, and a null
					// language matches none of them.
					if(infos[i].getName().equals(language)) {
						return infos[i].getDescription();
					}	
				}
				
				// The metamodel's language is not among the valid languages.
				return "<ERROR>";				
				
			} else {
				return "<ERROR>";
			}
			
		} 

		// The page element is not a project, so there is no metamodel to ask.
		return "<ERROR>";
	}
	
	private Metamodel getProjectMetamodel() {
		
		IAdaptable adaptable = getElement();	
		
		if(adaptable instanceof IProject) {

			IProject project = (IProject)adaptable;
			return MetamodelManager.getMetamodel(project.getName());

		} 

		return null;
	}
	
	private String[] getMetamodelArchivePaths() {
		
		Metamodel metamodel = getProjectMetamodel();
		
		// empty jar path list if there is no metamodel
		String[] ret = new String[0];
		
		// Without a metamodel, the empty array makes the loop below do nothing.
		if(metamodel != null) {
			ret = metamodel.getArchives();	
		}
		
		// change returned paths to the needed format.
		for(int i=0; i<ret.length; i++) {
			Path path = new Path(ret[i]);
			// Puts the file name first and then its folder, so "/a/b/x.jar" becomes "x.jar -
			// /a/b".
			ret[i] = path.lastSegment() + " - " + path.removeLastSegments(1);
		}
		
		return ret;
	}
	
}
