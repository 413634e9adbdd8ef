/*
 * Lists the local player's parkour course records from DiscoveryTracker as three-line blocks under
 * a count header, or a single placeholder line when the list is empty.
 */
package net.pelvalin.client.patchouli;

import java.util.List;

import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.ParkourCourseRecord;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import vazkii.patchouli.client.book.BookPage;

/**
 * Book page listing the parkour courses the local player has found: each course's title, then its
 * difficulty and price. It draws nothing until a local player exists.
 */
public class PageDiscoveryParkourCourses extends BookPage {
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;
        List<ParkourCourseRecord> courses = DiscoveryTracker.getParkourCourses(player);
        graphics.m_280056_(fontRenderer, "Parkour courses: " + courses.size(), 0, 0, 0xFF404040, false);
        // Returning here keeps the placeholder from being followed by course blocks.
        if (courses.isEmpty()) {
            graphics.m_280056_(fontRenderer, "No parkour courses found yet.", 0, 14, 0xFF808080, false);
            return;
        }
        int y = 14;
        for (ParkourCourseRecord course : courses) {
            graphics.m_280056_(fontRenderer, course.title(), 0, y, 0xFF404040, false);
            graphics.m_280614_(fontRenderer, course.difficultyLabel(), 6, y + 10, 0xFF404040, false);
            graphics.m_280614_(fontRenderer, course.priceLabel(), 6, y + 20, 0xFF404040, false);
            // Each course uses 34 pixels: title at y, difficulty at y+10, price at y+20, then a
            // 4-pixel gap. Courses therefore start at 14, 48, 82 and so on.
            y += 34;
        }
    }
}
