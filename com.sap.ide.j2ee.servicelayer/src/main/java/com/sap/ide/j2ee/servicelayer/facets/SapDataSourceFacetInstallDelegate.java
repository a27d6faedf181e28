/*
 * Installs the data-source-alias facet in two stages. First, execute synchronously generates
 * META-INF/data-source-aliases.xml from its XSD when the file is missing. Second, it schedules a
 * background job that edits the generated model through the ear nature of the project. The job
 * names the model after the archive, sets the first alias's data-source name and adds a default
 * alias name. It then commits, stops editing and refreshes the file. Because the job runs later,
 * execute returns before those values are written.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.ext.ear.IAlias;
import com.sap.ide.j2ee.adapter.ext.ear.IDataSource;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SapDataSourceFacetInstallDelegate implements IDelegate {
    
    /**
     * Job family of the initialisation job. Code that needs the finished descriptor can wait for
     * this family through the job manager.
     */
    public static final String INIT_DSALIASES_DD_FAMILY = "Init_DSAliases_DD";

    private static final TracerI tracer = TracingManager.getTracer( SapDataSourceFacetInstallDelegate.class );
    /**
     * Value written as the data-source name of the first alias.
     */
    private static String defaultDataSource = "${com.sap.datasource.default}";
    /**
     * Alias name added to the first alias.
     */
    private static String defaultAliasName = "ALIAS";

    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config, IProgressMonitor m ) 
    throws CoreException {

        // Callers may pass a null monitor, so a no-op monitor stands in to keep the later monitor
        // calls valid.
        if ( m == null ) {
            m = new NullProgressMonitor();
        }
        m.beginTask( "Install " + fv, 1000 ); //$NON-NLS-1$

        final IVirtualComponent pc_ear = ComponentCore.createComponent( project );
        final IVirtualFolder rootFolder_ear = pc_ear.getRootFolder();
        final IVirtualFile componentDD_dsa = rootFolder_ear.getFile( "META-INF/data-source-aliases.xml" );
        try {
            // Both generation and the init job happen only when the descriptor is absent, so an
            // existing file is neither regenerated nor re-initialised.
            if ( componentDD_dsa.exists() == false ) {
                ProjectUtil.generateXmlOutOfXsd( project, "data-source-aliases.xsd", componentDD_dsa.getProjectRelativePath() );

                // The model edits run in a separate job rather than inline, and the job is
                // scheduled only after the XSD output exists.
                new Job( ServiceLayerMessages.SapDSFacetInstallDelegate_init_job_name ) {

                    @Override
                    public boolean belongsTo( Object family ) {
                        // The job reports membership only for INIT_DSALIASES_DD_FAMILY, so joining
                        // that family waits for exactly this kind of job.
                        return INIT_DSALIASES_DD_FAMILY.equals( family );
                    }

                    @Override
                    protected IStatus run( IProgressMonitor monitor ) {
                        try {
                            ISapEarProject earProject = ( ISapEarProject ) project.getNature( "com.sap.ide.j2ee.adapter.ext.ear.earNature" );
                            IDataSource dataSourceModel = earProject.getDataSourceAliases();
                            // startEditing comes before the setters, and commitContents and
                            // stopEditing close the edit after them; the order is required.
                            dataSourceModel.startEditing( monitor );

                            String archName = ProjectUtil.getArchiveProject( project ).getArchiveName();
                            // The model's name is set to the name of the archive project that owns
                            // this project.
                            dataSourceModel.setName( archName, monitor );

                            IAlias[] aliases = dataSourceModel.getAliases();
                            // The i <= 0 bound limits the loop to index 0. One or more aliases
                            // means only the first is changed; an empty array means none are.
                            for ( int i = 0; i < aliases.length && i <= 0; i++ ) {
                                aliases[i].setName( defaultDataSource, monitor );
                                aliases[i].removeAlias( "", monitor );
                                aliases[i].addAlias( defaultAliasName, monitor );
                            }

                            dataSourceModel.commitContents( monitor );
                            // commitContents comes before stopEditing so the changes are written
                            // before the edit session ends.
                            dataSourceModel.stopEditing( monitor );

                            // The workspace is refreshed so it picks up the file content the model
                            // wrote.
                            componentDD_dsa.getUnderlyingFile().refreshLocal( IResource.DEPTH_INFINITE, monitor );

                        } catch ( J2EEException e ) {
                            // Failures are only traced and the job still returns OK, so a failed
                            // initialisation leaves the generated file with its defaults.
                            tracer.error( "Setting initial values of Sap Data Source Alias DD " + e.getMessage(), e.getCause() );
                        } catch ( CoreException e ) {
                            tracer.error( "Setting initial values of Sap Data Source Alias DD " + e.getMessage(), e.getCause() );
                        }
                        return Status.OK_STATUS;
                    }
                }.schedule();
            }
            // A single unit of progress is reported, and done runs in finally even when generation
            // throws.
            m.worked( 1 );
        } finally {
            m.done();
        }
    }
}
