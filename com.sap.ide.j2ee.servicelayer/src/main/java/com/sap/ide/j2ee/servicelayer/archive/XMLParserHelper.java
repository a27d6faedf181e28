package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.adapter.ext.ear.IDataSource;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.adapter.web.ILoginConfig;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.sap.ide.j2ee.util.xml.GenericXMLParserHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class XMLParserHelper extends GenericXMLParserHelper {
    
    
    /**
     * Return the login configuration
     * 
     *@param project Project to be deployed
     *@param aPath Path to the configuration file (relative to project)
     *@return ILoginConfig Login configuration
     */
    public static ILoginConfig getLogConfigurationForProject( IProject project, String aPath) {
        IFile file = project.getProject().getFile(aPath);
        if ((file == null) || (!file.exists())) {
            return null;
        } else {
            try {
                IWebProject webProject = ProjectUtil.getWebProject(project);
                return webProject.getWebApp().getLoginConfig();
            } catch (CoreException e) {
                return null;
            }
        }
    }
    
    /**
     * Return Data Source aliases for project
     * 
     *@param project Project to be deployed
     *@return IDataSource Data Source aliases
     */
    public static IDataSource getDataSourceAliasesForProject( IProject project) {
        // The file's existence only gates the lookup. The aliases themselves are read from the SAP
        // EAR project model, and a CoreException gives null.
        IFile file = project.getProject().getFile("META-INF/data-source-aliases.xml"); //$JL-NLS$
        if ((file == null) || (!file.exists())) {
            return null;
        } else {
            try {
                ISapEarProject sapProject = ProjectUtil.getSapEarProject(project);
                return sapProject.getDataSourceAliases();
            } catch (CoreException e) {
                return null;
            }
        }
    }

}
