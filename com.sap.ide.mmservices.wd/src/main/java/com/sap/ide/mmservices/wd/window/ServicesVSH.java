package com.sap.ide.mmservices.wd.window;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains a collection of methods that return informations about viewset hierachy.
 */

public class ServicesVSH {

  //-----------------------
  // variables
  //-----------------------


  private final static String VIEW_USAGE_INFIX = "Usage";

  
  //------------------
  // Methods
  //------------------
  
  /**
   * Returns all viewsets of a Window.
   * @param window
   * @return   Viewset[]
   */
  public static Viewset[] getAllViewsets(final Window window) {
    final ViewsetHierarchyNode[] rootNodes = window.getViewsetHierarchyRootNodes();
    final Vector vector = new Vector();
    
    putAllViewsetsInVector(rootNodes, vector);
    
    return (Viewset[])vector.toArray(new Viewset[0]);
  }
  
  /**
   * Puts all (embedded)viewsets into a vector. Method is called
   * recursively.
   * @param rootNodes 
   * @param vector
   */
  private static void putAllViewsetsInVector(final ViewsetHierarchyNode[] rootNodes, final Vector vector) {
    Placeholder[] viewAreas = null;
    ViewsetHierarchyNode[] newRootNodes = null;
    
    for (int i = 0; i < rootNodes.length; i++) {
      // Descends through the view areas of every node type, so viewsets under a ViewUsage are
      // found as well.
      if (rootNodes[i] instanceof Viewset)  {
        vector.add(rootNodes[i]);
      }
      viewAreas =  rootNodes[i].getViewAreas();
      for (int j = 0; j < viewAreas.length; j++) {
        newRootNodes = viewAreas[j].getEmbeddedNodes();
        putAllViewsetsInVector(newRootNodes, vector); 
      }
    }
  }

  /**
   * Returns all view usages of a component.
   * @param component
   * @return   ViewUsage[]
   */
  public static ViewUsage[] getAllViewUsages(final Component component) {
    // Returns null for a null component, but the per-window overload is assumed never to return
    // null for the windows the component reports.
    if (component == null) return null;
    ViewUsage[] viewUsages = null;
    final Vector allViewUsages = new Vector();
    final Window[] windows = component.getWindows();
    for (int i = 0; i < windows.length; i++) {
      viewUsages = getAllViewUsages(windows[i]);
      for (int j = 0; j < viewUsages.length; j++) {
        allViewUsages.add(viewUsages[j]);
      } 
    }  
    return (ViewUsage[])allViewUsages.toArray(new ViewUsage[0]);
  }
  
  /**
   * Returns all view usages of a window.
   * @param window
   * @return   ViewUsage[]
   */
  public static ViewUsage[] getAllViewUsages(final Window window) {
    // PRECONDITIONS
    if (window == null) return null;
    final ViewsetHierarchyNode[] rootNodes = window.getViewsetHierarchyRootNodes();
    final Vector vector = new Vector();
    
    putAllViewUsagesInVector(rootNodes, vector);
    
    return (ViewUsage[])vector.toArray(new ViewUsage[0]);
  }
  
  /**
   * Puts all (embedded)viewUsages into a vector. Method is called
   * recursively.
   * @param rootNodes 
   * @param vector
   */
  private static void putAllViewUsagesInVector(final ViewsetHierarchyNode[] rootNodes, final Vector vector) {
    Placeholder[] viewAreas = null;
    ViewsetHierarchyNode[] newRootNodes = null;
    
    // Like the viewset walk above, this descends through every node, so usages nested at any
    // depth under any node type are collected.
    for (int i = 0; i < rootNodes.length; i++) {
      if (rootNodes[i] instanceof ViewUsage)  {
        vector.add(rootNodes[i]);
      }
      viewAreas =  rootNodes[i].getViewAreas();
      for (int j = 0; j < viewAreas.length; j++) {
        newRootNodes = viewAreas[j].getEmbeddedNodes();
        putAllViewUsagesInVector(newRootNodes, vector);  
      } 
    }
  }
  
