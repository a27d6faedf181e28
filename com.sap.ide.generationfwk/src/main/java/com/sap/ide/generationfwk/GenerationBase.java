/*
 * Abstract base that runs configured generation units and reports through the subclass's
 * printMessage. A run looks up a unit by id in the configuration, puts the unit's output encoding
 * and an optional code body into the caller's context map, picks a task by the unit's type string,
 * and either returns the generated text or writes an output file. The task for each of the three
 * types is created on first use, cached in a field and shared by later runs. The extension id and
 * test mode are pushed onto the task before every run. Output folders can be emptied recursively,
 * and cleanup drops the configuration and the cached tasks.
 */
package com.sap.ide.generationfwk;

import com.sap.ide.generationfwk.configuration.GenerationConfiguration;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.configuration.IGenerationUnit;
import com.sap.ide.generationfwk.environment.IEnvironment;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.task.GenerationTaskJavaMethod;
import com.sap.ide.generationfwk.task.GenerationTaskVelocity;
import com.sap.ide.generationfwk.task.GenerationTaskXSLT;
import com.sap.ide.generationfwk.task.IGenerationTask;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public abstract class GenerationBase implements ILogging, IEnvironment
{
	private static final Location TRACE_LOCATION	= Location.getLocation(GenerationBase.class.getName());

	/**
	 * Set by the constructors and cleared by cleanup; refreshConfiguration checks for null, but
	 * both generation paths dereference it directly, so generating after cleanup needs a new
	 * setConfiguration first.
	 */
	private GenerationConfigurationBase	mGenerationConfiguration	= null;
	private boolean						mLogging					= true;
	private boolean						mTestMode					= false;
	/**
	 * Read only by isGeneration, which lets existing output files be skipped when this is true.
	 */
	private boolean						mIncremental				= false;

	/**
	 * Fixed at construction and passed to every task constructor.
	 */
	private int							mEnvironment				= 1;

	/**
	 * Copied into the chosen task before each run; the empty default is what tasks get if
	 * setExtensionId is never called.
	 */
	private String						mExtensionId				= "";

	/**
	 * Declared as the interface but read back through casts to the concrete classes; the casts
	 * hold because only the typed private setters write these fields.
	 */
	private IGenerationTask				mGenerationTaskVelocity		= null;
	private IGenerationTask				mGenerationTaskJavaMethod	= null;
	private IGenerationTask				mGenerationTaskXSLT			= null;

	/**
	 * The environment is stored before the configuration is built, so it is already in place when
	 * the configuration receives this instance.
	 */
	public GenerationBase(int environment)
	{
		setEnvironment(environment);

		setConfiguration(new GenerationConfiguration(this));
	}

	/**
	 * Same as the single-argument constructor, but the configuration is built from the given
	 * configuration file.
	 */
	public GenerationBase(int environment, String configurationFile)
	{
		setEnvironment(environment);

		setConfiguration(new GenerationConfiguration(configurationFile, this));
	}

	// --------------------
	// -- Configuration --
	// --------------------

	protected final void setConfiguration(GenerationConfigurationBase generationConfiguration)
	{
		mGenerationConfiguration = generationConfiguration;
	}

	public final GenerationConfigurationBase getGenerationConfiguration()
	{
		return mGenerationConfiguration;
	}

	/**
	 * Does nothing after cleanup, because the configuration is null then.
	 */
	public final void refreshConfiguration()
	{
		if (getGenerationConfiguration() != null)
		{
			getGenerationConfiguration().refresh();
		}
	}

	// -----------
	// -- Logging --
	// -----------

	/**
	 * @see com.sap.ide.generationfwk.logging.ILogging#printMessage(int, java.lang.String)
	 */
	public abstract void printMessage(int category, String message);

	/**
	 * Forwards the entries in array order; a null array prints nothing, while null entries are
	 * passed on unchanged.
	 */
	public final void printMessages(int category, String[] messageTexts)
	{
		if (messageTexts == null)
		{
			return;
		}
		for (int i = 0; i < messageTexts.length; i++)
		{
			printMessage(category, messageTexts[i]);
		}
	}

	// ---------------
	// -- Generation --
	// ---------------

	public final void setLogging(boolean logging)
	{
		mLogging = logging;
	}

	public final boolean isLogging()
	{
		return mLogging;
	}

	protected final String doTransientGeneration(
			String id,
			Map<String, Object> generationContext,
			String displayName)
	{
		return doTransientGeneration(id, generationContext, displayName, null);
	}

	/**
	 * Returns the task's text, or null when the id has no unit, the unit type has no task, or the
	 * task throws; each failure is reported with category 2. The caller's map is changed:
	 * "encoding" is always overwritten, but "codeBody" is only written when non-null, so a value
	 * left from an earlier call stays in a reused map. The map must be non-null.
	 */
	protected String doTransientGeneration(
			String id,
			Map<String, Object> generationContext,
			String displayName,
			String codeBody)
	{
		IGenerationUnit lGenerationUnit = getGenerationConfiguration().getGenerationUnit(id);

		if (lGenerationUnit == null)
		{
			printMessage(2, "GenerationUnit " + id + " is not available");

			return null;
		}

		generationContext.put("encoding", lGenerationUnit.getOutputEncoding());
		if (codeBody != null)
		{
			generationContext.put("codeBody", codeBody);
		}

		// The progress message is skipped for a null or empty display name.
		if ((displayName != null) && (displayName.length() > 0))
		{
			printMessage(5, "Generating " + displayName);
		}

		IGenerationTask lGenerationTask = getGenerationTask(lGenerationUnit.getType());

		if (lGenerationTask == null)
		{
			printMessage(2, "GenerationTask for GenerationUnitType"
					+ lGenerationUnit.getType() + " is not available");

			return null;
		}

		try
		{
			// Task instances are cached and shared between runs, so these settings must be set
			// again on each run.
			lGenerationTask.setExtensionId(getExtensionId());
			lGenerationTask.setTestMode(isTestMode());
			return lGenerationTask.executeTransient(lGenerationUnit, generationContext, codeBody);
		}
		catch (Exception e)
		{
			// Any Exception, checked or runtime, ends in a null result after the full trace and a
			// one-line summary are printed.
			printGenerationStackTrace(e);
			printMessage(2, "Generation error while processing Generation Unit "
					+ lGenerationUnit.getId() + " (" + e.getClass().getName() + ": " + e.getMessage() + ")");

			return null;
		}
	}

	protected final boolean doPersistentGeneration(
			String id,
			Map<String, Object> generationContext,
			String outputFile,
			String displayName)
	{
		return doPersistentGeneration(id, generationContext, outputFile, displayName, null);
	}

	/**
	 * The read-only check runs before the unit lookup, so a rejected file leaves the context map
	 * untouched. A missing output file passes the check, an existing unwritable one returns false.
	 * Returns true only when the task finished without throwing.
	 */
	protected final boolean doPersistentGeneration(
			String id,
			Map<String, Object> generationContext,
			String outputFile,
			String displayName,
			String codeBody)
	{
		if (isOutputFileReadOnly(outputFile))
		{
			printMessage(2, "Existing output file " + outputFile + " is read-only");
			return false;
		}

		IGenerationUnit lGenerationUnit = getGenerationConfiguration().getGenerationUnit(id);

		if (lGenerationUnit == null)
		{
			printMessage(2, "GenerationUnit " + id + " is not available");
			return false;
		}

		generationContext.put("encoding", lGenerationUnit.getOutputEncoding());
		if (codeBody != null)
		{
			generationContext.put("codeBody", codeBody);
		}

		if ((displayName != null) && (displayName.length() > 0))
		{
			printMessage(5, "Generating " + displayName);
		}

		IGenerationTask lGenerationTask = getGenerationTask(lGenerationUnit.getType());

		if (lGenerationTask == null)
		{
			printMessage(2, "GenerationTask for GenerationUnitType"
					+ lGenerationUnit.getType() + " is not available");

			return false;
		}

		// The elapsed time is only logged when debug tracing is on, and it also covers setting the
		// extension id and test mode.
		long lStartingTime = System.currentTimeMillis();

		try
		{
			lGenerationTask.setExtensionId(getExtensionId());
			lGenerationTask.setTestMode(isTestMode());
			lGenerationTask.executePersistent(lGenerationUnit, generationContext, outputFile, codeBody);
		}
		catch (Exception e)
		{
			printGenerationStackTrace(e);

			printMessage(2, "Generation error while processing " + outputFile + " (" + e.toString() + ")");

			return false;
		}

		if (TRACE_LOCATION.beDebug())
		{
			long lEndingTime = System.currentTimeMillis();
			TRACE_LOCATION.debugT("Creating file " + outputFile + ": " + (lEndingTime - lStartingTime) + " ms)");
		}

		return true;
	}

	/**
	 * Returns false only when the file exists and incremental mode is on; for example, an existing
	 * file with incremental off returns true, so it is generated again.
	 */
	protected final boolean isGeneration(String outputFilePath)
	{
		File lOutputFile = new File(outputFilePath);

		if (!lOutputFile.exists())
		{
			return true;
		}
		if (!isIncremental())
		{
			return true;
		}
		return false;
	}

	/**
	 * A path that does not exist counts as writable.
	 */
	protected static final boolean isOutputFileReadOnly(String absoluteFilePath)
	{
		File lFile = new File(absoluteFilePath);

		if (!lFile.exists())
		{
			return false;
		}

		return !lFile.canWrite();
	}

	// ---------
	// -- Mode --
	// ---------

	public final void setTestMode(boolean test)
	{
		mTestMode = test;
	}

	public final boolean isTestMode()
	{
		return mTestMode;
	}

	public final void setIncremental(boolean incremental)
	{
		mIncremental = incremental;
	}

	public final boolean isIncremental()
	{
		return mIncremental;
	}

	// -----------------
	// -- Environment --
	// -----------------

	private void setEnvironment(int environment)
	{
		mEnvironment = environment;
	}

	public final int getEnvironment()
	{
		return mEnvironment;
	}

	public final String getExtensionId()
	{
		return mExtensionId;
	}

	public final void setExtensionId(String extensionId)
	{
		mExtensionId = extensionId;
	}

	// --------------------------
	// -- GenerationTask handling --
	// --------------------------

	private IGenerationTask getGenerationTask(String generationUnitType)
	{
		// Matching is exact and case-sensitive; any other type gives null, and a null type throws
		// NullPointerException at equals.
		if (generationUnitType.equals("velocityTemplate"))
		{
			if (getTaskVelocity() == null)
			{
				// Created once per type, then reused until cleanup clears the field; each task
				// gets this instance for logging and environment access.
				setTaskVelocity(new GenerationTaskVelocity(getEnvironment(), this));
			}
			return getTaskVelocity();
		}

		else if (generationUnitType.equals("javaMethod"))
		{
			if (getTaskJavaMethod() == null)
			{
				setTaskJavaMethod(new GenerationTaskJavaMethod(getEnvironment(), this));
			}
			return getTaskJavaMethod();
		}

		else if (generationUnitType.equals("xsltTemplate"))
		{
			if (getTaskXslt() == null)
			{
				setTaskXslt(new GenerationTaskXSLT(getEnvironment(), this));
			}
			return getTaskXslt();
		}

		return null;
	}

	private void setTaskVelocity(GenerationTaskVelocity taskVelocity)
	{
		mGenerationTaskVelocity = taskVelocity;
	}

	private GenerationTaskVelocity getTaskVelocity()
	{
		return (GenerationTaskVelocity) mGenerationTaskVelocity;
	}

	private void setTaskJavaMethod(GenerationTaskJavaMethod taskJavaMethod)
	{
		mGenerationTaskJavaMethod = taskJavaMethod;
	}

	private GenerationTaskJavaMethod getTaskJavaMethod()
	{
		return (GenerationTaskJavaMethod) mGenerationTaskJavaMethod;
	}

	private void setTaskXslt(GenerationTaskXSLT taskXslt)
	{
		mGenerationTaskXSLT = taskXslt;
	}

	private GenerationTaskXSLT getTaskXslt()
	{
		return (GenerationTaskXSLT) mGenerationTaskXSLT;
	}

	// ----------------
	// -- Scrubbing --
	// ----------------

	protected void deleteOutputFolderContent(String outputFolder)
	{
		// The message is printed even when the folder argument is empty or not a directory and
		// nothing is deleted.
		printMessage(5, "Scrubbing generation output folder");
		if ((outputFolder == null) || (outputFolder.length() == 0))
		{
			return;
		}

		File lOutputFolderFile = new File(outputFolder);
		// A missing path also fails isDirectory and returns here.
		if (!lOutputFolderFile.isDirectory())
		{
			return;
		}
		if (!lOutputFolderFile.exists())
		{
			return;
		}

		// delete only the content, the folder itself is kept
		File[] lChildFiles = lOutputFolderFile.listFiles();
		// listFiles returns null on an I/O error, in which case nothing is deleted.
		for (int i = 0; (lChildFiles != null) && (i < lChildFiles.length); i++)
		{
			deleteFilesAndFoldersRecursivly(lChildFiles[i]);
		}
	}

	/**
	 * Depth-first, so a directory's children are removed before the directory itself. Read-only
	 * entries are kept, and any directory still holding one stays because deleting a non-empty
	 * directory fails; delete results are ignored.
	 */
	private void deleteFilesAndFoldersRecursivly(File file)
	{
		File[] lChildFiles = file.listFiles();
		if ((lChildFiles != null) && (lChildFiles.length > 0))
		{
			for (int i = 0; i < lChildFiles.length; i++)
			{
				deleteFilesAndFoldersRecursivly(lChildFiles[i]);
			}
		}

		if (!isOutputFileReadOnly(file.getAbsolutePath()))
		{
			file.delete();
		}
	}

	// ---------------
	// -- Termination --
	// ---------------

	/**
	 * Reset all references on the main generation objects (configuration, tasks). Anything else
	 * needs to be handled by the descendant class using this function.
	 */
	protected void cleanup()
	{
		// The tasks are rebuilt lazily on the next run, but the configuration is not, so it must
		// be set again before generating.
		setConfiguration(null);
		setTaskVelocity(null);
		setTaskJavaMethod(null);
		setTaskXslt(null);
	}

	/**
	 * Prints the throwable's message and then the whole multi-line trace as one message, both with
	 * category 1.
	 */
	public void printGenerationStackTrace(Throwable t)
	{
		printMessage(1, "Catching throwable " + t.getMessage());
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);

		t.printStackTrace(printWriter);

		printMessage(1, stringWriter.toString());

		try
		{
			stringWriter.close();
			printWriter.close();
		}
		catch (IOException e)
		{
		}
	}
}
