/*
 * Checks Web Dynpro components against structural rules and writes findings to a CheckResult under
 * string check ids. The instance check ignores anything that is not a Component, runs
 * checkCUIBBComponent, and traces the elapsed time. checkCUIBBComponent uses path queries on the
 * metamodel's QueryExecutor. It finds the public interface context node, checks the isInputElement
 * flags around its Inports and Outports nodes, verifies required library references, and inspects
 * the configuration controller's context node and the isVersionable setting of its model class.
 * isCUIBB separately tests a component by the key of an implemented interface.
 */
package com.sap.ide.webdynpro.checklayer.specific;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.query.api.QueryExecutor;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This checker class should validate CUIBBs for correctness (with respect to production quality).  
 * 
 */
public class CUIBBChecker extends MDOChecker 
{ 
  // Tracing
  private static final Location sLocation = Location.getLocation(CUIBBChecker.class.getName());
 
  /**
   * Check ids, passed as the first addEntry argument so entries can be grouped by rule. Both
   * isInputElement checks share CUIBB_CHECK_CONTEXT_IS_INPUT_ELEMENT.
   */
  private static final String CUIBB_CHECK_COMP_MULTIPLE_INTERFACES       = "CUIBB_CHECK_MULTIPLE_INTERFACES";             //$NON-NLS-1$
  private static final String CUIBB_CHECK_COMP_MISSING_INTERFACE         = "CUIBB_CHECK_MISSING_INTERFACE";               //$NON-NLS-1$
  private static final String CUIBB_CHECK_CONTEXT_IS_INPUT_ELEMENT       = "CUIBB_CHECK_COMP_IS_INPUT_ELEMENT";           //$NON-NLS-1$
  private static final String CUIBB_CHECK_COMP_CONFIGURATION_CONTROLLER  = "CUIBB_CHECK_COMP_CONFIGURATION_CONTROLLER";    //$NON-NLS-1$
  private static final String CUIBB_CHECK_MODEL_VERSIONABLE              = "CUIBB_CHECK_MODEL_VERSIONABLE";               //$NON-NLS-1$
  private static final String CUIBB_CHECK_COMP_REQUIRED_INTERFACES       = "CUIBB_CHECK_COMP_REQUIRED_INTERFACES";        //$NON-NLS-1$
  private static final String CUIBB_CHECK_COMP_PROJECT_PROPERTIES        = "CUIBB_CHECK_COMP_PROJECT_PROPERTIES";         //$NON-NLS-1$
  
  /**
   * Shared instance returned by getInstance.
   */
  static CUIBBChecker mInstance = new CUIBBChecker();  
  
  public static CUIBBChecker getInstance()
  {
    return mInstance;
  }
  
  
  /**
   * Values passed as the kind argument of every addEntry call in this class.
   */
  static int KIND_CUIBB_ERROR = 1; 
  static int KIND_CUIBB_WARNING = 1; 
 
