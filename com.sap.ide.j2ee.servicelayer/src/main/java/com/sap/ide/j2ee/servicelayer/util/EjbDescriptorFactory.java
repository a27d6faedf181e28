package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.FieldSignature;
import com.sap.ide.j2ee.adapter.core.java.TypeCreationDescriptorImpl;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.AbstractEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.AccessibleEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.BmpPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CmpFieldDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CompoundPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.LocalClientViewDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MyTypeCreationDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.RemoteClientViewDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SimplePrimaryKeyDescriptor;
import com.sap.ide.j2ee.util.core.StringUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;

/**
 * Contains utility methods to create EJB descriptor classes.
 * Defaults are generated for all fields.
 */
public abstract class EjbDescriptorFactory {
	
	/**
	 * Tracer for reporting a descriptor whose kind is not entity, session or message driven.
	 */
	private static final TracerI TRACER = TracingManager.getTracer(EjbDescriptorFactory.class);
	
	/**
	 * Suffixes added to the pure EJB name to build type names. For the base name "Order" they give
	 * OrderBean, OrderHome, OrderLocal and OrderLocalHome.
	 */
	private static final String BEAN="Bean";
	private static final String HOME="Home";
	private static final String LOCAL="Local";
	private static final String LOCALHOME="LocalHome";
	
	/**
	 * Creates an descriptor bean with default entries
	 * @param The fully qualified name of the bean
	 * @return EntityEjbDescriptor already filled with default values
	 */
	public static final EntityEjbDescriptor createDefaultEntriesForEntityBean (String fqn, IJ2EEProject project,
			String fqPrimaryKeyClass, String[] primaryKeyFieldNames, String[] primaryKeyFieldTypes,
			boolean component, boolean local, boolean isCMP) throws CoreException, InterruptedException {
		// The EJB name given here is provisional; createDefaultEntries sets it again from the pure
		// default name.
		EntityEjbDescriptor descr = new EntityEjbDescriptor(EjbDescriptorFactory.getEjbShortName(fqn));

		// The primary key step must run first. It sets the persistence type, and
		// createDefaultEntries reads that type to choose the abstract schema name and CMP version.
		descr=generatePkDescriptor(project.getProject(), isCMP, fqPrimaryKeyClass, 
				primaryKeyFieldTypes, primaryKeyFieldNames, descr);

		// The statefull flag is always false here because it only matters for session beans.
		return (EntityEjbDescriptor) createDefaultEntries(fqn, project, descr, component, local, isCMP, false);		
	}

	/**
	 * Creates an descriptor bean with default entries
	 * @param The full qualified name of the bean
	 * @return SessionEjbDescriptor already filled with default values
	 */
	public static final SessionEjbDescriptor createDefaultEntriesForSessionBean(
			String fqn, IJ2EEProject project, boolean component, boolean local, boolean statefull) throws JavaModelException {
		// The statefull flag picks the session type string, either "Stateful" or "Stateless".
		SessionEjbDescriptor descr = new SessionEjbDescriptor(
			EjbDescriptorFactory.getEjbShortName(fqn), statefull ? "Stateful" : "Stateless");
		
		return (SessionEjbDescriptor) createDefaultEntries(fqn, project, descr, component, local, false, statefull);
	}

	/**
	 * Creates an descriptor bean with default entries
	 * @param The full qualified name of the bean
	 * @return MessageDrivenEjbDescriptor already filled with default values
	 */
	public static final MessageDrivenEjbDescriptor createDefaultEntriesForMessageDriven(
			String fqn, IJ2EEProject project) throws JavaModelException {
		MessageDrivenEjbDescriptor descr = new MessageDrivenEjbDescriptor(EjbDescriptorFactory.getEjbShortName(fqn));

		// Message-driven beans get no client views, so both view flags are false.
		return (MessageDrivenEjbDescriptor) createDefaultEntries(fqn, project, descr, false, false, false, false);		
	}

