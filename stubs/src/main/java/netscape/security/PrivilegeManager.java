// Stand-in for the browser's netscape.security.PrivilegeManager (the applet privilege API of an old
// browser plug-in). Outside a browser there is no privilege to ask for: nothing to do.
package netscape.security;

public class PrivilegeManager
{
  public static void enablePrivilege(String target)
  {
  }
}
