/*
 * Builds and dispatches the mod's custom packets. Senders chain `CustomPacket` writes and route
 * any `IOException` to `handleException`; `onPacketData` filters by channel, and `handlePacket`
 * reads a leading type string and branches on it. Opening a nested item is a three-step exchange.
 * `inventoryIdRequest`, sent to the server, assigns identifiers to the listed slots.
 * `inventoryIdResponse`, sent back to the player, applies them and opens the item.
 * `inventoryIdFinished`, sent to the server again, repeats the open there, comparing stack sizes
 * so both `ContainerStack` instances stay in step. Every reader must consume fields in exactly the
 * order its writer wrote them.
 */
package brad16840.common;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.cm;
import unnamed.ea;
import unnamed.mo;
import unnamed.uf;
import unnamed.ye;

public class PacketHandler implements IPacketHandler {

    /**
     * The sender methods swallow the exception after this, so a failed send leaves only this log
     * line and the stack trace.
     */
    public static void handleException(IOException e) {
        Logger.logger.severe("Exception in PacketHandler: "+e.toString());
        e.printStackTrace();
    }

    public static void sendInventoryIdRequestPacket(String channel, String parentGuid, ArrayList<Integer> indices, int slotToOpen, int stackToOpenIn) {
        try {
            CustomPacket packet = new CustomPacket("inventoryIdRequest");
            // Layout: `parentGuid`, index count, each index, then `slotToOpen` and
            // `stackToOpenIn`.
            packet.write(parentGuid);
            packet.write(indices.size());
            for (int i = 0; i < indices.size(); i++) packet.write(indices.get(i).intValue());
            packet.write(slotToOpen).write(stackToOpenIn);
            packet.sendToServer(channel);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    private static void handleInventoryIdRequestPacket(uf player, String channel, CustomPacket.CustomPacketReader reader) throws IOException {

        String parentGuid = reader.readString();

        // Any open `ContainerStack` is saved before the parent is resolved. The guid "none" means
        // the player's `bn` inventory, and an unresolvable guid ends the request with no reply.
        if (player.bp instanceof ContainerStack) ((ContainerStack)player.bp).saveInventories(player);
        mo inventory = player.bn;
        if (!parentGuid.equals("none")) inventory = ItemStackInventory.findAndCreateInventory(player, parentGuid);
        if (inventory == null) return;

        ContainerStack container = null;
        if (player.bp instanceof ContainerStack) {
            container = (ContainerStack)player.bp;
            container.b();
        }

        int length = reader.readInt();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        ArrayList<String> ids = new ArrayList<String>();

        for (int i = 0; i < length; i++) {
            int index;
            // A list cut short ends the handler without sending any response.
            try { index = reader.readInt(); } catch (IOException e) { return; }

            // Indices for which `requestInventoryIdentifier` returns null are dropped, so the
            // reply count can be smaller. E.g. a request for [2,5,7] with 5 returning null replies
            // with count 2 and the pairs (2,id) and (7,id).
            String id = Common.requestInventoryIdentifier(inventory, index);
            if (id != null) {
                indices.add(index);
                ids.add(id);
            }
        }
        if (inventory instanceof ItemStackInventory) ((ItemStackInventory) inventory).saveInventory();
        if (container != null) container.detectAndIgnoreChanges();

        CustomPacket packet = new CustomPacket("inventoryIdResponse");
        packet.write(parentGuid);
        packet.write(indices.size());
        for (int i = 0; i < indices.size(); i++) {
            packet.write(indices.get(i).intValue());
            packet.write(ids.get(i));
        }

        // The trailing `slotToOpen` and `stackToOpenIn` are read last, matching the request
        // layout, and echoed unchanged.
        packet.write(reader.readInt());
        packet.write(reader.readInt());

        packet.sendToPlayer(channel, player);
        // The open stack is refreshed only after the response has been sent.
        if (container != null) container.refreshInventories(player);

    }

    private static void handleInventoryIdResponsePacket(uf player, String channel, CustomPacket.CustomPacketReader reader) throws IOException {

        String parentGuid = reader.readString();

        if (player.bp instanceof ContainerStack) ((ContainerStack)player.bp).saveInventories(player);
        mo inventory = player.bn;
        if (!parentGuid.equals("none")) inventory = ItemStackInventory.findAndCreateInventory(player, parentGuid);
        if (inventory == null) return;

        int length = reader.readInt();

        for (int i = 0; i < length; i++) {
            int index = reader.readInt();
            // Each index/identifier pair is applied in the order received; a short packet throws
            // out to `onPacketData`.
            Common.setInventoryIdentifier(inventory, index, reader.readString());
        }

        int slotToOpen = reader.readInt();
        int stackToOpenIn = reader.readInt();

        // A negative `slotToOpen` means identifiers only, with nothing opened.
        if (slotToOpen >= 0) {
            ye stack = inventory.a(slotToOpen);
            if (stack != null && stack.b() instanceof UniqueItem.OpenableItem) {
                // With `stackToOpenIn` -1 the item opens directly and the finished packet carries
                // no sizes; otherwise its container is built and added into the open
                // `ContainerStack`.
                if (stackToOpenIn == -1) {
                    ((UniqueItem.OpenableItem)stack.b()).open(player, stack, player.q);
                    new CustomPacket("inventoryIdFinished").write(parentGuid).write(slotToOpen).write(stackToOpenIn).sendToServer(channel);
                }
                else {
                    StackableContainer c = ((UniqueItem.OpenableItem)stack.b()).openContainer(player, UniqueItem.findInventoryContaining(player, UniqueItem.getIdentifier(stack)), stack, stackToOpenIn);
                    if (c != null && player.bp instanceof ContainerStack) {
                        ContainerStack container = (ContainerStack)player.bp;
                        // If the refresh fails, the handler returns without saving or sending, so
                        // the server never adds the container.
                        if (!container.refreshInventories(player)) return;
                        CustomPacket packet = new CustomPacket("inventoryIdFinished").write(parentGuid).write(slotToOpen).write(stackToOpenIn);
                        // Payload after the three echoed fields: the stack count, each stack's
                        // size before `addContainer`, then each size after. E.g. two stacks of
                        // sizes 1 and 2, adding to stack 1, give 2, 1, 2, 1, 3.
                        packet.write(container.stacks.length);
                        for (int i = 0; i < container.stacks.length; i++) {
                            packet.write(container.stacks[i].size());
                        }
                        container.addContainer(player, ((UniqueItem.OpenableItem)stack.b()).getPreferredStack(container, stackToOpenIn), c);
                        for (int i = 0; i < container.stacks.length; i++) {
                            packet.write(container.stacks[i].size());
                        }
                        packet.sendToServer(channel);
                    }
                }
            }
        }
        // A nested inventory is saved after its identifiers were set and any open attempt was
        // made.
        if (inventory instanceof ItemStackInventory) ((ItemStackInventory) inventory).saveInventory();
    }

    private static void handleInventoryIdFinishedPacket(uf player, String channel, CustomPacket.CustomPacketReader reader) throws IOException {
        String parentGuid = reader.readString();

        mo inventory = player.bn;
        if (!parentGuid.equals("none")) inventory = ItemStackInventory.findAndCreateInventory(player, parentGuid);
        if (inventory == null) return;

        int slotToOpen = reader.readInt();
        int stackToOpenIn = reader.readInt();

        if (slotToOpen >= 0) {
            ye stack = inventory.a(slotToOpen);
            if (stack != null && stack.b() instanceof UniqueItem.OpenableItem) {
                if (stackToOpenIn == -1) {
                    ((UniqueItem.OpenableItem)stack.b()).open(player, stack, player.q);
                }
                else {
                    StackableContainer c = ((UniqueItem.OpenableItem)stack.b()).openContainer(player, UniqueItem.findInventoryContaining(player, UniqueItem.getIdentifier(stack)), stack, stackToOpenIn);
                    if (c != null && player.bp instanceof ContainerStack) {
                        ContainerStack container = (ContainerStack)player.bp;
                        // A different stack count is treated as out of sync: the player gets a
                        // `playerLog` message and `player.i()` is called.
                        if (reader.readInt() != container.stacks.length) {
                            Logger.sendLogToPlayer(player, "Whoops. Your container was out of sync with the server so has been closed");
                            player.i();
                            return;
                        }

                        boolean wasTheSame = true;
                        // Every "before" size is read even after a mismatch, so the reader reaches
                        // the "after" list; the container is added only if all of them matched.
                        for (int i = 0; i < container.stacks.length; i++) if (container.stacks[i].size() != reader.readInt()) wasTheSame = false;
                        if (wasTheSame) {
                            container.addContainer(player, ((UniqueItem.OpenableItem)stack.b()).getPreferredStack(container, stackToOpenIn), c);
                        }
                        // Any difference from the client's "after" sizes ends in the same
                        // out-of-sync handling.
                        for (int i = 0; i < container.stacks.length; i++) {
                            if (container.stacks[i].size() != reader.readInt()) {
                                Logger.sendLogToPlayer(player, "Whoops. Your container was out of sync with the server so has been closed");
                                player.i();
                                return;
                            }
                        }
                    }
                    else {
                        // Reached when `openContainer` returns null or no `ContainerStack` is
                        // open, which is also handled as out of sync.
                        Logger.sendLogToPlayer(player, "Whoops. Your container was out of sync with the server so has been closed");
                        player.i();
                    }
                }
            }
        }
    }

    public static void sendRightClick(String channel, int slot, int mouseClick, boolean holdingShift) {
        try {
            new CustomPacket("overriddenRightClick").write(slot).write(mouseClick).write(holdingShift).sendToServer(channel);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    public static void sendCloseContainerPacket(String channel, int stackId) {
        try {
            new CustomPacket("closeContainer").write(stackId).sendToServer(channel);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    public static void sendLogToPlayer(String channel, uf player, String message) {
        try {
            new CustomPacket("playerLog").write(message).sendToPlayer(channel, player);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    public static void sendOpenChestContainerPacket(String channel, BlockPos pos) {
        try {
            new CustomPacket("openChestContainer").write(pos).sendToServer(channel);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    public static void sendOpenFromClientRequest(String channel, String uuid) {
        try {
            new CustomPacket("openFromClient").write(uuid).sendToServer(channel);
        }
        catch (IOException e) {
            handleException(e);
        }
    }

    @Override
    public void onPacketData(cm manager,
            ea packet, Player player) {

        // Packets on any other channel are ignored.
        if (packet.a.equals(Common.channel)) {

            try { handlePacket(packet, player); }
            catch (IOException e) { PacketHandler.handleException(e); }

        }
    }

    private void handlePacket(ea packet, Player forgePlayer) throws IOException {

        // The cast assumes every FML `Player` here is a `uf`.
        uf player = (uf)forgePlayer;
        CustomPacket.CustomPacketReader reader = CustomPacket.read(packet.c);
        String type = reader.readString();

        if (type.equals("playerLog")) {

            Logger.log(player, reader.readString());

        }
        else if (type.equals("closeContainer")) {
			
			// The stack id is read only when a `ContainerStack` is open; otherwise the packet is
			// ignored.
			if (player.bp instanceof ContainerStack) ((ContainerStack)player.bp).closeContainer(player, reader.readInt());
			
        }
        else if (type.equals("overriddenRightClick")) {
			
			// Arguments are read left to right as slot, mouseClick and holdingShift, matching
			// `sendRightClick`. A false return is handled as out of sync.
			if (player.bp instanceof ContainerStack && !((ContainerStack)player.bp).overrideRightClick(reader.readInt(), reader.readInt(), reader.readBoolean(), player)) {
				Logger.sendLogToPlayer(player, "Whoops. Your container was out of sync with the server so has been closed");
				player.i();
			}
			
        }
        else if (type.equals("openFromClient")) {

            String id = reader.readString();
            // The id "inventory" opens gui 1 at the player's position, truncated to ints.
            if (id.equals("inventory")) {
                player.openGui(Common.instance, 1, player.q, (int)player.u, (int)player.v, (int)player.w);
                return;
            }
            // Other ids are looked up with `findItem`; a missing or non-openable item is silently
            // ignored.
            ye stack = UniqueItem.findItem(player, id);
            if (stack == null || !(stack.b() instanceof UniqueItem.OpenableItem)) return;
            ((UniqueItem.OpenableItem)stack.b()).open(player, stack, player.q);

        }
        else if (type.equals("openChestContainer")) {
            BlockPos pos = reader.readBlockPos();
            double dx = pos.x + 0.5D - player.u;
            double dy = pos.y + 0.5D - player.v;
            double dz = pos.z + 0.5D - player.w;
            // Squared distance from the block centre, limited to 64 (8 blocks). E.g. block
            // (10,64,10) and player (16.5,64.5,10.5) give 36, so the gui opens.
            if (dx * dx + dy * dy + dz * dz > 64.0D) return;
            player.openGui(Common.instance, 0, player.q, pos.x, pos.y, pos.z);
        }
        else if (type.equals("inventoryIdRequest")) {
            // `packet.a`, the channel the packet came on, is passed so replies use the same
            // channel.
            handleInventoryIdRequestPacket(player, packet.a, reader);
        }
        else if (type.equals("inventoryIdResponse")) {
            handleInventoryIdResponsePacket(player, packet.a, reader);
        }
        else if (type.equals("inventoryIdFinished")) {
            handleInventoryIdFinishedPacket(player, packet.a, reader);
        }

    }
}
