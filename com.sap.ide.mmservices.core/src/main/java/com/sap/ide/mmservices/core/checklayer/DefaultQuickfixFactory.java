package com.sap.ide.mmservices.core.checklayer;

import com.sap.tc.logging.Location;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Default implementation of a <code>QuickfixFactory</code>.
 * <p>
 * Class names to Class maps must be implemented by the derived classes via overwriting 
 * <code>getQuickfixClass</code>.
 * <p>
 * Note that this factory does not support the special case where the explicit
 * instanciation of the returned <code>IQuickfix</code>s  must be deferred for
 * some reason: in this situation <code>getQuickfixes</code> could instantiate
 * some non-<code>IQuickfix</code> object and defer the instanciation to the
 * <code>IQuickfix</code> instance.
 * 
 */
public abstract class DefaultQuickfixFactory implements IQuickfixFactory {
    
    /**
     * Immutable empty map, returned as soon as any class cannot be resolved.
     */
    private static final Map<IQuickfix, QuickfixListEntry> NO_FIXES = Collections.emptyMap();
    
	private static final Location msTracer = Location.getLocation(DefaultQuickfixFactory.class);

	/**
     * Returns the <code>Class</code> for <code>className</code>.
     * @param className the name of the class to locate and load
	 * @return the <code>Class</code> for <code>className</code> or <code>null</code>
	 */
	protected abstract Class getQuickfixClass(final String className);

	/**
	 * {@inheritDoc}
	 */
	public boolean hasQuickfixes(final QuickfixList quickfixList, final CheckResultEntry checkResultEntry) {
		return ! quickfixList.isEmpty();
	}

	/**
	 * Returns a map containing the quickfixes associated to the given <code>Class</code>es.
	 */
	public Map<IQuickfix, QuickfixListEntry> getQuickfixes(final QuickfixList quickfixList, final CheckResultEntry checkResultEntry) {
		// associate fixes with entries
		Map<IQuickfix, QuickfixListEntry> quickfixes = new TreeMap<IQuickfix, QuickfixListEntry>(
                new Comparator<IQuickfix>() {
                   // The TreeMap uses this comparator to decide which keys are the same, so two
                   // distinct fixes with equal labels collide and the second put replaces the
                   // first entry.
                   public int compare(IQuickfix o1, IQuickfix o2) {
                       if (o1 == o2) {
                           return 0;
                       }
                       String label1 = o1.getLabel();
                       String label2 = o2.getLabel();
                       // Treating a null label as equal to everything makes such fixes collide
                       // with any other key in the map.
                       if (label1 == null || label2 == null) {
                           return 0;
                       }
                       return label1.compareTo(label2);
                   };
                }
        );
        // Each quickfix list entry names a class that supplies one or more fixes, all mapped back
        // to that entry.
        for (QuickfixListEntry entry : quickfixList.getEntries()) {
			// get associated class
			String className = entry.getClassName();
			Class quickfixClass = getQuickfixClass(className);
			if (quickfixClass == null) {
				msTracer.logT(300, "No quickfix class found: " + getClass());
				// One unresolvable class discards every fix, including those already collected for
				// earlier entries.
				return NO_FIXES;
			}
			
			// get array of quickfixes via getQuickfixes()
			Method createMethod = null;
			try {
				// The two getQuickfixes lookups are tried in order, and the no-argument form wins
				// if the class declares both.
				createMethod = quickfixClass.getMethod("getQuickfixes", (Class[]) null);
			} catch (SecurityException e) {
				// intentionally ignored, not of interest for us
			} catch (NoSuchMethodException e) {
				// intentionally ignored, not of interest for us
			}
			
			// get array of quickfixes via getQuickfixes(CheckResultEntry)
			Method createMethod2 = null;
			Class[] classes = new Class[] { CheckResultEntry.class };
			try {
				createMethod2 = quickfixClass.getMethod("getQuickfixes", classes);
			} catch (SecurityException e) {
				// intentionally ignored, not of interest for us
			} catch (NoSuchMethodException e) {
				// intentionally ignored, not of interest for us
			}
			
			
			try {
				if (createMethod != null) {
					// The method is invoked with a null target, so it must be static.
					Object quickfixObjects = createMethod.invoke(null, (Object[]) null);
					if (quickfixObjects instanceof IQuickfix[]) {
						IQuickfix[] fixes = (IQuickfix[]) quickfixObjects;
						for (IQuickfix fix : fixes) {
							quickfixes.put(fix, entry);
						}
						// The continue statements move on to the next list entry.
						continue;
					}
					else {
						throw new IllegalStateException("getQuickfixes(): must return IQuickfix[]: " + quickfixObjects);
					}
				}
				else if (createMethod2 != null) {
					// Passes the entry under inspection so the class can tailor its fixes to it.
					Object quickfixObjects = createMethod2.invoke(null, new Object[] { checkResultEntry });
					if (quickfixObjects instanceof IQuickfix[]) {
						IQuickfix[] fixes = (IQuickfix[]) quickfixObjects;
						for (IQuickfix fix : fixes) {
							quickfixes.put(fix, entry);
						}
						continue;
					}
					else {
						throw new IllegalStateException("getQuickfixes(CheckResultEntry): must return IQuickfix[]: " + quickfixObjects);
					}
				}
				else {
					// When neither getQuickfixes method exists, the class is instantiated through
					// its public no-argument constructor.
					Object quickfixObject = quickfixClass.newInstance();
					if (quickfixObject instanceof IQuickfix) {
						IQuickfix fix = (IQuickfix) quickfixObject;
						quickfixes.put(fix, entry);
						continue;
					}
					else {
						throw new IllegalStateException("Not an instance of IQuickfix: " + quickfixObject);
					}
				}
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				// Rethrows the exception thrown inside the invoked method instead of the
				// reflective wrapper.
				throw new RuntimeException(e.getCause());
			}
		}
		return quickfixes;
	}
	
}
