package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * User and password of a proxy or socks connection; shared by the Proxy and Socks elements.
 */
public class AuthentificationType extends ComplexType {

/*
   <xsd:complexType name="AuthentificationType">
      <xsd:sequence>
         <xsd:element name="User" type="xsd:string" />
         <xsd:element name="Password" type="xsd:string" />
      </xsd:sequence>
   </xsd:complexType>
*/

	public AuthentificationType() {
		super();
	}

	/**
	 * The names passed here must match the schema's element names above, User and Password, with
	 * their capitals.
	 */
	public void setUser(String User){
		setElementValue("User", User);
	}

	public String getUser(){
		return getElementValue("User");
	}

	public boolean removeUser(){
		return removeElement("User");
	}

	public void setPassword(String Password){
		setElementValue("Password", Password);
	}

	public String getPassword(){
		return getElementValue("Password");
	}

	public boolean removePassword(){
		return removeElement("Password");
	}

}
