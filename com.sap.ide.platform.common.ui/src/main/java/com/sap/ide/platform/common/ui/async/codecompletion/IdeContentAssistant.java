/*
 * Extends the JFace content assistant with reflective access to its private proposal popup and
 * that popup's additional-info controller, so callers can query and force the visibility of the
 * proposal list and of the element-info popup. install() captures both objects from private fields
 * after the superclass has installed. The query, retrigger and info methods then read private
 * fields or call private methods on them. A volatile flag tracks whether the completion box is
 * shown: showPossibleCompletions sets it, and hide() or the end of an assist session clears it.
 * Reflection failures are logged and give null.
 */
package com.sap.ide.platform.common.ui.async.codecompletion;

import com.sap.ide.platform.common.ui.internal.Activator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.internal.text.html.BrowserInformationControl;
import org.eclipse.jface.text.AbstractInformationControl;
import org.eclipse.jface.text.AbstractInformationControlManager;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Enhancement for the ContentAssistant.
 */
public class IdeContentAssistant extends ContentAssistant {

	/**
	 * Read from the popup in install(). It holds null if reflection fails, and the instanceof
	 * checks elsewhere then skip it.
	 */
	private Object additionalInfoController;

	private Object proposalPopup;

	/**
	 * Run on the UI thread after ensureInfoGetsVisible has filled the info popup. While null,
	 * nothing extra runs.
	 */
	private Runnable injectedCodeElementInfoPopupForcedRunnable;

	/**
	 * Volatile, so a write from the completion listener or hide() is seen by readers on other
	 * threads.
	 */
	public volatile boolean codeCompletionBoxVisible = false;

	/**
	 * Created and registered on the first showPossibleCompletions only, so repeated calls never
	 * add a second listener.
	 */
	private ICompletionListener listener;
	
	/**
	 * Each entry runs, in insertion order, before every showPossibleCompletions call.
	 */
	private List<Runnable> beforeShowPossibleCompletionsRunnables;
	
	private CodeCompletionSettings codeCompletionSettings;

	public void addWordCompletionHideRunnable(Runnable wordCompletionHideRunnable) {
		// The list is created even for a null argument, but null runnables are never added, so the
		// loop in showPossibleCompletions needs no null check.
		if(beforeShowPossibleCompletionsRunnables == null) {
			beforeShowPossibleCompletionsRunnables = new ArrayList<>(0);
		}
		
		if(wordCompletionHideRunnable != null) {
			beforeShowPossibleCompletionsRunnables.add(wordCompletionHideRunnable);
		}
	}

	@Override
	public void hide() {
		super.hide();
		codeCompletionBoxVisible = false;
	}

	@Override
	public void install(ITextViewer textViewer) {
		super.install(textViewer);
	}

	@Override
	protected void install() {
		// The private popup field is read only after super.install() has run, and the controller
		// is then read from that popup.
		super.install();
		proposalPopup = getPrivateField(this, ContentAssistant.class, "fProposalPopup");
		// A null class makes getPrivateField look up the field on the popup's runtime class.
		additionalInfoController = getPrivateField(proposalPopup, null, "fAdditionalInfoController");
		if (additionalInfoController instanceof AbstractInformationControlManager) {
			AbstractInformationControlManager aicm = (AbstractInformationControlManager) additionalInfoController;
			// Under the JFace parameter order (section, restoreSize, restoreLocation), the info
			// popup's location is restored from the section but its size is not.
			aicm.setRestoreInformationControlBounds(getDialogSettingsSection(), false, true);
		}
	}
	
	/**
	 * Returns the named section of the plugin's dialog settings. It creates the section on first
	 * use, so later calls reuse the same stored bounds.
	 */
	protected IDialogSettings getDialogSettingsSection() {
		String name = "IdeEditorUtilsCoCoElementInfoPopupSize";
		
		IDialogSettings dialogSettings= Activator.getDefault().getDialogSettings();
		IDialogSettings section= dialogSettings.getSection(name);
		if (section == null)
			section= dialogSettings.addNewSection(name);
		
		return section;
	}

