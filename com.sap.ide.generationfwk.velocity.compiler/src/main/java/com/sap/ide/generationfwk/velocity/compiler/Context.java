/*
 * Keeps the per-template symbol table used while compiling. It holds declared variables and
 * parameters with their candidate types, type imports for turning short type names into qualified
 * ones, and scoped type hints. Imports come from "uses." property keys and from addTypeImport.
 * Type strings are resolved when a name is added, through the compiler's class loader, so an
 * import registered later does not change them. Hints changed between beginHintScope and
 * endHintScope are restored when the scope ends.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

class Context {
    private VelocityCompiler vc;
    private String contextName;
    
    /**
     * A key "uses.java.util.*" becomes the import "java.util.*". velocityCount is declared as
     * "int"; no class named int exists in any imported package or java.lang, so the plain "int" is
     * kept.
     */
    public Context(VelocityCompiler vc, String name, Properties typeInfos) {
        this.vc = vc;
        this.contextName = name;
        
        if (typeInfos != null) {
            for (Iterator it = typeInfos.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                if (key.startsWith("uses.")) {
                    addTypeImport(key.substring("uses.".length()));
                }
            }
        }
        
        // provide knowledge about magic velocity field: velocityCount
        addVar("velocityCount", "int");
    }
    
    public String getContextName() {
        return contextName;
    }
    
    public String toString() {
        return "Context {"+vars.keySet()+"}";
    }
    
    private int forEachDepth = 0;
    public int getForEachDepth() {
        return forEachDepth;
    }
    public void incForEachDepth() {
        forEachDepth++;
    }
    public void decForEachDepth() {
        forEachDepth--;
    }
    
    /**
     * Maps a simple name to its qualified name for single-type imports, e.g. "List" ->
     * "java.util.List"; a later import of the same simple name replaces the earlier one. Wildcard
     * imports keep only the package, in the order added.
     */
    private Map concreteTypeImports = new HashMap();
    private List genericTypeImports = new ArrayList();
    public void addTypeImport(String typeName) {
        if (typeName.endsWith(".*"))
            genericTypeImports.add(StringUtil.getPackageName(typeName));
        else
            concreteTypeImports.put(StringUtil.getUnqualifiedClassName(typeName), typeName);
    }
    
    private Class findClass(String qualifiedName) throws ClassNotFoundException {
	    return vc.getClassLoader().loadClass(qualifiedName);
    }
    
    private boolean existsClass(String name) {
        try {
            findClass(name);
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }
    
    /**
     * Order matters. Any dotted name is returned unchanged. Array suffixes are stripped and
     * re-added, so "List[][]" -> "java.util.List[][]" with a java.util.* import. Then come
     * single-type imports, then wildcard packages in insertion order, where the first loadable
     * class wins, then java.lang. An unresolved name, such as a primitive, comes back as given.
     */
    private String resolveType(String typeName) {
        if (StringUtil.hasPackageName(typeName))
            return typeName;
        
        if (typeName.endsWith("[]"))
            return resolveType(typeName.substring(0, typeName.length()-2))+"[]";
        
        if (concreteTypeImports.containsKey(typeName))
            return (String)concreteTypeImports.get(typeName);
        
        for (int i=0; i < genericTypeImports.size(); ++i) {
            String testName = StringUtil.getQualifiedClassName((String)genericTypeImports.get(i), typeName);
            if (existsClass(testName))
                return testName;
        }
        
        {
            String testName = StringUtil.getQualifiedClassName("java.lang", typeName);
            if (existsClass(testName))
                return testName;
        }
        
        // return unqualified type name
        return typeName;
    }
    
    /**
     * Keyed by variable name; every add method keeps the first entry for a name and ignores later
     * ones. parameters holds parameter entries in declaration order, each also present in vars.
     */
    private Map vars = new HashMap();
    private List parameters = new ArrayList();
    
    public void addVar(VTLVariableInfo info) {
        if (! vars.containsKey(info.getName()))
            vars.put(info.getName(), info);
    }
    
    /**
     * A name already present, even as a plain variable, is ignored and so never enters parameters.
     * typeInfo is a comma-separated list of alternatives, each resolved: "List, Map" ->
     * {"java.util.List", "java.util.Map"} given matching imports; null or empty gives an empty
     * array.
     */
    public void addParameter(String name, String typeInfo) {
        if (vars.containsKey(name))
            return;
    	
    	String[] types = StringUtil.divide(typeInfo, ',');
    	for (int i=0; i < types.length; ++i)
    	    types[i] = resolveType(types[i]);
    	
        VTLVariableInfo param = new VTLVariableInfo(name, types, VTLVariableInfo.TYPE_PARAMETER);
    	vars.put(name, param);
    	parameters.add(param);
    }
    
    public void addVar(String name, String[] typeInfos) {
        if (vars.containsKey(name))
            return;
    	
        vars.put(name, new VTLVariableInfo(name, typeInfos, VTLVariableInfo.TYPE_VARIABLE));
    }
    
    public void addVar(String name, String typeInfo) {
        if (vars.containsKey(name))
            return;
        
        String[] types = StringUtil.divide(typeInfo, ',');
        for (int i=0; i < types.length; ++i)
            types[i] = resolveType(types[i]);
        
        addVar(name, types);
    }
    
    public void addParameter(String varName) {
        addParameter(varName, vc.getTypeInfo(contextName, varName));
    }
    
    public void addVar(String varName) {
        addVar(varName, vc.getTypeInfo(contextName, varName));
    }
    
    public Iterator iterateVariables() {
        return vars.values().iterator();
    }
    
    public List getParameters() {
        return parameters;
    }
    
    public boolean containsVar(String variableName) {
    	return vars.containsKey(variableName);
    }
    
    
    public VTLVariableInfo getVarInfo(String variableName)
    {
    	return (VTLVariableInfo)vars.get(variableName);
    }
    
    
    /**
     * The first alternative is the variable's main type. An undeclared name falls back to the
     * compiler-wide default, and fails with RuntimeException when that default is null.
     */
    public String getType(String varName) {
        if (vars.containsKey(varName))
        	return ((VTLVariableInfo)vars.get(varName)).getType();
        
        if (VelocityCompiler.DEFAULT_TYPE_FOR_UNDECLARED_VARS != null)
            return VelocityCompiler.DEFAULT_TYPE_FOR_UNDECLARED_VARS;
        
        throw new RuntimeException("can't determine type for var "+varName);
    }
    

    public String guessCastedType(String varName, String methodName) {
        if (vars.containsKey(varName))
        	return guessType((VTLVariableInfo)vars.get(varName), methodName);
        
        // don't throw an exception
       return null;
    }
    
    
    
    /**
     * Only guesses when a variable has two or more alternative types. Each alternative is loaded
     * and its own public methods (getDeclaredMethods, so inherited ones are not seen) are matched
     * by name: with types {A, B} and size() declared only in B, the result is B. Several matches
     * throw an ambiguity RuntimeException and none gives null. Checked failures such as an
     * unloadable type are printed and give null, while RuntimeExceptions are rethrown.
     */
    public String guessType(VTLVariableInfo var, String methodName) {
    	String[] altTypes = var.getTypeInfos();
    	// only guess type if there is no single definitive type
    	if (altTypes.length <= 1)
    		return null;
    	
    	try {
    		Set matches = new HashSet();
    		for (int i=0; i < altTypes.length; ++i) {
        	    String altType = altTypes[i];
        	    
        	    Class clazz = findClass(altType);
            	Method[] methods = clazz.getDeclaredMethods();
            	for (int j=0; j < methods.length; ++j)
            	    if (Modifier.isPublic(methods[j].getModifiers()) && methodName.equals(methods[j].getName()))
            	        matches.add(altType);
    		}
    		
    		if (matches.size() == 1)
    			return (String)matches.iterator().next();
    		
    		if (matches.size() != 0)
    			throw new RuntimeException("ambiguous call to "+methodName+": declared in "+matches);
    		
        	// method not found anywhere: not a big problem here, but it might become a problem later
    		return null;
    	} catch (RuntimeException re) {
    		// propagate exception
    		throw re;
    	} catch (Exception ex) {
    		// don't throw
    		ex.printStackTrace();
    		return null;
    	}
    }    	
      
      
    
    /**
     * Each scope's map records, per variable, the hint it had before its first addHint in that
     * scope; beginHintScope pushes the enclosing map and starts an empty one.
     */
    private Stack hintsStack = new Stack();
    private Map overriddenHints = new HashMap();
    public void beginHintScope()
    {
        hintsStack.push(overriddenHints);
        overriddenHints = new HashMap();
    }
    /**
     * Restores every hint changed in this scope to its saved value, then reactivates the enclosing
     * map. Calls must pair with beginHintScope; popping an empty stack throws EmptyStackException.
     */
    public void endHintScope()
    {
        for (Iterator it = overriddenHints.keySet().iterator(); it.hasNext();) {
            String varName = (String)it.next();
            
            VTLVariableInfo info = getVarInfo(varName);
            info.setHint((String)overriddenHints.get(varName));
        }
        
        overriddenHints = (Map)hintsStack.pop();
    }
      
    public String getHint(String varName) {
        VTLVariableInfo info = getVarInfo(varName);
        if (info != null)
            return info.getHint();
        
        return null;
    }
    
    /**
     * The variable must already be declared, since its info is dereferenced. Only the first
     * override per scope saves the old hint. With hint null, addHint(x, "List") then addHint(x,
     * "Map") in one scope still restores null at endHintScope.
     */
    public void addHint(String varName, String type)
    {
        String qualifiedType = resolveType(type);
        
        VTLVariableInfo info = getVarInfo(varName);
        if (! overriddenHints.containsKey(varName))
            overriddenHints.put(varName, info.getHint());
        
        info.setHint(qualifiedType);
    }
    
    private boolean lhs = false;
    public void setLHS(boolean lhs) {
        this.lhs = lhs;
    }
    public boolean isLHS() {
        return lhs;
    }
    
    
    private boolean lastAccessor = false;
    public void setLastAccessor(boolean lastAccessor) {
    	this.lastAccessor = lastAccessor;
    }
    public boolean isLastAccessor() {
    	return lastAccessor;
    }
}
