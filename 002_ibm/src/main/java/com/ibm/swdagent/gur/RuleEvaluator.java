package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public class RuleEvaluator
{
	private int booleanID = 0;
	
	private static Logger logger = Log.getLogger( "GUR_LOGGER" );
	
	private DetectionMethodEvaluator detectionMethodEvaluator = null;
	private Egather2Parser parser = null;
	private boolean useCoreqs;
	private CoreqID[] availableCoreqs;
	private boolean notLevel = false;

	private Set parentSet = new HashSet();
	
	public RuleEvaluator( Egather2Parser parser, CoreqID[] availableCoreqs, boolean useCoreqs )
	{
		this.parser = parser;
		this.useCoreqs = useCoreqs;
		// A null coreq list is replaced with an empty array, so lookups never need a null check.
		this.availableCoreqs = availableCoreqs == null ? new CoreqID[ 0 ] : availableCoreqs;
		
		// Clears the NOT state and the collected parent coreqs; call it between top-level rules,
		// because evaluation adds to both.
		reset();
		
		detectionMethodEvaluator = new DetectionMethodEvaluator( parser, this.availableCoreqs );
	}

	public CoreqID[] getParentCoreqs()
	{
		return (CoreqID[]) parentSet.toArray( new CoreqID[ 0 ] );
	}
	
	public void reset()
	{
		notLevel = false;
		parentSet.clear();
	}

	/**
	 * Evaluates the rule represented by the given XML Element
	 * 
	 * @param rule an XML element 
	 * @return true if the rule evaluates to true false if false. If the rule contains no child detection methods,
	 * the rule's result defaults to true (meaning no config files or registry keys are evaluated)
	 */
	public boolean evaluateRule( Element rule )
	{
		String tag = rule.getNodeName();
		// Is this a Rule Element?
		boolean isRule = tag.equalsIgnoreCase( "Dependencies" ) ||
	                     tag.equalsIgnoreCase( "DetectInstall" ) ||
						 tag.equalsIgnoreCase( "SeverityOverride" );
		boolean isBooleanOperator = tag.equalsIgnoreCase( "And" ) ||
		                            tag.equalsIgnoreCase( "Or" ) ||
		                            tag.equalsIgnoreCase( "Not" );
		
		boolean value = false;
		
		if ( isRule )
		{
			// get the first boolean operator or fall back to the first detection method
			Element[] booleanOperators = XmlDescriptorParser.getBooleanOperators( rule );
			Element[] detectionMethods = XmlDescriptorParser.getDetectionMethods( rule );
			
			// Only the first child is used: a boolean operator if there is one, otherwise the
			// first detection method. Other children are ignored.
			Element subRule = booleanOperators.length > 0 ? booleanOperators[ 0 ]
															   : detectionMethods.length > 0 ?
															     detectionMethods[ 0 ] : null;		
			if ( subRule == null )
			{
				logger.log( Level.INFO, "Empty rule" );
				// A rule with no children counts as satisfied.
				value = true;
			}
			else
			{
				value = evaluateRule( subRule );
			}
		}
		else if ( isBooleanOperator )
		{
			value = evaluateBoolean( rule );
		}		
		else
		{
			value = evaluateDetectionMethod( rule );
		}
		
		return value;
	}

	private CoreqID getCoreqByName(String coreqName)
	{
		CoreqID foundCoreq = null;
	
		// The loop does not stop early, so with duplicate package IDs the last match wins.
		for (int i = 0; i < availableCoreqs.length; i++)
		{
			if (availableCoreqs[ i ].getPackageID().equals(coreqName))
			{
				foundCoreq = availableCoreqs[ i ];
			}
		}

		return foundCoreq;
	}

	/**
	 * Evaluates a detection method
	 * 
	 * @param rule an XML element 
	 * @return the outcome of evaluating the detection method represented by the XML element.
	 * _Coreq elements are evaluated as true if useCoreqs is false
	 */
	private boolean evaluateDetectionMethod( Element rule )
	{
		boolean value = false;

		if ( rule.getNodeName().equalsIgnoreCase( "_Coreq" ) &&
				!useCoreqs )
		{
			logger.log( Level.FINE, "Ignoring coreq" );
			value = true;
		}
		else
		{
			value = detectionMethodEvaluator.evalDetectionMethod( rule );

			// Coreq addition rules
			// 1. The rule has to evaluate to true
			// 2. No NOT Boolean operator should be in effect
			// 3. The Coreq instance has to have a valid full package ref

			if ( ! notLevel && value)
			{
				String coreqName = 
					XmlDescriptorParser.getAtributeValue( rule, "name" );
	
				CoreqID parentCoreq = getCoreqByName(coreqName);
	
				if (parentCoreq != null)
				{
					logger.log( Level.INFO, "Adding parent coreq: " + parentCoreq );            
					parentSet.add(parentCoreq);
				}
			}
		}
		
		logger.log( Level.INFO, "Detection method evaluated: " + rule.getNodeName() +
				                " Result: " + value );

		return value;
	}

	/**
	 * Evaluates a boolean element
	 * 
	 * @param booleanElement boolean operator
	 * @return the outcome of evaluating the boolean operator represented by the XML element (and, or or not)
	 */
	private boolean evaluateBoolean( Element booleanElement )
	{
		int id = nextBooleanId();
		
		logger.log( Level.INFO, "Begin " + booleanElement.getNodeName() + " ID: " + id );
		
		List booleanSubElementsList =
			Arrays.asList( XmlDescriptorParser.getBooleanOperators( booleanElement ) );
		List detectionMethodSubElementsList =
			Arrays.asList( XmlDescriptorParser.getDetectionMethods( booleanElement ) );
		List allSubElements = new ArrayList();
		allSubElements.addAll( booleanSubElementsList );
		// Boolean operators are evaluated before detection methods, whatever order they have in
		// the XML.
		allSubElements.addAll( detectionMethodSubElementsList );
		
		boolean value = false;
		String operator = booleanElement.getNodeName();

		if ( operator.equalsIgnoreCase( "And" ) )
		{
			// And with no children is true and Or with no children is false. Both stop at the
			// first child that decides the result.
			value = true;
			
			for ( Iterator i = allSubElements.iterator(); i.hasNext(); )
			{
				value = value && evaluateRule( (Element) i.next() ); 

				if ( ! value ) break;
			}
		}
		else if ( operator.equalsIgnoreCase( "Or" ) )
		{
			value = false;
			
			for ( Iterator i = allSubElements.iterator(); i.hasNext(); )
			{
				value = value || evaluateRule( (Element) i.next() );
				
				if ( value ) break;
			}
		}
		else if ( operator.equalsIgnoreCase( "Not" ) )
		{
			// notLevel is flipped for the Not's child and restored after it, so sibling elements
			// are not affected.
			notLevel = ! notLevel;
			logger.log( Level.INFO, "Not level: Is even NOT: " + notLevel );
			
			Iterator i = allSubElements.iterator();
			// Only the first child of a Not is evaluated; with no children the Not is false.
			if ( i.hasNext() )
				value = ! evaluateRule( (Element) i.next() );
			notLevel = ! notLevel;
		}

		logger.log( Level.INFO, "End " + booleanElement.getNodeName() + 
				                " ID: " + id + 
				                " Result: " + value );
		
		return value;
	}

	private int nextBooleanId()
	{
		return ++booleanID;
	}

	public static void main(String[] args)
	{
	}
}
