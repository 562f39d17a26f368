package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs a command and collects what it writes.
 */
public class RunExec {

   public RunExec() {
   }

   /**
    * Runs sCommand (split at blanks) and returns its standard output; "" when it cannot be run.
    */
   public String execGetOutput(String sCommand) {
      try {
         Process p = Runtime.getRuntime().exec(sCommand);
         // Closing its input means the command reads end of stream rather than waiting for input.
         p.getOutputStream().close();
         InputStream in = p.getInputStream();
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[4096];
         int n;
         while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
         }
         p.waitFor();
         // Decoded with the platform's default charset.
         return out.toString();
      } catch (Exception e) {
         // Any failure, interruption included, gives "", the same as a command that prints
         // nothing.
         return "";
      }
   }
}