	/**
	 * Enter default values to an enterprisebeandescriptor
	 * @param ejbName The full qualified bean name
	 * @param descr The descriptor to be filled
	 * @param component If a componentview should be created
	 * @param local If a localcomponentview should be created
	 * @param isCMP Is the persistence type container
	 * @return The generated bean descriptor
	 */
	private final static AbstractEjbDescriptor createDefaultEntries(
			String ejbName, IJ2EEProject project, AbstractEjbDescriptor descr, 
					boolean component, boolean local, boolean isCMP, boolean statefull) throws JavaModelException {	
		
		// An empty short name, as for "pkg.", makes this method return null instead of a
		// descriptor.
		String ejbNameT = EjbDescriptorFactory.getEjbShortName(ejbName);
		
		if (ejbNameT == null || ejbNameT.equals(""))
				return null;
		
		if (ejbName != null) {
			// Every derived type name comes from this base. For example, "OrderBean" becomes
			// "Order".
			ejbNameT = EjbDescriptorFactory.generatePureEjbDefaultname(ejbNameT);
		}
		// The package is everything before the last dot, so the name must contain at least one
		// dot.
		IPackageFragment fragment = EjbDescriptorFactory.getPackageFragment(project, EjbDescriptorFactory.getEjbPackName(ejbName), null);
		
		// The remote component interface uses the literal suffix "Remote", while the remote home
		// uses "Home".
		String remoteComp = ejbNameT+"Remote";
		String remoteHome = ejbNameT+EjbDescriptorFactory.HOME;
		String localComp = ejbNameT+EjbDescriptorFactory.LOCAL;
		String localHome = ejbNameT+EjbDescriptorFactory.LOCALHOME;

		// bean kinds: 1 entity, 2 session, 4 message driven
		switch (descr.getKind()) {
			case 1:
				if (descr == null || 
						descr.getKind() != 1) {
					descr = new EntityEjbDescriptor(ejbNameT);
					((EntityEjbDescriptor)descr).setPersistenceType(isCMP ? "Container" : "Bean");
				}
				else
					descr.setEjbName(ejbNameT);															
				
				// Only container persistence keeps an abstract schema name (the pure EJB name) and
				// CMP version "2.x". Bean persistence clears both values.
				if ("Container".equals(((EntityEjbDescriptor)descr).getPersistenceType())) {
					((EntityEjbDescriptor)descr).setAbstractSchemaName(ejbNameT);
					((EntityEjbDescriptor)descr).setCmpVersion("2.x");
				} else {
					((EntityEjbDescriptor)descr).setAbstractSchemaName(null);
					((EntityEjbDescriptor)descr).setCmpVersion(null);
				}
				break;
			case 2:
				descr.setEjbName(ejbNameT);				
				break;
			case 4:
				descr.setEjbName(ejbNameT);
				break;
			default:
				TRACER.error("Cannot create Enterprise Bean Descriptor. the bean type is wrong");
				break;
		}
		
		// The bean class goes into the same package fragment as the interfaces, named base plus
		// "Bean".
		TypeCreationDescriptorImpl beanClassType = new TypeCreationDescriptorImpl(false, false, false, fragment, ejbNameT+EjbDescriptorFactory.BEAN, null, null);
		
		// A CMP bean class is generated abstract because the container supplies the field
		// accessors.
		if (isCMP)
			beanClassType.setAbstract(isCMP);
		
		// Super interfaces from any earlier bean class descriptor are carried over, so they
		// survive when it is replaced.
		if (descr.getEjbClassCreationDescriptor() != null)
			beanClassType.setSuperInterfaces(descr.getEjbClassCreationDescriptor().getSuperInterfaces());		
		
		descr.setEjbClassCreationDescriptor(beanClassType);
		
		// Only accessible descriptors carry client views. Message-driven descriptors skip this
		// block.
		if (descr instanceof AccessibleEjbDescriptor) {
			AccessibleEjbDescriptor aDescr = (AccessibleEjbDescriptor)descr;
			
			RemoteClientViewDescriptor remoteView = null;
			LocalClientViewDescriptor localView = null;
						
			// Super interfaces already set on an existing remote view are copied into the new home
			// and component types.
			if (component && remoteHome != null && remoteComp != null) {
				MyTypeCreationDescriptor homeType = new MyTypeCreationDescriptor(remoteHome, fragment);
				homeType.setIsInterface(true);
				if (aDescr.getRemoteClientViewDescriptor() != null &&
						aDescr.getRemoteClientViewDescriptor().getHomeViewCreationDescriptor() != null)
					homeType.setSuperInterfaces(aDescr.getRemoteClientViewDescriptor().getHomeViewCreationDescriptor().getSuperInterfaces());
				MyTypeCreationDescriptor compType = new MyTypeCreationDescriptor(remoteComp, fragment);
				compType.setIsInterface(true);
				if (aDescr.getRemoteClientViewDescriptor() != null &&
						aDescr.getRemoteClientViewDescriptor().getComponentViewCreationDescriptor() != null)
					compType.setSuperInterfaces(aDescr.getRemoteClientViewDescriptor().getComponentViewCreationDescriptor().getSuperInterfaces());				
				
				remoteView = new RemoteClientViewDescriptor(homeType, compType);
			}
			// The local view follows the same rule as the remote view, using the "LocalHome" and
			// "Local" suffixes.
			if (local && localHome != null && localComp != null) {
				MyTypeCreationDescriptor homeType = new MyTypeCreationDescriptor(localHome, fragment);
				homeType.setIsInterface(true);
				if (aDescr.getLocalClientViewDescriptor() != null &&
						aDescr.getLocalClientViewDescriptor().getHomeViewCreationDescriptor() != null)
					homeType.setSuperInterfaces(aDescr.getLocalClientViewDescriptor().getHomeViewCreationDescriptor().getSuperInterfaces());
				MyTypeCreationDescriptor compType = new MyTypeCreationDescriptor(localComp, fragment);
				compType.setIsInterface(true);
				if (aDescr.getLocalClientViewDescriptor() != null &&
						aDescr.getLocalClientViewDescriptor().getComponentViewCreationDescriptor() != null)
					compType.setSuperInterfaces(aDescr.getLocalClientViewDescriptor().getComponentViewCreationDescriptor().getSuperInterfaces());

				localView = new LocalClientViewDescriptor(homeType, compType);
			}
			
			// Both views are always overwritten. A view whose flag is false becomes null, which
			// drops any earlier view.
			aDescr.setLocalClientViewDescriptor(localView);
			aDescr.setRemoteClientViewDescriptor(remoteView);
			
		}
		

		return descr;
	}
	
