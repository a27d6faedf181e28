package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.generationfwk.eclipse.GenerationFwkPlugin;
import com.sap.ide.generationfwk.eclipse.configuration.GenerationConfiguration;
import com.sap.ide.generationfwk.eclipse.marker.GenerationMarker;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.core.generation.GenerationObjectChangedCache;
import com.sap.ide.metamodel.core.generation.GenerationObjectRelationEvaluator;
import com.sap.ide.metamodel.core.generation.GenerationServiceEclipse;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.webdynpro.checklayer.CheckResult;
import com.sap.ide.webdynpro.generation.Generation;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.util.context2schema.Context2SchemaService;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.internal.resources.Resource;
import org.eclipse.core.internal.resources.ResourceInfo;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Eclipse specific object to support generation triggered by a command on
 * the GUI level.
 * 
 */
public class GenerationEclipse extends Generation
{
	private static final Location TRACE_LOCATION = 
		Location.getLocation(GenerationEclipse.class.getName());
	
	private static final String EXTENSION_POINT_ID_WD_GENERATION =
		"com.sap.ide.webdynpro.generation.GenerationPluginDataProvider";

	/**
	 * Progress monitor used for reporting the generation progress.
	 */
	private IProgressMonitor mProgessMonitor = new NullProgressMonitor();
	
	/**
	 * Counter for the progess monitor, that is used for logging messages.
	 */
	private int mProgress = 0;
	
	/**
	 * Explicitly selected resource that seams to have triggered the generation runtime
	 * and provides support for logging to the related project.
	 */
	private IResource mResource = null;
	
    /**
     * Generation Object Changed Cache.
     */
	private GenerationObjectChangedCache  mObjectChangedCache = null;
	
    /**
     * Generation Object Relation Evaluator.
     */
	private GenerationObjectRelationEvaluator mObjectRelationEvaluator = new GenerationObjectRelationEvaluator();
	


	/**
	 * Constructor.
	 * 
	 * @param aProgressMonitor Progress Monitor from UI generation trigger.
	 */
	public GenerationEclipse(IProgressMonitor aProgressMonitor)
	{
		super(ENVIRONMENT_ECLIPSE);
		
		setExtensionId(EXTENSION_POINT_ID_WD_GENERATION);
		
		// The configuration is looked up by extension id, so setExtensionId must run first.
		setConfiguration(new GenerationConfiguration(
			GenerationFwkPlugin.getInstance().getGenerationDataProvider(getExtensionId()),
			this));
		
		setProgressMonitor(aProgressMonitor);
		
		// Every construction deletes this plugin's problem markers on the whole workspace root,
		// including markers left by earlier runs for other projects.
		GenerationMarker.deleteProblemMarkers(
			GenerationPlugin.getPluginId(),
			ResourcesPlugin.getWorkspace().getRoot());
	}
	
