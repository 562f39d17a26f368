import com.ibm.sns.svk.io.OutMsg;

public class SRSpk
{
  public static void main (String[] args) 
  {
    // With only flags given, this empty string is still sent.
    String msgtxt = "";
    boolean stopspk = false;
    boolean immed = true;
    int i, j = -1;

    String synt = "Syntax:  SRSpk followed by the string to speak. \n"
                + "         Add -s to add a Stop command and -q to inhibit the Talk command.";

    if (args.length > 0) {
      // See if they asked for help
      if (args[0].equals("?") || args[0].equals("-?") 
        || args[0].equalsIgnoreCase("-h"))
      {
        System.out.println(synt);
      }
      else
      {
        OutMsg om = new OutMsg();
        for (i = 0; i < args.length; i++)
        {
          if (args[i].equalsIgnoreCase("-s"))
          {
            stopspk = true;
          }
          else if (args[i].equalsIgnoreCase("-q"))
          {
            immed = false;
          }
          else
          {
            // Flags may appear anywhere and are never spoken; other arguments are joined with
            // single spaces, leaving one trailing space.
            msgtxt = msgtxt + args[i] + " ";
          }
        }
        // The Stop command goes out before the new text, whatever position -s had.
        if (stopspk) OutMsg.stop();
        if (immed)
          OutMsg.msg(msgtxt);
        else
          OutMsg.out(msgtxt);
        //  Keep the VM up for about 3 seconds before closing the output
        try { Thread.sleep(3000);} catch (InterruptedException e) {}
        OutMsg.close();
      }
    }
    else
    {
      //  no arguments - just give them the help
      System.out.println(synt);
    }
             
    // Exit status is always 0, even when only help is shown.
    System.exit(0);

  }   //  main


}  // class SRSpk
