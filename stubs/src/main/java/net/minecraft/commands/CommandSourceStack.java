// Part of the stand-in host: stands for the game's command source: who runs a command, where, with
// which permission level.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, Entity entity) {
        this(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    private CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public CommandSourceStack withSuppressedOutput() {
        return silent ? this : new CommandSourceStack(source, position, rotation, level, permissionLevel, textName,
                displayName, server, entity, true);
    }

    public CommandSourceStack m_81324_() {
        return withSuppressedOutput();
    }

    /**
     * Unlike the game, which returns this when the level is unchanged, a new stack is always made.
     */
    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(source, position, rotation, this.level, level, textName, displayName, server, entity, silent);
    }

    public CommandSource getSource() {
        return source;
    }

    public Vec3 getPosition() {
        return position;
    }

    public Vec2 getRotation() {
        return rotation;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public String getTextName() {
        return textName;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isSilent() {
        return silent;
    }

    /** Feedback of a command: to the source unless silenced. */
    public void sendSuccess(java.util.function.Supplier<Component> message, boolean informAdmins) {
        // The informAdmins flag is ignored; the game also relays the message to operators when it
        // is set and the source's shouldInformAdmins() is true.
        if (!silent && source.acceptsSuccess())
            source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (!silent && source.acceptsFailure())
            source.sendSystemMessage(message);
    }
}
