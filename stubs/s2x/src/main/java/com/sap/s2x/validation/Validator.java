// Stand-in for the XLIFF text library com.sap.s2x: checks text lengths and that a text fits the
// code page of its language.
package com.sap.s2x.validation;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class Validator {
    /** Code page of each language (by its ISO code); languages not listed are not checked. */
    private static final Map CODEPAGES = new HashMap();
    static {
        String[][] table = {
            {"ISO-8859-1", "en da de es fi fr is it nl no pt sv ca eu ga ms id af"},
            {"ISO-8859-2", "cs hr hu pl ro sk sl"},
            {"ISO-8859-5", "ru uk bg sr be mk kk"},
            {"ISO-8859-7", "el"},
            {"ISO-8859-8", "he iw"},
            {"ISO-8859-6", "ar"},
            {"ISO-8859-9", "tr"},
            {"ISO-8859-13", "lt lv et"},
            {"TIS-620", "th"},
            {"Shift_JIS", "ja"},
            {"GB2312", "zh"},
            {"Big5", "zh_TW zh_HK"},
            {"EUC-KR", "ko"},
        };
        for (int i = 0; i < table.length; i++) {
            String[] languages = table[i][1].split(" ");
            for (int j = 0; j < languages.length; j++) {
                CODEPAGES.put(languages[j], table[i][0]);
            }
        }
    }

    private boolean useCodePageCheck;

    private Validator(boolean useCodePageCheck) {
        this.useCodePageCheck = useCodePageCheck;
    }

    public static Validator getInstance(boolean useCodePageCheck) {
        return new Validator(useCodePageCheck);
    }

    public void setUseCodePageCheck(boolean useCodePageCheck) {
        this.useCodePageCheck = useCodePageCheck;
    }

    /**
     * Returns "" if the text can be written in the code page of the language, else a message.
     */
    public String checkAgainstCodepage(String text, String language) {
        if (!useCodePageCheck || text == null || language == null) {
            return "";
        }
        String codepage = (String) CODEPAGES.get(language);
        if (codepage == null && language.indexOf('_') > 0) {
            codepage = (String) CODEPAGES.get(language.substring(0, language.indexOf('_')));
        }
        if (codepage == null || !Charset.isSupported(codepage) || Charset.forName(codepage).newEncoder().canEncode(text)) {
            return "";
        }
        return "Text contains characters outside code page " + codepage + " of language " + language;
    }

    /**
     * Returns "" if the text is not longer than maxLength (no limit if maxLength is not positive),
     * else a message.
     */
    public String checkTextLength(String text, String restype, int maxLength) {
        if (text == null || maxLength <= 0 || text.length() <= maxLength) {
            return "";
        }
        return "Text of type " + restype + " is " + text.length() + " characters long; at most " + maxLength + " allowed";
    }
}
