/*
 * Produces diagnostic data on request: a text thread dump or a binary heap dump, each returned as
 * an InputStream. getData picks the dump by data id. The thread dump reads ThreadMXBean data and
 * pairs each ThreadInfo with its live Thread. It then adds Eclipse job and lock details, read by
 * reflection from the job manager's internal lock table; failures there become text inside the
 * dump rather than exceptions. The heap dump reserves a temp file path, tries VM-specific dump
 * APIs chosen by probing for their classes, and falls back to the HotSpotDiagnostic platform bean.
 */
package com.sap.ide.support.internal.providers;

import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.collector.InformationProviderException;
import com.sap.ide.support.internal.Activator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.eclipse.core.internal.jobs.JobManager;
import org.eclipse.core.internal.jobs.LockManager;
import org.eclipse.core.internal.jobs.Worker;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Holds no instance state; every call builds its output afresh from the constants below.
 */
public class StackProvider implements IInformationProvider {

	private static final String IBM_VM_DUMP_HEAP_METHOD = "HeapDump";

	/**
	 * Provider id passed to InformationProviderException when either dump fails with an
	 * IOException.
	 */
	private static final String ID = "com.sap.ide.support.stackInformationProvider";

	/**
	 * Data id that getData answers with a heap dump.
	 */
	private static final String DATA_ID_STACK_TRACE = "com.sap.ide.support.core.heapDump";

	private static final String DATA_ID_THREAD_DUMP = "com.sap.ide.support.core.threadDump";

	/**
	 * JMX object name of the platform diagnostic bean that dumpStackHotSpotVM invokes.
	 */
	private static final String HOT_SPOT_DIAGNOSTICS_BEAN = "com.sun.management:type=HotSpotDiagnostic";

	private static final String SAP_VM_TRACE_CLASS = "com.sap.jvm.monitor.vm.VmTrace";

	private static final String SAP_VM_BOOTSTRAP_CLASS = "com.sap.jvm.Bootstrap";

	private static final String SAP_VM_ENABLE_EXTENSIONS_METHOD = "enableExtensions";

	/**
	 * Used both for the reflective VmTrace call and as the JMX operation name on the HotSpot
	 * diagnostic bean; both forms take a path and a boolean.
	 */
	private static final String SAP_VM_DUMP_HEAP_METHOD = "dumpHeap";

	private static final String IBM_VM_DUMP_CLASS = "com.ibm.jvm.Dump";

	/**
	 * Suffix that IBMDumpFileFilter matches case-insensitively to find the file written by the
	 * Dump class.
	 */
	private static final String IBM_VM_DUMP_FILE_EXTENSION = "phd";

	/**
	 * Returns null for any data id other than the two known ones, and a null dataId throws
	 * NullPointerException from equals. IOExceptions from either dump are wrapped with this
	 * provider's ID.
	 */
	public InputStream getData(String dataId) throws InformationProviderException {

		try {
			if (dataId.equals(DATA_ID_THREAD_DUMP)) {
				return createThreadDump();
			}

			if (dataId.equals(DATA_ID_STACK_TRACE)) {
				return createHeapDump();
			}

			return null;
		} catch (IOException e) {
			throw new InformationProviderException(ID, e);
		}
	}

	private InputStream createThreadDump() throws IOException {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The writer encodes into the in-memory buffer with the platform default charset; the
		// close at the end flushes it before the bytes are copied out.
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(out));

		writer.println(MessageFormat.format("Full thread dump ({0}) at {1}", System.getProperty("java.version"),
				new Date()));

		// dumpAllThreads(true, true) requests locked monitors and ownable synchronizers, which the
		// monitor map and the Java locks section below depend on.
		ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();

		// Print all threads.
		ThreadInfo[] threadInfos = threadMXBean.dumpAllThreads(true, true);

		// The Thread map lets the Eclipse lookups reach Worker objects and lock table entries; a
		// ThreadInfo whose thread was not enumerated maps to null.
		Map<ThreadInfo, Thread> threads = getAllThreads(threadInfos);

