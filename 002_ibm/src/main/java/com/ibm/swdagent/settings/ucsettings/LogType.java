package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A logging tree: each Logger has a name and indexed Handlers; a Handler has a level and one
 * Target, which is a Socket or a File.
 */
public class LogType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param int index to set the value at.
     * @param Logger Logger value to set.
     */
    public void setLogger(int index, Logger Logger)
    { 
      // Loggers are indexed; the index picks the occurrence.
      this.setElementValue(index, "Logger", Logger);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return Logger
     */
    public Logger getLogger(int index)
    {
      // Nested types are named with $ joining outer and inner class names, and this string must
      // follow any rename.
      return (Logger)this.getElementValue("Logger", "LogType$Logger", index);
    }

    /**
     * Get number of elements of this element type.
     *
     * @return int
     */
    public int getLoggerCount()
    {
      // Valid Logger indexes run from 0 to this count minus 1.
      return this.sizeOfElement("Logger");
    }

    /**
     * Remove an element.
     *
     * @return boolean
     */
    public boolean removeLogger(int index)
    {
      // Removing by index shifts the later Loggers down.
      return this.removeElement(index, "Logger");
    }

  //NESTED CLASSES
    public static class Logger extends ComplexType
    {

      //METHODS
        /**
         * Set the value of the element.
         * Element is a direct subelement of this element.
         * 
         * @param String String value to set.
         */
        public void setName(String Name)
        { 
          // The Name identifies the Logger within the settings.
          this.setElementValue("Name", Name);
        }

        /**
         * Get the value of the element.
         * This element is a direct subelement of this element.
         *
         * @return String
         */
        public String getName()
        {
          return this.getElementValue("Name");
        }

        /**
         * Removes the first occurrence of the specified element from its 
         * subelements.
         */
        public boolean removeName()
        {
          return this.removeElement("Name");
        }

        /**
         * Set the value of the element.
         * Element is a direct subelement of this element.
         * 
         * @param int index to set the value at.
         * @param Handler Handler value to set.
         */
        public void setHandler(int index, Handler Handler)
        { 
          // Handlers are indexed within their own Logger, not across the whole log.
          this.setElementValue(index, "Handler", Handler);
        }

        /**
         * Get the value of the element.
         * This element is a direct subelement of this element.
         *
         * @return Handler
         */
        public Handler getHandler(int index)
        {
          // The type path names all three levels; it must match the nesting of the classes.
          return (Handler)this.getElementValue("Handler", "LogType$Logger$Handler", index);
        }

        /**
         * Get number of elements of this element type.
         *
         * @return int
         */
        public int getHandlerCount()
        {
          // Counts only the Handlers of this Logger.
          return this.sizeOfElement("Handler");
        }

        /**
         * Remove an element.
         *
         * @return boolean
         */
        public boolean removeHandler(int index)
        {
          // Later Handler indexes shift down after a removal.
          return this.removeElement(index, "Handler");
        }

      //NESTED CLASSES
        public static class Handler extends ComplexType
        {

          //METHODS
            /**
             * Set the value of the element.
             * Element is a direct subelement of this element.
             * 
             * @param String String value to set.
             */
            public void setLevel(String Level)
            { 
              // Level is plain text; the SEVERE to FINEST constants give its expected values.
              this.setElementValue("Level", Level);
            }

            /**
             * Get the value of the element.
             * This element is a direct subelement of this element.
             *
             * @return String
             */
            public String getLevel()
            {
              return this.getElementValue("Level");
            }

            /**
             * Removes the first occurrence of the specified element from its 
             * subelements.
             */
            public boolean removeLevel()
            {
              return this.removeElement("Level");
            }

            /**
             * Set the value of the element.
             * Element is a direct subelement of this element.
             * 
             * @param Target Target value to set.
             */
            public void setTarget(Target Target)
            { 
              // One Target per Handler.
              this.setElementValue("Target", Target);
            }

            /**
             * Get the value of the element.
             * This element is a direct subelement of this element.
             *
             * @return Target
             */
            public Target getTarget()
            {
              // The type string must match the Target nesting exactly.
              return (Target)this.getElementValue("Target", "LogType$Logger$Handler$Target");
            }

            /**
             * Removes the first occurrence of the specified element from its 
             * subelements.
             */
            public boolean removeTarget()
            {
              return this.removeElement("Target");
            }

          //NESTED CLASSES
            public static class Target extends ComplexType
            {

              //METHODS
                /**
                 * Set the value of the element.
                 * Element is a direct subelement of this element.
                 * 
                 * @param Socket Socket value to set.
                 */
                public void setSocket(Socket Socket)
                { 
                  // Socket and File are separate children; both could be set, since nothing here
                  // stops that.
                  this.setElementValue("Socket", Socket);
                }

                /**
                 * Get the value of the element.
                 * This element is a direct subelement of this element.
                 *
                 * @return Socket
                 */
                public Socket getSocket()
                {
                  // The deepest type path; it must change if any outer class is renamed.
                  return (Socket)this.getElementValue("Socket", "LogType$Logger$Handler$Target$Socket");
                }

                /**
                 * Removes the first occurrence of the specified element from its 
                 * subelements.
                 */
                public boolean removeSocket()
                {
                  return this.removeElement("Socket");
                }

                /**
                 * Set the value of the element.
                 * Element is a direct subelement of this element.
                 * 
                 * @param String String value to set.
                 */
                public void setFile(String File)
                { 
                  // The file target is a plain path string.
                  this.setElementValue("File", File);
                }

                /**
                 * Get the value of the element.
                 * This element is a direct subelement of this element.
                 *
                 * @return String
                 */
                public String getFile()
                {
                  return this.getElementValue("File");
                }

                /**
                 * Removes the first occurrence of the specified element from its 
                 * subelements.
                 */
                public boolean removeFile()
                {
                  return this.removeElement("File");
                }

              //NESTED CLASSES
                public static class Socket extends ComplexType
                {

                  //METHODS
                    /**
                     * Set the value of the element.
                     * Element is a direct subelement of this element.
                     * 
                     * @param String String value to set.
                     */
                    public void setServer(String Server)
                    { 
                      // Host of the socket target, kept as text.
                      this.setElementValue("Server", Server);
                    }

                    /**
                     * Get the value of the element.
                     * This element is a direct subelement of this element.
                     *
                     * @return String
                     */
                    public String getServer()
                    {
                      return this.getElementValue("Server");
                    }

                    /**
                     * Removes the first occurrence of the specified element from its 
                     * subelements.
                     */
                    public boolean removeServer()
                    {
                      return this.removeElement("Server");
                    }

                    /**
                     * Set the value of the element.
                     * Element is a direct subelement of this element.
                     * 
                     * @param int int value to set.
                     */
                    public void setPort(int Port)
                    { 
                      // Stored as an int, unlike ServerPort in ConnectionSettingType, which is a
                      // String.
                      this.setElementValue("Port", Port);
                    }

                    /**
                     * Get the value of the element.
                     * This element is a direct subelement of this element.
                     *
                     * @return int
                     */
                    public int getPort()
                    {
                      // Read back through the integer accessor that matches setPort.
                      return this.getElementIntegerValue("Port");
                    }

                    /**
                     * Removes the first occurrence of the specified element from its 
                     * subelements.
                     */
                    public boolean removePort()
                    {
                      return this.removeElement("Port");
                    }
                }
            }
        }
    }
}
