/*
 * Holds the connection settings as two AuthentificationType children, Proxy and Socks, each set,
 * read and removed through the inherited ComplexType element methods, keyed by its element name.
 */
package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class ConnectionType extends ComplexType {

/*
   <xsd:complexType name="ConnectionType">
      <xsd:sequence>
         <xsd:element name="Proxy" type="AuthentificationType" />
         <xsd:element name="Socks" type="AuthentificationType" />
      </xsd:sequence>
   </xsd:complexType>
*/

	public ConnectionType() {
		super();
	}

/**
	<xsd:element name="Proxy" type="AuthentificationType" />
*/
	public void setProxy(AuthentificationType Proxy){
		setElementValue("Proxy", Proxy);
	}

	public AuthentificationType getProxy(){
		// Getter, setter and remover share the "Proxy" key, so renaming it in only one of them
		// breaks the round trip of a stored value.
		return (AuthentificationType)getElementValue("Proxy", "AuthentificationType");
	}

	public boolean removeProxy(){
		return removeElement("Proxy");
	}

/**
	<xsd:element name="Socks" type="AuthentificationType" />
*/
	public void setSocks(AuthentificationType Socks){
		setElementValue("Socks", Socks);
	}

	public AuthentificationType getSocks(){
		return (AuthentificationType)getElementValue("Socks", "AuthentificationType");
	}

	/**
	 * Returns the inherited removeElement result unchanged, as removeProxy does for its own key.
	 */
	public boolean removeSocks(){
		return removeElement("Socks");
	}

}