		for (ThreadInfo threadInfo : threadInfos) {
			if (threadInfo == null) {
				// Skip missing entries.
				continue;
			}

			writer.println();
			writer.print("\"" + threadInfo.getThreadName() + "\"");
			writer.print(" id=" + threadInfo.getThreadId());
			writer.print(" state=" + threadInfo.getThreadState());
			writer.print(" waitedCount=" + threadInfo.getWaitedCount());
			// getWaitedTime and getBlockedTime return -1 when thread contention monitoring is off,
			// so a time is printed only when it was measured.
			if (threadInfo.getWaitedTime() >= 0) {
				writer.print(" (" + threadInfo.getWaitedTime() + " ms)");
			}
			writer.print(" blockedCount=" + threadInfo.getBlockedCount());
			if (threadInfo.getBlockedTime() >= 0) {
				writer.print(" (" + threadInfo.getBlockedTime() + " ms)");
			}

			// threads.get may yield null, in which case getEclipseThreadJob returns null and no
			// job is printed.
			String eclipseJob = getEclipseThreadJob(threads.get(threadInfo));
			if (eclipseJob != null) {
				writer.print(" eclipseJob=" + eclipseJob);
			}
			writer.println();

			// Frames equal by StackTraceElement.equals share one key, so the last monitor put for
			// such a frame wins and is printed after every equal frame.
			Map<StackTraceElement, MonitorInfo> monitors = new HashMap<StackTraceElement, MonitorInfo>();
			for (MonitorInfo info : threadInfo.getLockedMonitors()) {
				monitors.put(info.getLockedStackFrame(), info);
			}

			// getLockOwnerId is -1 when no thread owns the awaited lock. A thread blocked on a
			// monitor held by thread 12 prints lock=<name> lock_owner=12; one waiting on an
			// unowned condition prints only lock=<name>.
			if (threadInfo.getLockName() != null || threadInfo.getLockOwnerId() >= 0) {
				writer.print("\t-- waiting for");
				String lockName = threadInfo.getLockName();
				if (lockName != null) {
					writer.print(" lock=" + lockName);
				}
				if (threadInfo.getLockOwnerId() >= 0) {
					writer.print(" lock_owner=" + threadInfo.getLockOwnerId());
				}

				// A failed reflective lookup comes back as a message string and is printed as the
				// eclipse_lock value.
				String eclipseLock = getWaitingEclipseLock(threads.get(threadInfo));
				if (eclipseLock != null) {
					writer.print(" eclipse_lock=" + eclipseLock);
				}

				writer.println();
			}

			for (StackTraceElement element : threadInfo.getStackTrace()) {
				writer.println("\tat " + element);
				// The monitor line follows the frame that acquired it, matching the layout of a
				// standard thread dump.
				if (monitors.get(element) != null) {
					MonitorInfo monitor = monitors.get(element);
					writer.println("\t-- locks " + monitor);
				}
			}

			// Add locked synchronizers.
			LockInfo[] synchronizers = threadInfo.getLockedSynchronizers();
			if (synchronizers.length > 0) {
				writer.println("\tJava locks:");
				for (LockInfo lock : synchronizers) {
					writer.println("\t\t" + lock);
				}
			}

			// Add Eclipse locks.
			Object[] eclipseLocks = getOwnedEclipseLocks(threads.get(threadInfo));
			// Null means the thread is unknown or owns nothing; the array may also hold a single
			// failure message, or the blocking threads returned by the fallback in
			// getOwnedEclipseLocks.
			if (eclipseLocks != null && eclipseLocks.length > 0) {
				writer.println("\tEclipse locks:");
				for (Object lock : eclipseLocks) {
					writer.println("\t\t" + lock);
				}
			}
		}

