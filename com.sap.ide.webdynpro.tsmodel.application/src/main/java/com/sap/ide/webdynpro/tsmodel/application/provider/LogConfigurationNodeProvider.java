/*
 * Exposes the project's log configuration file as a single "LogConfiguration" node in the generic
 * model, backed by the Eclipse workspace rather than by development objects. children() adds the
 * node only when the file exists in the project named by the parent's model. exists() requires
 * both the fixed location and the file's presence in the project named by mProjectName. Creation
 * is refused. delete() removes the file from the workspace and closes its editor, and isDeleted()
 * then follows from exists().
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.eclipse.j2ee.model.ui.provider.ModelProviderPlugin;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 *  Provides the "LogConfiguration" node for the project's
 *  META-INF/log-configuration.xml file.
 */
public class LogConfigurationNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
    /**
     * This project-relative path is used both to look up the file and as the node's unique-name
     * location, so exists() matches only names whose location equals it, such as those built by
     * createLogConfigurationUniqueName().
     */
    private static final String   sLogConfigurationName = "META-INF/log-configuration.xml";

    
    public boolean canCreateUniqueName(com.tssap.selena.model.elements.Entity entity,
                                       java.lang.String metaclass,
                                       com.tssap.selena.model.elements.Entity type)
    {
        //  LogConfiguration cannot be created in the generic model
        return false;
    }
    
    
    public UniqueName createUniqueName(com.tssap.selena.model.elements.Entity parent,
                                       java.lang.String shapeType,
                                       com.tssap.selena.model.elements.Entity template)
    {
        //  LogConfiguration cannot be created in the generic model
        return null;
    }
    
    
    public boolean exists(UniqueName uniqueName)
    {
        // The location check runs first, so names of other nodes need no workspace lookup; both
        // conditions must hold, e.g. a matching location with a missing file yields false.
        if (
              uniqueName.getLocation().equals(sLogConfigurationName)
              &&
              logConfigurationExists(mProjectName)
           ) 
        {
            return true;
        }
        return false;

    }

    
    public boolean isChildrenProviderApplicable(Entity parent)
    {
        // Applies to every parent; children() alone decides whether the node appears.
        return true;
    }

    
    public UniqueNameEnumeration children(Entity parent)
    {
        ArrayList   children    = new ArrayList();
        // The project name comes from the unique name of the parent's model, not from mProjectName
        // as in exists().
        String      projectName = ((Element)((Element)parent).getModel()).getUniqueName().getName();

        // When the file is absent the enumeration is empty, so at most one child is returned.
        if (logConfigurationExists(projectName))
        {
            UniqueName          newUniqueName   = createLogConfigurationUniqueName();
            children.add(newUniqueName);
        }
        
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(children));
    }



    
    public boolean isDeleteProviderApplicable(Element element)
    {
        // Non-entities and names without an existing file are refused before canDelete is
        // consulted.
        return (element instanceof Entity) ? exists(element.getUniqueName()) : false;
    }

    public boolean canDelete(Element element)
    {
        return true;
    }

    public void delete(Element element)
    {
        String              projectName = ((Element)element.getModel()).getUniqueName().getName();
        IWorkspaceRoot      wsRoot      = ResourcesPlugin.getWorkspace().getRoot();
        IProject            project     = wsRoot.getProject(projectName);
        if (project!=null)
        {
			
            // findMember returns null for a missing member, which the next check turns into a
            // no-op.
            IResource           resource = ((IContainer) project).findMember(sLogConfigurationName);
			
            if (resource!=null)
            {
                try
                {
					// force is true, so the workspace deletes the file even when it is out of sync
					// with the file system; no progress monitor is passed.
					resource.delete(true, null);	
					// The editor is closed only after the deletion succeeded; if delete throws,
					// this line is skipped.
					ModelProviderPlugin.closeEditorPart(project, "com.sap.ide.eclipse.j2ee.model.ui.saplog.saplogeditor");
                }
                catch (Exception ex)
                {
                    // The failure is reported through internalError and not rethrown, so the
                    // caller gets no exception and isDeleted() stays false.
                    ServiceApplicationModelerPlugin.internalError  (LogConfigurationNodeProvider.class,
                                                                    "delete",
                                                                    "Could not delete "+sLogConfigurationName+" !",
                                                                    ex,
                                                                    true);
                }
            }
        }
    }

    public boolean isDeleted(Element element)
    {
        return !exists(element.getUniqueName());
    }

    public UniqueName getParentUniqueName(Element child)
    {
        if (exists(child.getUniqueName())) {
            return null;
        }
        return null;
    }

    /**
     * Checks whether the log configuration file exists in the project
     * with the given name.
     */
    private static boolean  logConfigurationExists(String projectName)
    {
        IWorkspaceRoot      wsRoot              = ResourcesPlugin.getWorkspace().getRoot();
        IProject            project             = wsRoot.getProject(projectName);
        if (project==null)
        {
            return false;
        }

        // getFile returns a handle whether or not the file exists, so existence is decided by
        // file.exists() below.
        IFile file = project.getFile (sLogConfigurationName);
        if (file==null)
        {
            return false;
        }

        return file.exists();
    }


    private static UniqueName   createLogConfigurationUniqueName()
    {
        // The subdomain "LogConfiguration" is what LogConfigurationPropertyProvider matches on,
        // and the location is what exists() compares against.
        return ModelAccess.createUniqueName  ("WebDynpro",
                                              "LogConfiguration",
                                              sLogConfigurationName,
                                              null,
                                              null);
    }

    
}