	/**
	 * Checks if an ejb with the same name already exists in the deployment descriptor 
	 * @throws Exception 
	 */
	public static final boolean isEjbNameUnique(IEjbJar ejbJar, String ejbFQN) throws Exception {
		// The lookup uses the name after removeExtension and after reduction to the part following
		// the last dot.
		String fqn = StringUtils.removeExtension(ejbFQN, true);

		return ejbJar.getEnterpriseBean(EjbDescriptorFactory.getEjbShortName(fqn)) == null;
	}

	/**
	 * Generates a default name for an ejbject for example if
	 * the name was mypackage.MyEjbBean it will generate the name
	 * MyEjb.
	 * @param ejbName The name of the ejb as specified in www or ejb application wizard
	 * @return The default name of the ejb
	 */
	public static final String generatePureEjbDefaultname (String ejbName) {
		// If the name ends in "Bean", that suffix is cut. For example, "MyEjbBean" gives "MyEjb".
		String newName = new String(ejbName);
		if (ejbName.indexOf("java") >= 0)
			newName = StringUtils.removeExtension(ejbName, false);

		if (newName.endsWith("Bean"))
			newName = ejbName.substring(0, ejbName.lastIndexOf("Bean"));
		
		return newName;
	}

	
	/**
	 * Returns the not qualified Name of the ejb, e.g. : pkg.sub.A will return A	
	 * @param fqEjbName
	 * @return
	 */
	private static String getEjbShortName(String fqEjbName) {
		//remove package name:
		int lastIndexOfDot = fqEjbName.lastIndexOf(".");
		// Without a dot, lastIndexOf returns -1, so the whole string is kept.
		String shortEjbName = fqEjbName.substring(lastIndexOfDot+1);
		//check for ending Bean 
		if(shortEjbName.toLowerCase(Locale.ENGLISH).endsWith("bean")) shortEjbName = shortEjbName.substring(0, shortEjbName.length() - 4);
		return shortEjbName;		
	}
	
