package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.general.MetamodelAnnotation;

import java.util.Date;

/**
 * Metamodel annotation impl class
 * 
 */
public class MetamodelAnnotationImpl implements MetamodelAnnotation, Cloneable {

    private String mKey;
    private String mValue;

    private long mTimeStamp;

    // /////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    // /////////////////////////////////////////////////////////////////

    /**
     * Create annotation
     *
     * @param key Not <code>null</code>
     * @param value May be <code>null</code>;
     */
    public MetamodelAnnotationImpl(String key, String value) {
        // The time stamp is taken at construction, not when the value is set. setValue leaves it
        // unchanged.
        this.mKey = key;
        this.mValue = value;
        this.mTimeStamp = System.currentTimeMillis();
    }

    /**
     * Create annotation without value
     *
     * @param key Not <code>null</code>
     * @param time The annotation's time stamp
     */
    public MetamodelAnnotationImpl(String key, long time) {
        this.mKey = key;
        this.mValue = null;
        // This form keeps a given time, for example one restored from persistence, and starts with
        // no value.
        this.mTimeStamp = time;
    }

    /**
     * Standard Cloneable implementation. Calles only {@see Object#clone()}
     */
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because all fields are immutable strings or primitives.
        return super.clone();
    }

    /**
     * Return this annotation's key
     * 
     */
    public String getKey() {
        return this.mKey;
    }

    /**
     * Return this annotation's value
     * 
     */
    public String getValue() {
        return this.mValue;
    }

    /**
     * Return this annotation's time stamp
     * 
     */
    public Date getTimeStamp() {
        // A new Date is returned on each call, so callers cannot alter the stored time.
        return new Date(this.mTimeStamp);
    }

    /**
     * Set this annotation's value
     * 
     */
    public void setValue(String value) {
        this.mValue = value;
    }

    /**
     * Return this annotation's time stamp as long
     * 
     */
    public long getTimeStampAsLong() {
        return this.mTimeStamp;
    }

}
