package com.sap.ide.metamodel.importers.webservice.info;

/**
 * Name and type of one parameter; both are null until set.
 */
public class ParameterInfo {
    private String name = null;
    private TypeInfo type = null;
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return Returns the type.
     */
    public TypeInfo getType() {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(TypeInfo type) {
        this.type = type;
    }
}
