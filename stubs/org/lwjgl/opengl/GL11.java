// Stand-in for LWJGL's GL11: nothing is rendered, so the calls do nothing.
package org.lwjgl.opengl;

public class GL11
{
	public static void glColor4f(float r, float g, float b, float a) {}
}
