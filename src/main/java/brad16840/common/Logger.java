/*
 * Keeps a short list of log messages, each with the counter value read when it was added, and
 * draws them into the left column of the text overlay until they age out. `log` adds a message or
 * highlights a repeated one. `sendLogToPlayer` forwards server-side messages through
 * `PacketHandler`. Once `register` has subscribed an instance, `onRenderGameOverlay` reads and
 * ages the shared `messages` and `times` lists, which must always stay the same length.
 */
package brad16840.common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.EventPriority;
import net.minecraftforge.event.ForgeSubscribe;

import unnamed.atv;
import unnamed.uf;

public class Logger {
	
    public static java.util.logging.Logger logger = java.util.logging.Logger.getLogger("BCMod.Log");

    /**
     * `messages` and `times` are parallel: `times[i]` is the counter when `messages[i]` was added,
     * or a negative value stepping toward zero while that message is highlighted.
     */
    public static ArrayList<String> messages = new ArrayList<String>();
    public static ArrayList<Integer> times = new ArrayList<Integer>();

    public static int messageTimeout = 150;
    public static int maxMessages = 6;
	
	private static boolean registered = false;

    /**
     * Registers the client log handler to render logs in the upper left corner
     */
    public static void register() {
		// The flag and the side check mean at most one listener is subscribed, and only on the
		// effective client side.
		if (registered) return;
		if (FMLCommonHandler.instance().getEffectiveSide() != Side.CLIENT) return;
        MinecraftForge.EVENT_BUS.register(new Logger());
		registered=true;
    }

    /**
     * Logs a message. On the server it only goes to the FML log; on the client it is shown in the overlay
     * (repeated messages are highlighted instead of added again) and written to the logger.
     * @param player The player the message belongs to, or null to log on the client
     * @param message The message to log
     */
    public static void log(uf player, String message) {
        if (player == null || player.q.I) {
            int counter = atv.w().r.c();
            // A message equal to the newest one that is still highlighted or younger than
            // `messageTimeout` is not added again; its time becomes -10 instead. E.g. counter 500
            // and last time 420 give 80 < 150, so it is re-highlighted.
            if (messages.size() > 0 && messages.get(messages.size()-1).equals(message) && (times.get(times.size()-1) < 0 || counter - times.get(times.size()-1) < messageTimeout)) {
                times.set(messages.size()-1, -10);
                return;
            }
            messages.add(message);
            // Both lists drop their oldest entry before `times.add`, so the indices stay aligned.
            if (messages.size() > maxMessages) {
                messages.remove(0);
                times.remove(0);
            }
            times.add(counter);
            logger.info(message);
			return;
        }
		else {
			// A non-null player whose `q.I` is false only reaches the FML log at fine level; the
			// overlay lists are untouched.
			FMLLog.fine("%s", "[BCMod.Log] "+message);
		}
    }
	
	/**
	 * Only logs on server
	 */
	public static void sendLogToPlayer(uf player, String message) {
		// When `player.q.I` is true nothing is logged or sent; otherwise the `playerLog` packet
		// makes the receiver call `log`.
		if (player.q.I) return;
        FMLLog.fine("%s", "[BCMod.Log] "+message);
		PacketHandler.sendLogToPlayer(Common.channel, player, message);
	}

    @ForgeSubscribe(priority = EventPriority.NORMAL)
    public void onRenderGameOverlay(RenderGameOverlayEvent event) {
        if (event.type == RenderGameOverlayEvent.ElementType.TEXT && event instanceof RenderGameOverlayEvent.Text) {
            int counter = atv.w().r.c();
            if (messages.size() < 1) return;
            for (int i = 0; i < messages.size(); i++) {
                int t = times.get(i);
                if (t < 0) {
                    // Each render moves a negative time one step toward zero; at -1 it becomes
                    // `counter-10`, so the sequence -10, -9, ..., -1, then `counter-10`, shows ten
                    // highlighted renders before normal ageing resumes.
                    times.set(i, (t + 1 >= 0 ? counter-11 : t) + 1);
                    ((RenderGameOverlayEvent.Text)event).left.add("\u00a7e" + messages.get(i));
                }
                else if (counter - t < messageTimeout || atv.w().u.ab) ((RenderGameOverlayEvent.Text)event).left.add(messages.get(i));
            }
        }
    }
}
