// Stand-in for Minecraft 1.6.4's INetworkManager (cm): the connection a packet came by.
package unnamed;

public interface cm
{
}
