/*
 * Each of the three entry points turns one message into its matching screen: config, dialog or
 * journal. Each one replaces the client's current screen and keeps nothing between calls.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.QuestJournalScreen;
import net.pelvalin.client.gui.QuestPnjConfigScreen;
import net.pelvalin.client.gui.QuestPnjDialogScreen;
import net.pelvalin.network.QuestJournalOpenMessage;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.minecraft.client.Minecraft;

public class QuestPnjClientHooks {
    public static void openConfig(QuestPnjOpenConfigMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        // A missing local player makes the call a no-op, and the message is discarded rather than
        // queued for later.
        if (minecraft.f_91074_ == null) {
            return;
        }
        minecraft.m_91152_(new QuestPnjConfigScreen(message));
    }

    public static void openDialog(QuestPnjOpenDialogMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        minecraft.m_91152_(new QuestPnjDialogScreen(message));
    }

    public static void openJournal(QuestJournalOpenMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        minecraft.m_91152_(new QuestJournalScreen(message));
    }
}
