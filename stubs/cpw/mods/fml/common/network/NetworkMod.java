// Stand-in for FML 1.6.4's @NetworkMod: the mod's channels and their packet handler.
package cpw.mods.fml.common.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMod
{
	boolean clientSideRequired() default false;
	boolean serverSideRequired() default false;
	String[] channels() default {};
	Class<? extends IPacketHandler> packetHandler();
}
