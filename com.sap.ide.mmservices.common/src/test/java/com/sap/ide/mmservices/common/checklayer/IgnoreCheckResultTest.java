/*
 * Adds a check result with two ignore hints to a component and runs an ignore quick fix. The test
 * then expects the shared filter to drop the entry on the next check. It then excludes that
 * reason, expects the entry back with a decorator and an unignore fix, and takes the ignore back.
 * Every check() builds a new result, so the filter decides anew.
 */
package com.sap.ide.mmservices.common.checklayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ICheckCacheManager;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ignoring a check result through its quick fix, the filter suppressing it from then on, and
 * taking the ignore back.
 */
public class IgnoreCheckResultTest {
    /**
     * The entry is reported under this id, and the ignore annotation on the component is read back
     * under it.
     */
    private static final String CHECK_ID = "webdynpro.component.Test";
    /**
     * Each hint is offered as a quick fix, in this order.
     */
    private static final String[] HINTS = { IgnoreCheckResultFilter.REASON_EXCEPTION_APPROVED, IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME };

    private File dir;
    private Metamodel mm;
    private Component component;
    /**
     * A single filter, shared through the context, so later exclusion changes reach every new
     * result.
     */
    private final IgnoreCheckResultFilter filter = new IgnoreCheckResultFilter();
    /**
     * No cache manager, not a DC build, and the filter as the only result filter.
     */
    private final ICheckContext context = new ICheckContext() {
        public ICheckCacheManager getCheckCacheManager() {
            return null;
        }

        public Collection<ICheckResultFilter> getCheckResultFilters() {
            return Collections.<ICheckResultFilter>singletonList(filter);
        }

        public boolean isDCBuild() {
            return false;
        }

        public void cleanup() {
        }
    };

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("ignore").toFile();
        mm = new Metamodel("ignore-test", dir.getPath(), "en");
        component = ((WebDynproRoot) mm.createRoot(WebDynproRoot.class)).createComponent("com.test", "Shop");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private CheckResult check() {
        CheckResult result = new CheckResult(context);
        // HINTS is passed as the entry's filter hints, which yields the two quick fixes checked
        // below.
        result.addEntry(CHECK_ID, null, component, 0, component, null, "Something is wrong", "", null, HINTS, null);
        return result;
    }

    @Test
    public void ignoredResultIsSuppressedUntilUnignored() {
        CheckResult result = check();
        assertEquals(1, result.getErrorCount());
        CheckResultEntry entry = result.getEntries()[0];
        // Each fix is its class name, '@' and the reason, joined by ';' in hint order.
        assertEquals(IgnoreCheckResultQuickfix.class.getName() + "@exception_approved;"
            + IgnoreCheckResultQuickfix.class.getName() + "@solved_at_runtime", entry.getQuickfixListString());

        IgnoreCheckResultQuickfix ignore = new IgnoreCheckResultQuickfix(IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME);
        assertEquals("Ignore this problem (Solved at Runtime)", ignore.getLabel());
        // Running the fix stores the ignore, so the next check's filter drops the entry.
        ignore.run(entry);
        assertEquals(0, check().getEntries().length);

        // with the reason excluded, the entry shows again, decorated and offering to unignore
        filter.setExcludedFilterHints(new String[] { IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME });
        // With "solved_at_runtime" excluded, the ignored entry is no longer dropped.
        entry = check().getEntries()[0];
        assertEquals("[Ignored: Solved at Runtime]", entry.getDecoratorString());
        // Only the excluded reason turns into an unignore fix; exception_approved still offers
        // ignoring.
        assertEquals(IgnoreCheckResultQuickfix.class.getName() + "@exception_approved;"
            + UnignoreCheckResultQuickfix.class.getName() + "@solved_at_runtime", entry.getQuickfixListString());

        new UnignoreCheckResultQuickfix(IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME).run(entry);
        // Unignoring removes the component's annotation for this check id.
        assertNull(component.getCheckResultAnnotation(CHECK_ID));
        filter.setExcludedFilterHints(new String[0]);
        // With no exclusions and no annotation the entry is reported again.
        assertEquals(1, check().getEntries().length);
    }
}
