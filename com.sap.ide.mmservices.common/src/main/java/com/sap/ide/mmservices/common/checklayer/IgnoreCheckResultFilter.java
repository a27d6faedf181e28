package com.sap.ide.mmservices.common.checklayer;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.mmservices.common.internal.TextPoolCommon;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;
import com.sap.ide.mmservices.core.checklayer.QuickfixList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Check result filter that suppresses check results connected to a development object that has a CheckResultAnnotation annotation that matches the filter.
 * 
 */
public final class IgnoreCheckResultFilter implements ICheckResultFilter {

    /**
     * The reason to ignore an erroneous object/check id combination.
     */
    public static final String REASON_SOLVED_AT_RUNTIME = CheckResultIgnoreReasonEnum.SOLVED_AT_RUNTIME.toString();

    /**
     * The reason to ignore an erroneous object/check id combination.
     */
    public static final String REASON_EXCEPTION_APPROVED = CheckResultIgnoreReasonEnum.EXCEPTION_APPROVED.toString();

    /**
     * Separates a quickfix class name and an ignore reason, if the quickfix is generated.
     */
    public static final String QUICKFIX_NAME_SEPARATOR = "@";

    /**
     * A generated quickfix name is the class name, the separator and the reason, so the reason can
     * be read back from the name.
     */
    private static final String QUICKFIX_NAME_PREFIX_UNIGNORE =
            UnignoreCheckResultQuickfix.class.getName() + QUICKFIX_NAME_SEPARATOR;
    private static final String QUICKFIX_NAME_PREFIX_IGNORE =
            IgnoreCheckResultQuickfix.class.getName() + QUICKFIX_NAME_SEPARATOR;

    // constant to use in order to hide nothing (this is the default)
    private static final List<String> NO_EXCLUDED_HINTS = new ArrayList<String>();

    /**
     * Insertion order fixes the order of keys and texts, so both arrays from the getters line up
     * index by index.
     */
    private static final Map<String, String> ALL_REASONS = new LinkedHashMap<String, String>();

    public static String[] getReasonKeys() {
        Collection<String> keys = ALL_REASONS.keySet();
        return keys.toArray(new String[keys.size()]);
    }

    public static String[] getReasonTexts() {
        Collection<String> values = ALL_REASONS.values();
        return values.toArray(new String[values.size()]);
    }

    public static String getReasonText(String reasonKey) {
        String text = ALL_REASONS.get(reasonKey);
        // Text ids not registered in the static block give null here, and the call then throws.
        // Ampersands are stripped, so a text with "&" loses it in labels and decorators.
        return text.replaceAll("&", "");
    }

    static {
        // The reason maps are filled once, when the class loads; EXCEPTION_APPROVED is put first
        // and comes first in both arrays.
        final TextPoolCommon texts = TextPoolCommon.getInstance();
        ALL_REASONS.put(REASON_EXCEPTION_APPROVED, texts.getText(TextPoolCommon.LABEL_IGNORE_REASON_EXCEPTION_APPROVED));
        ALL_REASONS.put(REASON_SOLVED_AT_RUNTIME, texts.getText(TextPoolCommon.LABEL_IGNORE_REASON_SOLVED_AT_RUNTIME));
    }

    /*
     * State. 
     */

    private Collection<String> mExcludedHints = NO_EXCLUDED_HINTS;

    /*
     * Accept.
     */

    public boolean accept(CheckResultEntry entry) {
        // Entries are accepted unless an ignore annotation with a matching reason exists and that
        // reason is not excluded.
        return !isSuppressed(entry, mExcludedHints);
    }

    /*
     * Exclude hints.
     */

    /* (non-Javadoc)
     * @see com.sap.ide.mmservices.core.checklayer.ICheckResultFilter#setExcludedFilterHints(java.lang.String[])
     */
    public void setExcludedFilterHints(final String[] excludedFilterHints) {
        // Replaces the whole exclusion list; a reason in this list keeps its check results
        // visible, marked with a decorator.
        mExcludedHints = Arrays.asList(excludedFilterHints);
    }

    /*
     * Ignore or recover quickfixes.
     */

    /**
     * Determines whether an entry in the check log is suppressed, that is, the filter returns value <code>false</code> when its method <code>accept</code> is called with parameter <code>entry</code>.
     * Additionally, if the entry has filter hints, it is enriched with a list of quickfixes that can be used to change the reason why a check log entry is ignored.
     * @param entry entry to check for suppression
     * @param excludedHints ignore reasons whose check results are not suppressed
     * @return true iff the entry is suppressed, false otherwise
     */
    private static boolean isSuppressed(CheckResultEntry entry, Collection<String> excludedHints) {

        // check the erroneous object is of the right type
        final DevelopmentObject erroneousObject = entry.getErroneousObject();
        // Entries on other object types are never suppressed and get no quickfix list.
        if (!(erroneousObject instanceof CommonDevelopmentObject))
            return false;
        final CommonDevelopmentObject cdo = (CommonDevelopmentObject)erroneousObject;

        // check whether the annotation matches the filter   
        final String[] hints = entry.getFilterHints();
        // Without filter hints the entry keeps its existing quickfix list and is never suppressed.
        if ((hints.length == 0)) {
            return false;
        }

        // the check result is enriched with a new quickfix list
        final QuickfixList fixes = new QuickfixList();
        // Any quickfix list already on the entry is replaced, even if no fix is added below.
        entry.setQuickfixList(fixes);

        // check whether an ignore annotation exists, and if so, which
        final String checkId = entry.getCheckId();
        boolean suppress = false;
        boolean unignore = false;
        String foundReason = null;
        final CheckResultAnnotation annotation = cdo.getCheckResultAnnotation(checkId);
        if (annotation != null) {

            // the check log entry is suppressed only if it contains the reason, and if it does not have to be included in the check results
            final String reason = annotation.getIgnoreReason().toString();
            final List<String> hintList = new ArrayList<String>(Arrays.asList(hints));
            // An annotation whose reason is not among the hints neither suppresses the entry nor
            // changes which fixes are offered.
            if (hintList.contains(reason)) {
                foundReason = reason;
                if (excludedHints.contains(foundReason)) {

                    // if the check result has been excluded, a decorator indicating this is added to the entry
                    final String decorator =
                            TextPoolCommon.getInstance().getText(TextPoolCommon.LABEL_QUICKFIX_DECORATOR_IGNORED,
                                    getReasonText(reason));
                    entry.addDecorator(decorator);
                    unignore = true;
                } else {
                    suppress = true;
                }
            }

        }

        // quickfixes to set the ignore annotation are generated for every other hint; for the found reason,
        // a quickfix to remove the annotation is generated only if the check result is excluded by the hints
        Arrays.sort(hints);
        for (String hint : hints) {
            // The reason already set gets an unignore fix only when it is excluded; a suppressed
            // entry is hidden, so it gets none for that reason.
            if (foundReason != null && foundReason.equals(hint)) {
                if (unignore)
                    fixes.addEntry(QUICKFIX_NAME_PREFIX_UNIGNORE + hint);
            } else {
                fixes.addEntry(QUICKFIX_NAME_PREFIX_IGNORE + hint);
            }
        }

        // return the information whether the entry has to be suppressed or not
        return suppress;
    };

}
