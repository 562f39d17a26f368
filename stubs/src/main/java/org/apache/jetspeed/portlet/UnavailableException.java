// Stand-in for the legacy portal API's error of a portlet that cannot start.
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException {
}
