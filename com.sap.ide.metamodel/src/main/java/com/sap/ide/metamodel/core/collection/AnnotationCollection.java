/*
 * Keeps annotations in list order, while a private inner map indexes them by their own key for
 * getAnnotation. The inherited add grows the list only when the inner map accepts the annotation,
 * so a duplicate key changes neither.
 */
package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.general.MetamodelAnnotation;

/**
 * An ordered collection for keyed annotations (annotations, which have a unique key).
 */
public class AnnotationCollection extends MetamodelOrderedCollectionImpl
{


    public AnnotationCollection()
    {
        mMetamodelCollection = new KeyedAnnotationCollection();
    }
    
    public Object clone() throws CloneNotSupportedException
    {
      AnnotationCollection lClone;
      
      lClone = (AnnotationCollection)super.clone();
    
      return lClone;
    }
    
    public MetamodelAnnotation getAnnotation(String key)
    {
        return ((KeyedAnnotationCollection)mMetamodelCollection).getAnnotation(key);
    }
    
    private class KeyedAnnotationCollection extends MetamodelCollectionImpl
    {

        @Override
        protected Object getObjectKey(Object o)
        {
            return ((MetamodelAnnotation)o).getKey();
        }

        @Override
        protected boolean isTypeValid(Object o)
        {
            // Any other type makes the inherited add throw ClassCastException.
            return o instanceof MetamodelAnnotation;
        }
        
        public MetamodelAnnotation getAnnotation(String key)
        {
            return (MetamodelAnnotation)_get(key);
        }
        
    }

}
