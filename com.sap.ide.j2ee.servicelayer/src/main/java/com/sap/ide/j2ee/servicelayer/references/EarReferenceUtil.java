/*
 * Static helpers that find the EAR projects tied to a workspace project, add or remove project and
 * DC references, and then clear the messages left by the EAR reference validator. EARs are found
 * in reverse: getEarsFromProject asks getWTPReferencingProjects, which runs
 * getWTPReferencedProjects on every workspace project and keeps those that list the given one.
 * Only direct references are followed. The DC path shares the static mainProject between
 * resolveDcReferences and removeMessagesDCCase, so the matching loop must run before the message
 * cleanup reads it.
 */
package com.sap.ide.j2ee.servicelayer.references;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.servicelayer.util.ReferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.validation.ValidationFramework;

/**
 * This class provides helper methods related to ear references validations.
 */
public class EarReferenceUtil
{

   /**
    * Written by resolveDcReferences for each referenced DC, then read by the cleanup calls after
    * its inner loop and by removeMessagesDCCase. The value left from the last assignment is what
    * those later calls see.
    */
   private static IProject mainProject;
   /**
    * Every message cleanup in this class passes this id, so only that validator's messages are
    * cleared.
    */
   public static final String EAR_REFERENCE_VALIDATOR_ID = "com.sap.ide.j2ee.servicelayer.Ear.Reference.Validator"; //$NON-NLS-1$

   /**
    * get the J2EEProject from the ProjectManager.
    * @param project
    * @return
    */
   public static IJ2EEProject getJ2eeProject(IProject project)
   {

      // The 5.0 lookup is tried first, then getJ2eeProject with the argument 14; the result can
      // still be null, and getWTPReferencedProjects checks for that.
      IJ2EEProject jeeProject = J2eeProjectManager.getJ2eeProject50(project.getName());
      if (jeeProject == null)
      {
         jeeProject = J2eeProjectManager.getJ2eeProject(project.getName(), 14);
      }
      return jeeProject;
   }

