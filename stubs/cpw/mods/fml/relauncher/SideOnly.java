// Stand-in for FML 1.6.4's @SideOnly: only marks code; the stand-in runs both sides in one program.
package cpw.mods.fml.relauncher;

public @interface SideOnly
{
	Side value();
}
