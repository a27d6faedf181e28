package com.sap.ide.es.config.mc.model.mc.__impl;

import com.sap.ide.es.config.mc.model.mc.McPackage;
import com.sap.ide.es.config.mc.model.mc.authentication.__impl.AuthenticationPackageImpl;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl.LogicalsystemPackageImpl;
import com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServicereferencesPackageImpl;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides the implementation of the RefPackage
 * <code>McPackage</code> as well as its "package factory"
 * functionality.
 */
public final class McPackageImpl extends RefPackageImpl {

  /**
   * Mapping from feature names to feature IDs.
   */
  public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(4);

  static {
    // These IDs are the switch cases in create___Extent, so a new subpackage needs both an entry
    // here and a matching case there.
    FEATURE_IDS.put("logicalsystem", 0);
    FEATURE_IDS.put("servicereferences", 1);
    FEATURE_IDS.put("authentication", 2);
  }

  /**
   * Default constructor.
   */
  public McPackageImpl() {
    super();
  }

  public McPackageImpl(Object id, String extentName, RefPackage outermostPkg, RefObject mofClass) {
    super(id, extentName, outermostPkg, mofClass);
  }

  /**
   * Returns the Java interface of this package, <code>McPackage</code>.
   * 
   * @return the JMI interface class
   */
  @Override
  public Class<McPackage> get___JmiInterface() {
    return McPackage.class;
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>logicalsystem</code> of this package.
   * 
   * @param conn
   *          the connection to the core that should be used for this request
   */
  public RefPackage getLogicalsystem(CoreConnection conn) {
    // The name must match a key registered in initialize(), or no subpackage is found for it.
    return this.refPackage(conn, "logicalsystem");
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>servicereferences</code> of this package.
   * 
   * @param conn
   *          the connection to the core that should be used for this request
   */
  public RefPackage getServicereferences(CoreConnection conn) {
    return this.refPackage(conn, "servicereferences");
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>authentication</code> of this package.
   * 
   * @param conn
   *          the connection to the core that should be used for this request
   */
  public RefPackage getAuthentication(CoreConnection conn) {
    return this.refPackage(conn, "authentication");
  }

  /**
   * Creates an instance of a direct package. This method must not be called
   * directly by application programs.
   * 
   * @param mofClass
   *          the element type representing the package of which an instance is
   *          to be created.
   */
  @Override
  protected Object create___Extent(Object id, String extentName, RefPackage outermostPkg, RefObject mofClass) {
    // Find the right factory.
    Integer pkgId = FEATURE_IDS.get(((ModelElement) mofClass).getName());
    Object extent = null;
    try {
      // An unknown MOF class name gives a null pkgId, so intValue() throws a NullPointerException,
      // which the generic catch below rethrows as a JmiException, not an InvalidCallException.
      switch (pkgId.intValue()) {
      case 0:
        extent = new LogicalsystemPackageImpl(id, extentName, outermostPkg, mofClass);
        break;
      case 1:
        extent = new ServicereferencesPackageImpl(id, extentName, outermostPkg, mofClass);
        break;
      case 2:
        extent = new AuthenticationPackageImpl(id, extentName, outermostPkg, mofClass);
        break;
      default:
        throw new InvalidCallException(((ModelElement) mofClass).getName(), null, "create___Extent()");
      }
    } catch (JmiException jmiException) {
      throw jmiException;
    } catch (Exception exception) {
      // Any other failure, such as a constructor error, reaches callers as a JmiException.
      throw new JmiException(exception);
    }
    return extent;
  }

  /**
   * Lazily initializes the subpackage, class and association structures of
   * this package.
   */
  @Override
  protected void initialize() {
    // RefPackage structures
    if (___refPackages == null) {
      ___refPackages = new ArrayList<RefPackageAndName>(3);
      ___refPackagesByName = new HashMap<String, RefPackageAndName>();
      String namespaceName = ""; //$NON-NLS-1$
      RefPackageAndName rpan = null;

      // The namespace names here must match the FEATURE_IDS keys and the names passed to
      // refPackage in the getters.
      namespaceName = "logicalsystem";
      rpan = new RefPackageAndName(this, namespaceName, "com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage", false);
      ___refPackages.add(rpan);
      ___refPackagesByName.put(namespaceName, rpan);

      namespaceName = "servicereferences";
      rpan = new RefPackageAndName(this, namespaceName, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage", false);
      ___refPackages.add(rpan);
      ___refPackagesByName.put(namespaceName, rpan);

      namespaceName = "authentication";
      rpan = new RefPackageAndName(this, namespaceName, "com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage", false);
      ___refPackages.add(rpan);
      ___refPackagesByName.put(namespaceName, rpan);

    }
    // RefClass structures
    if (___refClasses == null) {
      ___refClasses = new ArrayList<RefClassAndName>(0);
      ___refClassesByName = new HashMap<String, RefClassAndName>();
      String namespaceName = ""; //$NON-NLS-1$
      RefClassAndName rcan = null;
    }
    // RefAssociation structures
    if (___refAssociations == null) {
      ___refAssociations = new ArrayList<RefAssociationAndName>(0);
      ___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
      String namespaceName = ""; //$NON-NLS-1$
      RefAssociationAndName raan = null;
    }
  }

  /**
   * Every call returns a new wrapper bound to the given connection; the synchronize flag decides
   * whether its getters take the read lock.
   */
  public Wrapper<McPackageImpl> createWrapper(CoreConnection conn, boolean synchronize) {
    return new McPackageWrapper(conn, this, synchronize);
  }

}
