package net.pelvalin.block;

import java.util.List;

import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Market stall. A click opens the shop (Marketgeneral); holding the modifier or a market ticket,
 * or sneaking in creative, opens the listing screen (Marketconfig) instead. Both menus receive
 * the position, the offers (index, stack, price, level, seller) and whether the player is an
 * admin (modifier in hand or creative).
 */
public class MarketBlock extends Block implements EntityBlock {
    public MarketBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2f, 10f).m_60953_(s -> 10));
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        if (entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof MarketBlockEntity market) {
            Item held = player.m_21205_().m_41720_();
            boolean admin = held == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get() || player.m_150110_().f_35937_;
            boolean config = held == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get() || held == BlockEffectCoreItems.MARKET_TICKET.get()
                    || (player.m_150110_().f_35937_ && player.m_6144_());
            List<MarketBlockEntity.MarketOffer> offers = market.getOffers();
            if (config) {
                ForgeMenuHelper.openBlockMenu(player, pos, Component.m_237113_("Marketconfig"), buf -> writeOffers(buf, offers, admin), MarketconfigMenu::new);
            } else {
                ForgeMenuHelper.openBlockMenu(player, pos, Component.m_237113_("Marketgeneral"), buf -> writeOffers(buf, offers, admin), MarketgeneralMenu::new);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Written after the position, in the order both market menus read it. The index is the
     * offer's place in the block entity's list, which removal messages refer to.
     */
    private static void writeOffers(FriendlyByteBuf buf, List<MarketBlockEntity.MarketOffer> offers, boolean admin) {
        buf.writeInt(offers.size());
        for (int i = 0; i < offers.size(); i++) {
            MarketBlockEntity.MarketOffer offer = offers.get(i);
            buf.writeInt(i);
            buf.m_130055_(offer.stack());
            buf.writeDouble(offer.price());
            buf.writeInt(offer.requiredLevel());
            buf.m_130070_(offer.seller());
        }
        buf.writeBoolean(admin);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MarketBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