		// Closing flushes the writer so the byte array holds the complete text.
		writer.close();

		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * Returns the Eclipse Job lock a thread is waiting for.
	 */
	private String getWaitingEclipseLock(Thread thread) {
		// Reads the private locks field of the job LockManager and calls its indexOf(thread,
		// false) and getWaitingLock(thread) by reflection. Any change in those internals shows up
		// as the catch-all message, not as a thrown exception.
		try {
			JobManager jobMgr = (JobManager) Job.getJobManager();
			LockManager lockMgr = jobMgr.getLockManager();
			Field locksField = LockManager.class.getDeclaredField("locks");
			locksField.setAccessible(true);
			Object deadLockDetector = locksField.get(lockMgr);
			Method indexOfMethod = deadLockDetector.getClass().getDeclaredMethod("indexOf", Thread.class, Boolean.TYPE);
			indexOfMethod.setAccessible(true);
			Integer index = (Integer) indexOfMethod.invoke(deadLockDetector, thread, false);
			// A negative index means the lock table has no entry for this thread, so it waits on
			// no Eclipse lock.
			if (index < 0) {
				return null;
			}

			Method getWaitingLockMethod = deadLockDetector.getClass().getDeclaredMethod("getWaitingLock", Thread.class);
			getWaitingLockMethod.setAccessible(true);

			try {
				Object blockedLock = getWaitingLockMethod.invoke(deadLockDetector, thread);

				if (blockedLock == null) {
					return null;
				}

				return blockedLock.toString();
			} catch (InvocationTargetException e) {
				// An IllegalArgumentException from getWaitingLock counts as no waiting lock; any
				// other target exception is reported inline.
				if (e.getTargetException() instanceof IllegalArgumentException) {
					return null;
				}

				return MessageFormat.format("(Failed to obtain waiting locks: {0})", e.getTargetException());
			}

		} catch (Exception e) {
			// Covers the cast, the missing field or method, access errors and a null unboxed index
			// alike.
			return MessageFormat.format("(Failed to obtain waiting locks: {0})", e.getLocalizedMessage());
		}
	}

	/**
	 * Returns the Eclipse Job belonging to a thread, if any.
	 */
	private String getEclipseThreadJob(Thread thread) {
		if (thread == null) {
			return null;
		}

		// Only Eclipse job worker threads carry a job, and currentJob is null while a worker is
		// idle.
		if (thread instanceof Worker) {
			Job job = ((Worker) thread).currentJob();
			if (job != null) {
				return job.toString();
			}
		}

		return null;
	}

	/**
	 * Returns the Eclipse Job locks a thread owns, if any.
	 */
	private Object[] getOwnedEclipseLocks(Thread thread) {
		if (thread == null) {
			return null;
		}

		// Same reflective path as getWaitingEclipseLock, ending in getOwnedLocks instead of
		// getWaitingLock.
		try {
			JobManager jobMgr = (JobManager) Job.getJobManager();
			LockManager lockMgr = jobMgr.getLockManager();
			Field locksField = LockManager.class.getDeclaredField("locks");
			locksField.setAccessible(true);
			Object deadLockDetector = locksField.get(lockMgr);
			Method indexOfMethod = deadLockDetector.getClass().getDeclaredMethod("indexOf", Thread.class, Boolean.TYPE);
			indexOfMethod.setAccessible(true);
			Integer index = (Integer) indexOfMethod.invoke(deadLockDetector, thread, false);
			if (index < 0) {
				return null;
			}

			Method getOwnedLocksMethod = deadLockDetector.getClass()
					.getDeclaredMethod("getOwnedLocks", Thread.class);
			getOwnedLocksMethod.setAccessible(true);

			try {
				// A null or empty result is turned into null so the caller prints no Eclipse locks
				// heading.
				Object[] blockedLocks = (Object[]) getOwnedLocksMethod.invoke(deadLockDetector, thread);

				// skip empty list
				if (blockedLocks == null || blockedLocks.length <= 0) {
					return null;
				}
				return blockedLocks;

			} catch (InvocationTargetException e) {
				// When getOwnedLocks rejects the thread with IllegalArgumentException, the threads
				// blocking it are returned instead and printed under the same heading; an
				// exception from that second call reaches the outer catch.
				if (e.getTargetException() instanceof IllegalArgumentException) {

					// Fall back to the threads blocking this one.
					Method getBlockingThreadsMethod = deadLockDetector.getClass().getDeclaredMethod("blockingThreads",
							Thread.class);
					getBlockingThreadsMethod.setAccessible(true);
					Thread[] blocking = (Thread[]) getBlockingThreadsMethod.invoke(deadLockDetector, thread);

					return blocking;
				}

				return new String[] { MessageFormat.format("(Failed to obtain owned locks: {0})",
						e.getTargetException()) };
			}

		} catch (Exception e) {
			// The whole exception, not only its message, goes into the single-element result.
			return new String[] { MessageFormat.format("(Failed to obtain owned locks: {0})", e) };
		}
	}