  /**
   * Returns all view usages of a Viewset or ViewUsage (one is allowed to call this method on 
   * all ViewsetHierarchyNoden, but only Viewsets or ViewUsages can return some results.
   * @param rootNode
   * @return   ViewUsage[]
   */
  public static ViewUsage[] getAllViewUsages(final ViewsetHierarchyNode rootNode) {
    // PRECONDITIONS
    if (rootNode == null) return null;
    final Placeholder[] placeholderNodes = rootNode.getViewAreas();
    final Vector vector = new Vector();
    
    // The start node itself counts when it is a ViewUsage, and after that only its view areas are
    // walked.
    if (rootNode instanceof ViewUsage) {
      vector.add(rootNode);
    }
    
    putAllViewUsagesInVector(placeholderNodes, vector);
    
    return (ViewUsage[])vector.toArray(new ViewUsage[0]);
  }
  
  
    /**
   * Puts alle view usages into a vector. Method is called
   * recursively.
   * @param placeholderNodes 
   * @param vector
   */
  private static void putAllViewUsagesInVector(final Placeholder[] placeholderNodes, final Vector vector) {
    Placeholder[] newPlaceholder = null;
    ViewsetHierarchyNode[] embeddedNodes = null;
    
    for (int i = 0; i < placeholderNodes.length; i++) {
      embeddedNodes = placeholderNodes[i].getEmbeddedNodes();
      for (int j = 0; j < embeddedNodes.length; j++) {
        if (embeddedNodes[j] instanceof ViewUsage)  {
          vector.add(embeddedNodes[j]);
        }
        newPlaceholder =  embeddedNodes[j].getViewAreas();
        putAllViewUsagesInVector(newPlaceholder, vector);  
      }
    }
  }
  
  /**
   * Returns all viewsethierarchy RootNodes of a component.
   * @param component
   * @return   ViewsetHierarchyNode[]
   */
  public static ViewsetHierarchyNode[] getAllVSHRootNodes(final Component component){
    final Vector vector = new Vector();
    
    ViewsetHierarchyNode[] viewsetNodes = null;
    Window[] windows = null;
    
    windows = component.getWindows();
    for (int i = 0; i < windows.length; i++) {
      viewsetNodes = windows[i].getViewsetHierarchyRootNodes();
      for (int j = 0; j < viewsetNodes.length; j++) {
        vector.add(viewsetNodes[j]);
      }          
    }
    
    return (ViewsetHierarchyNode[])vector.toArray(new ViewsetHierarchyNode[0]);
  }
  
  /**
   * Checks if an metamodel object is part of a component.
   * @param mm
   * @return boolean
   */
  public static boolean isPartOfAComponent(DevelopmentObject mm) {
    if (mm == null) return false;
    // Walks up the parent chain; an object with no Component ancestor gives false rather than an
    // exception.
    while (mm != null && !(mm instanceof Component)) {
      mm = mm.getParent();
    }
    if (mm == null) {
      return false;
    }
    return true;
  }
  
