// Stand-in for Minecraft 1.6.4's NBTTagCompound (by), written from its callers: named values kept in a map.
package unnamed;

import java.io.*;
import java.util.HashMap;

public class by implements Serializable
{
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public void a(String key, int value) { map.put(key, value); }
	public void a(String key, String value) { map.put(key, value); }
	public void a(String key, by value) { map.put(key, value); }
	public int e(String key) { Object o = map.get(key); return o instanceof Integer ? (Integer)o : 0; }
	public String i(String key) { Object o = map.get(key); return o instanceof String ? (String)o : ""; }
	public by l(String key) { Object o = map.get(key); return o instanceof by ? (by)o : new by(); }
	public boolean b(String key) { return map.containsKey(key); }
	public java.util.Set<String> c() { return map.keySet(); }
	public by b() { return a(a(this)); }
	public boolean equals(Object o) { return o instanceof by && map.equals(((by)o).map); }
	public int hashCode() { return map.hashCode(); }

	/** Writes a tag as bytes, the way it crosses the network. */
	public static byte[] a(by tag)
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Uses Java serialization, so these bytes differ from Minecraft's own compressed NBT
			// format.
			new ObjectOutputStream(out).writeObject(tag);
			return out.toByteArray();
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	public static by a(byte[] data)
	{
		try { return (by)new ObjectInputStream(new ByteArrayInputStream(data)).readObject(); }
		catch (Exception e) { throw new RuntimeException(e); }
	}
}