	/**
	 * Returns a map with the thread information and its corresponding system thread.
	 */
	private Map<ThreadInfo, Thread> getAllThreads(ThreadInfo[] threadInfos) {

		// Find the root thread group.
		ThreadGroup rootGroup = Thread.currentThread().getThreadGroup();
		// Climbing to the root group lets enumerate reach threads in every group, not just the
		// caller's.
		while (rootGroup.getParent() != null) {
			rootGroup = rootGroup.getParent();
		}

		// Enumerate thread group.
		Thread[] allThreads = new Thread[threadInfos.length * 2];
		// enumerate walks subgroups recursively, fills at most allThreads.length slots and leaves
		// the rest null. The array is sized at twice the sampled count, e.g. 40 slots for 20
		// ThreadInfos.
		rootGroup.enumerate(allThreads);

		// Return map.
		Map<ThreadInfo, Thread> allThreadsMap = new HashMap<ThreadInfo, Thread>();
		// Matching is by thread id and stops at the first hit; a ThreadInfo with no matching live
		// thread gets no map entry.
		for (ThreadInfo threadInfo : threadInfos) {
			for (Thread thread : allThreads) {
				if (thread == null) {
					continue;
				}
				if (threadInfo.getThreadId() == thread.getId()) {
					allThreadsMap.put(threadInfo, thread);
					break;
				}
			}
		}

		return allThreadsMap;
	}

	private InputStream createHeapDump() throws IOException {
		// Build a temporary file name and delete the file from the file system.
		File dumpFile = File.createTempFile("heapDump", ".hprof");
		Activator.trace(null, "Attempting to create heap dump in {0}", dumpFile.getAbsolutePath());

		try {
			// createTempFile reserves a unique path, and the file is then deleted because the dump
			// writers create it themselves; HotSpot's dumpHeap fails when the target already
			// exists. A SecurityException only logs a warning and the attempt goes on.
			dumpFile.delete();
		} catch (SecurityException e) {
			Activator.logWarning(e, "Error deleting dump file {0}, dump creation may fail", dumpFile.getAbsolutePath());
		}

		// Registered before any dump is written, so the file is removed when the JVM exits; the
		// returned stream can read it until then.
		dumpFile.deleteOnExit();

		// A detected VM-specific route is tried first; if it fails, control falls through to the
		// HotSpot bean with the same path.
		if (isSAPVM()) {
			Activator.trace(null, "SAP VM detected", null);
			if (dumpStackSAPVM(dumpFile)) {
				return new FileInputStream(dumpFile);
			}
		} else if (isIBMVM()) {
			Activator.trace(null, "IBM VM detected", null);
			// This route ignores dumpFile and returns whatever matching file it found in the
			// working directory, which is also marked for deletion on exit.
			File file = dumpStackIBMVM();
			if (file != null) {
				file.deleteOnExit();
				return new FileInputStream(file);
			}
		}

		Activator.trace(null, "Creating heap dump using management bean", null);
		if (dumpStackHotSpotVM(dumpFile)) {
			return new FileInputStream(dumpFile);
		}
		Activator.logWarning(null, "No heap dump created", null);
		// When every route fails the caller still gets a stream, holding a short message instead
		// of dump data.
		return new ByteArrayInputStream(MessageFormat.format("Could not create dump file", null).getBytes());
	}

	/**
	 * Utility class to identify heap dump files.
	 */
	private static class IBMDumpFileFilter implements FilenameFilter {
		/**
		 * Accepts any name ending in the suffix in any case, e.g. heapdump.PHD.
		 */
		public boolean accept(File dir, String name) {
			return name.toLowerCase(Locale.ENGLISH).endsWith(IBM_VM_DUMP_FILE_EXTENSION);
		}
	}

