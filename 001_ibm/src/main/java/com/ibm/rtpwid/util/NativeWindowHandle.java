package com.ibm.rtpwid.util;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * This class provides a way to get an NT window handle
 * given an AWT Window as a parameter.
 * This design allows
 * us to access the handle, or Hwnd,
 * without exposing undocumented
 * Sun methods within our API calls.
 */


public class NativeWindowHandle {
  
  /*
   * We try to keep an internal reference
   * of Win32 windows resources we
   * have already recalled so as to
   * repeat less window peer calls.
   *
   */
	protected static Hashtable hashHwnd = new Hashtable(5,5);


  public NativeWindowHandle()  {}


  //
  // Public methods
  //


  /**
   * Get the Window Handle (HWND) of
   * a window, given a reference to
   * the AWT Window.
   *
   * @param awtWindow a reference to the AWT Window object
   * @return the handle, or -1 on failure
   */
  public int getHwnd( Window awtWindow )  {

    try {

      // Cache lookup keyed by the Window object, so a second call for the same window skips the
      // peer and surface locking work.
      Integer iHwnd = (Integer)hashHwnd.get( awtWindow );

      if ( iHwnd != null )  {

        return ( iHwnd.intValue() );

      }

      // The window peer and drawing surface APIs this read the handle from are gone from the JDK,
      // so no handle can be had: -1, as on failure.
      int hwnd = -1;

      iHwnd = new Integer( hwnd );

      // The entry is removed when the window is disposed, so closed windows are not kept alive.
      hashHwnd.put( awtWindow, iHwnd );

      final Window window = awtWindow;
      awtWindow.addWindowListener( new WindowAdapter() {
        public void windowClosed( WindowEvent e ) {
          hashHwnd.remove( window );
          window.removeWindowListener( this );
        }
      } );

      return ( hwnd );

    } catch (Exception e) {

      e.printStackTrace();

    }

    // Reached only after an exception; failures are not cached, so the next call tries again.
    return ( -1 );
  }


}
