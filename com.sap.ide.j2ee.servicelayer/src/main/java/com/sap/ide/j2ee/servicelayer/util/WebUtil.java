/*
 * Checks names proposed for servlets, listeners and filters in a web project, and looks up whether
 * such an element is already declared in the project's web deployment descriptor. isValidName
 * first runs the Java type-name rules through checkNameForConvention, which writes its verdict
 * into the caller's StatusWrapper, then rejects the reserved name "WEB". doesWebAlreadyExists
 * opens one web module by project name and version and scans the element list picked by the type
 * code. Version 14 reads the project's adapter model; any other version reads the Java EE model
 * object supplied by getWebApp.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.web.IFilter;
import com.sap.ide.j2ee.adapter.web.IListener;
import com.sap.ide.j2ee.adapter.web.IServlet;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.util.core.StatusWrapper;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.Listener;
import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.WebApp;

/**
 * The <code>WebUtil</code> util class provides several  functionalities
 *
 *  
 */

public class WebUtil {
    
    /**
     * Checks if a java name is valid.
     * @param name the <code>name</code> to be checked
     * @param nameStatus receives the result of the check
     * @return boolean true, if a name is valid, otherwise false
     */
    public static boolean isValidName(String name,StatusWrapper nameStatus) {
   
        // The status wrapper is shared: the convention check writes into it, and the test below
        // reads it back, so the check must run first.
        checkNameForConvention(name ,nameStatus);
        // IStatus.isOK is true only for OK severity, so a discouraged name (a warning) also makes
        // this method return false.
        if(!nameStatus.getStatusInfo().isOK()) {
            return false;
        }
        //web elements must not have the name "WEB"
        if(name.equals("WEB")) {
            nameStatus.setError(ServiceLayerMessages.WebUtil_error_disc_name);
            return false;
        }
        return true;
    }
    
    private static void checkNameForConvention(String text, StatusWrapper nameStatus) {

        // A name made only of blanks, for example "  ", gets the no-name error and skips the Java
        // convention check.
        if (text != null && text.trim().equals("")) {
            nameStatus.setError(ServiceLayerMessages.WebUtil_error_no_name); 
            return;
        } 
        // Errors and warnings both fail isOK here, so the severity decides the message: errors get
        // the type-name text with the name filled in, warnings get the discouraged-name text.
        if (!JavaConventions.validateJavaTypeName(text).isOK()) {
            IStatus status = JavaConventions.validateJavaTypeName(text);
            if (status.getSeverity() == IStatus.ERROR) {
                String msg = MessageFormat.format(NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName, new Object[] { text });
                nameStatus.setError(msg); 
                return;
            } else if (status.getSeverity() == IStatus.WARNING) {
                nameStatus.setWarning(ServiceLayerMessages.WebUtil_error_discoraged_name); 
                return;
            }
        } else {
            nameStatus.setOK(); 
        }
    }
    
    /**
     * Checks if a Web Name does already exists in the Deployment Descriptor.
     * The name is compared in case insensitive mode with the names
     * in the deployment descriptor. 
     * @param fqWebName The fully qualified <code>name</code> of the web element
     * @return boolean true if a web element already exists for <code>fqWebName</code>, 
     * otherwise returns <code>false</code>.
     */
    public static boolean doesWebAlreadyExists(String fqWebName, 
                                              String prjName, 
                                              int type, 
                                              int version) {
        
        IWebProject[] webModules = null;
        // With no project name there is no module to search, so every name counts as not yet
        // existing.
        if(prjName == null || prjName.equals("")) { 
            return false;
        } else {
            // Exactly one module is searched, so the loop below runs once.
            IWebProject wm = J2eeProjectManager.getWebModule(prjName, version);        
            webModules = new IWebProject[1];
            webModules[0] = wm;
        }
        for(int i = 0; i < webModules.length ; i++) {
            boolean found = false;
            switch(type) {
                // Type 0 is servlets, 1 listeners and 2 filters; any other code matches no case,
                // leaves found false and the method returns false.
                case 0: {   //servlet test
                    // In the version 14 model, servlets are matched by servlet name, not class.
                    if (version == 14) {
                        IServlet[] servlets = webModules[i].getWebApp().getServlets();
                        if (servlets != null) {
                            String elementName = null;
                            int index = -1;
                            for (int j = 0; j < servlets.length; j++) {
                                // Only the part after the last dot is compared,
                                // case-insensitively, so "a.b.MyServlet" matches a servlet named
                                // "myservlet"; a name with no dot is compared whole.
                                index = fqWebName.lastIndexOf(".");
                                elementName = ((index > -1) ? fqWebName.substring(index+1) : fqWebName);
                                if(servlets[j].getServletName().equalsIgnoreCase(elementName)) { 
                                    found = true;
                                    break;
                                }                    
                            }
                        }

                    } else {
                        // For other versions the fully qualified servlet class is compared with
                        // fqWebName, ignoring case.
                        WebApp webApp = getWebApp(webModules[i].getProject());
                        List servlets = webApp.getServlets();
                        for (Iterator iter = servlets.iterator(); iter.hasNext();) {
                            Servlet element = (Servlet)iter.next();
                            if(fqWebName.equalsIgnoreCase(element.getServletClass())) { 
                                found = true;
                                break;
                            }                    
                        }
                    }
                } break;
                case 1: { //listener test
                    // Listeners and filters are matched by their fully qualified class name,
                    // ignoring case, in both models.
                    if (version == 14) {
                        IListener[] listeners = webModules[i].getWebApp().getListeners();
                        if(listeners != null) {
                            for(int j = 0; j < listeners.length; j++) {
                                if(listeners[j].getListenerClassQualifiedName().equalsIgnoreCase(fqWebName)) { 
                                    found = true;
                                    break;
                                }                    
                            }
                        }

                    } else {
                        WebApp webApp = getWebApp(webModules[i].getProject());
                        List listeners = webApp.getListeners();
                        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
                            Listener element = (Listener)iter.next();
                            if(element.getListenerClass().equalsIgnoreCase(fqWebName)) { 
                                found = true;
                                break;
                            }                    
                        }
                    }
                } break;
                case 2: { //filter test
                    if (version == 14) {
                        IFilter[] filters = webModules[i].getWebApp().getFilters();
                        if(filters != null) {
                            for(int j = 0; j < filters.length; j++) {
                                if(filters[j].getFilterClassQualifiedName().equalsIgnoreCase(fqWebName)) { 
                                    found = true;
                                    break;
                                }
                            }
                        }

                    } else {
                        WebApp webApp = getWebApp(webModules[i].getProject());
                        List filters = webApp.getFilters();
                        for (Iterator iter = filters.iterator(); iter.hasNext();) {
                            Filter element = (Filter)iter.next();
                            if(element.getFilterClass().equalsIgnoreCase(fqWebName)) { 
                                found = true;
                                break;
                            }                    
                        }
                    }
                } break;
            }
            if(found) return true;
        }            
        webModules = null;
        return false;
    }

    /**
     * The model provider's object is cast to the Java EE WebApp type, so this is reached only on
     * the non-14 paths.
     */
    private static WebApp getWebApp(IProject project) {
        IModelProvider mp = ModelProviderManager.getModelProvider(project);
        return (WebApp)mp.getModelObject();
    }
}
