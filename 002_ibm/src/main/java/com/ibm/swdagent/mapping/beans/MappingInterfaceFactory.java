/*
 * Factory for the mapping beans: loadDocument reads a file into a MappingInterface root, and each
 * create method builds one element by passing a type name string and the element name to the
 * inherited Factory, then casting the result. MappingParser sets the package name to this beans
 * package before calling loadDocument. Complex types go through createDOMElementFromComplexType
 * and simple types through createDOMElementFromSimpleType.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.Factory;

public class MappingInterfaceFactory extends Factory
	{
	public MappingInterface createRoot(String rootElementname)
		{
		return (MappingInterface)createRootDOMFromComplexType("MappingInterface",rootElementname);
		}
	public MappingInterface loadDocument(String filename)
		{
		// The filename is passed on unchanged; MappingParser casts the result to MappingInterface
		// again.
		return (MappingInterface)loadDocument("MappingInterface",filename);
		}
	public Language createLanguage(String elementName)
		{
		// Each type name string equals the simple name of the class its result is cast to, so a
		// new bean type needs a matching name here.
		return (Language)createDOMElementFromComplexType("Language",elementName);
		}
	public Languages createLanguages(String elementName)
		{
		return (Languages)createDOMElementFromComplexType("Languages",elementName);
		}
	public MappingInterface createMappingInterface(String elementName)
		{
		return (MappingInterface)createDOMElementFromComplexType("MappingInterface",elementName);
		}
	public ModTLA createModTLA(String elementName)
		{
		return (ModTLA)createDOMElementFromSimpleType("ModTLA",elementName);
		}
	public Name createName(String elementName)
		{
		return (Name)createDOMElementFromSimpleType("Name",elementName);
		}
	public OS createOS(String elementName)
		{
		return (OS)createDOMElementFromComplexType("OS",elementName);
		}
	public OSPCDPackSpec createOSPCDPackSpec(String elementName)
		{
		return (OSPCDPackSpec)createDOMElementFromSimpleType("OSPCDPackSpec",elementName);
		}
	public OSQuest createOSQuest(String elementName)
		{
		return (OSQuest)createDOMElementFromSimpleType("OSQuest",elementName);
		}
	public OSeGatherer createOSeGatherer(String elementName)
		{
		return (OSeGatherer)createDOMElementFromComplexType("OSeGatherer",elementName);
		}
	public OSs createOSs(String elementName)
		{
		return (OSs)createDOMElementFromComplexType("OSs",elementName);
		}
	public QuestLang createQuestLang(String elementName)
		{
		return (QuestLang)createDOMElementFromSimpleType("QuestLang",elementName);
		}
	public ServiceRelease createServiceRelease(String elementName)
		{
		return (ServiceRelease)createDOMElementFromSimpleType("ServiceRelease",elementName);
		}
	public StrippedTLA createStrippedTLA(String elementName)
		{
		return (StrippedTLA)createDOMElementFromSimpleType("StrippedTLA",elementName);
		}
	public TLA createTLA(String elementName)
		{
		return (TLA)createDOMElementFromSimpleType("TLA",elementName);
		}
	
	/**
	 * NLS follows the same simple-type pattern as the other leaf types.
	 */
	public NLS createNLS(String elementName) {
		return (NLS)createDOMElementFromSimpleType("NLS", elementName);
	}
}
