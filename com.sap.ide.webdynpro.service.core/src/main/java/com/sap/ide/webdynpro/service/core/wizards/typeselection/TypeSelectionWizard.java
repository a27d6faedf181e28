package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to select an existing dictionary type.
 *
 */
public class TypeSelectionWizard extends Wizard {

	private TypeSelectionPage mTypeSelectionPage;
	private DtDictionaryRoot mDictionaryRoot;
	private DevelopmentObject mInitialType;

	/**
	 * Creates a new wizard to select an existing dictionary type.
	 * 
	 * @param dictionaryRoot the dictionary root.
	 * @param initialType the initial type.
	 */
	public TypeSelectionWizard(DtDictionaryRoot dictionaryRoot, DevelopmentObject initialType) {
		super();
		// The wizard asks for a progress monitor, which performFinish uses to run its operation.
		setNeedsProgressMonitor(true);
		setWindowTitle(TextPool.getInstance().getText(431));
		mDictionaryRoot = dictionaryRoot;
		mInitialType = initialType;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		
		// The operation does no work and only ends the monitor. The result is read afterwards from
		// the page through the getters below.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				monitor.done();
			}
		};

		try {
			// The operation runs on the UI thread (fork false) and cannot be cancelled. An
			// InterruptedException is not expected, but if one occurs, Finish fails.
			getContainer().run(false, false, op);
		}
		catch (InterruptedException e) {
			return false;
		}
		catch (InvocationTargetException e) {
			// The error is logged and the method still returns true, so the wizard closes with
			// whatever the page holds.
			ServiceCorePlugin.internalError(this.getClass(), "performFinish()", "Unknown Error",
					e.getTargetException(), false);
		}
		return true;
	}

	/**
	 * @see IWizard#addPages()
	 */
	public void addPages() {
		mTypeSelectionPage = new TypeSelectionPage(mDictionaryRoot, mInitialType);
		addPage(mTypeSelectionPage);
	}
	 
	/**
	 * @see IWizard#canFinish()
	 */
	public boolean canFinish() {
		// This asks the page directly rather than relying on the default check across all pages.
		// It must not be called before addPages has created the page.
		return mTypeSelectionPage.isPageComplete();
	} 	

	/**
	 * Returns the selected Java native type.
	 * 
	 * @return the selected Java native type.
	 */	
	public String getQualifiedJavaNativeTypeName() {
		return mTypeSelectionPage.getQualifiedJavaNativeTypeName(); 
	}
	
	/**
	 * Returns the selected simple type.
	 * 
	 * @return the selected simple type.
	 */	
	public DtSimpleType getSimpleType() {
		return mTypeSelectionPage.getSimpleType();
	}	

	/**
	 * Checks if a simple type was selected by this wizard.
	 * <br><code>true</code> if a simple type was selected by this wizard, <code>false</code>
	 * if a Java native type was selected by this wizard. 
	 * 
	 * @return <code>true</code> if a simple type was selected by this wizard.
	 */
	public boolean isSimpleTypeSelection() {
		return mTypeSelectionPage.isSimpleTypeSelection();
	}		
}
