/*
 * Each call advances the passive mode of an orb stack, which is kept in the tag keys index, active
 * and tickcount. REGorbepicRightclickedProcedure sets index and active together on a sneaking
 * click. The next call that sees index zeroes tickcount, clears index and costs one point of
 * durability. While the mode is active and the stack is damaged, each call awards an advancement,
 * keeps the binding curse on, renews a short MobEffects.f_19605_ effect and counts up, chiming and
 * resetting at 1200. Otherwise the curse is stripped, and an active but undamaged stack is
 * switched off.
 */
package net.pelvalin.procedures;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class REGorbepicItemInInventoryTickProcedure {

        public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {

                if (entity == null)
                        return;

                // freshly activated: reset the counter and pay one point of durability
                if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index") == true) {
                        {
                                String _tagName = "tickcount";
                                double _tagValue = 0;
                                // Each write copies the current tag, or starts an empty one, puts
                                // the single key and sets the whole tag back, so a stack with no
                                // tag gains one here.
                                CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                _nbtTag.m_128347_(_tagName, _tagValue);
                                itemstack.m_41751_(_nbtTag);
                        }

                        {
                                // Clearing index makes this block run once per activation. Without
                                // it, every call would zero tickcount and cost durability.
                                String _tagName = "index";
                                boolean _tagValue = false;
                                CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                _nbtTag.m_128379_(_tagName, _tagValue);
                                itemstack.m_41751_(_nbtTag);
                        }

                        // This damage comes before the active check below, which needs a damage
                        // value above zero. On a fresh stack, this damage is what can let the
                        // active branch run in the same call.
                        if (world instanceof ServerLevel _level)
                                itemstack.m_41622_(1, (LivingEntity) entity, _entityi -> {
                                });
                }

                // A stack without this tag reads active as false and falls to the final else,
                // which strips the curse on every such call.
                if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active") == true) {
                        // With a damage value of 0, the else branch below turns the mode off
                        // instead of running it.
                        if (itemstack.m_41773_() > 0) {

                                if (entity instanceof ServerPlayer _player) {
                                        // When this advancement exists and is unfinished, all its
                                        // remaining criteria are awarded. Later calls skip the
                                        // loop.
                                        Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:healthboosted"));
                                        if (_adv != null) {
                                                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                                if (!_ap.m_8193_()) {
                                                        for (String criteria : _ap.m_8219_())
                                                                _player.m_8960_().m_135988_(_adv, criteria);
                                                }
                                        }
                                }

                                // the binding curse marks the orb while it is active, as in the other epic orbs
                                if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
                                        itemstack.m_41663_(Enchantments.f_44975_, 1);

                                // 20 ticks at amplifier 0 is one second of level I, renewed by
                                // each active call, so the effect lapses soon after the calls
                                // stop.
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20, 0, false, false));
                                {
                                        String _tagName = "tickcount";
                                        double _tagValue = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") + 1;
                                        CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                        _nbtTag.m_128347_(_tagName, _tagValue);
                                        itemstack.m_41751_(_nbtTag);
                                }

                                // Exact equality fires once per cycle. After the reset the count
                                // goes 1, 2, and so on; the call that reaches 1200 chimes and
                                // writes 0, and the next call writes 1 again.
                                if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") == 1200) {
                                        if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                        // Volume 0.2 and pitch 1.5 make the chime quiet and
                                                        // high.
                                                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                                                BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")),
                                                                SoundSource.NEUTRAL, (float) 0.2, 1.5f);
                                                } else {
                                                        _level.m_7785_(x, y, z,
                                                                BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")),
                                                                SoundSource.NEUTRAL, (float) 0.2, 1.5f, false);
                                                }
                                        }
                                        {
                                                String _tagName = "tickcount";
                                                double _tagValue = 0;
                                                CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                                _nbtTag.m_128347_(_tagName, _tagValue);
                                                itemstack.m_41751_(_nbtTag);
                                        }

                                        // Minecraft.m_91087_() exists only on the client, so this
                                        // call is guarded by the level's client-side check.
                                        if (world.m_5776_()) {
                                                Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                                        }
                                }
                            } else {
                    // Active but undamaged: the enchantment map is read, the binding curse entry
                    // is removed, the rest is written back, and then active is cleared.
                    Map<Enchantment, Integer> beEnchants = EnchantmentHelper.m_44831_(itemstack);
                    beEnchants.remove(Enchantments.f_44975_);
                    EnchantmentHelper.m_44865_(beEnchants, itemstack);
                    {
                        String _tagName = "active";
                        boolean _tagValue = false;
                        CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                        _nbtTag.m_128379_(_tagName, _tagValue);
                        itemstack.m_41751_(_nbtTag);
                    }
                }
            } else {
                // Not active: the curse entry is removed and the map written back on every call.
                Map<Enchantment, Integer> beEnchants = EnchantmentHelper.m_44831_(itemstack);
                beEnchants.remove(Enchantments.f_44975_);
                EnchantmentHelper.m_44865_(beEnchants, itemstack);
            }
    }
}