	/**
	 * Use the APIs of the IBM virtual machine, returns the location of the file
	 * created, or null if none.
	 */
	private File dumpStackIBMVM() {
		try {
			// The dump class and its no-argument method are resolved at runtime, so this compiles
			// and runs on VMs that lack them.
			Class<?> clazz = Class.forName(IBM_VM_DUMP_CLASS);
			Method method = clazz.getMethod(IBM_VM_DUMP_HEAP_METHOD);
			method.invoke(null);

			File dumpFile = null;

			// Use the last matching file in the working directory.
			File baseDir = new File(System.getProperty("user.dir"));
			// listFiles has no defined order, so the loop keeps whichever matching file comes last
			// in that order. With no match dumpFile stays null and createHeapDump falls back to
			// the HotSpot bean.
			for (File candidate : baseDir.listFiles(new IBMDumpFileFilter())) {
				dumpFile = candidate;
			}

			return dumpFile;

		} catch (ClassNotFoundException e) {
			Activator.trace(e, "Could not create IBM heap dump, class {0} not found", IBM_VM_DUMP_CLASS);
		} catch (SecurityException e) {
			Activator.trace(e, "Could not create IBM heap dump, method {0} cannot be accessed",
					IBM_VM_DUMP_HEAP_METHOD);
		} catch (NoSuchMethodException e) {
			Activator.trace(e, "Could not create IBM heap dump, method {0} not found", IBM_VM_DUMP_HEAP_METHOD);
		} catch (IllegalArgumentException e) {
			// Should not happen.
			Activator.trace(e, "Could not create IBM heap dump, method {0} not found", IBM_VM_DUMP_HEAP_METHOD);
		} catch (IllegalAccessException e) {
			// Should not happen.
			Activator.trace(e, "Could not create IBM heap dump, method {0} cannot be accessed", IBM_VM_DUMP_HEAP_METHOD);
		} catch (InvocationTargetException e) {
			// Traces the underlying cause first when present, then the wrapping exception.
			if (e.getTargetException() != null) {
				Activator.trace(e.getTargetException(), "Could not create IBM heap dump, method {0} returned error",
						IBM_VM_DUMP_HEAP_METHOD);
			}
			Activator.trace(e, "Could not create IBM heap dump, method {0} returned error", IBM_VM_DUMP_HEAP_METHOD);
		}

		return null;
	}

	/**
	 * Logs the error and returns the message text as a byte stream.
	 */
	private InputStream handleError(Exception e, String msg) {
		Activator.logError(e, msg);
		return new ByteArrayInputStream(msg.getBytes());
	}

	/**
	 * Use the APIs of the HotSpot virtual machine. Returns true if successful.
	 */
	private boolean dumpStackHotSpotVM(File dumpFile) {

		try {
			ObjectName name = new ObjectName(HOT_SPOT_DIAGNOSTICS_BEAN);
			// The boolean is dumpHeap's live flag; true writes only reachable objects.
			// MBeanServer.invoke needs the signature strings to name the operation's parameter
			// types exactly, here java.lang.String and boolean.
			Object[] params = new Object[] { dumpFile.getAbsolutePath(), true };
			String[] signatures = new String[] { String.class.getName(), boolean.class.getName() };
			ManagementFactory.getPlatformMBeanServer().invoke(name, SAP_VM_DUMP_HEAP_METHOD, params, signatures);
			return true;
		} catch (InstanceNotFoundException e) {
			handleError(e, "HotSpot Management bean not found");
		} catch (MalformedObjectNameException e) {
			// Should not happen.
			handleError(e, MessageFormat.format("Bean name {0} malformed", HOT_SPOT_DIAGNOSTICS_BEAN));
		} catch (NullPointerException e) {
			// Should not happen.
			handleError(e, "Unexpected NullPointerException");
		} catch (ReflectionException e) {
			// A ReflectionException wraps the exception raised inside the bean; its message is
			// logged when there is one.
			if (e.getTargetException() != null) {
				handleError(e.getTargetException(), MessageFormat.format(
						"Exception raised while calling MBean method: {0}", e.getTargetException()
								.getLocalizedMessage()));
			} else {
				handleError(e, MessageFormat.format("Exception raised while calling MBean method: {0}",
						e.getLocalizedMessage()));
			}

		} catch (MBeanException e) {
			handleError(e, MessageFormat.format("Exception thrown in MBean: {0}", e.getLocalizedMessage()));
		}

		return false;
	}

