/*
 * Maps each request to a new instance of an implementation class and returns it typed only by its
 * service interface. The methods fall into groups by what they take. The file-writing services
 * take names, a package and an IFolder. The model-editing services take an AbstractEditor, an
 * EReference and the owning model object. The enumeration service takes an EditingDomain, and the
 * project services take ProjectDetails and an IProgressMonitor. The class has no fields, so no
 * state is shared between calls and no call order is needed.
 */
package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.internal.services.creation.ControlAggregationsCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlAssociationCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlBehaviorFileCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlCSSCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlEventCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlInterfaceFileCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlMethodCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlPropertyCreationService;
import com.sap.ide.ui5.internal.services.creation.ControlRendererFileCreationService;
import com.sap.ide.ui5.internal.services.creation.ElementInterfaceFileCreationService;
import com.sap.ide.ui5.internal.services.creation.EnumerationCreationService;
import com.sap.ide.ui5.internal.services.creation.LibraryCreationService;
import com.sap.ide.ui5.internal.services.creation.LibraryDependencyCreationService;
import com.sap.ide.ui5.internal.services.creation.ParameterCreationService;
import com.sap.ide.ui5.internal.services.creation.SimpleTypeCreationService;
import com.sap.ide.ui5.services.core.LibraryDetails;
import com.sap.ide.ui5.services.core.ProjectDetails;
import com.sap.ide.ui5.services.project.ProjectCreationService;
import com.sap.ide.ui5.services.project.ProjectWithLibraryCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Static factory that hands out creation services by their interface, so callers never depend on
 * the internal implementation classes.
 */
public final class CreationServicesFactory {

	/**
	 * Every call builds a new service; nothing is cached or shared between callers.
	 */
	public static ILibraryCreationService getLibraryCreationService(final String libraryName,
			final String libraryPackage, final IFolder sourceFodler, final String vendor) {
		// Arguments pass straight through in their declared order. The factory checks nothing, so
		// a null name or folder reaches the service as given.
		return new LibraryCreationService(libraryName, libraryPackage, sourceFodler,
				vendor);
	}

	/**
	 * Takes a name, a package and a target folder, the same shape as the library service but
	 * without a vendor.
	 */
	public static ISimpleTypeCreationService getSimpleTypeCreationService(final String simpleTypeName,
			final String simpleTypePackage, final IFolder simpleTypeFolder) {
		return new SimpleTypeCreationService(simpleTypeName, simpleTypePackage,
				simpleTypeFolder);
	}

	/**
	 * The element and control interface getters take identical parameters and differ only in the
	 * class they build, so calling the wrong one compiles and silently yields the other service
	 * type.
	 */
	public static IElementInterfaceFileCreationService getElementCreationService(final String libraryName,
			final String controlName, final String controlPackage, final IFolder controlFolder) {
		return new ElementInterfaceFileCreationService(libraryName,
				controlName, controlPackage, controlFolder);
	}

	/**
	 * The four arguments are forwarded in the same order as the factory signature, unlike the
	 * renderer and behavior getters below.
	 */
	public static IControlInterfaceFileCreationService getControlCreationService(final String libraryName,
			final String controlName, final String controlPackage, final IFolder controlFolder) {
		return new ControlInterfaceFileCreationService(libraryName,
				controlName, controlPackage, controlFolder);
	}

	/**
	 * Uses the three-argument constructor, so no theme value is passed at all, not even a null
	 * one.
	 */
	public static IControlCSSCreationService getControlDefaultCSSCreationService(final String libraryName,
			final IFolder sourceFodler, final String controlName) {
		// The constructor takes the folder, control name and library name in a different order
		// from this method's parameters; keep the mapping when editing.
		return new ControlCSSCreationService(sourceFodler, controlName, libraryName);
	}

	/**
	 * Passing a theme name selects the theme-specific CSS; the overload without one produces the
	 * default CSS.
	 */
	public static IControlCSSCreationService getControlCSSCreationService(final String libraryName,
			final IFolder sourceFolder, final String controlName, final String themeName) {
		// The theme name is appended as a fourth argument after the same folder, control and
		// library order the default variant uses.
		return new ControlCSSCreationService(sourceFolder, controlName, libraryName,
				themeName);
	}

	/**
	 * Needs the control package as well as the folder, whereas the behavior service below takes no
	 * package.
	 */
	public static IControlRendererFileCreationService getControlRendererFileCreationService(final String libraryName,
			final String controlName, final String controlPackage, final IFolder controlFolder) {
		// The control name comes before the library name in this constructor, the reverse of the
		// factory signature.
		return new ControlRendererFileCreationService(controlName,
				libraryName, controlPackage, controlFolder);
	}

