/*
 * Describes one configurable property: name, texts, language, required and visible flags, an
 * optional default and an enumeration of allowed values. The constructor sets everything and makes
 * the property visible; setters can change most fields later, and getPossibleValues hands out the
 * stored enumeration after rewinding it.
 */
package com.sap.ide.es.ws.soapapp.internal.ejb;

import com.sap.ide.es.ws.soapapp.internal.PropertyDt;

public class PropertyDtImpl implements PropertyDt {

    private String name;
    private boolean required;
    private boolean visible;
    private String language;
    private String description;
    private String displayName;
    /**
     * Kept separately from defaultValue; the constructor takes both as given and checks no
     * consistency between them.
     */
    private boolean hasDefault;

    private com.sap.ide.es.ws.soapapp.internal.Enum possibleValues;

    private String defaultValue;

    public PropertyDtImpl(
        String name,
        String displayName,
        String description,
        String language,
        boolean required,
        boolean hasDefault,
        String defaultValue,
        com.sap.ide.es.ws.soapapp.internal.Enum possibleValues) {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.language = language;
        this.required = required;
        this.hasDefault = hasDefault;
        this.possibleValues = possibleValues;
        this.defaultValue = defaultValue;
        // Visibility is not a constructor argument; every new property starts visible until
        // setVisible changes it.
        this.visible = true;
    }

    public String toString() {
        return name;
    }

    public boolean hasDefault() {
        return hasDefault;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Rewinds the enumeration before returning it.
     */
    public com.sap.ide.es.ws.soapapp.internal.Enum getPossibleValues() {
        ((EnumImpl) possibleValues).reuse();
        // The same enumeration object is returned on every call, so callers share its cursor, and
        // each call restarts it at the first value.
        return possibleValues;
    }

    public void setPossibleValues(com.sap.ide.es.ws.soapapp.internal.Enum possibleValues) {
        // A replacement enumeration must be an EnumImpl, since getPossibleValues casts it before
        // rewinding.
        this.possibleValues = possibleValues;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getDisplayName() {
        return displayName;
    }

}