	/**
	 * Invokes a possibly private method by reflection. getDeclaredMethod sees only methods
	 * declared on the exact class, so an inherited method needs its declaring class passed as
	 * clazz; with null, the object's runtime class is used. Every listed reflective failure is
	 * logged and returns null, as does a void method.
	 */
	private Object callMethod(Object object, Class clazz, String methodName, Class[] params, Object... paramValues) {
		
		try {
			if(clazz == null) {
				clazz = object.getClass();
			}
			Method method = clazz.getDeclaredMethod(methodName, params);
			method.setAccessible(true);
			return method.invoke(object, paramValues);
		} catch (SecurityException e) {
			Activator.log(e);
		} catch (NoSuchMethodException e) {
			Activator.log(e);
		} catch (IllegalArgumentException e) {
			Activator.log(e);
		} catch (IllegalAccessException e) {
			Activator.log(e);
		} catch (InvocationTargetException e) {
			Activator.log(e);
		}
		return null;
	}

	/**
	 *
	 * Tests whether a completion proposal popup is currently active.
	 *
	 * @return <code>true</code> if the completion proposal popup is active
	 *
	 */

	public boolean isCodeCompletionPopupVisible() {
		// Reads the popup's private isActive state by reflection.
		Boolean result = (Boolean) callMethod(proposalPopup, null, "isActive", new Class[] {});
		if (result == true) {
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the code element info popup is visible.
	 *
	 * @return <code>true</code> if an additional info popup is visible
	 *
	 */

	public boolean isCodeElementInfoPopupVisible() {
		// fInformationControl is declared on AbstractInformationControlManager, so that class is
		// named explicitly; getDeclaredField would not find it on the runtime subclass.
		BrowserInformationControl control = (BrowserInformationControl) getPrivateField(additionalInfoController, AbstractInformationControlManager.class, "fInformationControl");
		
		if(control == null){
			return false;
		}
		
		// getShell is looked up on AbstractInformationControl, the class named as its declarer,
		// for the same reason.
		Shell shell = (Shell) callMethod(control, AbstractInformationControl.class, "getShell", new Class[] {});
		
		if (shell.isVisible()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the content of the tooltip for the code element information window.
	 *
	 * @return Content of the tooltip
	 */

	public String getCodeElementInfoText() {
			
		BrowserInformationControl control = (BrowserInformationControl) getPrivateField(additionalInfoController, AbstractInformationControlManager.class, "fInformationControl");
		
		if(control == null){
			return null;
		}
		
		Shell shell = (Shell) callMethod(control, AbstractInformationControl.class, "getShell", new Class[] {});
		
		// Looks only one level below the first Composite child of the shell. The first Browser
		// found there gives its text; if that Composite holds no Browser, null is returned without
		// checking later children.
		if (shell.isVisible()) {
			Control[] children = shell.getChildren();
			for (Control o : children) {
				if (o instanceof Composite) {
					Control[] children2 = ((Composite) o).getChildren();
					for (Control oo : children2) {
						if (oo instanceof Browser) {
							return ((Browser) oo).getText();
						}
					}
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Reads a possibly private field by reflection, using the same clazz rule as callMethod. Every
	 * listed reflective failure is logged and gives null.
	 */
	private Object getPrivateField(Object object, Class clazz, String fieldName) {
		
		try {
			if(clazz == null) {
				clazz = object.getClass();
			}
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(object);
		} catch (SecurityException e) {
			Activator.log(e);
		} catch (NoSuchFieldException e) {
			Activator.log(e);
		} catch (IllegalArgumentException e) {
			Activator.log(e);
		} catch (IllegalAccessException e) {
			Activator.log(e);
		}
		return null;
	}

	/**
	 * Holds a single hook, so a later call replaces the earlier runnable.
	 */
	public void injectCodeElementInfoPopupForcedToShownRunnable(Runnable r) {
		this.injectedCodeElementInfoPopupForcedRunnable = r;
	}

	/**
	*
	* Re-shows the current content assist proposals and the additional information for the given proposal
	* within the UI thread, if no additional information is currently pending.
	*
	*/

	public void ensureInfoGetsVisible(final ICompletionProposal proposal, final Object info) {
		
		// fTimer is read from the controller's runtime class, and its fCurrentProposal from the
		// timer's direct superclass, the class named as its declarer.
		Object timer = getPrivateField(additionalInfoController, null, "fTimer");
		boolean doit = false;
		if (timer == null) {
			doit = true;
		} else {
			Object currentProposal = getPrivateField(timer, timer.getClass().getSuperclass(), "fCurrentProposal");
			if (currentProposal == null) {
				doit = true;
			}
		}

		// Proceeds only when there is no timer or the timer has no current proposal, so a pending
		// info computation is not overridden.
		if (doit) {
			// only when the controller has no current proposal
			Display.getDefault().asyncExec(new Runnable() {

				@Override
				public void run() {
					// Order on the UI thread: the proposal list is shown again first, then the
					// info is pushed into the controller, then the injected hook runs.
					retriggerShowProposals();
					// now fill with info
					callMethod(additionalInfoController, null, "showInformation", new Class[] { ICompletionProposal.class, Object.class }, proposal, info);

					if (injectedCodeElementInfoPopupForcedRunnable != null) {
						injectedCodeElementInfoPopupForcedRunnable.run();
					}
				}

			});
		}
	}

	public void retriggerShowProposals() {
		// boolean.class, not Boolean.class, must match the primitive parameter for
		// getDeclaredMethod to find showProposals.
		callMethod(proposalPopup, null, "showProposals", new Class[] { boolean.class }, false);
	}

	@Override
	public void uninstall() {
		super.uninstall();
		// Clears the information control creator after the superclass has uninstalled.
		setInformationControlCreator(null);
	}

	@Override
	public String showPossibleCompletions() {
		// Set before the runnables and the superclass call. It is cleared again by
		// assistSessionEnded or hide().
		codeCompletionBoxVisible = true;
		
		if(beforeShowPossibleCompletionsRunnables != null){
			for(int i = 0; i < beforeShowPossibleCompletionsRunnables.size(); i++){
				Runnable runnable = beforeShowPossibleCompletionsRunnables.get(i);
				runnable.run();
			}
		}
		
		if(listener == null){
			listener = new ICompletionListener() {
				@Override
				public void selectionChanged(ICompletionProposal proposal, boolean smartToggle) {
				}
				@Override
				public void assistSessionStarted(ContentAssistEvent event) {
				}
				@Override
				public void assistSessionEnded(ContentAssistEvent event) {
					codeCompletionBoxVisible = false;
				}
			};
			addCompletionListener(listener);
		}
		
		return super.showPossibleCompletions();
	}
	
	@Override
	protected Point restoreCompletionProposalPopupSize() {
	    Point o = super.restoreCompletionProposalPopupSize();
	    
	    if( additionalInfoController instanceof AbstractInformationControlManager ) {
	        AbstractInformationControlManager aicm = (AbstractInformationControlManager) additionalInfoController;
	        // After the superclass restores the proposal popup size, the info controller's size
	        // constraints become 50 wide by 10 high, enforced as neither minimum nor maximum.
	        aicm.setSizeConstraints(50, 10, false, false);
	    }
	    
	    return o;
	}
	
	public void setCodeCompletionSettings(
			CodeCompletionSettings codeCompletionSettings) {
		this.codeCompletionSettings = codeCompletionSettings;
	}
	
	public CodeCompletionSettings getCodeCompletionSettings() {
		return codeCompletionSettings;
	}
	
}
