package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.exception.I18NException;
import com.sap.s2x.S2XDocument;
import com.sap.s2x.core.types.LangType;
import com.sap.s2x.core.types.RestypeValue;
import com.sap.s2x.validation.SourceValidator;
import com.sap.s2x.validation.ValidationException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The I18N service.
 */
public class I18NService 
{
    /**
     * Logger location and the category under which both lazy holders report S2X setup failures
     * before rethrowing.
     */
    private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.general.i18n.I18NService" );
    private static final Category sCategoryTexts = Category.getCategory( "/MetamodelCore/TranslatableTexts" );
    
    /**
     * Created lazily by getInstance and never reset, so every caller shares one instance and one
     * codepage-validation flag.
     */
    private static I18NService sInstance = null;
    
    /**
     * Holder idiom: the S2X type tables are read only on first use of languageInfos or
     * advancedTypes, so getInstance and the codepage switches work without touching S2X.
     */
    private static class LanguageInfoHolder 
    {
        /** All language infos, represented by <code>LanguageInfo</code> objects. The key for the map 
         * is the xliff value. */ 
        static final Map languageInfos = new HashMap();
        /** Holds all advanced resource types, identified by the xliff value. */
        static final Set advancedTypes = new HashSet();
        
        /**
         * If this block throws, the holder class fails to initialize, and every later access in
         * the same JVM gets NoClassDefFoundError instead of a retry.
         */
        static 
        {
            S2XDocument lDocument = null;      
            
            try 
            {
                lDocument = new S2XDocument( false );
            }
            catch( Exception ex )
            {
                // The failure is logged before being rethrown, because the class-initialization
                // error seen by callers hides where it came from.
                LoggingService.getInstance().logException( ex, sLocation, sCategoryTexts, "I18NService.<clinit>", "constructor of S2XDocument threw exception: " );
                throw new RuntimeException( "Could not create S2XDocument!", ex );
            }
            
            // Always true once the constructor returns; the catch above rethrows, so a null
            // document never reaches this point.
            if ( lDocument != null )      
            {    
              // We get all language types from S2X. The LanguageInfo contains the xliff value and the description.
              ArrayList lLangTypes = lDocument.getS2XTypes().getLangTypes();
              
              // Keys are the XLIFF values, so two language types with the same XLIFF value keep
              // only the last one read.
              for ( int i = 0; i < lLangTypes.size(); i++ )
              {
                LangType lLangType = ( LangType ) lLangTypes.get( i );
                languageInfos.put( lLangType.getXLIFFValue(),  new LanguageInfo( lLangType.getXLIFFValue(), lLangType.getDescription() ) );
              }
              
              ArrayList resTypes = lDocument.getS2XTypes().getRestypes();
              
              for ( int i = 0; i < resTypes.size(); i++ )
              {
                RestypeValue resType = (RestypeValue) resTypes.get( i );
                
                // An advanced type is one whose internal value starts with an upper-case "Z"; the
                // test is case-sensitive, and a null internal value would throw here and fail the
                // holder.
                if ( resType.getSAPInternalValue().startsWith("Z") )
                {       
                  advancedTypes.add( resType.getXLIFFValue() );  
                }
              }
            }
        }
    }
    
    /**
     * Kept apart from LanguageInfoHolder, so a broken validator setup does not stop language
     * lookups, and the reverse.
     */
    private static class ValidatorHolder {
        /**
         * One validator shared by all calls; isValid followed by getWarnings reads state left from
         * the last call, so concurrent validateText calls can mix up their warnings.
         */
        static SourceValidator sourceValidator = null;
        
        static 
        {
            try 
            {
                sourceValidator = new SourceValidator();
            }
            catch (ValidationException ex)
            {
                // Actually, this should never happen. It indicates that S2X is not installed
                // correctly!
                LoggingService.getInstance().logException( ex, sLocation, sCategoryTexts, "I18NService.<clinit>",
                    "could not get S2X SourceValidator: " );
                // Turns the checked ValidationException into a class-initialization failure, so
                // later validateText calls fail with NoClassDefFoundError.
                throw new RuntimeException( "Could not get S2X SourceValidator!", ex);
            }
        }
    }
    
    /**
     * Only stored and reported here; validateText does not read it.
     */
    private boolean mCodepageValidationEnabled = true;
    
    public static I18NService getInstance()
    {
        // Unsynchronized check: two threads calling at the same time can each create an instance,
        // and each keeps its own flag.
        if( sInstance == null )
        {
            sInstance = new I18NService();
        }
        
        return sInstance;
    }
    
    /**
     * Returns the valid languages.
     * @return the valid languages
     * @throws I18NException
     */
    public LanguageInfo[] getValidLanguages() throws I18NException 
    {
		// Actually, we simply return all for the time being
        return ( LanguageInfo[] ) LanguageInfoHolder.languageInfos.values().toArray( new LanguageInfo[0] );
	}

	/**
     * Returns whether the language is valid.
     * @param language the language to check
     * @return true if the language is valid
     */
    public boolean isLanguageValid( String language )
    {
        // Exact, case-sensitive match on the XLIFF value; a null argument is passed to HashMap,
        // which allows null keys and returns false.
        return LanguageInfoHolder.languageInfos.containsKey( language );
    }

    /**
     * Enables the codepage validation.
     */
    public void enableCodepageValidation() {
		mCodepageValidationEnabled = true;
	}
	
    /**
     * Disables the codepage validation.
     */
	public void disableCodepageValidation() {
		mCodepageValidationEnabled = false;
	}

	/**
	 * Returns true if the codepage validation is enabled.
	 * @return true if the codepage validation is enabled
	 */
	public boolean isCodepageValidationEnabled() {
		return mCodepageValidationEnabled;
	}

    /**
     * Returns whether this service executes a validation.
     * @return <code>true</code> if this service executes a validation;<br> 
     * <code>false</code> if this service does not execute any validation
     */
    public boolean isValidationAvailable() {
	    // Fixed at true whatever the codepage flag holds.
	    return true;
    }

    /**
	 * Checks whether the text can be set into the DevObj.
	 * @param textToBeSet - the whole string to be checked
	 * @return an empty array, if no error occurred, otherwise the
	 *         warnings of the validator.
	 */
	public String[] validateText( String textToBeSet ) {
        // An empty result means the text passed; the array never carries a separate error marker.
        List result = new ArrayList();
        
        // all texts are valid for the time being? No, in the long term this should be acknowledged.
        // For now we simply display warnings. 
		if (!ValidatorHolder.sourceValidator.isValid(textToBeSet))
        {
	        // There was some error. Handle it accordingly.
		    ArrayList warnings = ValidatorHolder.sourceValidator.getWarnings();
		    // Warnings are copied out so the returned array is independent of the validator's
		    // list.
		    Iterator it = warnings.iterator();
		    while (it.hasNext())
		    {
		        String warning = (String) it.next();
                result.add( warning );
            }
        }
        
        return (String[]) result.toArray( new String[0] );
	}
	
	/**
     * Returns true if the given resource type is an advanced resource type.
     * An advanced resource type is a non-standard XLIFF resource type to specify a certain 
     * meaning for a translatable text. Advanced resource types are marked by the Z prefix
     * of their SAP internal value.
     * @param resourceType the resource type to check
     * @return true if the given resource type is advanced
     */
    public boolean isAdvancedResourceType( String resourceType ) {
        // Compares exact XLIFF values taken from S2X, not the SAP internal "Z" value.
        return LanguageInfoHolder.advancedTypes.contains(resourceType);
    }

}
