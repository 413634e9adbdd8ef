// Part of the stand-in host: stands in for the game's player: inventory, abilities, food, cooldowns,
// open menu, experience level, game profile and messages (chat / action bar go to a sink the runtime prints).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Where chat and action-bar text to a player goes; the runtime replaces it to print. */
    public interface MessageSink {
        void message(Player player, Component message, boolean actionBar);
    }

    public static MessageSink messageSink = (player, message, actionBar) ->
            System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final AbstractContainerMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public AbstractContainerMenu f_36096_;
    private AbstractContainerMenu lastMenu;
    public int experienceLevel;
    public int f_36078_;
    private int lastLevel;
    public float experienceProgress;
    public int totalExperience;
    protected GameType gameType = GameType.SURVIVAL;

    /** A player with the stand-in's default profile. */
    protected Player(Level level) {
        this(level, new GameProfile(java.util.UUID.nameUUIDFromBytes("Player".getBytes()), "Player"));
    }

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        getAttributes().add(Attributes.ATTACK_SPEED);
        getAttributes().add(Attributes.ENTITY_INTERACTION_RANGE);
        getAttributes().add(Attributes.BLOCK_INTERACTION_RANGE);
        getAttributes().add(Attributes.MINING_EFFICIENCY);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
        // The game's inventoryMenu is an InventoryMenu with crafting, armor, main and offhand
        // slots; this one has no slots, always stays valid, and shift-clicking moves nothing.
        this.inventoryMenu = new AbstractContainerMenu(null, 0) {
            @Override
            public boolean m_6875_(Player player) {
                return true;
            }

            @Override
            public ItemStack m_7648_(Player player, int index) {
                return ItemStack.EMPTY;
            }
        };
        this.containerMenu = this.f_36096_ = this.lastMenu = inventoryMenu;
    }

    /** Keeps SRG-named field copies (menu, level) in step with the mapped ones. */
    @Override
    protected void syncAliases() {
        super.syncAliases();
        if (abilities != null) abilities.sync();
        // If code wrote the SRG field since the last sync, that value wins even when the mapped
        // field also changed. Experience level below follows the same rule.
        if (f_36096_ != lastMenu) containerMenu = f_36096_;
        f_36096_ = lastMenu = containerMenu;
        if (f_36078_ != lastLevel) experienceLevel = f_36078_;
        f_36078_ = lastLevel = experienceLevel;
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public GameProfile m_36316_() { return getGameProfile(); }

    @Override
    protected Component getTypeName() {
        return Component.literal(gameProfile.getName());
    }

    public Inventory getInventory() { return inventory; }
    public Inventory m_150109_() { return getInventory(); }

    public Abilities getAbilities() {
        abilities.sync();
        return abilities;
    }

    public Abilities m_150110_() { return getAbilities(); }

    /** The abilities changed; a server player tells its client. */
    public void onUpdateAbilities() {
        abilities.sync();
    }


    public FoodData getFoodData() { return foodData; }
    public FoodData m_36324_() { return getFoodData(); }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public ItemCooldowns m_36335_() { return getCooldowns(); }

    public GameType gameMode() { return gameType; }

    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public boolean m_7500_() { return isCreative(); }

    @Override
    public boolean isSpectator() { return gameType == GameType.SPECTATOR; }

    public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }
    public double entityInteractionRange() { return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE); }

    // ---- experience ------------------------------------------------------------------------

    public void giveExperienceLevels(int levels) {
        syncAliases();
        // Levels are clamped at 0 and progress is cleared, but unlike the game, totalExperience is
        // left as it was when the level drops to zero.
        experienceLevel = Math.max(0, experienceLevel + levels);
        if (experienceLevel == 0) experienceProgress = 0;
        syncAliases();
    }

    public void m_6749_(int levels) { giveExperienceLevels(levels); }

    // ---- messages --------------------------------------------------------------------------

    public void displayClientMessage(Component message, boolean actionBar) {
        messageSink.message(this, message, actionBar);
    }

    public void m_5661_(Component message, boolean actionBar) { displayClientMessage(message, actionBar); }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
    public void m_213846_(Component message) { sendSystemMessage(message); }

    // ---- items -----------------------------------------------------------------------------

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** Adds the stack to the inventory; true when all of it went in. */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public boolean m_36356_(ItemStack stack) { return addItem(stack); }

    /** Throws the stack into the world in front of the player. */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // The throwRandomly flag is ignored: the item always flies straight along the look at 0.3,
        // without the game's random spread.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        item.setDeltaMovement(getLookAngle().scale(0.3));
        if (!level().isClientSide()) level().addFreshEntity(item);
        return item;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) { return drop(stack, throwRandomly); }

    // ---- menus -----------------------------------------------------------------------------

    public void closeContainer() {
        syncAliases();
        if (containerMenu != inventoryMenu) containerMenu.removed(this);
        containerMenu = inventoryMenu;
        syncAliases();
    }

    public void m_6915_() { closeContainer(); }

    // ---- damage / tick ---------------------------------------------------------------------

    @Override
    protected boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || getAbilities().invulnerable || isSpectator();
    }

    @Override
    protected double getDefaultGravity() {
        return getAbilities().flying ? 0.0 : super.getDefaultGravity();
    }

    @Override
    public void tick() {
        // Unlike the game's player tick, food data is never ticked, so hunger and natural
        // regeneration stay fixed.
        syncAliases();
        super.tick();
        cooldowns.tick();
        if (getAbilities().flying) fallDistance = 0;
        syncAliases();
    }

    @Override
    public String toString() {
        return "Player[" + gameProfile.getName() + "]";
    }
}