	/**
	 * Returns the name of the package, the ejb should reside in. e.g. : pkg.sub.A will return a package pkg.sub
	 * @param fqEjbName
	 * @return
	 */
	private static String getEjbPackName(String fqEjbName) {
		// Precondition: the name contains a dot. Otherwise substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int lastIndexOfDot = fqEjbName.lastIndexOf(".");
		return fqEjbName.substring(0, lastIndexOfDot);
	}
    
    /**
     * returns either a new packagefragment of the given name in the given 
     * prj. if the package already exists, it is returned
     * @param prj J2EE Project you want the package to be in
     * @param packName the full name of the package
     * @return a new package. null if project is not valid
     */
    public static IPackageFragment getPackageFragment(IJ2EEProject prj, String packName, IProgressMonitor monitor) throws JavaModelException {
        IPackageFragmentRoot[] pfr;
		try {
			// A CoreException is wrapped so that callers only have to handle JavaModelException.
			pfr = ProjectUtil.getJavaProject(prj).getPackageFragmentRoots();
		} catch (JavaModelException e) {
			throw e;
		} catch (CoreException e) {
			throw new JavaModelException(e);
		}
        if (pfr != null ) {
            for (int i=0; i < pfr.length; i++) {
                IPackageFragmentRoot root = pfr[i];
                // Only the root whose name matches the component's root folder name is used. If no
                // root matches, the method returns null.
                if (root.getElementName().equals(prj.getWtpComponent().getRootFolder().getUnderlyingFolder().getName())) {
                    if (!root.getPackageFragment(packName).exists()) {
                        return root.createPackageFragment(packName, true, monitor);
                    }
                    else {
                        return root.getPackageFragment(packName);
                    }
                }
            }
        }
        return null;
    }
	
