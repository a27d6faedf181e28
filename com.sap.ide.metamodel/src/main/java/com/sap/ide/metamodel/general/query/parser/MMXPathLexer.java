/*
 * A hand-written lexer for an XPath-like query language. It keeps the unconsumed remainder of the
 * input in `source` and the full input in `origSource`. Match methods test the front of the
 * remainder and, on success, cut off what matched and record it in mLastTokens. Most public match
 * methods also skip trailing whitespace, while the NoSkip variants and matchDirectFollow leave it
 * in place. After a regex match, callers read the whole matched text with getLastToken() and
 * capture groups with getLastToken(i); errors carry the input with "<POS>" marking the current
 * offset.
 */
package com.sap.ide.metamodel.general.query.parser;

import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.IAssert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple Lexer handles Source , and allows convinience access.
 *
 */
public class MMXPathLexer implements IAssert
{

    /**
     * Returns the live list, which is replaced after each successful match, so a held reference
     * goes stale.
     */
    public ArrayList lastTokens() {
        return mLastTokens;        
    }
 
    /**
     * No whitespace is skipped here, so leading whitespace in src must be consumed with skipWS
     * before the first match.
     */
    public MMXPathLexer(String src) {
        source = src;
        origSource = src;
    }
    /**
     * Shrinks only from the front, so origSource.length() - source.length() is always the consumed
     * offset.
     */
    private String source = "";  // source not parsed so far
    private String origSource = "";  // original source.
    
    @Override
    public String toString() {
        return
        super.toString() + "\n" +
        this.getClass().getName() + 
        " Source = " + source 
        + "\n" + ""
        + "(OrigSource) " + origSource;
    }
 

