// Stand-in for Minecraft 1.6.4's IconRegister (mt): "domain:name" is assets/domain/textures/items/name.png and must exist.
package unnamed;

public class mt
{
	public ms a(String name)
	{
		// A name without a colon fails here; Minecraft reads it as domain minecraft.
		String[] parts = name.split(":");
		atv.a(new bjo(parts[0], "textures/items/" + parts[1] + ".png"));
		return new ms(name);
	}
}