	/**
	 * Generates an descriptor for the primary key.
	 * @param isCMP If the peristence type is container
	 * @param fqPrimaryKeyClass Primary key class for Bean Managed Ejbs
	 * @param primaryKeyFieldTypes Array of cmp field types
	 * @param primaryKeyFieldNames Array of the corresponding field names
	 * @return Returns the created descriptor
	 */
    private static EntityEjbDescriptor generatePkDescriptor(
    		IProject project,
    		boolean isCMP, 
    		String fqPrimaryKeyClass, 
    		String[] primaryKeyFieldTypes, 
    		String[] primaryKeyFieldNames,
    		EntityEjbDescriptor descriptor) throws CoreException, InterruptedException {
		IPrimaryKeyDescriptor pkDescr = null;
		
		// There are four cases. CMP with a key class and more than one key field builds a compound
		// key. BMP uses the key class. CMP with exactly one field builds a simple key on that
		// field. Anything else leaves no primary key. The names array must be at least as long as
		// the types array.
		if (isCMP && fqPrimaryKeyClass != null && primaryKeyFieldTypes != null && primaryKeyFieldTypes.length > 1) {
			pkDescr = new CompoundPrimaryKeyDescriptor();
			ArrayList cmps = new ArrayList();
			for (int i=0; i < primaryKeyFieldTypes.length; i++) {
				CmpFieldDescriptor cmp = new CmpFieldDescriptor(new FieldSignature(primaryKeyFieldNames[i], primaryKeyFieldTypes[i]));
				cmps.add(cmp);
			}
			descriptor.setCmpFieldDescriptors((ICmpFieldDescriptor[])cmps.toArray(new CmpFieldDescriptor[cmps.size()]));
			// The key class is looked up and created as a new class if it does not exist yet.
			MyTypeCreationDescriptor tcd = new MyTypeCreationDescriptor(EjbDescriptorFactory.getSunIType(fqPrimaryKeyClass, project));
			((CompoundPrimaryKeyDescriptor)pkDescr).setPrimKeyClassCreationDescriptor(tcd);
			((CompoundPrimaryKeyDescriptor)pkDescr).setFieldsInPrimKey(primaryKeyFieldNames);
			descriptor.setPersistenceType("Container");
			descriptor.setPrimaryKeyDescriptor(pkDescr);
		}
		else if (!isCMP) {
			pkDescr = new BmpPrimaryKeyDescriptor();
			descriptor.setPersistenceType("Bean");
			MyTypeCreationDescriptor tcd = new MyTypeCreationDescriptor(EjbDescriptorFactory.getSunIType(fqPrimaryKeyClass, project));
			((BmpPrimaryKeyDescriptor)pkDescr).setPrimKeyClassCreationDescriptor(tcd);
			descriptor.setPrimaryKeyDescriptor(pkDescr);
		}
		else if (isCMP && primaryKeyFieldTypes != null
				&& primaryKeyFieldTypes.length == 1) {
			// Container persistence type
			descriptor.setPersistenceType("Container");
			ArrayList cmps = new ArrayList();
			for (int i = 0; i < primaryKeyFieldTypes.length; i++) {
				CmpFieldDescriptor cmp = new CmpFieldDescriptor(
						new FieldSignature(primaryKeyFieldNames[i],
								primaryKeyFieldTypes[i]));
				cmps.add(cmp);
			}

			descriptor
					.setCmpFieldDescriptors((ICmpFieldDescriptor[])cmps
							.toArray(new ICmpFieldDescriptor[cmps.size()]));

			// The simple key refers to the single CMP field by its name.
			pkDescr = new SimplePrimaryKeyDescriptor(primaryKeyFieldNames[0]);

			descriptor.setPrimaryKeyDescriptor(pkDescr);
		} else {
			descriptor.setPrimaryKeyDescriptor(null);
		}
		return descriptor;
	}
    private static IType getSunIType(String fullName, IProject project)
    throws CoreException, InterruptedException
{
        // The first Java project returned and then the given project are searched. If there is no
        // Java project, a J2EEException is thrown.
        IJavaProject[] javaProjects = ProjectUtil.getJavaProjects();

		if (javaProjects != null && javaProjects.length > 0) {
			IType type = javaProjects[0].findType(fullName);
			if (type == null) {
				type = JavaCore.create(project).findType(fullName);
			}

			if (type == null) {
				type = createCompilationUnit(project, fullName);
			}

			return type;
		} else {
			throw new J2EEException("No Java projects found", null);
		}
    }
    
    private static IType createCompilationUnit(IProject project, String fullName) throws CoreException, InterruptedException {
        String pkgName;
        String elementName;
        // A name without a dot lands in the default package "".
        int ind = fullName.lastIndexOf('.');
        if(ind == -1) {
            pkgName = "";
            elementName = fullName;
        } else {
            pkgName = fullName.substring(0, ind);
            elementName = fullName.substring(ind + 1);
        }
        
        IJavaProject jp = JavaCore.create(project);
        IPackageFragmentRoot[] frRoots = jp.getPackageFragmentRoots();
        // The type is created in the first package fragment root, so the project needs at least
        // one root.
        IPackageFragmentRoot root = frRoots[0];
                
        // The package is created only when it does not exist yet.
        IPackageFragment pkg = !root.getPackageFragment(pkgName).exists() ? root.createPackageFragment(pkgName, true, null)
                                                  : root.getPackageFragment(pkgName);
                                                  
        NewClassWizardPage classWizard = null;
        // One page object is used through both types, so settings made through either reference
        // apply to the same page.
        NewTypeWizardPage typeWizard =  classWizard = new NewClassWizardPage(); 
        classWizard.setWizard(new NewClassCreationWizard());               
        typeWizard.enableCommentControl(true);
        typeWizard.setAddComments(true, true);
        typeWizard.setPackageFragmentRoot(root, true);
        typeWizard.setPackageFragment(pkg, true);
        int modifiers = typeWizard.F_PUBLIC;
        typeWizard.setModifiers(modifiers, true);
        typeWizard.setTypeName(elementName, true);
        if(classWizard != null)
            classWizard.setMethodStubSelection(false, false, true, false);
        // No progress monitor is passed. The created type is read back from the page afterwards.
        typeWizard.createType(null);
        return typeWizard.getCreatedType();
    }
}
