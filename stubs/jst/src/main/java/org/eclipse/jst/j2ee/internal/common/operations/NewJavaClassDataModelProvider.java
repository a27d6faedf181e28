// Stand-in for JST's NewJavaClassDataModelProvider: the data model of a new Java class (project, package, name,
// super class, interfaces) whose operation writes the class into the project's first source folder, with empty
// bodies for the abstract methods of its super class and interfaces that the project's class path holds.
package org.eclipse.jst.j2ee.internal.common.operations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Inherited abstract methods are always stubbed, the class is always public and no constructors
 * are written, whereas JST's model makes each of these a choice through properties of its own.
 */
public abstract class NewJavaClassDataModelProvider extends AbstractDataModelProvider {

	public static final String PROJECT_NAME = "IArtifactEditOperationDataModelProperties.PROJECT_NAME";
	public static final String JAVA_PACKAGE = "NewJavaClassDataModel.JAVA_PACKAGE";
	public static final String CLASS_NAME = "NewJavaClassDataModel.CLASS_NAME";
	public static final String SUPERCLASS = "NewJavaClassDataModel.SUPERCLASS";
	public static final String INTERFACES = "NewJavaClassDataModel.INTERFACES";

	private static final String PLUGIN = "org.eclipse.jst.j2ee";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_NAME);
		names.add(JAVA_PACKAGE);
		names.add(CLASS_NAME);
		names.add(SUPERCLASS);
		names.add(INTERFACES);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (JAVA_PACKAGE.equals(name)) {
			return "";
		}
		if (INTERFACES.equals(name)) {
			return new ArrayList();
		}
		return super.getDefaultProperty(name);
	}

	public IStatus validate(String name) {
		if (CLASS_NAME.equals(name)) {
			IStatus status = JavaConventions.validateJavaTypeName(getStringProperty(CLASS_NAME), "1.5", "1.5");
			return status.getSeverity() == IStatus.ERROR ? status : OK_STATUS;
		}
		if (PROJECT_NAME.equals(name) && !project().isAccessible()) {
			return new Status(IStatus.ERROR, PLUGIN, "Project " + getStringProperty(PROJECT_NAME) + " is not accessible");
		}
		return OK_STATUS;
	}

	protected IProject project() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getStringProperty(PROJECT_NAME));
	}

	/** The qualified name of the new class. */
	protected String qualifiedName() {
		String pkg = getStringProperty(JAVA_PACKAGE);
		return pkg.length() == 0 ? getStringProperty(CLASS_NAME) : pkg + "." + getStringProperty(CLASS_NAME);
	}

	/** The qualified names of the interfaces the class implements. */
	protected List interfaceNames() {
		List names = new ArrayList();
		for (Iterator it = ((List) getProperty(INTERFACES)).iterator(); it.hasNext();) {
			names.add(String.valueOf(it.next()));
		}
		return names;
	}

	/** The annotations before the class declaration, each on its own line. */
	protected String annotations() {
		return "";
	}

	/** The methods that the class declares beyond the abstract ones it implements. */
	protected String methods(IJavaProject javaProject) throws JavaModelException {
		return "";
	}

	/** Runs after the class was written, e.g. to register it in a descriptor. */
	protected void classCreated(IProject project) throws CoreException {
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				try {
					createClass(monitor);
					classCreated(project());
					return OK_STATUS;
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
			}
		};
	}

	/** The project's first source folder. */
	protected IPackageFragmentRoot sourceRoot() throws CoreException {
		// The class always goes into the first source folder, since this stub has no property for
		// the source folder, unlike JST's model, where that folder is chosen.
		for (IPackageFragmentRoot candidate : JavaCore.create(project()).getPackageFragmentRoots()) {
			if (candidate.getKind() == IPackageFragmentRoot.K_SOURCE) {
				return candidate;
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, PLUGIN, "Project " + project().getName() + " has no source folder"));
	}

	private void createClass(IProgressMonitor monitor) throws CoreException {
		IJavaProject javaProject = JavaCore.create(project());
		IPackageFragmentRoot root = sourceRoot();
		String pkg = getStringProperty(JAVA_PACKAGE);
		StringBuffer src = new StringBuffer();
		if (pkg.length() > 0) {
			src.append("package ").append(pkg).append(";\n\n");
		}
		src.append(annotations()).append("public class ").append(getStringProperty(CLASS_NAME));
		String superclass = getStringProperty(SUPERCLASS);
		if (superclass.length() > 0) {
			src.append(" extends ").append(superclass);
		}
		List interfaces = interfaceNames();
		for (int i = 0; i < interfaces.size(); i++) {
			src.append(i == 0 ? " implements " : ", ").append(interfaces.get(i));
		}
		src.append(" {\n");
		List types = new ArrayList(interfaces);
		types.add(0, superclass);
		for (Iterator it = types.iterator(); it.hasNext();) {
			String typeName = (String) it.next();
			IType type = typeName.length() == 0 ? null : javaProject.findType(typeName);
			for (int i = 0; type != null && i < type.getMethods().length; i++) {
				IMethod method = type.getMethods()[i];
				if ((type.isInterface() || Flags.isAbstract(method.getFlags())) && !method.isConstructor()) {
					src.append(stub(method));
				}
			}
		}
		src.append(methods(javaProject)).append("}\n");
		root.createPackageFragment(pkg, true, monitor).createCompilationUnit(getStringProperty(CLASS_NAME) + ".java", src.toString(), true, monitor);
	}

	/** An empty public body for the method, returning the type's default value. */
	protected static String stub(IMethod method) throws JavaModelException {
		String returnType = Signature.toString(method.getReturnType());
		StringBuffer src = new StringBuffer("\n\tpublic ").append(returnType).append(' ').append(method.getElementName()).append('(');
		String[] types = method.getParameterTypes();
		String[] names = method.getParameterNames();
		for (int i = 0; i < types.length; i++) {
			src.append(i > 0 ? ", " : "").append(Signature.toString(types[i])).append(' ').append(names[i]);
		}
		src.append(')');
		String[] exceptions = method.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++) {
			src.append(i == 0 ? " throws " : ", ").append(Signature.toString(exceptions[i]));
		}
		src.append(" {\n");
		if (!"void".equals(returnType)) {
			src.append("\t\treturn ").append("boolean".equals(returnType) ? "false"
					: Character.isLowerCase(returnType.charAt(0)) && returnType.indexOf('.') < 0 ? "0" : "null").append(";\n");
		}
		return src.append("\t}\n").toString();
	}
}
