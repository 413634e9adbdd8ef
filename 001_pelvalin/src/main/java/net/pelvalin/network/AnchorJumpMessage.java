package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Jump key event sent to the server; eventType 0 launches a player standing on an anchor block.
 * The key handler also runs pressAction on the client at once, since the client moves its own
 * player.
 */
@EventBusSubscriber
public record AnchorJumpMessage(int eventType, int pressedms) implements CustomPacketPayload {

	public static final Type<AnchorJumpMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "key_anchor_jump"));
	/** Scale from the anchor's stored values to blocks per tick. */
	private static final double SPEED_SCALE = 0.1;

	public static final StreamCodec<RegistryFriendlyByteBuf, AnchorJumpMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, AnchorJumpMessage message) -> {
				buffer.writeInt(message.eventType);
				buffer.writeInt(message.pressedms);
			},
			(RegistryFriendlyByteBuf buffer) -> new AnchorJumpMessage(buffer.readInt(), buffer.readInt()));

	public Type<AnchorJumpMessage> type() {
		return TYPE;
	}

	public static void handleData(final AnchorJumpMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Standing on an anchor, the jump throws the player along its look direction by the anchor's
	 * "propv" (horizontal) and up by its "propy" (vertical), both set in the anchor's menu.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null) {
			return;
		}
		Level world = entity.level();
		if (!world.hasChunkAt(entity.blockPosition())) {
			return;
		}
		if (type != 0) {
			return;
		}
		BlockPos below = entity.getOnPos();
		if (!world.getBlockState(below).is(BlockEffectModBlocks.ANCHOR.get())) {
			return;
		}
		BlockEntity anchor = world.getBlockEntity(below);
		if (anchor == null) {
			return;
		}
		double horizontal = anchor.getPersistentData().getDoubleOr("propv", 0) * SPEED_SCALE;
		double vertical = anchor.getPersistentData().getDoubleOr("propy", 0) * SPEED_SCALE;
		Vec3 look = entity.getLookAngle();
		Vec3 flat = new Vec3(look.x, 0, look.z);
		if (flat.lengthSqr() > 1.0E-6) {
			flat = flat.normalize().scale(horizontal);
		}
		Vec3 motion = entity.getDeltaMovement();
		entity.setDeltaMovement(motion.x + flat.x, Math.max(motion.y, vertical), motion.z + flat.z);
		entity.fallDistance = 0;
		entity.hurtMarked = true;
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handleData((AnchorJumpMessage) message, context));
	}
}
