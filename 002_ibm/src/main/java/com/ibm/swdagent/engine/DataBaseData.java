package com.ibm.swdagent.engine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serialized whole by Database.save and read back at startup, so renaming or retyping these fields
 * can make an older saved file fail to load, which then starts an empty database.
 */
public class DataBaseData implements Serializable {
	//update id - update
	public Map tmpSessionUpdatesMap = new HashMap();
	//update id - update
	public Map sessionUpdatesMap = new HashMap();
}
