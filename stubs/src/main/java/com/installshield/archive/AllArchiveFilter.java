// Stand-in for the installer wizard runtime's archive filter that takes every entry of an archive
// put into the built installer; the stand-in builds no installer, so it only names the choice.
package com.installshield.archive;

public class AllArchiveFilter {
}
