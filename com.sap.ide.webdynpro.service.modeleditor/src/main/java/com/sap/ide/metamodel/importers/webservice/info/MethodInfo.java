package com.sap.ide.metamodel.importers.webservice.info;

import org.eclipse.jdt.core.IMethod;

public class MethodInfo {
    private String name = null;
    private IMethod  iMethod = null;  //provides additional information
    private TypeInfo[] exceptions = null;
    private TypeInfo returntype = null;
    /**
     * Defaults to an empty array so that parameters.length is valid before setParameters is
     * called.
     */
    private ParameterInfo[] parameters = new ParameterInfo[] {};
    private boolean isPublic = false;
    private boolean isPrivate = false;
    private boolean isProtected = false;
    private boolean isStatic = false;
    private boolean isFinal = false;
    private boolean isAbstract = false;
    /**
     * @return Returns the isAbstract.
     */
    public boolean isAbstract() {
        return isAbstract;
    }
    /**
     * @return Returns the isFinal.
     */
    public boolean isFinal() {
        return isFinal;
    }
    /**
     * @return Returns the isPrivate.
     */
    public boolean isPrivate() {
        return isPrivate;
    }
    /**
     * @return Returns the isProtected.
     */
    public boolean isProtected() {
        return isProtected;
    }
    /**
     * @return Returns the isPublic.
     */
    public boolean isPublic() {
        return isPublic;
    }
    /**
     * @return Returns the isStatic.
     */
    public boolean isStatic() {
        return isStatic;
    }
    /**
     * @param isAbstract The isAbstract to set.
     */
    public void setIsAbstract(boolean isAbstract) {
        this.isAbstract = isAbstract;
    }
    /**
     * @param isFinal The isFinal to set.
     */
    public void setIsFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }
    /**
     * @param isPrivate The isPrivate to set.
     */
    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
    /**
     * @param isProtected The isProtected to set.
     */
    public void setIsProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }
    /**
     * @param isPublic The isPublic to set.
     */
    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
    /**
     * @param isStatic The isStatic to set.
     */
    public void setIsStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }
    /**
     * @return Returns the exceptions.
     */
    public TypeInfo[] getExceptions() {
        return exceptions;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @return Returns the parameters.
     */
    public ParameterInfo[] getParameters() {
        return parameters;
    }
    /**
     * @return Returns the returntype.
     */
    public TypeInfo getReturntype() {
        return returntype;
    }
    /**
     * @param exceptions The exceptions to set.
     */
    public void setExceptions(TypeInfo[] exceptions) {
        this.exceptions = exceptions;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param parameters The parameters to set.
     */
    public void setParameters(ParameterInfo[] parameters) {
        this.parameters = parameters;
    }
    /**
     * @param returntype The returntype to set.
     */
    public void setReturntype(TypeInfo returntype) {
        this.returntype = returntype;
    }
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        TypeInfo returntype = getReturntype();
        String srettype = null;
        if (returntype != null) {
            srettype = returntype.getClassname();
        }
        return getModifierString() + " "
        		+ srettype
        		+ " "+getName()
        		+"("+getParametersString()+")"
        		+ getThrowsString();
    }
     public String toSignatureString() {
        TypeInfo returntype = getReturntype();
        String srettype = null;
        if (returntype != null) {
            srettype = returntype.getClassname();
        }
        
        StringBuffer arraybrackets = new StringBuffer("");
		if (returntype != null && returntype.isArray()) {
			// Appends one "[]" per dimension. A two-dimensional int return prints as "int[][]".
			for (int i=0; i<returntype.getArrayDimension(); i++) {
				arraybrackets.append("[]");
			}
		}
    	return getModifierString()+ " "
        		+ srettype
        		+ arraybrackets
        		+ " " + getName()
        		+ "("+getParametersString()+")"
        		+ getThrowsString();
    }
    /**
     * @return a string representing the modifier
     * e.g. static public method will return "public static "
     */
    public String getModifierString() {
        StringBuffer buf = new StringBuffer();
        // The fixed order puts abstract before public, so an abstract public method prints as
        // "abstract public ".
        if (isAbstract) buf.append("abstract ");
        if (isPublic) buf.append("public ");
        if (isPrivate) buf.append("private ");
        if (isProtected) buf.append("protected ");
        if (isFinal) buf.append("final ");
        if (isStatic) buf.append("static ");
        return buf.toString();
    }
     /**
     * @return parameters
     */
    public String getParametersString() {
        StringBuffer buf = new StringBuffer();
        if (parameters == null) {
            return "";
        }
        for (int i = 0;i < parameters.length ; i++) {
            // Only the element class name is printed, so array parameters lose their brackets.
            // Each parameter must have a type set, or this throws.
            buf.append(parameters[i].getType().getClassname() +" "+parameters[i].getName());
            if (i < parameters.length-1) {
                buf.append(",");
            }
        }
        return buf.toString();
    }
    /**
     * @return a comma seperated String containing the names of the exceptionsTypes 
     */
    public String getThrowsString() {
        // Names are joined with commas but no "throws" keyword or leading space is added. toString
        // output therefore runs them straight after the closing parenthesis.
        StringBuffer buf = new StringBuffer();
        if (exceptions == null) {
            return "";
        }
        for (int i = 0;i < exceptions.length ; i++) {
            buf.append(exceptions[i].getClassname());
            if (i < exceptions.length-1) {
                buf.append(",");
            }
        }
        return buf.toString();
    }
    /**
     * @return Returns the iMethod.
     */
    public IMethod getIMethod() {
        return iMethod;
    }
    /**
     * @param iMethod The iMethod to set.
     */
    public void setIMethod(IMethod iMethod) {
        this.iMethod = iMethod;
    }
	public String toDebugString() {
        StringBuffer buf = new StringBuffer();
        buf.append("\n******** DEBUG STRING ***********")
        .append("\n").append(super.toString());
        // The "isPrimitiveType" label actually prints the parameters array. A null returntype or
        // null parameters throws here.
        buf.append("\nname=").append(name).append(
                "\n isPrimitiveType=").append(parameters).append(
                        "\n number of parameters=").append(parameters.length)
        				.append("\n returntype=").append(returntype)
        				.append("\n DEBUG STRING returntype=").append(returntype.toDebugString())
						.append("\n iMethod=").append(iMethod)
        				.append("\n******************************\n");
        return buf.toString();
	}
}
