// Part of the stand-in host: the game window's size (no real window is opened; the handle is 0).
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth = 427;
    private final int guiScaledHeight = 240;

    public long getWindow() { return 0L; }
    public long m_85439_() { return getWindow(); }
    public int getGuiScaledWidth() { return guiScaledWidth; }
    public int getGuiScaledHeight() { return guiScaledHeight; }
}
