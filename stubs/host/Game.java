// Stand-in for the Minecraft 1.6.4 client and integrated server, with FML's mod loader: loads the mods,
// logs one player in and reads one command a line (the README lists them). Client and server share
// nothing: what crosses goes through the ordered message queue as copies.
package host;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import unnamed.*;

public class Game
{
	/**
	 * Mods load from this fixed list, while FML finds them by scanning the mods folder and class
	 * path.
	 */
	public static final String[] MODS = { "brad16840.backpacks.Backpacks", "brad16840.common.Common" };
	public static Game current;
	public static Side side = Side.CLIENT;
	public final ArrayList<String> log = new ArrayList<String>();
	public final HashMap<Integer, abw> worlds = new HashMap<Integer, abw>();
	public jv player;
	public uf client;
	public atv mc = new atv();
	private final LinkedList<Object[]> queue = new LinkedList<Object[]>();
	private int windowId;

	public Game(File dir) throws Exception
	{
		current = this;
		side = Side.CLIENT;
		NetworkRegistry.reset();
		KeyBindingRegistry.handlers.clear();
		aaf.a().b.clear();
		ArrayList<Class<?>> mods = new ArrayList<Class<?>>(), order = new ArrayList<Class<?>>();
		for (String name : MODS) mods.add(Class.forName(name));
		while (!mods.isEmpty()) for (Class<?> c : new ArrayList<Class<?>>(mods))
		{
			boolean ready = true;
			// Only after: entries in the dependencies set the order; FML also orders by before:
			// and the required- forms.
			for (Class<?> other : mods) if (c.getAnnotation(Mod.class).dependencies().contains("after:" + other.getAnnotation(Mod.class).modid())) ready = false;
			if (ready) { order.add(c); mods.remove(c); }
		}
		ArrayList<Object> instances = new ArrayList<Object>();
		for (Class<?> c : order)
		{
			Object mod = c.newInstance();
			instances.add(mod);
			for (Field f : c.getFields())
			{
				if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
				// The client proxy is always chosen, since one program plays both sides; FML picks
				// the class named for the side it runs on.
				if (f.isAnnotationPresent(SidedProxy.class)) f.set(null, Class.forName(f.getAnnotation(SidedProxy.class).clientSide()).newInstance());
			}
			NetworkMod network = c.getAnnotation(NetworkMod.class);
			for (String channel : network.channels()) NetworkRegistry.instance().channels.put(channel, network.packetHandler().newInstance());
		}
		// Only the pre-init, init and post-init events are sent, each phase to every mod in turn;
		// FML has further states, such as construction and server starting.
		for (int phase = 0; phase < 3; phase++) for (Object mod : instances)
		{
			String id = mod.getClass().getAnnotation(Mod.class).modid();
			Object event = phase == 0 ? new FMLPreInitializationEvent(new File(dir, "config/" + id + ".cfg")) : phase == 1 ? new FMLInitializationEvent() : new FMLPostInitializationEvent();
			for (Method m : mod.getClass().getMethods())
			{
				if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterTypes()[0] != event.getClass()) continue;
				log.add(id + " " + m.getName());
				try { m.invoke(mod, event); }
				catch (InvocationTargetException e) { throw (Exception)e.getCause(); }
			}
		}
		mt icons = new mt();
		for (yc item : yc.g) if (item != null) item.a(icons);