	/**
	 * Determine generation of transient view controller context schema. Template is applied
	 * to a hierarchical context object.
	 * 
	 * @param aRootContextNode root node of context object containing <code>Type</code>'s
	 *                         to be used for the transient generation of the schema
	 *                         <code>contextNode</code>
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @return generated transient context schema
	 */
	private String generateTransientControllerContext2Schema(
         final ContextNode         aRootContextNode,
         final boolean             aCheckOnly)
	{
		// generate simple type schemas for used types
		com.sap.dictionary.tools.generation.eclipse.GenerationEclipse lDictionaryGeneration =
			new com.sap.dictionary.tools.generation.eclipse.GenerationEclipse(getProgressMonitor());
		
		// Simple type schemas are always regenerated in full, whatever the mode of this
		// generation.
		lDictionaryGeneration.setIncremental(false);
		lDictionaryGeneration.refreshConfiguration();
		
		Set lSimpleTypes =
			Context2SchemaService.getInstance().getUsedTypes(aRootContextNode);

		DtSimpleType  lSimpleType = null;
		String        lSimpleTypesSchemaInclude = "";
		String        lSimpleTypesSchemaIncludeFragment = null;

		Iterator lIterator = lSimpleTypes.iterator();
	
		while (lIterator.hasNext())
		{
			lSimpleType = (DtSimpleType) lIterator.next();
		    
			lSimpleTypesSchemaIncludeFragment =
				lDictionaryGeneration.generateTransientSimpleTypeSchema(
					lSimpleType,
					aCheckOnly,
					false);
			
			// If the specific schema gives no fragment, the default schema is tried. A type for
			// which both return null contributes nothing to the include text.
			if (lSimpleTypesSchemaIncludeFragment == null)
			{
				lSimpleTypesSchemaIncludeFragment =
					lDictionaryGeneration.generateTransientSimpleTypeSchemaDefault(
						lSimpleType,
						aCheckOnly,
						false);
				
				if (lSimpleTypesSchemaIncludeFragment != null)
				{
					lSimpleTypesSchemaInclude += lSimpleTypesSchemaIncludeFragment;
				}
			}
			else
			{
				lSimpleTypesSchemaInclude += lSimpleTypesSchemaIncludeFragment;
			}
		}
		
		// The dictionary generator is cleaned up before the XSD step runs, and its result is not
		// used after this.
		lDictionaryGeneration.cleanup();
		
		try
		{
			return generateTransientControllerContext2XSD(
				aRootContextNode,
				lSimpleTypesSchemaInclude,
				aCheckOnly);
		}
		catch (Exception ex) 
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of archive files determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er) 
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of archive files determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return null;	
	}
	
	/**
	 * Determine generation of transient view controller context schema. Template is applied
	 * to a hierarchical context object.
	 * 
	 * Wrapper for generateTransientControllerContext2Schema to be used
	 * to suppress busy indicator on generation and be acurate.
	 * 
	 * @param aContextNode root node of context object containing <code>Type</code>'s
	 *                         to be used for the transient generation of the schema
	 *                         <code>contextNode</code>
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return generated transient context schema
	 */
	public final String generateTransientControllerContext2Schema(
        final ContextNode aContextNode,
        final boolean        aCheckOnly,
        final boolean        aBusyIndicator)
	{
		// The buffer lets the Runnable return its result. If generation failed, append(null) adds
		// the text "null", so callers receive that string rather than null.
		final StringBuffer lStringBuffer = new StringBuffer();
		
		if (aBusyIndicator)
		{
			// showWhile runs the runnable synchronously on the calling thread, so the buffer is
			// filled before the return.
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						lStringBuffer.append(
							generateTransientControllerContext2Schema(
								aContextNode,
								aCheckOnly));
					}
				});
		}
		else
		{
			lStringBuffer.append(
				generateTransientControllerContext2Schema(
					aContextNode,
					aCheckOnly));
		}
		
		return lStringBuffer.toString();
	}
	
	/**
	 * Determine generation of persistent archive.
	 * 
	 * @param aArchiveName name of current project for archive generation
	 * @param aArchiveVendor vendor of archive for archive generation
	 * @param aArchiveDcName DC name of archive for archive generation
	 * @param aProjectProperties current attributes for generation
	 * @param aApplicationObjectsToBeGenerated application elements to be generated
	 * @param aModelObjectsToBeGenerated model elements to be generated
	 * @param aComponentObjectsToBeGenerated component elements to be generated
	 * @param aComponentInterfaceDefinitionObjectsToBeGenerated component interface elements to be generated
	 * @param aSimpleTypeObjectsToBeGenerated simple types to be generated
	 * @param aGeneralStructureObjectsToBeGenerated structures to be generated 
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentArchive(
        final String                                 aArchiveName,
        final String                                 aArchiveVendor,
        final String                                 aArchiveDcName,
        final ProjectProperties                      aProjectProperties,
        final Application[]                          aApplicationObjectsToBeGenerated,
        final Model[]                                aModelObjectsToBeGenerated,
        final Component[]                            aComponentObjectsToBeGenerated,
        final ComponentInterfaceDefinition[]         aComponentInterfaceDefinitionObjectsToBeGenerated,
        final DtSimpleType[]                         aSimpleTypeObjectsToBeGenerated,
        final DtGeneralStructure[]                   aGeneralStructureObjectsToBeGenerated,
        final boolean                                aCheckOnly,
        final boolean                                aRefreshOutputFiles)
	{
		String[] lOutputFileNames = new String[0];
		
		try
		{
			// Passes no metadata path, no DC definition and empty configurations and languages.
			lOutputFileNames = generatePersistentArchive(
				aArchiveName,
				aArchiveVendor,
				aArchiveDcName,
				"",
				false,
				aProjectProperties,
				new HashMap(),
				aApplicationObjectsToBeGenerated,
				aModelObjectsToBeGenerated,
				aComponentObjectsToBeGenerated,
				aComponentInterfaceDefinitionObjectsToBeGenerated,
				new MainComponentConfig[0],
				new MainConfigObject[0],
				aSimpleTypeObjectsToBeGenerated,
				aGeneralStructureObjectsToBeGenerated,
				new String[0],
				aCheckOnly);
						
			if (aRefreshOutputFiles)
			{
				refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex) 
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of archive files determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er) 
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of archive files determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		finally
		{
			// Only the first component of the array gets transient mode disabled. An empty array
			// skips the call.
			if (aComponentObjectsToBeGenerated.length > 0)
			{
				disableTransientMode(aComponentObjectsToBeGenerated[0]);
			}
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent archive.
	 * 
	 * Wrapper for generatePersistentArchive to be used
	 * to suppress busy indicator on generation and be acurate.
	 * 
	 * @param aArchiveName name of current project for archive generation
	 * @param aArchiveVendor vendor of archive for archive generation
	 * @param aArchiveDcName DC name of archive for archive generation
	 * @param aProjectProperties current attributes for generation
	 * @param aApplicationObjectsToBeGenerated application elements to be generated
	 * @param aModelObjectsToBeGenerated model elements to be generated
	 * @param aComponentObjectsToBeGenerated component elements to be generated
	 * @param aComponentInterfaceDefinitionObjectsToBeGenerated component interface elements to be generated
	 * @param aSimpleTypeObjectsToBeGenerated simple types to be generated
	 * @param aGeneralStructureObjectsToBeGenerated structures to be generated 
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of persistent archive.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentArchive(
		final String                                 aArchiveName,
		final String                                 aArchiveVendor,
		final String                                 aArchiveDcName,
		final ProjectProperties                      aProjectProperties,
		final Application[]                          aApplicationObjectsToBeGenerated,
		final Model[]                                aModelObjectsToBeGenerated,
		final Component[]                            aComponentObjectsToBeGenerated,
		final ComponentInterfaceDefinition[]         aComponentInterfaceDefinitionObjectsToBeGenerated,
		final DtSimpleType[]                         aSimpleTypeObjectsToBeGenerated,
		final DtGeneralStructure[]                   aGeneralStructureObjectsToBeGenerated,
		final boolean                                aCheckOnly,
		final boolean                                aRefreshOutputFiles,
		final boolean                                aBusyIndicator)
	{    
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentArchive(
							aArchiveName,
							aArchiveVendor,
							aArchiveDcName,
							aProjectProperties,
							aApplicationObjectsToBeGenerated,
							aModelObjectsToBeGenerated,
							aComponentObjectsToBeGenerated,
							aComponentInterfaceDefinitionObjectsToBeGenerated,
							aSimpleTypeObjectsToBeGenerated,
							aGeneralStructureObjectsToBeGenerated,
							aCheckOnly,
							aRefreshOutputFiles);
						
						// Collecting into a list lets results leave the anonymous Runnable. On
						// failure the inner call returns an empty array, so the result is never
						// null.
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentArchive(
				aArchiveName,
				aArchiveVendor,
				aArchiveDcName,
				aProjectProperties,
				aApplicationObjectsToBeGenerated,
				aModelObjectsToBeGenerated,
				aComponentObjectsToBeGenerated,
				aComponentInterfaceDefinitionObjectsToBeGenerated,
				aSimpleTypeObjectsToBeGenerated,
				aGeneralStructureObjectsToBeGenerated,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}

	/**
	 * Determine generation of persistent component.
	 * 
	 * @param aComponent component to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentComponent(
        final Component         aComponent,
        final boolean           aModifiedObjectsOnly,
        final boolean           aCheckOnly,
        final boolean           aRefreshOutputFiles)
	{
		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
			updateGenerationObjectCache(
		       ((MetamodelObject) ((DevelopmentObject) aComponent).getRoot()).
		       getMetamodel().getName());
		}
		
		// setMD5 key for editable controllers
		setMD5KeyForEditableControllers(aComponent);
		
		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
		
		try
		{
			lOutputFileNames = generatePersistentComponent(
				aComponent,
				aCheckOnly);
						
			for (int n = 0; n < lOutputFileNames.length; n++)
			{
				lOutputFileList.add(lOutputFileNames[n]);
			}
			
			if (aModifiedObjectsOnly)
			{
				// The component is removed from the changed cache only if no error has been
				// recorded so far. After an error it therefore stays flagged for the next
				// incremental run.
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aComponent).getKey());
				}
				
				// The environment is generated with refresh disabled, because all collected names
				// are refreshed together below.
				lOutputFileNames = generatePersistentEnvironment(
					aComponent,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
				refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex) 		
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of component "
				+ ((MetamodelObject) aComponent).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er) 
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of component "
				+ ((MetamodelObject) aComponent).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		finally
		{
			// Transient mode is left even when generation fails. Note that the model, interface
			// definition and application variants have no finally block for this.
			disableTransientMode(aComponent);
		}
		
		return lOutputFileNames;	
	}
	
	/**
	 * Determine generation of persistent component.
	 * 
	 * Wrapper for generatePersistentComponent to be used
	 * to suppress busy indicator on generation and be acurate.
	 * 
	 * @param aComponent component to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentComponent(
        final Component          aComponent,
        final boolean            aModifiedObjectsOnly,
        final boolean            aCheckOnly,
        final boolean            aRefreshOutputFiles,
        final boolean            aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentComponent(
							aComponent,
							aModifiedObjectsOnly, 
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentComponent(
				aComponent,
				aModifiedObjectsOnly,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent component interface definition.
	 * 
	 * @param aComponentInterfaceDefinition component interface definitionto be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private final String[] generatePersistentComponentInterfaceDefinition(
        final ComponentInterfaceDefinition          aComponentInterfaceDefinition,
        final boolean                               aModifiedObjectsOnly,
        final boolean                               aCheckOnly,
        final boolean                               aRefreshOutputFiles)
	{
		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
		    updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aComponentInterfaceDefinition).getRoot()).
				getMetamodel().getName());
		}
		
		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
	
		try
		{
			lOutputFileNames = generatePersistentComponentInterfaceDefinition(
				aComponentInterfaceDefinition,
				aCheckOnly);
						
			for (int n = 0; n < lOutputFileNames.length; n++)
			{
				lOutputFileList.add(lOutputFileNames[n]);
			}
			
			if (aModifiedObjectsOnly)
			{
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aComponentInterfaceDefinition).getKey());
				}
				
				lOutputFileNames = generatePersistentEnvironment(
					aComponentInterfaceDefinition,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
				refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex)
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of component interface definition "
				+ ((MetamodelObject) aComponentInterfaceDefinition).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er)
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of component interface definition "
				+ ((MetamodelObject) aComponentInterfaceDefinition).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});

			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent component interface definition.
	 * 
	 * Wrapper for generatePersistentComponentInterfaceDefinition to be used
	 * to suppress busy indicator on generation and be acurate.
	 * 
	 * @param aComponentInterfaceDefinition component interface definitionto be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentComponentInterfaceDefinition(
        final ComponentInterfaceDefinition          aComponentInterfaceDefinition,
        final boolean                               aModifiedObjectsOnly,
        final boolean                               aCheckOnly,
        final boolean                               aRefreshOutputFiles,
        final boolean                               aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentComponentInterfaceDefinition(
							aComponentInterfaceDefinition,
							aModifiedObjectsOnly, 
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentComponentInterfaceDefinition(
				aComponentInterfaceDefinition,
				aModifiedObjectsOnly,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent model.
	 * 
	 * @param aModel model to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentModel(
        final Model         aModel,
        final boolean       aModifiedObjectsOnly,
        final boolean       aCheckOnly,
        final boolean       aRefreshOutputFiles)
	{
		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
			updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aModel).getRoot()).
				getMetamodel().getName());
		}
		
		// setMD5 key for model classes
		setMD5KeyForModelClasses(aModel);
		
		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
	
		try
		{
			lOutputFileNames =
				generatePersistentModel(aModel, aCheckOnly);
						
			for (int n = 0; n < lOutputFileNames.length; n++)
			{
				lOutputFileList.add(lOutputFileNames[n]);
			}
			
			if (aModifiedObjectsOnly)
			{
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aModel).getKey());
				}
				
				lOutputFileNames = generatePersistentEnvironment(
					aModel,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
				refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex)
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of model "
				+ ((MetamodelObject) aModel).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er)
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of model "
				+ ((MetamodelObject) aModel).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent model.
	 * 
	 * Wrapper for generatePersistentModel to be used
	 * to suppress busy indicator on generation and be acurate.
	 * 
	 * @param aModel model to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentModel(
        final Model           aModel,
        final boolean         aModifiedObjectsOnly,
        final boolean         aCheckOnly,
        final boolean         aRefreshOutputFiles,
        final boolean         aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
    
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentModel(
							aModel,
							aModifiedObjectsOnly, 
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentModel(
				aModel,
				aModifiedObjectsOnly, 
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent model class.
	 * 
	 * @param aModelClass model class to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentModelClass(
        final ModelClass         aModelClass,
        final boolean            aModifiedObjectsOnly,
        final boolean            aCheckOnly,
        final boolean            aRefreshOutputFiles)
	{
		// The MD5 of the existing model class file is stored before generation, so the later
		// refresh can compare it with the regenerated content.
		if (!Boolean.getBoolean("sap.gen.avoid_refresh"))
		{
			// set MD5 for the model class file
			NamingGenerationUnitJava lNaming =
				getNamingService().getModelClassNaming(
					aModelClass);
	
			GenerationServiceEclipse.setMD5Property(
				((NamingGenerationUnitFile) lNaming).getAbsoluteFilePath());
		}
		
		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
			updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aModelClass).getRoot()).
				getMetamodel().getName());
		}
		
		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
		String   lOutputFileName = null;
	
		try
		{
			lOutputFileName =
				generatePersistentModelClass(aModelClass, aCheckOnly);
						
			// The base generator returns a single name; null or empty means no file and is not
			// added.
			if (lOutputFileName != null &&
				(lOutputFileName.length() > 0))
			{
				lOutputFileList.add(lOutputFileName);
			}
			
			if (aModifiedObjectsOnly)
			{
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aModelClass).getKey());
				}
	
				lOutputFileNames = generatePersistentEnvironment(
					aModelClass,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
			    // Uses the plain refresh outside a workspace runnable, unlike most other variants,
			    // so no MD5 comparison happens here.
			    refreshResource(lOutputFileNames);
			}
		}
		
		catch (Exception ex)
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of model class "
				+ ((MetamodelObject) aModelClass).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er)
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of model class "
				+ ((MetamodelObject) aModelClass).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent model class.
	 * 
	 * Wrapper for generatePersistentModelClass to be used
	 * to suppress busy indicator on generation and be accurate.
	 * 
	 * @param aModelClass model class to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentModelClass(
		final ModelClass       aModelClass,
		final boolean          aModifiedObjectsOnly,
		final boolean          aCheckOnly,
		final boolean          aRefreshOutputFiles,
		final boolean          aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentModelClass(
							aModelClass,
							aModifiedObjectsOnly,
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentModelClass(
				aModelClass,
				aModifiedObjectsOnly,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent model class empty representation.
	 * 
	 * @param aModelClass model class empty representation to be generated
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return generated file name
	 */
	private String generatePersistentModelClassEmpty(
       final ModelClass         aModelClass,
       final boolean            aRefreshOutputFiles)
	{
		String  lOutputFileName = null;
		
		try
		{
			lOutputFileName = generatePersistentModelClassEmpty(aModelClass);
						
			if (aRefreshOutputFiles)
			{
			    // The name is passed even when null; refreshResource skips null entries.
			    refreshResource(new String[]{lOutputFileName});
			}
		}
		
		catch (Exception ex)
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of model class "
				+ ((MetamodelObject) aModelClass).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er)
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of model class "
				+ ((MetamodelObject) aModelClass).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return lOutputFileName;
	}
	
	/**
	 * Determine generation of persistent model class empty representation.
	 * 
	 * Wrapper for generatePersistentModelClassEmpty to be used
	 * to suppress busy indicator on generation and be accurate.
	 * 
	 * @param aModelClass model class empty representation to be generated
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return generated file name, or <code>null</code> if none
	 */
	public final String generatePersistentModelClassEmpty(
		final ModelClass   aModelClass,
		final boolean      aRefreshOutputFiles,
		final boolean      aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String lOutputFileName = generatePersistentModelClassEmpty(
								aModelClass,
								aRefreshOutputFiles);
						
						// Null or empty names are dropped, so this method returns null whenever
						// nothing was produced.
						if (lOutputFileName != null &&
							(lOutputFileName.length() > 0))
						{
							lOutputFileList.add(lOutputFileName);
						}
					}
				});
		}
		else
		{
			final String lOutputFileName = generatePersistentModelClassEmpty(
					aModelClass,
					aRefreshOutputFiles);
			
			if (lOutputFileName != null &&
				(lOutputFileName.length() > 0))
			{
				lOutputFileList.add(lOutputFileName);
			}
		}
		
		// At most one name is ever added to the list.
		if (lOutputFileList.size() > 0)
		{
			return (String) lOutputFileList.get(0);
		}
		
		return null;
	}
	
	/**
	 * Determine generation of persistent controller.
	 * 
	 * @param aController controller to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentController(
        final Controller          aController,
        final boolean             aModifiedObjectsOnly,
        final boolean             aCheckOnly,
        final boolean             aRefreshOutputFiles)
	{
		// Stores the MD5 of the editable controller file before it may be regenerated.
		if (!Boolean.getBoolean("sap.gen.avoid_refresh"))
		{
			// set MD5 for the editable controller file
			NamingGenerationUnitJava lNaming =
				getNamingService().getControllerEditableNaming(
					aController);
	
			GenerationServiceEclipse.setMD5Property(
				((NamingGenerationUnitFile) lNaming).getAbsoluteFilePath());
		}

		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
			updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aController).getRoot()).
				getMetamodel().getName());
		}

		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
		
		try
		{
			lOutputFileNames = generatePersistentController(
				aController,
				aCheckOnly);
						
			for (int n = 0; n < lOutputFileNames.length; n++)
			{
				lOutputFileList.add(lOutputFileNames[n]);
			}
			
			if (aModifiedObjectsOnly)
			{
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aController).getKey());
				}

				lOutputFileNames = generatePersistentEnvironment(
					aController,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
			    refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex)
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of controller "
				+ ((MetamodelObject) aController).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er)
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of controller "
				+ ((MetamodelObject) aController).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});
			
			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		finally
		{
			disableTransientMode(aController);
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent controller.
	 * 
	 * Wrapper for generatePersistentController to be used
	 * to suppress busy indicator on generation and be accurate.
	 * 
	 * @param aController controller to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentController(
		final Controller      aController,
		final boolean         aModifiedObjectsOnly,
		final boolean         aCheckOnly,
		final boolean         aRefreshOutputFiles,
		final boolean         aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentController(
							aController,
							aModifiedObjectsOnly,
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentController(
				aController,
				aModifiedObjectsOnly,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent application.
	 * 
	 * Wrapper for generatePersistentApplication to be used
	 * to suppress busy indicator on generation and be accurate.
	 * 
	 * @param aApplication application to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @param aBusyIndicator Show busy indicator during generation of transient schema.
	 * @return array of generated file names
	 */
	public final String[] generatePersistentApplication(
		final Application    aApplication,
		final boolean        aModifiedObjectsOnly,
		final boolean        aCheckOnly,
		final boolean        aRefreshOutputFiles,
		final boolean        aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String[] lOutputFileNames = generatePersistentApplication(
							aApplication,
							aModifiedObjectsOnly,
							aCheckOnly,
							aRefreshOutputFiles);
						
						lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
					}
				});
		}
		else
		{
			final String[] lOutputFileNames = generatePersistentApplication(
				aApplication,
				aModifiedObjectsOnly,
				aCheckOnly,
				aRefreshOutputFiles);
			
			lOutputFileList.addAll(Arrays.asList(lOutputFileNames));
		}
		
		String[] lReturnOutputFileNames = new String[lOutputFileList.size()];
		
		lReturnOutputFileNames = (String[]) lOutputFileList.toArray(lReturnOutputFileNames);
		
		return lReturnOutputFileNames;
	}
	
	
	/**
	 * Determine generation of persistent application.
	 * 
	 * @param aApplication application to be generated
	 * @param aModifiedObjectsOnly Generate the related environment as well.
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentApplication(
        final Application       aApplication,
        final boolean           aModifiedObjectsOnly,
        final boolean           aCheckOnly,
        final boolean           aRefreshOutputFiles)
	{
		// update object changed cache if generation is incremental
		if (isIncremental() && getObjectChangedCache().isEmpty())
		{
			updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aApplication).getRoot()).
				getMetamodel().getName());
		}

		ArrayList lOutputFileList = new ArrayList();
		String[] lOutputFileNames = new String[0];
		
		try
		{
			lOutputFileNames = generatePersistentApplication(
				aApplication,
				aCheckOnly);
						
			for (int n = 0; n < lOutputFileNames.length; n++)
			{
				lOutputFileList.add(lOutputFileNames[n]);
			}
			
			if (aModifiedObjectsOnly)
			{
				if (isIncremental() && !Generation.isErrorIndicator())
				{
					getObjectChangedCache().removeMainDevObject(
						((DevelopmentObject) aApplication).getKey());
				}

				lOutputFileNames = generatePersistentEnvironment(
					aApplication,
					aCheckOnly,
					false);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			
			lOutputFileNames = new String[lOutputFileList.size()];
			
			lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
			
			if (aRefreshOutputFiles)
			{
			    refreshResourceInBatch(lOutputFileNames);
			}
		}
		
		catch (Exception ex) 
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of application "
				+ ((MetamodelObject) aApplication).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er) 
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of application "
				+ ((MetamodelObject) aApplication).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});

			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		
		return lOutputFileNames;
	}
	
	/**
	 * Determine generation of persistent controller empty representation.
	 * 
	 * @param aController controller empty representation to be generated
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return generated file name
	 */
	private String generatePersistentControllerEmpty(
        final Controller         aController,
        final boolean   		 aRefreshOutputFiles)
	{
		String  lOutputFileName = null;
		
		try
		{
			lOutputFileName = generatePersistentControllerEmpty(aController);
							
			if (aRefreshOutputFiles)
			{
			    // A null name is skipped inside the refresh.
			    refreshResourceInBatch(new String[]{lOutputFileName});
			}
		}
		
		catch (Exception ex) 
		{   	
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Generation of controller "
				+ ((MetamodelObject) aController).getName()
				+ " is determined with an exception ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			printMessage(
				2,
				"Generation aborted with exception "  
				+ ex.getMessage()
				+ " ("
				+ ex.toString()
				+ ")");
		}
		catch (Error er) 
		{   	
			TRACE_LOCATION.catching(er);
			TRACE_LOCATION.errorT(
				"Generation of controller "
				+ ((MetamodelObject) aController).getName()
				+ " is determined with an error ("
				+ er.getClass().getName()
				+ ": "
				+ er.getMessage()
				+ ")",
				new Object[] {er});

			printMessage(
				2,
				"Generation aborted with error " 
				+ er.getMessage()
				+ " ("
				+ er.toString()
				+ ")");
		}
		finally
		{
			disableTransientMode(aController);
		}

		return lOutputFileName;
	}
	
	/**
	 * Determine generation of persistent controller empty representation.
	 * 
	 * @param aController controller empty representation to be generated
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return generated file name, or <code>null</code> if none
	 */
	public final String generatePersistentControllerEmpty(
         final Controller   aController,
         final boolean      aRefreshOutputFiles,
         final boolean      aBusyIndicator)
	{
		final List lOutputFileList = new ArrayList();
		
		if (aBusyIndicator)
		{
			BusyIndicator.showWhile(
				Display.getDefault(),
				new Runnable()
				{
					public void run()
					{
						final String lOutputFileName = generatePersistentControllerEmpty(
								aController,
								aRefreshOutputFiles);
						
						if (lOutputFileName != null &&
							(lOutputFileName.length() > 0))
						{
							lOutputFileList.add(lOutputFileName);
						}
					}
				});
		}
		else
		{
			final String lOutputFileName = generatePersistentControllerEmpty(
				aController,
				aRefreshOutputFiles);

			if (lOutputFileName != null &&
				(lOutputFileName.length() > 0))
			{
				lOutputFileList.add(lOutputFileName);
			}
		}
		
		if (lOutputFileList.size() > 0)
		{
			return (String) lOutputFileList.get(0);
		}
		
		return null;
	}
	
	/**
	 * Determine generation of persistent environment from given main development object.
	 * Environment contains objects, which are related to the given main development 
	 * object. 
	 * 
	 * @param aMainDevObject main development object for which environment has to be
	 *                       generated
	 * @param aCheckOnly Determine only generation of transient schema. This mean that no 
	 *                   file will be generated and no additional service object calls
	 *                   for refresh, dependency and version handling will be determined.
	 * @param aRefreshOutputFiles Refresh of output files will be determined. This mean that
	 *                         if option is activated output path will be incrementally refreshed.
	 * @return array of generated file names
	 */
	private String[] generatePersistentEnvironment(
        MainDevelopmentObject      aMainDevObject,
        boolean aCheckOnly,
        boolean aRefreshOutputFiles)
	{
		// The environment is always evaluated incrementally. The caller's mode is saved here and
		// restored at the end, so the object changed cache drives the related-object selection.
		boolean lIsIncrementalGeneration = isIncremental();
		setIncremental(true);
		
		// Update object changed cache if is empty
		if (getObjectChangedCache().isEmpty())
		{
			// The cache is loaded from the project of the object's metamodel, and only when it is
			// empty. A cache that is already filled is reused unchanged.
			updateGenerationObjectCache(
				((MetamodelObject) ((DevelopmentObject) aMainDevObject).getRoot()).
				getMetamodel().getName());
		}
		
		long lStartingTime = System.currentTimeMillis();		
		// The set holds DevelopmentObjectKey values of related objects, which are resolved below
		// through the owning metamodel.
		HashSet lRelatedMainDevObjects =
			getObjectRelationEvaluator().evaluateRelatedMainDevObjects(aMainDevObject);
		
		long lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("Calculating dependencies for "
			+ ((DevelopmentObject) aMainDevObject).getKey()
			+ ": "
			+ (lEndingTime - lStartingTime)
			+ " ms)");
		
		String[] lOutputFileNames = new String[0];
		String   lOutputFileName = null;
		List     lOutputFileList = new ArrayList();
		
		Iterator lIterator = lRelatedMainDevObjects.iterator();
		DevelopmentObject        lDevelopmentObjectSuspicious = null;
		DevelopmentObjectKey     lDevelopmentObjectKey        = null;
		MainDevelopmentObject    lReferencedMainDevObject     = null;
		com.sap.dictionary.tools.generation.eclipse.GenerationEclipse lDictionaryGeneration = null;
				
		// generate related objects
		while (lIterator.hasNext())
		{
			lDevelopmentObjectKey = (DevelopmentObjectKey) lIterator.next();
			
			lDevelopmentObjectSuspicious =
				((MetamodelObject) ((DevelopmentObject) aMainDevObject).getRoot()).getMetamodel().
				getObjectFromKey(lDevelopmentObjectKey);
			
			// Each key is mapped to its main development object. Several keys can map to the same
			// MDO, and nothing here removes such duplicates.
			lReferencedMainDevObject = lDevelopmentObjectSuspicious.getMDO();
			
			// The object that started the call has already been generated by its caller, so it is
			// skipped here.
			if (lReferencedMainDevObject.equals(aMainDevObject))
			{
				continue;
			}
			
			// These calls use the two-argument base-class overloads. They do not recurse into this
			// environment method, do not refresh files, and do not disable transient mode.
			if (lReferencedMainDevObject instanceof Controller)
			{
				lOutputFileNames = generatePersistentController(
					(Controller) lReferencedMainDevObject, aCheckOnly);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			else if (lReferencedMainDevObject instanceof Component)
			{
				lOutputFileNames = generatePersistentComponent(
					(Component) lReferencedMainDevObject, aCheckOnly);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			else if (lReferencedMainDevObject instanceof ComponentInterfaceDefinition)
			{
				lOutputFileNames = generatePersistentComponentInterfaceDefinition(
					(ComponentInterfaceDefinition) lReferencedMainDevObject, aCheckOnly);

				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			else if (lReferencedMainDevObject instanceof Model)
			{
				lOutputFileNames =
					generatePersistentModel((Model) lReferencedMainDevObject, aCheckOnly);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
			else if (lReferencedMainDevObject instanceof ModelClass)
			{
				lOutputFileName =
					generatePersistentModelClass((ModelClass) lReferencedMainDevObject, aCheckOnly);
						
				if (lOutputFileName != null &&
					(lOutputFileName.length() > 0))
				{
					lOutputFileList.add(lOutputFileName);
				}
			}
			else if (lReferencedMainDevObject instanceof Application)
			{
				lOutputFileNames = generatePersistentApplication(
					(Application) lReferencedMainDevObject, aCheckOnly);
				
				for (int n = 0; n < lOutputFileNames.length; n++)
				{
					lOutputFileList.add(lOutputFileNames[n]);
				}
			}
		}
		
		// lDictionaryGeneration is never assigned in this method, so this cleanup does not run.
		if (lDictionaryGeneration != null)
		{
			lDictionaryGeneration.cleanup();
		}
		
		lOutputFileNames = new String[lOutputFileList.size()];
			
		lOutputFileNames = (String[]) lOutputFileList.toArray(lOutputFileNames);
		
		if (aRefreshOutputFiles)
		{
			refreshResourceInBatch(lOutputFileNames);
		}
		
		// The original incremental flag is restored only on normal return. An exception thrown
		// above would leave incremental mode switched on.
		setIncremental(lIsIncrementalGeneration);
		
		return lOutputFileNames;		
	}
	
	/**
	 * Message buffer.
	 * 
	 * @param aMessageCategory message category that is allowed to be written after buffering
	 * @param aMessage message that has to be buffered for application in loggin later on
	 */
	public final void printMessage(int aMessageCategory, String aMessage)
	{
		try
		{
			switch (aMessageCategory)
			{
				case MESSAGE_CATEGORY_ERROR:
				{
					// Category 2 is an error. It sets the error indicator and adds an error marker
					// (severity 2) on the current resource. That indicator is what keeps objects
					// in the changed cache.
					setErrorIndicator(true);

					GenerationMarker.createMarker(
						GenerationPlugin.getPluginId(),
						getResource(),
						IMarker.SEVERITY_ERROR,
						getGenerationConfiguration().getId() + ": " + aMessage);
					
					getProgressMonitor().subTask(aMessage);
							
					break;
				}
				case MESSAGE_CATEGORY_WARNING:
				{
					// write to logging when tracing is enabled only
					if (isLogging())
					{
						// Category 3 is a warning. It creates a marker with severity 1, and only
						// when logging is enabled.
						GenerationMarker.createMarker(
							GenerationPlugin.getPluginId(),
							getResource(),
							IMarker.SEVERITY_WARNING,
							getGenerationConfiguration().getId() + ": " + aMessage);
					
						getProgressMonitor().subTask(aMessage);
					}
					
					break;
				}
				case MESSAGE_CATEGORY_INFO:
				// Category 1 and any unknown category only advance progress, and only when logging
				// is enabled. Each call passes the running total to worked rather than 1, so the
				// reported work grows quadratically: after three messages, 1+2+3 = 6 units.
				default:
				{
					// write to log only when tracing is enabled
					if (isLogging())
					{
						getProgressMonitor().subTask(aMessage);
						
						mProgress++;
						
						getProgressMonitor().worked(mProgress);
					}
					
					break;
				}
			}
		}
		catch (Exception ex)
		{
			// A failure while writing a message is traced only, so reporting can never abort
			// generation.
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Log entry could not created with message \""
				+ getGenerationConfiguration().getId()
				+ ": "
				+ aMessage
				+ "\" ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
		}
	}
	
	/**
	 * Set target path for generation.
	 * 
	 * @param aTargetPath new target path with output folder, but without infix, which will be appended
	 */
	public final void setTargetPath(String aTargetPath)
	{
	    // The configured infix is always appended; for example "/out" with the default infix
	    // becomes "/out/gen_wdp".
	    super.setTargetPath(aTargetPath + getGenerationOutputPathInfix());
	}
	
	/**
	 * Refresh target path for generation.
	 */
	public final void refreshTargetPath()
	{
	    refreshResourceInBatch(new String[]{getTargetPath()});
	}
	
	/**
	 * Dependency service.
	 * 
	 * @return DependencyService instance
	 */
	public final DependencyService getDependencyService()
	{
		return super.getDependencyService();
	}
	
	/**
	 *  Set progress monitor for asynchronous UI synchronization.
	 * 
	 * @param aMonitor
	 */
	private void setProgressMonitor(IProgressMonitor aMonitor)
	{
		// Null is ignored, so the monitor is never null. cleanup therefore keeps the last monitor.
		if (aMonitor != null)
		{
			mProgessMonitor = aMonitor;
		}
	}
	
	/**
	 * Progress monitor.
	 * 
	 * @return IProgressMonitor instance
	 */
	public final IProgressMonitor getProgressMonitor()
	{
		return mProgessMonitor;
	}
	
	/**
	 * Set resource for logging to the project.
	 * 
	 * @param aResource resource that is related to the project for logging 
	 */
	public final void setResource(IResource aResource)
	{
		mResource = aResource;
	}
	
	/**
	 * Resource for logging to the project.
	 * 
	 * @return IResource related to the project
	 */
	public final IResource getResource()
	{
		return mResource;
	}
	
	/**
	 * Check whether the resource lies in a source folder.
	 * 
	 * @param aResource resource that is checked
	 * @return <code>true<code> if resource is in a source folder, <code>false<code> otherwise
	 */
	final static boolean isResourceInSourceFolder(IResource aResource)
	{
		// -> check whether correct project
		if (ServicesEclipse.projectHasJavaNature(aResource.getProject().getName()) &&
			com.sap.ide.metamodel.core.services.ServicesEclipse.projectHasWebDynproNature(
				aResource.getProject().getName()))
		{
			// -> check whether we have kind of a "source" folder
			IJavaProject      lJavaProject = null;
			IClasspathEntry[] lClasspaths = null;
			
			try
			{
				lJavaProject = GenerationFwkPlugin.getJavaProject(aResource.getProject());
				
				lClasspaths = lJavaProject.getRawClasspath();
			}
			catch (Exception ex)
			{
				TRACE_LOCATION.catching(ex);
				TRACE_LOCATION.errorT(
					"Classpath of project "
					+ aResource.getProject().getName()
					+ " could not be read ("
					+ ex.getClass().getName()
					+ ": "
					+ ex.getMessage()
					+ ")",
					new Object[] {ex});
				
				// assume, that this is not a source folder
				return false;
			}
			
			IPath lSourceFolder = null;
			
			for (int n = 0; n < lClasspaths.length; n++)
			{
				if (lClasspaths[n].getEntryKind() ==
					IClasspathEntry.CPE_SOURCE)
				{
					// Removing the first segment drops the project name, which leaves the folder
					// path relative to the project.
					lSourceFolder    = lClasspaths[n].getPath().removeFirstSegments(1);
					
					if (lSourceFolder.hasTrailingSeparator())
					{
					    lSourceFolder = lSourceFolder.removeTrailingSeparator();
					}
					
					// A source entry that is the project root itself contains every resource.
					if (lSourceFolder.isEmpty())
					{
						return true;
					}
					
					// This is a plain string-prefix test, so a folder named "src2" also matches a
					// source folder named "src".
					if (aResource.getProjectRelativePath().toString().startsWith(
						lSourceFolder.toString()))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Retrieve generation output path infix. This infix is appended to the target output
	 * path.
	 * 
	 * @return generation output path infix from preferences
	 */
	public final static String getGenerationOutputPathInfix()
	{
		IPreferenceStore lPreferenceStore =
			((AbstractUIPlugin) GenerationPlugin.getInstance()).getPreferenceStore();
		
		String lInfix =
			lPreferenceStore.getString(
				"sapWdGenOutputPathInfix");
		
		// Null falls back to "/gen_wdp". A blank value becomes "" after trimming and adds no infix
		// at all. Any other value gets a leading "/" if it has none, so "x" becomes "/x".
		if (lInfix == null)
		{
			return "/gen_wdp";
		}
		
		lInfix = lInfix.trim();
		
		if (lInfix.length() > 0)
		{
			if (!lInfix.startsWith(new Character('/').toString()))
			{
				return '/' + lInfix;
			}
			else
			{
				return lInfix;
			}
		}
		else
		{
			return lInfix;	
		}
	}
	
	/**
	 * Retrieve Jarm level from preferences.
	 * 
	 * @return Jarm level for naming calculation
	 */
	public final int getJarmLevel()
	{
		IPreferenceStore lPreferenceStore =
			((AbstractUIPlugin) GenerationPlugin.getInstance()).getPreferenceStore();
		
		return lPreferenceStore.getInt(
			"sapWdGenJarmLevel");
	}
	
	/**
	 * Retrieve decision whether to use compiled templates.
	 *  
	 * @return <code>true<code> if generation take compiled templates, <code>false<code> otherwise  
	 */
	public final static boolean isGenerationCompiledTemplates()
	{
		IPreferenceStore lPreferenceStore =
			((AbstractUIPlugin) GenerationPlugin.getInstance()).getPreferenceStore();
		
		return lPreferenceStore.getBoolean(
			"sapWdGenCompiledTemplates");
	}

    /**
     * Returns generation object changed cache.
     *
     * @return Returns the generation object changed cache.
     */
    final GenerationObjectChangedCache getObjectChangedCache() 
    {
    	// -> create an empty cache if not exists    	
        if (mObjectChangedCache == null)
		{
			mObjectChangedCache = new GenerationObjectChangedCache();
		}

		return mObjectChangedCache;
    }

    /**
     * Sets generation object changed cache.
     *
     * @param aGenerationObjectChangedCache Generation object changed cache.
     */
    final void setObjectChangedCache(
    	final GenerationObjectChangedCache aGenerationObjectChangedCache) 
    {
		mObjectChangedCache = aGenerationObjectChangedCache;
    }

    /**
     * Updates generation object changed cache.
     *
     * @param aProjectName Project name.
     * @return Returns the generation object changed cache.
     */
    private GenerationObjectChangedCache updateGenerationObjectCache(
    	final String aProjectName)
    {
        GenerationObjectChangedCache lObjectChangedCache =
            getObjectChangedCacheForProject(aProjectName);
    	
		// An invalid project cache is cleared but still installed. The generation then continues
		// with an empty cache, and later isGeneration checks answer false.
		if(lObjectChangedCache.isValid())
		{
			setObjectChangedCache(lObjectChangedCache);
		}
		else
		{
			lObjectChangedCache.clear();
			
			setObjectChangedCache(lObjectChangedCache);	
		}
		
		return getObjectChangedCache();
    }

    /**
     * Check whether generation exist for the given development object.
     *
     * @param aDevelopmentObject Development object.
     * @return <code>True</code> if generation is available, <code>False</code> otherwise
     */
    protected final boolean isGeneration(
    	DevelopmentObject aDevelopmentObject)
    {
    	// -> development objects from archive can not be generated
		if (((DevelopmentObject) aDevelopmentObject.getMDO()).originatesInArchive())
		{
			return false;
		}

	    // -> check whether the object cache exists
		if (getObjectChangedCache().isEmpty())
		{
			return false;
		}
		
		// -> get all main development objects, which requires the development object
		//    for generation
		if (aDevelopmentObject instanceof ModelClass) {
			// A model class is evaluated through the main development object of its parent, so the
			// relations come from the enclosing object.
			aDevelopmentObject = aDevelopmentObject.getParent().getMDO();
		}
		
		final HashSet lRelatedMainDevObjectKeys =
			getObjectRelationEvaluator().evaluateRelatedMainDevObjects(aDevelopmentObject);

		final Iterator lIterator = lRelatedMainDevObjectKeys.iterator();

		// Returns true as soon as any related main development object is flagged as modified in
		// the cache. An empty relation set gives false.
		do {
			if (!lIterator.hasNext()) {
				// -> no main development object with regard to the development object has
				//    been changed
				return false;
			}
			// -> if at least one main development object has been flagged as changed, the target
			//    object has to be regenerated as well
		} while (!getObjectChangedCache().isMainDevObjectModified((DevelopmentObjectKey) lIterator.next()));
		return true;
    }

    /**
     * Check whether generation exist for the given component.
     *
     * @param aComponent Component.
     * @return <code>True</code> if generation is available, <code>False</code> otherwise
     */
    protected final boolean isGenerationForComponent(
    	final Component aComponent)
    {
    	// -> development objects from archive can not be generated
		if (((DevelopmentObject) aComponent).originatesInArchive())
		{
			return false;
		}
		
		// If generation isn't incremental -> return true
		if (!isIncremental())
		{
			return true;
		}
		
		// -> check whether the object cache exists
		if (getObjectChangedCache().isEmpty())
		{
			return false;
		}
		
		MetamodelObject lMetamodelObject = (MetamodelObject) aComponent;
		
		DevelopmentObject lDevelopmentObjectNext = null;
		
		// Any main development object inside the component that is flagged as modified forces
		// generation. Otherwise the decision falls back to the component's own relations.
		for (MetamodelIterator iter = lMetamodelObject.iterator(); iter.hasNext(); )
		{
			lDevelopmentObjectNext = iter.next();
			
			if (lDevelopmentObjectNext.isMDO() &&
				getObjectChangedCache().isMainDevObjectModified(lDevelopmentObjectNext.getKey()))
			{
				return true;
			}
		}
		
	    // Node or attribute is not changed -> Test component itself
		return isGeneration(aComponent);		
    }

    /**
     * Return generation object relation evaluator.
     *
     * @return Generation object relation evaluator.
     */
    public final GenerationObjectRelationEvaluator getObjectRelationEvaluator()
    {
        return mObjectRelationEvaluator;
    }

    /**
     * Sets generation object relation evaluator.
     *
     * @param aRelationEvaluator Generation object relation evaluator.
     */
    private void setObjectRelationEvaluator(
    	GenerationObjectRelationEvaluator aRelationEvaluator) 
    {
        mObjectRelationEvaluator = aRelationEvaluator;
    }

	/**
	 * Refreshes each listed path without comparing content. A file gets depth zero and a directory
	 * gets infinite depth, and both are then flagged as derived. Null entries and paths that exist
	 * as neither file nor directory are skipped, and a failure on one entry is traced without
	 * stopping the others.
	 */
	private static void refreshResource(String[] aFileNames) 
	{			
	    if ((aFileNames == null) ||
	    	(aFileNames.length == 0)) 
	    {
			return;
	    }
	    
		File     lFile     = null;
		IResource lResource = null;
        
		for (int n = 0; n < aFileNames.length; n++) 
		{
		    if (aFileNames[n] == null ||
		    	aFileNames.length == 0) 
		    {
				continue;
		    }
		    
		    try 
		    {
		    	// Check whether file or directory should be refreshed
				lFile = new File(aFileNames[n]);
		    	
				if (lFile.isFile())
				{
		    		// getFileForLocation is a workspace lookup by absolute path. A path outside
		    		// the workspace makes the next call throw, and the catch below traces it for
		    		// this entry only.
		    		lResource =
			    		ResourcesPlugin.getWorkspace().getRoot().
						getFileForLocation(new Path(aFileNames[n]));
	
		    		lResource.refreshLocal(IResource.DEPTH_ZERO, null);
				}
				else if (lFile.isDirectory())
				{
		    		lResource =
			    		ResourcesPlugin.getWorkspace().getRoot().
						getContainerForLocation(new Path(aFileNames[n]));
	
		    		lResource.refreshLocal(IResource.DEPTH_INFINITE, null);    		
				}
				else
				{
					continue;
				}
				
				// Set flag that the resource is derived
		    	lResource.setDerived(true);
		    }
	    
			catch (Exception aException) 
			{
			    TRACE_LOCATION.catching(aException);
			    TRACE_LOCATION.errorT(
			    	"Refresh of resource " + aFileNames[n] + 
			    	" fails (" +  
			    	aException.getClass().getName() +
			    	": " +
			    	aException.getMessage() + ")",
			    	new Object[] {aException});
			}
		}
		
		return;
	}	
    
	/**
	 * Refresh resource based on a new MD5. MD5 is calculated by generation 
	 * and compared with the one stored at the resource.
	 * If the MD5 wasn't changed, the file gets the last modification time
	 * known to the workspace instead of being refreshed.
	 */
	private static void refreshResourceNew(String[] aFileNames) 
	{			
		if ((aFileNames == null) ||
			(aFileNames.length == 0)) 
		{
			return;
		}
		    
		File       lFile     = null;
		IResource lResource = null;
		    
		for (int n = 0; n < aFileNames.length; n++) 
		{
			if (aFileNames[n] == null ||
				aFileNames.length == 0) 
			{
				continue;
			}
			
			try 
			{
				// Check whether file or directory should be refreshed
				lFile = new File(aFileNames[n]);
				    	
				if (lFile.isFile())
				{
					// The hash is taken from the file as generation left it on disk. The
					// FileInputStream is passed straight on and is not closed here.
					final String lNewMD5Key =
			        	GenerationServiceEclipse.getMD5asHexString(new FileInputStream(lFile));
					
					lResource =
					ResourcesPlugin.getWorkspace().getRoot().
						getFileForLocation(new Path(aFileNames[n]));
					
					if (lNewMD5Key != null && lNewMD5Key.length() > 0)
					{
						if (lResource.exists())
						{
							// -> without a stored MD5 the resource is refreshed
							final String lOldMD5Key =
								lResource.getPersistentProperty(new QualifiedName("sap.com", "md5"));
						    
							// -> refresh only if the content has changed
							if (lOldMD5Key != null && lOldMD5Key.length() > 0)
							{
								if (lOldMD5Key.equals(lNewMD5Key))
								{
									// unchanged content: restore the timestamp recorded by the workspace
									Class lClass = ResourceInfo.class;
									// When the stored MD5 matches the newly generated content, no
									// refresh is done. The file's modification time is set back to
									// the one the workspace already holds, so the workspace still
									// sees the file as in sync. That time is read by reflection
									// from the private "localInfo" field of ResourceInfo, so the
									// step depends on that internal field keeping its name and
									// type.
									final Field field = lClass.getDeclaredField("localInfo");
									field.setAccessible(true);
									long time = field.getLong(
											 ((Resource) lResource).getResourceInfo(false, false) );
									lFile.setLastModified(time);
								}
								else
								{
									lResource.refreshLocal(IResource.DEPTH_ZERO, null);
								}
							}
							else
							{
								lResource.refreshLocal(IResource.DEPTH_ZERO, null);
							}
						}
						else
						{
							lResource.refreshLocal(IResource.DEPTH_ZERO, null);
						}
						
						// The new MD5 is stored on every path that reaches this line, whether or
						// not a refresh happened. The next run compares against this value.
						lResource.setPersistentProperty(new QualifiedName("sap.com", "md5"), lNewMD5Key);
					}
					else
					{
						// If no MD5 could be computed, the stored property is cleared. The next
						// run then takes the refresh path, because a missing old key always leads
						// to refreshLocal.
						lResource.setPersistentProperty(new QualifiedName("sap.com", "md5"), null);
					}
				}
				else if (lFile.isDirectory())
				{
					lResource =
						ResourcesPlugin.getWorkspace().getRoot().
						getContainerForLocation(new Path(aFileNames[n]));
				    		
					// A directory is refreshed to full depth only when the workspace reports it
					// out of sync. Skipping in-sync directories avoids a full walk of the tree.
					if (!lResource.isSynchronized(IResource.DEPTH_INFINITE))
					{
						lResource.refreshLocal(IResource.DEPTH_INFINITE, null);
					}
				}
				else
				{
					continue;
				}
					
				// Set flag that the resource is derived
				lResource.setDerived(true);
			}
			    
			catch (Exception aException) 
			{
				TRACE_LOCATION.catching(aException);
				TRACE_LOCATION.errorT(
			    	"Refresh of resource " + aFileNames[n] + 
					" fails (" +  
					aException.getClass().getName() +
					": " +
					aException.getMessage() + ")",
					new Object[] {aException});
			}
		}
			
		return;
	}	
	
	/**
	 * Refresh resource in Batch
	 * 
	 * @param aFileNames file names
	 */
	private void refreshResourceInBatch(final String[] aFileNames)
	{		
		// Null or empty input does nothing; it is not traced and no runnable is started.
		if ((aFileNames == null) ||
			(aFileNames.length == 0)) 
		{
			return;
		}
		
		long lStartingTime = System.currentTimeMillis();
		
		try
		{
			// refresh resource in batch
			IWorkspaceRunnable lRunnable = 
			new IWorkspaceRunnable() 
			{
				public void run(IProgressMonitor monitor) throws CoreException 
				{
					// The MD5-comparing refresh is the default. Setting the system property
					// sap.gen.avoid_refresh to true switches to the plain refresh, which reloads
					// every listed file unconditionally.
					if (!Boolean.getBoolean("sap.gen.avoid_refresh"))
					{
						refreshResourceNew(aFileNames);
					}
					else
					{
						refreshResource(aFileNames);
					}
				}
			};
		    
			// run on workspace
			ResourcesPlugin.getWorkspace().run(lRunnable, null);
		}
		catch (Exception ex) 
		{
			TRACE_LOCATION.catching(ex);
			TRACE_LOCATION.errorT(
				"Exception occured while refreshing resources ("
				+ ex.getClass().getName()
				+ ": "
				+ ex.getMessage()
				+ ")",
				new Object[] {ex});
			
			// A failed refresh is reported with category 3. That category only creates a marker
			// when logging is enabled, and it does not set the error indicator.
			printMessage(
				3,
				"Refresh on resources failed with exception " 
				+ ex.getClass().getName() + "!");
		}

		long lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("Refreshing resources: "
			+ (lEndingTime - lStartingTime)
			+ " ms)");
	
		TRACE_LOCATION.infoT("       Refreshed resources: ");
		// aFileNames is known to be non-null and non-empty here, because the early return above
		// handles both cases.
		for (int n = 0; n < aFileNames.length; n++)
		{
			TRACE_LOCATION.infoT("       " + aFileNames[n]);
		}
	}
	
	/**
	 * Show check results.
	 * 
	 * @param aCheckResult Check results
	 */
	protected final void showCheckResult(
		final com.sap.ide.mmservices.core.checklayer.CheckResult aCheckResult)
	{
		super.showCheckResult(aCheckResult);
		
		// the task list takes the check layer's result form
		CheckResult lCheckResult = new CheckResult();
		MainDevelopmentObject[] lCheckedMDOs = aCheckResult.getCheckedMDOs();
		for (int n = 0; n < lCheckedMDOs.length; n++)
		{
			lCheckResult.addCheckedMDO(lCheckedMDOs[n]);
		}
		for (Iterator it = aCheckResult.iterator(); it.hasNext();)
		{
			CheckResultEntry lEntry = (CheckResultEntry) it.next();
			if (lEntry.getHideDevelopmentObjectProperties())
			{
				lCheckResult.addEntryWithHiddenDOProperties(lEntry.getDevelopmentObject(), lEntry.getKind(), lEntry.getMessage(), lEntry.getRepairHint());
			}
			else
			{
				lCheckResult.addEntry(lEntry.getDevelopmentObject(), lEntry.getKind(), lEntry.getPropertyName(), lEntry.getMessage(), lEntry.getRepairHint());
			}
		}
		TaskListManager.showCheckResults(lCheckResult);
	}
	
	/**
	 * Return display name of the generation unit relative to the target path.
	 */
	protected final String getGenerationUnitDisplayName(
		final NamingGenerationUnitFile aFileUnitNaming)
	{
		IPath lAbsoluteFilePath =
			new Path(aFileUnitNaming.getAbsoluteFilePath());
			
		// Removes the segments shared with the target path. For example, target /ws/p/gen_wdp and
		// file /ws/p/gen_wdp/a/B.java give a/B.java.
		IPath lRelativeFilePath = lAbsoluteFilePath.removeFirstSegments(
			lAbsoluteFilePath.matchingFirstSegments(new Path(getTargetPath())));
		
		// set device to null (required to avoid leading "/" on windows -> "/C:\workspace...")
		return lRelativeFilePath.setDevice(null).toString();
	}
	
	/**
	 * Cleans up all generation related local instance variables. May be called at outside, 
	 * when a generation is not longer used.
	 */
	public final void cleanup()
	{
		super.cleanup();
		
		setProgressMonitor(null);
		
		setResource(null);
		
		setObjectChangedCache(null);
		
		// After cleanup the relation evaluator is null, so this instance must not be used for
		// generation again.
		setObjectRelationEvaluator(null);		
	}
	
    /**
     * Returns object changed cache for project.
     *
     * @param aProjectName Project name.
     * @return Object changed cache for project.
     */
    static GenerationObjectChangedCache getObjectChangedCacheForProject(
    	final String aProjectName)
    {    
	    MetamodelManager lMetamodelManager =
		    MetamodelManager.getMetamodelManager(aProjectName);
	    
	    // Each project has its own cache, held by the project's MetamodelManager.
	    return lMetamodelManager.getGenerationObjectChangedCache();
    }

	/**
	 * Set property MD5 for the editable controllers that have been modified.
	 * 
	 * @param component
	 */
	private void setMD5KeyForEditableControllers(Component component)
	{
		long lStartingTime = System.currentTimeMillis();
		// The start time is taken before this check, so an early return skips the timing trace.
		if (Boolean.getBoolean("sap.gen.avoid_refresh"))
		{
			return;
		}
	
		Controller[] lControllers = component.getControllers();
		if (lControllers == null || lControllers.length == 0)
		{
			return;
		}
		
		HashSet lModifiedMainDevObjectKeys =
			getObjectChangedCache().getModifiedMainDevObjectKeys();
		
		for (int n = 0; n < lControllers.length; n++)
		{
			// Only controllers flagged as modified in the changed cache have the MD5 of their
			// editable file recorded.
			if (lModifiedMainDevObjectKeys.contains(((DevelopmentObject) lControllers[n]).getKey()))
			{
				NamingGenerationUnitJava lNaming =
					getNamingService().
						getControllerEditableNaming(lControllers[n]);

				GenerationServiceEclipse.setMD5Property(
					((NamingGenerationUnitFile) lNaming).getAbsoluteFilePath());
			}
		}
		
		long lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("setMD5KeyForEditableControllers of component "
			 + ((MainDevelopmentObject) component).getQualifiedName()
			 + ": "
			 + (lEndingTime - lStartingTime)
			 + " ms)");
	}

	/**
	 * Set property MD5 for the model classes that have been modified.
	 * 
	 * @param model
	 */
	private void setMD5KeyForModelClasses(Model model)
	{
		long lStartingTime = System.currentTimeMillis();
		if (Boolean.getBoolean("sap.gen.avoid_refresh"))
		{
			return;
		}
	
		ModelClass[] lModelClasses = model.getModelClasses();
		if (lModelClasses == null || lModelClasses.length == 0)
		{
			return;
		}
		
		HashSet lModifiedMainDevObjectKeys =
			getObjectChangedCache().getModifiedMainDevObjectKeys();
		
		for (int n = 0; n < lModelClasses.length; n++)
		{
			// Only model classes flagged as modified in the changed cache have an MD5 recorded.
			if (lModifiedMainDevObjectKeys.contains(((DevelopmentObject) lModelClasses[n]).getKey()))
			{
				NamingGenerationUnitJava lNaming =
					getNamingService().
						getModelClassNaming(lModelClasses[n]);

				GenerationServiceEclipse.setMD5Property(
					((NamingGenerationUnitFile) lNaming).getAbsoluteFilePath());
			}
		}
		
		long lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("setMD5KeyForModelClasses of model "
			    + ((MainDevelopmentObject) model).getQualifiedName()
				+ ": "
			    + (lEndingTime - lStartingTime)
			    + " ms)");
	}
}
