/*
 * While a screen whose class is in the mod's gui package is open, keeps the menu background blur
 * option at 0 and remembers the value it had. That value is written back once no such screen is
 * open. The option is reached by reflection through a menuBackgroundBlurriness accessor, so when
 * the accessor is missing or fails, reads return null and nothing changes.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class GuiBlurDisabler {
    private static final String MOD_GUI_PACKAGE = "net.pelvalin.client.gui.";
    /**
     * Null means no value is held for restoring. It is set only on the first tick a mod screen is
     * open and cleared after the restore.
     */
    private static Integer previousBlurValue = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91063_ == null || mc.f_91066_ == null) return;

        Screen screen = mc.f_91080_;
        boolean modScreenOpen = screen != null && screen.getClass().getName().startsWith(MOD_GUI_PACKAGE);

        if (modScreenOpen) {
            // Keep global menu blur disabled while our screens are open.
            mc.f_91063_.m_109086_();

            Integer current = getMenuBlurValue(mc);
            // Returning here leaves previousBlurValue null, so the restore branch never runs when
            // the option could not be read.
            if (current == null) return;
            if (previousBlurValue == null) {
                previousBlurValue = current;
            }
            if (current != 0) {
                setMenuBlurValue(mc, 0);
            }
        } else if (previousBlurValue != null) {
            setMenuBlurValue(mc, previousBlurValue);
            previousBlurValue = null;
        }
    }

    private static Integer getMenuBlurValue(Minecraft mc) {
        try {
            Object option = mc.f_91066_.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.f_91066_);
            if (option == null) return null;
            Object value = option.getClass().getMethod("get").invoke(option);
            if (!(value instanceof Number)) return null;
            return ((Number) value).intValue();
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void setMenuBlurValue(Minecraft mc, int value) {
        try {
            Object option = mc.f_91066_.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.f_91066_);
            if (option == null) return;
            // set(Object) is tried first. Only a NoSuchMethodException leads to the retry with
            // set(int); any other failure is dropped.
            option.getClass().getMethod("set", Object.class).invoke(option, value);
        } catch (NoSuchMethodException ignored) {
            try {
                Object option = mc.f_91066_.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.f_91066_);
                if (option != null) {
                    option.getClass().getMethod("set", int.class).invoke(option, value);
                }
            } catch (Exception ignored2) {
                // Ignore if unavailable
            }
        } catch (Exception ignored) {
            // Ignore if unavailable
        }
    }
}
