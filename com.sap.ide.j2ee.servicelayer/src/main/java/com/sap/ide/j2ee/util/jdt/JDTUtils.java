package com.sap.ide.j2ee.util.jdt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Look-ups of Java types and packages in the Java model.
 */
public class JDTUtils {

	/**
	 * Whether the class exists in one of the projects (with sourceOnly only as source).
	 */
	public static boolean checkClassExistence(String fqn, IJavaProject[] projects, boolean sourceOnly) throws JavaModelException {
		return check_and_getClassExistence(fqn, projects, sourceOnly) != null;
	}

	/**
	 * The class of that name in the first of the projects that holds it (with sourceOnly only as
	 * source), or null.
	 */
	public static IType check_and_getClassExistence(String fqn, IJavaProject[] projects, boolean sourceOnly) throws JavaModelException {
		// The order of the projects decides which type is returned when several hold the name.
		for (int i = 0; i < projects.length; i++) {
			IType type = findJavaClass(fqn, projects[i], sourceOnly, false);
			if (type != null) {
				return type;
			}
		}
		return null;
	}

	public static IPackageFragment createPackage(String name, IPackageFragmentRoot root) throws JavaModelException {
		return root.createPackageFragment(name, true, null);
	}

	/**
	 * Finds a class in the project; with sourceOnly a binary class is not taken, with signature the
	 * name may be given as a type signature ("Ljava.lang.Object;").
	 */
	public static IType findJavaClass(String name, IJavaProject project, boolean sourceOnly, boolean signature) throws JavaModelException {
		if (name == null || project == null || !project.exists()) {
			return null;
		}
		// Only names ending in ";" are treated as signatures; a plain name passes unchanged.
		if (signature && name.endsWith(";")) {
			name = Signature.toString(name);
		}
		IType type = project.findType(name);
		// When findType answers with a binary type, sourceOnly gives null; no other match is
		// looked for.
		if (type != null && sourceOnly && type.isBinary()) {
			return null;
		}
		return type;
	}

	/**
	 * The Java projects of the workspace.
	 */
	public static IJavaProject[] getAllJavaProjects() throws JavaModelException {
		return JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
	}

	/**
	 * The existing package of that name in a source folder of the project, or null.
	 */
	public static IPackageFragment getPackageFragmentByName(IJavaProject project, String name) {
		try {
			return getPackageFragmentByName(project, name, false);
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The existing package of that name (null for the default package) in a source folder of the
	 * project; with create a missing one is created in the first source folder, else null is given.
	 */
	public static IPackageFragment getPackageFragmentByName(IJavaProject project, String name, boolean create) throws JavaModelException {
		// Null stands for the default package, whose name is "".
		String pkg = name == null ? "" : name;
		IPackageFragmentRoot[] roots = getSrcPackageFragmentRoots(project);
		for (int i = 0; i < roots.length; i++) {
			IPackageFragment fragment = roots[i].getPackageFragment(pkg);
			if (fragment.exists()) {
				return fragment;
			}
		}
		// create uses the first source folder. A project without source folders gives null even
		// with create.
		return create && roots.length > 0 ? createPackage(pkg, roots[0]) : null;
	}

	/**
	 * The source folders of the project.
	 */
	public static IPackageFragmentRoot[] getSrcPackageFragmentRoots(IJavaProject project) {
		List roots = new ArrayList();
		// A project whose roots cannot be read counts as having no source folders and gives an
		// empty array.
		try {
			IPackageFragmentRoot[] all = project.getPackageFragmentRoots();
			for (int i = 0; i < all.length; i++) {
				if (all[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					roots.add(all[i]);
				}
			}
		} catch (JavaModelException e) {
			// no source folders
		}
		return (IPackageFragmentRoot[]) roots.toArray(new IPackageFragmentRoot[roots.size()]);
	}
}