		player = new jv(world(0));
		client = new uf(new abw(true, 0));
		mc.h = client;
		mc.f = client.q;
		client.u = player.u = 0.5;
		client.v = player.v = 4;
		client.w = player.w = 0.5;
		server(new Runnable() { public void run()
		{
			// The network manager argument is null here; FML passes the player's connection.
			for (IConnectionHandler h : NetworkRegistry.instance().connectionHandlers) h.playerLoggedIn(player, null);
			updateView();
		}});
		pump();
	}

	public abw world(int dimension)
	{
		if (!worlds.containsKey(dimension)) worlds.put(dimension, new abw(false, dimension));
		return worlds.get(dimension);
	}

	public void server(Runnable r) { queue.add(new Object[] { Side.SERVER, r }); }
	public void client(Runnable r) { queue.add(new Object[] { Side.CLIENT, r }); }

	/** Runs the queued messages in order, each on its side; the server sends what changed in the open container. */
	public void pump()
	{
		while (!queue.isEmpty())
		{
			Object[] message = queue.poll();
			side = (Side)message[0];
			try
			{
				((Runnable)message[1]).run();
				// The open container's changes go out after every server message, where
				// Minecraft's server sends them once a tick.
				if (side == Side.SERVER) player.bp.b();
			}
			finally { side = Side.CLIENT; }
		}
	}

	public void payload(final ea packet, final boolean toServer)
	{
		final ea copy = new ea(packet.a, packet.c.clone());
		queue.add(new Object[] { toServer ? Side.SERVER : Side.CLIENT, new Runnable() { public void run()
		{
			log.add((toServer ? "server" : "client") + " got " + copy.a);
			// The handler gets null for the network manager, and the host's one player or client
			// as the player, where FML passes the real connection.
			NetworkRegistry.instance().channels.get(copy.a).onPacketData(null, copy, toServer ? player : client);
		}}});
	}

	public void slotChanged(uy container, final int slot, ye stack)
	{
		if (container != player.bp && container != player.bo) return;
		final int window = container.d;
		final ye copy = stack == null ? null : stack.m();
		client(new Runnable() { public void run()
		{
			uy open = window == 0 ? client.bo : client.bp;
			if (open.d == window && slot < open.c.size()) open.a(slot).c(copy == null ? null : copy.m());
		}});
	}

	public void windowClick(final int window, final int slot, final int button, final int mode)
	{
		client.bp.a(slot, button, mode, client);
		server(new Runnable() { public void run()
		{
			if (player.bp.d == window) player.bp.a(slot, button, mode, player);
			final ye held = player.bn.o() == null ? null : player.bn.o().m();
			client(new Runnable() { public void run() { client.bn.b(held); } });
		}});
	}

	/** The server opens its container and tells the client, which opens the screen over its own. */
	public void openGui(uf p, final Object mod, final int id, final int x, final int y, final int z)
	{
		if (p != player) return;
		Object container = NetworkRegistry.instance().guiHandlers.get(mod).getServerGuiElement(id, player, player.q, x, y, z);
		if (!(container instanceof uy)) return;
		player.bp.b();
		if (player.bp != player.bo) closeContainer();
		final int window = windowId = windowId % 100 + 1;
		player.bp = (uy)container;
		player.bp.d = window;
		client(new Runnable() { public void run()
		{
			Object screen = NetworkRegistry.instance().guiHandlers.get(mod).getClientGuiElement(id, client, client.q, x, y, z);
			if (!(screen instanceof awy)) return;
			mc.a((awe)screen);
			client.bp = ((awy)screen).e;
			client.bp.d = window;
		}});
		// A last-sent stack that matches nothing: the next detectAndSendChanges sends every slot
		for (int i = 0; i < player.bp.c.size(); i++) player.bp.b.set(i, new ye(0, -1, 0));
	}

	private void closeContainer()
	{
		player.bp.b(player);
		player.bp = player.bo;
	}

	public void closeScreen(uf p)
	{
		final int window = p.bp.d;
		if (p == player)
		{
			closeContainer();
			client(new Runnable() { public void run()
			{
				if (client.bp.d != window) return;
				client.bp = client.bo;
				mc.a((awe)null);
			}});
			return;
		}
		client.bp = client.bo;
		mc.a((awe)null);
		server(new Runnable() { public void run() { if (player.bp.d == window && window != 0) closeContainer(); } });
	}

	public void blockChanged(abw world, final int x, final int y, final int z, final int id, final int metadata)
	{
		if (player == null || world != player.q || !player.f.contains(abw.key(x >> 4, z >> 4))) return;
		client(new Runnable() { public void run() { client.q.f(x, y, z, id, metadata, 3); } });
	}

	public void sendChunk(jv p, adr chunk)
	{
		final long key = abw.key(chunk.a, chunk.b);
		p.f.add(key);
		final adr copy = new adr(chunk.a, chunk.b, chunk.f, true);
		copy.c.putAll(chunk.c);
		final ArrayList<byte[]> tiles = new ArrayList<byte[]>();
		for (asp tile : chunk.i.values())
		{
			by tag = new by();
			tile.b(tag);
			tiles.add(by.a(tag));
		}
		client(new Runnable() { public void run()
		{
			for (byte[] data : tiles)
			{
				asp tile = asp.c(by.a(data));
				tile.k = client.q;
				copy.i.put(adr.k(tile.l & 15, tile.m, tile.n & 15), tile);
			}
			client.q.chunks.put(key, copy);
		}});
	}

	/** Sends the chunks within two of the player's chunk, and unloads the others on the client. */
	private void updateView()
	{
		// A fixed radius of two chunks is kept; Minecraft's server uses its configured view
		// distance.
		int cx = (int)Math.floor(player.u) >> 4, cz = (int)Math.floor(player.w) >> 4;
		HashSet<Long> view = new HashSet<Long>();
		for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++)
		{
			view.add(abw.key(cx + dx, cz + dz));
			if (!player.f.contains(abw.key(cx + dx, cz + dz))) sendChunk(player, player.q.e(cx + dx, cz + dz));
		}
		for (final Long key : new ArrayList<Long>(player.f)) if (!view.contains(key))
		{
			player.f.remove(key);
			client(new Runnable() { public void run() { client.q.chunks.remove(key); } });
		}
	}

	public void tick()
	{
		server(new Runnable() { public void run()
		{
			for (abw world : worlds.values()) for (nn entity : new ArrayList<nn>(world.e))
			{
				entity.l_();
				if (entity.M) world.e.remove(entity);
			}
		}});
		mc.r.e++;
		pump();
	}

	private static yc item(String name)
	{
		for (yc item : yc.g) if (item != null && (name.equals(item.cy) || name.equals("" + item.cv))) return item;
		throw new IllegalArgumentException("no item " + name);
	}

	/** Does what one command line says, as the player or the game would, and returns what it prints. */
	public String run(String line)
	{
		pump();
		final String[] a = line.trim().split("\\s+");
		final int[] n = new int[a.length];
		for (int i = 1; i < a.length; i++) n[i] = a[i].matches("-?\\d+") ? Integer.parseInt(a[i]) : 0;
		String out = "";
		if (mc.n == null && a[0].matches("slot|button|mouse")) throw new IllegalArgumentException("no screen is open");
		if (a[0].equals("give"))
		{
			final ye stack = new ye(item(a[1]).cv, a.length > 2 ? n[2] : 1, 0);
			server(new Runnable() { public void run() { if (!player.bn.a(stack)) player.a(stack, false); } });
		}
		else if (a[0].equals("select"))
		{
			client.bn.c = n[1];
			server(new Runnable() { public void run() { player.bn.c = n[1]; } });
		}
		else if (a[0].equals("use"))
		{
			if (client.by() != null) client.by().a(client.q, client);
			server(new Runnable() { public void run()
			{
				ye held = player.by();
				if (held != null && held.a(player.q, player).b == 0) player.bn.a[player.bn.c] = null;
			}});
		}
		else if (a[0].equals("click"))
		{
			server(new Runnable() { public void run()
			{
				abw world = player.q;
				int id = world.a(n[1], n[2], n[3]);
				if (id > 0 && aqz.s[id].a(world, n[1], n[2], n[3], player, n[4], 0.5F, 0.5F, 0.5F)) return;
				ye held = player.by();
				if (held != null && held.b().a(held, player, world, n[1], n[2], n[3], n[4], 0.5F, 0.5F, 0.5F) && held.b == 0) player.bn.a[player.bn.c] = null;
			}});
		}
		else if (a[0].equals("break"))
		{
			server(new Runnable() { public void run() { player.q.i(n[1], n[2], n[3]); } });
		}
		else if (a[0].equals("aim"))
		{
			mc.y = a[1].equals("none") ? null : new ata(n[1], n[2], n[3], n.length > 4 ? n[4] : 1);
		}
		else if (a[0].equals("key"))
		{
			for (KeyBindingRegistry.KeyHandler h : KeyBindingRegistry.handlers) for (ats key : h.keyBindings) if (key.d == n[1]) h.keyDown(EnumSet.of(TickType.CLIENT), key, true, false);
			if (n[1] == 61) mc.u.ab = !mc.u.ab;
			if (mc.n != null) mc.n.a(n[1] == 28 ? '\r' : '\0', n[1]);
		}
		else if (a[0].equals("type"))
		{
			for (char c : line.trim().substring(5).toCharArray()) if (mc.n != null) mc.n.a(c, 0);
		}
		else if (a[0].equals("slot"))
		{
			boolean right = line.contains("right"), shift = line.contains("shift");
			awe.shift = shift;
			try
			{
				Method click = awy.class.getDeclaredMethod("a", we.class, int.class, int.class, int.class);
				click.setAccessible(true);
				click.invoke(mc.n, client.bp.a(n[1]), n[1], right ? 1 : 0, shift ? 1 : 0);
			}
			catch (Exception e) { throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e); }
			finally { awe.shift = false; }
		}
		else if (a[0].equals("button"))
		{
			for (aut button : new ArrayList<aut>(mc.n.i)) if (button.f.equals(line.trim().substring(7))) { mc.n.a(button); break; }
		}
		else if (a[0].equals("mouse"))
		{
			mc.n.a(n[1], n[2], 0);
		}
		else if (a[0].equals("close"))
		{
			if (mc.n != null) client.i();
		}
		else if (a[0].equals("tp"))
		{
			final int dimension = a.length > 4 ? n[4] : player.ar;
			server(new Runnable() { public void run()
			{
				if (dimension != player.ar)
				{
					player.q = world(dimension);
					player.ar = dimension;
					player.f.clear();
					client(new Runnable() { public void run() { client.q = mc.f = new abw(true, dimension); client.ar = dimension; } });
				}
				player.u = n[1] + 0.5;
				player.v = n[2];
				player.w = n[3] + 0.5;
				client(new Runnable() { public void run() { client.u = player.u; client.v = player.v; client.w = player.w; } });
				updateView();
			}});
		}
		else if (a[0].equals("drop"))
		{
			server(new Runnable() { public void run()
			{
				ye held = player.by();
				player.bn.a[player.bn.c] = null;
				if (held != null) player.a(held, false);
			}});
		}
		else if (a[0].equals("tick"))
		{
			for (int i = 0; i < Math.max(1, n.length > 1 ? n[1] : 1); i++) tick();
		}
		else if (a[0].equals("print"))
		{
			out = print();
		}
		else if (!a[0].isEmpty()) out = "unknown command: " + a[0] + "\n";
		pump();
		return out;
	}

	/** The screen as drawn, the overlay's lines and the player's inventory, as the client has them. */
	public String print()
	{
		StringBuilder out = new StringBuilder();
		if (mc.n != null)
		{
			mc.n.a(0, 0, 0F);
			for (String s : mc.n.drawn) out.append("screen: ").append(s).append('\n');
		}
		RenderGameOverlayEvent.Text overlay = new RenderGameOverlayEvent.Text();
		MinecraftForge.EVENT_BUS.post(overlay);
		for (String s : overlay.left) out.append("overlay: ").append(s).append('\n');
		for (int i = 0; i < 40; i++) if (client.bn.a(i) != null) out.append("inventory ").append(i).append(": ").append(client.bn.a(i)).append('\n');
		if (client.bn.o() != null) out.append("cursor: ").append(client.bn.o()).append('\n');
		return out.toString();
	}

	public static void main(String[] args) throws Exception
	{
		Game game = new Game(new File(args.length > 0 ? args[0] : "run"));
		System.out.println("Loaded " + game.log + "; type commands, one a line");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			try { System.out.print(game.run(line)); }
			catch (IllegalArgumentException e) { System.out.println("error: " + e.getMessage()); }
		}
	}
}