   /**
    * get the Components Referenced Projects in the Eclips WTP model.
    * @param project
    * @return
    * @throws JavaModelException
    */
   public static List<IProject> getWTPReferencedProjects(IProject project) throws JavaModelException
   {
      List<IProject> referencedProjects = new ArrayList<IProject>();
      // ear project->ejb or web
      if (J2eeProjectManager.isEarProject(project))
      {
         // For an EAR, the result is the project behind each WTP virtual reference. If no J2EE
         // project is found, the method falls through to the Java classpath branch below.
         IJ2EEProject jeeProject = getJ2eeProject(project);
         if (jeeProject != null)
         {
            IVirtualReference[] references = ((jeeProject.getWtpComponent().getReferences()));
            ArrayList<IProject> referencedWTPProjects = new ArrayList<IProject>();
            for (IVirtualReference vReference : references)
            {
               referencedWTPProjects.add(vReference.getReferencedComponent().getProject());
            }
            return referencedWTPProjects;
         }
      }
      // project->jar
      IJavaProject prj = JavaCore.create(project);
      // A project without a Java nature gives an empty list rather than an exception.
      if (!prj.exists())
      {
         return referencedProjects;
      }
      // Each required project name becomes a workspace root handle, whether or not a project of
      // that name is open.
      String[] requiredProjectNames = prj.getRequiredProjectNames();
      for (String projectName : requiredProjectNames)
      {
         referencedProjects.add(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
      }
      return referencedProjects;
   }

   /**
    * Collects the workspace projects whose WTP references include the given
    * project.
    * 
    * @param project
    * @return referencingProjects
    * @throws JavaModelException
    */
   public static List<IProject> getWTPReferencingProjects(IProject project) throws JavaModelException
   {

      List<IProject> referencingProjects = new ArrayList<IProject>();

      // Each call scans the whole workspace and computes every project's references, so the cost
      // grows with the number of projects.
      IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      if (allProjects == null)
      {
         return referencingProjects;
      }
      List<IProject> referencedProjects;
      for (IProject projectToCheck : allProjects)
      {
         // feed IProject to getWTPReferencedProjects
         referencedProjects = (getWTPReferencedProjects(projectToCheck));
         for (IProject referedProject : referencedProjects)
         {
            // Projects are matched by name. A project that lists the same target twice is added
            // twice.
            if (referedProject.getName().equals(project.getName()))
            {
               referencingProjects.add(projectToCheck);
            }
         }
      }

      return referencingProjects;
   }

   /**
    * performs the actual extraction of ear/s for a given project.
    * @param project
    * @return List<IProject>
    */
   public static List<IProject> getEarsFromProject(IProject project)
   {
	   
      List<IProject> jeeEarProjects = new ArrayList<IProject>();
      // Example: a web project W referenced by EAR E and by another web project X gives [E]. An
      // EAR given directly gives only itself, even if other EARs reference it.
      if (J2eeProjectManager.isEarProject(project))
      {
         jeeEarProjects.add(project);

      }
      else
      {
         List<IProject> projects = null;

         try
         {
            projects = getWTPReferencingProjects(project);
         }
         catch (JavaModelException e)
         {
            // On a JavaModelException, the list stays null and the result is empty.
            e.printStackTrace();
         }

         if (projects != null)
         {
            for (IProject refProject : projects)
            {
               if (J2eeProjectManager.isEarProject(refProject))
               {
                  jeeEarProjects.add(refProject);
               }
            }
         }
      }

      return jeeEarProjects;
   }

   /**
    * This method cleans the old messages that no longer exist in the model.
    * @param project
    * @param validatorID
    */
   public static void cleanOldMessages(IProject project, String validatorID)
   {
      try
      {
         ValidationFramework.getDefault().clearMessages(project, validatorID);
      }
      catch (CoreException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * This method adds or removes the given project references and then
    * clears the old validation messages of each source project.
    * 
    * @param references
    * @param isRemovingReferences
    */
   public static void resolveReferences(Map<IProject, Set<IProject>> references, boolean isRemovingReferences)
   {
      Set<IProject> values;
      // If one add or remove throws, the remaining targets of that source are skipped.
      // removeMessages still runs for that source and the other sources continue.
      for (IProject sourceProject : references.keySet())
      {
         values = references.get(sourceProject);

         try
         {
            for (IProject projectValue : values)
            {
               if (!isRemovingReferences)
               {
                  ReferenceUtil.addProjectReferences(sourceProject, projectValue);
               }
               else
               {
                  ReferenceUtil.removeProjectReferences(sourceProject, projectValue);
               }
            }
         }
         catch (JavaModelException e)
         {
            e.printStackTrace();
         }
         catch (CoreException e)
         {
            e.printStackTrace();
         }

         removeMessages(sourceProject);
      }

   }

   /**
    * This method resolves the dc reference.
    * 
    * @param dcReferences
    * @param isRemovingReferences
    */
   public static void resolveDcReferences(Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences, boolean isRemovingReferences, IResource resource)
   {
      // Keys are the DCs that receive references and values are the DCs to add to or remove from
      // them. The project for each change is looked up by DC name on every value.
      Set<DcNameAndVendor> dcReferencesKeys = dcReferences.keySet();
      Set<DcNameAndVendor> values;
      Iterator<DcNameAndVendor> keysIterator = dcReferencesKeys.iterator();
      while (keysIterator.hasNext())
      {
         DcNameAndVendor dc = keysIterator.next();
         values = dcReferences.get(dc);
         Iterator<DcNameAndVendor> valuesIterator = values.iterator();

         while (valuesIterator.hasNext())
         {
            DcNameAndVendor dcToAdd = valuesIterator.next();
            IJ2EEProject[] allEarProjects = J2eeProjectManager.getAllJ2eeProjects();
            String projectName;
            String clearedProjectName;
            // Resetting here keeps a match found for an earlier value from being reused when this
            // value finds none.
            mainProject = null;
            for (int i = 0; i < allEarProjects.length; i++)
            {
               projectName = allEarProjects[i].getJ2EEProject().getProject().getName();
               // Occurrences of "(2f" in the project name are turned into "/" before a substring
               // test against the DC name. The first project in the returned order whose name
               // contains the DC name wins.
               clearedProjectName = projectName.replace("(2f", "/");
               if (clearedProjectName.contains(dc.getName()))
               {
                  mainProject = allEarProjects[i].getJ2EEProject().getProject();
                  break;
               }
            }
            
            // If no project matched, mainProject is null and the reference is neither added
            // nor removed.
            if (mainProject != null && !isRemovingReferences)
            {
               CompUtil.addDCRuntimeReference(dc, dcToAdd, mainProject, false, true, true, true);
            }
            else if (mainProject != null)
            {
               CompUtil.removeDCReference(dc, dcToAdd, mainProject);
            }

         }
         // This uses the project matched for the last value of this key. The project that owns the
         // marker resource is cleared as well.
         cleanOldMessages(mainProject, EAR_REFERENCE_VALIDATOR_ID);

         if (resource != null)
         {
            IProject project = resource.getProject();
            if (project != null)
            {
               cleanOldMessages(project, EAR_REFERENCE_VALIDATOR_ID);
            }

         }
         // removeMessagesDCCase reads mainProject, so it lists the local DCs of the last project
         // matched above.
         removeMessagesDCCase(dc.getName());
      }
   }

   /**
    * This method removes the old messages once the missing references are
    * added.
    * @param project
    */
   private static void removeMessages(IProject project)
   {
      // An EAR holds its own messages. For other projects, the messages sit on the projects that
      // reference them directly, so those are cleared instead.
      if (J2eeProjectManager.isEarProject(project))
      {
         cleanOldMessages(project, EAR_REFERENCE_VALIDATOR_ID);

      }
      else
      {
         List<IProject> referencingProjects;
         try
         {
            referencingProjects = getWTPReferencingProjects(project);

            for (IProject referencingProject : referencingProjects)
            {
               cleanOldMessages(referencingProject, EAR_REFERENCE_VALIDATOR_ID);
            }
         }
         catch (JavaModelException e)
         {
            e.printStackTrace();
         }

      }

   }

   /**
    * This method removes the old messages once the missing references are
    * added.
    * @param projectKey
    */
   private static void removeMessagesDCCase(String projectKey)
   {
      // The list comes from the static mainProject, not from a parameter.
      List<IProject> getlocalDCs = CompUtil.getlocalDCs(mainProject);
      for (int i = 0; i < getlocalDCs.size(); i++)
      {
         String localDCName = getlocalDCs.get(i).getName();
         // Example: "LocalDevelopment~x~y" becomes "~x~y". Cutting after the last "~" at index 2
         // gives "~x~", and removing "~" gives "x", which is compared with projectKey. A name with
         // no "~" becomes empty.
         String clearedDCName = localDCName.replace("LocalDevelopment", "");
         clearedDCName = clearedDCName.substring(0, clearedDCName.lastIndexOf("~") + 1);
         clearedDCName = clearedDCName.replace("~", "");
         if (clearedDCName.equals(projectKey))
         {
            cleanOldMessages(getlocalDCs.get(i), EAR_REFERENCE_VALIDATOR_ID);
         }

      }
   }

   /**
    * Looks up a workspace project by key, returning null if none matches.
    */
   public static IProject getProjectByName(String projectKey)
   {
      IProject projectByName = null;
      IProject project;
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i = 0; i < projects.length; i++)
      {
         project = projects[i];

         // Component projects are matched by their CompUtil name and others by their plain project
         // name. There is no break, so the last match in workspace order is returned.
         if (CompUtil.isComponentProject(project))
         {
            if (CompUtil.getName(project).equals(projectKey))
            {
               projectByName = project;
            }
         }
         else
         {
            if (project.getName().equals(projectKey))
            {
               projectByName = project;
            }
         }
      }
      return projectByName;
   }

}
