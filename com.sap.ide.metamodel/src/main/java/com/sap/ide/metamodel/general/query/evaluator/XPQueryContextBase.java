/*
 * Shared base for query contexts. The nested EvalToString renders values in full, short or plain
 * form, and helper methods route failures to DefaultAssertImpl and warnings to standard error or a
 * trace buffer. It also evaluates a parse element against a context and reads that context's
 * result, and it tests metaclass inheritance by walking superclass links.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.MMStringSerialization;
import com.sap.ide.metamodel.general.query.common.MMXPathTraceBuffer;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;

public class XPQueryContextBase
{
	
	
	public static class EvalToString
	{
		Object m_o = null;
		public static EvalToString createEvalToString(Object o)
		{
			return new EvalToString(o);
		}
		
		public EvalToString(Object o)
		{
			m_o = o;
		}
		
		
		/**
		 * Each array element is rendered recursively, so nested arrays are expanded with indexes;
		 * development objects use their full toString.
		 */
		public String toString()
		{
			if(m_o == null)
				return "null";
			if(SetUtils.isArray(m_o))
			{
				String result = "Array["+Array.getLength(m_o)+"]:\n";
				for(int i=0;i<Array.getLength(m_o);++i)
				{
					result += String.valueOf(i) + ":" + new EvalToString(Array.get(m_o, i)).toString() + ";\n";
				}
				return result;
			}
			if(m_o instanceof DevelopmentObject)
			{
				return ((DevelopmentObject)m_o).toString();
			}
			return m_o.toString();
		}
		
		/**
		 * Lists at most 150 entries and shows development objects by key. For 200 entries it
		 * prints indexes 0 to 149, then a note that names 200.
		 */
		public String toShortString()
		{
			if(m_o == null)
				return "null";
			if(SetUtils.isArray(m_o))
			{
				String result = "Array["+Array.getLength(m_o)+"]:\n";
				int len = Array.getLength(m_o);
				int maxlen = Math.min(150, len);
				StringBuffer sb = new StringBuffer(maxlen*80+80);
				
				for(int i=0;i<maxlen;++i)
				{
					sb.append(String.valueOf(i) + ":" + new EvalToString(Array.get(m_o, i)).toShortString() + ";\n");
				}
				result+=sb.toString();
				if(maxlen!=len)
				{
					result+="\n ... and more up to "+String.valueOf(len)+"-1 !)\n";
				}
				return result;
			}
			if(m_o instanceof DevelopmentObject)
			{
				return ((DevelopmentObject)m_o).getKey().toString();
			}
			return m_o.toString();
		}

		/**
		 * Joins the array entries' own toString with no index or separator. A development object
		 * on its own gives its key, but inside an array it gives its toString.
		 */
		public String toPlainString()
		{
			if(m_o == null)
				return "null";
			if(SetUtils.isArray(m_o))
			{
				String result = "";
				int len = Array.getLength(m_o);
				
				StringBuffer sb = new StringBuffer(len*80+80);
				
				for(int i=0;i<len;++i)
				{
					sb.append(Array.get(m_o, i).toString());
				}
				result+=sb.toString();
				return result;
			}
			if(m_o instanceof DevelopmentObject)
			{
				return ((DevelopmentObject)m_o).getKey().toString();
			}
			return m_o.toString();
		}
	
		
		public static String objectToString(Object object)
		{
			EvalToString evalToString = EvalToString.createEvalToString(object);
			return evalToString.toString();
		}
		
		public static String objectToPlainString(Object object)
		{
			EvalToString evalToString = EvalToString.createEvalToString(object);
			return evalToString.toPlainString();
		}
		public static String objectToShortString(Object object)
		{
			EvalToString evalToString = EvalToString.createEvalToString(object);
			return evalToString.toShortString();
		}
	}


	protected static void failAssert(String explanation, MetaClass metaClass)
	{
		DefaultAssertImpl.failAssert(explanation + " MetaClass:"+MMStringSerialization.dumpMetaClass(metaClass));
	}
	
	/**
	 * Writes the message as UTF-8 bytes to standard error with no newline added; encoding and IO
	 * failures are only printed.
	 */
	protected void myWarning(String message)
	{
		try
		{
			System.err.write(message.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	protected MMXPathTraceBuffer mTraceBuffer = new MMXPathTraceBuffer();
	
	protected void myWarning(String s, Exception e)
	{
		this.mTraceBuffer.myWarning(s, e);
	}
	
	/**
	 * Returns at once when cond is false; otherwise the assertion flag chooses between the
	 * DefaultAssertImpl path and the warning overloads.
	 */
	protected void myAssertOrWarning(boolean assertion, boolean cond, String s)
	{
		if(!cond)
			return;
		if(assertion)
		{
			if(DefaultAssertImpl.checkAssert(cond))
				DefaultAssertImpl.failAssert(s);
		}
		else
		{
			this.myWarning(cond, s);
		}
	}
	
	protected void myAssertOrWarning(boolean assertion, boolean cond, String s, Exception e)
	{
		if(!cond)
			return;
		
		if(assertion)
		{
			if(DefaultAssertImpl.checkAssert(cond))
				DefaultAssertImpl.failAssert(s, e);}
		else
		{
			this.myWarning(cond, s, e);
		}
	}
	
	/**
	 * Warns only when b is false, so b is the condition expected to hold.
	 */
	protected void myWarning(boolean b, String s)
	{
		if(!b)
		{
			this.myWarning(s);
		}
	}
	protected void myWarning(boolean b, String s, Exception e)
	{
		if(!b)
		{
			this.myWarning(s, e);
		}
	}

	/**
	 * The element is visited with co itself, and co's result is converted by
	 * BasicEvaluation.evalBoolean.
	 */
	public Boolean evalBoolean(XPContext co, MMXPathParser.IParseTreeElement element)
	{
		co.createChildContext(co.getCurrentObject(), false);
		element.accept(co);
		return BasicEvaluation.evalBoolean(co.result);
	}
	
	public Object evaluate(XPContext co, MMXPathParser.IParseTreeElement element)
	{
		co.createChildContext(co.getCurrentObject(), false);
		element.accept(co);
		return co.result;
	}
	
	
	/**
	 * Inclusive test: true when both are equal or superClass lies on subClass's superclass chain.
	 * With C -> B -> A, (A, C) and (C, C) give true and (C, A) gives false; the loop ends at a
	 * null superclass.
	 */
	public static boolean isASuperClassOfB(MetaClass superClass, MetaClass subClass)
	{
	
		if(superClass.equals(subClass))
		{
			return true;
		}
		while(subClass!=null)
		{
			if(superClass.equals(subClass))
			{
				return true;
			}
			subClass = subClass.getSuperClass();
		}
		return false;
	}

}
