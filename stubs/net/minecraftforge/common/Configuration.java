// Stand-in for Forge 1.6.4's Configuration: reads and writes a mod's .cfg file (categories of typed, commented keys).
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration
{
	private File file;
	private LinkedHashMap<String, LinkedHashMap<String, Property>> categories = new LinkedHashMap<String, LinkedHashMap<String, Property>>();

	public Configuration(File file) { this.file = file; }

	public void load()
	{
		if (!file.exists()) return;
		String category = null;
		try
		{
			for (String line : Files.readAllLines(file.toPath()))
			{
				line = line.trim();
				int eq = line.indexOf('=');
				// Only one level of categories and single-line keys of the form T:key=value are
				// read; Forge's parser also handles nested categories, quoted keys and list
				// values.
				if (line.endsWith("{")) category = line.substring(0, line.length() - 1).trim();
				else if (line.equals("}")) category = null;
				else if (category != null && eq > 2 && line.charAt(1) == ':') category(category).put(line.substring(2, eq), new Property(line.charAt(0), line.substring(eq + 1), null));
			}
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	public Property get(String category, String key, boolean value, String comment) { return get(category, key, 'B', "" + value, comment); }
	public Property get(String category, String key, int value, String comment) { return get(category, key, 'I', "" + value, comment); }
	public Property getItem(String key, int value) { return get("item", key, 'I', "" + value, null); }
	/**
	 * No check is made for a block id that is already taken, so the stored or given value always
	 * comes back; Forge's getBlock looks for a free id in that case.
	 */
	public Property getBlock(String key, int value) { return get("block", key, 'I', "" + value, null); }

	private Property get(String category, String key, char type, String value, String comment)
	{
		Property p = category(category).get(key);
		if (p == null) category(category).put(key, p = new Property(type, value, comment));
		p.comment = comment;
		return p;
	}

	private LinkedHashMap<String, Property> category(String name)
	{
		if (!categories.containsKey(name)) categories.put(name, new LinkedHashMap<String, Property>());
		return categories.get(name);
	}

	public void save()
	{
		StringBuilder out = new StringBuilder("# Configuration file\n");
		for (Map.Entry<String, LinkedHashMap<String, Property>> c : categories.entrySet())
		{
			out.append("\n").append(c.getKey()).append(" {\n");
			for (Map.Entry<String, Property> p : c.getValue().entrySet())
			{
				if (p.getValue().comment != null) out.append("    # ").append(p.getValue().comment).append("\n");
				out.append("    ").append(p.getValue().type).append(":").append(p.getKey()).append("=").append(p.getValue().value).append("\n");
			}
			out.append("}\n");
		}
		try
		{
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), out.toString().getBytes("UTF-8"));
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	public static class Property
	{
		private char type;
		private String value, comment;

		Property(char type, String value, String comment) { this.type = type; this.value = value; this.comment = comment; }
		public int getInt() { return getInt(-1); }

		public int getInt(int fallback)
		{
			try { return Integer.parseInt(value); }
			catch (NumberFormatException e) { return fallback; }
		}

		public boolean getBoolean(boolean fallback) { return value.equals("true") || (fallback && !value.equals("false")); }
	}
}
