package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.log.Log;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.UIManager;

/**
 * This class is used for loading and interacting with the graphical resources used in this project.
 *
 */
public class Resources {

   private static Logger logger = Log.getLogger("GUI_LOGGER");

   /**
    * This String represents the Splash picture.
    */

   public static final String SPLASH = "/Splash.gif";
   /**
    * This String represents the logo that is used in the Masthead panel
    */

   public static final String MASTHEAD = "/Masthead.gif";

   /**
    * This String represents the icon used inside of the basic window.
    */

   public static final String ICON = "/Icon.gif";

   /**
    * This String represents the selection image
    */

   public static final String SELECTION = "/Selection.gif";


   /**
    * This String represents the image used in the help panel
    */

   public static final String HELP = "/Help.jpg";

   /**
    * This String represents the background image that the panels are using
    */

   public static final String BACKGROUND = "/Background.jpg";

   /**
    * This String represents the white background image
    */

   public static final String BACKGROUND_WHITE = "/BackgroundWhite.jpg";


   /**
    * This String represents the animation used in the basic window
    */

   public static final String ANIMATION = "/Animation.gif";

   /**
    * This String represents the animation when installing
    */

   public static final String INSTALLING = "/AnimationInstalling.gif";

   /**
    * This String represents the animation when downloading
    */

   public static final String DOWNLOADING = "/AnimationDownloading.gif";

   /**
    * This String represents the animation when sending data
    */

   public static final String SENDING = "/AnimationSending.gif";

   /**
    * This String represents the About image
    */

   public static final String ABOUT = "/About.gif";

   /**
    * This String represents the <-- small navigation button
    */

   public static final String MINUS = "/Minus.gif";

   /**
    * This String represents the --> small navigation button
    */

   public static final String PLUS = "/Plus.gif";

   /**
    * This String represents the exclamation mark in the default screen
    */

   public static final String EXCLAMATION = "/ExclamationMark.jpg";


   /**
    * This String represents the expand image
    */

   public static final String EXPAND = "/Expand.gif";

   /**
    * This String represents the Collapse image
    */

   public static final String COLLAPSE = "/Collapse.gif";


   /**
    * This String represents the Advanced image
    */

   public static final String ADVANCED = "/Advanced.gif";


   /**
    * Gets an Image placeholder from a specified name. This placeholder is intended only to be used in a label, button or any component that has the .setIcon()
    * method. If the image can't be loaded a JLabel showing a red "X" will be returned instead.
    * @param imageName A resource name to get an image from.
    * @return A JComponent that holds an image, or that at least will try.
    */
   public static JComponent getImageComponent(String imageName) {
	   // Stays null when getImageIcon throws, so the finally block below swaps in a red "X" label
	   // in its place.
	   JLabel label = null;
	   try {
           label = new JLabel(getImageIcon(imageName));
	   } catch(Exception e) {
		   logger.log(Level.SEVERE, "Unable to load image: " + imageName);
       } finally {
           // This runs whether or not loading threw, but it only builds the placeholder when no
           // label was made, so the caller always gets a non-null component.
           if (label == null){
               label = new JLabel();
               label.setFont(new Font("Arial", Font.PLAIN, 30));
               label.setForeground(Color.RED);
               label.setText("X");
               label.setBorder(BorderFactory.createLineBorder(Color.red));
           }
       }
	   return label;
   }
   
   /**
    * Gets an ImageIcon from the given file, which is relative to this class.
    *
    * @param imageName A file from which to get an ImageIcon.
    * @return An ImageIcon.
    */
    public static ImageIcon getImageIcon(String imageName) {
        // The name is resolved by the class loader against Resources.class. A leading "/" means
        // the classpath root rather than this package.
        return new ImageIcon(Resources.class.getResource(imageName));
   }

    /**
     * Get the proper font size for this sysem's plain menu item.
     */
    private static Font plainfont = null;
    public static Font getPlainFont()
    {
     if (plainfont == null)
      {
       JMenuItem j = new JMenuItem();
       // One point larger than the look and feel's menu item font. For example, a 12 pt menu font
       // gives 13 pt here. The font is built on the first call and cached after that.
       plainfont = new Font (j.getFont().getFamily(), Font.PLAIN, j.getFont().getSize() + 1);
      }
     return plainfont;
    }
   
    /**
     * Get the proper font size for this sysem's bold menu item.
     */
     private static Font boldfont = null;
    public static Font getBoldFont()
    {
     if (boldfont == null)
      {
       JMenuItem j = new JMenuItem();
       // This is the bold twin of getPlainFont. It uses the same family and the same size plus
       // one, and it is also cached after the first call.
       boldfont = new Font (j.getFont().getFamily(), Font.BOLD, j.getFont().getSize() + 1);
      }
     return boldfont;
    }

     private static int fontsize = 0;
    public static int getFontSize()
    {
     // Zero means "not computed yet". Calling setFontSize(0) clears a size set earlier, and the
     // next call falls back to the plain font size.
     if (fontsize == 0)
      {
       fontsize =  getPlainFont().getSize();
      }
     return fontsize;
    }

    public static void setFontSize(int newsize)
    {
     fontsize = newsize;
    }

    private static int gapsize = 0;
    public static int getGapSize()
    {
     if (gapsize == 0)
      {
       // Fonts above 12 pt add their size to a base of 20, and smaller fonts get just 20. For
       // example, 13 pt gives 33 and 12 pt gives 20. As with the font size, zero means "not
       // computed yet".
       gapsize = ((getFontSize()>12?getFontSize():0) +20);
      }
     return gapsize;
    }

    public static void setGapSize(int newsize)
    {
     gapsize = newsize;
    }


    public static Color getForeground()
    {
     // A new text area is built on each call, so the colour always follows the current look and
     // feel.
     JTextArea j = new JTextArea();
     return j.getForeground();
    }

    public static Color getBackground()
    {
     JTextArea j = new JTextArea();
     return j.getBackground();
    }

    public static Color getDisabledColor()
    {
     return UIManager.getColor("Label.disabledForeground");
    }

    public static Color getLinkColor()
    {
     Color j = getBackground();
     // This flips red and green against the background and keeps blue as it is. For example, a
     // white (255,255,255) background gives (0,0,255).
     return new Color(j.getRed()^255, j.getGreen()^255, j.getBlue()^0);
    }

    /**
     * Method for testing this class.
     * @param args Not used.
     * @throws java.lang.Exception Thrown if there is a problem.
     */
    public static void main(String[] args) throws Exception {
        JWindow win = new JWindow();
        win.getContentPane().add(getImageComponent(SPLASH));
        win.pack();
        // The window is shown for three seconds and then the JVM exits. This is only useful to
        // check that the splash image loads.
        win.show();
        Thread.sleep(3000);
        System.exit(0);
    }
}
