/*
 * Captures a string literal together with copies of the context variables it references through
 * $name or ${name}. The result is a value object whose equality covers the literal and each
 * referenced variable's name, types and hint. createFromLiteral does the scan and lookup, and
 * returns null when the literal references nothing.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class LiteralDef {
    private String literal;
    private VTLVariableInfo[] parameterInfos;
    
    private LiteralDef(String literal, List vtlVariables)  {
        this.literal = literal;
        parameterInfos = (VTLVariableInfo[])vtlVariables.toArray(
        	new VTLVariableInfo[vtlVariables.size()]);
    }
    
    public String getLiteral() {
        return literal;
    }
    
    public int getParameterCount() {
        return parameterInfos.length;
    }
    
    public VTLVariableInfo getParameterInfo(int i) {
        return parameterInfos[i];
    }
    
    public int hashCode() {
        int hashCode = literal.hashCode();
        
        for (int i=0; i < parameterInfos.length; ++i) {
            hashCode ^= parameterInfos[i].getName().hashCode();
            hashCode ^= parameterInfos[i].getType().hashCode();
        }
        
        return hashCode;
    }
    
    public boolean equals(Object o) {
        if (o instanceof LiteralDef)
            return equals((LiteralDef)o);
        
        return false;
    }
    
    public boolean equals(LiteralDef other) {
        if (!literal.equals(other.literal))
            return false;
        
        return Arrays.equals(this.parameterInfos, other.parameterInfos);
    }
    
    /**
     * Scans for each '$', skips an optional '{', then takes identifier characters; '$' is itself a
     * Java identifier part, hence the explicit stop. "a $foo.bar ${baz}" gives {"foo", "baz"}; a
     * lone "$" adds nothing, and repeated names collapse.
     */
    private static Set getReferencesFromLiteral(String literal) {
        Set refs = new HashSet();
        for (int pos=0, p=0; (pos = literal.indexOf('$', p)) >= 0; p = pos) {
            p = ++pos;
            if (pos < literal.length() && literal.charAt(pos) == '{')
                p = ++pos;
            
            while (pos < literal.length() && literal.charAt(pos) != '$'
                    && Character.isJavaIdentifierPart(literal.charAt(pos)))
                ++pos;
            if (p < pos)
                refs.add(literal.substring(p, pos));
        }
        
        return refs;
    }
    
    /**
     * Fails with RuntimeException on an undeclared name. The clones keep a snapshot, so later
     * setHint calls on the context's info do not change this def. Parameter order follows set
     * iteration order.
     */
    static LiteralDef createFromLiteral(String literal, Context context) {
        Set refNames = getReferencesFromLiteral(literal);
        
        if (! refNames.isEmpty()) {
            List vtlVariables = new ArrayList();
            
            for (Iterator it = refNames.iterator(); it.hasNext();) {
                String variableName = (String)it.next();
                
                VTLVariableInfo variable = context.getVarInfo(variableName);
                if (variable == null)
                    throw new RuntimeException("variable "+variableName+" not found in context");
                vtlVariables.add(variable.clone());
            }
            
            return new LiteralDef(literal, vtlVariables);
        }
        
        // String literal has no references: no need to preprocess for parameters
        return null;
    }
}
