package com.ibm.sns.svk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

/** A simple implementation of ConfigValuesPersister
  * that persists a ConfigValues collection to a local
  * file of the specified name.
  */

public class FileConfigValuesPersister implements ConfigValuesPersister
	{
		/**
		 * Written first and checked on read to reject files of another format.
		 */
		public static final String MARKER = "<ConfigValues>";

		protected File _file;

		public FileConfigValuesPersister(File unmanagedPersistFile)
			throws IOException
		{
			_file = unmanagedPersistFile;
		}

		public FileConfigValuesPersister(String unmanagedFilename)
			throws IOException
		{
			this(new File(unmanagedFilename));
		}

		static protected char getObjectTypeId(Object obj)
			throws IOException
		{
			// Tags are character codes; anything else, null included, gets '-' and makes store()
			// throw.
			char objType = 45; // UNKNOWN symbol - '-'

			if (obj != null)
				{
					if (obj instanceof String)
						objType = 83; // SYMBOL - 'S'
						 else
						if (obj instanceof Integer)
							objType = 73; // SYMBOL - 'I'
							 else
							if (obj instanceof Long)
								objType = 76; // SYMBOL - 'L'
								 else
								if (obj instanceof Double)
									objType = 68; // SYMBOL - 'D'
									 else
									if (obj instanceof Character)
										objType = 67; // SYMBOL - 'C'
										 else
										if (obj instanceof Boolean)
											objType = 66; // SYMBOL - 'B'
								}
			return objType;
		}
		/** The contents of ConfigValues is persisted (stored) to the file
		  * it will overwrite any existing content.
		  */
		public void store(ConfigValues source)
			throws IOException
		{
			// The file is truncated at once, so a failure partway through leaves a partial file;
			// the stream is closed only on success.
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(_file)));

			out.writeUTF(MARKER);

			for (Iterator i = source.groupNames(); i.hasNext();)
				{
					String groupName = (String) i.next();
					out.writeUTF(groupName);

					Iterator vi = source.valueNames(groupName);
					for (; vi.hasNext();)
						{
							String valName = (String) vi.next();
							out.writeUTF(valName);
							Object obj = source.getObject(groupName, valName);

							char typeId = getObjectTypeId(obj);
							out.writeChar(typeId);

							switch (typeId)
								{
								case 'S' :
										out.writeUTF((String) obj);
										break;
										case 'I' :
										out.writeInt(((Integer) obj).intValue());
										break;
										case 'L' :
										out.writeLong(((Long) obj).longValue());
										break;
										case 'D' :
										out.writeDouble(((Double) obj).doubleValue());
										break;
										case 'C' :
										out.writeChar(((Character) obj).charValue());
										break;
										case 'B' :
										out.writeBoolean(((Boolean) obj).booleanValue());
										break;
										default :
										throw new IOException("store() Unsupported value type " + (obj != null ? obj.getClass().getName() : "null"));
								}
						}
					// An empty name ends a group's values; a value or group named "" would
					// therefore cut the file short when it is read back.
					out.writeUTF("");
				}

			out.writeUTF(""); // effectively top-level group terminator...
			out.close();
		}

		/** Values in the ConfigValues collection are cleared and refilled from the persisted values.
		  */
		public void load(ConfigValues target)
			throws IOException
		{
			target.clear();
			refresh(target);
		}
		/** refresh the contents of the specified ConfigValues collection with the peristed values
		  * The collection is not cleared so values matching those contained in the source will be replaced.
		  **/
		public void refresh(ConfigValues target)
			throws IOException
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(_file)));

			if (!in.readUTF().equals(MARKER))
				throw new IOException("improperly formatted configuration values file - marker missing - " + MARKER);

			// Reads the groups until the empty-name terminator; a file that ends before it throws
			// EOFException.
			for (String groupName = in.readUTF(); groupName != null && groupName.length() != 0; groupName = in.readUTF())
				{
					for (String valName = in.readUTF(); valName != null && valName.length() != 0; valName = in.readUTF())
						{
							// now read the type id
							char typeId = in.readChar();

							// Each case must read exactly what the matching store() case wrote, or
							// every field after it is misread.
							switch (typeId)
								{
								case 'S' :
										target.setString(groupName, valName, in.readUTF());
										break;
										case 'I' :
										target.setInt(groupName, valName, in.readInt());
										break;
										case 'L' :
										target.setLong(groupName, valName, in.readLong());
										break;
										case 'D' :
										target.setDouble(groupName, valName, in.readDouble());
										break;
										case 'C' :
										target.setChar(groupName, valName, in.readChar());
										break;
										case 'B' :
										target.setBoolean(groupName, valName, in.readBoolean());
										break;
										default :
										throw new IOException("unsupported value type code " + typeId);
								}
						}
				}
			in.close();
		}
	}
