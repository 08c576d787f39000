/*
 * Builds a byte payload with DataOutputStream, starting with the action string, and sends it as an
 * ea packet on a named channel. CustomPacketReader reads the same bytes back with DataInputStream.
 * Nothing in the bytes marks a value's type, so reads must follow the writer's order and types
 * exactly. Write methods return this so calls chain.
 */
package brad16840.common;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.by;
import unnamed.ea;
import unnamed.ye;

/**
 * A custom payload: the action's name, then the values in the order they were written.
 */
public class CustomPacket
{
	/**
	 * Every write goes through data into bytes. Sending takes a copy with toByteArray, so the same
	 * packet can be sent more than once.
	 */
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream data = new DataOutputStream(bytes);

	public CustomPacket(String action) throws IOException
	{
		// The action is always the first value, so a reader starts with readString.
		write(action);
	}

	public CustomPacket write(int value) throws IOException
	{
		data.writeInt(value);
		return this;
	}

	public CustomPacket write(String value) throws IOException
	{
		// writeUTF puts a two-byte length prefix in front and throws UTFDataFormatException when
		// the encoded string exceeds 65535 bytes.
		data.writeUTF(value);
		return this;
	}

	public CustomPacket write(boolean value) throws IOException
	{
		data.writeBoolean(value);
		return this;
	}

	public CustomPacket write(BlockPos pos) throws IOException
	{
		// Written as x, y, z, the same order readBlockPos uses.
		return write(pos.x).write(pos.y).write(pos.z);
	}

	public CustomPacket write(ye stack) throws IOException
	{
		// A presence flag comes first; a null stack writes only false.
		data.writeBoolean(stack != null);
		if (stack == null) return this;
		byte[] tag = by.a(stack.b(new by()));
		// The length prefix lets the reader allocate exactly that many bytes and read them with
		// readFully.
		data.writeInt(tag.length);
		data.write(tag);
		return this;
	}

	public void sendToServer(String channel)
	{
		PacketDispatcher.sendPacketToServer(new ea(channel, bytes.toByteArray()));
	}

	public void sendToPlayer(String channel, Player player)
	{
		PacketDispatcher.sendPacketToPlayer(new ea(channel, bytes.toByteArray()), player);
	}

	public static CustomPacketReader read(byte[] data)
	{
		return new CustomPacketReader(data);
	}

	public static class CustomPacketReader
	{
		private DataInputStream data;

		public CustomPacketReader(byte[] bytes)
		{
			data = new DataInputStream(new ByteArrayInputStream(bytes));
		}

		public String readString() throws IOException
		{
			return data.readUTF();
		}

		public int readInt() throws IOException
		{
			return data.readInt();
		}

		public boolean readBoolean() throws IOException
		{
			return data.readBoolean();
		}

		public BlockPos readBlockPos() throws IOException
		{
			// Java evaluates arguments left to right, so x, y and z are read in the order they
			// were written.
			return new BlockPos(readInt(), readInt(), readInt());
		}

		public ye readItemStack() throws IOException
		{
			if (!data.readBoolean()) return null;
			byte[] tag = new byte[data.readInt()];
			// readFully throws EOFException when fewer bytes remain than the prefix promised.
			data.readFully(tag);
			return ye.a(by.a(tag));
		}
	}
}