	/**
	 * Only names and a folder are needed here; there is no package argument.
	 */
	public static IControlBehaviorFileCreationService getControlBehaviorFileCreationService(final String libraryName,
			final String controlName, final IFolder controlFolder) {
		// The constructor again takes the control name first, then the library name.
		return new ControlBehaviorFileCreationService(controlName,
				libraryName, controlFolder);
	}

	/**
	 * Java picks between this overload and the next at compile time, by whether the third
	 * argument's static type is Event or Method.
	 */
	public static IParameterCreationService getParameterCreationService(final AbstractEditor<Control> editor,
			final EReference event_Parameters, final Event event) {
		return new ParameterCreationService(editor, event_Parameters, event);
	}

	/**
	 * Same reference parameter as the event overload, but the parameter is attached to a method
	 * instead of an event.
	 */
	public static IParameterCreationService getParameterCreationService(final AbstractEditor<Control> editor,
			final EReference event_Parameters, final Method method) {
		// The reference is forwarded as given whatever its parameter name says; only the owner
		// type differs from the event overload.
		return new ParameterCreationService(editor, event_Parameters, method);
	}

	/**
	 * The aggregation, association, method, event and property getters all take the same editor,
	 * reference and control triple in the same order. Switching between them therefore changes
	 * only the implementation class that is built.
	 */
	public static IControlAggregationsCreationService getControlAggregationsCreationService(
			final AbstractEditor<Control> editor, final EReference control_Aggregations, final Control control) {
		return new ControlAggregationsCreationService(editor,
				control_Aggregations, control);
	}

	/**
	 * Forwarded unchanged in the same order as the aggregation service.
	 */
	public static IControlAssociationCreationService getControlAssociationCreationService(
			final AbstractEditor<Control> editor, final EReference control_Associations, final Control control) {
		return new ControlAssociationCreationService(editor,
				control_Associations, control);
	}

	/**
	 * The feature reference and control go to the constructor exactly as received.
	 */
	public static IControlMethodCreationService getControlMethodCreationService(final AbstractEditor<Control> editor,
			final EReference feature, final Control control) {
		return new ControlMethodCreationService(editor, feature, control);
	}

	/**
	 * Built in the same way as the method service, with the editor first.
	 */
	public static IControlEventCreationService getControlEventCreationService(final AbstractEditor<Control> editor,
			final EReference feature, final Control control) {
		return new ControlEventCreationService(editor, feature, control);
	}

	/**
	 * Same triple again, in the same order as the other control services.
	 */
	public static IControlPropertyCreationService getControlPropertyCreationService(
			final AbstractEditor<Control> editor, final EReference feature, final Control control) {
		return new ControlPropertyCreationService(editor, feature, control);
	}

	/**
	 * Takes an EditingDomain directly instead of an AbstractEditor, so the caller needs only a
	 * domain and the SimpleType to obtain this service.
	 */
	public static IEnumerationCreationService getEnumerationCreationService(final EditingDomain editorDomain,
			final SimpleType simpleType) {
		return new EnumerationCreationService(editorDomain, simpleType);
	}

	/**
	 * The monitor is bound at construction, so progress is reported through whichever monitor was
	 * supplied when the service was obtained.
	 */
	public static IProjectCreationService getProjectCreationService(final ProjectDetails projectDetails,
			final IProgressMonitor progressMonitor) {
		return new ProjectCreationService(projectDetails, progressMonitor);
	}
	
	/**
	 * Returns the same interface as getProjectCreationService, but the project is created together
	 * with a library described by libraryDetails.
	 */
	public static IProjectCreationService getProjectWithLibraryCreationService(final ProjectDetails projectDetails,
			final LibraryDetails libraryDetails, final IProgressMonitor progressMonitor) {
		return new ProjectWithLibraryCreationService(projectDetails, libraryDetails, progressMonitor);
	}

	/**
	 * The only getter that combines an editor with a progress monitor; all six values reach the
	 * constructor in their declared order.
	 */
	public static ILibraryDependencyCreationService getLibraryDependencyCreationService(
			final AbstractEditor<Library> editor,
			final EReference feature, final Library library, final String libraryName,
			final String version, final IProgressMonitor progressMonitor) {
		return new LibraryDependencyCreationService(editor, feature, library, libraryName, version, progressMonitor);
	}

}