  /**
   * Returns the component where a metamodel object is part of.
   * @param mm
   * @return Component
   */
  public static Component getItsComponent(DevelopmentObject mm) {
    if (mm == null) return null;
    DevelopmentObject lMm = mm;
     while (lMm != null && !(lMm instanceof Component)) {
      lMm = lMm.getParent();
    }
    // Unlike isPartOfAComponent, a missing Component ancestor throws here, so this method returns
    // null only for null input.
    if (lMm == null) {
      throw new MMServiceException(ServicesVSH.class, "getItsComponent()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG") + mm.getKey().toString(), null);
    }
    return (Component)lMm;
  }
  
  /**
   * returns a String showing the location of an object in a window/component. 
   * If the the metamodel is an direkt child of a window, the name of this object is returned. Otherwise the name of 
   * this object is seprarated from the names of his parents by "-".  
   * @param mm
   * @return String
   */
  public static String getLocationInWindow(DevelopmentObject mm) {
    if (mm == null) return null;
    String string = null;

    if (mm instanceof ViewUsage){
      string = ((ViewUsage)mm).getView().getName();
      }
    else
      string = mm.getName();
     
    // The walk ends at the first Window or Component, and that ancestor's name is appended too.
    // For a ViewUsage the view name is used instead of the usage name.
    while (mm != null && !(mm instanceof Window) && !(mm instanceof Component)) {
      mm = mm.getParent(); 
      if (mm instanceof ViewUsage)
        string = string + "-" + ((ViewUsage)mm).getView().getName();
      else if (mm instanceof ViewContainerAssignment)
        {
        ViewContainerAssignment vca = (ViewContainerAssignment) mm;
        ViewContainer vc = vca.getViewContainer();
        // A container of an interface view is named after itself; otherwise it is named after its
        // UI element, and it is skipped when there is none.
        if (vc.getView() instanceof InterfaceView)
          {
          string = string + "-" + vc.getName();
          }
        else 
          {
          ViewElement ve = vc.getViewContainerUIElement();
          if (ve != null)
            string = string + "-" + ve.getName();
          }
        }
      else
        string = string + "-" + mm.getName();
    }
    // The path was built from the object outward, for example "Inner-Middle-Outer". Splitting on
    // "-" and joining the parts again in reverse gives "Outer-Middle-Inner", so the outermost name
    // comes first. Any "-" inside a single name is split and reversed as well.
    final StringTokenizer stringTokenizer = new StringTokenizer(string,"-" ); 
    final Vector vector = new Vector();
    while (stringTokenizer.hasMoreTokens()) {
        vector.add(stringTokenizer.nextToken());
     }      
     string = (String)vector.get((vector.size()-1));
    for (int i = vector.size() - 2; i >= 0; i--){
          string = string + "-" + ((String)vector.get(i));
      }         
    return string;
  }
  
	
  /**
   * 
   * Returns all ViewUsages in all Components of the current BmlModel that reference the given View.
   * 
   * @param abstractView
   * @return {ViewUsage}
   */
  public static ViewUsage[] getViewUsagesUsingViewInAllComponents(final AbstractView abstractView) {
    final List result = new ArrayList();
    final WebDynproRoot webDynproRoot = (WebDynproRoot)abstractView.getRoot(); 
    Component[] components = null;
    try {
      components = webDynproRoot.getComponents();
    }
    catch (LoadException lex) {
      throw new MMServiceException(ServicesVSH.class, "getViewUsagesUsingViewInAllComponents", Messages.getString("MMWDServices.ServicesVSH.FailedGetComponents_XMSG"), lex);
    }
    for (int i = 0; i < components.length; i++) {
      final Component component = components[i];
      getAllViewUsagesInComponent(component, abstractView, result);
    }

    // Results from every component end up in one list, in component order and then window order.
    return (ViewUsage[])result.toArray(new ViewUsage[result.size()]);
  }
    

   /**
   * Returns all ViewUsages in all windows of one Component that reference the given View.
   * @param component
   * @param abstractView
   * @param result
   */
  public static void getAllViewUsagesInComponent(final Component component, final AbstractView abstractView, final List result) {
   
    final Window[] windows = component.getWindows();
    for (int i = 0; i < windows.length; i++) {
      MetamodelIterator metamodelIterator = windows[i].iterator();
      while (metamodelIterator.hasNext()){
        DevelopmentObject developmentObject = metamodelIterator.next();
        // The view is matched by identity, whereas getViewUsagesUsingView(Component, AbstractView)
        // uses equals.
        if (developmentObject instanceof ViewUsage && (((ViewUsage)developmentObject).getView() == abstractView))
          result.add(developmentObject);
      }
    }
  }  
    
  /**
   * @param absView
   * @return   ViewUsage[]
   */
  public static ViewUsage[] getViewUsagesUsingView(final AbstractView absView){
    // PRECONDITIONS
    if (absView == null) {
      return null;
    }
    Component comp = null;
    // Each view kind finds its component differently. A Window is also tested as an AbstractView,
    // and if none of the types match, comp stays null.
    if (absView instanceof InterfaceView) {
      final InterfaceView ifView = (InterfaceView)absView;
      comp = getItsComponent(ifView);
    }
    if (absView instanceof View) {
      final View view = (View) absView;
      comp = (Component) view.getParent();
    }
    if (absView instanceof EmptyView) {
      final EmptyView view = (EmptyView) absView;
      comp = (Component) view.getParent();
    }
    if (absView instanceof Window) {
      final Window window = (Window) absView;
      comp = window.getComponent();
    }
    return getViewUsagesUsingView(comp, absView);
  }
  
  /**
   * All viewUsages that reference this abstractView.
   * @param comp
   * @param absView
   * @return   ViewUsage[]
   */
  public static ViewUsage[] getViewUsagesUsingView(final Component comp, final AbstractView absView){
    final Vector vector = new Vector();
    final ViewUsage[] viewUsages = getAllViewUsages(comp);
    for (int i = 0; i < viewUsages.length; i++) {
      // Usages without a view are skipped before equals is called on the result of getView().
      if ((viewUsages[i]).hasView()) {
        if ((viewUsages[i]).getView().equals(absView)) {
          vector.add(viewUsages[i]);
        }
      }
    }
    return (ViewUsage[])vector.toArray(new ViewUsage[0]);
  } 

  /**
   * Returns the window where a metamodel object is part of.
   * @param mm
   * @return Window
   */
  public static Window getWindow(DevelopmentObject mm) {
    if (mm == null) return null;
    DevelopmentObject lMm = mm;
     // Same parent walk as getItsComponent, but it stops at a Window; an object outside any window
     // throws.
     while (lMm != null && !(lMm instanceof Window)) {
      lMm = lMm.getParent();
    }
    if (lMm == null) {
      throw new MMServiceException(ServicesVSH.class, "getWindow()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG") + mm.getKey().toString(), null);
    }
    return (Window)lMm;
  } 

  /**
   * Returns true if a NavigationLink with a given name exists in a window.
   * 
   * @param   window
   *          Window
   * @param   navigationLinkName
   *          String
   * 
   * @return  boolean
   */
  public static boolean hasNavigationLink(final Window window, final String navigationLinkName) {
    // PRECONDITIONS
    if (window == null || navigationLinkName == null) {
      throw new MMServiceException(ServicesVSH.class, "hasNavigationLink()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG"), null);
    }
    // A window without a NavigationLinks container counts as having no link of that name.
    if (window.hasNavigationLinks() && window.getNavigationLinks().getNavigationsLink(navigationLinkName) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns true if a viewset with a given name already (recursively) exists in window.
   * 
   * @param   window
   *          Window
   * @param   viewsetName
   *          String
   * 
   * @return  boolean
   */
  public static boolean hasViewset(final Window window, final String viewsetName) {
    // PRECONDITIONS
    if (window == null || viewsetName == null) {
      throw new MMServiceException(ServicesVSH.class, "hasViewset()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG"), null);
    }
    final Viewset [] viewsets = getAllViewsets(window);
    for (int i=0; i < viewsets.length; i++) {
      final Viewset nextViewset = viewsets[i];
      if (nextViewset.getName().equals(viewsetName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if a viewusage with a given name already (recursively) exists in window.
   * 
   * @param   window
   *          Window
   * @param   viewUsageName
   *          String
   * 
   * @return  boolean
   */
  public static boolean hasViewUsage(final Window window, final String viewUsageName) {
    // PRECONDITIONS
    if (window == null || viewUsageName == null) {
      throw new MMServiceException(ServicesVSH.class, "hasViewUsage()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG"), null);
    }
    final ViewUsage [] viewUsages = getAllViewUsages(window);
    for (int i=0; i < viewUsages.length; i++) {
      final ViewUsage nextViewUsage = viewUsages[i];
      if (nextViewUsage.getName().equals(viewUsageName)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Returns the navigation link that is used if a navigation starts at the provided view usage and the link has the outbound
   * plug as its source
   * 
   * @param   sourceViewUsage
   *          ViewUsage
   * @param   outboundPlug
   *          OutboundPlug
   * 
   * @return  NavigationLink
   */
  public static NavigationLink getNavigationLink(final ViewUsage sourceViewUsage, final OutboundPlug outboundPlug){
    final Component component = getItsComponent(sourceViewUsage);
    final NavigationLink[] navigationLinks = getOutgoingLinks(component, outboundPlug);
    for (int i = 0; i < navigationLinks.length; i++){
      // The match is by identity. If several links start from this usage, the first one found in
      // window order is returned.
      if (navigationLinks[i].getSourceViewUsage() == sourceViewUsage) return navigationLinks[i]; 
    }
    return null;
  }
  

   /**
   * Returns one of the navigation links of the component that have the outbound
   * plug as its source
   * 
   * @param   outboundPlug
   *          OutboundPlug
   * 
   * @return  NavigationLink
   */
  public static NavigationLink getNavigationLink(final OutboundPlug outboundPlug){
    final Component component = getItsComponent(outboundPlug);
    final NavigationLink[] navigationLinks = getOutgoingLinks(component, outboundPlug);
    // Only the first match in window order is returned, even when several links use the same plug.
    if (navigationLinks.length > 0) {
      return navigationLinks[0];
    } else {
      return null;
    }
  }

	 
  /**
  * Expects two parameters: DevelopmentObjects: objs
  * Checks if the 2 Objects are from the same Component or not.
  * @param  obj1, obj2, Which are presented by DevelopmentObject
  * @return true: if they're from the same Comp.; false: if they're not;
  */
  public static boolean arePartOfSameComponent(final DevelopmentObject obj1, final DevelopmentObject obj2) {
     if((obj1==null)||(obj2==null)) return false;
     final Component comp1 = getItsComponent(obj1);
     final Component comp2 = getItsComponent (obj2);
     // getItsComponent throws rather than returning null for non-null input, so objects outside
     // any component raise an exception instead of giving false.
     if((comp1==null)||(comp2==null)) return false;
     return(comp1 == comp2);
  }
  

  /**
   * Generates a usefull name for the viewUsage of a view in a 
   * component.
   * @param component
   * @param abstractView
   * @return String
   */
  public static String generateViewUsageName(final Component component, final AbstractView abstractView){
    return generateViewUsageName(component, abstractView, null);
  }
  

   /**
   * Generates a usefull name for the viewUsage of a view in a component.
   * @param component
   * @param abstractView
   * @param componentUsage could be null for a view or an EmptyView
   * @return String
   */
  public static String generateViewUsageName(final Component component, final AbstractView abstractView, final ComponentUsage componentUsage){
    // PRECONDITIONS
    if (abstractView == null || component == null) {
      throw new MMServiceException(ServicesVSH.class, "generateViewUsageName()", Messages.getString("MMWDServices.ServicesVSH.InvalidArg_XMSG"), null);
    }
    // An interface view needs its component usage to build the name part, so a null usage is
    // rejected before getViewNamePart would dereference it.
    if (abstractView instanceof InterfaceView && componentUsage == null) {
      throw new MMServiceException(ServicesVSH.class, "generateViewUsageName()", Messages.getString("MMWDServices.ServicesVSH.CompUsageNull_XMSG"), null);
    }
    final String viewNamePart = getViewNamePart(abstractView, componentUsage);
    int maxIndex = 0;
    final ViewUsage[] viewUsages = getAllViewUsages(component);
    for (int i = 0; i < viewUsages.length; i++) {
      final String viewUsageName = viewUsages[i].getName();
      // For names of the form <viewNamePart>Usage<n>, the highest n is found and one is added to
      // it. Example: with "MainUsage1" and "MainUsage4" present, the result is "MainUsage5"; with
      // none present, it is "MainUsage1". The prefix comparison ignores case.
      final int position = viewUsageName.lastIndexOf(VIEW_USAGE_INFIX);
      // The condition position > 0 requires a non-empty prefix before the last "Usage", so a name
      // that starts with the infix is not counted.
      if (position > 0) {
        final String viewUsageViewNamePart = viewUsageName.substring(0, position);
        if (viewUsageViewNamePart.equalsIgnoreCase(viewNamePart)) {
          final String indexString = viewUsageName.substring(position + VIEW_USAGE_INFIX.length());
          // A bare "<part>Usage" with no digits is ignored. A non-numeric suffix such as
          // "MainUsageX" raises an exception instead of being skipped.
          if (indexString.length() > 0) {
            int index;
            try {
              index = Integer.parseInt(indexString);
            }
            catch (RuntimeException e) {
              throw new MMServiceException(ServicesVSH.class, "generateViewUsageName", Messages.getString("MMWDServices.ServicesVSH.ViewUsageIndexNotValid_XMSG") + viewUsages[i].getName(), e);
            }
            if (index > maxIndex) maxIndex = index;
          }
        }
      }
    } 
    maxIndex++;
    return viewNamePart + VIEW_USAGE_INFIX + maxIndex;

  }

  private static String getViewNamePart(final AbstractView abstractView, final ComponentUsage compUsage){
    if (abstractView instanceof View) return ((View)abstractView).getQualifiedName();
    // The component usage name is appended, so different usages of the same interface view get
    // separate numbering sequences. The caller has already made sure compUsage is not null here.
    if (abstractView instanceof InterfaceView) return ((InterfaceView)abstractView).getQualifiedName() + compUsage.getName();
    if (abstractView instanceof EmptyView) return abstractView.getName();
    throw new MMServiceException(ServicesVSH.class, "getViewNamePart", Messages.getString("MMWDServices.ServicesVSH.AbstractViewUnknownType_XMSG") + abstractView.toString(), null);
  }
  

   /**
   * Method that takes a Component and an OutboundPlug and checks if the
   * OutboundPlug was used as the source of an NavigationLink. If so, this
   * NavigaionLink is added to the result. The result is a NavigationLink[] that
   * contains all NavigationLinks of a component that use a certain outboundplug
   * @param component
   * @param outboundPlug
   * @return NavigationLink[]
   */
  public static NavigationLink[] getOutgoingLinks(final Component component, final OutboundPlug outboundPlug){
    final ArrayList result = new ArrayList();
    if (component == null) {
      throw new MMServiceException(ServicesVSH.class, "getOutgoingLinks", Messages.getString("MMWDServices.ServicesVSH.ComponentNull_XMSG"), null);
    }
    final Window[] windows = component.getWindows();
    for (int i = 0; i < windows.length; i++) {
      final NavigationLinks navigationLinkContainer = windows[i].getNavigationLinks();
      // Windows without a navigation link container add nothing. Sources are compared by identity.
      if (navigationLinkContainer != null) {
        final NavigationLink[] navigationLinks = navigationLinkContainer.getNavigationLinks();
        for (int j = 0; j < navigationLinks.length; j++) {
          if (navigationLinks[j].getSource() == outboundPlug){
            result.add(navigationLinks[j]);
          } 
        }

        }
      }
    NavigationLink[] helperArray = new NavigationLink[0];
    return (NavigationLink[]) result.toArray(helperArray);
  }

    /**
   * Method that takes a Component, and an InboundPlug and checks if the InboundPlug
   * was used as the target of an NavigationLink. If so, the target reference is added to the result. The result is a 
   * NavigationTargetReference[] that contains all NavigationTargetReferences of a component that use a certain inboundplug
   * @param component
   * @param inboundPlug
   * @return NavigationTargetReference[]
   */
  public static NavigationTargetReference[] getTargetReferences(final Component component, final InboundPlug inboundPlug){
    final ArrayList result = new ArrayList();
    if (component == null) {
      throw new MMServiceException(ServicesVSH.class, "getTargetReferences", Messages.getString("MMWDServices.ServicesVSH.ComponentNull_XMSG"), null);
    }
    
    final Window[] windows = component.getWindows();
    for (int i = 0; i < windows.length; i++) {
      
      final NavigationLinks navigationLinkContainer = windows[i].getNavigationLinks();
      
      if (navigationLinkContainer != null) {
        final NavigationLink[] navigationLinks = navigationLinkContainer.getNavigationLinks();
          for (int j = 0; j < navigationLinks.length; j++) {
            
            final NavigationTargetReference[] targetReferences = navigationLinks[j].getTargetReferences();
            
            for (int k = 0; k < targetReferences.length; k++){
              // Every matching target reference of every link is collected, so a link with several
              // references to the plug adds each one.
              if (targetReferences[k].getTarget() == inboundPlug) result.add(targetReferences[k]);
            }
          }

      }
       
    }
    NavigationTargetReference[] helperArray = new NavigationTargetReference[0];
    return (NavigationTargetReference[])result.toArray(helperArray);
  }
  
  /**
   * Checks if the <code>ViewsetHierarchyNode</code> is a default node
   * @param node
   * @return boolean
   */
  public static boolean isDefaultNode(final ViewsetHierarchyNode node) {
    // A root node is recognized by its non-null window. Any other node is assumed to have a
    // placeholder, whose default node decides the result.
    if (node.getWindow() != null) {
      final Window window = node.getWindow();
      return window.getDefaultViewsetHierarchyRootNode() == node;
    } else {
      final Placeholder placeholder = node.getPlaceholder(); 
      return  placeholder.getDefaultNode() == node;
    }
    
  }



  
  
}
