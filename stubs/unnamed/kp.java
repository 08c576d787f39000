// Stand-in for Minecraft 1.6.4's AchievementList (kp): the one achievement the code awards.
package unnamed;

public class kp
{
	public static final kp f = new kp();
}