	private boolean isIBMVM() {

		try {
			// Presence of the dump class alone marks this VM; a missing class is only traced, not
			// logged as an error.
			Class.forName(IBM_VM_DUMP_CLASS);
			return true;
		} catch (ClassNotFoundException e) {
			Activator.trace(e, "IBM dump class {0} not found, not an IBM Java VM", IBM_VM_DUMP_CLASS);
		}

		return false;
	}

	/**
	 * Check whether we are running on the SAP Virtual Machine.
	 */
	private boolean isSAPVM() {

		try {
			// Detection depends on the Boolean that enableExtensions returns, not only on the
			// class being present. Each reflective failure is logged and yields false, so
			// createHeapDump moves on.
			Class<?> bootstrapClass = Class.forName(SAP_VM_BOOTSTRAP_CLASS);
			Method m = bootstrapClass.getMethod(SAP_VM_ENABLE_EXTENSIONS_METHOD);
			return ((Boolean) m.invoke(null)).booleanValue();
		} catch (ClassNotFoundException e) {
			Activator.trace(null, "SAP VM class {0} not found, not running in SAP VM", SAP_VM_BOOTSTRAP_CLASS);
		} catch (SecurityException e) {
			Activator.logError(e, "Access to class {0} or method {1} not allowed", SAP_VM_BOOTSTRAP_CLASS,
					SAP_VM_ENABLE_EXTENSIONS_METHOD);
		} catch (NoSuchMethodException e) {
			Activator.logWarning(e, "SAP VM bootstrap method {0} not found", SAP_VM_ENABLE_EXTENSIONS_METHOD);
		} catch (IllegalArgumentException e) {
			Activator
					.logError(e, "SAP VM bootstrap method {0} called incorrectly", SAP_VM_ENABLE_EXTENSIONS_METHOD);
		} catch (IllegalAccessException e) {
			Activator.logError(e, "SAP VM bootstrap method {0} is inaccessible", SAP_VM_ENABLE_EXTENSIONS_METHOD);
		} catch (InvocationTargetException e) {
			if (e.getTargetException() == null) {
				Activator.logError(e, "SAP VM bootstrap method raised exception: {0}", e.getLocalizedMessage());
			} else {
				Activator.logError(e.getTargetException(), "SAP VM heap dump method raised exception: {0}", e
						.getTargetException().getLocalizedMessage());
			}
		}

		return false;
	}

	/**
	 * Use APIs of SAP Virtual Machine. Returns true if successful.
	 */
	private boolean dumpStackSAPVM(File dumpFile) {
		try {
			Class<?> clazz = Class.forName(SAP_VM_TRACE_CLASS);
			Method method = clazz.getMethod(SAP_VM_DUMP_HEAP_METHOD, String.class, boolean.class);
			// Passes the absolute path and true. Success means the call returned without an
			// exception; the file itself is not checked.
			method.invoke(null, dumpFile.getAbsolutePath(), true);
			return true;
		} catch (ClassNotFoundException e) {
			Activator.logWarning(e, "SAP VM management class {0} not found", SAP_VM_TRACE_CLASS);
		} catch (SecurityException e) {
			Activator.logError(e, "Access to class {0} or method {1} not allowed", SAP_VM_TRACE_CLASS,
					SAP_VM_DUMP_HEAP_METHOD);
		} catch (NoSuchMethodException e) {
			Activator.logWarning(e, "SAP VM heap dump method {0} not found", SAP_VM_DUMP_HEAP_METHOD);
		} catch (IllegalArgumentException e) {
			Activator.logError(e, "SAP VM heap dump method {0} called incorrectly", SAP_VM_DUMP_HEAP_METHOD);
		} catch (IllegalAccessException e) {
			Activator.logError(e, "SAP VM heap dump method {0} is inaccessible", SAP_VM_DUMP_HEAP_METHOD);
		} catch (InvocationTargetException e) {
			if (e.getTargetException() == null) {
				Activator.logError(e, "SAP VM heap dump method raised exception: {0}", e.getLocalizedMessage());
			} else {
				Activator.logError(e.getTargetException(), "SAP VM heap dump method raised exception: {0}", e
						.getTargetException().getLocalizedMessage());
			}
		}

		return false;
	}

}