    /**
     * Reads a literal segment by segment, each segment running up to the next closing quote. While
     * the text so far ends with a backslash-quote or a doubled quote, that quote counts as escaped
     * and another segment is read. For the input "a\"b", the first segment is a\" and the second
     * is b", giving the token "a\"b". If no further segment can be read, the method throws.
     */
    boolean matchLiteral()
    {
        if (match('\"')) {            
            String s = "\"";
            matchPatternNoSkip("^[^\"]+\"");
            s = s + getLastToken();

            while (s.endsWith("\\\"") || s.endsWith("\"\"")) {
                boolean res = matchPatternNoSkip("^[^\"]+\"");
                if (!res) {
                    throw createIllegalStateException(
                        "Unterminated String with double quotes, Parsed So Far:[>"  + s + "<]" );
                }
                s = s + getLastToken();
            }
            // Replaces the token list with one entry holding the whole literal, with both quotes
            // included.
            setLastToken(s);
            skipWS();
            return true;
        } else if (match('\'')) {            
            String s = "'";
            matchPatternNoSkip("^[^']+'");
            s = s + getLastToken();

            while (s.endsWith("\\'") || s.endsWith("''")) {
                boolean res = matchPatternNoSkip("^[^']+'");
                if (!res) {
                    throw createIllegalStateException(
                        "Unterminated String with squot Parsed So Far:[>"  + s + "<]" );
                }
                s = s + getLastToken();
            }
            setLastToken(s);
            skipWS();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The message appends the marked and unmarked input so the failing position can be located.
     */
    IllegalStateException createIllegalStateException(String s) {
        return new IllegalStateException("MMXPathLexer Error: " + s + "\n" +
            getLexerDebugString());
    }

    /**
     * For an original input of "a/b" with "b" remaining, pos is 2 and the result is "a/<POS>b".
     * When everything has been consumed, the marker goes at the end.
     */
    public String getLexerErrorMarkString() { // @todo test for position marking!
        int pos = origSource.length() - source.length();
        if (source.length() > 0) {
            String start = origSource.substring(0,pos );
            String tail = origSource.substring(pos);
            return start + "<POS>" + tail;
            
        } else {
            return (origSource + "<POS>");
        }
    }
    
    
    public String getLexerOrigString() {
        return origSource;
    }
    
    public String getLexerDebugString() {
        return getLexerErrorMarkString() + "\n" + getLexerOrigString();
    }
    
    /**
     * match given string , do not skip ws.
     */
    public boolean matchNoSkip(String s)
    {
        // This is a plain prefix test with no word-boundary check, so "div" also matches the start
        // of "divide".
        boolean res = source.startsWith(s);
        if ( res )
        {
            setLastToken(s);
            skipN(s.length());
        }
        return res;
    }

    /**
     * match given string , do skip ws.
     */
    public boolean match(String s)
    {
        boolean res = matchNoSkip(s);
        if (res) {
            skipWS();
        }
        return res;
    }

    private void setLastToken(String s)
    {
        String[]t = { s};
        setLastTokens(t);
    }

    /**
     * An empty remainder yields false rather than an index exception.
     */
    public boolean match(char s)
    {
        boolean res = source.length() > 0 &&  source.charAt(0) == s;
        if ( res)
        {
            setLastToken(String.valueOf(s));
            skipN_WS(1);
        }
        return res;
    }

    private void skipN_WS(int n)
    {
        // n must not exceed the remaining length, or substring throws.
        source = source.substring(n);
        skipWS();
    }

    private void skipN(int n)
    {
        source = source.substring(n);
    }

    private String getLastGroup(int i) {
        return getLastToken(i);
    }

    public boolean matchPattern(String pattern)
    {
        boolean res  = matchPatternNoSkip(pattern);
        if  ( res )
        {
            skipWS();
        }
        return res;
    }

    /**
     * Index 0 holds the full matched text and indexes 1 onward hold regex capture groups. After a
     * literal match or a string match, it holds a single entry.
     */
    public ArrayList mLastTokens = new ArrayList();

    /**
     * checkAssert returns the negation of its argument, so "Is Tail" is reported only when the
     * match does not begin at offset 0. Because the match starts at 0, m.end() is the matched
     * length.
     */
    private void analyseMatch(Matcher m, String pattern)
    {
        boolean b = m.start() == 0;
        if (checkAssert(b)) {
            failAssert("Is Tail");
        }
        int len = m.end();
        setLastToken(source.substring(0, len));

        for (int i = 1; i <= m.groupCount(); i++)
        {
            mLastTokens.add(m.group(i));
        }
    }

    /**
     * The pattern is compiled on every call. The required leading ^ ensures find() succeeds only
     * at the start of the remainder. On empty input the method returns false before the pattern is
     * checked.
     */
    boolean matchPatternNoSkip(String pattern)
    {
        if (source.length() == 0) return false;

        if ( pattern.charAt(0) != '^') {
            throw createIllegalStateException("Pattern must start with ^");
        }

        if (source.length() == 0) return false;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        if (m.find())
        {
            analyseMatch(m,pattern);
            skipN(m.end());
            return true;
        }
        return false;
    }

    /**
     * Performs the same anchored test as matchPatternNoSkip but consumes nothing and leaves
     * mLastTokens untouched. It is used for lookahead.
     */
    boolean canMatchPattern(String pattern)
    {
        if (source.length() == 0) return false;
        
        if ( pattern.charAt(0) != '^') {
            throw new IllegalArgumentException("Pattern must start with ^");
        }        

        if (source.length() == 0) return false;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        if (m.find())
        {
            return true;
        }
        return false;
    }

    boolean isSkipWSactive() {
        return true;
    }

    /**
     * Resetting c to a space after each removal keeps the loop going; it stops at the first
     * character other than space, newline, carriage return or tab.
     */
    public  boolean skipWS()
    {
        boolean skipped = false;
        if ( isSkipWSactive()) {
            char c = ' ';
            while (c == ' ' && source.length() > 0)
            {
                c = source.charAt(0);
                if (c == ' ' || c == '\n' || c == '\r' || c == '\t')
                {
                    source = source.substring(1);
                    c = ' ';
                    skipped = true;
                }
            }
        }
        return skipped;
    }

    class TokenType
    {
        public static final int LITERAL = 0;
        public static final int VARIABLENAME = 1;
        public static final int QNAME = 2;
        public static final int SYMBOL_BRAOPEN = 3;
    }

    private void setLastTokens(String[]tokens)
    {
        // The tokens are copied into a new ArrayList because Arrays.asList is fixed-size and
        // analyseMatch appends capture groups afterwards.
        mLastTokens = new ArrayList(Arrays.asList(tokens));
    }

    public boolean matchVariableReference()
    {
        // Group 1 holds the name without the dollar sign. For "$x1 )", the tokens are ["$x1",
        // "x1"] and the remainder is ")".
        if (matchPattern("^\\$([A-Za-z_][A-Za-z_0-9]*)"))
        {
            return true;
        }
        return false;
    }

    public String getLastToken(int i)
    {
        return (String) mLastTokens.get(i);
    }

    /**
     * Order matters here: ".5" is tried first, then "3." or "3.14", then plain integers. Trying
     * integers first would take only "3" from "3.14" and leave ".14".
     */
    public boolean matchNumber()
    {
        if (canMatchPattern("^\\.\\d+"))
            return matchPattern("^\\.\\d+");
        if (canMatchPattern("^\\d+\\.\\d*"))
            return matchPattern("^\\d+\\.\\d*");
        if (canMatchPattern("^\\d+"))
            return matchPattern("^\\d+");
        return false;
    }

    public String getLastToken()
    {
        return getLastToken(0);
    }

    public boolean matchToken(String s)
    {
        return match(s);
    }

    public boolean matchMultiplyOperator()
    {
        // A "*" directly followed by ":" is left unconsumed so the "*:" form can be matched
        // elsewhere.
        return matchNonFollow("*", ":") || matchToken("div") || matchToken("mod");
    }

    public boolean matchNonFollow(String string, String nonfollow)
    {
        if (source.startsWith(string) && !source.substring(string.length()).startsWith(nonfollow))
        {
            skipN_WS(string.length());
            setLastToken(string);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Consumes only the first string and leaves string2 and any whitespace in place for the next
     * match.
     */
    public boolean matchDirectFollow(String string, String string2)
    {
        if (source.startsWith(string) && source.substring(string.length()).startsWith(string2))
        {
            skipN(string.length());
            setLastToken(string);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Lookahead only, covering the name::, <name>:: and >name<:: forms. Each form needs a name of
     * at least two characters, so "a::" is not recognised.
     */
    public boolean isAXISNAME() {
        if (canMatchPattern("^[a-zA-Z_][a-zA-Z0-9_-]+::")) {
            return true;
        }
        if (canMatchPattern("^<[a-zA-Z_][a-zA-Z0-9_-]+>::")) {
            return true;
        }
        if (canMatchPattern("^>[a-zA-Z_][a-zA-Z0-9_-]+<::")) {
            return true;
        }
        return false;
    }

    /**
     * Lookahead for the wildcard names ASSOC*, AGGR*, * and RELAT*, in either bracket direction,
     * followed by "::".
     */
    public boolean isGENERICAXISNAME() {
        if (canMatchPattern("^<(ASSOC\\*|AGGR\\*|\\*|RELAT\\*)>::")) {
            return true;
        }
        if (canMatchPattern("^>(ASSOC\\*|AGGR\\*|\\*|RELAT\\*)<::")) {
            return true;
        }
        return false;
    }
    /**
     * Consumes only the bracketed name; the following "::" remains for the caller.
     */
    public boolean matchAssocName() {
        return matchPattern("^<[a-zA-Z_][a-zA-Z0-9_-]+>");
    }

    public boolean matchAssocNameGeneric() {
        return matchPattern("^<(ASSOC\\*|AGGR\\*|\\*|RELAT\\*)>");        
    }
    


    public boolean matchAssocNameReverse() {
        return matchPattern("^>[a-zA-Z_][a-zA-Z0-9_-]+<");
    }

    public boolean matchAssocNameGenericReverse() {
        return matchPattern("^>(ASSOC\\*|AGGR\\*|\\*|RELAT\\*)<");        
    }
            
    /**
     * The first character must be a letter or underscore; later characters may also be digits, '-'
     * or '.'.
     */
    public boolean matchQName()
    {
        return matchPattern("^[A-Za-z_][A-Za-z0-9-_\\.]*");
    }

    /**
     * Matches a keyword only when it ends the input or is followed by a character that is not a
     * letter or digit. "true)" matches, while "trueish" does not.
     */
    private boolean matchString(String token) {
        if (source.startsWith(token) ) {
            
            if ( source.length() == token.length() ) {
                return match(token);                
            } else if (! Character.isLetterOrDigit(source.substring(token.length()).charAt(0))) {
                return match(token);
            } else {
                return false;
            }
            
        } else {
            return false;
        }
    }

    public boolean matchConstant()
    {        
        if (matchString("true"))
        {           
            return true;
            
        }
        
        if (matchString("false"))
        {
            return true;
        }

        if (matchString("null"))
        {
            return true;
        }
        return false;
    }

    public boolean matchQNameNoSkip()
    {
        return matchPatternNoSkip("^[A-Za-z_][A-Za-z0-9-_\\.]*");
    }

    public String getTail() {
        return source;
    }

    public void failAssert(String explanation, Exception e)
    {
        DefaultAssertImpl.failAssert(explanation, e);
    }

    public void failAssert(String tokenExplanation, Object[]obs)
    {
        DefaultAssertImpl.failAssert(tokenExplanation, obs);
    }

    /**
     * Inverted on purpose: it returns true when the condition is false, which callers treat as the
     * signal to call failAssert.
     */
    public boolean checkAssert(boolean checkTrue)
    {        return !checkTrue;    }

    public void failAssert(String explanation)
    { DefaultAssertImpl.failAssert(explanation);    }
}
