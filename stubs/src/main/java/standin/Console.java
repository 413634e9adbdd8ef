// Part of the stand-in host: the console. It reads one command a line and drives the integrated game the way a
// player would; what happens (chat, action bar, titles, sounds, screens, errors) is printed as it happens.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Reads commands one per line, skips blank lines and lines starting with #, echoes each one with
 * "> " and runs it through execute against the shared Game. A failure inside a command is caught
 * and printed as an [error] line, so only quit or the end of input stops the loop. After every
 * command, a change in the open screen is reported. A line starting with / is sent to the server's
 * command dispatcher as the player.
 */
public final class Console {
    private final Game game;
    private final PrintStream out;
    private Screen lastScreen;

    public Console(Game game, PrintStream out) {
        this.game = game;
        this.out = out;
    }

    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            if (!execute(line)) break;
            out.flush();
        }
    }

    /** Runs one command line; false after quit. */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "tp" -> {
                    game.player.teleportTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    game.player.resetFallDistance();
                    game.syncToClient();
                }
                case "give" -> give(a);
                case "select" -> {
                    int slot = Integer.parseInt(a[1]);
                    if (slot < 0 || slot > 8) throw new IllegalArgumentException("slot is 0..8");
                    game.player.getInventory().selected = slot;
                    game.syncToClient();
                    out.println("[select] " + slot + ": " + stack(game.player.getMainHandItem()));
                }
                case "setblock" -> {
                    BlockPos pos = pos(a, 1);
                    // The state text is cut from the raw line, starting at the fourth argument, so
                    // the bracketed properties keep any spaces, as in "setblock 1 2 3
                    // minecraft:oak_log[axis=x]".
                    BlockState state = parseState(line.substring(line.indexOf(a[4], line.indexOf(a[3]) + a[3].length())).trim());
                    game.guarded("setblock", () -> game.level.setBlockAndUpdate(pos, state));
                    out.println("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " = " + game.level.getBlockState(pos));
                }
                case "block" -> block(pos(a, 1));
                case "use" -> out.println("[use] " + game.use());
                case "useon" -> {
                    Direction face = a.length > 4 ? Direction.byName(a[4]) : Direction.UP;
                    if (face == null) throw new IllegalArgumentException("face is one of down up north south west east");
                    InteractionResult r = game.useOn(pos(a, 1), face);
                    out.println("[useon] " + r);
                }
                case "break" -> out.println("[break] " + (game.breakBlock(pos(a, 1)) ? "broken" : "not broken"));
                case "summon" -> {
                    ResourceLocation id = id(a[1]);
                    if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) throw new IllegalArgumentException("no entity " + a[1]);
                    Entity e = BuiltInRegistries.ENTITY_TYPE.getValue(id).create(game.level);
                    if (e == null) throw new IllegalArgumentException(a[1] + " can't be summoned");
                    e.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    game.level.addFreshEntity(e);
                    out.println("[summon] " + id + " at " + a[2] + " " + a[3] + " " + a[4]);
                }
                case "equip" -> equip();
                case "attack" -> {
                    game.attack();
                    out.println("[attack] done");
                }
                case "jump" -> out.println("[jump] " + (game.jump() ? "jumped" : "no jump (not on the ground, or cancelled)"));
                case "sneak" -> {
                    boolean on = a[1].equalsIgnoreCase("on");
                    game.player.setShiftKeyDown(on);
                    game.localPlayer.setShiftKeyDown(on);
                    out.println("[sneak] " + (on ? "on" : "off"));
                }
                case "gamemode" -> {
                    GameType t = GameType.valueOf(a[1].toUpperCase(Locale.ROOT));
                    game.setGameMode(t);
                    out.println("[gamemode] " + t.getName());
                }
                case "effect" -> effect(a);
                case "key" -> key(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "screen" -> screen();
                case "click" -> click(Integer.parseInt(a[1]));
                case "slot" -> slot(Integer.parseInt(a[1]));
                // Removes "type", the widget number and at most one space, so any further leading
                // spaces stay in the typed text.
                case "type" -> type(Integer.parseInt(a[1]), line.replaceFirst("^\\s*type\\s+\\S+\\s?", ""));
                case "close" -> close();
                case "player" -> player();
                default -> {
                    // a line typed as in chat: the player runs it as a server command
                    if (a[0].startsWith("/")) {
                        if (game.server.getCommands().performPrefixedCommand(game.player.createCommandSourceStack(), line.trim()) == 0)
                            out.println("[error] " + a[0] + ": not run");
                    } else out.println("[error] unknown command " + a[0]
                            + " (tick tp give select setblock block use useon break attack summon equip jump sneak gamemode effect key screen click slot type close player quit, /<server command>)");
                }
            }
        } catch (Throwable t) {
            out.println("[error] " + a[0] + ": " + Launcher.describe(t));
        }
        screenChanged();
        return true;
    }

    private void screenChanged() {
        Screen s = game.mc.screen;
        if (s == lastScreen) return;
        if (s == null) out.println("[screen] closed");
        else out.println("[screen] opened " + s.getClass().getSimpleName() + " \"" + s.getTitle().getString() + "\"");
        lastScreen = s;
    }

    /**
     * Each coordinate is floored, not truncated, so "-0.5" gives block -1 rather than 0.
     */
    private static BlockPos pos(String[] a, int i) {
        return new BlockPos((int) Math.floor(Double.parseDouble(a[i])), (int) Math.floor(Double.parseDouble(a[i + 1])), (int) Math.floor(Double.parseDouble(a[i + 2])));
    }

    private static ResourceLocation id(String s) {
        return s.contains(":") ? new ResourceLocation(s) : ResourceLocation.withDefaultNamespace(s);
    }

    private void give(String[] a) {
        Item item = BuiltInRegistries.ITEM.getValue(id(a[1]));
        if (item == null || !BuiltInRegistries.ITEM.containsKey(id(a[1]))) throw new IllegalArgumentException("no item " + a[1]);
        int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
        Inventory inv = game.player.getInventory();
        // Unlike vanilla /give, which adds the items to the inventory, this overwrites the
        // selected hotbar slot and discards what was there. The count is not capped at the stack
        // size.
        inv.items.set(inv.selected, new ItemStack(item, count));
        game.syncToClient();
        out.println("[give] " + stack(inv.getSelected()) + " in slot " + inv.selected);
    }

    /** The held stack goes into the armour slot its item names, swapping with what is worn there (as dragging it onto that slot does). */
    private void equip() {
        ItemStack held = game.player.getMainHandItem();
        EquipmentSlot slot = held.getItem() instanceof ArmorItem a ? a.getEquipmentSlot() : held.getItem().properties().armorSlot;
        if (held.isEmpty() || slot == null) throw new IllegalArgumentException(stack(held) + " is not worn");
        ItemStack worn = game.player.getItemBySlot(slot);
        game.player.setItemSlot(slot, held);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, worn);
        game.syncToClient();
        out.println("[equip] " + stack(held) + " worn in " + slot.name().toLowerCase(Locale.ROOT) + " (armor" + slot.getIndex() + ")");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState parseState(String text) {
        String name = text, props = null;
        int b = text.indexOf('[');
        if (b >= 0) {
            name = text.substring(0, b);
            props = text.substring(b + 1, text.lastIndexOf(']'));
        }
        if (!BuiltInRegistries.BLOCK.containsKey(id(name))) throw new IllegalArgumentException("no block " + name);
        Block block = BuiltInRegistries.BLOCK.getValue(id(name));
        BlockState state = block.defaultBlockState();
        if (props != null && !props.isBlank()) {
            for (String kv : props.split(",")) {
                String[] p = kv.split("=", 2);
                Property prop = block.getStateDefinition().getProperty(p[0].trim());
                if (prop == null) throw new IllegalArgumentException(name + " has no property " + p[0]);
                Optional v = prop.getValue(p[1].trim());
                if (v.isEmpty()) throw new IllegalArgumentException("bad value " + p[1] + " for " + p[0]);
                state = state.setValue(prop, (Comparable) v.get());
            }
        }
        return state;
    }

    private void block(BlockPos pos) {
        out.println("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " = " + game.level.getBlockState(pos));
        BlockEntity be = game.level.getBlockEntity(pos);
        if (be != null) out.println("[block] block entity " + be.getClass().getSimpleName() + " " + be.saveWithoutMetadata());
    }

    private void effect(String[] a) {
        ResourceLocation id = id(a[1]);
        if (!BuiltInRegistries.MOB_EFFECT.containsKey(id)) throw new IllegalArgumentException("no effect " + a[1]);
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.getValue(id);
        int seconds = a.length > 2 ? Integer.parseInt(a[2]) : 30;
        int lvl = a.length > 3 ? Integer.parseInt(a[3]) : 1;
        // The level is 1-based and the time is given in seconds: "effect speed 10 2" gives 200
        // ticks at amplifier 1, while vanilla /effect takes the amplifier itself. A level of 0 or
        // below becomes amplifier 0.
        boolean ok = game.player.addEffect(new MobEffectInstance(effect, seconds * 20, Math.max(0, lvl - 1)));
        game.syncToClient();
        out.println("[effect] " + id + " " + seconds + "s level " + lvl + (ok ? "" : " (not applied)"));
    }

    private void key(String name, int ticks) {
        KeyMapping found = null;
        List<KeyMapping> all = new ArrayList<>(net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent.registered());
        for (KeyMapping k : KeyMapping.ALL) if (!all.contains(k)) all.add(k);
        // Mappings are tried in this order: an exact name, then a case-insensitive match after a
        // dot ("jump" finds "key.jump"), then the display name of the bound key. Mod-registered
        // mappings come before KeyMapping.ALL.
        for (KeyMapping k : all) if (k.getName().equals(name)) { found = k; break; }
        if (found == null) for (KeyMapping k : all) if (k.getName().toLowerCase(Locale.ROOT).endsWith("." + name.toLowerCase(Locale.ROOT))) { found = k; break; }
        if (found == null) for (KeyMapping k : all) if (k.getKey().getDisplayName().equalsIgnoreCase(name)) { found = k; break; }
        if (found == null) {
            List<String> names = new ArrayList<>();
            for (KeyMapping k : net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent.registered()) names.add(k.getName() + " (" + k.getKey().getDisplayName() + ")");
            throw new IllegalArgumentException("no key mapping " + name + "; registered: " + String.join(", ", names));
        }
        out.println("[key] " + found.getName() + " (" + found.getKey().getDisplayName() + ")");
        game.pressKey(found, ticks);
    }

    private List<AbstractWidget> widgets(Screen s) {
        List<AbstractWidget> out = new ArrayList<>();
        for (Object o : s.widgets()) if (o instanceof AbstractWidget w) out.add(w);
        return out;
    }

    private void screen() {
        Screen s = game.mc.screen;
        if (s == null) {
            out.println("[screen] none");
        } else {
            out.println("[screen] " + s.getClass().getName() + " \"" + s.getTitle().getString() + "\"");
            List<AbstractWidget> ws = widgets(s);
            for (int i = 0; i < ws.size(); i++) {
                AbstractWidget w = ws.get(i);
                out.println("[screen]  " + i + ": " + w.getClass().getSimpleName() + " \"" + w.getMessage().getString() + "\"" + value(w));
            }
            GuiGraphics.DRAWN_TEXT.clear();
            // Rendering with the mouse at 0,0 collects the text the screen draws into DRAWN_TEXT.
            // The list is cleared before and after so no text carries over to the next listing.
            game.guarded("render " + s.getClass().getSimpleName(), () -> s.m_88315_(new GuiGraphics(), 0, 0, 0F));
            for (String t : GuiGraphics.DRAWN_TEXT) out.println("[screen]  text: " + t);
            GuiGraphics.DRAWN_TEXT.clear();
            if (s instanceof AbstractContainerScreen<?> cs && !cs.getMenu().slots.isEmpty()) slots(cs.getMenu());
        }
        for (String t : game.hudText) out.println("[hud] " + t);
    }

    private static String value(AbstractWidget w) {
        if (w instanceof EditBox e) return " value \"" + e.getValue() + "\"";
        if (w instanceof Checkbox c) return " value " + c.selected();
        if (w instanceof net.neoforged.neoforge.client.gui.widget.ExtendedSlider sl) return " value " + sl.getValueString();
        if (w instanceof net.minecraftforge.client.gui.widget.ForgeSlider sl) return " value " + sl.getValue();
        return "";
    }

    private AbstractWidget widget(int n) {
        Screen s = game.mc.screen;
        if (s == null) throw new IllegalStateException("no screen is open");
        List<AbstractWidget> ws = widgets(s);
        if (n < 0 || n >= ws.size()) throw new IllegalArgumentException("no widget " + n + " (" + ws.size() + " widgets)");
        return ws.get(n);
    }

    private void click(int n) {
        AbstractWidget w = widget(n);
        Screen s = game.mc.screen;
        s.setFocused(w);
        // Clicks one pixel inside the widget's top-left corner, so any position check in onClick
        // sees a point on the widget.
        game.guarded("click", () -> w.onClick(w.getX() + 1, w.getY() + 1));
        out.println("[click] " + n + ": " + w.getClass().getSimpleName() + " \"" + w.getMessage().getString() + "\"" + value(w));
    }

    /** The menu's own slots, and the player's inventory slots that hold something (numbered as `slot` takes them). */
    private void slots(AbstractContainerMenu m) {
        out.println("[screen]  slots: " + m.slots.size() + ", carried " + stack(m.getCarried()));
        for (int i = 0; i < m.slots.size(); i++) {
            Slot sl = m.slots.get(i);
            boolean inv = sl.container instanceof Inventory;
            if (!inv || sl.hasItem()) out.println("[screen]  slot " + i + ": " + stack(sl.getItem()) + (inv ? " (inventory " + sl.getContainerSlot() + ")" : ""));
        }
    }

    private void slot(int n) {
        game.clickSlot(n);
        AbstractContainerMenu m = game.player.containerMenu;
        out.println("[slot] " + n + ": " + stack(m.getSlot(n).getItem()) + ", carried " + stack(m.getCarried()));
    }

    private void type(int n, String text) {
        AbstractWidget w = widget(n);
        Screen s = game.mc.screen;
        s.setFocused(w);
        w.setFocused(true);
        if (w instanceof EditBox e) {
            game.guarded("type", () -> {
                e.setValue("");
                e.insertText(text);
            });
        } else if (w instanceof net.neoforged.neoforge.client.gui.widget.ExtendedSlider sl) {
            // a slider is moved to the typed value, as dragging it there does
            game.guarded("type", () -> sl.setValue(Double.parseDouble(text.trim())));
        } else if (w instanceof net.minecraftforge.client.gui.widget.ForgeSlider sl) {
            game.guarded("type", () -> sl.setValue(Double.parseDouble(text.trim())));
        } else {
            for (char c : text.toCharArray()) w.charTyped(c, 0);
        }
        out.println("[type] " + n + ":" + value(w));
    }

    private void close() {
        Screen s = game.mc.screen;
        if (s == null) {
            out.println("[close] no screen is open");
            return;
        }
        game.guarded("close", s::onClose);
        // If onClose leaves the screen open, it is cleared here. A menu other than the inventory
        // is also closed so the player's container state matches the closed screen.
        if (game.mc.screen == s) game.mc.setScreen(null);
        if (game.player.containerMenu != game.player.inventoryMenu) game.guarded("close menu", game.player::closeContainer);
    }

    private void player() {
        var p = game.player;
        out.println(String.format("[player] position %.2f %.2f %.2f motion %.3f %.3f %.3f%s", p.getX(), p.getY(), p.getZ(),
                p.getDeltaMovement().x, p.getDeltaMovement().y, p.getDeltaMovement().z, p.onGround() ? " on ground" : ""));
        out.println(String.format("[player] health %.1f/%.1f food %d game mode %s%s", p.getHealth(), p.getMaxHealth(),
                p.getFoodData().getFoodLevel(), p.gameMode().getName(), p.isShiftKeyDown() ? " sneaking" : ""));
        out.println("[player] effects: " + effects(p));
        out.println("[player] held (slot " + p.getInventory().selected + "): " + stack(p.getMainHandItem()));
        List<String> inv = new ArrayList<>();
        Inventory in = p.getInventory();
        for (int i = 0; i < in.items.size(); i++) if (!in.items.get(i).isEmpty()) inv.add(i + "=" + stack(in.items.get(i)));
        for (int i = 0; i < in.armor.size(); i++) if (!in.armor.get(i).isEmpty()) inv.add("armor" + i + "=" + stack(in.armor.get(i)));
        if (!in.offhand.get(0).isEmpty()) inv.add("offhand=" + stack(in.offhand.get(0)));
        out.println("[player] inventory: " + (inv.isEmpty() ? "empty" : String.join(", ", inv)));
        out.println("[player] persistent data: " + p.getPersistentData());
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : p.getAttachedCapabilities().entrySet()) {
            Object v = e.getValue();
            String data = v instanceof INBTSerializable<?> ser ? String.valueOf(ser.serializeNBT()) : v.getClass().getSimpleName();
            out.println("[player] capability " + e.getKey() + ": " + data);
        }
    }

    static String effects(LivingEntity e) {
        List<String> fx = new ArrayList<>();
        for (MobEffectInstance i : e.getActiveEffects()) {
            ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(i.getEffect());
            fx.add((id != null ? id.toString() : String.valueOf(i.getEffect())) + " level " + (i.getAmplifier() + 1) + " " + (i.isInfiniteDuration() ? "infinite" : i.getDuration() + " ticks"));
        }
        return fx.isEmpty() ? "none" : String.join(", ", fx);
    }

    static String stack(ItemStack s) {
        if (s == null || s.isEmpty()) return "empty";
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(s.getItem());
        CompoundTag tag = s.getTag();
        String damage = s.getDamageValue() > 0 ? " damage " + s.getDamageValue() : "";
        return s.getCount() + " " + (id != null ? id : s.getItem()) + damage + (tag != null && !tag.isEmpty() ? " " + tag : "");
    }
}