  /**
   * Runs in this order: interface count, isInputElement flags, project libraries, configuration
   * controller. With zero interfaces it returns after one entry, so no other rule runs. With more
   * than one interface it reports an error and goes on with the first match.
   */
  private static void checkCUIBBComponent(Component co, CheckResult resultLog)
  {

    // check existence of precisely one public interface
    
    QueryExecutor qe = co.getMetamodel().getQueryExecutor();
    // simple query: query public interfaces (= entry nodes of controller tree where first tier is called "Inports" or "Outports"
    // by convention)
    List publicInterfaces;
    // Selects context nodes of the interface controllers of implemented interface definitions,
    // keeping only nodes that have both an Inports child and an Outports child.
    publicInterfaces = qe.selectList(co, "<ImplementedInterfaces>::ComponentInterfaceDefinition/<InterfaceController>::*/<Context>::*[<ChildNodes>::*[@name='Inports'] and <ChildNodes>::*[@name='Outports']]"); //$NON-NLS-1$
    int interfaceCount = publicInterfaces.size();
    if (interfaceCount == 0) {
      resultLog.addEntry(CUIBB_CHECK_COMP_MISSING_INTERFACE, co, KIND_CUIBB_WARNING, co, "", Messages.getString("WDCheckLayer.CUIBBChecker.ComponenthasnoInterface_XMSG", co.getKey().toString()), Messages.getString("WDCheckLayer.CUIBBChecker.ExposeInterface_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return;
    } else if (interfaceCount > 1) {
      resultLog.addEntry(CUIBB_CHECK_COMP_MULTIPLE_INTERFACES, co, KIND_CUIBB_ERROR, co, "", Messages.getString("WDCheckLayer.CUIBBChecker.MoreComponentInterfaces_XMSG", co.getKey().toString()), Messages.getString("WDCheckLayer.CUIBBChecker.ExposeSingleinterface_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // The first match in the order selectList returns is the interface checked from here on.
    ContextNode publicInterface = (ContextNode)publicInterfaces.get(0);
    // Every child of Inports or Outports must be an input element. Each one whose isInputElement
    // is not 'true' gets its own entry.
    List badcns = qe.selectList(publicInterface, "<ChildNodes>::*[(@name = 'Inports') or (@name = 'Outports')]/<ChildNodes>::*[(@isInputElement != 'true')]"); //$NON-NLS-1$
    if (badcns.size()>0) {
      Iterator i = badcns.iterator();
      while (i.hasNext()) {
        ContextNode cn = (ContextNode)i.next();
        resultLog.addEntry(CUIBB_CHECK_CONTEXT_IS_INPUT_ELEMENT, co, KIND_CUIBB_ERROR, cn, "", Messages.getString("WDCheckLayer.CUIBBChecker.SetISinputElementtotrue_XMSG", cn.getName()," [",cn.getKey().toString(),"]"), Messages.getString("WDCheckLayer.CUIBBChecker.SetISinputELement_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
    }
    // The reverse rule applies to the Inports and Outports nodes themselves: each one marked as an
    // input element is reported.
    badcns = qe.selectList(publicInterface, "<ChildNodes>::*[(@isInputElement = 'true') and ((@name = 'Inports') or (@name = 'Outports'))]"); //$NON-NLS-1$
    if (badcns.size()>0) {
      Iterator i = badcns.iterator();
      while (i.hasNext()) {
        ContextNode cn = (ContextNode)i.next();
        resultLog.addEntry(CUIBB_CHECK_CONTEXT_IS_INPUT_ELEMENT, co, KIND_CUIBB_ERROR, cn, "", Messages.getString("WDCheckLayer.CUIBBChecker.ResetIsinputElement_XMSG", cn.getName(),"[",cn.getKey().toString(),"]"), Messages.getString("WDCheckLayer.CUIBBChecker.SetPropertyTofalse_XMSG"),null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
    }

    // check project properties (libraries)
    checkProjectProperties(co,resultLog);

    // check configuration controller
    ContextNode cn = (ContextNode)qe.selectSingle(co,"<ConfigurationController>::*/<Context>::*/<ChildNodes>::*"); //$NON-NLS-1$
    // selectSingle yields one child node of the configuration controller's context. If there is
    // none, the controller checks are skipped.
    if (cn != null) {
      // what type?
      ModelClass mc = cn.getModelClass();
      if (mc == null) {
        // When the model class does not resolve, the raw association target is read so its key can
        // be named in the entry. If that lookup also yields null, nothing is reported.
        DevelopmentObject dobj = getDanglingAssociatedObject(cn, "ModelClass"); //$NON-NLS-1$
        if (dobj != null) {
          DevelopmentObjectKey obj = dobj.getKey();
          resultLog.addEntry(CUIBB_CHECK_COMP_CONFIGURATION_CONTROLLER, co, KIND_CUIBB_ERROR, co, "", Messages.getString("WDCheckLayer.CUIBBChecker.Unresolvableentity_XMSG",obj.toString()), "", null); //$NON-NLS-1$ //$NON-NLS-2$
        }
      } else {
        mc.getProperties();
        Object versionableSetting;

        versionableSetting = qe.selectSingle(mc, 
          "<Settings>::*[@name='isVersionable' and @value='true']");

        // The first stage fails when no setting named isVersionable has the value 'true'.
        if( versionableSetting == null){
          resultLog.addEntry(CUIBB_CHECK_MODEL_VERSIONABLE, mc, KIND_CUIBB_ERROR, mc, "", Messages.getString("WDCheckLayer.CUIBBChecker.Noisversionablflag_XMSG",mc.getKey().toString()), Messages.getString("WDCheckLayer.CUIBBChecker.Setflag_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }else{
          // The second stage rereads the same setting through getSetting and reports under a
          // different message key if it is missing or not "true".
          if( mc.getSetting("isVersionable") == null || 
            ! "true".equals( mc.getSetting("isVersionable").getValue()) ){
            resultLog.addEntry(CUIBB_CHECK_MODEL_VERSIONABLE, mc, KIND_CUIBB_ERROR, mc, "", Messages.getString("WDCheckLayer.CUIBBChecker.NoIsversionableflag_XMSG",mc.getKey().toString()), Messages.getString("WDCheckLayer.CUIBBChecker.Setflagonclass_XMSG"), null); //$NON-NLS-1$ //$NON-NLS-2$
            
          }                    
        }
      }
    }
  }

  /**
   * Starts with both required interface ids and removes each "package/name" the component
   * implements. Whatever remains is reported. For example, implementing only the first id leaves
   * the second in v.
   */
  private void checkImplementedInterface(Component co, CheckResult resultLog)
  {
    QueryExecutor qe = co.getMetamodel().getQueryExecutor();  
    
    Iterator i = qe.selectIterator(co,"<ImplementedInterfaces>::*");
    List v = new ArrayList(Arrays.asList(new String[] {
        "com.sap.tc.uip.rt.fw.fragments.inodeaccess/INodeAccess",
        "com.sap.tc.uip.rt.fw.icomposition/INodeAccess"
    }));
    while (i.hasNext()) {
      ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)i.next();
      String pkgName = cid.getPackage()+"/"+cid.getName();
      v.remove(pkgName);
    }
    if (v.size() > 0) {
      resultLog.addEntry(CUIBB_CHECK_COMP_REQUIRED_INTERFACES, co, KIND_CUIBB_ERROR, co, "", Messages.getString("WDCheckLayer.CUIBBChecker.RequiredInterface_XMSG", co.getName(), "(", co.getPackage(), Messages.getString("WDCheckLayer.CUIBBChecker.Missing_XMSG") + v.toString()), " ", null); //$NON-NLS-1$
    }   
    
  }
  
  /*
   * check for existence of project properties
   */
  private static void checkProjectProperties(Component co, CheckResult resultLog)
  {
    WebDynproRoot root = (WebDynproRoot)co.getRoot();
    QueryExecutor qe = co.getMetamodel().getQueryExecutor();
    // Collects the libraryName of every library reference across all project properties of the
    // component's root.
    List presentList = qe.selectList( root,
      "<AllProjectProperties>::*/<LibraryReferences>::*/@libraryName");
    ArrayList requiredList = new ArrayList(Arrays.asList(new String[] {
      "sap.com/tc~esf~client",
      "sap.com/tc~esf~base"
    }));

    // removeAll leaves only the required names that are absent. If one of the two is referenced,
    // the other is reported.
    requiredList.removeAll(presentList);
    if (requiredList.size() > 0) {
      resultLog.addEntry(CUIBB_CHECK_COMP_PROJECT_PROPERTIES, co, KIND_CUIBB_ERROR, co, "", Messages.getString("WDCheckLayer.CUIBBChecker.RequiredProjectProperty_XMSG") + requiredList.toString(),"",null); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
  
  static String CUIBB_MARKER_IF_PACKAGE = "com.sap.tc.uip.rt.app.api.iplugin"; //$NON-NLS-1$
  static String CUIBB_MARKER_IF_NAME = "IPlugin"; //$NON-NLS-1$
  
  /**
   * Check if a component is a CUIBB or not
   * The check is based on the implemented interface com.sap.tc.uip.rt.app.api.iplugin.IPlugin
   * @param co component instance
   * @return true if it is a CUIBB
   */
  public static boolean isCUIBB(Component co)
  {
    // A component counts as one only if an object on its ImplementedInterfaces association has the
    // marker package and name.
    Association assoc = co.getMetaClass().getAssociation("ImplementedInterfaces"); //$NON-NLS-1$
    DevelopmentObject[] objects;
    try
    {
      objects = co.getAssociatedObjects(assoc, true);
      co.getAssociatedObjects(assoc, false);
    }
    catch (ReflectionException e)
    {
      // A reflection failure is treated as "not a marker implementer".
      return false;
    }
      
    for (int i=0;i<objects.length;i++) {
      DevelopmentObjectKey key = objects[i].getKey();
      // Returns on the first key that matches both package and name. An empty association yields
      // false.
      if (key.getMDOPackage().equals(CUIBB_MARKER_IF_PACKAGE) && key.getMDOName().equals(CUIBB_MARKER_IF_NAME)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns the associated object, or null after printing the stack trace when reflection fails.
   */
  private static DevelopmentObject getDanglingAssociatedObject(DevelopmentObject obj, String associationName) {
    Association assoc = obj.getMetaClass().getAssociation(associationName);
    try
    {
      return obj.getAssociatedObject(assoc,true);
    }
    catch (ReflectionException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public void check(ICheckContext ctx, DevelopmentObject eo, boolean fullCheck, CheckResult resultLog)
  {
    // The start time is taken before the type filter, but only components reach the trace.
    long startingTime = System.currentTimeMillis();    
    if (!(eo instanceof Component)) return;
    Component co = (Component)eo;    
   
    checkCUIBBComponent(co, resultLog);
    
    CheckLayerHelper.traceTime(sLocation, eo, startingTime);
  }


}
