// Stand-in for the legacy portal API's portlet error.
package org.apache.jetspeed.portlet;

public class PortletException extends Exception {
}
