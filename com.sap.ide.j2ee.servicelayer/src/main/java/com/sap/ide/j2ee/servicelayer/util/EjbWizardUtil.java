/*
 * Fills in default type names for an EJB wizard's page data, and converts between that page data
 * and an enterprise bean descriptor in both directions. createDefaultEntries derives the bean
 * class, remote and home, local and local home, and service endpoint names from the cleaned EJB
 * name and writes them back into the page data it is given. transformToBeanDescriptor reuses the
 * old descriptor when its kind fits the wizard's bean type, and otherwise creates a new one seeded
 * with default create and finder methods. It then rebuilds the bean class and interface type
 * creation descriptors, appending the required javax.ejb super interfaces, which it looks up in
 * the page data's package fragment roots. transformToPageData copies names and packages back from
 * a descriptor into a fresh page data object.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.core.java.TypeCreationDescriptorImpl;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISessionDescriptor;
import com.sap.ide.j2ee.adapter.ejb.factory.EjbFactory;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor;
import com.sap.ide.j2ee.util.core.StringUtils;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public abstract class EjbWizardUtil {

  private static final TracerI TRACER = TracingManager.getTracer(EjbWizardUtil.class);

  /**
   * Suffixes appended to the cleaned EJB name to form default type names, e.g. "Order" becomes
   * "OrderBean", "OrderHome", "OrderLocal" and "OrderLocalHome".
   */
  private static final String BEAN = "Bean";
  private static final String HOME = "Home";

  private static final String LOCAL = "Local";
  private static final String LOCALHOME = "LocalHome";

  private static final String SERV_ENDPOINT = "ServiceEndpoint";

  /**
   * Fully qualified interface names that addSuperInterface looks up through getIType; a name that
   * cannot be found in the package roots is silently not added.
   */
  private static final String SUPER_ENTITY = "javax.ejb.EntityBean";
  private static final String SUPER_SESSION = "javax.ejb.SessionBean";
  /**
   * The two optional session interfaces are added only when the page data asks for optional
   * interfaces, and they are filtered out again when the main page is visible.
   */
  private static final String SUPER_STATEFUL_SESSION = "javax.ejb.SessionSynchronization";
  private static final String SUPER_STATELESS_SESSION = "javax.ejb.TimedObject";
  private static final String SUPER_MESSAGE_DRIVEN = "javax.ejb.MessageDrivenBean";
  private static final String SUPER_MESSAGE_LISTENER = "javax.jms.MessageListener";

  private static final String SUPER_REMOTE = "javax.ejb.EJBObject";
  private static final String SUPER_HOME = "javax.ejb.EJBHome";
  private static final String SUPER_LOCAL = "javax.ejb.EJBLocalObject";
  private static final String SUPER_LOCALHOME = "javax.ejb.EJBLocalHome";

  /**
   * Service endpoint interfaces of stateless session beans get this as their super interface.
   */
  private static final String SUPER_SERV_ENDPOINT = "java.rmi.Remote";

  public EjbWizardUtil() {
    super();
  }

  /**
   * Same as the five-argument overload with beanClass set to true, so the bean class name and
   * package are always written back.
   */
  public final static void createDefaultEntries( EjbMainpageData pageData,
                                                 boolean withClassname,
                                                 boolean component,
                                                 boolean local ) {

    createDefaultEntries(pageData, withClassname, true, component, local);

  }

  /**
   * Returns without touching pageData when the EJB name is null or empty; otherwise every name
   * written is the cleaned EJB name plus a suffix, or the package name itself, and the package for
   * all of them is the bean class package fragment.
   */
  public final static void createDefaultEntries( EjbMainpageData pageData,
                                                 boolean withClassname,
                                                 boolean beanClass,
                                                 boolean component,
                                                 boolean local ) {

    String ejbName = pageData.getEjbName();

    if((ejbName == null) || ejbName.equals("")) {
        return;
    }
    
    ejbName = EjbWizardUtil.generatePureEjbDefaultname( ejbName );

    IPackageFragment fragment = pageData.getEjbClassPackageFragment();

    String beanName = "";
    String remoteName = "";
    String homeName = "";

    String localName = "";
    String localHomeName = "";
    String serviceEndpointName = "";

    // With a non-empty package selected, every name starts as that package's element name and is
    // replaced by a derived name only when withClassname is true; without it the service endpoint
    // name stays empty.
    if((fragment != null) && !(fragment.getElementName()).equals("")) {
      beanName = fragment.getElementName();
      remoteName = beanName;
      homeName = beanName;

      localName = beanName;
      localHomeName = beanName;

      // Type 1 is the stateless session bean, the only type that gets a service endpoint name.
      if(withClassname) {
        beanName = ejbName + BEAN;
        remoteName = ejbName + "Remote";
        homeName = ejbName + HOME;
        localName = ejbName + LOCAL;
        localHomeName = ejbName + LOCALHOME;
        
        // stateless session bean
        if ( pageData.getEjbType() == 1 ) {
          serviceEndpointName = ejbName + SERV_ENDPOINT;
        }
        
      }

    } else {
      // Taken when no package fragment is selected and the stored bean class name has a dot after
      // its first character and no ".java" ending; because the names start empty, this branch
      // yields the same names as the else branch.
      if((pageData.getEjbClassQualifiedName() != null) && (pageData.getEjbClassQualifiedName().indexOf(".") > 0)
          && !pageData.getEjbClassQualifiedName().endsWith(".java")) {

        beanName += ejbName + BEAN;
        remoteName += ejbName + "Remote";
        homeName += ejbName + HOME;
        localName += ejbName + LOCAL;
        localHomeName += ejbName + LOCALHOME;

        if ( pageData.getEjbType() == 1 ) {
          serviceEndpointName = ejbName + SERV_ENDPOINT;
        }
        
      } else {

        beanName = ejbName + BEAN;
        remoteName = ejbName + "Remote";
        homeName = ejbName + HOME;
        localName = ejbName + LOCAL;
        localHomeName = ejbName + LOCALHOME;

        if ( pageData.getEjbType() == 1 ) {
          serviceEndpointName = ejbName + SERV_ENDPOINT;
        }

      }
    }

    // Only when beanClass is true are the derived bean class name and the package fragment (which
    // may be null) stored back.
    if ( beanClass ) {
      pageData.setEjbClassQualifiedName( beanName );
      pageData.setEjbClassPackageFragment( fragment );
    }

    // message driven beans have no component interfaces
    if(pageData.getEjbType() != 3 && component) {
      EjbWizardUtil.setComponentDefaultEntries(pageData, remoteName, homeName, fragment);
    }

    // For a stateless bean the service endpoint name is always written, even when it is still the
    // empty string from the withClassname false path.
    if ( pageData.getEjbType() == 1 ) {
      pageData.setServiceEndpointIFName(serviceEndpointName);
      pageData.setServiceEndpointIFPackage(fragment);
    }

    // Local interfaces are filled in only when the compliance value equals 1, the bean is not
    // message driven and the caller passes local true.
    if(pageData.getEjbType() != 3 && pageData.getEjbCompliance() == 1) {
      if(local) {
        EjbWizardUtil.setLocalDefaultEntries(pageData, localName, localHomeName, fragment);
      }
    }

  }

  /**
   * Writes the remote and home interface names and gives both the bean class package fragment.
   */
  private final static void setComponentDefaultEntries( EjbMainpageData ejbData,
                                                        String remote,
                                                        String home,
                                                        IPackageFragment fragment ) {

    ejbData.setRemoteIFName(remote);
    ejbData.setHomeIFName(home);

    ejbData.setRemoteIFPackage(fragment);
    ejbData.setHomeIFPackage(fragment);

  }

  /**
   * Writes the local and local home interface names and gives both the bean class package
   * fragment.
   */
  private final static void setLocalDefaultEntries( EjbMainpageData ejbData,
                                                    String local,
                                                    String localHome,
                                                    IPackageFragment fragment ) {

    ejbData.setLocalIFName(local);
    ejbData.setLocalHomeIFName(localHome);

    ejbData.setLocalIFPackage(fragment);
    ejbData.setLocalHomeIFPackage(fragment);

  }

  /**
   * Uniqueness is the negation of EjbUtil.doesEjbAlreadyExists on the name with its extension
   * removed; any exception from that lookup reaches the caller.
   */
  public final static boolean isEjbNameUnique( String prjName, String ejbFQN, boolean isBean30 ) throws Exception {
    // ejbFQN could have the extension ".java"
    ejbFQN = StringUtils.removeExtension(ejbFQN, true);

    return !EjbUtil.doesEjbAlreadyExists(ejbFQN, prjName, isBean30);
  }

  /**
   * Same check keyed by the name of the project behind the given EJB jar, using the lookup
   * overload that takes no isBean30 flag.
   */
  public final static boolean isEjbNameUnique(IEjbJar ejbJar, String ejbFQN) throws Exception {
    // ejbFQN could have the extension ".java"
    ejbFQN = StringUtils.removeExtension(ejbFQN, true);

    return !EjbUtil.doesEjbAlreadyExists(ejbFQN, ejbJar.getEjbProject().getProject().getName());
  }

  /**
   * Copies the name and strips the extension through StringUtils.removeExtension; a null name
   * throws NullPointerException at the copy.
   */
  public final static String generatePureEjbDefaultname( String ejbName ) {
    
    String newName = new String( ejbName );
    
    // The test is case-sensitive and matches "java" anywhere in the name, not only a trailing
    // ".java" extension.
    if ( ejbName.indexOf( "java" ) >= 0 ) {
      newName = StringUtils.removeExtension( ejbName, false );      
    }
    
    return newName;
  }

  /**
   * Creates a new EnterpriseBeanDescriptor object out of the given base data.<br>
   * The EnterpriseBeanDescriptor must at least have the following properties set:<br>
   * 1. EjbName, string containing the ejb-name<br>
   * 2. EjbClassPackageFragment, package fragment of the ejb class'<br>
   * 3. EjbClass, the qualified name of the ejb class without package fragment.<br>
   * 4. Local Home IF Name<br>
   * 5. Local IF Name<br>
   * 6. Remote Home IF Name<br>
   * 7. Remote IF Name<br>
   *
   * Home IFs and Component IF's can be null. But then it has to be keept in mind that
   * the Local Client View and the Remote Client View will be null inside the EnterpriseBeanDescriptor for them.
   *
   * @param data    Pagedata holding all relevant and set data. If a toolpage is visible
   *                it should read back all relevant data to the pagedata.
   *                Not relevant information in this case would be, for example, the home name
   *                for a message driven bean.
   * @param oldDescr   Old Descriptor.
   * @return  A bean descriptor which conforms the pagedata wizard page
   */
  public final static IEnterpriseBeanDescriptor transformToBeanDescriptor( EjbMainpageData data, IEnterpriseBeanDescriptor oldDescr ) {

    IEnterpriseBeanDescriptor ret = null;
    int type = data.getEjbType();
    String ejbName = data.getEjbName();
    Vector interfaceNames = new Vector();

    // ************************************
    // the new EJB Descriptor model object
    // ************************************
    switch(type) {
      // Any old session descriptor (kind 2) is reused whether it was stateful or stateless, and
      // its session type is overwritten; only a newly created descriptor gets the default
      // ejbCreate method.
      case 0: // stateful session bean
        if((oldDescr != null) && (oldDescr.getKind() == 2)) {
          oldDescr.setEjbName(ejbName);
          ((ISessionDescriptor) oldDescr).setSessionType("Stateful");
          ((ISessionDescriptor) oldDescr).setTransactionType(data.getTransactionType());
          ret = oldDescr;
        } else {
          ret = EjbFactory.createSessionDescriptor(null, ejbName, null, null, null, "Stateful", "Bean");
          EjbWizardUtil.createDefaultMethods(ret);
        }

        // SessionBean is always required; SessionSynchronization is added only when optional
        // interfaces are requested.
        interfaceNames.addElement(SUPER_SESSION);

        if(data.hasAddOptionalInterfaces()) {
          interfaceNames.addElement(SUPER_STATEFUL_SESSION);
        }

        break;

      case 1: // stateless session bean
        if((oldDescr != null) && (oldDescr.getKind() == 2)) {
          oldDescr.setEjbName(ejbName);
          ((ISessionDescriptor) oldDescr).setSessionType("Stateless");
          ((ISessionDescriptor) oldDescr).setTransactionType(data.getTransactionType());
          ret = oldDescr;
        } else {
          ret = EjbFactory.createSessionDescriptor(null, ejbName, null, null, null, "Stateless", "Bean");
          EjbWizardUtil.createDefaultMethods(ret);
        }

        interfaceNames.addElement(SUPER_SESSION);

        if(data.hasAddOptionalInterfaces()) {
          interfaceNames.addElement(SUPER_STATELESS_SESSION);
        }

        break;

      // A reused descriptor of kind 1 must really be an EntityEjbDescriptor, because the casts
      // below throw ClassCastException otherwise; a new one starts with container persistence.
      case 2: // entity bean
        if((oldDescr != null) && (oldDescr.getKind() == 1)) {
          oldDescr.setEjbName(ejbName);
          ret = oldDescr;
        } else {
          ret = new EntityEjbDescriptor(ejbName);
          ((EntityEjbDescriptor) ret).setPersistenceType("Container");
          EjbWizardUtil.createDefaultMethods(ret);
        }
        // A reused entity keeps its persistence type, so a bean-managed one has its abstract
        // schema name and CMP version cleared, while a container-managed one gets the EJB name as
        // schema name and version "2.x".
        if ("Container".equals(((EntityEjbDescriptor) ret).getPersistenceType())) {
          ((EntityEjbDescriptor) ret).setAbstractSchemaName(ejbName);
          ((EntityEjbDescriptor) ret).setCmpVersion("2.x");
        } else {
          ((EntityEjbDescriptor) ret).setAbstractSchemaName(null);
          ((EntityEjbDescriptor) ret).setCmpVersion(null);
        }

        interfaceNames.addElement(SUPER_ENTITY);

        break;

      // A reused kind 4 descriptor must be a MessageDrivenEjbDescriptor for the transaction type
      // cast to succeed.
      case 3: // message driven bean
        if((oldDescr != null) && (oldDescr.getKind() == 4)) {
          oldDescr.setEjbName(ejbName);
          ((MessageDrivenEjbDescriptor) oldDescr).setTransactionType(data.getTransactionType());
          ret = oldDescr;
        } else {
          ret = new MessageDrivenEjbDescriptor(ejbName);
          EjbWizardUtil.createDefaultMethods(ret);
        }

        // Message driven beans need both MessageDrivenBean and the JMS MessageListener interface.
        interfaceNames.addElement(SUPER_MESSAGE_DRIVEN);
        interfaceNames.addElement(SUPER_MESSAGE_LISTENER);

        break;

      // Persistence is forced to "Bean" on both reused and new descriptors; unlike type 2, schema
      // name and CMP version are left as they were.
      case 4: // bean managed entity bean
        if((oldDescr != null) && (oldDescr.getKind() == 1)) {
          oldDescr.setEjbName(ejbName);
          ret = oldDescr;
        } else {
          ret = new EntityEjbDescriptor(ejbName);
          EjbWizardUtil.createDefaultMethods(ret);
        }
        ((EntityEjbDescriptor) ret).setPersistenceType("Bean");

        interfaceNames.addElement(SUPER_ENTITY);

        break;

      // The type must be 0 to 4: for any other value ret stays null and the bean class step below
      // throws NullPointerException on it.
      default:
        EjbWizardUtil.TRACER
            .error("Cannot create Enterprise Bean Descriptor. the bean type is wrong");
        break;
    }

    // ************************************
    // BEAN CLASS
    // ************************************
    String qualifiedName = data.getEjbClassQualifiedName();
    // Falls back to the EJB name when no bean class name was set.
    String beanClassName = (qualifiedName == null) ? data.getEjbName() : qualifiedName;
    TypeCreationDescriptorImpl beanClassType = new TypeCreationDescriptorImpl(beanClassName);
    beanClassType.setPackageFragment(data.getEjbClassPackageFragment());

    ITypeCreationDescriptor oldType = ret.getEjbClassCreationDescriptor();
    IPackageFragmentRoot packageRoots[] = data.getPackageRoots();

    // Super interfaces and superclass come over from the previous bean class descriptor so that
    // changes made to them earlier are not lost.
    if(oldType != null) {

      IType[] superInterfaces = oldType.getSuperInterfaces();

      // When the main page is visible, the optional interface for the current session type is
      // removed so the loop below re-adds it only if still chosen; e.g. a stateful bean with
      // [SessionBean, SessionSynchronization] and optional interfaces unchecked ends with
      // [SessionBean].
      if(data.isMainPageVisible()) {
        ArrayList cleanedSuperInterfaces = new ArrayList();
        if(superInterfaces != null) {
          for(int i = 0; i < superInterfaces.length; i++) {
            IType superInterface = superInterfaces[i];
            if(!(type == 0
                && superInterface.getFullyQualifiedName().equals(EjbWizardUtil.SUPER_STATEFUL_SESSION))
                && !(type == 1
                    && superInterface.getFullyQualifiedName().equals(EjbWizardUtil.SUPER_STATELESS_SESSION))) {
              cleanedSuperInterfaces.add(superInterface);
            }
          }
          superInterfaces = new IType[cleanedSuperInterfaces.size()];
          cleanedSuperInterfaces.toArray(superInterfaces);
        }
      }

      beanClassType.setSuperInterfaces(superInterfaces);
      beanClassType.setSuperclass(oldType.getSuperclass());
    }

    // The abstract flag is kept from an old descriptor of the implementation class; otherwise only
    // a new container-managed entity (type 2) becomes abstract, while type 4 stays concrete.
    if((oldType != null) && (oldType instanceof TypeCreationDescriptorImpl)) {
      beanClassType.setAbstract(((TypeCreationDescriptorImpl) oldType).isAbstract());
    } else if(type == 2) {
      beanClassType.setAbstract(true);
    }

    // Required interfaces are appended after any carried-over ones; addSuperInterface skips those
    // already present.
    for(int i = 0; i < interfaceNames.size(); i++) {
      addSuperInterface(beanClassType, (String) interfaceNames.elementAt(i), packageRoots);
    }

    ret.setEjbClassCreationDescriptor(beanClassType);

    // ************************************
    // HOME, COMPONENT IFs
    // ************************************
    if(ret instanceof IAccessibleBeanDescriptor) {
      String remoteHome = data.getHomeIFName();
      String remoteComp = data.getRemoteIFName();
      String localHome = data.getLocalHomeIFName();
      String localComp = data.getLocalIFName();
      IAccessibleBeanDescriptor aDescr = (IAccessibleBeanDescriptor) ret;
      String serviceEndpoint = null;

      // The service endpoint name survives only for a stateless session bean; for every other type
      // it is cleared on the page data and, for session descriptors, on the descriptor too.
      if(ret instanceof ISessionDescriptor && type == 1) {
        serviceEndpoint = data.getServiceEndpointIFName();
      } else {
        data.setServiceEndpointIFName(null);
        data.setServiceEndpointIFPackage(null);
        if(ret instanceof ISessionDescriptor) {
          ((ISessionDescriptor) aDescr).setServiceEndpoint(null);
        }
      }

      IRemoteClientViewDescriptor remoteView = null;
      ILocalClientViewDescriptor localView = null;

      // A remote view is built only when both remote names are set; otherwise remoteView stays
      // null and the old remote view is removed below.
      if((remoteHome != null) && (remoteComp != null)) {
        TypeCreationDescriptorImpl homeType = new TypeCreationDescriptorImpl(remoteHome);
        homeType.setPackageFragment(data.getHomeIFPackage());
        homeType.setInterface(true);
        // oldType is reset because it still holds the bean class descriptor from above, and the
        // old remote view may be absent.
        oldType = null;
        if(aDescr.getRemoteClientViewDescriptor() != null) {
          oldType = aDescr.getRemoteClientViewDescriptor().getHomeViewCreationDescriptor();
        }
        if(oldType != null) {
          homeType.setSuperInterfaces(oldType.getSuperInterfaces());
        }
        // EJBHome is appended after the old home interface's super interfaces, so a home that
        // already extends it is not given it twice.
        addSuperInterface(homeType, SUPER_HOME, packageRoots);

        TypeCreationDescriptorImpl compType = new TypeCreationDescriptorImpl(remoteComp);
        compType.setPackageFragment(data.getRemoteIFPackage());
        compType.setInterface(true);
        oldType = null;
        if(aDescr.getRemoteClientViewDescriptor() != null) {
          oldType = aDescr.getRemoteClientViewDescriptor().getComponentViewCreationDescriptor();
        }
        if(oldType != null) {
          compType.setSuperInterfaces(oldType.getSuperInterfaces());
        }
        addSuperInterface(compType, SUPER_REMOTE, packageRoots);

        remoteView = EjbFactory.createRemoteClientViewDescriptor(homeType, compType);
      }

      // Same construction for the local view, using EJBLocalHome and EJBLocalObject, and also only
      // when both local names are set.
      if((localHome != null) && (localComp != null)) {
        TypeCreationDescriptorImpl homeType = new TypeCreationDescriptorImpl(localHome);
        homeType.setPackageFragment(data.getLocalHomeIFPackage());
        homeType.setInterface(true);
        oldType = null;
        if(aDescr.getLocalClientViewDescriptor() != null) {
          oldType = aDescr.getLocalClientViewDescriptor().getHomeViewCreationDescriptor();
        }
        if(oldType != null) {
          homeType.setSuperInterfaces(oldType.getSuperInterfaces());
        }
        addSuperInterface(homeType, SUPER_LOCALHOME, packageRoots);

        TypeCreationDescriptorImpl compType = new TypeCreationDescriptorImpl(localComp);
        compType.setPackageFragment(data.getLocalIFPackage());
        compType.setInterface(true);
        oldType = null;
        if(aDescr.getLocalClientViewDescriptor() != null) {
          oldType = aDescr.getLocalClientViewDescriptor().getComponentViewCreationDescriptor();
        }
        if(oldType != null) {
          compType.setSuperInterfaces(oldType.getSuperInterfaces());
        }
        addSuperInterface(compType, SUPER_LOCAL, packageRoots);

        localView = EjbFactory.createLocalClientViewDescriptor(homeType, compType);
      }

      // Both views are always replaced, so a view whose names were cleared in the wizard
      // disappears from the descriptor.
      aDescr.setLocalClientViewDescriptor(localView);
      aDescr.setRemoteClientViewDescriptor(remoteView);

      // serviceEndpoint is non-null only on the stateless path above; the old endpoint's super
      // interfaces are carried over before java.rmi.Remote is appended.
      if(type == 1 && serviceEndpoint != null) {
        TypeCreationDescriptorImpl servEndpointType = new TypeCreationDescriptorImpl(serviceEndpoint);
        servEndpointType.setPackageFragment(data.getServiceEndpointIFPackage());
        servEndpointType.setInterface(true);
        oldType = null;
        if(aDescr instanceof ISessionDescriptor) {
          ISessionDescriptor sDescr = (ISessionDescriptor) aDescr;
          oldType = sDescr.getServiceEndpoint();
          if(oldType != null) {
            servEndpointType.setSuperInterfaces(oldType.getSuperInterfaces());
          }
          addSuperInterface(servEndpointType, SUPER_SERV_ENDPOINT, packageRoots);

          sDescr.setServiceEndpoint(servEndpointType);

        }
      }

    }
    return ret;
  }

  /**
   * Appends the resolved interface at the end of the type's super interface array, e.g. [A] plus B
   * gives [A, B]; nothing changes when the name cannot be resolved or IType.equals finds it
   * already present.
   */
  private static void addSuperInterface( TypeCreationDescriptorImpl newType,
                                         String interfaceName,
                                         IPackageFragmentRoot[] packageRoots ) {

    IType interfaceType = EjbWizardUtil.getIType(packageRoots, interfaceName);

    if(interfaceType != null) {
      IType interfaceTypes[] = newType.getSuperInterfaces();
      IType newInterfaces[];
      if(interfaceTypes != null) {
        for(int i = 0; i < interfaceTypes.length; i++) {
          if(interfaceType.equals(interfaceTypes[i])) {
            return; // do not add twice
          }
        }
      }
      // i is the old length, so it is both the new array size minus one and the index of the
      // appended interface.
      int i = (interfaceTypes == null) ? 0 : interfaceTypes.length;
      newInterfaces = new IType[i + 1];
      if(interfaceTypes != null) {
        System.arraycopy(interfaceTypes, 0, newInterfaces, 0, interfaceTypes.length);
      }
      newInterfaces[i] = interfaceType;
      newType.setSuperInterfaces(newInterfaces);
    }
  }

  /**
   * Returns the first existing type of that name found through the Java project that owns each
   * root, searching the roots in order; null roots or no match give null.
   */
  private static IType getIType( IPackageFragmentRoot[] packageRoots, String className ) {

    if(packageRoots == null) {
      return null;
    }

    for(int i = 0; i < packageRoots.length; i++) {
      try {
        // A package fragment root's parent in the Java model is its Java project, which findType
        // searches as a whole, class path included.
        IType type = ((IJavaProject) (packageRoots[i]).getParent()).findType(className);
        if((type != null) && type.exists()) {
          return type;
        }
      } catch(JavaModelException e) {
        EjbWizardUtil.TRACER.warning("Class not found: " + className, e);
      }
    }
    EjbWizardUtil.TRACER.warning("Class not found: " + className);
    return null;
  }

  /**
   * Creates the wizard pagedata for the given IEnterpriseBeanDescriptor
   *
   * @param descr  Descriptor from which the pagedata has to be created.
   * @return  Pagedata object holding the pagedata from the IEnterpriseBeanDescriptor
   */
  public static EjbMainpageData transformToPageData( IEnterpriseBeanDescriptor descr ) {

    // Copies only the EJB name, type, bean class and the client view names and packages;
    // transaction type, compliance and service endpoint are not taken over, and the descriptor
    // must have a bean class creation descriptor or this throws NullPointerException.
    EjbMainpageData ret = new EjbMainpageData();

    ret.setEjbName(descr.getEjbName());

    ret.setEjbClassQualifiedName(descr.getEjbClassCreationDescriptor().getTypeName());
    ret.setEjbClassPackageFragment(descr.getEjbClassCreationDescriptor().getPackageFragment());

    // Through the kind mapping, every session bean comes back as type 0 and every entity bean as
    // type 2.
    ret.setEjbType(EjbWizardUtil.transformEjbKindToEjbTypeConstants(descr.getKind()));
    /*
     * @todo Need to take care of compliance !!!!
     */

    if(descr instanceof IAccessibleBeanDescriptor) {
      IAccessibleBeanDescriptor aDescr = (IAccessibleBeanDescriptor) descr;

      // Each view is copied only when present, and within a view each interface only when its
      // creation descriptor is set, so missing ones leave the page data fields at their defaults.
      if(aDescr.getLocalClientViewDescriptor() != null) {
        ILocalClientViewDescriptor localView = aDescr.getLocalClientViewDescriptor();

        ITypeCreationDescriptor typeDescr = null;

        typeDescr = localView.getComponentViewCreationDescriptor();

        if(typeDescr != null) {
          ret.setLocalIFName(typeDescr.getTypeName());
          ret.setLocalIFPackage(typeDescr.getPackageFragment());
        }

        typeDescr = localView.getHomeViewCreationDescriptor();

        if(typeDescr != null) {
          ret.setLocalHomeIFName(typeDescr.getTypeName());
          ret.setLocalHomeIFPackage(typeDescr.getPackageFragment());
        }
      }

      if(aDescr.getRemoteClientViewDescriptor() != null) {
        IRemoteClientViewDescriptor remoteView = aDescr.getRemoteClientViewDescriptor();

        ITypeCreationDescriptor typeDescr = null;

        typeDescr = remoteView.getComponentViewCreationDescriptor();

        if(typeDescr != null) {
          ret.setRemoteIFName(typeDescr.getTypeName());
          ret.setRemoteIFPackage(typeDescr.getPackageFragment());
        }

        typeDescr = remoteView.getHomeViewCreationDescriptor();

        if(typeDescr != null) {
          ret.setHomeIFName(typeDescr.getTypeName());
          ret.setHomeIFPackage(typeDescr.getPackageFragment());
        }

      }
    }

    return ret;
  }

  /**
   * Maps descriptor kinds to wizard type constants; any kind not listed also yields 0.
   */
  private static int transformEjbKindToEjbTypeConstants( int kind ) {

    switch(kind) {
      case 1: // entity
        return 2;
      case 2: // session
        return 0;
      case 4: // message driven
        return 3;

      default:
        return 0;
    }

  }

  /**
   * Adds a default ejbCreate to entity, session and message driven descriptors that have no method
   * of that name, and for entities also ejbFindByPrimaryKey(Object pk); other kinds are left
   * unchanged.
   */
  private static void createDefaultMethods( IEnterpriseBeanDescriptor ejbDescr ) {
    // This snapshot is taken before any additions, which is enough because the two entity checks
    // look for different names.
    IEjbMethodDescriptor[] methods = ejbDescr.getEjbMethodDescriptors();
    IEjbMethodDescriptor mdescr = null;

    switch(ejbDescr.getKind()) {
      case 1: // entity
        // flag stays true only when no existing method is named ejbCreate; the name alone is
        // compared, not the parameters.
        boolean flag = true;
        IEjbMethodDescriptor descr = null;
        if(methods != null) {
          for(int i = 0; i < methods.length; i++) {
            descr = methods[i];
            if(descr.getMethodSignature().getName().equals("ejbCreate")) {
              flag = false;
            }
          }
        }
        if(flag) {
          // The entity create method returns java.lang.Object and declares CreateException.
          mdescr = EjbFactory.createCreateMethodDescriptor(new MethodSignature("ejbCreate", new String[0], "java.lang.Object"), new String[]{"javax.ejb.CreateException"}, 43, null);
          EjbWizardUtil.addMethodDescriptor(ejbDescr, mdescr);
        }

        flag = true;
        if(methods != null) {
          for(int i = 0; i < methods.length; i++) {
            descr = methods[i];
            if(descr.getMethodSignature().getName().equals("ejbFindByPrimaryKey")) {
              flag = false;
            }
          }
        }
        if(flag) {
          // The finder takes one java.lang.Object parameter named pk and declares FinderException.
          mdescr = EjbFactory.createFinderMethodDescriptor(new MethodSignature("ejbFindByPrimaryKey", new String[]{"java.lang.Object"}, new String[]{"pk"}, "java.lang.Object"), new String[]{"javax.ejb.FinderException"}, 10, null);
          EjbWizardUtil.addMethodDescriptor(ejbDescr, mdescr);
        }
        break;

      case 2: // session
        flag = true;
        descr = null;
        if(methods != null) {
          for(int i = 0; i < methods.length; i++) {
            descr = methods[i];
            if(descr.getMethodSignature().getName().equals("ejbCreate")) {
              flag = false;
            }
          }
        }
        if(flag) {
          // The session create method returns void and declares CreateException.
          mdescr = EjbFactory.createCreateMethodDescriptor(new MethodSignature("ejbCreate", new String[0], "void"), new String[]{"javax.ejb.CreateException"}, 11, null);
          EjbWizardUtil.addMethodDescriptor(ejbDescr, mdescr);
        }
        break;

      case 4: // message driven
        flag = true;
        descr = null;
        if(methods != null) {
          for(int i = 0; i < methods.length; i++) {
            descr = methods[i];
            if(descr.getMethodSignature().getName().equals("ejbCreate")) {
              flag = false;
            }
          }
        }
        if(flag) {
          // The message driven create method returns void and declares no exceptions.
          mdescr = EjbFactory.createCreateMethodDescriptor(new MethodSignature("ejbCreate", new String[0], "void"), null, 11, null);
          EjbWizardUtil.addMethodDescriptor(ejbDescr, mdescr);
        }
        break;

      default:
        break;
    }

  }

  /**
   * Appends the method descriptor by copying the current array into one a slot longer, or by
   * starting a one-element array when there is none; a null descriptor is ignored.
   */
  private static void addMethodDescriptor( IEnterpriseBeanDescriptor ejbDescr, IEjbMethodDescriptor mdescr ) {
    if(mdescr != null) {
      IEjbMethodDescriptor[] methods = ejbDescr.getEjbMethodDescriptors();
      IEjbMethodDescriptor[] newDescrs;
      if(methods != null) {
        newDescrs = new IEjbMethodDescriptor[methods.length + 1];
        System.arraycopy(methods, 0, newDescrs, 0, methods.length);
        newDescrs[methods.length] = mdescr;
      } else {
        newDescrs = new IEjbMethodDescriptor[]{mdescr};
      }

      ejbDescr.setEjbMethodDescriptors(newDescrs);
    }
  }

}
